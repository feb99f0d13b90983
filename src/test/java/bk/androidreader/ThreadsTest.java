/*
 * Drives the thread screens end to end under Robolectric. Each test first prepares the shared
 * forum store under its lock and opens screens with hand-built or captured intents. It then types
 * and clicks as a user would and waits until the store or the views show the effect. Screens open
 * through start, so closeScreens can destroy them afterwards. Helpers lay screens out on a 1080 by
 * 5000 surface so list rows exist, collect visible texts, and search every window's views (popups
 * included) by reflection into WindowManagerGlobal. Waits poll the main looper for up to eight
 * seconds of wall-clock time.
 */
package bk.androidreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKViewThread;
import bk.androidreader.domain.bean.PhotoBean;
import bk.androidreader.domain.face.BkFaceRepo;
import bk.androidreader.domain.face.gif.AnimatedImageSpan;
import bk.androidreader.domain.utils.TextSizeHelper;
import bk.androidreader.ui.activity.album.PhotosGalleryActivity;
import bk.androidreader.ui.activity.other.ReplyCallActivity;
import bk.androidreader.ui.activity.thread.ThreadActsCancelActivity;
import bk.androidreader.ui.activity.thread.ThreadActsJoinActivity;
import bk.androidreader.ui.activity.thread.MenuActivity;
import bk.androidreader.ui.activity.thread.ThreadCommentActivity;
import bk.androidreader.ui.activity.thread.ThreadCommentSendActivity;
import bk.androidreader.ui.activity.thread.ThreadListActivity;
import bk.androidreader.ui.activity.thread.ThreadPollsActivity;
import bk.androidreader.ui.activity.thread.ThreadReplyActivity;
import bk.androidreader.ui.activity.thread.ThreadReportActivity;
import bk.androidreader.ui.activity.thread.ThreadShowActivity;
import bk.androidreader.ui.activity.userCenter.LoginDialogActivity;
import bk.androidreader.ui.activity.userCenter.UserCenterActivity;
import bk.androidreader.ui.fragment.ThreadListFragment;
import bk.androidreader.util.IntentFactory;

import forumserver.ForumStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.parceler.Parcels;

