/*
 * Binds the article list activity's header, toolbar, list and refresh views by id, and sends
 * clicks on the arrow and on the back button to the single onViewClicked handler, which tells them
 * apart by view id. Every lookup is required, so a layout missing one of these ids fails when
 * binding. unbind nulls each field, detaches both click listeners and refuses to run twice.
 */
package bk.androidreader.ui.activity.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import bk.androidreader.R;
import bk.androidreader.ui.widget.CustomSwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

public class ArticleListActivity_ViewBinding implements Unbinder {
  private ArticleListActivity target;

  /**
   * The arrow and back button are kept here only so unbind can remove the click listeners set on
   * them.
   */
  private View ivArrow;

  private View topBackBtn;

  @UiThread
  public ArticleListActivity_ViewBinding(ArticleListActivity target) {
    // Without an explicit root, the views are searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleListActivity_ViewBinding(final ArticleListActivity target, View source) {
    this.target = target;

    View view;
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", CustomSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.ll_main_content = Utils.findRequiredViewAsType(source, R.id.ll_main_content, "field 'll_main_content'", LinearLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.txt_user_name = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txt_user_name'", TextView.class);
    target.txt_introduce = Utils.findRequiredViewAsType(source, R.id.txt_introduce, "field 'txt_introduce'", TextView.class);
    // iv_arrow is both a field and a click target, so it is found untyped once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow' and method 'onViewClicked'");
    target.iv_arrow = Utils.castView(view, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    ivArrow = view;
    // A debouncing listener ignores repeated clicks in quick succession, so a rapid double tap
    // toggles the introduction only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_toolbar_content = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_content, "field 'rl_toolbar_content'", RelativeLayout.class);
    target.iv_tool_avatar = Utils.findRequiredViewAsType(source, R.id.iv_tool_avatar, "field 'iv_tool_avatar'", ImageView.class);
    target.txt_tool_name = Utils.findRequiredViewAsType(source, R.id.txt_tool_name, "field 'txt_tool_name'", TextView.class);
    // top_back_btn has no field in the activity; it only needs a listener, so the view is kept
    // solely in topBackBtn.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'onViewClicked'");
    topBackBtn = view;
    // Both listeners call the same onViewClicked, which switches on the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleListActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws rather than touching
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null, so views touched after unbind show up as null rather
    // than views of a torn-down layout.
    target.top_title_tv = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.app_bar_layout = null;
    target.ll_main_content = null;
    target.iv_avatar = null;
    target.txt_user_name = null;
    target.txt_introduce = null;
    target.iv_arrow = null;
    target.rl_toolbar_content = null;
    target.iv_tool_avatar = null;
    target.txt_tool_name = null;

    // Removing the listeners drops their hold on the activity before the view references
    // themselves are released.
    ivArrow.setOnClickListener(null);
    ivArrow = null;
    topBackBtn.setOnClickListener(null);
    topBackBtn = null;
  }
}
