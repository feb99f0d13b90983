/*
 * Pages full-screen through the images of a PhotoBean selection and lets the user delete them.
 * initData reads the start page and the selection, and closes the screen when no selection is
 * given. initWidget binds a ViewPager to SendPhotoGalleyAdapter, which shares that same PhotoBean,
 * opens at the start page, and keeps the title showing position and total. A confirmed delete
 * removes the current URI from the shared list. Removing the last one, or pressing back, returns
 * OK with the current bean, so the caller sees the deletions.
 */
package bk.androidreader.ui.activity.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.R;
import bk.androidreader.domain.bean.PhotoBean;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.SendPhotoGalleyAdapter;
import bk.androidreader.ui.widget.BKDialog;

import butterknife.BindView;
import butterknife.OnClick;

import org.parceler.Parcels;

/**
 *
 * 图片浏览界面
 *
 */

public class PhotoActivity extends BKBaseActivity {

    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.top_right_btn)
    Button top_right_btn;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Defaults to 0, the first image, when the "ID" extra is absent.
     */
    private int enterPage;
    @Nullable
    private SendPhotoGalleyAdapter adapter;
    /**
     * Holds the last position reported by onPageSelected; the title shown after a delete is built
     * from it.
     */
    private int page;
    private PhotoBean mPhotoBean;

    /**
     * Creates the adapter once and reuses it; because it holds mPhotoBean itself, removals from
     * its URI list appear after notifyDataSetChanged.
     */
    @NonNull
    private SendPhotoGalleyAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SendPhotoGalleyAdapter(this, mPhotoBean);
        }
        return adapter;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            enterPage = getIntent().getIntExtra("ID", 0);
            mPhotoBean = Parcels.unwrap(extras.getParcelable("selectedImg"));
        }
        // Without a selection there is nothing to page through; finish() does not stop initWidget
        // from running, so initWidget returns early when mPhotoBean is null.
        if (null == mPhotoBean) {
            finish();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        if (null == mPhotoBean) {
            return;
        }

        top_right_btn.setVisibility(View.VISIBLE);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                page = position;
                // Both format arguments are one-based position and list size; for example,
                // position 1 of 4 URIs gives 2 and 4.
                top_title_tv.setText(String.format(getResources().getString(R.string.image_pager_page_num), page + 1, mPhotoBean.getMImageContentUris().size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewpager.setAdapter(getAdapter());
        viewpager.setCurrentItem(enterPage);

        // The entry page's title is set directly; for example, enterPage 2 with 5 URIs fills the
        // page string with 3 and 5.
        top_title_tv.setText(String.format(getResources().getString(R.string.image_pager_page_num), enterPage + 1, mPhotoBean.getMImageContentUris().size()));
    }

    @Override
    public void setRootView() {
        // The full-screen flag is applied before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.albumphoto_activity);
    }

    @OnClick({R.id.top_back_btn, R.id.top_right_btn})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_right_btn:
                final BKDialog dialog = new BKDialog(activity, top_right_btn,
                        getString(R.string.sure_delete_pic), false);
                dialog.setBtnText(getString(R.string.inc_sure_text),
                        getString(R.string.inc_cancel_text));
                dialog.setOnSureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current pager index is also the index in the shared URI list, so
                        // this removes exactly the image on screen.
                        int curItem = viewpager.getCurrentItem();
                        mPhotoBean.getMImageContentUris().remove(curItem);
                        getAdapter().notifyDataSetChanged();

                        // With the list empty there is nothing left to show, so the emptied bean
                        // is returned and the screen closes; otherwise the title is rebuilt from
                        // page and the new count, for example 2 of 3 after deleting from 4.
                        if (mPhotoBean.getMImageContentUris().size() == 0) {
                            setResult(RESULT_OK, new Intent().
                                    putExtra("selectedImg", Parcels.wrap(mPhotoBean)));
                            finish();
                        } else {
                            top_title_tv.setText(String.format(getResources().getString(R.string.image_pager_page_num),
                                    (page + 1), getAdapter().getCount()));
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.top_back_btn:
                // The result is set before leaving, so a plain back press still hands the edited
                // selection to the caller.
                setResult(RESULT_OK, new Intent().
                        putExtra("selectedImg", Parcels.wrap(mPhotoBean)));
                onBackPressed();
                break;
        }


    }
}
