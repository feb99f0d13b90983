/*
 * Creates the accounts table in a database named and versioned by the caller, and rebuilds it when
 * the version changes.
 */
package bk.androidreader.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the accounts database and creates the accounts table that UserDataHelper queries.
 */
public class UserDBHelper extends SQLiteOpenHelper
{
	private static String DB_TABLE = "accounts";

	public UserDBHelper(Context context, String name, CursorFactory factory, int version){
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db){
		// All account columns are TEXT; only _id is numeric.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + DB_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, uname TEXT, password TEXT, groupid TEXT, grouptitle TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
		// Upgrading drops the table, so every saved account is deleted rather than migrated.
		db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE);
		onCreate(db);
	}
}
