/*
 * Replacement for the quick-adapter library's multi-item entity (com.chad.library): that library is
 * not served in the version whose API the app uses. An item of a multi-type list names its own view
 * type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
