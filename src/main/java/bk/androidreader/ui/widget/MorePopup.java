package bk.androidreader.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import bk.androidreader.R;

import com.bk.sdk.common.utils.SystemUtils;

/**
 * The thread page's "more" sheet: favourite, refresh, reading order and text size. Each entry
 * calls its MoreListener method; the sheet stays open until the caller or an outside touch closes
 * it, and closing it brings the dimmed window back to full brightness.
 */
public class MorePopup extends PopupWindow {

    private final TextView txtFavorite;
    private final TextView txtRefresh;
    private final TextView txtSequence;

    public interface MoreListener {
        void onClickFavorite();

        void onClickRefresh();

        void onClickSequence();

        void onClickTxtSize();
    }

    public MorePopup(final Activity activity, View parentView, final MoreListener listener) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_popup_more, null);
        txtFavorite = (TextView) view.findViewById(R.id.txt_more_favorite);
        txtRefresh = (TextView) view.findViewById(R.id.txt_more_refresh);
        txtSequence = (TextView) view.findViewById(R.id.txt_more_sequence);
        TextView txtSize = (TextView) view.findViewById(R.id.txt_more_textsize);

        txtFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickFavorite();
                }
            }
        });
        txtRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickRefresh();
                }
            }
        });
        txtSequence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickSequence();
                }
            }
        });
        txtSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickTxtSize();
                }
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.threads_view_more_popwin);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                SystemUtils.setWindomBgAlpha(activity, 1f);
            }
        });
    }

    /**
     * Shows the reading order the next tap switches to, with its icon.
     */
    public void setSequence(String text, int drawableRes) {
        txtSequence.setText(text);
        txtSequence.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
    }

    /**
     * Icon of the favourite entry: the favourite or the already-favourited one.
     */
    public void setFavorite(int drawableRes) {
        txtFavorite.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
    }

    /**
     * Refresh can't be pressed while a page is loading.
     */
    public void setEnableRefresh(boolean enable) {
        txtRefresh.setEnabled(enable);
        txtRefresh.setClickable(enable);
    }
}
