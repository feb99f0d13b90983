/*
 * Drives one compose screen for four modes, chosen by the TYPE extra: a new thread, a reply, a
 * quoted reply or an edit of an existing post. initData reads the intent extras and starts loading
 * the face stickers off the main thread. initWidget then shapes the title, category, quote and
 * counter views for the mode and restores either a saved draft or the post being edited. The
 * attached image list edit_images is shared by the image grid adapter, the camera and gallery
 * results and every submit path. A submit runs send_check, hands the text and images to the
 * presenter, and the presenter's callbacks post events, set the result and finish.
 */
package bk.androidreader.ui.activity.thread;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.CameraHelper;
import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKFaceBean;
import bk.androidreader.domain.bean.BKRedirect;
import bk.androidreader.domain.bean.BKThreadtypes;
import bk.androidreader.domain.bean.BaseResponseMode;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.bean.PhotoBean;
import bk.androidreader.domain.event.UserCenterFragmentEvent;
import bk.androidreader.domain.event.UserReplyFragmentEvent;
import bk.androidreader.domain.event.UserTopicEvent;
import bk.androidreader.domain.face.BKEditViewFaceParse;
import bk.androidreader.domain.face.BKFaceUtils;
import bk.androidreader.domain.face.BkFaceRepo;
import bk.androidreader.domain.login.ISucceedAction;
import bk.androidreader.domain.login.LoginActionManager;
import bk.androidreader.domain.utils.AddViewHelper;
import bk.androidreader.domain.utils.BKFileUtils;
import bk.androidreader.domain.utils.FormatUtil;
import bk.androidreader.domain.utils.KeyboardUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.ThreadRequestPresenterImpl;
import bk.androidreader.presenter.interfaces.ThreadRequestPresenter;
import bk.androidreader.ui.activity.album.AlbumPicActivity;
import bk.androidreader.ui.activity.album.PhotoActivity;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.FaceGridAdapter;
import bk.androidreader.ui.adapter.FaceViewPagerAdapter;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.ui.widget.HCChooseWindow;
import bk.androidreader.ui.widget.KeyboardChangeListener;
import bk.androidreader.ui.widget.TouchLinearLayout;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.http.CustomAsyncTask;
import com.bk.sdk.common.permission.PermissionListener;
import com.bk.sdk.common.permission.PermissionManage;
import com.bumptech.glide.Glide;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * Implements the presenter's View callbacks for the send, reply and edit outcomes and the password
 * prompt. The presenter itself is built lazily by getThreadRequestPresenter.
 */
public class ThreadReplyActivity extends BKBaseActivity implements ThreadRequestPresenter.View {

