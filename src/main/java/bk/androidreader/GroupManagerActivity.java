/*
 * Shows either a group's member list or its queue of pending join requests, for the group id
 * passed in the launching intent, and lets the user approve or reject pending members. Picking a
 * row in the left menu calls loadList, which posts the credentials, fid and a mode to the
 * group-manage URL through AsyncPostDataTask. Its results and errors come back as Message codes to
 * the one Handler built in onCreate. The shared flag list records which mode is on screen and
 * decides whether tapping a row opens a detail screen or an allow/ignore dialog. Approval requests
 * run in checkUser on a plain Thread and report back through the same Handler.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import bk.androidreader.adapter.Adapter4GroupManagerLeft;
import bk.androidreader.adapter.Adapter4GroupUserList;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.model.GroupDetail;
import bk.androidreader.model.GroupUserList;
import bk.androidreader.model.MSG;
import bk.androidreader.net.NetUtils;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.utils.UserUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class GroupManagerActivity extends  BaseActivity implements View.OnClickListener
{
	private static final String TAG="GroupManagerActivity";
	/**
	 * Prefix put in front of every error dialog text on this screen.
	 */
	private static final String CODE="Code:17 ";
	/**
	 * IGNORE and ALLOW are the Message.what values for checkUser replies; they differ from every
	 * other code the handler switches on, so a reply is never taken for an error.
	 */
	private static final int IGNORE=514;
	private static final int ALLOW=513;
	/**
	 * Tags the detail-screen launch, so onActivityResult reloads only for that result.
	 */
	private static final int REQUEST_CODE=515;
	private static final String MTYPE_EXAMINE="examine";
	private static final String MTYPE_USERLIST="userlist";
	final Activity activity=this; 
	/**
	 * Menu labels from a resource array; position 0 selects the examine mode and any other valid
	 * position selects the user list.
	 */
	private List<String> ops; 
	private Adapter4GroupUserList adapter4GroupUserList;
	private Adapter4GroupManagerLeft adapter4GroupManagerLeft;
	private ImageButton btn_home;
	private Button btn_refresh;
	private ListView list_manager_op,list_group_detail;
	private FrameLayout frame_tip;
	private ProgressDialog progressDialog;
	private Handler handler;
	private String fid;
    private GroupUserList groupUserList; 
    /**
     * asyncTask is the latest load and readTask is the last one whose result the handler consumed;
     * comparing the two keeps a repeated message 1 from reading the same task twice.
     */
    private AsyncTask<Void, Void, HttpResponse> asyncTask;
    private AsyncTask<Void, Void, HttpResponse> readTask;
    /**
     * true while the member list is shown, false while the pending-examine list is shown.
     */
    private boolean list ;
    /**
     * Latest checkUser thread, kept so onPause can interrupt it.
     */
    private Thread mThread;
    
    /**
     * One instance is attached to each of the dialog's three buttons, each bound to the same
     * member and dialog; allow and ignore start checkUser and then close the dialog without
     * waiting for the reply.
     */
    private class GroupVirefyListenter implements View.OnClickListener{

    	private GroupDetail groupDetail;
    	private AlertDialog dialog;
    	public GroupVirefyListenter(GroupDetail groupDetail,AlertDialog dialog){
    		this.groupDetail=groupDetail;
    		this.dialog=dialog;
    	}
		@Override
		public void onClick(View v) {
			switch(v.getId())
			{
			case R.id.btn_cancel:
				if(dialog!=null){
					dialog.cancel();
				}
				break;
			case R.id.btn_allow:
				checkUser(true, groupDetail);
				if(dialog!=null){
					dialog.cancel();
				}
				break;
			case R.id.btn_ignore:
				checkUser(false, groupDetail);
				if(dialog!=null){
					dialog.cancel();
				}
				break;
			}
		}
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_manager);
		BKApplication.getInstance().addActivity(activity);
		initViews();
		ops=new ArrayList<String>();
		String[] ops_array=getResources().getStringArray(R.array.group_manager_ops);
		for(String op:ops_array)
		{
			ops.add(op);
		}
		// Read before any loadList call because every request carries fid.
		fid=getFid(getIntent());
		adapter4GroupManagerLeft=new Adapter4GroupManagerLeft(activity,ops,R.layout.group_manager_left_item);
		// Row 1 is preselected to match the MTYPE_USERLIST load started at the end of onCreate.
		adapter4GroupManagerLeft.setCurSelected(1);
		list_manager_op.setAdapter(adapter4GroupManagerLeft);
		// Created in onCreate on the main thread, so messages from the load task and from the
		// checkUser thread are handled where views can be touched.
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case 1:
					// Skips a message 1 for a task already consumed.
					if(asyncTask==readTask)break;
					Config.debug(TAG, "get data success");
					hiddenProgress();
					try {
						// readTask is set before the body is read, so the guard above ignores any
						// later message 1 from this task.
						readTask=asyncTask;
						HttpResponse response=readTask.get();
						if(response!=null&&response.getStatusLine().getStatusCode()==200){
							groupUserList=new Gson().fromJson(EntityUtils.toString(response.getEntity()),GroupUserList.class);
							if(groupUserList==null)
							{
								handler.sendEmptyMessage(16);
							}
							else 
							{
								// A nonzero status shows the list; status zero with a non-empty
								// msg shows that msg as an error instead; status zero with an
								// empty msg still shows the list.
								if(groupUserList.getStatu()!=0)
									{
										showList();
									}
									else 
									{
										if(groupUserList.getMsg()!=null&&!"".equals(groupUserList.getMsg()))
										{
											Config.show_dialog(activity, getString(R.string.error),groupUserList.getMsg()).show();
										}
										else 
										{
											showList();
										}
									}
							}
						}
						else 
						{
							hiddenProgress();
						}
					} catch (Exception e) {
						// Any failure while reading or parsing the body ends in the code 288
						// dialog.
						handler.sendEmptyMessage(288);
					}
					break;
				case 16:
					hiddenProgress();
					Config.show_dialog(activity, "錯誤", CODE+activity.getString(R.string.get_data_from_server_error)).show();
					Config.debug(TAG, CODE+activity.getString(R.string.get_data_from_server_error));
					break;
				case 272:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE+activity.getString(R.string.parse_data_error)).show();
					Config.debug(TAG, "parse date error!");
					break;
				case 276:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE+activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 277:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE+activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 278:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE+activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 279:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE+activity.getString(R.string.e501)).show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 280:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE+activity.getString(R.string.e502)).show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 281:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE+activity.getString(R.string.e503)).show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				case 288:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE+activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				case 289:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE+activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				// After the server's message, selection returns to row 1 and the member list
				// reloads with list set true, so row taps open the detail screen again.
				case ALLOW:
					hiddenProgress();
					HttpResponse allow_re=(HttpResponse) msg.obj;
					String data2=null;
					try{
						data2=EntityUtils.toString(allow_re.getEntity());
						Log.d(TAG, data2+"");
						MSG op_msg=new Gson().fromJson(data2, MSG.class);
						if(op_msg==null)
						{
							handler.sendEmptyMessage(288);
						}
						else 
						{
							Config.show_dialog(activity, getString(R.string.tips), op_msg.getMsg(),true).show();
							adapter4GroupManagerLeft.setCurSelected(1);
							adapter4GroupManagerLeft.notifyDataSetInvalidated();
							list=true;
							loadList(MTYPE_USERLIST);
						}
					}
					catch(Exception e){
						Log.d(TAG, data2+"");
						handler.sendEmptyMessage(288);
					}
					break;
				// Only shows the server's message; the pending list on screen is not reloaded.
				case IGNORE: 
					hiddenProgress();
					 HttpResponse ignore_re=(HttpResponse) msg.obj;
					 String data3=null;
					 try{
						 data3=EntityUtils.toString(ignore_re.getEntity());
						 Log.d(TAG, data3+"");
						 MSG op_msg_ignore=new Gson().fromJson(data3, MSG.class);
						 if(op_msg_ignore==null){
							 handler.sendEmptyMessage(288);
						 }
						 else 
						 {
							 Config.show_dialog(activity, getString(R.string.tips), op_msg_ignore.getMsg(),true).show();
						 }
					 }
					 catch(Exception e){
						 Log.d(TAG,data3+"");
						 handler.sendEmptyMessage(288);
					 }
					 break;
				}
			}
		};
		// The screen opens in member-list mode with the empty notice hidden until the first result
		// arrives.
		list=true;
		hideNoData();
		loadList(MTYPE_USERLIST);
	}
	/**
	 * A null or empty list shows the empty notice; the adapter is replaced on every call, even
	 * with an empty list, so rows from the previous mode are cleared.
	 */
	private void showList(){
    	if(groupUserList!=null)
    	{
    		if(groupUserList.getList()!=null&&groupUserList.getList().size()>0)
    		{
    			hideNoData();
    		}
    		else 
    		{
    			showNoData();
    		}
			adapter4GroupUserList=new Adapter4GroupUserList(activity,groupUserList.getList(),R.layout.group_user_list_item);
			list_group_detail.setAdapter(adapter4GroupUserList);
		}
    }
    /**
     * Returns null when there is no intent or no fid extra; loadList still sends the null fid as a
     * pair.
     */
    private String getFid(Intent intent){ 
    	if(intent==null)return null;
    	if(intent.getExtras().containsKey("fid"))
    		return intent.getExtras().getString("fid");
    	else 
    		return null;
    } 
	private void initViews() {
		btn_home=(ImageButton) findViewById(R.id.btn_home);
		btn_refresh=(Button) findViewById(R.id.btn_refresh);
		list_manager_op=(ListView) findViewById(R.id.list_manager_op);
		list_group_detail=(ListView) findViewById(R.id.list_group_detail);
		frame_tip=(FrameLayout) findViewById(R.id.frame_tip);
		list_manager_op.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
				// Rejects -1 and any position past the menu size before the selection changes.
				if(position==-1||position>=ops.size()){
					Config.debug(TAG,"invalid position");
					return; 
				}
				adapter4GroupManagerLeft.setCurSelected(position);
				adapter4GroupManagerLeft.notifyDataSetChanged();
				// Example: tapping row 0 sets list false and loads mtype examine; tapping row 2
				// behaves exactly like row 1.
				if(position==0){
					list=false;
					loadList(MTYPE_EXAMINE);
				}
				else 
				{
					list=true;
					loadList(MTYPE_USERLIST);
				}
			}
		});
		list_group_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long arg3) {
				if(groupUserList==null){
					return;
				}
				// Checked against the current data, which may still belong to the previous mode
				// while a load is in flight.
				if(position==-1||position>=groupUserList.getList().size()){
					Config.debug(TAG,"invalid position");
					return; 
				}
				GroupDetail detail=groupUserList.getList().get(position);
				if(detail==null){
					return;
				}
				// Member-list mode opens the detail screen for a result; examine mode builds an
				// allow/ignore dialog for the tapped member.
				if(list){
					Intent intent=new Intent(activity,GroupManageDetailActivity.class);
					intent.putExtra("detail", detail);
					activity.startActivityForResult(intent,REQUEST_CODE);
					overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
				}
				else 
				{
					AlertDialog dialog=new AlertDialog.Builder(activity).create();
					View dialogView=LayoutInflater.from(activity).inflate(R.layout.alert_dialog_group_manage, null);
					TextView title=(TextView) dialogView.findViewById(R.id.title);
					// A null username is formatted as an empty string in the title.
					title.setText(String.format(getString(R.string.group_manage_virify_user),null==detail.getUsername()?"":detail.getUsername()));
					dialogView.findViewById(R.id.btn_allow).setOnClickListener(new GroupVirefyListenter(detail,dialog));
					dialogView.findViewById(R.id.btn_ignore).setOnClickListener(new GroupVirefyListenter(detail,dialog));
					dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new GroupVirefyListenter(detail,dialog));
					dialog.setView(dialogView);
					dialog.show();
				}
			}
		});
		btn_home.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		// Reloads only when the detail screen returns RESULT_OK.
		if(resultCode==RESULT_OK&&requestCode==REQUEST_CODE)
		{
			loadList(MTYPE_USERLIST);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Credentials are added only when a user is logged in. An unfinished earlier task is cancelled
	 * and pending message 1s are removed, so an older load cannot replace the newer one's list.
	 */
	private void loadList(String mtype){
		String url=bk.androidreader.config.Constants.URL_GROUP_MANAGE + "?mod=json";
		List<NameValuePair> pairs=new ArrayList<NameValuePair>();
		if(Config.curUser!=null)
		{
			pairs.add(new BasicNameValuePair("username", Config.curUser.getUname()));
			pairs.add(new BasicNameValuePair("password", Config.curUser.getPassword()));
		}
		pairs.add(new BasicNameValuePair("fid", fid));
		pairs.add(new BasicNameValuePair("mtype", mtype));
		if(asyncTask!=null&&asyncTask.getStatus()!=AsyncTask.Status.FINISHED){
			asyncTask.cancel(true);
		}
		handler.removeMessages(1);
		showProgress();
		asyncTask=new AsyncPostDataTask(handler, url, pairs).retry(3).execute();
	}
	/**
	 * frame_tip is the empty-list notice.
	 */
	private void  showNoData(){
		if(frame_tip!=null){
			frame_tip.setVisibility(View.VISIBLE);
		}
		else 
		{
			frame_tip.setVisibility(View.GONE);
		}
	} 
	private void hideNoData(){
		if(frame_tip!=null){
			frame_tip.setVisibility(View.GONE);
		}
		else 
		{
			frame_tip.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Reuses an open dialog; hiddenProgress nulls the field, so the next call creates a fresh one.
	 */
	private void showProgress(){
		if(progressDialog==null){
			progressDialog=Config.show_process(activity, activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}
	private void hiddenProgress(){
		if(progressDialog!=null){
			progressDialog.cancel();
			progressDialog=null;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Restores the auto-login user so that later requests carry credentials.
		if(Config.curUser==null&&UserUtils.isAutoLogin(activity)){
			Config.curUser=UserUtils.getDefault(activity);
		}
		// onPause cancels unfinished loads, so a cancelled task here means the screen was left
		// mid-load; the mode that was on screen is reloaded.
		if(asyncTask!=null&&asyncTask.isCancelled()){
			loadList(list?MTYPE_USERLIST:MTYPE_EXAMINE);
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		// Starts MainActivity and finishes this screen.
		case R.id.btn_home:
			Intent intent = new Intent(activity,MainActivity.class);  
            activity.startActivity(intent);
            activity.finish();
    		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
    		System.gc();
			break;
		// Closes this screen rather than reloading it.
		case R.id.btn_refresh:
			this.finish();
    		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
    		System.gc();
			break;
		}
	}
	
	/**
	 * Posts a checkuser request with action manage for one member; a null detail returns before
	 * any progress dialog is shown.
	 */
	private void checkUser(final boolean allow,final GroupDetail detail){
		if(detail==null){
			Config.debug(TAG, "uid is null");
			return;
		}
		showProgress();
		final List<NameValuePair> pairs=new ArrayList<NameValuePair>();
		if(Config.curUser!=null)
		{
			pairs.add(new BasicNameValuePair("username", Config.curUser.getUname()));
			pairs.add(new BasicNameValuePair("password", Config.curUser.getPassword()));
		}
		pairs.add(new BasicNameValuePair("op", "checkuser"));
		// Example: allow true sends checktype "1", false sends "0".
		pairs.add(new BasicNameValuePair("checktype", new StringBuilder().append(allow?1:0).toString()));
		pairs.add(new BasicNameValuePair("checkuid", detail.getUid()));
		pairs.add(new BasicNameValuePair("fid", detail.getFid()));
		pairs.add(new BasicNameValuePair("action", "manage"));
		mThread=new Thread(new Runnable() { 
			 
			@Override
			public void run() {
				try{
					// Runs off the main thread, so results reach the UI only through handler.
					HttpResponse response=NetUtils.postData(bk.androidreader.config.Constants.URL_GROUP_INDEX, new UrlEncodedFormEntity(pairs,"UTF-8"));
					if(response==null){
						handler.sendEmptyMessage(16);
					}
					else 
					{
						switch(response.getStatusLine().getStatusCode())
						{
						// The response object is passed in the message and its body is read on the
						// main thread in the ALLOW or IGNORE case.
						case 200:
							Message msg=new Message();
							msg.obj=response;
							msg.what=(allow?ALLOW:IGNORE);
							handler.sendMessage(msg);
							break;
						default:
							// Example: status 503 sends 276, while 404 sends 288.
							if(response.getStatusLine().getStatusCode()>=500){
								handler.sendEmptyMessage(276);
							}
							else 
							{
								handler.sendEmptyMessage(288);
							}
						}
					}
				}
				catch(Exception e)
				{
					// Network or encoding exceptions end in the same code 16 as a null response.
					handler.sendEmptyMessage(16);
				}
			}
		}); 
		mThread.start();
	}
	 
	@Override
	protected void onPause() {
		super.onPause(); 
		// Cancels a load still running when the screen leaves; onResume uses the cancelled state
		// to reload.
		if(asyncTask!=null&&asyncTask.getStatus()!=AsyncTask.Status.FINISHED){
			Log.i(TAG,"cancel async task!"); 
			asyncTask.cancel(true);
		}
		if(mThread!=null&&mThread.isAlive()){
			mThread.interrupt();
		}
		// Dismisses the progress dialog so it is not left on screen after the request is
		// cancelled.
		hiddenProgress();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish is called after super.onBackPressed, and the fade transition is applied on exit.
		this.finish();
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}
	
	@Override
	protected void onDestroy() {
		// Only the references are cleared; any running work was cancelled or interrupted in
		// onPause.
		super.onDestroy(); 
		if(asyncTask!=null)
		{
			asyncTask=null;
		}
		if(mThread!=null)
		{
			mThread=null;
		}
	}
}
