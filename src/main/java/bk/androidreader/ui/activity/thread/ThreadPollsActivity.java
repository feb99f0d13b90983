/*
 * Shows a thread's poll from a BKThreadDetailVoteBean passed in the launching intent and lets the
 * user cast a vote. initData reads the bean, title and tid from the extras. initWidget then totals
 * the existing votes, sets the header and right-button state from the bean's status fields, and
 * attaches a ThreadPollsBaseAdapter whose callback enables the submit button. A click on the right
 * button sends the selected option ids through the GetVotePollPresenter created in setRootView. A
 * successful reply updates the bean's counts and percentages in place, refreshes the list and sets
 * RESULT_OK.
 */
package bk.androidreader.ui.activity.thread;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKThreadDetailVoteBean;
import bk.androidreader.domain.bean.BKThreadDetailVoteOptionBean;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.presenter.impl.GetVotePollPresenterImpl;
import bk.androidreader.presenter.interfaces.GetVotePollPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.ThreadPollsBaseAdapter;
import bk.androidreader.ui.widget.CustomToast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class ThreadPollsActivity extends BKBaseActivity implements GetVotePollPresenter.View {

    private String tid, title;
    /**
     * Total votes across all options; initVoteMax sets it and onGetVotePollSucceed raises it, so
     * percentages are computed against the new total.
     */
    private int voteCount = 0;
    private ThreadPollsBaseAdapter pollsBaseAdapter;
    private GetVotePollPresenter getVotePollPresenter;
    /**
     * The same bean is handed to the adapter; this class reads option selection from it and writes
     * vote counts, percentages and mystatus back into it.
     */
    private BKThreadDetailVoteBean threadpolls = null;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.top_back_btn)
    Button top_back_btn;
    @BindView(R.id.top_right_btn)
    Button top_right_btn;
    @BindView(R.id.vote_options)
    ListView voteOptionsPullListView;
    @BindView(R.id.vote_max_choices)
    TextView vote_max_choices;
    @BindView(R.id.vote_status)
    TextView vote_status;
    @BindView(R.id.vote_title)
    TextView vote_title;
    @BindView(R.id.vote_option_choices_msg)
    TextView vote_option_choices_msg;

    @Override
    public void initData() {
        super.initData();

        if (getIntent().getExtras() != null) {
            threadpolls = getIntent().getExtras().getParcelable("threadpolls");
            // Missing keys default to empty strings, so the title view and the vote request get an
            // empty value instead of null.
            title = getIntent().getExtras().getString("title", "");
            tid = getIntent().getExtras().getString("tid", "");
        }
    }

    /**
     * Fills the header texts and picks the right button's label and the status line from mystatus,
     * expiration and myselect; the button starts disabled until the adapter's btnEnabled callback
     * turns it on.
     */
    private void initVoteHeader() {

        top_title_tv.setText(getString(R.string.vote_title));
        vote_title.setText(title);
        top_right_btn.setVisibility(View.VISIBLE);
        top_right_btn.setEnabled(false);


        String maxChoices = "";
        String maxChoicesInfo = "";
        // Both branches show the voter count; a multiple value of "1" adds the maximum-choices
        // hint, and any other value shows the single-choice hint.
        if ("1".equals(threadpolls.getMultiple())) {

            maxChoices = getString(R.string.vote_count, threadpolls.getVoterscount());
            maxChoicesInfo = getString(R.string.vote_item_max, threadpolls.getMaxchoices());
        } else {

            maxChoices = getString(R.string.vote_count, threadpolls.getVoterscount());
            maxChoicesInfo = getString(R.string.vote_item_one);
        }
        vote_max_choices.setText(maxChoices);
        vote_option_choices_msg.setText(maxChoicesInfo);

        // The outer test is false only for mystatus "1" with a nonzero expiration, which goes to
        // the else branch; every other combination is handled by the three cases inside.
        if (threadpolls != null && (!"1".equals(threadpolls.getMystatus())
                || "0".equals(threadpolls.getExpiration()))) {

            // Expiration "0" with mystatus "0": the labels depend only on whether myselect is "0".
            if (threadpolls != null && "0".equals(threadpolls.getExpiration())
                    && "0".equals(threadpolls.getMystatus())) {

                if ("0".equals(threadpolls.getMyselect())) {

                    top_right_btn.setText(getString(R.string.vote_btn_2));
                    vote_status.setText(getString(R.string.vote_btn_4));
                } else {

                    top_right_btn.setText(getString(R.string.vote_btn_3));
                    vote_status.setText(getString(R.string.vote_btn_5));
                }

            } else if (threadpolls != null && "0".equals(threadpolls.getMystatus())
                    && !"0".equals(threadpolls.getExpiration())) {
                // Expiration is compared in whole seconds with the current time; at or before it,
                // the status shows overdatestr through vote_item_mod.
                if (System.currentTimeMillis() / 1000 <= Long.parseLong(threadpolls.getExpiration())) {

                    top_right_btn.setText(getString(R.string.vote_btn_3));
                    vote_status.setText(getString(R.string.vote_item_mod, threadpolls.getOverdatestr()));
                } else {

                    vote_status.setText(getString(R.string.vote_btn_4));

                    if ("0".equals(threadpolls.getMyselect())) {

                        top_right_btn.setText(getString(R.string.vote_btn_2));
                    } else {

                        top_right_btn.setText(getString(R.string.vote_btn_3));
                    }
                }

            } else if (threadpolls != null && "0".equals(threadpolls.getExpiration())
                    && "1".equals(threadpolls.getMystatus())) {

                // Expiration "0" with mystatus "1" clears the status line; any other mystatus with
                // a nonzero expiration leaves both texts unchanged.
                top_right_btn.setText(getString(R.string.vote_btn_1));
                vote_status.setText("");
            }

        } else {

            // Reached only with mystatus "1" and a nonzero expiration, which must parse as a long;
            // at or before the deadline the button gets vote_btn_1, after it vote_btn_2.
            if (System.currentTimeMillis() / 1000 <= Long.parseLong(threadpolls.getExpiration())) {

                top_right_btn.setText(getString(R.string.vote_btn_1));
                vote_status.setText(getString(R.string.vote_item_mod, threadpolls.getOverdatestr()));

            } else {

                top_right_btn.setText(getString(R.string.vote_btn_2));
                vote_status.setText(getString(R.string.vote_btn_4));
            }
        }

        // Right padding is the inc_span_half dimension converted to whole pixels.
        top_right_btn.setPadding(0, 0, (int) getResources().getDimension(R.dimen.inc_span_half), 0);
        top_right_btn.setGravity(Gravity.CENTER);
    }


    /**
     * Sums every option's votes string as an int, so options with "3" and "1" give 4; resetting to
     * 0 first keeps a second call from double counting.
     */
    private void initVoteMax() {

        voteCount = 0;

        for (BKThreadDetailVoteOptionBean pollopt : threadpolls.getOptions()) {

            voteCount += Integer.parseInt(pollopt.getVotes());
        }
    }

    private void initVoteList() {

        // A one-pixel divider in color_929292 plus a transparent selector, so pressed rows get no
        // highlight.
        voteOptionsPullListView.setDivider(new ColorDrawable(getResources().getColor(R.color.color_929292)));
        voteOptionsPullListView.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        voteOptionsPullListView.setDividerHeight(1);

        // The btnEnabled callback is the only code here that can turn the right button on; the
        // null check covers a call after the views are unbound.
        pollsBaseAdapter = new ThreadPollsBaseAdapter(activity, threadpolls, new ThreadPollsBaseAdapter.UiListener() {

            @Override
            public void btnEnabled(boolean enabled) {
                if (top_right_btn != null) {
                    top_right_btn.setEnabled(enabled);
                }
            }
        });
        voteOptionsPullListView.setAdapter(pollsBaseAdapter);
    }

    @OnClick({R.id.top_back_btn, R.id.top_right_btn})
    @Override
    public void widgetClick(View v) {
        // Both top buttons arrive here through the @OnClick binding; the right button submits only
        // while mystatus is "1", and onGetVotePollSucceed changes it to "0" so later clicks send
        // nothing.
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.top_right_btn:

                if ("1".equals(threadpolls.getMystatus())) {
                    getVotePoll();
                }
                break;
        }
    }

    // Comma-separated ids of the selected options
    private String getVoteIds() {
        // Each selected option appends its id and a comma, then the trailing comma is cut: ids 12
        // and 15 give "12,15", and no selection gives an empty string.
        String x = "";
        StringBuilder sb = new StringBuilder();

        List<? extends BKThreadDetailVoteOptionBean> options = threadpolls.getOptions();

        for (BKThreadDetailVoteOptionBean bean : options) {
            if (bean.isSelected()) {
                sb.append(bean.getPolloptionid()).append(",");
            }
        }

        if (!"".equals(sb.toString())) {
            sb = new StringBuilder(sb.substring(0, sb.length() - 1));
        }

        x = sb.toString();

        return x;
    }

    private void getVotePoll() {
        try {

            // The presenter is set in setRootView; any exception from the request call is only
            // printed.
            if (getVotePollPresenter != null) {

                getVotePollPresenter.onGetVotePoll(tid, getVoteIds());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // initVoteMax runs first so voteCount holds the existing total before a vote result adds
        // to it; initVoteList comes last because it creates the adapter that re-enables the button
        // initVoteHeader disabled.
        initVoteMax();
        initVoteHeader();
        initVoteList();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.thread_polls);

        // The presenter reports back through this activity's onGetVotePollSucceed and
        // onGetVotePollFailed, and is registered with the base activity.
        GetVotePollPresenterImpl impl = new GetVotePollPresenterImpl(activity, this);
        getVotePollPresenter = impl;
        registerPresenter(impl);
    }

    @Override
    public void onGetVotePollSucceed(NoDataResponseMode rendata) {

        try {

            CustomToast.makeText(rendata.getMessage());
            // Marks the vote as cast so that widgetClick stops submitting.
            threadpolls.setMystatus("0");

            List<? extends BKThreadDetailVoteOptionBean> options = threadpolls.getOptions();
            //票数
            int votes = 0;

            //统计票数
            for (BKThreadDetailVoteOptionBean bk : options) {
                // Each selected option gains one vote, and votes counts how many options were
                // selected.
                if (bk.isSelected()) {
                    votes += 1;
                    bk.setVotes(Integer.parseInt(bk.getVotes()) + 1 + "");
                }
            }

            voteCount += votes;

            for (BKThreadDetailVoteOptionBean bk : options) {

                // Percent is recomputed for every option against the new total: with votes 3 and 1
                // and the first option selected, they become 4 and 1 of 5, giving 80 and 20 before
                // formatting with the .00 pattern.
                bk.setPercent(StringUtils.getFloatToString((Float.parseFloat(bk.getVotes()) / voteCount * 100), new DecimalFormat(".00")));
            }

            // After a successful vote the button shows vote_btn_3 and stays disabled.
            top_right_btn.setText(getString(R.string.vote_btn_3));
            top_right_btn.setEnabled(false);

            if (pollsBaseAdapter != null) {
                pollsBaseAdapter.notifyDataSetChanged();
            }

            // RESULT_OK tells the launching screen that a vote was recorded.
            setResult(RESULT_OK);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetVotePollFailed(String message) {
        // Failure only shows the message; selections and counts are left as they were.
        CustomToast.makeText(message);
    }
}
