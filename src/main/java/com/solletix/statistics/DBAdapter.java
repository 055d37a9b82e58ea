/*
 * Stores analytics events in a local SQLite table and hands them back in batches for upload. A
 * single shared instance, created by init, owns a helper that opens the database. Every insert,
 * read and delete here holds the static lock and closes the database afterwards. queryByType
 * returns up to 50 rows of one type, in id order, together with the highest id read. deleteByType
 * later removes that type's rows up to that id, so rows saved in between are kept.
 */
package com.solletix.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import app.statistics.AppServices;
import app.statistics.AppState;
import app.statistics.Logger;

import java.util.LinkedList;
import java.util.List;

@NBSInstrumented
public class DBAdapter {
	/**
	 * Set by init and returned by getInstance; it is null until init has run.
	 */
	public static DBAdapter instance;

	public DatabaseHelper dbHelper;
	public AppState appState;

	/**
	 * Static monitor shared by init, delete, queryRaw and save, so only one of them works on the
	 * database at a time.
	 */
	public static final Object lock = new Object();
	public static final String createTableSql;
	public static final String dropTableSql;

	public DBAdapter(Context context) {
		dbHelper = new DatabaseHelper(context);
		appState = AppServices.getAppState();
		appState.getNetworkType();
	}


	static {
		// Both statements share one string, separated by semicolons, and the second adds an index
		// on createdAt.
		createTableSql = "CREATE TABLE " + Table.EVENTS.getName()
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + "eventType STRING NOT NULL," + "data STRING NOT NULL,"
				+ "createdAt INTEGER NOT NULL " + ");" + "CREATE INDEX IF NOT EXISTS time_idx ON "
				+ Table.EVENTS.getName() + " (createdAt);";
		dropTableSql = "DROP TABLE IF EXISTS " + Table.EVENTS.getName();
	}

	public static String getCreateTableSql() {
		return createTableSql;
	}

	public static String getDropTableSql() {
		return dropTableSql;
	}

	public static DBAdapter getInstance() {
		return instance;
	}

	/**
	 * Returns at once when an instance exists; otherwise it builds one under the lock, so the
	 * first context passed in is the one kept.
	 */
	public static void init(Context context) {
		if (instance != null)
			return;
		synchronized (lock) {
			instance = new DBAdapter(context);
		}
	}

	/**
	 * Removes rows of the given type whose _id is at most id, the stop id returned by queryRaw.
	 * For example, id "9" with PV deletes PV rows with ids up to 9 but keeps other types and newer
	 * rows. Returns the number of rows deleted, or 0 for an unknown type or a failure.
	 */
	public long deleteByType(MessageUploader.UPLOAD_TYPE uploadType, String id) {
		switch (uploadType) {
		case CUSTOM:
			return delete(String.format("_id <= ? AND %s = ? ", DatabaseHelper.TYPE), id, MessageUploader.UPLOAD_TYPE.CUSTOM.toString());
		case PV:
			return delete(String.format("_id <= ? AND %s = ? ", DatabaseHelper.TYPE), id, MessageUploader.UPLOAD_TYPE.PV.toString());
		case INTERACTIVE:
			return delete(String.format("_id <= ? AND %s = ? ", DatabaseHelper.TYPE), id, MessageUploader.UPLOAD_TYPE.INTERACTIVE.toString());
		case ACTIVATE:
			return delete(String.format("_id <= ? AND %s = ? ", DatabaseHelper.TYPE), id, MessageUploader.UPLOAD_TYPE.ACTIVATE.toString());
		default:
			return 0;
		}
	}

	/**
	 * A failure is logged and reported as 0 rows. The finally block closes the database whenever
	 * it was opened, after the return value has been computed.
	 */
	public long delete(String where, String... whereArgs) {
		synchronized (lock) {
			SQLiteDatabase database = null;
			try {
				database = dbHelper.getWritableDatabase();
				return NBSSQLiteInstrumentation.delete(database, Table.EVENTS.getName(), where, whereArgs);
			} catch (Exception e) {
				Logger.error("AT.DBAdapter", e.toString());
			} finally {
				if (database != null) {
					closeDatabase();
				}
			}
			return 0;
		}
	}

	/**
	 * The methods here call this while holding the lock; the next database call reopens the
	 * connection.
	 */
	public final void closeDatabase() {
		dbHelper.getReadableDatabase().close();
	}

