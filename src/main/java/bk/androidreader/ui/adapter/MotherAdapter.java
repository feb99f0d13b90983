/*
 * Lists a forum section where each item is either a "group" header or a "forum" entry with a
 * favourite toggle. Both parts live in one layout, and visibility switches between them. Tapping
 * the favourite icon goes through LoginActionManager with a succeed action; when that action runs,
 * the listener is asked to add or remove the favourite.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKMother;
import bk.androidreader.domain.login.ISucceedAction;
import bk.androidreader.domain.login.LoginActionManager;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;

import com.bk.sdk.common.view.BaseActivity;

import java.util.List;

public class MotherAdapter extends BaseBKAdapter<BKMother.Data.Lists.Groups.Subforums> {

    /**
     * Optional; while it is null, a successful favourite tap does nothing.
     */
    private MotherAdapterListener mMotherAdapterListener;

    public MotherAdapter(Context context, List<BKMother.Data.Lists.Groups.Subforums> data, int layoutID) {
        super(context, data, layoutID);
        refreshTextSize();
    }

    public void refreshTextSize() {
        notifyDataSetChanged();
    }


    public void setMotherAdapterListener(MotherAdapterListener motherAdapterListener) {
        mMotherAdapterListener = motherAdapterListener;
    }

    @Override
    public void convert(ViewHolder helper, final BKMother.Data.Lists.Groups.Subforums item,
        int position) {

        // Items whose type is neither "forum" nor "group" bind nothing, so a recycled row keeps
        // its previous content.
        if ("forum".equals(item.getType())) {
            helper.getView(R.id.mother_title).setVisibility(View.GONE);
            helper.getView(R.id.mother_show).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.mother_item_title)).setText(item.getName());
            TextView mFavoriteView = (TextView) helper.getView(R.id.mother_item_favorite);
            // An isfavorite value of 1 marks the forum as a favourite. Both branches clear the
            // text, so only the left drawable is shown.
            if (1 == item.getIsfavorite()) {
                mFavoriteView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.forums_favorite_focused), null,
                    null, null);
                mFavoriteView.setText("");
            } else {
                mFavoriteView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.forums_favorite_bg), null, null, null);
                mFavoriteView.setText("");
            }

            mFavoriteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The succeed action is registered through addValidAction on mContext, which
                    // is cast to BaseActivity; any other kind of context throws ClassCastException
                    // on click.
                    LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                        @Override
                        public void succeed() {
                            if(mMotherAdapterListener!=null) {
                                // The favourite state is read when the action runs, not when the
                                // row was bound. Removal passes favid, while adding passes fid.
                                if (1 == item.getIsfavorite()) {
                                    mMotherAdapterListener.onDeleteFavorite(item.getFavid());
                                } else {
                                    mMotherAdapterListener.onAddFavorite(item.getFid());
                                }
                            }
                        }
                    }).addValidAction((BaseActivity)mContext);

                }
            });



        } else if ("group".equals(item.getType())) {
            // Group rows show only the header title and hide the forum part.
            helper.getView(R.id.mother_title).setVisibility(View.VISIBLE);
            helper.getView(R.id.mother_show).setVisibility(View.GONE);
            helper.setText(R.id.mother_title, item.getName());
        }


    }


    /**
     * Implemented by the screen that performs the actual add or remove request.
     */
    public interface MotherAdapterListener {

        void onAddFavorite(String item);

        void onDeleteFavorite(String favid);

    }

}
