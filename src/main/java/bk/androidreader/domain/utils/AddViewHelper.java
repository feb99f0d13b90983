/*
 * Turns the raw text of a quoted post into views. addQuoteText splits the message on [img] and
 * [quote] tags into BKPostsDetail items. parseData and the two buildData overloads call each other
 * and append to the shared static postsItems list, and only the plain-text items are then rendered
 * with link and smiley spans. addQuoteImage lays image urls out as rows of square thumbnails that
 * open PhotosGalleryActivity, and addEditText adds a grey text line. The lists and the tag map are
 * static, so each addQuoteText call clears them first and its parse result lasts only until the
 * next call.
 */
package bk.androidreader.domain.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKPostsDetail;
import bk.androidreader.domain.face.BKFaceUtils;
import bk.androidreader.domain.face.gif.AnimatedImageSpan;
import bk.androidreader.ui.activity.album.PhotosGalleryActivity;

import com.bk.sdk.common.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

public class AddViewHelper {

	/**
	 * Parse output: the parsing methods below append here, and addQuoteText reads it back.
	 */
	private static ArrayList<BKPostsDetail> postsItems = new ArrayList<BKPostsDetail>();
	/**
	 * addQuoteText points this at the same list object as postsItems, so after the first call it
	 * is an alias, not a copy.
	 */
	private static ArrayList<BKPostsDetail> postsCacheItems = new ArrayList<BKPostsDetail>();
	/**
	 * Passed to BKFaceUtils.parseGif for every text view built in addQuoteText, so all those gif
	 * spans share one lock.
	 */
	private static Lock lock = new ReentrantLock(); // 锁对象

	/**
	 * Item type codes stored in BKPostsDetail. A type of -1 passed to parseData falls through to
	 * the text case.
	 */
	private static final int textKey = 0;
	private static final int imgKey = 1;
	private static final int quoteKey = 2;

	/**
	 * Maps each tag type to its opening and closing tag. The static block fills both keys, and
	 * parseData needs both before it classifies anything.
	 */
	private static HashMap<Integer, String[]> map = new HashMap<Integer, String[]>();// 匹配字符

	static {
		String[] imgPar = { "[img]", "[/img]" };
		String[] quotePar = { "[quote]", "[/quote]" };
		map.put(imgKey, imgPar);
		map.put(quoteKey, quotePar);
	}

