/*
 * Shows a bottom popup whose seek bar snaps to five text-size steps at progress 0, 25, 50, 75 and
 * 100. When the popup is built, it reads the saved size from BKConfig, places the bar on the
 * matching step and records that size. When the user lets go of the bar, it snaps to the nearest
 * step, previews that size on the title and stores it as the pending size. When the popup is
 * dismissed, the window alpha goes back to 1, and a pending size that differs from the recorded
 * one is passed to the listener.
 */
package bk.androidreader.ui.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.utils.TextSizeHelper;

import com.bk.sdk.common.utils.SystemUtils;

public class TextSizePopup extends PopupWindow implements PopupWindow.OnDismissListener {
    private Activity activity;
    private View parentView;
    /**
     * Label of the selected step, read through getTxtType(); it stays empty while activity is
     * null.
     */
    private String txt_type = "";
    private TextView txt_title;
    private OnTextSizeChangedListener textSizeChangedListener;
    /**
     * The size that was loaded or last reported; changeSize is the step picked on the bar.
     * initData sets both to the same value.
     */
    private float defaultSize;
    private float changeSize;
    /**
     * When false, the seek bar thumb offset is set to zero.
     */
    private boolean isAppTheme;

    /**
     * With no listener, size changes are previewed but never reported.
     */
    public TextSizePopup(Activity activity, View parentView) {
        this(activity, parentView, (OnTextSizeChangedListener) null);
    }

    public String getTxtType() {
        return txt_type;
    }

    /**
     * Reports only when there is a listener and a nonzero pending size that differs from the
     * recorded one, then records it. For example, if the size loaded as standard and big was
     * picked, the first dismissal reports big and a second dismissal with no new pick reports
     * nothing.
     */
    private void checkSizeChanged() {
        //改变了字体大小,且与原来的字号有差距
        if (textSizeChangedListener != null && changeSize != 0 && changeSize != defaultSize) {
            textSizeChangedListener.onTextSizeChange(changeSize);
            defaultSize = changeSize;
        }
    }

    /**
     * Compares the saved size exactly against each named size; any value not equal to the last,
     * little, big or max size falls through to standard at progress 50.
     */
    private void initData(SeekBar sk_textsize) {
        if (sk_textsize == null) {
            return;
        }

        float textSize = BKConfig.getThreadViewSizeByTxt(activity);
        if (textSize == TextSizeHelper.getLast()) {
            //极小
            defaultSize = changeSize = TextSizeHelper.getLast();
            sk_textsize.setProgress(0);
            if (activity != null) {
                txt_type = activity.getString(R.string.text_size_last);
            }
        } else if (textSize == TextSizeHelper.getLittle()) {
            //小
            defaultSize = changeSize = TextSizeHelper.getLittle();
            sk_textsize.setProgress(25);
            if (activity != null) {
                txt_type = activity.getString(R.string.text_size_little);
            }
        } else if (textSize == TextSizeHelper.getBig()) {
            //大
            defaultSize = changeSize = TextSizeHelper.getBig();
            sk_textsize.setProgress(75);
            if (activity != null) {
                txt_type = activity.getString(R.string.text_size_big);
            }
        } else if (textSize == TextSizeHelper.getMax()) {
            //极大
            defaultSize = changeSize = TextSizeHelper.getMax();
            sk_textsize.setProgress(100);
            if (activity != null) {
                txt_type = activity.getString(R.string.text_size_max);
            }
        } else {
            //默认标准
            defaultSize = changeSize = TextSizeHelper.getStandard();
            sk_textsize.setProgress(50);
            if (activity != null) {
                txt_type = activity.getString(R.string.text_size_standard);
            }
        }
    }

    private void initView() {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.widget_popup_textsize, null);
        txt_title = popupView.findViewById(R.id.txt_title);

