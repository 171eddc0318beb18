/*
 * Immutable question choice: an int id and its text, exposed as a SimpleItem with the text as
 * title and the id as identifier.
 */
package cr.collectivetech.cn.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionOption implements SimpleItem, Serializable {

    @SerializedName("id")
    private int mId;

    @SerializedName("question")
    private String mQuestion;

    public QuestionOption(int id, String question) {
        this.mId = id;
        this.mQuestion = question;
    }

    public int getId() {
        return mId;
    }

    public String getQuestion() {
        return mQuestion;
    }

    /** SimpleItem methods **/
    @Override
    public String getTitle() {
        return getQuestion();
    }

    @Override
    public int getIdentifier() {
        return getId();
    }

    /**
     * Returns -1, the same as ChildAgeOption and Child; the text itself comes from getTitle.
     */
    @Override
    public int getTitleResource() {
        return -1;
    }
}