/**
 * Threads: the thread list, the thread page, posting and replying, comments, polls,
 * activity sign-ups, reports and the jump to a post, driven as a user would against the forum
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadsTest {

    /**
     * TestForum starts the server once per JVM, so every test sees the same store and whatever
     * earlier tests added to it. Tests therefore create their own threads with their own subjects.
     */
    private ForumStore store;

    @Before
    public void startServer() {
        // start() also re-enables ButterKnife's static click guard, so a guard left closed by an
        // earlier test cannot swallow this test's clicks.
        store = TestForum.start().store();
    }

    /** The screens a test started, destroyed after it so that none stays on the EventBus. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** ButterKnife's click guard re-arms through the main looper: leave nothing queued. */
    @After
    public void closeScreens() {
        // Idling first runs anything still queued, including the click guard's re-arm, before the
        // screens are torn down.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        // The list is static, so clearing it keeps already destroyed controllers out of the next
        // test's teardown.
        screens.clear();
        // A second idle runs whatever the destroy calls posted, so the next test starts with an
        // empty queue.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The controller is registered before setup(), so a screen whose setup fails part-way is still
     * torn down after the test.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen.setup().get();
    }

    // ---- helpers ----

    /** A click, then the main looper idled (which also re-arms ButterKnife's click guard). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Allows eight seconds of wall-clock time, polled every 50 ms. Each poll idles the main
        // looper before checking, so results that were posted are applied first.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting: " + what);
    }

    private static void logIn() throws InterruptedException {
        LoginDialogActivity login = start(LoginDialogActivity.class, null);
        ((EditText) login.findViewById(R.id.login_name)).setText(ForumStore.USER_NAME);
        ((EditText) login.findViewById(R.id.login_pass)).setText(ForumStore.USER_PASSWORD);
        click(login.findViewById(R.id.login_btn));
        // Login counts as done once BKConfig reports it, whether or not the login screen has
        // closed.
        await("login", () -> BKConfig.getIsLogin(RuntimeEnvironment.getApplication()));
    }

    private int fid(String name) {
        // A linear search under the store's lock. The first forum with that name wins, and no
        // match throws, so a missing seeded forum fails the test at once.
        synchronized (store) {
            for (ForumStore.Forum forum : store.forums.values()) {
                if (forum.name.equals(name)) {
                    return forum.fid;
                }
            }
        }
        throw new AssertionError("no forum " + name);
    }

    /**
     * Unlike fid, this returns null when nothing matches. Tests use that both to wait for a new
     * thread and to check that none was created.
     */
    private ForumStore.ForumThread thread(String subject) {
        synchronized (store) {
            for (ForumStore.ForumThread thread : store.threads.values()) {
                if (thread.subject.equals(subject)) {
                    return thread;
                }
            }
        }
        return null;
    }

    /** A fresh thread of the reader's in Food, with replies by the moderator. */
    private ForumStore.ForumThread newThread(String subject, int replies) {
        synchronized (store) {
            // The thread's posts list then holds the opening post at index 0 and replies 1 to n
            // after it. For example, newThread("x", 1) gives posts.get(1) by the moderator, and a
            // reply by the reader becomes index 2.
            ForumStore.ForumThread thread = store.addThread(fid("Food"), 0, ForumStore.USER_UID, subject, "Opening post of " + subject);
            for (int i = 1; i <= replies; i++) {
                store.addPost(thread.tid, ForumStore.MODERATOR_UID, "Reply " + i + " to " + subject);
            }
            return thread;
        }
    }

    /** Lays the view out on a phone-sized screen, so that list rows are bound. */
    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the full 1080 by 5000 size whatever the content wants. The tall
        // height lets a list bind many rows at once.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
    }

    /** Every text shown under a view. */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only the TextView itself must be visible. The children of a hidden group are still
        // visited. EditTexts and buttons are TextViews too, so their texts are included.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The first shown view with this id under a view. */
    private static View find(View view, int id) {
        // isShown requires the view and every ancestor to be visible and attached to a window. The
        // search is depth-first in child order and returns the first hit.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ThreadListFragment firstTab(ThreadListActivity list) {
        ViewPager pager = list.findViewById(R.id.viewpager);
        // Asks the pager's adapter for page 0's object and casts it to the list fragment the
        // helpers read.
        return (ThreadListFragment) pager.getAdapter().instantiateItem(pager, 0);
    }

    /** The text of the first tab's list, once it shows what is wanted. */
    private static String awaitListText(ThreadListActivity list, String wanted, boolean shown) throws InterruptedException {
        String[] text = new String[1];
        await("thread list " + (shown ? "showing " : "without ") + wanted, () -> {
            View view = firstTab(list).getView();
            // The fragment may not have created its view yet, in which case this poll fails and
            // the wait tries again.
            if (view == null) {
                return false;
            }
            // Lays out again on each poll, so rows for data that arrived since the last poll are
            // bound before their texts are read.
            layOut(list);
            text[0] = texts(view.findViewById(R.id.all_pull_list_view));
            // The extra check for "Pregnancy" in the whole tab keeps a "not shown" wait from
            // passing on a list that has not loaded yet.
            return text[0].contains(wanted) == shown && texts(view).contains("Pregnancy");
        });
        return text[0];
    }

    private static ThreadListActivity openForum(int fid) {
        // The forum id travels as a String extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreadListActivity.class).putExtra("fid", String.valueOf(fid));
        return start(ThreadListActivity.class, intent);
    }

    private static ThreadShowActivity openThread(int tid, String pid) {
        // IntentFactory builds the same intent the app uses. Given a pid, the page opens where
        // that post is.
        Intent intent = IntentFactory.INSTANCE.startThreadShowActivity(RuntimeEnvironment.getApplication(), String.valueOf(tid), pid);
        return start(ThreadShowActivity.class, intent);
    }

    /** The posts the thread page lists, once it lists one whose message contains wanted. */
    private static List<BKViewThread.Data.Lists> awaitPosts(ThreadShowActivity page, String wanted) throws InterruptedException {
        List<BKViewThread.Data.Lists> posts = new ArrayList<>();
        await("thread page showing " + wanted, () -> {
            // Rebuilt on each poll. A null adapter before data arrives simply yields an empty
            // list.
            posts.clear();
            ListAdapter adapter = ((ListView) page.findViewById(R.id.content_pull_list_view)).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                // Only adapter items of item type 0 are collected. The returned indexes, such as
                // posts.get(1), count those items alone.
                if (adapter.getItem(i) instanceof BKViewThread.Data.Lists
                        && ((BKViewThread.Data.Lists) adapter.getItem(i)).getItemType() == 0) {
                    posts.add((BKViewThread.Data.Lists) adapter.getItem(i));
                }
            }
            for (BKViewThread.Data.Lists post : posts) {
                if (post.getMessage_tag() != null && post.getMessage_tag().contains(wanted)) {
                    return true;
                }
            }
            return false;
        });
        return posts;
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await("a screen started from " + activity.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    // ---- jobs ----

    @Test
    public void threadListShowsTheForumsThreadsAndFiltersByType() throws Exception {
        ThreadListActivity list = openForum(fid("Pregnancy"));
        awaitListText(list, "Welcome to the Pregnancy forum", true);

        // The type row: "Questions" holds no thread yet, "Sharing" holds the welcome thread.
        View questions = null;
        // The first tab's type filter row. Each child is cast to TextView to compare its label.
        ViewGroup types = firstTab(list).getView().findViewById(R.id.threads_type);
        for (int i = 0; i < types.getChildCount(); i++) {
            if ("Questions".contentEquals(((TextView) types.getChildAt(i)).getText())) {
                questions = types.getChildAt(i);
            }
        }
        assertNotNull("the forum's thread types are offered", questions);
        click(questions);
        // With Questions chosen, the welcome thread must disappear from the list.
        awaitListText(list, "Welcome to the Pregnancy forum", false);
    }

    @Test
    public void favouriteTheForumFromItsListAndTheThreadFromItsPage() throws Exception {
        ForumStore.Forum forum;
        synchronized (store) {
            // A new forum under Lifestyle, so no favourite of it can exist before the click.
            forum = store.addForum(fid("Lifestyle"), "forum", "Garden", "Growing things with children.");
        }
        ForumStore.ForumThread thread = newThread("Favourite me", 0);
        logIn();
        ThreadListActivity list = openForum(forum.fid);
        await("the forum header", () -> firstTab(list).getView() != null && texts(firstTab(list).getView()).contains("Garden"));
        click(firstTab(list).getView().findViewById(R.id.f_favorite));
        // store.favourite returns a record while the favourite exists and null once it is removed,
        // which the last wait relies on.
        await("the forum is a favourite", () -> store.favourite(ForumStore.USER_UID, "fid", forum.fid) != null);

        ThreadShowActivity page = openThread(thread.tid, "");
        awaitPosts(page, "Opening post of Favourite me");
        click(page.findViewById(R.id.tv_add_favorite));
        await("the thread is a favourite", () -> store.favourite(ForumStore.USER_UID, "tid", thread.tid) != null);
        // The page's private flag is read by reflection. Waiting for it to become 1 before the
        // second click means that click acts on the page's updated state.
        java.lang.reflect.Field isfavorite = ThreadShowActivity.class.getDeclaredField("isfavorite");
        isfavorite.setAccessible(true);
        await("the page knows it is a favourite", () -> {
            try {
                return isfavorite.getInt(page) == 1;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        click(page.findViewById(R.id.tv_add_favorite));
        await("the thread is no favourite any more", () -> store.favourite(ForumStore.USER_UID, "tid", thread.tid) == null);
    }

    @Test
    public void threadPageShowsPostsPicturesAndComments() throws Exception {
        ForumStore.ForumThread welcome = thread("Welcome to the Pregnancy forum");
        ThreadShowActivity page = openThread(welcome.tid, "");
        List<BKViewThread.Data.Lists> posts = awaitPosts(page, "20 weeks today");

        // A getFirst of "1" marks the opening post.
        assertEquals("1", posts.get(0).getFirst());
        BKViewThread.Data.Lists hello = posts.get(1);
        // The second post's picture is an [img] tag whose URL begins with the test server's base
        // URL.
        assertTrue(hello.getMessage_tag().contains("[img]" + TestForum.start().baseUrl() + "images/thread/"));
        assertEquals("Lovely picture.", hello.getComments().get(0).getComment());
        assertEquals("Welcome to the Pregnancy forum",
                ((TextView) page.findViewById(R.id.tv_threads_title)).getText().toString());
    }

    @Test
    public void newThreadFromTheListIsPostedAndListed() throws Exception {
        logIn();
        ThreadListActivity list = openForum(fid("Pregnancy"));
        awaitListText(list, "Welcome to the Pregnancy forum", true);
        // The top button must start ThreadReplyActivity. Robolectric only records that intent, so
        // the test replays it to build the real reply screen.
        click(list.findViewById(R.id.home_top_more));
        Intent intent = nextStarted(list);
        assertEquals(ThreadReplyActivity.class.getName(), intent.getComponent().getClassName());

        ThreadReplyActivity reply = start(ThreadReplyActivity.class, intent);
        type(reply, R.id.reply_title, "Swollen feet at 30 weeks");
        type(reply, R.id.reply_content, "Any tips for swollen feet?");
        click(reply.findViewById(R.id.top_right_btn));
        // The new thread must be stored with the reader as author, after which the reply screen
        // finishes itself.
        await("the thread is stored", () -> thread("Swollen feet at 30 weeks") != null);
        assertEquals(ForumStore.USER_UID, thread("Swollen feet at 30 weeks").authorid);
        await("the reply screen closes", reply::isFinishing);

        // A freshly opened list of the same forum must show the new subject.
        awaitListText(openForum(fid("Pregnancy")), "Swollen feet at 30 weeks", true);
    }

    @Test
    public void replyFromTheThreadPageIsShownThere() throws Exception {
        ForumStore.ForumThread thread = newThread("Reply here", 1);
        logIn();
        ThreadShowActivity page = openThread(thread.tid, "");
        awaitPosts(page, "Reply 1 to Reply here");
        click(page.findViewById(R.id.top_right_btn2));
        Intent intent = nextStarted(page);
        // The page's reply button starts the reply screen with TYPE "reply".
        assertEquals("reply", intent.getStringExtra("TYPE"));

        ThreadReplyActivity reply = start(ThreadReplyActivity.class, intent);
        type(reply, R.id.reply_content, "Thanks for the tip!");
        click(reply.findViewById(R.id.top_right_btn));
        // Three posts means the opening post, the moderator's reply, and this new reply at index
        // 2.
        await("the reply is stored", () -> thread.posts.size() == 3);
        assertEquals(ForumStore.USER_UID, thread.posts.get(2).authorid);

        awaitPosts(openThread(thread.tid, ""), "Thanks for the tip!");
    }

    @Test
    public void quoteAndEditChangeThePost() throws Exception {
        ForumStore.ForumThread thread = newThread("Quote and edit", 1);
        ForumStore.Post quoted = thread.posts.get(1);
        logIn();
        // The quote intent is built by hand with the extras the reply screen reads: the quoted
        // post's pid, the author's name as quote_title, and its text as content.
        Intent quote = new Intent(RuntimeEnvironment.getApplication(), ThreadReplyActivity.class)
                .putExtra("TYPE", "quote").putExtra("fid", String.valueOf(thread.fid)).putExtra("tid", String.valueOf(thread.tid))
                .putExtra("repquote", String.valueOf(quoted.pid)).putExtra("quote_title", ForumStore.MODERATOR_NAME)
                .putExtra("content", quoted.message);
        ThreadReplyActivity reply = start(ThreadReplyActivity.class, quote);
        type(reply, R.id.reply_content, "Agreed.");
        click(reply.findViewById(R.id.top_right_btn));
        await("the quoting reply is stored", () -> thread.posts.size() == 3);
        // The stored message begins with a quote block made of the author's name and the quoted
        // text, followed by the reader's own words.
        assertTrue(thread.posts.get(2).message.startsWith("[quote]moderator: Reply 1 to Quote and edit[/quote]"));

        ForumStore.Post first = thread.posts.get(0);
        // The edit intent names the opening post through editpid with first set to "1". It also
        // carries the current subject and message and an empty image list.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), ThreadReplyActivity.class)
                .putExtra("TYPE", "edit").putExtra("fid", String.valueOf(thread.fid)).putExtra("tid", String.valueOf(thread.tid))
                .putExtra("typeid", "0").putExtra("editpid", String.valueOf(first.pid)).putExtra("first", "1")
                .putExtra("titleEdit", thread.subject).putExtra("contentEdit", first.message)
                .putParcelableArrayListExtra("imageURL", new ArrayList<>());
        ThreadReplyActivity editor = start(ThreadReplyActivity.class, edit);
        type(editor, R.id.reply_title, "Quote and edit, edited");
        type(editor, R.id.reply_content, "The opening post, corrected.");
        click(editor.findViewById(R.id.top_right_btn));
        // An extra idle lets the confirmation window appear before the windows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Editing asks for a confirmation first.
        View sure = null;
        // The confirmation lives in its own window, so every window root is searched and the first
        // match is kept.
        for (View root : windowRoots()) {
            sure = sure != null ? sure : find(root, R.id.btn_dialog_sure);
        }
        assertNotNull("the edit asks for a confirmation", sure);
        click(sure);
        await("the edit is stored", () -> "The opening post, corrected.".equals(first.message));
        // Editing the opening post also changes the thread's subject.
        assertEquals("Quote and edit, edited", thread.subject);
    }

    @Test
    public void commentOnAPostIsStored() throws Exception {
        ForumStore.ForumThread thread = newThread("Comment here", 1);
        ForumStore.Post post = thread.posts.get(1);
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreadCommentSendActivity.class)
                .putExtra("fid", String.valueOf(thread.fid)).putExtra("tid", String.valueOf(thread.tid))
                .putExtra("pid", String.valueOf(post.pid));
        ThreadCommentSendActivity send = start(ThreadCommentSendActivity.class, intent);
        type(send, R.id.thread_comment_content, "Good point.");
        click(send.findViewById(R.id.top_right_btn));
        // The comment must be stored on the moderator's reply with the typed text.
        await("the comment is stored", () -> post.comments.size() == 1);
        assertEquals("Good point.", post.comments.get(0).message);

        List<BKViewThread.Data.Lists> posts = awaitPosts(openThread(thread.tid, ""), "Reply 1 to Comment here");
        // When the page is opened again, that reply reports a comment count of "1" as a String.
        assertEquals("1", posts.get(1).getCommentcount());
    }

    @Test
    public void voteInAPollThenSeeTheCounts() throws Exception {
        ForumStore.ForumThread thread = newThread("Which colour?", 0);
        synchronized (store) {
            // The poll is built straight into the store with option ids 1 and 2, taken from the
            // list size. The moderator has already voted Blue, so after the reader votes Red each
            // option holds one of two votes, and the counts wait looks for "50".
            thread.poll = new ForumStore.Poll();
            for (String text : new String[]{"Red", "Blue"}) {
                ForumStore.PollOption option = new ForumStore.PollOption();
                option.id = thread.poll.options.size() + 1;
                option.text = text;
                thread.poll.options.add(option);
            }
            thread.poll.options.get(1).voters.add(ForumStore.MODERATOR_UID);
        }
        logIn();
        ThreadShowActivity page = openThread(thread.tid, "");
        awaitPosts(page, "Opening post of Which colour?");
        layOut(page);
        // The vote button sits inside a list row, so it is found in the laid-out decor view rather
        // than by findViewById.
        click(find(page.getWindow().getDecorView(), R.id.vote_tv));
        Intent intent = nextStarted(page);
        assertEquals(ThreadPollsActivity.class.getName(), intent.getComponent().getClassName());

        ThreadPollsActivity polls = start(ThreadPollsActivity.class, intent);
        layOut(polls);
        ListView options = polls.findViewById(R.id.vote_options);
        // Picks the first option, Red, by clicking its row inside the first list child.
        click(find(options.getChildAt(0), R.id.vote_rl));
        click(polls.findViewById(R.id.top_right_btn));
        await("the vote is stored", () -> thread.poll.options.get(0).voters.contains(ForumStore.USER_UID));
        await("the counts are shown", () -> {
            layOut(polls);
            return texts(options).contains("50");
        });
    }

    @Test
    public void activitySignUpPageAndWithdrawal() throws Exception {
        ForumStore.ForumThread picnic = thread("Picnic in the park");
        // Sign-ups are kept per thread, keyed by tid.
        ForumStore.ThreadActivity activity = store.threadActivities.get(picnic.tid);
        logIn();
        ThreadShowActivity page = openThread(picnic.tid, "");
        awaitPosts(page, "family picnic");
        layOut(page);
        click(find(page.getWindow().getDecorView(), R.id.activity_status_btn));
        Intent join = nextStarted(page);
        assertEquals(ThreadActsJoinActivity.class.getName(), join.getComponent().getClassName());
        ThreadActsJoinActivity joinScreen = start(ThreadActsJoinActivity.class, join);
        // The join screen is a WebView. Its shadow records the URL it was told to load, which must
        // point at the test server's join page with the tid and a token.
        String url = shadowOf((WebView) joinScreen.findViewById(R.id.browser)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(TestForum.start().baseUrl() + "forum/activity/join?tid=" + picnic.tid + "&token="));

        // Signed up (as the sign-up page does), the reader withdraws on the cancel screen.
        synchronized (store) {
            // The sign-up is written straight into the store, so the cancel screen finds one to
            // withdraw.
            activity.applies.put(ForumStore.USER_UID, "We will bring sandwiches");
        }
        Intent cancel = new Intent(RuntimeEnvironment.getApplication(), ThreadActsCancelActivity.class)
                .putExtra("tid", String.valueOf(picnic.tid)).putExtra("fid", String.valueOf(picnic.fid));
        ThreadActsCancelActivity cancelScreen = start(ThreadActsCancelActivity.class, cancel);
        type(cancelScreen, R.id.thread_acts_cancel_content, "Something came up");
        click(cancelScreen.findViewById(R.id.top_right_btn));
        await("the sign-up is withdrawn", () -> !activity.applies.containsKey(ForumStore.USER_UID));
        // After the withdrawal the cancel screen must finish itself.
        await("the cancel screen closes", cancelScreen::isFinishing);
    }

    @Test
    public void reportAPostWithTheOfferedReason() throws Exception {
        ForumStore.ForumThread thread = newThread("Report here", 1);
        ForumStore.Post post = thread.posts.get(1);
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreadReportActivity.class)
                .putExtra("pid", String.valueOf(post.pid)).putExtra("tid", String.valueOf(thread.tid))
                .putExtra("fid", String.valueOf(thread.fid));
        ThreadReportActivity report = start(ThreadReportActivity.class, intent);
        EditText reason = report.findViewById(R.id.report_content);
        // The report screen fills in its first offered reason itself, and the test submits that
        // text unchanged.
        await("the first reason is filled in", () -> "Advertising".equals(reason.getText().toString()));
        click(report.findViewById(R.id.top_right_btn));
        await("the report is stored", () -> {
            synchronized (store) {
                // The report must name the post as its rid, the type "post", the reason text, and
                // the reader as reporter.
                return store.reports.values().stream().anyMatch(r -> r.rid == post.pid && "post".equals(r.rtype)
                        && "Advertising".equals(r.message) && r.reporterUid == ForumStore.USER_UID);
            }
        });
    }

    @Test
    public void openingAPostJumpsToItsPage() throws Exception {
        ForumStore.ForumThread thread = newThread("Long thread", 12);
        // Thirteen posts in all: the opening post and twelve replies, with the last at index 12.
        ForumStore.Post last = thread.posts.get(12);
        ThreadShowActivity page = openThread(thread.tid, String.valueOf(last.pid));
        List<BKViewThread.Data.Lists> posts = awaitPosts(page, "Reply 12 to Long thread");
        // Opening with the last post's pid must land on a later page, so the opening post is not
        // among those shown.
        assertFalse("page 2 does not hold the opening post", posts.stream().anyMatch(p -> "1".equals(p.getFirst())));
    }

    @Test
    public void answerAPokeOnTheReplyCallScreen() throws Exception {
        synchronized (store) {
            ForumStore.Poke poke = new ForumStore.Poke();
            // nextId gives the poke an id from the store's own sequence.
            poke.id = store.nextId();
            poke.fromUid = ForumStore.MODERATOR_UID;
            poke.toUid = ForumStore.USER_UID;
            poke.iconid = 1;
            store.pokes.add(poke);
        }
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyCallActivity.class)
                .putExtra("uid", String.valueOf(ForumStore.MODERATOR_UID)).putExtra("item_id", "7");
        ReplyCallActivity call = start(ReplyCallActivity.class, intent);
        await("the greetings are offered", () -> {
            // The greetings button is clicked on every poll until a window shows the greeting
            // wheel, so an early click that has no effect is simply repeated.
            click(call.findViewById(R.id.relative_action));
            return windowRoots().stream().anyMatch(root -> find(root, R.id.wheel_page) != null);
        });
        type(call, R.id.reply_content, "Hello back!");
        click(call.findViewById(R.id.btn_send));
        // The answer must be stored as a poke from the reader back to the moderator, carrying the
        // typed note.
        await("the answer is stored", () -> {
            synchronized (store) {
                return store.pokes.stream().anyMatch(p -> p.fromUid == ForumStore.USER_UID
                        && p.toUid == ForumStore.MODERATOR_UID && "Hello back!".equals(p.note));
            }
        });
        await("the screen closes", call::isFinishing);
    }

    @Test
    public void jumpToAPageWithThePageKeyboard() throws Exception {
        ForumStore.ForumThread thread = newThread("Two pages", 12);
        ThreadShowActivity page = openThread(thread.tid, "");
        awaitPosts(page, "Opening post of Two pages");
        // Tapping the page label opens the page keyboard, whose keys are searched for across all
        // windows.
        click(page.findViewById(R.id.thread_page));
        click(inWindows(R.id.keyboard_0));
        click(inWindows(R.id.btn_sure));
        assertEquals("頁碼輸入錯誤，請重新輸入", ShadowToast.getTextOfLatestToast()); // there is no page 0
        // Clearing removes the rejected 0 before 2 is entered.
        click(inWindows(R.id.keyboard_clear));
        click(inWindows(R.id.keyboard_2));
        click(inWindows(R.id.btn_sure));
        // The jump must show page 2, which holds the last reply but not the opening post.
        List<BKViewThread.Data.Lists> posts = awaitPosts(page, "Reply 12 to Two pages");
        assertFalse("page 2 does not hold the opening post", posts.stream().anyMatch(p -> "1".equals(p.getFirst())));
        // The page label must then read exactly "2/2頁".
        assertEquals("2/2頁", ((TextView) page.findViewById(R.id.thread_page)).getText().toString());
    }

    @Test
    public void shareTheThreadLinkFromTheTopMenu() throws Exception {
        ForumStore.ForumThread thread = newThread("Share me", 0);
        ThreadShowActivity page = openThread(thread.tid, "");
        awaitPosts(page, "Opening post of Share me");
        click(page.findViewById(R.id.top_right_more));
        // The menu item is fired through the popup's listener rather than by a tap. The same menu
        // object is reused for the copy item below.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.share_via));
        Intent chooser = nextStarted(page);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose text is the subject, a newline and the thread
        // link with its tid.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Share me\nhttps://www.forum.example/forum.php?mod=viewthread&tid=" + thread.tid,
                send.getStringExtra(Intent.EXTRA_TEXT));
        // the system reports the picked app through the chooser's callback (on SDK 35 createChooser
        // hands it on as EXTRA_CHOOSER_RESULT_INTENT_SENDER); the page logs the app's type
        IntentSender callback = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
        // Sends a result naming the chosen component back through the chooser's callback. The page
        // reacts by logging an event whose message must carry the matching action value.
        callback.sendIntent(page, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker")), null, null);
        await("the share is logged", () -> ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(l -> l.msg.startsWith("logEvent viewthread_interaction") && l.msg.contains("action=whatsapp")));

        // The copy item puts only the thread link on the clipboard.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.copy_to_clipboard));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.forum.example/forum.php?mod=viewthread&tid=" + thread.tid,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void textSizeFromTheMoreMenuResizesThePosts() throws Exception {
        ForumStore.ForumThread thread = newThread("Big letters", 0);
        ThreadShowActivity page = openThread(thread.tid, "");
        awaitPosts(page, "Opening post of Big letters");
        click(page.findViewById(R.id.btn_foot_more));
        click(inWindows(R.id.txt_more_textsize));
        SeekBar size = (SeekBar) inWindows(R.id.sk_textsize);
        // setProgress clamps to the bar's maximum. Stop-tracking is not called by setProgress, so
        // it is called by hand.
        size.setProgress(100);
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        dismissPopupOf(size);
        // The stored size must be TextSizeHelper's maximum, within 0.01.
        assertEquals(TextSizeHelper.getMax(), BKConfig.getThreadViewSizeByTxt(page), 0.01f);
        await("the post's text is larger", () -> {
            layOut(page);
            View text = rowView(page, "Opening post of Big letters", R.id.content_text);
            // The opening post's text view must then use the size TextSizeHelper gives for
            // R.dimen.x50.
            return text != null && ((TextView) text).getTextSize() == TextSizeHelper.getSize(R.dimen.x50);
        });
    }

    @Test
    public void longPressOnAPostOpensTheCopyMenu() throws Exception {
        ForumStore.ForumThread thread = newThread("Copy me", 0);
        ThreadShowActivity page = openThread(thread.tid, "");
        awaitPosts(page, "Opening post of Copy me");
        layOut(page);
        // Long-pressing the post's text starts MenuActivity, which is then built from the captured
        // intent.
        rowView(page, "Opening post of Copy me", R.id.content_text).performLongClick();
        Intent intent = nextStarted(page);
        assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());

        MenuActivity menu = start(MenuActivity.class, intent);
        click(menu.findViewById(R.id.menu_copy));
        ClipboardManager clipboard = (ClipboardManager) menu.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Opening post of Copy me", clipboard.getText().toString());
        // Copying puts the post's text on the clipboard and finishes the menu screen.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void tappingTheAuthorOpensTheirPage() throws Exception {
        ForumStore.ForumThread thread = newThread("Who wrote this", 1);
        ThreadShowActivity page = openThread(thread.tid, "");
        awaitPosts(page, "Reply 1 to Who wrote this");
        layOut(page);
        // Tapping the author of the moderator's reply must open UserCenterActivity with the
        // moderator's uid.
        click(rowView(page, "Reply 1 to Who wrote this", R.id.author));
        Intent intent = nextStarted(page);
        assertEquals(UserCenterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(String.valueOf(ForumStore.MODERATOR_UID), intent.getStringExtra("uid"));

        UserCenterActivity author = start(UserCenterActivity.class, intent);
        TextView name = author.findViewById(R.id.tv_name);
        // The author's name arrives from the server, so the test waits for it rather than checking
        // at once.
        await("the author's name", () -> ForumStore.MODERATOR_NAME.contentEquals(name.getText()));
    }

    @Test
    public void tappingAPictureOpensTheGallery() throws Exception {
        ForumStore.ForumThread welcome = thread("Welcome to the Pregnancy forum");
        ThreadShowActivity page = openThread(welcome.tid, "");
        List<BKViewThread.Data.Lists> posts = awaitPosts(page, "20 weeks today");
        String hello = posts.get(1).getMessage_tag();
        layOut(page);
        View picture = null;
        for (View root : windowRoots()) {
            // Keeps the first content_image found in any window, searching the roots in order.
            picture = picture != null ? picture : find(root, R.id.content_image);
        }
        click(picture);
        Intent intent = nextStarted(page);
        assertEquals(PhotosGalleryActivity.class.getName(), intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<String> urls = (List<String>) intent.getSerializableExtra("imgUrl");
        // The gallery's first URL must appear as an [img] tag in the second post's message.
        assertTrue(urls.get(0), hello.contains("[img]" + urls.get(0) + "[/img]"));

        PhotosGalleryActivity gallery = start(PhotosGalleryActivity.class, intent);
        ViewPager pager = gallery.findViewById(R.id.viewpager);
        // The gallery shows one pager page per URL passed in imgUrl.
        assertEquals(urls.size(), pager.getAdapter().getCount());
    }

    @Test
    public void commentsOfAPostOpenInTheirList() throws Exception {
        ForumStore.ForumThread welcome = thread("Welcome to the Pregnancy forum");
        ThreadShowActivity page = openThread(welcome.tid, "");
        awaitPosts(page, "20 weeks today");
        layOut(page);
        View comments = null;
        for (View root : windowRoots()) {
            comments = comments != null ? comments : find(root, R.id.thread_comment);
        }
        click(comments);
        Intent intent = nextStarted(page);
        assertEquals(ThreadCommentActivity.class.getName(), intent.getComponent().getClassName());

        ThreadCommentActivity list = start(ThreadCommentActivity.class, intent);
        layOut(list);
        assertTrue(texts(list.findViewById(R.id.comment_list)).contains("Lovely picture."));
    }

    @Test
    public void replyWithAPictureIsUploadedAndShown() throws Exception {
        ForumStore.ForumThread thread = newThread("Picture reply", 0);
        logIn();
        // Grants the storage permission up front, so the picture picker opens rather than asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreadReplyActivity.class)
                .putExtra("TYPE", "reply").putExtra("fid", String.valueOf(thread.fid)).putExtra("tid", String.valueOf(thread.tid));
        ThreadReplyActivity reply = start(ThreadReplyActivity.class, intent);
        layOut(reply);
        GridView grid = reply.findViewById(R.id.reply_image);
        // Taps the first cell of the picture grid, then the popup's item_popupwindows_camera
        // entry, which starts the album screen captured next.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        click(inWindows(R.id.item_popupwindows_camera));
        Intent album = nextStarted(reply);

        // The album answers with the picked picture.
        File picked = new File(reply.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Writes a real 40 by 30 JPEG to the cache directory. The album's answer then hands
            // back its URI in a PhotoBean, wrapped by Parceler under selectedImg.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PhotoBean photos = new PhotoBean();
        photos.getMImageContentUris().add(Uri.fromFile(picked));
        shadowOf(reply).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("selectedImg", Parcels.wrap(photos)));

        type(reply, R.id.reply_content, "Here is the photo.");
        click(reply.findViewById(R.id.top_right_btn));
        // Two posts means the opening post and the reply, and the reply must carry exactly one
        // uploaded image path.
        await("the reply and its picture are stored", () -> thread.posts.size() == 2 && thread.posts.get(1).images.size() == 1);
        String path = thread.posts.get(1).images.get(0);
        // The store keeps each upload under its path.
        assertNotNull(store.uploads.get(path));

        // When the page is opened again, the reply shows the upload as an [img] tag with the
        // server's base URL.
        awaitPosts(openThread(thread.tid, ""), "[img]" + TestForum.start().baseUrl() + path + "[/img]");
    }

    @Test
    public void aSmileyInAPostShowsAsAPicture() throws Exception {
        ForumStore.ForumThread thread = newThread("Smiling", 0);
        synchronized (store) {
            thread.posts.get(0).message = "Hello [smiley]:-)[/smiley] everyone";
        }
        // The smiley store is a process-wide singleton: start it afresh on this test's app, with
        // only the shipped pack (src/main/assets/face.zip).
        java.lang.reflect.Field repo = BkFaceRepo.class.getDeclaredField("mInstance");
        repo.setAccessible(true);
        repo.set(null, null);
        // The lookup for ":-)" must resolve to a path ending in default/smile.gif from the shipped
        // pack.
        String smile = BkFaceRepo.getInstance().getFindImagePathBy(":-)");
        assertNotNull("the shipped pack holds :-)", smile);
        assertTrue(smile, smile.endsWith("default/smile.gif"));
        ThreadShowActivity page = openThread(thread.tid, "");
        awaitPosts(page, "Hello");
        layOut(page);
        CharSequence text = ((TextView) rowView(page, "Hello", R.id.content_text)).getText();
        AnimatedImageSpan[] smileys = ((Spanned) text).getSpans(0, text.length(), AnimatedImageSpan.class);
        // The shown text must hold exactly one AnimatedImageSpan, whose drawable has a positive
        // width.
        assertEquals(1, smileys.length);
        Drawable face = smileys[0].getDrawable();
        assertNotNull("the smiley's GIF is decoded", face);
        assertTrue(face.getBounds().width() > 0);
    }

    // ---- rules and error paths ----

    @Test
    public void postingRulesAndServerRefusals() throws Exception {
        ForumStore.ForumThread thread = newThread("Closed thread", 0);
        synchronized (store) {
            thread.closed = true;
        }
        logIn();
        // An empty subject or message is refused by the screen before any call.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreadReplyActivity.class)
                .putExtra("TYPE", "new").putExtra("fid", String.valueOf(fid("Food")));
        ThreadReplyActivity post = start(ThreadReplyActivity.class, intent);
        type(post, R.id.reply_content, "No subject");
        click(post.findViewById(R.id.top_right_btn));
        // Each empty field is refused with its toast from resources. No thread is created, which
        // thread("No message") returning null confirms.
        assertEquals(post.getString(R.string.reply_subject_empty), ShadowToast.getTextOfLatestToast());
        type(post, R.id.reply_title, "No message");
        type(post, R.id.reply_content, "");
        click(post.findViewById(R.id.top_right_btn));
        assertEquals(post.getString(R.string.reply_content_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(null, thread("No message"));

        // A reply to a closed thread is the server's error, shown to the user.
        Intent reply = new Intent(RuntimeEnvironment.getApplication(), ThreadReplyActivity.class)
                .putExtra("TYPE", "reply").putExtra("fid", String.valueOf(thread.fid)).putExtra("tid", String.valueOf(thread.tid));
        ThreadReplyActivity replyScreen = start(ThreadReplyActivity.class, reply);
        type(replyScreen, R.id.reply_content, "Too late?");
        click(replyScreen.findViewById(R.id.top_right_btn));
        // The server's refusal reaches the user as a toast, and the thread keeps its single post.
        await("the refusal is shown", () -> "This thread is closed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, thread.posts.size());
    }

    @Test
    public void commentAndReportNeedText() throws Exception {
        ForumStore.ForumThread thread = newThread("Needs text", 1);
        ForumStore.Post post = thread.posts.get(1);
        logIn();
        Intent comment = new Intent(RuntimeEnvironment.getApplication(), ThreadCommentSendActivity.class)
                .putExtra("fid", String.valueOf(thread.fid)).putExtra("tid", String.valueOf(thread.tid))
                .putExtra("pid", String.valueOf(post.pid));
        ThreadCommentSendActivity send = start(ThreadCommentSendActivity.class, comment);
        click(send.findViewById(R.id.top_right_btn));
        shadowOf(Looper.getMainLooper()).idle();
        // The sleep and second idle give any request that was sent time to land, so that zero
        // comments shows nothing was stored.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, post.comments.size());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreadReportActivity.class)
                .putExtra("pid", String.valueOf(post.pid)).putExtra("tid", String.valueOf(thread.tid));
        ThreadReportActivity report = start(ThreadReportActivity.class, intent);
        EditText reason = report.findViewById(R.id.report_content);
        await("the first reason is filled in", () -> reason.getText().length() > 0);
        // Clears the reason the screen filled in, so the empty-text rule applies.
        reason.setText("");
        click(report.findViewById(R.id.top_right_btn));
        assertEquals(report.getString(R.string.report_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockedForumAsksForItsPassword() throws Exception {
        openForum(fid("Members' Lounge"));
        // Opened without logging in, the locked forum must show its password prompt in some
        // window.
        await("the password prompt", () -> anyWindowShows("This forum needs a password"));
    }

    /** The first shown view with this id in any window (popups included). */
    private static View inWindows(int id) {
        for (View root : windowRoots()) {
            View found = find(root, id);
            if (found != null) {
                return found;
            }
        }
        // Unlike find, this throws when no window shows the view.
        throw new AssertionError("no shown view " + id);
    }

    /** The view with this id in the thread page's row whose texts contain wanted. */
    private static View rowView(ThreadShowActivity page, String wanted, int id) {
        ListView list = page.findViewById(R.id.content_pull_list_view);
        // Only rows currently present as list children are searched, so callers lay the page out
        // first. A row that matches but lacks the id gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(wanted)) {
                return find(row, id);
            }
        }
        return null;
    }

    /** Closes the popup window that holds the view, as a tap outside it would. */
    private static void dismissPopupOf(View view) throws ReflectiveOperationException {
        View root = view.getRootView();
        // The root of a popup's content is an inner class of PopupWindow. Its this$0 field holds
        // the enclosing PopupWindow, which is then dismissed.
        java.lang.reflect.Field outer = root.getClass().getDeclaredField("this$0");
        outer.setAccessible(true);
        ((android.widget.PopupWindow) outer.get(root)).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean anyWindowShows(String text) {
        for (View view : windowRoots()) {
            if (texts(view).contains(text)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() {
        List<View> roots = new ArrayList<>();
        try {
            // WindowManagerGlobal is reached by reflection. Its mViews list holds the root view of
            // every added window, activities and popups alike, and it is copied into a new list.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field field = global.getClass().getDeclaredField("mViews");
            field.setAccessible(true);
            roots.addAll((List<View>) field.get(global));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return roots;
    }
}
