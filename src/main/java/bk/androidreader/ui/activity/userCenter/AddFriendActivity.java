/*
 * Shows a friend screen in one of two modes chosen by the intent's "type" extra. One mode sends a
 * friend request with a group and a message; the other handles a received request whose message is
 * shown read-only. initData reads the extras, builds the group chooser and registers the add and
 * delete presenters, and initWidget lays out the chosen mode. User actions go to the presenters,
 * which report back through the four success and failure callbacks. Both success paths finish with
 * RESULT_OK and the item_id extra. In request mode, leaving asks for confirmation and, if the user
 * confirms, calls deleteFriend with the sender's uid.
 */
package bk.androidreader.ui.activity.userCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bk.androidreader.R;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.AddFriendPresenterImpl;
import bk.androidreader.presenter.impl.DeleteFriendPresenterImpl;
import bk.androidreader.presenter.interfaces.AddFriendPresenter;
import bk.androidreader.presenter.interfaces.DeleteFriendPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.ui.widget.HCChooseWindow;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class AddFriendActivity extends BKBaseActivity implements AddFriendPresenter.View, DeleteFriendPresenter.View
{
	@BindView(R.id.top_title_tv)
	TextView top_title_tv;

	@BindView(R.id.top_right_btn)
	Button top_right_btn;

	@BindView(R.id.txt_request_friend)
	TextView txt_request_friend;

	@BindView(R.id.edit_content)
	EditText edit_content;

	@BindView(R.id.txt_group)
	TextView txt_group;

	@BindView(R.id.txt_friend_group)
	TextView txt_friend_group;

	@BindView(R.id.btn_send)
	Button btn_send;

	private AddFriendPresenter mAddFriendPresenter;
	private DeleteFriendPresenter mDeleteFriendPresenter;

	private HCChooseWindow groupCW;
	/**
	 * Key of the chosen group. Its default "1" matches the groups[1] label that initWidget shows.
	 */
	private String groupId = "1";
	private String uid = "";
	private String item_id = "";
	private String content = "";
	/**
	 * True unless the type extra is "request"; any other or missing type keeps the add-mode
	 * layout.
	 */
	private boolean isAddFriend = true;
	private String msg = "";
	private String intentType;

	public static final String TYPE_ADD_FRIEND = "add";
	public static final String TYPE_REQUEST_FRIEND = "request";

	/**
	 * Group labels offered in the chooser. Each label's index, as a string, is the group key sent
	 * to addFriend.
	 */
	private String[] groups = new String[] { "其他", "通過本站認識", "通過活動認識", "通過朋友認識",
			"親人 ", "同事", "同學", "不認識" };

	private List<HCChooseWindow.DataResources> groupList = new ArrayList<HCChooseWindow.DataResources>();


	/**
	 * Calling equals on the constant means a null intentType (no extras) gives the add-request
	 * name.
	 */
	private String getScreenViewName() {
		if (TYPE_REQUEST_FRIEND.equals(intentType)) {
			return "friend_request";
		} else {
			return "user_profile_add_friend_request";
		}
	}

	private void initChooseGroup()
	{
		// Keys are the indices as strings, "0" to "7", so a chooser position and its key always
		// match.
		for(int i = 0; i < groups.length; i++)
		{
			GroupData groupData = new GroupData();
			groupData.setKey(i + "");
			groupData.setValue(groups[i]);
			groupList.add(groupData);
		}
		groupCW = new HCChooseWindow(activity, btn_send, groupList, "分組", new HCChooseWindow.WheelCallBack() {
			@Override
			public void choose(int position) {
				// The label and groupId both come from the same position, which keeps the shown
				// group and the sent key in sync.
				txt_group.setText(groupList.get(position).getValue());
				groupId = groupList.get(position).getKey();

			}
		});
	}

	private void initPresenter()
	{
		mAddFriendPresenter = new AddFriendPresenterImpl(activity, this);
		// The cast requires each presenter implementation to also be a LifecyclePresenter, or it
		// throws ClassCastException.
		registerPresenter((LifecyclePresenter) mAddFriendPresenter);
		mDeleteFriendPresenter = new DeleteFriendPresenterImpl(activity, this);
		registerPresenter((LifecyclePresenter) mDeleteFriendPresenter);
	}

	private void showAlert(){
		// Confirmation for ignoring a request. Only the sure button acts, calling deleteFriend
		// with the sender's uid, and the outcome arrives in onDeleteFriendSuccess or
		// onDeleteFriendFailed.
		BKDialog bkDialog = new BKDialog(activity, txt_group, getString(R.string.sure_ignore_friend), false);
		bkDialog.setBtnText(getString(R.string.inc_sure_text), getString(R.string.inc_cancel_text));
		bkDialog.show();
		bkDialog.setOnSureClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(android.view.View v)
			{
				mDeleteFriendPresenter.deleteFriend(uid);
			}
		});
	}

	@Override
	public void initData()
	{
		super.initData();
		Bundle bundle = getIntent().getExtras();
		if(bundle != null)
		{
			uid = bundle.getString("uid", "");
			// Unlike the other extras, this one has no default, so it can be null.
			content = bundle.getString("content");
			msg = bundle.getString("message", "");
			intentType = bundle.getString("type", "");
			if(TYPE_ADD_FRIEND.equals(intentType)) {
				isAddFriend = true;
			} else if(TYPE_REQUEST_FRIEND.equals(intentType)) {
				isAddFriend = false;
			}
			item_id = bundle.getString("item_id", "");
		}
		// Runs even without extras, leaving uid and item_id empty.
		initChooseGroup();
		initPresenter();
	}

	@Override
	public void initWidget()
	{
		super.initWidget();
		top_right_btn.setVisibility(android.view.View.VISIBLE);
		txt_request_friend.setText(content);
		if(isAddFriend)
		{
			edit_content.setEnabled(true);
			edit_content.setHint(getString(R.string.msg_addfriend_content));
			top_title_tv.setText(getString(R.string.msg_add_friend_title));
			// Add mode sends from the top-right button, so btn_send is hidden. Request mode leaves
			// btn_send as the layout sets it.
			btn_send.setVisibility(android.view.View.GONE);
			top_right_btn.setText(getString(R.string.msg_add_send));
			txt_friend_group.setText(getString(R.string.msg_add_friend_group));
		}
		else
		{
			edit_content.setEnabled(false);
			edit_content.setText(msg);
			top_title_tv.setText(getString(R.string.msg_request_friend_title));
			top_right_btn.setText(getString(R.string.msg_reflycall_ignore));
			txt_friend_group.setText(getString(R.string.msg_request_friend_group));
		}

		// Both modes start on group 1, whatever the chooser held before.
		txt_group.setText(groups[1]);
		groupId = "1";
	}

	@Override
	public void onAddFriendFailed(String msg)
	{
		CustomToast.makeText(msg);
	}

	@Override
	public void onAddFriendSuccess(String msg)
	{
		CustomToast.makeText(msg);

		Intent intent = new Intent();
		intent.putExtra("item_id", item_id);
		// Returns the item_id received in the intent with the result; delete success does the
		// same.
		setResult(AppCompatActivity.RESULT_OK, intent);
		finish();
		activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
	}

	@Override
	public void onBackPressed()
	{
		// Back mirrors the top back button. Add mode closes with RESULT_CANCELED, while request
		// mode asks before ignoring instead of closing.
		if(isAddFriend)
		{
			Intent intent = new Intent();
			setResult(AppCompatActivity.RESULT_CANCELED, intent);
			finish();
			activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
		}
		else
		{
			showAlert();
		}
	}

	@Override
	public void onDeleteFriendFailed(String msg)
	{
		CustomToast.makeText(msg);
	}

	@Override
	public void onDeleteFriendSuccess(String msg)
	{
		CustomToast.makeText(msg);
		Intent intent = new Intent();
		intent.putExtra("item_id", item_id);
		setResult(AppCompatActivity.RESULT_OK, intent);
		finish();
		activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
	}

	@Override
	public void onResume() {
		// The screen-view event, named for the current mode, is sent before super.onResume.
		sendScreenViewOnResume(getScreenViewName());
		super.onResume();
	}

	@Override
	public void setRootView()
	{
		setContentView(R.layout.activity_addfriend);
	}

	@OnClick({ R.id.top_back_btn, R.id.top_right_btn, R.id.txt_group, R.id.btn_send })
	@Override
	public void widgetClick(android.view.View v)
	{
		switch(v.getId())
		{
			case R.id.top_back_btn:
				if(isAddFriend)
				{
					Intent intent = new Intent();
					setResult(AppCompatActivity.RESULT_CANCELED, intent);
					finish();
					activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
				}
				else
				{
					showAlert();
				}
				break;
			case R.id.top_right_btn:
				if(isAddFriend)
				{
					String wishesString = edit_content.getText().toString();
					// Only non-empty text is trimmed. An empty message is sent as the empty
					// string, and whitespace-only input becomes empty after trimming.
					if(!TextUtils.isEmpty(wishesString))
					{
						wishesString = wishesString.trim();
					}
					mAddFriendPresenter.addFriend(uid, groupId, wishesString, isAddFriend);
					FirebaseManager.getInstance().sendFriendsEvent("friends_interaction", "add_friend_submit_request", "");
				}
				else
				{
					showAlert();
				}
				break;
			case R.id.btn_send:
				// Sends with no message and the current mode flag. In add mode this button is
				// hidden, so this path serves request mode.
				mAddFriendPresenter.addFriend(uid, groupId, null, isAddFriend);
				break;
			case R.id.txt_group:
				// groupCW is null until initData has built it. The soft keyboard from edit_content
				// is closed before the chooser opens.
				if(groupCW != null)
				{
					InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					if(imm != null)
					{
						imm.hideSoftInputFromWindow(edit_content.getWindowToken(), 0);
					}
					groupCW.show();
				}
				break;
		}
	}

	/**
	 * Key and value pair that the chooser reads through HCChooseWindow.DataResources.
	 */
	private class GroupData
			implements HCChooseWindow.DataResources
	{
		private String key;
		private String value;

		@Override
		public String getKey()
		{
			return key;
		}

		@Override
		public String getValue()
		{
			return value;
		}

		public void setKey(String key)
		{
			this.key = key;
		}

		public void setValue(String value)
		{
			this.value = value;
		}
	}
}
