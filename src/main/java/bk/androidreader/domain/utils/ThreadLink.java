/*
 * Turns [link="url"]text[/link] markup in a title into clickable text: the tags are removed and
 * the visible link text is covered with a TouchableSpan that opens the quoted URL. The builder
 * overload finds tag matches with a regex supplied by the caller, strips every tag from the source
 * and turns the inner text of each match into a literal regex. The Pattern overload then spans
 * each occurrence of that text that starts at or after shift.
 */
package bk.androidreader.domain.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import bk.androidreader.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ThreadLink {

    //用于帖子标题连接处理
    public static SpannableString parse(Context context, String text, String str, int shift) {
        return parse(context, new SpannableStringBuilder(text), str, shift);
    }

    /**
     * Removes opening tags, along with a " /" that directly follows one, and replaces each closing
     * tag with a space; the context argument is not used.
     */
    public static String removeTagURL(Context context, String string) {
        return string.replaceAll("\\[link=.*?]( /){0,1}", "")
                .replaceAll("\\[/link]{0,1}", " ");
    }

    public static SpannableString parse(Context context, SpannableStringBuilder text, String str, int shift) {
        String source = text.toString();
        String url = null;
        SpannableString spannableString = null;
        String linkRegex = str;

        Pattern patternFirst = Pattern.compile(linkRegex, Pattern.CASE_INSENSITIVE);
        Matcher matcherLinkAll = patternFirst.matcher(source);

        // Matches that start before shift are skipped, so text before that offset gets no link.
        while (matcherLinkAll.find()) {
            String tLink = matcherLinkAll.group();
            int start = matcherLinkAll.start();
            if (start < shift) {
                continue;
            }

            //去除帖子中用于打开[link][/link]标签中的页面的标签
            source = source.replaceAll("\\[link=.*?]( /){0,1}", "").replaceAll("\\[/link]{0,1}", " ");
            Pattern patternCustomUrl = Pattern.compile("\".*?\"", Pattern.CASE_INSENSITIVE);
            Matcher matcherCustomUrl = patternCustomUrl.matcher(tLink);
            url = "";
            // If the tag holds several quoted strings, the last one becomes the URL; if it holds
            // none, the URL stays empty.
            while (matcherCustomUrl.find()) {
                String tUrl = matcherCustomUrl.group();
                int start2 = matcherCustomUrl.start();
                if (start2 < 0) {
                    continue;
                }
                tUrl = tUrl.replaceAll("\"", "");
                url = tUrl;
            }

            tLink = tLink.replaceFirst("\\[link=.*?]( /){0,1}", "");
            tLink = tLink.replaceFirst("\\[/link]( /){0,1}", " ");
            //处理一些特殊字符的正则表达式(便于作为正则使用)
            tLink = tLink.replaceAll("\\\\", "\\\\\\\\");
            tLink = tLink.replaceAll("\\]", "\\\\]");
            tLink = tLink.replaceAll("\\[", "\\\\[");
            tLink = tLink.replaceAll("[?]", "[\\?]");
            tLink = tLink.replaceAll("[*]", "[\\*]");
            tLink = tLink.replaceAll("[/]", "[\\/]");
            tLink = tLink.replaceAll("[(]", "[\\(]");
            tLink = tLink.replaceAll("[)]", "[\\)]");
            tLink = tLink.replaceAll("[:]", "[\\:]");
            tLink = tLink.replaceAll("[&]", "[\\&]");
            tLink = tLink.replaceAll("\\^", "\\\\^");
            tLink = tLink.replaceAll("\\+", "\\\\+");
            tLink = tLink.replaceAll("\\{", "\\\\{");
            tLink = tLink.replaceAll("\\}", "\\\\}");
            tLink = tLink.replaceAll("\\|", "\\\\|");
            tLink = tLink.replaceAll("\\.", "\\\\.");

            // The first link is spanned on a new SpannableString of the stripped source, and later
            // links add spans to that same object, so all links end up in one result.
            if (spannableString == null) {
                try {
                    spannableString = parse(context, new SpannableString(source), Pattern.compile(tLink), url, shift);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    spannableString = parse(context, spannableString, Pattern.compile(tLink), url, shift);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // If no match starts at or after shift, source was never stripped, so the original text is
        // returned without spans.
        String text1 = text.toString();
        if (source != null) {
            text1 = source;
        }
        if (spannableString == null) {
            return new SpannableString(text1);
        }
        return spannableString;
    }

    public static SpannableString parse(Context context, SpannableString text, Pattern pattern, String url, int shift) {
        Matcher matcherAll = pattern.matcher(text);
        while (matcherAll.find()) {
            String tLink2 = matcherAll.group();
            int start2 = matcherAll.start();
            if (start2 < shift) {
                continue;
            }
            int end2 = start2 + tLink2.length();

            // Every occurrence of the link text gets a span with this URL, so identical text
            // elsewhere in the title becomes a link too.
            text.setSpan(new TouchableSpan(context, context.getResources().getColor(R.color.link_color), context.getResources().getColor(R.color.link_color),
                    context.getResources().getColor(R.color.inc_style), url), start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
