/*
 * Shows a review form for a product passed in the launching Intent, checks the entered use time,
 * opinion and four star ratings, and posts them as a URL-encoded form to the product save endpoint
 * on a background thread. onCreate reads the product, finishing with RESULT_CANCELED if there is
 * none, then builds a Handler that turns the worker's result codes into dialogs or a toast, and
 * fills the spinner and name labels. A btn_back click runs postRecommend, which shows the tips
 * view while the request runs, and each handled message code hides it again. A reply with status 1
 * ends the activity with RESULT_OK.
 */
package bk.androidreader.productreview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.config.Config;
import bk.androidreader.model.GlobalErrorMsg;
import bk.androidreader.model.product.Product;
import bk.androidreader.net.NetUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Acts as the click listener for btn_home and btn_back, which initViews wires to this instance.
 */
public class ProductRecommendActivity extends Activity implements View.OnClickListener{
	private TextView tips;
	private Thread mThread;
	/**
	 * Alias for this, so the anonymous Handler and Runnable can reach the outer activity without a
	 * qualified this.
	 */
	private final Activity activity = this;
	private static final String TAG = ProductRecommendActivity.class.getSimpleName();
	/**
	 * Prefixed to every message the Handler shows in a dialog.
	 */
	protected static final String CODE = "Code:32 ";
	/**
	 * Message code whose obj carries the parsed server reply. The worker thread sends it on
	 * success and sends 16 or 272 on failure.
	 */
	protected static final int DATA_COMMEND_TABLE = 1542;
	private Product mProduct;
	private Handler handler;
	private ArrayAdapter<String> mAdapter;
	
