/*
 * Robolectric tests for the reader's user-centre screens, run against an in-process forum server
 * from TestForum whose ForumStore the tests seed and inspect directly. Each test gets a server in
 * @Before, logs in through the real login dialog, and opens screens through open(), which records
 * each controller so @After can tear it down. Network replies arrive asynchronously, so assertions
 * poll with await(), which idles the main looper between checks. Started activities are never
 * launched by Robolectric: tests read the next started Intent and open it themselves.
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
import android.widget.TextView;
import android.net.Uri;
import android.widget.AdapterView;
import android.widget.GridView;

import bk.androidreader.ui.activity.album.PhotosGalleryActivity;
import bk.androidreader.ui.activity.album.SingleAlbumPicActivity;
import bk.androidreader.ui.activity.userCenter.AlbumActivity;
import bk.androidreader.ui.activity.userCenter.AlbumDetailActivity;
import bk.androidreader.ui.activity.userCenter.MyTopicActivity;
import bk.androidreader.ui.activity.userCenter.UserCenterHistoryActivity;
import bk.androidreader.ui.activity.userCenter.UserCenterInfo;
import bk.androidreader.ui.fragment.FavoriteThreadFragment;
import bk.androidreader.ui.fragment.UserReplyFragment;
import bk.androidreader.ui.fragment.UserTopicFragment;
import bk.androidreader.util.IntentFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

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

    /**
     * Reassigned by startServer before every test; the tests read and mutate its store to set up
     * and check server-side state.
     */
    private ForumServer server;
    /**
     * Holds every controller created through open(), in opening order, so closeScreens can end
     * each one; screens built with Robolectric directly would not be closed.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        server = TestForum.start();
        // Drops friend rows involving the reader in either direction, so the friend tests start
        // from no relationship; later checks such as friends.get(0), size() == 1 and isEmpty()
        // depend on it.
        server.store().friends.removeIf(f -> f.uid == ForumStore.USER_UID || f.fuid == ForumStore.USER_UID);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            // Walks the lifecycle backwards in its usual order, pause, then stop, then destroy, so
            // activities release their state the way the platform would.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Polls for up to 8000 ms: each round runs pending main-looper work (callbacks posted by
     * network replies), tests the condition, then sleeps 50 ms so background threads can progress,
     * for at most about 160 rounds. It returns false on timeout instead of throwing, so callers
     * wrap it in assertTrue with a message.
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

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // onResume loading has begun when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    private static String text(View root, int id) {
        // Assumes the id names a TextView in the tree under root; any other view type fails with a
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click runs the handlers the click posted, so the caller can assert on
        // their effects straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void logIn() throws InterruptedException {
        LoginDialogActivity login = open(LoginDialogActivity.class, null).get();
        ((EditText) login.findViewById(R.id.login_name)).setText(ForumStore.USER_NAME);
        ((EditText) login.findViewById(R.id.login_pass)).setText(ForumStore.USER_PASSWORD);
        // The credentials are the store's seeded reader; login completes over the network, so the
        // test waits for BKConfig to record the logged-in flag.
        click(login.findViewById(R.id.login_btn));
        assertTrue("logged in", await(() -> BKConfig.getIsLogin(RuntimeEnvironment.getApplication())));
    }

    private ActivityController<MainActivity> openUserCenterTab() {
        ActivityController<MainActivity> controller = open(MainActivity.class, null);
        ((BottomNavigationView) controller.get().findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_user_center);
        // Idling lets the fragment switch commit, so that userCenter() can find the tab's fragment
        // in the manager.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static View userCenter(MainActivity main) {
        // Returns the view of the first UserCenterFragment attached to the activity and fails the
        // test when none is attached.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserCenterFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no user-centre tab");
    }

    private Intent moderatorPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class);
        // The page takes the uid as a String extra, hence String.valueOf on the numeric store
        // constant.
        intent.putExtra("uid", String.valueOf(ForumStore.MODERATOR_UID));
        intent.putExtra("username", ForumStore.MODERATOR_NAME);
        return intent;
    }

    @Test
    public void userCenterTabOffersLoginThenShowsTheUser() throws Exception {
        ActivityController<MainActivity> controller = openUserCenterTab();
        MainActivity main = controller.get();
        View tab = userCenter(main);
        // Before any login the tab shows its logged-out panel; the login button only starts
        // LoginDialogActivity, which is checked by its Intent and not opened here.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.relative_login).getVisibility());
        click(tab.findViewById(R.id.login_register_btn));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginDialogActivity.class.getName(), login.getComponent().getClassName());

        logIn();
        // Pausing and resuming sends the tab through onResume again, now with the login stored, so
        // it can switch to its logged-in panel.
        controller.pause().resume();
        assertTrue(await(() -> tab.findViewById(R.id.relative_logined).getVisibility() == View.VISIBLE));
        assertEquals(ForumStore.USER_NAME, text(tab, R.id.tv_name));
        // The topic count comes from a separate server call, so any non-empty text counts as
        // loaded.
        assertTrue("counts from the server", await(() -> !text(tab, R.id.tv_my_topic_num).isEmpty()));
    }

    @Test
    public void otherUsersPageAddsAndDeletesFriend() throws Exception {
        logIn();
        UserCenterActivity page = open(UserCenterActivity.class, moderatorPage()).get();
        String add = page.getString(R.string.usercenter_tv_title_10);
        // The button label depends on the relationship fetched from the server, so the test waits
        // for the add label before acting.
        assertTrue(await(() -> add.equals(text(page.getWindow().getDecorView(), R.id.tv_add_friend))));
        assertEquals(ForumStore.MODERATOR_NAME, text(page.getWindow().getDecorView(), R.id.tv_name));

        click(page.findViewById(R.id.tv_add_friend));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AddFriendActivity.class.getName(), next.getComponent().getClassName());
        // The Intent the page started carries the moderator's uid and type, so opening it
        // reproduces what the app would launch.
        AddFriendActivity addFriend = open(AddFriendActivity.class, next).get();
        ((EditText) addFriend.findViewById(R.id.edit_content)).setText("Hello from reader");
        click(addFriend.findViewById(R.id.top_right_btn));
        // The screen finishes itself once the server accepts the request, which makes isFinishing
        // the signal that it was sent.
        assertTrue("the request is sent", await(addFriend::isFinishing));
        // Index 0 is this request because the store held no friend rows when the test began; the
        // request is stored unaccepted, from the reader to the moderator.
        ForumStore.Friend request = server.store().friends.get(0);
        assertEquals(ForumStore.MODERATOR_UID, request.fuid);
        assertEquals("Hello from reader", request.note);
        assertFalse(request.accepted);

        // The moderator accepts; the page then offers the deletion.
        request.accepted = true;
        // A second, reverse row completes the friendship on the server side; a freshly opened page
        // then reads it and offers deletion.
        ForumStore.Friend back = new ForumStore.Friend();
        back.uid = ForumStore.MODERATOR_UID;
        back.fuid = ForumStore.USER_UID;
        back.accepted = true;
        server.store().friends.add(back);
        UserCenterActivity again = open(UserCenterActivity.class, moderatorPage()).get();
        String delete = again.getString(R.string.usercenter_tv_title_13);
        assertTrue(await(() -> delete.equals(text(again.getWindow().getDecorView(), R.id.tv_add_friend))));
        click(again.findViewById(R.id.tv_add_friend));
        // Deletion is confirmed in a PopupWindow, so the test presses the sure button of the
        // latest popup the application shows.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_dialog_sure));
        // An empty list means both rows, the reader's request and the reverse row, were removed by
        // the delete call.
        assertTrue("the friendship ends", await(() -> server.store().friends.isEmpty()));
        assertTrue(await(() -> add.equals(text(again.getWindow().getDecorView(), R.id.tv_add_friend))));
    }

    @Test
    public void friendsListShowsAcceptedFriends() throws Exception {
        logIn();
        ForumStore.Friend friend = new ForumStore.Friend();
        // One accepted row owned by the reader is enough for it to appear in the friends list.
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
        // The adapter is set only when the friend list arrives, so the wait checks for the adapter
        // first and then for exactly one row.
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
    }

    @Test
    public void friendRequestTwiceAndUnknownUserAreRefused() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class);
        intent.putExtra("uid", String.valueOf(ForumStore.MODERATOR_UID));
        intent.putExtra("type", "add");
        AddFriendActivity first = open(AddFriendActivity.class, intent).get();
        // No note is entered, so the first request goes out with an empty message and the screen
        // finishes.
        click(first.findViewById(R.id.top_right_btn));
        assertTrue(await(first::isFinishing));
        AddFriendActivity second = open(AddFriendActivity.class, intent).get();
        click(second.findViewById(R.id.top_right_btn));
        // Re-sending the same Intent is refused with a toast; the screen stays open and the store
        // still holds only the first row.
        assertTrue(await(() -> "Already a friend or waiting for approval".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(second.isFinishing());
        assertEquals(1, server.store().friends.size());

        // Reuses the moderator page Intent but overwrites the uid with one the server reports as
        // unknown.
        Intent unknown = moderatorPage().putExtra("uid", "999");
        open(UserCenterActivity.class, unknown);
        assertTrue(await(() -> "No such user".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Same search as userCenter, but returns the fragment itself so a test can call its
     * onActivityResult directly.
     */
    private static UserCenterFragment userCenterFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserCenterFragment) {
                return (UserCenterFragment) fragment;
            }
        }
        throw new AssertionError("no user-centre tab");
    }

    /** The list of the pager's fragment of the given type. */
    private static ListView tabList(MyTopicActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.pullable_lv);
            }
        }
        return null;
    }

    private static int count(ListView list) {
        // -1 marks a list or adapter that does not exist yet, kept apart from a loaded but empty
        // list (0); for example, tabList returning null gives -1, and await keeps polling.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** Opens the screen the tab's entry starts. */
    private <T extends Activity> T fromTab(int entry, Class<T> type) {
        // Opens a new MainActivity on the user-centre tab, taps the entry, checks which screen it
        // starts, then opens that screen itself.
        MainActivity main = openUserCenterTab().get();
        click(userCenter(main).findViewById(entry));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next).get();
    }

    @Test
    public void changeAvatarFromTheGalleryUploadsTheCroppedPicture() throws Exception {
        logIn();
        ActivityController<MainActivity> controller = openUserCenterTab();
        UserCenterFragment tab = userCenterFragment(controller.get());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A 640 by 480 picture is not square, so a square upload later proves the picture was
        // cropped.
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", picked);

        // The gallery answers as SingleAlbumPicActivity would, with a media Uri whose content is the picture;
        // the cropper's stand-in crops it, the upload follows.
        Uri media = Uri.parse("content://gallery.example.provider/picked/7");
        // The supplier opens a new stream on each call, so every read of the Uri sees the whole
        // file; IOException is rethrown unchecked because the supplier cannot throw checked
        // exceptions.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(media, () -> {
            try {
                return new java.io.FileInputStream(picked);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        Intent picture = new Intent().putExtra(SingleAlbumPicActivity.RESULT_EXTRA_KEY_SELECTED_URI, media);
        // The request code and result extra are the ones the tab's gallery flow expects, so this
        // enters the flow just after picking.
        tab.onActivityResult(121, Activity.RESULT_OK, picture);
        ForumStore.User reader = server.store().users.get(ForumStore.USER_UID);
        // reader.avatar is read again on every poll, so the check sees the path the server gives
        // the reader's user object once the upload completes.
        assertTrue("uploaded", await(() -> server.store().uploads.containsKey(reader.avatar)));
        BufferedImage uploaded = ImageIO.read(new java.io.ByteArrayInputStream(server.store().uploads.get(reader.avatar)));
        assertEquals("cropped square", uploaded.getWidth(), uploaded.getHeight());
        assertTrue(await(() -> "Avatar updated".equals(ShadowToast.getTextOfLatestToast())));
        // The app stores the avatar as a full address, so only its suffix is compared with the
        // store's path.
        assertTrue(BKConfig.getUserAvatar(tab.getActivity()).endsWith(reader.avatar));
    }

    @Test
    public void profileShowsTheSavedFields() throws Exception {
        logIn();
        // as the sign-up saves them: the pregnancy's choice and the due date's wheels
        server.store().users.get(ForumStore.USER_UID).profile.put("pregnancy", "3");
        // The due date is stored as the sign-up writes it and must show unchanged, while the
        // pregnancy choice must map to its label.
        server.store().users.get(ForumStore.USER_UID).profile.put("birthday", "2030-5-3");
        UserCenterInfo info = fromTab(R.id.usercenter_info, UserCenterInfo.class);
        View root = info.getWindow().getDecorView();
        assertTrue(await(() -> "Third trimester".equals(text(root, R.id.tv_pregnancy))));
        assertEquals("2030-5-3", text(root, R.id.tv_due));
        assertEquals(ForumStore.USER_NAME, text(root, R.id.tv_user_name));
        assertEquals("女", text(root, R.id.tv_sex));
    }

    @Test
    public void myTopicsAndRepliesListWhatTheUserWrote() throws Exception {
        logIn();
        MyTopicActivity screen = fromTab(R.id.rl_topic, MyTopicActivity.class);
        // earlier test classes in this JVM may have written more as the reader: the oldest are the seed's
        assertTrue("my topics", await(() -> count(tabList(screen, UserTopicFragment.class)) >= 1));
        ListView topics = tabList(screen, UserTopicFragment.class);
        // The adapter lists newest first, so the last item (index count - 1) is the oldest, the
        // seeded topic.
        assertEquals("Best picture books for toddlers?", ((bk.androidreader.domain.bean.BKTopicThread.Data)
                topics.getAdapter().getItem(count(topics) - 1)).getSubject());
        // Switching to the replies tab makes the pager build UserReplyFragment's view, which
        // tabList needs.
        click(screen.findViewById(R.id.rl_reply));
        assertTrue("my replies", await(() -> count(tabList(screen, UserReplyFragment.class)) >= 1));
        ListView replies = tabList(screen, UserReplyFragment.class);
        List<String> messages = new ArrayList<>();
        // All loaded reply messages are collected because the seeded reply's position is not fixed
        // once other tests have written more.
        for (int i = 0; i < count(replies); i++) {
            messages.add(((bk.androidreader.domain.bean.BKTopicThread.Data) replies.getAdapter().getItem(i)).getMessage());
        }
        assertTrue(messages.contains("Hello everyone, 20 weeks today!"));
    }

    @Test
    public void openedThreadAppearsInTheHistory() throws Exception {
        logIn();
        // Any thread will do; the first key in the store's map is used.
        int tid = server.store().threads.keySet().iterator().next();
        open(bk.androidreader.ui.activity.thread.ThreadShowActivity.class,
                IntentFactory.INSTANCE.startThreadShowActivity(RuntimeEnvironment.getApplication(), String.valueOf(tid), ""));
        // getOrDefault covers the reader having no history entry yet, which would otherwise give
        // null and throw inside the poll.
        assertTrue("recorded", await(() -> server.store().history.getOrDefault(ForumStore.USER_UID,
                new ArrayList<>()).contains(tid)));
        UserCenterHistoryActivity history = fromTab(R.id.usercenter_thread_history, UserCenterHistoryActivity.class);
        ListView list = history.findViewById(R.id.all_pull_list_view);
        assertTrue(await(() -> count(list) >= 1));
    }

    @Test
    public void favouriteThreadsListAndDelete() throws Exception {
        logIn();
        // Removing the reader's earlier favourites lets the list be expected to hold exactly one
        // row.
        server.store().favourites.values().removeIf(f -> f.uid == ForumStore.USER_UID);
        ForumStore.Favourite favourite = new ForumStore.Favourite();
        // nextId gives a key not yet in use, so put adds the favourite instead of replacing
        // another entry.
        favourite.favid = server.store().nextId();
        favourite.uid = ForumStore.USER_UID;
        favourite.idtype = "tid";
        favourite.id = server.store().threads.keySet().iterator().next();
        server.store().favourites.put(favourite.favid, favourite);

        MyTopicActivity screen = fromTab(R.id.rl_fav_topic, MyTopicActivity.class);
        assertTrue(await(() -> count(tabList(screen, FavoriteThreadFragment.class)) == 1));
        ListView list = tabList(screen, FavoriteThreadFragment.class);
        // The listener is invoked directly with a null view, since only the position matters to
        // it.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_dialog_sure));
        assertTrue("deleted on the server", await(() -> !server.store().favourites.containsKey(favourite.favid)));
        // After the server deletes it, the list is refreshed and must end empty, not just lose its
        // row on screen.
        assertTrue(await(() -> count(list) == 0));
    }

    @Test
    public void albumOpensItsPhotosInTheGallery() throws Exception {
        logIn();
        ForumStore.Album album = new ForumStore.Album();
        album.id = server.store().nextId();
        album.uid = ForumStore.USER_UID;
        album.name = "Nursery";
        // Two photos, each given a fresh id and a path built from that id, so the gallery check
        // can match the second one by path.
        for (int i = 1; i <= 2; i++) {
            ForumStore.Photo photo = new ForumStore.Photo();
            photo.id = server.store().nextId();
            photo.path = "images/album/" + photo.id + ".png";
            album.photos.add(photo);
        }
        server.store().albums.put(album.id, album);

        AlbumActivity albums = fromTab(R.id.usercenter_album, AlbumActivity.class);
        GridView grid = albums.findViewById(R.id.gridview);
        assertTrue(await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
        // Tapping the only album starts AlbumDetailActivity, whose Intent is then opened by hand.
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(albums).getNextStartedActivity();
        assertEquals(AlbumDetailActivity.class.getName(), next.getComponent().getClassName());
        AlbumDetailActivity detail = open(AlbumDetailActivity.class, next).get();
        GridView photos = detail.findViewById(R.id.gridview);
        assertTrue(await(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 2));
        photos.performItemClick(null, 1, 0);
        Intent gallery = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotosGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery starts at the tapped photo: position 1 and the second entry of the imgUrl
        // list.
        assertEquals(1, gallery.getIntExtra("position", -1));
        assertTrue(gallery.getStringArrayListExtra("imgUrl").get(1).endsWith(album.photos.get(1).path));
    }

    @Test
    public void lockedAlbumOfAnotherUserNeedsItsPassword() throws Exception {
        logIn();
        ForumStore.Album album = new ForumStore.Album();
        album.id = server.store().nextId();
        album.uid = ForumStore.MODERATOR_UID;
        album.name = "Private";
        // A password on another user's album makes the server refuse its photos until the same
        // password is sent.
        album.password = "secret";
        ForumStore.Photo photo = new ForumStore.Photo();
        photo.path = "images/album/" + album.id + ".png";
        album.photos.add(photo);
        server.store().albums.put(album.id, album);

        // The server refuses the photos without the password.
        Intent direct = new Intent(RuntimeEnvironment.getApplication(), AlbumDetailActivity.class)
                .putExtra("UID", String.valueOf(ForumStore.MODERATOR_UID)).putExtra("albumid", String.valueOf(album.id))
                .putExtra("userType", "2");
        // Opened straight away with no password, the detail screen gets the server's refusal as a
        // toast.
        open(AlbumDetailActivity.class, direct);
        assertTrue(await(() -> "Wrong album password".equals(ShadowToast.getTextOfLatestToast())));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .putExtra("UID", String.valueOf(ForumStore.MODERATOR_UID)).putExtra("username", ForumStore.MODERATOR_NAME)
                .putExtra("userType", "2");
        AlbumActivity albums = open(AlbumActivity.class, intent).get();
        GridView grid = albums.findViewById(R.id.gridview);
        assertTrue(await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
        grid.performItemClick(null, 0, 0);
        // Tapping a locked album asks for the password in a popup; a wrong entry shows the error
        // string and starts no screen.
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) dialog.findViewById(R.id.et_dialog_edit)).setText("guess");
        click(dialog.findViewById(R.id.btn_dialog_sure));
        assertEquals(albums.getString(R.string.usercenter_tv_photos_pwd_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(albums).getNextStartedActivity());

        // The second attempt opens a new popup; the right password starts the detail screen, which
        // then lists the one photo.
        grid.performItemClick(null, 0, 0);
        dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) dialog.findViewById(R.id.et_dialog_edit)).setText("secret");
        click(dialog.findViewById(R.id.btn_dialog_sure));
        AlbumDetailActivity detail = open(AlbumDetailActivity.class, shadowOf(albums).getNextStartedActivity()).get();
        GridView photos = detail.findViewById(R.id.gridview);
        assertTrue(await(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 1));
    }
}
