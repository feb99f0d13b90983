/*
 * Robolectric tests that drive the older account, friend, private-message, notice, message-board,
 * profile and avatar screens against the in-process TestForum server. Each test seeds or edits the
 * server's ForumStore directly and usually logs in by setting Config.curUser rather than going
 * through the login screen. It then starts the activities with start(), clicks views and waits
 * with await() until the screen's network work has posted its results on the main looper. Tests
 * that add friends, messages, board entries or uploads to the shared store undo them in finally
 * blocks or right after checking, so tests do not see each other's changes.
 */
package bk.androidreader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import bk.androidreader.config.Config;
import bk.androidreader.model.Friend;
import bk.androidreader.model.MessageBoard;
import bk.androidreader.model.Notice;
import bk.androidreader.model.PM;
import bk.androidreader.model.PMView;
import bk.androidreader.model.User;

import forumserver.ForumStore;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The older accounts screens against the older API of the forum server. */
@RunWith(RobolectricTestRunner.class)
public class OldAccountsTest {

    /**
     * Every controller built by start(), kept so destroyScreens can tear down each screen a test
     * opened, including those a failed assertion left behind.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Runs before each test: makes sure the forum server is up and clears any user a previous test
     * left logged in, so each test starts logged out.
     */
    @Before
    public void startServer() {
        TestForum.start();
        Config.curUser = null;
    }

