/*
 * Dialog that hosts a banner ad with a fixed unit id and appears only once the ad has loaded. The
 * constructor inflates the layout and starts the first ad request. The ad listener's onAdLoaded
 * calls show(), and show stretches the window to fill the screen. Pressing the close button sends
 * a new request into the same ad view, and dismiss destroys that view.
 */
package bk.androidreader.gad;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import bk.androidreader.R;
import bk.androidreader.domain.utils.LogUtil;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class GAdFullScreenDialog extends AlertDialog {
    private Context context;
    private View rootView;
    private RelativeLayout relative_view;
    private Button ad_close;

    private PublisherAdView adView;

    /**
     * Only logs each callback, except onAdLoaded, which also displays the dialog.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            LogUtil.d("全屏广告-Dialog-onAdClicked");
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            LogUtil.d("全屏广告-Dialog-onAdClosed");
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            LogUtil.d("全屏广告-Dialog-onAdFailedToLoad-" + i);
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            LogUtil.d("全屏广告-Dialog-onAdImpression");
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
            LogUtil.d("全屏广告-Dialog-onAdLeftApplication");
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            LogUtil.d("全屏广告-Dialog-onAdLoaded");
            // Every successful load, including one started by the close button, calls show again.
            show();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            LogUtil.d("全屏广告-Dialog-onAdOpened");
        }
    };

    public GAdFullScreenDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated in the constructor with no parent, before onCreate, so the ad can start loading
        // before the dialog is ever shown; onCreate later sets this view as the content.
        rootView = LayoutInflater.from(context).inflate(R.layout.ad_fullscreen, null);
        relative_view = rootView.findViewById(R.id.relative_view);
        ad_close = rootView.findViewById(R.id.ad_close);
        ad_close.setVisibility(View.VISIBLE);
        ad_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click builds a fresh request from GAdManager's general builder and reloads the
                // same adView; the dialog itself stays open.
                if (null != adView) {
                    LogUtil.d("全屏广告-Dialog-renew");

                    PublisherAdRequest request = GAdManager.getInstance().getGeneralAdRequestBuilder().build();

                    adView.loadAd(request);
                }
            }
        });

        adView = new PublisherAdView(context);
        relative_view.addView(adView);
        // Size, listener and unit id are all set before loadAd is called.
        adView.setAdSizes(AdSize.BANNER);

        adView.setAdListener(adListener);
        adView.setAdUnitId("/6499/example/banner");
        PublisherAdRequest request = GAdManager.getInstance().getGeneralAdRequestBuilder().build();

        adView.loadAd(request);
    }

    @Override
    public void dismiss() {
        if (null != adView){
            // Releases the ad view's resources before the dialog closes.
            adView.destroy();
        }

        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(rootView);
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are changed after super.show; bottom gravity with match-parent width
        // and height, plus zero decor padding, make the dialog cover the whole screen.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }
}
