/*
 * Looks up the views of the forums screen in a root view, stores them in the fragment's fields,
 * and sends clicks on the right-hand text and the message text to the fragment's widgetClick. The
 * constructor binds everything at once, and unbind undoes it; unbind must be called only once per
 * instance.
 */
package bk.androidreader.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bk.sdk.common.widget.PinnedHeaderListView;

/**
 * 论坛界面的视图绑定
 */
public class ForumsFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null; that null is how a second unbind is detected.
   */
  private ForumsFragment target;

  private View tvRightClickView;

  private View textMsgClickView;

  @UiThread
  public ForumsFragment_ViewBinding(final ForumsFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // without one of these ids fails here and not at first use.
    target.lv_first_forum = Utils.findRequiredViewAsType(source, R.id.lv_first_forum, "field 'lv_first_forum'", ListView.class);
    target.lv_second_forum = Utils.findRequiredViewAsType(source, R.id.lv_second_forum, "field 'lv_second_forum'", PinnedHeaderListView.class);
    target.top_back_btn = Utils.findRequiredViewAsType(source, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
    // One lookup serves both the field and the click listener: the field gets the cast view, and
    // the raw view is kept so unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'widgetClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightClickView = view;
    // The debouncing listener filters rapid repeated clicks before calling widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_msg, "field 'text_msg' and method 'widgetClick'");
    target.text_msg = Utils.castView(view, R.id.text_msg, "field 'text_msg'", TextView.class);
    textMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.img_span = Utils.findRequiredViewAsType(source, R.id.img_span, "field 'img_span'", ImageView.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumsFragment target = this.target;
    // A second call throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.lv_first_forum = null;
    target.lv_second_forum = null;
    target.top_back_btn = null;
    target.tv_right = null;
    target.top_title_tv = null;
    target.text_msg = null;
    target.img_span = null;
    target.ll_container = null;

    // Detaching the listeners removes the anonymous classes' reference to the fragment, so the
    // views stop keeping it reachable.
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;

    textMsgClickView.setOnClickListener(null);
    textMsgClickView = null;
  }
}
