/*
 * Binds KingdomActivitiesActivity's views through ButterKnife. The constructor looks up each
 * required view under a root view, assigns it to the activity's field, and attaches debouncing
 * click listeners that all forward to widgetClick. It keeps its own references to the clickable
 * views so that unbind can detach their listeners after nulling the activity's fields. unbind may
 * run once; a second call throws.
 */
package bk.androidreader.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KingdomActivitiesActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings are already released.
   */
  private KingdomActivitiesActivity target;

  /**
   * Kept only so unbind can remove the click listeners, because the activity's own fields are
   * nulled first.
   */
  private View itemNewView;
  private View itemFeatureView;
  private View itemBriefingView;
  private View itemApbView;
  private View topBackBtnView;

  @UiThread
  public KingdomActivitiesActivity_ViewBinding(KingdomActivitiesActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KingdomActivitiesActivity_ViewBinding(final KingdomActivitiesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is absent or the view has
    // another type.
    target.topTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'topTitleTv'", TextView.class);
    View view;
    // Views that serve both as a field and as a click target are found once and then cast, so the
    // field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.item_new, "field 'itemNew' and method 'widgetClick'");
    target.itemNew = Utils.castView(view, R.id.item_new, "field 'itemNew'", TextView.class);
    itemNewView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, then forwards the click to widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feature, "field 'itemFeature' and method 'widgetClick'");
    target.itemFeature = Utils.castView(view, R.id.item_feature, "field 'itemFeature'", TextView.class);
    itemFeatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_briefing, "field 'itemBriefing' and method 'widgetClick'");
    target.itemBriefing = Utils.castView(view, R.id.item_briefing, "field 'itemBriefing'", TextView.class);
    itemBriefingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_apb, "field 'itemApb' and method 'widgetClick'");
    target.itemApb = Utils.castView(view, R.id.item_apb, "field 'itemApb'", TextView.class);
    itemApbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The back button has no field in the activity; it is bound only to forward its clicks.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    topBackBtnView = view;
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
    KingdomActivitiesActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitleTv = null;
    target.itemNew = null;
    target.itemFeature = null;
    target.itemBriefing = null;
    target.itemApb = null;
    target.viewpager = null;

    // Detaches each listener so the views no longer call into the released activity.
    itemNewView.setOnClickListener(null);
    itemNewView = null;
    itemFeatureView.setOnClickListener(null);
    itemFeatureView = null;
    itemBriefingView.setOnClickListener(null);
    itemBriefingView = null;
    itemApbView.setOnClickListener(null);
    itemApbView = null;
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
  }
}
