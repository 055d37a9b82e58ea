/*
 * Implements UserDao on a RoomDatabase. Writes go through a cached insertion adapter or one of
 * three shared statements, each inside its own transaction that rolls back if the statement
 * throws. Reads acquire a pooled RoomSQLiteQuery, bind arguments, run it through DBUtil and map
 * the first row with the User converter, or return null when there is no row. observeLoginUser
 * hands the same query to the invalidation tracker so it is re-run as LiveData.
 * getUserWithBindInfo reads a user and then its BindInfo rows by openUId within one transaction.
 * bindText and readText keep null handling in one place for binding and reading.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrotor.ui.user.bean.BindInfo;
import com.dalrotor.ui.user.bean.User;
import com.dalrotor.ui.user.bean.UserWithBindInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Room implementation of UserDao, written by hand in the form Room 2.3 generates (the annotation
 * processor is not run, since it would also write a second AppDatabase_Impl).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  // Database shared by all queries, transactions and the invalidation tracker.
  private final RoomDatabase __db;

  // Built once and reused; it holds the compiled INSERT OR REPLACE for User rows.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Each shared statement is compiled once and must be handed back with release after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserByOpenUId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllLoginStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserId;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // An _id of 0 becomes NULL through nullif, so a new User gets a fresh rowid; a stored _id
        // makes OR REPLACE overwrite that row.
        return "INSERT OR REPLACE INTO `User` (`_id`,`mobile`,`name`,`avatar`,`extra`,`nickName`,`gender`,`cert`,`isLogin`,`openUId`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Bind order follows the column list above: _id, then the text columns, isLogin as 1 or 0,
        // then openUId and userId.
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getMobile());
        bindText(stmt, 3, value.getName());
        bindText(stmt, 4, value.getAvatar());
        bindText(stmt, 5, value.getExtra());
        bindText(stmt, 6, value.getNickName());
        bindText(stmt, 7, value.getGender());
        bindText(stmt, 8, value.getCert());
        final int _tmp = value.isLogin() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        bindText(stmt, 10, value.getOpenUId());
        bindText(stmt, 11, value.getUserId());
      }
    };
    this.__preparedStmtOfDeleteUserByOpenUId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM User WHERE openUId = ?";
      }
    };
    this.__preparedStmtOfUpdateAllLoginStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE User SET isLogin = ?";
      }
    };
    this.__preparedStmtOfUpdateUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE User SET userId = ? WHERE openUId = ?";
      }
    };
  }

  @Override
  public long insert(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUser.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteUserByOpenUId(final String openUId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserByOpenUId.acquire();
    // A null openUId binds NULL, which matches no row, so nothing is deleted.
    bindText(_stmt, 1, openUId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserByOpenUId.release(_stmt);
    }
  }

  @Override
  public int updateAllLoginStatus(final boolean isLogin) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllLoginStatus.acquire();
    // The flag is stored as 1 or 0, matching how isLogin is written on insert.
    final int _tmp = isLogin ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    __db.beginTransaction();
    try {
      // The statement has no WHERE, so every User row is set and the count is the table's row
      // count.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllLoginStatus.release(_stmt);
    }
  }

  @Override
  public int updateUserId(final String openUId, final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserId.acquire();
    // Placeholder 1 is the SET value and 2 the WHERE value, following their order in the SQL, not
    // the parameter order.
    bindText(_stmt, 1, userId);
    bindText(_stmt, 2, openUId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserId.release(_stmt);
    }
  }

  @Override
  public User getUserByOpenUId(final String openUId) {
    final String _sql = "SELECT * FROM User WHERE openUId = ? LIMIT 1";
    // Takes a pooled query object sized for one argument; release in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    bindText(_statement, 1, openUId);
    __db.assertNotSuspendingTransaction();
    // The false flag means the cursor is not copied into memory; it is closed in finally either
    // way.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row is mapped; an empty result gives null.
      return _cursor.moveToFirst() ? __entityCursorConverter_comDalrotorUiUserBeanUser(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public User getLoginUser(final boolean isLogin) {
    final String _sql = "SELECT * FROM User WHERE isLogin = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final int _tmp = isLogin ? 1 : 0;
    // isLogin is compared as 1 or 0, matching the stored value.
    _statement.bindLong(1, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter_comDalrotorUiUserBeanUser(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<User> observeLoginUser(final boolean isLogin) {
    final String _sql = "SELECT * FROM User WHERE isLogin = ? LIMIT 1";
    // The query object is bound once here and reused for every re-run of the LiveData query, so it
    // cannot be released after a single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final int _tmp = isLogin ? 1 : 0;
    _statement.bindLong(1, _tmp);
    // Re-runs the query off the main thread whenever the User table changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"User"}, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // The cursor is closed after each run, while the query object stays alive for the next
        // run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter_comDalrotorUiUserBeanUser(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object lives as long as this callable, so it is released only when the
        // callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public UserWithBindInfo getUserWithBindInfo(final String openUId) {
    final String _sql = "SELECT * FROM User WHERE openUId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    bindText(_statement, 1, openUId);
    __db.assertNotSuspendingTransaction();
    // The user row and its BindInfo rows are read in one transaction, so both reads see the same
    // data.
    __db.beginTransaction();
    try {
      // Unlike the plain reads, this passes true so DBUtil may copy the cursor, because the cursor
      // is read twice.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Throws if the result has no openUId column, because the relation is keyed on it.
        final int _cursorIndexOfOpenUId = CursorUtil.getColumnIndexOrThrow(_cursor, "openUId");
        // The relation is filled for every parent key first, then attached to each row.
        final ArrayMap<String, ArrayList<BindInfo>> _collectionBindInfos = new ArrayMap<String, ArrayList<BindInfo>>();
        // The first pass only collects keys: each non-null openUId gets one empty list, and a
        // repeated openUId shares the list already there.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfOpenUId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfOpenUId);
            if (_collectionBindInfos.get(_tmpKey) == null) {
              _collectionBindInfos.put(_tmpKey, new ArrayList<BindInfo>());
            }
          }
        }
        // Rewinds the cursor after the key pass so the rows can be read again below.
        _cursor.moveToPosition(-1);
        // Fills every list with one IN query before any row is built.
        __fetchRelationshipBindInfoAscomDalrotorUiUserBeanBindInfo(_collectionBindInfos);
        final UserWithBindInfo _result;
        // Only the first row becomes the result, matching LIMIT 1.
        if (_cursor.moveToFirst()) {
          ArrayList<BindInfo> _tmpBindInfosCollection = null;
          if (!_cursor.isNull(_cursorIndexOfOpenUId)) {
            _tmpBindInfosCollection = _collectionBindInfos.get(_cursor.getString(_cursorIndexOfOpenUId));
          }
          // A user with a null openUId or no BindInfo rows gets an empty list, never null.
          if (_tmpBindInfosCollection == null) {
            _tmpBindInfosCollection = new ArrayList<BindInfo>();
          }
          _result = new UserWithBindInfo();
          _result.setUser(__entityCursorConverter_comDalrotorUiUserBeanUser(_cursor));
          _result.setBindInfos(_tmpBindInfosCollection);
        } else {
          // No matching user gives null, and the transaction is still marked successful.
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Loads BindInfo rows for all map keys in one query and appends each row to its key's list. Keys
  // {"a","b"} produce IN (?,?) with "a" bound at 1 and "b" at 2. An empty map returns without
  // querying.
  private void __fetchRelationshipBindInfoAscomDalrotorUiUserBeanBindInfo(final ArrayMap<String, ArrayList<BindInfo>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`openUId`,`thirdParty`,`thirdOpenId`,`mobileBind`,`authorize` FROM `BindInfo` WHERE `openUId` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key, comma-separated, so the argument count always equals the key set
    // size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      bindText(_stmt, _argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Unlike getColumnIndexOrThrow, this returns -1 when the column is missing, and then no rows
      // are added.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "openUId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          // Rows whose openUId is not a key, or is null, are skipped.
          final ArrayList<BindInfo> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
          if (_tmpRelation != null) {
            final BindInfo _item_1 = new BindInfo();
            // Columns are read by position, 0 to 5, in the order of the SELECT list above.
            _item_1.setId(_cursor.getLong(0));
            _item_1.setOpenUId(_cursor.isNull(1) ? null : _cursor.getString(1));
            _item_1.setThirdParty(_cursor.isNull(2) ? null : _cursor.getString(2));
            _item_1.setThirdOpenId(_cursor.isNull(3) ? null : _cursor.getString(3));
            // Stored 1 or 0 become true or false; any nonzero value counts as true.
            _item_1.setMobileBind(_cursor.getInt(4) != 0);
            _item_1.setAuthorize(_cursor.getInt(5) != 0);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Looks up every column by name, so it works for SELECT * in any column order, but throws if a
  // column is missing.
  private User __entityCursorConverter_comDalrotorUiUserBeanUser(Cursor cursor) {
    final User _entity = new User();
    _entity.setId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "_id")));
    _entity.setMobile(readText(cursor, "mobile"));
    _entity.setName(readText(cursor, "name"));
    _entity.setAvatar(readText(cursor, "avatar"));
    _entity.setExtra(readText(cursor, "extra"));
    _entity.setNickName(readText(cursor, "nickName"));
    _entity.setGender(readText(cursor, "gender"));
    _entity.setCert(readText(cursor, "cert"));
    // Any nonzero isLogin reads as true.
    _entity.setLogin(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isLogin")) != 0);
    _entity.setOpenUId(readText(cursor, "openUId"));
    _entity.setUserId(readText(cursor, "userId"));
    return _entity;
  }

  // Returns null for SQL NULL instead of calling getString on it.
  private static String readText(Cursor cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(_index) ? null : cursor.getString(_index);
  }

  // Takes SupportSQLiteProgram so the same helper binds both shared statements and RoomSQLiteQuery
  // objects.
  private static void bindText(androidx.sqlite.db.SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }
}
