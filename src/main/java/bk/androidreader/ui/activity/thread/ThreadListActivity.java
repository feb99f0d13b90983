/*
 * Shows a forum's threads in three ViewPager pages, all, digest and dateline, and each page is a
 * ThreadListFragment. The fragments come from a nested adapter that gives every page the same
 * forum arguments plus its own order_type. Tab taps move the pager and log an analytics event.
 * Page changes highlight the matching tab and reload that page only if setTypeCur flagged it while
 * it was off screen. The compose button goes through LoginActionManager, and a successful
 * new-thread result jumps to page 0 and reloads it. The adapter copies the intent extras once when
 * created, so initData must fill them before getAdapter is first called.
 */
package bk.androidreader.ui.activity.thread;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKThreads;
import bk.androidreader.domain.login.ISucceedAction;
import bk.androidreader.domain.login.LoginActionManager;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.LifecycleFragmentPagerAdapter;
import bk.androidreader.ui.fragment.ThreadListFragment;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.view.BaseActivity;

import org.jetbrains.annotations.NotNull;

public class ThreadListActivity extends BKBaseActivity {
	@BindView(R.id.top_thread_all) TextView top_thread_all;
	@BindView(R.id.top_thread_hot) TextView top_thread_hot;
	@BindView(R.id.top_thread_new) TextView top_thread_new;	
	@BindView(R.id.viewpager) ViewPager viewpager;
	
	/**
	 * Pairs the compose request with its result in onActivityResult.
	 */
	private final int REQUEST_CODE_NEW_THREAD = 86;
	/**
	 * These three values are also page indices and must match positions 0, 1 and 2 in the
	 * adapter's getItem.
	 */
	private final int FORUM_FILTER_TYPE_ALL = 0;
	private final int FORUM_FILTER_TYPE_DIGEST = 1;
	private final int FORUM_FILTER_TYPE_DATELINE = 2;
	private boolean isFavorite = false;
	private boolean isGroup = false;
	private String favid = "";
	private String fid = "";
	private String typeFav = "";
	private String typeId = "";

	@Nullable
	private ThreadListViewPagerAdapter mAdapter;

	/**
	 * -1 means no thread type is selected; otherwise it indexes the forum's threadtypes list.
	 */
	private int typeCur = -1;// 当前子版块索引
	private String mPageId;
	private String entryPoint;
	/**
	 * Matches the adapter's page count of 3 and sizes the stale-page flags.
	 */
	private final int filterSize = 3;
	/**
	 * One flag per page; true means typeCur changed while another page was showing, so the page
	 * needs a reload when selected.
	 */
	private boolean[] isTypeCurChanged = new boolean[filterSize];
	
	/**
	 * Enables all three tabs and paints them white, then disables and highlights the given one;
	 * the view passed must be a TextView.
	 */
	private void btn_enable(View view) {
		top_thread_all.setEnabled(true);
		top_thread_hot.setEnabled(true);
		top_thread_new.setEnabled(true);
		top_thread_all.setTextColor(Color.WHITE);
		top_thread_hot.setTextColor(Color.WHITE);
		top_thread_new.setTextColor(Color.WHITE);
		view.setEnabled(false);
		((TextView)view).setTextColor(getResources().getColor(R.color.inc_style));
	}
	
	private void refresh(int position){
		// Used here to fetch the fragment for the page rather than to build a new one; the reload
		// happens only when that page is flagged stale.
		Object forumFragment = getAdapter().instantiateItem(viewpager, position);
        if (forumFragment instanceof ThreadListFragment ){
    		if (isTypeCurChanged[position]) {
				((ThreadListFragment) forumFragment).refreshData();
			}
        }
	}

