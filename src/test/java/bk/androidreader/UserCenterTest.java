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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.userCenter.AddFriendActivity;
import bk.androidreader.ui.activity.userCenter.LoginDialogActivity;
import bk.androidreader.ui.activity.userCenter.MyFriendActivity;
import bk.androidreader.ui.activity.userCenter.UserCenterActivity;
import bk.androidreader.ui.fragment.UserCenterFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import forumserver.ForumServer;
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

/** User centre: the user-centre tab, another user's page with add/delete friend, the friends list. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    private ForumServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        server = TestForum.start();
        server.store().friends.removeIf(f -> f.uid == ForumStore.USER_UID || f.fuid == ForumStore.USER_UID);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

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

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void logIn() throws InterruptedException {
        LoginDialogActivity login = open(LoginDialogActivity.class, null).get();
        ((EditText) login.findViewById(R.id.login_name)).setText(ForumStore.USER_NAME);
        ((EditText) login.findViewById(R.id.login_pass)).setText(ForumStore.USER_PASSWORD);
        click(login.findViewById(R.id.login_btn));
        assertTrue("logged in", await(() -> BKConfig.getIsLogin(RuntimeEnvironment.getApplication())));
    }

    private ActivityController<MainActivity> openUserCenterTab() {
        ActivityController<MainActivity> controller = open(MainActivity.class, null);
        ((BottomNavigationView) controller.get().findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_user_center);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static View userCenter(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserCenterFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no user-centre tab");
    }

    private Intent moderatorPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class);
        intent.putExtra("uid", String.valueOf(ForumStore.MODERATOR_UID));
        intent.putExtra("username", ForumStore.MODERATOR_NAME);
        return intent;
    }

    @Test
    public void userCenterTabOffersLoginThenShowsTheUser() throws Exception {
        ActivityController<MainActivity> controller = openUserCenterTab();
        MainActivity main = controller.get();
        View tab = userCenter(main);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.relative_login).getVisibility());
        click(tab.findViewById(R.id.login_register_btn));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginDialogActivity.class.getName(), login.getComponent().getClassName());

        logIn();
        controller.pause().resume();
        assertTrue(await(() -> tab.findViewById(R.id.relative_logined).getVisibility() == View.VISIBLE));
        assertEquals(ForumStore.USER_NAME, text(tab, R.id.tv_name));
        assertTrue("counts from the server", await(() -> !text(tab, R.id.tv_my_topic_num).isEmpty()));
    }

    @Test
    public void otherUsersPageAddsAndDeletesFriend() throws Exception {
        logIn();
        UserCenterActivity page = open(UserCenterActivity.class, moderatorPage()).get();
        String add = page.getString(R.string.usercenter_tv_title_10);
        assertTrue(await(() -> add.equals(text(page.getWindow().getDecorView(), R.id.tv_add_friend))));
        assertEquals(ForumStore.MODERATOR_NAME, text(page.getWindow().getDecorView(), R.id.tv_name));

        click(page.findViewById(R.id.tv_add_friend));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AddFriendActivity.class.getName(), next.getComponent().getClassName());
        AddFriendActivity addFriend = open(AddFriendActivity.class, next).get();
        ((EditText) addFriend.findViewById(R.id.edit_content)).setText("Hello from reader");
        click(addFriend.findViewById(R.id.top_right_btn));
        assertTrue("the request is sent", await(addFriend::isFinishing));
        ForumStore.Friend request = server.store().friends.get(0);
        assertEquals(ForumStore.MODERATOR_UID, request.fuid);
        assertEquals("Hello from reader", request.note);
        assertFalse(request.accepted);

        // The moderator accepts; the page then offers the deletion.
        request.accepted = true;
        ForumStore.Friend back = new ForumStore.Friend();
        back.uid = ForumStore.MODERATOR_UID;
        back.fuid = ForumStore.USER_UID;
        back.accepted = true;
        server.store().friends.add(back);
        UserCenterActivity again = open(UserCenterActivity.class, moderatorPage()).get();
        String delete = again.getString(R.string.usercenter_tv_title_13);
        assertTrue(await(() -> delete.equals(text(again.getWindow().getDecorView(), R.id.tv_add_friend))));
        click(again.findViewById(R.id.tv_add_friend));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_dialog_sure));
        assertTrue("the friendship ends", await(() -> server.store().friends.isEmpty()));
        assertTrue(await(() -> add.equals(text(again.getWindow().getDecorView(), R.id.tv_add_friend))));
    }

    @Test
    public void friendsListShowsAcceptedFriends() throws Exception {
        logIn();
        ForumStore.Friend friend = new ForumStore.Friend();
        friend.uid = ForumStore.USER_UID;
        friend.fuid = ForumStore.MODERATOR_UID;
        friend.accepted = true;
        server.store().friends.add(friend);

        MainActivity main = openUserCenterTab().get();
        click(userCenter(main).findViewById(R.id.usercenter_friend));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MyFriendActivity.class.getName(), next.getComponent().getClassName());
        MyFriendActivity friends = open(MyFriendActivity.class, next).get();
        ListView list = friends.findViewById(R.id.listView_friends);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
    }

    @Test
    public void friendRequestTwiceAndUnknownUserAreRefused() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class);
        intent.putExtra("uid", String.valueOf(ForumStore.MODERATOR_UID));
        intent.putExtra("type", "add");
        AddFriendActivity first = open(AddFriendActivity.class, intent).get();
        click(first.findViewById(R.id.top_right_btn));
        assertTrue(await(first::isFinishing));
        AddFriendActivity second = open(AddFriendActivity.class, intent).get();
        click(second.findViewById(R.id.top_right_btn));
        assertTrue(await(() -> "Already a friend or waiting for approval".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(second.isFinishing());
        assertEquals(1, server.store().friends.size());

        Intent unknown = moderatorPage().putExtra("uid", "999");
        open(UserCenterActivity.class, unknown);
        assertTrue(await(() -> "No such user".equals(ShadowToast.getTextOfLatestToast())));
    }
}
