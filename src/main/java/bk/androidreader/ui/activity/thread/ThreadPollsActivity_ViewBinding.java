/*
 * Connects ThreadPollsActivity's @BindView fields and its widgetClick handler to the views of its
 * layout, and undoes that in unbind. The constructor looks up each required view by id and stores
 * it on the activity. It also gives the two top buttons debouncing click listeners that forward to
 * widgetClick. unbind may run only once; it clears both the fields and those listeners.
 */
package bk.androidreader.ui.activity.thread;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ThreadPollsActivity_ViewBinding implements Unbinder {
    private ThreadPollsActivity target;

    /**
     * The views found for top_back_btn and top_right_btn are kept so that unbind can remove their
     * click listeners.
     */
    private View view7f09045f;
    private View view7f090469;

    @UiThread
    public ThreadPollsActivity_ViewBinding(ThreadPollsActivity target) {
        // Without an explicit root, lookups search the activity window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThreadPollsActivity_ViewBinding(final ThreadPollsActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw an exception naming the field when the id is missing or the view
        // has another type.
        target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.top_back_btn, "field 'top_back_btn' and method 'widgetClick'");
        target.top_back_btn = Utils.castView(view, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
        view7f09045f = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, then passes the clicked view to widgetClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'widgetClick'");
        target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", Button.class);
        view7f090469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.voteOptionsPullListView = Utils.findRequiredViewAsType(source, R.id.vote_options, "field 'voteOptionsPullListView'", ListView.class);
        target.vote_max_choices = Utils.findRequiredViewAsType(source, R.id.vote_max_choices, "field 'vote_max_choices'", TextView.class);
        target.vote_status = Utils.findRequiredViewAsType(source, R.id.vote_status, "field 'vote_status'", TextView.class);
        target.vote_title = Utils.findRequiredViewAsType(source, R.id.vote_title, "field 'vote_title'", TextView.class);
        target.vote_option_choices_msg = Utils.findRequiredViewAsType(source, R.id.vote_option_choices_msg, "field 'vote_option_choices_msg'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ThreadPollsActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_title_tv = null;
        target.top_back_btn = null;
        target.top_right_btn = null;
        target.voteOptionsPullListView = null;
        target.vote_max_choices = null;
        target.vote_status = null;
        target.vote_title = null;
        target.vote_option_choices_msg = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        view7f09045f.setOnClickListener(null);
        view7f09045f = null;
        view7f090469.setOnClickListener(null);
        view7f090469 = null;
    }
}
