/*
 * Robolectric tests drive the older member, group, moderation, posting, report and album screens
 * against the forum server reached through TestForum.start(), and check both what each screen
 * shows and what lands in its ForumStore. setUp logs in the seeded member through the static
 * Config.curUser, and each test opens its screens through start(), which records their
 * controllers. Because the server answers on other threads, the polling helpers idle the main
 * looper and sleep in 50 ms steps, for at most 8 s, until an adapter, dialog or started intent
 * appears. tearDown destroys the recorded screens and puts back every store field the tests
 * change, so each test begins from the seeded data.
 */
package bk.androidreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import bk.androidreader.album.AlbumGridActivity;
import bk.androidreader.config.Config;
import bk.androidreader.model.User;
import bk.androidreader.ui.activity.thread.ThreadShowActivity;

import forumserver.ForumStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older screens of a member's topics (my replies, a member's threads) and of the groups (browse,
 * join, my groups, leave), against the old API.
 */
@RunWith(RobolectricTestRunner.class)
public class OldGroupsTest {

    /**
     * Every controller made by start(), in creation order; tearDown walks this list to take each
     * screen through the rest of its lifecycle.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * The fid of the member's thread before a move test changes it; it stays 0 unless a move test
     * sets it, and tearDown only writes it back when it is non-zero.
     */
    private int booksFid;
    /**
     * The tid of the thread created by the posting test, so tearDown can drop it from the store;
     * the other tests leave it 0.
     */
    private int postedTid;
    /**
     * The key under which parkAlbum puts the album into the store and under which startAlbum asks
     * for it; tearDown removes that key again.
     */
    private static final int ALBUM_ID = 9901;

