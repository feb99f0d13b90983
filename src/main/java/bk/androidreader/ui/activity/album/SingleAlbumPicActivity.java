/*
 * Shows the device's image buckets in a grid. Tapping a bucket opens SingleImageGridActivity for
 * that bucket, and waits for its result. If that screen returns RESULT_OK, the chosen Uri is
 * passed back to this screen's caller under this screen's own key, and the screen finishes.
 */
package bk.androidreader.ui.activity.album;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.ImageBucket;
import bk.androidreader.domain.utils.AlbumHelper;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.ImageBucketAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.List;

public class SingleAlbumPicActivity extends BKBaseActivity {


    /**
     * Request code that onActivityResult matches against the grid launch.
     */
    private final int REQUEST_ALBUM_CODE = 0x71;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.gridview)
    GridView gridview;
    private AlbumHelper mAlbumHelper;
    public List<ImageBucket> dataList;
    private String mFrom;

    /**
     * Extra key under which the picked Uri is returned to this screen's caller.
     */
    public static final String RESULT_EXTRA_KEY_SELECTED_URI = SingleAlbumPicActivity.class.getSimpleName() + ".selectedUrl";


    @Override
    public void setRootView() {
        setContentView(R.layout.albumpic_activity);
    }

    @Override
    public void initData() {
        mAlbumHelper = new AlbumHelper(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The source tag is passed on unchanged to the grid screen.
            mFrom = bundle.getString("formSource");
        }
        // Loaded once; both the adapter and the click handler index into this same list, so grid
        // positions match bucket entries.
        dataList = mAlbumHelper.getImagesBucketList(null);
    }

    @Override
    public void initWidget() {
        top_title_tv.setText(getString(R.string.user_album));
        // A fully transparent drawable, so tapped cells show no selection highlight.
        gridview.setSelector(new ColorDrawable(0));

        gridview.setAdapter(new ImageBucketAdapter(this, dataList, R.layout.item_image_bucket));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(activity, SingleImageGridActivity.class);
                intent.putExtra("bucket_id", dataList.get(position).bucketId);
                // The cast selects the Serializable overload of putExtra; the grid screen reads it
                // back with getSerializableExtra.
                intent.putExtra("album_name", (Serializable) dataList.get(position).bucketName);
                intent.putExtra("formSource", mFrom);
                showActivityForResult(activity, intent, REQUEST_ALBUM_CODE);
            }
        });
    }

    @Override
    @OnClick({R.id.top_back_btn})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or another request code leaves this screen open.
        if (requestCode == REQUEST_ALBUM_CODE && resultCode == RESULT_OK) {
            try {
                Intent intent = new Intent();
                // The grid's key has the same string value as this screen's key, since both are
                // built from SingleAlbumPicActivity's simple name. If data is null, the exception
                // is caught, no result is set, and finish still runs.
                Uri comingSelectedUri = data.getParcelableExtra(SingleImageGridActivity.RESULT_EXTRA_KEY_SELECTED_URI);
                intent.putExtra(RESULT_EXTRA_KEY_SELECTED_URI, comingSelectedUri);
                this.setResult(RESULT_OK, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }
}