	/**
	 * Recommendation level sent as comm_level. MySpListener sets it, and it stays 0 until the
	 * spinner first reports a selection.
	 */
	private int comm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_comment_table);
		initViews();
		// Read before the Handler is built. On a missing product the early return skips all view
		// setup, and no request can be started.
		mProduct = getProduct(getIntent());
		
		if(mProduct==null){
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		
		// Created in onCreate on the main thread, so handleMessage runs on the UI thread, where it
		// may show dialogs and call finish for the worker thread.
		handler = new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				// Codes 276 to 289 each map to an HTTP error string, but postRecommend sends only
				// 16, 272 and DATA_COMMEND_TABLE.
				switch (msg.what) {
				case 16:
					hiddenLockScreenTips();
					Config.show_dialog(activity,"錯誤" , CODE+activity.getString(R.string.get_data_from_server_error)).show();
					Config.debug(TAG, CODE+activity.getString(R.string.get_data_from_server_error));
					break;
					case 272:
						hiddenLockScreenTips();
						Config.show_dialog(activity,"提示" , CODE+activity.getString(R.string.parse_data_error)).show();								
						Config.debug(TAG, "parse date error!");
						break;
					case 276:
						hiddenLockScreenTips();
						Config.show_dialog(activity,"提示" , CODE+activity.getString(R.string.e500)).show();								
						Config.debug(TAG, activity.getString(R.string.e500));
						break;	
					case 277:
						hiddenLockScreenTips();
						Config.show_dialog(activity,"提示" , CODE+activity.getString(R.string.e403)).show();								
						Config.debug(TAG, activity.getString(R.string.e403));
						break;	
					case 278:
						hiddenLockScreenTips();
						Config.show_dialog(activity,"提示" , CODE+activity.getString(R.string.e404)).show();								
						Config.debug(TAG, activity.getString(R.string.e404));
						break;	
					case 279:
						hiddenLockScreenTips();
						Config.show_dialog(activity,"提示" , CODE+activity.getString(R.string.e501)).show();								
						Config.debug(TAG, activity.getString(R.string.e501));
						break;	
					case 280:
						hiddenLockScreenTips();
						Config.show_dialog(activity,"提示" , CODE+activity.getString(R.string.e502)).show();								
						Config.debug(TAG, activity.getString(R.string.e502));
						break;	
					case 281:
						hiddenLockScreenTips();
						Config.show_dialog(activity,"提示" , CODE+activity.getString(R.string.e503)).show();								
						Config.debug(TAG, activity.getString(R.string.e503));
						break;
					case 288:
						hiddenLockScreenTips();
						Config.show_dialog(activity,"提示" , CODE+activity.getString(R.string.e400)).show();								
						Config.debug(TAG, activity.getString(R.string.e400));
						break;
					case 289:
						hiddenLockScreenTips();
						Config.show_dialog(activity,"提示" , CODE+activity.getString(R.string.e401)).show();								
						Config.debug(TAG, activity.getString(R.string.e401));
						break;
					case DATA_COMMEND_TABLE:
						hiddenLockScreenTips();
						// Gson returns null for an empty reply body, so the null check skips the
						// toast in that case.
						GlobalErrorMsg error = (GlobalErrorMsg) msg.obj;
						if(error!=null){
							Config.toast(activity, error.getMsg()+"");
							// Only status 1 closes the form with RESULT_OK. Any other status shows
							// the server message and leaves the form open, so the user can
							// resubmit.
							if(error.getStatu()==1){
								setResult(RESULT_OK);
								finish();
							}
						}
						break;
				}
			}
		};
		
		Spinner sp = (Spinner) findViewById(R.id.sp_re);
		mAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, activity.getResources().getStringArray(R.array.recommend_list));
		mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(mAdapter);
		sp.setOnItemSelectedListener(new MySpListener());
		
		// Shows the logged-in user's name, or a not-logged-in label when Config.curUser is null.
		if(Config.curUser!=null){
			((TextView) findViewById(R.id.uname)).setText(Config.curUser.getUname()+"");
		}else{
			((TextView) findViewById(R.id.uname)).setText(getString(R.string.product_t_nologin));
		}
		((TextView) findViewById(R.id.name)).setText(mProduct.getName()+"");
	}
	
	private class MySpListener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// Reverses the list order. For example, position 0 gives comm 4 and position 3 gives
			// comm 1.
			comm = 4-position;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
	}
	
	/**
	 * Checks fields in a fixed order: year, month, opinion, then the four ratings. The first
	 * failing field gets a toast and focus, and nothing is posted.
	 */
	private void postRecommend() {
		EditText et_year =  (EditText) findViewById(R.id.usetime_year);
		EditText et_month =  (EditText) findViewById(R.id.usetime_month);
		EditText et_opinion =  (EditText) findViewById(R.id.opinion);
		RatingBar rb_shape = (RatingBar) findViewById(R.id.rb_shape);
		RatingBar rb_function = (RatingBar) findViewById(R.id.rb_function);
		RatingBar rb_operational = (RatingBar) findViewById(R.id.rb_operational);
		RatingBar rb_efficient =  (RatingBar) findViewById(R.id.rb_efficient);
		
		if (StringUtils.isEmpty(et_year.getText().toString())) {
			Config.toast(activity, getString(R.string.product_tip_no_year));
			et_year.requestFocus();
		}else{
			int time_y = Integer.parseInt(et_year.getText().toString());
			// A negative year is rejected, but 0 is allowed, so a use time under one year is
			// possible.
			if(time_y < 0){
				Config.toast(activity, getString(R.string.product_tip_no_year));
				et_year.requestFocus();
			}else{
				if (StringUtils.isEmpty(et_month.getText().toString())) {
					Config.toast(activity, getString(R.string.product_tip_no_month));
					et_month.requestFocus();
				}else{
					int time_m = Integer.parseInt(et_month.getText().toString());
					// Months must be 0 to 11, so year*12+month is a total month count. For
					// example, 2 years and 3 months gives 27.
					if(time_m < 0 || time_m > 11){
						Config.toast(activity, getString(R.string.product_tip_no_month));
						et_month.requestFocus();
					}else{
						if (et_opinion!=null && StringUtils.isEmpty(et_opinion.getText().toString())) {
							Config.toast(activity, getString(R.string.product_tip_no_opinion));
							et_opinion.requestFocus();
						}else{
							// 获取所有信息值
							
							final int use_year = Integer.parseInt(et_year.getText().toString());
							final int use_month = Integer.parseInt(et_month.getText().toString());
							
							String opin = et_opinion.getText().toString().trim();
		
							
							// Ratings are truncated to int, so 2.5 stars gives 2 and 0.5 stars
							// gives 0, which the checks below reject.
							int shape = Float.valueOf(rb_shape.getRating()).intValue();
							int function = Float.valueOf(rb_function.getRating()).intValue();
							int operational = Float.valueOf(rb_operational.getRating()).intValue();
							int efficient = Float.valueOf(rb_efficient.getRating()).intValue();
		
							if(shape<=0){
								Config.toast(activity, getString(R.string.product_tip_no_shape));
								rb_shape.requestFocus();
							}else if(function<=0){
								Config.toast(activity, getString(R.string.product_tip_no_function));
								rb_function.requestFocus();
							}else if(operational<=0){
								Config.toast(activity, getString(R.string.product_tip_no_operational));
								rb_operational.requestFocus();
							}else if(efficient<=0){
								Config.toast(activity, getString(R.string.product_tip_no_efficient));
								rb_efficient.requestFocus();
							}else{
								// Values are copied into final locals so the anonymous Runnable
								// can capture them.
								final String pro_id = mProduct.getId() + "";
								final String pro_name = mProduct.getName()+"";
		
								final int shape_level = shape;
								final int fun_level = function;
								final int action_level = operational;
								final int eff_level = efficient;
								final String content = opin;
								
								// Shown before the thread starts. Each Handler branch hides it
								// once the worker reports back.
								showLockScreenTips();
								mThread = new Thread(new Runnable() {
									
									@Override
									public void run() {
										List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
										
										// uid and user_name are sent only when a user is logged
										// in; otherwise the request goes without them.
										if(Config.curUser!=null){
											nameValuePairs.add(new BasicNameValuePair("uid",Config.curUser.getUid()));
											nameValuePairs.add(new BasicNameValuePair("user_name",Config.curUser.getUname()));
										}
										nameValuePairs.add(new BasicNameValuePair("act", "experience"));
										nameValuePairs.add(new BasicNameValuePair("pro_id", pro_id+""));
										nameValuePairs.add(new BasicNameValuePair("pro_name", pro_name+""));
										// Sends the total use time in months, as derived from the
										// validated year and month.
										nameValuePairs.add(new BasicNameValuePair("use_time", use_year*12+use_month+""));
										// comm is read from the field when the thread runs, not
										// when the button is pressed.
										nameValuePairs.add(new BasicNameValuePair("comm_level", comm+""));
										nameValuePairs.add(new BasicNameValuePair("shape_level", shape_level+""));
										nameValuePairs.add(new BasicNameValuePair("fun_level", fun_level+""));
										nameValuePairs.add(new BasicNameValuePair("action_level", action_level+""));
										nameValuePairs.add(new BasicNameValuePair("eff_level", eff_level+""));
										nameValuePairs.add(new BasicNameValuePair("content", content+""));
										
										try {
											// The form is encoded as UTF-8, and
											// EntityUtils.toString reads the whole response body
											// into the JSON string.
											HttpEntity entity = NetUtils.postData(bk.androidreader.config.Constants.URL_PRODUCT_SAVE,new UrlEncodedFormEntity(nameValuePairs, "UTF-8")).getEntity();
											String json = EntityUtils.toString(entity);
											Log.d(TAG, json+"");
											
											GlobalErrorMsg error = new Gson().fromJson(json, GlobalErrorMsg.class);
											
											Message msg = new Message();
											msg.what = DATA_COMMEND_TABLE;
											msg.obj = error;
											handler.sendMessage(msg);
											
										} catch (IOException e) {
											// Network failures map to code 16, and malformed JSON
											// maps to 272. The Handler shows a dialog for each.
											handler.sendEmptyMessage(16);
										} catch (JsonSyntaxException e) {
											handler.sendEmptyMessage(272);
										}
									}
								});
								mThread.start();
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Runs before the product check, so tips is set before any path that shows or hides it.
	 */
	private void initViews(){
		tips = (TextView) findViewById(R.id.tips);
		
		
		findViewById(R.id.btn_home).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
	}
	
	/**
	 * Returns null when the intent, its extras, or the "product" key is absent. onCreate treats
	 * that as a reason to cancel.
	 */
	private Product getProduct(Intent intent){
		Product product = null;
		if(intent!=null&&intent.getExtras()!=null&&intent.getExtras().containsKey("product")){
			product = (Product)intent.getExtras().getSerializable("product");
		}
		return product;
	}
	
	@Override
	public void onClick(View v){
		// btn_home cancels and closes the activity; btn_back runs validation and submission.
		switch (v.getId()) {
		case R.id.btn_home:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.btn_back:
			postRecommend();
			break;
		default:
			break;
		}
	}
	
	
	
	/**
	 * tips serves as the busy indicator while the request runs. The null checks make both helpers
	 * do nothing if the layout has no tips view.
	 */
	private void showLockScreenTips(){
		if(tips!=null)
			tips.setVisibility(View.VISIBLE);
	}
	private void hiddenLockScreenTips(){
		if(tips!=null)
			tips.setVisibility(View.GONE);
	}

}
