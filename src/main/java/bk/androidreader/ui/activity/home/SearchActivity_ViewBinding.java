/*
 * Binds SearchActivity's annotated view fields to the views in its layout and forwards clicks on
 * the back, search, forum and user views to widgetClick, following ButterKnife's binding pattern.
 * The click views are kept in fields so unbind can detach their listeners. unbind clears every
 * field and listener and may run only once.
 */
package bk.androidreader.ui.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;
import bk.androidreader.ui.widget.NoScrollViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can detach the click listener; the views without click handling need no
   * such field.
   */
  private View topBackBtnView;

  private View searchBtnView;

  private View searchForumView;

  private View searchUserView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "field 'top_back_btn' and method 'widgetClick'");
    target.top_back_btn = Utils.castView(view, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
    topBackBtnView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'widgetClick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_forum, "field 'search_forum' and method 'widgetClick'");
    target.search_forum = Utils.castView(view, R.id.search_forum, "field 'search_forum'", TextView.class);
    searchForumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_user, "field 'search_user' and method 'widgetClick'");
    target.search_user = Utils.castView(view, R.id.search_user, "field 'search_user'", TextView.class);
    searchUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // These views only fill fields; the type is checked during the lookup.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.mSearchHotKeyRl = Utils.findRequiredViewAsType(source, R.id.rl_search_hot_key, "field 'mSearchHotKeyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_back_btn = null;
    target.search_btn = null;
    target.search_forum = null;
    target.search_user = null;
    target.view_pager = null;
    target.search_edit = null;
    target.mFlexboxLayout = null;
    target.mSearchHotKeyRl = null;

    // Detaches the listeners before dropping the views so they stop calling back into the
    // activity.
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    searchForumView.setOnClickListener(null);
    searchForumView = null;
    searchUserView.setOnClickListener(null);
    searchUserView = null;
  }
}
