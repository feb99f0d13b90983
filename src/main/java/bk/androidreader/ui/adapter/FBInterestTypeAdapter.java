/*
 * Binds interest categories for user registration as fixed-width tiles, three across the screen.
 * The tile width is computed once at construction, and each category's selected flag sets whether
 * its text view is enabled.
 */
package bk.androidreader.ui.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.UserRegisterCategory;

import com.bk.sdk.common.PluginApplication;
import com.bk.sdk.common.utils.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 用户注册-选择兴趣
 */
public class FBInterestTypeAdapter extends BaseQuickAdapter<UserRegisterCategory, BaseViewHolder> {

    private int width = 0;

    public FBInterestTypeAdapter(int pageSize) {
        super(R.layout.item_register_interests);
        buildScaleSize(pageSize);
    }

    private void buildScaleSize(int pageSize) {
        // The screen width minus two inc_span margins is split in three; a 1080 px screen with a
        // 30 px span gives (1080 - 60) / 3 = 340 px.
        width = (DensityUtils.getScreenWidth() - PluginApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.inc_span) * 2) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRegisterCategory item) {
        try {
            // A width of 0 or less leaves the layout's own width untouched.
            if (width > 0) {
                LinearLayout linear = helper.getView(R.id.linear_main);
                ViewGroup.LayoutParams params = linear.getLayoutParams();
                params.width = width;
                linear.setLayoutParams(params);
            }
            TextView textView = helper.getView(R.id.txt_interest_content);
            textView.setText(item.getText());
            // Selected categories are shown disabled, so the selected look comes from the view's
            // disabled state.
            if (item.isSelect()) {
                textView.setEnabled(false);
            } else {
                textView.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
