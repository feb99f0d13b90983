/*
 * Keeps a table of recently viewed products in a local SQLite database, with one row per product
 * id, and reads the rows back newest first in pages. Every method runs its query or write on the
 * one database handle that the constructor opens. close must therefore be called last, because no
 * method reopens that handle.
 */
package bk.androidreader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import bk.androidreader.model.product.Product;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DataHelper
{
	private static int VERSION = 2;
	private static String DB_TABLE = "recently_viewed";
	private static String DB_NAME = "products.db";
	private SQLiteDatabase db;
	private DBHelper dbHelper;
	
	public DataHelper(Context c){
		dbHelper  = new DBHelper(c , DB_NAME, null, VERSION);
		// This one handle also serves the writes in saveProduct, updateProduct, delete and clear.
		db = dbHelper.getReadableDatabase();
	}
	
	/**
	 * Returns null, not an empty list, when the table has no rows at all. Pages count from 1. The
	 * limit clause is "offset, count", so page 3 with pagesize 10 gives "20, 10", which selects
	 * rows 21 to 30. A page past the end gives an empty list.
	 */
	public List<Product> load(final int page , final int pagesize){
		List<Product> datalist =  null;
		if(haveData()){
			datalist =  new ArrayList<Product>();
			// Sorting on updatetime descending puts the product saved most recently first.
			Cursor c = db.query(DB_TABLE, null, null, null, null, null, "updatetime desc", (page - 1) * pagesize + ", " + pagesize);
			c.moveToFirst();
			while(!c.isAfterLast()){
				Product product_data = new Product();
				product_data.setId(c.getString(c.getColumnIndex("id")));
				product_data.setName(c.getString(c.getColumnIndex("name")));
				product_data.setIcon(c.getString(c.getColumnIndex("icon")));
				product_data.setBrand(c.getString(c.getColumnIndex("brand")));
				product_data.setPrice(c.getString(c.getColumnIndex("price")));
				product_data.setScore(c.getString(c.getColumnIndex("score")));
				product_data.setTime(c.getString(c.getColumnIndex("time")));
				product_data.setUrl(c.getString(c.getColumnIndex("url")));
				datalist.add(product_data);
				c.moveToNext();
			}
			c.close();
		}
		return datalist;
	}
	
	/**
	 * moveToFirst returns false on an empty cursor, so the result is true exactly when at least
	 * one row exists.
	 */
	public boolean haveData(){
		Cursor c = db.query(DB_TABLE, null, null, null, null, null, null);
		boolean flag= c.moveToFirst();
		c.close();
		return flag;
	}
	
	/**
	 * The id is compared as text, and concatenation turns a null id into the string "null".
	 */
	public boolean isExists(Product data){
		Cursor c = db.query(DB_TABLE, null, "id=?", new String[]{data.getId() + ""}, null, null, null);
		boolean flag= c.moveToFirst();
		c.close();
		return flag;
	}
	
	public boolean isExists(String data){
		Cursor c = db.query(DB_TABLE, null, "id=?", new String[]{data + ""}, null, null, null);
		boolean flag= c.moveToFirst();
		c.close();
		return flag;
	}
	
	
	/**
	 * Works as an upsert. If the id exists, the row is rewritten and the count of updated rows is
	 * returned. Otherwise the new row id is returned, or -1 when the insert fails. Both branches
	 * set updatetime to now, so a product viewed again moves to the front of load.
	 */
	public long saveProduct(Product data){
		long value = 0;
		if(isExists(data)){
			value = updateProduct(data);
		}else{
			ContentValues values = new ContentValues();
			// Each value passes through + "", so a null getter result is stored as the text
			// "null", not as SQL NULL.
			values.put("id", data.getId() + "");
			values.put("name", data.getName() + "");
			values.put("icon", data.getIcon() + "");
			values.put("time", data.getTime() + "");
			values.put("price", data.getPrice() + "");
			values.put("brand", data.getBrand() + "");
			values.put("score", data.getScore() + "");
			values.put("url", data.getUrl() + "");
			// This millisecond timestamp is the sort key that load uses.
			values.put("updatetime", Calendar.getInstance().getTimeInMillis());
			value = db.insert(DB_TABLE, null, values);
		}
		return value;
	}
	
	public int updateProduct(Product data){
	    ContentValues values = new ContentValues();
		values.put("id", data.getId() + "");
		values.put("name", data.getName() + "");
		values.put("icon", data.getIcon() + "");
		values.put("time", data.getTime() + "");
		values.put("price", data.getPrice() + "");
		values.put("brand", data.getBrand() + "");
		values.put("score", data.getScore() + "");
		values.put("url", data.getUrl() + "");
		values.put("updatetime", Calendar.getInstance().getTimeInMillis());
		int ret = db.update(DB_TABLE, values, "id = ?", new String[]{data.getId() + ""});
		return ret;
	}
	
	/**
	 * Returns the number of rows removed, which is 0 when no row has that id.
	 */
	public int delete(String id){
		int ret = db.delete(DB_TABLE, "id = ?", new String[]{id + ""});
		return ret;
	}
	
	/**
	 * A null where clause deletes every row and returns how many there were.
	 */
	public int clear(){
		int ret = db.delete(DB_TABLE, null, null);
		return ret;
	}

	/**
	 * Closes the database handle and then its helper, and the instance cannot be used after this.
	 */
	public void close(){
		db.close();
		dbHelper.close();
	}
}
