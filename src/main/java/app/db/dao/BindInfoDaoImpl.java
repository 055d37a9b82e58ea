/*
 * Implements BindInfoDao on a RoomDatabase. The constructor builds one insertion adapter and one
 * shared delete statement, and every later call reuses them. Each method first asserts it is not
 * inside a suspending transaction, then runs its SQL in its own transaction and marks it
 * successful only after the statement returns. If the statement throws, endTransaction rolls the
 * change back.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrotor.ui.user.bean.BindInfo;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of BindInfoDao, written by hand in the form Room 2.3 generates (the
 * annotation processor is not run, since it would also write a second AppDatabase_Impl).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BindInfoDaoImpl implements BindInfoDao {
  // Database whose transactions and compiled statements both methods use.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BindInfo> __insertionAdapterOfBindInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBindInfoByOpenUId;

  public BindInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBindInfo = new EntityInsertionAdapter<BindInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an _id of 0 into NULL so SQLite assigns a new rowid; a nonzero _id, such as
        // 5, makes OR REPLACE overwrite row 5.
        return "INSERT OR REPLACE INTO `BindInfo` (`_id`,`openUId`,`thirdParty`,`thirdOpenId`,`mobileBind`,`authorize`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BindInfo value) {
        // Placeholder order must match the column list in createQuery: _id, openUId, thirdParty,
        // thirdOpenId, mobileBind, authorize.
        stmt.bindLong(1, value.getId());
        // Null strings go through bindNull so the column stores SQL NULL.
        if (value.getOpenUId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOpenUId());
        }
        if (value.getThirdParty() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThirdParty());
        }
        if (value.getThirdOpenId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThirdOpenId());
        }
        // Booleans are stored as INTEGER 1 or 0.
        final int _tmp = value.isMobileBind() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1 = value.isAuthorize() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteBindInfoByOpenUId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM BindInfo WHERE openUId = ?";
      }
    };
  }

  @Override
  public long insert(final BindInfo bindInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row, which is also the replaced row's _id when a conflict
      // replaced it.
      long _result = __insertionAdapterOfBindInfo.insertAndReturnId(bindInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBindInfoByOpenUId(final String openUId) {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is shared across calls, so it must be released in the finally block
    // or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBindInfoByOpenUId.acquire();
    // A null openUId binds NULL, and since NULL never equals anything in SQL, nothing is deleted
    // and 0 is returned.
    if (openUId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, openUId);
    }
    __db.beginTransaction();
    try {
      // Number of rows deleted; 0 when no row has that openUId.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBindInfoByOpenUId.release(_stmt);
    }
  }

  // No type converters are needed, since every column is a string, long or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
