/*
 * Binds notice rows: it loads the sender's icon with Glide, shows or hides a new-notice marker,
 * and sets author, date and note text. Any exception during binding is printed and the row is left
 * as far as it got.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKMessageRemind;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;
import bk.androidreader.util.OkHttpGlideModule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class NoticesAdapter extends BaseBKAdapter<BKMessageRemind.Data.Lists> {
    public NoticesAdapter(Context context, List<BKMessageRemind.Data.Lists> mList, int layoutId) {
        super(context, mList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, BKMessageRemind.Data.Lists msg, int pos) {
        try {
            String icon = msg.getIcon();
            // The icon uses the shared avatar signature and skips the disk cache, so each bind
            // fetches it again. The placeholder colour shows until it loads.
            Glide.with(mContext).load(icon)
                    .signature(OkHttpGlideModule.getAvatarSignature())
                    .apply(RequestOptions.centerInsideTransform().placeholder(R.color.inc_black_color_1)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into((ImageView) holder.getView(R.id.inc_item_icon));

            // Only the exact string "0" hides the marker; any other value, null included, shows
            // it. Both branches set visibility, so a reused row never keeps the old state.
            if ("0".equals(msg.getIsnew())) {
                holder.getView(R.id.inc_item_icon_number).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.inc_item_icon_number).setVisibility(View.VISIBLE);
            }
            // Author, date and note each pass through NullUtil.getString before they are set.
            holder.setText(R.id.my_reply_title, NullUtil.getString(msg.getAuthor()));
            holder.setText(R.id.my_reply_time, NullUtil.getString(msg.getDateline()));
            holder.setText(R.id.my_reply_msg, NullUtil.getString(msg.getNote()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
