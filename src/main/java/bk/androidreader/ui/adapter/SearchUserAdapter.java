/*
 * Binds user search results: avatar, name, status, group, and a button that reads as add or remove
 * friend. Tapping the button when logged in either opens the add-friend screen or shows a
 * confirmation dialog whose confirm passes the user's uid to the delete listener. Tapping it when
 * logged out does nothing.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKSearchBean;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.ui.activity.userCenter.AddFriendActivity;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.OkHttpGlideModule;

import com.bk.sdk.common.AppActivity;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 用户搜索结果
 */
public class SearchUserAdapter extends BaseBKAdapter<BKSearchBean.Data.Lists> {

    /**
     * This may be null; in that case confirming a removal does nothing.
     */
    DeleteListener listener;

    /**
     * The parent view is kept so the remove-friend dialog can be shown over it.
     */
    public SearchUserAdapter(Context context, List<BKSearchBean.Data.Lists> mList, int layoutId, View parent) {
        super(context, mList, layoutId);
        this.parent = parent;
    }

    private View parent;

    public void setDeleteListener(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final BKSearchBean.Data.Lists poi, int pos) {
        // Only the first row gets top padding; every other row is reset to zero.
        if (pos == 0) {
            holder.getConvertView().setPadding(0, (int) mContext.getResources().getDimension(R.dimen.inc_span_half), 0, 0);
        } else {//还原默认内边距
            holder.getConvertView().setPadding(0, 0, 0, 0);
        }

        Glide.with(mContext).load(poi.getAvatar())
                .signature(OkHttpGlideModule.getAvatarSignature())
                .into((ImageView) holder.getView(R.id.search_user_icon));

        holder.setText(R.id.search_user_name, poi.getUsername());
        // Only the status goes through NullUtil.getString; name and group are set as they are.
        holder.setText(R.id.search_user_type, NullUtil.getString(poi.getCustomstatus()));
        holder.setText(R.id.search_user_group, poi.getGrouptitle());
        // Only "0" and "1" set the button text. Any other value leaves the text from the row's
        // previous item.
        if ("0".equals(poi.getIsfriend())) {
            holder.setText(R.id.search_user_remove, mContext.getString(R.string.msg_add_friend_title));
        } else if ("1".equals(poi.getIsfriend())) {
            holder.setText(R.id.search_user_remove, mContext.getString(R.string.msg_remove_friend_title));
        }

        holder.getView(R.id.search_user_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users get no response from the tap.
                if (BKConfig.getIsLogin(mContext)) {
                    if ("0".equals(poi.getIsfriend())) {
                        // Adding yourself is refused with a toast.
                        if (poi.getUid().equals(BKConfig.getUserUid(mContext))) {
                            CustomToast.makeText(mContext.getString(R.string.msg_cannot_add_self));
                        } else {
                            //添加预执行界面
                            Intent intent = new Intent(mContext, AddFriendActivity.class);
                            // The add-friend screen receives the uid, the formatted prompt and
                            // type "add". It is launched through the context cast to AppActivity,
                            // so the adapter must be created with such an activity.
                            intent.putExtra("uid", poi.getUid());
                            intent.putExtra("content", String.format(mContext.getString(R.string.search_add_friend), poi.getUsername()));
                            intent.putExtra("type", "add");
                            ((AppActivity) mContext).showActivity((AppActivity) mContext, intent);

                        }
                    } else if ("1".equals(poi.getIsfriend())) {
                        // A remove asks for confirmation first. The dialog is created and shown on
                        // each tap.
                        BKDialog dialog = new BKDialog(mContext, parent, mContext.getString(R.string.search_delete_friend), false);
                        dialog.setBtnText(mContext.getString(R.string.search_delete), mContext.getString(R.string.inc_cancel_text));
                        dialog.show();
                        dialog.setOnSureClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The adapter does not remove the friend itself; the listener does
                                // the removal by uid.
                                if (listener != null) {
                                    listener.delete(poi.getUid());

                                }

                            }
                        });
                    }
                }


            }
        });


    }

    public interface DeleteListener {
        void delete(String uid);
    }
}
