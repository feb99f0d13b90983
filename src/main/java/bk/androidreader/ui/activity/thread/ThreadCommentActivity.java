/*
 * Lists all comments of a thread, passed in as a parcelable list under the extra comments, or
 * shows a placeholder message when there are none. initData replaces the list from the intent.
 * initWidget then either styles the list and attaches the adapter, or reveals the message. The
 * adapter is built lazily from the current list and released in onDestroy.
 */
package bk.androidreader.ui.activity.thread;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKComments;
import bk.androidreader.domain.utils.ListUtil;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.CommentAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

/**
 * 所有評論
 */
public class ThreadCommentActivity extends BKBaseActivity {
    @BindView(R.id.top_back_btn)
    Button top_back_btn;                // 上方返回鍵
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;              // 上方標題列tv
    @BindView(R.id.text_msg)
    TextView text_msg;                  // 留言
    @BindView(R.id.comment_list)
    ListView comment_list;              // 留言區

    /**
     * Starts as an empty list from the constructor, so it is non-null before initData runs.
     */
    private ArrayList<BKComments> items;
    @Nullable
    private CommentAdapter commentAdapter;

    public ThreadCommentActivity() {
        items = new ArrayList<>();
    }

    /**
     * Lazy creation means the adapter wraps whichever list items refers to at the first call, so
     * it must come after initData reassigns items.
     */
    private CommentAdapter getCommentAdapter() {
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(activity, items, R.layout.item_thread_comment);
        }
        return commentAdapter;
    }

    @Override
    public void initData() {
        super.initData();
        items.clear();
        if (getIntent().getExtras() != null) {
            // Replaces the list object rather than filling the cleared one, so the clear above
            // only matters when there are no extras.
            items = getIntent().getExtras().getParcelableArrayList("comments");
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_title_tv.setText(getString(R.string.thread_comment_title));
        // 最新留言
        if (!ListUtil.isListEmpty(items)) {
            comment_list.setDivider(new ColorDrawable(getResources().getColor(R.color.color_929292))); // Item分隔線
            comment_list.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent))); // 點選時的底色
            comment_list.setCacheColorHint(getResources().getColor(android.R.color.transparent)); // 點選後底色
            comment_list.setDividerHeight(1);
            comment_list.setAdapter(getCommentAdapter());
            text_msg.setVisibility(View.GONE);
        } else {
            text_msg.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    public void setRootView() {
        // Requested before setContentView, because window features must be set before content is
        // added.
        requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        setContentView(R.layout.thread_comment);
    }

    @Override
    @OnClick(R.id.top_back_btn)
    public void widgetClick(View v) {
        if (v.getId() == R.id.top_back_btn) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (commentAdapter != null) {
            commentAdapter.destroy();
        }
        // Nulled after destroy so a later getCommentAdapter call would build a fresh adapter.
        commentAdapter = null;
        super.onDestroy();
    }

}
