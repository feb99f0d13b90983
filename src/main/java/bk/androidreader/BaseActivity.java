/*
 * Base activity that, on creation, takes a page name from the class's local name, records the
 * screen size, requests weather data for the Index page, reads an optional "fid" extra and
 * requests a full-screen ad for the page. Background threads do the HTTP work and pass their
 * results to adHandler, which runs on the main thread and starts AdActivity or AdScreenActivity
 * after a delay. The static flags isActive, isShowed and delay_start are shared by every subclass.
 * onStop marks the app as backgrounded and stamps the time, and onResume compares the elapsed time
 * and the ad-setting bits to decide whether to raise Config.isNeedShowAdByOtherPage. Ad settings
 * live in Config.adsOfSet and are loaded lazily from a local JSON file; if that read fails, a
 * network fetch saves the file so that a later resume can load it.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;

import bk.androidreader.config.Config;
import bk.androidreader.model.AdsOfFullScreen;
import bk.androidreader.model.AdsOfSet;
import bk.androidreader.model.WeatherOfSet;
import bk.androidreader.net.NetUtils;
import bk.androidreader.utils.DeviceUtils;
import bk.androidreader.utils.FileUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class BaseActivity extends Activity {
	/**
	 * Assigned a new instance on each loadWeatherInfo run by its worker thread, and also sent as
	 * the WEATHER_GET message object.
	 */
	public WeatherOfSet weather;
	
	
	private static final int AD_GET = 0x901;
	public static final int ADSCREEN_GET=0x2014; 
	/**
	 * adHandler's switch handles only AD_GET and ADSCREEN_GET, so a WEATHER_GET message that
	 * reaches it is ignored.
	 */
	public static final int WEATHER_GET=0x2013; // 天气预报
	
	/**
	 * Local class name up to "Activity", e.g. "ThreadListActivity" gives "ThreadList"; read by
	 * parsingAction and by the Index check.
	 */
	private String actName;
    public int screenWidth;
    public int screenHeight;
    /**
     * Stays empty unless the intent carries a "fid" extra; appended to the full-screen ad URL.
     */
    private String fid = "";
    
	public Context parentContext = this;
	// for the ad
	static boolean isActive = false;
	static boolean isShowed = false;
	/**
	 * Millisecond time the app went to background; at its initial 0, the timeout check in onResume
	 * passes for any configured delay.
	 */
	static long delay_start = 0L;
	/**
	 * Written by loadAD's worker thread before it sends AD_GET, then read by the handler on the
	 * main thread.
	 */
	String adData, requestType;
	/**
	 * Built without a Looper argument, so it is bound to the creating thread's looper; worker
	 * threads post here so that startActivity runs on the UI thread.
	 */
	Handler adHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what)
			{
			case AD_GET:
				Log.i("AD","ad is loaded");
				// Set before the delayed launch, so the bit-8 check in onResume stops asking for
				// another show.
				isShowed = true;
				final Intent intent = new Intent(BaseActivity.this, AdActivity.class);
				intent.putExtra("adData", adData);
				intent.putExtra("type", requestType);
				String adsUrl=(String) msg.obj;
				intent.putExtra("adsUrl", adsUrl);
				// Delay in seconds from the ad settings, 0 without settings; e.g. 3 posts the
				// launch after 3000 ms.
				int show_delay = (Config.adsOfSet != null)?Config.adsOfSet.getShow_delay():0;
				// Posted on this handler, so removeCallbacksAndMessages in onDestroy cancels a
				// launch that is still pending.
				postDelayed(new Runnable(){
					public void run() {
						startActivity(intent);
						Log.e("running adactivity...", "runningggg ");
					}
				}, show_delay * 1000);
				break;
			case ADSCREEN_GET:
				Log.i("ADSCREEN", "adscreen is loaded");
				final Intent adscreen=new Intent(BaseActivity.this,AdScreenActivity.class);
				AdsOfFullScreen adbean=(AdsOfFullScreen) msg.obj;
				adscreen.putExtra("adscreen",adbean);
				// Full-screen ads always wait a fixed 1000 ms before launch.
				postDelayed(new Runnable(){
					public void run() {
						startActivity(adscreen);
						Log.e("running adactivity...", "runningggg ");
					}
				}, 1000);
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        String fp=this.getLocalClassName();
        // Every subclass name must contain "Activity"; otherwise indexOf returns -1 and substring
        // throws, which aborts onCreate.
        this.actName=fp.substring(0,fp.indexOf("Activity"));
        
		DisplayMetrics dm=new DisplayMetrics();
		dm=getResources().getDisplayMetrics();
		// Pixel size later sent as the w and h parameters of the weather request.
		this.screenWidth=dm.widthPixels;
		this.screenHeight=dm.heightPixels;
		
		if (this.actName.equals("Index"))
		{
			// The result arrives at adHandler as a WEATHER_GET message.
			loadWeatherInfo(adHandler,this.actName,""); //加载天气预报
		}
		try
		{
			// getExtras() is null when the intent has no extras; the resulting exception is
			// swallowed and fid stays "".
			if(this.getIntent().getExtras().containsKey("fid"))
				fid = this.getIntent().getExtras().getString("fid");
		}
		catch(Exception e)
		{
		}
		
		// Called after fid is read because the request URL includes fid.
		loadAdsOfSetFullscreen();//获取全屏广告接口
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// Moving between the app's own activities keeps its process in the foreground, so isActive
		// is cleared only when no foreground process matches.
		if (!isAppOnForeground())
		{
			isActive = false;//app进入后台
			delay_start = Calendar.getInstance().getTimeInMillis();
		}
		System.gc();
	}
	
	@Override
	protected void onDestroy() {
		// Drops pending delayed launches and undelivered messages so no ad activity starts from a
		// destroyed activity.
		adHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		boolean needShow = false;
		
		// On a failed file read this stays null for the current resume; the network fetch only
		// saves the file, and a later resume reads it.
		if (Config.adsOfSet == null)
		{
			Config.adsOfSet = loadAdsOfSet();
		}
		
		if (Config.adsOfSet != null)
		{
			Log.i("AD", "ads set is " + Integer.toBinaryString(Config.adsOfSet.getSet()));
			// Bit 8 asks for a show only while isShowed is false; bit 2 always asks; bit 1 asks
			// when the stored day-of-month differs from today's. E.g. set 9 (binary 1001) tests
			// bits 8 and 1.
			if ((Config.adsOfSet.getSet() & 8) != 0)
			{
				if (!isShowed)
				{
					needShow = true;
				}
			}
			if ((Config.adsOfSet.getSet() & 2) != 0)
			{
				needShow = true;
			}
			if ((Config.adsOfSet.getSet() & 1) != 0)
			{
				if (Config.getLastShowAdTime(this.getBaseContext()) != Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
					needShow = true;
			}
		}
		
		// Runs once per return to the foreground, since isActive is set true right away.
		if (!isActive)
		{
			isActive = true; // 在内存中的所有activity不是都进入了onstop就认为app返回了前台
			// Default 2 minutes (120000 ms); a positive delay setting in seconds replaces it, e.g.
			// 30 gives 30000.
			long de = 2 * 60 * 1000;
			if ((Config.adsOfSet != null) && (Config.adsOfSet.getDelay() > 0))
				de = (long)(Config.adsOfSet.getDelay() * 1000); 
			// E.g. 90 s away with the 120 s default gives 90000 > 120000, which is false, so no ad
			// is requested.
			boolean isTimeOut = ((Calendar.getInstance().getTimeInMillis() - delay_start) > de);
			if ((Config.adsOfSet != null) && needShow && isTimeOut)
			{
				Log.i("AD", "app back active and get ads of set, ad is load");
				if ((Config.adsOfSet != null) && !StringUtils.isEmpty(Config.adsOfSet.getUrl()))
				{
					// Only raises the shared flag; showing the ad is left to the code that reads
					// Config.isNeedShowAdByOtherPage.
					Config.isNeedShowAdByOtherPage = true;
				}
				else
				{
					Log.e("AD", "no ad url");
				}
			}
			else
			{
				Log.e("AD", "can not get ads of set or ads set needn't show or delay time is short, ad is ignore");
			}
		}
		else
		{
			Log.i("AD", "app is active, ad is ignore");
		}
	}
	
	protected void loadAD(final String url)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				if(url.toLowerCase().startsWith("http://"))
				{
					// Appends a time parameter so each request URL differs: "a?x=1" becomes
					// "a?x=1&time=<millis>", and "a" becomes "a?time=<millis>".
					StringBuffer end = new StringBuffer();
					if(url.toLowerCase().contains("?"))
						end.append("&");
					else
						end.append("?");
					end.append("time=").append(Calendar.getInstance().getTimeInMillis());
					try
					{
						HttpResponse re = NetUtils.getData(url + end.toString());
						// Stays text/html when the header is missing, because the exception from
						// the null header is caught.
						String type = "text/html";
						try
						{
							type = re.getFirstHeader("Content-Type").getValue();
						}
						catch(Exception e)
						{
							
						}
						// 获取成功
						if((re != null) && (re.getStatusLine().getStatusCode() == 200))
						{
							// Fields are written before the message is sent; the message carries
							// the original URL as obj.
							adData = EntityUtils.toString(re.getEntity());
							requestType = type;
							adHandler.obtainMessage(AD_GET, url).sendToTarget();
						}
						else
						{
							Log.e("AD", "load ad data failed!");
						}
					}
					catch(IOException ioe)
					{
						Log.e("AD", "load ad data failed!", ioe);
						
					}
				}
			}
		}).start();
	}
	
	/**
	 * True only when a running process whose name equals the package name has foreground
	 * importance; a null process list gives false.
	 */
	public boolean isAppOnForeground()
	{
	    ActivityManager activityManager =
	    		(ActivityManager) this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
	    String packageName = this.getApplicationContext().getPackageName();
	    List<RunningAppProcessInfo> appProcesses =
	    		activityManager.getRunningAppProcesses();
	    if (appProcesses == null)
	    {
	        return false;
	    }
	    for (RunningAppProcessInfo appProcess : appProcesses)
	    {
	        if (appProcess.processName.equals(packageName) &&
	        		appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
	        {
	        	return true;
	        }
	    }
	    return false;
	}
	
	/**
	 * Returns the parsed settings from the cached file, or null on IOException, in which case the
	 * network fetch is started.
	 */
	private AdsOfSet loadAdsOfSet()
	{
		Gson mGson = new Gson();
		AdsOfSet mAdsOfSet = null;
		
		try
		{
			mAdsOfSet = mGson.fromJson(FileUtils.read(this, "adsofset.json"), AdsOfSet.class);
		}
		catch(IOException e)
		{
			Log.e("Base", "load add set json data from file failed!");
			loadAdsOfSetFromNet();
		}
		return mAdsOfSet;
	}
	
	private void loadAdsOfSetFromNet()
	{
		// Built on the calling thread with the device display string and an optional uid, then
		// read inside the worker.
		final StringBuffer url = new StringBuffer(bk.androidreader.domain.EnvConfig.host("http://android.reader.example/v3_1_7/adsofset_json.php"));
		url.append("?").append(DeviceUtils.getDisplay());
		url.append((Config.curUser != null)?"&uid=" + Config.curUser.getUid() : "");
		Log.d("Init", url.toString());
		new Thread(new Runnable()
		{
			public void run()
			{
				AdsOfSet mAdsOfSet;
				String data = null;

				Gson mGson = new Gson();
				try
				{				
					// Any failure, such as a network error, a null response or bad JSON, logs the
					// raw data and returns without saving.
					data = EntityUtils.toString(NetUtils.getData(url.toString()).getEntity());
					mAdsOfSet = mGson.fromJson(data, AdsOfSet.class);
				}
				catch(Exception e)
				{
					Log.d("data", data + "");
					Log.e("Base", "get ads of set json failed!");
					return;
				}
				try
				{
					// Gson re-serializes the parsed object, so the saved file holds only the
					// fields AdsOfSet maps.
					FileUtils.save(getApplicationContext(), "adsofset.json", mGson.toJson(mAdsOfSet));
					Log.i("Base", "save ads of set json success!");
				}
				catch(IOException e)
				{
					Log.e("Base", "save ads of set json failed!");
				}
			}
		}).start();
	}
	
	
	/**
	 * 加载天气预报接口数据
	 * @param weatherHandler
	 * @param fromZone
	 * @param fid
	 */
	public synchronized void loadWeatherInfo(final Handler weatherHandler,final String fromZone,final String fid) {
		// synchronized covers only starting the thread; the request runs outside the lock and each
		// run overwrites the weather field.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					
					StringBuffer url=new StringBuffer(bk.androidreader.domain.EnvConfig.host("http://android.reader.example/v3_1_7/ads/weather_set_data.php"));
					url.append("?fp=");
					url.append(fromZone);
					url.append("&w="+screenWidth+"&h="+screenHeight);
					url.append((Config.curUser != null)?"&uid=" + Config.curUser.getUid() : "");
					url.append("&fid="+fid);
					
					HttpResponse response = NetUtils.getData(url.toString());
					String weather_data = EntityUtils.toString(response.getEntity());
					weather = new WeatherOfSet();
					
                    JSONObject json_object = new JSONObject(weather_data);
                    // status and messages are required: a missing key makes getString throw, the
                    // catch prints the trace, and no message is sent.
                    weather.setStatus(json_object.getString("status"));
                    weather.setMessages(json_object.getString("messages"));
                    
                    // 默认加入keepshowing
                    weather.setKeepshowing("keepshowing");
                    
                    // Optional fields are copied only when present and non-null; absent ones keep
                    // the WeatherOfSet defaults.
                    if(!json_object.isNull("data")){
                    	JSONObject data_json=json_object.getJSONObject("data");
                    	if(!data_json.isNull("theWay")){ 
                    		weather.setTheWay(data_json.getString("theWay"));
                    	}
                    	if(!data_json.isNull("widthHeight")){
                    		weather.setWidthHeight(data_json.getString("widthHeight"));
                    	}
                    	if(!data_json.isNull("displayTime"))
                    		weather.setDisplayTime(data_json.getString("displayTime"));
                    	if(!data_json.isNull("fromZone"))
                    		weather.setFromZone(data_json.getString("fromZone"));
                    	if(!data_json.isNull("starTime"))
                    		weather.setStarTime(data_json.getString("starTime"));
                    	if(!data_json.isNull("endTime"))
                    		weather.setEndTime(data_json.getString("endTime"));
                    	if(!data_json.isNull("retain"))
                    		weather.setRetain(data_json.getString("retain"));
                    	if(!data_json.isNull("isCloseButton"))
                    		weather.setIsCloseButton(data_json.getString("isCloseButton"));
                    	if(!data_json.isNull("closeButton"))
                    		weather.setCloseButton(data_json.getString("closeButton"));
                    	if(!data_json.isNull("alternation"))
                    		weather.setAlternation(data_json.getString("alternation"));
                    	if(!data_json.isNull("contentUrl"))
                    		weather.setContentUrl(data_json.getString("contentUrl"));
                    	
                    }
                    Message msg = new Message();
					msg.what = WEATHER_GET;// 天气预报
					msg.obj = weather;
					weatherHandler.sendMessage(msg);
       
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}).start();
	}
	
	/**
	 * 加载全屏广告接口数据
	 */
	public void loadAdsOfSetFullscreen() {
		// Pages without an action mapping make no request; the action is looked up again inside
		// the thread.
		if (parsingAction() != null)
		{
			new Thread(
			new Runnable()
			{

				public void run() {
					try
					{
						String action = parsingAction();
						StringBuffer url=new StringBuffer(bk.androidreader.domain.EnvConfig.host("http://android.reader.example/v3_1_7/ads/ad_set_data.php"));
						url.append("?action=");
						url.append(action);
						url.append("&fid="+fid);
						url.append((Config.curUser != null)?"&uid=" + Config.curUser.getUid() : "");
						HttpResponse response = NetUtils.getData(url.toString());
						String adsData = EntityUtils.toString(response.getEntity());
						AdsOfFullScreen adsofBean = new AdsOfFullScreen();
						JSONObject json_object = new JSONObject(adsData);
						// status is required, so getStatus is non-null at the check below; a
						// missing key aborts through the catch.
						adsofBean.setStatus(json_object.getString("status"));
						
						if (!json_object.isNull("url")) {
							adsofBean.setUrl(json_object.getString("url"));
						}
						if(!json_object.isNull("currentControllerName")) {
							adsofBean.setCurrentControllerName(json_object.getString("currentControllerName"));
						}
						if(!json_object.isNull("finishlaunchingshow")) {
							adsofBean.setFinishlaunchingshow(json_object.getString("finishlaunchingshow"));
						}
						if(!json_object.isNull("returnhomeshow")) {
							adsofBean.setReturnhomeshow(json_object.getString("returnhomeshow"));
						}
						if(!json_object.isNull("enterforegroundshow")) {
							adsofBean.setEnterforegroundshow(json_object.getString("enterforegroundshow"));
						}
						if(!json_object.isNull("vieweveryday")) {
							adsofBean.setVieweveryday(json_object.getString("vieweveryday"));
						}
						if(!json_object.isNull("delay")) {
							adsofBean.setDelay(json_object.getString("delay"));
						}
						if(!json_object.isNull("pause")) {
							adsofBean.setPause(json_object.getString("pause"));
						}
						if(!json_object.isNull("closeurl")) {
							adsofBean.setCloseurl(json_object.getString("closeurl"));
						}
						if(!json_object.isNull("closebtncolor")) {
							adsofBean.setClosebtncolor(json_object.getString("closebtncolor"));
						}
						if(!json_object.isNull("hiddenclose")) {
							adsofBean.setHiddenclose(json_object.getString("hiddenclose"));
						}
						if(!json_object.isNull("hiddentoolbar")) {
							adsofBean.setHiddentoolbar(json_object.getString("hiddentoolbar"));
						}
						
						// Per-controller throttle map of name to last-show milliseconds. A known
						// name with a delay in seconds is suppressed inside the window: delay "60"
						// shown 30 s ago gives 30000 < 60000, so status becomes "0". A non-numeric
						// delay throws and is caught.
						Map<String,Long> adsdeply = BKApplication.getApp().getAdsdelay();
						if(adsdeply.containsKey(adsofBean.getCurrentControllerName())) {
							long nowtime = System.currentTimeMillis();
							long oldtime = adsdeply.get(adsofBean.getCurrentControllerName());
							if(adsofBean.getDelay() != null && !adsofBean.getDelay().equals("")) {
								long delay = Long.parseLong(adsofBean.getDelay()) * 1000;
								if((nowtime - oldtime ) < delay ) {
									adsofBean.setStatus("0");
								} else {
									BKApplication.getApp().setAdsdelay(adsofBean.getCurrentControllerName(), System.currentTimeMillis());
								}
							}
						} else {
							// First sighting only records the time; the ad still shows if status
							// is "1".
							BKApplication.getApp().setAdsdelay(adsofBean.getCurrentControllerName(), System.currentTimeMillis());
						}
						// Only status "1" sends the message; a throttled ad has status "0".
						if(adsofBean.getStatus().equals("1")){
							Message msg = new Message();
							msg.what=ADSCREEN_GET;
							msg.obj=adsofBean;
							adHandler.sendMessage(msg);
						}
					}
					catch(Exception e)
					{
						Log.e("ADSCREEN", "load full screen ad failed!", e);
						
					}
				}
			}).start();		
	    }
	}
	
	/**
	 * Maps the page name to the server's action value; unlisted pages return null.
	 */
	private String parsingAction()
	{
		String action = null;
		if ("Index".equals(this.actName)){
			action = "index" ;
		} 
		else if("IndexTwo".equals(this.actName) ){
			action = "forumList" ;
		} 
		else if("ThreadList".equals(this.actName)) {
			action = "threadList" ;
		} else if("ThreadShow".equals(this.actName)) {
			action = "threadView" ;
		} else if ("Mother".equals(this.actName)) {
			action = "motherForumList";
		} else if("Group".equals(this.actName)) {
			action = "groupList";
		} else if ("PM".equals(this.actName)) {
			action = "message";
		} else if ("UserInfo".equals(this.actName)) {
			action = "userProfile";
		} else if ("Notice".equals(this.actName)) {
			action = "notice";
		} else if ("DoSearch".equals(this.actName)) {
			action = "search";
		}
		else if ("Marketing".equals(this.actName)) {
			action = "kingdomInfo";
		} 
		else if ("ProductReviewMainGroup".equals(this.actName)) {
			action = "product";
		}
		return action;
	}
	
	@Override
	protected void onPause(){
		super.onPause();
	}
}
