/*
 * SQLite helper for servers.db with one table whose rows hold only an id and a kind string. The
 * two count methods run COUNT(*) over the rows of one kind, so a row with any other kind is stored
 * but neither method counts it.
 */
package com.zentetro.unlimitedshield.proxyserver.database;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's database of servers, each marked basic or additional. */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "servers.db";
    private static final int DATABASE_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE servers (_id INTEGER PRIMARY KEY, kind TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long getCountBasic() {
        return countOfKind("basic");
    }

    public long getCountAdditional() {
        return countOfKind("additional");
    }

    private long countOfKind(String kind) {
        // The kind goes in as a bound argument, and with no matching rows COUNT(*) gives 0, so an
        // empty table yields 0 and not null.
        return DatabaseUtils.longForQuery(getReadableDatabase(),
                "SELECT COUNT(*) FROM servers WHERE kind = ?", new String[]{kind});
    }
}
