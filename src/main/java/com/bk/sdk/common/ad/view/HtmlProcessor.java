/*
 * Wraps an HTML fragment into a full document and injects a fixed viewport meta tag and style
 * block into every head tag. The html, head and body checks run on the original input. Missing
 * tags are then added in that order to one StringBuffer, so each later step finds the tags the
 * earlier ones inserted. For example, "<p>hi</p>" gains html tags, then an empty head, then a body
 * around the paragraph. Finally the head gets the meta and style lines.
 */
package com.bk.sdk.common.ad.view;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlProcessor {

	public static String processRawHtml(String html) {
        StringBuffer buffer = new StringBuffer(html);

        String lineSep = System.getProperty("line.separator");
        // The tag checks ignore case, like the regexes below.
        boolean hasHtmlMarkup = Pattern.compile("<html", Pattern.CASE_INSENSITIVE).matcher(html).find();
        boolean hasHeadMarkup = Pattern.compile("<head\\b", Pattern.CASE_INSENSITIVE).matcher(html).find();
        boolean hasBodyMarkup = Pattern.compile("<body", Pattern.CASE_INSENSITIVE).matcher(html).find();

        if (!hasHtmlMarkup)
        {
            buffer.insert(0, "<html>");
            buffer.append("</html>");
        }
        if (!hasHeadMarkup)
        {
            // Matcher.find(int) resets the matcher first, so each search sees the buffer as it
            // stands after earlier inserts. Resuming at the old end starts inside the inserted
            // text, which holds no further html tag.
            Pattern pattern = Pattern.compile("<html[^>]*>", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(buffer);
            int search_idx = 0;
            while (matcher.find(search_idx))
            {
                buffer.insert(matcher.end(), lineSep+"<head>"+lineSep+"</head>");
                search_idx = matcher.end();
            }
        }
        if (!hasBodyMarkup)
        {
            // An opening body tag goes after each closing head tag, which the step above added if
            // the input had no head.
            Pattern pattern = Pattern.compile("</head>", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(buffer);
            int search_idx = 0;
            while (matcher.find(search_idx))
            {
                buffer.insert(matcher.end(), lineSep + "<body>" + lineSep);
                search_idx = matcher.end();
            }

            pattern = Pattern.compile("</html>", Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(buffer);
            search_idx = 0;
            while (matcher.find(search_idx))
            {
                String closeBody = lineSep + "</body>" + lineSep;
                buffer.insert(matcher.start(), closeBody);
                // the insertion shifts the matched tag, so skip past it
                search_idx = matcher.end() + closeBody.length();
            }
        }
        // Zeroes body margins and turns off touch callouts, text selection and text size
        // adjustment for all elements except inputs.
        String ua_inject = "<style>"+lineSep+"body {"+" margin:0; padding:0;}"+lineSep
                +"*:not(input) {"+" -webkit-touch-callout:none; -webkit-user-select:none; -webkit-text-size-adjust:none; }"
                +lineSep+"</style>";

        Pattern pattern = Pattern.compile("<head\\b[^>]*>", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(buffer);
        int search_idx = 0;
        while (matcher.find(search_idx))
        {
            // The word boundary after "<head" keeps "<header"-style tags from matching.
            buffer.insert (matcher.end(), lineSep + "<meta name='viewport' content='width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no' />" + lineSep + ua_inject);
            search_idx = matcher.end();
        }

        return buffer.toString();
    }
}
