/*
 * Stores one AdEntity per banner id in a SQLite table through AdSQLEntityDao, turning the string
 * key into an integer column value. get, replace, remove and clear share one ReentrantLock, so
 * calls from different threads run one at a time, and each checks the enable flag first. While
 * disabled, get returns null, replace returns the entity unsaved, and remove and clear return
 * false.
 */
package com.bk.sdk.common.ad.cache;

import android.content.Context;

import com.bk.sdk.common.ad.bean.AdEntity;
import com.bk.sdk.common.http.db.BaseDao;
import com.bk.sdk.common.http.db.Where;
import com.bk.sdk.common.http.utils.CacheStore;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * AdEntity 的数据库缓存操作
 */
public class AdDBCacheStore implements CacheStore<AdEntity> {
    private Lock mLock = new ReentrantLock();
    private BaseDao<AdEntity> mManager;
    private boolean enable = true;

    public AdDBCacheStore(Context context) {
        mManager = new AdSQLEntityDao(context);
    }

    @Override
    public AdEntity get(String banner_id) { //主键 == banner_id
        try {
            mLock.lock();
            if (enable) {
                // The key must be a decimal integer: "12" queries banner_id = 12. A non-numeric
                // key throws NumberFormatException, and finally still releases the lock.
                Where where = new Where(AdSQLHelper.Columns.COLUMN_NAME_BANNER_ID, Where.Options.EQUAL, Integer.parseInt(banner_id));
                List<AdEntity> list = mManager.getList(where.get(), null, null, null);
                // The unique index on banner_id allows at most one match, so the first row is the
                // whole answer.
                if (list.size() > 0) {
                    return list.get(0);
                }
                return null;
            }
            return null;
        } finally {
            mLock.unlock();
        }
    }

    /** 查看所有缓存*/
    public List<AdEntity> getAll(){
        // Reads every row with no filter, without taking the lock or checking enable.
        List<AdEntity> list = mManager.getList(null, null, null, null);
        return list;
    }

    @Override
    public AdEntity replace(String banner_id, AdEntity adEntity) {
        try {
            mLock.lock();
            if (enable) {
                // The key overrides any banner id already in the entity, so the stored row is the
                // one for that key.
                adEntity.setBanner_id(Integer.parseInt(banner_id));
                mManager.replace(adEntity);
            }
            return adEntity;
        } finally {
            mLock.unlock();
        }
    }

    @Override
    public boolean remove(String banner_id) {
        try {
            mLock.lock();
            if (banner_id != null && enable) {
                Where where = new Where(AdSQLHelper.Columns.COLUMN_NAME_BANNER_ID,
                        Where.Options.EQUAL, Integer.parseInt(banner_id));
                return mManager.delete(where.toString());
            }
            return false;
        } finally {
            mLock.unlock();
        }
    }

    @Override
    public boolean clear() {
        try {
            mLock.lock();
            if (enable) {
                return mManager.deleteAll();
            }
            return false;
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 设置缓存可用
     */
    public CacheStore<AdEntity> setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }
}
