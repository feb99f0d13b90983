package com.bk.sdk.common.http.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.List;

/**
 * Table access over a BasicSQLHelper: the subclass names the table, turns query rows into
 * entities and writes entities; this class builds the queries and deletes rows.
 */
public abstract class BaseDao<T extends BasicEntity> {

    private BasicSQLHelper mHelper;

    public BaseDao(BasicSQLHelper helper) {
        this.mHelper = helper;
    }

    protected abstract String getTableName();

    /**
     * Runs the given SELECT statement and reads every row into an entity.
     */
    protected abstract List<T> getList(String sql);

    /**
     * Inserts the entity, or replaces the row that clashes with it on a unique column.
     *
     * @return the new row id, or -1 on failure
     */
    public abstract long replace(T entity);

    /**
     * Rows of the table; each argument may be null to leave that part out.
     *
     * @param where   condition without the WHERE keyword
     * @param groupBy columns without the GROUP BY keywords
     * @param orderBy columns without the ORDER BY keywords
     * @param limit   row count without the LIMIT keyword
     */
    public List<T> getList(String where, String groupBy, String orderBy, String limit) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(getTableName());
        if (!TextUtils.isEmpty(where)) {
            sql.append(" WHERE ").append(where);
        }
        if (!TextUtils.isEmpty(groupBy)) {
            sql.append(" GROUP BY ").append(groupBy);
        }
        if (!TextUtils.isEmpty(orderBy)) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (!TextUtils.isEmpty(limit)) {
            sql.append(" LIMIT ").append(limit);
        }
        return getList(sql.toString());
    }

    /**
     * Deletes the rows matching the condition (without the WHERE keyword).
     *
     * @return true when at least one row was deleted
     */
    public boolean delete(String where) {
        SQLiteDatabase db = getWriter();
        try {
            return db.delete(getTableName(), where, null) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeWriter(db);
        }
    }

    /**
     * Empties the table.
     *
     * @return false only when the delete failed
     */
    public boolean deleteAll() {
        SQLiteDatabase db = getWriter();
        try {
            db.delete(getTableName(), null, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeWriter(db);
        }
    }

    protected SQLiteDatabase getReader() {
        return mHelper.getReadableDatabase();
    }

    protected SQLiteDatabase getWriter() {
        return mHelper.getWritableDatabase();
    }

    /**
     * The helper keeps one shared connection, so only the cursor is closed here.
     */
    protected void closeReader(SQLiteDatabase db, Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    protected void closeWriter(SQLiteDatabase db) {
    }
}
