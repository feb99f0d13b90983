/*
 * Helpers that turn forum text into styled Android spans: stripping tag blocks and colon codes
 * from quotes, marking regex matches in red, placing drawable icons over placeholder characters
 * and drawing a score as a row of icons. They also convert between streams and strings and give
 * the current time as text. The icon methods share one approach: each icon needs its own
 * placeholder character in the text for an ImageSpan to cover.
 */
package bk.androidreader.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import bk.androidreader.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串操作类
 */
public class StringUtils {
	
	public static SpannableStringBuilder ignoreUBB2Other(Context context,
			String html, String replace) {
		// Greedy match from the first lowercase opening tag such as [quote] to the last closing
		// tag, so every tagged block in between collapses into a single replacement.
		Pattern p = Pattern
				.compile("\\[[a-z][^\\]]*\\][\\S\\s]*\\[\\/[a-z]+\\]");
		// Colon-wrapped tokens with no whitespace inside, e.g. ":smile:", are replaced too; with
		// replace "" the text "[quote]hi[/quote] ok :smile:" becomes " ok " and then "ok" after
		// the trim below.
		Pattern p2 = Pattern.compile(":\\S*:");
		Matcher m = p.matcher(html);
		if (m.find()) {
			html = m.replaceAll(replace);
		}

		m = p2.matcher(html);
		if (m.find()) {
			html = m.replaceAll(replace);
		}

		html = html.trim();
		// An empty result shows as "..." so the two quote icons still wrap visible text.
		return addFirstEnd(R.drawable.icon_quote_m_s,
				R.drawable.icon_quote_m_e,
				org.apache.commons.lang.StringUtils.isEmpty(html) ? "..."
						: html, context);
	}

	public static SpannableStringBuilder parse(String html, String mat,
			Context context) {
		// HTML is reduced to plain text first, so the regex offsets below index the displayed
		// characters.
		String strBuffer = Html.fromHtml(html).toString();
		SpannableStringBuilder style = new SpannableStringBuilder(strBuffer);
		// mat is compiled as a regular expression, so literal search text containing characters
		// like "." or "(" must be escaped by the caller.
		Pattern p2 = Pattern.compile(mat);
		Matcher m2 = p2.matcher(style);
		while (m2.find()) {
			ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
			style.setSpan(span, m2.start(), m2.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		}
		return style;
	}

	public static SpannableStringBuilder addAtFirst(int icon_atid,
			String source, Context context) {
		// The "^" is only a placeholder at index 0 for the icon to draw over.
		source = "^" + Html.fromHtml(source).toString();
		SpannableStringBuilder style = new SpannableStringBuilder(source);
		Drawable dra = null;
		ImageSpan span = null;
		if (icon_atid != 0) {
			dra = context.getResources().getDrawable(icon_atid);
		}
		if (dra != null) {
			// ImageSpan sizes itself from the drawable's bounds, so they are set to the intrinsic
			// size first.
			dra.setBounds(0, 0, dra.getIntrinsicWidth(),
					dra.getIntrinsicHeight());
			span = new ImageSpan(dra);
		}
		style.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return style;
	}

	public static SpannableStringBuilder addAtEnd(int icon_atid, String source,
			Context context) {
		source = Html.fromHtml(source).toString() + "^";
		SpannableStringBuilder style = new SpannableStringBuilder(source);
		Drawable dra = null;
		ImageSpan span = null;
		if (icon_atid != 0) {
			dra = context.getResources().getDrawable(icon_atid);
		}
		if (dra != null) {
			dra.setBounds(0, 0, dra.getIntrinsicWidth(),
					dra.getIntrinsicHeight());
			span = new ImageSpan(dra);
		}
		// source and style have the same length here, so end - 1 is the trailing "^".
		int end = source.length();
		style.setSpan(span, end - 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return style;
	}

	public static SpannableStringBuilder addFirstEnd(int icon_firstid,
			int icon_endid, String source, Context context) {
		source = "^" + Html.fromHtml(source).toString() + "^";
		SpannableStringBuilder style = new SpannableStringBuilder(source);
		Drawable dra = null;
		ImageSpan span = null;

		if (icon_firstid != 0) {
			dra = context.getResources().getDrawable(icon_firstid);
		}
		if (dra != null) {
			dra.setBounds(0, 0, dra.getIntrinsicWidth(),
					dra.getIntrinsicHeight());
			span = new ImageSpan(dra);
		}
		style.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		// Both are cleared so that an end id of 0 does not reuse the first icon's drawable or
		// span.
		dra = null;
		span = null;
		if (icon_endid != 0) {
			dra = context.getResources().getDrawable(icon_endid);
		}
		if (dra != null) {
			dra.setBounds(0, 0, dra.getIntrinsicWidth(),
					dra.getIntrinsicHeight());
			span = new ImageSpan(dra);
		}
		style.setSpan(span, style.length() - 1, style.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return style;
	}

	public static SpannableStringBuilder convertScore(Context mContext,
			int score, int total) {
		SpannableStringBuilder spann = new SpannableStringBuilder();
		Drawable s = mContext.getResources().getDrawable(
				R.drawable.icon_score_selected);
		s.setBounds(0, 0, s.getIntrinsicWidth(), s.getIntrinsicHeight());
		Drawable n = mContext.getResources().getDrawable(
				R.drawable.icon_score_normal);
		n.setBounds(0, 0, n.getIntrinsicWidth(), n.getIntrinsicHeight());
		ImageSpan span = null;
		// One placeholder character per slot, e.g. score 3 and total 5 give "sssnn"; a score above
		// total marks every slot selected, and total 0 gives an empty result.
		for (int i = 1; i <= total; i++) {
			if (i <= score) {
				spann.append("s");
			} else {
				spann.append("n");
			}
		}
		// Each slot gets its own ImageSpan, but all selected slots share the drawable s, and all
		// other slots share n.
		for (int j = 0; j < total; j++) {
			if (j < score) {
				span = new ImageSpan(s);
				spann.setSpan(span, j, j + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			} else {
				span = new ImageSpan(n);
				spann.setSpan(span, j, j + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}
		return spann;
	}

	/**
	 * 解析输入流(inputStream)内容为String。请注意使用完毕后流所占资源的回收释放。
	 */
	public static String parse(InputStream inputStream) throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		StringBuilder strBuilder = new StringBuilder();
		String line = "";
		while ((line = bufferedReader.readLine()) != null) {
			// Lines are read with the platform charset, and their bytes are then decoded as UTF-8;
			// every line, the last one included, ends with '\n' whatever terminator the input
			// used.
			strBuilder.append(new String(line.getBytes(), "UTF-8")).append('\n');
		}
		return strBuilder.toString();
	}

	/**
	 * 解析字符串为输入流
	 * 
	 * @param str
	 *            待解析字符串
	 */
	public static InputStream parse(String str) {

		// Bytes come from the platform default charset.
		return new ByteArrayInputStream(str.getBytes());
	}

	
	/**
	 * @return 当前时间的长整型值字符串
	 */
	public static String getTimeString() {
		
		// Milliseconds since the epoch, written as a decimal string.
		return new  StringBuilder(String.valueOf(Calendar.getInstance().getTimeInMillis())).toString();
	}

	
	
}
