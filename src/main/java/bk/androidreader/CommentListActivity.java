/*
 * Shows one post and its paged comments for the pid taken from the host part of the launching
 * intent's data URI. loadDataFromNet posts mod, pid and page to the comment endpoint through an
 * AsyncPostDataTask that is given the handler. handleMessage hides the progress UI; for message 1
 * it reads the response from the current task, parses the JSON with parseData and renders it with
 * valuesForView, while the other codes each show an error dialog. Page 1 builds the header and a
 * new adapter, and later pages, requested from the footer row, are appended. The click listener,
 * parseData and valuesForView all share page and pagesize.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bk.androidreader.adapter.ListCommentAdapter;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.model.Comment;
import bk.androidreader.model.ThreadComment;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.utils.VersionUtils;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.ilovn.app.util.AsyncLoadImage;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class CommentListActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "CommentListActivity";
	final Activity activity = this;
	private ImageButton btn_home;
	private Button refresh;
	private String fname;
	private String fid;
	private GoogleAnalyticsTracker mTracker;
	private Handler handler;
	/**
	 * Latest request; the handler reads its result through get(), so loadDataFromNet cancels an
	 * unfinished task before it replaces this field.
	 */
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	private ProgressDialog progressDialog;
	private Animation in;
	private Animation out;
	/**
	 * Next page to request: it starts at 1, the footer row raises it, and refresh resets it.
	 * valuesForView compares it with 1 to choose between rebuilding and appending, so it must be
	 * set before loadDataFromNet runs.
	 */
	private int page = 1;
	private FrameLayout frameLayout;
	private ThreadComment thread_comment;
	private ListView list_comment;
	private AsyncLoadImage asyncLoadImage;
	private ImageView img_head;
	private TextView contents;
	private ListCommentAdapter adapter;
	private String curFid;
	/**
	 * Page count from the server, set in parseData; it stays 1 until the first reply, so an early
	 * footer click shows the "no more" toast.
	 */
	private int pagesize = 1;
	/**
	 * Sent with every request; stays null when the intent has no data URI.
	 */
	private String pid;
	/**
	 * Footer spinner; it is assigned only when more is loading, and every handler message hides
	 * it.
	 */
	private ProgressBar progressBar;
	/**
	 * Prefix put before the text of each error dialog the handler shows.
	 */
	protected static final String CODE = "Code:11 ";
	private RelativeLayout top;

	private String curSubject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sends the version, fname and a page view; if any call throws, a new session is started
		// and the same calls repeat, and a second failure is only logged, so the screen still
		// opens.
		try {
			mTracker = GoogleAnalyticsTracker.getInstance();
			mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
			mTracker.setCustomVar(2, "fname", fname + "");
			mTracker.trackPageView("thread_list?fid=" + fid + "&page=1");
			mTracker.dispatch();
		} catch (Exception e) {
			Log.e("Analytics", "Analytics failed!");
			try {
				mTracker = GoogleAnalyticsTracker.getInstance();
				mTracker.startNewSession("UA-00000000-0", activity);
				mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
				mTracker.setCustomVar(2, "fname", fname + "");
				mTracker.trackPageView("thread_list?fid=" + fid + "&page=1");
				mTracker.dispatch();
				Log.i("Analytics", "Analytics failed! And restart it successful!");
			} catch (Exception e2) {
				Log.e("Analytics", "Analytics failed! And can not restart it!");
			}
		}
		// The theme is set before setContentView so the inflated layout uses it.
		setTheme(R.style.day);
		setContentView(R.layout.comment_list);
		BKApplication.getInstance().addActivity(activity);
		in = AnimationUtils.loadAnimation(activity, R.anim.enteralpha2);
		out = AnimationUtils.loadAnimation(activity, R.anim.exitalpha2);
		asyncLoadImage = new AsyncLoadImage();
		// pid must be parsed before the first request, and initView must run before
		// setOnitemClickListener, which attaches to list_comment.
		parseData4Intent(getIntent());
		initView();
		setOnitemClickListener();
		// A Handler built without a looper binds to the main thread here, so handleMessage may
		// touch views.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Every message, success or error, hides both the footer spinner and the progress
				// dialog.
				if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}
				switch (msg.what) {
				case 1:
					hiddenProgress();
					try {
						// Only a 200 response is parsed and rendered; any other status leaves the
						// screen as it is, and exceptions are only logged.
						HttpResponse response = asyncTask.get();
						if (response != null && response.getStatusLine().getStatusCode() == 200) {
							thread_comment = parseData(response);
							valuesForView(thread_comment);
						}
					} catch (Exception e) {
						Log.e(TAG, "render comment data failed!", e);

					}
					break;
				// Each remaining code picks one error string resource for a dialog prefixed with
				// CODE; an unlisted code only hides the dialog.
				case 272:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + "" + activity.getString(R.string.parse_data_error)).show();
					Config.debug(TAG, "parse date error!");
					break;
				case 16:
					hiddenProgress();
					Config.show_dialog(activity, "錯誤", CODE + "" + activity.getString(R.string.get_data_from_server_error)).show();
					Config.debug(TAG, CODE + "" + activity.getString(R.string.get_data_from_server_error));
					break;
				case 288:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + "" + activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				case 289:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + "" + activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case 276:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + "" + activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 280:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + "" + activity.getString(R.string.e502)).show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 279:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + "" + activity.getString(R.string.e501)).show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 278:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + "" + activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 277:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + "" + activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 281:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + "" + activity.getString(R.string.e503)).show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				default:
					hiddenProgress();
					break;
				}
			}
		};
		// The dialog made here is shown by showProgress inside loadDataFromNet.
		progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
		loadDataFromNet();
	}
	private void initView() {
		btn_home = (ImageButton) findViewById(R.id.btn_home);
		btn_home.setOnClickListener(this);
		refresh = (Button) findViewById(R.id.btn_refresh);
		refresh.setOnClickListener(this);
		frameLayout = (FrameLayout) findViewById(R.id.loading);
		list_comment = (ListView) findViewById(R.id.list_comment);
		img_head = (ImageView) findViewById(R.id.parenthead);
		contents = (TextView) findViewById(R.id.contents);
		top = (RelativeLayout) findViewById(R.id.top);
	}
	private void loadDataFromNet() {
		showProgress();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("mod", "commentlist"));
		nameValuePairs.add(new BasicNameValuePair("pid", pid));
		nameValuePairs.add(new BasicNameValuePair("page", String.valueOf(page)));
		if (asyncTask != null) {
			Config.debug(TAG, "status=" + asyncTask.getStatus());
			if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				asyncTask.cancel(true);
				Config.debug(TAG, "interrupt asynctask");
			}
		}
		// The result comes back as a message to handler, which then calls get() on this field.
		asyncTask = new AsyncPostDataTask(handler, bk.androidreader.config.Constants.URL_COMMENT, nameValuePairs).retry(3).execute();
	}
	private void setOnitemClickListener() {
		list_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long index) {
				// the "load more" footer row has id -1
				if (index == -1L)
				{
					// More is fetched only while page differs from pagesize; with pagesize 3,
					// clicks move page from 1 to 2 to 3 and the next one shows the toast. Clicks
					// on other rows do nothing.
					if(page != pagesize)
					{
						page ++;
						loadDataFromNet();
						// The footer text and spinner switch to loading; the next handler message
						// hides the spinner.
						TextView more_item = (TextView) findViewById(R.id.more_item);
						more_item.setText(R.string.loading);
						progressBar = (ProgressBar) findViewById(R.id.click_to_refresh_progress);
						progressBar.setVisibility(View.VISIBLE);
					}
					else
					{
						Toast.makeText(activity, "已经没有更多點評...", Toast.LENGTH_SHORT).show();
						return; 
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_home:
			Intent intent_home = new Intent(activity, MainActivity.class);
			// Opens MainActivity with "list" set to true and leaves this screen on the stack.
			intent_home.putExtra("list", true);
			activity.startActivity(intent_home);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		case R.id.btn_refresh:
			// Going back to page 1 makes valuesForView rebuild the header and adapter instead of
			// appending.
			page = 1;
			loadDataFromNet();
			break;
		}
	}

	/**
	 * @description 解析返回的数据
	 * @param response
	 * @return
	 */
	private ThreadComment parseData(HttpResponse response) {
		if (response == null) {
			return null;
		}
		ThreadComment thread_commentList = null;
		try {
			// The body is read once as a string; the JSON must hold an "other" object, with
			// optional "pagesize", "post" and "comment".
			String data = EntityUtils.toString(response.getEntity());
			System.out.println(data);
			JSONObject json;
			json = new JSONObject(data);
			JSONObject other = null;
			other = json.getJSONObject("other");
			// pagesize is updated here even if later parsing fails.
			if (!other.isNull("pagesize")) {
				pagesize = other.getInt("pagesize");
			}
			// Without "post" the method returns null and nothing is rendered.
			if (!other.isNull("post")) {
				JSONObject comment = other.getJSONObject("post");
				thread_commentList = new ThreadComment();
				thread_commentList.setAuthor(comment.getString("author"));
				thread_commentList.setAuthorid(comment.getString("authorid"));
				thread_commentList.setSubject(comment.getString("subject"));
				thread_commentList.setMessage(comment.getString("message"));
				thread_commentList.setDateline(comment.getString("dateline"));
				thread_commentList.setAuthorIcon(comment.getString("authorIcon"));
				if (!other.isNull("comment")) {
					JSONArray commentarray = other.getJSONArray("comment");
					List<Comment> commentlist = new ArrayList<Comment>();
					for (int i = 0; i < commentarray.length(); i++) {
						Comment c = new Comment();
						// A non-object element fails the cast, and the catch below handles it like
						// any other parse error.
						JSONObject json2 = (JSONObject) commentarray.opt(i);
						c.setId(json2.getString("id"));
						c.setTid(json2.getString("tid"));
						c.setPid(json2.getString("pid"));
						c.setAuthor(json2.getString("author"));
						c.setAuthorid(json2.getString("authorid"));
						c.setDateline(json2.getString("dateline"));
						c.setComment(json2.getString("comment"));
						c.setScore(json2.getString("score"));
						c.setAuthorIcon(json2.getString("authorIcon"));
						commentlist.add(c);
					}
					// The list is attached only once every element has parsed, so a failure
					// mid-array returns the head with no comment list.
					thread_commentList.setCommentList(commentlist);
				}
			}
		} catch (Exception e) {
			// The return value is whatever was built before the failure: null, or a head without
			// comments.
			Log.e(TAG, "return data parse failed!");
		}
		return thread_commentList;
	}

	private void valuesForView(ThreadComment comment) {
		if (comment != null) {
			String regEx = "\\[i=s\\]|\\[/i\\]"; // 匹配 [i=s] 与 [/i] 标记的正则表达式
			Pattern pat = Pattern.compile(regEx); // 生成Pattern类的实例，并指定正则表达式
			Matcher mat = pat.matcher(comment.getMessage()); // 得到Matcher类的实例，用指定正则表达式来匹配消息内容
			// Example: "[i=s]edited[/i] text" becomes "edited text".
			String temp = mat.replaceAll("");
			if (page == 1) {
				// The decoded icon URL is stored as the view's tag, and the async callback sets
				// the image only while the tag still matches, so a late load for an older URL is
				// dropped.
				String head = URLDecoder.decode(comment.getAuthorIcon());
				img_head.setTag(head);
				Drawable drawable = null;
				if (URLUtil.isNetworkUrl(head)) {
					drawable = asyncLoadImage.loadDrawable(head, new AsyncLoadImage.ImageCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable, String imageUrl) {
							if (imageUrl.equals(img_head.getTag().toString())) {
								img_head.setImageDrawable(imageDrawable);
							}
						}
					});
				}
				// A drawable returned at once is shown right away; otherwise the placeholder stays
				// until the callback arrives.
				if (drawable != null) {
					img_head.setImageDrawable(drawable);
				} else {
					img_head.setImageResource(R.drawable.empty_photo);
				}
				// The stripped message is cut to 50 characters, so a 120-character one shows its
				// first 50 and a 30-character one shows whole, in bold through Html.fromHtml.
				int maxLength = 50;
				contents.setText(Html.fromHtml(comment.getAuthor() + "\t" + comment.getSubject() + "\t <b>"
						+ temp.substring(0, temp.length() <= maxLength ? temp.length() : maxLength) + "</b>\t" + comment.getDateline()));
				adapter = new ListCommentAdapter(activity, comment.getCommentList());
				list_comment.setAdapter(adapter);
			} else {
				// Later pages append only when page 1 has already created the adapter.
				if (adapter != null) {
					adapter.addNewData(comment.getCommentList());
				}
			}
		}
	}

	private String getFid(Intent intent) {
		String fid = null;
		// A null intent gives null; otherwise the "fid" extra is returned if that key exists.
		if (intent == null) {
			return fid;
		}
		if (intent.getExtras().containsKey("fid")) {
			fid = intent.getExtras().getString("fid");
		}
		return fid;
	}

	private String getFname(Intent intent) {
		String fname = null;
		// A null intent gives null; otherwise the "fname" extra is returned if that key exists.
		if (intent == null) {
			return fname;
		}
		if (intent.getExtras().containsKey("fname")) {
			fname = intent.getExtras().getString("fname");
		}
		return fname;
	}

	private void showProgress() {
		// hiddenProgress nulls the dialog, so each load builds and shows a fresh one.
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			// Dropping the reference makes the next showProgress create a new dialog.
			progressDialog = null;
		}
	}
	private void parseData4Intent(Intent intent) {
		Uri data = intent.getData();
		if (data != null) {
			// A data URI whose host is "12345" gives pid "12345"; without data, pid stays null.
			pid =  data.getHost();
		}
	}
}
