/*
 * A form for creating a group: a name, a description, a category picked from a two-level wheel,
 * who may browse and how members join. On start it asks GetAllGroupsPresenter for the category
 * tree, and each successful reply rebuilds the picker window. Watchers on both text fields keep
 * the remaining-length counters current. The top-right button validates the form and runs the
 * create request through LoginActionManager's succeed action. CreateGroupPresenter's reply either
 * closes the screen with RESULT_OK or shows the error. Chosen options are marked by disabling
 * their views, and the submit code reads that enabled state.
 */
package bk.androidreader.ui.activity.home;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKAllGroup;
import bk.androidreader.domain.login.ISucceedAction;
import bk.androidreader.domain.login.LoginActionManager;
import bk.androidreader.domain.utils.KeyboardUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.CreateGroupPresenterImpl;
import bk.androidreader.presenter.impl.GetAllGroupsPresenterImpl;
import bk.androidreader.presenter.interfaces.CreateGroupPresenter;
import bk.androidreader.presenter.interfaces.GetAllGroupsPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.widget.BKGroupCreateCWindow;
import bk.androidreader.ui.widget.CustomToast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupCreateActivity extends BKBaseActivity implements GetAllGroupsPresenter.View, CreateGroupPresenter.View {

    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.top_right_btn)
    Button top_right_btn;
    @BindView(R.id.group_title_et)
    EditText group_title_et; // 群组名称
    @BindView(R.id.group_title_num)
    TextView group_title_num;//剩余群组名称数量
    @BindView(R.id.group_info_et)
    EditText group_info_et; // 群组简介
    @BindView(R.id.group_info_num)
    TextView group_info_num;//剩余群组简介数量
    @BindView(R.id.group_create_class)
    TextView group_create_class;
    @BindView(R.id.browse_member)
    TextView browse_member;
    @BindView(R.id.browse_anybody)
    TextView browse_anybody;
    @BindView(R.id.free_join)
    TextView free_join;
    @BindView(R.id.verify_join)
    TextView verify_join;
    @BindView(R.id.invite_join)
    TextView invite_join;

    /**
     * Built only after categories arrive. Until then it is null, and tapping the category field
     * refetches instead of showing the picker.
     */
    private BKGroupCreateCWindow groupCW;

    /**
     * Holds the second-level category fid picked in the wheel. check rejects both the empty start
     * value and "0".
     */
    private String fup = "";
    /**
     * Set only inside the submit action, based on which option views are disabled. They stay null
     * if no option in that row was tapped.
     */
    private String gviewperm, jointype;

    /**
     * Limits are in the weighted units of calculateLength, not in chars: 12 allows 24 ASCII
     * characters or 12 other characters.
     */
    private int TITLE_MAX_COUNT = 12;
    private int INFO_MAX_COUNT = 200;

    /**
     * The picker reads from this list and choose indexes into it, so it is cleared and refilled in
     * place rather than replaced.
     */
    private ArrayList<BKAllGroup.Data.Lists> oneGroupClassItems = new ArrayList<>();// 分类数组

    private GetAllGroupsPresenter allGroupsPresenter;
    private CreateGroupPresenter createGroupPresenter;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_group_create);
    }

    @Override
    public void initData() {
        super.initData();
        allGroupsPresenter = new GetAllGroupsPresenterImpl(this, this);
        registerPresenter((LifecyclePresenter) allGroupsPresenter);
        createGroupPresenter = new CreateGroupPresenterImpl(this, this);
        registerPresenter((LifecyclePresenter) createGroupPresenter);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_title_tv.setText(getString(R.string.find_group_create_title));
        top_right_btn.setVisibility(View.VISIBLE);
        top_right_btn.setText(getString(R.string.find_group_create_right_title));

        // 初始化群名称,群简介字数
        group_title_num.setText(TITLE_MAX_COUNT + "");
        group_info_num.setText(INFO_MAX_COUNT + "");

        group_title_et.addTextChangedListener(titleWatcher);
        group_info_et.addTextChangedListener(infoWatcher);

        // Loads categories right away so the picker is ready before the user taps the category
        // field.
        if (allGroupsPresenter != null) {
            allGroupsPresenter.getAllGroups();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        sendScreenViewOnResume("group_"+getString(R.string.find_group_create_title));
        super.onResume();
    }

    /**
     * 点击事件
     */
    @Override
    @OnClick({R.id.top_back_btn, R.id.browse_member, R.id.browse_anybody, R.id.group_create_class, R.id.top_right_btn, R.id.free_join, R.id.verify_join, R.id.invite_join})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.browse_member:
                // The browse and join options behave as radio groups: the chosen view is disabled
                // and the others are re-enabled.
                browse_btn_enable(browse_member);
                break;
            case R.id.browse_anybody:
                browse_btn_enable(browse_anybody);
                break;
            case R.id.free_join:
                join_btn_enable(free_join);
                break;
            case R.id.verify_join:
                join_btn_enable(verify_join);
                break;
            case R.id.invite_join:
                join_btn_enable(invite_join);
                break;
            case R.id.group_create_class:
                //选择分组
                try {
                    // The keyboard is hidden first so it does not cover the picker window.
                    KeyboardUtils.hideSoftInput(activity);
                    if (groupCW != null) {
                        groupCW.show();
                    } else {
                        // If no categories are loaded yet, the tap only starts a fetch. The picker
                        // appears on a later tap, once onGetAllGroupSuccess has built it.
                        if (allGroupsPresenter != null) {
                            allGroupsPresenter.getAllGroups();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.top_right_btn:
                if (check()) {
                    // The form is checked before the login step, and the create request is sent
                    // from succeed, which LoginActionManager invokes.
                    LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                        @Override
                        public void succeed() {
                            // Each row's disabled view decides the value: browse member gives "0"
                            // and anybody gives "1"; join free gives "0", verify gives "2" and
                            // invite gives "1".
                            if (!browse_member.isEnabled()) {
                                gviewperm = "0";
                            }
                            if (!browse_anybody.isEnabled()) {
                                gviewperm = "1";
                            }
                            if (!free_join.isEnabled()) {
                                jointype = "0";
                            }
                            if (!verify_join.isEnabled()) {
                                jointype = "2";
                            }
                            if (!invite_join.isEnabled()) {
                                jointype = "1";
                            }
                            if (createGroupPresenter != null) {
                                // The name and description are trimmed here, matching the
                                // emptiness checks in check, but the length limits are measured on
                                // the untrimmed text.
                                createGroupPresenter.createGroup(group_title_et.getText().toString().trim(), fup, group_info_et.getText().toString().trim(), gviewperm, jointype);
                            }
                        }
                    }).addValidAction((BaseActivity) activity);
                }
                break;
        }
    }

    /**
     * 设置按钮选中（选中的按钮置为不可用）
     */
    private void browse_btn_enable(View view) {
        // Both are enabled first so that only the tapped view ends up disabled.
        browse_member.setEnabled(true);
        browse_anybody.setEnabled(true);
        view.setEnabled(false);
    }

    /**
     * 设置按钮选中（选中的按钮置为不可用）
     */
    private void join_btn_enable(View view) {
        free_join.setEnabled(true);
        verify_join.setEnabled(true);
        invite_join.setEnabled(true);
        view.setEnabled(false);
    }

    private TextWatcher titleWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setLeftCount(group_title_num, group_title_et);
        }
    };

    private TextWatcher infoWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setLeftCount(group_info_num, group_info_et);
        }
    };

    /**
     * 计算输入内容的字数，一个汉字=两个英文字母，一个中文标点=两个英文标点 注意：该函数的不适用于对单个字符进行计算，因为单个字符四舍五入后都是1
     */
    private long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        // Math.round rounds halves up, so "abc" gives 1.5 → 2 and "ab中" gives 0.5 + 0.5 + 1 = 2.
        // Chars 0 and 127 count as full units because the range check excludes them.
        return Math.round(len);
    }

    private long getInputCount(EditText editText) {
        String inputStr = editText.getText().toString();
        return calculateLength(inputStr);
    }

    /**
     * 显示剩余字数，超出时标红
     */
    private void setLeftCount(TextView textView, EditText editText) {
        long inputCount = 0;
        // The id decides which limit applies, and any field other than the title uses the
        // description limit.
        if (editText.getId() == R.id.group_title_et) {
            inputCount = TITLE_MAX_COUNT - getInputCount(editText);
        } else {
            inputCount = INFO_MAX_COUNT - getInputCount(editText);
        }
        // A negative remainder means the text is over the limit. For example, 30 ASCII chars in
        // the title weigh 15, so the counter shows 12 − 15 = −3 in red.
        if (inputCount < 0) {
            textView.setTextColor(Color.RED);
        } else {
            textView.setTextColor(getResources().getColor(R.color.inc_gray_color_3));
        }
        textView.setText(String.valueOf(inputCount));
    }

    private boolean check() {
        // Checks run in field order and stop at the first failure, so each attempt shows only one
        // toast.
        if ("".equals(group_title_et.getText().toString().trim())) {
            CustomToast.makeText(R.string.group_name_empty);
            return false;
        }
        // Uses the same weighted count as the counter, so submit is refused exactly when the
        // counter is negative.
        if (getInputCount(group_title_et) > TITLE_MAX_COUNT) {
            CustomToast.makeText(R.string.group_name_over_long);
            return false;
        }
        if ("".equals(group_info_et.getText().toString().trim())) {
            CustomToast.makeText(R.string.group_brief_empty);
            return false;
        }
        if (getInputCount(group_info_et) > INFO_MAX_COUNT) {
            CustomToast.makeText(R.string.group_brief_over_long);
            return false;
        }
        // A category must have been chosen in the picker, since only choose sets fup.
        if ("".equals(fup) || "0".equals(fup)) {
            CustomToast.makeText(R.string.choose_cateogry);
            return false;
        }
        return true;
    }

    @Override
    public void onGetAllGroupFailed(String error) {

    }

    @Override
    public void onGetAllGroupSuccess(ArrayList<BKAllGroup.Data.Lists> arrayList) {
        try {
            // The list is cleared even on a null reply, so the picker is then rebuilt with no
            // categories.
            oneGroupClassItems.clear();
            if (arrayList != null) {
                oneGroupClassItems.addAll(arrayList);
            }
            initGroupCW(oneGroupClassItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initGroupCW(ArrayList<BKAllGroup.Data.Lists> items) {
        List<BKGroupCreateCWindow.DataResources> dataResources = new ArrayList<BKGroupCreateCWindow.DataResources>();
        dataResources.clear();
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                // Each entry reads items by index only when asked, so it reflects the list's
                // current contents at that moment, not a snapshot.
                dataResources.add(new BKGroupCreateCWindow.DataResources() {

                    @Override
                    public String getValue() {
                        return items.get(index).getName();
                    }

                    @Override
                    public String getKey() {
                        return items.get(index).getFid();
                    }

                    @Override
                    public List<BKAllGroup.Data.Lists.Secondlist> getDr() {
                        return items.get(index).getSecondlist();
                    }
                });
            }
        }
        // Each successful fetch replaces the previous picker window.
        groupCW = new BKGroupCreateCWindow(activity, group_create_class, dataResources, "", new BKGroupCreateCWindow.WheelCallBack() {
            @Override
            public void choose(int first, int second) {
                // first and second are wheel positions used directly as indexes into the
                // first-level list and its second list, so they must come from the same data the
                // window was built from.
                fup = oneGroupClassItems.get(first).getSecondlist().get(second).getFid();

                String str = oneGroupClassItems.get(first).getSecondlist().get(second).getName();
                group_create_class.setText(str);
            }
        });
    }

    @Override
    public void onCreateGroupSuccess() {
        // RESULT_OK tells the caller that a group was created before the screen closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCreateGroupFailed(String error) {
        // The form stays open with its input, so the user can retry.
        CustomToast.makeText(error);
    }

}
