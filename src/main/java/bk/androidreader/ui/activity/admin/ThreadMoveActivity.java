/*
 * Lets a moderator move a thread to another forum, optionally with a thread class, and give a
 * reason. initData reads the operation, subject, fid and tid from the launching intent and asks
 * the presenter for the forum tree and for the preset reasons. The presenter replies through the
 * View callbacks, which build the reason picker (actionCW) and the destination picker
 * (actionCWTwo). Picking a destination fills moveto and threadtypeid. Submitting runs checkSubmit
 * and then passes these values with the reason text to onThreadMove. On success the activity sets
 * RESULT_OK and closes.
 */
package bk.androidreader.ui.activity.admin;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKReportBean;
import bk.androidreader.domain.bean.BKSimpleForumsBean;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.bean.Operation;
import bk.androidreader.domain.bean.ReasonBean;
import bk.androidreader.domain.bean.SimpleForums;
import bk.androidreader.domain.utils.KeyboardUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.ThreadMovePresenterImpl;
import bk.androidreader.presenter.interfaces.ThreadMovePresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.ui.widget.HCChooseWindow;
import bk.androidreader.ui.widget.HCChooseWindowTwo;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreadMoveActivity extends BKBaseActivity implements ThreadMovePresenter.View {

  @Nullable
  private ThreadMovePresenter threadMovePresenter;

  @BindView(R.id.top_title_tv)
  TextView top_title_tv;

  @BindView(R.id.top_right_btn)
  Button top_right_btn;

  /**
   * 移动到
   */
  @BindView(R.id.moveto_thread_fname)
  TextView moveto_thread_fname;

  /**
   * 移动理由
   */
  @BindView(R.id.move_content)
  EditText move_content;

  /**
   * 主题标题
   */
  @BindView(R.id.move_thread_subject)
  TextView move_thread_subject;


  /**
   * 移动理由输入剩下多少个字符
   */

  @BindView(R.id.move_content_num)
  TextView move_content_num;

  /**
   * 最大字符数量
   */
  private final int CONTEXT_MAX_COUNT = 200;

  /**
   * Stays null until onGetReportReasonSucceed builds it, so a tap on the reason row does nothing
   * before then.
   */
  private HCChooseWindow actionCW;
  /**
   * Stays null until onGetSimpleForumsSucceed builds it, so the destination row does nothing
   * before then.
   */
  private HCChooseWindowTwo actionCWTwo;

  /**
   * Taken from the intent extra "operation"; its getOpType() is sent with the move request.
   */
  private Operation operation= null;
  //主题标题
  private String threadSubject = "";
  /**
   * getStringExtra returns null for a missing extra, so initData can replace these "" defaults
   * with null.
   */
  private String threadNowFid = "";
  private String threadId = "";
  /**
   * Stays empty until a destination is picked, and checkSubmit rejects an empty value, so a move
   * always needs a pick.
   */
  private String moveto = "";
  /**
   * Each pick overwrites this with the chosen row's getTypeid(), including forum rows where
   * setTypeid was never called.
   */
  private String threadtypeid = "0";

  /**
   * Both the counter and the limit check use this StringUtils.calculateLength measure, so they
   * always agree.
   */
  private long getInputCount(EditText content) {
    return StringUtils.calculateLength(content.getText().toString());
  }

  @NonNull
  private ThreadMovePresenter getThreadMovePresenter() {
    if (threadMovePresenter == null) {
      threadMovePresenter = new ThreadMovePresenterImpl(this,this);
    }
    registerPresenter((LifecyclePresenter) threadMovePresenter);
    return threadMovePresenter;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Remaining = 200 minus the counted length. For example, 150 gives 50 in gray, and 210 gives -10
   * in red. Text over the limit is allowed here and is only blocked at submit.
   */
  private void setLeftCount(TextView countTv, EditText content) {
    long count = CONTEXT_MAX_COUNT - getInputCount(content);
    if (count < 0) {
      countTv.setTextColor(Color.RED);
    } else {
      countTv.setTextColor(getResources().getColor(R.color.inc_gray_color_3));
    }
    countTv.setText(String.valueOf(count));
  }


  /**
   * Checks run in this order: destination, non-blank reason, then length. The first failure shows
   * a toast and returns false. A reason made only of spaces fails because of trim(), but the
   * length check counts the untrimmed text.
   */
  public boolean checkSubmit() {
    if (TextUtils.isEmpty(moveto)) {
      CustomToast.makeText(getString(R.string.reason_move_to_empty));
      return false;
    }

    if (TextUtils.isEmpty(move_content.getText().toString().trim())) {
      CustomToast.makeText(getString(R.string.reason_content_empty));
      return false;
    }

    if (getInputCount(move_content) > CONTEXT_MAX_COUNT) {
      CustomToast.makeText(getString(R.string.reason_content_max));
      return false;
    }

    return true;
  }


  @Override
  public void setRootView() {
    setContentView(R.layout.admin_thread_move);
  }

  @Override
  public void initData() {
    super.initData();
    if(getIntent() != null){
      operation = (Operation)getIntent().getSerializableExtra("operation");
      threadSubject = getIntent().getStringExtra("subject");
      threadNowFid = getIntent().getStringExtra("fid");
      threadId = getIntent().getStringExtra("tid");
    }
    // Both requests are made here, and their results come back only through the matching Succeed
    // or Failed callbacks below.
    getThreadMovePresenter().onGetSimpleForums();
    getThreadMovePresenter().getReportReason();
  }

  @Override
  public void initWidget() {
    super.initWidget();

    top_title_tv.setText(getString(R.string.admin_thread_move));
    top_right_btn.setVisibility(View.VISIBLE);
    top_right_btn.setText(getString(R.string.admin_inc_submit));

    move_thread_subject.setText(threadSubject);
    // Sets the counter once before any typing, so an empty box shows 200.
    setLeftCount(move_content_num, move_content);
    move_content.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including the setText calls made when a preset reason is chosen.
        setLeftCount(move_content_num, move_content);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  @Override
  @OnClick({R.id.top_back_btn,R.id.top_right_btn,R.id.mover_rl3,R.id.mover_rl2})
  public void widgetClick(View v) {
    switch (v.getId()){
      case R.id.top_back_btn:
        onBackPressed();
        break;
      case R.id.top_right_btn:
        // The reason is sent untrimmed, together with the current fid, the destination fid and the
        // thread class.
        if(checkSubmit()){
          //转移到哪个fid和主题分类
          getThreadMovePresenter().onThreadMove(threadNowFid,threadId,move_content.getText().toString(),operation.getOpType(),moveto,threadtypeid);
        }
        break;
      case R.id.mover_rl3:
        if(actionCW != null){
          // The keyboard is hidden first so the picker is not covered by it.
          KeyboardUtils.hideSoftInput(activity);
          // Resets the wheel to the first reason each time the picker opens.
          actionCW.setCurrentItem(0);
          actionCW.show();
        }
        break;
      case R.id.mover_rl2:
        if(actionCWTwo != null){
          KeyboardUtils.hideSoftInput(activity);
          actionCWTwo.show();
          actionCWTwo.setCurrentItem(0);
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onResume() {
    // Logs the screen view under this fixed name before the base class's onResume runs.
    sendScreenViewOnResume("admin_manage_movethread");
    super.onResume();
  }

  @Override
  public void onGetReportReasonFailed(String errorInfo) {
    CustomToast.makeText(errorInfo);
  }

  @Override
  public void onGetReportReasonSucceed(final List<BKReportBean.Data> reportArray) {
    try{
      // The first preset reason is filled in by default. An empty list throws here, the catch
      // below handles it, and actionCW stays null.
      move_content.setText(reportArray.get(0).getStr());
      move_content.setSelection(move_content.getText().length());

      final List<HCChooseWindow.DataResources> reportList = new ArrayList<>();
      for(BKReportBean.Data data : reportArray){
        ReasonBean reasonData = new ReasonBean();
        // The key is the reason's position as text, for example "0" for the first one.
        reasonData.setKey("" + reportArray.indexOf(data));
        reasonData.setValue(data.getStr());
        reportList.add(reasonData);
      }
      actionCW = new HCChooseWindow(activity,top_right_btn, reportList,getString(R.string.admin_inc_reason),new HCChooseWindow.WheelCallBack(){
        @Override
        public void choose(int index) {
          // reportList keeps the order of reportArray, so the picked index selects the matching
          // text, which replaces whatever was typed.
          move_content.setText(reportList.get(index).getValue());
          move_content.setSelection(move_content.getText().length());
        }
      });
    }catch (Exception e){
      e.printStackTrace();
      FirebaseManager.getInstance().logException(e);
    }
  }

  @Override
  public void onGetSimpleForumsFailed(String errorInfo) {
    CustomToast.makeText(errorInfo);
  }

  @Override
  public void onGetSimpleForumsSucceed(final BKSimpleForumsBean.Data data) {
    try{
      // Groups are top-level forums. Each group's child list flattens its subforums, their thread
      // classes, their nested subforums and those classes into one list. For example, subforum B
      // with class X and nested forum C with class Y gives the rows B, [X], └C, [Y], with display
      // texts B, [X]B, C and [Y]B└C.
      final List<HCChooseWindowTwo.DataResources> listDr = new ArrayList<>();

      // A null forum list leaves listDr empty, and the picker is still built with no entries.
      if(data.getLists() != null){
        for(BKSimpleForumsBean.Data.Lists lists :data.getLists()){
          SimpleForums sf = new SimpleForums();
          sf.setKey(lists.getFid());
          sf.setValue(lists.getName());
          List<HCChooseWindowTwo.DataResources> list1 = new ArrayList<>();

          for(BKSimpleForumsBean.Data.Lists.Subforums subforums : lists.getSubforums()){
            SimpleForums twSF = new SimpleForums();
            twSF.setKey(subforums.getFid());
            twSF.setValue(subforums.getName());
            twSF.setValueText(subforums.getName());
            list1.add(twSF);

            for(BKSimpleForumsBean.Data.Lists.Subforums.Threadclass threadclass : subforums.getThreadclass()){
              SimpleForums fours = new SimpleForums();
              // A thread-class row uses its forum's fid as key, so picking it moves the thread
              // into that forum with the class's typeid.
              fours.setKey(subforums.getFid());
              fours.setTypeid(threadclass.getTypeid());
              fours.setValueText("[" + threadclass.getName() + "]" + subforums.getName());
              fours.setValue("["+threadclass.getName()+"]");
              list1.add(fours);
            }

            for(BKSimpleForumsBean.Data.Lists.Subforums.Subforum subforum : subforums.getSubforum()){
              SimpleForums three = new SimpleForums();
              three.setKey(subforum.getFid());
              three.setValue("└"+subforum.getName());
              three.setValueText(subforum.getName());
              list1.add(three);

              for(BKSimpleForumsBean.Data.Lists.Subforums.Subforum.Threadclass threadclass : subforum.getThreadclass()){
                SimpleForums fours = new SimpleForums();
                fours.setKey(subforum.getFid());
                fours.setTypeid(threadclass.getTypeid());
                fours.setValue("["+threadclass.getName()+"]");
                fours.setValueText("[" + threadclass.getName() + "]" + subforums.getName()+"└" + subforum.getName());
                list1.add(fours);
              }
            }
          }
          sf.setDr(list1);
          listDr.add(sf);
        }
      }

      actionCWTwo = new HCChooseWindowTwo(activity, top_right_btn, listDr,getString(R.string.admin_thread_moveto) ,new  HCChooseWindowTwo.WheelCallBack(){
        @Override
        public void choose(int groupIndex, int childrenIndex) {
            // All child rows were built as SimpleForums, so the casts hold. The choice shows its
            // display text and sets both moveto and threadtypeid from the same row.
            moveto_thread_fname.setText(((HCChooseWindowTwo.DataResources) listDr.get(groupIndex).getDr().get(childrenIndex)).getValueText());
            moveto = ((HCChooseWindowTwo.DataResources) listDr.get(groupIndex).getDr().get(childrenIndex)).getKey();
            threadtypeid = ((SimpleForums)listDr.get(groupIndex).getDr().get(childrenIndex)).getTypeid();
        }
      });
    }catch (Exception e){
      e.printStackTrace();
      FirebaseManager.getInstance().logException(e);
    }
  }

  /**
   * This screen posts no handler messages, so there is nothing to handle.
   */
  @Override
  public void onHandler(Message msg) {

  }

  @Override
  public void onThreadMoveFailed(String errorinfo) {
    CustomToast.makeText(errorinfo);
  }

  @Override
  public void onThreadMoveSucceed(NoDataResponseMode response) {
    CustomToast.makeText(response.getMessage());
    // The caller is told the move succeeded before the activity closes through onBackPressed.
    setResult(RESULT_OK);
    onBackPressed();
  }
}
