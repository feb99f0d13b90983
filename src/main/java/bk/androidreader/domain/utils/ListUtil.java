package bk.androidreader.domain.utils;

import java.util.List;

/**
 * List checks.
 */
public class ListUtil {

    private ListUtil() {
    }

    /**
     * Whether the list is null or has no elements.
     */
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