	/**
	 * Adds nothing for null or empty text. Text size and bottom padding come from dimension
	 * resources, applied in pixels.
	 */
	public static void addEditText(Context context, ViewGroup parent, String text) {
		if (!TextUtils.isEmpty(text)) {
			TextView tv = new TextView(context);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.x30));
			tv.setTextColor(Color.parseColor("#888888"));
			tv.setText(text);
			tv.setPadding(0, 0, 0, (int) context.getResources().getDimension(R.dimen.x5));
			parent.addView(tv);
		}
	}

	public static void addQuoteImage(final Activity context, LinearLayout parent, final List<String> imgUrls) {
		if (!ListUtil.isListEmpty(imgUrls)) {
			int width = DensityUtils.getScreenWidth();
			int margin = (int) context.getResources().getDimension(R.dimen.x20);
			// Reserves six margins across the screen for five squares. A 1080 px screen with a 20
			// px margin gives (1080 - 120) / 5 = 192 px per side.
			int imgWidth = (width - margin * (5 + 1)) / 5;
			// One row per five urls, with a partly filled last row when the count isn't a multiple of five.
			int layoutCount = (imgUrls.size() + 4) / 5;
			int flag = 5;
			for (int i = 0; i < layoutCount; i++) {
				LinearLayout imgs = new LinearLayout(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.topMargin = margin;
				imgs.setOrientation(LinearLayout.HORIZONTAL);
				imgs.setLayoutParams(params);
				// Row i takes urls from i*5 up to, but not including, (i+1)*5 or the list end.
				// Seven urls give indexes 0-4 in row 0 and 5-6 in row 1.
				for (int j = i * flag; j < imgUrls.size() && j < (i + 1) * flag; j++) {
					// Copied into a final local so each click listener keeps its own index.
					final int position = j;
					ImageView iv = new ImageView(context);
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(imgWidth, imgWidth);
					param.rightMargin = margin;
					iv.setLayoutParams(param);
					iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
					Glide.with(context).load(imgUrls.get(j)).apply(RequestOptions.centerInsideTransform().placeholder(R.drawable.iv_preview_min)).into(iv);

					iv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context, PhotosGalleryActivity.class);
							intent.putExtra("position", position);
							// The list is cast to Serializable for the extra, so callers must pass
							// a Serializable List such as ArrayList, or the tap throws
							// ClassCastException.
							intent.putExtra("imgUrl", (Serializable) imgUrls);
							context.startActivity(intent);
						}
					});
					imgs.addView(iv);
				}
				// A tap on the row outside any thumbnail only hides the soft keyboard.
				imgs.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						KeyboardUtils.hideSoftInput(context);
					}
				});
				parent.addView(imgs);
			}


		}
	}


	/**
	 * Parses msg from scratch into postsItems and adds one text view to quoteContent for each
	 * non-blank plain-text item. Image and quote items are parsed but not shown here.
	 */
	public static void addQuoteText(Context context, String msg, LinearLayout quoteContent) {
		postsItems.clear();
		postsCacheItems.clear();
		ArrayList<BKPostsDetail> items = new ArrayList<BKPostsDetail>();
		// Type -1 means parts of the message outside any tag end up as text items.
		parseData(msg, map, -1);
		postsCacheItems = postsItems;
		items.addAll(postsCacheItems);
		for (BKPostsDetail item : postsCacheItems) {
			if (item.getType() != 0)
				continue;
			String message = item.getMsg().trim();
			if ("".equals(message))
				continue;
			View contentview = View.inflate(context, R.layout.item_thread_content_text, null);
			TextView content = (TextView) contentview.findViewById(R.id.content_text);
			content.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.x30));
			content.setTextColor(context.getResources().getColor(R.color.color_404040));
			// Together these two replacements leave every [/smiley] followed by exactly one space:
			// both "[/smiley] a" and "[/smiley]a" become "[/smiley] a".
			message = message.replaceAll("\\[/smiley] ", "[/smiley]");
			message = message.replaceAll("\\[/smiley]", "[/smiley] ");
			// Link markup is turned into spans first, smileys second and plain web urls last. Each
			// step works on the spannable the previous one returned.
			SpannableString oSpannableStringLink = ThreadLink.parse(context, message, "\\[link={0,1}.*?( /){0,1}]{0,1}.*?( /){0,1}\\[/link]{0,1}", 0);

			ArrayList<WeakReference<AnimatedImageSpan>> gifs = new ArrayList<WeakReference<AnimatedImageSpan>>();
			// Smiley spans are sized from the x46 dimension, and animated ones are collected into
			// gifs.
			SpannableString spannableString = BKFaceUtils.parseGif(context, oSpannableStringLink,
					Pattern.compile("\\[smiley]{0,1}.*?( /){0,1}\\[/smiley]", Pattern.CASE_INSENSITIVE), content, gifs, lock,
					(int) context.getResources().getDimension(R.dimen.x46));

			Linkify.addLinks(spannableString, Linkify.WEB_URLS);

			content.setMovementMethod(new EKLinkMovementMethod());
			// 添加点击事件
			URLSpan[] urlSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
			// Every URLSpan added by Linkify is removed. Only those whose url passes isUrl are
			// first replaced by a TouchableSpan over the same range with the link colours, so the
			// rest end up as plain text.
			for (URLSpan urlSpan : urlSpans) {
				if (com.bk.sdk.common.utils.StringUtils.isUrl(urlSpan.getURL())) {
					TouchableSpan clickSpan = new TouchableSpan(context, context.getResources().getColor(R.color.link_color),
							context.getResources().getColor(R.color.link_color), context.getResources().getColor(R.color.inc_style), urlSpan.getURL());
					int start = spannableString.getSpanStart(urlSpan);
					int end = spannableString.getSpanEnd(urlSpan);
					spannableString.setSpan(clickSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				spannableString.removeSpan(urlSpan);
			}
			content.setText(spannableString);
			content.setEnabled(false);
			quoteContent.addView(contentview);
		}

	}

	/**
	 * Splits message on the left/right pair and sends each piece back through parseData. Text
	 * before the first opening tag and after each closing tag goes as untyped (-1), and the inside
	 * of each pair goes as type. parseData may call back here, so mixed tags are split by
	 * recursion.
	 */
	private static void buildData(String message, int type, String left, String right) {
		int start = -1;
		int end = -1;
		int lastStart = -1;
		int lastEnd = -1;
		int index = 0;
		// Each search starts one past the previous opening tag, so successive tags are found in
		// order.
		while ((start = message.indexOf(left, lastStart + 1)) > -1) {
			if (index == 0) {
				parseData(message.substring(0, start), map, -1);
			}
			lastStart = start;
			// If no closing tag follows, the scan stops.
			end = message.indexOf(right, lastEnd + 1);
			if (end < 0) {
				break;
			}
			// The inner text runs from just after the opening tag to the closing tag, which was
			// searched from one past the previous closing tag, not from the current opening tag.
			parseData(message.substring(lastStart + left.length(), end), map, type);
			lastEnd = end;
			// Text after this closing tag is parsed up to the next opening tag when that tag lies
			// beyond it. Otherwise the rest of the message is parsed, unless it is blank.
			if (message.indexOf(left, lastStart + 1) >= 0 && message.indexOf(left, lastStart + 1) >= lastEnd + right.length()) {
				parseData(message.substring(lastEnd + right.length(), message.indexOf(left, lastStart + 1)), map, -1);
			} else {
				String lastMsg = message.substring(lastEnd + right.length(), message.length());
				if (!"".equals(lastMsg.trim())) {
					parseData(lastMsg, map, -1);
				}
			}
			index++;
		}
	}

	/**
	 * Classifies message under type. Both tag pairs are first scanned by the five-argument
	 * buildData, which appends items straight to postsItems. A message with neither tag is added
	 * whole: as an image through parseHttpImg, as a quote, or as text for any other type such as
	 * -1. A message holding both kinds of tag discards postsItems and is re-split on whichever tag
	 * comes first, and the four-argument buildData recurses back here.
	 */
	private static void parseData(String message, HashMap<Integer, String[]> map, int type) {
		String imgLeft = null;
		String imgRight = null;
		String quoteLeft = null;
		String quoteRight = null;
		for (Map.Entry<Integer, String[]> entry : map.entrySet()) {
			if (imgKey == entry.getKey()) {
				String[] items = entry.getValue();
				imgLeft = items[0];
				imgRight = items[1];
				buildData(message, imgKey, imgLeft, imgRight, 0);
			}
			if (quoteKey == entry.getKey()) {
				String[] items = entry.getValue();
				quoteLeft = items[0];
				quoteRight = items[1];
				buildData(message, quoteKey, quoteLeft, quoteRight, 0);
			}
		}
		// With the static map both keys exist, so these guards return early only for a map missing
		// a tag pair.
		if (imgLeft == null) {
			return;
		}
		if (quoteLeft == null) {
			return;
		}
		if (!(message.contains(imgLeft) || message.contains(quoteLeft))) {
			if (imgKey == type) {
				parseHttpImg(message);
			} else if (quoteKey == type) {
				postsItems.add(new BKPostsDetail(quoteKey, message));
			} else {
				postsItems.add(new BKPostsDetail(textKey, message));
			}
		}

		if (message.contains(imgLeft) && message.contains(quoteLeft)) {
			postsItems.clear();
			// Example: in "x[quote]q[/quote][img]u[/img]" the quote starts first, so the split is
			// on quotes. The trailing "[img]u[/img]" is then parsed as untyped text in the
			// recursive call, where the image scan picks it up.
			if (message.indexOf(imgLeft) > message.indexOf(quoteLeft)) {
				buildData(message, quoteKey, quoteLeft, quoteRight);
			} else {
				buildData(message, imgKey, imgLeft, imgRight);
			}
		}
	}

	/**
	 * Builds one image item. Without [imglink], the whole message is the item's text. With it, the
	 * text between [imglink] and [/imglink] becomes the link, and the trimmed text before it
	 * becomes the message. That message is replaced by the trimmed text after the closing tag when
	 * that text is not blank. Example: "p[imglink]q[/imglink]" gives message "p" and link "q".
	 */
	private static void parseHttpImg(String message) {
		int startLink = message.indexOf("[imglink]", 0);
		if (startLink >= 0) {
			BKPostsDetail detail = new BKPostsDetail(imgKey);
			String content = message.substring(0, startLink);
			if (!"".equals(content.trim())) {
				detail.setMsg(content.trim());
			}
			startLink = startLink + "[imglink]".length();
			int endLink = message.indexOf("[/imglink]", 0);
			if (endLink > startLink) {
				detail.setLink(message.substring(startLink, endLink));
			}
			endLink = endLink + "[/imglink]".length();
			// When another [imglink] follows the closing tag, only the text up to it is used.
			if (message.indexOf("[imglink]", startLink) >= 0 && message.indexOf("[imglink]", startLink) >= endLink) {
				String contents2 = message.substring(endLink, message.indexOf("[imglink]", startLink));
				if (!"".equals(contents2.trim())) {
					detail.setMsg(contents2.trim());
				}
			} else {
				String contents3 = message.substring(endLink, message.length());
				if (!"".equals(contents3.trim())) {
					detail.setMsg(contents3.trim());
				}
			}
			postsItems.add(detail);
		} else {
			postsItems.add(new BKPostsDetail(imgKey, message));
		}
	}

	/**
	 * 
	 * @param message
	 *            消息内容
	 * @param type
	 *            类型 0是文本，1是图片，2是引用
	 * @param left
	 *            左边特殊字符
	 * @param right
	 *            右边特殊字符
	 * @param index
	 *            为0时先收集第一个左边特殊字符前的文本
	 */
	public static void buildData(String message, int type, String left, String right, int index) {
		// Unlike the four-argument overload, this one adds items straight to postsItems without
		// going back to parseData. Surrounding text goes in as type 0, and each inner part as
		// type, or through parseHttpImg for images. Example: "a[img]u[/img]b" gives text "a",
		// image "u" and text "b".
		int start = -1;
		int end = -1;
		int contentStart = 0;
		int contentEnd = 0;
		// The next opening tag is searched from just past the previous opening tag's text.
		while ((start = message.indexOf(left, contentStart)) > -1) {
			if (index == 0) {
				String content = message.substring(0, start);
				if (!"".equals(content.trim())) {
					postsItems.add(new BKPostsDetail(0, content));
				}
			}
			contentStart = start + left.length();
			// The closing tag is searched from the end of the previous closing tag. An inner part
			// is added only when that tag starts after the opening tag ends.
			end = message.indexOf(right, contentEnd);
			Log.e(left + " == " + right, contentStart + " --- " + end);
			if (end > contentStart) {
				String content = message.substring(contentStart, end);
				if (imgKey == type) {
					parseHttpImg(content);
				} else {
					postsItems.add(new BKPostsDetail(type, content));
				}
			}
			contentEnd = end + right.length();
			// Text between this closing tag and a later opening tag is added as text. With no such
			// tag, everything after the closing tag is added. Blank text is dropped either way.
			if (message.indexOf(left, contentStart) >= 0 && message.indexOf(left, contentStart) >= contentEnd) {
				String contents = message.substring(contentEnd, message.indexOf(left, contentStart));
				if (!"".equals(contents.trim())) {
					postsItems.add(new BKPostsDetail(0, contents));
				}
			} else {
				String contents = message.substring(contentEnd, message.length());
				if (!"".equals(contents.trim())) {
					postsItems.add(new BKPostsDetail(0, contents));
				}
			}
			index++;
		}
	}

}
