package com.bk.sdk.common.http.db;

/**
 * A row kept through a BaseDao; the id is the row's primary key.
 */
public interface BasicEntity {

    long getId();
}
