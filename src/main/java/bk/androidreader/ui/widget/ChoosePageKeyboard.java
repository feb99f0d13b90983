/*
 * Shows a full-screen popup with a dimmed backdrop and a number pad at the bottom, used to jump to
 * a page. The digit, delete and clear buttons edit a disabled EditText, and a TextWatcher copies
 * its text into contentEdit. The confirm button checks that value against 1..size before passing
 * it to WheelCallBack.choose. Touching the backdrop, pressing back or tapping cancel sends a
 * cancel tracking event and dismisses the popup. The setters fill the fields those events read, so
 * call them before the popup is shown.
 */
package bk.androidreader.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import bk.androidreader.R;
import bk.androidreader.util.FirebaseManager;

import com.bk.sdk.common.utils.DensityUtils;

public class ChoosePageKeyboard{
    private Context context ;
    private View parent ;
    private View view ;
    /**
     * Receives the chosen page. When it is null, confirm does nothing and the popup stays open.
     */
    private WheelCallBack cb;
    private TextView pageTextView;
    private EditText titleEdit ;
    private ImageView iv ;
    private PopupWindow popupWindow ;
    private ImageButton cancel ;
    private ImageButton sure ;
    private RelativeLayout keyboard_head ;
    private Button keyboard_1;

    private Button keyboard_2;
    private Button keyboard_3;
    private Button keyboard_4;
    private Button keyboard_5;
    private Button keyboard_6;
    private Button keyboard_7;
    private Button keyboard_8;
    private Button keyboard_9;
    private Button keyboard_clear;
    private Button keyboard_0;
    private Button keyboard_del;
    /**
     * Highest page that confirm accepts. It also appears in the header label.
     */
    private int size ;
    /**
     * Copy of the input text kept by the watcher. It starts empty, and confirm parses it.
     */
    private String contentEdit;
    private Editable editable;
    /**
     * Used only for the header label. The constructor keeps it at 1 or more.
     */
    private int cPage = 0;
    private String fid;
    private String typeId;
    private String tid;
    private String forumName;
    private String forumTypeName;
    private String threadName;

    public static final String ENTRY_POINT_THREAD_LIST = "entry_point_thread_list";
    public static final String ENTRY_POINT_THREAD_SHOW = "entry_point_thread_show";
    public static final String ENTRY_POINT_USERCENTER = "entry_point_usercenter";
    /**
     * Compared against the three constants in the tracking switches. It must not be null, because
     * a switch on a null String throws.
     */
    private String entryPoint;

    public ChoosePageKeyboard(Context context, View parent , int cPage , int size , WheelCallBack cb, @NonNull String entryPoint){
        this.context = context ;
        this.parent = parent ;
        this.size = size ;
        this.cb = cb ;
        contentEdit = "";
        // A current page of 0 or -3 is shown as 1, so the label reads "當前1/size頁" rather than a
        // non-positive page.
        if (cPage <= 0) {
            this.cPage = 1;
        } else {
            this.cPage = cPage;
        }
        this.entryPoint = entryPoint;
        // Runs last because the page label built in initView reads cPage and size.
        initView();
    }

