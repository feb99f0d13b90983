/*
 * Connects a ThreadModbanActivity to its layout with ButterKnife: the two-argument constructor
 * fills the activity's view fields and routes clicks on the title-bar right button, the back
 * button and the modban_rl3 row to the activity's widgetClick. Each Utils lookup throws an
 * exception naming the field or method if the view is missing or of the wrong type. unbind undoes
 * both steps, and the three held View fields exist only so that it can reach the clickable views
 * again.
 */
package bk.androidreader.ui.activity.admin;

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

public class ThreadModbanActivity_ViewBinding implements Unbinder {
  private ThreadModbanActivity target;

  private View view2131296923;

  private View view2131297385;

  private View view2131297375;

  @UiThread
  public ThreadModbanActivity_ViewBinding(ThreadModbanActivity target) {
    // Searching from the window's decor view finds views anywhere in the activity, so the content
    // view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreadModbanActivity_ViewBinding(final ThreadModbanActivity target, View source) {
    this.target = target;

    View view;
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    // top_right_btn is both a field and a click target, so it is looked up once, type-checked by
    // castView for the field, and kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'widgetClick'");
    target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", Button.class);
    view2131297385 = view;
    // ButterKnife's debouncing listener ignores a click that comes before the previous one has
    // been handled, so a double tap reaches widgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.modban_to_thread_title = Utils.findRequiredViewAsType(source, R.id.modban_to_thread_title, "field 'modban_to_thread_title'", TextView.class);
    target.modban_content = Utils.findRequiredViewAsType(source, R.id.modban_content, "field 'modban_content'", EditText.class);
    target.modban_content_num = Utils.findRequiredViewAsType(source, R.id.modban_content_num, "field 'modban_content_num'", TextView.class);
    target.modban_to_thread_subject = Utils.findRequiredViewAsType(source, R.id.modban_to_thread_subject, "field 'modban_to_thread_subject'", TextView.class);
    // The back button has no field in the activity, only a click binding, so just its view
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    view2131297375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modban_rl3, "method 'widgetClick'");
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreadModbanActivity target = this.target;
    // Binding can be cleared only once: target is nulled first, so a second call throws instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.top_right_btn = null;
    target.modban_to_thread_title = null;
    target.modban_content = null;
    target.modban_content_num = null;
    target.modban_to_thread_subject = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
  }
}
