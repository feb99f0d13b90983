/*
 * Shows a list of image URLs from the launching Intent as full-screen pages, with the 1-based page
 * number in the title and a right button that saves the current image. initData reads the start
 * position, URL list, source and user type, and initWidget then builds the pager from them. A page
 * change updates `position` and posts a handler message, and onHandler uses it to refresh the
 * title. A save downloads the full-size image through Glide on an IO thread and copies it to the
 * download folder on the main thread. The one Disposable is replaced on each save and disposed in
 * onDestroy.
 */
package bk.androidreader.ui.activity.album;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.R;
import bk.androidreader.domain.utils.BKFileUtils;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.presenter.BaseView;
import bk.androidreader.ui.activity.browser.BKAgentBrowserActivity;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.PhotoGalleryAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.Constants;
import com.bk.sdk.common.widget.CustomMovingViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class PhotosGalleryActivity extends BKBaseActivity implements BaseView {

    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.top_right_btn)
    Button top_right_btn;
    @BindView(R.id.viewpager)
    CustomMovingViewPager viewpager;
    private ArrayList<View> mViews;
    /**
     * Message.what code that carries page-change events from the pager listener to onHandler.
     */
    private final int VIEWPAGER_ITEM_CHANGER = 17;


    /**
     * Index of the page being shown: taken from the Intent (default 0), then updated by
     * onPageSelected and read by saveFileToDownloadFolder to pick the URL.
     */
    private int position;
    private String formSource;
    private String userType;
    private final String TAG = PhotosGalleryActivity.class.getSimpleName();
    private String bkDownloadPath = Constants.AppName + File.separator + Constants.appTag + File.separator + "myBKDownload";
    /**
     * initData replaces this list with the Intent's list, so this empty list remains only when the
     * Intent has no extras.
     */
    private ArrayList<String> imgUrl = new ArrayList<>();
    /**
     * Handle on the current save, kept so that a new save or onDestroy can cancel it before its
     * result reaches the UI.
     */
    @Nullable
    private Disposable mDisposable;


    /**
     * Only "1" maps to the friend-album name; "0" and any other value fall back to the
     * profile-album name.
     */
    private String getScreenViewName() {
        if (userType.equals("0")) {
            return "user_profile_album_viewimage";
        } else if (userType.equals("1")) {
            return "my_friend_album_viewimage";
        } else {
            return "user_profile_album_viewimage";
        }
    }

    @Override
    public void setRootView() {
        // Full-screen is requested before setContentView, so the layout is inflated without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.photos_gallery_activity);
    }

    @Override
    @OnClick({R.id.top_back_btn, R.id.top_right_btn})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.top_right_btn:
                saveFileToDownloadFolder();
                break;
        }
    }

    private void saveFileToDownloadFolder() {
        // strip the thumbnail suffix to download the full-size image
        String imgURL = imgUrl.get(position);
        // A ".gif_thumb.jpg" name also ends with "_thumb.jpg"; cutting at the first "_thumb.jpg"
        // turns ".../x.gif_thumb.jpg" into ".../x.gif".
        if (imgURL.endsWith(".gif_thumb.jpg") || imgURL.endsWith("_thumb.jpg")) {
            imgURL = imgURL.substring(0, imgURL.indexOf("_thumb.jpg"));
        }
        final String fileName = imgURL.substring(imgURL.lastIndexOf(File.separator));

        // Cancels an earlier save that is still running, so only the latest tap delivers a result.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Effectively-final copy so the anonymous subscriber below can capture the possibly
        // rewritten URL.
        final String finalImgURL = imgURL;
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) {
                try {
                    FutureTarget<File> future = Glide.with(activity)
                            .download(finalImgURL)
                            .priority(Priority.IMMEDIATE)
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    // Blocks until Glide has the original-size file in its cache; this is
                    // acceptable only because subscribeOn moves the work onto the IO scheduler.
                    File cacheFile = future.get();
                    e.onNext(cacheFile);
                    e.onComplete();
                } catch (ExecutionException | InterruptedException exception) {
                    exception.printStackTrace();
                    // If the subscriber has already disposed, the error is dropped instead of
                    // being signalled to a disposed emitter.
                    if (!e.isDisposed()) {
                        e.onError(exception);
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the handle here lets the next save or onDestroy cancel this
                        // download.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(File next) {
                        // Runs on the main thread because of observeOn, and copies the cached file
                        // under the name derived from the URL.
                        BKFileUtils.copyJpgToDownload(activity, Uri.fromFile(next), fileName,null);
                        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                    }


                    @Override
                    public void onError(Throwable e) {
                        // ApiErrorException messages are shown as they are; other errors go
                        // through the default handler first and then show a derived message.
                        if (e instanceof ApiErrorException) {
                            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, PhotosGalleryActivity.this);
                            e.printStackTrace();
                            Toast.makeText(activity, ApiErrorHandler.getErrorMessageFrom(e), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }



                });

    }

    @Override
    public void initData() {
        super.initData();
        // Cleared first; when extras exist, the cast below replaces the list entirely.
        imgUrl.clear();
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            position = intent.getIntExtra("position", 0);
            // Unchecked cast; a missing key leaves imgUrl null, which
            // isAbleToSendScreenViewOnResume guards against.
            imgUrl = (ArrayList<String>) intent.getExtras().getSerializable("imgUrl");
            formSource = intent.getExtras().getString("formSource", "");
            userType = intent.getExtras().getString("userType", "");
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_right_btn.setVisibility(View.VISIBLE);
        viewpager.setAdapter(new PhotoGalleryAdapter(imgUrl));
        // Called after setAdapter so the requested page exists to jump to.
        viewpager.setCurrentItem(position);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int mposition) {
                // The parameter is named mposition so that the assignment reaches the field and
                // not a shadowing parameter.
                position = mposition;
                mHandler.sendEmptyMessage(VIEWPAGER_ITEM_CHANGER);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Page numbers are 1-based, e.g. position 0 shows "1".
        top_title_tv.setText(String.valueOf(position +1));

        // formSource defaults to "", so the title is hidden only when the caller passed the
        // browser activity's simple name.
        if (formSource.equals(BKAgentBrowserActivity.class.getSimpleName()))
            top_title_tv.setVisibility(View.INVISIBLE);
        else
            top_title_tv.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isAbleToSendScreenViewOnResume() {
        // Screen views are reported only when there is at least one image.
        return imgUrl != null && imgUrl.size() > 0;
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops an unfinished download from reaching onNext or
        // onError after teardown.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onHandler(Message msg) {
        if (msg.what == VIEWPAGER_ITEM_CHANGER) {
            top_title_tv.setText(String.valueOf(position +1));
        }
    }

    @Override
    public void onResume() {
        // The screen view is sent before super.onResume, with a name chosen from userType.
        sendScreenViewOnResume(getScreenViewName());
        super.onResume();
    }
}
