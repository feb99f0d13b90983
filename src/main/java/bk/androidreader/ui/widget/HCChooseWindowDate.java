/*
 * Shows a full-screen popup where the user picks a year, month and day on three wheels, then
 * passes the chosen values to a WheelCallBack. The constructor first builds the three lists of
 * key/label pairs, then builds the views and sets every wheel to today's date. Each wheel's change
 * listener stores its index in one of mNewValue1 to mNewValue3. The year and month listeners also
 * resize the day adapter, so February follows leap years. The confirm button reads the keys at
 * those three indices; show displays the popup and dismiss animates it out before closing it.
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
import bk.androidreader.ui.widget.wheel.OnWheelChangedListener;
import bk.androidreader.ui.widget.wheel.OnWheelScrollListener;
import bk.androidreader.ui.widget.wheel.WheelView;
import bk.androidreader.ui.widget.wheel.adapter.BaseWheelViewAdapter;

import com.bk.sdk.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Each instance builds its PopupWindow once in the constructor, so show needs no further setup.
 */
public class HCChooseWindowDate {
    /**
     * Inflated bottom panel holding the wheels and buttons; it slides in and out while iv fades.
     */
    private View view;
    private Button titleBtn;
    private ImageButton cancel;
    private ImageButton sure;

    private PopupWindow popupWindow;

    /**
     * Backdrop filling the whole popup behind the panel, animated separately from it.
     */
    private ImageView iv;
    private Context context;
    /**
     * Used only as the anchor passed to showAtLocation.
     */
    private View parent;
    private String title;

    private WheelView wheelView_one;
    private WheelView wheelView_two;
    private WheelView wheelView_three;

    private int visibleItems = 5;

    /**
     * Today's year, month and day as read in initDateByChoose, with the month 1-based (1 to 12);
     * they only seed the initial selection.
     */
    private int year;
    private int mouth;
    private int date;

    /**
     * First row of yearLists, so any year's index is year - YEAR_START.
     */
    private static final int YEAR_START = 1997;

    /**
     * Held in a field so the year and month listeners can resize the day wheel after it is
     * created.
     */
    private WheelAdapterDate wheelAdapterDate;

    /**
     * Each bean's key is what the callback receives, and its value is the label drawn on the
     * wheel.
     */
    private List<DataResources> yearLists = new ArrayList<DataResources>();
    private List<DataResources> mouthLists = new ArrayList<DataResources>();
    private List<DataResources> dateLists = new ArrayList<DataResources>();

    private WheelCallBack cb;

    /**
     * Current indices into yearLists, mouthLists and dateLists, updated by the wheels' change
     * listeners and read by the confirm button.
     */
    private int mNewValue1;
    private int mNewValue2;
    private int mNewValue3;

    public static interface DataResources {
        String getKey();

        String getValue();
    }

    /**
     * Receives keys, not labels: the year as its digits and the month and day zero-padded to two
     * characters.
     */
    public interface WheelCallBack {
        void choose(String year, String mouth, String date);
    }

    private class DateBeans implements DataResources {

        private String key;

        private String value;

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


    /**
     * initDateByChoose must run first, because initView derives the start indices from year, mouth
     * and date and WheelAdapterDate sizes itself from dateLists.
     */
    public HCChooseWindowDate(Context context, View parent, String title, WheelCallBack callBack) {
        this.context = context;
        this.parent = parent;
        this.title = title;
        this.cb = callBack;
        initDateByChoose();
        initView();
    }

    private void initDateByChoose() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so +1 gives 1 to 12; initView subtracts 1 again to get the
        // list index.
        mouth = calendar.get(Calendar.MONTH) + 1;
        date = calendar.get(Calendar.DATE);

        // Years run from YEAR_START through one past the current year, so the current year sits
        // second to last and the next year is the last row.
        int yearEnd = year + 1;
        int yearEndReserve = YEAR_START;

        while (yearEndReserve <= yearEnd) {
            DateBeans beans = new DateBeans();
            beans.setKey("" + yearEndReserve);
            beans.setValue(yearEndReserve + "年");
            yearLists.add(beans);
            yearEndReserve++;
        }

