/*
 * Binds AddFriendActivity's seven view fields from the layout and routes clicks on four views to
 * widgetClick through debouncing listeners. The constructor throws if a required view is missing
 * or of the wrong type. unbind clears the fields and listeners, and throws if called a second
 * time.
 */
package bk.androidreader.ui.activity.userCenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddFriendActivity_ViewBinding implements Unbinder
{
	private AddFriendActivity target;

	/**
	 * References kept only so unbind can detach the listeners.
	 */
	private View viewTopRightBtn;
	private View viewTxtGroup;
	private View viewBtnSend;
	private View viewTopBackBtn;

	@UiThread
	public AddFriendActivity_ViewBinding(AddFriendActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source)
	{
		this.target = target;

		View view;
		target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
		// top_right_btn, txt_group and btn_send are fields as well as click targets, so each is
		// found once, cast to its type and given a listener. top_back_btn is only a click target.
		view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'widgetClick'");
		target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", Button.class);
		viewTopRightBtn = view;
		// A repeat click that arrives before the debounce resets is dropped, which can keep a fast
		// double tap on the send button from reaching widgetClick twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.widgetClick(v);
			}
		});
		target.txt_request_friend = Utils.findRequiredViewAsType(source, R.id.txt_request_friend, "field 'txt_request_friend'", TextView.class);
		target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
		view = Utils.findRequiredView(source, R.id.txt_group, "field 'txt_group' and method 'widgetClick'");
		target.txt_group = Utils.castView(view, R.id.txt_group, "field 'txt_group'", TextView.class);
		viewTxtGroup = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.widgetClick(v);
			}
		});
		target.txt_friend_group = Utils.findRequiredViewAsType(source, R.id.txt_friend_group, "field 'txt_friend_group'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'widgetClick'");
		target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
		viewBtnSend = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.widgetClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
		viewTopBackBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.widgetClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		AddFriendActivity target = this.target;
		// target doubles as the bound flag: null means unbind already ran.
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.top_title_tv = null;
		target.top_right_btn = null;
		target.txt_request_friend = null;
		target.edit_content = null;
		target.txt_group = null;
		target.txt_friend_group = null;
		target.btn_send = null;

		// Removing each anonymous listener, which holds the activity, lets the activity be freed
		// along with its views.
		viewTopRightBtn.setOnClickListener(null);
		viewTopRightBtn = null;
		viewTxtGroup.setOnClickListener(null);
		viewTxtGroup = null;
		viewBtnSend.setOnClickListener(null);
		viewBtnSend = null;
		viewTopBackBtn.setOnClickListener(null);
		viewTopBackBtn = null;
	}
}
