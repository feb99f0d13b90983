/*
 * Runs one step of a registration form: it loads profile data through a presenter and lets the
 * user fill in their own answers and answers for up to four children using presenter-driven
 * pickers. Clicks in widgetClick ask the presenter to show a picker, and the presenter reports
 * each choice back through an on…Choose callback. Each callback keeps the stored value in a field
 * and shows the display label in the matching view. For child fields, one of the four isChild
 * flags, set just before the picker opens, decides which child slot gets the answer. The OK button
 * checks the due date and passes every value as intent extras to FBInterestTypeActivity.
 */
package bk.androidreader.ui.activity.register;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bk.androidreader.R;
import bk.androidreader.domain.bean.UserRegisterProfileBean;
import bk.androidreader.domain.utils.KeyboardUtils;
import bk.androidreader.presenter.impl.GetFBRegisterProfilePresenterImpl;
import bk.androidreader.presenter.interfaces.GetFBRegisterProfilePresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Acts as both the presenter's view and its choice listener, so the presenter is built with this
 * activity passed twice and calls back into the same object for load results and picker choices.
 */
public class FBProfileActivity extends BKBaseActivity implements GetFBRegisterProfilePresenter.View, GetFBRegisterProfilePresenter.OnRegisterChooseListener{

    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.edit_fb_phone)
    EditText edit_fb_phone;
    @BindView(R.id.linear_phone)
    LinearLayout linear_phone;
    @BindView(R.id.text_fb_nickname)
    TextView text_fb_nickname;
    @BindView(R.id.text_fb_age)
    TextView text_fb_age;
    @BindView(R.id.text_fb_identity)
    TextView text_fb_identity;
    @BindView(R.id.text_fb_pregnancy)
    TextView text_fb_pregnancy;
    @BindView(R.id.text_fb_due)
    TextView text_fb_due;
    @BindView(R.id.text_fb_child_count)
    TextView text_fb_child_count;
    @BindView(R.id.text_fb_income)
    TextView text_fb_income;

    @BindView(R.id.txt_fb_ok)
    TextView txt_fb_ok;

    @BindView(R.id.linear_child_one)
    LinearLayout linear_child_one;
    @BindView(R.id.linear_child_two)
    LinearLayout linear_child_two;
    @BindView(R.id.linear_child_three)
    LinearLayout linear_child_three;
    @BindView(R.id.linear_child_four)
    LinearLayout linear_child_four;

    @BindView(R.id.text_fb_child_one_age)
    TextView text_fb_child_one_age;
    @BindView(R.id.text_fb_child_one_sex)
    TextView text_fb_child_one_sex;
    @BindView(R.id.text_fb_child_one_school)
    TextView text_fb_child_one_school;

    @BindView(R.id.text_fb_child_two_age)
    TextView text_fb_child_two_age;
    @BindView(R.id.text_fb_child_two_sex)
    TextView text_fb_child_two_sex;
    @BindView(R.id.text_fb_child_two_school)
    TextView text_fb_child_two_school;

    @BindView(R.id.text_fb_child_three_age)
    TextView text_fb_child_three_age;
    @BindView(R.id.text_fb_child_three_sex)
    TextView text_fb_child_three_sex;
    @BindView(R.id.text_fb_child_three_school)
    TextView text_fb_child_three_school;

    @BindView(R.id.text_fb_child_four_age)
    TextView text_fb_child_four_age;
    @BindView(R.id.text_fb_child_four_sex)
    TextView text_fb_child_four_sex;
    @BindView(R.id.text_fb_child_four_school)
    TextView text_fb_child_four_school;

    /**
     * Stays null until onGetFBRegisterProfileSuccess runs; while null, screen views on resume are
     * held back and no category list is forwarded from the OK button.
     */
    private UserRegisterProfileBean.Data profileDatas;
    private GetFBRegisterProfilePresenter profilePresenter;

    /**
     * At most one of these is true after a child field is tapped, because initChildSelect clears
     * all four before one is set; the child callbacks write to the first true slot.
     */
    private boolean isChildOne;
    private boolean isChildTwo;
    private boolean isChildThree;
    private boolean isChildFour;

    /**
     * Defaults are sent unchanged for any child slot never filled in, so an untouched child
     * becomes "0-0" + "-" + "0" + "-" + "0" = "0-0-0-0" in its extra.
     */
    private String child1_birth = "0-0";
    private String child1_sex = "0";
    private String child1_school = "0";

    private String child2_birth = "0-0";
    private String child2_sex = "0";
    private String child2_school = "0";

    private String child3_birth = "0-0";
    private String child3_sex = "0";
    private String child3_school = "0";

    private String child4_birth = "0-0";
    private String child4_sex = "0";
    private String child4_school = "0";

    /**
     * These hold the stored values returned by the pickers, not the display labels, and go
     * straight into the OK intent; _birthday starts as "0-0", the same default format as the child
     * birthdays.
     */
    private String _gender = "";
    private String _age = "";
    private String _family = "";
    private String _pregnancy = "";
    private String _birthday = "0-0";
    private String _child = "";
    private String _income = "";

    /**
     * Read from the launching intent; when true the phone row is hidden, though the phone text is
     * still read and sent as register_mobile.
     */
    private boolean register_normal = false;

    /**
     * Resets every child-slot flag so that only the flag set right after this call can be true
     * when a child callback arrives.
     */
    private void initChildSelect(){
        isChildOne = false;
        isChildTwo = false;
        isChildThree = false;
        isChildFour = false;
    }

    @Override
    public void initData() {
        // Guards against a missing intent or extras bundle; an absent key also falls back to
        // false.
        if(getIntent() != null && getIntent().getExtras() != null)
            register_normal = getIntent().getExtras().getBoolean("register_normal", false);

        // The same instance is kept through the presenter interface for calls and is also handed
        // to the base class through registerPresenter.
        GetFBRegisterProfilePresenterImpl impl = new GetFBRegisterProfilePresenterImpl(activity, this, this);
        profilePresenter = impl;
        registerPresenter(impl);
        // Starts the profile load; the outcome comes back through onGetFBRegisterProfileSuccess or
        // onGetFBRegisterProfileFailed.
        profilePresenter.getFBRegisterProfile();
    }

    @Override
    public void initWidget() {
        top_title_tv.setText(getString(R.string.fb_register_title));
        // Uses register_normal, which initData sets, so initData must run before this method for
        // the flag to take effect.
        if(register_normal)
            linear_phone.setVisibility(View.GONE);

        // Dereferences profilePresenter without a null check, which relies on initData having
        // created it already.
        profilePresenter.setChooseParentView(txt_fb_ok);
    }

    @Override
    public boolean isAbleToSendScreenViewOnResume() {
        // Returns true only after profile data has arrived.
        return profileDatas != null;
    }

    @Override
    public void onAgeChoose(String age, String ageKey) {
        // Each simple callback follows the same pattern: the first argument is the value kept for
        // submission and the second is the label shown on screen.
        _age = age;
        text_fb_age.setText(ageKey);
    }

    @Override
    public void onBirthdayChoose(String birthday, String birthdayKey) {
        _birthday = birthday;
        text_fb_due.setText(birthdayKey);
    }

    @Override
    public void onChildBirthdayChoose(String birthday, String birthdayKey) {
        // If no flag is set, the birthday is dropped and no view changes; the same holds for the
        // school and sex callbacks below.
        if(isChildOne) {
            child1_birth = birthday;
            text_fb_child_one_age.setText(birthdayKey);
        }else if(isChildTwo) {
            child2_birth = birthday;
            text_fb_child_two_age.setText(birthdayKey);
        }else if(isChildThree) {
            child3_birth = birthday;
            text_fb_child_three_age.setText(birthdayKey);
        }else if(isChildFour) {
            child4_birth = birthday;
            text_fb_child_four_age.setText(birthdayKey);
        }
    }

    @Override
    public void onChildChoose(String child, String childKey) {
        // The count and its label are stored before parsing, so they are kept even if the text is
        // not a number.
        _child = child;
        text_fb_child_count.setText(childKey);
        try {
            // Counts 0 to 4 show that many child rows in order and hide the rest, e.g. 2 shows
            // rows one and two and hides three and four. Any other number matches no case and
            // leaves visibility as it was. A non-numeric value throws NumberFormatException, which
            // is caught and printed. Hiding a row does not reset its child fields, so values
            // chosen earlier are still sent.
            switch (Integer.parseInt(_child)) {
                case 0:
                    linear_child_one.setVisibility(View.GONE);
                    linear_child_two.setVisibility(View.GONE);
                    linear_child_three.setVisibility(View.GONE);
                    linear_child_four.setVisibility(View.GONE);
                    break;
                case 1:
                    linear_child_one.setVisibility(View.VISIBLE);
                    linear_child_two.setVisibility(View.GONE);
                    linear_child_three.setVisibility(View.GONE);
                    linear_child_four.setVisibility(View.GONE);
                    break;
                case 2:
                    linear_child_one.setVisibility(View.VISIBLE);
                    linear_child_two.setVisibility(View.VISIBLE);
                    linear_child_three.setVisibility(View.GONE);
                    linear_child_four.setVisibility(View.GONE);
                    break;
                case 3:
                    linear_child_one.setVisibility(View.VISIBLE);
                    linear_child_two.setVisibility(View.VISIBLE);
                    linear_child_three.setVisibility(View.VISIBLE);
                    linear_child_four.setVisibility(View.GONE);
                    break;
                case 4:
                    linear_child_one.setVisibility(View.VISIBLE);
                    linear_child_two.setVisibility(View.VISIBLE);
                    linear_child_three.setVisibility(View.VISIBLE);
                    linear_child_four.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChildSchoolChoose(String school, String schoolKey) {
        // Routes the school choice to the single child slot that was selected when its field was
        // tapped.
        if(isChildOne) {
            child1_school = school;
            text_fb_child_one_school.setText(schoolKey);
        }else if(isChildTwo) {
            child2_school = school;
            text_fb_child_two_school.setText(schoolKey);
        }else if(isChildThree) {
            child3_school = school;
            text_fb_child_three_school.setText(schoolKey);
        }else if(isChildFour) {
            child4_school = school;
            text_fb_child_four_school.setText(schoolKey);
        }
    }

    @Override
    public void onChildSexChoose(String sex, String sexKey) {
        // Routes the sex choice the same way, using the flag set in widgetClick.
        if(isChildOne) {
            child1_sex = sex;
            text_fb_child_one_sex.setText(sexKey);
        }else if(isChildTwo) {
            child2_sex = sex;
            text_fb_child_two_sex.setText(sexKey);
        }else if(isChildThree) {
            child3_sex = sex;
            text_fb_child_three_sex.setText(sexKey);
        }else if(isChildFour) {
            child4_sex = sex;
            text_fb_child_four_sex.setText(sexKey);
        }
    }

    @Override
    public void onFamilyChoose(String family, String familyKey) {
        // Stores the family value and shows its label in text_fb_identity.
        _family = family;
        text_fb_identity.setText(familyKey);
    }

    @Override
    public void onGenderChoose(String gender, String genderKey) {
        _gender = gender;
        // The gender label goes into text_fb_nickname, the view whose click opens the gender
        // picker.
        text_fb_nickname.setText(genderKey);
    }

    @Override
    public void onGetFBRegisterProfileFailed(String message) {
        // On failure only a message is shown; profileDatas stays null, so the OK step sends no
        // profile_category extra.
        CustomToast.makeText(message);
    }

    @Override
    public void onGetFBRegisterProfileSuccess(UserRegisterProfileBean.Data datas) {
        // Saving the data before sending the screen view also makes isAbleToSendScreenViewOnResume
        // return true from now on.
        profileDatas = datas;
        FirebaseManager.getInstance().sendScreenView("registration_step3");
    }

    @Override
    public void onIncomeChoose(String income, String incomeKey) {
        _income = income;
        text_fb_income.setText(incomeKey);
    }

    @Override
    public void onPregnancyChoose(String pregnancy, String pregnancyKey) {
        _pregnancy = pregnancy;
        text_fb_pregnancy.setText(pregnancyKey);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_fb_profile);
    }

    @Override
    protected void onResume() {
        // Requests the screen view before calling super.onResume.
        sendScreenViewOnResume("registration_step3");
        super.onResume();
    }

    @Override
    @OnClick({R.id.top_back_btn, R.id.text_fb_nickname, R.id.text_fb_age, R.id.text_fb_identity,
            R.id.text_fb_pregnancy, R.id.text_fb_due, R.id.text_fb_child_count, R.id.text_fb_income, R.id.txt_fb_ok,
            R.id.text_fb_child_four_age, R.id.text_fb_child_four_school, R.id.text_fb_child_four_sex,
            R.id.text_fb_child_one_age, R.id.text_fb_child_one_school, R.id.text_fb_child_one_sex,
            R.id.text_fb_child_three_age, R.id.text_fb_child_three_school, R.id.text_fb_child_three_sex,
            R.id.text_fb_child_two_age, R.id.text_fb_child_two_school, R.id.text_fb_child_two_sex})
    public void widgetClick(View v) {
        try {
            // Hides the soft keyboard on every handled click, before any picker opens or the next
            // screen starts.
            KeyboardUtils.hideSoftInput(this);
            // Any exception thrown while handling a click is caught below and only printed, so a
            // failed click does nothing visible.
            switch (v.getId()){
                case R.id.top_back_btn: onBackPressed();        break;

                // Each field click asks the presenter to show the matching picker; the presenter
                // then answers through the related on…Choose callback.
                case R.id.text_fb_nickname:
                    if(profilePresenter != null)
                        profilePresenter.showGenderChoose();
                    break;
                case R.id.text_fb_age:
                    if(profilePresenter != null)
                        profilePresenter.showAgeChoose();
                    break;
                case R.id.text_fb_identity:
                    if(profilePresenter != null)
                        profilePresenter.showFamilyChoose();
                    break;
                case R.id.text_fb_pregnancy:
                    if(profilePresenter != null)
                        profilePresenter.showPregnancyChoose();
                    break;
                case R.id.text_fb_due:
                    if(profilePresenter != null)
                        profilePresenter.showBirthdayChooose();
                    break;
                case R.id.text_fb_child_count:
                    if(profilePresenter != null)
                        profilePresenter.showChildChoose();
                    break;
                case R.id.text_fb_income:
                    if(profilePresenter != null)
                        profilePresenter.showIncomeChoose();
                    break;
                // For child fields the flags are cleared and then one is set before the picker
                // opens, so the callback knows which of the four children to update.
                case R.id.text_fb_child_one_age:
                    initChildSelect();
                    isChildOne = true;
                    if(profilePresenter != null)
                        profilePresenter.showChildBirthdayChooose();
                    break;
                case R.id.text_fb_child_one_school:
                    initChildSelect();
                    isChildOne = true;
                    if(profilePresenter != null)
                        profilePresenter.showChildSchoolChoose();
                    break;
                case R.id.text_fb_child_one_sex:
                    initChildSelect();
                    isChildOne = true;
                    if(profilePresenter != null)
                        profilePresenter.showChildSexChoose();
                    break;
                // Child two follows the same flag-then-picker order as child one.
                case R.id.text_fb_child_two_age:
                    initChildSelect();
                    isChildTwo = true;
                    if(profilePresenter != null)
                        profilePresenter.showChildBirthdayChooose();
                    break;
                case R.id.text_fb_child_two_school:
                    initChildSelect();
                    isChildTwo = true;
                    if(profilePresenter != null)
                        profilePresenter.showChildSchoolChoose();
                    break;
                case R.id.text_fb_child_two_sex:
                    initChildSelect();
                    isChildTwo = true;
                    if(profilePresenter != null)
                        profilePresenter.showChildSexChoose();
                    break;
                // Child three follows the same flag-then-picker order.
                case R.id.text_fb_child_three_age:
                    initChildSelect();
                    isChildThree = true;
                    if(profilePresenter != null)
                        profilePresenter.showChildBirthdayChooose();
                    break;
                case R.id.text_fb_child_three_school:
                    initChildSelect();
                    isChildThree = true;
                    if(profilePresenter != null)
                        profilePresenter.showChildSchoolChoose();
                    break;
                case R.id.text_fb_child_three_sex:
                    initChildSelect();
                    isChildThree = true;
                    if(profilePresenter != null)
                        profilePresenter.showChildSexChoose();
                    break;
                // Child four follows the same flag-then-picker order.
                case R.id.text_fb_child_four_age:
                    initChildSelect();
                    isChildFour = true;
                    if(profilePresenter != null)
                        profilePresenter.showChildBirthdayChooose();
                    break;
                case R.id.text_fb_child_four_school:
                    initChildSelect();
                    isChildFour = true;
                    if(profilePresenter != null)
                        profilePresenter.showChildSchoolChoose();
                    break;
                case R.id.text_fb_child_four_sex:
                    initChildSelect();
                    isChildFour = true;
                    if(profilePresenter != null)
                        profilePresenter.showChildSexChoose();
                    break;

                case R.id.txt_fb_ok:
                    // Only the due-date value is checked; on failure a long toast is shown and the
                    // method returns without starting the next screen.
                    if(!profilePresenter.isValidBirthday(_birthday)) {
                        Toast.makeText(this , R.string.duedate_error_msg , Toast.LENGTH_LONG).show();
                        return;
                    }

                    Intent intent = new Intent(activity, FBInterestTypeActivity.class);
                    // The category list is forwarded only when the profile load succeeded and
                    // returned a non-null list.
                    if(profileDatas != null && profileDatas.getCategory() != null)
                        intent.putParcelableArrayListExtra("profile_category", profileDatas.getCategory());
                    // The phone text is trimmed of surrounding spaces before being sent.
                    intent.putExtra("register_mobile", edit_fb_phone.getText().toString().trim());
                    intent.putExtra("register_gender", _gender);
                    intent.putExtra("register_age", _age);
                    intent.putExtra("register_family", _family);
                    intent.putExtra("register_pregnancy", _pregnancy);
                    intent.putExtra("register_birthday", _birthday);
                    intent.putExtra("register_child", _child);
                    intent.putExtra("register_income", _income);
                    // Each child extra joins birth, sex and school with "-", so with default
                    // values a child becomes "0-0-0-0". These four extras are always sent,
                    // whatever child count was chosen.
                    intent.putExtra("register_child1", child1_birth + "-" + child1_sex + "-" + child1_school);
                    intent.putExtra("register_child2", child2_birth + "-" + child2_sex + "-" + child2_school);
                    intent.putExtra("register_child3", child3_birth + "-" + child3_sex + "-" + child3_school);
                    intent.putExtra("register_child4", child4_birth + "-" + child4_sex + "-" + child4_school);
                    // Opens the next step through the base class's showActivity with the extras
                    // built above.
                    showActivity(activity, intent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
