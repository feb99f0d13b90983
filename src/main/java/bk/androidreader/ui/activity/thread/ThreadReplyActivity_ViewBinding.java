/*
 * Connects ThreadReplyActivity's bound fields to its layout, routes clicks on six views to its
 * widgetClick method, and detaches all of it in unbind. The constructor finds each required view
 * by id and writes it to the matching activity field. Views that also carry a click handler are
 * kept in this object's own fields so their listeners can be removed later. The edit fields
 * reply_title and reply_content are among those clickable views.
 */
package bk.androidreader.ui.activity.thread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ThreadReplyActivity_ViewBinding implements Unbinder {
    private ThreadReplyActivity target;

    /**
     * These fields hold the six click-bound views in this order: top_back_btn, top_right_btn,
     * reply_title, reply_content, faceBtn and thread_class.
     */
    private View view7f09045f;
    private View view7f090469;
    private View view7f09036b;
    private View view7f090365;
    private View view7f09014f;
    private View view7f09043e;

    @UiThread
    public ThreadReplyActivity_ViewBinding(ThreadReplyActivity target) {
        // Lookups search the window's decor view, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThreadReplyActivity_ViewBinding(final ThreadReplyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView separates the lookup from the type check, so the
        // raw view can be stored and given a listener; either step throws, naming the field, if
        // the view is absent or of another type.
        view = Utils.findRequiredView(source, R.id.top_back_btn, "field 'top_back_btn' and method 'widgetClick'");
        target.top_back_btn = Utils.castView(view, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
        view7f09045f = view;
        // Every click listener here forwards to the same widgetClick, which has to tell the
        // sources apart by the view's id; the debouncing base class drops clicks that follow too
        // quickly after the last one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'widgetClick'");
        target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", Button.class);
        view7f090469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        // reply_title is an EditText yet still gets a click listener, so taps on it also reach
        // widgetClick.
        view = Utils.findRequiredView(source, R.id.reply_title, "field 'reply_title' and method 'widgetClick'");
        target.reply_title = Utils.castView(view, R.id.reply_title, "field 'reply_title'", EditText.class);
        view7f09036b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.reply_title_num = Utils.findRequiredViewAsType(source, R.id.reply_title_num, "field 'reply_title_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reply_content, "field 'reply_content' and method 'widgetClick'");
        target.reply_content = Utils.castView(view, R.id.reply_content, "field 'reply_content'", EditText.class);
        view7f090365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.reply_content_num = Utils.findRequiredViewAsType(source, R.id.reply_content_num, "field 'reply_content_num'", TextView.class);
        // Views with no click handler are looked up and type-checked in one call and are not kept
        // here.
        target.reply_image = Utils.findRequiredViewAsType(source, R.id.reply_image, "field 'reply_image'", GridView.class);
        target.reply_main_ad = Utils.findRequiredViewAsType(source, R.id.reply_main_ad, "field 'reply_main_ad'", RelativeLayout.class);
        // faceViewPager is typed as the androidx ViewPager, so the view at this id must be that
        // class.
        target.faceViewPager = Utils.findRequiredViewAsType(source, R.id.faceViewPager, "field 'faceViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.faceBtn, "field 'faceBtn' and method 'widgetClick'");
        target.faceBtn = Utils.castView(view, R.id.faceBtn, "field 'faceBtn'", ImageButton.class);
        view7f09014f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.pointLayout = Utils.findRequiredViewAsType(source, R.id.pointLayout, "field 'pointLayout'", LinearLayout.class);
        target.faceImgLayout = Utils.findRequiredViewAsType(source, R.id.faceImgLayout, "field 'faceImgLayout'", LinearLayout.class);
        target.reply_title_l1 = Utils.findRequiredViewAsType(source, R.id.reply_title_l1, "field 'reply_title_l1'", LinearLayout.class);
        target.ll_reply_text_container = Utils.findRequiredViewAsType(source, R.id.ll_reply_text_container, "field 'll_reply_text_container'", LinearLayout.class);
        target.ll_reply_text = Utils.findRequiredViewAsType(source, R.id.ll_reply_text, "field 'll_reply_text'", LinearLayout.class);
        target.reply_title_lcw = Utils.findRequiredViewAsType(source, R.id.reply_title_lcw, "field 'reply_title_lcw'", LinearLayout.class);
        target.scroll_reply = Utils.findRequiredViewAsType(source, R.id.scroll_reply, "field 'scroll_reply'", ScrollView.class);
        // thread_class is a plain TextView but is click-bound to widgetClick like the buttons.
        view = Utils.findRequiredView(source, R.id.thread_class, "field 'thread_class' and method 'widgetClick'");
        target.thread_class = Utils.castView(view, R.id.thread_class, "field 'thread_class'", TextView.class);
        view7f09043e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ThreadReplyActivity target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the activity from holding views after unbind; this list must
        // match the fields assigned in the constructor.
        target.top_back_btn = null;
        target.top_title_tv = null;
        target.top_right_btn = null;
        target.reply_title = null;
        target.reply_title_num = null;
        target.reply_content = null;
        target.reply_content_num = null;
        target.reply_image = null;
        target.reply_main_ad = null;
        target.faceViewPager = null;
        target.faceBtn = null;
        target.pointLayout = null;
        target.faceImgLayout = null;
        target.reply_title_l1 = null;
        target.ll_reply_text_container = null;
        target.ll_reply_text = null;
        target.reply_title_lcw = null;
        target.scroll_reply = null;
        target.thread_class = null;

        // Listeners are removed only from the six stored views, which are the only ones that were
        // given one.
        view7f09045f.setOnClickListener(null);
        view7f09045f = null;
        view7f090469.setOnClickListener(null);
        view7f090469 = null;
        view7f09036b.setOnClickListener(null);
        view7f09036b = null;
        view7f090365.setOnClickListener(null);
        view7f090365 = null;
        view7f09014f.setOnClickListener(null);
        view7f09014f = null;
        view7f09043e.setOnClickListener(null);
        view7f09043e = null;
    }
}
