package com.bk.sdk.common.permission;

/**
 * Answer to a permission rationale: go on with the request or drop it.
 */
public interface Rationale {

    void cancel();

    void resume();
}
