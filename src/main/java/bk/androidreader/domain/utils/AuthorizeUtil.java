/*
 * Builds an authorization string from the current Unix time in seconds. The MD5 hex of that
 * decimal string is reversed and Base64-encoded, then joined by "-" to the Base64 of the time
 * string itself, both encoded with NO_WRAP.
 */
package bk.androidreader.domain.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 *  功能描述: 获取后台需要的认证字符串的帮助类
 */
public class AuthorizeUtil {

    public static String getAuthorizeCode() {
        StringBuilder sb = new StringBuilder();
        String timeStr = String.valueOf(System.currentTimeMillis() / 1000);
        String md5Str = md5(timeStr);
        String md5Str2 = sb.append(md5Str).reverse().toString();

        // The same builder is reused, so it is emptied before the final concatenation.
        sb.setLength(0);
        String md5Str3 = Base64.encodeToString(md5Str2.getBytes(), Base64.NO_WRAP);
        String timeStr2 = Base64.encodeToString(timeStr.getBytes(), Base64.NO_WRAP);

        return sb.append(md5Str3).append("-").append(timeStr2).toString();
    }

    /**
     * Returns lowercase hex with two digits per byte, 32 characters in all. An empty input or a
     * missing MD5 algorithm yields "".
     */
    private static String md5(String plainText) {
        if (TextUtils.isEmpty(plainText)) {
            return "";
        } else {
            // 生成实现指定摘要算法的 MessageDigest 对象。
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return "";
            }
            // 使用指定的字节数组更新摘要。
            md.update(plainText.getBytes());
            // 通过执行诸如填充之类的最终操作完成哈希计算。
            byte b[] = md.digest();
            // 生成具体的md5密码到buf数组
            int i;
            StringBuilder sb = new StringBuilder();
            for (byte temp : b) {
                i = temp;
                // 将负数转换为正数
                if (i < 0) {
                    // For example, byte -1 becomes 255, giving "ff"; byte 10 gives "a", which is
                    // padded to "0a".
                    i = i + 256;
                }
                // 将其转换为16进制的字符串
                String tempHexStr = Integer.toHexString(i);
                if (tempHexStr.length() == 1) {
                    // 如果是1位的话，补0
                    sb.append("0").append(tempHexStr);
                } else {
                    sb.append(tempHexStr);
                }
            }
            return sb.toString();
        }
    }


}
