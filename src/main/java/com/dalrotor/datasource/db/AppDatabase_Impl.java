/*
 * Concrete AppDatabase: it supplies the open helper whose callback creates, drops, validates and
 * opens the User and BindInfo tables, plus an invalidation tracker over those two tables, table
 * clearing and lazily built DAOs. Each SQL statement is sent through NBSSQLiteInstrumentation when
 * the database object is an SQLiteDatabase, and straight to execSQL otherwise. onOpen stores the
 * database and starts the tracker before the registered callbacks run.
 */
package com.dalrotor.datasource.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import app.db.dao.BindInfoDao;
import app.db.dao.BindInfoDaoImpl;
import app.db.dao.UserDao;
import app.db.dao.UserDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@NBSInstrumented
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Built on first call to userDao(). Volatile so the unlocked fast-path read sees a fully built
  // object.
  public volatile UserDao userDao;

  public volatile BindInfoDao bindInfoDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 2 here must match the @Database version. The first string passed after this
    // delegate is the same identity hash that createAllTables writes into room_master_table, so
    // the two must change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The same SQL goes down either branch, and only the instrumentation wrapper differs.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // These column names, types and NOT NULL flags must match the User entries in
          // onValidateSchema, or opening fails validation.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mobile` TEXT, `name` TEXT, `avatar` TEXT, `extra` TEXT, `nickName` TEXT, `gender` TEXT, `cert` TEXT, `isLogin` INTEGER NOT NULL, `openUId` TEXT, `userId` TEXT)");
        }else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `User` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mobile` TEXT, `name` TEXT, `avatar` TEXT, `extra` TEXT, `nickName` TEXT, `gender` TEXT, `cert` TEXT, `isLogin` INTEGER NOT NULL, `openUId` TEXT, `userId` TEXT)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // BindInfo has six columns; mobileBind and authorize are NOT NULL integers, matching the
          // checks in onValidateSchema.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `BindInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `openUId` TEXT, `thirdParty` TEXT, `thirdOpenId` TEXT, `mobileBind` INTEGER NOT NULL, `authorize` INTEGER NOT NULL)");
        }else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `BindInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `openUId` TEXT, `thirdParty` TEXT, `thirdOpenId` TEXT, `mobileBind` INTEGER NOT NULL, `authorize` INTEGER NOT NULL)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Row id 42 holds the identity hash. It uses the same string that is passed to
          // RoomOpenHelper below.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2d4da75e265b3dac6ff5d5f80cd589ce')");
        }else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2d4da75e265b3dac6ff5d5f80cd589ce')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `User`");
        }else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `User`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `BindInfo`");
        }else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `BindInfo`");
        }
        // mCallbacks is null when none were registered, so the loop is guarded. An index loop
        // walks them in order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before tracker setup and callbacks so both see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration, such as MIGRATION_1_2 from AppDatabase.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected User schema with 11 columns. Each column is given as name, type, notNull and
        // primary-key position: _id is notNull with key position 1, while isLogin is notNull with
        // position 0, meaning it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(11);
        _columnsUser.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("cert", new TableInfo.Column("cert", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("isLogin", new TableInfo.Column("isLogin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("openUId", new TableInfo.Column("openUId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the table as it is on disk. If columns, foreign keys or indices differ, validation
        // fails with both descriptions. For example, a version-1 file missing userId passes only
        // after MIGRATION_1_2 adds userId TEXT.
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.dalrotor.ui.user.bean.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Expected BindInfo schema, with six columns checked the same way as User.
        final HashMap<String, TableInfo.Column> _columnsBindInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsBindInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindInfo.put("openUId", new TableInfo.Column("openUId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindInfo.put("thirdParty", new TableInfo.Column("thirdParty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindInfo.put("thirdOpenId", new TableInfo.Column("thirdOpenId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindInfo.put("mobileBind", new TableInfo.Column("mobileBind", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBindInfo.put("authorize", new TableInfo.Column("authorize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBindInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBindInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBindInfo = new TableInfo("BindInfo", _columnsBindInfo, _foreignKeysBindInfo, _indicesBindInfo);
        final TableInfo _existingBindInfo = TableInfo.read(_db, "BindInfo");
        if (! _infoBindInfo.equals(_existingBindInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "BindInfo(com.dalrotor.ui.user.bean.BindInfo).\n"
                  + " Expected:\n" + _infoBindInfo + "\n"
                  + " Found:\n" + _existingBindInfo);
        }
        // Valid only once both tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2d4da75e265b3dac6ff5d5f80cd589ce", "5da2afb4aca36142ab0729a17b22e238");
    // The file name comes from the builder configuration, and the callback above drives create,
    // migrate, validate and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker watches just the two entity tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","BindInfo");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Both deletes share one transaction. If either throws, setTransactionSuccessful is skipped
    // and endTransaction rolls both back.
    try {
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `User`");
      }else {
        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `User`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `BindInfo`");
      }else {
        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `BindInfo`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The cursor is closed at once, since only the checkpoint side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        }else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        }
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BindInfoDao.class, BindInfoDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UserDao userDao() {
    // Fast path without locking. The lock is this object, shared with bindInfoDao, and the second
    // null check stops a double build.
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  @Override
  public BindInfoDao bindInfoDao() {
    // Same double-checked lazy build as userDao, under the same lock.
    if (bindInfoDao != null) {
      return bindInfoDao;
    } else {
      synchronized(this) {
        if(bindInfoDao == null) {
          bindInfoDao = new BindInfoDaoImpl(this);
        }
        return bindInfoDao;
      }
    }
  }
}
