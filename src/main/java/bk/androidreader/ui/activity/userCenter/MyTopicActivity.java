/*
 * Shows four pages for one user's content: their topics, their replies, favourite threads and
 * favourite forums. initData reads the start page and the uid from the intent extras and requests
 * the count for each page; initWidget builds the pager and opens the requested page. Tab taps,
 * page swipes and the pager's page-change listener all go through setTabEnable, which keeps the
 * highlighted tab and the title in step with the visible page. The counts come back through
 * onGetUserInfoSuccess, and a UserTopicEvent with id 1027 asks for them again.
 */
package bk.androidreader.ui.activity.userCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKUserInfo;
import bk.androidreader.domain.event.UserTopicEvent;
import bk.androidreader.domain.utils.FormatUtil;
import bk.androidreader.presenter.GetUserInfoPresenter;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.GetUserInfoPresenterImpl;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.LifecycleFragmentPagerAdapter;
import bk.androidreader.ui.fragment.FavoriteForumFragment;
import bk.androidreader.ui.fragment.FavoriteThreadFragment;
import bk.androidreader.ui.fragment.UserReplyFragment;
import bk.androidreader.ui.fragment.UserTopicFragment;
import bk.androidreader.ui.widget.CustomToast;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * 我的帖子/我的收藏
 */
public class MyTopicActivity extends BKBaseActivity implements GetUserInfoPresenter.View {
	@BindView(R.id.top_title_tv)
	TextView top_title_tv;
	@BindView(R.id.tv_topic)
	TextView tv_topic;
	@BindView(R.id.tv_reply)
	TextView tv_reply;
	@BindView(R.id.tv_fav_topic)
	TextView tv_fav_topic;
	@BindView(R.id.tv_fav_forum)
	TextView tv_fav_forum;
	@BindView(R.id.tv_my_topic_num)
	TextView tv_my_topic_num;
	@BindView(R.id.tv_my_reply_num)
	TextView tv_my_reply_num;
	@BindView(R.id.tv_fav_topic_num)
	TextView tv_fav_topic_num;
	@BindView(R.id.tv_fav_forum_num)
	TextView tv_fav_forum_num;
	@BindView(R.id.indicator_my_topic)
	View indicator_my_topic;
	@BindView(R.id.indicator_my_reply)
	View indicator_my_reply;
	@BindView(R.id.indicator_fav_topic)
	View indicator_fav_topic;
	@BindView(R.id.indicator_fav_forum)
	View indicator_fav_forum;
	@BindView(R.id.view_pager)
	ViewPager mViewPager;

	/**
	 * Pager indices for the four pages. They must match the case order in
	 * MyTopicViewPagerAdapter.getItem.
	 */
	private final int POSITION_MY_TOPIC = 0, POSITION_MY_REPLY = 1, POSITION_MY_FAVORITE_TOPIC = 2, POSITION_MY_FAVORITE_FORUM = 3;
	private GetUserInfoPresenter mGetUserInfoPresenter;
	private int type;
	/**
	 * Stays "" when the intent has no extras at all. When the extras lack "uid", it falls back to
	 * BKConfig.getUserUid.
	 */
	private String uid = "";

	@Override
	public void setRootView() {
		setContentView(R.layout.usercenter_topic_my);
	}

