/*
 * Binds activity rows: each row shows its title rendered from HTML and its time. Padding is added
 * above the first row and below the last.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.text.Html;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKKingdomActivitiesBean;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;

import java.util.List;

public class QualificationAdapter extends BaseBKAdapter<BKKingdomActivitiesBean.Data> {
    public QualificationAdapter(Context context, List<BKKingdomActivitiesBean.Data> mList, int layoutId) {
        super(context, mList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, BKKingdomActivitiesBean.Data kingDom, int pos) {
        try {
            // The title is parsed with Html.fromHtml, so tags in it show as styled text.
            holder.setText(R.id.kingdom_title, Html.fromHtml(kingDom.getTitle()));
            holder.setText(R.id.kingdom_time, kingDom.getTime());
            // With only one item, position 0 takes the first branch and gets top padding alone.
            if (pos == 0) {
                holder.getConvertView().setPadding(0, (int) mContext.getResources().getDimension(R.dimen.inc_span_half), 0, 0);
            } else if ((mList.size() - 1) == pos) {//最后一项增加内边距
                holder.getConvertView().setPadding(0, 0, 0, (int) mContext.getResources().getDimension(R.dimen.inc_span_half));
            } else {//还原默认内边距
                holder.getConvertView().setPadding(0, 0, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
