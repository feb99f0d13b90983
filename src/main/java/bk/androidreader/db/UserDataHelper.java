/*
 * Stores saved forum accounts in a local SQLite table keyed by uid, and offers an upsert, lookups,
 * deletes and a full listing with the newest first. All the methods share the one database handle
 * opened in the constructor, so close must be called last.
 */
package bk.androidreader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import bk.androidreader.model.User;

import java.util.ArrayList;
import java.util.List;

public class UserDataHelper
{
	private static int VERSION = 1;
	private static String DB_TABLE = "accounts";
	private static String DB_NAME = "accounts.db";
	private SQLiteDatabase db;
	private UserDBHelper dbHelper;
	
	public UserDataHelper(Context c){
		dbHelper  = new UserDBHelper(c , DB_NAME, null, VERSION);
		db = dbHelper.getReadableDatabase();
	}
	
	/**
	 * Returns an empty list, never null, when the table is empty. Rows are ordered by _id
	 * descending, so accounts inserted most recently come first. An update keeps the row's _id, so
	 * updating an account does not move it in this order.
	 */
	public List<User> loadAll(){
		List<User> datalist = new ArrayList<User>();
		if(haveData()){
			Cursor c = db.query(DB_TABLE, null, null, null, null, null, "_id desc", null);
			c.moveToFirst();
			while(!c.isAfterLast()){
				User user_data = new User();
				user_data.setUid(c.getString(c.getColumnIndex("uid")));
				user_data.setUname(c.getString(c.getColumnIndex("uname")));
				user_data.setPassword(c.getString(c.getColumnIndex("password")));
				user_data.setGroupid(c.getString(c.getColumnIndex("groupid")));
				user_data.setGrouptitle(c.getString(c.getColumnIndex("grouptitle")));
				datalist.add(user_data);
				c.moveToNext();
			}
			c.close();
		}
		return datalist;
	}
	
	public boolean haveData(){
		Cursor c = db.query(DB_TABLE, null, null, null, null, null, null);
		boolean flag= c.moveToFirst();
		c.close();
		return flag;
	}
	
	/**
	 * The uid is compared as text, and a null uid becomes the string "null".
	 */
	public boolean isExists(User data){
		Cursor c = db.query(DB_TABLE, null, "uid=?", new String[]{data.getUid() + ""}, null, null, null);
		boolean flag= c.moveToFirst();
		c.close();
		return flag;
	}
	
	public boolean isExists(String data){
		Cursor c = db.query(DB_TABLE, null, "uid=?", new String[]{data + ""}, null, null, null);
		boolean flag= c.moveToFirst();
		c.close();
		return flag;
	}
	
	/**
	 * Returns the number of updated rows when the uid already exists. Otherwise it returns the new
	 * row id, or -1 when the insert fails. No timestamp is written, so saving an account again
	 * leaves its place in loadAll unchanged.
	 */
	public long saveUser(User data){
		long value = 0;
		if(isExists(data)){
			value = updateUser(data);
		}else{
			ContentValues values = new ContentValues();
			// Through + "", a null field is stored as the text "null".
			values.put("uid", data.getUid() + "");
			values.put("uname", data.getUname() + "");
			values.put("password", data.getPassword() + "");
			values.put("groupid", data.getGroupid() + "");
			values.put("grouptitle", data.getGrouptitle() + "");
			value = db.insert(DB_TABLE, null, values);
		}
		return value;
	}
	
	public int updateUser(User data){
	    ContentValues values = new ContentValues();
		values.put("uid", data.getUid()+ "");
		values.put("uname", data.getUname() + "");
		values.put("password", data.getPassword() + "");
		values.put("groupid", data.getGroupid() + "");
		values.put("grouptitle", data.getGrouptitle() + "");
		int ret = db.update(DB_TABLE, values, "uid = ?", new String[]{data.getUid() + ""});
		return ret;
	}
	
	/**
	 * The parameter is named id but is matched against the uid column. Returns the count of rows
	 * removed.
	 */
	public int delete(String id){
		int ret = db.delete(DB_TABLE, "uid = ?", new String[]{id + ""});
		return ret;
	}
	
	/**
	 * With no where clause, this removes every account and returns the count.
	 */
	public int clear(){
		int ret = db.delete(DB_TABLE, null, null);
		return ret;
	}

	public void close(){
		db.close();
		dbHelper.close();
	}
}
