/*
 * Callbacks for creating and upgrading a SQLite database, plus backing up, restoring and
 * snapshotting state.
 */
package app.dns;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库操作回调
 */
public interface DatabaseMigrator {

    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    Object backup();

    void restore(Object oldState);

    Object snapshot();
}
