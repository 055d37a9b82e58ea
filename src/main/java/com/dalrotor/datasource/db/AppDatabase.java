/*
 * Room database with the User and BindInfo tables at schema version 2, reached through a lazily
 * built singleton. The singleton permits main-thread queries and carries one migration, from 1 to
 * 2, that adds a userId column to User.
 */
package com.dalrotor.datasource.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dalrotor.ui.user.bean.BindInfo;
import com.dalrotor.ui.user.bean.User;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import app.db.dao.BindInfoDao;
import app.db.dao.UserDao;

/**
 * 创建数据库
 */

@Database(entities = {User.class, BindInfo.class}, version = 2,exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Volatile so the unlocked first null check in getInstance sees a fully built database.
    public static volatile AppDatabase instance;

    public abstract UserDao userDao();

    public abstract BindInfoDao bindInfoDao();

    public static AppDatabase getInstance(Context context){
        // Double-checked locking: the second check inside the lock stops two threads from both
        // building a database. Only the context from the first call is used, and later ones are
        // ignored.
        if(instance == null){
            synchronized (AppDatabase.class){
                if(instance == null){
                    instance = Room.databaseBuilder(context, AppDatabase.class, "zhenxuan.db")
                            .allowMainThreadQueries()
                            .addMigrations(MIGRATION_1_2)
                            .build();
                }
            }
        }
        return instance;
    }

    //数据库升级版本里"ALTER TABLE `User` ADD `userId` TEXT"是表User要添加的userId
     public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
         @Override
         public void migrate(@NonNull SupportSQLiteDatabase database) {
             // Both branches run the same ALTER. The instrumented path is taken when the object is
             // an SQLiteDatabase.
             if (!((Object) database instanceof SQLiteDatabase)) {
                 database.execSQL("ALTER TABLE `User` ADD `userId` TEXT");
             } else {
                 NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `User` ADD `userId` TEXT");
             }
         }
     };


}
