/*
 * Mutable, Serializable holder for what a card is built from: the child id, the text, a template
 * string and the text's x and y position. Nothing is validated, and every field stays null or 0f
 * until its setter runs.
 */
package cr.collectivetech.cn.data.model;

import java.io.Serializable;

public class CardData implements Serializable {

    private String mChildId;
    private String mText;
    private String mTemplate;
    /**
     * No range is enforced on either coordinate.
     */
    private float mTextX;
    private float mTextY;

    public String getChildId() {
        return mChildId;
    }

    public void setChildId(String childId) {
        this.mChildId = childId;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public String getTemplate() {
        return mTemplate;
    }

    public void setTemplate(String template) {
        this.mTemplate = template;
    }

    public float getTextX() {
        return mTextX;
    }

    public void setTextX(float textX) {
        this.mTextX = textX;
    }

    public float getTextY() {
        return mTextY;
    }

    public void setTextY(float textY) {
        this.mTextY = textY;
    }
}
