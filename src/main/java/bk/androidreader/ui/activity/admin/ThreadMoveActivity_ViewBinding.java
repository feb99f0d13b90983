/*
 * Connects a ThreadMoveActivity to its layout with ButterKnife: the two-argument constructor fills
 * the title, submit button, destination, reason, subject and counter fields, and routes clicks on
 * the submit button, back button and the mover_rl3 and mover_rl2 rows to the activity's
 * widgetClick. Missing or wrongly typed views make the Utils lookups throw an exception naming the
 * field or method. unbind clears the fields and detaches the four listeners through the held View
 * fields, which exist only for that purpose.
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

public class ThreadMoveActivity_ViewBinding implements Unbinder {
  private ThreadMoveActivity target;

  private View view2131297385;

  private View view2131297375;

  private View view2131296952;

  private View view2131296951;

  @UiThread
  public ThreadMoveActivity_ViewBinding(ThreadMoveActivity target) {
    // The decor view is searched, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreadMoveActivity_ViewBinding(final ThreadMoveActivity target, View source) {
    this.target = target;

    View view;
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    // The submit button is looked up once and used twice: castView checks it as a Button for the
    // field, and the untyped view keeps the listener reference for unbind.
    view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'widgetClick'");
    target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", Button.class);
    view2131297385 = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a fast double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.moveto_thread_fname = Utils.findRequiredViewAsType(source, R.id.moveto_thread_fname, "field 'moveto_thread_fname'", TextView.class);
    target.move_content = Utils.findRequiredViewAsType(source, R.id.move_content, "field 'move_content'", EditText.class);
    target.move_thread_subject = Utils.findRequiredViewAsType(source, R.id.move_thread_subject, "field 'move_thread_subject'", TextView.class);
    target.move_content_num = Utils.findRequiredViewAsType(source, R.id.move_content_num, "field 'move_content_num'", TextView.class);
    // The back button is bound only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    view2131297375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // mover_rl3 opens the reason picker and mover_rl2 opens the destination picker; both go
    // through widgetClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.mover_rl3, "method 'widgetClick'");
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mover_rl2, "method 'widgetClick'");
    view2131296951 = view;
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
    ThreadMoveActivity target = this.target;
    // target is nulled before anything else, so calling unbind a second time throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.top_right_btn = null;
    target.moveto_thread_fname = null;
    target.move_content = null;
    target.move_thread_subject = null;
    target.move_content_num = null;

    // Detaching the listeners drops the references they hold to the activity, and the view fields
    // are nulled afterward.
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
  }
}
