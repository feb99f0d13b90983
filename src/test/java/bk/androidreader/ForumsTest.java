/*
 * Drives the forum directory screens as a user would against the test forum server: the mother and
 * forums tabs of the main screen, favourite forums, group listing, joining, leaving and creating
 * groups, and the kingdom activities. Screens are opened through launch, which records them so
 * closeScreens can end them. Lists fill from network answers that arrive off the main thread, so
 * await, awaitItem and fragment poll the main looper until the wanted view or item exists. The
 * tests set the store's favourites and memberships before acting, then check the server's store
 * and the lists afterwards.
 */
package bk.androidreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.login.LoginActionManager;
import bk.androidreader.domain.bean.BKAllGroup;
import bk.androidreader.domain.bean.BKFavorite;
import bk.androidreader.domain.bean.BKForumRecommend;
import bk.androidreader.domain.bean.BKForums;
import bk.androidreader.domain.bean.BKKingdomActivitiesBean;
import bk.androidreader.domain.bean.BKMother;
import bk.androidreader.domain.bean.BKMyGroup;
import bk.androidreader.domain.bean.BKUser;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.browser.BKAgentBrowserActivity;
import bk.androidreader.ui.activity.home.AllGroupActivity;
import bk.androidreader.ui.activity.home.GroupCreateActivity;
import bk.androidreader.ui.activity.home.GroupsActivity;
import bk.androidreader.ui.activity.home.KingdomActivitiesActivity;
import bk.androidreader.ui.activity.home.MyGroupActivity;
import bk.androidreader.ui.activity.thread.ThreadListActivity;
import bk.androidreader.ui.activity.userCenter.LoginDialogActivity;
import bk.androidreader.ui.activity.userCenter.MyTopicActivity;
import bk.androidreader.ui.fragment.FavoriteForumFragment;
import bk.androidreader.ui.fragment.ForumsFragment;
import bk.androidreader.ui.fragment.KingdomActivitiesFragment;
import bk.androidreader.ui.fragment.MotherForumFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import forumserver.ForumServer;
import forumserver.ForumStore;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The forum directory: the mother tab, the forums tab, favourite forums, groups and the
 * kingdom activities, driven as a user would against the forum server.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumsTest {

    /**
     * The running test server.
     */
    private ForumServer server;
    /**
     * The server's data. It is read and changed under synchronized (store) because the server's
     * threads also write it.
     */
    private ForumStore store;

    @Before
    public void startServer() throws Exception {
        // Each test uses the server that TestForum.start() returns.
        server = TestForum.start();
        store = server.store();
        // A login asked for by an earlier test's screen must not run its action in this one.
        LoginActionManager.getInstance().setSucceedAction(null);
    }

    /** Ends the screens a test started, so that none stays subscribed to the app's events. */
    @After
    public void closeScreens() {
        // Ends the screens in the reverse of the order they were opened, the most recent first.
        // The looper is then idled so that work posted during teardown runs before the next test.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- helpers ----

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    private <T extends Activity> T launch(ActivityController<T> controller) {
        // The controller is recorded before setup, so a screen whose setup throws is still ended
        // in teardown.
        screens.add(controller);
        return controller.setup().get();
    }

    /** Idles the main looper (network answers arrive from Rx io threads) until done, or fails. */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Polls for up to 8 seconds of wall time and then fails with what it waited for. Each pass
        // runs the ready main-thread tasks, checks, and sleeps for 50 ms.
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

    /** Clicks a view and lets the main looper run what the click posted. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the seeded reader in through the login screen, as the app does. */
    private void logIn() throws InterruptedException {
        // Logs in through the real login screen, so the screen's own storing and side effects
        // happen, then waits until BKConfig reports a login.
        LoginDialogActivity login = launch(Robolectric.buildActivity(LoginDialogActivity.class));
        ((EditText) login.findViewById(R.id.login_name)).setText(ForumStore.USER_NAME);
        ((EditText) login.findViewById(R.id.login_pass)).setText(ForumStore.USER_PASSWORD);
        tap(login.findViewById(R.id.login_btn));
        await("login", () -> BKConfig.getIsLogin(RuntimeEnvironment.getApplication()));
    }

    /**
     * Logs the reader in as LoginDialogActivity stores a login (BKConfig), without the login
     * screen's broadcasts: for a main screen that is already up, whose messages tab would reload.
     */
    private void logInBehindMainScreen() {
        // Calls the login service directly on the test thread with blockingFirst, then writes the
        // same four BKConfig values that a login stores.
        BKUser.Data user = NetworkingUtils.INSTANCE.getBApiService()
                .login(ForumStore.USER_NAME, ForumStore.USER_PASSWORD, "", AuthorizeUtil.getAuthorizeCode()).blockingFirst();
        Context context = RuntimeEnvironment.getApplication();
        BKConfig.setIsLogin(context, true);
        BKConfig.setUserUid(context, user.getUid());
        BKConfig.setUserUsername(context, user.getUsername());
        BKConfig.setUserToken(context, user.getToken());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type, Predicate<T> which) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && which.test((T) f)) {
                return (T) f;
            }
            // Children are searched only for fragments that are added.
            if (f.isAdded()) {
                T inner = fragment(f.getChildFragmentManager(), type, which);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, Predicate<T> which)
            throws InterruptedException {
        Object[] found = new Object[1];
        // Waits until the fragment both exists and has created its view, because callers go
        // straight on to its views. An array holds the result for the lambda.
        await(type.getSimpleName(), () -> (found[0] = fragment(activity.getSupportFragmentManager(), type, which)) != null
                && ((Fragment) found[0]).getView() != null);
        return type.cast(found[0]);
    }

    /** Matches adapter items of a type (header and footer rows are not). */
    private static <T> Predicate<Object> item(Class<T> type, Predicate<T> which) {
        // Items of any other type, such as header or footer rows, never match.
        return o -> type.isInstance(o) && which.test(type.cast(o));
    }

    /** Position of the first adapter item that matches, or -1. */
    private static int position(ListAdapter adapter, Predicate<Object> which) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (which.test(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    private static int awaitItem(ListView list, Predicate<Object> which) throws InterruptedException {
        int[] at = {-1};
        // The adapter may be null until the first answer arrives, so the check includes it. The
        // position found is kept for the caller.
        await("list item", () -> list.getAdapter() != null && (at[0] = position(list.getAdapter(), which)) >= 0);
        return at[0];
    }

    /** The row view of a list position, as the list builds it. */
    private static View row(ListView list, int position) {
        // getView is given no convertView, so it builds a fresh row bound to that position.
        // Clicking its children runs the adapter's listeners for that item, whether or not the row
        // is on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static void click(ListView list, int position) {
        // Fires the list's item-click listener with a freshly built row and the adapter's id for
        // that position.
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the sure button of the popup dialog (BKDialog or the category picker) last shown. */
    private static void confirmPopup(int sureId) {
        // Takes the popup that the application shadow saw last, and fails if no popup has been
        // shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a dialog is shown", popup);
        popup.getContentView().findViewById(sureId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String startedScreen(Activity activity) {
        // Returns null when no screen was started. A returned intent is removed from the started
        // queue.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Looks the forum up by its exact name in the store, and fails the test if there is none.
     */
    private int fid(String name) {
        synchronized (store) {
            for (ForumStore.Forum forum : store.forums.values()) {
                if (forum.name.equals(name)) {
                    return forum.fid;
                }
            }
        }
        throw new AssertionError("no forum " + name);
    }

    private boolean isFavourite(String name) {
        synchronized (store) {
            // The store holds a favourite record for the seeded user and this fid only while the
            // forum is a favourite.
            return store.favourite(ForumStore.USER_UID, "fid", fid(name)) != null;
        }
    }

    private boolean isMember(String group) {
        synchronized (store) {
            // Membership is the seeded user's uid in the group forum's member set.
            return store.forums.get(fid(group)).members.contains(ForumStore.USER_UID);
        }
    }

    private MainActivity mainOnTab(int tab) {
        MainActivity main = launch(Robolectric.buildActivity(MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    // ---- jobs ----

    @Test
    public void motherTabStarAddsAndRemovesFavouriteAndForumOpensThreadList() throws Exception {
        synchronized (store) {
            // Deletes any existing favourite first, so the first tap always adds one.
            store.favourites.values().removeIf(f -> f.uid == ForumStore.USER_UID && f.id == fid("Due in Spring"));
        }
        MainActivity main = mainOnTab(R.id.menu_mother_club);
        // The main screen is already up, so the login is stored without the login screen and its
        // broadcasts.
        logInBehindMainScreen();
        // Picks the mother-tab page whose type argument is "date", the one that lists "Due in
        // Spring".
        MotherForumFragment page = fragment(main, MotherForumFragment.class, f -> "date".equals(f.getArguments().getString("type")));
        ListView list = page.getView().findViewById(R.id.pullable_lv);
        Predicate<Object> due = item(BKMother.Data.Lists.Groups.Subforums.class, f -> "Due in Spring".equals(f.getName()));
        int at = awaitItem(list, due);

        tap(row(list, at).findViewById(R.id.mother_item_favorite));
        // Waits for the server to record the favourite, and then for the list to reload with the
        // star set.
        await("favourite added", () -> isFavourite("Due in Spring"));
        await("star shown", () -> position(list.getAdapter(), item(BKMother.Data.Lists.Groups.Subforums.class,
                f -> "Due in Spring".equals(f.getName()) && f.getIsfavorite() == 1)) >= 0);

        // Looks the position up again, because the list was reloaded after the add. The same star
        // now removes the favourite.
        tap(row(list, position(list.getAdapter(), due)).findViewById(R.id.mother_item_favorite));
        await("favourite removed", () -> !isFavourite("Due in Spring"));

        // Tapping the forum row itself opens its thread list with the forum's fid as a string
        // extra.
        click(list, position(list.getAdapter(), due));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ThreadListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(fid("Due in Spring")), next.getStringExtra("fid"));
    }

    @Test
    public void forumsTabListsCategoriesOpensForumAndMyTopics() throws Exception {
        MainActivity main = mainOnTab(R.id.menu_forum);
        logInBehindMainScreen();
        ForumsFragment forums = fragment(main, ForumsFragment.class, f -> true);
        ListView categories = forums.getView().findViewById(R.id.lv_first_forum);
        // Waits for the categories to load, then checks that the "Groups" category is not among
        // them.
        awaitItem(categories, item(BKForums.Data.Lists.class, c -> "Family".equals(c.getName())));
        assertEquals(-1, position(categories.getAdapter(), item(BKForums.Data.Lists.class, c -> "Groups".equals(c.getName()))));

        ListView second = forums.getView().findViewById(R.id.lv_second_forum);
        // The second list holds the forums of the selected category, and "Pregnancy" is one of
        // them.
        int pregnancy = awaitItem(second, item(BKForums.Data.Lists.Subforums.class, f -> "Pregnancy".equals(f.getName())));
        click(second, pregnancy);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ThreadListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(fid("Pregnancy")), next.getStringExtra("fid"));

        // The right-hand header button opens MyTopicActivity with type 3, the same type that the
        // favourite-forum test uses to reach FavoriteForumFragment.
        tap(forums.getView().findViewById(R.id.tv_right));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyTopicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("type", 0));
    }

    @Test
    public void forumsTabRefreshesItsListsOnReEntry() throws Exception {
        MainActivity main = mainOnTab(R.id.menu_forum);
        ForumsFragment forums = fragment(main, ForumsFragment.class, f -> true);
        ListView categories = forums.getView().findViewById(R.id.lv_first_forum);
        awaitItem(categories, item(BKForums.Data.Lists.class, c -> "Family".equals(c.getName())));
        // The observer is registered only after the first load, so it counts just the reloads that
        // follow.
        int[] changes = {0};
        categories.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigation);
        // Leaves the forums tab and returns to it. Re-entering must notify the categories adapter
        // at least once.
        tabs.setSelectedItemId(R.id.menu_mother_club);
        tabs.setSelectedItemId(R.id.menu_forum);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the lists are refreshed on re-entry", changes[0] > 0);
    }

    @Test
    public void favouriteForumsAddsAnAdvisedForum() throws Exception {
        // Logs in through the login screen, because no main screen is open here.
        logIn();
        synchronized (store) {
            // Deletes the "Food" favourite, so that "Food" appears among the advised forums.
            store.favourites.values().removeIf(f -> f.uid == ForumStore.USER_UID && f.id == fid("Food"));
        }
        MyTopicActivity topics = launch(Robolectric.buildActivity(MyTopicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTopicActivity.class).putExtra("type", 3)));
        FavoriteForumFragment page = fragment(topics, FavoriteForumFragment.class, f -> true);
        ListView advised = page.getView().findViewById(R.id.home_forum_advise);
        int food = awaitItem(advised, item(BKForumRecommend.Data.List.class, f -> "Food".equals(f.getName())));

        // The star on the advised row adds the favourite on the server.
        tap(row(advised, food).findViewById(R.id.forum_favorite));
        await("favourite added", () -> isFavourite("Food"));
        ListView favourites = page.getView().findViewById(R.id.home_forum_favorite);
        // Afterwards "Food" appears in the favourites list and leaves the advised list.
        awaitItem(favourites, item(BKFavorite.Data.class, f -> "Food".equals(f.getName())));
        await("no longer advised", () -> position(advised.getAdapter(), item(BKForumRecommend.Data.List.class, f -> "Food".equals(f.getName()))) < 0);
    }

    @Test
    public void allGroupsListsCategoriesAndOpensASection() throws Exception {
        AllGroupActivity all = launch(Robolectric.buildActivity(AllGroupActivity.class));
        ListView list = all.findViewById(R.id.all_group_pull_view);
        // Each category row holds a grid of its sections.
        int groups = awaitItem(list, item(BKAllGroup.Data.Lists.class, c -> "Groups".equals(c.getName())));

        GridView sections = row(list, groups).findViewById(R.id.all_group_gv);
        // The first section of the "Groups" category is "Hobbies", and its title starts with the
        // name followed by an opening parenthesis.
        assertTrue(((TextView) sections.getAdapter().getView(0, null, sections).findViewById(R.id.all_group_title))
                .getText().toString().startsWith("Hobbies("));
        // Clicks grid position 0, the "Hobbies" section checked above. This opens GroupsActivity
        // with that forum's fid as groupFid.
        sections.performItemClick(null, 0, 0);
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(GroupsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(fid("Hobbies")), next.getStringExtra("groupFid"));
    }

    @Test
    public void groupsScreenJoinsAndLeavesAGroup() throws Exception {
        logIn();
        synchronized (store) {
            // Makes sure the user is not a member, so the first tap offers to join.
            store.forums.get(fid("Craft Corner")).members.remove(ForumStore.USER_UID);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupsActivity.class)
                .putExtra("groupName", "Hobbies").putExtra("groupFid", String.valueOf(fid("Hobbies")));
        GroupsActivity groups = launch(Robolectric.buildActivity(GroupsActivity.class, intent));
        ListView list = groups.findViewById(R.id.groups_pull_view);
        Predicate<Object> crafts = item(BKMyGroup.Data.Lists.class, g -> "Craft Corner".equals(g.getName()));
        int at = awaitItem(list, crafts);

        tap(row(list, at).findViewById(R.id.my_group_del)); // not a member: the dialog offers to join
        // Confirms the dialog the tap opened. The server then adds the member, and the list
        // reloads with isjoin set to 1.
        confirmPopup(R.id.btn_dialog_sure);
        await("joined", () -> isMember("Craft Corner"));
        await("shown as joined", () -> position(list.getAdapter(), item(BKMyGroup.Data.Lists.class,
                g -> "Craft Corner".equals(g.getName()) && g.getIsjoin() == 1)) >= 0);

        // The same button on a joined group offers to leave, and confirming removes the
        // membership.
        tap(row(list, position(list.getAdapter(), crafts)).findViewById(R.id.my_group_del));
        confirmPopup(R.id.btn_dialog_sure);
        await("left", () -> !isMember("Craft Corner"));
    }

    @Test
    public void myGroupsListsTheUsersGroupsAndLeavesOne() throws Exception {
        logIn();
        synchronized (store) {
            // Makes "Book Club" one of the user's groups, so that it is listed and can be left.
            store.forums.get(fid("Book Club")).members.add(ForumStore.USER_UID);
        }
        MyGroupActivity mine = launch(Robolectric.buildActivity(MyGroupActivity.class));
        ListView list = mine.findViewById(R.id.my_group_pull_view);
        // Both the group that was already there and the added one must be listed.
        awaitItem(list, item(BKMyGroup.Data.Lists.class, g -> "Weekend Hikers".equals(g.getName())));
        int books = awaitItem(list, item(BKMyGroup.Data.Lists.class, g -> "Book Club".equals(g.getName())));

        tap(row(list, books).findViewById(R.id.my_group_del));
        // Confirming the dialog leaves the group. The list then drops it once the server has
        // removed the membership.
        confirmPopup(R.id.btn_dialog_sure);
        await("left", () -> !isMember("Book Club"));
        await("gone from the list", () -> position(list.getAdapter(), item(BKMyGroup.Data.Lists.class, g -> "Book Club".equals(g.getName()))) < 0);
    }

    @Test
    public void groupCreateFoundsAGroupInTheChosenCategory() throws Exception {
        logIn();
        GroupCreateActivity create = launch(Robolectric.buildActivity(GroupCreateActivity.class));
        ((EditText) create.findViewById(R.id.group_title_et)).setText("Garden Club");
        ((EditText) create.findViewById(R.id.group_info_et)).setText("Growing vegetables with the kids.");
        TextView category = create.findViewById(R.id.group_create_class);
        // Categories load from the server, so the picker is opened again on each poll until a
        // popup appears.
        await("categories", () -> {
            category.performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        // Confirming the picker without changing it selects "Hobbies", as the next line checks.
        confirmPopup(R.id.btn_sure);
        assertEquals("Hobbies", category.getText().toString());
        // These two options set the join type and view permission that the store is checked for at
        // the end.
        tap(create.findViewById(R.id.free_join));
        tap(create.findViewById(R.id.browse_anybody));

        tap(create.findViewById(R.id.top_right_btn));
        // A successful creation finishes the screen with RESULT_OK.
        await("created", create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        synchronized (store) {
            ForumStore.Forum group = store.forums.get(fid("Garden Club"));
            // The new group sits under "Hobbies", was founded by the seeded user, and stores
            // joinType "0" and viewPerm "1" as the two chosen options.
            assertEquals(fid("Hobbies"), group.fup);
            assertEquals(ForumStore.USER_UID, group.founderUid);
            assertEquals("0", group.joinType);
            assertEquals("1", group.viewPerm);
        }
    }

    @Test
    public void kingdomActivitiesListOpensTheBrowser() throws Exception {
        KingdomActivitiesActivity kingdom = launch(Robolectric.buildActivity(KingdomActivitiesActivity.class));
        // Picks the fragment whose activities_type argument is "latest".
        KingdomActivitiesFragment latest = fragment(kingdom, KingdomActivitiesFragment.class,
                f -> "latest".equals(f.getArguments().getString("activities_type")));
        ListView list = latest.getView().findViewById(R.id.listView);
        int at = awaitItem(list, item(BKKingdomActivitiesBean.Data.class, a -> "Family fun day in the park".equals(a.getTitle())));

        // Clicking an activity opens the in-app browser with the activity's URL, built from the
        // server's base URL.
        click(list, at);
        Intent next = shadowOf(kingdom).getNextStartedActivity();
        assertEquals(BKAgentBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.baseUrl() + "kingdom/fun-day", next.getStringExtra("url"));
    }

    // ---- rules and error paths ----

    @Test
    public void favouriteStarAsksForLoginWhenLoggedOut() throws Exception {
        // No login is stored, so the star must not reach the server.
        MainActivity main = mainOnTab(R.id.menu_mother_club);
        MotherForumFragment page = fragment(main, MotherForumFragment.class, f -> "date".equals(f.getArguments().getString("type")));
        ListView list = page.getView().findViewById(R.id.pullable_lv);
        // Takes the first subforum whose type is "forum".
        int at = awaitItem(list, item(BKMother.Data.Lists.Groups.Subforums.class, f -> "forum".equals(f.getType())));
        tap(row(list, at).findViewById(R.id.mother_item_favorite));
        // The star opens the login screen instead of adding a favourite.
        assertEquals(LoginDialogActivity.class.getName(), startedScreen(main));
        // No favourite exists for the seeded user and "Due in Spring".
        assertTrue(store.favourites.values().stream().noneMatch(f -> f.uid == ForumStore.USER_UID && f.id == fid("Due in Spring")));
    }

    @Test
    public void groupRulesAndTheServersRefusal() throws Exception {
        logIn();
        // Creating a group checks its empty fields, in order, before any call.
        GroupCreateActivity create = launch(Robolectric.buildActivity(GroupCreateActivity.class));
        View submit = create.findViewById(R.id.top_right_btn);
        // Each submit shows the toast for the first empty field: name, then brief, then category.
        // No call is made.
        tap(submit);
        assertEquals(create.getString(R.string.group_name_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.group_title_et)).setText("Quiet Readers");
        tap(submit);
        assertEquals(create.getString(R.string.group_brief_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.group_info_et)).setText("Reading in peace.");
        tap(submit);
        assertEquals(create.getString(R.string.choose_cateogry), ShadowToast.getTextOfLatestToast());
        // None of the refusals closes the screen.
        assertFalse(create.isFinishing());

        // The server's refusal (an invitation-only group) is shown as its message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupsActivity.class)
                .putExtra("groupName", "Hobbies").putExtra("groupFid", String.valueOf(fid("Hobbies")));
        GroupsActivity groups = launch(Robolectric.buildActivity(GroupsActivity.class, intent));
        ListView groupList = groups.findViewById(R.id.groups_pull_view);
        int owls = awaitItem(groupList, item(BKMyGroup.Data.Lists.class, g -> "Night Owls".equals(g.getName())));
        // Tries to join "Night Owls", a group that is not a member's, through the same button and
        // dialog.
        tap(row(groupList, owls).findViewById(R.id.my_group_del));
        confirmPopup(R.id.btn_dialog_sure);
        // The server refuses, and its message is shown as a toast.
        await("refusal shown", () -> "This group takes members by invitation only".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(isMember("Night Owls"));
        synchronized (store) {
            // The refusal neither made the user a member nor recorded an application.
            assertNull(store.groupApplicants.get(fid("Night Owls")));
        }
        // The server's refusal does not log the user out.
        assertTrue(BKConfig.getIsLogin(RuntimeEnvironment.getApplication()));
    }
}
