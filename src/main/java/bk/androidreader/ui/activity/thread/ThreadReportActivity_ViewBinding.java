/*
 * Connects ThreadReportActivity to its view tree. The constructor looks up five views into the
 * activity's fields and routes clicks on the back button, the report button and the
 * report_title_l1 row to widgetClick, while unbind detaches those listeners and clears the fields.
 */
package bk.androidreader.ui.activity.thread;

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

public class ThreadReportActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ThreadReportActivity target;

  private View topBackBtnView;

  private View topRightBtnView;

  /**
   * Kept only so unbind can remove its listener, since the activity has no field for this row.
   */
  private View reportTitleL1View;

  @UiThread
  public ThreadReportActivity_ViewBinding(ThreadReportActivity target) {
    // Uses the window's decor view as the lookup root, so all ids must be present in the content
    // set by setRootView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreadReportActivity_ViewBinding(final ThreadReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout missing any of these views fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "field 'top_back_btn' and method 'widgetClick'");
    target.top_back_btn = Utils.castView(view, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
    topBackBtnView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a quick double tap on a control
    // reaches widgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'widgetClick'");
    target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", Button.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.report_content = Utils.findRequiredViewAsType(source, R.id.report_content, "field 'report_content'", EditText.class);
    target.report_content_num = Utils.findRequiredViewAsType(source, R.id.report_content_num, "field 'report_content_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report_title_l1, "method 'widgetClick'");
    reportTitleL1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreadReportActivity target = this.target;
    // A second call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_back_btn = null;
    target.top_title_tv = null;
    target.top_right_btn = null;
    target.report_content = null;
    target.report_content_num = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity.
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
    reportTitleL1View.setOnClickListener(null);
    reportTitleL1View = null;
  }
}
