/*
 * Shows a paged message board for the user passed in the launching intent. The "user" extra is
 * read first, then views are built, then a main-thread Handler is created. Last, a background
 * thread fetches a page, parses the JSON with Gson into a MessageBoardString and posts it as
 * message 1, or 16 on any failure. The handler merges pages into the shared messageBoards list,
 * updates the paging flags and curPage, and calls showList to refresh the adapter and footer. The
 * footer loads the next page, and the popup menu offers refresh or writing a message, after which
 * the list reloads from page one.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import bk.androidreader.adapter.ListViewAdapter4MessageBoard;
import bk.androidreader.config.Config;
import bk.androidreader.model.MessageBoard;
import bk.androidreader.model.MessageBoardString;
import bk.androidreader.model.User;
import bk.androidreader.net.NetUtils;
import bk.androidreader.utils.UserUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class MbActivity extends BaseActivity implements View.OnClickListener {

	private final String TAG = MbActivity.class.getSimpleName();
	/**
	 * Prefix put in front of the text of every error dialog the handler shows.
	 */
	protected final String CODE = "Code:34 ";
	/**
	 * Request code for the writer screen opened from the popup; onActivityResult matches it to
	 * reload the list.
	 */
	protected static final int CODE_MB_WRITE = 2306;
	private final Activity activity = this;
	/**
	 * Owner of the board, read from the "user" extra. Its uid is sent as toUid and compared with
	 * Config.curUser to decide which item actions apply.
	 */
	private User user;
	/**
	 * Created on the UI thread in onCreate before loadData runs, so the loader thread can hand
	 * results back to be applied on the main thread.
	 */
	private Handler handler;
	private ImageButton btn_home;
	private ImageButton btn_more;
	private TextView title;
	private ListView list;
	/**
	 * Added as the list footer. It switches between the footer_loading and footer_normal layouts
	 * and carries the paging tip or the server's message.
	 */
	private LinearLayout footerView;// 加载更多
	private LinearLayout footer_loading;// loading
	private TextView footer_loading_tips;
	private LinearLayout footer_normal;// onclick
	private TextView footer_normal_tips;

	private ProgressDialog progressDialog;
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	/**
	 * The adapter is built over this same list object, so it is only changed in place, and only
	 * from the handler on the main thread.
	 */
	private List<MessageBoard> messageBoards = new ArrayList<MessageBoard>();
	private ListViewAdapter4MessageBoard adapter4MessageBoard;
	private PopupWindow mPopupWindow;
	/**
	 * Most recently started loader thread, kept so onPause can interrupt it.
	 */
	private Thread mThread;
	/**
	 * Set once the last page has arrived; it hides the footer and blocks further paging until a
	 * refresh or a successful write clears it.
	 */
	private boolean noMore = false; // 没更多数据
	/**
	 * Set when the server's status is not 1; it keeps the footer visible so the server message
	 * stays shown, and also blocks paging.
	 */
	private boolean noData = false;// 该主题还没有留言
	/**
	 * Overwritten with the server's current page on each good response; the footer click
	 * increments it before requesting.
	 */
	private int curPage = 1;// 页码初始化为1

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.message_board);

		// Without a user there is nothing to query, and initViews and loadData both dereference
		// it, so the activity closes at once.
		user = getUser(getIntent());
		if (user == null) {
			Log.e(TAG, "user is null");
			activity.finish();
			return;
		}

		initViews();

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:// 处理正确数据
					hiddenProgress();

					MessageBoardString mBoardString = (MessageBoardString) msg.obj;
					if (mBoardString != null) {
						// Any status other than 1 counts as an empty board, and the server's msg
						// text replaces the footer tip.
						if (mBoardString.getStatu() != 1) {
							noData = true;
							onClickComplete2(mBoardString.getMsg() + "");
						} else {
							// A page-one response replaces the list, so refreshing or returning
							// from the writer does not duplicate entries; later pages append.
							if (mBoardString.getCurrent() == 1) {
								messageBoards.clear();
							}
							if (mBoardString.getList() != null
									&& mBoardString.getList().size() > 0) {
								messageBoards.addAll(mBoardString.getList());
							} else {
								noMore = true;
							}
							// Example: total 3 and current 3 gives 3 <= 3, so noMore; total 0 and
							// current 1 also sets it, and total 1 always does.
							if (mBoardString.getTotal() <= mBoardString
									.getCurrent()
									|| mBoardString.getTotal() == 1) {// 当前页等于总页码
								noMore = true;
							}
							curPage = mBoardString.getCurrent();// 设置当前页码

							// This setting is provisional: showList posts a later check that makes
							// the final visibility decision.
							if (mBoardString.getTotal() == 0) {
								footerView.setVisibility(View.GONE);
							} else {
								footerView.setVisibility(View.VISIBLE);
							}
						}
					}

					// Runs even when the parsed object is null, so the adapter still exists after
					// the first reply.
					showList();
					break;
				// Each of these codes hides the progress dialog, shows a dialog with CODE plus its
				// string resource, and logs the same text.
				case 272:// 解析数据错误
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"提示",
							CODE
									+ activity
											.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");
					break;
				case 276:
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"提示",
							CODE + activity.getString(R.string.e500))
							.show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 279:
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"提示",
							CODE + activity.getString(R.string.e501))
							.show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 280:
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"提示",
							CODE + activity.getString(R.string.e502))
							.show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 281:
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"提示",
							CODE + activity.getString(R.string.e503))
							.show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				case 278:
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"提示",
							CODE + activity.getString(R.string.e404))
							.show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 277:
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"提示",
							CODE + activity.getString(R.string.e403))
							.show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 289:
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"提示",
							CODE + activity.getString(R.string.e401))
							.show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case 288:
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"提示",
							CODE + activity.getString(R.string.e400))
							.show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				// The loader sends this on an IOException, an empty body, a null parse or a
				// JsonSyntaxException.
				case 16:
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"錯誤",
							CODE
									+ activity
											.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(TAG, activity
							.getString(R.string.get_data_from_server_error));
					break;
				default:
					break;
				}
			}
		};

		// 加载数据
		loadData();

	}

	/**
	 * 显示数据
	 */
	protected void showList() {
		// The adapter is created once over messageBoards; after that a notify is enough, because
		// the list object never changes.
		if (adapter4MessageBoard == null) {
			adapter4MessageBoard = new ListViewAdapter4MessageBoard(activity,
					messageBoards, R.layout.meassage_board_list_item);
			list.setAdapter(adapter4MessageBoard);
		} else {
			adapter4MessageBoard.notifyDataSetChanged();
		}

		// 布局完成后根据列表是否占满屏幕决定是否显示底部按钮
		list.post(new Runnable() {
			@Override
			public void run() {
				// Posted so it runs after layout, when the visible positions reflect the new rows.
				// The checks run in order and the last one wins, so noData overrides noMore, which
				// overrides the screen-fill result.
				if (isFillScreenItem()) {
					System.out.println("full screen");
					footerView.setVisibility(View.VISIBLE);
				} else {
					System.out.println("no full screen");
					footerView.setVisibility(View.GONE);
				}
				if (noMore) { // 无更多数据隐藏按钮
					footerView.setVisibility(View.GONE);
				}
				if (noData) {
					footerView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Counts visible data rows, excluding the footer, and returns true only when the list holds
	 * more rows than fit. Example: 20 rows, with positions 0 to 9 visible and 9 the footer, gives
	 * 9 visible of 20, so true. With 5 rows all visible plus the footer, it gives 5 of 5, so
	 * false.
	 */
	private boolean isFillScreenItem() {
		int firstVisiblePosition = list.getFirstVisiblePosition();
		int lastVisiblePostion = list.getLastVisiblePosition()
				- list.getFooterViewsCount();
		int visibleItemCount = lastVisiblePostion - firstVisiblePosition + 1;
		int totalItemCount = list.getCount() - list.getFooterViewsCount();
		if (totalItemCount == 0 || Math.abs(visibleItemCount) >= totalItemCount)// 如果集合长度为0或者当前显示的item数量大于等于总listview数量
		{
			return false;
		}

		return true;
	}

	/**
	 * 获取用户数据
	 * 
	 * @param intent
	 * @return
	 */
	private User getUser(Intent intent) {
		// Returns null when the intent, its extras or the "user" key is missing, which makes
		// onCreate finish.
		User u = null;
		if (intent != null && intent.getExtras() != null
				&& intent.getExtras().containsKey("user")) {
			u = (User) intent.getExtras().getSerializable("user");
		}
		return u;
	}

	/**
	 * 加载消息列表
	 * @param page
	 *            页数
	 */
	private void loadData(final int... page) {
		// The page argument is optional; without it no page parameter is sent, and refresh and the
		// writer result call it that way. The progress dialog stays up until the handler hides it.
		showProgress();
		// toUid is the board owner and uid is the logged-in user, so Config.curUser must be set
		// before loading.
		final StringBuffer sb = new StringBuffer(bk.androidreader.config.Constants.URL_MESSAGE_BOARD_LIST)
				.append("?toUid=").append(user.getUid()).append("&uid=")
				.append(Config.curUser.getUid());
		if (page != null && page.length > 0) {
			sb.append("&page=").append(page[0]);
		}
		// The request and parsing run off the main thread and touch no views; every outcome goes
		// back through handler.
		mThread = new Thread(new Runnable() {
			public  void run() {
			
		HttpResponse response = null;
		String data = "";
		try {
			response = NetUtils.getData(sb.toString());
			// A failure reading the body is reported as message 16, the same as a failed
			// connection.
			data = EntityUtils.toString(response.getEntity());
		} catch (IOException e) {
			handler.sendEmptyMessage(16);
			return;
		}
		// An empty body, a null parse and malformed JSON all end as message 16, so the handler
		// sees only success or one generic error.
		if (!StringUtils.isEmpty(data)) {
			try {
				MessageBoardString mBoardString = new Gson().fromJson(data,
						MessageBoardString.class);
				if (mBoardString != null) {
					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj = mBoardString;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(16);
				}
			} catch (JsonSyntaxException e) {
				Log.e(TAG, "json error!");
				handler.sendEmptyMessage(16);
			}
		} else {
			handler.sendEmptyMessage(16);
		}
		}});
		mThread.start();
	}

	@Override
	protected void onPause() {
		// Signals a loader still running when the screen leaves the foreground.
		if (mThread != null && mThread.isAlive()) {
			mThread.interrupt();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		btn_home = (ImageButton) this.findViewById(R.id.btn_home);
		btn_more = (ImageButton) this.findViewById(R.id.btn_more);
		title = (TextView) this.findViewById(R.id.title);
		list = (ListView) this.findViewById(R.id.list);

		// The title format receives the owner's name.
		title.setText(String.format(getString(R.string.txt_mb_title), user
				.getUname() + ""));

		// 加载更多
		footerView = (LinearLayout) LayoutInflater.from(activity).inflate(
				R.layout.listview_footer2, null);
		footer_loading = (LinearLayout) footerView
				.findViewById(R.id.footer_loading);
		footer_loading_tips = (TextView) footerView
				.findViewById(R.id.footer_loading_tips);
		footer_normal = (LinearLayout) footerView
				.findViewById(R.id.footer_normal);
		footer_normal_tips = (TextView) footerView
				.findViewById(R.id.footer_normal_tips);
		// A click on the normal footer state is handled in onClick and requests the next page.
		footer_normal.setOnClickListener(this);

		// Added here, before showList sets the adapter.
		list.addFooterView(footerView);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == AdapterView.INVALID_POSITION) {
					return;
				}

				// 判断用户是否存在
				if (Config.curUser == null || "0".equals(Config.curUser.getUid())) {
					Log.e(TAG, "no user!");
					return;
				}
				MessageBoard messageBoard;

				// position indexes messageBoards directly. A click on the footer gives position ==
				// size, which throws; the exception is caught and only logged.
				try {
					messageBoard = messageBoards.get(position);
					if (messageBoard == null)// 当前项无数据
						return;
				} catch (Exception e) {
					Log.e(TAG, "position is invalid!");
					return;
				}

				// 本人的留言板: 自己的留言可删除, 别人的留言可回复; 别人的留言板: 自己的留言可删除
				if (new StringBuilder(String.valueOf(user.getUid())).toString()
						.equals(Config.curUser.getUid()))
				{//留言板主人
						// On the owner's own board, items whose authorid matches their uid are
						// only logged. Any other item opens the writer to reply to its author,
						// passing the item's cid and type 1.
						if (new StringBuilder(String.valueOf(messageBoard
								.getAuthorid())).toString().equals(
								messageBoard.getUid())) 
						{
							Config.debug(TAG, "可以删除，V3.1.0版本没做要求");
						}
						else
						{
							User c = new User();
							c.setUid(messageBoard.getAuthorid());
							c.setUname(messageBoard.getAuthor());
							Intent intent = new Intent(activity,
									MbWriteActivity.class);
							intent.putExtra("user", c);
							intent.putExtra("cid", new StringBuilder(String
									.valueOf(messageBoard.getCid())).toString());
							intent.putExtra("type", 1);
							activity.startActivity(intent);
							overridePendingTransition(R.anim.enteralpha,
									R.anim.exitalpha);
						}
					
				}
				
				else
				{
					// On someone else's board, only the current user's own items are recognised,
					// and they are only logged.
					if(new StringBuilder(String.valueOf(messageBoard.getAuthorid())).toString().equals(Config.curUser.getUid()))
						Config.debug(TAG, "可以删除，V3.1.0版本没做要求");
				}

			}
		});

		// Returns false so the list still scrolls and handles clicks after a touch closes the
		// popup.
		list.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
					mPopupWindow = null;
				}
				return false;
			}
		});

		btn_home.setOnClickListener(this);
		btn_more.setOnClickListener(this);
	}

	/**
	 * 加载更多时 加载状态
	 */
	private void onClickLoading() {
		footer_normal.setVisibility(View.GONE);
		footer_loading.setVisibility(View.VISIBLE);
		footer_loading_tips.setText(R.string.footer_loading_tips);
	}

	/**
	 * 加载完毕 一般状态
	 */
	public void onClickComplete() {
		// Restores the default tip. The overloads below then replace it with a resource or with
		// server text.
		footer_loading.setVisibility(View.GONE);
		footer_normal.setVisibility(View.VISIBLE);
		footer_normal_tips.setText(R.string.footer_normal_tips);
	}

	public void onClickComplete(int resource) {
		onClickComplete();
		footer_normal_tips.setText(resource);
	}

	public void onClickComplete2(String resource) {
		onClickComplete();
		footer_normal_tips.setText(resource);
	}

	/**
	 * 显示等待
	 */
	private void showProgress() {
		// The dialog is created lazily; hiddenProgress nulls it, so each load after a hide builds
		// a new one.
		if (progressDialog == null)
			progressDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data), false);

		progressDialog.show();
	}

	/**
	 * 隐藏等待
	 */
	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	private void showPopupMenu() {
		View menu = LayoutInflater.from(activity).inflate(
				R.layout.popup_message_board, null);
		// 写信
		menu.findViewById(R.id.btn_write_msg).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Writing needs a login. Otherwise the user state is reset and the login
						// check is run with this activity.
						if (UserUtils.checkUserLogined()) {
							Intent intent = new Intent(activity,
									MbWriteActivity.class);
							intent.putExtra("user", user);
							startActivityForResult(intent, CODE_MB_WRITE);
							overridePendingTransition(R.anim.enteralpha,
									R.anim.exitalpha);
						} else {
							UserUtils.reset();
							UserUtils.checkUserLogined(activity);
						}
						if (mPopupWindow != null && mPopupWindow.isShowing()) {
							mPopupWindow.dismiss();
							mPopupWindow = null;
						}
					}
				});
		// 刷新
		menu.findViewById(R.id.btn_refresh).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The login state is reset before it is checked. The flags are cleared
						// right after the load starts, which is still before the handler runs,
						// because the handler runs later on this same main thread.
						UserUtils.reset();
						if (UserUtils.checkUserLogined(activity)) {
							loadData();
							noMore = false;
							noData = false;
						}

						if (mPopupWindow != null && mPopupWindow.isShowing()) {
							mPopupWindow.dismiss();
							mPopupWindow = null;
						}
					}
				});

		// Measured with unspecified sizes so the popup gets the menu's natural width and height.
		menu.measure(0, 0);// 测量宽高
		mPopupWindow = new PopupWindow(menu, menu.getMeasuredWidth(),
				menu.getMeasuredHeight());
		// 在第一个控件下面显示popup window
		mPopupWindow.showAsDropDown(btn_more);
	}

	// 点击屏幕空白区域
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumes end up here and close an open popup.
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result of RESULT_OK from the writer reloads from page one and clears both paging
		// flags.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case CODE_MB_WRITE:
				loadData();
				noMore = false;
				noData = false;
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_home:
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		case R.id.btn_more:
			// A new popup is built only when none is showing, and it replaces the stored
			// reference.
			if (mPopupWindow != null) {
				if (!mPopupWindow.isShowing()) {
					showPopupMenu();
				}
			} else {
				showPopupMenu();
			}
			break;
		case R.id.footer_normal:
			// Example: curPage 2 becomes 3 and page 3 is requested; the handler then sets curPage
			// to the server's reported page.
			if (!noMore && !noData) {
				curPage++;
				loadData(curPage);
			}
			break;
		}
	}
}
