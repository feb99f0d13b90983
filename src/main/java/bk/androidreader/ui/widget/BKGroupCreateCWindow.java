/*
 * Shows a full-screen popup with two linked picker wheels: the first picks an entry and the second
 * picks one of that entry's sub-items. The constructor stores the data and callback and builds the
 * views through initView. show slides the panel in and places the popup, and dismiss animates it
 * out before closing it. Turning the first wheel swaps the second wheel's adapter to that entry's
 * sub-list, and change listeners keep both positions in oneIndex and twoIndex. The confirm button
 * hands both positions to the WheelCallBack and closes the popup.
 */
package bk.androidreader.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKAllGroup;
import bk.androidreader.ui.widget.wheel.OnWheelChangedListener;
import bk.androidreader.ui.widget.wheel.OnWheelScrollListener;
import bk.androidreader.ui.widget.wheel.WheelView;
import bk.androidreader.ui.widget.wheel.adapter.BaseWheelViewAdapter;

import com.bk.sdk.common.utils.DensityUtils;

import java.util.List;

public class BKGroupCreateCWindow {
    /**
     * Built once in initView and reused by show and dismiss; it is sized to the whole screen,
     * overlay included.
     */
    private PopupWindow popupWindow;
    /**
     * Full-size overlay behind the picker panel; it fades in and out separately from the panel.
     */
    private ImageView iv;
    /**
     * Inflated picker panel holding both wheels and the buttons; this is the part that slides in
     * from the bottom.
     */
    private View view;
    /**
     * 滚轮View
     **/
    private WheelView wheelView;
    /**
     * 第二级滚轮View
     */
    private WheelView wheelTwoView;
    /***
     * 取消按钮
     **/
    private ImageButton cancel;
    /***
     * 确定按钮
     **/
    private ImageButton sure;
    private Button titleBtn;
    /**
     * Anchor view handed to showAtLocation when the popup is shown.
     */
    private View parent;

    private Context context;
    /**
     * 弹出框标题
     **/
    private String title;

    /**
     * 第一级数据源
     */
    private List<DataResources> list;
    /**
     * 第二级适配器
     */
    private WheelTwoAdapter twoAdapter;

    /***
     * 返回的角标
     **/
    private int oneIndex;
    /**
     * 第二级返回的角标
     */
    private int twoIndex;
    /**
     * The list must hold at least one entry, because initView reads its first element to fill the
     * second wheel. The callback may be null, in which case the confirm button does nothing.
     */
    public BKGroupCreateCWindow(Context context,View p, List<DataResources> list, String title,WheelCallBack cb) {
        this.context = context;
        this.parent = p;
        this.title = title;

        this.list = list;
        this.cb = cb;

        initView();
    }

    /**请求执行的接口**/
    private WheelCallBack cb;