	/**
	 * Builds a query for the 50 oldest rows of one type, using the enum's code; for example, PV
	 * gives WHERE eventType = 'page'. Table.EVENTS is formatted by its constant name, which SQLite
	 * matches to the events table because table names are case-insensitive.
	 */
	public Pair<String, List<String>> queryByType(MessageUploader.UPLOAD_TYPE uploadType) {
		String sql;
		switch (uploadType) {
		case CUSTOM:
			sql = String.format("SELECT _id, %s FROM %s WHERE %s = '%s' ORDER BY _id LIMIT 50", DatabaseHelper.DATA, Table.EVENTS, DatabaseHelper.TYPE,
					 MessageUploader.UPLOAD_TYPE.CUSTOM.toString());
			return queryRaw(sql, null);
		case PV:
			sql = String.format("SELECT _id, %s FROM %s WHERE %s = '%s'  ORDER BY _id LIMIT 50", DatabaseHelper.DATA, Table.EVENTS, DatabaseHelper.TYPE,
					 MessageUploader.UPLOAD_TYPE.PV.toString());
			return queryRaw(sql, null);
		case INTERACTIVE:
			sql = String.format("SELECT _id, %s FROM %s WHERE  %s = '%s'  ORDER BY _id LIMIT 50", DatabaseHelper.DATA, Table.EVENTS, DatabaseHelper.TYPE,
					 MessageUploader.UPLOAD_TYPE.INTERACTIVE.toString());
			return queryRaw(sql, null);
		case ACTIVATE:
			sql = String.format("SELECT _id, %s FROM %s WHERE  %s = '%s'  ORDER BY _id LIMIT 50", DatabaseHelper.DATA, Table.EVENTS, DatabaseHelper.TYPE,
					 MessageUploader.UPLOAD_TYPE.ACTIVATE.toString());
			return queryRaw(sql, null);
		default:
			return null;
		}
	}

	// Returns the id of the last row read together with the data of all rows, or null when nothing was found.
	public final Pair<String, List<String>> queryRaw(String query, String[] selectionArgs) {
		synchronized (lock) {
			SQLiteDatabase database = dbHelper.getReadableDatabase();
			Cursor cursor = NBSSQLiteInstrumentation.rawQuery(database, query, selectionArgs);

			List<String> dataList = new LinkedList<String>();
			String stopId = null;

			// Rows arrive in _id order, so the id taken from the last row is the largest; for rows
			// 3, 7 and 9, stopId is "9" and the list holds three data strings.
			while (cursor.moveToNext()) {
				if (cursor.isLast()) {
					stopId = cursor.getString(cursor.getColumnIndex(DatabaseHelper.ID));
				}
				dataList.add(cursor.getString(cursor.getColumnIndex(DatabaseHelper.DATA)));
			}
			cursor.close();

			closeDatabase();

			// An empty result leaves stopId null, so the caller gets null rather than an empty
			// batch.
			if (dataList.size() > 0 && stopId != null) {
				return new Pair<String, List<String>>(stopId, dataList);
			}
			return null;
		}
	}

	/**
	 * type must be an UPLOAD_TYPE code such as "page" for queryByType to find the row later;
	 * createdAt is the current time in milliseconds. An insert failure is only logged.
	 */
	public void save(String type, String msg) {
		if (AppServices.getConfig().debugMode)
			Logger.debug("AT.DBAdapter", "save  Message: " + msg);
		synchronized (lock) {
			SQLiteDatabase database = null;
			try {
				database = dbHelper.getWritableDatabase();
				ContentValues cv = new ContentValues();
				cv.put(DatabaseHelper.TYPE, type);
				cv.put(DatabaseHelper.DATA, msg);
				cv.put(DatabaseHelper.CREATEDAT, System.currentTimeMillis());
				NBSSQLiteInstrumentation.insert(database, Table.EVENTS.getName(), null, cv);
            } catch (Exception e) {
				Logger.error("AT.DBAdapter", e.toString());
			} finally {
				if (database != null) {
					closeDatabase();
				}
			}
		}
	}

	/**
	 * Opens actiontrack.db at schema version 2; the outer class uses its column-name constants for
	 * inserts, queries and cursor reads.
	 */
	@NBSInstrumented
	public class DatabaseHelper extends SQLiteOpenHelper {
		private static final String DATABASE_NAME = "actiontrack.db";
		private static final int DATABASE_VERSION = 2;

		public static final String TYPE = "eventType";
		private static final String DATA = "data";
		private static final String CREATEDAT = "createdAt";
		private static final String ID = "_id";

		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The table and its index are two statements; execSQL runs one at a time.
			for (String sql : DBAdapter.getCreateTableSql().split(";")) {
				// The trailing semicolon leaves no empty statement, because split drops trailing
				// empty strings.
				NBSSQLiteInstrumentation.execSQL(db, sql);
			}
		}

		/**
		 * A stored version above 2 reaches the default branch of onUpgrade, so the table is left
		 * as it is.
		 */
		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			onUpgrade(db, oldVersion, newVersion);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// A version-1 table is dropped along with its rows and then rebuilt; no data carries
			// over.
			switch (oldVersion) {
			case 1:
				NBSSQLiteInstrumentation.execSQL(db, DBAdapter.getDropTableSql());
				onCreate(db);
				break;
			default:
				return;
			}
		}
	}

	/**
	 * getName gives the SQL table name used by the create, insert and delete statements.
	 */
	public enum Table {
		EVENTS("events");

		Table(String name) {
			this.mName = name;
		}

		private String mName;

		public String getName() {
			return mName;
		}
	}
}
