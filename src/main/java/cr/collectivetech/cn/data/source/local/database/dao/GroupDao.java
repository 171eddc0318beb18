/*
 * Describes the operations on the groups table that GroupDao_Impl carries out. replaceGroups is
 * the only concrete method: it swaps the table's contents by deleting every row and then saving
 * the given list.
 */
package cr.collectivetech.cn.data.source.local.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import cr.collectivetech.cn.data.model.Group;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public abstract class GroupDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void saveGroups(List<Group> groups);

    @Transaction
    public void replaceGroups(List<Group> groups) {
        deleteGroups();
        saveGroups(groups);
    }

    @Query("DELETE FROM groups")
    abstract void deleteGroups();

    @Query("SELECT * FROM groups ORDER BY `order` ASC")
    public abstract Flowable<List<Group>> loadGroups();

    /**
     * As a Single, this answers once and does not follow later changes to the table.
     */
    @Query("SELECT * FROM groups WHERE _id = :id")
    public abstract Single<Group> loadGroup(String id);
}