    private void initView() {
        // The root layout stacks two children: a backdrop filling the screen and the keypad view
        // aligned to the bottom. The keypad is added second, so it lies on top of the backdrop.
        RelativeLayout rl = new RelativeLayout(context);
        rl.setBackgroundColor(Color.TRANSPARENT);

        iv = new ImageView(context);
        iv.setBackgroundColor(Color.parseColor("#b4000000"));

        LayoutParams alpParam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl.addView(iv, alpParam);

        LayoutInflater ll = LayoutInflater.from(context);
        view = ll.inflate(R.layout.window_selectpage_keyboard, null);
        cancel = (ImageButton) view.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(keyOnClickListener);

        sure = (ImageButton) view.findViewById(R.id.btn_sure);
        sure.setOnClickListener(keyOnClickListener);
        keyboard_head = (RelativeLayout)view.findViewById(R.id.keyboard_view);

        titleEdit = (EditText) view.findViewById(R.id.edit_title);
        titleEdit.setText("");
        // Disabled so that only the keypad buttons change the text. Clearing it before the watcher
        // is attached leaves contentEdit at its initial empty value.
        titleEdit.setEnabled(false);

        pageTextView = (TextView)view.findViewById(R.id.page_tv);
        pageTextView.setText("當前" + cPage + "/" + size + "頁");

        titleEdit.addTextChangedListener(watcher);

        keyboard_1 = (Button)view.findViewById(R.id.keyboard_1);
        keyboard_1.setOnClickListener(keyOnClickListener);

        keyboard_2 = (Button)view.findViewById(R.id.keyboard_2);
        keyboard_2.setOnClickListener(keyOnClickListener);

        keyboard_3 = (Button)view.findViewById(R.id.keyboard_3);
        keyboard_3.setOnClickListener(keyOnClickListener);

        keyboard_4 = (Button)view.findViewById(R.id.keyboard_4);
        keyboard_4.setOnClickListener(keyOnClickListener);

        keyboard_5 = (Button)view.findViewById(R.id.keyboard_5);
        keyboard_5.setOnClickListener(keyOnClickListener);

        keyboard_6 = (Button)view.findViewById(R.id.keyboard_6);
        keyboard_6.setOnClickListener(keyOnClickListener);

        keyboard_7 = (Button)view.findViewById(R.id.keyboard_7);
        keyboard_7.setOnClickListener(keyOnClickListener);

        keyboard_8 = (Button)view.findViewById(R.id.keyboard_8);
        keyboard_8.setOnClickListener(keyOnClickListener);

        keyboard_9 = (Button)view.findViewById(R.id.keyboard_9);
        keyboard_9.setOnClickListener(keyOnClickListener);

        keyboard_clear = (Button)view.findViewById(R.id.keyboard_clear);
        keyboard_clear.setOnClickListener(keyOnClickListener);

        keyboard_0 = (Button)view.findViewById(R.id.keyboard_0);
        keyboard_0.setOnClickListener(keyOnClickListener);

        keyboard_del = (Button)view.findViewById(R.id.keyboard_del);
        keyboard_del.setOnClickListener(keyOnClickListener);

        // The keypad is exactly screen-wide and only as tall as its content. The rest of the
        // screen shows the backdrop.
        LayoutParams pParam = new LayoutParams(DensityUtils.getScreenW(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        pParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl.addView(view, pParam);

        // A touch anywhere on the backdrop counts as cancel. Returning false does not consume the
        // down event, so the backdrop gets no more events from that gesture.
        iv.setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                sendPaginationCancelEventTracking();
                dismiss();
                return false;
            }
        });

