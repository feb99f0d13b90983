/*
 * Wires the views of FBProfileActivity's layout into the activity's fields and routes their taps,
 * then undoes all of it on unbind. The constructor looks up each view by resource id under a root
 * view and stores it on the target activity. For each tappable view it also keeps a private
 * reference and attaches a debouncing listener that forwards to target.widgetClick. unbind
 * reverses this: it clears the target's fields, detaches every listener and drops the kept
 * references. The binding is meant to be built once after the layout is set and unbound once; a
 * second unbind throws.
 */
package bk.androidreader.ui.activity.register;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the bound activity and one View per click target. The View fields exist so unbind can
 * reach the same views again to detach their listeners, because the activity has no field for the
 * back button.
 */
public class FBProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as its sign that the bindings
   * are already cleared.
   */
  private FBProfileActivity target;

  private View txtFbOkView;

  private View textFbNicknameView;

  private View textFbAgeView;

  private View textFbIdentityView;

  private View textFbPregnancyView;

  private View textFbDueView;

  private View textFbChildCountView;

  private View textFbIncomeView;

  private View textFbChildOneAgeView;

  private View textFbChildOneSexView;

  private View textFbChildOneSchoolView;

  private View textFbChildTwoAgeView;

  private View textFbChildTwoSexView;

  private View textFbChildTwoSchoolView;

  private View textFbChildThreeAgeView;

  private View textFbChildThreeSexView;

  private View textFbChildThreeSchoolView;

  private View textFbChildFourAgeView;

  private View textFbChildFourSexView;

  private View textFbChildFourSchoolView;

  /**
   * The back button has no matching field on the activity, so this reference is the only handle
   * through which its listener is later removed.
   */
  private View topBackBtnView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window. The
   * content view must already be set, or the required lookups fail.
   */
  @UiThread
  public FBProfileActivity_ViewBinding(FBProfileActivity target) {
    // Delegates so both constructors share one binding path.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id throws IllegalStateException and the message uses
   * the description string. A view of the wrong class fails in castView. Nothing is rolled back on
   * failure, so fields bound before the throw stay set.
   */
  @UiThread
  public FBProfileActivity_ViewBinding(final FBProfileActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the raw View between lookup and cast, so the same
    // object gets the listener and is stored in the private field.
    View view;
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    // The description mentions both the field and widgetClick because it is what appears in the
    // error message when the view is absent.
    view = Utils.findRequiredView(source, R.id.txt_fb_ok, "field 'txt_fb_ok' and method 'widgetClick'");
    target.txt_fb_ok = Utils.castView(view, R.id.txt_fb_ok, "field 'txt_fb_ok'", TextView.class);
    txtFbOkView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread has run again, so a fast double tap calls widgetClick once. The anonymous listener
    // captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // Views with no click handler are only looked up and cast. No private reference is kept, since
    // there is no listener to detach.
    target.edit_fb_phone = Utils.findRequiredViewAsType(source, R.id.edit_fb_phone, "field 'edit_fb_phone'", EditText.class);
    target.linear_phone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'linear_phone'", LinearLayout.class);
    // From here each tappable view follows the same steps: look it up, cast it and store it on the
    // activity, then keep the raw view and attach a listener that forwards to widgetClick with the
    // tapped view.
    view = Utils.findRequiredView(source, R.id.text_fb_nickname, "field 'text_fb_nickname' and method 'widgetClick'");
    target.text_fb_nickname = Utils.castView(view, R.id.text_fb_nickname, "field 'text_fb_nickname'", TextView.class);
    textFbNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_fb_age, "field 'text_fb_age' and method 'widgetClick'");
    target.text_fb_age = Utils.castView(view, R.id.text_fb_age, "field 'text_fb_age'", TextView.class);
    textFbAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_fb_identity, "field 'text_fb_identity' and method 'widgetClick'");
    target.text_fb_identity = Utils.castView(view, R.id.text_fb_identity, "field 'text_fb_identity'", TextView.class);
    textFbIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_fb_pregnancy, "field 'text_fb_pregnancy' and method 'widgetClick'");
    target.text_fb_pregnancy = Utils.castView(view, R.id.text_fb_pregnancy, "field 'text_fb_pregnancy'", TextView.class);
    textFbPregnancyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_fb_due, "field 'text_fb_due' and method 'widgetClick'");
    target.text_fb_due = Utils.castView(view, R.id.text_fb_due, "field 'text_fb_due'", TextView.class);
    textFbDueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_fb_child_count, "field 'text_fb_child_count' and method 'widgetClick'");
    target.text_fb_child_count = Utils.castView(view, R.id.text_fb_child_count, "field 'text_fb_child_count'", TextView.class);
    textFbChildCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_fb_income, "field 'text_fb_income' and method 'widgetClick'");
    target.text_fb_income = Utils.castView(view, R.id.text_fb_income, "field 'text_fb_income'", TextView.class);
    textFbIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // Each child block is one container plus three tappable rows, and the four blocks repeat this
    // pattern. Adding a block means a new container, three fields, three listeners and matching
    // lines in unbind.
    target.linear_child_one = Utils.findRequiredViewAsType(source, R.id.linear_child_one, "field 'linear_child_one'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_fb_child_one_age, "field 'text_fb_child_one_age' and method 'widgetClick'");
    target.text_fb_child_one_age = Utils.castView(view, R.id.text_fb_child_one_age, "field 'text_fb_child_one_age'", TextView.class);
    textFbChildOneAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_fb_child_one_sex, "field 'text_fb_child_one_sex' and method 'widgetClick'");
    target.text_fb_child_one_sex = Utils.castView(view, R.id.text_fb_child_one_sex, "field 'text_fb_child_one_sex'", TextView.class);
    textFbChildOneSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_fb_child_one_school, "field 'text_fb_child_one_school' and method 'widgetClick'");
    target.text_fb_child_one_school = Utils.castView(view, R.id.text_fb_child_one_school, "field 'text_fb_child_one_school'", TextView.class);
    textFbChildOneSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.linear_child_two = Utils.findRequiredViewAsType(source, R.id.linear_child_two, "field 'linear_child_two'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_fb_child_two_age, "field 'text_fb_child_two_age' and method 'widgetClick'");
    target.text_fb_child_two_age = Utils.castView(view, R.id.text_fb_child_two_age, "field 'text_fb_child_two_age'", TextView.class);
    textFbChildTwoAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_fb_child_two_sex, "field 'text_fb_child_two_sex' and method 'widgetClick'");
    target.text_fb_child_two_sex = Utils.castView(view, R.id.text_fb_child_two_sex, "field 'text_fb_child_two_sex'", TextView.class);
    textFbChildTwoSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_fb_child_two_school, "field 'text_fb_child_two_school' and method 'widgetClick'");
    target.text_fb_child_two_school = Utils.castView(view, R.id.text_fb_child_two_school, "field 'text_fb_child_two_school'", TextView.class);
    textFbChildTwoSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.linear_child_three = Utils.findRequiredViewAsType(source, R.id.linear_child_three, "field 'linear_child_three'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_fb_child_three_age, "field 'text_fb_child_three_age' and method 'widgetClick'");
    target.text_fb_child_three_age = Utils.castView(view, R.id.text_fb_child_three_age, "field 'text_fb_child_three_age'", TextView.class);
    textFbChildThreeAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_fb_child_three_sex, "field 'text_fb_child_three_sex' and method 'widgetClick'");
    target.text_fb_child_three_sex = Utils.castView(view, R.id.text_fb_child_three_sex, "field 'text_fb_child_three_sex'", TextView.class);
    textFbChildThreeSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_fb_child_three_school, "field 'text_fb_child_three_school' and method 'widgetClick'");
    target.text_fb_child_three_school = Utils.castView(view, R.id.text_fb_child_three_school, "field 'text_fb_child_three_school'", TextView.class);
    textFbChildThreeSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.linear_child_four = Utils.findRequiredViewAsType(source, R.id.linear_child_four, "field 'linear_child_four'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_fb_child_four_age, "field 'text_fb_child_four_age' and method 'widgetClick'");
    target.text_fb_child_four_age = Utils.castView(view, R.id.text_fb_child_four_age, "field 'text_fb_child_four_age'", TextView.class);
    textFbChildFourAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_fb_child_four_sex, "field 'text_fb_child_four_sex' and method 'widgetClick'");
    target.text_fb_child_four_sex = Utils.castView(view, R.id.text_fb_child_four_sex, "field 'text_fb_child_four_sex'", TextView.class);
    textFbChildFourSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_fb_child_four_school, "field 'text_fb_child_four_school' and method 'widgetClick'");
    target.text_fb_child_four_school = Utils.castView(view, R.id.text_fb_child_four_school, "field 'text_fb_child_four_school'", TextView.class);
    textFbChildFourSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // Only a listener is attached here. The description names no field, so the activity never gets
    // a reference to this button.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    topBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  /**
   * CallSuper means any subclass overriding unbind must still run this cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    FBProfileActivity target = this.target;
    // A second unbind lands here because target was nulled on the first call. This keeps the
    // listener-removal steps below from running on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call even if a step
    // below throws.
    this.target = null;

    // Nulls all 27 view fields on the activity, including the containers and the phone input, so
    // the activity holds no view from this binding afterwards.
    target.top_title_tv = null;
    target.txt_fb_ok = null;
    target.edit_fb_phone = null;
    target.linear_phone = null;
    target.text_fb_nickname = null;
    target.text_fb_age = null;
    target.text_fb_identity = null;
    target.text_fb_pregnancy = null;
    target.text_fb_due = null;
    target.text_fb_child_count = null;
    target.text_fb_income = null;
    target.linear_child_one = null;
    target.text_fb_child_one_age = null;
    target.text_fb_child_one_sex = null;
    target.text_fb_child_one_school = null;
    target.linear_child_two = null;
    target.text_fb_child_two_age = null;
    target.text_fb_child_two_sex = null;
    target.text_fb_child_two_school = null;
    target.linear_child_three = null;
    target.text_fb_child_three_age = null;
    target.text_fb_child_three_sex = null;
    target.text_fb_child_three_school = null;
    target.linear_child_four = null;
    target.text_fb_child_four_age = null;
    target.text_fb_child_four_sex = null;
    target.text_fb_child_four_school = null;

    // Each of the 21 clickable views loses its listener before its reference is dropped. Removing
    // the listener breaks the link from the view back to the activity that the anonymous listener
    // holds.
    txtFbOkView.setOnClickListener(null);
    txtFbOkView = null;
    textFbNicknameView.setOnClickListener(null);
    textFbNicknameView = null;
    textFbAgeView.setOnClickListener(null);
    textFbAgeView = null;
    textFbIdentityView.setOnClickListener(null);
    textFbIdentityView = null;
    textFbPregnancyView.setOnClickListener(null);
    textFbPregnancyView = null;
    textFbDueView.setOnClickListener(null);
    textFbDueView = null;
    textFbChildCountView.setOnClickListener(null);
    textFbChildCountView = null;
    textFbIncomeView.setOnClickListener(null);
    textFbIncomeView = null;
    textFbChildOneAgeView.setOnClickListener(null);
    textFbChildOneAgeView = null;
    textFbChildOneSexView.setOnClickListener(null);
    textFbChildOneSexView = null;
    textFbChildOneSchoolView.setOnClickListener(null);
    textFbChildOneSchoolView = null;
    textFbChildTwoAgeView.setOnClickListener(null);
    textFbChildTwoAgeView = null;
    textFbChildTwoSexView.setOnClickListener(null);
    textFbChildTwoSexView = null;
    textFbChildTwoSchoolView.setOnClickListener(null);
    textFbChildTwoSchoolView = null;
    textFbChildThreeAgeView.setOnClickListener(null);
    textFbChildThreeAgeView = null;
    textFbChildThreeSexView.setOnClickListener(null);
    textFbChildThreeSexView = null;
    textFbChildThreeSchoolView.setOnClickListener(null);
    textFbChildThreeSchoolView = null;
    textFbChildFourAgeView.setOnClickListener(null);
    textFbChildFourAgeView = null;
    textFbChildFourSexView.setOnClickListener(null);
    textFbChildFourSexView = null;
    textFbChildFourSchoolView.setOnClickListener(null);
    textFbChildFourSchoolView = null;
    // The back button is detached last; it is the one clickable view the activity never held.
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
  }
}
