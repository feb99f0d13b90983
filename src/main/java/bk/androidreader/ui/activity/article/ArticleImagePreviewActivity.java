/*
 * Full-screen image gallery. initData takes the start position and the image list from the intent.
 * initWidget hands the list to a pager adapter, jumps to the start page, and keeps a position
 * counter and the current image's title in step with every page change. Tapping the close view
 * finishes the activity.
 */
package bk.androidreader.ui.activity.article;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import bk.androidreader.R;
import bk.androidreader.domain.bean.article.ArticleImageBean;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.ViewPagerViewAdapter;
import bk.androidreader.ui.widget.viewpager.SlideEventViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

/**
 * 名称： 图片详情页面
 * <p>
 */
public class ArticleImagePreviewActivity extends BKBaseActivity {

    @BindView(R.id.viewpager)
    SlideEventViewPager viewpager;
    @BindView(R.id.txt_image_title)
    TextView txtImageTitle;
    @BindView(R.id.txt_position)
    TextView txtPosition;

    private ArrayList<ArticleImageBean> images = new ArrayList<>();
    /**
     * Zero-based index of the page shown, updated by the page listener and read by
     * setTitleAndIndex.
     */
    private int currentIndex = 0;//当前位置
    /**
     * Denominator of the counter text. It is 1 when no list arrived.
     */
    private int sum = 1;//总数量
    private ViewPagerViewAdapter adapter;

    /**
     * The counter is one-based: index 2 of 5 images reads "3/5". If the list is null or the index
     * is out of range, the position text is already set, but the title lookup throws and is
     * caught, so the title keeps its old text.
     */
    private void setTitleAndIndex() {
        try {
            txtPosition.setText(currentIndex + 1 + "/" + sum);
            txtImageTitle.setText(NullUtil.getString(images.get(currentIndex).getImageTitle()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /************************************************* W0 *****************************************************/

    @Override
    public void setRootView() {
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_article_image_preview);
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null && getIntent().getExtras() != null) {
            currentIndex = getIntent().getExtras().getInt("position", 0);
            // Returns null when the extra is missing, which is why sum is guarded below and
            // setTitleAndIndex catches exceptions.
            images = getIntent().getParcelableArrayListExtra("imageModels");

        }

        // A null list gives sum 1, so the counter reads "1/1" rather than dividing the display by
        // a size that cannot be read.
        sum = images == null ? 1 : images.size();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        adapter = new ViewPagerViewAdapter(images);
        viewpager.setAdapter(adapter);
        // This must follow setAdapter so the pager has pages to move to. It runs before the
        // listener below is attached, so it does not trigger onPageSelected.
        viewpager.setCurrentItem(currentIndex);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                setTitleAndIndex();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The labels are filled once by hand for the start page, because the jump above happened
        // before the listener existed.
        setTitleAndIndex();
    }

    @Override
    @OnClick(R.id.iv_close)
    public void widgetClick(View v) {
        finish();
    }
}
