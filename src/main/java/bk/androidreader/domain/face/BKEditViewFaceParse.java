/*
 * Turns smiley markup in an editable text into inline face images in place. parse builds the
 * default tag pattern and passes it to parseCopy. parseCopy handles the first match at or after a
 * start offset: it looks the face up in BkFaceRepo, swaps that range of the Editable for the same
 * characters carrying a scaled ImageSpan, then calls itself from the end of the match to handle
 * the rest.
 */
package bk.androidreader.domain.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.bk.sdk.common.utils.DensityUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BKEditViewFaceParse {

    //表情图标
    private static ImageSpan imageSpan;

    public static SpannableString parse(Context context, Editable content) {
        // The literal "[smiley" is required, with an optional "]", then a lazy body, an optional "
        // /", and a closing tag that may be cut short anywhere from "[/smiley]" down to "[/". For
        // example, "[smiley]:-)[/smiley]" and "[smiley]:-)[/sm" both match.
        String regex = "\\[smiley]{0,1}(.*?|:\u2019\\()( /){0,1}(\\[/smiley]|\\[/smiley|\\[/smile|\\[/smil|\\[/smi|\\[/sm|\\[/s|\\[/)";
        return parseCopy(context, content, Pattern.compile(regex), 0);
    }

    public static SpannableString parseCopy(Context context, Editable content, Pattern pattern, int start) {
        // Matching runs over this snapshot, while the edits go to content; the snapshot is what
        // gets returned.
        SpannableString spannableString = new SpannableString(content.toString());
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            // Each recursive call rescans from index 0, so matches that outer calls already
            // handled are skipped.
            if (matcher.start() < start) {
                continue;
            }
            // Taken from the raw match before the tags are stripped, so end equals matcher.end().
            int end = matcher.start() + key.length();

            // Only complete tags are removed here: for "[smiley]:-)[/sm" the lookup key stays
            // ":-)[/sm".
            key = key.replaceAll("\\[smiley]", "");
            key = key.replaceAll("\\[/smiley]", "");

            Bitmap bitmap = BitmapFactory.decodeFile(BkFaceRepo.getInstance().getFindImagePathBy(key));
            if (bitmap != null) {
                int newHeight = 0;
                int newWidth = 0;
                // Square side from screen width W, using integer division: W=1080 gives
                // (1080/320+1)*12*2 = 96, W=1440 gives (1440/640+1)*36 = 108, and W=720 gives
                // (720/160+1)*12 = 60.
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
                // Kept in a static field; it is only attached below when this match's image
                // was decoded.
                imageSpan = new ImageSpan(context, finalFace);
            }
            String spanString = matcher.group();
            SpannableString span = new SpannableString(spanString);
            if (bitmap != null) {
                span.setSpan(imageSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The replacement has the same characters as the match, so the length of content and
            // the snapshot's offsets stay aligned.
            content.replace(matcher.start(), end, span);
            if (end < spannableString.length()) {
                // Adds one recursion level per match; the break that follows ends this loop,
                // because the call has already covered everything after end.
                parseCopy(context, content, pattern, end);
            }
            break;
        }
        return spannableString;
    }
}