	/**
	 * With isBackEntry the event records the back navigation; otherwise it records the chosen
	 * filter with the tab's label. The forum name is empty while the fragment has no forum data.
	 */
	private void sendForumDisplayEvent(int position, boolean isBackEntry) {
		Object fragment = getAdapter().instantiateItem(viewpager, position);
		if (fragment instanceof ThreadListFragment) {
			String subFid = ((ThreadListFragment) fragment).getFourmTypeName();
			BKThreads.Data.Forum fragmentForumData = ((ThreadListFragment) fragment).getForumData();
			String name = fragmentForumData != null ? fragmentForumData.getName() : "";

			if (isBackEntry) {
				FirebaseManager.getInstance().sendForumDisplayEvent("navigation_top", "返回論壇", name, subFid, fid, ((ThreadListFragment) fragment).getTypeId());
			} else {
				switch (position) {
					case FORUM_FILTER_TYPE_ALL:
						FirebaseManager.getInstance().sendForumDisplayEvent("filter", top_thread_all.getText().toString(), name, subFid, fid, ((ThreadListFragment) fragment).getTypeId());
						break;
					case FORUM_FILTER_TYPE_DIGEST:
						FirebaseManager.getInstance().sendForumDisplayEvent("filter", top_thread_hot.getText().toString(), name, subFid, fid, ((ThreadListFragment) fragment).getTypeId());
						break;
					case FORUM_FILTER_TYPE_DATELINE:
						FirebaseManager.getInstance().sendForumDisplayEvent("filter", top_thread_new.getText().toString(), name, subFid, fid, ((ThreadListFragment) fragment).getTypeId());
						break;
				}
			}
		}
	}

	/**
	 * Queues an action that opens the new-thread screen, then calls addValidAction. A false result
	 * is treated as not logged in and logs the login entry point. Any exception is only printed.
	 */
	private void toSendThread(){
		try {
			LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
				
				@Override
				public void succeed() {
					// Forum details always come from page 0. typeCur picks the type name, e.g.
					// typeCur 2 gives the third thread type's name and -1 gives an empty string.
					ThreadListFragment listFragment = (ThreadListFragment) getAdapter().instantiateItem(viewpager, 0);
					BKThreads.Data.Forum forum = listFragment.getForumData();
					String nameType = typeCur == -1 ? "" : forum.getThreadtypes().get(typeCur).getName();

					Intent intent = new Intent(activity, ThreadReplyActivity.class);
					intent.putExtra("TYPE", "new")
							.putExtra("fid", forum.getFid())
							.putExtra("fname", forum.getName())
							.putParcelableArrayListExtra("threadtypes", forum.getThreadtypes())
							.putExtra("requiredtype", forum.getRequiredtype())
							.putExtra("threadReplyForumTypeName", nameType)
							.putExtra("typeid", typeId);
					showActivityForResult(activity, intent, REQUEST_CODE_NEW_THREAD);
				}
			});

			// The cast requires the activity field from the base class to be a BaseActivity.
			boolean isLogin = LoginActionManager.getInstance().addValidAction((BaseActivity) activity);
			if (!isLogin) {
				FirebaseManager.getInstance().sendLoginEntryPointEvent("forumdisplay_發帖", fid, typeId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initData() {
		super.initData();
		
		Bundle arguments = getIntent().getExtras();
		if (arguments != null) {
			fid = arguments.getString("fid", "");
			favid = arguments.getString("favid", "");
			typeFav = arguments.getString("typeFav", "");
			isFavorite = arguments.getBoolean("isFavorite", false);
			isGroup = arguments.getBoolean("isGroup", false);
			//ThreadDetailFragment的進入點
			entryPoint = arguments.getString("ThreadDetailEntryPoint", "");
		}

		// Fixed id passed to every fragment through the adapter.
		mPageId = "forum_display";
	}

	@Override
	public void initWidget() {
		super.initWidget();
		
		// The adapter is created here and copies fid, favid and the other fields, so their values
		// at this point are the ones the pages keep.
		viewpager.setAdapter(getAdapter());
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageSelected(int position) {
				// The tab is highlighted first, then the page is reloaded if it was flagged stale.
				switch (position) {
				case FORUM_FILTER_TYPE_ALL:
					btn_enable(top_thread_all);
					viewpager.setCurrentItem(position);
					refresh(position);
					break;
				case FORUM_FILTER_TYPE_DIGEST:
					btn_enable(top_thread_hot);
					viewpager.setCurrentItem(position);
					refresh(position);
					break;
				case FORUM_FILTER_TYPE_DATELINE:
					btn_enable(top_thread_new);
					viewpager.setCurrentItem(position);
					refresh(position);
					break;
				}
				// Cleared after the reload so returning to the page later does not reload it
				// again.
				isTypeCurChanged[position] = false;
			}
		});
		
		// The pager starts on page 0, which onPageSelected does not report, so the first tab is
		// highlighted by hand.
		btn_enable(top_thread_all);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result from the compose screen switches to the all page and reloads
		// it.
		if (REQUEST_CODE_NEW_THREAD == requestCode && Activity.RESULT_OK == resultCode) {
			viewpager.setCurrentItem(0);
			ThreadListFragment listFragment = (ThreadListFragment) getAdapter().instantiateItem(viewpager, 0);
			listFragment.refreshData();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_thread_list);
	}

