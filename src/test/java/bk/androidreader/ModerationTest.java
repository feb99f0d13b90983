/*
 * Robolectric tests of the moderation screens, run as the seeded moderator against a forum server
 * started for each test. newThread seeds a member's thread with one reply in a forum the moderator
 * moderates, and threadIntent builds the extras each moderation screen reads. submit waits for the
 * server's reason text to fill the screen's box, replaces it and taps the top-right button.
 * Success is judged by the screen finishing and by the store's own thread, post, ban or report
 * objects having changed. Every screen started, login screens included, is recorded for teardown
 * in @After.
 */
package bk.androidreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.Operation;
import bk.androidreader.ui.activity.admin.AdminMembanActivity;
import bk.androidreader.ui.activity.admin.ThreadModbanActivity;
import bk.androidreader.ui.activity.admin.ThreadMoveActivity;
import bk.androidreader.ui.activity.admin.ThreadOpenCloseActivity;
import bk.androidreader.ui.activity.admin.ThreadWarningActivity;
import bk.androidreader.ui.activity.userCenter.LoginDialogActivity;
import bk.androidreader.ui.activity.userCenter.ReportsActivity;

import forumserver.ForumStore;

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
import org.robolectric.shadows.ShadowToast;

/** Moderation: moving, opening and closing a thread, warning and banning a post, banning a member, reports. */
@RunWith(RobolectricTestRunner.class)
public class ModerationTest {

    private ForumStore store;
    /**
     * Each controller made through start, in start order, so that closeScreens can destroy them
     * all.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void startServer() {
        store = TestForum.start().store();
    }

    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> controller : screens) {
            // The calls follow the lifecycle order: pause, then stop, then destroy.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Polls for up to 8000 ms, running posted main-looper work before each check and sleeping 50
     * ms between rounds; false means timeout.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the screen through create, start and resume, and the controller is recorded
        // for teardown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Logs in through the login screen, as a user does. */
    private void logIn(String name, String password, int uid) throws InterruptedException {
        LoginDialogActivity login = start(LoginDialogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginDialogActivity.class));
        ((EditText) login.findViewById(R.id.login_name)).setText(name);
        ((EditText) login.findViewById(R.id.login_pass)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // Login counts as done only once the saved uid, as a string, equals the expected uid.
        assertTrue("logged in", await(() -> String.valueOf(uid).equals(BKConfig.getUserUid(login))));
    }

    private void logInModerator() throws InterruptedException {
        // Uses the moderator account the store seeds, with its fixed name, password and uid.
        logIn(ForumStore.MODERATOR_NAME, ForumStore.MODERATOR_PASSWORD, ForumStore.MODERATOR_UID);
    }

    /** A thread of a new member's in a forum the moderator moderates, with one reply. */
    private ForumStore.ForumThread newThread() {
        // A new member, named with a nanoTime suffix so that each call is all but sure to get a
        // new name.
        ForumStore.User member = store.addUser("member" + System.nanoTime() % 1000000000L, "secret123",
                "member@forum.test", ForumStore.GROUP_MEMBER);
        int fid = 0;
        for (ForumStore.Forum forum : store.forums.values()) {
            // The fid == 0 guard keeps the first forum the moderator moderates that is not a
            // group, in the map's iteration order; fid stays 0 if none matches.
            if (fid == 0 && forum.moderators.contains(ForumStore.MODERATOR_UID) && !"group".equals(forum.type)) {
                fid = forum.fid;
            }
        }
        ForumStore.ForumThread thread = store.addThread(fid, 0, member.uid, "Moderated " + member.username, "First post");
        // The tests use posts.get(1) as this reply.
        store.addPost(thread.tid, member.uid, "A reply");
        return thread;
    }

