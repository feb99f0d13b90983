/*
 * Full-screen popup holding a non-cyclic wheel for picking one value from a fixed list, labelled
 * "KG". The constructor builds views, data and popup in one pass through init, unless the context
 * is null. In that case nothing is built, and show, dismiss and setOnSureClickLinstener do
 * nothing. Callers set the confirm listener, call show, then read the picked value through
 * getSelected, which indexes weights by the wheel's current position.
 */
package bk.androidreader.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.ui.widget.wheel.OnWheelScrollListener;
import bk.androidreader.ui.widget.wheel.WheelView;
import bk.androidreader.ui.widget.wheel.adapter.BaseWheelViewAdapter;

import com.bk.sdk.common.utils.DensityUtils;

import java.util.ArrayList;

public class BKWindowSelectedPage {
    WheelView wheelView_weight;
    Button btn_title;
    ImageButton btn_cancel;
    ImageButton btn_sure;
    PopupWindow popupWindow;
    TextView tv_m;

    View view, parent;
    Context context;
    /**
     * Filled once in init. The adapter reads this same list, so wheel positions and getSelected
     * refer to the same values.
     */
    ArrayList<Float> weights = new ArrayList<Float>();

    /**
     * parent is used only as the anchor for showAtLocation.
     */
    public BKWindowSelectedPage(Context context, View parent) {
        this.context = context;
        this.parent = parent;
        if (null == context) {
            return;
        }
        init();
    }

    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.window_selectpage, null);
        wheelView_weight = (WheelView) view.findViewById(R.id.wheel_page);
        btn_title = (Button) view.findViewById(R.id.btn_title);
        btn_cancel = (ImageButton) view.findViewById(R.id.btn_cancel);
        btn_sure = (ImageButton) view.findViewById(R.id.btn_sure);
        tv_m = (TextView) view.findViewById(R.id.tv_m);

        tv_m.setText("KG");
        btn_title.setText("KG");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        // i runs from 40 to 400 inclusive, so values go from 20.0 to 200.0 in steps of 0.5, giving
        // 361 entries. For example, i=41 gives 20.5.
        for (int i = 40; i < 400 + 1; i++) {
            weights.add(i / 2f);
        }
        wheelView_weight.setCyclic(false);
        wheelView_weight.setWheelBackgroundColor(Color.WHITE);
        wheelView_weight.setCenterDrawable(R.drawable.ios7_wheel_val);
        wheelView_weight.setTopShadowDrawable(new int[]{0, 0, 0});
        wheelView_weight.setBottomShadowDrawable(new int[]{0, 0, 0});
        wheelView_weight.setViewAdapter(new WheelAdapter(context, weights, wheelView_weight));
        wheelView_weight.setVisibleItems(5);
        // Index 60 starts the wheel at (40+60)/2 = 50.0.
        wheelView_weight.setCurrentItem(60);
        wheelView_weight.addScrollingListener(new OnWheelScrollListener() {
            // Redrawing at both ends of a scroll lets getView recolor the item now at the centre.
            @Override
            public void onScrollingFinished(WheelView wheel) {
                wheelView_weight.invalidateWheel(false);
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {
                wheelView_weight.invalidateWheel(false);
            }
        });
        // The popup is sized to the whole screen and centred by show, so it covers the parent
        // view.
        popupWindow = new PopupWindow(view, DensityUtils.getScreenW(context),
                DensityUtils.getScreenH(context));
        popupWindow.setAnimationStyle(R.style.windowfade);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
    }

    public void dismiss() {
        if (null == context) {
            return;
        }
        popupWindow.dismiss();
    }

    /**
     * Needs a window built with a non-null context; unlike the other public methods, this one has
     * no early return for that case.
     */
    public float getSelected() {
        return weights.get(wheelView_weight.getCurrentItem());
    }

    /**
     * Only the confirm action is left to the caller, because cancel already dismisses in init.
     */
    public void setOnSureClickLinstener(View.OnClickListener l) {
        if (null == context) {
            return;
        }
        btn_sure.setOnClickListener(l);
    }

    public void show() {
        if (null == context) {
            return;
        }
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Inflates a fresh row for every request instead of reusing convertView. getItem and getItemId
     * return fixed placeholders.
     */
    class WheelAdapter extends BaseWheelViewAdapter {
        Context context;
        ArrayList<Float> datas;
        WheelView wheelView;

        public WheelAdapter(Context context, ArrayList<Float> datas,
                            WheelView wheelView) {
            this.context = context;
            this.datas = datas;
            this.wheelView = wheelView;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.window_item, null);
            TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
            tv_text.setText("");
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.window_item, null);
            TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
            // Trims a whole-number label: 50.0f becomes "50.0", ends with ".0" and shows as "50".
            // A value like 20.5f shows as "20.5".
            if (("" + datas.get(position)).endsWith(".0")) {
                tv_text.setText(("" + datas.get(position)).replace(".0", ""));
            } else {
                tv_text.setText("" + datas.get(position));
            }
            // The accent colour marks the row at the wheel's current item and the rest are gray,
            // which is why the scroll listener forces a redraw.
            if (position == wheelView.getCurrentItem()) {
                tv_text.setTextColor(Color.parseColor("#4cb9c1"));
            } else {
                tv_text.setTextColor(Color.parseColor("#AAAAAA"));

            }
            return view;
        }
    }
}
