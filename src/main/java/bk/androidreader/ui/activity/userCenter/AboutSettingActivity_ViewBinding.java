/*
 * Wires AboutSettingActivity to its layout. The constructor looks up each required view by id,
 * stores three TextViews in the activity's fields, and attaches debouncing click listeners to six
 * views that all forward to widgetClick. unbind reverses this by clearing the activity's fields
 * and the listeners, and it may run only once. The one-argument constructor binds against the
 * activity window's decor view, so the content view must already be set.
 */
package bk.androidreader.ui.activity.userCenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutSettingActivity_ViewBinding implements Unbinder
{
	/**
	 * The bound activity. unbind sets it to null, which marks the binding as cleared.
	 */
	private AboutSettingActivity target;

	/**
	 * These view references are kept only so unbind can remove the click listeners it attached.
	 */
	private View viewTxtVersion;
	private View viewTopBackBtn;
	private View viewUsercenterAbout;
	private View viewUsercenterPrivacy;
	private View viewUsercenterRating;
	private View viewUsercenterShareFriend;

	@UiThread
	public AboutSettingActivity_ViewBinding(AboutSettingActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AboutSettingActivity_ViewBinding(final AboutSettingActivity target, View source)
	{
		this.target = target;

		View view;
		target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
		// txt_version is both a bound field and a click target, so it is found once, cast to
		// TextView and then given its listener. A missing view makes findRequiredView throw with
		// the quoted description.
		view = Utils.findRequiredView(source, R.id.txt_version, "field 'txt_version' and method 'widgetClick'");
		target.txt_version = Utils.castView(view, R.id.txt_version, "field 'txt_version'", TextView.class);
		viewTxtVersion = view;
		// DebouncingOnClickListener drops a click that arrives before the debounce from an earlier
		// click resets. Very rapid taps on the version label may therefore count as fewer than ten
		// in widgetClick.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.widgetClick(v);
			}
		});
		target.txt_versionname = Utils.findRequiredViewAsType(source, R.id.txt_versionname, "field 'txt_versionname'", TextView.class);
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
		view = Utils.findRequiredView(source, R.id.usercenter_about, "method 'widgetClick'");
		viewUsercenterAbout = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.widgetClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.usercenter_privacy, "method 'widgetClick'");
		viewUsercenterPrivacy = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.widgetClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.usercenter_rating, "method 'widgetClick'");
		viewUsercenterRating = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.widgetClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.usercenter_share_friend, "method 'widgetClick'");
		viewUsercenterShareFriend = view;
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
		AboutSettingActivity target = this.target;
		// A second unbind throws, since the first one nulled target.
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.top_title_tv = null;
		target.txt_version = null;
		target.txt_versionname = null;

		// Detaching the listeners stops the anonymous classes, which hold the activity, from
		// keeping it reachable through the views.
		viewTxtVersion.setOnClickListener(null);
		viewTxtVersion = null;
		viewTopBackBtn.setOnClickListener(null);
		viewTopBackBtn = null;
		viewUsercenterAbout.setOnClickListener(null);
		viewUsercenterAbout = null;
		viewUsercenterPrivacy.setOnClickListener(null);
		viewUsercenterPrivacy = null;
		viewUsercenterRating.setOnClickListener(null);
		viewUsercenterRating = null;
		viewUsercenterShareFriend.setOnClickListener(null);
		viewUsercenterShareFriend = null;
	}
}
