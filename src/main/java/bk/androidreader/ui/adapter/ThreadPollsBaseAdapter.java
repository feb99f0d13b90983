/*
 * Lists a thread poll's options, each with its text, a vote count and a progress bar, and lets the
 * user pick options before voting. A getMystatus value of "1" marks the state in which options can
 * be toggled. Tapping a row then flips that option's isSelected, capped at getMaxchoices, and
 * tells UiListener.btnEnabled whether at least one option is selected. In the other state, if the
 * visible flag is "1", each bar's maximum is the sum of all votes and its progress is that
 * option's own votes. Selection lives in the option beans, so notifyDataSetChanged redraws it.
 */
package bk.androidreader.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKThreadDetailVoteBean;
import bk.androidreader.domain.bean.BKThreadDetailVoteOptionBean;

public class ThreadPollsBaseAdapter extends BaseAdapter {

    /**
     * The options inside this bean carry both the vote data and the local selection flags that the
     * click handler changes.
     */
    private BKThreadDetailVoteBean threadPolls;
    private UiListener uiListener;
    private Activity activity;

    public ThreadPollsBaseAdapter(Activity activity,
                                  BKThreadDetailVoteBean threadPolls, UiListener uiListener) {
        this.threadPolls = threadPolls;
        this.uiListener = uiListener;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        if (threadPolls != null) {
            return threadPolls.getOptions().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        final View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(activity, R.layout.item_vote, null);
            viewHolder.vote_rl = (RelativeLayout) view
                    .findViewById(R.id.vote_rl);
            viewHolder.vote_option = (TextView) view
                    .findViewById(R.id.vote_option);
            viewHolder.vote_count = (TextView) view.findViewById(R.id.vote_count);
            viewHolder.vote_pb = (ProgressBar) view
                    .findViewById(R.id.vote_pb);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        final BKThreadDetailVoteOptionBean options = threadPolls.getOptions().get(
                position);
        viewHolder.vote_option.setText(options.getPolloption());

        // In the selectable state, counts and bars are blanked. Results appear only when mystatus
        // is not "1" and visible is "1".
        if ("1".equals(threadPolls.getMystatus())) {
            viewHolder.vote_count.setText("");
            viewHolder.vote_pb.setProgress(0);
        } else {
            // 结果可见时显示票数
            if ("1".equals(threadPolls.getVisible())) {
                // For example, with votes 3, 1 and 6, the maximum is 10, and the third bar shows 6
                // of 10 with text "6(60%)". The percentage comes from the bean, not from this sum.
                viewHolder.vote_pb.setMax(getVoteMax());
                viewHolder.vote_pb.setProgress(Integer.parseInt(options
                        .getVotes()));
                viewHolder.vote_count.setText(options.getVotes() + "("
                        + options.getPercent() + "%)");
            } else {
                viewHolder.vote_count.setText("");
                viewHolder.vote_pb.setProgress(0);
            }
        }

        // An option is highlighted if it is selected locally or its getMyselect is "1". Only in
        // the selectable state does the highlight also colour the text and give vote_count the
        // vote_radio background.
        if (options.isSelected()
                || "1".equals(options.getMyselect())) {
            viewHolder.vote_pb.setProgressDrawable(activity
                    .getResources().getDrawable(R.drawable.progressbar_select_color));
            if ("1".equals(threadPolls.getMystatus())) {
                viewHolder.vote_option
                        .setTextColor(activity.getResources().getColor(
                                R.color.inc_style));
                viewHolder.vote_count.setBackgroundResource(R.drawable.vote_radio);

            } else {
                viewHolder.vote_option
                        .setTextColor(activity.getResources().getColor(
                                R.color.inc_black_color_4));
                viewHolder.vote_count.setBackgroundResource(0);
            }
        } else {
            viewHolder.vote_option
                    .setTextColor(activity.getResources().getColor(
                            R.color.inc_black_color_4));
            viewHolder.vote_pb.setProgressDrawable(activity
                    .getResources().getDrawable(R.drawable.progressbar_color));
            viewHolder.vote_count.setBackgroundResource(0);
        }

        // A new listener is attached on every bind so that a recycled row acts on the option it
        // now shows.
        viewHolder.vote_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if ("1".equals(threadPolls
                            .getMystatus())) {
                        // 未投票才可以点击投票
                        if (options.isSelected()) {
                            // 取消选项目
                            options.setSelected(false);

                            // Recounts after deselecting; btnEnabled(false) is sent only when no
                            // option is left selected.
                            int selectCount = 0;
                            for (BKThreadDetailVoteOptionBean options : threadPolls
                                    .getOptions()) {
                                if (options.isSelected()) {
                                    selectCount++;
                                }
                            }

                            if (selectCount >= 1) {
                                if (uiListener != null) {
                                    uiListener.btnEnabled(true);
                                }
                            } else {
                                if (uiListener != null) {
                                    uiListener.btnEnabled(false);
                                }
                            }

                        } else {
                            int count = 0;
                            for (BKThreadDetailVoteOptionBean vote : threadPolls.getOptions()) {
                                if (vote.isSelected()) {
                                    count++;
                                }
                            }

                            // For example, with maxchoices "2" and two options already selected,
                            // the tap returns early, so nothing changes and notifyDataSetChanged
                            // is skipped.
                            if (count >= Integer.parseInt(threadPolls.getMaxchoices())) {
                                // 已达到最大投票数
                                return;
                            } else {
                                options.setSelected(true);

                                if (uiListener != null) {
                                    uiListener.btnEnabled(true);
                                }
                            }
                        }

                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // A failure inside the handler, such as a NumberFormatException from a
                    // non-numeric maxchoices, is printed and the tap has no effect.
                    e.printStackTrace();
                }

            }
        });

        // The first row gets top padding and the last gets bottom padding. A single-option poll
        // gets only the top padding, because the first test wins.
        if (position == 0) {// 第一个
            view.setPadding(0, (int) activity.getResources().getDimension(R.dimen.inc_span_half), 0, 0);
        } else if (threadPolls.getOptions().size() - 1 == position) {
            // 最后一个
            view.setPadding(0, 0, 0, (int) activity.getResources().getDimension(R.dimen.inc_span_half));
        } else {
            view.setPadding(0, 0, 0, 0);
        }

        return view;
    }

    /**
     * Total of all options' votes, or 0 when there is no poll. Integer.parseInt throws
     * NumberFormatException on a non-numeric vote string.
     */
    private int getVoteMax() {

        int voteNumber = 0;

        if (threadPolls != null) {
            for (BKThreadDetailVoteOptionBean optionBean : threadPolls.getOptions()) {
                voteNumber = voteNumber + Integer.parseInt(optionBean.getVotes());
            }
        }
        return voteNumber;
    }


    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Notified only from the click handler, whenever toggling changes whether at least one option
     * is selected.
     */
    public static abstract class UiListener {
        public abstract void btnEnabled(boolean isEnabled);
    }

    class ViewHolder {
        RelativeLayout vote_rl;
        TextView vote_option;
        TextView vote_count;
        ProgressBar vote_pb;

    }

}
