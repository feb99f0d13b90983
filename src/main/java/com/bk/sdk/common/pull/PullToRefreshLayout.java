/*
 * Keeps the gesture in the state field and two offsets. dispatchTouchEvent changes pullDownY or
 * pullUpY and switches between INIT and the RELEASE states, and a release turns those into
 * REFRESHING or LOADING and calls the listener. refreshFinish and loadmoreFinish set DONE, wait
 * RESULT_SHOW_TIME, then slide the bar back. Each offset change ends in requestLayout, and
 * onLayout places the content at the sum of the offsets, with the header directly above it and the
 * footer directly below it. Only one ValueAnimator runs at a time: starting a drag, a new slide or
 * a finish cancels the running one, and showState maps the state onto the bars' texts and
 * spinners.
 */
package com.bk.sdk.common.pull;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bk.androidreader.R;

/**
 * Pull-to-refresh and pull-up-to-load container around one content view (the child given in the
 * layout). Dragging down while the content is at its top pulls out a header; let go past the
 * header's height and the listener's onRefresh runs while the header stays out, until
 * refreshFinish. Dragging up at the bottom does the same with a footer and onLoadMore, until
 * loadmoreFinish. A content view that is Pullable decides when it is at its top or bottom;
 * another view is asked whether it can still scroll.
 */
public class PullToRefreshLayout extends ViewGroup {

    /**
     * Results for refreshFinish and loadmoreFinish.
     */
    public static final int SUCCEED = 0;
    /**
     * Any result other than SUCCEED shows the fail text.
     */
    public static final int FAIL = 1;

    /**
     * Header states are RELEASE_TO_REFRESH and REFRESHING, footer states are RELEASE_TO_LOAD and
     * LOADING; DONE means a result is on show and the bar is waiting to close, and moves are
     * ignored then.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /**
     * The header follows the finger at half its speed.
     */
    private static final float DRAG_RATIO = 2f;
    /**
     * Milliseconds the result text stays up before the bar closes; MOVE_TIME is the length of
     * every slide animation.
     */
    private static final long RESULT_SHOW_TIME = 800;
    private static final long MOVE_TIME = 200;

    private int state = INIT;
    private OnRefreshListener mListener;

    /**
     * How far the content is moved down (header out) or up (footer out, negative); one of them
     * is always 0.
     */
    private float pullDownY;
    /**
     * Zero or negative; the distance the footer is out is -pullUpY.
     */
    private float pullUpY;
    /**
     * Pointer Y of the previous event; each move's delta is taken from it.
     */
    private float lastY;
    /**
     * True once a drag has taken the gesture from the content; from then on the content gets no
     * events of that gesture.
     */
    private boolean isPulling;
    /**
     * The running slide, or null when there is none.
     */
    private ValueAnimator mAnimator;

    private final LinearLayout headView;
    private final TextView headText;
    private final ProgressBar headProgress;
    private final LinearLayout footView;
    private final TextView footText;
    private final ProgressBar footProgress;
    /**
     * 60dp in pixels, for example 180 at density 3; it is the height of both bars, the pull
     * distance that arms a refresh or load, and the offset held while one runs.
     */
    private final int barHeight;

    private String textPullToRefresh;
    private String textReleaseToRefresh;
    private String textRefreshing;
    private String textRefreshSucceed;
    private String textRefreshFail;
    private String textPullUpToLoad;
    private String textReleaseToLoad;
    private String textLoading;
    private String textLoadSucceed;
    private String textLoadFail;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast truncates, so density 2.75 gives 165, not 165.0.
        barHeight = (int) (60 * getResources().getDisplayMetrics().density);
        textPullToRefresh = context.getString(R.string.pull_to_refresh);
        textReleaseToRefresh = context.getString(R.string.pull_release_to_refresh);
        textRefreshing = context.getString(R.string.pull_refreshing);
        textRefreshSucceed = context.getString(R.string.pull_refresh_succeed);
        textRefreshFail = context.getString(R.string.pull_refresh_fail);
        textPullUpToLoad = context.getString(R.string.pull_up_to_load);
        textReleaseToLoad = context.getString(R.string.pull_release_to_load);
        textLoading = context.getString(R.string.pull_loading);
        textLoadSucceed = context.getString(R.string.pull_load_succeed);
        textLoadFail = context.getString(R.string.pull_load_fail);