    @Before
    public void setUp() {
        // The forum is reached before the user is set up, so that every screen a test opens finds
        // a server to talk to.
        TestForum.start();
        User user = new User();
        // The uid is kept as a string on User, so the numeric seed id is converted here and in
        // logInAsModerator.
        user.setUid(String.valueOf(ForumStore.USER_UID));
        user.setUname(ForumStore.USER_NAME);
        user.setPassword(ForumStore.USER_PASSWORD);
        // Config.curUser is a static field that the screens read, so this login holds until a test
        // or tearDown replaces it.
        Config.curUser = user;
        // Config.LAST_SEND is static and would otherwise carry its value over from an earlier test
        // in the same process.
        Config.LAST_SEND = 0;
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            // pause, stop and destroy follow the lifecycle order after setup's resume, and this
            // runs before the store is restored, so no live screen sees the store while it is
            // being reset.
            controller.pause().stop().destroy();
        }
        Config.curUser = null;
        // The store is shared by all tests, so each change a test can make is undone here, whether
        // or not that test ran or passed.
        ForumStore store = TestForum.start().store();
        // Undoes the join in groupsBrowseAndJoinAGroup and the allow in
        // groupFounderAllowsAnApplicant.
        group(store, "Craft Corner").members.remove(ForumStore.USER_UID);
        // Undoes the leave in myGroupsListAndLeaveOne, so the member belongs to Book Club again.
        group(store, "Book Club").members.add(ForumStore.USER_UID);
        ForumStore.ForumThread books = booksThread(store);
        // Reopens the thread after the close tests and sets displayorder back to 0 after the stick
        // test.
        books.closed = false;
        books.displayorder = 0;
        if (booksFid != 0) {
            // Only the move tests record booksFid, so the thread's forum is moved back only when
            // one of them ran.
            books.fid = booksFid;
        }
        store.bans.remove(ForumStore.USER_UID);
        store.threads.remove(postedTid);
        store.albums.remove(ALBUM_ID);
        store.errorPages.clear();
        // Removes the whole applicant set of Craft Corner, not just the member, so a set that
        // groupFounderAllowsAnApplicant created through computeIfAbsent does not linger.
        store.groupApplicants.remove(group(store, "Craft Corner").fid);
        store.groupLevels.clear();
    }

    /**
     * Finds a forum by its exact name through a linear scan of store.forums, returning the first
     * match if two share a name. A missing name throws an AssertionError that carries the name, so
     * a seed mismatch fails the test with a readable message instead of a NullPointerException
     * later.
     */
    private static ForumStore.Forum group(ForumStore store, String name) {
        for (ForumStore.Forum forum : store.forums.values()) {
            if (name.equals(forum.name)) {
                return forum;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * buildActivity(...).setup() takes the screen through create, start, postCreate, resume and
     * visible, so its first requests are already sent when this returns. The controller is
     * recorded so tearDown can close the screen even when the test fails.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Idles the main looper until the list has rows (or a dialog shows), at most 8 s. */
    private static ListView awaitList(Activity activity) throws InterruptedException {
        // The list is looked up once, since the same view keeps getting its adapter set or
        // refilled.
        ListView list = activity.findViewById(R.id.list_thread);
        // The loop ends in one of three ways: rows arrived, a dialog other than a ProgressDialog
        // is showing, or 8 s passed. The list is returned in all three cases, so the caller
        // decides by its own assertions.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            // Idling runs the callbacks that background answers have posted to the main looper,
            // and the sleep gives the server threads time to answer before the next pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (list.getAdapter() != null && list.getAdapter().getCount() > 0) {
                return list;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The loading spinner is a ProgressDialog and shows at once, so it is excluded;
            // otherwise the wait would end before any answer arrived.
            if (dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog)) {
                return list;
            }
            Thread.sleep(50);
        }
        return list;
    }

    private static TextView row(ListView list, int position, int id) {
        // A fresh row is built with a null convertView and no attached parent, so the test reads
        // exactly what the adapter produces for that position.
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    private static Intent clickRow(Activity activity, ListView list, int position) {
        // The row's own view is passed together with the position as both position and id, and the
        // looper is then idled so the click handler's startActivity is recorded before it is read.
        // A click that starts nothing makes this return null.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void myRepliesListsTheUsersRepliesAndOpensOne() throws Exception {
        MyReplyActivity activity = start(MyReplyActivity.class,
                new Intent(Intent.ACTION_VIEW).setClassName("bk.androidreader", MyReplyActivity.class.getName()));
        ListView list = awaitList(activity);
        assertNotNull("the replies arrive", list.getAdapter());
        assertEquals("Welcome to the Pregnancy forum", row(list, 0, R.id.reply_subject).getText().toString());
        assertEquals("Hello everyone, 20 weeks today!", row(list, 0, R.id.reply_message).getText().toString());
        // With one page of replies, the pager shows current page over total page count, which
        // gives 1/1.
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.pages_tips)).getText().toString());

        Intent next = clickRow(activity, list, 0);
        assertEquals(ThreadShowActivity.class.getName(), next.getComponent().getClassName());
        // The welcome thread is the first one the store's map iterates over, and posts.get(1) is
        // its second post, the member's reply that the row opens at.
        ForumStore.ForumThread welcome = TestForum.start().store().threads.values().iterator().next();
        assertEquals(String.valueOf(welcome.tid), next.getStringExtra("tid"));
        assertEquals(String.valueOf(welcome.posts.get(1).pid), next.getStringExtra("pid"));
    }

    @Test
    public void userThreadsListsTheMembersThreadsAndOpensOne() throws Exception {
        Intent intent = new Intent().setClassName("bk.androidreader", UserThreadListActivity.class.getName())
                .putExtra("getuid", String.valueOf(ForumStore.USER_UID));
        UserThreadListActivity activity = start(UserThreadListActivity.class, intent);
        ListView list = awaitList(activity);
        assertNotNull("the threads arrive", list.getAdapter());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Best picture books for toddlers?", row(list, 0, R.id.thread_title).getText().toString());
        // The forum name is shown in square brackets next to the thread title.
        assertEquals("[Parenting]", row(list, 0, R.id.thread_fname).getText().toString());

        Intent next = clickRow(activity, list, 0);
        assertEquals(ThreadShowActivity.class.getName(), next.getComponent().getClassName());
        ForumStore.ForumThread books = null;
        // This loop keeps the last thread written by the member; the assertion above already
        // proved there is exactly one.
        for (ForumStore.ForumThread thread : TestForum.start().store().threads.values()) {
            if (thread.authorid == ForumStore.USER_UID) {
                books = thread;
            }
        }
        assertEquals(String.valueOf(books.tid), next.getStringExtra("tid"));
    }

    /** A wrong stored password, or an unknown member, gets no list: the screen says there is no data. */
    @Test
    public void wrongPasswordOrUnknownMemberShowsNoData() throws Exception {
        // The password is changed on the shared Config.curUser object, so the screen sends
        // credentials that the server refuses.
        Config.curUser.setPassword("wrong");
        MyReplyActivity replies = start(MyReplyActivity.class,
                new Intent().setClassName("bk.androidreader", MyReplyActivity.class.getName()));
        assertNoData(replies);

        // The right password is restored before the second screen, so only the unknown uid 9999
        // can cause the empty list there.
        Config.curUser.setPassword(ForumStore.USER_PASSWORD);
        UserThreadListActivity threads = start(UserThreadListActivity.class,
                new Intent().setClassName("bk.androidreader", UserThreadListActivity.class.getName())
                        .putExtra("getuid", "9999"));
        assertNoData(threads);
    }

    private static void assertNoData(Activity activity) throws InterruptedException {
        // An empty or missing adapter both count as no data, because a refused request may never
        // set the adapter at all.
        ListView list = awaitList(activity);
        assertTrue(list.getAdapter() == null || list.getAdapter().getCount() == 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The text is read through android.R.id.message, the standard message view of an
        // AlertDialog.
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.no_data_on_this_page), message.getText().toString());
        // The dialog is dismissed so that it is no longer showing when the next screen is awaited.
        dialog.dismiss();
    }

    private GroupActivity startGroups() throws InterruptedException {
        GroupActivity activity = start(GroupActivity.class,
                new Intent().setClassName("bk.androidreader", GroupActivity.class.getName()));
        // The groups load into the right-hand ExpandableListView; its adapter stays null until the
        // server answer is applied, which is what the loop waits for.
        ExpandableListView detail = activity.findViewById(R.id.list_group_detail);
        long end = System.currentTimeMillis() + 8000;
        while (detail.getExpandableListAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the group list arrives", detail.getExpandableListAdapter());
        return activity;
    }

    /** Idles the main looper until an alert (not the progress dialog) shows, at most 8 s; returns its message. */
    private static AlertDialog awaitAlert() throws InterruptedException {
        // Unlike awaitList, this throws when no alert shows within 8 s, because every caller needs
        // one.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // The shown dialogs are scanned from newest to oldest, so the latest alert wins over
            // older ones that are still listed.
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog dialog = shown.get(i);
                // Asking for a visible message view leaves out dialogs that have no message, and
                // isShowing leaves out dialogs that were already dismissed. This lets a
                // confirm-then-answer sequence find the answer once the question is dismissed.
                if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()
                        && dialog.findViewById(android.R.id.message) != null) {
                    return (AlertDialog) dialog;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no alert");
    }

    private static String message(AlertDialog dialog) {
        // This relies on the message view existing, which awaitAlert has already checked.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Opens the group of the given name under the first forum of the shown category. */
    private static void clickGroup(GroupActivity activity, String name) {
        // The group is sought only among the children of category 0, after that category is
        // expanded and the looper has laid out its rows.
        ExpandableListView detail = activity.findViewById(R.id.list_group_detail);
        ExpandableListAdapter adapter = detail.getExpandableListAdapter();
        detail.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < adapter.getChildrenCount(0); i++) {
            if (name.equals(((bk.androidreader.model.Group) adapter.getChild(0, i)).getName())) {
                // A child's flat position counts the group rows and the expanded children above
                // it. With category 0 first and expanded, child i=2 sits at flat position 3: the
                // group row is at 0 and its children at 1, 2 and 3. The click passes a null view,
                // and the child index serves as the id.
                int flat = detail.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, i));
                detail.performItemClick(null, flat, i);
                return;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void groupsBrowseAndJoinAGroup() throws Exception {
        GroupActivity activity = startGroups();
        ListView left = activity.findViewById(R.id.list_group);
        // The left column starts with the my-groups entry, then the seeded category "Groups".
        assertEquals(activity.getString(R.string.txt_my_group), ((bk.androidreader.model.Group) left.getAdapter().getItem(0)).getName());
        assertEquals("Groups", ((bk.androidreader.model.Group) left.getAdapter().getItem(1)).getName());

        clickGroup(activity, "Craft Corner");
        AlertDialog ask = awaitAlert();
        assertEquals(activity.getString(R.string.need_join_group, "Craft Corner"), message(ask));
        // The join is confirmed, and the question is then dismissed, so the next awaitAlert cannot
        // find the same dialog again.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ask.dismiss();
        AlertDialog done = awaitAlert();
        assertEquals("You joined Craft Corner", message(done));
        // The join is checked in the store itself, not only in the message.
        assertTrue(group(TestForum.start().store(), "Craft Corner").members.contains(ForumStore.USER_UID));
        done.dismiss();

        // Now that the member belongs to the group, the same click opens the group's thread list
        // instead of asking to join.
        clickGroup(activity, "Craft Corner");
        Intent next = null;
        long end = System.currentTimeMillis() + 8000;
        // The thread list may start only after a server answer, so the next started intent is
        // polled until it is no longer null.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertEquals(bk.androidreader.ui.activity.thread.ThreadListActivity.class.getName(), next.getComponent().getClassName());
        // The group's fid is handed on as a string extra, the same way the test screens receive
        // it.
        assertEquals(String.valueOf(group(TestForum.start().store(), "Craft Corner").fid), next.getStringExtra("fid"));
    }

    @Test
    public void myGroupsListAndLeaveOne() throws Exception {
        GroupActivity activity = startGroups();
        ListView left = activity.findViewById(R.id.list_group);
        // Row 0 of the left column is the my-groups entry, and clicking it fills list_my_group.
        left.performItemClick(null, 0, 0);
        ListView mine = activity.findViewById(R.id.list_my_group);
        long end = System.currentTimeMillis() + 8000;
        while (mine.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<String> names = new ArrayList<>();
        // -1 marks that Book Club has not been found; the assertion below fails if it stays -1.
        int bookClub = -1;
        for (int i = 0; i < mine.getAdapter().getCount(); i++) {
            names.add(((bk.androidreader.model.Group) mine.getAdapter().getItem(i)).getName());
            if ("Book Club".equals(names.get(i))) {
                bookClub = i;
            }
        }
        assertTrue(names.toString(), names.contains("Weekend Hikers") && bookClub >= 0);

        // The exit button is taken from a row built fresh by getView, so this depends on the
        // adapter wiring the button's listener inside getView.
        mine.getAdapter().getView(bookClub, null, mine).findViewById(R.id.btn_exit).performClick();
        assertEquals("You left Book Club", message(awaitAlert()));
        // The leave is checked in the store after the server's answer.
        assertTrue(!group(TestForum.start().store(), "Book Club").members.contains(ForumStore.USER_UID));
    }

    /** An invite-only group refuses the join: its members stay as they were. */
    @Test
    public void inviteOnlyGroupRefusesJoin() throws Exception {
        GroupActivity activity = startGroups();
        // Night Owls is a seeded group that takes members by invitation only, so the server's
        // answer is a refusal and not a join.
        clickGroup(activity, "Night Owls");
        AlertDialog ask = awaitAlert();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ask.dismiss();
        assertEquals("This group takes members by invitation only", message(awaitAlert()));
        // The membership check shows the refusal changed nothing in the store.
        assertTrue(!group(TestForum.start().store(), "Night Owls").members.contains(ForumStore.USER_UID));
    }

    // ---- the older moderation screens, as the seeded moderator ----

    private static void logInAsModerator() {
        // A fresh User replaces the member in the static Config.curUser for the rest of the test;
        // tearDown clears it afterwards.
        User moderator = new User();
        moderator.setUid(String.valueOf(ForumStore.MODERATOR_UID));
        moderator.setUname(ForumStore.MODERATOR_NAME);
        moderator.setPassword(ForumStore.MODERATOR_PASSWORD);
        Config.curUser = moderator;
    }

    /** The member's thread "Best picture books for toddlers?". */
    private static ForumStore.ForumThread booksThread(ForumStore store) {
        // The first thread whose authorid is the seeded member's is returned. The tests and
        // tearDown use it as the single thread of that member.
        for (ForumStore.ForumThread thread : store.threads.values()) {
            if (thread.authorid == ForumStore.USER_UID) {
                return thread;
            }
        }
        throw new AssertionError("no thread of the member");
    }

    /** Starts AdminCPSActivity for cp_code on the member's thread and waits for the reasons to load. */
    private AdminCPSActivity startAdminCps(String cpCode) throws InterruptedException {
        // The intent carries the cp_code action and the thread's ids as strings. admUid names the
        // member being acted on, and adminPid is the pid of the thread's first post.
        ForumStore.ForumThread books = booksThread(TestForum.start().store());
        Intent intent = new Intent().setClassName("bk.androidreader", AdminCPSActivity.class.getName())
                .putExtra("cp_code", cpCode).putExtra("cp_obj_name", books.subject)
                .putExtra("tid", String.valueOf(books.tid)).putExtra("fid", String.valueOf(books.fid))
                .putExtra("title", books.subject).putExtra("admUid", String.valueOf(ForumStore.USER_UID))
                .putExtra("adminPid", String.valueOf(books.posts.get(0).pid));
        AdminCPSActivity activity = start(AdminCPSActivity.class, intent);
        android.widget.Spinner reasons = activity.findViewById(R.id.sp_reason);
        long end = System.currentTimeMillis() + 8000;
        // The reasons spinner gets its adapter once the reasons are loaded, so a null adapter
        // means they have not arrived yet.
        while (reasons.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Asserting the first loaded reason also proves the list came from the server before the
        // test goes on.
        assertEquals("Advertising", reasons.getAdapter().getItem(0));
        return activity;
    }

    /** Types the reason, submits, confirms; returns the server's answer. */
    private static String submitAndConfirm(Activity activity, String reason) throws InterruptedException {
        ((android.widget.EditText) activity.findViewById(R.id.ed_admin_cp_desc_content)).setText(reason);
        // Submitting asks for confirmation first. The question is confirmed and dismissed, and
        // then the alert holding the server's answer is read and closed.
        activity.findViewById(R.id.btn_submit).performClick();
        AlertDialog ask = awaitAlert();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ask.dismiss();
        AlertDialog done = awaitAlert();
        String answer = message(done);
        done.dismiss();
        return answer;
    }

    @Test
    public void moderatorClosesAThread() throws Exception {
        logInAsModerator();
        AdminCPSActivity activity = startAdminCps("close");
        assertEquals("The thread is closed", submitAndConfirm(activity, "Off topic"));
        // The close is checked on the thread in the store, which the same lookup returns.
        assertTrue(booksThread(TestForum.start().store()).closed);
    }

    @Test
    public void moderatorBansAMemberFromPosting() throws Exception {
        logInAsModerator();
        AdminCPSActivity activity = startAdminCps("bannew");
        assertEquals(ForumStore.USER_NAME + " may no longer post", submitAndConfirm(activity, "Advertising"));
        // activeBan is asked for the member's current ban, and the ban's group and reason must
        // match the chosen action and the typed text.
        ForumStore.Ban ban = TestForum.start().store().activeBan(ForumStore.USER_UID);
        assertEquals(ForumStore.GROUP_BANNED_POST, ban.groupid);
        assertEquals("Advertising", ban.reason);
    }

    @Test
    public void moderatorSticksAThread() throws Exception {
        logInAsModerator();
        ForumStore.ForumThread books = booksThread(TestForum.start().store());
        AdminCPStickActivity activity = start(AdminCPStickActivity.class,
                new Intent().setClassName("bk.androidreader", AdminCPStickActivity.class.getName())
                        .putExtra("tid", String.valueOf(books.tid)).putExtra("fid", String.valueOf(books.fid))
                        .putExtra("subject", books.subject));
        ((android.widget.RadioButton) activity.findViewById(R.id.radio_3)).setChecked(true);
        activity.findViewById(R.id.btn_submit).performClick();
        AlertDialog ask = awaitAlert();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ask.dismiss();
        assertEquals("The thread is sticky", message(awaitAlert()));
        // books is the store's own object, so the server's change can be read from it directly.
        assertEquals(3, books.displayorder);
    }

    /** No reason: the screen asks for one; a member who isn't a moderator is refused and the thread stays open. */
    @Test
    public void moderationNeedsAReasonAndAModerator() throws Exception {
        logInAsModerator();
        AdminCPSActivity activity = startAdminCps("close");
        ((android.widget.EditText) activity.findViewById(R.id.ed_admin_cp_desc_content)).setText(" ");
        activity.findViewById(R.id.btn_submit).performClick();
        AlertDialog empty = awaitAlert();
        assertEquals(activity.getString(R.string.tips_admin_cp_please_input_desc), message(empty));
        empty.dismiss();

        // Only the uid changes, so the name and password are still the moderator's, and the server
        // refuses because the uid is not a moderator's.
        Config.curUser.setUid(String.valueOf(ForumStore.USER_UID));
        assertEquals("Only a moderator may do this", submitAndConfirm(activity, "Off topic"));
        // The refusal leaves the thread open in the store.
        assertTrue(!booksThread(TestForum.start().store()).closed);
    }

    @Test
    public void moderatorMovesAThreadToAnotherForum() throws Exception {
        ForumStore store = TestForum.start().store();
        ForumStore.ForumThread books = booksThread(store);
        // Recorded before the move, so tearDown can put the thread back in its forum.
        booksFid = books.fid;
        Intent move = new Intent().setClassName("bk.androidreader", AdminCPMoveActivity.class.getName())
                .putExtra("tid", String.valueOf(books.tid)).putExtra("fid", String.valueOf(books.fid))
                .putExtra("title", books.subject);
        // the member is refused the forum list, and the refusal is not kept for the moderator
        start(AdminCPMoveActivity.class, move);
        AlertDialog refused = awaitAlert();
        assertEquals("Only a moderator may do this", message(refused));
        refused.dismiss();
        logInAsModerator();
        // The same intent opens a new screen as the moderator, which must load the forum list even
        // though the member was refused.
        AdminCPMoveActivity activity = start(AdminCPMoveActivity.class, move);
        ExpandableListView forums = activity.findViewById(R.id.ex_forumlist);
        long end = System.currentTimeMillis() + 8000;
        while (forums.getExpandableListAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        ExpandableListAdapter adapter = forums.getExpandableListAdapter();
        forums.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        // target skips the children of category 0 whose fid is the thread's current forum. For
        // example, if child 0 is that forum, target becomes 1.
        int target = 0;
        while (String.valueOf(books.fid).equals(((bk.androidreader.model.ForumData) adapter.getChild(0, target)).getFid())) {
            target++;
        }
        bk.androidreader.model.ForumData forum = (bk.androidreader.model.ForumData) adapter.getChild(0, target);
        forums.performItemClick(null, forums.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, target)), target);
        // The first submit follows the forum choice and brings up the reason step. sp_reason is
        // looked up again on each pass, because its view may not exist until that step is shown.
        activity.findViewById(R.id.btn_submit).performClick();
        android.widget.Spinner reasons = activity.findViewById(R.id.sp_reason);
        end = System.currentTimeMillis() + 8000;
        while ((reasons == null || reasons.getAdapter() == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            reasons = activity.findViewById(R.id.sp_reason);
        }
        ((android.widget.EditText) activity.findViewById(R.id.ed_admin_cp_desc_content)).setText("Off topic");
        // The second submit sends the move with the typed reason, and the answer names the target
        // forum.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("The thread is moved to " + forum.getName(), message(awaitAlert()));
        // The thread object in the store now carries the target's fid.
        assertEquals(forum.getFid(), String.valueOf(books.fid));
    }

    @Test
    public void moderatorMovesAThreadFromTheOneStepScreen() throws Exception {
        logInAsModerator();
        ForumStore.ForumThread books = booksThread(TestForum.start().store());
        booksFid = books.fid;
        AdminCPMoveOtherActivity activity = start(AdminCPMoveOtherActivity.class,
                new Intent().setClassName("bk.androidreader", AdminCPMoveOtherActivity.class.getName())
                        .putExtra("tid", String.valueOf(books.tid)).putExtra("fid", String.valueOf(books.fid))
                        .putExtra("title", books.subject));
        // Tapping the forum row opens a dialog whose list is paren_listView; the loop polls until
        // that dialog is showing and has the list.
        activity.findViewById(R.id.relative_forumlist).performClick();
        ListView forums = null;
        long end = System.currentTimeMillis() + 8000;
        while (forums == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            forums = dialog == null || !dialog.isShowing() ? null : (ListView) dialog.findViewById(R.id.paren_listView);
            Thread.sleep(50);
        }
        assertNotNull("the forums arrive", forums);
        // The search starts at item 1, so item 0 is never chosen, and then advances past any item
        // whose fid is the thread's current forum.
        int target = 1;
        bk.androidreader.model.ForumData forum = (bk.androidreader.model.ForumData) forums.getAdapter().getItem(target);
        while (String.valueOf(books.fid).equals(forum.getFid())) {
            forum = (bk.androidreader.model.ForumData) forums.getAdapter().getItem(++target);
        }
        // The tap goes to a row built by getView, so this depends on the row view carrying its own
        // click listener. The chosen name must then appear in txt_choose.
        forums.getAdapter().getView(target, null, forums).performClick();
        assertEquals(forum.getName(), ((TextView) activity.findViewById(R.id.txt_choose)).getText().toString());
        ((android.widget.EditText) activity.findViewById(R.id.edit_reason)).setText("Off topic");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("The thread is moved to " + forum.getName(), message(awaitAlert()));
        assertEquals(forum.getFid(), String.valueOf(books.fid));
    }

    // ---- posting the old way, and reporting ----

    private PostReceiverActivity startNewThread(int fid) {
        // Opens the new-thread screen for one forum, given by its fid as a string extra.
        return start(PostReceiverActivity.class, new Intent().setClassName("bk.androidreader", PostReceiverActivity.class.getName())
                .putExtra("fid", String.valueOf(fid)));
    }

    /** The text of the latest toast (Config.toast shows it in its own view). */
    private static String latestToast() {
        // The toast's text is read from the custom view's toast_text, not from the toast's own
        // text.
        return ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text))
                .getText().toString();
    }

    private static void write(PostReceiverActivity activity, String subject, String contents) {
        ((android.widget.EditText) activity.findViewById(R.id.l_new).findViewById(R.id.et_title)).setText(subject);
        ((android.widget.EditText) activity.findViewById(R.id.et_status)).setText(contents);
        activity.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void postANewThreadTheOldWayAndItsPageShowsIt() throws Exception {
        ForumStore store = TestForum.start().store();
        // The new thread goes into the forum of the member's seeded thread.
        int fid = booksThread(store).fid;
        // the older forum index saves the forums' thread types (twice: it asks for them twice)
        start(IndexTwoActivity.class, new Intent());
        // IndexTwoActivity saves the forums' thread types into the app file catas.json. The loop
        // waits until the file holds at least 100 bytes or 8 s pass.
        java.io.File catas = org.robolectric.RuntimeEnvironment.getApplication().getFileStreamPath("catas.json");
        for (long until = System.currentTimeMillis() + 8000; catas.length() < 100 && System.currentTimeMillis() < until; ) {
            Thread.sleep(50);
        }
        // The extra 300 ms leaves time for the second save of catas.json to finish before the
        // new-thread screen reads it.
        Thread.sleep(300);
        PostReceiverActivity activity = startNewThread(fid);
        write(activity, "Bedtime stories that work", "Short ones with a song at the end.");
        // After send, the screen asks for a thread type in a list dialog, whose first item must be
        // Books.
        AlertDialog types = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Books", shadowOf(types).getItems()[0].toString());
        shadowOf(types).clickOnItem(0);
        Intent next = null;
        long end = System.currentTimeMillis() + 8000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertEquals(ThreadShowActivity.class.getName(), next.getComponent().getClassName());
        // The new tid comes from the extra of the started ThreadShowActivity intent and is used to
        // fetch the thread from the store.
        ForumStore.ForumThread posted = store.threads.get(Integer.parseInt(next.getStringExtra("tid")));
        // Recorded at once, so tearDown removes the thread even if a later assertion fails.
        postedTid = posted.tid;
        assertEquals("Bedtime stories that work", posted.subject);
        assertEquals(fid, posted.fid);
        assertEquals(ForumStore.USER_UID, posted.authorid);
        // The chosen typeid must map to Books in the forum's threadTypes.
        assertEquals("Books", store.forums.get(fid).threadTypes.get(posted.typeid));

        ThreadShowActivity page = start(ThreadShowActivity.class, next);
        ListView posts = page.findViewById(R.id.content_pull_list_view);
        boolean shown = false;
        end = System.currentTimeMillis() + 8000;
        while (!shown && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The loop looks for a post whose message_tag contains the typed body. The |= keeps
            // shown true once it is found, so the loop ends after that pass.
            for (int i = 0; posts.getAdapter() != null && i < posts.getAdapter().getCount(); i++) {
                Object item = posts.getAdapter().getItem(i);
                shown |= item instanceof bk.androidreader.domain.bean.BKViewThread.Data.Lists
                        && String.valueOf(((bk.androidreader.domain.bean.BKViewThread.Data.Lists) item).getMessage_tag())
                        .contains("Short ones with a song at the end.");
            }
            Thread.sleep(50);
        }
        assertTrue("the thread page shows the new thread's post", shown);
    }

    /** A post without subject isn't sent; a member banned from posting is refused and no thread is added. */
    @Test
    public void postingNeedsASubjectAndAMemberWhoMayPost() throws Exception {
        ForumStore store = TestForum.start().store();
        int fid = booksThread(store).fid;
        // The thread count before posting, which must not change when the banned member tries to
        // post.
        int threads = store.threads.size();
        PostReceiverActivity activity = startNewThread(fid);
        write(activity, "", "No subject here.");
        shadowOf(Looper.getMainLooper()).idle();
        // An empty subject gives only the tip_data_null toast; nothing is sent.
        assertEquals(activity.getString(R.string.tip_data_null), latestToast());

        // The ban is put straight into the store under the member's uid, with the posting-ban
        // group; tearDown removes it.
        ForumStore.Ban ban = new ForumStore.Ban();
        ban.uid = ForumStore.USER_UID;
        ban.groupid = ForumStore.GROUP_BANNED_POST;
        store.bans.put(ban.uid, ban);
        PostReceiverActivity again = startNewThread(fid);
        write(again, "A subject", "Some words.");
        // The server's refusal shows as an alert, which is dismissed, and the toast then carries
        // the refusal text.
        awaitAlert().dismiss();
        assertEquals("You may not post at present", latestToast());
        assertEquals(threads, store.threads.size());
    }

    @Test
    public void reportReasonsListAndOneIsChosen() throws Exception {
        ReportSeasonActivity activity = start(ReportSeasonActivity.class,
                new Intent().setClassName("bk.androidreader", ReportSeasonActivity.class.getName()));
        // The reasons load into report_listView, and a null adapter means they have not arrived
        // yet.
        ListView reasons = activity.findViewById(R.id.report_listView);
        long end = System.currentTimeMillis() + 8000;
        while (reasons.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(4, reasons.getAdapter().getCount());
        // Each row uses the platform text1 view. The third of the four rows, at index 2, is Wrong
        // forum.
        assertEquals("Wrong forum", row(reasons, 2, android.R.id.text1).getText().toString());
        reasons.performItemClick(reasons.getAdapter().getView(2, null, reasons), 2, 2);
        // Choosing a reason finishes the screen and returns the reason's text as the reportseason
        // extra of the result.
        assertTrue(activity.isFinishing());
        assertEquals("Wrong forum", shadowOf(activity).getResultIntent().getStringExtra("reportseason"));
    }

    // ---- a member's album ----

    /** The moderator's album "Park day" of two pictures, with a password. */
    private static ForumStore.Album parkAlbum() {
        // A new Album is built each call and put under ALBUM_ID, replacing any earlier one, and it
        // is returned so a test can change its password.
        ForumStore.Album album = new ForumStore.Album();
        album.id = ALBUM_ID;
        album.uid = ForumStore.MODERATOR_UID;
        album.name = "Park day";
        album.password = "swings";
        for (String name : new String[] {"slide", "pond"}) {
            ForumStore.Photo photo = new ForumStore.Photo();
            // Ids follow the list size, so slide gets id 1 and pond id 2, in that order.
            photo.id = album.photos.size() + 1;
            photo.path = "data/attachment/album/" + name + ".jpg";
            photo.title = name;
            album.photos.add(photo);
        }
        TestForum.start().store().albums.put(album.id, album);
        return album;
    }

    private AlbumGridActivity startAlbum(String password) {
        // Opens the moderator's album by owner uid and album id, with the given password as an
        // extra.
        return start(bk.androidreader.album.AlbumGridActivity.class, new Intent()
                .setClassName("bk.androidreader", bk.androidreader.album.AlbumGridActivity.class.getName())
                .putExtra("toUid", String.valueOf(ForumStore.MODERATOR_UID)).putExtra("album", ALBUM_ID)
                .putExtra("albumName", "Park day").putExtra("password", password));
    }

    @Test
    public void albumShowsItsPicturesAndOpensTheGallery() throws Exception {
        parkAlbum();
        AlbumGridActivity activity = startAlbum("swings");
        android.widget.GridView grid = activity.findViewById(R.id.gridView);
        long end = System.currentTimeMillis() + 8000;
        // The grid has an adapter from the start, so the wait is on its count reaching the two
        // pictures.
        while (grid.getAdapter().getCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Park day", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Clicking position 1 opens the gallery at position 1, and the imgUrl extra must contain
        // the path of the second picture, pond.
        grid.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(bk.androidreader.ui.activity.album.PhotosGalleryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
        assertTrue(String.valueOf(next.getSerializableExtra("imgUrl")).contains("album/pond.jpg"));

        // The album is put in again with a password that holds a space and an ampersand, and the
        // grid must still load both pictures.
        parkAlbum().password = "swings & slides";
        android.widget.GridView again = startAlbum("swings & slides").findViewById(R.id.gridView);
        end = System.currentTimeMillis() + 8000;
        while (again.getAdapter().getCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, again.getAdapter().getCount());
    }

    /**
     * Another member's album with a wrong password shows nothing but the server's refusal, and no dialog once the
     * screen is left; an error page shows the parse error.
     */
    @Test
    public void albumRefusesAWrongPassword() throws Exception {
        parkAlbum();
        AlbumGridActivity activity = startAlbum("slides");
        AlertDialog refusal = awaitAlert();
        assertEquals("Wrong album password", message(refusal));
        // Besides the refusal alert, the grid stays empty.
        assertEquals(0, ((android.widget.GridView) activity.findViewById(R.id.gridView)).getAdapter().getCount());
        refusal.dismiss();

        AlbumGridActivity left;
        synchronized (TestForum.start().store()) { // the server answers once the screen is left
            left = startAlbum("slides");
            left.finish();
        }
        // The loading thread is read from the fragment's private mThread field through reflection,
        // on the fragment tagged AlbumGridActivity, and joined for up to 8 s, so that its answer
        // has been handled before dialogs are counted.
        java.lang.reflect.Field load = bk.androidreader.album.AlbumGridFragment.class.getDeclaredField("mThread");
        load.setAccessible(true);
        ((Thread) load.get(left.getSupportFragmentManager().findFragmentByTag("AlbumGridActivity"))).join(8000);
        // The dialogs are counted before and after idling, so any alert that the finished screen's
        // answer posts to the main looper would show as a difference.
        int shown = ShadowDialog.getShownDialogs().size();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no dialog on the closed screen", shown, ShadowDialog.getShownDialogs().size());

        // Listing the album-list script in errorPages is expected to make that request fail to
        // parse. The alert text must end with the parse_data_error string, and tearDown clears the
        // list.
        TestForum.start().store().errorPages.add("v3_1_7/album/albumList.php");
        startAlbum("swings");
        assertTrue(message(awaitAlert()).endsWith(activity.getString(R.string.parse_data_error)));
    }

    // ---- managing a group ----

    @Test
    public void groupFounderAllowsAnApplicant() throws Exception {
        ForumStore store = TestForum.start().store();
        ForumStore.Forum crafts = group(store, "Craft Corner");
        // computeIfAbsent creates an ordered applicant set for Craft Corner when there is none and
        // adds the member as the single applicant.
        store.groupApplicants.computeIfAbsent(crafts.fid, f -> new java.util.LinkedHashSet<>()).add(ForumStore.USER_UID);
        logInAsModerator();
        GroupManagerActivity activity = start(GroupManagerActivity.class,
                new Intent().setClassName("bk.androidreader", GroupManagerActivity.class.getName())
                        .putExtra("fid", String.valueOf(crafts.fid)));
        ListView detail = activity.findViewById(R.id.list_group_detail);
        ((ListView) activity.findViewById(R.id.list_manager_op)).performItemClick(null, 0, 0);
        long end = System.currentTimeMillis() + 8000;
        // The wait runs until the list shows exactly one row and that row is the member, so an
        // earlier state of the list cannot pass.
        while ((detail.getAdapter() == null || detail.getAdapter().getCount() != 1
                || !ForumStore.USER_NAME.equals(((bk.androidreader.model.GroupDetail) detail.getAdapter().getItem(0)).getUsername()))
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(ForumStore.USER_NAME, ((bk.androidreader.model.GroupDetail) detail.getAdapter().getItem(0)).getUsername());
        detail.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the applicant opens a dialog, and its allow button is pressed on the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_allow).performClick();
        assertEquals(ForumStore.USER_NAME + " joined Craft Corner", message(awaitAlert()));
        assertTrue(crafts.members.contains(ForumStore.USER_UID));
        // Allowing both adds the member to the group and empties the applicant set.
        assertTrue(store.groupApplicants.get(crafts.fid).isEmpty());
    }

    /** Shows the manager's member list and waits for the member of that name at that level; returns the row. */
    private static int awaitMember(GroupManagerActivity activity, String name, int level) throws InterruptedException {
        ((ListView) activity.findViewById(R.id.list_manager_op)).performItemClick(null, 1, 1);
        ListView members = activity.findViewById(R.id.list_group_detail);
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; members.getAdapter() != null && i < members.getAdapter().getCount(); i++) {
                bk.androidreader.model.GroupDetail member = (bk.androidreader.model.GroupDetail) members.getAdapter().getItem(i);
                // A row counts only when both the name and the level match, so a list loaded
                // before a change is not accepted.
                if (name.equals(member.getUsername()) && member.getLevel() == level) {
                    return i;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(name + " at level " + level);
    }

    @Test
    public void groupFounderChangesAMembersLevel() throws Exception {
        ForumStore store = TestForum.start().store();
        ForumStore.Forum books = group(store, "Book Club");
        logInAsModerator();
        GroupManagerActivity manager = start(GroupManagerActivity.class,
                new Intent().setClassName("bk.androidreader", GroupManagerActivity.class.getName())
                        .putExtra("fid", String.valueOf(books.fid)));
        // The seeded member is in Book Club at level 4.
        int row = awaitMember(manager, ForumStore.USER_NAME, 4);
        ((ListView) manager.findViewById(R.id.list_group_detail)).performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the member row starts the detail screen. The started intent is replayed through
        // start() to create that screen with the same extras.
        GroupManageDetailActivity detail = start(GroupManageDetailActivity.class, shadowOf(manager).getNextStartedActivity());
        TextView level = detail.findViewById(R.id.level_name);
        assertEquals("Member", level.getText().toString());

        // btn_group_2 asks for level 2. The label turns from Member to Deputy, and the store
        // records 2 for the member in Book Club.
        detail.findViewById(R.id.btn_group_2).performClick();
        assertEquals("The level of " + ForumStore.USER_NAME + " is changed", message(awaitAlert()));
        assertEquals("Deputy", level.getText().toString());
        assertEquals(Integer.valueOf(2), store.groupLevels.get(books.fid).get(ForumStore.USER_UID));
        // The manager's list is reloaded, and the member must appear there at level 2.
        awaitMember(manager, ForumStore.USER_NAME, 2);
    }

    /** Someone who doesn't manage the group gets no list, and cannot change a member's level. */
    @Test
    public void groupManagementIsForItsManagersOnly() throws Exception {
        ForumStore store = TestForum.start().store();
        ForumStore.Forum crafts = group(store, "Craft Corner");
        // Still logged in as the plain member, the manager screen for Craft Corner gets a refusal.
        start(GroupManagerActivity.class, new Intent().setClassName("bk.androidreader", GroupManagerActivity.class.getName())
                .putExtra("fid", String.valueOf(crafts.fid)));
        AlertDialog refused = awaitAlert();
        assertEquals("Only the group's managers may do this", message(refused));
        refused.dismiss();

        ForumStore.Forum books = group(store, "Book Club");
        // Gson builds the member's own GroupDetail for Book Club at level 4 from JSON, so the
        // detail screen can be opened directly without going through the manager list.
        bk.androidreader.model.GroupDetail self = new com.google.gson.Gson().fromJson("{\"uid\":\"" + ForumStore.USER_UID
                + "\",\"username\":\"" + ForumStore.USER_NAME + "\",\"fid\":\"" + books.fid + "\",\"level\":4}",
                bk.androidreader.model.GroupDetail.class);
        GroupManageDetailActivity detail = start(GroupManageDetailActivity.class,
                new Intent().setClassName("bk.androidreader", GroupManageDetailActivity.class.getName()).putExtra("detail", self));
        detail.findViewById(R.id.btn_group_2).performClick();
        assertEquals("Only the group's managers may do this", message(awaitAlert()));
        // No level map was created for Book Club, so the refused change did not reach the store.
        assertTrue(!store.groupLevels.containsKey(books.fid));
    }
}
