/*
 * Room entity for a saved card: an auto-numbered row holding an image string, a creation date and
 * the owning child's id. With no tableName given, Room names the table after the class.
 */
package cr.collectivetech.cn.data.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;

import cr.collectivetech.cn.data.source.local.database.converter.DateConverter;

import java.util.Date;

@Entity
public class Card {

    /**
     * Room assigns the id on insert while it is still 0, so new cards should leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private int mId;

    @ColumnInfo(name = "image")
    private String mImage;

    /**
     * Stored through DateConverter because SQLite has no date column type.
     */
    @TypeConverters(DateConverter.class)
    @ColumnInfo(name = "created_on")
    private Date mCreatedOn;

    @ColumnInfo(name = "child")
    private String mChildId;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public Date getCreatedOn() {
        return mCreatedOn;
    }

    public void setCreatedOn(Date createdOn) {
        mCreatedOn = createdOn;
    }

    public String getChildId() {
        return mChildId;
    }

    public void setChildId(String child) {
        this.mChildId = child;
    }
}
