/*
 * Binds the views of a thread-list screen onto a ThreadListFragment and later releases them. The
 * constructor finds a pull-to-refresh layout, its list, a message label and five navigation
 * controls inside the source view and writes them into the fragment's fields. It also gives each
 * control a debouncing click listener that forwards to widgetClick. The clickable views are kept
 * here so that unbind can detach their listeners; unbind may run only once.
 */
package bk.androidreader.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;

public class ThreadListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ThreadListFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other four click-view fields
   * below serve the same purpose.
   */
  private View homeClickView;

  private View pageUpClickView;

  private View pageDownClickView;

  private View pageClickView;

  private View repeatClickView;

  /**
   * Must run on the UI thread. Each lookup throws if the id is missing from source or the view has
   * the wrong type, so the layout has to contain all eight ids.
   */
  @UiThread
  public ThreadListFragment_ViewBinding(final ThreadListFragment target, View source) {
    this.target = target;

    target.all_refresh_view = Utils.findRequiredViewAsType(source, R.id.all_refresh_view, "field 'all_refresh_view'", PullToRefreshLayout.class);
    target.allPullListView = Utils.findRequiredViewAsType(source, R.id.all_pull_list_view, "field 'allPullListView'", PullableListView.class);
    target.text_msg_all = Utils.findRequiredViewAsType(source, R.id.text_msg_all, "field 'text_msg_all'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.all_home, "field 'all_home' and method 'widgetClick'");
    target.all_home = Utils.castView(view, R.id.all_home, "field 'all_home'", ImageButton.class);
    homeClickView = view;
    // The listener captures the fragment. All five controls share widgetClick, so that method must
    // tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_thread_page_up, "field 'all_thread_page_up' and method 'widgetClick'");
    target.all_thread_page_up = Utils.castView(view, R.id.all_thread_page_up, "field 'all_thread_page_up'", ImageButton.class);
    pageUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_thread_page_down, "field 'all_thread_page_down' and method 'widgetClick'");
    target.all_thread_page_down = Utils.castView(view, R.id.all_thread_page_down, "field 'all_thread_page_down'", ImageButton.class);
    pageDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_thread_page, "field 'all_thread_page' and method 'widgetClick'");
    target.all_thread_page = Utils.castView(view, R.id.all_thread_page, "field 'all_thread_page'", TextView.class);
    pageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_thread_repeat, "field 'all_thread_repeat' and method 'widgetClick'");
    target.all_thread_repeat = Utils.castView(view, R.id.all_thread_repeat, "field 'all_thread_repeat'", ImageButton.class);
    repeatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  /**
   * Call at most once. The listeners hold the fragment, so leaving them attached would keep it
   * reachable from the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ThreadListFragment target = this.target;
    // On a repeat call target is already null, so this throws instead of reaching the click views,
    // which are null by then as well.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all_refresh_view = null;
    target.allPullListView = null;
    target.text_msg_all = null;
    target.all_home = null;
    target.all_thread_page_up = null;
    target.all_thread_page_down = null;
    target.all_thread_page = null;
    target.all_thread_repeat = null;

    // None of these is null here, because the constructor assigned all five before returning.
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    pageUpClickView.setOnClickListener(null);
    pageUpClickView = null;
    pageDownClickView.setOnClickListener(null);
    pageDownClickView = null;
    pageClickView.setOnClickListener(null);
    pageClickView = null;
    repeatClickView.setOnClickListener(null);
    repeatClickView = null;
  }
}
