/*
 * A Facebook registration screen. It shows profile categories in a three-column grid with the
 * first row preselected and lets the user toggle them. On OK, it sends the registration answers
 * carried in the intent, plus the selected category values, to SaveFBRegisterProfilePresenter.
 * Values read in initData stay in fields until the OK click passes them to the presenter. On
 * success, a screen view is reported and MainActivity is opened; on failure, the error is toasted
 * and OK can be tapped again.
 */
package bk.androidreader.ui.activity.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.UserRegisterCategory;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.SaveFBRegisterProfilePresenterImpl;
import bk.androidreader.presenter.interfaces.SaveFBRegisterProfilePresenter;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.FBInterestTypeAdapter;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class FBInterestTypeActivity extends BKBaseActivity implements BaseQuickAdapter.OnItemClickListener, SaveFBRegisterProfilePresenter.View{
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.recycler_grid)
    RecyclerView recycler_grid;
    /**
     * Column count of the grid, the adapter's constructor argument, and the number of categories
     * preselected.
     */
    private final int GRID_COUNT = 3;

    private FBInterestTypeAdapter interestTypeAdapter;
    private SaveFBRegisterProfilePresenter profilePresenter;
    private ArrayList<UserRegisterCategory> categories = new ArrayList<>();

    private String register_mobile = "";
    private String register_gender = "";
    private String register_age = "";
    private String register_family = "";
    private String register_pregnancy = "";
    private String register_birthday = "";
    /**
     * The "0" default survives only when the intent has no extras; otherwise initData overwrites
     * it, with "" if the key is missing.
     */
    private String register_child = "0";
    private String register_income = "";
    private String register_child1 = "";
    private String register_child2 = "";
    private String register_child3 = "";
    private String register_child4 = "";

    @Override
    public void initData() {
        profilePresenter = new SaveFBRegisterProfilePresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) profilePresenter);
        try {
            Bundle bundle = super.getIntent().getExtras();
            // Without extras, every value keeps its field default and categories stays an empty
            // list.
            if(bundle == null) return;

            register_mobile = bundle.getString("register_mobile", "");
            register_gender = bundle.getString("register_gender", "");
            register_age = bundle.getString("register_age", "");
            register_family = bundle.getString("register_family", "");
            register_pregnancy = bundle.getString("register_pregnancy", "");
            register_birthday = bundle.getString("register_birthday", "");
            register_child = bundle.getString("register_child", "");
            register_income = bundle.getString("register_income", "");
            register_child1 = bundle.getString("register_child1", "");
            register_child2 = bundle.getString("register_child2", "");
            register_child3 = bundle.getString("register_child3", "");
            register_child4 = bundle.getString("register_child4", "");

            // preselect the first row of categories
            categories = bundle.getParcelableArrayList("profile_category");
            // getParcelableArrayList can return null, which replaces the empty list; the check
            // then skips preselection.
            if(categories != null){
                // Selects min(size, GRID_COUNT) items, the first grid row: 5 categories select
                // indices 0 to 2, while 2 categories select both.
                int count = categories.size() > GRID_COUNT ? GRID_COUNT : categories.size();
                for(int i=0; i<count; i++) {
                    categories.get(i).setSelect(true);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initWidget() {
        top_title_tv.setText(getString(R.string.fb_register_interest_title));

        recycler_grid.setLayoutManager(new GridLayoutManager(activity, GRID_COUNT));
        interestTypeAdapter = new FBInterestTypeAdapter(GRID_COUNT);
        recycler_grid.setAdapter(interestTypeAdapter);
        // Shows the categories read in initData with their preselection already applied.
        interestTypeAdapter.setNewData(categories);

        interestTypeAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Toggles the tapped category in place and hands it back through setData so the adapter
        // updates that position.
        UserRegisterCategory category = (UserRegisterCategory) adapter.getData().get(position);
        category.setSelect(!category.isSelect());
        adapter.setData(position, category);
    }

    @Override
    public void onSaveFBRegisterProfileFailed(String errorMessage) {
        CustomToast.makeText(errorMessage);
    }

    @Override
    public void onSaveFBRegisterProfileSuccess() {
        // The screen view is sent only after the save succeeds, then MainActivity is opened
        // through the base class's skipActivity.
        FirebaseManager.getInstance().sendScreenView("registration_step4");
        skipActivity(activity, MainActivity.class);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_fb_interest);
    }

    @Override
    @OnClick(value = {R.id.txt_fb_ok, R.id.top_back_btn})
    public void widgetClick(View v){
        switch (v.getId()){
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.txt_fb_ok:{
                // selected category values joined with "-"
                String list_category = "";
                // Builds a dash-prefixed string and strips the first character: selected values 2
                // and 5 give "-2-5", then "2-5"; with nothing selected, the string stays empty.
                if(interestTypeAdapter != null){
                    for (UserRegisterCategory category : interestTypeAdapter.getData()) {
                        if(category.isSelect()){
                            list_category += "-" + category.getValue();
                        }
                    }
                    if(!TextUtils.isEmpty(list_category) && list_category.length() > 0) {
                        list_category = list_category.substring(1);
                    }
                }

                // Argument order follows the presenter's parameters, not the field declarations:
                // register_income goes after the four child values.
                if(profilePresenter != null){
                    profilePresenter.saveFBRegisterProfile(
                            register_mobile, register_gender, register_age, register_family,
                            register_pregnancy, register_birthday, register_child, register_child1,
                            register_child2, register_child3, register_child4, register_income,
                            list_category
                    );
                }
            }
            break;
        }
    }
}
