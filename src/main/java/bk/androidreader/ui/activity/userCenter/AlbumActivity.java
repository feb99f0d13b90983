/*
 * Shows a grid of a user's photo albums fetched through a presenter, and opens an album's detail
 * screen when one is tapped, asking first for the album password when needed. initData reads the
 * UID, username and userType extras and creates the presenter. initWidget then sets the title,
 * wires the grid taps and starts the first load, so initData has to run first. Results come back
 * through onGetAlbumSuccess, which refills photoList, or onGetAlbumFailed, which shows
 * text_msg_all as a retry control. The analytics screen names depend on userType.
 */
package bk.androidreader.ui.activity.userCenter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKPhotosBean;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.GetAlbumListPresenterImpl;
import bk.androidreader.presenter.interfaces.GetAlbumListPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.AlbumAdapter;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

public class AlbumActivity extends BKBaseActivity implements GetAlbumListPresenter.View
        {

    @BindView(R.id.top_back_btn)
    Button top_back_btn;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.text_msg_all)
    TextView text_msg_all;
    @BindView(R.id.gridview)
    GridView gridview;

    /**
     * The click handler indexes this list by grid position, so it is cleared and refilled in place
     * with exactly what the adapter is given.
     */
    private ArrayList<BKPhotosBean.Data> photoList = new ArrayList<>();
    private GetAlbumListPresenter mGetAlbumListPresenter;

    /**
     * An empty uid selects the current user's own albums: the title uses a fixed string and the
     * password check is skipped.
     */
    private String uid = "";
    private String username = "";
    private String userType = "";

    /**
     * Maps userType to an analytics screen name: "1" gives "my_friend_album", while "0" and any
     * other value give "user_profile_album".
     */
    private String getScreenViewName(){
        String screenViewString = "user_profile_album";
        if(userType.equals("0")){
            screenViewString = "user_profile_album";
        }else if(userType.equals("1")){
            screenViewString = "my_friend_album";
        }else{
            screenViewString = "user_profile_album";
        }
        return screenViewString;
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            uid = getIntent().getStringExtra("UID");
            username = getIntent().getStringExtra("username");
            userType = getIntent().getStringExtra("userType");
        }

        // The presenter reports back through this activity's View callbacks and is handed to the
        // base activity through registerPresenter.
        mGetAlbumListPresenter = new GetAlbumListPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) mGetAlbumListPresenter);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        if (TextUtils.isEmpty(uid)) {
            top_title_tv.setText(getString(R.string.usercenter_tv_title_photo));
        } else {
            top_title_tv.setText(username+"的相冊");
        }

        // ColorDrawable(0) is fully transparent, so tapping a cell shows no selection highlight.
        gridview.setSelector(new ColorDrawable(0));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                final BKPhotosBean.Data bean = photoList.get(position);

                //输入密码
                //自己相册 或者 管理员 不验证
                String pwd = BKConfig.getPhotosPW(activity, bean.getAlbumid());
                // The dialog appears only when all four hold: another user's albums are shown, the
                // stored group id is not "1", the album has a password, and the password saved for
                // this album id differs from it. For example, album password "abc" with saved
                // "abc" opens directly, while nothing saved yet opens the dialog.
                if (!TextUtils.isEmpty(uid)
                        && !"1".equals(BKConfig.getUserGroupid(activity))//您不是管理员
                        && !TextUtils.isEmpty(bean.getPassword()) && !bean.getPassword().equals(pwd)
                        ) {
                    BKDialog dialog = new BKDialog(activity, top_back_btn,
                            getString(R.string.usercenter_tv_photos_pwd_enter), true);
                    dialog.setBtnText(getString(R.string.inc_sure_text),
                            getString(R.string.inc_cancel_text));
                    dialog.setOnClickListenerForEdit(new BKDialog.OnClickListenerForEdit() {

                        @Override
                        public void onClick(View v, String param) {
                            // A correct entry is saved under this album id, so the next tap opens
                            // directly and AlbumDetailActivity sends it with its request. A wrong
                            // entry only shows a toast and leaves the dialog's outcome at that.
                            if (bean.getPassword().equals(param)) {
                                BKConfig.setPhotosPW(getApplicationContext(), param, bean.getAlbumid());
                                goPhotosNext(bean);
                            } else {
                                CustomToast.makeText(getString(R.string.usercenter_tv_photos_pwd_error));
                            }
                        }
                    });
                    dialog.setOnSureClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.show();
                } else {
                    goPhotosNext(bean);
                }
            }
        });

        // The first load is started only after the click listener is in place, so the grid is
        // ready when results arrive.
        mGetAlbumListPresenter.getAlbumList(uid);
    }

    @Override
    public boolean isAbleToSendScreenViewOnResume() {
        // A screen view is sent on resume only once albums are loaded. Before that,
        // onGetAlbumSuccess sends the view itself when the data arrives.
        return photoList != null && photoList.size() > 0;
    }

    /**
     * Forwards the album id, name, uid and userType, so the detail screen requests the same user's
     * album and reports the matching screen name.
     */
    private void goPhotosNext(BKPhotosBean.Data bean) {
        Intent intent = new Intent(this, AlbumDetailActivity.class);
        intent.putExtra("albumid", bean.getAlbumid());
        intent.putExtra("albumname", bean.getAlbumname());
        intent.putExtra("UID", uid);
        intent.putExtra("userType", userType);
        showActivity(activity, intent);

        FirebaseManager.getInstance().sendFriendsEvent("myinfo", "myfriend_details", "album");
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.usercenter_photo);
    }

    @Override
    @OnClick({R.id.top_back_btn, R.id.text_msg_all})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;

            case R.id.text_msg_all:
                // The text stays disabled while the request runs, so extra taps send no repeat
                // requests. Both callbacks re-enable it.
                text_msg_all.setEnabled(false);
                mGetAlbumListPresenter.getAlbumList(uid);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenViewOnResume(getScreenViewName());
    }

    @Override
    public void onGetAlbumFailed(String error) {
        CustomToast.makeText(error);
        text_msg_all.setEnabled(true);
        // bringToFront keeps the retry message drawn above the grid.
        text_msg_all.setVisibility(View.VISIBLE);
        text_msg_all.bringToFront();
    }

    @Override
    public void onGetAlbumSuccess(ArrayList<BKPhotosBean.Data> photosBeans) {
        text_msg_all.setEnabled(true);
        text_msg_all.setVisibility(View.GONE);
        try {

            photoList.clear();
            photoList.addAll(photosBeans);
            // A new adapter is set on every load. On an empty result the grid is emptied, a toast
            // is shown, and no screen view is sent.
            gridview.setAdapter(new AlbumAdapter(this, photoList, R.layout.item_myphoto));
            if (photoList == null || photoList.size() <= 0) {
                CustomToast.makeText(getString(R.string.usercenter_tv_title_photo_error));
                return;
            }

            FirebaseManager.getInstance().sendScreenView(getScreenViewName());
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
