package com.bk.sdk.common.http.utils;

/**
 * A keyed cache of values.
 */
public interface CacheStore<T> {

    /**
     * @return the value kept under the key, or null
     */
    T get(String key);

    /**
     * Keeps the value under the key, replacing any earlier one, and returns it.
     */
    T replace(String key, T value);

    /**
     * @return true when a value was removed
     */
    boolean remove(String key);

    /**
     * @return true when the cache was emptied
     */
    boolean clear();
}
