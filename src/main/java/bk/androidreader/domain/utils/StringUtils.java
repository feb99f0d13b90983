package bk.androidreader.domain.utils;

/**
 * String cutting for display.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * Cuts the text so that its width in bytes is at most maxBytes, counting each char below 128
     * as 1 byte and any other char as 2. Example: "abcdef" with 4 gives "abcd", and three CJK
     * chars with 5 give the first two. A surrogate pair is never split. Null gives "".
     */
    public static String getLimitBiteString(String text, int maxBytes) {
        if (text == null) {
            return "";
        }
        int bytes = 0;
        int end = 0;
        while (end < text.length()) {
            int codePoint = text.codePointAt(end);
            int width = codePoint < 128 ? 1 : 2;
            if (bytes + width > maxBytes) {
                break;
            }
            bytes += width;
            end += Character.charCount(codePoint);
        }
        return text.substring(0, end);
    }
}
