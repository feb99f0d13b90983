/*
 * Displays a sectioned list of subforums in which each entry is either a section header row
 * (isSection) or a forum row, with one blank row added after the last entry. initCategoryHeader
 * records the positions of section rows in intList. notifyDataSetChanged is overridden so that
 * list is rebuilt before every redraw, including the one triggered from the constructor through
 * refreshTextSize. The pinned-header list calls getPinnedHeaderState, configurePinnedHeader and
 * getPinnedHeaderView to decide when the floating header shows, is pushed up, and what text it
 * carries. Row views are recycled per view type, with holder objects stored in their tags.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKForums;

import com.bk.sdk.common.widget.adapter.PinnedHeaderAdapter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SecondForumAdapter extends BaseAdapter implements PinnedHeaderAdapter {
    private Context mContext;
    private static final int TYPE_BLANK = 2;
    private static final int TYPE_CATEGORY_ITEM = 0;
    private static final int TYPE_ITEM = 1;
    private ArrayList<BKForums.Data.Lists.Subforums> items;
    /**
     * Positions of section rows in items, in ascending order. It is public so callers can map a
     * section index to a list position, and it is rebuilt on every notifyDataSetChanged.
     */
    public ArrayList<Integer> intList = new ArrayList<>();


    public SecondForumAdapter(ArrayList<BKForums.Data.Lists.Subforums> items, Context context) {
        // The list is held by reference, so later changes to it reach intList only after
        // notifyDataSetChanged runs.
        this.items = items;
        this.mContext = context;
        initCategoryHeader();
        // refreshTextSize calls notifyDataSetChanged, which runs initCategoryHeader a second time
        // over the same items.
        refreshTextSize();
    }

    /**
     * 将分组index存入intList中
     */
    private void initCategoryHeader() {
        // Clearing first keeps positions from earlier calls from piling up, since this runs on
        // every refresh.
        intList.clear();
        // Walks items in order, so intList comes out sorted; for example, section rows at 0 and 4
        // give [0, 4].
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSection) {
                if (intList.indexOf(i) == -1) {
                    intList.add(i);
                }
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilding before super means observers reacting to the change already see the current
        // section positions.
        initCategoryHeader();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items == null) return 0;
        // The extra row is the trailing blank row. For example, 10 items give 11 rows, and
        // position 10 is the blank one.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Positions outside items, including the blank row, return the Integer 0 rather than a
        // Subforums.
        return position >= 0 && position < items.size() ?
                items.get(position) : 0;
    }


    @Override
    public int getItemViewType(int position) {
        if (items != null && position >= 0 && position <= getCount()) {
            // The blank row is tested first, so items.get is never reached for position
            // items.size().
            if (position == getCount() - 1) return TYPE_BLANK;
            return items.get(position).isSection ? TYPE_CATEGORY_ITEM : TYPE_ITEM;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the type values 0, 1 and 2, because ListView keeps a separate recycle pool
        // for each type below this count.
        return 3;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only section header rows report false, so they ignore clicks. Forum rows, the blank row
        // and out-of-range positions are enabled.
        return items == null || position < 0 || position > getCount() ||
                position == getCount() - 1 ? true :
                items.get(position).isSection ? false : true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // These fresh holders are replaced by the tagged ones when a view is recycled; ListView
        // only hands back a convertView of the same type, so the tag casts match.
        ViewHolderGroup holderGroup = new ViewHolderGroup();
        ViewHolderChild holderChild = new ViewHolderChild();
        int flag = getItemViewType(position);
        switch (flag) {
            case TYPE_CATEGORY_ITEM:
                if (v == null) {
                    v = View.inflate(mContext, R.layout.item_forums_header, null);
                    holderGroup.groupTitle = v.findViewById(R.id.item_forums_text);
                    v.setTag(holderGroup);

                } else {
                    holderGroup = (ViewHolderGroup) v.getTag();
                }
                holderGroup.groupTitle.setText(items.get(position).sectionStr);
                break;
            case TYPE_ITEM:
                if (v == null) {
                    v = View.inflate(mContext, R.layout.inc_item_forum_two, null);
                    holderChild.title = v.findViewById(R.id.inc_item_title);
                    holderChild.info = v.findViewById(R.id.inc_item_info);
                    holderChild.icon = v.findViewById(R.id.inc_item_icon);
                    holderChild.row = v.findViewById(R.id.inc_item_row);
                    holderChild.rl_1 = v.findViewById(R.id.rl_1);
                    v.setTag(holderChild);

                } else {
                    holderChild = (ViewHolderChild) v.getTag();
                }
                BKForums.Data.Lists.Subforums mForums = items.get(position);
                holderChild.title.setText(mForums.getName());
                // Only the visibility of the row icon depends on whether the forum type is "sub";
                // text colour and the x16 padding are applied in both branches.
                int padding16 = mContext.getResources().getDimensionPixelSize(R.dimen.x16);
                if ("sub".equals(mForums.getType())) {
                    holderChild.row.setVisibility(View.VISIBLE);
                    holderChild.title.setTextColor(mContext.getResources().getColor(R.color.inc_black_color_9));

                    holderChild.rl_1.setPadding(padding16, padding16, 0, padding16);
                } else {
                    holderChild.row.setVisibility(View.GONE);
                    holderChild.title.setTextColor(mContext.getResources().getColor(R.color.inc_black_color_9));
                    holderChild.rl_1.setPadding(padding16, padding16, 0, padding16);
                }

                holderChild.info.setText(mForums.getLastsubject());
                // Glide binds the icon load to the ImageView, so a recycled row switches to the
                // new forum's icon.
                Glide.with(mContext).load(mForums.getIcon()).into(holderChild.icon);
                break;
            case TYPE_BLANK:
                // The blank row carries no data, so it only needs inflating once.
                if (v == null)
                    v = View.inflate(mContext, R.layout.item_blank, null);

                break;
        }
        return v;
    }

    public void refreshTextSize() {
        notifyDataSetChanged();
    }

    @Override
    public int getPinnedHeaderState(int position) {
        // 0: 隐藏, 1: 显示, 2: 被推上
        if (items.size() == 0) return 0;
        if (position < 0) return 0;
        // State 2 is chosen only for a forum row followed directly by a section row. For example,
        // with sections at 0 and 4, position 3 yields 2 and positions 0 to 2 yield 1.
        BKForums.Data.Lists.Subforums mForums = getItem(position) instanceof BKForums.Data.Lists.Subforums ? (BKForums.Data.Lists.Subforums) getItem(position) : null;
        BKForums.Data.Lists.Subforums nextForums = getItem(position + 1) instanceof BKForums.Data.Lists.Subforums ? (BKForums.Data.Lists.Subforums) getItem(position + 1) : null;
        boolean isSection = mForums != null && mForums.isSection;
        boolean isNextSection = nextForums != null && nextForums.isSection;
        if (!isSection && isNextSection)
            return 2;
        return 1;
    }

    @Override
    public void configurePinnedHeader(View headerView, int position, int alpha) {
        // Writes the row's sectionStr into the header's item_forums_text, the same TextView id
        // that header rows use in getView.
        BKForums.Data.Lists.Subforums mForums = getItem(position) instanceof BKForums.Data.Lists.Subforums ? (BKForums.Data.Lists.Subforums) getItem(position) : null;
        if (mForums != null) {
            TextView textView = (TextView) headerView.findViewById(R.id.item_forums_text);
            textView.setText(mForums.sectionStr);
        }
    }

    @Override
    public int getPinnedHeaderView(int index) {
        // Maps the index-th section to its list position; with intList [0, 4], index 1 gives 4. An
        // index at or beyond the number of sections throws IndexOutOfBoundsException.
        return intList.get(index);
    }


    class ViewHolderChild {
        TextView info;
        TextView title;
        ImageView icon;
        ImageView row;
        RelativeLayout rl_1;
    }

    class ViewHolderGroup {
        TextView groupTitle;

    }


    /**
     * Returns the sectionStr of the row at position; "" only when the item there is null.
     */
    public String getSelectedHeader(int position) {
        BKForums.Data.Lists.Subforums mForums = (BKForums.Data.Lists.Subforums) getItem(position);
        if (mForums != null) {
            return mForums.sectionStr;
        } else {
            return "";
        }
    }

    public void setNewItem(ArrayList<BKForums.Data.Lists.Subforums> items) {
        // intList is rebuilt here and then again inside the overridden notifyDataSetChanged.
        this.items = items;
        initCategoryHeader();
        notifyDataSetChanged();
    }

}
