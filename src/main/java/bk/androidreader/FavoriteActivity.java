/*
 * Shows the signed-in user's favorites on two swipeable list pages, fetched page by page from the
 * favorites URL. loadData cancels any unfinished request and posts ac=list with a page number. The
 * shared handler then reads the response from asyncTask.get(), parses it and sorts each entry by
 * isForum into favorites1 (opened as a thread) or favorites2 (opened as a thread list). A long
 * press stores the row index and list type, then posts ac=del; message 256 removes that row when
 * the server answers status 2. Both footers share one loading state and one noMore flag, and the
 * first load happens in onResume while loaded is still false.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bk.androidreader.adapter.FavoriteTwoViewAdapter;
import bk.androidreader.adapter.ListViewAdapter4Favorite;
import bk.androidreader.asynctask.AsyncPostData4FavTask;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.model.Favorite;
import bk.androidreader.model.FavoriteResult;
import bk.androidreader.model.GlobalErrorMsg;
import bk.androidreader.parser.Pull4FavList;
import bk.androidreader.parser.Pull4FavResult;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.thread.ThreadListActivity;
import bk.androidreader.ui.activity.thread.ThreadShowActivity;
import bk.androidreader.utils.StringUtils;
import bk.androidreader.utils.UserUtils;
import bk.androidreader.utils.VersionUtils;
import bk.androidreader.widget.TitleFlowIndicator;
import bk.androidreader.widget.ViewFlow;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class FavoriteActivity extends BaseActivity implements
		View.OnClickListener {
	protected static final String TAG = "FavoriteActivity";
	/**
	 * Alias for this activity, needed inside the anonymous listeners and the handler where this
	 * refers to the inner object.
	 */
	final Activity activity = this;
	/**
	 * 1-based page number sent as "page"; the handler treats page 1 as a full rebuild of both
	 * lists.
	 */
	private int curPage;
	private ImageButton btn_home;
	private Button btn_refresh;
	/**
	 * Set true only by showData, so onResume keeps retrying the fetch until one page has been
	 * shown.
	 */
	private boolean loaded;
	private FrameLayout loading;
	private ProgressDialog progressDialog;
	/**
	 * One slot shared by list and delete requests; the handler reads the response through this
	 * field, so it reads whichever task was stored last.
	 */
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	private Handler handler;
	/**
	 * Set when a page returns fewer than DEFAULT_FAV_COUNT entries; a single flag drives both
	 * lists' footers.
	 */
	private boolean noMore;
	/**
	 * Prefix placed before every error message this screen shows.
	 */
	private static final String CODE = "Code:01 ";
	/**
	 * Page size used to detect the last page: 30 entries means another page may follow, 29 means
	 * none.
	 */
	private static final int DEFAULT_FAV_COUNT = 30;
	/**
	 * Non-forum favorites; rebuilt on page 1 and appended to on later pages.
	 */
	private List<Favorite> favorites1;
	/**
	 * Forum favorites, kept in step with favorites1 by the same handler code.
	 */
	private List<Favorite> favorites2;
	/**
	 * Row index chosen by the last long press; case 256 removes the entry at this index.
	 */
	private int curDeleteItem;
	/**
	 * 1 when the long press came from list_fav1, 2 when it came from list_fav2; it chooses which
	 * list and adapter case 256 updates.
	 */
	private int curDeleteType;
	private AlertDialog dialog;
	
	private ViewFlow viewFlow;

	private ListView list_fav1;
	private ListViewAdapter4Favorite adapter1;
	/**
	 * Footer for list 1, switched between its loading and normal parts by onClickLoading and
	 * onClickComplete.
	 */
	private LinearLayout footerView;
	private LinearLayout footer_loading;
	private TextView footer_loading_tips;
	private LinearLayout footer_normal;
	private TextView footer_normal_tips;
	
	private ListView list_fav2;
	private ListViewAdapter4Favorite adapter2;
	/**
	 * Second footer with the same layout, because one view can sit in only one ListView.
	 */
	private LinearLayout footerView2;
	private LinearLayout footer_loading2;
	private TextView footer_loading_tips2;
	private LinearLayout footer_normal2;
	private TextView footer_normal_tips2;
	
	private GoogleAnalyticsTracker mTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If tracking with the existing instance throws, a new session is started and the page
		// view is sent again; if that also fails it is only logged and the screen carries on.
		try {
			mTracker = GoogleAnalyticsTracker.getInstance();
			mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
			mTracker.trackPageView("favorite");
			mTracker.dispatch();
		} catch (Exception e) {
			Log.e("Analytics", "Analytics failed!");
			try {
				mTracker = GoogleAnalyticsTracker.getInstance();
				// Start the tracker
				mTracker.startNewSession("UA-XXXXXXXX-X", activity);
				mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));

				mTracker.trackPageView("favorite");

				mTracker.dispatch();
				Log.i("Analytics", "Analytics failed! And restart it successful!");
			} catch (Exception ee) {
				Log.e("Analytics", "Analytics failed! And can not restart it!");
			}
		}

		// The layout must be set before init, because init looks up every view with findViewById.
		setContentView(R.layout.favorite);
		BKApplication.getInstance().addActivity(activity);
		init();
		noMore = false;
		curPage = 1;

		// Created on the main thread in onCreate, so every message, including those from the
		// request tasks, is handled on the UI thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					Config.debug(TAG, "get data finish");
					hiddenProgress();

					String data = null;
					// get() returns the response of the task now held in asyncTask, blocking if
					// that task has not finished yet.
					try {
						HttpResponse response = asyncTask
								.get();
						// A null or non-200 response is only logged here; no dialog is shown and
						// the lists stay as they were.
						if (response == null) {
							Config.debug(TAG, "response is null");
							return;
						}
						if (response.getStatusLine().getStatusCode() != 200) {
							Config.debug(TAG, "response status = "
									+ response.getStatusLine().getStatusCode());
							return;
						}
						// data keeps the raw body so the catch block can try to read it as a JSON
						// error message.
						data = EntityUtils.toString(response.getEntity());
						List<Favorite> favorites = Pull4FavList
								.loadData(StringUtils.parse(data));
						// Page 1 starts both lists fresh, so a refresh replaces the lists instead
						// of appending to them; later pages add to the existing lists.
						if (curPage == 1 || favorites1 == null || favorites2 == null) {
							favorites1 = new ArrayList<Favorite>();
							favorites2 = new ArrayList<Favorite>();
						}
						// The whole page is counted before it is split, e.g. 20 threads plus 5
						// forums gives 25, which is below 30, so noMore is set.
						if (favorites.size() < DEFAULT_FAV_COUNT) {
							noMore = true;
						}
						for(Favorite favorite:favorites){
							if(favorite.isForum()){
								favorites2.add(favorite);
							}else{
								favorites1.add(favorite);
							}
						}
						showData();
					} catch (Exception e) {
						// The body may be a JSON error object instead of favorites; if data is
						// null or is not such JSON, the exception goes to the inner catch, which
						// sends 272.
						try {
							// let's see if it's a global error message
							Gson gson = new Gson();
							GlobalErrorMsg error = gson.fromJson(data,
									GlobalErrorMsg.class);
							onClickComplete();
							Config.show_dialog(activity,
									getString(R.string.error), error.getMsg())
									.show();
						} catch (Exception e1) {
							handler.sendEmptyMessage(272);
						}
					}
					break;
				// Request failure message: a fixed title and the server-error string, with the
				// footers reset so the user can try again.
				case 16:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog(
							activity,
							"錯誤",
							CODE
									+ activity
											.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(
							TAG,
							CODE
									+ activity
											.getString(R.string.get_data_from_server_error));
					break;
				// Parse failure, also sent by this handler itself when a body or a delete result
				// cannot be read.
				case 272:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");
					break;
				// Cases 288 to 281 all follow one pattern: close the progress dialog, reset the
				// footers and show CODE plus the string resource named in the case.
				case 288:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				case 289:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case 277:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 278:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 276:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 279:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e501)).show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 280:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e502)).show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 281:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e503)).show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				// Result of a delete request; unlike the list path, a non-200 status is reported
				// with a toast.
				case 256:
					hiddenProgress();
					try {
						HttpResponse re = asyncTask.get();
						if (re == null) {
							Config.debug(TAG, "response is null");
							return;
						}
						if (re.getStatusLine().getStatusCode() != 200) {
							Config.debug(
									TAG,
									"response status = "
											+ re.getStatusLine()
													.getStatusCode());
							Config.toast(activity, CODE + activity.getString(R.string.e400));
							return;
						}
						FavoriteResult result = Pull4FavResult.loadData(re.getEntity().getContent());
						if(result != null){
							// Status 2 counts as success: the entry at curDeleteItem is removed
							// from the list chosen by curDeleteType and only that adapter is
							// refreshed; any other status just toasts the server's error text.
							if(result.getStatu() == 2){
								Config.toast(activity, result.getError());
								if(curDeleteType == 1){
									favorites1.remove(curDeleteItem);
									adapter1.notifyDataSetChanged();
								}else{
									favorites2.remove(curDeleteItem);
									adapter2.notifyDataSetChanged();
								}
							}else{
								Config.toast(activity, result.getError());
							}
						}
					} catch (Exception e) {
						handler.sendEmptyMessage(272);
					}
					break;
				}
				// Every message code is printed, including codes no case handles.
				System.out.println(msg.what);
			}
		};

		// Runs after the handler exists; onResume then performs the first load.
		UserUtils.reset();
	}

	private void init() {
		// The ViewFlow pages and their title indicator both use one FavoriteTwoViewAdapter, so the
		// page titles match the pages.
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		FavoriteTwoViewAdapter adapter = new FavoriteTwoViewAdapter(activity);
		viewFlow.setAdapter(adapter);
		TitleFlowIndicator indicator = (TitleFlowIndicator) findViewById(R.id.viewflowindic);
		indicator.setTitleProvider(adapter);
		viewFlow.setFlowIndicator(indicator);

		btn_home = (ImageButton) findViewById(R.id.btn_home);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);

		loading = (FrameLayout) findViewById(R.id.loading);

		list_fav1 = (ListView) findViewById(R.id.list_fav_threads1);
		list_fav2 = (ListView) findViewById(R.id.list_fav_threads2);

		// Footers are inflated with no parent; they are attached to their lists further down.
		LayoutInflater mInflater = LayoutInflater.from(activity);
		footerView = (LinearLayout) mInflater.inflate(
				R.layout.listview_footer, null);
		footer_loading = (LinearLayout) footerView
				.findViewById(R.id.footer_loading);
		footer_loading_tips = (TextView) footerView
				.findViewById(R.id.footer_loading_tips);
		footer_normal = (LinearLayout) footerView
				.findViewById(R.id.footer_normal);
		footer_normal_tips = (TextView) footerView
				.findViewById(R.id.footer_normal_tips);
		// 添加单击事件
		footer_normal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When noMore is set, only the no-more text is shown; otherwise curPage is raised
				// before loading, so after page 1 the request asks for page 2.
				if (noMore) {
					onClickComplete(R.string.footer_no_more_data);
				} else {
					// 加载数据
					FavoriteActivity.this.curPage++;
					showProgress();
					onClickLoading();
					loadData(curPage);
				}
			}
		});
		
		footerView2 = (LinearLayout) mInflater.inflate(
				R.layout.listview_footer, null);
		footer_loading2 = (LinearLayout) footerView2
				.findViewById(R.id.footer_loading);
		footer_loading_tips2 = (TextView) footerView2
				.findViewById(R.id.footer_loading_tips);
		footer_normal2 = (LinearLayout) footerView2
				.findViewById(R.id.footer_normal);
		footer_normal_tips2 = (TextView) footerView2
				.findViewById(R.id.footer_normal_tips);
		// Same paging logic as list 1's footer, sharing curPage and noMore, so paging from either
		// tab loads the next page for both.
		footer_normal2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (noMore) {
					onClickComplete(R.string.footer_no_more_data);
				} else {
					// 加载数据
					FavoriteActivity.this.curPage++;
					showProgress();
					onClickLoading();
					loadData(curPage);
				}
			}
		});
		// Footers are added here, before showData sets an adapter, because older ListView versions
		// accept footers only before setAdapter.
		list_fav1.addFooterView(footerView);
		list_fav2.addFooterView(footerView2);

		btn_home.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);

		list_fav1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long arg3) {
				// Positions start at 0, so with 5 favorites the footer is at position 5, fails the
				// size check and is ignored.
				if (position == -1 || position >= favorites1.size()) {
					Config.debug(TAG, "on click the invalid position");
				} else {
					// A non-forum entry opens ThreadShowActivity with its id as tid and fid "0"
					// when the entry has none.
					Favorite fav = favorites1.get(position);
					if (fav != null) {
						Intent intent = new Intent(activity,
								ThreadShowActivity.class);
						intent.putExtra("tid",
								fav.getId());
						intent.putExtra("fname",
								activity.getString(R.string.txt_fav_name));
						intent.putExtra("fid",
								fav.getFid() == null ? "0" : fav.getFid());
						activity.startActivity(intent);
						FavoriteActivity.this.overridePendingTransition(R.anim.enteralpha,
								R.anim.exitalpha);
					}
				}
			}
		});

		list_fav1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long arg3) {
				// Returning false for the footer or an out-of-range row leaves the long press
				// unconsumed, so no dialog is shown.
				if (favorites1 == null || position < 0 || position >= favorites1.size()) {
					return false;
				}
				FavoriteActivity.this.curDeleteItem = position;
				FavoriteActivity.this.curDeleteType = 1;
				Config.debug(TAG, favorites1.get(FavoriteActivity.this.curDeleteItem));
				dialog = new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.sure_delete_item)).setPositiveButton(R.string.txt_delete, new DialogInterface.OnClickListener() {
					        // Runs only when the user confirms; any unfinished request is
					        // cancelled first because the new task takes over the shared asyncTask
					        // slot.
					        public void onClick(DialogInterface dialog, int which) {
					        	if (asyncTask != null) {
									Config.debug(
											TAG,
											"status="
													+ asyncTask.getStatus());
									if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
										asyncTask.cancel(true);
										Config.debug(TAG, "interrupt asynctask");
									}
					        	}
					        	
					        	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	
									nameValuePairs
											.add(new BasicNameValuePair(
													"username",
													Config.curUser
															.getUname()));
									nameValuePairs
											.add(new BasicNameValuePair(
													"password",
													Config.curUser
															.getPassword()));
									nameValuePairs.add(new BasicNameValuePair(
											"ac", "del"));
									// favid is read again at confirm time from the stored index,
									// which is why curDeleteItem is saved before the dialog opens.
									nameValuePairs.add(new BasicNameValuePair("favid",
											favorites1.get(FavoriteActivity.this.curDeleteItem).getFavid()));
	
									// The delete task posts to the same favorites URL with ac=del,
									// retries up to 3 times and reports back through handler as
									// message 256.
									FavoriteActivity.this.asyncTask = new AsyncPostData4FavTask(
											activity,
											bk.androidreader.config.Constants.URL_FAVORITE,
											nameValuePairs, true, handler)
											.retry(3).execute();
					        }
					    })
					    .setNegativeButton(R.string.txt_cancel, new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
					        	dialog.dismiss();
					        }
					    }).create();
				dialog.show();

				return true;
			}
		});
		
		list_fav2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long arg3) {
				// Forum entries open ThreadListActivity, and here the entry's id is passed as fid,
				// not tid.
				if (position == -1 || position >= favorites2.size()) {
					Config.debug(TAG, "on click the invalid position");
				} else {
					Favorite fav = favorites2.get(position);
					if (fav != null) {
						Intent intent = new Intent(activity,
								ThreadListActivity.class);
						intent.putExtra("fid",
								fav.getId());
						intent.putExtra("fname",
								activity.getString(R.string.txt_fav_name));
						activity.startActivity(intent);
						FavoriteActivity.this.overridePendingTransition(R.anim.enteralpha,
								R.anim.exitalpha);
					}
				}
			}
		});

		list_fav2.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long arg3) {
				// Mirrors list 1's long press but records type 2, so case 256 removes the row from
				// favorites2.
				if (favorites2 == null || position < 0 || position >= favorites2.size()) {
					return false;
				}
				FavoriteActivity.this.curDeleteItem = position;
				FavoriteActivity.this.curDeleteType = 2;
				Config.debug(TAG, favorites2.get(FavoriteActivity.this.curDeleteItem));
				dialog = new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.sure_delete_item)).setPositiveButton(R.string.txt_delete, new DialogInterface.OnClickListener() {
					        // Same delete request as list 1, built from the favorites2 entry at
					        // the stored index.
					        public void onClick(DialogInterface dialog, int which) {
					        	if (asyncTask != null) {
									Config.debug(
											TAG,
											"status="
													+ asyncTask.getStatus());
									if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
										asyncTask.cancel(true);
										Config.debug(TAG, "interrupt asynctask");
									}
					        	}
					        	
					        	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	
									nameValuePairs
											.add(new BasicNameValuePair(
													"username",
													Config.curUser
															.getUname()));
									nameValuePairs
											.add(new BasicNameValuePair(
													"password",
													Config.curUser
															.getPassword()));
									nameValuePairs.add(new BasicNameValuePair(
											"ac", "del"));
									nameValuePairs.add(new BasicNameValuePair("favid",
											favorites2.get(FavoriteActivity.this.curDeleteItem).getFavid()));
	
									FavoriteActivity.this.asyncTask = new AsyncPostData4FavTask(
											activity,
											bk.androidreader.config.Constants.URL_FAVORITE,
											nameValuePairs, true, handler)
											.retry(3).execute();
					        }
					    })
					    .setNegativeButton(R.string.txt_cancel, new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
					        	dialog.dismiss();
					        }
					    }).create();
				dialog.show();

				return true;
			}
		});

	}

	/**
	 * Reuses the current dialog until hiddenProgress clears it, so repeated calls show one dialog
	 * instead of stacking new ones.
	 */
	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	/**
	 * Clearing the field after cancel makes the next showProgress build a fresh dialog.
	 */
	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	/**
	 * show the fetch data
	 */
	private void showData() {
		// Marks the screen loaded and resets the footers before the new adapters are attached.
		hiddenProgress();
		loaded = true;
		onClickComplete();
		// reset the adapters
		adapter1 = new ListViewAdapter4Favorite(
				activity, favorites1, R.layout.favorite_list_item);
		list_fav1.setAdapter(adapter1);
		// After the normal footer text is set, both footers switch to the no-more text when the
		// last page has arrived.
		if (favorites1 != null && noMore) {
			onClickComplete(R.string.footer_no_more_data);
		}
		
		adapter2 = new ListViewAdapter4Favorite(
				activity, favorites2, R.layout.favorite_list_item);
		list_fav2.setAdapter(adapter2);
		if (favorites2 != null && noMore) {
			onClickComplete(R.string.footer_no_more_data);
		}
	}

	/**
	 * start the asy task to get the data
	 * @param page the data page
	 */
	private void loadData(int page) {
		// Does nothing when the user is not logged in: no request is sent and no progress is
		// shown.
		if (UserUtils.checkUserLogined(activity)) {
			if (asyncTask != null) {
				Config.debug(TAG, "status=" + asyncTask.getStatus());
				if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
					asyncTask.cancel(true);
					Config.debug(TAG, "interrupt asynctask");
				}
			}

			// Credentials are added only when a current user exists; ac=list and the page number
			// are always sent.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			if (Config.curUser != null) {
				nameValuePairs.add(new BasicNameValuePair("username",
						Config.curUser.getUname()));
				nameValuePairs.add(new BasicNameValuePair("password",
						Config.curUser.getPassword()));
			}
			nameValuePairs.add(new BasicNameValuePair("ac", "list"));
			nameValuePairs.add(new BasicNameValuePair("page", new StringBuilder(String
					.valueOf(page)).toString()));
			asyncTask = new AsyncPostDataTask(handler,
					bk.androidreader.config.Constants.URL_FAVORITE, nameValuePairs)
					.retry(3).execute();
			// The progress dialog opens after the task has started; the handler closes it when a
			// message arrives.
			showProgress();
		}
	}

	/**
	 * Switches both footers to their loading state together, since one request fills both lists.
	 */
	private void onClickLoading() {
		footer_normal.setVisibility(View.GONE);
		footer_loading.setVisibility(View.VISIBLE);
		footer_loading_tips.setText(R.string.footer_loading_tips);
		footer_normal2.setVisibility(View.GONE);
		footer_loading2.setVisibility(View.VISIBLE);
		footer_loading_tips2.setText(R.string.footer_loading_tips);
	}
	/**
	 * active the footer
	 */
	public void onClickComplete() {
		// Puts both footers back to their normal tappable state with the default text.
		footer_loading.setVisibility(View.GONE);
		footer_normal.setVisibility(View.VISIBLE);
		footer_normal_tips.setText(R.string.footer_normal_tips);
		footer_loading2.setVisibility(View.GONE);
		footer_normal2.setVisibility(View.VISIBLE);
		footer_normal_tips2.setText(R.string.footer_normal_tips);
	}
	/**
	 * active the footer
	 * @param resource the footer will show
	 */
	public void onClickComplete(int resource) {
		// Resets the footers first, then replaces both normal texts with the given resource.
		onClickComplete();
		footer_normal_tips.setText(resource);
		footer_normal_tips2.setText(resource);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Home starts MainActivity and finishes this screen.
		case R.id.btn_home:
			// back to home view
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
			this.overridePendingTransition(R.anim.enteralpha,
					R.anim.exitalpha);
			System.gc();
			break;
		// Refresh goes back to page 1, so the handler rebuilds the lists instead of appending.
		case R.id.btn_refresh:
			// refresh the view
			UserUtils.reset();
			curPage = 1;
			loadData(curPage);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// An auto-login user is restored before loading, so loadData can add the credentials.
		if (Config.curUser == null && UserUtils.isAutoLogin(activity)) {
			Config.curUser = UserUtils.getDefault(activity);
		}

		// Only loads while nothing has been shown; after a successful page, returning to the
		// screen does not refetch.
		if (!loaded) {
			Config.debug(TAG, "start get data");
			loadData(curPage);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen and reports the key as handled; other keys go to the
		// default handling.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Config.debug(TAG, "on click back");
			activity.finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// An unfinished request is cancelled when the screen is paused; if that was the first
		// load, loaded stays false and onResume starts it again.
		if (asyncTask != null
				&& asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			Log.i(TAG, "cancel async task!");
			asyncTask.cancel(true);
		}
		hiddenProgress();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		finish();
		this.overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any running task and drops the reference when the activity is destroyed.
		if (asyncTask != null) {
			if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				Log.i(TAG, "cancel async task!");
				asyncTask.cancel(true);
			}
			asyncTask = null;
		}
	}

}
