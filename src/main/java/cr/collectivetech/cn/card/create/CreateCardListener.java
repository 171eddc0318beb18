package cr.collectivetech.cn.card.create;

/**
 * Implemented by the activity that hosts the card creation steps.
 */
public interface CreateCardListener {
    void onCustomTextChosen(String text);
}
