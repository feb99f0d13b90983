/*
 * Renders a forum's thread list in which each entry is either a thread row (item type 0) or an
 * inline banner ad (type 1). A thread row shows the reply count, last-post time, author and last
 * poster. Its title is built by appending badge spans for pinned, closed, hot, digest, sponsored
 * and image threads ahead of the subject. Ad rows rebind an InlineBannerViewHolder with targeting
 * values read from the owning ThreadListFragment: forum id, type id and current page. When isStick
 * is set, a divider marks the last pinned thread. onDestroy nulls the fragment and inflater, so no
 * row may be built after it.
 */
package bk.androidreader.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKThreads;
import bk.androidreader.domain.bean.BKThreads.Data.Lists;
import bk.androidreader.domain.face.BKFaceUtils;
import bk.androidreader.gad.InlineBannerManager;
import bk.androidreader.gad.InlineBannerViewHolder;
import bk.androidreader.ui.fragment.ThreadListFragment;

import java.util.ArrayList;

public class ThreadListAdapter extends BaseAdapter {

    /**
     * Owning fragment, read for its context and for the ad parameters of banner rows.
     */
    private ThreadListFragment view;
    private LayoutInflater inflater;
    private ArrayList<Lists> allData;
    /**
     * When true, getView decides for each thread row whether its top_line divider shows.
     */
    private boolean isStick;

    /**
     *
     * @param TheadlistType 主题列表类型
     */
    public ThreadListAdapter(ThreadListFragment view, ArrayList<BKThreads.Data.Lists> allData,
                             boolean isStick, String TheadlistType, int isSpecial) {
        // The inflater is taken from the fragment's context, so the fragment must be attached when
        // the adapter is built.
        this.view = view;
        this.allData = allData;
        this.isStick = isStick;
        this.inflater = LayoutInflater.from(view.getContext());
    }

    @Override
    public int getViewTypeCount() {
        // Covers the item types 0 and 1 that getItemType supplies; ListView requires every type to
        // be below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return allData == null ? super.getItemViewType(position) : allData.get(position).getItemType();
    }

    @Override
    public int getCount() {
        return allData == null ? 0 : allData.size();
    }

