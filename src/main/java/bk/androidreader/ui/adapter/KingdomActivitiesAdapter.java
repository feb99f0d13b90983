/*
 * Lists kingdom activities, each showing an HTML-rendered title and a plain time, with extra top
 * padding on the first row only.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.text.Html;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKKingdomActivitiesBean;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;

public class KingdomActivitiesAdapter
        extends BaseBKAdapter<BKKingdomActivitiesBean.Data> {

    public KingdomActivitiesAdapter(Context context) {
        super(context, R.layout.item_kingdom_activities);
    }

    @Override
    public void convert(ViewHolder holder, BKKingdomActivitiesBean.Data item, int position) {
        try {
            if(item != null) {
                // The title is parsed as HTML through Html.fromHtml. A null item skips the text
                // but still gets its padding set.
                holder.setText(R.id.kingdom_title, Html.fromHtml(NullUtil.getString(item.getTitle())));
                holder.setText(R.id.kingdom_time, NullUtil.getString(item.getTime()));
            }
            // The first row gets a top padding of inc_span_half and every other row gets zero
            // padding. Padding is set on every branch because a recycled view that was once the
            // first row would otherwise keep its top padding.
            if(position == 0){
                holder.getConvertView().setPadding(0, mContext.getResources().getDimensionPixelSize(R.dimen.inc_span_half), 0, 0);
            }else{
                // The last-row branch and the middle-row branch currently apply the same zero
                // padding.
                if(getCount() - 1 == position){
                    holder.getConvertView().setPadding(0, 0, 0, 0);
                }else{
                    holder.getConvertView().setPadding(0, 0, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
