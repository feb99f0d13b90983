/*
 * Renders one forum thread row: reply count, date and author. It builds the title by appending
 * marker icons and then the subject. Rows alternate backgrounds by position parity, and only the
 * first row gets top padding.
 */
package bk.androidreader.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKThreads;
import bk.androidreader.domain.face.BKFaceUtils;
import bk.androidreader.ui.adapter.base.BaseViewHolder;

public class ThreadListViewHolder extends BaseViewHolder<BKThreads.Data.Lists> {

    public ThreadListViewHolder(int position, BKThreads.Data.Lists data) {
        super(position, data);
    }

    @Override
    protected View convertView(@NonNull Context context, final View convertView, ViewGroup container) {
        // Rows other than position 0 are reset to zero padding, so a view bound earlier as the
        // first row does not keep its extra top space.
        if (getPosition() == 0){
            int padding = (int) context.getResources().getDimension(R.dimen.inc_span_half);
            convertView.setPadding(0,padding,0,0);
        }else{
            convertView.setPadding(0,0,0,0);
        }
        
        TextView numtx = convertView.findViewById(R.id.inc_item_bkthread_num);
        TextView timetx = convertView.findViewById(R.id.inc_item_bkthread_time);
        TextView namtx = convertView.findViewById(R.id.inc_item_bkthread_userName);
        TextView lterate = convertView.findViewById(R.id.inc_item_bkthread_last_reply);
        // The last-reply view is always hidden in this row.
        lterate.setVisibility(View.GONE);
        TextView thtx = convertView.findViewById(R.id.inc_item_bkthread_title);
        // The title is cleared because every line below appends to it; without the clear, icons
        // and subjects from an earlier bind would pile up.
        thtx.setText("");

        numtx.setText(mData.getReplies());
        timetx.setText(mData.getDateline());
        namtx.setText(mData.getAuthor());

        // Each flag is a string. Any non-null value other than "0" shows the icon, so a
        // displayorder of "1" or "3" both add the top icon. "0".equals(null) is false, so the
        // separate null check is what excludes null. The icons are appended in a fixed order: top,
        // hot, digest, image, lock.
        if (!"0".equals(mData.getDisplayorder()) && mData.getDisplayorder() != null) {
            thtx.append(BKFaceUtils.addTopIcon(context, R.drawable.home_thread_top));
        }
        if (!"0".equals(mData.getHeats()) && mData.getHeats() != null) {
            thtx.append(BKFaceUtils.addTopIcon(context, R.drawable.home_thread_hot));
        }
        if (!"0".equals(mData.getDigest()) && mData.getDigest() != null) {
            thtx.append(BKFaceUtils.addTopIcon(context, R.drawable.home_thread_fine));
        }
        // Only an attachment value of exactly "2" adds the image icon, and only a closed value of
        // exactly "1" adds the lock.
        if ("2".equals(mData.getAttachment()) && mData.getAttachment() != null) {
            thtx.append(BKFaceUtils.addTopIcon(context, R.drawable.home_thread_img));

        }
        if ("1".equals(mData.getClosed())) {
            thtx.append(BKFaceUtils.addTopIcon(context, R.drawable.home_thread_lock));
        }

        thtx.append(mData.getSubject());

        // Even positions (0, 2, 4…) get the blue background and odd positions get the small blue
        // one.
        if (getPosition() % 2 == 0) {
        	convertView.findViewById(R.id.item_relative_main).setBackgroundResource(R.drawable.style_relative_blue_layout);
        } else {
            convertView.findViewById(R.id.item_relative_main).setBackgroundResource(R.drawable.style_relative_bluesmall_layout);
        }
        
        return convertView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.inc_item_bkthread;
    }
}
