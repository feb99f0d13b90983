/*
 * Shows a user's threads and replies as two pages of a pager, with two text tabs above it.
 * initData reads uid, type, title and userType from the intent. initWidget then labels the tabs,
 * marks the starting tab and builds the adapter using the uid as settled by initOther. Tab clicks
 * and page changes both go through browse_btn_enable, so the underlined, disabled tab matches the
 * selected page. The adapter creates new fragments that get uid and userType in a bundle.
 */
package bk.androidreader.ui.activity.userCenter;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.LifecycleFragmentPagerAdapter;
import bk.androidreader.ui.fragment.UserReplyFragment;
import bk.androidreader.ui.fragment.UserTopicFragment;
import bk.androidreader.ui.widget.NoScrollViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import org.jetbrains.annotations.NotNull;

public class UserTopicActivity extends BKBaseActivity {
    @BindView(R.id.top_back_btn)
    Button top_back_btn;
    @BindView(R.id.top_title_tv)
    TextView  top_title_tv;
    @BindView(R.id.usercenter_topic_thread)
    TextView usercenter_topic_thread;
    @BindView(R.id.usercenter_topic_reply)
    TextView usercenter_topic_reply;
    @BindView(R.id.view_pager)
    NoScrollViewPager view_pager;
    /**
     * Page indices that must match the cases in UserTopicViewPagerAdapter.getItem, where 0 is the
     * thread list and 1 the reply list.
     */
    private final int POSITION_TOPIC = 0;
    private final int POSITION_REPLY = 1;

    /**
     * Built lazily by getAdapter and then kept, so it carries the uid and userType present on
     * first use.
     */
    @Nullable
    private UserTopicViewPagerAdapter mAdapter;
    private String uid = "";
    private String title = "";
    private String userType = "";

  /**
   * Starting tab from the intent: 0 marks threads, 1 marks replies, and any other value marks
   * neither tab.
   */
  private int type;

    @Override
    public void setRootView() {
        setContentView(R.layout.usercenter_topic);
    }

    @Override
    public void initData() {
        super.initData();
        // Without extras, uid, title and type keep their initial values; with extras, a missing
        // uid falls back to the signed-in user's uid.
        if(getIntent().getExtras() != null){
            type=getIntent().getExtras().getInt("type", 0);
            uid=getIntent().getExtras().getString("uid", BKConfig.getUserUid(this));
            // The title extra is read only when viewing another user; for the signed-in user the
            // fixed header set in initWidget stays.
            if (!BKConfig.getUserUid(this).equals(uid)) {
                title = getIntent().getExtras().getString("title", "");
            }
            // Null when the extra is absent, and passed on unchanged to both fragments.
            userType = getIntent().getStringExtra("userType");
        }
    }

    /**
     * Re-enables both tabs and resets their labels from string resources, then disables and
     * underlines the given one. Resetting first means the underline wraps a fresh label each time,
     * so repeated calls never nest underline tags. The _hit strings are used when uid belongs to
     * another user, the plain strings for the signed-in user.
     */
    private void browse_btn_enable(View obj) {
        usercenter_topic_thread.setEnabled(true);
        usercenter_topic_reply.setEnabled(true);

        if (!BKConfig.getUserUid(this).equals(uid)) {
            usercenter_topic_thread.setText(getString(R.string.usercenter_topic_thread_hit));
            usercenter_topic_reply.setText(getString(R.string.usercenter_topic_reply_hit));
        } else {
            usercenter_topic_thread.setText(getString(R.string.usercenter_topic_thread));
            usercenter_topic_reply.setText(getString(R.string.usercenter_topic_reply));
        }

        // A disabled view takes no clicks, so the already selected tab cannot be clicked again.
        obj.setEnabled(false);
        TextView button = (TextView) obj;
        button.setText(Html.fromHtml("<u>" + button.getText() + "</u>"));
    }

    private void initOther() {
        // For another user the title extra replaces the header; for the signed-in user uid is
        // reset to the stored uid before the adapter reads it.
        if (!BKConfig.getUserUid(this).equals(uid)) {
            top_title_tv.setText(title);
        } else {
            uid = BKConfig.getUserUid(this);
            usercenter_topic_thread.setText(getString(R.string.usercenter_topic_thread));
            usercenter_topic_reply.setText(getString(R.string.usercenter_topic_reply));
        }
    }

    @Override
    @OnClick({R.id.top_back_btn, R.id.usercenter_topic_reply, R.id.usercenter_topic_thread})
    public void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.top_back_btn: {
               onBackPressed();
                break;
            }
            case R.id.usercenter_topic_thread:
                browse_btn_enable(usercenter_topic_thread);
                // Moving the pager also fires onPageSelected, which applies the same tab state
                // again when the page really changes.
                view_pager.setCurrentItem(POSITION_TOPIC);
                break;
            case R.id.usercenter_topic_reply:
                browse_btn_enable(usercenter_topic_reply);
                view_pager.setCurrentItem(POSITION_REPLY);
                break;
            default:
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Default header, which initOther overwrites when another user's uid was passed.
        top_title_tv.setText(R.string.title_my_topic);
        // Must run before initPageView so the adapter is built with the uid settled here.
        initOther();
        if (type == 0) {
            browse_btn_enable(usercenter_topic_thread);
        } else if (1 == type) {
            browse_btn_enable(usercenter_topic_reply);
        }
        initPageView();
        if (1 == type) {
            view_pager.setCurrentItem(POSITION_REPLY);
        }
    }

    /**
     * The page change listener keeps the tab labels in step with the selected page, whatever
     * caused the change.
     */
    private void initPageView() {
        view_pager.setAdapter(getAdapter());
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case POSITION_TOPIC: {
                        browse_btn_enable(usercenter_topic_thread);
                        break;
                    }
                    case POSITION_REPLY: {
                        browse_btn_enable(usercenter_topic_reply);
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Nullable
    public UserTopicViewPagerAdapter getAdapter(){
        // Created once; later calls return the same adapter even if uid has changed since.
        if (mAdapter == null){
            mAdapter = new UserTopicViewPagerAdapter(getSupportFragmentManager(),uid,userType);
        }
        return mAdapter;
    }

    /**
     * Two fixed pages backed by fragments; each getItem call builds a new Bundle, so the two
     * fragments never share an arguments object.
     */
    private static class UserTopicViewPagerAdapter extends LifecycleFragmentPagerAdapter {
        String uid;
        String userType;

        UserTopicViewPagerAdapter(@NotNull FragmentManager fm, String uidStr, String userTypeStr) {
            super(fm);
            uid = uidStr;
            userType = userTypeStr;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            bundle.putString("userType", userType);
            switch (position) {
                case 0:
                    return UserTopicFragment.getStartInstance(bundle);
                case 1:
                    return UserReplyFragment.getStartInstance(bundle);
                default:
                    // getCount returns 2, so the pager asks only for 0 or 1; any other position
                    // throws.
                    throw new IllegalArgumentException("UserTopicViewPagerAdapter: Invalid adapter count, expected 2 but "+position);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