        SeekBar sk_textsize = popupView.findViewById(R.id.sk_textsize);
        if(!isAppTheme) {
            sk_textsize.setThumbOffset(0);
        }
        // Only the release of the thumb is handled, so snapping and preview happen when the finger
        // lifts, not while dragging.
        sk_textsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onSeekBarListener(seekBar);
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Focusable, so the popup takes touch and key focus while it is open.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(popupView);
        // The popup is its own dismiss listener, so onDismiss below runs on every dismissal.
        setOnDismissListener(this);

        // Runs last, after the seek bar exists; setProgress here does not go through
        // onStopTrackingTouch, so the title is not resized at load.
        initData(sk_textsize);
    }

    /**
     * Snaps to the nearest of the five steps, using the midpoints 12, 37, 62 and 87 as boundaries.
     * For example, a progress of 40 is above 37 and at most 62, so the bar snaps to 50 (standard).
     */
    private void onSeekBarListener(SeekBar sk_textsize) {
        int progress = sk_textsize.getProgress();
        if (progress <= 12) {
            // 极小
            sk_textsize.setProgress(0);
            if (txt_title != null) {
                // COMPLEX_UNIT_PX treats the helper's sizes as pixels.
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeHelper.getLast());
            }
            // Only changeSize changes here; the listener hears of it on dismiss.
            changeSize = TextSizeHelper.getLast();
            if (activity != null) {
                txt_type = activity.getString(R.string.text_size_last);
            }
        } else if (progress > 12 && progress <= 37) {
            // 小
            sk_textsize.setProgress(25);
            if (txt_title != null) {
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeHelper.getLittle());
            }
            changeSize = TextSizeHelper.getLittle();
            if (activity != null) {
                txt_type = activity.getString(R.string.text_size_little);
            }
        } else if (progress > 37 && progress <= 62) {
            // 标准
            sk_textsize.setProgress(50);
            if (txt_title != null) {
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeHelper.getStandard());
            }
            changeSize = TextSizeHelper.getStandard();
            if (activity != null) {
                txt_type = activity.getString(R.string.text_size_standard);
            }
        } else if (progress > 62 && progress <= 87) {
            // 大
            sk_textsize.setProgress(75);
            if (txt_title != null) {
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeHelper.getBig());
            }
            changeSize = TextSizeHelper.getBig();
            if (activity != null) {
                txt_type = activity.getString(R.string.text_size_big);
            }
        } else if (progress > 87) {
            // 极大
            sk_textsize.setProgress(100);
            if (txt_title != null) {
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeHelper.getMax());
            }
            changeSize = TextSizeHelper.getMax();
            if (activity != null) {
                txt_type = activity.getString(R.string.text_size_max);
            }
        } else {
            sk_textsize.setProgress(50);
            if (txt_title != null) {
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeHelper.getStandard());
            }
            changeSize = TextSizeHelper.getStandard();
            if (activity != null) {
                txt_type = activity.getString(R.string.text_size_standard);
            }
        }
    }

    public void hide() {
        dismiss();
    }

    /**
     * Sets the window alpha back first, then reports any size change.
     */
    @Override
    public void onDismiss() {
        SystemUtils.setWindomBgAlpha(activity, 1f);
        checkSizeChanged();
    }

    /**
     * Does nothing when the activity is finishing or destroyed or there is no anchor.
     */
    public void show() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || parentView == null) {
            return;
        }
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        SystemUtils.setWindomBgAlpha(activity, 0.5f);
    }

    public TextSizePopup(Activity activity, View parentView, OnTextSizeChangedListener textSizeChangedListener) {
        this(activity,parentView,false, textSizeChangedListener);
    }

    /**
     * The fields are set before initView(), because it reads isAppTheme and initData reads
     * activity.
     */
    public TextSizePopup(Activity activity, View parentView, boolean isAppTheme, OnTextSizeChangedListener textSizeChangedListener) {
        this.activity = activity;
        this.parentView = parentView;
        this.isAppTheme = isAppTheme;
        this.textSizeChangedListener = textSizeChangedListener;
        this.initView();
    }

    public interface OnTextSizeChangedListener {
        void onTextSizeChange(float size);
    }
}
