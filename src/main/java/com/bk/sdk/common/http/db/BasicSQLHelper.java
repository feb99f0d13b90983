package com.bk.sdk.common.http.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens one database file for a BaseDao; the subclass creates and upgrades its tables.
 */
public abstract class BasicSQLHelper extends SQLiteOpenHelper {

    public BasicSQLHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