    /** The intent ThreadShowActivity's moderation menu builds for a thread (and a post). */
    private static Intent threadIntent(Class<?> screen, Operation operation, ForumStore.ForumThread thread, ForumStore.Post post) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The ids go in as strings, and pid is added only for operations on a single post.
        intent.putExtra("operation", operation);
        intent.putExtra("subject", thread.subject);
        intent.putExtra("fid", String.valueOf(thread.fid));
        intent.putExtra("tid", String.valueOf(thread.tid));
        if (post != null) {
            intent.putExtra("pid", String.valueOf(post.pid));
        }
        return intent;
    }

    /** Waits for the reasons to fill the box, types a reason and submits. */
    private static void submit(Activity screen, int contentId, String reason) throws InterruptedException {
        EditText content = screen.findViewById(contentId);
        // A non-empty box means the reasons have arrived from the server; typing before that could
        // be overwritten when they arrive.
        assertTrue("the reasons arrive", await(() -> content.getText().length() > 0));
        content.setText(reason);
        // The top-right button submits the operation.
        screen.findViewById(R.id.top_right_btn).performClick();
    }

    /** The first forum of the board's first category: the top row of the move screen's forum picker. */
    private int firstForumFid() {
        // Takes the first top-level entry (fup 0) that is not a group, then that category's first
        // child that is not a group, in map order; returns 0 if none is found.
        for (ForumStore.Forum category : store.forums.values()) {
            if (category.fup == 0 && !category.isGroup) {
                for (ForumStore.Forum forum : store.forums.values()) {
                    if (forum.fup == category.fid && !forum.isGroup) {
                        return forum.fid;
                    }
                }
            }
        }
        return 0;
    }

    @Test
    public void movesThread() throws InterruptedException {
        logInModerator();
        ForumStore.ForumThread thread = newThread();
        int target = firstForumFid();
        // If the new thread already sits in the target forum, it is moved in the store to another
        // moderated forum of type "forum" (the loop keeps the last match), so that the move has
        // somewhere to go.
        if (thread.fid == target) {
            for (ForumStore.Forum forum : store.forums.values()) {
                if (forum.fid != target && forum.moderators.contains(ForumStore.MODERATOR_UID) && "forum".equals(forum.type)) {
                    thread.fid = forum.fid;
                }
            }
        }
        int from = thread.fid;
        ThreadMoveActivity move = start(ThreadMoveActivity.class, threadIntent(ThreadMoveActivity.class, Operation.MOVE, thread, null));
        // Waits for the reasons before opening the picker.
        assertTrue("the reasons arrive", await(() -> ((EditText) move.findViewById(R.id.move_content)).getText().length() > 0));
        // A one-element array lets the lambda below hand the picker view back to the test.
        View[] picker = new View[1];
        assertTrue("the forum picker opens", await(() -> {
            // Tapping is repeated on each poll until a popup with its second wheel has opened.
            move.findViewById(R.id.mover_rl2).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            picker[0] = popup == null ? null : popup.getContentView();
            return picker[0] != null && picker[0].findViewById(R.id.wheel_two) != null;
        }));
        // The picker opens on its top row: the first forum of the first category.
        picker[0].findViewById(R.id.btn_sure).performClick();
        // The label now shows the chosen forum's name, which is checked before submitting.
        assertEquals(store.forums.get(target).name, ((TextView) move.findViewById(R.id.moveto_thread_fname)).getText().toString());
        // Runs any pending main-looper work before submitting.
        shadowOf(Looper.getMainLooper()).idle();
        move.findViewById(R.id.top_right_btn).performClick();
        // The screen finishing is the sign that the server accepted the operation.
        assertTrue("moved", await(move::isFinishing));
        // The store's ForumThread object shows the new forum; the next line checks that the thread
        // really changed forums.
        assertEquals(target, thread.fid);
        assertTrue(from != target);
    }

    @Test
    public void closesAndOpensThread() throws InterruptedException {
        logInModerator();
        ForumStore.ForumThread thread = newThread();
        ThreadOpenCloseActivity close = start(ThreadOpenCloseActivity.class,
                threadIntent(ThreadOpenCloseActivity.class, Operation.CLOSE, thread, null));
        submit(close, R.id.open_close_content, "Off topic");
        assertTrue("closed", await(close::isFinishing));
        // The store's own thread object carries the closed flag.
        assertTrue(thread.closed);

        ThreadOpenCloseActivity open = start(ThreadOpenCloseActivity.class,
                threadIntent(ThreadOpenCloseActivity.class, Operation.OPEN, thread, null));
        submit(open, R.id.open_close_content, "Back on topic");
        assertTrue("opened", await(open::isFinishing));
        // The same thread can be opened again, which clears the flag.
        assertFalse(thread.closed);
    }

    @Test
    public void warnsPostAuthor() throws InterruptedException {
        logInModerator();
        ForumStore.ForumThread thread = newThread();
        // The reply, so that the warning targets a post rather than the thread.
        ForumStore.Post reply = thread.posts.get(1);
        ThreadWarningActivity warning = start(ThreadWarningActivity.class,
                threadIntent(ThreadWarningActivity.class, Operation.WARNING, thread, reply));
        submit(warning, R.id.warning_content, "Rude or offensive");
        assertTrue("warned", await(warning::isFinishing));
        assertTrue(reply.warned);
    }

    @Test
    public void bansPost() throws InterruptedException {
        logInModerator();
        ForumStore.ForumThread thread = newThread();
        ForumStore.Post reply = thread.posts.get(1);
        ThreadModbanActivity modban = start(ThreadModbanActivity.class,
                threadIntent(ThreadModbanActivity.class, Operation.MODBAN, thread, reply));
        submit(modban, R.id.modban_content, "Advertising");
        assertTrue("banned", await(modban::isFinishing));
        assertTrue(reply.banned);
    }

    @Test
    public void bansMemberFromPosting() throws InterruptedException {
        logInModerator();
        ForumStore.ForumThread thread = newThread();
        ForumStore.Post reply = thread.posts.get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdminMembanActivity.class);
        intent.putExtra("operation", Operation.MEMBANSPEAK);
        // The author's name is taken from the store's users map by the reply's authorid.
        intent.putExtra("thread_author", store.users.get(reply.authorid).username);
        intent.putExtra("pid", String.valueOf(reply.pid));
        intent.putExtra("thread_author_id", String.valueOf(reply.authorid));
        AdminMembanActivity memban = start(AdminMembanActivity.class, intent);
        submit(memban, R.id.memban_content, "Spam");
        assertTrue("member banned", await(memban::isFinishing));
        // The member's active ban must put them in the group that is banned from posting.
        ForumStore.Ban ban = store.activeBan(reply.authorid);
        assertNotNull(ban);
        assertEquals(ForumStore.GROUP_BANNED_POST, ban.groupid);
    }

    /** A new report of a post, made as the seeded reader. */
    private ForumStore.Report newReport(ForumStore.Post post) {
        // Built straight into the store's reports map, with an id from nextId and a message that
        // includes that id, so the reports differ.
        ForumStore.Report report = new ForumStore.Report();
        report.id = store.nextId();
        report.rtype = "post";
        report.rid = post.pid;
        report.message = "Spam " + report.id;
        // Reported as the seeded user.
        report.reporterUid = ForumStore.USER_UID;
        report.dateline = ForumStore.now();
        store.reports.put(report.id, report);
        return report;
    }

    private static int rowOf(ListView list, ForumStore.Report report) {
        // Returns the index of the row whose id string matches the report's id; rows of other
        // types are skipped, and -1 means no match or no adapter yet.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof bk.androidreader.domain.bean.BKUserReport.Data.List
                    && String.valueOf(report.id).equals(((bk.androidreader.domain.bean.BKUserReport.Data.List) item).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void listsResolvesAndDeletesReports() throws InterruptedException {
        logInModerator();
        ForumStore.ForumThread thread = newThread();
        ForumStore.Report resolved = newReport(thread.posts.get(0));
        ForumStore.Report deleted = newReport(thread.posts.get(1));
        ReportsActivity reports = start(ReportsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportsActivity.class));
        ListView list = reports.findViewById(R.id.report_new_view);
        // Both reports must be listed before either is handled.
        assertTrue("the new reports list", await(() -> rowOf(list, resolved) >= 0 && rowOf(list, deleted) >= 0));

        // Resolving sets the store's flag and drops the row from the new-reports list.
        list.getAdapter().getView(rowOf(list, resolved), null, list).findViewById(R.id.btn_new_deal).performClick();
        assertTrue("resolved", await(() -> resolved.resolved && rowOf(list, resolved) < 0));

        list.getAdapter().getView(rowOf(list, deleted), null, list).findViewById(R.id.btn_new_del).performClick();
        // Deleting asks for confirmation in a popup first.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_dialog_sure).performClick();
        // A deleted report leaves the store's map as well as the list.
        assertTrue("deleted", await(() -> !store.reports.containsKey(deleted.id) && rowOf(list, deleted) < 0));
    }

    @Test
    public void refusesEmptyReasonAndNonModerator() throws InterruptedException {
        logInModerator();
        ForumStore.ForumThread thread = newThread();
        ThreadOpenCloseActivity empty = start(ThreadOpenCloseActivity.class,
                threadIntent(ThreadOpenCloseActivity.class, Operation.CLOSE, thread, null));
        // A reason of spaces only is refused on the screen, and the screen stays open.
        submit(empty, R.id.open_close_content, "  ");
        assertEquals(empty.getString(R.string.reason_content_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());

        ForumStore.User member = store.addUser("plain" + System.nanoTime() % 1000000000L, "secret123",
                "plain@forum.test", ForumStore.GROUP_MEMBER);
        // Logging in as a plain member replaces the moderator's session.
        logIn(member.username, "secret123", member.uid);
        ThreadOpenCloseActivity refused = start(ThreadOpenCloseActivity.class,
                threadIntent(ThreadOpenCloseActivity.class, Operation.CLOSE, thread, null));
        submit(refused, R.id.open_close_content, "Off topic");
        // The server refuses the member, and its message shows as a toast.
        assertTrue("refused", await(() -> "Only a moderator may do this".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(refused.isFinishing());
        // The refused request left the thread open.
        assertFalse(thread.closed);
    }
}
