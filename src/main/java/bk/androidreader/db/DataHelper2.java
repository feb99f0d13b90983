/*
 * Looks up the file path stored for a URL in the cache table of webviewCache.db, which it opens
 * read-only from the app's database directory without creating it.
 */
package bk.androidreader.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DataHelper2{
	private static String DB_TABLE = "cache";
	private static String DB_NAME = "webviewCache.db";
	private SQLiteDatabase db;
	
	public DataHelper2(Context c){
		db = SQLiteDatabase.openDatabase(c.getDatabasePath(DB_NAME)
				.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
	}
	
	public void close(){
		db.close();
	}

	/**
	 * Returns null when no row matches the URL. When several rows match, the loop keeps the
	 * filepath from the last one.
	 */
	public String loadFilePath(final String url){
		String filepath = null;
		Cursor c = db.query(DB_TABLE, null, "url=?", new String[]{url + ""}, null, null, null);
		c.moveToFirst();
		while(!c.isAfterLast()){
			filepath = c.getString(c.getColumnIndex("filepath"));
			c.moveToNext();
		}
		c.close();
		return filepath;
	}
}