    /**
     * Drives each started activity through pause, stop and destroy in lifecycle order, then clears
     * the global user again so a login made by this test cannot leak into the next one.
     */
    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        Config.curUser = null;
    }

    /**
     * The full login path: the typed name and password go to the server, and the screen stores the
     * answer in Config.curUser. The uid comes back as a string, so it is compared with
     * String.valueOf of the numeric seed id.
     */
    @Test
    public void logsInWithTheOlderApi() {
        UserLoginActivity login = start(UserLoginActivity.class, new Intent());
        type(login, R.id.et_username, ForumStore.USER_NAME);
        type(login, R.id.et_password, ForumStore.USER_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();

        // Config.curUser is only set once the server's answer has been handled on the main looper,
        // so its becoming non-null marks the end of the call.
        await(() -> Config.curUser != null);
        assertEquals(String.valueOf(ForumStore.USER_UID), Config.curUser.getUid());
        assertEquals(ForumStore.USER_NAME, Config.curUser.getUname());
        assertTrue(login.isFinishing());
    }

    /**
     * Covers the two ways a login can fail: a check done on the device and a refusal from the
     * server. In both cases no user is stored.
     */
    @Test
    public void loginRulesAndErrors() {
        UserLoginActivity login = start(UserLoginActivity.class, new Intent());
        // an empty user name is refused before any call
        login.findViewById(R.id.btn_login).performClick();
        // The expected toast is the field label followed directly by the empty-value message, with
        // no separator.
        assertEquals(login.getString(R.string.txt_username) + login.getString(R.string.filed_value_null), toastText());

        // a wrong password: the server answers uid 0 and the screen says so
        type(login, R.id.et_username, ForumStore.USER_NAME);
        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        String error = login.getString(R.string.login_error);
        // The toast is compared with the resource text inside the lambda, so the wait only ends
        // when the server's answer has been handled, not when an older toast is still showing.
        await(() -> error.equals(toastText()));
        assertNull(Config.curUser);
        // After a failed login the button is enabled again, so the user can retry.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void picksAFriendToWriteTo() {
        // An accepted friendship from the reader to the moderator, so the list has exactly one
        // row.
        ForumStore.Friend friend = befriend(ForumStore.USER_UID, ForumStore.MODERATOR_UID);
        try {
            logIn();
            UserSelectActivity select = start(UserSelectActivity.class, new Intent());
            ListView list = select.findViewById(R.id.list_user);
            await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
            assertEquals(ForumStore.MODERATOR_NAME, ((Friend) list.getAdapter().getItem(0)).getUname());

            shadowOf(list).performItemClick(0);
            assertTrue(select.isFinishing());
            Intent result = shadowOf(select).getResultIntent();
            assertEquals("pmto://" + ForumStore.MODERATOR_UID + "/" + ForumStore.MODERATOR_NAME,
                    result.getDataString());
        } finally {
            // Removes the same Friend object that befriend added, so the store goes back to its
            // seeded state even if an assertion failed.
            TestForum.start().store().friends.remove(friend);
        }
    }

    /**
     * Accepting a pending request marks it accepted and adds the reverse, accepted friendship from
     * the reader to the moderator. Ignoring a second request removes it from the store.
     */
    @Test
    public void acceptsAndIgnoresFriendRequests() {
        ForumStore store = TestForum.start().store();
        // The moderator asks the reader; the note "hi" matches the note friendRequest() puts into
        // the screen's intent.
        ForumStore.Friend request = pending(ForumStore.MODERATOR_UID, ForumStore.USER_UID, "hi");
        try {
            logIn();
            UserAddFriend2Activity accept = start(UserAddFriend2Activity.class, friendRequest());
            accept.findViewById(R.id.btn_submit).performClick();
            await(accept::isFinishing);
            assertTrue(request.accepted);
            assertTrue(store.friends.stream().anyMatch(f -> f.uid == ForumStore.USER_UID
                    && f.fuid == ForumStore.MODERATOR_UID && f.accepted));
            // Both the reverse friendship and the first request are removed before the second
            // request is made, so the second screen acts on the only pending request.
            store.friends.removeIf(f -> f.uid == ForumStore.USER_UID && f.fuid == ForumStore.MODERATOR_UID);
            store.friends.remove(request);

            ForumStore.Friend second = pending(ForumStore.MODERATOR_UID, ForumStore.USER_UID, "again");
            UserAddFriend2Activity ignore = start(UserAddFriend2Activity.class, friendRequest());
            ignore.findViewById(R.id.btn_ignore).performClick();
            await(ignore::isFinishing);
            assertTrue(!store.friends.contains(second));
        } finally {
            // If the first request is already gone, the remove call just returns false.
            store.friends.remove(request);
        }
    }

    /**
     * Reads the conversation with the moderator, sends a reply that shows up as a new last row and
     * as the newest message in the store, then sends a new message from the compose screen.
     */
    @Test
    public void readsAndSendsPrivateMessages() {
        ForumStore store = TestForum.start().store();
        logIn();
        Intent intent = new Intent();
        intent.putExtra("pmuid", String.valueOf(ForumStore.MODERATOR_UID));
        intent.putExtra("pm_user", ForumStore.MODERATOR_NAME);
        PMViewActivity view = start(PMViewActivity.class, intent);
        ListView list = view.findViewById(R.id.list_pm);
        // More than one row means the seeded conversation has loaded, not just an empty or
        // placeholder list.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        int before = list.getAdapter().getCount();

        type(view, R.id.pm_msg, "Thanks for the answer");
        view.findViewById(R.id.pm_send).performClick();
        await(() -> list.getAdapter().getCount() == before + 1);
        // The message just sent is taken to be the last one appended to the store's list; it is
        // removed again after the checks.
        ForumStore.Message sent = store.messages.get(store.messages.size() - 1);
        assertEquals("Thanks for the answer", sent.message);
        assertEquals(ForumStore.USER_UID, sent.fromUid);
        assertEquals(ForumStore.MODERATOR_UID, sent.toUid);
        PMView last = (PMView) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
        assertEquals("Thanks for the answer", last.getMessage());
        store.messages.remove(sent);

        // the compose screen (pmto) closes when the server says the message is sent
        Config.LAST_SEND = 0;
        PostReceiverActivity compose = start(PostReceiverActivity.class, new Intent().setData(
                Uri.parse("pmto://" + ForumStore.MODERATOR_UID + "/" + ForumStore.MODERATOR_NAME)));
        ((EditText) compose.findViewById(R.id.l_pm).findViewById(R.id.et_title)).setText("Meet-up");
        type(compose, R.id.et_status, "See you at the meet-up");
        compose.findViewById(R.id.btn_send).performClick();
        await(compose::isFinishing);
        // Removes the message the compose screen just sent, which is again the last one in the
        // store.
        store.messages.remove(store.messages.get(store.messages.size() - 1));
    }

    /**
     * The notice list holds both seeded notices and the pending request. Clicking the request row
     * opens the accept screen with the requester's id, name and note as string extras.
     */
    @Test
    public void listsNoticesAndOpensAFriendRequest() {
        ForumStore.Friend request = pending(ForumStore.MODERATOR_UID, ForumStore.USER_UID, "hi from the board");
        try {
            logIn();
            NoticeActivity screen = start(NoticeActivity.class, new Intent());
            ListView list = screen.findViewById(R.id.list_notice);
            // More than one row means the seeded reply notice and the friend request have both
            // loaded.
            await(() -> rows(list) > 1);
            // Notice fields arrive URL-encoded, so they are decoded before comparing; the type
            // string is the one this test expects for friend requests.
            int position = rowOf(list, n -> "好友".equals(decode(((Notice) n).getType())));
            assertTrue(position >= 0);
            assertTrue(rowOf(list, n -> decode(((Notice) n).getNote()).contains("replied to your thread")) >= 0);

            shadowOf(list).performItemClick(position);
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(UserAddFriend2Activity.class.getName(), opened.getComponent().getClassName());
            assertEquals(String.valueOf(ForumStore.MODERATOR_UID), opened.getStringExtra("fuid"));
            assertEquals(ForumStore.MODERATOR_NAME, opened.getStringExtra("funame"));
            assertEquals("hi from the board", opened.getStringExtra("note"));
        } finally {
            TestForum.start().store().friends.remove(request);
        }
    }

    /**
     * A message-board round trip: the moderator's board shows one seeded entry. The reader writes
     * through the popup menu and the write screen, and after the write screen's result the board
     * reloads with the new entry first.
     */
    @Test
    public void readsAndWritesTheMessageBoard() {
        ForumStore store = TestForum.start().store();
        // Seeds one entry on the moderator's board; cleanup removes entries by that first
        // argument, matched as e.uid.
        ForumStore.BoardEntry first = store.addBoardEntry(ForumStore.MODERATOR_UID, ForumStore.MODERATOR_UID,
                "Welcome to my board", 0);
        try {
            logIn();
            MbActivity board = start(MbActivity.class, new Intent().putExtra("user", moderator()));
            ListView list = board.findViewById(R.id.list);
            await(() -> rows(list) == 1);

            board.findViewById(R.id.btn_more).performClick();
            // btn_more opens a popup window, not an activity, so its write button is found through
            // the latest popup the application shadow recorded.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.btn_write_msg).performClick();
            // Robolectric records started activities instead of launching them, so the test takes
            // the recorded intent and starts MbWriteActivity itself.
            ShadowActivity.IntentForResult writeIntent = shadowOf(board).getNextStartedActivityForResult();
            MbWriteActivity write = start(MbWriteActivity.class, writeIntent.intent);
            type(write, R.id.content, "Nice board!");
            write.findViewById(R.id.btn_send).performClick();
            AlertDialog answer = awaitAnswer();
            assertEquals("Your message is on the board", shadowOf(answer).getMessage().toString());
            // The write screen only finishes after its answer dialog is confirmed; idling the main
            // looper lets that finish run.
            answer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(write.isFinishing());

            // Feeds RESULT_OK back to the board by hand, as the system would when the write screen
            // closes, which makes the board reload.
            shadowOf(board).receiveResult(writeIntent.intent, Activity.RESULT_OK, null);
            await(() -> rows(list) == 2);
            // The newest entry is at position 0, so the list shows the newest entries first.
            MessageBoard newest = (MessageBoard) list.getAdapter().getItem(0);
            assertEquals("Nice board!", newest.getMessage());
            assertEquals(ForumStore.USER_NAME, newest.getAuthor());
        } finally {
            store.board.removeIf(e -> e.uid == ForumStore.MODERATOR_UID);
        }
    }

    /**
     * Another user's profile shows that user's group title from the store and hides the
     * friends-list button.
     */
    @Test
    public void showsAUsersProfile() {
        logIn();
        UserInfoActivity profile = openProfile(ForumStore.MODERATOR_UID);
        ForumStore.User moderator = TestForum.start().store().users.get(ForumStore.MODERATOR_UID);
        assertEquals(moderator.grouptitle, ((TextView) profile.findViewById(R.id.user_group)).getText().toString());
        // not one's own profile: no friends list
        assertEquals(View.GONE, profile.findViewById(R.id.btn_friends_list).getVisibility());
    }

    /**
     * The basic-info button on the reader's own profile opens BasicInfoActivity with the User as a
     * serializable extra. The screen's title and registration date come from that user.
     */
    @Test
    public void showsTheBasicInfo() {
        logIn();
        UserInfoActivity profile = openProfile(ForumStore.USER_UID);
        profile.findViewById(R.id.btn_basic_info).performClick();
        // The intent the profile recorded is reused; start() sets its component again before
        // building the activity.
        BasicInfoActivity info = start(BasicInfoActivity.class, shadowOf(profile).getNextStartedActivity());
        assertEquals(info.getString(R.string.user_basic_info, ForumStore.USER_NAME),
                ((TextView) info.findViewById(R.id.title)).getText().toString());
        User user = (User) info.getIntent().getSerializableExtra("user");
        assertTrue(user.getRegdate().length() > 0);
        assertEquals(user.getRegdate(), ((TextView) info.findViewById(R.id.regdate)).getText().toString());
    }

    /**
     * The friends list shows the one seeded friend; clicking it opens that friend's profile with
     * the uid in the "getuid" extra.
     */
    @Test
    public void listsFriends() {
        ForumStore.Friend friend = befriend(ForumStore.USER_UID, ForumStore.MODERATOR_UID);
        try {
            logIn();
            FriendsActivity screen = start(FriendsActivity.class, new Intent());
            ListView list = screen.findViewById(R.id.list_user);
            await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
            assertEquals(ForumStore.MODERATOR_NAME, ((Friend) list.getAdapter().getItem(0)).getUname());

            shadowOf(list).performItemClick(0);
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(UserInfoActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(String.valueOf(ForumStore.MODERATOR_UID), opened.getStringExtra("getuid"));
        } finally {
            TestForum.start().store().friends.remove(friend);
        }
    }

    /**
     * A request sent by the reader shows up as a notice for the moderator. The test checks this by
     * switching Config.curUser to the moderator and opening the notice list.
     */
    @Test
    public void sendsAFriendRequestTheOtherUserSees() {
        ForumStore store = TestForum.start().store();
        try {
            logIn();
            UserAddFriendActivity add = start(UserAddFriendActivity.class, new Intent().putExtra("friend", moderator()));
            type(add, R.id.et_note, "Shall we be friends?");
            add.findViewById(R.id.btn_submit).performClick();
            await(add::isFinishing);
            assertEquals("Friend request sent", toastText());

            // Logs in as the moderator in the same way logIn() does for the reader, skipping the
            // login screen.
            Config.curUser = moderator();
            NoticeActivity notices = start(NoticeActivity.class, new Intent());
            ListView list = notices.findViewById(R.id.list_notice);
            await(() -> rows(list) > 0);
            assertTrue(rowOf(list, n -> "好友".equals(decode(((Notice) n).getType()))
                    && ForumStore.USER_NAME.equals(decode(((Notice) n).getFromuname()))
                    && "Shall we be friends?".equals(decode(((Notice) n).getNote()))) >= 0);
        } finally {
            // The sent request is a store entry from the reader to the moderator; removing by both
            // ids also catches it when the test never got a reference to it.
            store.friends.removeIf(f -> f.uid == ForumStore.USER_UID && f.fuid == ForumStore.MODERATOR_UID);
        }
    }

    /**
     * Picks a PNG, uploads it and checks that the store now holds exactly the picked file's bytes
     * under the reader's avatar key, then restores whatever was stored there before.
     */
    @Test
    public void uploadsAPickedAvatar() throws Exception {
        ForumStore store = TestForum.start().store();
        String avatar = store.users.get(ForumStore.USER_UID).avatar;
        // Null when nothing was stored under this key; the finally block then removes the key
        // instead of putting null back.
        byte[] before = store.uploads.get(avatar);
        try {
            logIn();
            File picture = picture("png");
            UserHeadEditActivity edit = start(UserHeadEditActivity.class, new Intent());
            pick(edit, picture);
            edit.findViewById(R.id.btn_ok).performClick();
            AlertDialog answer = awaitAnswer();
            assertEquals("Your picture is uploaded", shadowOf(answer).getMessage().toString());
            answer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(edit.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
            // The upload must be the file's bytes unchanged, so any resizing or re-encoding before
            // sending would fail here.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), store.uploads.get(avatar));
        } finally {
            if (before == null) {
                store.uploads.remove(avatar);
            } else {
                store.uploads.put(avatar, before);
            }
        }
    }

    /**
     * The first conversation is the one with the moderator; clicking it opens PMViewActivity with
     * the moderator's uid in the "pmuid" extra.
     */
    @Test
    public void listsConversations() {
        logIn();
        PMActivity screen = start(PMActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.list_pm);
        await(() -> rows(list) > 0);
        PM latest = (PM) list.getAdapter().getItem(0);
        assertEquals(ForumStore.MODERATOR_NAME, latest.getMsgusername());

        shadowOf(list).performItemClick(0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PMViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(ForumStore.MODERATOR_UID), opened.getStringExtra("pmuid"));
    }

    /**
     * Edge cases of the board and of friend requests: the message for an empty board, a blank
     * message refused on the device, the footer hidden once the board has an entry, and the server
     * refusing a request to an existing friend.
     */
    @Test
    public void boardAndFriendRules() {
        ForumStore store = TestForum.start().store();
        logIn();
        // an empty board: the server's word shows in the footer
        MbActivity board = start(MbActivity.class, new Intent().putExtra("user", moderator()));
        TextView footer = board.findViewById(R.id.footer_normal_tips);
        // The footer shows text from the server's answer, so the wait ends only after the board
        // has loaded.
        await(() -> "No messages on this board yet".equals(footer.getText().toString()));

        // writing nothing is refused before any call
        MbWriteActivity write = start(MbWriteActivity.class, new Intent().putExtra("user", moderator()));
        // Spaces only also count as empty, so the screen must trim the text before checking it.
        type(write, R.id.content, "   ");
        write.findViewById(R.id.btn_send).performClick();
        assertEquals(write.getString(R.string.tips_no_data), toastText());
        // Nothing reached the store, which shows the refusal happened before any call to the
        // server.
        assertTrue(store.board.stream().noneMatch(e -> e.uid == ForumStore.MODERATOR_UID));

        // the first message written there: the empty-board word leaves the footer
        board.findViewById(R.id.btn_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_write_msg).performClick();
        ShadowActivity.IntentForResult writeIntent = shadowOf(board).getNextStartedActivityForResult();
        // The entry is added straight to the store instead of through the write screen, which this
        // part already covered; only the board's reload after the result is under test.
        store.addBoardEntry(ForumStore.MODERATOR_UID, ForumStore.USER_UID, "The first message", 0);
        try {
            shadowOf(board).receiveResult(writeIntent.intent, Activity.RESULT_OK, null);
            ListView list = board.findViewById(R.id.list);
            await(() -> rows(list) == 1);
            shadowOf(Looper.getMainLooper()).idle();
            // The tips text sits two layout levels inside the footer container, and it is that
            // container which is hidden.
            assertEquals(View.GONE, ((View) footer.getParent().getParent()).getVisibility());
        } finally {
            store.board.removeIf(e -> e.uid == ForumStore.MODERATOR_UID);
        }

        // asking an existing friend again: the server's refusal, the screen stays
        ForumStore.Friend friend = befriend(ForumStore.USER_UID, ForumStore.MODERATOR_UID);
        try {
            UserAddFriendActivity add = start(UserAddFriendActivity.class, new Intent().putExtra("friend", moderator()));
            // Sent without a note; the server refuses because the two are already friends.
            add.findViewById(R.id.btn_submit).performClick();
            AlertDialog answer = awaitAnswer();
            assertEquals("Already a friend or waiting for approval", shadowOf(answer).getMessage().toString());
            // On refusal the screen shows the server's message and stays open so the user can read
            // it.
            assertTrue(!add.isFinishing());
        } finally {
            store.friends.remove(friend);
        }
    }

    /**
     * Error paths: opening the friends list while logged out, a profile for a uid the store is not
     * known to have, basic info without a user, and a non-picture file picked as the avatar.
     */
    @Test
    public void profileAndAvatarErrors() throws Exception {
        // not logged in: the friends list sends the user to the log-in screen
        FriendsActivity friends = start(FriendsActivity.class, new Intent());
        // Config.curUser is still null from startServer. Running the looper 200 ms ahead lets the
        // screen's redirect to the login screen happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(friends).getNextStartedActivity().getComponent().getClassName());

        // a user the server doesn't know: the profile can't be read
        logIn();
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent().putExtra("getuid", "9999"));
        AlertDialog answer = awaitAnswer();
        // Only the end of the message is checked; the dialog may put other text before the
        // parse-error string.
        assertTrue(shadowOf(answer).getMessage().toString().endsWith(profile.getString(R.string.parse_data_error)));

        // the basic info without a user says so
        BasicInfoActivity info = start(BasicInfoActivity.class, new Intent());
        assertEquals(info.getString(R.string.user_basic_info_is_null),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // a picked file that is no picture is refused
        UserHeadEditActivity edit = start(UserHeadEditActivity.class, new Intent());
        pick(edit, picture("txt"));
        assertEquals(edit.getString(R.string.only_allow_select_pic), toastText());
    }

    /** The moderator, as the older screens pass a user (UserInfoActivity's "user"/"friend" extras). */
    private static User moderator() {
        // Has uid, name and password only, which is enough for the screens that receive it as an
        // extra and for sendsAFriendRequestTheOtherUserSees, which logs in with it.
        User user = new User();
        user.setUid(String.valueOf(ForumStore.MODERATOR_UID));
        user.setUname(ForumStore.MODERATOR_NAME);
        user.setPassword(ForumStore.MODERATOR_PASSWORD);
        return user;
    }

    /**
     * Opens the profile for uid and waits until its name field shows that user's name from the
     * store, which means the profile has finished loading. The uid must be in store.users, or
     * looking up the name throws.
     */
    private UserInfoActivity openProfile(int uid) {
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent().putExtra("getuid", String.valueOf(uid)));
        String name = TestForum.start().store().users.get(uid).username;
        TextView userName = profile.findViewById(R.id.user_name);
        await(() -> name.equals(userName.getText().toString()));
        return profile;
    }

    /** Picks the file from the avatar screen's chooser, fed back as the picker's result would be. */
    private static void pick(UserHeadEditActivity edit, File file) {
        // The avatar screen shows its source chooser when it opens; btn_useimg in that dialog
        // starts the image picker for a result.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_useimg).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(edit).getNextStartedActivityForResult();
        // The file URI comes back as the result's data, as a gallery pick would return it; idling
        // runs the screen's result handling.
        shadowOf(edit).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small PNG picture (or, for "txt", a text file) in a temporary file. */
    private static File picture(String extension) throws IOException {
        // createTempFile puts a random part between prefix and suffix, e.g. "avatar123.png"; any
        // extension except "txt" gets real PNG contents.
        File file = File.createTempFile("avatar", "." + extension);
        file.deleteOnExit();
        if ("txt".equals(extension)) {
            Files.write(file.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        } else {
            // An 8 by 8 black RGB image, small enough to upload quickly.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        }
        return file;
    }

    /** The answer dialog the screen shows (not its progress dialog). */
    private static AlertDialog awaitAnswer() {
        // ProgressDialog extends AlertDialog, so without the instanceof check the wait could end
        // on the progress dialog shown while the call is still running.
        await(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The rows of a list with a footer, not counting the footer. */
    private static int rows(ListView list) {
        // Example: an adapter with 3 items and 1 footer gives 2 rows. A list without an adapter
        // yet counts as 0, so waits on rows() can start before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /**
     * Returns the first row whose item matches test, or -1. Only rows below rows() are tried, so
     * the footer is never passed to the casts in the predicates.
     */
    private static int rowOf(ListView list, Predicate<Object> test) {
        for (int i = 0; i < rows(list); i++) {
            if (test.test(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Null becomes "", so decoded comparisons with equals or contains stay false for a missing
     * field instead of throwing.
     */
    private static String decode(String text) {
        try {
            return text == null ? "" : URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            // The declared UnsupportedEncodingException is an IOException; UTF-8 is always
            // supported, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /** The intent NoticeActivity builds for a waiting friend request from the moderator. */
    private static Intent friendRequest() {
        // Extras in string form, as NoticeActivity puts them; the ids are converted with
        // String.valueOf.
        Intent intent = new Intent();
        intent.putExtra("fuid", String.valueOf(ForumStore.MODERATOR_UID));
        intent.putExtra("uid", String.valueOf(ForumStore.USER_UID));
        intent.putExtra("funame", ForumStore.MODERATOR_NAME);
        intent.putExtra("note", "hi");
        return intent;
    }

    /**
     * Makes a request from uid to fuid that has not been accepted yet. It changes the same object
     * befriend added, so the store holds the pending request.
     */
    private static ForumStore.Friend pending(int uid, int fuid, String note) {
        ForumStore.Friend friend = befriend(uid, fuid);
        friend.accepted = false;
        friend.note = note;
        return friend;
    }

    /** The seeded reader logged in, as UserLoginActivity leaves it. */
    private static void logIn() {
        // Set on Config.curUser directly, without contacting the server; screens that check the
        // password with the server get the seeded one.
        User user = new User();
        user.setUid(String.valueOf(ForumStore.USER_UID));
        user.setUname(ForumStore.USER_NAME);
        user.setPassword(ForumStore.USER_PASSWORD);
        user.setGroupid("10");
        Config.curUser = user;
    }

    /**
     * Appends an accepted friendship from uid to fuid to the store. The returned object is the
     * handle tests use to remove exactly this entry afterwards.
     */
    private static ForumStore.Friend befriend(int uid, int fuid) {
        ForumStore.Friend friend = new ForumStore.Friend();
        friend.uid = uid;
        friend.fuid = fuid;
        friend.accepted = true;
        friend.note = "hello";
        TestForum.start().store().friends.add(friend);
        return friend;
    }

    /**
     * setClass changes the given intent in place, which is why intents recorded from other screens
     * can be passed straight in. setup() runs the activity through create, start and resume before
     * it is returned.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Null when no toast was shown or the latest toast has no custom view. Otherwise returns the
     * text of the toast_text view in that custom layout.
     */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /**
     * Polls the condition about every 50 ms, running pending main-looper tasks between polls so
     * results from background threads get delivered. It gives up with an AssertionError once 10000
     * ms have passed, which is about 200 polls less the time the idles take.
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
                throw new IllegalStateException(e);
            }
        }
    }
}
