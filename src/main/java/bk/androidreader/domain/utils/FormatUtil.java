package bk.androidreader.domain.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtil {
    public static String ascii2Native(String unicodeStr){
        String[] ascii = unicodeStr.split("\\\\u");
        StringBuffer sb = new StringBuffer();
        sb.append(ascii[0]);
        try {
            for (int i = 1; i < ascii.length; i++) {
                String s = ascii[i];
                sb.append((char) Integer.parseInt(s.substring(0, 4), 16));
                if (s.length() > 4) {
                    sb.append(s.substring(4, s.length()));
                }
            }
        } catch (NumberFormatException nfe) {
            return unicodeStr;
        }
        return sb.toString();
    }

    public static SpannableString addTopIcon(Context context, int iconRes) {
        VerticalImageSpan verticalImageSpan = new VerticalImageSpan(context, iconRes);
        SpannableString spannableString = new SpannableString("icon");
        // The span covers all four placeholder characters, so only the icon shows.
        spannableString.setSpan(verticalImageSpan, 0, 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static List<String> parseImgUrl(String str) {
        if (!TextUtils.isEmpty(str)) {
            // The reluctant match yields one entry per [img]…[/img] pair. Because . does not match
            // newlines, tags split across lines are skipped. Empty input gives null, and input
            // with no tags gives an empty list.
            String regex = "\\[img].+?\\[/img]";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(str);
            List<String> lstImg = new ArrayList<>();
            while (matcher.find()) {
                String str2 = matcher.group();
                if (!TextUtils.isEmpty(str2)) {
                    lstImg.add(str2.replace("[img]", "").replace("[/img]", ""));
                }
            }
            return lstImg;
        }
        return null;
    }

    public static String simplifyNumber(String str) {
        String replaced = "0";
        if (!TextUtils.isEmpty(str)) {
            int view = Integer.parseInt(str);
            // Integer division truncates, so 1500 becomes "1k" and 999 stays "999". Non-numeric
            // input throws NumberFormatException.
            replaced = (view > 999.99) ? (view / 1000) + "k" : str;
        }
        return replaced;
    }
}
