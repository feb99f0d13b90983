/*
 * Builds a full-screen popup with a dimmed backdrop and a bottom panel holding up to three wheel
 * pickers, each fed by one list of WheelDataResources, and reports the chosen positions through a
 * WheelCallBack. Either constructor decides which wheels to show, then initView builds the layout
 * and calls initWheelView, which gives each shown wheel its own adapter and listeners. The wheel
 * listeners keep three shared position fields current, and with relevance on, moving one wheel
 * pulls the others between position 0 and at least 1. show slides the panel in; the confirm button
 * passes the three 0-based positions to the callback, and dismiss slides the panel out before
 * closing the popup.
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
import java.util.List;

/**
 *  Popup window with up to three wheel selectors
 * */
public class HCChooseWindowMore
{
	private Context context;
	private View parent;
	private WheelView wheelView_one,wheelView_two,wheelView_three;
	private ImageButton cancel,sure;
	private Button titleBtn;
	private String title;
	private WheelCallBack cb;
	private List<List<WheelDataResources>> lists;
	private WheelAdapterOne wheelAdapterOne;
	private WheelAdapterTwo wheelAdapterTwo;
	private WheelAdapterThree wheelAdapterThree;
	/**
	 * Latest 0-based position of each wheel, written by the wheels' change listeners and by the
	 * relevance rules, and reset to 0 in initView. A wheel that is not shown keeps 0, so the
	 * callback still receives three values.
	 */
	private int mNewValue1, mNewValue2, mNewValue3;
	/**
	 * Read only while initWheelView configures the wheels, which happens inside the constructor,
	 * so later changes must go through setVisibleItems.
	 */
	private int visibleItems = 5;
	
	private ImageView iv;
	private View view;
	private PopupWindow popupWindow;
	
	/**
	 * Decide which wheels are set up; initWheelView also checks that lists has an entry at each
	 * wheel's index.
	 */
	private boolean isShowOne = true,isShowTwo = true,isShowThree = true;
	
	//若为true，则三个选择项为钢联
	private boolean isRelevance = false; 
	
	/**
	 * Shows as many wheels as lists has entries: one entry hides wheels two and three, two entries
	 * hide wheel three. Any other size leaves all three flags on, and initWheelView then
	 * configures only wheels whose index exists in lists, so an empty outer list sets up none and
	 * a list of four uses only the first three.
	 */
	public HCChooseWindowMore(final Context context, View v, final List<List<WheelDataResources>> lists, String title, final WheelCallBack cb)
	{
		this.context  = context;
		this.parent = v;
		this.title = title;
		this.cb = cb;
		this.lists = lists;
		switch (lists.size())
		{
			case 1:
				isShowTwo = false;
				isShowThree = false;
				break;
			case 2:
				isShowThree = false;
				break;
		}
		initView();
	}

	// null lists are skipped; only the given ones are shown
	public HCChooseWindowMore(Context context, View v, List<WheelDataResources> one, List<WheelDataResources> two, List<WheelDataResources> three,
	        String title, WheelCallBack cb)
	{
		this.context = context;
		this.parent = v;
		this.title = title;
		this.cb = cb;
		this.lists = new ArrayList<List<WheelDataResources>>();
		// Each list keeps its own position, so a null list leaves its wheel hidden and the others
		// stay on their own wheels.
		isShowOne = false;
		isShowTwo = false;
		isShowThree = false;
		// lists always ends up with exactly three entries, some possibly null, so the size checks
		// in initWheelView and the setters pass and the isShow flags alone decide.
		this.lists.add(one);
		if (one != null)
		{
			isShowOne = true;
		}
		this.lists.add(two);
		if (two != null)
		{
			isShowTwo = true;
		}
		this.lists.add(three);
		if (three != null)
		{
			isShowThree = true;
		}
		initView();
	}

