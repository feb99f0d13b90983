/*
 * Looks up the views of MessageChatWebActivity inside a source view, stores them in the activity's
 * fields, and sends clicks on five of them to the activity's widgetClick method. The constructor
 * does all the wiring in one pass, and unbind undoes it. unbind clears the activity's view fields
 * and detaches every listener that was attached, using the clickable views kept in this object's
 * own fields to reach them again. unbind may run once per instance; a second call throws.
 */
package bk.androidreader.ui.activity.other;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.R;
import bk.androidreader.ui.widget.BKWebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageChatWebActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  private MessageChatWebActivity target;

  /**
   * Holds the send button so unbind can remove its click listener; the other view fields below do
   * the same for their own views.
   */
  private View view7f0900b3;

  private View view7f090139;

  private View view7f090433;

  private View view7f09045f;

  private View view7f09014f;

  @UiThread
  public MessageChatWebActivity_ViewBinding(MessageChatWebActivity target) {
    // Binds against the activity window's decor view, so every id below must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageChatWebActivity_ViewBinding(final MessageChatWebActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type;
    // the quoted text names the field or method in that error.
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chat_send, "field 'btn_chat_send' and method 'widgetClick'");
    target.btn_chat_send = Utils.castView(view, R.id.btn_chat_send, "field 'btn_chat_send'", TextView.class);
    view7f0900b3 = view;
    // The debouncing listener forwards a click to widgetClick with the clicked view, so the
    // activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_message, "field 'edit_message' and method 'widgetClick'");
    target.edit_message = Utils.castView(view, R.id.edit_message, "field 'edit_message'", EditText.class);
    view7f090139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.faceImgLayout = Utils.findRequiredViewAsType(source, R.id.faceImgLayout, "field 'faceImgLayout'", LinearLayout.class);
    target.faceViewPager = Utils.findRequiredViewAsType(source, R.id.faceViewPager, "field 'faceViewPager'", ViewPager.class);
    target.pointLayout = Utils.findRequiredViewAsType(source, R.id.pointLayout, "field 'pointLayout'", LinearLayout.class);
    target.vs_loading_gif = Utils.findRequiredViewAsType(source, R.id.vs_loading_gif, "field 'vs_loading_gif'", ViewStub.class);
    // The field message_WebView is filled from the view whose id is message_content.
    target.message_WebView = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'message_WebView'", BKWebView.class);
    view = Utils.findRequiredView(source, R.id.text_msg_all, "field 'text_msg_all' and method 'widgetClick'");
    target.text_msg_all = Utils.castView(view, R.id.text_msg_all, "field 'text_msg_all'", TextView.class);
    view7f090433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The back button and faceBtn get only a click listener; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    view7f09045f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.faceBtn, "method 'widgetClick'");
    view7f09014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageChatWebActivity target = this.target;
    // Because target is cleared before anything else, a repeated unbind fails here instead of
    // touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.btn_chat_send = null;
    target.edit_message = null;
    target.faceImgLayout = null;
    target.faceViewPager = null;
    target.pointLayout = null;
    target.vs_loading_gif = null;
    target.message_WebView = null;
    target.text_msg_all = null;

    // Removing each listener drops the reference to the activity that the view held through the
    // anonymous listener.
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
    view7f09045f.setOnClickListener(null);
    view7f09045f = null;
    view7f09014f.setOnClickListener(null);
    view7f09014f = null;
  }
}
