/*
 * Lets the user compose a comment on a thread post. The fid, tid and pid ids come from the
 * launching intent. A counter under the text box shows how many characters remain. On submit the
 * text is checked and the trimmed content is passed to a send-comment presenter, which is created
 * on the first submit. The isSending flag ignores further submit taps until hideProgress clears
 * it. Success shows the server message, returns RESULT_OK with pid to the caller and closes the
 * screen.
 */
package bk.androidreader.ui.activity.thread;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.utils.KeyboardUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.SendCommentPresenterImpl;
import bk.androidreader.presenter.interfaces.SendCommentPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.widget.CustomToast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.utils.StringUtils;

public class ThreadCommentSendActivity extends BKBaseActivity implements SendCommentPresenter.View{
	@BindView(R.id.top_back_btn) Button top_back_btn;
	@BindView(R.id.top_title_tv) TextView top_title_tv;
	
	@BindView(R.id.top_right_btn) Button top_right_btn;

	@BindView(R.id.thread_comment_content) EditText thread_comment_content;
	@BindView(R.id.thread_comment_num) TextView thread_comment_num;
	/**
	 * Compared against StringUtils.calculateLength rather than String.length, so the counter and
	 * the submit check measure text the same way.
	 */
	private final int CONTEXT_MAX_COUNT=90;
	private String pid,fid,tid;
	/**
	 * Set when a send starts and cleared only in hideProgress; while true, submit taps do nothing.
	 */
	private boolean isSending;
	
	@Nullable
	private SendCommentPresenter sendCommentPresenter;
	
	/**
	 * Emptiness is judged on the trimmed text, but the length limit goes through getInputCount on
	 * the raw text, the same value the counter shows.
	 */
	private boolean checkSubmit(){
		String content = thread_comment_content.getText().toString().trim();
		if(TextUtils.isEmpty(content)){
			CustomToast.makeText(getString(R.string.thread_comment_hint));
			return false;
		}
		
		// A length of exactly 90 still passes; 91 is rejected with a toast.
		if(getInputCount(thread_comment_content)>CONTEXT_MAX_COUNT){
			CustomToast.makeText(getString(R.string.comment_content_max));
			return false;
		}
		
		return true;
	}
	
	private long getInputCount(EditText content){
		return StringUtils.calculateLength(content.getText().toString());
	}
	
	/**
	 * Built on first use with this activity as both context and view callback, then handed to the
	 * base class's registerPresenter before being returned.
	 */
	private SendCommentPresenter getSendCommentPresenter() {
		if (sendCommentPresenter == null) {
			sendCommentPresenter = new SendCommentPresenterImpl(this, this);
		}
		registerPresenter((LifecyclePresenter) sendCommentPresenter);
		return sendCommentPresenter;
	}

	/**
	 * Remaining = 90 minus the measured length, e.g. 30 typed shows 60 in gray, 95 typed shows -5
	 * in red.
	 */
	private void setLeftCount(TextView num,EditText content){
		long inputCount=getInputCount(content);
		long count=CONTEXT_MAX_COUNT-inputCount;
		if(count<0){
			num.setTextColor(Color.RED);
		} else {
			num.setTextColor(getResources().getColor(R.color.inc_gray_color_3));
		}
		
		num.setText(String.valueOf(count));
	}

	@Override
	public void hideProgress() {
		super.hideProgress();
		// Clearing the flag here is what re-enables the submit button after a send finishes,
		// whether it succeeded or failed.
		isSending = false;
	}

	@Override
	public void initData() {
		super.initData();
		
		Bundle arguments = getIntent().getExtras();
		// Without extras the three ids stay null and are passed to the presenter as such.
		if (arguments != null) {
			fid = arguments.getString("fid","");
			tid = arguments.getString("tid","");
			pid = arguments.getString("pid","");

		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		
		top_title_tv.setText(getString(R.string.thread_comment_send));
		
		top_right_btn.setVisibility(View.VISIBLE);
		top_right_btn.setText(getString(R.string.thread_comment_submit));
		
		// Run once before the watcher is attached so the counter is correct as soon as the screen
		// opens.
		setLeftCount(thread_comment_num, thread_comment_content);
		thread_comment_content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setLeftCount(thread_comment_num, thread_comment_content);				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onSendCommentFailed(String message) {
		CustomToast.makeText(message);
	}

	@Override
	public void onSendCommentSucceed(NoDataResponseMode responseMode) {
		CustomToast.makeText(responseMode.getMessage());
		// The pid is handed back so the caller knows which post received the comment.
		setResult(Activity.RESULT_OK, new Intent().putExtra("pid", pid));
		finish();
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.thread_comment_send);
	}

	@OnClick({R.id.top_back_btn, R.id.top_right_btn})
	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.top_back_btn:
			onBackPressed();
			break;
		case R.id.top_right_btn:
			// The keyboard is hidden on every tap, even when the send is then skipped.
			KeyboardUtils.hideSoftInput(activity);
			// isSending is tested first, so no validation toast appears while a send is already in
			// progress.
			if (!isSending && checkSubmit()) {
				isSending = true;
				getSendCommentPresenter().onSendComment(fid, tid, pid, thread_comment_content.getText().toString().trim());
			}
			break;
		default:
			break;
		}
	}
}
