/*
 * Lists the device's image albums in a grid and hands the pick of single images to
 * ImageGridActivity. initData reads the caller's source tag and current selection from the intent,
 * using an empty PhotoBean when none arrives, and fills dataList through AlbumHelper; initWidget
 * then builds the grid adapter from that same dataList. Tapping an album starts ImageGridActivity
 * for a result, forwarding the source tag and selection. An OK reply is passed back unchanged to
 * this activity's own caller, and both screens close.
 */
package bk.androidreader.ui.activity.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.bean.ImageBucket;
import bk.androidreader.domain.bean.PhotoBean;
import bk.androidreader.domain.utils.AlbumHelper;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.ImageBucketAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcels;

/**
 *
 * 相册界面
 *
 */

public class AlbumPicActivity extends BKBaseActivity {
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.gridview)
    GridView gridview;

    private List<ImageBucket> dataList;
    /**
     * Request code for the album grid; onActivityResult relays only replies carrying this code.
     */
    private final int ALBUM_CODE = 0X71;
    private String mFrom;
    private PhotoBean mPhotoBean;

    /**
     * Packs the source tag under "formSource" and the Parceler-wrapped selection under
     * "selectedImg", the two keys initData reads back.
     */
    public static Intent getStartIntent(@NonNull Activity activity, @NonNull String from, @Nullable PhotoBean selectedImg) {
        Intent intent = new Intent(activity, AlbumPicActivity.class);
        intent.putExtra("formSource", from);
        intent.putExtra("selectedImg", Parcels.wrap(selectedImg));
        return intent;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFrom = bundle.getString("formSource");
            mPhotoBean = Parcels.unwrap(bundle.getParcelable("selectedImg"));
        }
        // The PhotoBean is non-null from here on, because later code calls getMImageContentUris on
        // it without checks.
        if (null == mPhotoBean) {
            mPhotoBean = new PhotoBean();
        }

        // The URIs already selected are passed along with the bucket lookup, and the resulting
        // list backs the grid built in initWidget.
        dataList = new AlbumHelper(this).getImagesBucketList(mPhotoBean.getMImageContentUris());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_title_tv.setText(getString(R.string.user_album));

        // A transparent selector removes the grid's default press highlight.
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridview.setAdapter(new ImageBucketAdapter(activity, dataList, R.layout.item_image_bucket));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageBucket imageBucket = dataList.get(position);

                Intent intent = new Intent(activity, ImageGridActivity.class);
                // These keys must match the ones ImageGridActivity.initData reads; the album name
                // is sent as Serializable and read back with getSerializableExtra and a String
                // cast.
                intent.putExtra("bucket_id", imageBucket.bucketId);
                intent.putExtra("album_name", (Serializable) imageBucket.bucketName);
                intent.putExtra("formSource", mFrom);
                intent.putExtra("selectedImg", Parcels.wrap(mPhotoBean));
                // The request code ALBUM_CODE lets onActivityResult recognise the reply from the
                // image grid.
                showActivityForResult(activity, intent, ALBUM_CODE);
            }
        });
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.albumpic_activity);
    }

    @OnClick({R.id.top_back_btn})
    @Override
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
        // A cancel or any other request code leaves this screen open; OK forwards the reply
        // intent, which carries "selectedImg", and closes.
        if (requestCode == ALBUM_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
