/*
 * Shows a full-screen popup with a dimmed backdrop and a bottom panel that holds two non-cyclic
 * wheels. The second wheel's contents depend on the first: whenever the first wheel's selection
 * changes, a new adapter is built from that entry's sub-list via getDr(). The change listeners
 * keep oneIndex and twoIndex in step with the wheel positions, and the confirm button hands both
 * to the WheelCallBack before closing. Showing and closing both animate the backdrop (fade) and
 * the panel (slide). On close, the PopupWindow itself is dismissed only after the slide-out
 * animation ends.
 */
package bk.androidreader.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.ui.widget.wheel.OnWheelChangedListener;
import bk.androidreader.ui.widget.wheel.OnWheelScrollListener;
import bk.androidreader.ui.widget.wheel.WheelView;
import bk.androidreader.ui.widget.wheel.adapter.BaseWheelViewAdapter;

import com.bk.sdk.common.utils.DensityUtils;

import java.util.List;

/**
 * 两级联动的滚轮选择弹窗，第二个滚轮的内容随第一个滚轮的选中项变化
 */
public class HCChooseWindowTwo {
	private Context context;
	private PopupWindow popupWindow;
	private ImageView iv;
	private View view;
	private WheelView wheelView;
	private WheelView wheelTwoView;
	private Button titleBtn;
	private View parent;
	private ImageButton cancel;
	private ImageButton sure;
	private List<DataResources> list;
	/**
	 * Zero-based positions of the two wheels, reported as they are to WheelCallBack.choose.
	 */
	private int oneIndex;
	private int twoIndex;
	private String title;
	private WheelTwoAdapter twoAdapter;
	
	public HCChooseWindowTwo(Context context,View parent,List<DataResources> list,String title ,WheelCallBack cb) {
		this.context = context;
		this.parent = parent;
		this.title = title;
		this.list = list;
		callBack = cb;
		
		initView();
	}
	
