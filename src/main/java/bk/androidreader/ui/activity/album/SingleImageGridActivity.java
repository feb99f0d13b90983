/*
 * Lists the images of one bucket, chosen by the "bucket_id" extra, with "album_name" as the title.
 * The confirm button is enabled only while the adapter's callback reports a nonzero selection
 * count. Pressing it returns the adapter's selected Uri with RESULT_OK and finishes the screen.
 */
package bk.androidreader.ui.activity.album;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.ImageItem;
import bk.androidreader.domain.utils.AlbumHelper;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.SingleImageGridAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

public class SingleImageGridActivity extends BKBaseActivity {

    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.top_right_btn)
    Button top_right_btn;
    @BindView(R.id.gridview)
    GridView gridview;

    private AlbumHelper mAlbumHelper;
    private List<ImageItem> dataList;
    private SingleImageGridAdapter adapter;


    private String title;
    private String mFrom;

    /**
     * The same string value as SingleAlbumPicActivity's key, because it is also built from that
     * class's simple name.
     */
    public static final String RESULT_EXTRA_KEY_SELECTED_URI = SingleAlbumPicActivity.class.getSimpleName() + ".selectedUrl";

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_image_grid);
    }

    @Override
    public void initData() {
        mAlbumHelper = new AlbumHelper(this);
        String bucketId = getIntent().getStringExtra("bucket_id");
        dataList = mAlbumHelper.getImageItemListById(bucketId, null);
        // The caller puts this extra as a Serializable, so it is read back the same way.
        title = (String) getIntent().getSerializableExtra("album_name");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFrom = bundle.getString("formSource");
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_title_tv.setText(NullUtil.getString(title));
        top_right_btn.setVisibility(View.VISIBLE);
        top_right_btn.setText(getString(R.string.user_sure));
        // Starts disabled until the adapter reports a selection.
        top_right_btn.setEnabled(false);
        gridview.setSelector(new ColorDrawable(0));
        adapter = new SingleImageGridAdapter(this, dataList, R.layout.item_image_grid);
        gridview.setAdapter(adapter);

        adapter.setTextCallback(new SingleImageGridAdapter.TextCallback() {
            @Override
            public void onListen(int count) {
                // A count of 0 disables the button, and any other count enables it.
                top_right_btn.setEnabled((count == 0) ? false : true);
            }
        });
    }

    @Override
    @OnClick({R.id.top_back_btn, R.id.top_right_btn})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.top_right_btn:
                Intent intent = new Intent();
                // The Uri is whatever the adapter currently holds as selected; the enabled state
                // above ties this click to a nonzero selection count.
                intent.putExtra(RESULT_EXTRA_KEY_SELECTED_URI, adapter.getSelectImageUri());
                this.setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
