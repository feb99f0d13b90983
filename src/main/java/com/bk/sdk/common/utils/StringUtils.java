package com.bk.sdk.common.utils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * String checks and measures.
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private static final Pattern URL = Pattern.compile(
            "^(https?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;()*'$\\[\\]]*[-A-Za-z0-9+&@#/%=~_|)]$",
            Pattern.CASE_INSENSITIVE);

    private StringUtils() {
    }

    /**
     * Weighted length used by the text counters and send limits: each char below 128 counts 1,
     * anything else counts 3 (as ThreadReplyActivity counts). Example: "ab" plus two CJK chars
     * gives 2 + 6 = 8.
     */
    public static long calculateLength(String text) {
        long len = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < 128) {
                len += 1;
            } else {
                len += 3;
            }
        }
        return len;
    }

    /**
     * Formats the value with the given format and puts a "0" before a leading decimal point, so
     * with ".00" 80f gives "80.00" and 0.5f gives "0.50".
     */
    public static String getFloatToString(float value, DecimalFormat format) {
        String text = format.format(value);
        if (text.startsWith(".")) {
            text = "0" + text;
        } else if (text.startsWith("-.")) {
            text = "-0" + text.substring(1);
        }
        return text;
    }

    /**
     * Whether the text is an e-mail address such as "name@host.com".
     */
    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /**
     * Whether the text is an http or https URL with no spaces, such as "https://host/a?b=1".
     */
    public static boolean isUrl(String text) {
        return text != null && URL.matcher(text).matches();
    }
}
