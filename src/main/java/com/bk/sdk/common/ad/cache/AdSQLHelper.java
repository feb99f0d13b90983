/*
 * Creates and versions the SQLite file holding the ad cache. It has one table with an
 * autoincrement _id, a banner_id column made unique by an index, an interval column and text
 * columns. Creation and any version change run inside a transaction, so the table and its index
 * appear together or not at all.
 */
package com.bk.sdk.common.ad.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bk.sdk.common.http.db.BasicSQLHelper;

public class AdSQLHelper extends BasicSQLHelper {
    private static final int    AD_DB_VERSION      = 1;
    private static final String AD_DB_NAME         = "_bksdk_ad_db.db";
    private static final String SQL_CREATE_TABLE     = "CREATE TABLE " + Columns.TABLE_NAME + "(" +
            Columns.ID_AD + " INTEGER PRIMARY KEY AUTOINCREMENT,"+
            Columns.COLUMN_NAME_BANNER_ID + " INTEGER, " +
            Columns.COLUMN_NAME_HASHCHECK + " TEXT, " +
            Columns.COLUMN_NAME_DELIVERY_INTERVAL + " INTEGER," +
            Columns.COLUMN_NAME_SHOWTIME + " TEXT)";

    /**
     * This uniqueness lets a replace on the same banner_id overwrite the old row instead of adding
     * a second one.
     */
    private static final String SQL_CREATE_UNIQUE_INDEX = "CREATE UNIQUE INDEX cache_unique_index ON "
            + Columns.TABLE_NAME + "(\"" + Columns.COLUMN_NAME_BANNER_ID + "\")";

    private static final String SQL_DELETE_TABLE       = "DROP TABLE IF EXISTS " + Columns.TABLE_NAME;

    public AdSQLHelper(Context context) {
        super(context, AD_DB_NAME, null, AD_DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            db.execSQL(SQL_CREATE_TABLE);
            db.execSQL(SQL_CREATE_UNIQUE_INDEX);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade is handled like an upgrade: the table is dropped and recreated.
        this.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and rebuilds it with its index, discarding every
        // cached ad instead of migrating rows.
        if (newVersion != oldVersion) {
            db.beginTransaction();
            try {
                db.execSQL(SQL_DELETE_TABLE);
                db.execSQL(SQL_CREATE_TABLE);
                db.execSQL(SQL_CREATE_UNIQUE_INDEX);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * DB 表头
     */
    static abstract class Columns {
        static final String TABLE_NAME = "ad_table";

        static final String ID_AD = "_id";

        //banner_id  广告条目id, 用这个作为唯一识别


        static final String COLUMN_NAME_BANNER_ID = "banner_id";
        static final String COLUMN_NAME_HASHCHECK = "hashcheck";
        static final String COLUMN_NAME_DELIVERY_INTERVAL = "deliveryInterval";
        static final String COLUMN_NAME_SHOWTIME = "showtime";

    }

}
