/*
 * Lets a host ask the custom-text screen to submit its current text.
 */
package cr.collectivetech.cn.card.create.custom;

public interface CardCustomTextListener {
    void selectCustomText();
}
