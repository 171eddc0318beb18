/*
 * Reads and writes rows of the category table on the given database. Category objects are bound
 * column by column into a reused INSERT OR REPLACE statement, and query rows are mapped back field
 * by field. The date and the tip list pass through DateConverter and TipsConverter as text in both
 * directions. Writes run inside a transaction that commits only after setTransactionSuccessful, so
 * a failure partway through keeps none of the batch. The three load methods return Flowables that
 * query on subscription and again after each change to the category table, and each keeps its
 * bound query until the callable that runs it is garbage-collected.
 */
package cr.collectivetech.cn.data.source.local.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import cr.collectivetech.cn.data.model.Category;
import cr.collectivetech.cn.data.model.Tip;
import cr.collectivetech.cn.data.source.local.database.converter.DateConverter;
import cr.collectivetech.cn.data.source.local.database.converter.TipsConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class CategoryDao_Impl extends CategoryDao {
  /**
   * Shared by every statement here: it opens the transactions and runs the cursor queries.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once in the constructor and reused for each element of every list passed to
   * saveCategories.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCategory;

  /**
   * Holds the parameterless DELETE, so repeated deleteCategories calls can reuse one compiled
   * statement through acquire and release instead of recompiling it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCategories;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      public String createQuery() {
        // Placeholders are 1-based and follow this column list, so bind must use index 1 for _id
        // through 9 for tips, and reordering the columns means renumbering every bind call. OR
        // REPLACE makes a category whose _id already exists overwrite that row instead of failing.
        // `order` is backquoted because ORDER is an SQL keyword.
        return "INSERT OR REPLACE INTO `category`(`_id`,`title`,`snippet`,`image`,`order`,`content`,`is_feature`,`created_on`,`tips`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable value goes through bindNull when it is null rather than bindString. The two
      // primitives, order and the feature flag, are always bound as longs.
      public void bind(SupportSQLiteStatement stmt, Category value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSnippet() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSnippet());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        stmt.bindLong(5, value.getOrder());
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        // The flag is stored as an integer: true is written as 1 and false as 0, and the readers
        // below turn any nonzero value back into true.
        stmt.bindLong(7, value.isFeature() ? 1 : 0);
        final String _tmp;
        // created_on holds whatever text DateConverter produces, and a null from the converter is
        // stored as SQL NULL.
        _tmp = DateConverter.toString(value.getCreatedOn());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        // The whole tip list is flattened into one text column, so single tips cannot be filtered
        // in SQL. TipsConverter.toTips must be able to read back whatever this writes.
        _tmp_1 = TipsConverter.fromTips(value.getTips());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteCategories = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM category";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If any row throws, endTransaction runs without
   * setTransactionSuccessful and none of the rows are kept.
   */
  @Override
  void saveCategories(List<Category> categories) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass version inside a transaction, so everything it writes commits together.
   * Any transaction opened by the methods it calls nests inside this one instead of committing on
   * its own.
   */
  @Override
  public void replaceCategories(List<Category> categories) {
    __db.beginTransaction();
    try {
      super.replaceCategories(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void deleteCategories() {
    // The statement is acquired before the transaction starts and released in the finally block
    // even if the delete throws, so the shared statement is always handed back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategories.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCategories.release(_stmt);
    }
  }

  /**
   * Emits the full table sorted by the order column and re-runs the query after each change to the
   * category table. An empty table yields an empty list, not null.
   */
  @Override
  public Flowable<List<Category>> loadCategories() {
    final String _sql = "SELECT * FROM category ORDER BY `order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing the table here ties the Flowable to invalidation: only writes to category trigger a
    // fresh emission.
    return RxRoom.createFlowable(__db, new String[]{"category"}, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run, so the mapping does not depend on
          // the column order that SELECT * returns. getColumnIndexOrThrow fails the run if a
          // column is missing.
          final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfMTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfMSnippet = _cursor.getColumnIndexOrThrow("snippet");
          final int _cursorIndexOfMImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfMOrder = _cursor.getColumnIndexOrThrow("order");
          final int _cursorIndexOfMContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfMFeature = _cursor.getColumnIndexOrThrow("is_feature");
          final int _cursorIndexOfMCreatedOn = _cursor.getColumnIndexOrThrow("created_on");
          final int _cursorIndexOfMTips = _cursor.getColumnIndexOrThrow("tips");
          // getCount presizes the list to the number of rows.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            _item = new Category();
            final String _tmpMId;
            _tmpMId = _cursor.getString(_cursorIndexOfMId);
            _item.setId(_tmpMId);
            final String _tmpMTitle;
            _tmpMTitle = _cursor.getString(_cursorIndexOfMTitle);
            _item.setTitle(_tmpMTitle);
            final String _tmpMSnippet;
            _tmpMSnippet = _cursor.getString(_cursorIndexOfMSnippet);
            _item.setSnippet(_tmpMSnippet);
            final String _tmpMImage;
            _tmpMImage = _cursor.getString(_cursorIndexOfMImage);
            _item.setImage(_tmpMImage);
            final int _tmpMOrder;
            _tmpMOrder = _cursor.getInt(_cursorIndexOfMOrder);
            _item.setOrder(_tmpMOrder);
            final String _tmpMContent;
            _tmpMContent = _cursor.getString(_cursorIndexOfMContent);
            _item.setContent(_tmpMContent);
            final boolean _tmpMFeature;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMFeature);
            // For example, a stored is_feature of 1 becomes true and 0 becomes false.
            _tmpMFeature = _tmp != 0;
            _item.setFeature(_tmpMFeature);
            final Date _tmpMCreatedOn;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMCreatedOn);
            // A NULL created_on reaches DateConverter.toDate as a null String, and the converter
            // decides what that becomes.
            _tmpMCreatedOn = DateConverter.toDate(_tmp_1);
            _item.setCreatedOn(_tmpMCreatedOn);
            final List<Tip> _tmpMTips;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMTips);
            _tmpMTips = TipsConverter.toTips(_tmp_2);
            _item.setTips(_tmpMTips);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a converter throws.
          _cursor.close();
        }
      }

      // The same bound query serves every re-run of call(), so it goes back to the pool only when
      // this callable is collected, not after one result.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the single featured category with the lowest order value, or null when no row has
   * is_feature = 1.
   */
  @Override
  public Flowable<Category> loadCategoryFeatured() {
    // With featured rows whose order is 3 and 1, ORDER BY `order` ASC LIMIT 1 keeps only the row
    // with order 1. When two rows tie on order, SQLite picks between them.
    final String _sql = "SELECT * FROM category WHERE is_feature = 1 ORDER BY `order` ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"category"}, new Callable<Category>() {
      @Override
      public Category call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfMTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfMSnippet = _cursor.getColumnIndexOrThrow("snippet");
          final int _cursorIndexOfMImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfMOrder = _cursor.getColumnIndexOrThrow("order");
          final int _cursorIndexOfMContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfMFeature = _cursor.getColumnIndexOrThrow("is_feature");
          final int _cursorIndexOfMCreatedOn = _cursor.getColumnIndexOrThrow("created_on");
          final int _cursorIndexOfMTips = _cursor.getColumnIndexOrThrow("tips");
          final Category _result;
          // moveToFirst is false for an empty result, which leads to the null branch below.
          if(_cursor.moveToFirst()) {
            _result = new Category();
            final String _tmpMId;
            _tmpMId = _cursor.getString(_cursorIndexOfMId);
            _result.setId(_tmpMId);
            final String _tmpMTitle;
            _tmpMTitle = _cursor.getString(_cursorIndexOfMTitle);
            _result.setTitle(_tmpMTitle);
            final String _tmpMSnippet;
            _tmpMSnippet = _cursor.getString(_cursorIndexOfMSnippet);
            _result.setSnippet(_tmpMSnippet);
            final String _tmpMImage;
            _tmpMImage = _cursor.getString(_cursorIndexOfMImage);
            _result.setImage(_tmpMImage);
            final int _tmpMOrder;
            _tmpMOrder = _cursor.getInt(_cursorIndexOfMOrder);
            _result.setOrder(_tmpMOrder);
            final String _tmpMContent;
            _tmpMContent = _cursor.getString(_cursorIndexOfMContent);
            _result.setContent(_tmpMContent);
            final boolean _tmpMFeature;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMFeature);
            _tmpMFeature = _tmp != 0;
            _result.setFeature(_tmpMFeature);
            final Date _tmpMCreatedOn;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMCreatedOn);
            _tmpMCreatedOn = DateConverter.toDate(_tmp_1);
            _result.setCreatedOn(_tmpMCreatedOn);
            final List<Tip> _tmpMTips;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMTips);
            _tmpMTips = TipsConverter.toTips(_tmp_2);
            _result.setTips(_tmpMTips);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one category by its _id. It emits again whenever the category table changes,
   * including changes to other rows.
   */
  @Override
  public Flowable<Category> loadCategory(String id) {
    final String _sql = "SELECT * FROM category WHERE _id = ?";
    int _argIndex = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argIndex);
    // A null id binds SQL NULL. Because _id = NULL is never true in SQL, the query then finds no
    // row and the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createFlowable(__db, new String[]{"category"}, new Callable<Category>() {
      @Override
      public Category call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfMTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfMSnippet = _cursor.getColumnIndexOrThrow("snippet");
          final int _cursorIndexOfMImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfMOrder = _cursor.getColumnIndexOrThrow("order");
          final int _cursorIndexOfMContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfMFeature = _cursor.getColumnIndexOrThrow("is_feature");
          final int _cursorIndexOfMCreatedOn = _cursor.getColumnIndexOrThrow("created_on");
          final int _cursorIndexOfMTips = _cursor.getColumnIndexOrThrow("tips");
          final Category _result;
          if(_cursor.moveToFirst()) {
            _result = new Category();
            final String _tmpMId;
            _tmpMId = _cursor.getString(_cursorIndexOfMId);
            _result.setId(_tmpMId);
            final String _tmpMTitle;
            _tmpMTitle = _cursor.getString(_cursorIndexOfMTitle);
            _result.setTitle(_tmpMTitle);
            final String _tmpMSnippet;
            _tmpMSnippet = _cursor.getString(_cursorIndexOfMSnippet);
            _result.setSnippet(_tmpMSnippet);
            final String _tmpMImage;
            _tmpMImage = _cursor.getString(_cursorIndexOfMImage);
            _result.setImage(_tmpMImage);
            final int _tmpMOrder;
            _tmpMOrder = _cursor.getInt(_cursorIndexOfMOrder);
            _result.setOrder(_tmpMOrder);
            final String _tmpMContent;
            _tmpMContent = _cursor.getString(_cursorIndexOfMContent);
            _result.setContent(_tmpMContent);
            final boolean _tmpMFeature;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMFeature);
            _tmpMFeature = _tmp != 0;
            _result.setFeature(_tmpMFeature);
            final Date _tmpMCreatedOn;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMCreatedOn);
            _tmpMCreatedOn = DateConverter.toDate(_tmp_1);
            _result.setCreatedOn(_tmpMCreatedOn);
            final List<Tip> _tmpMTips;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMTips);
            _tmpMTips = TipsConverter.toTips(_tmp_2);
            _result.setTips(_tmpMTips);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
