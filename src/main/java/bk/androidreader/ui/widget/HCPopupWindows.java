/*
 * Bottom-sheet PopupWindow that builds one button per entry of an ordered tag-to-label map, with
 * divider lines between the buttons and a cancel button. Items come from a constructor or
 * setItemName, and optional per-item pixel text sizes from setItemTextSize. Both must be set
 * before showViewUI, which inflates the content and shows it. Tapping an item passes the button
 * and its tag (the map key) to the OnClickListenerCallBack and starts the closing animation. The
 * real dismiss() runs only after the panel's slide-out animation ends.
 */
package bk.androidreader.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import bk.androidreader.R;
import bk.androidreader.domain.utils.TextSizeHelper;

import com.bk.sdk.common.utils.DensityUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 自定义PopupWindows 底部弹出Dialogue
 */
public class HCPopupWindows extends PopupWindow {
	
	private Context mContext;
	private LinearLayout items_popup;
	private LinearLayout ll_popup;
	private Button cancelBtn ;
	/**
	 * Holds the map size taken in setItemName, and is used to leave out the divider after the last
	 * button.
	 */
	private int itemNum = 0;
	private View view;
    private View parent;
    private LinkedHashMap<String,String> items =null;
    private List<Float> itemsTextSize;
    
    /**
     * Shared by every item button. Without a registered callback, tapping an item neither reports
     * anything nor closes the window.
     */
    private View.OnClickListener clickListener =new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(onCallBackListener!=null){
				onCallBackListener.setOnClickListener(v,(String)v.getTag());
				_dismiss();
			}
		}
	};
	private OnClickListenerCallBack onCallBackListener;
    
	/**
	 * Fills in three placeholder entries when no items are given.
	 */
	public HCPopupWindows(Context context,View parent){
		LinkedHashMap<String,String> items = new LinkedHashMap<String,String>();
		items.put("item1", "选项items1");
		items.put("item2", "选项items2");
		items.put("item3", "选项items3");
		this.mContext = context;
		this.parent = parent;
		this.setItemName(items);
	}
	/**
	 * 自定义构造函数
	 */
    public HCPopupWindows(Context mContext,View parent,LinkedHashMap<String,String> items) {  
        this.mContext = mContext;
        this.parent = parent;
        this.setItemName(items);
    }  
    /**
     * 关闭时的缓动动画
     */
    private void _dismiss() {
    	try{
    		Animation alpa = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
    		Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_from_bottom);
    		alpa.setFillAfter(true);
    		anim.setFillAfter(true);
    		anim.setAnimationListener(new AnimationListener() {

    			@Override
    			public void onAnimationStart(Animation arg0) {}

    			@Override
    			public void onAnimationRepeat(Animation arg0) {}

    			@Override
    			public void onAnimationEnd(Animation arg0) {
    				// The PopupWindow's dismiss is posted so it runs after the animation callback
    				// has returned.
    				Handler handler= new Handler();
    				handler.post(new Runnable() {
    					@Override
    					public void run() {
    						dismiss();
    					}
    				});
    			}
    		});
    		view.startAnimation(alpa);
    		ll_popup.startAnimation(anim);
    	}catch(Exception e){
    		e.printStackTrace();
    	}

   }

    /**
     * 创建每一个Button 相应的
     */
	@SuppressLint("NewApi")
	private Button getButton(String name,String tag, float size) {
		Button btn = new Button(mContext);
		btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		btn.setText(name);
		btn.setTextColor(mContext.getResources().getColor(R.color.inc_tv_color_1));
		btn.setBackground(mContext.getResources().getDrawable(R.drawable.top_switch_bg));
		int pad =(int) mContext.getResources().getDimension(R.dimen.inc_span);
		btn.setPadding(pad, pad, pad, pad);
		// A size of 0 means no size was given, so the default dimension from TextSizeHelper is
		// used. Sizes are in pixels.
		if(0!=size){
			btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}else{
			btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeHelper.getSize(R.dimen.x30));
		}
		btn.setOnClickListener(clickListener);
		// The tag is the map key, which clickListener reads back and passes to the callback.
		btn.setTag(tag);
		return btn;
	}
	/**
	 *每一个弹出窗口之间的分割线
	 */
	@SuppressLint("NewApi")
	private View getSpanView() {
		View v = new View(mContext);
		// Full-width divider line, 1dp converted to pixels.
		v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtils.dip2px(mContext, 1)));
		v.setBackground(mContext.getResources().getDrawable(R.color.inc_gray_color_3));
		return v;
	}
	/**
	 * 设置弹出框中的item的名称
	 * @param items
	 *   String:tag
	 *   String:具体名称
	 */
	public void setItemName(LinkedHashMap<String,String> items){
		// itemNum is fixed at this call, so it reflects the map's size at the moment it is set.
		this.itemNum = items.size();
		this.items = items;
	}
	/**
	 * Sizes are matched to items by position. When the list is non-empty it needs at least one
	 * entry per item, or get(i) throws. For example, [40f, 0f] for two items gives 40px, then the
	 * default.
	 */
	public void setItemTextSize(List<Float> sizes){
		this.itemsTextSize = sizes;
	}
	/**
	 * 这是每一个Item返回的onclick
	 *
	 */
	public interface OnClickListenerCallBack{
		public void setOnClickListener(View view,String tag);
	}
	
	public void setOnClickListenerCallBack(OnClickListenerCallBack call){
		onCallBackListener = call;
	}

	/**
	 * Inflates a new content view on every call and adds one button per map entry in insertion
	 * order.
	 */
	public void showViewUI(){
	    view = View.inflate(mContext, R.layout.hc_item_popupwindows, null);
	    Animation alpa = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
	    view.startAnimation(alpa);
		cancelBtn = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		items_popup = (LinearLayout) view.findViewById(R.id.items_popup);
		Iterator<Entry<String, String>> iterator = items.entrySet().iterator();
		int i =0;
		while(iterator.hasNext()){
			Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
			if(itemsTextSize!=null&&itemsTextSize.size()>0){
			    items_popup.addView(getButton(entry.getValue(),entry.getKey(),itemsTextSize.get(i)));
			}else {
			    items_popup.addView(getButton(entry.getValue(),entry.getKey(),0f));
			}
		    // A divider follows every button except the last.
		    if(i!=itemNum-1){
		    	items_popup.addView(getSpanView());
		    }
		    i++;
		}
		Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_bottom);
		ll_popup.startAnimation(anim);
		// The window fills the screen. The background drawable is set together with focusable and
		// outside-touchable so PopupWindow lets back presses and outside touches close it.
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(view);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();
		// Cancel reports its own tag from the layout, which may be null, and it closes whether or
		// not a callback is set.
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(onCallBackListener!=null){
					onCallBackListener.setOnClickListener(v, (String) v.getTag());
				}
				_dismiss();
			}
		});
		
	}

}
