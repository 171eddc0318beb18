/*
 * Immutable age choice pairing an int id with a text label; as a SimpleItem its title is the label
 * and its identifier the id.
 */
package cr.collectivetech.cn.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChildAgeOption implements SimpleItem, Serializable {

    @SerializedName("id")
    private int mId;

    @SerializedName("age")
    private String mAge;

    public ChildAgeOption(int id, String age) {
        this.mId = id;
        this.mAge = age;
    }

    public int getId() {
        return mId;
    }

    public String getAge() {
        return mAge;
    }

    /**
     * SimpleItem methods
     **/
    @Override
    public String getTitle() {
        return getAge();
    }

    @Override
    public int getIdentifier() {
        return getId();
    }

    /**
     * Returns -1, as in Child and QuestionOption; the label comes from getTitle.
     */
    @Override
    public int getTitleResource() {
        return -1;
    }
}
