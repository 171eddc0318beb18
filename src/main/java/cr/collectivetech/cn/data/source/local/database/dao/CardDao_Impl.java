/*
 * Stores Card rows in the Room database and returns the new row's id. The constructor builds an
 * insertion adapter that holds the INSERT statement and a bind step. The bind step copies image,
 * created date and child id into the three placeholders, and writes SQL NULL for any null value.
 * The created date is first turned into a string by DateConverter. insertCard runs the adapter
 * inside a transaction.
 */
package cr.collectivetech.cn.data.source.local.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import cr.collectivetech.cn.data.model.Card;
import cr.collectivetech.cn.data.source.local.database.converter.DateConverter;

/**
 * Room DAO for the Card table, written by hand in the shape Room generates. The id column is left
 * out of the insert so SQLite generates it.
 */
@SuppressWarnings("unchecked")
public class CardDao_Impl extends CardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCard;

  public CardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCard = new EntityInsertionAdapter<Card>(__db) {
      public String createQuery() {
        // With OR ABORT, a constraint violation makes the insert throw, so insertCard's
        // transaction ends without being marked successful.
        return "INSERT OR ABORT INTO `Card`(`image`,`created_on`,`child`) VALUES (?,?,?)";
      }

      // Placeholder indexes 1 to 3 follow the column order in createQuery. Reordering one without
      // the other writes values into the wrong columns.
      public void bind(SupportSQLiteStatement stmt, Card value) {
        if (value.getImage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getImage());
        }
        final String _tmp;
        _tmp = DateConverter.toString(value.getCreatedOn());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getChildId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChildId());
        }
      }
    };
  }

  @Override
  public long insertCard(Card card) {
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the SQLite rowid of the inserted row.
      long _result = __insertionAdapterOfCard.insertAndReturnId(card);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran before it. An exception from
      // the insert skips that call, so the insert is rolled back.
      __db.endTransaction();
    }
  }
}