    private void initView() {
        //记录索引
        oneIndex = 0;
        // Only the change listeners update these, so confirming without moving either wheel
        // reports (0, 0).
        twoIndex = 0;

        // The root layout fills the popup; the overlay is added first so it draws underneath the
        // panel added later.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);

        iv = new ImageView(context);
        iv.setBackgroundColor(Color.parseColor("#b4000000"));
        RelativeLayout.LayoutParams ivrlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.addView(iv, ivrlp);

        LayoutInflater lit = LayoutInflater.from(context);
        // Inflated with no parent, so the RelativeLayout params below decide its size and
        // position.
        view = lit.inflate(R.layout.window_group_class, null);

        //初始化滚轮
        wheelView = (WheelView) view.findViewById(R.id.wheel_page);
        //初始化第二级滚轮
        wheelTwoView = (WheelView) view.findViewById(R.id.wheel_two);
        //取消按钮
        cancel = (ImageButton) view.findViewById(R.id.btn_cancel);
        //确定按钮
        sure = (ImageButton) view.findViewById(R.id.btn_sure);
        //标题按钮
        titleBtn = (Button) view.findViewById(R.id.btn_title);

        //设置标题
        titleBtn.setText(title);

        wheelView.setCyclic(false);
        wheelView.setWheelBackgroundColor(Color.WHITE);
        wheelView.setCenterDrawable(R.drawable.ios7_wheel_val);
        wheelView.setTopShadowDrawable(new int[]{0x0,0x0,0x0});
        wheelView.setBottomShadowDrawable(new int[]{0,0,0});
        wheelView.setVisibleItems(5);
        //第二级滚轮配置
        wheelTwoView.setCyclic(false);
        wheelTwoView.setWheelBackgroundColor(Color.WHITE);
        wheelTwoView.setCenterDrawable(R.drawable.ios7_wheel_val);
        wheelTwoView.setTopShadowDrawable(new int[]{0x0,0x0,0x0});
        wheelTwoView.setBottomShadowDrawable(new int[]{0,0,0});
        wheelTwoView.setVisibleItems(5);

        WheelAdapter adapter = new WheelAdapter();
        wheelView.setViewAdapter(adapter);

        //第二级表格适配器
        if(list.get(0).getDr().size()>0){
            twoAdapter = new WheelTwoAdapter(list.get(0).getDr());
            wheelTwoView.setViewAdapter(twoAdapter);
        }

        // The panel spans the screen width and is pinned to the bottom, leaving the overlay
        // visible above it.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(DensityUtils.getScreenW(context), RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.addView(view, rlp);
        relativeLayout.setFocusable(true);
        relativeLayout.setFocusableInTouchMode(true);

        popupWindow = new PopupWindow(relativeLayout, DensityUtils.getScreenW(context), DensityUtils.getScreenH(context));
        // The popup and root layout must both be focusable for the root's key listener to receive
        // the back key.
        popupWindow.setFocusable(true);

        relativeLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                    }
                }
                // Returning false leaves the event unconsumed even after dismiss has started.
                return false;
            }
        });
        // Redraws the rows when scrolling starts and stops, so getView recolors them against the
        // new current item.
        wheelView.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingFinished(WheelView wheel) {
                wheelView.invalidateWheel(false);
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {
                wheelView.invalidateWheel(false);
            }
        });
        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int oldValue, int newValue) {
                //修改第二级适配器
                oneIndex = newValue;
                // Each change rebuilds the second-level adapter from the newly selected entry and
                // sends the second wheel back to its first row. For example, moving to position 2
                // shows list.get(2).getDr().
                twoAdapter= new WheelTwoAdapter(list.get(newValue).getDr());
                wheelTwoView.setViewAdapter(twoAdapter);
                wheelTwoView.setCurrentItem(0);
            }
        });
        wheelTwoView.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingFinished(WheelView wheel) {
                wheelTwoView.invalidateWheel(false);
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {
                wheelTwoView.invalidateWheel(false);
            }
        });
        wheelTwoView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int oldValue, int newValue) {
                //记录第二级索引
                twoIndex = newValue;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports and closes only when a callback exists. If the first wheel sits
                // on position 1 and the second on 3, choose receives (1, 3).
                if(null != cb){
                    cb.choose(oneIndex,twoIndex);

					dismiss();
                }
            }
        });
    }

    /**
     * Fades the overlay and slides the panel out, then closes the popup when the slide ends.
     * Fill-after keeps both views in their end state so they do not jump back before the window
     * goes away.
     */
    protected void dismiss() {

        try {
            Animation fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
            Animation slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_bottom);
            fadeOut.setFillAfter(true);
            slideOut.setFillAfter(true);
            slideOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posting defers the real dismissal until after the animation callback has
                    // returned. The no-argument Handler binds to the calling thread's looper,
                    // which is the UI thread when this runs from view listeners.
                    new Handler().post(new Runnable() {
                        public void run() {
                            popupWindow.dismiss();
                        }
                    });

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            iv.startAnimation(fadeOut);
            view.startAnimation(slideOut);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    /**
     * Selects the first-level item by its 1-based position.
     */
    public void setCurrentItem(int index) {
        // For example, index 3 selects position 2; values above list.size() are ignored.
        if(null != wheelView && index<=list.size())
            wheelView.setCurrentItem(index - 1);
    }

    /**
     * Starts the fade-in and slide-in animations, then shows the popup centered over the parent's
     * window. Any exception is printed rather than thrown.
     */
    public void show() {

        try {
            Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
            Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
            fadeIn.setFillAfter(true);
            slideIn.setFillAfter(true);
            iv.startAnimation(fadeIn);
            view.startAnimation(slideIn);

            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Labels the first wheel with each entry's getValue text. The row at the wheel's current item
     * gets the highlight color and every other row is gray, which is why the scrolling listeners
     * redraw the wheel.
     */
    class WheelAdapter extends BaseWheelViewAdapter {

        @Override
        public Object getItem(int index) {
            return null;
        }

        @Override
        public long getItemId(int id) {
            return 0;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {

            // A fresh row is inflated on every call; convertView is not reused.
            View itemView = LayoutInflater.from(context).inflate(R.layout.window_item, null);
            TextView tv = (TextView) itemView.findViewById(R.id.tv_text);
            tv.setText(list.get(index).getValue());
            if (index == wheelView.getCurrentItem()) {
                tv.setTextColor(context.getResources().getColor(R.color.inc_style));
            } else {
                tv.setTextColor(Color.parseColor("#AAAAAA"));
            }
            return itemView;

        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.window_item, null);
            TextView tv = (TextView) itemView.findViewById(R.id.tv_text);
            tv.setText("");
            return itemView;
        }
    }

    /**
     * 第二级列表适配器
     */
    class WheelTwoAdapter extends BaseWheelViewAdapter {
        //数据源
        private List<BKAllGroup.Data.Lists.Secondlist> listTwo;

        /**
         * Holds the given list directly; getCount and getView read it on every call, so it must be
         * non-null.
         */
        public WheelTwoAdapter(List<BKAllGroup.Data.Lists.Secondlist> listTwo) {
            this.listTwo = listTwo;
        }

        @Override
        public Object getItem(int index) {
            return null;
        }

        @Override
        public long getItemId(int id) {
            return 0;
        }

        @Override
        public int getCount() {
            return listTwo.size();
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.window_item, null);
            TextView tv = (TextView) itemView.findViewById(R.id.tv_text);
            tv.setText(listTwo.get(index).getName());
            // Highlights against the second wheel's current item, the same way the first-level
            // adapter does.
            if (index == wheelTwoView.getCurrentItem()) {
                tv.setTextColor(context.getResources().getColor(R.color.inc_style));
            } else {
                tv.setTextColor(Color.parseColor("#AAAAAA"));
            }
            return itemView;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.window_item, null);
            TextView tv = (TextView) itemView.findViewById(R.id.tv_text);
            tv.setText("");
            return itemView;
        }
    }


    /**
     * 数据第一集源接口
     */
    public interface DataResources{
        public String getKey();
        /**
         * Text shown for this entry on the first wheel.
         */
        public String getValue();

        /**
         * Sub-items for the second wheel: when this entry is selected, this list becomes the
         * second adapter's data and each item's getName is shown.
         */
        public List<BKAllGroup.Data.Lists.Secondlist> getDr();
    }
    /**
     * 滚轮执行回调
     */
    public interface WheelCallBack{
        /**
         * Both arguments are zero-based wheel positions: oneIndex into the first-level list and
         * twoIndex into the selected entry's sub-list.
         */
        public void choose(int oneIndex,int twoIndex);
    }
}
