/*
 * Binds a feed of channel items in three row kinds: large-image and small-image articles, which
 * share one binder, and inline banner ads. Each item carries its own view type, and that type
 * picks the layout registered in the constructor. Ad rows get an InlineBannerViewHolder, which
 * receives the ad tag on bind and is told when the row is attached to or detached from the window.
 * Refreshing the text size and resuming both force every visible row to rebind.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.bean.home.ChannelListBean;
import bk.androidreader.domain.utils.ListUtil;
import bk.androidreader.domain.utils.StringUtils;
import bk.androidreader.gad.InlineBannerViewHolder;
import bk.androidreader.ui.adapter.base.BKMultiItemQuickAdapter;
import bk.androidreader.ui.adapter.base.BaseListViewItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChannelChildAdapter extends BKMultiItemQuickAdapter<BaseListViewItem<ChannelListBean.Data>, BaseViewHolder> {

    /**
     * These values must equal what BaseListViewItem.getItemType returns, because
     * getDefItemViewType passes that value through unchanged.
     */
    public static final int TYPE_LARGE_IMAGE = 0;
    public static final int TYPE_AD = 1;
    public static final int TYPE_SMALL_IMAGE = 2;

    public ChannelChildAdapter(@Nullable List<BaseListViewItem<ChannelListBean.Data>> data) {
        addItemType(TYPE_LARGE_IMAGE, R.layout.item_home);
        addItemType(TYPE_SMALL_IMAGE, R.layout.item_home_one_small_pic);
        // The ad layout is registered here, but onCreateDefViewHolder inflates it itself to build
        // the banner holder.
        addItemType(TYPE_AD, R.layout.item_ad);
        setNewData(data);

    }

    @Override
    protected int getDefItemViewType(int position) {
        // The row type comes from the data item, not from its position; for example, an item whose
        // getItemType is 1 is bound as an ad.
        return getData().get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Only ad rows need the InlineBannerViewHolder subclass; the other types fall back to the
        // base adapter, which inflates the layout registered for that type.
        if (viewType == TYPE_AD) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.item_ad, parent, false);

            return new InlineBannerViewHolder(view);
        } else {
            return super.onCreateDefViewHolder(parent, viewType);
        }
    }

    public void refreshTextSize() {
        // A full rebind makes every visible row apply its text again, which picks up a changed
        // size.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseListViewItem<ChannelListBean.Data> item) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case TYPE_SMALL_IMAGE:
            case TYPE_LARGE_IMAGE:
                onBindArticleViewHolder(helper, item);
                break;
            case TYPE_AD:
                InlineBannerViewHolder inlineBannerViewHolder;
                // If the holder is not a banner holder, the ad row is left unbound; a null ad tag
                // leaves the holder's previous tag in place.
                if (helper instanceof InlineBannerViewHolder) {
                    inlineBannerViewHolder = (InlineBannerViewHolder) helper;
                    if (item.getAdTag() != null) {
                        inlineBannerViewHolder.setAdTag(item.getAdTag());
                    }
                }
                break;
        }
    }

    private void onBindArticleViewHolder(BaseViewHolder holder, BaseListViewItem<ChannelListBean.Data> item) {
        Context context = holder.itemView.getContext();
        // Items that are not data items, or that have no data, skip binding entirely, so their
        // views keep whatever they showed before.
        if (item.isDataItem() && item.getData() != null) {
            ChannelListBean.Data mData = item.getData();

            // 标题
            TextView tv_title = holder.getView(R.id.tv_title);
            tv_title.setText(mData.getTitle());

            // 版块
            TextView tv_block = holder.getView(R.id.tv_type);
            tv_block.setTextColor(context.getResources().getColor(R.color.color_929292));
            // Only the first channel's name is shown; an empty list or blank name leaves the
            // label empty.
            tv_block.setText("");
            if (!ListUtil.isListEmpty(mData.getChannels())) {
                String name = mData.getChannels().get(0).getName();
                if (!TextUtils.isEmpty(name)) {
                    tv_block.setText(name);
                }
            }

            // 时间
            TextView tv_time = holder.getView(R.id.tv_time);
            tv_time.setText(mData.getPost_date_simple());

            // 作者
            TextView tv_auth = holder.getView(R.id.tv_author);
            // The author is cleared first, so a recycled row never shows the previous author when
            // this item has none.
            tv_auth.setText("");
            if (mData.getAuthor() != null) {
                // The display name passes through StringUtils.getLimitBiteString with a limit of
                // 15 before it is shown.
                tv_auth.setText(StringUtils.getLimitBiteString(mData.getAuthor().getDisplay_name(), 15));
            }

            // 是否有视频
            ImageView videoIcon = holder.getView(R.id.iv_video_icon);
            // The video badge needs both a video flag and a thumbnail, so it never appears while
            // the picture below is hidden.
            if (mData.isHas_youtube_video() && !TextUtils.isEmpty(mData.getThumbnail())) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }

            // 图片
            if (TextUtils.isEmpty(mData.getThumbnail())) {
                holder.getView(R.id.iv_pic).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.iv_pic).setVisibility(View.VISIBLE);
                // The same drawable serves as the placeholder while the image loads and as the
                // fallback when the load fails.
                Glide.with(holder.itemView.getContext()).load(mData.getThumbnail()).apply(RequestOptions.centerInsideTransform().placeholder(R.drawable.vi_loadmap).error(R.drawable.vi_loadmap)).into((ImageView) holder.getView(R.id.iv_pic));
            }
        }
    }

    public void onResume() {
        // Rebinding on resume refreshes every visible row.
        notifyDataSetChanged();
    }

    public void onPause() {
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Banner holders are notified after the base adapter has handled the attach.
        if (holder instanceof InlineBannerViewHolder) {
            InlineBannerViewHolder viewHolder = (InlineBannerViewHolder) holder;
            viewHolder.onViewAttachedToWindow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        // On detach, the banner is notified before the base adapter, the reverse of the attach
        // order.
        if (holder instanceof InlineBannerViewHolder) {
            InlineBannerViewHolder viewHolder = (InlineBannerViewHolder) holder;
            viewHolder.onViewDetachedFromWindow();
        }
        super.onViewDetachedFromWindow(holder);
    }

}
