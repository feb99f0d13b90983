/*
 * Maps a null string to an empty one and returns any other string unchanged.
 */
package bk.androidreader.domain.utils;

public class NullUtil {
    /**
     * 判断字符串null=""
     */
    public static String getString(String text){
        if(text == null)
            return "";
        return text;
    }
}
