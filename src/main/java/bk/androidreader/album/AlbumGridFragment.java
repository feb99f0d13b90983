/*
 * Fetches one album's photo list from the server on a background thread and shows it as a grid of
 * thumbnails with captions. The worker posts a numeric code through a main-thread Handler: code 1
 * carries the parsed result to parseList, and every other code hides the progress dialog and shows
 * an error dialog. parseList fills three parallel lists, which the inner ImageAdapter reads by
 * position. A global-layout listener sizes the grid's columns once the width is known. Tapping a
 * cell opens the gallery with the full-size paths.
 */
package bk.androidreader.album;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.config.Config;
import bk.androidreader.config.Constants;
import bk.androidreader.model.Album;
import bk.androidreader.model.AlbumList;
import bk.androidreader.model.AlbumString;
import bk.androidreader.net.NetUtils;
import bk.androidreader.ui.activity.album.PhotosGalleryActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ilovn.app.bitmap.util.ImageCache;
import com.ilovn.app.bitmap.util.ImageFetcher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class AlbumGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    private static final String TAG = "AlbumGridFragment";
    private static final String IMAGE_CACHE_DIR = "thumbs";

    /**
     * Pixel sizes read from dimension resources in onCreate. The layout listener uses them to work
     * out the column count and cell height.
     */
    private int mImageThumbSize;
    private int mImageThumbSpacing;
    private ImageAdapter mAdapter;
    private ImageFetcher mImageFetcher;
	private String toUid;
	private int albumId;
	private String psw;
	private String albumName;
	private Activity activity = null;
	private ProgressDialog progressDialog;
	/**
	 * Created in onCreate on the main thread, so handleMessage runs on the UI thread, where
	 * dialogs and adapter updates are allowed.
	 */
	private Handler handler;
	private Thread mThread;
	private final String CODE = "Code:38 ";
	/**
	 * Kept parallel by parseList: index i of thumbs, descs and orgFiles describes the same photo.
	 * The adapter reads thumbs and descs, and onItemClick passes orgFiles on.
	 */
	private ArrayList<String> thumbs = new ArrayList<String>();
	private ArrayList<String> descs = new ArrayList<String>();
	private ArrayList<String> orgFiles = new ArrayList<String>();
	/**
     * Empty constructor as per the Fragment documentation
     */
    public AlbumGridFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // 获取外部传进来的uid、相册信息
        try {
        	toUid = getArguments().getString("toUid");
    		albumId = getArguments().getInt("album");
    		albumName = getArguments().getString("albumName");
    		psw = getArguments().getString("psw");
		} catch (Exception e) {
			Log.e(TAG,"get argument failed!");
		}
		activity = getActivity();
        
        mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        mImageThumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
        
        handler = new Handler(){
        	@Override
			public void handleMessage(Message msg) {
				// Messages can arrive after the host is closing, and showing a dialog on a
				// finishing or destroyed activity would fail.
				if (activity.isFinishing() || activity.isDestroyed()) {
					return;
				}
				switch(msg.what){
				case 1:
					// 隐藏进度条
					hiddenProgress();
					
					AlbumString mAlbumString = (AlbumString) msg.obj;
					if(mAlbumString!=null){
						// Any statu other than 1 shows the server's msg text, and OK closes the
						// activity. The break skips parseList, so the grid stays as it was.
						if(mAlbumString.getStatu()!=1){
							Log.e(TAG,"提示：statu error");
							AlertDialog mAlertDialog = new AlertDialog.Builder(activity).setTitle(getString(R.string.tips)).setMessage(mAlbumString.getMsg()+"")
							.setNegativeButton(R.string.txt_sure, new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
									activity.finish();
								}
							}).create();
							mAlertDialog.show();
							break;
						}
						// Only the first element of the returned list, cast to AlbumList, supplies
						// the photos.
						parseList(((AlbumList)mAlbumString.getList().get(0)).getLists());
					}
					break;
        		// Sent by the worker when the request or reading the body throws IOException.
        		case 16:
					hiddenProgress();
					Config.show_dialog(activity, "錯誤",CODE+activity.getString(R.string.get_data_from_server_error)).show();
					Config.debug(TAG, activity.getString(R.string.get_data_from_server_error));
					
					break;
				// Sent when Gson returns null or throws JsonParseException.
				case 272:
					hiddenProgress();
					Config.show_dialog(activity, "提示",CODE+activity.getString(R.string.parse_data_error)).show();
					Config.debug(TAG, "parse date error!");
					break;
				// This code and the ones after it follow one pattern: hide the progress dialog,
				// then show a dialog and a debug line using CODE plus that case's own string
				// resource.
				case 288:
					hiddenProgress();
					Config.show_dialog(activity, "提示",CODE+activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				case 289:
					hiddenProgress();
					Config.show_dialog(activity, "提示",CODE+activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case 277:
					hiddenProgress();
					Config.show_dialog(activity, "提示",CODE+activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 278:
					hiddenProgress();
					Config.show_dialog(activity, "提示",CODE+activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 276:
					hiddenProgress();
					Config.show_dialog(activity, "提示",CODE+activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 279:
					hiddenProgress();
					Config.show_dialog(activity, "提示",CODE+activity.getString(R.string.e501)).show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 280:
					hiddenProgress();
					Config.show_dialog(activity, "提示",CODE+activity.getString(R.string.e502)).show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 281:
					hiddenProgress();
					Config.show_dialog(activity, "提示",CODE+activity.getString(R.string.e503)).show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				default:
					break;
				}
			}
        };
        
        // Created before any data exists, so getCount returns 0 until parseList runs.
        mAdapter = new ImageAdapter(getActivity());

        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getActivity(), IMAGE_CACHE_DIR);
        cacheParams.setMemCacheSizePercent(getActivity(), 0.25f); // Set memory cache to 25% of app memory

        // The ImageFetcher takes care of loading images into our ImageView children asynchronously
        mImageFetcher = new ImageFetcher(getActivity(), mImageThumbSize);
        mImageFetcher.setLoadingImage(R.drawable.empty_photo);
        mImageFetcher.addImageCache(getActivity().getSupportFragmentManager(), cacheParams);
        // Loading starts before the view exists. That works because parseList only notifies the
        // adapter, and the grid attaches it later in onCreateView.
        loadAblumList();
    }
    
    /***
     * 获取解析数据
     * @param list
     */
    private void parseList(List<Album> list){
    	// Clearing first means a refresh replaces the grid's contents instead of appending a
    	// second copy.
    	thumbs.clear();
    	descs.clear();
    	orgFiles.clear();
    	for (Album album : list) {
    		// 初始化时只添加缩略文件绝对路径
    		if("1".equals(album.getThumb())){
    			thumbs.add(album.getFilepath()+".thumb.jpg");
    		}else{
    			thumbs.add(album.getFilepath());
    		}
    		// A description that is empty or null falls back to the file name, so every cell has a
    		// caption.
    		if(StringUtils.isEmpty(album.getDesc())){
    			descs.add(album.getFilename());
    		}else{
    			descs.add(album.getDesc());
    		}
    		orgFiles.add(album.getFilepath());
		}
    	// Runs on the UI thread, because it is only reached from the handler's case 1.
    	mAdapter.notifyDataSetChanged();
    }
    
    

    /***
     * 获取相册信息
     */
    private void loadAblumList(){
    	
		// Of the query values, only the password is passed through Uri.encode. Config.curUser must
		// be non-null here, or getUid throws.
		StringBuffer sb = new StringBuffer(Constants.URL_ABLUM_LIST).append("?type=info")
		.append("&toUid=").append(toUid)
		.append("&uid=").append(Config.curUser.getUid())
		.append("&albumid=").append(albumId)
		.append("&password=").append(Uri.encode(psw));
		// Each call creates a new worker and overwrites mThread, so onPause interrupts only the
		// latest one.
		mThread  = new Thread(new Runnable() {
			
			@Override
			public void run() {
				HttpResponse mHttpResponse;
				try {
					mHttpResponse = NetUtils.getData(sb.toString());
					if(mHttpResponse==null){
						return;
					}
				} catch (IOException e) {
					handler.sendEmptyMessage(16);
					return;
				}
				
				try {
					// Gson returns null for an empty body, which is handled by the else branch
					// below.
					String data = EntityUtils.toString(mHttpResponse.getEntity());
					Gson mGson = new Gson();
					AlbumString mAlbumString = mGson.fromJson(data, AlbumString.class);
					if(mAlbumString!=null){
						// 广播数据
						Message message = Message.obtain();
						message.what = 1;
						message.obj = mAlbumString;
						handler.sendMessage(message);
					}else{
						//假设数据错误
						handler.sendEmptyMessage(272);
					}
				} catch (IOException e) {
					handler.sendEmptyMessage(16);
				} catch (JsonParseException e) {
					handler.sendEmptyMessage(272);
				}
				
			}
		});
		// The dialog is shown before the worker starts, so the handler's hiddenProgress always has
		// a dialog to cancel.
		showProgress();
		mThread.start();
    }

    /**
     * Populate the grid view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_grid_fragment, container, false);
        final GridView mGridView = (GridView) v.findViewById(R.id.gridView);
        ImageButton btn_back = (ImageButton) v.findViewById(R.id.btn_back);
        Button btn_refresh = (Button) v.findViewById(R.id.btn_refresh);
        TextView title = (TextView) v.findViewById(R.id.title);
        btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.onBackPressed();
			}
		});
        //添加刷新按钮
        btn_refresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reruns the whole request, which shows the progress dialog again and replaces the
				// lists on success.
				loadAblumList();
			}
		});
        
        // Concatenating with an empty string keeps setText from getting null; a missing name
        // appears as the text "null".
        title.setText(albumName+"");
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Image loading pauses only while the grid flings and resumes in every other
				// scroll state.
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING){
					mImageFetcher.setPauseWork(true);
				}else{
					mImageFetcher.setPauseWork(false);
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				
			}
		});
        
        // This listener is used to get the final width of the GridView and then calculate the
        // number of columns and the width of each column. The column width is used to set the
        // height of each view.
        mGridView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // This listener fires on every layout pass, but the columns are computed
                        // only once, while the count is still 0.
                        if (mAdapter.getNumColumns() == 0) {
                            // The int division truncates before Math.floor runs. For example, a
                            // width of 720 with a thumb size of 100 and spacing of 2 gives 720/102
                            // = 7 columns. The column width is then 720/7 - 2 = 100, which becomes
                            // the cell height.
                            final int numColumns = (int) Math.floor(mGridView.getWidth() / (mImageThumbSize + mImageThumbSpacing));
                            // A width smaller than one cell gives 0 columns, which leaves the
                            // count unset so a later layout pass tries again.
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
        // Re-enables loading that onPause cut short. The notify then rebinds visible cells so
        // their images load again.
        mImageFetcher.setExitTasksEarly(false);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Makes pending image work stop early and writes cached images out before the fragment
        // leaves the screen.
        mImageFetcher.setExitTasksEarly(true);
        mImageFetcher.flushCache();
        
        if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.cancel();
		}
		// 取消线线程
		if(mThread!=null&&mThread.isAlive()){
			mThread.interrupt();
		}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is closed only at destroy, because onResume keeps using it after a pause.
        mImageFetcher.closeCache();
    }
    
    /***
	 * 显示进度条
	 */
	private void showProgress(){
		// An existing dialog is reused; hiddenProgress clears the field, so a new one is built
		// after each load.
		if(progressDialog==null){
			progressDialog = Config.show_process(getActivity(), getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}
	
	/***
	 * 隐藏进度条
	 */
	private void hiddenProgress(){
		if(progressDialog!=null){
			progressDialog.cancel();
			progressDialog = null;
		}
	}
    
    @TargetApi(16)
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    	Intent i = new Intent(getActivity(),PhotosGalleryActivity.class);
    	// getItemId returns the position, so this is the tapped index into orgFiles. The whole
    	// list is passed along with it.
    	i.putExtra("position", (int)id);
    	i.putExtra("imgUrl", orgFiles);
    	startActivity(i);
    }

    /**
     * The main adapter that backs the GridView.
     */
    private class ImageAdapter extends BaseAdapter {

        /**
         * Stays 0 until the layout listener calls setItemHeight, so cells keep full-size params
         * until then.
         */
        private int mItemHeight = 0;
        private int mNumColumns = 0;
        private FrameLayout.LayoutParams mImageViewLayoutParams;
        private LayoutInflater inflater;

        public ImageAdapter(Context context) {
            super();
            mImageViewLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            inflater = LayoutInflater.from(context);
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
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup container) {
        	ImageView imageView;
        	TextView textView;
            // New cells are inflated and get the current params; recycled cells only have their
            // child views looked up again.
            if (convertView == null) {
            	convertView = inflater.inflate(R.layout.grid_album_item, null);
            	imageView = (ImageView)convertView.findViewById(R.id.image);
            	textView = (TextView)convertView.findViewById(R.id.name);
            	imageView.setLayoutParams(mImageViewLayoutParams);
            } else {
            	imageView = (ImageView) convertView.findViewById(R.id.image);
            	textView = (TextView)convertView.findViewById(R.id.name);
            }
            
            // A recycled cell may still hold params built for an older height, so they are
            // replaced whenever the heights differ.
            if (imageView.getLayoutParams().height != mItemHeight) { // 此处高度是通过计算的column width得到的
                imageView.setLayoutParams(mImageViewLayoutParams);
            }
            
            // ImageFetcher 异步加载
            mImageFetcher.loadImage(thumbs.get(position), imageView);
            textView.setText(descs.get(position));
            return convertView;
        }

        /**
         * Sets the item height. Useful for when we know the column width so the height can be set
         * to match.
         *
         * @param height
         */
        public void setItemHeight(int height) {
            // Calling again with the same height skips rebuilding the params and redrawing the
            // grid.
            if (height == mItemHeight) {
                return;
            }
            mItemHeight = height;
            mImageViewLayoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mItemHeight);
            // The fetcher is told the new cell height so later loads are sized to match the cells.
            mImageFetcher.setImageSize(height);
            notifyDataSetChanged();
        }

        public void setNumColumns(int numColumns) {
            mNumColumns = numColumns;
        }

        public int getNumColumns() {
            return mNumColumns;
        }
    }
}
