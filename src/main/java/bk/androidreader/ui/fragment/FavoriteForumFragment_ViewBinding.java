/*
 * Binds FavoriteForumFragment to its inflated view. The constructor looks up the all_tv_btn_2 text
 * view and both list views and stores them in the fragment's fields. It also routes clicks on both
 * header buttons to widgetClick through debouncing listeners. unbind reverses all of this and may
 * run only once.
 */
package bk.androidreader.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FavoriteForumFragment_ViewBinding implements Unbinder {
  private FavoriteForumFragment target;

  /**
   * These button views are kept here only so unbind can detach their listeners; all_tv_btn_1 has
   * no field on the fragment.
   */
  private View viewAllTvBtn2;

  private View viewAllTvBtn1;

  @UiThread
  public FavoriteForumFragment_ViewBinding(final FavoriteForumFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.all_tv_btn_2, "field 'all_tv_btn_2' and method 'widgetClick'");
    target.all_tv_btn_2 = Utils.castView(view, R.id.all_tv_btn_2, "field 'all_tv_btn_2'", TextView.class);
    viewAllTvBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    target.home_forum_favorite = Utils.findRequiredViewAsType(source, R.id.home_forum_favorite, "field 'home_forum_favorite'", ListView.class);
    target.home_forum_advise = Utils.findRequiredViewAsType(source, R.id.home_forum_advise, "field 'home_forum_advise'", ListView.class);
    view = Utils.findRequiredView(source, R.id.all_tv_btn_1, "method 'widgetClick'");
    viewAllTvBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteForumFragment target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all_tv_btn_2 = null;
    target.home_forum_favorite = null;
    target.home_forum_advise = null;

    viewAllTvBtn2.setOnClickListener(null);
    viewAllTvBtn2 = null;
    viewAllTvBtn1.setOnClickListener(null);
    viewAllTvBtn1 = null;
  }
}
