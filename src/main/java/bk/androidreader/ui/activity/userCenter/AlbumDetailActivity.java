/*
 * Shows the photos of one album in a grid and opens a full-screen gallery at the tapped photo.
 * initData reads UID, albumid, albumname and userType from the intent built by AlbumActivity and
 * creates the detail presenter. initWidget sets the title, wires taps and requests the album with
 * the password saved for albumid. onGetAlbumSuccess collects each photo's file path into picUrls,
 * and the tap handler hands that list and the tapped position to the gallery.
 */
package bk.androidreader.ui.activity.userCenter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKPhotoNexts;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.GetAlbumDetailPresenterImpl;
import bk.androidreader.presenter.interfaces.GetAlbumDetailPresenter;
import bk.androidreader.ui.activity.album.PhotosGalleryActivity;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.AlbumNextAdapter;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

public class AlbumDetailActivity extends BKBaseActivity implements GetAlbumDetailPresenter.View
        {
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.gridview)
    GridView gridview;

    private GetAlbumDetailPresenter mGetAlbumDetailPresenter;
    private String uid = "", albumid = "", albumname = "";
    private String userType = "";
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * Maps userType to a screen name: "1" gives "my_friend_album_viewalbum", and every other value
     * gives "user_profile_album_viewalbum".
     */
    private String getScreenViewName(){
        String screenViewString = "user_profile_album_viewalbum";
        if(userType.equals("0")){
            screenViewString = "user_profile_album_viewalbum";
        }else if(userType.equals("1")){
            screenViewString = "my_friend_album_viewalbum";
        }else{
            screenViewString = "user_profile_album_viewalbum";
        }
        return screenViewString;
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            uid = getIntent().getStringExtra("UID");
            albumid = getIntent().getStringExtra("albumid");
            albumname = getIntent().getStringExtra("albumname");
            userType = getIntent().getStringExtra("userType");
        }

        mGetAlbumDetailPresenter = new GetAlbumDetailPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) mGetAlbumDetailPresenter);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_title_tv.setText(albumname);
        // The transparent selector hides the tap highlight.
        gridview.setSelector(new ColorDrawable(0));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(activity, PhotosGalleryActivity.class);
                // The gallery gets the whole URL list plus the tapped position, so position i must
                // be the path at index i of picUrls.
                intent.putExtra("position", position);
                intent.putExtra("imgUrl", picUrls);
                intent.putExtra("formSource", "ViewMyImage");
                intent.putExtra("userType", userType);
                showActivity(activity, intent);
            }
        });
        // Sends the password saved under this album id, which is the value AlbumActivity stores
        // after a correct dialog entry.
        mGetAlbumDetailPresenter.getAlbumDetail(uid, BKConfig.getPhotosPW(this, albumid), albumid);

    }

    @Override
    public boolean isAbleToSendScreenViewOnResume() {
        // Uses the grid's item count because this screen keeps no bean list. The count is 0 until
        // results arrive.
        return gridview != null && gridview.getCount() > 0;
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.usercenter_photo_grid);
    }

    @Override
    @OnClick(R.id.top_back_btn)
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;

        }
    }

    @Override
    public void onGetAlbumFailed(String error) {
        CustomToast.makeText(error);
    }

    @Override
    public void onGetAlbumSuccess(ArrayList<BKPhotoNexts.Data> photosBeans) {
        // Paths are added in the same order as photosBeans, which the adapter receives, keeping
        // grid positions aligned with picUrls.
        for (BKPhotoNexts.Data bean : photosBeans) {
            picUrls.add(bean.getFilepath());
        }
        gridview.setAdapter(new AlbumNextAdapter(this, photosBeans, R.layout.item_myphoto_grid));

        FirebaseManager.getInstance().sendScreenView(getScreenViewName());
    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenViewOnResume(getScreenViewName());
    }

    @Override
    public void onHandler(Message msg) {

    }
}
