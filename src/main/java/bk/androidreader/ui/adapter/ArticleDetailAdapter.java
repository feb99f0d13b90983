/*
 * Binds a multi-type article detail list: head, publisher, body text, images, and related-article
 * rows, each type mapped to its own layout in the constructor. convert switches on the row's view
 * type and fills that layout from the matching part of ArticleItemBean. Three pixel text sizes are
 * shared state: setTextSize reads the configured reading size, stores the sizes and redraws every
 * row, and the head, publisher and body cases apply them on each bind. Body HTML is parsed,
 * linkified, and every URLSpan is swapped for a TouchableSpan before it is shown.
 */
package bk.androidreader.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.article.ArticleItemBean;
import bk.androidreader.domain.utils.BitmapUtils;
import bk.androidreader.domain.utils.ButtonEffectUtil;
import bk.androidreader.domain.utils.EKLinkMovementMethod;
import bk.androidreader.domain.utils.GlideCircleTransform;
import bk.androidreader.domain.utils.LogUtil;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.domain.utils.StringUtils;
import bk.androidreader.domain.utils.TextSizeHelper;
import bk.androidreader.domain.utils.TouchableSpan;
import bk.androidreader.ui.adapter.base.BKMultiItemQuickAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.ref.WeakReference;

/**
 * 文章详情 适配器
 */
public class ArticleDetailAdapter extends BKMultiItemQuickAdapter<ArticleItemBean, BaseViewHolder> {

    /**
     * Pixel sizes, applied with COMPLEX_UNIT_PX; titleSize styles the head row, contentSize the
     * body text, authorInfoSize the publisher description.
     */
    private float titleSize;
    private float contentSize;
    private float authorInfoSize;



    /**
     * Item types 0 to 5 must match the case labels in convert; a type with no registered layout
     * cannot be inflated.
     */
    public ArticleDetailAdapter() {
        super();
        addItemType(0, R.layout.item_article_detail_content);
        addItemType(1, R.layout.item_article_detail_image);
        addItemType(2, R.layout.item_article_detail_head);
        addItemType(3, R.layout.item_article_detail_publisher);
        addItemType(4, R.layout.item_article_detail_list_title);
        addItemType(5, R.layout.item_article_detail_list);


        // Runs after the types are registered, so the sizes are set before any row is bound.
        setTextSize();
    }

    /**
     * Compares the configured value against each TextSizeHelper level by exact float equality and
     * picks three dimens for it; a value equal to no level falls through to the x42/x40/x36 set.
     */
    private void initSizeType(float type){
        if(type == TextSizeHelper.getLast()){
            titleSize = TextSizeHelper.getSize(R.dimen.x32);
            contentSize = TextSizeHelper.getSize(R.dimen.x30);
            authorInfoSize = TextSizeHelper.getSize(R.dimen.x26);
        }else if(type == TextSizeHelper.getLittle()){
            titleSize = TextSizeHelper.getSize(R.dimen.x38);
            contentSize = TextSizeHelper.getSize(R.dimen.x36);
            authorInfoSize = TextSizeHelper.getSize(R.dimen.x32);

        }else if(type == TextSizeHelper.getBig()){
            titleSize = TextSizeHelper.getSize(R.dimen.x46);
            contentSize = TextSizeHelper.getSize(R.dimen.x44);
            authorInfoSize = TextSizeHelper.getSize(R.dimen.x40);
        }else if(type == TextSizeHelper.getMax()){
            titleSize = TextSizeHelper.getSize(R.dimen.x52);
            contentSize = TextSizeHelper.getSize(R.dimen.x50);
            authorInfoSize = TextSizeHelper.getSize(R.dimen.x46);
        }else{
            titleSize = TextSizeHelper.getSize(R.dimen.x42);
            contentSize = TextSizeHelper.getSize(R.dimen.x40);
            authorInfoSize = TextSizeHelper.getSize(R.dimen.x36);
        }
    }

    /**
     * URL处理
     */
    private Spannable linkIfyHtml(String html, int allow) {
        // Parses HTML with the compact mode on API 24 and up and the legacy call below it. It then
        // adds auto-detected links to a copy and converts every link into a TouchableSpan.
        Spanned fromHtml;
        if (Build.VERSION.SDK_INT >= 24) {
            fromHtml = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            fromHtml = Html.fromHtml(html);
        }
        Spannable sp = new SpannableString(fromHtml);
        // With a nonzero mask Linkify drops URLSpans already on sp, so the anchors from the HTML
        // survive only on fromHtml. That is why the next call reads their positions from fromHtml.
        Linkify.addLinks(sp, allow);
        return upDateSpan(fromHtml, sp);
    }



