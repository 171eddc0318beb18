/*
 * Reads and writes the category table. The public queries return Flowable streams, which Room
 * re-emits whenever the table changes. replaceCategories clears the table and then inserts the new
 * list in one transaction.
 */
package cr.collectivetech.cn.data.source.local.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import cr.collectivetech.cn.data.model.Category;

import io.reactivex.Flowable;

import java.util.List;

/**
 * DAO for the category table. Room supplies the abstract methods.
 */
@Dao
public abstract class CategoryDao {

    /**
     * With REPLACE, a category whose primary key already exists overwrites that row instead of
     * failing. Duplicate ids in one list leave the last one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void saveCategories(List<Category> categories);

    /**
     * Delete and save run as one transaction, so the table is swapped atomically.
     */
    @Transaction
    public void replaceCategories(List<Category> categories) {
        deleteCategories();
        saveCategories(categories);
    }

    @Query("DELETE FROM category")
    abstract void deleteCategories();

    /**
     * `order` is quoted because ORDER is an SQL keyword.
     */
    @Query("SELECT * FROM category ORDER BY `order` ASC")
    public abstract Flowable<List<Category>> loadCategories();

    /**
     * Only the featured category with the lowest order value is emitted.
     */
    @Query("SELECT * FROM category WHERE is_feature = 1 ORDER BY `order` ASC LIMIT 1")
    public abstract Flowable<Category> loadCategoryFeatured();

    /**
     * Looks up a single category by its _id column.
     */
    @Query("SELECT * FROM category WHERE _id = :id")
    public abstract Flowable<Category> loadCategory(String id);
}
