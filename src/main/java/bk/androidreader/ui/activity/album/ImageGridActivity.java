/*
 * Shows the images of one album as a selectable grid and returns the chosen set. initData reads
 * the bucket id, album title and current selection, closes the screen when the id is missing, and
 * otherwise loads the album's items through AlbumHelper. ImageGridAdapter keeps the selection and
 * reports its size through a Callback, which relabels the confirm button. Confirming sets an OK
 * result holding the adapter's selected images under "selectedImg", the intent AlbumPicActivity
 * relays to its caller.
 */
package bk.androidreader.ui.activity.album;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.ImageItem;
import bk.androidreader.domain.bean.PhotoBean;
import bk.androidreader.domain.utils.AlbumHelper;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.ImageGridAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.parceler.Parcels;

/**
 * 选择图片
 *
 */
public class ImageGridActivity extends BKBaseActivity {

    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.top_right_btn)
    Button top_right_btn;
    @BindView(R.id.gridview)
    GridView gridview;

    private List<ImageItem> dataList;
    private ImageGridAdapter adapter; // 自定义的适配器
    private String albumTitle;
    private PhotoBean mPhotoBean;

    @Override
    public void initData() {
        super.initData();
        // The empty default sends missing extras into the isEmpty check below.
        String bucketId = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bucketId = getIntent().getStringExtra("bucket_id");
            albumTitle = (String) getIntent().getSerializableExtra("album_name");
            mPhotoBean = Parcels.unwrap(extras.getParcelable("selectedImg"));
        }
        // Without an album id there is nothing to query, so the screen finishes before AlbumHelper
        // is called.
        if (TextUtils.isEmpty(bucketId)) {
            finish();
            return;
        }
        if (null == mPhotoBean) {
            mPhotoBean = new PhotoBean();
        }

        dataList = new AlbumHelper(this).getImageItemListById(bucketId, mPhotoBean.getMImageContentUris());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // NullUtil supplies the text when no album name was passed.
        top_title_tv.setText(NullUtil.getString(albumTitle));

        top_right_btn.setVisibility(View.VISIBLE);
        top_right_btn.setText(getString(R.string.user_sure));
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter receives mPhotoBean so it can start from the images already selected.
        adapter = new ImageGridAdapter(ImageGridActivity.this, dataList, mPhotoBean);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click changes no state here; it only redraws the grid from the adapter's
                // current state.
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setSelectCallback(new ImageGridAdapter.Callback() {
            @Override
            public void onListen(int count) {
                // With nothing selected the button shows the bare confirm label; otherwise, for
                // example, a count of 3 gives "<confirm>(3/9)", with the 9 fixed in the text.
                if (count == 0) {
                    top_right_btn.setText(getString(R.string.user_sure));
                } else {
                    top_right_btn.setText(String.format("%s(%d/9)", getString(R.string.user_sure), count));
                }
            }
        });
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_image_grid);
    }

    @OnClick({R.id.top_back_btn, R.id.top_right_btn})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.top_right_btn:
                try {
                    // Any exception while building the result is only printed, and the activity
                    // then stays open.
                    setResult(RESULT_OK, new Intent().putExtra("selectedImg", Parcels.wrap(adapter.getSelectedImage())));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

}
