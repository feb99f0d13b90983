/*
 * Shows the signed-in user's friend list and lets the user open a friend's profile, delete a
 * friend or retry a failed load. initData creates and registers a fetch presenter and a delete
 * presenter and starts the first fetch; results come back through the onGetFriends and
 * onDeleteFriend callbacks. Each successful fetch refills the shared allData list, which the
 * adapter and the row-click handler both read. A successful delete, a tap on the retry text and a
 * MyFriendsEvent with id 1022 all trigger a fresh fetch.
 */
package bk.androidreader.ui.activity.userCenter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKFriendBean;
import bk.androidreader.domain.event.MyFriendsEvent;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.DeleteFriendPresenterImpl;
import bk.androidreader.presenter.impl.GetFriendsPresenterImpl;
import bk.androidreader.presenter.interfaces.DeleteFriendPresenter;
import bk.androidreader.presenter.interfaces.GetFriendsPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.FriendsAdapter;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的好友
 */
public class MyFriendActivity extends BKBaseActivity implements
		GetFriendsPresenter.View, DeleteFriendPresenter.View {
	@BindView(R.id.top_back_btn)
	Button top_back_btn;
	@BindView(R.id.top_title_tv)
	TextView top_title_tv;
	@BindView(R.id.listView_friends)
	ListView lv_friends;
	@BindView(R.id.text_msg_all)
	TextView text_msg_all;

	/**
	 * Stays null until the first successful fetch, so isAbleToSendScreenViewOnResume returns false
	 * before any data has arrived.
	 */
	private FriendsAdapter adapter;
	private GetFriendsPresenter mGetFriendsPresenter;
	private DeleteFriendPresenter mDeleteFriendPresenter;
	/**
	 * The adapter is built around this exact instance, so it must only be changed in place.
	 * Assigning a new list would leave the adapter showing stale rows while clicks read the new
	 * list.
	 */
	private ArrayList<BKFriendBean.Data> allData = new ArrayList<>();

	@Override
	public void setRootView() {
		setContentView(R.layout.usercenter_friend);
		
	}

	@Override
	public boolean isAbleToSendScreenViewOnResume() {
		// True only once the list has at least one row, so the screen view is sent on resume only
		// after friends are on screen; the first load sends its own view in onGetFriendsSuccess.
		return adapter != null && adapter.getCount() > 0;
	}

	@Override
	protected void onResume() {
		sendScreenViewOnResume("my_info_my_friend_list");
		super.onResume();
	}

	@Override
	public void initData() {
		super.initData();
		// Both presenters are registered with the activity's lifecycle before getFriendList starts
		// the first request.
		mGetFriendsPresenter = new GetFriendsPresenterImpl(activity, this);
		registerPresenter((LifecyclePresenter) mGetFriendsPresenter);
		mDeleteFriendPresenter = new DeleteFriendPresenterImpl(activity, this);
		registerPresenter((LifecyclePresenter) mDeleteFriendPresenter);
		mGetFriendsPresenter.getFriendList();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		top_title_tv.setText(getString(R.string.usercenter_tv_title_5));
		lv_friends.setSelector(new ColorDrawable(getResources().getColor(R.color.color_929292)));
		lv_friends.setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent))) ;
		lv_friends.setCacheColorHint(getResources().getColor(android.R.color.transparent));
		lv_friends.setDividerHeight(1);
		lv_friends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
									int position, long l) {
				Intent intent = new Intent(activity, UserCenterActivity.class);

				// The clicked position indexes allData directly, which matches the rows because
				// the adapter displays this same list.
				intent.putExtra("uid", allData.get(position).getUid());
				intent.putExtra("username", allData.get(position).getUsername());
				intent.putExtra("userhead", allData.get(position).getAvatar());
				intent.putExtra("isFromMyInfo", true);

				showActivity(activity, intent);
				FirebaseManager.getInstance().sendFriendsEvent("myinfo", "myfriend_details", "");

			}
		});


	}



	@Override
	@OnClick({R.id.top_back_btn, R.id.text_msg_all})
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.top_back_btn:
			onBackPressed();
			break;
		case R.id.text_msg_all:
			// The retry text is hidden before the refetch and is shown again by onGetFriendsFailed
			// if this attempt also fails.
			text_msg_all.setVisibility(View.GONE);
			mGetFriendsPresenter.getFriendList();
			break;
		}
	}

	@Override
	public void onGetFriendsSuccess(ArrayList<BKFriendBean.Data> allData) {
		// Clearing and refilling keeps the list the adapter already holds. An empty result leaves
		// an empty list, and a later delete rebuilds the list from the server rather than from
		// local state.
		this.allData.clear();
		this.allData.addAll(allData);
		// The adapter and its delete listener are created once, on the first success; later loads
		// only notify it of the change.
		if (adapter == null) {
			adapter = new FriendsAdapter(this, this.allData,
					R.layout.item_usercenter_friend, top_back_btn);
			adapter
					.setDeleteListener(new FriendsAdapter.DeleteListener() {
						@Override
						public void delete(String fid) {
							// Deleting only sends the request; the row stays until
							// onDeleteFriendSuccess refetches the list.
							mDeleteFriendPresenter.deleteFriend(fid);
						}
					});
			lv_friends.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		// A screen view is sent on every successful load, including reloads after a delete or
		// event.
		FirebaseManager.getInstance().sendScreenView("my_info_my_friend_list");
	}

	@Override
	public void onGetFriendsFailed(String message) {
		CustomToast.makeText(message);
		text_msg_all.setVisibility(View.VISIBLE);
		// bringToFront keeps the retry text above the list so that it can receive the tap.
		text_msg_all.bringToFront();
	}

	@Override
	public void onDeleteFriendSuccess(String message) {
		mGetFriendsPresenter.getFriendList();
		CustomToast.makeText(message);
	}

	@Override
	public void onDeleteFriendFailed(String message) {
		CustomToast.makeText(message);
	}

	@Subscribe
	public void onEventMainThread(MyFriendsEvent event) {
		switch (event.getEventId()) {
			// Event ids other than 1022 are ignored.
			case 1022:
				mGetFriendsPresenter.getFriendList();
				break;
		}
	}
}
