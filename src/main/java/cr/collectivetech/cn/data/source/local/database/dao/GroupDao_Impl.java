/*
 * Implements GroupDao against the groups table. Group objects are bound into a reused INSERT OR
 * REPLACE statement, with the creation date and tip list stored as text through DateConverter and
 * TipsConverter, and rows are mapped back the same way. replaceGroups wraps the inherited
 * delete-then-save sequence in an outer transaction, so the nested transactions of deleteGroups
 * and saveGroups commit or roll back together. loadGroups is a Flowable that re-queries after each
 * change to groups. loadGroup is a one-shot Single that fails, instead of producing null, when the
 * id is absent.
 */
package cr.collectivetech.cn.data.source.local.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import cr.collectivetech.cn.data.model.Group;
import cr.collectivetech.cn.data.model.Tip;
import cr.collectivetech.cn.data.source.local.database.converter.DateConverter;
import cr.collectivetech.cn.data.source.local.database.converter.TipsConverter;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class GroupDao_Impl extends GroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroups;

  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      public String createQuery() {
        // Placeholder positions 1 to 5 match this column list and the bind indexes below. `order`
        // is quoted because it is an SQL keyword.
        return "INSERT OR REPLACE INTO `groups`(`_id`,`title`,`order`,`created_on`,`tips`) VALUES (?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, Group value) {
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
        // Order is a primitive and never null, so it is bound directly. created_on and tips
        // follow, and each becomes NULL when its converter returns null.
        stmt.bindLong(3, value.getOrder());
        final String _tmp;
        _tmp = DateConverter.toString(value.getCreatedOn());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = TipsConverter.fromTips(value.getTips());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteGroups = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM groups";
        return _query;
      }
    };
  }

  /**
   * Uses one transaction for the whole list. A failure on any element skips
   * setTransactionSuccessful, and endTransaction then discards every row inserted so far.
   */
  @Override
  void saveGroups(List<Group> groups) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroup.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Both inner calls open their own transactions, which nest inside this one. The delete only
   * becomes permanent if the save also succeeds, so a failed save leaves the old groups in place.
   */
  @Override
  public void replaceGroups(List<Group> groups) {
    __db.beginTransaction();
    try {
      super.replaceGroups(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void deleteGroups() {
    // Released in finally after the transaction ends, so the shared statement returns even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroups.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroups.release(_stmt);
    }
  }

  /**
   * An empty table emits an empty list. Each later write to groups triggers a fresh query and a
   * new list.
   */
  @Override
  public Flowable<List<Group>> loadGroups() {
    final String _sql = "SELECT * FROM groups ORDER BY `order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"groups"}, new Callable<List<Group>>() {
      @Override
      public List<Group> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Looked up by name, so the column order that SELECT * returns does not matter.
          final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfMTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfMOrder = _cursor.getColumnIndexOrThrow("order");
          final int _cursorIndexOfMCreatedOn = _cursor.getColumnIndexOrThrow("created_on");
          final int _cursorIndexOfMTips = _cursor.getColumnIndexOrThrow("tips");
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Group _item;
            _item = new Group();
            final String _tmpMId;
            _tmpMId = _cursor.getString(_cursorIndexOfMId);
            _item.setId(_tmpMId);
            final String _tmpMTitle;
            _tmpMTitle = _cursor.getString(_cursorIndexOfMTitle);
            _item.setTitle(_tmpMTitle);
            final int _tmpMOrder;
            _tmpMOrder = _cursor.getInt(_cursorIndexOfMOrder);
            _item.setOrder(_tmpMOrder);
            final Date _tmpMCreatedOn;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMCreatedOn);
            _tmpMCreatedOn = DateConverter.toDate(_tmp);
            _item.setCreatedOn(_tmpMCreatedOn);
            final List<Tip> _tmpMTips;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMTips);
            _tmpMTips = TipsConverter.toTips(_tmp_1);
            _item.setTips(_tmpMTips);
            _result.add(_item);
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

  @Override
  public Single<Group> loadGroup(String id) {
    final String _sql = "SELECT * FROM groups WHERE _id = ?";
    int _argIndex = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argIndex);
    // A null id binds NULL. Since _id = NULL matches nothing, that path always ends in the
    // EmptyResultSetException below.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Single.fromCallable runs the query once per subscription and, unlike loadGroups, does not
    // watch the table.
    return Single.fromCallable(new Callable<Group>() {
      @Override
      public Group call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("_id");
          final int _cursorIndexOfMTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfMOrder = _cursor.getColumnIndexOrThrow("order");
          final int _cursorIndexOfMCreatedOn = _cursor.getColumnIndexOrThrow("created_on");
          final int _cursorIndexOfMTips = _cursor.getColumnIndexOrThrow("tips");
          final Group _result;
          if(_cursor.moveToFirst()) {
            _result = new Group();
            final String _tmpMId;
            _tmpMId = _cursor.getString(_cursorIndexOfMId);
            _result.setId(_tmpMId);
            final String _tmpMTitle;
            _tmpMTitle = _cursor.getString(_cursorIndexOfMTitle);
            _result.setTitle(_tmpMTitle);
            final int _tmpMOrder;
            _tmpMOrder = _cursor.getInt(_cursorIndexOfMOrder);
            _result.setOrder(_tmpMOrder);
            final Date _tmpMCreatedOn;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMCreatedOn);
            _tmpMCreatedOn = DateConverter.toDate(_tmp);
            _result.setCreatedOn(_tmpMCreatedOn);
            final List<Tip> _tmpMTips;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMTips);
            _tmpMTips = TipsConverter.toTips(_tmp_1);
            _result.setTips(_tmpMTips);
          } else {
            _result = null;
          }
          // An RxJava Single cannot emit null, so a missing row becomes an error carrying the SQL
          // text. For example, loadGroup with an unknown id fails with EmptyResultSetException.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // This close runs before the exception above reaches the subscriber, so a failed lookup
          // still frees the cursor.
          _cursor.close();
        }
      }

      // Like the Flowable queries, the statement serves every subscription, so it is only
      // released once this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
