/*
 * Lists top-level groups, each with its title and a nested GridView of its second-level groups.
 * The GridView's own adapter pads its count up to a multiple of three, using blank cells. Tapping
 * a cell that holds a real entry opens GroupsActivity with that entry's name and fid. Blank cells
 * ignore taps. A footer span is shown only under the last top-level row.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKAllGroup;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.ui.activity.home.GroupsActivity;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;

import java.util.ArrayList;

public class AllGroupsAdapter extends BaseBKAdapter<BKAllGroup.Data.Lists> {

    public AllGroupsAdapter(Context context) {
        super(context, R.layout.item_allgroup);
    }

    @Override
    public void convert(bk.androidreader.ui.adapter.base.ViewHolder holder, final BKAllGroup.Data.Lists item, int position) {

        try {
            holder.setText(R.id.all_group_title, NullUtil.getString(item.getName()));

            // Only the last position shows the footer. For example, with 5 groups only position 4
            // shows it.
            holder.setVisible(R.id.footer_span, (getData().size() - 1 == position) ? true : false);

            GridView allGroupGv = (GridView) holder.getView(R.id.all_group_gv);

            // A new grid adapter is built on every bind and wraps the item's secondlist directly.
            GridAdapter adapter = new GridAdapter(mContext, item.getSecondlist());

            allGroupGv.setAdapter(adapter);

            allGroupGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // This position is the grid cell, not the outer row. The size check skips
                    // padding cells: with 4 entries the grid shows 6 cells, and taps on cells 4
                    // and 5 do nothing.
                    if(item.getSecondlist().size() > position){

                        BKAllGroup.Data.Lists.Secondlist secondlist = item.getSecondlist().get(position);

                        //点击跳转到群组页
                        Intent groupsIntent = new Intent(mContext, GroupsActivity.class);

                        // The name and fid are passed under the keys groupName and groupFid.
                        groupsIntent.putExtra("groupName", secondlist.getName());
                        groupsIntent.putExtra("groupFid", secondlist.getFid());

                        mContext.startActivity(groupsIntent);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while binding is printed, and the row keeps whatever was set before
            // the failure.
            e.printStackTrace();
        }
    }


    //第二级别是grid类别
    private class GridAdapter extends BaseAdapter{

        private Context mContext;
        private ArrayList<BKAllGroup.Data.Lists.Secondlist> secondlist;

        public GridAdapter(Context mContext, ArrayList<BKAllGroup.Data.Lists.Secondlist> secondlist) {
            this.mContext = mContext;
            this.secondlist = secondlist;
        }


        @Override
        public int getCount() {

            // Rounds the count up to the next multiple of three. For example, 7 entries give 7 % 3
            // = 1, so the count is 7 + 2 = 9. Exactly 6 entries stay at 6. An empty list gives 0.
            if(secondlist.size()%3 == 0){
                return secondlist.size();
            }else {
                return secondlist.size()+((3 - (secondlist.size()%3)));
            }
        }

        @Override
        public Object getItem(int position) {
            // No item objects are handed out; getView reads its cells straight from secondlist by
            // position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            final ViewHolder viewHolder;

            // A reused cell carries its holder in the view tag, so findViewById runs only when a
            // new cell is inflated.
            if(view != null){
                viewHolder = (ViewHolder) view.getTag();
            }else {
                view = View.inflate(mContext, R.layout.item_allgroup_item, null);
                viewHolder = new ViewHolder();
                viewHolder.title = (TextView) view.findViewById(R.id.all_group_title);
                view.setTag(viewHolder);
            }

            if(secondlist.size() > 0){

                // Positions past the real entries are padding cells. Their text is cleared, so a
                // reused cell does not keep an earlier title.
                if(secondlist.size() > position){

                    // A cell shows the name followed by the group count in parentheses. For
                    // example, a name of Parents with groupnum 12 shows as Parents(12).
                    viewHolder.title.setText(NullUtil.getString(secondlist.get(position).getName())+
                            "(" + NullUtil.getString(secondlist.get(position).getGroupnum()) + ")");

                }else {
                    viewHolder.title.setText("");
                }
            }


            return view;
        }


        /**
         * Holds the cell's title view so it is looked up once per inflated cell.
         */
        class ViewHolder{

            TextView title;
        }
    }
}
