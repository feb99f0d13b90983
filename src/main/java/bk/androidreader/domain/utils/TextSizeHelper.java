/*
 * Reads the app's text sizes from dimension resources and shows a popup that lets the user pick
 * one. When the user picks a size, the popup's listener stores it in BKConfig and, if tips were
 * requested, writes the popup's size label into the anchor TextView. It then reports the choice to
 * analytics as a level from 1 to 5 and posts a TextSizeEvent on the default EventBus so listening
 * screens can update.
 */
package bk.androidreader.domain.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import bk.androidreader.BKApplication;
import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.event.TextSizeEvent;
import bk.androidreader.ui.widget.TextSizePopup;
import bk.androidreader.util.FirebaseManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 文字大小帮助类
 */


public class TextSizeHelper {

    /**
     * Uses getDimensionPixelSize, so the result is rounded to whole pixels, while the getters
     * below return unrounded getDimension values.
     */
    public static float getSize(@DimenRes int type) {
        return BKApplication.getInstance().getResources().getDimensionPixelSize(type);
    }

    //加大
    public static float getBig() {
        return BKApplication.getInstance().getResources().getDimension(R.dimen.x42);
    }

    //最大
    public static float getMax() {
        return BKApplication.getInstance().getResources().getDimension(R.dimen.x46);
    }

    //标准
    public static float getStandard() {
        return BKApplication.getInstance().getResources().getDimension(R.dimen.x38);
    }

    //小
    public static float getLittle() {
        return BKApplication.getInstance().getResources().getDimension(R.dimen.x34);
    }

    //更小
    public static float getLast() {
        return BKApplication.getInstance().getResources().getDimension(R.dimen.x30);
    }

    /**
     * Each getInstance call creates a new helper, so the popup is cached per helper object rather
     * than shared across the app.
     */
    public static class TextSizePopupHelper {
        TextSizePopup textSizePopup;

        static class TextSizePopupHelperFactory {
            public static TextSizePopupHelper newInstance() {
                return new TextSizePopupHelper();
            }
        }

        public static TextSizePopupHelper getInstance() {
            return TextSizePopupHelperFactory.newInstance();
        }

        public void show(Activity activity, final View parentView, String eventName) {
            this.show(activity, parentView, false, eventName, "", "", "", "", "", "");
        }

        public void show(Activity activity, final View parentView, String eventName, String forumName, String forumTypeName, String threadName, String fid, String typeId, String tid) {
            this.show(activity, parentView, false, eventName, forumName, forumTypeName, threadName, fid, typeId, tid);
        }

        /**
         * The popup and its listener are built only on the first call, so the activity, view, tips
         * flag, event name and forum details captured then are still used by later calls on the
         * same helper, even if those calls pass different arguments.
         */
        public void show(Activity activity, final View parentView, final boolean isShowTips, final String eventName, final String forumName, final String forumTypeName, final String threadName, final String fid, final String typeId, final String tid) {
            if (textSizePopup == null) {
                textSizePopup = new TextSizePopup(activity, parentView, true, new TextSizePopup.OnTextSizeChangedListener() {
                    @Override
                    public void onTextSizeChange(float newTextSize) {
                        BKConfig.setThreadViewSizeByTxt(newTextSize);
                        if (isShowTips && parentView instanceof TextView) {
                            ((TextView) parentView).setText(textSizePopup.getTxtType());
                        }
                        analytics(newTextSize, eventName, forumName, forumTypeName, threadName, fid, typeId, tid);
                        eventChanged(newTextSize);
                    }
                });
            }
            // Calling show while the popup is already visible does nothing.
            if (!textSizePopup.isShowing()) {
                textSizePopup.show();
            }
        }

        private void eventChanged(float newTextSize) {
            EventBus.getDefault().post(new TextSizeEvent().setSize(newTextSize));
        }

        private void analytics(float newTextSize, String eventName, String forumName, String forumTypeName, String threadName, String fid, String typeId, String tid) {
            int size;

            // Exact float comparison with the dimension getters: x30 gives 1, x34 gives 2, x42
            // gives 4 and x46 gives 5; any other value, including the x38 standard, gives 3.
            if (newTextSize == TextSizeHelper.getLast()) {
                size = 1;
            } else if (newTextSize == TextSizeHelper.getLittle()) {
                size = 2;
            } else if (newTextSize == TextSizeHelper.getBig()) {
                size = 4;
            } else if (newTextSize == TextSizeHelper.getMax()) {
                size = 5;
            } else {
                size = 3;
            }

            // Other event names send nothing, but the listener still saves the size and posts the
            // event.
            switch (eventName) {
                case "setting_interaction"://设置页的文字大小设置
                    FirebaseManager.getInstance().sendSettingFontSizeEvent("font_size", size);
                    break;
                case "forumdisplay_interaction"://文章帖子内容页的文字大小设置
                    FirebaseManager.getInstance().sendViewThreadMoreFontSizeEvent("font_size", forumName, forumTypeName, threadName, size, fid, typeId, tid);
                    break;
                default:
                    break;
            }
        }
    }
}