	private void initView()
	{
		// Starting every position at 0 means confirming without any wheel change reports 0, 0, 0.
		mNewValue1 = 0;
		mNewValue2 = 0;
		mNewValue3 = 0;
		RelativeLayout r = new RelativeLayout(context);
		r.setBackgroundColor(Color.TRANSPARENT);

		// Full-screen dim layer behind the panel; show and dismiss animate it separately from the
		// panel.
		iv = new ImageView(context);
		iv.setBackgroundColor(Color.parseColor("#b4000000"));
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		r.addView(iv, layoutParams2);

		view =LayoutInflater.from(context).inflate(R.layout.window_selectpage_more, null);
		initWheelView();

		cancel = (ImageButton) view.findViewById(R.id.btn_cancel);
		sure = (ImageButton) view.findViewById(R.id.btn_sure);
		titleBtn = (Button) view.findViewById(R.id.btn_title);
		titleBtn.setText(title);
		// The panel spans the screen width and is pinned to the bottom of the full-screen root
		// layout.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.getScreenW(context), RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		r.addView(view, layoutParams);

		// The root must be focusable in touch mode, and the popup focusable, for the root to
		// receive the key events that the back-key listener below handles.
		r.setFocusable(true);    
		r.setFocusableInTouchMode(true);  
		// Sizing the popup to the whole screen lets the dim layer cover everything behind the
		// panel.
		popupWindow = new PopupWindow(r, DensityUtils.getScreenW(context), DensityUtils.getScreenH(context));
		popupWindow.setFocusable(true);
		r.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
				// Acting only on ACTION_DOWN means one back press triggers a single dismiss rather
				// than one on down and one on up; returning false leaves the event unconsumed.
				if (arg2.getAction() == KeyEvent.ACTION_DOWN) {

					if (arg1 == KeyEvent.KEYCODE_BACK) {
						dismiss();
					}
				}

				return false;
			}

		});
		cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		sure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// With no callback the confirm button does nothing and the popup stays open;
				// otherwise the three stored positions are reported before the closing animation
				// starts.
				if(cb != null)
				{
					cb.choose(mNewValue1, mNewValue2, mNewValue3);
					dismiss();
				}
			}
		});
	}
	
	private void initWheelView()
	{
		wheelView_one = (WheelView) view.findViewById(R.id.wheel_page_one);
		wheelView_two = (WheelView) view.findViewById(R.id.wheel_page_two);
		wheelView_three = (WheelView) view.findViewById(R.id.wheel_page_three);

		// Each wheel block repeats the same setup: non-cyclic, white background, centre drawable,
		// all-zero shadow colours, the current visibleItems count and an adapter over its own
		// list.
		if(isShowOne && lists.size() >= 1)
		{
			wheelView_one.setVisibility(View.VISIBLE);
			wheelView_one.setCyclic(false);
	        wheelView_one.setWheelBackgroundColor(Color.WHITE);
	        wheelView_one.setCenterDrawable(R.drawable.ios7_wheel_val);
	        wheelView_one.setTopShadowDrawable(new int[]{0,0,0});
	        wheelView_one.setBottomShadowDrawable(new int[]{0,0,0});
	        wheelView_one.setVisibleItems(visibleItems);
			wheelAdapterOne = new WheelAdapterOne(lists.get(0));
			wheelView_one.setViewAdapter(wheelAdapterOne);
			// Redrawing at the start and end of each scroll lets getView recolour the rows, since
			// it highlights whichever index matches the wheel's current item.
			wheelView_one.addScrollingListener(new OnWheelScrollListener()
			{
				@Override
				public void onScrollingFinished(WheelView wheel)
				{
					wheelView_one.invalidateWheel(false);
				}

				@Override
				public void onScrollingStarted(WheelView wheel)
				{
					wheelView_one.invalidateWheel(false);

				}
			});

			wheelView_one.addChangingListener(new OnWheelChangedListener()
			{
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue)
				{
					// With relevance on, position 0 here forces the other configured wheels to 0,
					// and a non-zero position lifts any other wheel still at 0 to 1. Example: this
					// wheel moves from 0 to 3 while wheel two is at 0 and wheel three at 2; wheel
					// two becomes 1 and wheel three stays at 2. The refresh calls then recolour
					// the other wheels' rows.
					mNewValue1 = newValue;
					if(isRelevance)
					{
						// The adapter check skips wheels that were never configured, since an
						// adapter is created only for a shown wheel.
						if(wheelView_two != null && wheelAdapterTwo != null)
						{
							if (mNewValue1 == 0)
							{
								mNewValue2 = 0;
								wheelView_two.setCurrentItem(mNewValue2);
							}
							if (mNewValue1 > 0 && mNewValue2 == 0)
							{
								mNewValue2 = 1;
								wheelView_two.setCurrentItem(mNewValue2);
							}
							wheelAdapterTwo.refresh();
						}
						if(wheelView_three != null && wheelAdapterThree != null)
						{
							if (mNewValue1 == 0)
							{
								mNewValue3 = 0;
								wheelView_three.setCurrentItem(mNewValue3);
							}
							if (mNewValue1 > 0 && mNewValue3 == 0)
							{
								mNewValue3 = 1;
								wheelView_three.setCurrentItem(mNewValue3);
							}
							wheelAdapterThree.refresh();
						}
					}
				}
			});
		}
		if(isShowTwo && lists.size() >= 2)
		{
			wheelView_two.setVisibility(View.VISIBLE);
			wheelView_two.setCyclic(false);
	        wheelView_two.setWheelBackgroundColor(Color.WHITE);
	        wheelView_two.setCenterDrawable(R.drawable.ios7_wheel_val);
	        wheelView_two.setTopShadowDrawable(new int[]{0,0,0});
	        wheelView_two.setBottomShadowDrawable(new int[]{0,0,0});
	        wheelView_two.setVisibleItems(visibleItems);
			wheelAdapterTwo = new WheelAdapterTwo(lists.get(1));
			wheelView_two.setViewAdapter(wheelAdapterTwo);
			wheelView_two.addScrollingListener(new OnWheelScrollListener()
			{
				@Override
				public void onScrollingFinished(WheelView wheel)
				{
					wheelView_two.invalidateWheel(false);
				}

				@Override
				public void onScrollingStarted(WheelView wheel)
				{
					wheelView_two.invalidateWheel(false);

				}
			});

			wheelView_two.addChangingListener(new OnWheelChangedListener()
			{
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue)
				{
					// Same rule as the first wheel's listener, with this wheel driving wheels one
					// and three.
					mNewValue2 = newValue;
					if(isRelevance)
					{
						if(wheelView_one != null && wheelAdapterOne != null)
						{
							if (mNewValue2 == 0)
							{
								mNewValue1 = 0;
								wheelView_one.setCurrentItem(mNewValue1);
							}
							if (mNewValue2 > 0 && mNewValue1 == 0)
							{
								mNewValue1 = 1;
								wheelView_one.setCurrentItem(mNewValue1);
							}
							wheelAdapterOne.refresh();
						}
						if(wheelView_three != null && wheelAdapterThree != null)
						{
							if (mNewValue2 == 0)
							{
								mNewValue3 = 0;
								wheelView_three.setCurrentItem(mNewValue3);
							}
							if (mNewValue2 > 0 && mNewValue3 == 0)
							{
								mNewValue3 = 1;
								wheelView_three.setCurrentItem(mNewValue3);
							}
							wheelAdapterThree.refresh();
						}
					}
				}
			});
		}
		if(isShowThree && lists.size() >= 3)
		{
			wheelView_three.setVisibility(View.VISIBLE);
			wheelView_three.setCyclic(false);
			wheelView_three.setWheelBackgroundColor(Color.WHITE);
			wheelView_three.setCenterDrawable(R.drawable.ios7_wheel_val);
			wheelView_three.setTopShadowDrawable(new int[]{0,0,0});
			wheelView_three.setBottomShadowDrawable(new int[]{0,0,0});
			wheelView_three.setVisibleItems(visibleItems);
			wheelAdapterThree = new WheelAdapterThree(lists.get(2));
			wheelView_three.setViewAdapter(wheelAdapterThree);
			wheelView_three.addScrollingListener(new OnWheelScrollListener()
			{
				@Override
				public void onScrollingFinished(WheelView wheel)
				{
					wheelView_three.invalidateWheel(false);
				}

				@Override
				public void onScrollingStarted(WheelView wheel)
				{
					wheelView_three.invalidateWheel(false);

				}
			});

			wheelView_three.addChangingListener(new OnWheelChangedListener()
			{
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue)
				{
					// Same rule again, with the third wheel driving wheels one and two.
					mNewValue3 = newValue;
					if(isRelevance)
					{
						if(wheelView_one != null && wheelAdapterOne != null)
						{
							if (mNewValue3 == 0)
							{
								mNewValue1 = 0;
								wheelView_one.setCurrentItem(mNewValue1);
							}
							if (mNewValue3 > 0 && mNewValue1 == 0)
							{
								mNewValue1 = 1;
								wheelView_one.setCurrentItem(mNewValue1);
							}
							wheelAdapterOne.refresh();
						}
						if(wheelView_two != null && wheelAdapterTwo != null)
						{
							if (mNewValue3 == 0)
							{
								mNewValue2 = 0;
								wheelView_two.setCurrentItem(mNewValue2);
							}
							if (mNewValue3 > 0 && mNewValue2 == 0)
							{
								mNewValue2 = 1;
								wheelView_two.setCurrentItem(mNewValue2);
							}
							wheelAdapterTwo.refresh();
						}
					}
				}
			});

		}
		
	}
	
	/**
	 * Supplies the rows of wheel one from its list; a null list leaves the empty default list, so
	 * getCount returns 0. getItem and getItemId return fixed placeholder values and carry no data.
	 */
	class WheelAdapterOne extends BaseWheelViewAdapter
	{
		private List<WheelDataResources> list = new ArrayList<WheelDataResources>();
		public WheelAdapterOne(List<WheelDataResources> list)
		{
			if(list != null)
				this.list = list;
		}

		@Override
		public Object getItem(int index)
		{
			return null;
		}

		@Override
		public long getItemId(int index)
		{
			return 0;
		}

		@Override
		public int getCount()
		{
			return list.size();
		}

		@Override
		public View getEmptyItem(View convertView, ViewGroup parent)
		{
			// Same row layout with empty text, returned for the wheel's empty slots.
			View nullView = LayoutInflater.from(context).inflate(R.layout.window_item, null);
			TextView tv = (TextView) nullView.findViewById(R.id.tv_text);
			tv.setText("");
			return nullView;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent)
		{
			// A fresh row view is inflated on every call and convertView is not reused. The row
			// whose index equals the wheel's current item takes the inc_style colour and every
			// other row is grey, so colours only update when the wheel asks for its rows again.
			View itemView = LayoutInflater.from(context).inflate(R.layout.window_item, null);
			TextView tv = (TextView) itemView.findViewById(R.id.tv_text);
			tv.setText(list.get(index).getValue());
			if (index == wheelView_one.getCurrentItem())
			{
				tv.setTextColor(context.getResources().getColor(R.color.inc_style));
			}
			else
			{
				tv.setTextColor(Color.parseColor("#AAAAAA"));
			}
			return itemView;
		}

		public void refresh()
		{
			// Raises the base adapter's data-changed event; the relevance rules call this after
			// moving wheels so the rows get recoloured.
			notifyDataChangedEvent();
		}
	}
	
	/**
	 * Identical to WheelAdapterOne but over the second list, highlighting against wheel two's
	 * current item.
	 */
	class WheelAdapterTwo extends BaseWheelViewAdapter
	{
		private List<WheelDataResources> list = new ArrayList<WheelDataResources>();
		public WheelAdapterTwo(List<WheelDataResources> list)
		{
			if(list != null)
				this.list = list;
		}

		@Override
		public Object getItem(int index)
		{
			return null;
		}

		@Override
		public long getItemId(int index)
		{
			return 0;
		}

		@Override
		public int getCount()
		{
			return list.size();
		}

		@Override
		public View getEmptyItem(View convertView, ViewGroup parent)
		{
			View nullView = LayoutInflater.from(context).inflate(R.layout.window_item, null);
			TextView tv = (TextView) nullView.findViewById(R.id.tv_text);
			tv.setText("");
			return nullView;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent)
		{
			View itemView = LayoutInflater.from(context).inflate(R.layout.window_item, null);
			TextView tv = (TextView) itemView.findViewById(R.id.tv_text);
			tv.setText(list.get(index).getValue());
			if (index == wheelView_two.getCurrentItem())
			{
				tv.setTextColor(context.getResources().getColor(R.color.inc_style));
			}
			else
			{
				tv.setTextColor(Color.parseColor("#AAAAAA"));
			}
			return itemView;
		}

		public void refresh()
		{
			notifyDataChangedEvent();
		}
	}
	
	/**
	 * Identical to WheelAdapterOne but over the third list, highlighting against wheel three's
	 * current item.
	 */
	class WheelAdapterThree extends BaseWheelViewAdapter
	{
		private List<WheelDataResources> list = new ArrayList<WheelDataResources>();
		public WheelAdapterThree(List<WheelDataResources> list)
		{
			if(list != null)
				this.list = list;
		}

		@Override
		public Object getItem(int index)
		{
			return null;
		}

		@Override
		public long getItemId(int index)
		{
			return 0;
		}

		@Override
		public int getCount()
		{
			return list.size();
		}

		@Override
		public View getEmptyItem(View convertView, ViewGroup parent)
		{
			View nullView = LayoutInflater.from(context).inflate(R.layout.window_item, null);
			TextView tv = (TextView) nullView.findViewById(R.id.tv_text);
			tv.setText("");
			return nullView;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent)
		{
			View itemView = LayoutInflater.from(context).inflate(R.layout.window_item, null);
			TextView tv = (TextView) itemView.findViewById(R.id.tv_text);
			tv.setText(list.get(index).getValue());
			if (index == wheelView_three.getCurrentItem())
			{
				tv.setTextColor(context.getResources().getColor(R.color.inc_style));
			}
			else
			{
				tv.setTextColor(Color.parseColor("#AAAAAA"));
			}
			return itemView;
		}

		public void refresh()
		{
			notifyDataChangedEvent();
		}
	}
	
	/**
	 * Fades the dim layer and slides the panel out, with fillAfter holding both in their end state
	 * so they do not snap back before the popup closes. Any exception is printed and swallowed,
	 * and the popup then stays open.
	 */
	protected void dismiss()
	{
		try
		{
			Animation fadeAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
			Animation enterAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_bottom);
			fadeAnim.setFillAfter(true);
			enterAnim.setFillAfter(true);
			enterAnim.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation animation)
				{
				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{
				}

				@Override
				public void onAnimationEnd(Animation animation)
				{
					// The popup is closed only when the slide animation ends, posted through a
					// Handler on the calling thread's looper instead of running inside the
					// animation callback itself.
					new Handler().post(new Runnable()
					{
						@Override
						public void run()
						{
							popupWindow.dismiss();
						}
					});
				}
			});
			iv.startAnimation(fadeAnim);
			// Only the slide animation has a listener, so its end, not the fade's, decides when
			// the popup closes.
			view.startAnimation(enterAnim);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 设置第三个选择项的当前项
	 * @param index - 1-based item position
	 * **/
	public void setCurrentItem(int index) {
		// Index is 1-based, so the bound check uses <= size and the wheel receives index - 1; an
		// index of 0 or below is not clamped here and reaches the wheel as a negative position.
		// The wheel is only moved when a third list was given.
		if (isShowThree && lists.size() > 2 && wheelView_three != null && index <= lists.get(2).size()) {
			wheelView_three.setCurrentItem(index - 1);
		}
	}
	/**
	 * 设置第一个选择项的当前项
	 * @param index - 1-based item position, values below 1 select the first item
	 * **/
	public void setCurrentItemOne(int index){
		// Unlike the other two setters, values of 0 or below are clamped to 1, so
		// setCurrentItemOne(0) moves the wheel to position 0. An index past the end, such as 5 on
		// a four-item list, leaves the wheel where it is.
		if(index <= 0)
			index = 1;
		if (isShowOne && wheelView_one != null && index <= lists.get(0).size()) {
			wheelView_one.setCurrentItem(index - 1);
		}
	}
	/**
	 * 设置第二个选择项的当前项
	 * @param index - 1-based item position
	 * **/
	public void setCurrentItemTwo(int index){
		// Same 1-based rule as the third wheel, with no lower clamp; the wheel is only moved when
		// a second list was given.
		if (isShowTwo && lists.size() > 1 && wheelView_two != null && index <= lists.get(1).size()) {
			wheelView_two.setCurrentItem(index - 1);
		}
	}
	/**
	 * 设置钢联
	 * */
	public void setRelevance(boolean isRelevance)
	{
		// Read on every wheel change, so toggling it takes effect on the next scroll without
		// rebuilding the wheels.
		this.isRelevance = isRelevance;
	}
	/**
	 * 设置可见项数
	 * */
	public void setVisibleItems(int count)
	{
		// visibleItems is stored and also applied to the wheels already built in the constructor.
		visibleItems = count;
		if (wheelView_one != null) wheelView_one.setVisibleItems(count);
		if (wheelView_two != null) wheelView_two.setVisibleItems(count);
		if (wheelView_three != null) wheelView_three.setVisibleItems(count);
	}
	/**
	 * 显示
	 * **/
	public void show()
	{
		try
		{
			// Starts the fade and slide-in animations and then shows the popup; because the popup
			// is screen-sized, centring it with zero offsets covers the whole screen. Errors are
			// printed and swallowed, and the popup is then not shown.
			Animation fadeAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
			Animation enterAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
			fadeAnim.setFillAfter(true);
			enterAnim.setFillAfter(true);
			iv.startAnimation(fadeAnim);
			view.startAnimation(enterAnim);
			popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
