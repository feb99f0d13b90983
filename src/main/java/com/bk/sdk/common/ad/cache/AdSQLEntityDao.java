/*
 * Maps AdEntity objects to and from rows of the ad table. The hashcheck and showtime text columns
 * are encrypted on write and decrypted on read. replace builds one row and hands it to SQLite
 * replace, while getList runs a raw query and rebuilds entities column by column. Both open the
 * database through BaseDao, close it in finally, and print failures instead of throwing them.
 */
package com.bk.sdk.common.ad.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bk.sdk.common.ad.bean.AdEntity;
import com.bk.sdk.common.http.db.BaseDao;
import com.bk.sdk.common.http.utils.Encryption;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * 对SQL操作的每条数据进行单独的操纵
 * 比如 cursor.getXXX ; db.putXXX 等
 */
public class AdSQLEntityDao extends BaseDao<AdEntity> {
    /**
     * The key is the simple name of AdDBCacheStore, so every instance encrypts and decrypts with
     * the same key.
     */
    private String                   encryptionKey = AdDBCacheStore.class.getSimpleName();
    private Encryption               mEncryption   = new Encryption(encryptionKey);

    @Override
    protected String getTableName() {
        return AdSQLHelper.Columns.TABLE_NAME;
    }

    public AdSQLEntityDao(Context context) {
        super(new AdSQLHelper(context));
    }

    /**
     * selection is run by rawQuery as a complete SQL statement.
     */
    @Override
    protected List getList(String selection) {
        SQLiteDatabase db = getReader();
        List data = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selection, null);
            // If a read or decryption fails midway, the catch keeps the entities already built, so
            // the result can be partial or empty but is never null.
            while (cursor.isClosed() == false && cursor.moveToNext()) {
                AdEntity adEntity = new AdEntity();
                int ID_AD = cursor.getColumnIndex(AdSQLHelper.Columns.ID_AD);
                adEntity.setId(cursor.getInt(ID_AD));


                int COLUMN_NAME_BANNER_ID = cursor.getColumnIndex(AdSQLHelper.Columns.COLUMN_NAME_BANNER_ID);
                adEntity.setBanner_id(cursor.getInt(COLUMN_NAME_BANNER_ID));

                int DELIVERY_INTERVAL = cursor.getColumnIndex(AdSQLHelper.Columns.COLUMN_NAME_DELIVERY_INTERVAL);
                adEntity.setDeliveryInterval(cursor.getInt(DELIVERY_INTERVAL));

                int HASHCHECK = cursor.getColumnIndex(AdSQLHelper.Columns.COLUMN_NAME_HASHCHECK);
                adEntity.setHashcheck(decrypt(cursor.getString(HASHCHECK)));

                int SHOWTIME = cursor.getColumnIndex(AdSQLHelper.Columns.COLUMN_NAME_SHOWTIME);
                adEntity.setShowtime(decrypt(cursor.getString(SHOWTIME)));
                data.add(adEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeReader(db, cursor);
        }
        return data;
    }

    //只有get要解码
    private String decrypt(String content) throws BadPaddingException, IllegalBlockSizeException {
        return mEncryption.decrypt(content);
    }

    @Override
    public long replace(AdEntity adEntity) {
        SQLiteDatabase db = getWriter();
        // Stays -1 when building the row fails; otherwise it holds what SQLite replace returns.
        long articleId = -1;
        try {
            ContentValues cv = new ContentValues();
            cv.put(AdSQLHelper.Columns.COLUMN_NAME_BANNER_ID, adEntity.getBanner_id());
            cv.put(AdSQLHelper.Columns.COLUMN_NAME_DELIVERY_INTERVAL, adEntity.getDeliveryInterval());
            cv.put(AdSQLHelper.Columns.COLUMN_NAME_HASHCHECK,encrypt(adEntity.getHashcheck()));
            // showtime is written as the current time in milliseconds, as a decimal string before
            // encryption; the entity's own showtime is not stored.
            cv.put(AdSQLHelper.Columns.COLUMN_NAME_SHOWTIME,encrypt( Long.toString(System.currentTimeMillis())));
            // Because banner_id has a unique index, replace deletes any row for the same banner
            // and inserts this one, so each banner keeps one row under a new _id.
            articleId = db.replace(AdSQLHelper.Columns.TABLE_NAME, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeWriter(db);
        }
        return articleId;
    }

    //写入时加密
    private String encrypt(String content) throws BadPaddingException, IllegalBlockSizeException {
        return mEncryption.encrypt(content);
    }
}
