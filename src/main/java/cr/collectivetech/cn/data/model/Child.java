/*
 * Gson model of a child profile: id, name, phone, age, picture path and three enum answers. It
 * also acts as a SimpleItem whose title is the name, so it can be handled wherever a SimpleItem is
 * expected. It is Serializable, and every field has a serializable type.
 */
package cr.collectivetech.cn.data.model;

import com.google.gson.annotations.SerializedName;

import cr.collectivetech.cn.data.type.BooleanAnswer;
import cr.collectivetech.cn.data.type.ChildSchool;
import cr.collectivetech.cn.data.type.Gender;

import java.io.Serializable;

public class Child implements SimpleItem, Serializable {

    @SerializedName("_id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("phone")
    private String mPhone;

    /**
     * Starts at 0 and stays 0 when the JSON has no age key, because Gson builds the object through
     * its implicit no-argument constructor.
     */
    @SerializedName("age")
    private long mAge = 0;

    @SerializedName("picture")
    private String mPicture;

    @SerializedName("hasSmartWatch")
    private BooleanAnswer mHasSmartWatch;

    @SerializedName("goesWeekDays")
    private ChildSchool mGoesWeekDays;

    @SerializedName("gender")
    private Gender mGender;

    public String getName() {
        return mName;
    }

    public String getPhone() {
        return mPhone;
    }

    public BooleanAnswer getHasSmartWatch() {
        return mHasSmartWatch;
    }

    public ChildSchool getGoesWeekDays() {
        return mGoesWeekDays;
    }

    public Gender getGender() {
        return mGender;
    }

    public long getAge() {
        return mAge;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    public void setAge(long age) {
        this.mAge = age;
    }

    /**
     * Stores the path string exactly as given; the same field is read and written under the JSON
     * key picture.
     */
    public void setPicture(String picturePath) {
        this.mPicture = picturePath;
    }

    public void setHasSmartWatch(BooleanAnswer hasSmartWatch) {
        this.mHasSmartWatch = hasSmartWatch;
    }

    public void setGoesWeekDays(ChildSchool goesWeekDays) {
        this.mGoesWeekDays = goesWeekDays;
    }

    public void setGender(Gender gender) {
        this.mGender = gender;
    }

    public String getPicture() {
        return mPicture;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    /**
     * SimpleItem methods
     **/
    @Override
    public String getTitle() {
        return mName;
    }

    /**
     * Returns 0 for every child, so the identifier cannot tell children apart; use getId for that.
     */
    @Override
    public int getIdentifier() {
        return 0;
    }

    /**
     * Returns -1, as the other SimpleItem classes here do; the title text comes from getTitle.
     */
    @Override
    public int getTitleResource() {
        return -1;
    }
}
