/*
 * Runs the search screen, where the user searches either forums or users by typing a keyword or
 * tapping a hot keyword. Two presenters are created first. One fetches a recommended keyword that
 * is prefilled into the edit box. The other supplies hot keywords, which are drawn as tappable
 * chips in the flexbox and shown or hidden per page. A two-page pager holds the forum and user
 * search fragments, and the forum/user text buttons act as tabs that stay in step with the pager
 * through btn_Enable_Style. doSearch always routes the keyword to whichever fragment is on the
 * current page, looked up through the shared lazily built adapter. initSearchHotKey reads
 * mSearchHotKeyPresenter, so initPresenter must have run before initWidget.
 */
package bk.androidreader.ui.activity.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.R;
import bk.androidreader.domain.bean.SearchHotKeyBean;
import bk.androidreader.domain.utils.KeyboardUtils;
import bk.androidreader.presenter.impl.GetRecommendSearchKeywordPresenterImpl;
import bk.androidreader.presenter.impl.SearchHotKeyPresenterImpl;
import bk.androidreader.presenter.interfaces.GetRecommendSearchKeywordPresenter;
import bk.androidreader.presenter.interfaces.SearchHotKeyPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.LifecycleFragmentPagerAdapter;
import bk.androidreader.ui.fragment.ForumSearchFragment;
import bk.androidreader.ui.fragment.UserSearchFragment;
import bk.androidreader.ui.widget.NoScrollViewPager;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SearchActivity extends BKBaseActivity implements GetRecommendSearchKeywordPresenter.View, SearchHotKeyPresenter.View {

    /**
     * Page indexes used by the tab clicks and onPageSelected; they must match the order in
     * SearchViewPagerAdapter.getItem, where 0 is the forum fragment and 1 is the user fragment.
     */
    private final int POSITION_FORUM = 0;
    private final int POSITION_USER = 1;

    @BindView(R.id.top_back_btn)
    Button top_back_btn;
    @BindView(R.id.search_btn)
    Button search_btn;
    @BindView(R.id.search_forum)
    TextView search_forum;
    @BindView(R.id.search_user)
    TextView search_user;

    @BindView(R.id.view_pager)
    NoScrollViewPager view_pager;
    @BindView(R.id.search_edit)
    EditText search_edit;

    @BindView(R.id.flexbox_layout)
    FlexboxLayout mFlexboxLayout;

    @BindView(R.id.rl_search_hot_key)
    RelativeLayout mSearchHotKeyRl;

    /**
     * Built on first use by getAdapter, which never hands back null despite the annotation.
     */
    @Nullable
    private SearchViewPagerAdapter mAdapter;
    private GetRecommendSearchKeywordPresenter mGetRecommendSearchKeywordPresenter;
    private SearchHotKeyPresenter mSearchHotKeyPresenter;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initData() {
        super.initData();
        initPresenter();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initEdit();
        btn_Enable_Style(search_forum);
        initPageView();
        initSearchHotKey();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initEdit() {
        // A search runs only when the action is IME_NULL or IME_ACTION_SEARCH and a key event
        // comes with it. The empty keyword makes doSearch read the field's text. Returning false
        // leaves the default editor handling in place.
        search_edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_NULL
                    || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (event != null) {
                    Log.e("search", "点击搜索键后");
                    String keyword = "";
                    doSearch(v, keyword);
                }
            }
            return false;
        });
        //自定义edit实现EditText点击右侧区域清空输入框
        Drawable imgEnable = activity.getResources().getDrawable(R.drawable.home_search_close);
        //定义editText内容变化监听
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text shows only the search icon and greys out and disables the button. Any
                // text adds the clear icon and enables the button in the style colour, which also
                // re-enables it after doSearch disabled it.
                if (editable.length() == 0) {
                    search_edit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.search_icon), null, null, null);
                    search_btn.setText(getString(R.string.search_sure));
                    search_btn.setTextColor(activity.getResources().getColor(R.color.inc_black_color_2));
                    search_btn.setEnabled(false);
                } else {
                    search_edit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.search_icon), null, imgEnable, null);
                    search_btn.setText(getString(R.string.search_sure));
                    search_btn.setTextColor(activity.getResources().getColor(R.color.inc_style));
                    search_btn.setEnabled(true);
                }
            }
        });
        //设置右侧clearDrawable的监听事件
        search_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (imgEnable != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {

                        boolean isInnerWidth;
                        boolean isInnerHeight;
                        int rightImgHeight = imgEnable.getBounds().height();
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        // A tap counts as horizontally on the clear icon when it lies between the
                        // start of the right compound padding and the inner padding edge. For
                        // example, width 600, total right padding 80 and right padding 20 give x
                        // in (520, 580).
                        isInnerWidth = (x > (search_edit.getWidth() - search_edit.getTotalPaddingRight())) && (x < (search_edit.getWidth() - search_edit.getPaddingRight()));
                        //获取图片在控件y轴的坐标位置
                        int fromTop = (search_edit.getHeight() - rightImgHeight) / 2;
                        isInnerHeight = y > fromTop && y < fromTop + rightImgHeight;
                        if (isInnerWidth && isInnerHeight) {
                            search_edit.setText("");
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch, so focus and cursor
                // placement keep working.
                return false;
            }
        });
    }

    /**
     * Resets both tabs to enabled and white, then disables and colours the chosen one, so the
     * current tab is marked and ignores further clicks.
     */
    private void btn_Enable_Style(TextView view) {
        //重置所有按钮状态
        search_forum.setEnabled(true);
        search_user.setEnabled(true);
        //重置按钮字体颜色
        search_forum.setTextColor(Color.WHITE);
        search_user.setTextColor(Color.WHITE);
        view.setEnabled(false);
        view.setTextColor(getResources().getColor(R.color.inc_style));
    }

    @Override
    @OnClick({R.id.top_back_btn, R.id.search_btn, R.id.search_forum, R.id.search_user})
    public void widgetClick(View v) {
        // The search button passes an empty keyword so doSearch uses the edit text. Tab clicks
        // jump to the page without animation and log a filter event carrying the tab's label.
        switch (v.getId()) {
            case R.id.top_back_btn:
                KeyboardUtils.hideSoftInput(this);
                onBackPressed();
                break;
            case R.id.search_btn:
                doSearch(search_edit, "");
                break;
            case R.id.search_forum:
                btn_Enable_Style(search_forum);
                view_pager.setCurrentItem(POSITION_FORUM, false);
                FirebaseManager.getInstance().sendSearchFilterEvent(search_forum.getText().toString());
                break;
            case R.id.search_user:
                btn_Enable_Style(search_user);
                view_pager.setCurrentItem(POSITION_USER, false);
                FirebaseManager.getInstance().sendSearchFilterEvent(search_user.getText().toString());
                break;
        }
    }

    private void initPageView() {
        view_pager.setAdapter(getAdapter());

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Forum page: the presenter decides whether the hot-key panel shows, given the
                // forum fragment. The adapter's instantiateItem returns the fragment already held
                // for that position. User page: the panel is always hidden.
                switch (position) {
                    case POSITION_FORUM:
                        btn_Enable_Style(search_forum);
                        view_pager.setCurrentItem(POSITION_FORUM);
                        mSearchHotKeyPresenter.showSearchHotKey((Fragment) getAdapter().instantiateItem(view_pager, position), mSearchHotKeyRl);
                        break;
                    case POSITION_USER:
                        btn_Enable_Style(search_user);
                        view_pager.setCurrentItem(POSITION_USER);
                        mSearchHotKeyRl.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Nullable
    public SearchViewPagerAdapter getAdapter() {
        // Creates the adapter once on the support fragment manager, so every caller gets the same
        // instance and the same fragments.
        if (mAdapter == null) {
            mAdapter = new SearchViewPagerAdapter(getSupportFragmentManager());
        }
        return mAdapter;
    }

    private void doSearch(TextView v, String keyword) {
        boolean isFromInput;
        //是否来自输入框
        isFromInput = keyword.trim().isEmpty();
        if (keyword.trim().isEmpty()) {
            keyword = v.getText().toString();
        }
        // Greys out and disables the button after each search; the text watcher re-enables it on
        // the next text change.
        search_btn.setEnabled(false);
        search_btn.setTextColor(activity.getResources().getColor(R.color.inc_black_color_2));
        //调用fragment的search方法
        FragmentPagerAdapter adapter = getAdapter();
        // The fragment on the current page receives the search. Only the forum fragment gets the
        // input flag, and any other type is ignored.
        Object fragment = adapter.instantiateItem(view_pager, view_pager.getCurrentItem());
        if (fragment instanceof ForumSearchFragment) {
            ((ForumSearchFragment) fragment).onSearch(keyword, isFromInput);
        } else if (fragment instanceof UserSearchFragment) {
            ((UserSearchFragment) fragment).onSearch(keyword);
        }
    }

    private void initPresenter() {
        // Each presenter is registered with the base activity before its request starts. Results
        // come back through the View callbacks below.
        GetRecommendSearchKeywordPresenterImpl recommendPresenter = new GetRecommendSearchKeywordPresenterImpl(activity, this);
        mGetRecommendSearchKeywordPresenter = recommendPresenter;
        registerPresenter(recommendPresenter);
        SearchHotKeyPresenterImpl hotKeyPresenter = new SearchHotKeyPresenterImpl(activity, this);
        mSearchHotKeyPresenter = hotKeyPresenter;
        registerPresenter(hotKeyPresenter);
        mGetRecommendSearchKeywordPresenter.getRecommendSearchKeyword();
        mSearchHotKeyPresenter.fetchSearchHotKeyFromRemote();
    }

    private void initSearchHotKey() {
        // Rebuilds every chip from the presenter's current list, so repeated calls from initWidget
        // and onGetSearchHotKeySucceed never duplicate chips.
        mFlexboxLayout.removeAllViews();
        List<SearchHotKeyBean.Data> searchHotKeys = mSearchHotKeyPresenter.getSearchHotKeys();
        for (SearchHotKeyBean.Data data : searchHotKeys) {
            TextView textView = new TextView(this);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Searches with the chip's name and then puts it in the field. That setText
                    // fires the text watcher, which re-enables the search button that doSearch
                    // just disabled.
                    String str = data.getName();
                    doSearch(textView, str);
                    search_edit.setText(str);
                }
            });
            String str = data.getName();
            int maxLength = 9;
            // Names over 9 characters are cut to 9 plus "...", and the filter limit rises to 12 so
            // the ellipsis survives. For example, an 11-character name becomes 9 characters plus
            // "...", 12 in all. Shorter names keep a limit of 9, which never trims them.
            if (str.length() > maxLength) {
                str = str.substring(0, maxLength) + "...";
                maxLength = 12;
            }
            textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            textView.setText(str);
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding((int) getResources().getDimension(R.dimen.x20), (int) getResources().getDimension(R.dimen.x12), (int) getResources().getDimension(R.dimen.x20), (int) getResources().getDimension(R.dimen.x12));
            textView.setTextSize(15);
            textView.setTextColor(getResources().getColor(R.color.search_hot_key_content));
            textView.setBackgroundResource(R.drawable.search_hot_key_bg);
            mFlexboxLayout.addView(textView);
        }
        FragmentPagerAdapter adapter = getAdapter();
        // After the chips are rebuilt, the presenter decides panel visibility for the fragment on
        // the current page.
        Object fragment = adapter.instantiateItem(view_pager, view_pager.getCurrentItem());
        mSearchHotKeyPresenter.showSearchHotKey((Fragment) fragment, mSearchHotKeyRl);
    }

    /**
     * Hands out the hot-key panel so other code can show or hide it.
     */
    public View getSearchHotKeyView() {
        return mSearchHotKeyRl;
    }

    @Override
    public void onGetRecommendSearchKeywordSuccess(String recommendKeyword) {
        // Prefills the field only with a non-empty recommendation; failures leave the field as it
        // is.
        if (!TextUtils.isEmpty(recommendKeyword)) {
            search_edit.setText(recommendKeyword);
        }
    }

    @Override
    public void onGetRecommendSearchKeywordFailed(String errorMessage) {

    }

    @Override
    public void onGetSearchHotKeySucceed(ArrayList<SearchHotKeyBean.Data> data) {
        // The passed list is not used; the rebuild reads the presenter's own list.
        initSearchHotKey();
    }

    @Override
    public void onGetSearchHotKeyFailed(String errorMessage) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluates hot-key panel visibility whenever the screen returns to the foreground, for
        // the page then showing.
        FragmentPagerAdapter adapter = getAdapter();
        Object fragment = adapter.instantiateItem(view_pager, view_pager.getCurrentItem());
        mSearchHotKeyPresenter.showSearchHotKey((Fragment) fragment, mSearchHotKeyRl);
    }

    /**
     * Fixed two-page adapter. getItem builds each fragment, and any position other than 0 or 1
     * throws.
     */
    private static class SearchViewPagerAdapter extends LifecycleFragmentPagerAdapter {

        SearchViewPagerAdapter(@NotNull FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return ForumSearchFragment.getStartInstance();
                case 1:
                    return UserSearchFragment.getStartInstance();
                default:
                    throw new IllegalArgumentException("SearchViewPagerAdapter: Invalid adapter count, expected " + getCount() + " but " + position);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