    @Override
    public Object getItem(int position) {
        // No data object is exposed; rows are bound directly from allData by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Type values other than 0 and 1 match no case, and convertView is returned as received.
        switch (getItemViewType(position)) {
            // 广告
            case 1: {

                InlineBannerViewHolder viewHolder;

                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_ad, null);
                    viewHolder = new InlineBannerViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (InlineBannerViewHolder) convertView.getTag();
                }

                if (viewHolder != null) {

                    // The holder is detached before rebinding and re-attached only when this entry
                    // has an ad tag, so an entry without one leaves the recycled holder detached.
                    viewHolder.onViewDetachedFromWindow();

                    BKThreads.Data.Lists lists = allData.get(position);

                    if (lists.getAdTag() != null) {
                        viewHolder.setCustomParams(InlineBannerManager.getInstance()
                                .generateCustomParamsForForumListBanner(
                                        view.getForumData().getFid(),
                                        view.getTypeId(), view.getCurrentPagination()));
                        viewHolder.setAdTag(lists.getAdTag());
                        viewHolder.onViewAttachedToWindow();
                    }
                }

                break;
            }
            // 主题
            case 0: {
                ViewHolder viewHolder;
                // The instanceof check means a view whose tag is not a thread ViewHolder is
                // inflated afresh rather than cast.
                if (convertView != null && convertView.getTag() instanceof ViewHolder) {
                    viewHolder = (ViewHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(R.layout.inc_item_bkthread, null);
                    viewHolder = new ViewHolder();
                    viewHolder.item_relative_main = (LinearLayout) convertView.findViewById(R.id.item_relative_main);
                    viewHolder.top_line = convertView.findViewById(R.id.top_line);
                    viewHolder.title = (TextView) convertView.findViewById(R.id.inc_item_bkthread_title);
                    viewHolder.titleColors = viewHolder.title.getTextColors();
                    viewHolder.num = (TextView) convertView.findViewById(R.id.inc_item_bkthread_num);
                    viewHolder.time = (TextView) convertView.findViewById(R.id.inc_item_bkthread_time);
                    viewHolder.lastReply = (TextView) convertView.findViewById(R.id.inc_item_bkthread_last_reply);
                    viewHolder.userName = (TextView) convertView.findViewById(R.id.inc_item_bkthread_userName);
                    convertView.setTag(viewHolder);
                }

                Lists lists = allData.get(position);
                viewHolder.num.setText(lists.getReplies());
                viewHolder.time.setText(lists.getLastpost());
                viewHolder.userName.setText(lists.getAuthor());
                viewHolder.lastReply.setText(lists.getLastposter());
                // Cleared because badges and subject are appended below; without this, a recycled
                // row would keep the previous title.
                viewHolder.title.setText("");

                // background_type 0 selects one background drawable; any other value selects the
                // other.
                if (lists.getBackground_type() == 0) {
                    viewHolder.item_relative_main.setBackgroundResource(R.drawable.style_relative_blue_layout);
                } else {
                    viewHolder.item_relative_main.setBackgroundResource(R.drawable.style_relative_bluesmall_layout);
                }
                int next = 1;
                if (this.isStick) {
                    // 找到下一个主题项,没有则为自身
                    boolean isSearching = true;
                    int listPosition;
                    // Steps forward from position + 1, skipping ad rows, until it reaches a thread
                    // row, or falls back to position itself at the end. For example, with types
                    // [0, 0, 1, 0] at position 1, index 2 is an ad and index 3 a thread, so
                    // listPosition becomes 3.
                    do {
                        listPosition = position + next;
                        if (listPosition >= allData.size()) {
                            listPosition = position;
                        }

                        if (listPosition == position || allData.get(listPosition).getItemType() == 0) {
                            isSearching = false;
                        }

                        next++;
                    } while (isSearching);

                    // The divider shows when this thread is pinned (displayorder not "0") and the
                    // next thread is not, which marks the last pinned one. When listPosition fell
                    // back to position, both checks read the same entry, so the divider stays
                    // hidden.
                    if (!"0".equals(lists.getDisplayorder()) && "0".equals(allData.get(listPosition).getDisplayorder())) {
                        viewHolder.top_line.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.top_line.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.top_line.setVisibility(View.GONE);
                }

                Context context = convertView.getContext();

                // Badges are appended in a fixed order (top, closed, hot, digest, sponsor, image),
                // then the subject.
                if (!"0".equals(lists.getDisplayorder())) {
                    viewHolder.title.append(BKFaceUtils.addTopIcon(context,
                            R.layout.view_agreement_bg, context.getString(R.string.thread_icon_top),
                            R.drawable.shape_color_ff7972));
                }

                if ("1".equals(lists.getClosed())) {
                    viewHolder.title.append(BKFaceUtils.addTopIcon(context,
                            R.layout.view_close_bg, "",
                            R.drawable.shape_color_ffc751));
                }

                // The hot badge needs a digits-only heats value of at least 200; for example,
                // "199" adds nothing and "200" adds it.
                if (!TextUtils.isEmpty(lists.getHeats()) && TextUtils.isDigitsOnly(lists.getHeats())) {
                    if (Integer.parseInt(lists.getHeats()) >= 200) {
                        viewHolder.title.append(BKFaceUtils.addTopIcon(context,
                                R.layout.view_agreement_bg, context.getString(R.string.thread_icon_hot),
                                R.drawable.shape_color_ffc751));
                    }
                }

                if (!"0".equals(lists.getDigest())) {
                    viewHolder.title.append(BKFaceUtils.addTopIcon(context,
                            R.layout.view_agreement_bg, context.getString(R.string.thread_icon_fine),
                            R.drawable.shape_color_ff7972));
                }

                if ("1".equals(lists.getIs_sponsored())) {
                    viewHolder.title.append(BKFaceUtils.addTopIcon(context,
                            R.layout.view_agreement_bg, context.getString(R.string.thread_icon_sponsor),
                            R.drawable.shape_color_a2a2a2));
                }

                if ("2".equals(lists.getAttachment())) {
                    viewHolder.title.append(BKFaceUtils.addTopIcon(context,
                            R.layout.view_agreement_bg, context.getString(R.string.thread_icon_image),
                            R.drawable.shape_color_6dcac5));
                }

                viewHolder.title.append(lists.getSubject());

                // An empty colour restores the layout's title colour. Any other value goes
                // through Color.parseColor; a format it does not recognise is printed and keeps
                // the row's current colour.
                if (!"".equals(lists.getColor())) {
                    try {
                        viewHolder.title.setTextColor(Color.parseColor(lists.getColor()));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                } else {
                    viewHolder.title.setTextColor(viewHolder.titleColors);
                }
                break;
            }
        }

        return convertView;
    }

    static class ViewHolder {
        LinearLayout item_relative_main;

        TextView title;
        TextView num;
        TextView time;
        TextView lastReply;
        TextView userName;
        View top_line;
        ColorStateList titleColors;
    }

    public void onDestroy() {
        // After this, getView dereferences null inflater or fragment fields, so the adapter must
        // not be redrawn.
        view = null;
        inflater = null;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<BKThreads.Data.Lists> allData, boolean isStick, int isSpecial) {
        // The new list is held by reference, and the redraw picks up both it and the new isStick
        // value.
        this.allData = allData;
        this.isStick = isStick;
        this.refresh();
    }
}