    /**
     * Finds URLSpans on spans, or on sp when spans is null, and for each one puts a TouchableSpan
     * over the same range of sp. It then removes the original, so sp is changed in place and
     * returned.
     */
    private Spannable upDateSpan(Spanned spans, Spannable sp) {
        Object[] objArr = (spans == null ? sp : spans).getSpans(0, spans == null ? sp.length() : spans.length(), URLSpan.class);
        for (Object obj : objArr) {
            LogUtil.e(((URLSpan) obj).getURL());
            int spanEnd = spans == null ? sp.getSpanEnd(obj) : spans.getSpanEnd(obj);
            int spanStart = spans == null ? sp.getSpanStart(obj) : spans.getSpanStart(obj);
            // The same colour resource is passed twice, so the link shows one colour; the URL is
            // carried over from the replaced span.
            TouchableSpan ts = new TouchableSpan(mContext, mContext.getResources().getColor(R.color.inc_style), mContext.getResources().getColor(R.color.inc_style), ((URLSpan) obj).getURL());
            ts.setUnderline(false);
            // INCLUSIVE_EXCLUSIVE lets text typed at the span's start join the link, but not text
            // typed at its end.
            sp.setSpan(ts, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sp.removeSpan(obj);
        }
        return sp;
    }



    /**
     * Public so callers can reapply the size after the setting changes; notifyDataSetChanged
     * rebinds the visible rows with the new sizes.
     */
    public void setTextSize(){

        initSizeType(BKConfig.getThreadViewSizeByTxt());
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, ArticleItemBean item) {
        // Any exception in a bind is printed and swallowed, which can leave that row partly filled
        // with data from its previous binding.
        try {
            switch (helper.getItemViewType()) {
                case 5:
                    ButtonEffectUtil.setButtonEffect(helper.itemView);
                    TextView title_txt = helper.getView(R.id.txt_title);
                    // The author is trimmed by StringUtils.getLimitBiteString with limit 15 so
                    // long names do not overflow the row.
                    helper.setText(R.id.txt_type_name, NullUtil.getString(item.getArticleList().getClass_name()))
                            .setText(R.id.txt_title, NullUtil.getString(item.getArticleList().getTitle()))
                            .setText(R.id.txt_username, StringUtils.getLimitBiteString(NullUtil.getString(item.getArticleList().getAuthor()), 15))
                            .setText(R.id.txt_time, NullUtil.getString(item.getArticleList().getFormat_date()));

                    TextView seeView = helper.getView(R.id.txt_see);
                    String format_view = item.getArticleList().getFormat_view();
                    // A missing or "0" view count hides the counter with INVISIBLE, so it keeps
                    // its space and the row's alignment holds.
                    if (!TextUtils.isEmpty(format_view) && !"0".equals(format_view)) {
                        seeView.setVisibility(View.VISIBLE);
                        seeView.setText(format_view);
                    } else {
                        seeView.setVisibility(View.INVISIBLE);
                    }

                    ImageView imageThumb = helper.getView(R.id.iv_thumb);
                    String thumb = item.getArticleList().getThumb();
                    // Both branches set the title's line limits because a recycled row may keep
                    // the last binding's settings. Without a thumbnail the title takes up to two
                    // lines; with one it always takes exactly two.
                    if (TextUtils.isEmpty(thumb)) {
                        imageThumb.setVisibility(View.GONE);
                        title_txt.setMinLines(0);
                        title_txt.setMaxLines(2);
                    } else {
                        imageThumb.setVisibility(View.VISIBLE);
                        RequestOptions options = RequestOptions.centerInsideTransform().placeholder(R.drawable.vi_loadmap).error(R.drawable.vi_loadmap);
                        Glide.with(mContext).load(NullUtil.getString(item.getArticleList().getThumb())).apply(options).into(imageThumb);
                        title_txt.setLines(2);

                    }



                    // The divider is hidden only on the row flagged as last, and set back on for
                    // the others because views are reused.
                    if(item.isLastPosition()){
                        helper.setVisible(R.id.item_line,false);
                    }else{
                        helper.setVisible(R.id.item_line,true);
                    }

                    break;
                // The list-title row binds no data and shows its layout as inflated.
                case 4:
                    break;
                case 3:

                    ButtonEffectUtil.setButtonEffect(helper.itemView);
                    helper.setText(R.id.txt_author, item.getPublisher().getAuthor())
                            .setText(R.id.txt_description, item.getPublisher().getDescription());
                    final TextView author_info_txt = helper.getView(R.id.txt_description);
                    author_info_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, authorInfoSize);

                    final ImageView avatarView = helper.getView(R.id.iv_avatar);


                    // Crops the avatar to a circle with GlideCircleTransform after the
                    // center-inside fit.
                    RequestOptions options1 = RequestOptions.centerInsideTransform().transform(new GlideCircleTransform(mContext));
                    Glide.with(mContext).load(NullUtil.getString(item.getPublisher().getAvatar())).apply(options1).into(avatarView);

                    break;
                case 1:
                    final LinearLayout detail_image_content = helper.getView(R.id.linear_detail_image);
                    final ImageView iv_picture = helper.getView(R.id.iv_picture);
                    final TextView txt_description = helper.getView(R.id.txt_description);
                    // The caption view is hidden when the title is empty, so an image with no
                    // caption leaves no blank gap.
                    final String imgRealTitle = NullUtil.getString(item.getImage().getImageTitle());
                    txt_description.setText(imgRealTitle);
                    if (TextUtils.isEmpty(imgRealTitle)) {
                        txt_description.setVisibility(View.GONE);
                    } else {
                        txt_description.setVisibility(View.VISIBLE);
                    }
                    // Falls back to the thumbnail URL when the full image URL is empty; the row is
                    // shown only if one of them is set.
                    String img_url = NullUtil.getString(item.getImage().getImageUrl());
                    if (TextUtils.isEmpty(img_url)) {
                        img_url = NullUtil.getString(item.getImage().getImageUrl_thumb());
                    }
                    final String boundUrl = img_url;
                    // Tags the view with the URL it is bound to, so a load that finishes after the
                    // view has been recycled for another image can be ignored in onResourceReady.
                    iv_picture.setTag(R.id.iv_picture, boundUrl);
                    if (!TextUtils.isEmpty(img_url)) {
                        detail_image_content.setVisibility(View.VISIBLE);
                        iv_picture.setVisibility(View.VISIBLE);
                        // The placeholder is set as the background first, because the bitmap is
                        // later applied as a background rather than as the image content.
                        iv_picture.setBackgroundResource(R.drawable.vi_loadmap);


                        // The bitmap is requested at a target size of 1600 by 2560 pixels.
                        Glide.with(mContext)
                                .asBitmap()
                                .load(img_url)
                                .apply(RequestOptions
                                        .centerInsideTransform()
                                        .error(R.drawable.vi_loadmap))
                                .into(new SimpleTarget<Bitmap>(1600, 2560) {

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap arg0, @Nullable Transition<? super Bitmap> transition) {
                                        try {
                                            // Drops the result if the view's tag no longer equals
                                            // this load's URL, meaning the view now shows a
                                            // different image.
                                            if (!boundUrl.equals(iv_picture.getTag(R.id.iv_picture))) {
                                                return;
                                            }
                                            WeakReference<Bitmap> bitmapWeakReference = new WeakReference<>(arg0);
                                            // BitmapUtils.size gets the bitmap size and the x690
                                            // dimension and returns width and height; a null
                                            // result leaves the layout and background unchanged.
                                            int xy[] = BitmapUtils.size(bitmapWeakReference.get().getWidth(), bitmapWeakReference.get().getHeight(), mContext.getResources().getDimensionPixelSize(R.dimen.x690));
                                            ViewGroup.LayoutParams params = iv_picture.getLayoutParams();
                                            if (xy != null) {
                                                params.width = xy[0];
                                                params.height = xy[1];
                                                iv_picture.setBackgroundDrawable(new BitmapDrawable(bitmapWeakReference.get()));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }


                                });

                    } else {
                        // With no URL the picture is hidden and its background cleared, so a
                        // recycled view does not keep an old image.
                        iv_picture.setVisibility(View.GONE);
                        iv_picture.setBackgroundDrawable(null);
                    }
                    break;
                case 2:
                    final TextView article_title_txt = helper.getView(R.id.article_title);
                    article_title_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

                    helper.setText(R.id.article_title, NullUtil.getString(item.getHead().getTitle()))
                            .setText(R.id.article_time, NullUtil.getString(item.getHead().getFormat_date()));
                    final TextView article_see_txt = helper.getView(R.id.article_see);

                    // A missing view count is shown as "0"; unlike the list rows, this counter is
                    // always visible.
                    String headView = item.getHead().getView();
                    if (TextUtils.isEmpty(headView)) {
                        headView = "0";
                    }


                    article_see_txt.setVisibility(View.VISIBLE);

                    article_see_txt.setText(headView);
                    break;
                case 0:
                    // A body that fails to parse or link is caught here, leaving this row's text
                    // unset.
                    try {
                        TextView txt_content = helper.getView(R.id.txt_content);
                        txt_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
                        // Only web URLs are auto-linked in the body; other kinds of text are not
                        // turned into links.
                        Spannable sp = linkIfyHtml(NullUtil.getString(item.getContent().getMessage()), Linkify.WEB_URLS);
                        // The movement method is set so the link spans in the text can react to
                        // touches.
                        txt_content.setMovementMethod(new EKLinkMovementMethod());
                        // A second pass converts the URLSpans that Linkify added on sp, since the
                        // first pass inside linkIfyHtml only handled the HTML anchors read from
                        // fromHtml.
                        txt_content.setText(upDateSpan(sp));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing null makes upDateSpan read the spans from sp itself.
     */
    private Spannable upDateSpan(Spannable sp) {
        return upDateSpan(null, sp);
    }
}
