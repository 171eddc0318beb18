package cr.collectivetech.cn.data.source.local.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import cr.collectivetech.cn.data.source.local.database.dao.CardDao;
import cr.collectivetech.cn.data.source.local.database.dao.CardDao_Impl;
import cr.collectivetech.cn.data.source.local.database.dao.CategoryDao;
import cr.collectivetech.cn.data.source.local.database.dao.CategoryDao_Impl;
import cr.collectivetech.cn.data.source.local.database.dao.GroupDao;
import cr.collectivetech.cn.data.source.local.database.dao.GroupDao_Impl;

/**
 * Written by hand in the shape Room generates, since the build runs no annotation processor. The
 * columns are the ones the DAO implementations read and write.
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  private static final String[] TABLES = {"category", "groups", "Card"};

  private volatile CategoryDao _categoryDao;

  private volatile GroupDao _groupDao;

  private volatile CardDao _cardDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`_id` TEXT NOT NULL, `title` TEXT, `snippet` TEXT, `image` TEXT, `order` INTEGER NOT NULL, `content` TEXT, `is_feature` INTEGER NOT NULL, `created_on` TEXT, `tips` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`_id` TEXT NOT NULL, `title` TEXT, `order` INTEGER NOT NULL, `created_on` TEXT, `tips` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Card` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` TEXT, `created_on` TEXT, `child` TEXT)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Version 1 is the only schema, so no migration ever runs to be checked.
      }
    }, "cr-content-cache-1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao == null) {
      synchronized (this) {
        if (_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
      }
    }
    return _categoryDao;
  }

  @Override
  public GroupDao groupDao() {
    if (_groupDao == null) {
      synchronized (this) {
        if (_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
      }
    }
    return _groupDao;
  }

  @Override
  public CardDao cardDao() {
    if (_cardDao == null) {
      synchronized (this) {
        if (_cardDao == null) {
          _cardDao = new CardDao_Impl(this);
        }
      }
    }
    return _cardDao;
  }
}
