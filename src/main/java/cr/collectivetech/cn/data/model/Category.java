/*
 * Category record that serves both as a Room row in the category table and as a Gson target, so
 * each field carries a column name and a JSON key. Most pairs match, but the featured flag and the
 * creation date use different names on each side. Room builds rows with the empty constructor and
 * setters, while the full constructor is for building one by hand. Its tips list lives in a single
 * column through TipsConverter.
 */
package cr.collectivetech.cn.data.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import cr.collectivetech.cn.data.source.local.database.converter.DateConverter;
import cr.collectivetech.cn.data.source.local.database.converter.TipsConverter;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Entity(tableName = "category")
public class Category implements Serializable{

    /**
     * The string id is the primary key and is never generated; Room requires it non-null, so a row
     * without an id cannot be stored.
     */
    @PrimaryKey
    @ColumnInfo(name = "_id")
    @SerializedName("_id")
    @NonNull
    private String mId;

    @ColumnInfo(name = "title")
    @SerializedName("title")
    private String mTitle;

    @ColumnInfo(name = "snippet")
    @SerializedName("snippet")
    private String mSnippet;

    @ColumnInfo(name = "image")
    @SerializedName("image")
    private String mImage;

    @ColumnInfo(name = "order")
    @SerializedName("order")
    private int mOrder;

    @ColumnInfo(name = "content")
    @SerializedName("content")
    private String mContent;

    /**
     * Read from the JSON key featured but stored in the is_feature column; renaming either side
     * alone breaks that side's mapping.
     */
    @ColumnInfo(name = "is_feature")
    @SerializedName("featured")
    private boolean mFeature;

    /**
     * JSON key created, column created_on; DateConverter turns the Date into a storable value.
     */
    @TypeConverters(DateConverter.class)
    @ColumnInfo(name = "created_on")
    @SerializedName("created")
    private Date mCreatedOn;

    /**
     * The whole tip list is converted into one column rather than a separate table, so tips are
     * read and written only together with their category.
     */
    @TypeConverters(TipsConverter.class)
    @ColumnInfo(name = "tips")
    @SerializedName("tips")
    private List<Tip> mTips;

    public Category() {
    }

    /**
     * Ignored by Room so it does not compete with the empty constructor; the given list is stored
     * as the same reference, not copied.
     */
    @Ignore
    public Category(@NonNull String id,
                    String title,
                    String snippet,
                    String image,
                    int order,
                    String content,
                    boolean feature,
                    Date createdOn,
                    List<Tip> tips) {
        this.mId = id;
        this.mTitle = title;
        this.mSnippet = snippet;
        this.mImage = image;
        this.mOrder = order;
        this.mContent = content;
        this.mFeature = feature;
        this.mCreatedOn = createdOn;
        this.mTips = tips;
    }

    public String getId() {
        return this.mId;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public String getContent() {
        return this.mContent;
    }

    public void setSnippet(String snippet) {
        this.mSnippet = snippet;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public String getImage() {
        return this.mImage;
    }

    public int getOrder() {
        return this.mOrder;
    }

    public boolean isFeature() {
        return this.mFeature;
    }

    public Date getCreatedOn() {
        return this.mCreatedOn;
    }

    public List<Tip> getTips() {
        return this.mTips;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public void setOrder(int order) {
        this.mOrder = order;
    }

    public void setFeature(boolean feature) {
        this.mFeature = feature;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setCreatedOn(Date createOn) {
        this.mCreatedOn = createOn;
    }

    public void setTips(List<Tip> tips) {
        this.mTips = tips;
    }

}
