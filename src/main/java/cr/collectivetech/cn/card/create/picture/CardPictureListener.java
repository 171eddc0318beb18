package cr.collectivetech.cn.card.create.picture;

/**
 * Lets the host ask the fragment to send the card.
 */
public interface CardPictureListener {
    void createCard();
}
