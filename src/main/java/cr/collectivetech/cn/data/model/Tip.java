/*
 * Gson model of one tip: id, title, content, image and a creation date. Category and Group keep
 * tip lists, and because Tip is Serializable those entities stay serializable too. Unlike them,
 * this class reads its date from the createOn key.
 */
package cr.collectivetech.cn.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Tip implements Serializable {

    @SerializedName("_id")
    private String mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("content")
    private String mContent;

    @SerializedName("image")
    private String mImage;

    /**
     * Gson parses the createOn value into a Date with its configured date format; a value it
     * cannot parse fails the whole read.
     */
    @SerializedName("createOn")
    private Date mCreateOn;

    /**
     * Empty constructor used by Gson; the full one assigns every field as given.
     */
    public Tip() {
    }

    public Tip(String id, String title, String content, String image, Date createOn) {
        this.mId = id;
        this.mTitle = title;
        this.mContent = content;
        this.mImage = image;
        this.mCreateOn = createOn;
    }

    public String getId() {
        return this.mId;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public Date getCreateOn() {
        return this.mCreateOn;
    }

    public String getContent() {
        return this.mContent;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setCreateOn(Date createOn) {
        this.mCreateOn = createOn;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public String getImage() {
        return mImage;
    }
}
