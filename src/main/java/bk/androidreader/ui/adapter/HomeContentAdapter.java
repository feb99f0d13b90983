/*
 * Binds home feed items into a RecyclerView with three row kinds: large-image article, small-image
 * article and inline ad banner. Each item supplies its own view type, the constructor maps each
 * type to a layout, and onCreateDefViewHolder builds a banner holder for ad rows. convert sends
 * article rows to onBindArticleViewHolder and hands the item's ad tag to banner holders. Attach
 * and detach events are forwarded to banner holders, so they follow whether their row is on
 * screen.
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
import bk.androidreader.domain.bean.BKHomeHot;
import bk.androidreader.gad.InlineBannerViewHolder;
import bk.androidreader.ui.adapter.base.BKMultiItemQuickAdapter;
import bk.androidreader.ui.adapter.base.BaseListViewItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeContentAdapter extends BKMultiItemQuickAdapter<BaseListViewItem<BKHomeHot.Data.Lists>, BaseViewHolder> {

    /**
     * These values must match what BaseListViewItem.getItemType() returns, because
     * getDefItemViewType passes that value through unchanged.
     */
    public static final int TYPE_LARGE_IMAGE = 0;

    public static final int TYPE_AD = 1; // 广告条
    public static final int TYPE_SMALL_IMAGE = 2; //小图

    public void onPause() {
    }

    public void onResume() {
    }


    @Override
    protected int getDefItemViewType(int position) {
        // The view type comes from the item, not from its position, so an item whose type was not
        // registered in the constructor has no layout.
        return getData().get(position).getItemType();
    }

    public HomeContentAdapter(@Nullable List<BaseListViewItem<BKHomeHot.Data.Lists>> data) {
        // Both article types share one binding path; only their layouts differ.
        addItemType(TYPE_LARGE_IMAGE, R.layout.item_home);
        addItemType(TYPE_SMALL_IMAGE, R.layout.item_home_one_small_pic);
        addItemType(TYPE_AD, R.layout.item_ad);
        setNewData(data);

    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Ad rows get the banner-specific holder so that convert and the attach/detach callbacks
        // can recognise them with instanceof. Every other type falls back to the base class, which
        // inflates the layout registered for it.
        if (viewType == TYPE_AD) {
            View adView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false);
            return new InlineBannerViewHolder(adView);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseListViewItem<BKHomeHot.Data.Lists> item) {
        int type = helper.getItemViewType();
        switch (type) {
            case TYPE_LARGE_IMAGE:
            case TYPE_SMALL_IMAGE:
                onBindArticleViewHolder(helper, item);
                break;
            case TYPE_AD:
                // The tag is set only when the holder is a banner holder and the item actually has
                // a tag; a null tag leaves the holder untouched.
                if (helper instanceof InlineBannerViewHolder && item.getAdTag() != null) {
                    ((InlineBannerViewHolder) helper).setAdTag(item.getAdTag());
                }
                break;

            default:
                break;
        }
    }

    private void onBindArticleViewHolder(BaseViewHolder viewHolder,
        BaseListViewItem<BKHomeHot.Data.Lists> mItem) {
        Context context = viewHolder.itemView.getContext();
        // Items that are not data items skip all binding.
        if (mItem.isDataItem()) {
            BKHomeHot.Data.Lists bkHomeLists = mItem.getData();
            // title
            ((TextView) viewHolder.getView(R.id.tv_title)).setText(bkHomeLists.getTitle());
            TextView textView = (TextView) viewHolder.getView(R.id.tv_type);
            textView.setTextColor(context.getResources().getColor(R.color.color_929292));
            textView.setText(bkHomeLists.getClass_name());


            ((TextView) viewHolder.getView(R.id.tv_time)).setText(bkHomeLists.getDate());
            ((TextView) viewHolder.getView(R.id.tv_author)).setText(bkHomeLists.getSource());

            ImageView iv_video_icon = viewHolder.getView(R.id.iv_video_icon);
            // Follows the same thumbnail rule as the picture below: the video icon shows only when
            // the item has a video and a non-empty thumbnail.
            if(bkHomeLists.isHas_youtube_video() && !TextUtils.isEmpty(bkHomeLists.getThumb())) {
                iv_video_icon.setVisibility(View.VISIBLE);
            }else{
                iv_video_icon.setVisibility(View.GONE);
            }

            // icon
            if(TextUtils.isEmpty(bkHomeLists.getThumb())){
                viewHolder.getView(R.id.iv_pic).setVisibility(View.GONE);
            }else{
                viewHolder.getView(R.id.iv_pic).setVisibility(View.VISIBLE);
                // Glide is bound to the adapter's mContext here, while the colour above comes from
                // the holder's context. The same drawable serves as both placeholder and error
                // image.
                Glide.with(mContext).load(bkHomeLists.getThumb())
                        .apply(
                                RequestOptions.centerInsideTransform().placeholder(R.drawable.vi_loadmap).error(R.drawable.vi_loadmap)
                        ).into((ImageView) viewHolder.getView(R.id.iv_pic));
            }
        }

    }

    public void refreshTextSize() {
        // Forces every row to be bound again through convert.
        notifyDataSetChanged();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        // The banner is told about detachment before the base class handles it; on attach the
        // order is reversed, with super called first.
        if (holder instanceof InlineBannerViewHolder) {
            ((InlineBannerViewHolder) holder).onViewDetachedFromWindow();
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof InlineBannerViewHolder) {
            ((InlineBannerViewHolder) holder).onViewAttachedToWindow();
        }
    }
}
