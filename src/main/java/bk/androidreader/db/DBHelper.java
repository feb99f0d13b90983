/*
 * Creates and upgrades the recently_viewed table in a database whose name and version the caller
 * picks.
 */
package bk.androidreader.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the products database and creates the recently_viewed table that DataHelper queries.
 */
public class DBHelper extends SQLiteOpenHelper
{
	private static String DB_TABLE = "recently_viewed";

	public DBHelper(Context context, String name, CursorFactory factory, int version){
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db){
		// Every column except _id and updatetime is stored as TEXT.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + DB_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, name TEXT, icon TEXT, time TEXT, price TEXT, brand TEXT, score TEXT, url TEXT, updatetime INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
		// Any version change drops the table and builds it afresh, so every stored row is lost on
		// upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE);
		onCreate(db);
	}
}