        headProgress = new ProgressBar(context);
        headText = new TextView(context);
        headView = newBar(context, headProgress, headText);
        footProgress = new ProgressBar(context);
        footText = new TextView(context);
        footView = newBar(context, footProgress, footText);
        // The bars become the first two children; children declared in a layout file are added
        // after the constructor, so getContentView finds the content by skipping these two views
        // rather than by its index.
        addView(headView);
        addView(footView);
        // Puts up the INIT texts and hides both spinners.
        showState();
    }

    private LinearLayout newBar(Context context, ProgressBar progress, TextView text) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        // The spinner is a square half the bar's height, and the text sits a sixth of the bar's
        // height to its right; barHeight 180 gives a 90px spinner and a 30px gap.
        int progressSize = barHeight / 2;
        bar.addView(progress, new LinearLayout.LayoutParams(progressSize, progressSize));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = barHeight / 6;
        bar.addView(text, textParams);
        return bar;
    }

    /**
     * May be null; the notify methods then do nothing.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mListener = listener;
    }

    // ------------------------------------------------------------------ texts

    public void setTextForPullToRefresh(String text) {
        textPullToRefresh = text;
        // showState redraws only the texts that belong to the current state, so the new text may
        // appear only later.
        showState();
    }

    public void setTextForReleaseToRefresh(String text) {
        textReleaseToRefresh = text;
        showState();
    }

    public void setTextForPullUpToLoad(String text) {
        textPullUpToLoad = text;
        showState();
    }

    public void setTextForReleaseToLoad(String text) {
        textReleaseToLoad = text;
        showState();
    }

    /**
     * Text shown after loadmoreFinish(FAIL), e.g. that there is nothing more to load.
     */
    public void setTextForLoadFail(String text) {
        // showState is not called here, because this text appears only when loadmoreFinish sets
        // it.
        textLoadFail = text;
    }

    // ------------------------------------------------------------------ refresh and load

    /**
     * Pulls the header out and refreshes, as if the user had pulled.
     */
    public void autoRefresh() {
        autoRefresh(true);
    }

    /**
     * Refreshes as if the user had pulled; with showHead false the header stays in (for callers
     * that show their own progress). The listener is called after this returns.
     */
    public void autoRefresh(boolean showHead) {
        // Ignored while a refresh or load runs, so the listener is not called twice; from DONE it
        // proceeds, and the pending hide then sees that the state has changed.
        if (state == REFRESHING || state == LOADING) {
            return;
        }
        // Stops a slide still running, for example a hide, so that it cannot overwrite the
        // offsets.
        cancelAnimation();
        pullUpY = 0;
        changeState(REFRESHING);
        if (showHead) {
            // Slides the header from where it is to barHeight; the listener runs only if the slide
            // ends without being cancelled.
            animateOffset(pullDownY, barHeight, true, new Runnable() {
                @Override
                public void run() {
                    notifyRefresh();
                }
            });
        } else {
            // The content goes back to the top, and post defers the listener to a later turn of
            // the main loop.
            pullDownY = 0;
            requestLayout();
            post(new Runnable() {
                @Override
                public void run() {
                    notifyRefresh();
                }
            });
        }
    }

    /**
     * Loads more as if the user had pulled up; with showFoot false the footer stays in. The
     * listener is called after this returns.
     */
    public void autoLoad(boolean showFoot) {
        if (state == REFRESHING || state == LOADING) {
            return;
        }
        cancelAnimation();
        pullDownY = 0;
        changeState(LOADING);
        if (showFoot) {
            // Same as the header case but toward -barHeight; setOffset zeroes pullDownY on every
            // frame.
            animateOffset(pullUpY, -barHeight, false, new Runnable() {
                @Override
                public void run() {
                    notifyLoadMore();
                }
            });
        } else {
            pullUpY = 0;
            requestLayout();
            post(new Runnable() {
                @Override
                public void run() {
                    notifyLoadMore();
                }
            });
        }
    }

    /**
     * Ends a refresh: the header shows the result for a moment and goes back in.
     *
     * @param refreshResult SUCCEED or FAIL
     */
    public void refreshFinish(int refreshResult) {
        // Skipped while the footer is active, so a refresh result cannot close a load.
        if (state == LOADING || state == RELEASE_TO_LOAD) {
            return;
        }
        // Sets the spinner and text directly, because showState has no case for DONE and leaves
        // them as they are.
        headProgress.setVisibility(View.GONE);
        headText.setText(refreshResult == SUCCEED ? textRefreshSucceed : textRefreshFail);
        finish(true);
    }

    /**
     * Ends a load: the footer shows the result for a moment and goes back in.
     *
     * @param loadResult SUCCEED or FAIL
     */
    public void loadmoreFinish(int loadResult) {
        // Skipped while the header is active, so a load result cannot close a refresh.
        if (state == REFRESHING || state == RELEASE_TO_REFRESH) {
            return;
        }
        footProgress.setVisibility(View.GONE);
        footText.setText(loadResult == SUCCEED ? textLoadSucceed : textLoadFail);
        finish(false);
    }

    private void finish(final boolean head) {
        // Stops a slide still running; its end action does not run after that.
        cancelAnimation();
        isPulling = false;
        float offset = head ? pullDownY : pullUpY;
        // The bar is not out, for example after autoRefresh(false), so nothing needs to be shown
        // or hidden.
        if (offset == 0) {
            changeState(INIT);
            return;
        }
        // Set without showState so the result text the caller just put up stays.
        state = DONE;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hides only if nothing changed the state during the wait; an autoRefresh or
                // autoLoad in between must keep its bar out.
                if (state == DONE) {
                    hide(head);
                }
            }
        }, RESULT_SHOW_TIME);
    }

    private void hide(boolean head) {
        // Slides the bar to offset 0 and then returns to INIT, unless a refresh or load has
        // started by the time the slide ends.
        animateOffset(head ? pullDownY : pullUpY, 0, head, new Runnable() {
            @Override
            public void run() {
                if (state != REFRESHING && state != LOADING) {
                    changeState(INIT);
                }
            }
        });
    }

    private void notifyRefresh() {
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void notifyLoadMore() {
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    private void changeState(int newState) {
        state = newState;
        showState();
    }

    private void showState() {
        // Spinners show only in the two running states; for DONE the switch falls to default, so
        // the result text survives.
        headProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
        footProgress.setVisibility(state == LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case RELEASE_TO_REFRESH:
                headText.setText(textReleaseToRefresh);
                break;
            case REFRESHING:
                headText.setText(textRefreshing);
                break;
            case RELEASE_TO_LOAD:
                footText.setText(textReleaseToLoad);
                break;
            case LOADING:
                footText.setText(textLoading);
                break;
            case INIT:
                // INIT resets both bars' texts, which covers whichever bar just closed.
                headText.setText(textPullToRefresh);
                footText.setText(textPullUpToLoad);
                break;
            default:
                break;
        }
    }

    private void animateOffset(float from, float to, final boolean head, final Runnable endAction) {
        cancelAnimation();
        mAnimator = ValueAnimator.ofFloat(from, to);
        mAnimator.setDuration(MOVE_TIME);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through setOffset, which also zeroes the other direction's
                // offset and asks for a layout.
                setOffset(head, (Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd fires after a cancel as well, so this flag keeps endAction from
            // running when the slide is cancelled by a newer one, a finish or a detach.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && endAction != null) {
                    endAction.run();
                }
            }
        });
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void setOffset(boolean head, float offset) {
        if (head) {
            // One offset is always set to 0 here, which keeps the sum in onLayout equal to the
            // active bar's offset.
            pullDownY = offset;
            pullUpY = 0;
        } else {
            pullUpY = offset;
            pullDownY = 0;
        }
        requestLayout();
    }

    // ------------------------------------------------------------------ touch

    private View getContentView() {
        // The first child that is not a bar; with no content this returns null, touch then passes
        // through untouched, and only the bars are laid out.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headView && child != footView) {
                return child;
            }
        }
        return null;
    }

    private boolean contentCanPullDown(View content) {
        if (content instanceof Pullable) {
            return ((Pullable) content).canPullDown();
        }
        // A view that is not Pullable is at its top when it cannot scroll up any further.
        return !content.canScrollVertically(-1);
    }

    private boolean contentCanPullUp(View content) {
        if (content instanceof Pullable) {
            return ((Pullable) content).canPullUp();
        }
        return !content.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContentView();
        // With no content, or while disabled, touches go to the children as usual and no pull can
        // start.
        if (content == null || !isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                isPulling = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on from wherever the finger that stays is.
                lastY = ev.getY(ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                        && ev.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved down. lastY is updated even for moves that
                // are ignored, so a later pull does not jump.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (state == REFRESHING || state == LOADING || state == DONE) {
                    break;
                }
                boolean pulled = false;
                // The header moves only while the footer is in. It goes on while the header is
                // out, even when the drag is upward and pushes it back, and it starts on a
                // downward move with the content at its top. For example, with barHeight 180,
                // pullDownY 150 and dy 80, the header goes to 190, which arms a refresh.
                if (pullUpY == 0 && (pullDownY > 0 || (dy > 0 && contentCanPullDown(content)))) {
                    cancelAnimation();
                    // The header moves by half the finger's distance and is kept between 0 and the
                    // view's height.
                    pullDownY = Math.max(0, Math.min(getMeasuredHeight(), pullDownY + dy / DRAG_RATIO));
                    // Falling back below barHeight disarms the refresh again.
                    changeState(pullDownY >= barHeight ? RELEASE_TO_REFRESH : INIT);
                    pulled = true;
                } else if (pullDownY == 0 && (pullUpY < 0 || (dy < 0 && contentCanPullUp(content)))) {
                    cancelAnimation();
                    pullUpY = Math.min(0, Math.max(-getMeasuredHeight(), pullUpY + dy / DRAG_RATIO));
                    changeState(-pullUpY >= barHeight ? RELEASE_TO_LOAD : INIT);
                    pulled = true;
                }
                if (pulled) {
                    requestLayout();
                    if (!isPulling) {
                        // The content stops following this gesture (no scroll, no click).
                        isPulling = true;
                        // Sent once per pull; the content gets a copy of the event, and that copy
                        // is recycled afterwards.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // While the bar moves, the content does not see the move.
                    return true;
                }
                // Reached on the first move after the offset fell back to 0 that starts no new
                // pull; the content then gets a synthetic DOWN followed by this move.
                if (isPulling && pullDownY == 0 && pullUpY == 0) {
                    // Pushed back in: the content takes the rest of the gesture as a new one.
                    isPulling = false;
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    super.dispatchTouchEvent(down);
                    down.recycle();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is handled like UP. An armed bar slides to exactly barHeight and the
                // listener is called at once, without waiting for the slide. A bar that is out but
                // not armed slides back in.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    animateOffset(pullDownY, barHeight, true, null);
                    notifyRefresh();
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    animateOffset(pullUpY, -barHeight, false, null);
                    notifyLoadMore();
                } else if (state == INIT && pullDownY > 0) {
                    hide(true);
                } else if (state == INIT && pullUpY < 0) {
                    hide(false);
                }
                // The content already got a CANCEL, so it gets no UP and no click comes from the
                // pull.
                if (isPulling) {
                    isPulling = false;
                    return true;
                }
                break;
            default:
                break;
        }
        // While a pull owns the gesture, other events such as pointer changes are kept from the
        // content.
        if (isPulling) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    // ------------------------------------------------------------------ layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes only from the parent's specs and ignores the children; the bars are
        // measured to the inner width by barHeight, and the content to exactly the inner area.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int barWidthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        int barHeightSpec = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        headView.measure(barWidthSpec, barHeightSpec);
        footView.measure(barWidthSpec, barHeightSpec);
        View content = getContentView();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // One offset is always 0, so the sum is the active bar's offset, truncated to whole
        // pixels; an offset of 190.5 moves the content down 190.
        int offset = (int) (pullDownY + pullUpY);
        int contentTop = getPaddingTop() + offset;
        View content = getContentView();
        int contentBottom = contentTop;
        if (content != null) {
            contentBottom = contentTop + content.getMeasuredHeight();
            content.layout(left, contentTop, left + content.getMeasuredWidth(), contentBottom);
        }
        // With no offset the header lies above the top padding and the footer below the content,
        // outside the view's area; each bar comes into view as the content moves away from it.
        headView.layout(left, contentTop - headView.getMeasuredHeight(), left + headView.getMeasuredWidth(), contentTop);
        footView.layout(left, contentBottom, left + footView.getMeasuredWidth(), contentBottom + footView.getMeasuredHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the slide so that it no longer writes offsets or asks for layouts.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * Both callbacks come from touch handling, an animator or a posted runnable, all on the main
     * thread.
     */
    public interface OnRefreshListener {

        /**
         * Reload; call refreshFinish when done.
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * Load the next part; call loadmoreFinish when done.
         */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
