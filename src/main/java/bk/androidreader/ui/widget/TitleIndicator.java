/*
 * Builds a horizontally scrolling row of tab titles from a data list, using a Parser to turn each
 * item into its label. setData() stores the list and rebuilds one TextView per item. A click on a
 * title, or setCurrentItem(), restyles every title so the chosen one gets the selected color,
 * background, bold text and size. It then scrolls that title toward the center and reports the
 * position to the select listener. Style attributes are read once, when the view is built.
 */
package bk.androidreader.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bk.androidreader.R;

import java.util.List;

public class TitleIndicator<T> extends RelativeLayout {

    private Context mContext;

    private Parser<T> mParser;

    private LinearLayout ll_container;
    private HorizontalScrollView scroll_view;

    private List<T> mData;
    /**
     * Holds mData.size() from the time of setData; the loops expect it to match the number of
     * children in ll_container.
     */
    private int size;

    float textNormalSize;
    float textSelectedSize;

    /**
     * Read from flexibleColumn; when true, each title fills the row's height.
     */
    boolean is_match_parent;

    //  默认字体颜色
    int textNormalColor;
    //   选中字体颜色
    int textSelectedColor;
    int textNormalBgColor;
    int textSelectedBgColor;
    /**
     * Set only when the selected background attribute is not a color; when set, it is used instead
     * of textSelectedBgColor.
     */
    Drawable textSelectedBgDrawable;

    int offset = 0;

    /**
     * Holds half the scroll view's width, set in smoothScrollBy.
     */
    int scrollViewWidth = 0;

    public TitleIndicator(Context context) {
        this(context, null);
    }

    public TitleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.title_indicator, this);

        scroll_view = (HorizontalScrollView) findViewById(R.id.scroll_view);
        ll_container = (LinearLayout) findViewById(R.id.ll_container);

        // Without attrs (the one-argument constructor), the style fields keep Java defaults: sizes
        // of 0 and color 0, which is transparent.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleIndicator);
            // getDimension returns pixels, so the defaults are 30px and 34px.
            textNormalSize = typedArray.getDimension(R.styleable.TitleIndicator_ti_textNormalSize, 30);
            textSelectedSize = typedArray.getDimension(R.styleable.TitleIndicator_ti_textSelectedSize, 34);
            textNormalColor = typedArray.getColor(R.styleable.TitleIndicator_ti_textNormalColor, Color.parseColor("#000000"));
            textSelectedColor = typedArray.getColor(R.styleable.TitleIndicator_ti_textSelectedColor, Color.parseColor("#ff0000"));
            textNormalBgColor = typedArray.getColor(R.styleable.TitleIndicator_ti_textNormalBgColor, Color.parseColor("#55000000"));
            is_match_parent = typedArray.getBoolean(R.styleable.TitleIndicator_flexibleColumn, true);
            try {
                textSelectedBgColor = typedArray.getColor(R.styleable.TitleIndicator_ti_textSelectedBgColor, Color.parseColor("#ffffff"));
            } catch (Exception e) {
                // 属性不是颜色时按drawable读取
                textSelectedBgDrawable = typedArray.getDrawable(R.styleable.TitleIndicator_ti_textSelectedBgColor);
            }
            typedArray.recycle();
        }
    }

    private void onTitleClick(final int position) {
        onTitleClick(position, true);
    }

    /**
     * Restyles every title; if position matches no child, all titles stay normal but the listener
     * is still called. Before setData, size is 0 and only the listener runs.
     */
    private void onTitleClick(final int position, boolean isScroller) {
        for (int i = 0; i < size; i++) {
            TextView tv = (TextView) ll_container.getChildAt(i);
            TextPaint textPaint = tv.getPaint();
            if (i == position) {
                tv.setTextColor(textSelectedColor);
                if(textSelectedBgDrawable !=null){
                    tv.setBackground(textSelectedBgDrawable);
                }else {
                    tv.setBackgroundColor(textSelectedBgColor);
                }
                textPaint.setFakeBoldText(true);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSelectedSize);

                // post runs the scroll after pending layout, when the title's position and width
                // are set.
                if (position == 0) {
                    //第一个选中
                    post(() -> scroll_view.smoothScrollTo(0, 0));
                } else {
                    //点中后移动
                    post(() -> smoothScrollBy(scroll_view, tv));
                }
            } else {
                textPaint.setFakeBoldText(false);
                tv.setTextColor(textNormalColor);
                tv.setBackgroundColor(textNormalBgColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textNormalSize);
            }

            // The padding is set again because changing the background can change a view's
            // padding.
            int padding = getResources().getDimensionPixelOffset(R.dimen.x15);
            tv.setPadding(padding, 0, padding, 0);
        }
        if (mOnTitleSelectListener != null) {
            mOnTitleSelectListener.onSelect(position, isScroller);
        }
    }

    private void refreshUI() {
        // Old titles are cleared first, so empty or null data leaves the row empty.
        ll_container.removeAllViews();
        if (mData == null || size==0) {
            return;
        }

        for (int i = 0; i < size; i++) {
            final TextView finalTv = new TextView(mContext);
            // A null item gets an empty title without calling the parser; mParser must be set for
            // non-null items.
            if(mData.get(i)!=null) {
                finalTv.setText(mParser.getName(mData.get(i)));
            } else {
                finalTv.setText("");
            }
            LinearLayout.LayoutParams params;
            if (is_match_parent) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            } else {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            finalTv.setLayoutParams(params);
            finalTv.setGravity(Gravity.CENTER_VERTICAL);
            finalTv.setTextColor(textNormalColor);
            finalTv.setBackgroundColor(textNormalBgColor);
            finalTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textNormalSize);

            int padding = getResources().getDimensionPixelOffset(R.dimen.x15);
            finalTv.setPadding(padding, 0, padding, 0);

            // The index is stored as the tag and read back on click to give the position.
            finalTv.setTag(i);
            finalTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleClick((Integer) finalTv.getTag());
                }

            });
            ll_container.addView(finalTv);
        }
    }

    /**
     * 设置Title滚动的坐标
     */
    private void smoothScrollBy(HorizontalScrollView scrollView, TextView textView) {
        scrollViewWidth = scrollView.getWidth() / 2;
        //计算滑动的距离
        int distance = textView.getRight() - scrollViewWidth - textView.getWidth() / 2;
        scrollView.smoothScrollTo(distance, 0);
    }

    /**
     * 设置当前item
     */
    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    /**
     * Any exception while restyling is printed and swallowed, and the listener is then not called;
     * isScroller is only passed on to the listener.
     */
    public void setCurrentItem(final int position, boolean isScroller) {
        try {
            onTitleClick(position, isScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 回调函数 当选中时回调(position,isScroller)
     *
     */
    public interface OnTitleSelectListener {
        public void onSelect(int position, boolean isScroller);
    }

    /*
     * 设置当前界面数据
     *
     * @param mData 显示数据
     */
    public void setData(List<T> mData, Parser<T> parser) {
        this.mData = mData;
        this.mParser = parser;

        if (mData != null){
            this.size = mData.size();
        }else {
            this.size = 0;
        }
        refreshUI();
    }

    /*
     * 添加点击选中事件
     */
    private OnTitleSelectListener mOnTitleSelectListener;

    public void setOnTitleSelectListener(OnTitleSelectListener listener) {
        this.mOnTitleSelectListener = listener;
    }

    public interface Parser<T> {
        String getName(T t);
    }


}