        // The empty listener makes the header clickable, so taps on it are consumed there and do
        // not fall through to the backdrop below, which would dismiss.
        keyboard_head.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                //do nothing
            }
        });

        // The root view and the popup must both be focusable for the key listener on the root to
        // receive the back key.
        rl.setFocusable(true);
        rl.setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(rl, DensityUtils.getScreenW(context), DensityUtils.getScreenH(context));
        popupWindow.setFocusable(true);

        rl.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down action is handled, so one back press triggers a single cancel
                // and dismiss rather than a second one on key-up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            sendPaginationCancelEventTracking();
                            dismiss();
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * One listener serves every button and branches on the view id. Digits are appended in the
     * order tapped, so tapping 1 and then 2 gives "12".
     */
    private View.OnClickListener keyOnClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.keyboard_1:
                    titleEdit.append("1");
                    break;
                case R.id.keyboard_2:
                    titleEdit.append("2");
                    break;
                case R.id.keyboard_3:
                    titleEdit.append("3");
                    break;
                case R.id.keyboard_4:
                    titleEdit.append("4");
                    break;
                case R.id.keyboard_5:
                    titleEdit.append("5");
                    break;
                case R.id.keyboard_6:
                    titleEdit.append("6");
                    break;
                case R.id.keyboard_7:
                    titleEdit.append("7");
                    break;
                case R.id.keyboard_8:
                    titleEdit.append("8");
                    break;
                case R.id.keyboard_9:
                    titleEdit.append("9");
                    break;
                case R.id.keyboard_0:
                    titleEdit.append("0");
                    break;
                case R.id.keyboard_del:
                    editable = titleEdit.getText();
                    // Removes the last character. On empty text the branch deletes the empty range
                    // 0..0, which changes nothing.
                    if (titleEdit.length() - 1 >= 0) {
                        editable.delete(titleEdit.length() - 1, titleEdit.length());
                    } else {
                        editable.delete(0, 0);
                    }
                    break;
                case R.id.keyboard_clear:
                    titleEdit.setText("");
                    break;
                case R.id.btn_cancel:
                    sendPaginationCancelEventTracking();
                    dismiss();
                    break;
                case R.id.btn_sure:
                    if (cb != null) {
                        try {
                            // Empty input, pages below 1 and pages above size are rejected. With
                            // size 12, "15" shows the error and "12" is accepted. Text that int cannot hold
                            // makes parseInt throw, and the catch shows the same toast.
                            if (null == contentEdit || "".equals(contentEdit) || size < Integer.parseInt(contentEdit.trim()) || Integer.parseInt(contentEdit.trim()) < 1) {
                                Toast.makeText(context, "頁碼輸入錯誤，請重新輸入", 1).show();
                            } else {
                                // Dismiss runs before the confirm event is sent, and it clears the
                                // text. The callback has already received the parsed page by then.
                                cb.choose(Integer.parseInt(contentEdit));
                                dismiss();
                                sendPaginationConfirmEventTracking();
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, "頁碼輸入錯誤，請重新輸入", 1).show();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * EditText输入监听，保存当前输入的页码
     */
    private TextWatcher watcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        // Runs on every text change, including the clear in dismiss. That resets contentEdit to
        // empty for the next showing.
        public void afterTextChanged(Editable s) {
            contentEdit = s.toString();
            Log.e("", contentEdit);
        }
    };

    public interface DataResources{
        String getKey();
        String getValue();
    }

    public interface WheelCallBack{
        void choose(int page);
    }

    /**
     * Thread-list events carry forum and type ids. Thread-show events also carry the thread name
     * and tid. User-center and unknown entry points send nothing.
     */
    private void sendPaginationCancelEventTracking() {
        switch (entryPoint) {
            case ENTRY_POINT_THREAD_LIST:
                FirebaseManager.getInstance().sendForumDisplayEvent("navigation_bottom",
                        "pagination_cancel", forumName, forumTypeName, fid, typeId);
                break;
            case ENTRY_POINT_THREAD_SHOW:
                FirebaseManager.getInstance().sendViewThreadEvent("navigation_bottom",
                        "pagination_cancel", forumName, forumTypeName,threadName, fid, typeId, tid);
                break;
            case ENTRY_POINT_USERCENTER:
            default:
                break;
        }
    }

    /**
     * Uses the same entry-point mapping as the cancel event, with the action name
     * "pagination_confirm".
     */
    private void sendPaginationConfirmEventTracking() {
        switch (entryPoint) {
            case ENTRY_POINT_THREAD_LIST:
                FirebaseManager.getInstance().sendForumDisplayEvent("navigation_bottom",
                        "pagination_confirm", forumName, forumTypeName, fid, typeId);
                break;
            case ENTRY_POINT_THREAD_SHOW:
                FirebaseManager.getInstance().sendViewThreadEvent("navigation_bottom",
                        "pagination_confirm", forumName, forumTypeName,threadName, fid, typeId, tid);
                break;
            case ENTRY_POINT_USERCENTER:
            default:
                break;
        }
    }

    /**
     * Clears the input first, so a reopened popup starts empty. The popup window is closed only
     * after the slide-out animation ends.
     */
    public void dismiss() {

        titleEdit.setText("");

        try {
            Animation a1 = AnimationUtils.loadAnimation(context, R.anim.fade_out);
            Animation a2 = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_bottom);
            // Fill-after keeps the faded backdrop and the slid-out keypad at their end state until
            // the window is gone.
            a1.setFillAfter(true);
            a2.setFillAfter(true);
            a2.setAnimationListener(new AnimationListener() {

                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {
                    // Posting the close through a Handler on the current thread's looper moves it
                    // out of the animation callback.
                    new Handler().post(new Runnable() {
                        public void run() {
                            popupWindow.dismiss();
                        }
                    });
                }
            });
            iv.startAnimation(a1);
            view.startAnimation(a2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the popup window, which is created once in initView and reused for every show
     * and dismiss.
     */
    public boolean isShowing(){
        return popupWindow.isShowing();
    }

    /**
     * Stored only for the tracking events, which read it when the user cancels or confirms.
     */
    public void setCurrentFid(String fid) {
        this.fid = fid;
    }

    public void setCurrentForumName(String name) {
        this.forumName = name;
    }

    public void setCurrentForumTypeName(String name) {
        this.forumTypeName = name;
    }

    public void setCurrentThreadName(String name) {
        this.threadName = name;
    }

    public void setCurrentTid(String tid) {
        this.tid = tid;
    }

    public void setCurrentTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Starts the fade-in and slide-in animations and then shows the screen-sized window centered
     * on the parent's window. An exception while loading the animations is printed and skips the
     * display.
     */
    public void show() {
        try {

            Animation a1 = AnimationUtils.loadAnimation(context, R.anim.fade_in);
            Animation a2 = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
            a1.setFillAfter(true);
            a2.setFillAfter(true);
            iv.startAnimation(a1);
            view.startAnimation(a2);
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