	@OnClick({R.id.top_back_btn, R.id.top_thread_all, R.id.top_thread_hot, R.id.top_thread_new, R.id.home_top_more})
	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.top_back_btn:
		case R.id.top_loading_back:
			onBackPressed();
			// The event is still sent after onBackPressed, using page 0's fragment data.
			sendForumDisplayEvent(FORUM_FILTER_TYPE_ALL, true);
			break;
		case R.id.top_thread_all:
			viewpager.setCurrentItem(FORUM_FILTER_TYPE_ALL);
			sendForumDisplayEvent(FORUM_FILTER_TYPE_ALL, false);
			break;
		case R.id.top_thread_hot:
			viewpager.setCurrentItem(FORUM_FILTER_TYPE_DIGEST);
			sendForumDisplayEvent(FORUM_FILTER_TYPE_DIGEST, false);
			break;
		case R.id.top_thread_new:
			viewpager.setCurrentItem(FORUM_FILTER_TYPE_DATELINE);
			sendForumDisplayEvent(FORUM_FILTER_TYPE_DATELINE, false);
			break;
		case R.id.home_top_more:
			toSendThread();
			break;
		}
	}

	public ThreadListViewPagerAdapter getAdapter() {
		if (mAdapter == null) {
			mAdapter = new ThreadListViewPagerAdapter(getSupportFragmentManager(), fid, favid, typeFav, isFavorite, isGroup, mPageId, entryPoint);
		}
		return mAdapter;
	}

	public int getTypeCur() {
		return typeCur;
	}

	public String getTypeId() {
		return typeId;
	}

	/**
	 * Flags every page except the one showing as stale, e.g. with page 1 showing, pages 0 and 2
	 * reload when next selected.
	 */
	public void setTypeCur(int typeCur) {
		for (int i = 0; i < filterSize; i++) {
			if (viewpager.getCurrentItem() != i) {
				isTypeCurChanged[i] = true;
			}
		}
		this.typeCur = typeCur;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	/**
	 * Holds the forum arguments so each page gets the same bundle, with order_type empty, "digest"
	 * or "dateline" for positions 0, 1 and 2.
	 */
	private static class ThreadListViewPagerAdapter extends LifecycleFragmentPagerAdapter {
		String fid, favid, typeFav;
		boolean isFavorite, isGroup;
		String pageId;
		String entryPoint;

		ThreadListViewPagerAdapter(@NotNull FragmentManager fm, String fid, String favid, String typeFav, boolean isFavorite, boolean isGroup, String pageId, String entryPoint) {
			super(fm);
			this.fid = fid;
			this.favid = favid;
			this.typeFav = typeFav;
			this.isFavorite = isFavorite;
			this.isGroup = isGroup;
			this.pageId = pageId;
			this.entryPoint = entryPoint;
		}

		@NonNull
		@Override
		public ThreadListFragment getItem(int position) {
			Bundle args = new Bundle();
			args.putString("fid", fid);
			args.putString("favid", favid);
			args.putString("typeFav", typeFav);
			args.putBoolean("isFavorite", isFavorite);
			args.putBoolean("isGroup", isGroup);
			args.putString("pageId", pageId);
			args.putString("entryPoint", entryPoint);
			switch (position) {
				case 0:
					args.putString("order_type", "");
					return ThreadListFragment.getStartInstance(args);
				case 1:
					args.putString("order_type", "digest");
					return ThreadListFragment.getStartInstance(args);
				case 2:
					args.putString("order_type", "dateline");
					return ThreadListFragment.getStartInstance(args);
				default:
					// Any position outside 0 to 2 throws and names the expected count.
					throw new IllegalArgumentException("ThreadListViewPagerAdapter: Invalid adapter count, expected " + getCount() + " but " + position);
			}
		}
		
		@Override
		public int getCount() {
			return 3;
		}
		
	}

}
