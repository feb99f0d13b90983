/*
 * Builds styled text that shows face images inside text. Static images come from addFace, from the
 * two addTopIcon variants (a resource bitmap, or a layout rendered to a bitmap, on the placeholder
 * "icon"), and from the parse and parseCopy family, which looks each smiley tag up in BkFaceRepo
 * and sets a scaled ImageSpan over it. Animated faces come from parseGif, which spans every match
 * with an AnimatedImageSpan and can record weak references to them; ResumeGif later attaches new
 * update listeners to those recorded spans. The GIF listeners share the static isGif flag and the
 * static AnimatedImageSpan.animStatus to switch a TextView between animated and copy-selectable
 * states.
 */
package bk.androidreader.domain.face;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.face.gif.AnimatedCallcack;
import bk.androidreader.domain.face.gif.AnimatedGifDrawable;
import bk.androidreader.domain.face.gif.AnimatedImageSpan;

import com.bk.sdk.common.utils.DensityUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BKFaceUtils {

    //表情图标
    private static ImageSpan imageSpan;

    /**
     * 按图片路径生成表情 SpannableString，图片无法解码时返回 null
     */
    public static SpannableString addFace(Context context, String path, String text) {
        // An empty or null path returns null before any decoding. Callers must handle null, which
        // is also returned when the file does not decode.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            int newHeight = 0;
            int newWidth = 0;
            // Square side derived from screen width W with integer division, as in the editor
            // parser: W=1080 falls in the third branch, giving (1080/320+1)*12*2 = 96; W=1600
            // gives (1600/720+1)*12*3 = 108.
            if (DensityUtils.getScreenW(context) > 1440) {
                newHeight = ((DensityUtils.getScreenW(context) / 720) + 1) * 12 * 3;
                newWidth = ((DensityUtils.getScreenW(context) / 720) + 1) * 12 * 3;
            } else if (DensityUtils.getScreenW(context) <= 1440 && DensityUtils.getScreenW(context) > 1080) {
                newHeight = ((DensityUtils.getScreenW(context) / 640) + 1) * 12 * 3;
                newWidth = ((DensityUtils.getScreenW(context) / 640) + 1) * 12 * 3;
            } else if (DensityUtils.getScreenW(context) <= 1080 && DensityUtils.getScreenW(context) > 720) {
                newHeight = ((DensityUtils.getScreenW(context) / 320) + 1) * 12 * 2;
                newWidth = ((DensityUtils.getScreenW(context) / 320) + 1) * 12 * 2;
            } else {
                newHeight = ((DensityUtils.getScreenW(context) / 160) + 1) * 12 * 1;
                newWidth = ((DensityUtils.getScreenW(context) / 160) + 1) * 12 * 1;
            }
            Bitmap finalFace = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            ImageSpan span = new ImageSpan(context, finalFace);
            SpannableString spanString = new SpannableString(text);
            // The span covers all of text, so the image stands in for every character of it on
            // display.
            spanString.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spanString;
        }
        return null;
    }

    public static SpannableString addTopIcon(Context context, int id) {
        // The resource is used at its decoded size with no scaling, and CusImageSpan centres it on
        // the line.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                id);
        CusImageSpan span = new CusImageSpan(context, bitmap);
        SpannableString spanString = new SpannableString("icon");
        // The end offset 4 matches the length of the placeholder "icon"; changing the placeholder
        // requires changing this offset too.
        spanString.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * 将布局绘制成图片作为图标 Span
     */
    public static SpannableString addTopIcon(Context context, @LayoutRes int layoutId, String text,
                                             @DrawableRes int backgroundId) {
        SpannableString spanString = null;
        // A null context yields an empty SpannableString rather than null. Otherwise context must
        // be an Activity, or the cast below throws ClassCastException.
        if (context != null) {
            View view = ((Activity) context).getLayoutInflater().inflate(layoutId, null);
            // When text is empty, tv_content keeps whatever the inflated layout gives it, and no
            // background is set.
            if (!TextUtils.isEmpty(text)) {
                TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                tvContent.setText(text);
                tvContent.setBackground(context.getResources().getDrawable(backgroundId));
            }
            // UNSPECIFIED specs let the view take its own preferred size. Measure and layout run
            // first so the view has a size before its drawing cache is built.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            // This cached bitmap of the rendered layout is what the span displays.
            Bitmap drawingCache = view.getDrawingCache();
            CusImageSpan span = new CusImageSpan(context, drawingCache);
            spanString = new SpannableString("icon");
            spanString.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString == null ? new SpannableString("") : spanString;
    }

    /**
     * 按给定正则（忽略大小写）解析表情
     */
    public static SpannableString parse(Context context, String content,
                                        String pattern) {
        // Case-insensitive matching applies only in this overload. The pattern string is compiled
        // on every call, and sizing comes from the 10-based parse.
        SpannableString spannableString = new SpannableString(content);
        return parse(context, spannableString, Pattern.compile(pattern, Pattern.CASE_INSENSITIVE), 0);
    }

    /**
     * 按默认表情正则解析表情
     */
    public static SpannableString parse(Context context, String content) {
        // This uses the same default pattern as the editor parser, but it goes to parseCopy, so
        // faces get the 12-based sizes rather than those of parse.
        String regex = "\\[smiley]{0,1}(.*?|:\u2019\\()( /){0,1}(\\[/smiley]|\\[/smiley|\\[/smile|\\[/smil|\\[/smi|\\[/sm|\\[/s|\\[/)";
        SpannableString spannableString = new SpannableString(content);
        return parseCopy(context, spannableString, Pattern.compile(regex), 0);
    }

    public static SpannableString parse(Context context, SpannableString content, Pattern pattern, int start) {
        // Spans are set on content itself and its text never changes, so match offsets stay valid
        // across the recursive calls.
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            String key = matcher.group();
            // The recursive call rescans from index 0, so matches already covered by outer calls
            // are skipped.
            if (matcher.start() < start) {
                continue;
            }
            // Computed before the stripping below shortens key, so it equals matcher.end().
            int end = matcher.start() + key.length();

            // 去掉完整或不完整的结束标签
            key = key.replaceAll("\\[smiley]", "");
            key = key.replaceAll("\\[/smiley]", "");
            // The longer fragments must go first: if "\\[/" ran earlier, "[/smile" would leave
            // "smile" in the key. For example, "[smiley]:-)[/smil" ends as ":-)" at the "[/smil"
            // step.
            key = key.replaceAll("\\[/smiley", "");
            key = key.replaceAll("\\[/smile", "");
            key = key.replaceAll("\\[/smil", "");
            key = key.replaceAll("\\[/smi", "");
            key = key.replaceAll("\\[/sm", "");
            key = key.replaceAll("\\[/s", "");
            key = key.replaceAll("\\[/", "");

            Bitmap bitmap = BitmapFactory.decodeFile(BkFaceRepo.getInstance().getFindImagePathBy(key));
            if (bitmap != null) {
                // Worked sizes with integer division: W=1080 gives (1080/160+1)*10 = 70, doubled
                // to 140; W=720 gives (4+1)*10 = 50; W=1600 gives (10+1)*10 = 110, tripled to 330.
                int baseSize = ((DensityUtils.getScreenW(context) / 160) + 1) * 10;
                int newSize;
                if (DensityUtils.getScreenW(context) > 1440) {
                    newSize = baseSize * 3;
                } else if (DensityUtils.getScreenW(context) <= 1440 && DensityUtils.getScreenW(context) > 1080) {
                    newSize = baseSize * 2;
                } else if (DensityUtils.getScreenW(context) <= 1080 && DensityUtils.getScreenW(context) > 720) {
                    newSize = baseSize * 2;
                } else {
                    newSize = baseSize * 1;
                }
                Bitmap finalFace = Bitmap.createScaledBitmap(bitmap, newSize, newSize, true);
                // Static and shared; a failed decode leaves the match as plain text.
                imageSpan = new ImageSpan(context, finalFace);
                // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the range joins the
                // span, but text inserted at its end does not.
                content.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (end < content.length()) {
                // Every later match is handled before this level returns; the break then stops the
                // loop, so each call sets at most one span itself.
                parse(context, content, pattern, end);
            }
            break;
        }
        return content;
    }

    /**
     * Like parse, but uses the 12-based sizes of the editor parser.
     */
    public static SpannableString parseCopy(Context context, SpannableString content, Pattern pattern, int start) {
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }
            int end = matcher.start() + key.length();

            key = key.replaceAll("\\[smiley]", "");
            key = key.replaceAll("\\[/smiley]", "");
            // In one pass this removes a closing tag cut short anywhere after "[/", from "[/"
            // through "[/smiley"; for example, ":-)[/smi" becomes ":-)".
            key = key.replaceAll("\\[/(s(m(i(l(e(y]?)?)?)?)?)?)?", "");

            Bitmap bitmap = BitmapFactory.decodeFile(BkFaceRepo.getInstance().getFindImagePathBy(key));
            if (bitmap != null) {
                int newHeight = 0;
                int newWidth = 0;
                // Same 12-based square sizes as addFace: W=1440 gives (1440/640+1)*12*3 = 108.
                if (DensityUtils.getScreenW(context) > 1440) {
                    newHeight = ((DensityUtils.getScreenW(context) / 720) + 1) * 12 * 3;
                    newWidth = ((DensityUtils.getScreenW(context) / 720) + 1) * 12 * 3;
                } else if (DensityUtils.getScreenW(context) <= 1440 && DensityUtils.getScreenW(context) > 1080) {
                    newHeight = ((DensityUtils.getScreenW(context) / 640) + 1) * 12 * 3;
                    newWidth = ((DensityUtils.getScreenW(context) / 640) + 1) * 12 * 3;
                } else if (DensityUtils.getScreenW(context) <= 1080 && DensityUtils.getScreenW(context) > 720) {
                    newHeight = ((DensityUtils.getScreenW(context) / 320) + 1) * 12 * 2;
                    newWidth = ((DensityUtils.getScreenW(context) / 320) + 1) * 12 * 2;
                } else {
                    newHeight = ((DensityUtils.getScreenW(context) / 160) + 1) * 12 * 1;
                    newWidth = ((DensityUtils.getScreenW(context) / 160) + 1) * 12 * 1;
                }
                Bitmap finalFace = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                imageSpan = new ImageSpan(context, finalFace);
                content.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (end < content.length()) {
                parseCopy(context, content, pattern, end);
            }
            break;
        }
        return content;
    }

    //----------------------------
    // Gif
    //----------------------------

    private static boolean isGif = false;

    /**
     * SpannableString 添加获取 Gif
     */
    public static SpannableString parseGif(
            Context mContext,
            SpannableString spannableString,
            Pattern pattern,
            TextView textView,
            List<WeakReference<AnimatedImageSpan>> watchers,
            Lock lock,
            int replaceSize) {
        // Delegates with copyAble set to true.
        return parseGif(mContext, spannableString, pattern, textView, watchers, true, lock, replaceSize);
    }

    /**
     * SpannableString 添加获取 Gif
     */
    public static SpannableString parseGif(
            Context mContext,
            SpannableString spannableString,
            Pattern pattern,
            TextView textView,
            List<WeakReference<AnimatedImageSpan>> watchers,
            boolean copyAble,
            Lock lock,
            int replaceSize) {

        final Context context = mContext;
        final TextView tv = textView;
        final boolean isCopyEnable = copyAble;

        Matcher localMatcher = pattern.matcher(spannableString);
        // The static flag is reset on each call and then shared by every listener created here and
        // in ResumeGif.
        isGif = false;
        WeakReference<AnimatedImageSpan> imageSpanWeakReference;
        // Unlike parse, this loop neither recurses nor breaks: every match is spanned in a single
        // pass.
        while (localMatcher.find()) {
            String group = localMatcher.group(0);
            int k = localMatcher.start();
            int m = localMatcher.end();

            // Only complete tags are stripped before the lookup, so a cut-short closing tag stays
            // in the key.
            group = group.replaceAll("\\[smiley]", "");
            group = group.replaceAll("\\[/smiley]", "");

            String imgPath = BkFaceRepo.getInstance().getFindImagePathBy(group);
            // A face with no image path keeps its plain text and gets no span.
            if (TextUtils.isEmpty(imgPath))
                continue;

            isGif = true;
            // On each frame update the listener repaints tv under the shared lock, then sets
            // selectability from the class-wide animStatus, a status that the listeners of every
            // span read.
            imageSpanWeakReference = new WeakReference<>(new AnimatedImageSpan(new AnimatedGifDrawable(mContext, getGifInputStream(imgPath), new AnimatedGifDrawable.UpdateListener() {
                @Override
                public void update() {
                    lock.lock();
                    try {
                        tv.postInvalidate();
                    } finally {
                        lock.unlock();
                    }

                    // In RUN with copying allowed, isGif stays true and a long-press listener is
                    // installed again on every update. In RUN without copying, isGif is cleared,
                    // so the last line makes the text selectable.
                    if (AnimatedImageSpan.AnimStatus.RUN == AnimatedImageSpan.animStatus) {
                        isGif = true;
                        if (isCopyEnable) {
                            tv.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    // Switching to COPY sends later updates into the COPY branch.
                                    // Returning false leaves the long-press unconsumed, so the
                                    // view's own long-press handling still runs.
                                    AnimatedImageSpan.animStatus = AnimatedImageSpan.AnimStatus.COPY;
                                    if (!tv.isTextSelectable()) {
                                        isGif = false;
                                        tv.setTextIsSelectable(!isGif);
                                        tv.setCustomSelectionActionModeCallback(
                                                new AnimatedCallcack(tv));
                                        // Shown only while the text is not yet selectable, which
                                        // is on the first long-press.
                                        Toast.makeText(context, "\u9032\u5165\u8868\u60c5\u53ef\u8907\u88fd\u6a21\u5f0f\uff0c\u518d\u6b21\u9577\u6309\u5373\u53ef\u8907\u88fd", Toast.LENGTH_LONG).show();
                                    }
                                    return false;
                                }
                            });
                        } else {
                            isGif = false;
                            tv.setTextIsSelectable(true);
                        }
                    } else if (AnimatedImageSpan.AnimStatus.COPY == AnimatedImageSpan.animStatus) {
                        isGif = false;
                        tv.setCustomSelectionActionModeCallback(
                                new AnimatedCallcack(tv));
                    }
                    // Selectability follows isGif as the branches above left it. When the status
                    // is neither RUN nor COPY, it keeps whatever value an earlier update or call
                    // set.
                    tv.setTextIsSelectable(!isGif);
                }
            }, getSize(group))));

            //如果要求处理特殊 Size ，才进行处理，否则使用 Gif 原大小
            AnimatedImageSpan imageSpan = imageSpanWeakReference.get();
            // The weak reference may already be cleared, hence the null check; a positive
            // replaceSize makes the bounds a square of that side.
            if (replaceSize > 0 && imageSpan != null && imageSpan.getDrawable() != null) {
                imageSpan.getDrawable().setBounds(0, 0, replaceSize, replaceSize);
            }

            // With SPAN_INCLUSIVE_INCLUSIVE, text inserted at either edge of the match joins the
            // span.
            spannableString.setSpan(imageSpan, k, m, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            if (watchers != null) {
                // Recorded so that ResumeGif can later attach new listeners to these spans.
                watchers.add(imageSpanWeakReference);
            }
        }

        return spannableString;
    }

    /**
     * gif 表情 监听设置
     */
    public static void ResumeGif(
            Context context,
            SpannableString content,
            TextView textView,
            List<WeakReference<AnimatedImageSpan>> watchers,
            Lock lock) {
        // Delegates with copyAble set to true.
        ResumeGif(context, content, textView, watchers, true, lock);
    }

    /**
     * gif 表情 监听设置
     */
    public static void ResumeGif(
            Context context,
            SpannableString content,
            TextView textView,
            List<WeakReference<AnimatedImageSpan>> watchers,
            boolean copyAble,
            Lock lock) {

        final Context mContext = context;
        final TextView tv = textView;
        final boolean isCopyEnable = copyAble;

        // Reset before the null check, so a call with no watchers still clears the shared flag.
        isGif = false;

        if (null == watchers)
            return;

        for (WeakReference<AnimatedImageSpan> watcher : watchers) {
            // The reference may already be cleared; such entries are skipped.
            AnimatedImageSpan gifWatcherImageSpan = watcher.get();
            if (gifWatcherImageSpan == null)
                continue;
            // Each live span gets a new listener bound to this call's tv, lock and copy setting.
            gifWatcherImageSpan.setUpListener(new AnimatedGifDrawable.UpdateListener() {
                @Override
                public void update() {
                    // With face animation disabled, the listener skips the repaint and ends by
                    // making the text selectable.
                    if (!BKConfig.isFaceAnimEnable) {
                        isGif = false;
                    } else {
                        lock.lock();
                        try {
                            tv.postInvalidate();
                        } finally {
                            lock.unlock();
                        }
                        // Same state handling as parseGif, except that RUN without copying leaves
                        // isGif true, so the text stays non-selectable.
                        if (AnimatedImageSpan.AnimStatus.RUN == AnimatedImageSpan.animStatus) {
                            isGif = true;
                            if (isCopyEnable) {
                                tv.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        AnimatedImageSpan.animStatus = AnimatedImageSpan.AnimStatus.COPY;
                                        if (!tv.isTextSelectable()) {
                                            isGif = false;
                                            tv.setTextIsSelectable(!isGif);
                                            tv.setCustomSelectionActionModeCallback(
                                                    new AnimatedCallcack(tv));
                                            Toast.makeText(mContext, "\u9032\u5165\u8868\u60c5\u53ef\u8907\u88fd\u6a21\u5f0f\uff0c\u518d\u6b21\u9577\u6309\u5373\u53ef\u8907\u88fd", Toast.LENGTH_LONG).show();
                                        }
                                        return false;
                                    }
                                });
                            }
                        } else if (AnimatedImageSpan.AnimStatus.COPY == AnimatedImageSpan.animStatus) {
                            isGif = false;
                            tv.setCustomSelectionActionModeCallback(
                                    new AnimatedCallcack(tv));
                        }
                    }
                    tv.setTextIsSelectable(!isGif);
                }
            });
        }
    }

    /**
     * 获取Gif表情文件流
     */
    private static FileInputStream getGifInputStream(String name) {
        // Returns null when the file cannot be opened, after printing the stack trace.
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(name);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }
        return inputStream;
    }


    //----------------------------
    // Gif Size
    //----------------------------

    /**
     * 转换成自适应的ImageSpan的大小
     */
    public static int getWidthHeight(Context context, boolean isLeft) {
        int screenW = DensityUtils.getScreenW(context);
        double newHeight;
        // Integer division happens before the double factors are applied: W=1440 gives
        // (1440/480+1)*15*3.2 = 192, and W=1080 gives (1080/320+1)*15*2.0 = 120.
        if (screenW >= 1440) {
            newHeight = ((screenW / 480) + 1) * 15 * 3.2;
        } else if (screenW < 1440 && screenW >= 1080) {
            newHeight = ((screenW / 320) + 1) * 15 * 2.0;
        } else if (screenW >= 1080 || screenW < 720) {
            newHeight = ((screenW / 120) + 1) * 15 * 1;
        } else {
            newHeight = ((screenW / 160) + 1) * 15 * 1.5;
        }
        // The non-left size is two thirds of the height, truncated: 120 becomes 80, and 112.5
        // becomes 75.
        return isLeft ? (int) newHeight : (int) (newHeight * 2.0 / 3.0);
    }

    /**
     * 表情不在列表中时返回 true
     */
    public static boolean getSize(String id) {
        // The 45 codes are rebuilt into a new list on every call and compared with case-sensitive
        // equals. A match returns false and anything else returns true; a null id throws
        // NullPointerException.
        ArrayList<String> strID = new ArrayList<>();
        strID.add(":@");
        strID.add(":'(");
        strID.add(":handshake");
        strID.add(":call:");
        strID.add(":wave:");
        strID.add(":pint:");
        strID.add(":ranting:");
        strID.add(":-D");
        strID.add(":funk:");
        strID.add(":o");
        strID.add(":P");
        strID.add(":$");
        strID.add(";P");
        strID.add(":L");
        strID.add(":Q");
        strID.add(":lol");
        strID.add(":victory:");
        strID.add(":kiss:");
        strID.add(":giveup:");
        strID.add(":party:");
        strID.add(":roll:");
        strID.add(":-)");
        strID.add(":-(");
        strID.add(":oops:");
        strID.add(":-o");
        strID.add(":lalala:");
        strID.add(":yawn:");
        strID.add(":sick:");
        strID.add(":hammer:");
        strID.add(":adore:");
        strID.add("8-)");
        strID.add(":verycold:");
        strID.add(":weapon:");
        strID.add(":angryfire:");
        strID.add(":chair:");
        strID.add(":wth:");
        strID.add(":sleep:");
        strID.add(":fighting1:");
        strID.add(":sm:");
        strID.add(";-)");
        strID.add(":mrgreen:");
        strID.add(":veryevil:");
        strID.add(":-?");
        strID.add("?-(");
        strID.add(":cheeze:");
        for (String aStrID : strID) {
            if (id.equals(aStrID))
                return false;
        }
        return true;
    }
}