	@Override
	public void initData() {
		super.initData();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Type selects the first page shown: 0 to 3 open that page, and any other value leaves
			// the pager on page 0.
			this.type = bundle.getInt("type", 0);
			this.uid = bundle.getString("uid", BKConfig.getUserUid(this));
		}
		mGetUserInfoPresenter = new GetUserInfoPresenterImpl(activity, this);
		registerPresenter((LifecyclePresenter) mGetUserInfoPresenter);
		mGetUserInfoPresenter.getUserInfo("");
	}

	@Override
	public void initWidget() {
		top_title_tv.setText(getString(R.string.usercenter_topic_thread));
		// Sets the first tab up directly, because setCurrentItem(0) on a pager that is already at
		// 0 does not call onPageSelected.
		setTabEnable(tv_topic, indicator_my_topic);

		// The adapter reads uid when it is first created, so initData must have set uid before
		// this point for the fragments to receive it.
		mViewPager.setAdapter(getAdapter());
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				switch (position) {
					case POSITION_MY_TOPIC:
						setTabEnable(tv_topic, indicator_my_topic);
						top_title_tv.setText(getString(R.string.usercenter_topic_thread));
						break;
					case POSITION_MY_REPLY:
						setTabEnable(tv_reply, indicator_my_reply);
						top_title_tv.setText(getString(R.string.usercenter_topic_reply));
						break;
					case POSITION_MY_FAVORITE_TOPIC:
						setTabEnable(tv_fav_topic, indicator_fav_topic);
						top_title_tv.setText(getString(R.string.usercenter_topic_favorite));
						break;
					case POSITION_MY_FAVORITE_FORUM:
						setTabEnable(tv_fav_forum, indicator_fav_forum);
						top_title_tv.setText(getString(R.string.usercenter_forum_favorite));
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// For type 2, setCurrentItem(2) fires onPageSelected, which selects the favourite-thread
		// tab and sets its title.
		if (type == 0) {
			mViewPager.setCurrentItem(0);
		} else if (type == 1) {
			mViewPager.setCurrentItem(1);
		} else if (type == 2) {
			mViewPager.setCurrentItem(2);
		} else if (type == 3) {
			mViewPager.setCurrentItem(3);
		}
	}

	@Nullable
	public MyTopicViewPagerAdapter getAdapter() {
		// Created lazily on first call and reused afterwards, so the uid it carries is the one
		// present at that moment.
		return mAdapter != null ? mAdapter : (mAdapter = new MyTopicViewPagerAdapter(getSupportFragmentManager(), uid));
	}

	@Nullable
	private MyTopicViewPagerAdapter mAdapter;

	@Override
	@OnClick({R.id.top_back_btn, R.id.rl_topic, R.id.rl_reply, R.id.rl_fav_topic, R.id.rl_fav_forum})
	public void widgetClick(View v) {
		switch (v.getId()) {
			case R.id.top_back_btn:
				onBackPressed();
				break;
			case R.id.rl_topic:
				mViewPager.setCurrentItem(POSITION_MY_TOPIC);
				break;
			case R.id.rl_reply:
				mViewPager.setCurrentItem(POSITION_MY_REPLY);
				break;
			case R.id.rl_fav_topic:
				mViewPager.setCurrentItem(POSITION_MY_FAVORITE_TOPIC);
				break;
			case R.id.rl_fav_forum:
				mViewPager.setCurrentItem(POSITION_MY_FAVORITE_FORUM);
				break;
		}
	}

	/**
	 * Clears every tab first, so only the chosen one ends up marked. For example,
	 * setTabEnable(tv_fav_topic, indicator_fav_topic) enables all four labels and hides all four
	 * indicators, then disables tv_fav_topic and shows indicator_fav_topic.
	 */
	private void setTabEnable(View view1, View view2) {
		tv_topic.setEnabled(true);
		tv_reply.setEnabled(true);
		tv_fav_topic.setEnabled(true);
		tv_fav_forum.setEnabled(true);
		indicator_fav_forum.setVisibility(View.INVISIBLE);
		indicator_fav_topic.setVisibility(View.INVISIBLE);
		indicator_my_reply.setVisibility(View.INVISIBLE);
		indicator_my_topic.setVisibility(View.INVISIBLE);
		view1.setEnabled(false);
		view2.setVisibility(View.VISIBLE);
	}

	@Override
	public void onGetUserInfoSuccess(BKUserInfo.Data bean) {
		// With a null bean the four counts keep their previous text and only an error toast
		// appears.
		if (bean == null) {
			CustomToast.makeText(getString(R.string.server_error));
			return;
		}
		// Each count is passed through FormatUtil.simplifyNumber and then placed into the
		// number_format string.
		tv_my_topic_num.setText(getString(R.string.number_format, FormatUtil.simplifyNumber(bean.getThreads())));
		tv_my_reply_num.setText(getString(R.string.number_format, FormatUtil.simplifyNumber(bean.getPosts())));
		tv_fav_topic_num.setText(getString(R.string.number_format, FormatUtil.simplifyNumber(bean.getFavorite())));
		tv_fav_forum_num.setText(getString(R.string.number_format, FormatUtil.simplifyNumber(bean.getForums())));
	}

	@Override
	public void onUserInfoFailed(String message) {
		CustomToast.makeText(message);
	}

	@Subscribe
	public void onEventMainThread(UserTopicEvent event) {
		switch (event.getEventId()) {
			// Event ids other than 1027 are ignored.
			case 1027:
				mGetUserInfoPresenter.getUserInfo("");
				break;
		}
	}

	/**
	 * Supplies the four page fragments in the same order as the POSITION constants; getCount fixes
	 * the count at 4.
	 */
	private static class MyTopicViewPagerAdapter extends LifecycleFragmentPagerAdapter {
		String uid;

		MyTopicViewPagerAdapter(@NotNull FragmentManager fm, String uid) {
			super(fm);
			this.uid = uid;
		}

		@NonNull
		@Override
		public Fragment getItem(int position) {
			// Only the topic and reply pages receive this bundle. The favourite pages are created
			// without a uid or userType.
			Bundle bundle = new Bundle();
			bundle.putString("uid", uid);
			bundle.putString("userType", "0");
			switch (position) {
				case 0:
					return UserTopicFragment.getStartInstance(bundle);
				case 1:
					return UserReplyFragment.getStartInstance(bundle);
				case 2:
					return FavoriteThreadFragment.getStartInstance();
				case 3:
					return FavoriteForumFragment.getStartInstance();
				default:
					// The pager never asks for positions at or beyond getCount, so this branch is
					// reached only if the count and the cases drift apart.
					throw new IllegalArgumentException("MyTopicViewPagerAdapter: Invalid adapter count, expected 4 but " + position);
			}
		}

		@Override
		public int getCount() {
			return 4;
		}
	}
}
