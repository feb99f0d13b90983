/*
 * Lets a user submit a price quotation for one product: the product arrives as a serializable
 * intent extra, a list of areas and prices is loaded from a cached JSON file or the server, and
 * the areas fill a spinner before the user posts seller, address, price and remark. Network and
 * file work runs on plain background threads, which report back only through the Handler built in
 * onCreate by sending message codes. The UI thread then shows dialogs, fills the spinner or closes
 * the screen. The fields mQuotaData and quo_area are shared between these threads and the spinner
 * listener, so loadQuota must finish before showQuo reads the data, and a spinner choice must set
 * quo_area before postQuotation sends it.
 */
package bk.androidreader.productreview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.config.Config;
import bk.androidreader.model.GlobalErrorMsg;
import bk.androidreader.model.product.Product;
import bk.androidreader.model.product.Quota;
import bk.androidreader.model.product.QuotaData;
import bk.androidreader.net.NetUtils;
import bk.androidreader.utils.FileUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ProductQuotationActivity extends Activity implements android.view.View.OnClickListener {
    
    /**
     * Log tag passed to Config.debug in the handler and in loadQuota.
     */
    private static final String TAG = ProductQuotationActivity.class.getSimpleName();
    
    /**
     * Message code the loader threads send once mQuotaData holds valid data with the placeholder
     * area inserted; the handler answers by calling showQuo.
     */
    protected static final int DATA_QUOTA_DATA = 1538;
    
    /**
     * Message code for the server reply to a submitted quotation; msg.obj carries the parsed
     * GlobalErrorMsg.
     */
    protected static final int DATA_QUOTATION_TABLE = 1543;
  
    /**
     * Prefix put in front of every error dialog text and most debug lines, so the dialogs from
     * this screen all start with the same label.
     */
    protected static final String CODE = "Code:31 ";
    
    /**
     * Holds the activity itself so the anonymous Handler and Runnable classes can pass it as a
     * Context, where a bare this would mean the inner class.
     */
    private final Activity activity = this;
    /**
     * Created on the UI thread in onCreate, so messages sent from the worker threads are handled
     * on the UI thread.
     */
    private Handler handler;
    /**
     * Product read from the intent; it is never null after onCreate returns normally, since a
     * missing product finishes the screen at once.
     */
    private Product mProduct;
    
    /**
     * Loading indicator, shown while a request runs and hidden as each handled message arrives.
     */
    private TextView tips;
    
    /**
     * Written by a loader thread and read by showQuo on the UI thread; it stays null until a load
     * passes the validity check.
     */
    private QuotaData mQuotaData;
    private ArrayAdapter<String> mAdapterQuo;
    
    /**
     * Part after the first hyphen of the chosen spinner entry, set by MySpListener2 and sent as
     * the region field; it stays null until a selection is made.
     */
    private String quo_area;
    /**
     * Holds the last submit thread; nothing else in this class reads it.
     */
    private Thread mThread;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.product_quotation_table);
        
        initViews();
        
        // Must run before any use of mProduct, because showQuo and postQuotation read its name and
        // id without a null check.
        mProduct = getProduct(getIntent());
        
        if(mProduct == null){
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        
        // The no-argument Handler binds to the looper of the thread that builds it, the UI thread
        // here, so every case below may touch views safely.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Each case hides the loading indicator first so the screen is usable again
                // whatever the outcome.
                switch (msg.what) {
                    // Code 16 is sent by the loader and submit threads on an IOException from the
                    // file or the network.
                    case 16:
                        hiddenLockScreenTips();
                        Config.show_dialog(
                                activity,
                                "錯誤",
                                CODE + activity.getString(R.string.get_data_from_server_error)
                                ).show();
                        Config.debug(TAG, CODE + activity.getString(R.string.get_data_from_server_error));
                        break;
                        
                    // Code 272 is sent when Gson throws JsonSyntaxException on a server reply.
                    case 272:
                        hiddenLockScreenTips();
                        Config.show_dialog(
                                activity,
                                "提示",
                                CODE + activity.getString(R.string.parse_data_error)
                                ).show();
                        Config.debug(TAG, "parse date error!");
                        break;
                        
                    case 288:
                        hiddenLockScreenTips();
                        Config.show_dialog(
                                activity,
                                "提示",
                                CODE + activity.getString(R.string.e400)
                                ).show();
                        Config.debug(TAG, activity.getString(R.string.e400));
                        break;
                        
                    case 289:
                        hiddenLockScreenTips();
                        Config.show_dialog(
                                activity,
                                "提示",
                                CODE + activity.getString(R.string.e401)
                                ).show();
                        Config.debug(TAG, activity.getString(R.string.e401));
                        break;
                        
                    case 277:
                        hiddenLockScreenTips();
                        Config.show_dialog(
                                activity,
                                "提示",
                                CODE + activity.getString(R.string.e403)
                                ).show();
                        Config.debug(TAG, activity.getString(R.string.e403));
                        break;
                        
                    case 278:
                        hiddenLockScreenTips();
                        Config.show_dialog(
                                activity,
                                "提示",
                                CODE + activity.getString(R.string.e404)
                                ).show();
                        Config.debug(TAG, activity.getString(R.string.e404));
                        break;
                        
                    case 276:
                        hiddenLockScreenTips();
                        Config.show_dialog(
                                activity,
                                "提示",
                                CODE + activity.getString(R.string.e500)
                                ).show();
                        Config.debug(TAG, activity.getString(R.string.e500));
                        break;
                    case 279:
                        hiddenLockScreenTips();
                        Config.show_dialog(
                                activity,
                                "提示",
                                CODE + activity.getString(R.string.e501)
                                ).show();
                        Config.debug(TAG, activity.getString(R.string.e501));
                        break;
                    case 280:
                        hiddenLockScreenTips();
                        Config.show_dialog(
                                activity,
                                "提示",
                                CODE + activity.getString(R.string.e502)
                                ).show();
                        Config.debug(TAG, activity.getString(R.string.e502));
                        break;
                    case 281:
                        hiddenLockScreenTips();
                        Config.show_dialog(
                                activity,
                                "提示",
                                CODE + activity.getString(R.string.e503)
                                ).show();
                        Config.debug(TAG, activity.getString(R.string.e503));
                        break;
                        
                    case ProductQuotationActivity.DATA_QUOTA_DATA:
                        hiddenLockScreenTips();
                        showQuo();
                        break;
                        
                    case ProductQuotationActivity.DATA_QUOTATION_TABLE:
                        hiddenLockScreenTips();
                        // The cast relies on postQuotation being the only sender of this code,
                        // always with a GlobalErrorMsg or a null from Gson in obj.
                        GlobalErrorMsg errorMsg = (GlobalErrorMsg) msg.obj;
                        if(errorMsg != null){
                            Config.toast(activity, errorMsg.getMsg() + "");
                            // Only status 1 closes the screen with RESULT_OK; any other status
                            // just shows its message and leaves the form open for another try.
                            if(1 == errorMsg.getStatu()){
                                setResult(RESULT_OK);
                                finish();
                            }
                        }                        
                        break;
                        
                    default:
                        break;
                }
                
            }
            
        };
        
        loadQuota();
    }
    
    /**
     * Turns each area and its sub-items into spinner entries of the form name-item, in list order;
     * for example an area named A with items x and y gives A-x and A-y. If no data has loaded yet
     * it shows a toast and starts another load instead.
     */
    private void showQuo() {
        if(null != mQuotaData){
            List<String> list = new ArrayList<String>();
            for (Quota q : mQuotaData.getArea()) {
                if(null != q){
                    String pre = q.getName();
                    // An area whose list is empty adds no entry here, so entries come only from
                    // areas with at least one item.
                    for (String item : q.getList()) {
                        list.add(pre + "-" + item);
                    }
                }
            }
            
            // Copied into an array in the same order, so spinner position i matches list index i,
            // which MySpListener2 depends on.
            String[] areas = new String[list.size()];
            for(int i = 0; i < areas.length; i++){
                areas[i] = list.get(i);
            }
            
            final Spinner sp = (Spinner) findViewById(R.id.sp_area);
            mAdapterQuo = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, areas);
            mAdapterQuo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp.setAdapter(mAdapterQuo);
            // The listener gets the same list the adapter was built from so it can map a position
            // back to its text.
            sp.setOnItemSelectedListener(new MySpListener2(list));
            
            
            // Shows the user name when someone is logged in, otherwise a not-logged-in label.
            if(null != Config.curUser){
                ((TextView)findViewById(R.id.uname)).setText(Config.curUser.getUname() + "");
            } else {
                ((TextView)findViewById(R.id.uname)).setText(getString(R.string.product_t_nologin));
            }
            
            ((TextView)findViewById(R.id.name)).setText(mProduct.getName() + "");
            
            
        } else {
            Config.toast(activity, getString(R.string.product_tip_loading_areas));
            loadQuota();
        }
    }
    
    /**
     * Reads the area data from product_quota.json unless FileUtils.expire reports it stale,
     * otherwise fetches it from the server; both paths run off the UI thread and report through
     * the handler.
     */
    private void loadQuota() {
        showLockScreenTips();
        // The age limit passed is 24 * 60 * 60 = 86400; the debug message in the else branch
        // treats a true result as a missing or expired file.
        if(!FileUtils.expire(activity, "product_quota.json", 24 * 60 * 60)){
            Config.debug(TAG, "parse locale data from file product_quota.json");
            new Thread(new Runnable(){
                @Override
                public void run() {
                    try {
                        // A read failure maps to code 16 below; the thread returns at once so the
                        // check that follows never sees stale data.
                        mQuotaData = new Gson().fromJson(FileUtils.read(getBaseContext(), "product_quota.json"), QuotaData.class);
                    } catch (IOException e) {
                        handler.sendEmptyMessage(16);
                        return ;
                    }
                    
                    // Data counts as valid only with at least one area and at least two price
                    // entries; when this check fails no message is posted to the handler.
                    if(null != mQuotaData && null != mQuotaData.getArea()
                            && mQuotaData.getArea().size() > 0
                            && null != mQuotaData.getPrice()
                            && mQuotaData.getPrice().size() > 1){
                        // A placeholder area labelled with the please-choose text is put at the
                        // front of the area list on every load.
                        Quota t = new Quota();
                        t.setName(getString(R.string.product_please_choice));
                        t.setList(new ArrayList<String>());
                        mQuotaData.getArea().add(0, t);
                        handler.sendEmptyMessage(ProductQuotationActivity.DATA_QUOTA_DATA);
                    }
                }}).start();
        } else {
            Config.debug(TAG, "file not exists or file expire");
            // Network path: asks the server for the area data and caches the reply for later
            // loads.
            new Thread(new Runnable(){
                @Override
                public void run() {
                    final List<NameValuePair> pairs = new ArrayList<NameValuePair>();
                    // Without a logged-in user the request still sends a uid, with the value 1.
                    if(null != Config.curUser)
                        pairs.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
                    else 
                        pairs.add(new BasicNameValuePair("uid", "1"));
                    
                    try {
                        // Posts the form as UTF-8 URL-encoded pairs and reads the whole response
                        // body into a string.
                        String data = EntityUtils.toString(NetUtils.postData(
                                bk.androidreader.config.Constants.URL_PRODUCT_QUOTA, 
                                new UrlEncodedFormEntity(pairs, "UTF-8")).getEntity());
                        
                        mQuotaData = new Gson().fromJson(data, QuotaData.class);
                        if(null != mQuotaData && null != mQuotaData.getArea()
                                && mQuotaData.getArea().size() > 0
                                && null != mQuotaData.getPrice()
                                && mQuotaData.getPrice().size() > 1){
                            // Saves the raw reply before the placeholder is added, so the cached
                            // file holds only server data and the file path inserts its own
                            // placeholder.
                            FileUtils.save(getBaseContext(), "product_quota.json", data);
                            Quota t = new Quota();
                            t.setName(getString(R.string.product_please_choice));
                            t.setList(new ArrayList<String>());
                            mQuotaData.getArea().add(0, t);
                            handler.sendEmptyMessage(ProductQuotationActivity.DATA_QUOTA_DATA);
                        }
                    } catch (IOException e) {
                        handler.sendEmptyMessage(16);
                    } catch (JsonSyntaxException e) {
                        handler.sendEmptyMessage(272);
                    }
                }}).start();
        }
        
        
    }
    
    /**
     * Checks that all four text fields are filled, then posts the quotation on a new thread; the
     * reply comes back as DATA_QUOTATION_TABLE, or as code 16 or 272 on failure.
     */
    private void postQuotation() {
        final EditText et_seller = (EditText) findViewById(R.id.seller);
        final EditText et_address = (EditText) findViewById(R.id.address);
        final EditText et_price = (EditText) findViewById(R.id.price);
        final EditText et_remark = (EditText) findViewById(R.id.remark);
        
        // Fields are checked in screen order and only the first empty one gets the toast and
        // focus. StringUtils.isEmpty does not trim, so a field of only spaces passes here and is
        // sent as an empty string after the trim below.
        if(StringUtils.isEmpty(et_seller.getText().toString())){
            Config.toast(activity, getString(R.string.product_tip_please_fill_all));
            et_seller.requestFocus();
        } else if(StringUtils.isEmpty(et_address.getText().toString())){
            Config.toast(activity, getString(R.string.product_tip_please_fill_all));
            et_address.requestFocus();
        } else if(StringUtils.isEmpty(et_price.getText().toString())){
            Config.toast(activity, getString(R.string.product_tip_please_fill_all));
            et_price.requestFocus();
        } else if(StringUtils.isEmpty(et_remark.getText().toString())){
            Config.toast(activity, getString(R.string.product_tip_please_fill_all));
            et_remark.requestFocus();
        } else {
            
            showLockScreenTips();
            
            // Text is read on the UI thread and copied into finals before the worker starts,
            // because views must not be read from a background thread.
            final String seller = et_seller.getText().toString().trim();
            final String address = et_address.getText().toString().trim();
            final String price = et_price.getText().toString().trim();
            final String remark = et_remark.getText().toString().trim();
            final String pro_id = mProduct.getId() + "";
            final String pro_name = mProduct.getName() + "";
            
            showLockScreenTips();
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<NameValuePair> pairs = new ArrayList<NameValuePair>();
                    // The uid and user name fields are sent only when a user is logged in;
                    // otherwise the request has neither field.
                    if(null != Config.curUser){
                        pairs.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
                        pairs.add(new BasicNameValuePair("user_name", Config.curUser.getUname()));
                    }
                    
                    // The act parameter tells the save endpoint which kind of record this is.
                    pairs.add(new BasicNameValuePair("act", "quota"));
                    
                    pairs.add(new BasicNameValuePair("pro_id", pro_id + ""));
                    pairs.add(new BasicNameValuePair("pro_name", pro_name + ""));
                    pairs.add(new BasicNameValuePair("seller", seller + ""));
                    // Appending an empty string to a null quo_area yields the text null, which is
                    // what is sent when no area has been chosen.
                    pairs.add(new BasicNameValuePair("region", quo_area + ""));
                    pairs.add(new BasicNameValuePair("address", address + ""));
                    pairs.add(new BasicNameValuePair("remark", remark + ""));
                    pairs.add(new BasicNameValuePair("price", price + ""));
                    
                    try {
                        String data = EntityUtils.toString(NetUtils.postData(
                                bk.androidreader.config.Constants.URL_PRODUCT_SAVE, 
                                new UrlEncodedFormEntity(pairs, "UTF-8")).getEntity());
                        // The reply is handed to the UI thread as is; a body that Gson maps to
                        // null reaches the handler as a null obj, and the handler then does
                        // nothing.
                        GlobalErrorMsg msg = new Gson().fromJson(data, GlobalErrorMsg.class);
                        Message message = new Message();
                        message.what = ProductQuotationActivity.DATA_QUOTATION_TABLE;
                        message.obj = msg;
                        handler.sendMessage(message);
                    } catch (IOException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(16);
                    } catch (JsonSyntaxException e) {
                        handler.sendEmptyMessage(272);
                    }
                }});
            mThread.start();
        }
    }

    /**
     * Returns the serializable extra under the key product, or null when the intent, its extras or
     * that key is missing.
     */
    private Product getProduct(Intent intent) {
        if(null != intent && null != intent.getExtras() && intent.getExtras().containsKey("product")){
            return (Product)intent.getExtras().getSerializable("product");
        }
        return null;
    }
    
    /**
     * The null guards keep these two methods from failing when the layout has no view with the
     * tips id.
     */
    private void showLockScreenTips(){
        if(null != tips)
            tips.setVisibility(View.VISIBLE);
    }
    
    private void hiddenLockScreenTips(){
        if(null != tips)
            tips.setVisibility(View.GONE);
    }

    /**
     * Must run right after setContentView, since the lookups here need the inflated layout.
     */
    private void initViews() {
        tips = (TextView) findViewById(R.id.tips);
        
        findViewById(R.id.btn_home).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button with the btn_back id submits the quotation rather than going back.
            case R.id.btn_back:
                postQuotation();
                break;
                
            // The btn_home button leaves without saving and reports a cancelled result to the
            // caller.
            case R.id.btn_home:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }
    
    /**
     * Maps a spinner position back to its text and stores the part after the hyphen in quo_area.
     */
    private class MySpListener2 implements AdapterView.OnItemSelectedListener {

        /**
         * Same list the spinner adapter was built from, so indices line up with positions.
         */
        private List<String> list;
        
        public MySpListener2(List<String> list) {
            this.list = list;
        }
        
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if(null != list && list.size() > 0){
                String t = list.get(position);
                if(null != t){
                    // For an entry A-x, split gives [A, x] and quo_area becomes x; if the area
                    // name itself contains a hyphen, index 1 is the second piece of that name
                    // instead.
                    quo_area = t.split("-")[1];
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
        
    }

}
