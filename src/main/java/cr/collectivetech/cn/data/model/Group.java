/*
 * Group record stored as a Room row in the groups table and parsed by Gson, with a column name and
 * a JSON key on each field. It holds a title, a sort order, a creation date and tips. The date is
 * read from the created key into the created_on column, and the tips list shares one column
 * through TipsConverter. Room uses the empty constructor and setters.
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

@Entity(tableName = "groups")
public class Group implements Serializable{

    /**
     * Non-null string primary key supplied by the data, not generated.
     */
    @PrimaryKey
    @ColumnInfo(name = "_id")
    @SerializedName("_id")
    @NonNull
    private String mId;

    @ColumnInfo(name = "title")
    @SerializedName("title")
    private String mTitle;

    /**
     * Plain int with no uniqueness rule, so equal values may repeat.
     */
    @ColumnInfo(name = "order")
    @SerializedName("order")
    private int mOrder;

    @TypeConverters(DateConverter.class)
    @ColumnInfo(name = "created_on")
    @SerializedName("created")
    private Date mCreatedOn;

    @TypeConverters(TipsConverter.class)
    @ColumnInfo(name = "tips")
    @SerializedName("tips")
    private List<Tip> mTips;

    public Group() {
    }

    @Ignore
    public Group(@NonNull String id, String title, int order, Date createdOn, List<Tip> tips) {
        this.mId = id;
        this.mTitle = title;
        this.mOrder = order;
        this.mCreatedOn = createdOn;
        this.mTips = tips;
    }

    public String getId() {
        return this.mId;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public int getOrder() {
        return this.mOrder;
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

    public void setOrder(int order) {
        this.mOrder = order;
    }

    public void setCreatedOn(Date createOn) {
        this.mCreatedOn = createOn;
    }

    public void setTips(List<Tip> tips) {
        this.mTips = tips;
    }
}