	/**
	 * Called once from the constructor, so show() can be used right after construction. The list
	 * must be non-empty, because list.get(0) below throws on an empty list.
	 */
	private void initView(){
		oneIndex = 0;
		twoIndex = 0;
		RelativeLayout layout = new RelativeLayout(context);
		layout.setBackgroundColor(Color.TRANSPARENT);
		iv = new ImageView(context);
		// A translucent black image fills the whole layout and acts as the dimmed backdrop that
		// fades in and out.
		iv.setBackgroundColor(Color.parseColor("#b4000000"));
		LayoutParams param2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.addView(iv, param2);
		
		view  = LayoutInflater.from(context).inflate(R.layout.window_group_class, null);
		wheelView = (WheelView) view.findViewById(R.id.wheel_page);
		wheelTwoView = (WheelView) view.findViewById(R.id.wheel_two);
		cancel = (ImageButton) view.findViewById(R.id.btn_cancel);
		sure = (ImageButton) view.findViewById(R.id.btn_sure);
		titleBtn = (Button) view.findViewById(R.id.btn_title);
		titleBtn.setText(title);
		//设置wheelOne
		wheelView.setCyclic(false);
		wheelView.setWheelBackgroundColor(Color.WHITE);
		wheelView.setCenterDrawable(R.drawable.ios7_wheel_val);
		wheelView.setTopShadowDrawable(new int[]{0,0,0});
		wheelView.setBottomShadowDrawable(new int[]{0,0,0});
		wheelView.setVisibleItems(5);
		wheelView.setViewAdapter(new WheelAdapter());
		
		//设置wheelTwo
		wheelTwoView.setCyclic(false);
		wheelTwoView.setWheelBackgroundColor(Color.WHITE);
		wheelTwoView.setCenterDrawable(R.drawable.ios7_wheel_val);
		wheelTwoView.setTopShadowDrawable(new int[]{0,0,0});
		wheelTwoView.setBottomShadowDrawable(new int[]{0,0,0});
		wheelTwoView.setVisibleItems(5);
		// If the first entry has no children, the second wheel gets no adapter until the first
		// wheel changes. A null getDr() result would throw here.
		if(list.get(0).getDr().size()>0){
			twoAdapter= new WheelTwoAdapter(list.get(0).getDr());
			wheelTwoView.setViewAdapter(twoAdapter);
		}
		
		// The panel spans the screen width and is pinned to the bottom, with the backdrop filling
		// the rest.
		param2 = new LayoutParams(DensityUtils.getScreenW(context),LayoutParams.WRAP_CONTENT);
		param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		layout.addView(view,param2);
		// The layout needs focus to receive key events, or the back-key listener below would never
		// fire.
		layout.setFocusable(true);
		layout.setFocusableInTouchMode(true);
		// The popup is sized to the full screen so the backdrop covers everything behind the
		// panel.
		popupWindow = new PopupWindow(layout,DensityUtils.getScreenW(context),DensityUtils.getScreenH(context));
		popupWindow.setFocusable(true);
		layout.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The back key starts the animated close. Returning false leaves the event
				// unconsumed.
				if(event.getAction()==KeyEvent.ACTION_DOWN&&keyCode==KeyEvent.KEYCODE_BACK){
					dismiss();
				}
				return false;
			}
		});
		wheelView.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
				// Refreshes the wheel while scrolling starts and stops, because getView picks each
				// row's text colour from the current item.
				wheelView.invalidateWheel(false);
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				wheelView.invalidateWheel(false);
			}
		});
		wheelView.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Replaces the second wheel's adapter with the newly selected entry's children and
				// moves that wheel back to its first row. For example, choosing position 2 shows
				// list.get(2).getDr().
				oneIndex = newValue;
				twoAdapter = new WheelTwoAdapter(list.get(newValue).getDr());
				wheelTwoView.setViewAdapter(twoAdapter);
				wheelTwoView.setCurrentItem(0);
			}
		});
		
		wheelTwoView.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
				wheelTwoView.invalidateWheel(false);
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				wheelTwoView.invalidateWheel(false);
			}
		});
		wheelTwoView.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				twoIndex = newValue;
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		sure.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no callback set, confirm does nothing at all, and the window stays open.
				if(callBack!=null){
					callBack.choose(oneIndex, twoIndex);
					dismiss();
				}
			}
		});
		
	}
	private WheelCallBack callBack;
	/**
	 * Receives the zero-based selected positions of both wheels.
	 */
	public static interface WheelCallBack{
		public void choose(int oneIndex, int twoIndex);
	}
	/**
	 * Fill-after keeps the faded and slid-out end state so the panel does not snap back before the
	 * window closes. The PopupWindow is dismissed in a Runnable posted from onAnimationEnd, not
	 * inside the callback itself. Any exception thrown during this is only printed.
	 */
	protected void dismiss() {
		try{
			 Animation alpa = AnimationUtils.loadAnimation(context, R.anim.fade_out);
			    Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_bottom);
			    alpa.setFillAfter(true);
			    anim.setFillAfter(true);
			    anim.setAnimationListener(new AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						Handler handler= new Handler();
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								popupWindow.dismiss();
							}
						});
					}
				});
			    iv.startAnimation(alpa);
		    	view.startAnimation(anim);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * The index is one-based: setCurrentItem(3) selects wheel position 2. The check allows index
	 * == list.size(), which selects the last entry.
	 */
	public void setCurrentItem(int index){
		if(wheelView!=null&&index<=list.size())
		wheelView.setCurrentItem(index-1);
	}

	/**
	 * The entry animations start on the backdrop and panel before the full-screen window is shown
	 * at the centre of parent.
	 */
	public void show() {
		try{
			Animation alpa = AnimationUtils.loadAnimation(context, R.anim.fade_in);
		    Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
			alpa.setFillAfter(true);
		    anim.setFillAfter(true);
		    iv.startAnimation(alpa);
		    view.startAnimation(anim);
	        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Supplies the first wheel's rows from list, showing each entry's getValue().
	 */
	class WheelAdapter extends BaseWheelViewAdapter{

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			// A new row is inflated on every call, and the convertView argument is not reused.
			View v = LayoutInflater.from(context).inflate(R.layout.window_item, null);
			TextView textView = (TextView) v.findViewById(R.id.tv_text);
			textView.setText(list.get(arg0).getValue());
			// The row at the wheel's current item uses the colour resource, and every other row
			// uses light gray.
			if(arg0==wheelView.getCurrentItem()){
				textView.setTextColor(context.getResources().getColor(R.color.inc_black_color_5));
			}else{
				textView.setTextColor(Color.parseColor("#AAAAAA"));
			}
			return v;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getEmptyItem(View arg0, ViewGroup arg1) {
			View v = LayoutInflater.from(context).inflate(R.layout.window_item, null);
			TextView textView = (TextView) v.findViewById(R.id.tv_text);
			textView.setText("");
			return v;
		}
		
	}
	
	/**
	 * Supplies the second wheel's rows from a single entry's getDr() list, colouring them against
	 * wheelTwoView's current item.
	 */
	class WheelTwoAdapter extends BaseWheelViewAdapter{
		
		private List<DataResources> listTwo;

		public WheelTwoAdapter(List<DataResources> list){
			listTwo = list;
		}
		
		@Override
		public int getCount() {
			return listTwo.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			View v = LayoutInflater.from(context).inflate(R.layout.window_item, null);
			TextView textView = (TextView) v.findViewById(R.id.tv_text);
			textView.setText(listTwo.get(arg0).getValue());
			if(arg0==wheelTwoView.getCurrentItem()){
				textView.setTextColor(context.getResources().getColor(R.color.inc_black_color_5));
			}else{
				textView.setTextColor(Color.parseColor("#AAAAAA"));
			}
			return v;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getEmptyItem(View arg0, ViewGroup arg1) {
			View v = LayoutInflater.from(context).inflate(R.layout.window_item, null);
			TextView textView = (TextView) v.findViewById(R.id.tv_text);
			textView.setText("");
			return v;
		}
		
	}
	
	
	/**
	 * Of these methods, only getValue (row text) and getDr (second-level entries) are read in this
	 * class.
	 */
	public static interface DataResources{
		public abstract String getKey();
	    public abstract String getValue();
	    public abstract String getValueText();
	    public abstract List<DataResources> getDr();
	}

}
