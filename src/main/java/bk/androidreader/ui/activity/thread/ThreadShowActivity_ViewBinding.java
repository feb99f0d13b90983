/*
 * Connects ThreadShowActivity to its view tree. The constructor finds fifteen views and assigns
 * them to the activity's fields. It also attaches one click listener to each of five views (back,
 * more, show all, show author and top_right_btn2), all of which route to widgetClick. unbind
 * reverses this by clearing every field and listener, and it may run only once.
 */
package bk.androidreader.ui.activity.thread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;
import bk.androidreader.ui.widget.NestedScrollingListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

public class ThreadShowActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to reject a second call.
   */
  private ThreadShowActivity target;

  private View topBackBtnView;

  private View topRightMoreView;

  private View showThreadAllView;

  private View showThreadAuthorView;

  /**
   * Retained only for unbind, since top_right_btn2 has a click handler but no activity field.
   */
  private View topRightBtn2View;

  @UiThread
  public ThreadShowActivity_ViewBinding(ThreadShowActivity target) {
    // Looks up views from the decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreadShowActivity_ViewBinding(final ThreadShowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_back_btn, "field 'top_back_btn' and method 'widgetClick'");
    // Here the back control is cast as a TextView; castView throws if the layout's view is of
    // another type.
    target.top_back_btn = Utils.castView(view, R.id.top_back_btn, "field 'top_back_btn'", TextView.class);
    topBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.relative_main = Utils.findRequiredViewAsType(source, R.id.relative_main, "field 'relative_main'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.top_right_more, "field 'top_right_more' and method 'widgetClick'");
    target.top_right_more = Utils.castView(view, R.id.top_right_more, "field 'top_right_more'", TextView.class);
    topRightMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.content_refresh_view = Utils.findRequiredViewAsType(source, R.id.content_refresh_view, "field 'content_refresh_view'", PullToRefreshLayout.class);
    // The view with id content_pull_list_view is stored in the threadPullListView field, so the
    // layout id and the field name differ.
    target.threadPullListView = Utils.findRequiredViewAsType(source, R.id.content_pull_list_view, "field 'threadPullListView'", NestedScrollingListView.class);
    target.thread_header = Utils.findRequiredViewAsType(source, R.id.thread_header, "field 'thread_header'", FrameLayout.class);
    // AppBarLayout comes from the Material library and PullToRefreshLayout from the SDK package;
    // both are required, so a layout variant lacking either fails here.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tv_threads_title = Utils.findRequiredViewAsType(source, R.id.tv_threads_title, "field 'tv_threads_title'", TextView.class);
    target.tv_forum_name = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'tv_forum_name'", TextView.class);
    target.tv_post_count = Utils.findRequiredViewAsType(source, R.id.tv_post_count, "field 'tv_post_count'", TextView.class);
    target.tv_browse_count = Utils.findRequiredViewAsType(source, R.id.tv_browse_count, "field 'tv_browse_count'", TextView.class);
    target.thread_footer = Utils.findRequiredViewAsType(source, R.id.thread_footer, "field 'thread_footer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_show_thread_all, "field 'tv_show_thread_all' and method 'widgetClick'");
    target.tv_show_thread_all = Utils.castView(view, R.id.tv_show_thread_all, "field 'tv_show_thread_all'", TextView.class);
    showThreadAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_thread_author, "field 'tv_show_thread_author' and method 'widgetClick'");
    target.tv_show_thread_author = Utils.castView(view, R.id.tv_show_thread_author, "field 'tv_show_thread_author'", TextView.class);
    showThreadAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // tv_add_favorite gets a field but no listener here, so any click handling for it lies outside
    // this binding.
    target.tv_add_favorite = Utils.findRequiredViewAsType(source, R.id.tv_add_favorite, "field 'tv_add_favorite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_right_btn2, "method 'widgetClick'");
    topRightBtn2View = view;
    // Every listener is debounced, so quick repeat taps on one control reach widgetClick only
    // once.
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
    ThreadShowActivity target = this.target;
    // Rejects a second unbind because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_back_btn = null;
    target.relative_main = null;
    target.top_right_more = null;
    target.content_refresh_view = null;
    target.threadPullListView = null;
    target.thread_header = null;
    target.appBarLayout = null;
    target.tv_threads_title = null;
    target.tv_forum_name = null;
    target.tv_post_count = null;
    target.tv_browse_count = null;
    target.thread_footer = null;
    target.tv_show_thread_all = null;
    target.tv_show_thread_author = null;
    target.tv_add_favorite = null;

    // Every stored click view has its listener cleared, so none keeps a reference to the activity
    // after unbind.
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
    topRightMoreView.setOnClickListener(null);
    topRightMoreView = null;
    showThreadAllView.setOnClickListener(null);
    showThreadAllView = null;
    showThreadAuthorView.setOnClickListener(null);
    showThreadAuthorView = null;
    topRightBtn2View.setOnClickListener(null);
    topRightBtn2View = null;
  }
}
