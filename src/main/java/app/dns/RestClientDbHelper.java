/*
 * Opens one shared SQLite file and hands table creation and upgrades to each DatabaseMigrator in
 * ClientRegistry's clients map. This way every registered client manages its own tables in the
 * same database. Downgrades are accepted with no changes. Queries go through queryInternal, which
 * asks for a readable database on each call.
 */
package app.dns;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.Logger;

import java.util.Map;

public class RestClientDbHelper extends SQLiteOpenHelper {

    public static final String TAG = RestClientDbHelper.class.getSimpleName();

    public static String DB_NAME = "restclient_AI.db";

    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade with the stored version and the new
     * one.
     */
    private static final int DATABASE_VERSION = 2;

    public RestClientDbHelper() {
        // From API 24 the file lives in device-protected storage, so it can be opened before the
        // user first unlocks the device. Older releases use the normal app context.
        super(Build.VERSION.SDK_INT < 24
                        ? ContextHolder.getAppContext()
                        : ContextHolder.getAppContext().createDeviceProtectedStorageContext(),
                DB_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // let every registered client create its tables
        ClientRegistry registry = ClientRegistry.Holder.instance;
        Map<String, DatabaseMigrator> client = registry.clients;
        // Migrators run in the map's iteration order, so any order between clients' tables is not
        // defined here.
        for (DatabaseMigrator clientForm : client.values()) {
            clientForm.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ClientRegistry registry = ClientRegistry.Holder.instance;
        Map<String, DatabaseMigrator> clients = registry.clients;
        // Every client gets the same version pair and must cover each step itself. For example, a
        // database still at version 1 arrives with oldVersion 1 and newVersion 2.
        for (DatabaseMigrator clientForm : clients.values()) {
            clientForm.onUpgrade(db, oldVersion, newVersion);
        }
    }

    /**
     * The empty override replaces SQLiteOpenHelper's default, which throws on a lower version, so
     * the stored schema is kept unchanged.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 可根据需求确定是否支持数据库降级，若支持则在此处处理
    }

    public Cursor query2(final String table, final String[] columns, final String selection,
                         final String[] selectionArgs, final String groupBy, final String having, final String orderBy) {
        // Delegates with no row limit.
        return queryInternal(table, columns, selection, selectionArgs, null, null, orderBy, null);
    }

    public Cursor queryInternal(final String table, final String[] columns, final String selection,
                          final String[] selectionArgs, final String groupBy, final String having, final String orderBy, final String limit) {
        Logger.i(TAG, "query");
        // The first call may create or upgrade the file, which runs onCreate or onUpgrade above.
        SQLiteDatabase db = getReadableDatabase();
        // The caller owns the returned Cursor and must close it.
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public static class Holder {
        /**
         * Building the helper does not open the file; that happens on the first query.
         */
        public static final RestClientDbHelper instance = new RestClientDbHelper();
    }
}