    private static ArrayList<BKFaceBean.Data> faceData;
    /**
     * 帖子回复标题的最大长度 *
     */
    private final int TITLE_MAX_COUNT = 80;
    /**
     * 帖子回复内容最大长度 *
     */
    private final int CONTENT_MAX_COUNT = 800;
    @BindView(R.id.top_back_btn)
    Button top_back_btn;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.top_right_btn)
    Button top_right_btn;
    @BindView(R.id.reply_title)
    EditText reply_title;//标题
    @BindView(R.id.reply_content)
    EditText reply_content;//内容
    @BindView(R.id.ll_reply_text)
    LinearLayout ll_reply_text;//引用帖子布局
    @BindView(R.id.ll_reply_text_container)
    LinearLayout ll_reply_text_container;
    @BindView(R.id.thread_class)
    TextView thread_class;
    @BindView(R.id.reply_title_num)
    TextView reply_title_num;//剩余发表的标题字数
    @BindView(R.id.reply_content_num)
    TextView reply_content_num;//剩余发表的内容字数
    @BindView(R.id.reply_image)
    GridView reply_image;
    @BindView(R.id.reply_main_ad)
    RelativeLayout reply_main_ad;
    @BindView(R.id.scroll_reply)
    ScrollView scroll_reply;

    @BindView(R.id.reply_title_lcw)
    LinearLayout reply_title_lcw;
    @BindView(R.id.reply_title_l1)
    LinearLayout reply_title_l1;

    @BindView(R.id.faceImgLayout)
    LinearLayout faceImgLayout;
    @BindView(R.id.faceViewPager)
    ViewPager faceViewPager;
    @BindView(R.id.faceBtn)
    ImageButton faceBtn;
    @BindView(R.id.pointLayout)
    LinearLayout pointLayout;

    private String tid = "";
    private String repquote = "";
    private String quote_title = "";
    String reppost = "";
    private String fid;
    private String fname;
    /**
     * Read per forum id from BKConfig in initData. A saved draft is put back into the views only
     * when this is true and the mode is new.
     */
    private boolean isSavaThread = false;//如果是存有内容 默认不操作输入框
    // 是否从软件选项内容里面复制进来的
    private boolean isCopy = true;
    private HCChooseWindow threadtypesCW;
    private String type; //发帖回复类型
    @Nullable
    private CameraHelper mCameraHelper;
    private String threadName;
    private String forumTypeName;
    private String forumNameWithoutType;
    //容器
    ArrayList<View> faceViews;
    private ArrayList<ImageView> pointList = null;
    private ArrayList<ArrayList<HashMap<String, String>>> listGrid = null;
    private ArrayList<HashMap<String, String>> faceList = null;
    /**
     * 21 faces per page with faceNumColumns 7 gives three rows per page, the same three rows used
     * to size the ViewPager in onStickerCreated.
     */
    private int facePageSize = 21;
    private String mThreadContent;
    @Nullable
    private ThreadRequestPresenter threadRequestPresenter;
    private KeyboardChangeListener mKeyboardChangeListener;
    @Nullable
    private ThreadReplyActivity.GridViewBaseAdapter adapter;
    /**
     * 复选按钮的集合（主题分类）
     */
    private ArrayList<BKThreadtypes> threadtypes = new ArrayList<>();
    private String requiredtype = "0";// 是否必选分类
    private String typeid = ""; //选中的对应分类id
    /**
     * editThread sends the edited title only when this is exactly "1"; any other value sends an
     * empty subject.
     */
    private String first = "0";//首贴权限：0为回复帖，非0为原帖
    private String editpid = "";//回复帖的回复id
    /**
     * Shared by the grid adapter (size plus one cells), the camera and gallery results and every
     * submit. initData and initSaveImage replace the list object, while other code clears it or
     * adds to it.
     */
    private ArrayList<Uri> edit_images = new ArrayList<>();//图片集合
    /**
     * 帖子回复内容 *
     */
    private String contentEdit = "";
    /**
     * 帖子回复标题 *
     */
    private String titleEdit = "";
    private final String QUOTE_TYPE = "quote";
    private final String EDIT_TYPE = "edit";
    private final String REPLY_TYPE = "reply";
    private final String NEW_TYPE = "new";

    /**
     * Each face picked from the panel is written into the content as SMILEY_TAG, the face code and
     * UN_SMILEY_TAG. The close-tag variants below let the delete-key handler accept a trailing
     * close tag with or without its bracket and its following space.
     */
    final String SMILEY_TAG = "[smiley]";

    final String UN_SMILEY_TAG = "[/smiley]";

    final String UN_SMILEY_TAG_SPAN = "[/smiley] ";

    final String UN_SMILEY_SPAN = "[/smiley ";

    final String UN_SMILEY = "[/smiley";

    /**
     * Used only by the delete-key handler, to check that the text from the last open tag up to the
     * cursor holds a face marker before the whole marker is removed.
     */
    final String SMILEY_REGEX = "\\[smiley]{0,1}(.*?|:’\\()( /){0,1}(\\[/smiley]|\\[/smiley)";

    /**
     * Keys of each face map built in initFaceData and read when a face is tapped: the code goes
     * into the text, the path feeds the image span and the id goes into the analytics event.
     */
    final String FACE_CODE = "faceCode";

    final String FACE_PATH = "facePath";

    final String FACE_ID = "faceId";

    int faceNumColumns = 7;

    /**
     * The bracket is escaped so that replaceAll strips the literal open tag. Together with
     * UN_SMILEY_TAG_REGEX this leaves only the face code in the text that is submitted.
     */
    final String SMILEY_TAG_REGEX = "\\[smiley]";


    final String UN_SMILEY_TAG_REGEX = "\\[/smiley]";

    /**
     * Held so that a second initFaceData call, or onDestroy, can cancel a face load that is still
     * running.
     */
    @Nullable
    private Disposable mInitFaceDisposable;

    /**
     * Adds 1 for each char below 128 and 3 for any other char, so "ab" plus one Chinese character
     * measures 1 + 1 + 3 = 5. A character outside the BMP is two chars and counts 6.
     */
    private long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = c.charAt(i);
            if (tmp < 128) {
                len += 1;
            } else {
                len += 3;
            }
        }
        return (long) len;
    }

    /**
     * 编辑帖子
     */
    private void editThread() {
        // The title goes to the server only for a first post ("1"); edits of replies send an empty
        // subject.
        String subject = ("1".equals(first)) ? reply_title.getText().toString().trim() : "";// 如果回复主题编辑不可用，则
        String content = reply_content.getText().toString().trim();
        // Strips the open and close tags and keeps the face code, so "[smiley]X[/smiley]" is sent
        // as "X".
        content = content.replaceAll(SMILEY_TAG_REGEX, "");
        content = content.replaceAll(UN_SMILEY_TAG_REGEX, "");
        getThreadRequestPresenter().onThreadEdit(fid, typeid, tid, editpid, subject, content, edit_images);
    }

    /**
     * One helper is kept per activity, so the uri made for cameraIntent in photo() is the same one
     * read back by getUri in onActivityResult for request code 120.
     */
    private CameraHelper getCameraHelper() {
        if (mCameraHelper == null) {
            mCameraHelper = new CameraHelper(this);
        }
        return mCameraHelper;
    }

    /**
     * 获取分页表情
     */
    private ArrayList<HashMap<String, String>> getFaceData(int page) {
        // Page p covers indices p*21 up to, but not including, (p+1)*21, cut to the list size. For
        // page 2 of 45 faces that is 42 up to 63, cut to 45, so 3 faces. faceList must already be
        // set, which onNext does before it calls this.
        int startIndex = page * facePageSize;
        int endIndex = startIndex + facePageSize;

        if (endIndex > faceList.size()) {
            endIndex = faceList.size();
        }
        // subList is only a view of faceList, so it is copied into a list of its own for the page
        // adapter.
        return new ArrayList<>(faceList.subList(startIndex, endIndex));
    }

    /**
     * 某个字段输入的文字总数
     */
    private long getInputCount(EditText editText) {

        // Measures the whole field in calculateLength units; setLeftCount and send_check compare
        // the result with the title and content limits.
        return calculateLength(editText.getText().toString());
    }

    @NonNull
    private ThreadRequestPresenter getThreadRequestPresenter() {
        // Built on first use, so activities that never submit never create a presenter.
        if (threadRequestPresenter == null) {
            threadRequestPresenter = new ThreadRequestPresenterImpl(activity, this);
        }
        // registerPresenter is called on every access, not only on creation, and gets the
        // presenter cast to LifecyclePresenter.
        registerPresenter((LifecyclePresenter) threadRequestPresenter);
        return threadRequestPresenter;
    }

    private void initEditData() {

        // Fills the title and content from the titleEdit and contentEdit extras, which are used
        // only in edit mode.
        reply_title.setText(titleEdit);

        reply_content.setText(contentEdit);
        // Puts the cursor after the existing content so that typing continues at the end.
        reply_content.setSelection(contentEdit.length());

    }

    /**
     * 初始化表情数据
     */
    private void initFaceData() {
        // Fresh containers and a cleared dot row, so a repeated call does not add pages or dots on
        // top of old ones.
        listGrid = new ArrayList<>();
        faceViews = new ArrayList<>();
        pointList = new ArrayList<>();
        pointLayout.removeAllViews();
        // Cancels an earlier load so that its results cannot add pages to the new listGrid.
        if (mInitFaceDisposable != null) {
            mInitFaceDisposable.dispose();
        }
        // Runs on an io thread and flattens every group's items into one list of maps holding
        // code, image path and id. Groups with null items are skipped.
        BkFaceRepo.getInstance().getFaceList().map(bkFaces -> {
            ArrayList<HashMap<String, String>> list = new ArrayList<>();
            for (BKFaceBean.Data data : bkFaces) {
                if (data.getItems() != null) {
                    for (BKFaceBean.Data.Items item : data.getItems()) {
                        // Finds the local image path for the face by its search code; that path is
                        // later handed to BKFaceUtils.addFace to draw the span.
                        String path = BkFaceRepo.getInstance().getFindImagePathBy(item.getSearch());
                        HashMap<String, String> map = new HashMap<>();
                        map.put(FACE_CODE, item.getSearch());
                        map.put(FACE_PATH, path);
                        map.put(FACE_ID, String.valueOf(item.getId()));
                        list.add(map);
                    }
                }
            }
            return list;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<HashMap<String, String>>>() {
                    @Override
                    public void onComplete() {
                        // The view pages are built only after the list has been split into pages
                        // in onNext, and this runs on the main thread.
                        initFaceView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Still builds the panel after a failure. It then holds whatever pages
                        // listGrid already has, which may be none.
                        initFaceView();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mInitFaceDisposable = d;
                    }

                    @Override
                    public void onNext(ArrayList<HashMap<String, String>> list) {
                        // The page count rounds list.size() / 21 up. With 42 faces that gives 2
                        // full pages. With 45 faces it gives 3 pages, with 3 faces on the last
                        // page.
                        faceList = new ArrayList<>(list);
                        int pageSize = (int) Math.ceil(list.size() / (double) facePageSize);
                        for (int i = 0; i < pageSize; i++) {
                            listGrid.add(getFaceData(i));
                        }
                    }
                });
    }

    @SuppressLint("InflateParams")
    private void initFaceView() {

        for (int i = 0; i < listGrid.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_face_view, null);
            GridView faceGV = view.findViewById(R.id.faceGV);
            faceGV.setNumColumns(faceNumColumns);
            faceGV.setSelector(new ColorDrawable(Color.TRANSPARENT));
            faceGV.setHorizontalSpacing(1);
            faceGV.setVerticalSpacing(1);
            faceGV.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            faceGV.setCacheColorHint(0);
            faceGV.setPadding(0, 0, 0, 0);
            faceGV.setSelector(new ColorDrawable(Color.TRANSPARENT));
            faceGV.setGravity(Gravity.CENTER);

            // Each page gets its own adapter over its slice of at most 21 face maps.
            final FaceGridAdapter adapter = new FaceGridAdapter(this, listGrid.get(i), R.layout.item_face_image);
            adapter.setOnFaceClickListener(new FaceGridAdapter.OnFaceClickListener() {
                @Override
                public void onFaceClick(HashMap<String, String> faceMap) {
                    // Stops afterTextChanged from parsing the text again, since the span inserted
                    // here is already an image.
                    isCopy = false;
                    SpannableString spanText = BKFaceUtils.addFace(ThreadReplyActivity.this, faceMap.get(FACE_PATH), SMILEY_TAG + faceMap.get(FACE_CODE) + UN_SMILEY_TAG);
                    if (spanText != null) {
                        int index = reply_content.getSelectionStart();
                        Editable edit_text = reply_content.getEditableText();
                        // && binds tighter than ||, so this branch appends when the field is empty
                        // or the cursor is at or past the end. A cursor at 0 in non-empty text
                        // takes the insert branch.
                        if (index <= 0 && edit_text.length() == 0 || index >= edit_text.length()) {
                            edit_text.append(" ");
                            edit_text.append(spanText);
                            edit_text.append(" ");
                        } else {
                            // Puts a space on each side of the span at the cursor. For "abcd" with
                            // the cursor at 2 and a span 10 long, the spaces land at 2 and 13 and
                            // the cursor ends at 14, after the second space.
                            edit_text.insert(index, " ");
                            index += 1;
                            edit_text.insert(index, spanText);
                            index += spanText.length();
                            edit_text.insert(index, " ");
                            // setText replaces the field's text, so the selection is set again
                            // afterwards to place the cursor after the inserted face.
                            reply_content.setText(edit_text);
                            reply_content.setSelection(index + 1);
                        }
                    }
                    // Sends the sticker analytics event with a label for the mode; new and edit
                    // modes both fall to the create_thread event.
                    if (REPLY_TYPE.equals(type)) {
                        FirebaseManager.getInstance().sendViewThreadReplyStickerEvent(REPLY_TYPE, "insert_sticker", forumNameWithoutType, forumTypeName, threadName, fid, typeid, tid, faceMap.get(FACE_ID));
                    } else if (QUOTE_TYPE.equals(type)) {
                        FirebaseManager.getInstance().sendViewThreadReplyStickerEvent("quote_reply", "insert_sticker", forumNameWithoutType, forumTypeName, threadName, fid, typeid, tid, faceMap.get(FACE_ID));
                    } else {
                        FirebaseManager.getInstance().sendForumDisplayStickerEvent("create_thread", "insert_sticker", faceMap.get(FACE_ID));
                    }

                }
            });

            adapter.setOnStickerCreated(new FaceGridAdapter.OnStickerCreated() {
                @Override
                public void onStickerCreated(int height) {

                    // Runs from each page adapter, so the last call sets the height: three rows,
                    // each one sticker high plus the x30 spacing dimension.
                    ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    //按三行表情计算ViewPager的高度
                    layoutParams.height = (height + (int) getResources().
                            getDimension(R.dimen.x30)) * 3;
                    //将设置好的布局参数应用到ViewPager中
                    faceViewPager.setLayoutParams(layoutParams);

                }
            });

            faceGV.setAdapter(adapter);
            faceViews.add(view);
            //每次添加进来顺便把点点初始化了，省的在循环一次
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.guide_indicator_bg);
            // A disabled dot marks the current page, so the first dot starts disabled to match
            // page 0.
            if (i == 0) {
                imageView.setEnabled(false);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 5, 5, 5);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            pointLayout.addView(imageView, layoutParams);
            pointList.add(imageView);
        }
        // This local adapter is the ViewPager's page adapter and hides the field of the same name,
        // which belongs to the image grid.
        FaceViewPagerAdapter adapter = new FaceViewPagerAdapter(faceViews);
        faceViewPager.setAdapter(adapter);
        faceViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Disables only the dot for the selected page and enables all others, so exactly
                // one dot shows as current.
                for (int i = 0; i < pointList.size(); i++) {
                    if (i == arg0) {
                        pointList.get(arg0).setEnabled(false);
                    } else {
                        pointList.get(i).setEnabled(true);
                    }
                }
            }

        });

    }

    /**
     * 评论上传图片和显示区域
     */
    private void initReplyImg() {

        // Creates the adapter that the camera, gallery and save code later refreshes with
        // notifyDataSetChanged.
        reply_image.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridViewBaseAdapter();
        adapter.notifyDataSetChanged();
        reply_image.setAdapter(adapter);
        reply_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 在最后一张时
                if (position == edit_images.size()) {

                    if (getWindow().peekDecorView() != null) {
                        KeyboardUtils.hideSoftInput(ThreadReplyActivity.this);
                    }
                    if (faceImgLayout.isShown()) {
                        faceImgLayout.setVisibility(View.GONE);
                    }
                    new PopupWindows(ThreadReplyActivity.this, reply_image);
                } else {
                    // Any other cell opens the preview for that image with the whole list; the
                    // result comes back as request 128 and replaces the list in onActivityResult.
                    Intent intent = new Intent(ThreadReplyActivity.this, PhotoActivity.class);
                    intent.putExtra("ID", position);
                    intent.putExtra("formSource", ThreadReplyActivity.class.getSimpleName());
                    PhotoBean photoBean = new PhotoBean();
                    photoBean.setMImageContentUris(edit_images);
                    intent.putExtra("selectedImg", Parcels.wrap(photoBean));
                    showActivityForResult(ThreadReplyActivity.this, intent, 128);
                }

            }
        });
    }

    /**
     * 初始化保存的图片
     */
    private void initSaveImage() {

        // Replaces edit_images with the image list saved for this forum id. When reached from
        // initWidget the adapter does not exist yet, and initReplyImg later builds it over this
        // list.
        edit_images = BKConfig.getThreadImagePath(getApplicationContext(), fid);
        if (edit_images.size() > 0) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // The saved draft for this forum id is cleared as soon as it has been loaded.
        BKConfig.cleanBKThreadSave(getApplicationContext(), fid);
    }

    /**
     * 如果进来的 帖子是存有内容
     */
    private void initSaveThread() {

        // Clears any images before a draft is loaded; initWidget calls this for every mode except
        // edit.
        edit_images.clear();

        if (isSavaThread) {
            if (NEW_TYPE.equals(type)) {
                if (!REPLY_TYPE.equals(type)) {
                    reply_title.setText(BKConfig.getThreadTitle(getApplicationContext().getApplicationContext(), fid));
                }
                // The saved content is passed through BKFaceUtils.parse, with a trailing space, to
                // turn its face text back into images.
                reply_content.setText(BKFaceUtils.parse(this, BKConfig.getThreadContent(this, fid) + " "));
                initSaveImage();
            }
        }

    }

    /**
     * 如果有帖子有主题分类
     */
    private void initThreadCategory() {
        // Sets which of the title row (reply_title_l1) and category row (reply_title_lcw) are
        // shown, and the content line counts, from the mode, from whether the forum has
        // categories, and for edits from first. It then builds the category chooser.
        int select_position = -1;
        final List<HCChooseWindow.DataResources> list = new ArrayList<>();
        if (threadtypes != null && threadtypes.size() > 0) {

            // The category row is used only for new threads and edits. An edit of a reply (first
            // "0") hides both the title and category rows.
            if (!REPLY_TYPE.equals(type) && !QUOTE_TYPE.equals(type)) {
                reply_title_lcw.setVisibility(View.VISIBLE);
                if (EDIT_TYPE.equals(type)) {
                    if ("0".equals(first)) {
                        reply_title_l1.setVisibility(View.GONE);

                        reply_title_lcw.setVisibility(View.GONE);
                        reply_content.setMaxLines(4);
                        reply_content.setMinLines(3);
                    } else {
                        reply_title_l1.setVisibility(View.VISIBLE);

                        reply_title_lcw.setVisibility(View.VISIBLE);

                        reply_content.setMaxLines(3);
                        reply_content.setMinLines(3);
                    }
                }

                int i = 0;
                for (final BKThreadtypes dataResources : threadtypes) {
                    // Remembers the position of the category whose id equals the incoming typeid,
                    // so that the chooser and label can start on it.
                    if (typeid.equals(dataResources.getId())) {
                        select_position = i;
                    }

                    list.add(new HCChooseWindow.DataResources() {

                        @Override
                        public String getKey() {

                            return dataResources.getId();
                        }

                        @Override
                        public String getValue() {

                            return dataResources.getName();
                        }
                    });

                    i++;
                }

            } else {
                reply_title_lcw.setVisibility(View.GONE);
                if (EDIT_TYPE.equals(type)) {
                    if ("0".equals(first)) {
                        reply_title_l1.setVisibility(View.GONE);
                        reply_content.setMaxLines(5);
                        reply_content.setMinLines(3);
                    } else {
                        reply_title_l1.setVisibility(View.VISIBLE);
                        reply_content.setMaxLines(4);
                        reply_content.setMinLines(3);
                    }
                }
            }

        } else {
            reply_title_lcw.setVisibility(View.GONE);
            if (EDIT_TYPE.equals(type)) {
                if ("0".equals(first)) {
                    reply_title_l1.setVisibility(View.GONE);
                    reply_content.setMaxLines(5);
                    reply_content.setMinLines(3);
                } else {
                    reply_title_l1.setVisibility(View.VISIBLE);
                    reply_content.setMaxLines(4);
                    reply_content.setMinLines(3);
                }
            }
        }

        // The chooser is built even when the list is empty. Picking a row sets typeid, which
        // sendThread and editThread send and which send_check needs when requiredtype is "1".
        threadtypesCW = new HCChooseWindow(this, thread_class, list, getString(R.string.thread_send_info_1), new HCChooseWindow.WheelCallBack() {

            @Override
            public void choose(int position) {
                typeid = list.get(position).getKey();
                thread_class.setText(list.get(position).getValue());
            }
        });
        // Only an incoming typeid that matches a category preselects it; otherwise the label keeps
        // its text from the layout.
        if (select_position > -1) {
            threadtypesCW.setCurrentItem(select_position);
            thread_class.setText(list.get(select_position).getValue());
        }
    }

    /**
     * 内容生成
     */
    private void initThreadContent() {
        // Builds the read-only quote area: a header line with the quoted title picked out in
        // color, then the quoted text, then its images, all from the content extra.
        TouchLinearLayout mLlContentContainer = new TouchLinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mLlContentContainer.setOrientation(LinearLayout.VERTICAL);
        mLlContentContainer.setLayoutParams(params);
        // Tapping the quote block hides the soft keyboard.
        mLlContentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = ThreadReplyActivity.this.getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputmanger != null) {
                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        });
        //获取内容主体容器
        ll_reply_text.addView(mLlContentContainer);
        // The quoted title is put into the hint format, and its first position in the result gives
        // the span range that is colored.
        String mQuoteTitle = String.format(getString(R.string.thread_reply_title_hint), quote_title);
        int index = mQuoteTitle.indexOf(quote_title);
        int end = index + quote_title.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(mQuoteTitle);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_404040)), index, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView mTvQuoteTitle = new TextView(this);
        LinearLayout.LayoutParams mTvQuoteTitlePar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mTvQuoteTitlePar.topMargin = (int) getResources().getDimension(R.dimen.y20);
        mTvQuoteTitlePar.bottomMargin = (int) getResources().getDimension(R.dimen.y20);
        mTvQuoteTitle.setText(ssb);
        mTvQuoteTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x40));
        mTvQuoteTitle.setLayoutParams(mTvQuoteTitlePar);
        mLlContentContainer.addView(mTvQuoteTitle);
        // Quoted text is added to the inner container, while the image urls parsed from the same
        // content are added to ll_reply_text itself.
        AddViewHelper.addQuoteText(this, mThreadContent, mLlContentContainer);
        List<String> listImgUrl = FormatUtil.parseImgUrl(mThreadContent);
        AddViewHelper.addQuoteImage(this, ll_reply_text, listImgUrl);
    }

    private void initTop() {
        // Sets the header per mode and the counters. In reply mode the title field is filled with
        // fixed text and disabled, so the reply title is not typed by the user.
        top_back_btn.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.top_back_bg, null), null, null, null);
        top_back_btn.setPadding(0, 0, 0, 0);
        if (REPLY_TYPE.equals(type)) {
            top_back_btn.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            reply_title.setText(getString(R.string.reply));
            reply_title.setHint(getString(R.string.reply_hint));
            reply_title.setEnabled(false);
            top_title_tv.setText(getString(R.string.thread_reply_title));
        } else if (QUOTE_TYPE.equals(type)) {
            top_back_btn.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            top_title_tv.setText(getString(R.string.thread_quote_title));
        } else {
            reply_title.setText("");
            reply_title.setHint(getString(R.string.reply_hint));
            reply_title.setEnabled(true);
            top_title_tv.setText(fname);
        }
        top_right_btn.setVisibility(View.VISIBLE);
        top_right_btn.setText(getString(R.string.thread_reply_sure));

        // 设置输入框的剩余字数
        setLeftCount(reply_content_num, reply_content);
        setLeftCount(reply_title_num, reply_title);

        reply_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                setLeftCount(reply_content_num, reply_content);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // 表情截取得到后移动光标位置
                if (s.toString().contains(SMILEY_TAG) && s.toString().contains(UN_SMILEY_TAG) && isCopy) {
                    isCopy = false;
                    BKEditViewFaceParse.parse(ThreadReplyActivity.this, s);
                    reply_content.setSelection(content.length());
                    reply_content.requestFocus();
                }
            }
        });
        // Returning false leaves the normal long-press handling, such as the paste menu, running
        // after isCopy is set.
        reply_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                isCopy = true;
                return false;
            }
        });
        reply_title.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setLeftCount(reply_title_num, reply_title);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Chooses the title or content limit by the field's id and shows the limit minus the
     * calculateLength count. A title of 85 ASCII characters shows -5 in red.
     */
    private void setLeftCount(TextView textview, EditText edittext) {

        long count = 0;
        if (edittext.getId() == R.id.reply_title) {
            count = TITLE_MAX_COUNT - getInputCount(edittext);
        } else {
            count = CONTENT_MAX_COUNT - getInputCount(edittext);
        }
        if (count < 0) {
            textview.setTextColor(Color.RED);
        } else {
            textview.setTextColor(getResources().getColor(R.color.inc_gray_color_3));
        }
        textview.setText(String.valueOf(count));
    }

    /**
     * Opens the album picker with the current images preselected; the chosen set comes back as
     * request 121 and replaces the list.
     */
    private void showGallerySelector() {
        PhotoBean photoBean = new PhotoBean();
        photoBean.setMImageContentUris(edit_images);
        showActivityForResult(this,
                AlbumPicActivity.getStartIntent(this, ThreadReplyActivity.class.getSimpleName(), photoBean),
                121);
        if (REPLY_TYPE.equals(type)) {
            FirebaseManager.getInstance().sendViewThreadReplyEvent(REPLY_TYPE, "insert_image_album",
                    forumNameWithoutType, forumTypeName, threadName, fid, typeid, tid);
        } else if (QUOTE_TYPE.equals(type)) {
            FirebaseManager.getInstance().sendViewThreadReplyEvent("quote_reply", "insert_image_album",
                    forumNameWithoutType, forumTypeName, threadName, fid, typeid, tid);
        } else {
            FirebaseManager.getInstance().sendForumDisplayCreateThreadEvent("insert_image_album");
        }
    }

    /**
     * Returns true when nothing would be lost: no images and empty content, plus an empty title
     * outside reply mode. onBackPressed offers to save a draft only when this is false.
     */
    public boolean check() {
        // 回复模式就不判断标题了
        if (REPLY_TYPE.equals(type)) {
            if (edit_images.size() == 0) {
                if (TextUtils.isEmpty(reply_content.getText().toString().trim())) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }

        } else {
            if (edit_images.size() == 0) {
                if (TextUtils.isEmpty(reply_title.getText().toString().trim()) && TextUtils.isEmpty(reply_content
                        .getText().toString().trim())) {
                    return true;

                } else {
                    return false;
                }
            } else {
                return false;
            }

        }
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("TYPE", "");
            fid = getIntent().getExtras().getString("fid", "");
            fname = getIntent().getExtras().getString("fname", "");
            tid = getIntent().getExtras().getString("tid");
            mThreadContent = getIntent().getExtras().getString("content");
            // Null when the extra is absent; initThreadCategory checks for null before using it.
            threadtypes = getIntent().getExtras().getParcelableArrayList("threadtypes");
            requiredtype = getIntent().getExtras().getString("requiredtype");
            forumNameWithoutType = getIntent().getExtras().getString("threadReplyForumNameWithoutType", "");
            forumTypeName = getIntent().getExtras().getString("threadReplyForumTypeName", "");
            threadName = getIntent().getExtras().getString("threadReplyThreadName", "");
            typeid = getIntent().getExtras().getString("typeid");
            if (QUOTE_TYPE.equals(type)) {
                quote_title = getIntent().getExtras().getString("quote_title");
                repquote = getIntent().getExtras().getString("repquote");
            } else if (EDIT_TYPE.equals(type)) {
                contentEdit = getIntent().getExtras().getString("contentEdit");
                titleEdit = getIntent().getExtras().getString("titleEdit");
                first = getIntent().getExtras().getString("first");
                editpid = getIntent().getExtras().getString("editpid");
                // In edit mode the image list is replaced by the post's existing images from the
                // imageURL extra.
                edit_images = getIntent().getExtras().getParcelableArrayList("imageURL");
            }

            isSavaThread = BKConfig.isSavaThread(getApplicationContext(), fid);

        }
        // Only quote mode listens to the keyboard, shrinking the scroll area to y180 while the
        // keyboard shows and giving it y360 when it hides.
        if (QUOTE_TYPE.equals(type)) {
            if (mKeyboardChangeListener == null) {
                mKeyboardChangeListener = new KeyboardChangeListener(this);
            }
            mKeyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
                @Override
                public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                    ViewGroup.LayoutParams par = scroll_reply.getLayoutParams();
                    if (isShow) {
                        par.height = getResources().getDimensionPixelSize(R.dimen.y180);
                    } else {
                        par.height = getResources().getDimensionPixelSize(R.dimen.y360);
                    }
                    scroll_reply.setLayoutParams(par);
                }
            });
        }
        // Starts the face load that fills the panel once it completes.
        initFaceData();
    }

    /**
     * 初始化itme
     */
    @Override
    public void initWidget() {
        // Order matters: initTop sets the header and listeners, then the draft or edit text is
        // loaded, and then initReplyImg creates the grid adapter over the image list loaded just
        // before.
        super.initWidget();
        initTop();
        // New, reply and quote modes restore any draft; edit mode fills from the post being
        // edited.
        if (!EDIT_TYPE.equals(type)) {
            initSaveThread();
        } else {

            initEditData();

        }

        initReplyImg();
        initThreadCategory();
        // Reply and quote modes clear the title counter, and quote mode also hides the title and
        // shows the quoted post.
        if (REPLY_TYPE.equals(type)) {
            reply_title_num.setText("");
            ll_reply_text_container.setVisibility(View.GONE);
        } else if (QUOTE_TYPE.equals(type)) {
            reply_title_num.setText("");
            reply_title.setEnabled(false);
            reply_title.setVisibility(View.GONE);
            reply_title_num.setVisibility(View.GONE);
            ll_reply_text_container.setVisibility(View.VISIBLE);
            initThreadContent();
        } else {
            reply_title_num.setVisibility(View.VISIBLE);
            ll_reply_text_container.setVisibility(View.GONE);
        }
        reply_content.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // On a delete key-down, if the text before the cursor ends in a face marker, the
                // whole marker is removed in one step instead of one char at a time.
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

                    int curIndex = reply_content.getSelectionStart();
                    //取出输入框中的文字
                    String str = reply_content.getText().toString();

                    if (!TextUtils.isEmpty(str) && curIndex > 0) {

                        // Looks back from the cursor for the nearest open tag; with none before
                        // the cursor, the key is handled normally.
                        String textBeforeStr = str.substring(0, curIndex);
                        //获取输入框光标前最新 表情的开始标志位置
                        int startMarkTag = textBeforeStr.lastIndexOf(SMILEY_TAG);

                        if (startMarkTag != -1) {

                            //从起始位置到光标处所有文字
                            String beforeAll = textBeforeStr.substring(startMarkTag, curIndex);
                            //判断表情图标的正则表达式，中间的字符简单地匹配任意字符.*?
                            Pattern smartPattern = Pattern.compile(SMILEY_REGEX);
                            Matcher matcher = smartPattern.matcher(beforeAll);
                            //匹配到了，那就是分割的时候判断是否是完整的表情
                            if (matcher.find()) {
                                // For "hi [smiley]X[/smiley] " with the cursor at the end, the
                                // open tag is at 3. The slice "[smiley]X[/smiley] " ends with
                                // UN_SMILEY_TAG_SPAN, so chars 3 up to the end are deleted.
                                if ((beforeAll.endsWith(UN_SMILEY_TAG_SPAN)
                                        || beforeAll.endsWith(UN_SMILEY_TAG)
                                        //判断结尾是否是不完整的[/smiley
                                        || beforeAll.endsWith(UN_SMILEY)
                                        //判断是否是[/smiley 部分
                                        || beforeAll.endsWith(UN_SMILEY_SPAN))) {
                                    Editable text = reply_content.getEditableText();
                                    //删除起始位置到光标处
                                    text.delete(startMarkTag, curIndex);
                                    // Returning true consumes the key so that the default delete
                                    // does not also remove a char.
                                    return true;
                                }
                            }

                        }

                    }
                }

                // Any other key, or a delete that does not end a marker, goes on to the default
                // handling.
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 拍摄照片
        if (requestCode == 120 && resultCode == -1) {
            if (edit_images.size() < 9) {
                Uri uri = getCameraHelper().getUri();
                if (uri != null) {
                    // The shot is also copied into the device pictures by BKFileUtils before its
                    // uri is attached.
                    BKFileUtils.copyJpgToPicture(this, uri, null, null);
                    edit_images.add(uri);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 121 || requestCode == 128) {
            //调用相册
            if (intent != null) {
                // Album (121) and preview (128) results both replace the whole list with the
                // returned set. A cancelled result with a null intent leaves the list as it was.
                edit_images.clear();
                PhotoBean photoBean = Parcels.unwrap(intent.getParcelableExtra("selectedImg"));
                if (photoBean != null) {
                    edit_images.addAll(photoBean.getMImageContentUris());
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The save-draft dialog appears only in new mode with something entered. All other exits
        // clear the draft for this forum id.
        if (!check() && NEW_TYPE.equals(type)) {
            final BKDialog dialog = new BKDialog(this, top_right_btn, getString(R.string.thread_save), false);
            dialog.show();
            dialog.setBtnText(getString(R.string.thread_save_sure), getString(R.string.thread_save_cancel));
            dialog.setOnCancelClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Discards the draft and clears the saved flag for this forum id, so the next
                    // open starts empty.
                    edit_images.clear();
                    BKConfig.cleanBKThreadSave(getApplicationContext(), fid);
                    BKConfig.setSavaThread(getApplicationContext(), false, fid);
                    finish();
                }
            });
            // 保存
            dialog.setOnSureClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The activity finishes before the background task runs. The task stores the
                    // trimmed title, content, image list and the saved flag under this forum id.
                    finish();
                    CustomAsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (!REPLY_TYPE.equals(type) && !QUOTE_TYPE.equals(type)) {
                                String title = reply_title.getText().toString().trim();
                                BKConfig.saveThreadTitle(getApplicationContext(), title, fid);
                            } else {
                                BKConfig.saveThreadTitle(getApplicationContext(), "", fid);
                            }
                            BKConfig.setSavaThread(getApplicationContext(), true, fid);
                            String content = reply_content.getText().toString().trim();
                            BKConfig.saveThreadContent(getApplicationContext(), content, fid);
                            BKConfig.saveThreadImagePath(getApplicationContext(), edit_images, fid);
                        }
                    });
                }
            });

        } else {
            // Drops any draft for this forum id on a plain exit.
            BKConfig.cleanBKThreadSave(getApplicationContext().getApplicationContext(), fid);
            BKConfig.setSavaThread(getApplicationContext().getApplicationContext(), false, fid);

            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the keyboard listener used in quote mode and cancels a face load that is still
        // running.
        super.onDestroy();
        if (mKeyboardChangeListener != null) {
            mKeyboardChangeListener.destroy();
        }
        if (mInitFaceDisposable != null) {
            mInitFaceDisposable.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first closes an open face panel and consumes the key; only with the panel closed
        // does it go on to the normal back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (faceImgLayout != null && faceImgLayout.isShown()) {
                faceImgLayout.setVisibility(View.GONE);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPasswordRequired(final int what, String message) {
        final BKDialog dialog = new BKDialog(this, findViewById(R.id.top_back_btn), message, true);
        dialog.setBtnText(activity.getString(R.string.inc_sure_text), activity.getString(R.string.inc_cancel_text));
        dialog.setOnClickListenerForEdit(new BKDialog.OnClickListenerForEdit() {
            @Override
            public void onClick(View v, String password) {
                BKConfig.setForumPW(ThreadReplyActivity.this, password, fid);
                switch (what) {
                    case 33:
                        sendThread();
                        break;
                    case 34:
                        replyThread();
                        break;
                    case 35:
                        editThread();
                        break;
                }
            }
        });
        dialog.setOnSureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 256 is the storage request made for the album and 257 the camera request, both from
        // the add-image popup. A grant goes on to the action that asked for it.
        PermissionManage.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionListener() {
            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
                if (requestCode == 256) {
                    // When the rationale can still be shown a permission-specific message appears;
                    // otherwise a general message is shown.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ThreadReplyActivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {
                        Toast.makeText(ThreadReplyActivity.this, getString(R.string.string_permission_storage), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ThreadReplyActivity.this, getString(R.string.string_permission_all), Toast.LENGTH_LONG).show();
                    }

                } else if (requestCode == 257) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ThreadReplyActivity.this, "android.permission.CAMERA")) {
                        Toast.makeText(ThreadReplyActivity.this, getString(R.string.string_permission_camare), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ThreadReplyActivity.this, getString(R.string.string_permission_all), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onSucceed(int requestCode, List<String> grantPermissions) {
                if (requestCode == 256) {
                    showGallerySelector();
                } else if (requestCode == 257) {
                    photo();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        // The screen name follows the mode and is sent before super.onResume; edit and new modes
        // both report thread_create.
        String screenName;
        if (REPLY_TYPE.equals(type)) {
            screenName = "reply";
        } else if (QUOTE_TYPE.equals(type)) {
            screenName = "reply_quote";
        } else {
            screenName = "thread_create";
        }
        sendScreenViewOnResume(screenName);
        super.onResume();
    }

    @Override
    public void onThreadEditFailed(String message) {
        // 编辑失败
        CustomToast.makeText(message);
    }

    /**
     * Clears the images and returns the edited post id as the result.
     */
    @Override
    public void onThreadEditSucceed(NoDataResponseMode responseData) {
        // 编辑成功
        CustomToast.makeText(responseData.getMessage());
        edit_images.clear();
        setResult(RESULT_OK, new Intent().putExtra("pid", editpid));
        finish();
    }

    @Override
    public void onThreadReplyFailed(String message) {
        // 回复失败
        CustomToast.makeText(message);
    }

    @Override
    public void onThreadReplySucceed(BaseResponseMode<BKRedirect.Data> responseData) {
        CustomToast.makeText(responseData.getMessage());
        EventBus.getDefault().post(UserCenterFragmentEvent.getInstance(1025));
        EventBus.getDefault().post(UserReplyFragmentEvent.getInstance(1026));
        //刷新“我的话题”信息
        EventBus.getDefault().post(UserTopicEvent.getInstance(1027));

        BKConfig.setSavaThread(getApplicationContext(), false, fid);
        // 回复成功
        edit_images.clear();
        BKRedirect.Data redirect = responseData.getData();
        if (redirect != null) {
            setResult(RESULT_OK, new Intent().putExtra("pid", redirect.getPid()));
        }
        finish();
    }

    @Override
    public void onThreadSendFailed(String message) {
        // 发表主题失败
        CustomToast.makeText(message);
    }

    @Override
    public void onThreadSendSucceed(NoDataResponseMode responseData) {
        CustomToast.makeText(responseData.getMessage());
        EventBus.getDefault().post(UserCenterFragmentEvent.getInstance(1025));

        BKConfig.setSavaThread(getApplicationContext(), false, fid);
        // 发成功之后，设置为false
        // 发表成功
        edit_images.clear();

        setResult(RESULT_OK);
        finish();
    }

    public void photo() {
        // Request 120; the uri is kept in the camera helper and read back in onActivityResult.
        startActivityForResult(getCameraHelper().cameraIntent(), 120);
    }

    /**
     * 回复主题
     */
    public void replyThread() {
        // In reply mode the subject is the fixed reply text placed by initTop. reppost is sent as
        // it stands, and repquote is filled only in quote mode.
        String subject = reply_title.getText().toString().trim();
        String content = reply_content.getText().toString().trim();
        content = content.replaceAll(SMILEY_TAG_REGEX, "");
        content = content.replaceAll(UN_SMILEY_TAG_REGEX, "");
        getThreadRequestPresenter().onThreadReply(fid, tid, reppost, repquote, subject, content, edit_images);
    }

    @Override
    protected void sendSV(String screenName) {
        if (REPLY_TYPE.equals(type) || QUOTE_TYPE.equals(type)) {
            FirebaseManager.getInstance().sendScreenView(screenName, forumNameWithoutType,
                    forumTypeName, threadName, fid, typeid, tid);
        } else {
            FirebaseManager.getInstance().sendScreenView(screenName, fname, forumTypeName, fid, typeid);
        }
    }

    /**
     * 发表主题
     */
    public void sendThread() {
        // Sends the title, stripped content, chosen category id and images for the forum.
        String subject = reply_title.getText().toString().trim();
        String content = reply_content.getText().toString().trim();
        //字符串过滤
        content = content.replaceAll(SMILEY_TAG_REGEX, "");
        content = content.replaceAll(UN_SMILEY_TAG_REGEX, "");
        getThreadRequestPresenter().onThreadSend(fid, typeid, subject, content, edit_images);
    }

    /**
     * Checks in order and stops at the first failure, showing a toast: missing title (skipped for
     * quote and edit), title over 80 units, empty content, content over 800 units, and a missing
     * category when requiredtype is "1".
     */
    public boolean send_check() {

        // 判断标题
        if (TextUtils.isEmpty(reply_title.getText().toString().trim())) {
            // 如果不是引用或者编辑回复 就提示请输入标题
            if (!QUOTE_TYPE.equals(type) && !EDIT_TYPE.equals(type)) {
                CustomToast.makeText(getString(R.string.reply_subject_empty));
                return false;
            }

        }
        // 输入的标题不能超过八十个字符
        if (getInputCount(reply_title) > TITLE_MAX_COUNT) {
            CustomToast.makeText(getString(R.string.reply_subject_max));
            return false;
        }
        // 判断内容的长度
        if (TextUtils.isEmpty(reply_content.getText().toString().trim())) {
            CustomToast.makeText(getString(R.string.reply_content_empty));
            return false;
        }
        // 如果内容超过字数提示剩余字数不够
        if (getInputCount(reply_content) > CONTENT_MAX_COUNT) {
            if (REPLY_TYPE.equals(type)) {
                CustomToast.makeText(getString(R.string.reply_content_max));
            } else {
                CustomToast.makeText(getString(R.string.thread_content_max));
            }
            return false;
        }

        // 判断主题分类
        if ("1".equals(requiredtype) && TextUtils.isEmpty(typeid)) {
            CustomToast.makeText(getString(R.string.thread_type_chooses_empty));
            return false;
        }
        return true;
    }

    /**
     * 设置容器layout
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.thread_reply);
    }

    /**
     * 点击事件
     */
    @Override
    @OnClick({R.id.top_back_btn, R.id.top_right_btn, R.id.reply_title, R.id.reply_content, R.id.faceBtn, R.id
            .thread_class})
    public void widgetClick(View v) {
        // Routes every bound click: the face toggle, closing the panel when a field is tapped,
        // back, submit and the category chooser.
        switch (v.getId()) {
            // 切换表情键盘
            case R.id.faceBtn:
                // Swaps between the face panel and the soft keyboard so that only one of them
                // shows at a time.
                if (faceImgLayout.isShown()) {
                    reply_content.requestFocus();
                    KeyboardUtils.showSoftInput(this, reply_content);
                    faceImgLayout.setVisibility(View.GONE);
                } else {
                    KeyboardUtils.hideSoftInput(this);
                    faceImgLayout.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.reply_content:
                faceImgLayout.setVisibility(View.GONE);
                break;
            case R.id.reply_title:

                faceImgLayout.setVisibility(View.GONE);
                break;
            // 返回关闭
            case R.id.top_back_btn:
                this.onBackPressed();
                break;
            // 发表
            case R.id.top_right_btn:
                KeyboardUtils.hideSoftInput(this);
                // Submits only after send_check passes, and the mode's action runs from the
                // succeed callback given to LoginActionManager.
                if (send_check()) {
                    LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                        @Override
                        public void succeed() {
                            if (REPLY_TYPE.equals(type)) {
                                replyThread();
                                FirebaseManager.getInstance().sendViewThreadReplyEvent(REPLY_TYPE, "submit",
                                        forumNameWithoutType, forumTypeName, threadName, fid, typeid, tid);
                            } else if (QUOTE_TYPE.equals(type)) {
                                replyThread();
                                FirebaseManager.getInstance().sendViewThreadReplyEvent("quote_reply", "submit",
                                        forumNameWithoutType, forumTypeName, threadName, fid, typeid, tid);
                            } else if (EDIT_TYPE.equals(type)) {
                                // Edits ask for confirmation first, and editThread runs only from
                                // the dialog's sure button.
                                final BKDialog dialog = new BKDialog(ThreadReplyActivity.this, top_right_btn, getString
                                        (R.string.eidt_tips), false);
                                dialog.setBtnText(getString(R.string.inc_sure_text), getString(R.string.inc_cancel_text));
                                dialog.show();
                                dialog.setOnSureClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        editThread();
                                    }
                                });

                            } else {
                                sendThread();
                                FirebaseManager.getInstance().sendForumDisplayCreateThreadEvent("publish");
                            }
                        }

                    }).addValidAction(this);
                }
                break;
            case R.id.thread_class:

                // The chooser exists once initThreadCategory has run, even if it holds no
                // categories.
                if (threadtypesCW != null) {
                    threadtypesCW.show();
                }

                break;

        }
    }

    /**
     * 添加照片弹出框选项
     *
     */
    public class PopupWindows extends PopupWindow {

        private View view;

        private LinearLayout ll_popup;

        /**
         * Shows a full-screen, focusable popup from the bottom as soon as it is built, so creating
         * it is enough to display it. A tap on any option, or a touch on the background, starts
         * the slide-out dismissal.
         */
        @SuppressWarnings("deprecation")
        PopupWindows(Context mContext, View parent) {
            view = View.inflate(mContext, R.layout.item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
            ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_bottom));
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            TextView select_Camer = view.findViewById(R.id.item_popupwindows_camera);
            TextView select_photo = view.findViewById(R.id.item_popupwindows_Photo);
            TextView cancel = view.findViewById(R.id.item_popupwindows_cancel);

            select_Camer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The view bound to item_popupwindows_camera opens the album picker, after the
                    // storage permission or a request with code 256.
                    if (PermissionManage.hasPermission(ThreadReplyActivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {
                        showGallerySelector();

                    } else {
                        PermissionManage.with(ThreadReplyActivity.this).requestCode(256).permission("android.permission.READ_EXTERNAL_STORAGE").send();
                    }

                    _dismiss();
                }
            });

            select_photo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The view bound to item_popupwindows_Photo starts the camera, after the
                    // camera permission or a request with code 257, and logs the mode's camera
                    // event.
                    if (PermissionManage.hasPermission(ThreadReplyActivity.this, "android.permission.CAMERA")) {
                        photo();
                        if (REPLY_TYPE.equals(type)) {
                            FirebaseManager.getInstance().sendViewThreadReplyEvent(REPLY_TYPE, "insert_image_camera",
                                    forumNameWithoutType, forumTypeName, threadName, fid, typeid, tid);
                        } else if (QUOTE_TYPE.equals(type)) {
                            FirebaseManager.getInstance().sendViewThreadReplyEvent("quote_reply", "insert_image_camera",
                                    forumNameWithoutType, forumTypeName, threadName, fid, typeid, tid);
                        } else {
                            FirebaseManager.getInstance().sendForumDisplayCreateThreadEvent("insert_image_camera");
                        }
                    } else {
                        PermissionManage.with(ThreadReplyActivity.this).requestCode(257).permission("android.permission.CAMERA").send();
                    }
                    _dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    _dismiss();
                }
            });

            // Returning false lets the touch go on to the option views as well.
            view.setOnTouchListener((v, event) -> {
                _dismiss();
                return false;
            });

        }

        /**
         * Plays the slide-out on the inner layout and calls dismiss only when the animation ends;
         * setFillAfter keeps the layout hidden until then.
         */
        void _dismiss() {
            Animation animation = AnimationUtils.loadAnimation(ThreadReplyActivity.this, R.anim.slide_out_from_bottom);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // dismiss is posted rather than called inside onAnimationEnd, so it runs after
                    // the animation callback has returned.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });

                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
           });
            if(ll_popup!=null){
                ll_popup.startAnimation(animation);
            }
        }
    }

    /**
     * 列表添加发表图片框
     *
     */
    private class GridViewBaseAdapter extends BaseAdapter {

        /**
         * One cell per attached image plus the trailing add-image cell, so an empty list shows
         * just the add cell.
         */
        @Override
        public int getCount() {

            return edit_images.size() + 1;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call, and convertView is never reused.
            View view = LayoutInflater.from(ThreadReplyActivity.this).inflate(R.layout.item_reply_gridview, null);

            ImageView replyContent = view.findViewById(R.id.reply_content_image);
            // The trailing cell shows the add drawable and is hidden once 9 images are attached,
            // which stops more from being added through the grid.
            if (position == edit_images.size()) {
                replyContent.setBackgroundResource(R.drawable.thread_reply_addimg_bg);
                if (position == 9) {
                    replyContent.setVisibility(View.GONE);
                }
            } else if (edit_images.get(position) == null) {
                // A null entry in the list shows a placeholder image instead of loading through
                // Glide.
                replyContent.setBackgroundResource(R.drawable.iv_preview);
            } else {
                Glide.with(ThreadReplyActivity.this).load(edit_images.get(position)).into((replyContent));
            }
            return view;
        }

    }

}