        int mouthEnd = 12;
        int mouthEndReserve = 1;

        while (mouthEndReserve <= mouthEnd) {
            DateBeans beans = new DateBeans();
            // Pads single digits so keys are always two characters: 9 becomes "09", while 10 stays
            // "10".
            beans.setKey((mouthEndReserve > 9 ? "" + mouthEndReserve : "0" + mouthEndReserve));
            beans.setValue(mouthEndReserve + "月");
            mouthLists.add(beans);
            mouthEndReserve++;
        }

        int dateEnd = 31;
        int dateEndReserve = 1;

        // Same bound as <= 31, so dateLists always holds 31 entries; shorter months only lower the
        // adapter's count.
        while (dateEndReserve < dateEnd + 1) {
            DateBeans beans = new DateBeans();
            beans.setKey((dateEndReserve > 9 ? dateEndReserve + "" : "0" + dateEndReserve));
            beans.setValue(dateEndReserve + "日");
            dateLists.add(beans);
            dateEndReserve++;
        }

    }


    private void initView() {
        // Converts today's values into list indices, for example month 3 becomes index 2 and day 1
        // becomes index 0.
        mNewValue1 = year - YEAR_START;
        mNewValue2 = mouth - 1;
        mNewValue3 = date - 1;

        // A transparent root the size of the popup lets iv cover the whole screen while the panel
        // sits at the bottom.
        RelativeLayout root = new RelativeLayout(context);
        root.setBackgroundColor(Color.TRANSPARENT);

        iv = new ImageView(context);
        iv.setBackgroundColor(Color.parseColor("#b4000000"));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        root.addView(iv, params);

        view = LayoutInflater.from(context).inflate(R.layout.window_selectpage_more, null);

        initWheelView();

        cancel = (ImageButton) view.findViewById(R.id.btn_cancel);
        sure = (ImageButton) view.findViewById(R.id.btn_sure);
        titleBtn = (Button) view.findViewById(R.id.btn_title);

        titleBtn.setText(title);

        // Panel is screen-wide and pinned to the root's bottom edge; its height follows its
        // content.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DensityUtils.getScreenW(context), RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root.addView(view, params2);

        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        // Root must be focusable, and the popup focusable too, for the root's key listener below
        // to receive the back key.
        popupWindow = new PopupWindow(root, DensityUtils.getScreenW(context), DensityUtils.getScreenH(context));
        // 激活键盘监听
        popupWindow.setFocusable(true);

        // 监听如果按下返回键则取消popwindow
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN starts one dismiss per press; returning false leaves the
                // event unconsumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return false;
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
                if (cb != null) {
                    // Reads the keys at the stored indices, then closes; with no callback set the
                    // press does nothing and the popup stays open.
                    cb.choose(yearLists.get(mNewValue1).getKey(), mouthLists.get(mNewValue2).getKey(), dateLists.get(mNewValue3).getKey());
                    dismiss();
                }
            }
        });
    }


    private void initWheelView() {

        wheelView_one = (WheelView) view.findViewById(R.id.wheel_page_one);
        wheelView_two = (WheelView) view.findViewById(R.id.wheel_page_two);
        wheelView_three = (WheelView) view.findViewById(R.id.wheel_page_three);

        //年份
        wheelView_one.setVisibility(View.VISIBLE);
        wheelView_one.setCyclic(false);
        wheelView_one.setWheelBackgroundColor(Color.WHITE);
        wheelView_one.setCenterDrawable(R.drawable.ios7_wheel_val);
        wheelView_one.setTopShadowDrawable(new int[]{0, 0, 0});
        wheelView_one.setBottomShadowDrawable(new int[]{0, 0, 0});

        wheelView_one.setVisibleItems(visibleItems);
        wheelView_one.setViewAdapter(new WheelAdapterYear());
        // The index is set before addChangingListener, so the listener, which uses
        // wheelAdapterDate, is not yet attached while that field is still null.
        wheelView_one.setCurrentItem(mNewValue1); // 设置当前时间

        wheelView_one.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
                // The adapters colour the row matching getCurrentItem differently, so redrawing at
                // scroll start and end moves the highlight to the new selection.
                wheelView_one.invalidateWheel(false);
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                wheelView_one.invalidateWheel(false);
            }
        });
        wheelView_one.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mNewValue1 = newValue;
                // Only February's length depends on the year, and index 1 is February; for example
                // moving from 2000 to 2001 with February chosen drops the day count from 29 to 28.
                if (mNewValue2 == 1) {
                    wheelAdapterDate.refresh(Integer.parseInt(yearLists.get(newValue).getKey()), mNewValue2 + 1);
                }
            }
        });

        //月份
        wheelView_two.setVisibility(View.VISIBLE);
        wheelView_two.setCyclic(false);
        wheelView_two.setWheelBackgroundColor(Color.WHITE);
        wheelView_two.setCenterDrawable(R.drawable.ios7_wheel_val);
        wheelView_two.setTopShadowDrawable(new int[]{0, 0, 0});
        wheelView_two.setBottomShadowDrawable(new int[]{0, 0, 0});

        wheelView_two.setVisibleItems(visibleItems);
        wheelView_two.setViewAdapter(new WheelAdapterMouth());
        wheelView_two.setCurrentItem(mNewValue2); // 设置当前时间
        wheelView_two.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
                wheelView_two.invalidateWheel(false);
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                wheelView_two.invalidateWheel(false);
            }
        });
        wheelView_two.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mNewValue2 = newValue;
                // For February the selected year decides 28 or 29 days; newValue + 1 turns the
                // index back into a 1-based month.
                if (newValue == 1) {
                    int key = Integer.parseInt(yearLists.get(mNewValue1).getKey());
                    wheelAdapterDate.refresh(key, newValue + 1);
                } else {
                    // The year argument is read only when the month is 2, so 0 serves here.
                    wheelAdapterDate.refresh(0, newValue + 1);
                }
            }
        });

        //日期
        wheelView_three.setVisibility(View.VISIBLE);
        wheelView_three.setCyclic(false);
        wheelView_three.setWheelBackgroundColor(Color.WHITE);
        wheelView_three.setCenterDrawable(R.drawable.ios7_wheel_val);
        wheelView_three.setTopShadowDrawable(new int[]{0, 0, 0});
        wheelView_three.setBottomShadowDrawable(new int[]{0, 0, 0});

        wheelView_three.setVisibleItems(visibleItems);
        wheelAdapterDate = new WheelAdapterDate();
        // Sizes the day wheel for today's month before it is attached, replacing the 31-day
        // default.
        wheelAdapterDate.refresh(year, mouth);
        wheelView_three.setViewAdapter(wheelAdapterDate);
        wheelView_three.setCurrentItem(mNewValue3); // 设置当前时间
        wheelView_three.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
                wheelView_three.invalidateWheel(false);
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                wheelView_three.invalidateWheel(false);
            }
        });
        wheelView_three.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mNewValue3 = newValue;
            }
        });

    }

    class WheelAdapterYear extends BaseWheelViewAdapter {

        @Override
        public int getCount() {
            return yearLists.size();
        }

        @Override
        public View getView(int index, View cachedView, ViewGroup parent) {
            View v = LayoutInflater.from(context).inflate(R.layout.window_item, null);
            TextView tx = (TextView) v.findViewById(R.id.tv_text);
            tx.setText(yearLists.get(index).getValue());

            // The selected row gets the dark colour and every other row the grey one.
            if (index == wheelView_one.getCurrentItem()) {
                tx.setTextColor(context.getResources().getColor(R.color.inc_black_color_5));
            } else {
                tx.setTextColor(Color.parseColor("#AAAAAA"));
            }

            return v;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            View v = LayoutInflater.from(context).inflate(R.layout.window_item, null);
            TextView tx = (TextView) v.findViewById(R.id.tv_text);
            tx.setText("");
            return v;
        }

        @Override
        public Object getItem(int index) {
            return null;
        }

        @Override
        public long getItemId(int index) {
            return 0;
        }

    }

    class WheelAdapterMouth extends BaseWheelViewAdapter {

        @Override
        public int getCount() {
            return mouthLists.size();
        }

        @Override
        public View getView(int index, View cachedView, ViewGroup parent) {
            View v = LayoutInflater.from(context).inflate(R.layout.window_item, null);
            TextView tx = (TextView) v.findViewById(R.id.tv_text);
            tx.setText(mouthLists.get(index).getValue());

            if (index == wheelView_two.getCurrentItem()) {
                tx.setTextColor(context.getResources().getColor(R.color.inc_black_color_5));
            } else {
                tx.setTextColor(Color.parseColor("#AAAAAA"));
            }

            return v;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            View v = LayoutInflater.from(context).inflate(R.layout.window_item, null);
            TextView tx = (TextView) v.findViewById(R.id.tv_text);
            tx.setText("");
            return v;
        }

        @Override
        public Object getItem(int index) {
            return null;
        }

        @Override
        public long getItemId(int index) {
            return 0;
        }

    }

    class WheelAdapterDate extends BaseWheelViewAdapter {

        /**
         * Number of day rows exposed to the wheel, 28 to 31, always at most dateLists.size().
         */
        private int size;

        /**
         * Starts at 31 days; initWheelView then sizes it to today's month.
         */
        public WheelAdapterDate() {
            size = dateLists.size();
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public View getView(int index, View cachedView, ViewGroup parent) {
            View v = LayoutInflater.from(context).inflate(R.layout.window_item, null);
            TextView tx = (TextView) v.findViewById(R.id.tv_text);
            tx.setText(dateLists.get(index).getValue());

            if (index == wheelView_three.getCurrentItem()) {
                tx.setTextColor(context.getResources().getColor(R.color.inc_black_color_5));
            } else {
                tx.setTextColor(Color.parseColor("#AAAAAA"));
            }

            return v;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            View v = LayoutInflater.from(context).inflate(R.layout.window_item, null);
            TextView tx = (TextView) v.findViewById(R.id.tv_text);
            tx.setText("");
            return v;
        }

        @Override
        public Object getItem(int index) {
            return null;
        }

        @Override
        public long getItemId(int index) {
            return 0;
        }

        /**
         * Only the visible count changes; dateLists always holds 1 to 31, so shrinking to 28
         * simply hides the tail. Changing the year while February is selected also calls this,
         * so the day count follows the year as well as the month.
         */
        public void refresh(int year, int mouth) {
            if (mouth == 2) {
                size = isRunYear(year) ? 29 : 28;
            } else {
                // 4, 6, 9 and 11 have 30 days, the rest 31
                if (mouth < 8 && mouth % 2 == 0) {
                    size = 30;
                } else if (mouth > 8 && mouth % 2 != 0) {
                    size = 30;
                } else {
                    size = dateLists.size();
                }
            }
            // Tells the wheel the count changed so it redraws with the new number of days.
            notifyDataChangedEvent();
        }
    }

    /**
     * Gregorian leap rule: 2000 is leap through the 400 test, 1900 is not because it divides by
     * 100, and other multiples of 4 are leap.
     */
    private static boolean isRunYear(int year) {
        return (year % 400 == 0) || ((year % 4 == 0) && ((year % 100) != 0));
    }

    /**
     * Fades the backdrop and slides the panel out, and closes the popup only when the slide ends,
     * so the animation stays visible.
     */
    protected void dismiss() {
        try {
            final Animation out = AnimationUtils.loadAnimation(context, R.anim.fade_out);
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_bottom);
            // Fill-after keeps both views at their end state instead of snapping back before the
            // popup closes.
            out.setFillAfter(true);
            anim.setFillAfter(true);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posting to the current thread's looper runs popupWindow.dismiss after the
                    // animation callback has returned.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    });
                }
            });
            iv.startAnimation(out);
            view.startAnimation(anim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {

        try {
            // Starts the fade and slide, then shows the screen-sized popup centred on the parent's
            // window; any exception is printed and the popup is not shown.
            Animation in = AnimationUtils.loadAnimation(context, R.anim.fade_in);
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
            in.setFillAfter(true);
            anim.setFillAfter(true);

            iv.startAnimation(in);
            view.startAnimation(anim);
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
