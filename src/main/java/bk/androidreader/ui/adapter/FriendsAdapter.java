/*
 * Renders a friend list with avatar, name and user group, plus two actions on each row. Tapping
 * the avatar opens that friend's user center. Tapping remove asks for confirmation in a BKDialog
 * and only then passes the friend's uid to the DeleteListener. The view given at construction is
 * handed to every dialog.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKFriendBean;
import bk.androidreader.ui.activity.userCenter.UserCenterActivity;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.util.OkHttpGlideModule;

import com.bk.sdk.common.view.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FriendsAdapter extends BaseBKAdapter<BKFriendBean.Data> {

    /**
     * Passed to each BKDialog this adapter creates.
     */
    private View parent;

    public FriendsAdapter(Context context, List<BKFriendBean.Data> data, int layoutId, View parent) {
        super(context, data, layoutId);
        this.parent = parent;
    }

    /**
     * While this is null, confirming a removal does nothing.
     */
    DeleteListener listener;

    public void setDeleteListener(DeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Avatar loads bypass the disk cache and use the shared avatar signature from
     * OkHttpGlideModule.
     */
    @Override
    public void convert(ViewHolder holder, final BKFriendBean.Data item, int position) {
        //相片
        Glide.with(mContext).load(item.getAvatar())
                .signature(OkHttpGlideModule.getAvatarSignature())
                .apply(RequestOptions.centerInsideTransform().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into((ImageView) holder.getView(R.id.friend_icon));
        //名字
        holder.setText(R.id.friend_name, item.getUsername());
        //用户组
        holder.setText(R.id.friend_group, item.getGrouptitle());

        //点击头像进入个人中心
        holder.getView(R.id.friend_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to BaseActivity to start the user center, so any other kind
                // of context throws ClassCastException on this tap.
                Intent intent = new Intent(mContext, UserCenterActivity.class);
                // The extras carry the uid, the username and the avatar URL, the last under the
                // key "userhead".
                intent.putExtra("uid", item.getUid());
                intent.putExtra("username", item.getUsername());
                intent.putExtra("userhead", item.getAvatar());
                ((BaseActivity) mContext).showActivity((BaseActivity) mContext, intent);
            }
        });

        //移除朋友
        holder.getView(R.id.friend_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, and nothing happens to the friend until its
                // confirm button is pressed.
                BKDialog dialog = new BKDialog(mContext, parent, "是否解除好友關係嗎？", false);
                dialog.setBtnText("解除", mContext.getString(R.string.inc_cancel_text));
                dialog.show();
                dialog.setOnSureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener, the confirm press is ignored.
                        if (listener != null) {
                            listener.delete(item.getUid());
                        }
                    }
                });
            }
        });
    }

    public interface DeleteListener {
        void delete(String uid);
    }
}
