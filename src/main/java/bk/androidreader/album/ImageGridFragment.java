/*
 * Shows another user's photo albums as a grid of thumbnails with titles and opens a chosen album
 * in AlbumGridActivity. onCreate reads the target user from the arguments, sets up a main-thread
 * Handler, the adapter and an ImageFetcher with a disk and memory cache, then starts loading. A
 * worker thread fetches the album list as JSON, parses it with Gson and posts a numeric message
 * code to the Handler. The Handler either shows an error dialog or fills three parallel lists
 * (thumbs, titles, albumIds) that the adapter and the click handler index by the same position.
 * Albums with a friend level of 4 that belong to someone other than the current user ask for a
 * password before opening.
 */
package bk.androidreader.album;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.config.Config;
import bk.androidreader.config.Constants;
import bk.androidreader.model.AlbumList;
import bk.androidreader.model.AlbumString;
import bk.androidreader.net.NetUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ilovn.app.bitmap.util.ImageCache;
import com.ilovn.app.bitmap.util.ImageFetcher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * @Description 相册界面
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {

  private final String TAG = "ImageGridFragment";
  /**
   * Subdirectory name for the thumbnail disk cache passed to ImageCacheParams.
   */
  private  final  String IMAGE_CACHE_DIR = "thumbs";
  private Activity activity = null;

  private ImageAdapter mAdapter;
  private ImageFetcher mImageFetcher;
  private int mImageThumbSize;
  private int mImageThumbSpacing;

  private Handler handler;

  private ProgressDialog progressDialog;

  private String toUid;
  private String toUname;

  /**
   * Prefix put in front of every error dialog message this screen shows.
   */
  private final String CODE = "Code:38 ";

  /**
   * Holds only the most recently started load thread, so onPause can interrupt only that one.
   */
  private Thread mThread;

  /**
   * Same list parseList iterated, kept so a click can read the friend level and password of the
   * album at that position.
   */
  private List<AlbumList> albumLists;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);

    try {
      // Both values come from the fragment arguments; if reading them throws, they stay null and
      // the request URL and title are built with null.
      toUid = getArguments().getString("toUid");
      toUname = getArguments().getString("toUname");
    }catch (Exception e){
      Log.e(TAG,"get toUid failed!");
    }

    activity = getActivity();

    mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
    mImageThumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);


    // Created in onCreate, so it is bound to the main thread's looper and every handleMessage runs
    // on the UI thread, even though the worker thread sends the messages.
    handler = new Handler(){
      @Override
      public void handleMessage(Message msg){
        // Dropping messages once the activity is finishing or destroyed keeps dialogs from being
        // shown on a dead window when a load completes late.
        if (activity.isFinishing() || activity.isDestroyed()) {
          return;
        }
        switch (msg.what){
        /**
         * 连接网络失败啦
         * */
          case 16:
            hiddenProgress();
            Config.show_dialog2(activity, "錯誤", CODE + activity.getString(R.string.get_data_from_server_error)).show();
            Config.debug(TAG,activity.getString(R.string.get_data_from_server_error));
            break;
          // Sent when Gson returns null or throws JsonParseException.
          case 272:
            hiddenProgress();
            Config.show_dialog(activity,"提示",CODE + activity.getString(R.string.parse_data_error)).show();
            Config.debug(TAG,"parse date error!");
            break;
          case 276://服务器出现错误
            hiddenProgress();
            Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e500)).show();
            Config.debug(TAG,activity.getString(R.string.e500));
            break;
          case 277://拒绝访问
            hiddenProgress();
            Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e403)).show();
            Config.debug(TAG,activity.getString(R.string.e403));
            break;
          case 278://找不到文件
            hiddenProgress();
            Config.show_dialog(activity,"提示",CODE + activity.getString(R.string.e404)).show();
            Config.debug(TAG,activity.getString(R.string.e404));
            break;
          // Codes 276 to 289 each hide the progress dialog and show a different error string
          // resource, all with the same prefix.
          case 279:
            hiddenProgress();
            Config.show_dialog(activity,"提示",CODE + activity.getString(R.string.e501)).show();
            Config.debug(TAG,activity.getString(R.string.e501));
            break;
          case 280:
            hiddenProgress();
            Config.show_dialog(activity,"提示", CODE + activity.getString(R.string.e502)).show();
            Config.debug(TAG,activity.getString(R.string.e502));
            break;
          case 281:
            hiddenProgress();
            Config.show_dialog(activity,"提示",CODE + activity.getString(R.string.e503)).show();
            Config.debug(TAG,activity.getString(R.string.e503));
            break;
          case 288:
            hiddenProgress();
            Config.show_dialog(activity,"提示",CODE + activity.getString(R.string.e400)).show();
            Config.debug(TAG,activity.getString(R.string.e400));
            break;
          case 289:
            hiddenProgress();
            Config.show_dialog(activity,"提示",CODE + activity.getString(R.string.e401)).show();
            Config.debug(TAG,activity.getString(R.string.e401));
            break;
          case 1:
            hiddenProgress();
            // Success message from the load thread; obj carries the parsed AlbumString.
            AlbumString mAlbumString = (AlbumString) msg.obj;
            if(mAlbumString != null){
              // A status of 1 means the list is usable; any other status shows the server's
              // message, and confirming that dialog closes the whole activity.
              if(mAlbumString.getStatu() == 1){
                parseList(mAlbumString.getList());
              }
              else{
                Log.e(TAG,"提示：" + "statu error");
                // Appending "" turns a null message into the text "null" rather than failing.
                AlertDialog mAlertDialog = new AlertDialog.Builder(activity)
                    .setTitle(getString(R.string.tips))
                    .setMessage(mAlbumString.getMsg()+"")
                    .setNegativeButton(R.string.txt_sure, new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        activity.finish();//退出界面
                      }
                    }).create();
                mAlertDialog.show();
              }
            }
            break;
        }
      }
    };

    mAdapter = new ImageAdapter(getActivity());

    ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getActivity(), IMAGE_CACHE_DIR);

    // A quarter of the app's available memory is given to the in-memory thumbnail cache.
    cacheParams.setMemCacheSizePercent(getActivity(), 0.25f);

    // The ImageFetcher takes care of loading images into our ImageView children asynchronously
    mImageFetcher = new ImageFetcher(getActivity(), mImageThumbSize);
    mImageFetcher.setLoadingImage(R.drawable.empty_photo);
    // Registering the cache through the fragment manager lets ImageCache keep its memory cache
    // across configuration changes.
    mImageFetcher.addImageCache(getActivity().getSupportFragmentManager(), cacheParams);

    /**
     * 加载数据
     * */
    loadAblumList();

  }

  private List<String> thumbs =  new ArrayList<String>();//相册缩略图
  private List<String> titles = new ArrayList<String>();//相册名称

  /**
   * 解析当前json
   * */
  private void parseList(List<AlbumList> list){
    // Clearing first keeps a refresh from appending duplicates to the previous results.
    thumbs.clear();
    titles.clear();
    albumIds.clear();
    for(AlbumList albumList:list){
      thumbs.add(albumList.getThumb());
      titles.add(albumList.getName());
      albumIds.add(Integer.valueOf(albumList.getId()));
    }
    albumLists = list;
    // The grid reads its count and cells from thumbs and titles, so this redraws it with the new
    // data.
    mAdapter.notifyDataSetChanged();
  }

  /**
   * 加载相册列表
   * */
  private void loadAblumList(){
    // For example toUid "42" and a current uid of "7" give the base URL followed by
    // "?type=list&toUid=42&uid=7"; values are appended as-is.
    final StringBuffer sb = new StringBuffer(Constants.URL_ABLUM_LIST)
        .append("?type=list&toUid=" ).append( toUid ).append("&uid=").append(Config.curUser.getUid());
    mThread = new Thread(new Runnable() {
      @Override
      public void run() {
        HttpResponse mHttpResponse;
        try {
          mHttpResponse = NetUtils.getData(sb.toString());
          // A null response is treated the same as an IOException.
          if(mHttpResponse == null){
            handler.sendEmptyMessage(16);
            return;
          }
        } catch (IOException e) {
          handler.sendEmptyMessage(16);
          return;
        }
        try {
          String json = EntityUtils.toString(mHttpResponse.getEntity());
          Gson mGson = new Gson();
          AlbumString mAlbumString = mGson.fromJson(json,AlbumString.class);
          if(mAlbumString != null){
            Message message = Message.obtain();
            message.what = 1;
            message.obj = mAlbumString;
            handler.sendMessage(message);
          }
          else{
            handler.sendEmptyMessage(272);
          }
        } catch (IOException e) {
          handler.sendEmptyMessage(16);
        } catch (JsonParseException e) {
          handler.sendEmptyMessage(272);
        }
      }
    });
    // Shown before the thread starts so the dialog is already present when a fast reply calls
    // hiddenProgress.
    showProgress();
    mThread.start();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View v = inflater.inflate(R.layout.image_grid_fragment, container, false);
    final GridView mGridView = (GridView) v.findViewById(R.id.gridView);

    ImageButton btn_back = (ImageButton)v.findViewById(R.id.btn_back);
    Button btn_refresh = (Button)v.findViewById(R.id.btn_refresh);
    TextView title = (TextView)v.findViewById(R.id.title);
    btn_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        activity.onBackPressed();
      }
    });
    btn_refresh.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each refresh starts a new thread and replaces mThread, re-showing the progress dialog.
        loadAblumList();
      }
    });

    title.setText(String.format(getString(R.string.txt_album_who),toUname));
    mGridView.setAdapter(mAdapter);
    mGridView.setOnItemClickListener(this);
    mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Pause fetcher to ensure smoother scrolling when flinging
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
          mImageFetcher.setPauseWork(true);
        } else {
          mImageFetcher.setPauseWork(false);
        }
      }

      @Override
      public void onScroll(AbsListView absListView, int firstVisibleItem,
                           int visibleItemCount, int totalItemCount) {
      }
    });

    // This listener is used to get the final width of the GridView and then calculate the
    // number of columns and the width of each column. The width of each column is variable
    // as the GridView has stretchMode=columnWidth. The column width is used to set the height
    // of each view so we get nice square thumbnails.
    mGridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            // The column count is computed only once; the listener stays registered but does
            // nothing after the first successful pass.
            if (mAdapter.getNumColumns() == 0) {
              // Integer division already truncates. For example a width of 1080 with size 200 and
              // spacing 10 gives 1080 / 210 = 5 columns, and the width below becomes 1080 / 5 - 10
              // = 206.
              final int numColumns = (int) Math.floor(
                  mGridView.getWidth() / (mImageThumbSize + mImageThumbSpacing));
              // At a layout pass where the width is still 0 the result is 0, so nothing is set and
              // the next layout pass tries again.
              if (numColumns > 0) {
                final int columnWidth = (mGridView.getWidth() / numColumns) - mImageThumbSpacing;
                mAdapter.setNumColumns(numColumns);
                mAdapter.setItemHeight(columnWidth);
                Log.d(TAG, "onCreateView - numColumns set to " + numColumns);
              }
            }
          }
        });

    return v;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-enables loading that onPause stopped, and rebinding lets visible cells request their
    // images again.
    mImageFetcher.setExitTasksEarly(false);
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void onPause() {
    super.onPause();
    // The dialog and the running request are dropped when the screen goes to the background; the
    // handler's isFinishing check also guards replies that still arrive.
    if(progressDialog != null && progressDialog.isShowing()){
      progressDialog.cancel();
    }
    if (mThread != null && mThread.isAlive()) {
      mThread.interrupt();
    }
    // Stops pending image work from continuing and writes the cache to disk while the fragment is
    // paused.
    mImageFetcher.setExitTasksEarly(true);
    mImageFetcher.flushCache();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mImageFetcher.closeCache();
  }

  private void showProgress(){
    // Reuses an existing dialog; hiddenProgress sets the field to null, so the next call after a
    // hide creates a new one.
    if(progressDialog == null){
      progressDialog = Config.show_process(getActivity(),getString(R.string.loading_data),false);
    }
    progressDialog.show();
  }

  private void hiddenProgress(){
    if(progressDialog != null){
      progressDialog.cancel();
      progressDialog = null;
    }
  }

  /**
   * Grid cells show a thumbnail loaded by the shared ImageFetcher and the album name, reading
   * directly from the fragment's thumbs and titles lists.
   */
  private class ImageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private int mItemHeight = 0;
    /**
     * Stays 0 until the global layout listener computes it, which is what makes that listener run
     * its calculation.
     */
    private int mNumColumns = 0;
    /**
     * One params object shared by all cells; setItemHeight replaces it so getView can spot cells
     * still using the old height.
     */
    private android.widget.FrameLayout.LayoutParams mImageViewLayoutParams;

    public ImageAdapter(Context context) {
      super();
      mImageViewLayoutParams = new android.widget.FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);

      inflater = LayoutInflater.from(context);
    }

    public int getNumColumns() {
      return mNumColumns;
    }

    public void setNumColumns(int numColumns) {
      mNumColumns = numColumns;
    }

    @Override
    public int getCount() {
      return thumbs.size();
    }

    @Override
    public Object getItem(int position) {
      return thumbs.get(position);
    }

    @Override
    public long getItemId(int position) {
      // The position is used as the id, which onItemClick relies on to index the parallel lists.
      return position;
    }

    @Override
    public boolean hasStableIds() {
      return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
      final ImageView imageView;
      TextView textView;
      if (convertView == null) {
        // Cells are inflated without a parent; the id lookups run on every call because no holder
        // is cached.
        convertView = inflater.inflate(R.layout.grid_album_item, null);
        imageView = (ImageView)convertView.findViewById(R.id.image);
        textView = (TextView)convertView.findViewById(R.id.name);
        imageView.setLayoutParams(mImageViewLayoutParams);
      }
      else{
        imageView = (ImageView)convertView.findViewById(R.id.image);
        textView = (TextView)convertView.findViewById(R.id.name);
      }

      // Check the height matches our calculated column width
      if (imageView.getLayoutParams().height != mItemHeight) {
        imageView.setLayoutParams(mImageViewLayoutParams);
      }

      // Finally load the image asynchronously into the ImageView, this also takes care of
      // setting a placeholder image while the background thread runs
      mImageFetcher.loadImage(thumbs.get(position), imageView);
      textView.setText(titles.get(position));

      return convertView;
    }

    /**
     * Sets the item height. Useful for when we know the column width so the height can be set
     * to match.
     */
    public void setItemHeight(int height) {
      // Returning early when the height is unchanged avoids replacing the params and rebinding
      // every cell for nothing.
      if (height == mItemHeight) {
        return;
      }
      mItemHeight = height;
      mImageViewLayoutParams =
          new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight );
      // Thumbnails are then decoded for the computed column width instead of the initial thumbnail
      // size.
      mImageFetcher.setImageSize(height);
      notifyDataSetChanged();
    }

  }

  @Override
  @TargetApi(16)
  public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    // Nothing happens on a click before the first successful load has stored albumLists.
    if(albumLists != null){
      final AlbumList a = albumLists.get((int)id);
      if(a != null){
        // The intent is built before the password check so both the direct path and the dialog
        // path start the same screen.
        final Intent i = new Intent(getActivity(), AlbumGridActivity.class);
        // "id" is adapter position.
        i.putExtra("album",albumIds.get((int) id));
        i.putExtra("toUid",toUid);
        // Concatenating with "" sends the text "null" when the album has no password.
        i.putExtra("password",""+a.getPassword());
        i.putExtra("albumName",titles.get((int)id));
        //有访问密码
        if(a.getFriend() == 4 && !toUid.equals(Config.curUser.getUid())){
          View textEntryView = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_text_entry, null);
          final EditText password = (EditText)textEntryView.findViewById(R.id.password);
          final Button btn_sure = (Button)textEntryView.findViewById(R.id.btn_sure);
          final Button btn_cancel = (Button)textEntryView.findViewById(R.id.btn_cancel);
          final Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake2);
          final AlertDialog dialog = new AlertDialog.Builder(activity)
              .setTitle(R.string.tips_album_password)
              .setView(textEntryView).create();
          dialog.show();
          btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              String p = password.getText().toString().trim();
              // The trimmed input must equal the stored password exactly; on a mismatch the field
              // shakes and the dialog stays open for another try.
              if (p.equals(a.getPassword())) {
                Log.d(TAG, "password ok!");
                startActivity(i);
                if (dialog != null) {
                  dialog.cancel();
                }
              } else {
                password.startAnimation(shake);
                Log.d(TAG, "password error!");
              }
            }
          });

          btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (dialog != null) {
                dialog.cancel();
              }
            }
          });
        }
        else{
          startActivity(i);
        }
      }
    }
  }

  /**
   * Album ids as integers in the same order as thumbs and titles, sent to AlbumGridActivity under
   * "album".
   */
  private List<Integer> albumIds = new ArrayList<Integer>();//相册ID
}
