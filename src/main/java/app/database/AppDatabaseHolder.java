/*
 * Opens the shared app database once, on first use, from the application instance.
 */
package app.database;

import com.dalrotor.MallApplication;
import com.dalrotor.datasource.db.AppDatabase;

public class AppDatabaseHolder {
    public static AppDatabase database;

    static {
        database = AppDatabase.getInstance(MallApplication.getInstance());
    }
}
