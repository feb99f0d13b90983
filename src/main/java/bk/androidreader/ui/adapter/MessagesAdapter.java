/*
 * Binds private message rows: an unread badge, the avatar, the sender name, the subject and the
 * time.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKMessageInfo;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;
import bk.androidreader.util.OkHttpGlideModule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MessagesAdapter extends BaseBKAdapter<BKMessageInfo.Data.Lists> {

    public MessagesAdapter(Context context, List<BKMessageInfo.Data.Lists> data, int layoutID) {
        super(context, data, layoutID);
        // Calls notifyDataSetChanged right after construction so that the initial data is bound.
        refreshTextSize();
    }

    public void refreshTextSize() {
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder viewHolder, BKMessageInfo.Data.Lists item, int position) {
        try {
            String newcount = item.getNewcount();
            View countView = viewHolder.getView(R.id.inc_item_icon_number);
            // The badge is hidden when the count is null, empty or the literal "0".
            if (TextUtils.isEmpty(newcount) || "0".equals(newcount)) {
                countView.setVisibility(View.GONE);
            } else {
                // Counts above 99 are capped, so "150" shows as "99+" while "42" is shown as is. A
                // non-numeric count throws NumberFormatException, which is caught below and leaves
                // the rest of the row unbound.
                if (Integer.parseInt(newcount) > 99) {
                    newcount = "99+";
                }
                viewHolder.setText(R.id.inc_item_icon_number, newcount);
                countView.setVisibility(View.VISIBLE);
            }
            String avatar = item.getAvatar();
            // Avatars skip Glide's disk cache, and the signature is part of the cache key, so a
            // new signature value makes Glide fetch the avatars again.
            RequestOptions requestOptions =
                    RequestOptions.centerInsideTransform().placeholder(R.color.inc_black_color_1).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContext)
                    .load(avatar).signature(OkHttpGlideModule.getAvatarSignature())
                    .apply(requestOptions)
                    .into((ImageView) viewHolder.getView(R.id.inc_item_icon));

            // Null names and subjects become strings through NullUtil before they are shown.
            TextView title = viewHolder.getView(R.id.inc_item_title);
            TextView info = viewHolder.getView(R.id.inc_item_info);
            title.setText(NullUtil.getString(item.getPmname()));
            info.setText(NullUtil.getString(item.getSubject()));
            viewHolder.setText(R.id.inc_item_time, NullUtil.getString(item.getDateline()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
