/*
 * Robolectric tests for the older forum-reading screens: launcher, forum index, search, comment
 * list, page dialog, favourites, mother forums, settings and remembered accounts, all against the
 * TestForum server. Tests seed favourites in the server's store and accounts in the local
 * UserDataHelper database, and set Config.curUser directly to log in. Screens are built with
 * start() and recorded so teardown can destroy them. await() runs the main looper until each
 * screen's asynchronous load has shown up in its views. Teardown also clears the global user and
 * the reader's favourites, since favourite() puts them straight into the shared store.
 */
package bk.androidreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import bk.androidreader.config.Config;
import bk.androidreader.config.Settings;
import bk.androidreader.db.UserDataHelper;
import bk.androidreader.model.SearchListData;
import bk.androidreader.model.User;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.thread.ThreadListActivity;
import bk.androidreader.ui.activity.thread.ThreadShowActivity;

import forumserver.ForumStore;

import java.time.Duration;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older forum-reading screens: launcher, forum index, mother forums, search, comments,
 * page picker, favourites, settings and the remembered accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class OldForumTest {

    /**
     * Controllers of every screen a test started, torn down in destroyScreens.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        TestForum.start();
    }

    /**
     * Destroys every started screen, logs out, and removes all favourites owned by the seeded
     * reader. Without that, counts in the favourites tests would include rows left by earlier
     * tests.
     */
    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        Config.curUser = null;
        TestForum.start().store().favourites.values().removeIf(f -> f.uid == ForumStore.USER_UID);
    }

    /**
     * The launcher moves on to MainActivity after a delay; moving the looper 3 seconds ahead makes
     * the delayed step run.
     */
    @Test
    public void launcherOpensTheHomeScreenAfterItsSplash() {
        LauncherActivity launcher = start(LauncherActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void forumIndexListsCategoriesAndOpensAForum() {
        // The index has a parent list of categories and a child list of forums; clicking a forum
        // opens ThreadListActivity with its fid as a string extra.
        IndexTwoActivity index = start(IndexTwoActivity.class, new Intent());
        ListView parents = index.findViewById(R.id.list_parent);
        ListView children = index.findViewById(R.id.list_child);
        await(() -> parents.getAdapter() != null && children.getAdapter() != null);
        ForumStore store = TestForum.start().store();
        assertEquals(3, parents.getAdapter().getCount()); // Family, Lifestyle, Mother Clubs (groups left out)
        // The test finds the "Pregnancy" forum in the store by name to learn its fid, which must
        // match the first child row.
        ForumStore.Forum pregnancy = null;
        for (ForumStore.Forum forum : store.forums.values()) {
            if ("Pregnancy".equals(forum.name)) {
                pregnancy = forum;
            }
        }
        TextView first = children.getAdapter().getView(0, null, children).findViewById(R.id.text_catgray);
        assertEquals("Pregnancy", first.getText().toString());

        // ListView.performItemClick with a null view calls the item-click listener directly for
        // position 0.
        children.performItemClick(null, 0, 0);
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(ThreadListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(pregnancy.fid), next.getStringExtra("fid"));
    }

    @Test
    public void searchListsMatchingThreadsAndOpensOne() {
        // "params" is the query string as the screen appends it to the search request, and "key"
        // is the search word shown to the user.
        Intent intent = new Intent().putExtra("params", "&query=Welcome").putExtra("key", "Welcome");
        SearchListActivity search = start(SearchListActivity.class, intent);
        ListView list = search.findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertEquals(2, list.getAdapter().getCount()); // one thread and the footer
        SearchListData row = (SearchListData) list.getAdapter().getItem(0);
        // The row carries the tid as a string, which is used to look up the thread in the store.
        ForumStore.ForumThread thread = TestForum.start().store().threads.get(Integer.parseInt(row.getTid()));
        assertTrue(thread.subject.contains("Welcome"));

        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ThreadShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(thread.tid), next.getStringExtra("tid"));
    }

    /**
     * With no match the screen shows a toast and disables the load-more button, since there is
     * nothing further to fetch.
     */
    @Test
    public void searchWithoutMatchSaysSo() {
        Intent intent = new Intent().putExtra("params", "&query=zzzz").putExtra("key", "zzzz");
        SearchListActivity search = start(SearchListActivity.class, intent);
        await(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(search.getString(R.string.no_search_data),
                ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString());
        assertFalse(search.findViewById(R.id.btn_more).isEnabled());
    }

    @Test
    public void commentListShowsThePostAndItsComments() {
        ForumStore.Post post = null;
        // The first post in the store that has comments; posts are scanned in the order the
        // threads map returns them.
        for (ForumStore.ForumThread thread : TestForum.start().store().threads.values()) {
            for (ForumStore.Post p : thread.posts) {
                if (!p.comments.isEmpty() && post == null) {
                    post = p;
                }
            }
        }
        assertNotNull(post);
        Intent intent = new Intent().setData(Uri.parse("commentlist://" + post.pid));
        CommentListActivity comments = start(CommentListActivity.class, intent);
        TextView head = comments.findViewById(R.id.contents);
        ListView list = comments.findViewById(R.id.list_comment);
        await(() -> list.getAdapter() != null);
        assertTrue(head.getText().toString().contains(post.message));
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.contents);
        assertTrue(first.getText().toString().contains(post.comments.get(0).message));

        // a post without comments lists only the "no more" row
        ForumStore.Post bare = null;
        for (ForumStore.ForumThread thread : TestForum.start().store().threads.values()) {
            for (ForumStore.Post p : thread.posts) {
                if (p.comments.isEmpty() && bare == null) {
                    bare = p;
                }
            }
        }
        CommentListActivity none = start(CommentListActivity.class, new Intent().setData(Uri.parse("commentlist://" + bare.pid)));
        ListView empty = none.findViewById(R.id.list_comment);
        await(() -> empty.getAdapter() != null);
        View row = empty.getAdapter().getView(0, null, empty);
        // The "no more data" row is a view group whose first child holds the text, so the test
        // reads that child.
        assertEquals(none.getString(R.string.footer_no_more_data), ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
    }

    @Test
    public void pageDialogReturnsTheChosenPage() {
        Intent intent = new Intent().putExtra("pages", 5).putExtra("curPage", 2);
        MyPageDialog dialog = start(MyPageDialog.class, intent);
        dialog.findViewById(R.id.btn_last).performClick();
        dialog.findViewById(R.id.button1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals(5, shadowOf(dialog).getResultIntent().getIntExtra("PageNum", 0));
        assertTrue(dialog.isFinishing());
    }

    /**
     * Thread favourites and forum favourites fill separate lists. Deleting the thread favourite by
     * long-click and confirming removes it from the store, and the forum favourite is kept.
     */
    @Test
    public void favouritesListThreadsAndForumsAndDeleteOne() {
        ForumStore store = TestForum.start().store();
        ForumStore.ForumThread thread = store.threads.values().iterator().next();
        ForumStore.Favourite favThread = favourite("tid", thread.tid);
        ForumStore.Favourite favForum = favourite("fid", thread.fid);
        logIn(ForumStore.USER_PASSWORD);
        FavoriteActivity favorites = start(FavoriteActivity.class, new Intent());
        ListView threads = favorites.findViewById(R.id.list_fav_threads1);
        ListView forums = favorites.findViewById(R.id.list_fav_threads2);
        await(() -> threads.getAdapter() != null && forums.getAdapter() != null);
        assertEquals(thread.subject, text(threads, 0, R.id.fav_title));
        assertEquals(store.forums.get(thread.fid).name, text(forums, 0, R.id.fav_title));

        // The long-click listener is called directly because Robolectric has no gesture for a long
        // click on a row.
        threads.getOnItemLongClickListener().onItemLongClick(threads, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both conditions are needed: the store shows the server handled the delete, and the
        // adapter count shows the list was rebuilt.
        await(() -> !store.favourites.containsKey(favThread.favid) && threads.getAdapter().getCount() == 1);
        assertTrue(store.favourites.containsKey(favForum.favid));
    }

    /**
     * 31 favourites of one thread: the first page shows 30 rows, and clicking the footer appends
     * the 31st below them, giving 30 + 1 = 31 rows.
     */
    @Test
    public void favouritesFooterAddsTheNextPageBelowTheFirst() {
        ForumStore.ForumThread thread = TestForum.start().store().threads.values().iterator().next();
        for (int i = 0; i < 31; i++) {
            favourite("tid", thread.tid);
        }
        logIn(ForumStore.USER_PASSWORD);
        FavoriteActivity favorites = start(FavoriteActivity.class, new Intent());
        ListView threads = favorites.findViewById(R.id.list_fav_threads1);
        await(() -> threads.getAdapter() != null && threads.getAdapter().getCount() - threads.getFooterViewsCount() == 30);
        favorites.findViewById(R.id.footer_normal).performClick();
        await(() -> threads.getAdapter().getCount() - threads.getFooterViewsCount() == 31);
    }

    /**
     * A wrong password makes the server refuse with an error dialog. With no user logged in at
     * all, the screen sends the user to the login screen.
     */
    @Test
    public void favouritesNeedTheRightUser() {
        logIn("wrong");
        start(FavoriteActivity.class, new Intent());
        await(() -> errorDialog() != null);
        assertTrue(errorDialog().isShowing());

        Config.curUser = null;
        FavoriteActivity favorites = start(FavoriteActivity.class, new Intent());
        // The redirect is not immediate; running the looper 200 ms ahead lets it happen before the
        // started intent is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(favorites).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The mother-forums screen has four group tabs. The first tab lists the store's "date" groups;
     * a group with one forum opens that forum directly, and the area tab shows area groups in
     * three side-by-side columns.
     */
    @Test
    public void motherForumsListGroupsAndOpenAForum() {
        MotherActivity mother = start(MotherActivity.class, new Intent());
        ListView groups = mother.findViewById(R.id.list_parent);
        ListView children = mother.findViewById(R.id.list_child);
        await(() -> children.getAdapter() != null);
        assertEquals(4, groups.getAdapter().getCount());
        ForumStore.MotherGroup dates = null;
        for (ForumStore.MotherGroup group : TestForum.start().store().motherGroups) {
            if ("date".equals(group.type) && dates == null) {
                dates = group;
            }
        }
        // The first row shows the first "date" group in the store's order.
        assertEquals(dates.name, text(children, 0, R.id.mother_name));

        children.performItemClick(null, 0, 0); // a group of one forum opens it
        Intent next = shadowOf(mother).getNextStartedActivity();
        assertEquals(ThreadListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(dates.fids.get(0)), next.getStringExtra("fid"));

        groups.performItemClick(null, 1, 1); // by area: the server's three area groups side by side
        TextView third = mother.findViewById(R.id.title_3);
        await(() -> "Hills".equals(third.getText().toString()));
        ((ListView) mother.findViewById(R.id.list_3)).performItemClick(null, 0, 0);
        next = shadowOf(mother).getNextStartedActivity();
        // Keeps the first fid of the group named "Hills"; if several groups had that name, the
        // last one would win.
        int hills = 0;
        for (ForumStore.MotherGroup group : TestForum.start().store().motherGroups) {
            hills = "Hills".equals(group.name) ? group.fids.get(0) : hills;
        }
        assertEquals(String.valueOf(hills), next.getStringExtra("fid"));
    }

    /**
     * An unknown uid (999) with the reader's password is refused with the server's "Please log in"
     * message in an error dialog.
     */
    @Test
    public void motherForumsRefuseAnUnknownUser() {
        logIn(ForumStore.USER_PASSWORD);
        Config.curUser.setUid("999");
        start(MotherActivity.class, new Intent());
        await(() -> errorDialog() != null);
        assertEquals("Please log in", shadowOf((AlertDialog) errorDialog()).getMessage().toString());
    }

    /**
     * Settings row 0 shows the logged-in user and logs out after confirmation. Row 4 toggles the
     * notice switch, which is stored under "notice" in the "Settings" preferences file and read
     * back by Settings.isNotice().
     */
    @Test
    public void settingsStoreTheNoticeSwitchAndLogOut() {
        logIn(ForumStore.USER_PASSWORD);
        SettingsActivity settings = start(SettingsActivity.class, new Intent());
        ListView list = settings.getListView();
        assertEquals(settings.getString(R.string.settings_user_logined, ForumStore.USER_NAME),
                text(list, 0, android.R.id.title));

        list.performItemClick(null, 4, 4); // notice, on by default
        SharedPreferences stored = settings.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // The switch is on by default, so reading it with a default of true and getting false
        // shows the click was stored.
        assertFalse(stored.getBoolean("notice", true));
        assertFalse(Settings.isNotice());

        list.performItemClick(null, 0, 0); // the user entry: log out
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logging out clears the global user, and the first row changes to the logged-out text.
        assertEquals(null, Config.curUser);
        assertEquals(settings.getString(R.string.settings_user_nologin), text(list, 0, android.R.id.title));
    }

    /**
     * The accounts screen lists remembered accounts newest first. In edit mode the delete button
     * removes an account from both the list and the database; outside edit mode a click logs in as
     * that account, saves its uid in the default preferences and closes the screen.
     */
    @Test
    public void accountsListSwitchAndDelete() {
        remember(ForumStore.USER_UID, ForumStore.USER_NAME, ForumStore.USER_PASSWORD);
        remember(ForumStore.MODERATOR_UID, ForumStore.MODERATOR_NAME, ForumStore.MODERATOR_PASSWORD);
        SettingsActivity settings = start(SettingsActivity.class, new Intent());
        settings.getListView().performItemClick(null, 1, 1); // accounts
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AccountsManageActivity.class.getName(), next.getComponent().getClassName());

        AccountsManageActivity accounts = start(AccountsManageActivity.class, next);
        ListView list = accounts.findViewById(R.id.list_accounts);
        assertEquals(ForumStore.MODERATOR_NAME, text(list, 0, R.id.uname)); // newest first
        accounts.findViewById(R.id.btn_edit).performClick();
        // Position 0 is the moderator, remembered last, so only the reader is left.
        list.getAdapter().getView(0, null, list).findViewById(R.id.del).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, rememberedAccounts());

        // A second click on btn_edit leaves edit mode, so a row click logs in again instead of
        // deleting.
        accounts.findViewById(R.id.btn_edit).performClick();
        list.performItemClick(null, 0, 0);
        assertEquals(String.valueOf(ForumStore.USER_UID), Config.curUser.getUid());
        assertEquals(String.valueOf(ForumStore.USER_UID),
                PreferenceManager.getDefaultSharedPreferences(accounts).getString("uid", null));
        assertTrue(accounts.isFinishing());
    }

    /**
     * Deleting the account that is logged in also logs out. An empty list shows the accounts_empty
     * view once the looper has run.
     */
    @Test
    public void deletingTheCurrentAccountLogsOutAndAnEmptyListSaysSo() {
        remember(ForumStore.USER_UID, ForumStore.USER_NAME, ForumStore.USER_PASSWORD);
        logIn(ForumStore.USER_PASSWORD);
        AccountsManageActivity accounts = start(AccountsManageActivity.class, new Intent());
        ListView list = accounts.findViewById(R.id.list_accounts);
        accounts.findViewById(R.id.btn_edit).performClick();
        list.getAdapter().getView(0, null, list).findViewById(R.id.del).performClick();
        assertEquals(null, Config.curUser);
        assertEquals(0, rememberedAccounts());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, accounts.findViewById(R.id.accounts_empty).getVisibility());
    }

    /** An account remembered as UserLoginActivity does after a log-in. */
    private static void remember(int uid, String name, String password) {
        User user = new User();
        user.setUid(String.valueOf(uid));
        user.setUname(name);
        user.setPassword(password);
        user.setGroupid(ForumStore.GROUP_MEMBER);
        // Each helper opens the app's account database and is closed right after, so no connection
        // stays open across tests.
        UserDataHelper helper = new UserDataHelper(RuntimeEnvironment.getApplication());
        helper.saveUser(user);
        helper.close();
    }

    private static int rememberedAccounts() {
        UserDataHelper helper = new UserDataHelper(RuntimeEnvironment.getApplication());
        // Loads every stored account just to count them.
        int count = helper.loadAll().size();
        helper.close();
        return count;
    }

    /** The seeded reader logged in, as UserLoginActivity leaves it (with the given password). */
    private static void logIn(String password) {
        // The same user a log-in leaves, but with the given password, so
        // favouritesNeedTheRightUser can pass a wrong one.
        User user = new User();
        user.setUid(String.valueOf(ForumStore.USER_UID));
        user.setUname(ForumStore.USER_NAME);
        user.setPassword(password);
        user.setGroupid(ForumStore.GROUP_MEMBER);
        Config.curUser = user;
    }

    /**
     * Puts a favourite of the reader straight into the store under a new id from nextId(). idtype
     * "tid" marks a thread and "fid" a forum; teardown removes all of them by uid.
     */
    private static ForumStore.Favourite favourite(String idtype, int id) {
        ForumStore store = TestForum.start().store();
        ForumStore.Favourite favourite = new ForumStore.Favourite();
        favourite.favid = store.nextId();
        favourite.uid = ForumStore.USER_UID;
        favourite.idtype = idtype;
        favourite.id = id;
        favourite.dateline = ForumStore.now();
        store.favourites.put(favourite.favid, favourite);
        return favourite;
    }

    private static String text(ListView list, int position, int id) {
        // Builds row position's view without reusing an old one and reads the TextView with the
        // given id, so it works without the list being laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** The latest dialog if it is an alert (not the progress dialog) and showing. */
    private static Dialog errorDialog() {
        // ProgressDialog extends AlertDialog, so it is excluded by name. A dialog that is not
        // showing also gives null, so await(() -> errorDialog() != null) keeps polling.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing() ? dialog : null;
    }

    /**
     * setClass changes the passed intent in place; setup() takes the activity through create,
     * start and resume.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Alternates between checking the condition and running main-looper tasks, sleeping 50 ms each
     * round. It fails with "timed out" once 10000 ms have passed, about 200 rounds.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
