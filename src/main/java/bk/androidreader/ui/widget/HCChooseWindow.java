/*
 * Builds, in the constructor, a full-screen popup made of a tappable backdrop and a bottom sheet
 * holding a non-cyclic wheel, a title and sure and cancel buttons. The inner WheelAdapter draws
 * each row from the shared list and colours it by the wheel's current item, so the scroll listener
 * redraws rows whenever scrolling starts or stops. Every way of closing (backdrop tap, back key,
 * cancel, sure) goes through dismiss(), which plays the out animations and only then closes the
 * PopupWindow.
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
import bk.androidreader.ui.widget.wheel.OnWheelScrollListener;
import bk.androidreader.ui.widget.wheel.WheelView;
import bk.androidreader.ui.widget.wheel.adapter.BaseWheelViewAdapter;

import com.bk.sdk.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup with one wheel listing the values of the given rows. The sure button hands the 0-based
 * position of the centred row to WheelCallBack.choose and closes the window.
 */
public class HCChooseWindow {
	private Context context;
	private View parent;
	private View view;
	private ImageView iv;
	private PopupWindow popupWindow;
	private WheelView wheelView;
	private List<? extends DataResources> list;
	private String title;
	private WheelCallBack callBack;

	public HCChooseWindow(Context context, View parent, List<? extends DataResources> list, String title, WheelCallBack cb) {
		this.context = context;
		this.parent = parent;
		// A null list becomes an empty one, so size(), isEmpty() and the adapter's getCount never
		// see null.
		this.list = list != null ? list : new ArrayList<DataResources>();
		this.title = title;
		this.callBack = cb;
		// Must run here: show, dismiss and setCurrentItem all use the views and the popup that
		// initView creates.
		initView();
	}

	private void initView() {
		RelativeLayout layout = new RelativeLayout(context);
		layout.setBackgroundColor(Color.TRANSPARENT);
		// Translucent backdrop over the whole screen; a tap on it closes the window.
		iv = new ImageView(context);
		iv.setBackgroundColor(Color.parseColor("#b4000000"));
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		layout.addView(iv, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		view = LayoutInflater.from(context).inflate(R.layout.window_selectpage, null);
		wheelView = (WheelView) view.findViewById(R.id.wheel_page);
		ImageButton cancel = (ImageButton) view.findViewById(R.id.btn_cancel);
		ImageButton sure = (ImageButton) view.findViewById(R.id.btn_sure);
		Button titleBtn = (Button) view.findViewById(R.id.btn_title);
		view.findViewById(R.id.tv_m).setVisibility(View.GONE);
		titleBtn.setText(title);

		wheelView.setCyclic(false);
		wheelView.setWheelBackgroundColor(Color.WHITE);
		wheelView.setCenterDrawable(R.drawable.ios7_wheel_val);
		wheelView.setTopShadowDrawable(new int[]{0, 0, 0});
		wheelView.setBottomShadowDrawable(new int[]{0, 0, 0});
		wheelView.setVisibleItems(5);
		wheelView.setViewAdapter(new WheelAdapter());
		wheelView.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
				// Redraws on start too, so the previously centred row loses its highlight as soon
				// as it moves.
				wheelView.invalidateWheel(false);
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Redraws the rows so the highlight follows the centred one.
				wheelView.invalidateWheel(false);
			}
		});

		// The sheet takes the full screen width in pixels and sits at the bottom of the
		// full-screen layout, above the backdrop.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.getScreenW(context), ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(view, params);

		layout.setFocusable(true);
		layout.setFocusableInTouchMode(true);
		// Sized to the screen in pixels, so the backdrop covers the whole screen behind the sheet.
		popupWindow = new PopupWindow(layout, DensityUtils.getScreenW(context), DensityUtils.getScreenH(context));
		// A focusable popup and layout let key events reach the layout's OnKeyListener; only the
		// down event of back acts, so one press closes the window once.
		popupWindow.setFocusable(true);
		layout.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
					dismiss();
					return true;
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
				// An empty list has no row to choose, so the window just closes.
				if (callBack != null && !list.isEmpty()) {
					// The index is the wheel's current item; the caller can map it back through
					// its own list, e.g. list.get(index).getKey().
					callBack.choose(wheelView.getCurrentItem());
				}
				dismiss();
			}
		});
	}

	/**
	 * Centres the row at the 0-based index; an index outside the list is ignored.
	 */
	public void setCurrentItem(int index) {
		if (wheelView != null && index >= 0 && index < list.size()) {
			wheelView.setCurrentItem(index);
		}
	}

	public void show() {
		// A failure while loading the animations or showing is printed and swallowed, leaving the
		// window unshown instead of crashing.
		try {
			Animation fade = AnimationUtils.loadAnimation(context, R.anim.fade_in);
			Animation slide = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
			// Fill-after keeps each view in its end state once the animation stops.
			fade.setFillAfter(true);
			slide.setFillAfter(true);
			iv.startAnimation(fade);
			view.startAnimation(slide);
			popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plays the fade and slide out, then closes the popup once the slide has ended.
	 */
	protected void dismiss() {
		try {
			Animation fade = AnimationUtils.loadAnimation(context, R.anim.fade_out);
			Animation slide = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_bottom);
			// Fill-after holds the faded backdrop and the slid-out sheet in place until the popup
			// closes, so they don't jump back into view first.
			fade.setFillAfter(true);
			slide.setFillAfter(true);
			slide.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Posting defers the close until after the animation callback returns, so the
					// popup is not torn down from inside its own view's animation callback.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							popupWindow.dismiss();
						}
					});
				}
			});
			iv.startAnimation(fade);
			view.startAnimation(slide);
		} catch (Exception e) {
			e.printStackTrace();
			// Without animations the popup is closed at once, so it can't stay open.
			popupWindow.dismiss();
		}
	}

	/**
	 * Exposes the list to the wheel; each item id is simply its index.
	 */
	class WheelAdapter extends BaseWheelViewAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int index) {
			return list.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View cachedView, ViewGroup parent) {
			// Ignores cachedView and inflates a new row on every call; the row at the wheel's
			// current item gets the resource colour, every other row a fixed colour.
			View v = LayoutInflater.from(context).inflate(R.layout.window_item, null);
			TextView textView = (TextView) v.findViewById(R.id.tv_text);
			textView.setText(list.get(index).getValue());
			if (index == wheelView.getCurrentItem()) {
				textView.setTextColor(context.getResources().getColor(R.color.inc_black_color_5));
			} else {
				textView.setTextColor(Color.parseColor("#AAAAAA"));
			}
			return v;
		}

		@Override
		public View getEmptyItem(View convertView, ViewGroup parent) {
			// A blank row built from the same row layout as the real rows.
			View v = LayoutInflater.from(context).inflate(R.layout.window_item, null);
			((TextView) v.findViewById(R.id.tv_text)).setText("");
			return v;
		}
	}

	/**
	 * One row: getValue is the text shown, getKey is for the caller.
	 */
	public interface DataResources {
		String getKey();

		String getValue();
	}

	/**
	 * Receives the 0-based position of the row centred when sure was pressed.
	 */
	public interface WheelCallBack {
		void choose(int index);
	}
}
