/*
 * A FrameLayout that hosts one Google Mobile Ads PublisherAdView at zero height until it loads,
 * then scales the ad to its own width and takes the matching height. setAdTag stores the tag and
 * clears any banner. loadAd asks ExpandableBannerManager for a new ad view wired to this view's
 * listeners and starts a request. The load listener attaches the ad and a close button, the app
 * event listener sets topOffset, and destroyBanner tears it all down. translationY is always
 * topOffset minus bottomOffset, recomputed whenever either one changes.
 */
package bk.androidreader.gad

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.RequiresApi
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat

import bk.androidreader.R
import bk.androidreader.domain.event.AdBannerEvent

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.AppEventListener
import com.google.android.gms.ads.doubleclick.PublisherAdView

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus

@SuppressLint("ViewConstructor")
class ExpandableBannerView : FrameLayout, CoordinatorLayout.AttachedBehavior {
    private val TAG = ExpandableBannerView::class.java.simpleName
    /**
     * Null means no banner may load: loadAd does nothing until setAdTag supplies a tag, and the
     * close button sets it back to null.
     */
    private var adTag: GAdConfigBean.Data.Pages.AdTags? = null
    private var adView: PublisherAdView? = null
    /**
     * Pixels added to translationY; the bannerswitched app event sets it, and each load and each
     * destroy reset it to 0.
     */
    var topOffset: Float = 0f
        set(value) {
            field = value
            updateTranslationY()
        }
    /**
     * Subtracted from topOffset: topOffset 506.25 with bottomOffset 100 gives translationY 406.25.
     * Nothing here resets it, so it carries over from one banner to the next.
     */
    var bottomOffset: Int = 0
        set(value) {
            field = value
            updateTranslationY()
        }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }

    private fun getAdListener(): AdListener {
        return object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                adView?.let {
                    Log.d(TAG, "AdListener.onAdLoaded -> ${it.adUnitId}")
                    // An ad view with no parent is on its first load; later loads of the same view
                    // reuse it, so the ad and the close button are each added once.
                    val firstLoad = it.parent == null
                    if (firstLoad) addView(it)
                    val heightScale: Float = getHeightScale(it, this@ExpandableBannerView)
                    // Height in pixels is ad height in dp times the width scale times density: a
                    // 1080 px container, a 320x100 dp ad and density 3 give scale 1.125 and
                    // 100*1.125*3 = 337.5, rounded to 338.
                    val height = ((it.adSize.height * heightScale )* resources.displayMetrics.density).roundToInt()
                    // The same factor on both axes keeps the ad's aspect ratio while it fills the
                    // width.
                    it.scaleY = heightScale
                    it.scaleX = heightScale
                    topOffset = 0f
                    layoutParams.height = height
                    if (firstLoad) addView(addCloseButton())
                    disableWebViewScroll(this@ExpandableBannerView)
                }
                // Posted on every load callback, even if adView is null by then.
                val event = AdBannerEvent.getInstance(1001)
                EventBus.getDefault().post(event)
            }
        }
    }

    private fun getAppEventListener(): AppEventListener {
        return AppEventListener { name, value ->
            Log.d(TAG, "AppEventListener.onAppEvent -> $name:$value")
            when (name) {
                // The value carries the ad's new visible height; the hidden part is shifted up
                "bannerswitched" -> adView?.let {
                    val heightScale: Float = getHeightScale(it, this@ExpandableBannerView)
                    ((value.toInt() * heightScale) * resources.displayMetrics.density).roundToInt()
                    // The hidden height is the full ad height minus the value, scaled as on load:
                    // ad height 250, value 100, scale 1.125 and density 3 give 150*1.125*3 =
                    // 506.25 px. A value that is not an integer string makes toInt throw.
                    topOffset =
                        (((it.adSize.height - value.toInt()) * heightScale) * resources.displayMetrics.density )
                    disableWebViewScroll(this@ExpandableBannerView)
                }
            }
        }
    }

    private fun init() {
        // Height starts at 0 so the view takes no space until onAdLoaded sets the real height.
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        } else {
            layoutParams.height = 0
        }
        setBackgroundColor(Color.WHITE)
        // Gravity applies only when the params are FrameLayout.LayoutParams, which the
        // ViewGroup.LayoutParams created above are not.
        if (layoutParams is LayoutParams) {
            (layoutParams as LayoutParams).gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }
    }

    private fun updateTranslationY() {
        translationY = topOffset - bottomOffset
    }

    fun addCloseButton(): View {
        return ImageView(context)
            .apply {
                // A 50 dp touch target pinned to the top-end corner; the larger left and bottom
                // padding pushes the icon into that corner.
                layoutParams = LayoutParams(50.toDip(context), 50.toDip(context))
                    .apply {
                        gravity = Gravity.TOP or Gravity.END
                    }
                setPadding(
                    20.toDip(context),
                    10.toDip(context),
                    10.toDip(context),
                    20.toDip(context)
                )
                setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_close, null))
                // Clearing adTag after destroyBanner keeps later loadAd calls from bringing the
                // banner back until setAdTag runs again.
                setOnClickListener {
                    destroyBanner()
                    adTag = null
                }
            }
    }

    fun destroyBanner() {
        adView.let {
            if (it != null) {
                // Listeners are detached before destroy so no later ad callback can resize or
                // refill this view.
                it.adListener = null
                it.appEventListener = null
                it.destroy()
            }
            adView = null
            // This removes the ad and the close button alike; with height 0 and topOffset 0,
            // translationY ends at minus bottomOffset.
            removeAllViews()
            layoutParams.height = 0
            topOffset = 0f
            requestLayout()
        }
    }

    override fun getBehavior(): CoordinatorLayout.Behavior<View> {
        // Each call returns a new HomePageBehavior with no callback set.
        return HomePageBehavior()
    }

    fun loadAd(refresh: Boolean = false) {
        val tag = adTag
        // A load starts when a tag exists and refresh is requested, there is no ad view, or the
        // current one is no longer loading; a load still in progress is left alone unless refresh
        // is true.
        if (tag != null && (refresh || adView == null || (adView != null && !adView!!.isLoading))) {
            // The old ad view is released and removed before its replacement is created.
            destroyBanner()
            adView = ExpandableBannerManager
                .getInstance()
                .generateExpandableBannerView(
                    context,
                    tag,
                    getAdListener(),
                    getAppEventListener()
                )!!
                .also {
                    it.loadAd(
                        ExpandableBannerManager
                            .getInstance()
                            .getExpandableRequestBuilder()
                            .build()
                    )
                }
        }
    }

    fun setAdTag(adTag: GAdConfigBean.Data.Pages.AdTags): ExpandableBannerView {
        this.adTag = adTag
        // Setting a tag clears the previous tag's banner but loads nothing; loadAd must be called
        // next.
        destroyBanner()
        return this
    }

}
