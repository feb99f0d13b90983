/*
 * Renders comment rows with an avatar, the author and a body whose smiley tags become animated GIF
 * spans. Parsed bodies and their spans are cached by row position, so rebinding unchanged text
 * reuses the spans and only resumes them. Animation is switched through the static
 * AnimatedImageSpan.animStatus, which the constructor and the presenter callbacks set to RUN or
 * DESTROY. The lock is passed to every BKFaceUtils call.
 */
package bk.androidreader.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKComments;
import bk.androidreader.domain.face.BKFaceUtils;
import bk.androidreader.domain.face.gif.AnimatedImageSpan;
import bk.androidreader.presenter.BasePresenter;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;
import bk.androidreader.util.OkHttpGlideModule;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

@SuppressLint("UseSparseArrays")
public class CommentAdapter extends BaseBKAdapter<BKComments> implements BasePresenter {
    private String random = "3";
    // 保存已经处理好的表情文字String, 防止重复计算
    private Map<Integer, SpannableString> textBuildStr = new HashMap<Integer, SpannableString>();
    // 保存已经创建好的AnimatedImageSpan
    private Map<Integer, List<WeakReference<AnimatedImageSpan>>> faceBuildStr = new HashMap<Integer, List<WeakReference<AnimatedImageSpan>>>();
    private Lock lock = new ReentrantLock();

    private String regex = "\\[/smiley]";
    /**
     * Each closing smiley tag gains a trailing space, so "[/smiley]x" becomes "[/smiley] x".
     */
    private String replacement = "[/smiley]" + " ";
    /**
     * The lazy match stops at the first closing smiley tag, so neighbouring smileys are matched
     * one at a time rather than as one long run.
     */
    private String patternString = "\\[smiley]{0,1}.*?( /){0,1}\\[/smiley]";
    private Context context;

    public CommentAdapter(Context context, List<BKComments> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
        // animStatus is static, so creating an adapter restarts animation for every span, not only
        // the spans of this adapter.
        AnimatedImageSpan.animStatus = AnimatedImageSpan.AnimStatus.RUN;
    }

    @Override
    public void convert(ViewHolder holder, BKComments item, int position) {
        try {
            ImageView icon = holder.getView(R.id.inc_item_icon);
            TextView title = holder.getView(R.id.inc_item_title);
            TextView content = holder.getView(R.id.inc_item_info);

            //设置头像
            Glide.with(context).load(item.getAvatar()).signature(OkHttpGlideModule.getAvatarSignature()).into(icon);
            //设置内容
            title.setText(item.getAuthor());
            String newbody = item.getComment();

            // A null comment throws here; the catch below prints the error and skips the rest of
            // the row.
            newbody = newbody.replaceAll(regex, replacement);
            //内容重设置处理表情
            content.setText(newbody);
            content.setTextIsSelectable(false);

            SpannableString build;
            // Because the cache is keyed by position, the text comparison catches a different
            // comment now sitting at that position and parses it again; identical text reuses the
            // cached spans.
            if (!textBuildStr.containsKey(position) || !newbody.equals(textBuildStr.get(position).toString())) {
                List<WeakReference<AnimatedImageSpan>> spans = new ArrayList<WeakReference<AnimatedImageSpan>>();
                // Each span created during parsing is recorded in spans through a weak reference,
                // so ResumeGif can restart it later without keeping it alive.
                build = BKFaceUtils.parseGif(context, new SpannableString(newbody), Pattern.compile(patternString), content, spans, lock, -1);
                textBuildStr.put(position, build);
                faceBuildStr.put(position, spans);
            } else {
                build = textBuildStr.get(position);
                BKFaceUtils.ResumeGif(context, build, content, faceBuildStr.get(position), lock);
            }
            content.setText(build);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        // The flag is static, so pausing here stops animation for every AnimatedImageSpan.
        AnimatedImageSpan.animStatus = AnimatedImageSpan.AnimStatus.DESTROY;
    }

    @Override
    public void destroy() {
        if (lock != null)
            lock = null;
    }

    @Override
    public void resume() {
        AnimatedImageSpan.animStatus = AnimatedImageSpan.AnimStatus.RUN;
    }

    @Override
    public void restart() {
    }
}
