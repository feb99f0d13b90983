/*
 * Robolectric tests of the messages tab, run against a forum server that is started fresh for each
 * test. Each test seeds the server's store with new users, messages or notices, and logs in
 * through the real login screen. It then opens the main screen on the messages tab and polls with
 * await until the list adapters, views or toasts reach the expected state. Where the result should
 * show on the server as well, it checks the store, holding the store's lock. Every main screen
 * opened is recorded so that @After can destroy it.
 */
package bk.androidreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.StartLoadActivity;
import bk.androidreader.ui.activity.other.MessageChatWebActivity;
import bk.androidreader.ui.activity.userCenter.LoginDialogActivity;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import forumserver.ForumServer;
import forumserver.ForumStore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

/** The messages tab: conversations, notices, deleting, the unread count, and chatting with a user. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Every user made by newUser gets this password, so logIn can type it without the user object
     * carrying it.
     */
    private static final String PASSWORD = "secret123";

    private ForumServer server;
    private ForumStore store;
    private final List<ActivityController<MainActivity>> mainScreens = new ArrayList<>();

    @Before
    public void startServer() {
        server = TestForum.start();
        store = server.store();
    }

    /** Closes the main screens, so that their fragments stop listening to the app's events. */
    @After
    public void closeMainScreens() {
        for (ActivityController<MainActivity> controller : mainScreens) {
            // The calls follow the lifecycle order: pause, then stop, then destroy.
            controller.pause().stop().destroy();
        }
    }

    /** A new user of the test's own, so that the seeded and other tests' messages stay out. */
    private ForumStore.User newUser(String prefix) {
        // The name is the prefix plus nanoTime modulo one billion, for example "pm" with 123456789
        // gives "pm123456789", so a test's users are all but sure to get new names.
        return store.addUser(prefix + System.nanoTime() % 1000000000L, PASSWORD, prefix + "@forum.test", ForumStore.GROUP_MEMBER);
    }

    /**
     * Polls for up to 8000 ms and returns false on timeout; callers wrap it in assertTrue.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            // Runs the work posted to the main looper before each check, so UI updates posted from
            // other threads are seen by the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Sleeping between rounds gives threads off the main looper time to make progress.
            Thread.sleep(50);
        }
        return false;
    }

    /** Logs in through the login screen, as a user does. */
    private static void logIn(ForumStore.User user) throws InterruptedException {
        LoginDialogActivity login = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText(user.username);
        ((EditText) login.findViewById(R.id.login_pass)).setText(PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        // Login counts as done only once the saved uid, as a string, equals the user's uid.
        assertTrue("logged in", await(() -> String.valueOf(user.uid).equals(BKConfig.getUserUid(login))));
    }

    /** The main screen with its messages tab tapped. */
    private MainActivity openMessagesTab() throws InterruptedException {
        // setup takes the activity through create, start and resume, and the explicit intent
        // starts MainActivity fresh.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        mainScreens.add(controller);
        MainActivity main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_message);
        // The tab's list view can appear after the selection, so the test waits for lv_message
        // rather than looking it up at once.
        assertTrue("the messages tab shows", await(() -> main.findViewById(R.id.lv_message) != null));
        return main;
    }

    private static boolean rows(MainActivity main, int listId, int count) {
        ListView list = main.findViewById(listId);
        // Returns false while the adapter is still null, before anything has loaded, and otherwise
        // compares the row count.
        return list.getAdapter() != null && list.getAdapter().getCount() == count;
    }

    private static View row(MainActivity main, int listId, int position) {
        ListView list = main.findViewById(listId);
        // With a null convertView the adapter builds a new row bound to that position, so the
        // check does not depend on which rows are laid out on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** What the chat's web view loads, fetched as the web view would. */
    private static String fetch(String url) throws Exception {
        // try-with-resources closes the stream; transferTo copies the whole body, which is then
        // decoded as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    private MessageChatWebActivity openConversation(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.lv_message);
        // The row view is passed with the position used as both position and id, as a real tap
        // would report.
        list.performItemClick(row(main, R.id.lv_message, position), position, position);
        // Robolectric records started activities instead of launching them, so the chat intent is
        // taken here and built with its extras.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageChatWebActivity.class.getName(), chat.getComponent().getClassName());
        return Robolectric.buildActivity(MessageChatWebActivity.class, chat).setup().get();
    }

    @Test
    public void messagesTabListsConversationsAfterLogin() throws Exception {
        ForumStore.User me = newUser("pm");
        ForumStore.User friend = newUser("friend");
        store.addMessage(friend.uid, me.uid, "Are you coming on Saturday?");

        logIn(me);
        MainActivity main = openMessagesTab();
        // The view pager's page 3 is the messages page.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue("the conversation shows", await(() -> rows(main, R.id.lv_message, 1)));
        View row = row(main, R.id.lv_message, 0);
        assertEquals(friend.username, text(row, R.id.inc_item_title));
        assertEquals("Are you coming on Saturday?", text(row, R.id.inc_item_info));
        // The badge reads "1" because the friend sent a single message.
        assertEquals("1", text(row, R.id.inc_item_icon_number));
    }

    @Test
    public void noticesPageListsNoticesAndReadsThem() throws Exception {
        ForumStore.User me = newUser("pm");
        ForumStore.User friend = newUser("friend");
        ForumStore.Notice notice = store.addNotice(me.uid, friend.uid, "post", friend.username + " replied to your thread");

        logIn(me);
        MainActivity main = openMessagesTab();
        // Switches the tab to its notices page.
        main.findViewById(R.id.top_messages_new).performClick();
        assertTrue("the notice shows", await(() -> rows(main, R.id.lv_notice, 1)));
        View row = row(main, R.id.lv_notice, 0);
        assertEquals(friend.username + " replied to your thread", text(row, R.id.my_reply_msg));
        assertEquals(friend.username, text(row, R.id.my_reply_title));
        assertEquals(View.VISIBLE, row.findViewById(R.id.inc_item_icon_number).getVisibility());
        // The test holds the store's own Notice object, so loading the list must have marked it
        // read on the server.
        assertFalse("listed notices are read", notice.unread);
    }

    @Test
    public void longPressDeletesConversationForMeOnly() throws Exception {
        ForumStore.User me = newUser("pm");
        ForumStore.User friend = newUser("friend");
        ForumStore.Message message = store.addMessage(friend.uid, me.uid, "Old news");

        logIn(me);
        MainActivity main = openMessagesTab();
        assertTrue(await(() -> rows(main, R.id.lv_message, 1)));
        ListView list = main.findViewById(R.id.lv_message);
        // Calls the long-click listener directly; it opens a confirmation popup instead of
        // deleting at once.
        list.getOnItemLongClickListener().onItemLongClick(list, row(main, R.id.lv_message, 0), 0, 0);
        // Confirms in the most recent popup window the application shows.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_dialog_sure).performClick();

        assertTrue("the conversation is gone", await(() -> rows(main, R.id.lv_message, 0)));
        // Hiding is per user: the message is hidden for the one who deleted it, while the sender
        // still has it.
        synchronized (store) {
            assertTrue(store.isHidden(me.uid, message));
            assertFalse("the other user keeps it", store.isHidden(friend.uid, message));
        }
    }

    @Test
    public void unreadCountShowsOnTabUntilConversationIsRead() throws Exception {
        ForumStore.User me = newUser("pm");
        ForumStore.User friend = newUser("friend");
        store.addMessage(friend.uid, me.uid, "Hello?");
        store.addMessage(friend.uid, me.uid, "Are you there?");

        logIn(me);
        MainActivity main = openMessagesTab();
        TextView number = main.findViewById(R.id.top_messages_list_number);
        BadgeDrawable badge = ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).getBadge(R.id.menu_message);
        // Two unread messages must show as "2" in the tab's top count and also turn on the bottom
        // navigation badge.
        assertTrue("the count shows", await(() -> number.getVisibility() == View.VISIBLE && "2".equals(number.getText().toString())
                && badge.isVisible()));

        MessageChatWebActivity chat = openConversation(main, 0);
        // Checked with no wait, right after the conversation opens.
        assertEquals(View.GONE, number.getVisibility());
        // Robolectric's WebView only records the URL it is asked to load, so the page is fetched
        // from the server to read its content.
        String page = fetch(shadowOf((WebView) chat.findViewById(R.id.message_content)).getLastLoadedUrl());
        assertTrue(page.contains("Are you there?"));
        synchronized (store) {
            // Opening the chat must mark the messages read on the server too, not only on screen.
            assertEquals("reading the conversation clears the count", 0, store.unreadMessages(me.uid));
        }
    }

    @Test
    public void sentMessageShowsInChatAndInOtherUsersList() throws Exception {
        ForumStore.User me = newUser("pm");
        ForumStore.User friend = newUser("friend");
        store.addMessage(friend.uid, me.uid, "Lunch tomorrow?");

        logIn(me);
        MainActivity main = openMessagesTab();
        assertTrue(await(() -> rows(main, R.id.lv_message, 1)));
        MessageChatWebActivity chat = openConversation(main, 0);
        ((EditText) chat.findViewById(R.id.edit_message)).setText("Yes, at noon");
        chat.findViewById(R.id.btn_chat_send).performClick();
        // The send counts as done when the "Message sent" toast appears.
        assertTrue("sent", await(() -> "Message sent".equals(ShadowToast.getTextOfLatestToast())));
        String page = fetch(shadowOf((WebView) chat.findViewById(R.id.message_content)).getLastLoadedUrl());
        assertTrue("the chat shows it", page.contains("Yes, at noon"));

        // Logging in as the friend replaces the first user's session for the rest of the test.
        logIn(friend);
        MainActivity theirs = openMessagesTab();
        assertTrue("the other user's list shows it", await(() -> rows(theirs, R.id.lv_message, 1)));
        View row = row(theirs, R.id.lv_message, 0);
        assertEquals(me.username, text(row, R.id.inc_item_title));
        assertEquals("Yes, at noon", text(row, R.id.inc_item_info));
        // The reply shows as one unread message in the friend's list.
        assertEquals("1", text(row, R.id.inc_item_icon_number));
    }

    /** An empty message is refused on the screen; a message to no such user brings the server's error. */
    @Test
    public void emptyMessageIsRefusedAndServerErrorShows() throws Exception {
        ForumStore.User me = newUser("pm");
        logIn(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageChatWebActivity.class);
        // The extras point the chat at a uid the store has never issued, with an empty token in
        // the page URL.
        intent.putExtra("pmuid", "987654321");
        intent.putExtra("pmname", "nobody");
        intent.putExtra("pmweburl", server.baseUrl() + "BAPI/index.php?mod=home&op=pmview&touid=987654321&token=");
        MessageChatWebActivity chat = Robolectric.buildActivity(MessageChatWebActivity.class, intent).setup().get();
        // Message count before sending, read under the lock, so the end of the test can check that
        // nothing was added.
        int before;
        synchronized (store) {
            before = store.messages.size();
        }

        chat.findViewById(R.id.btn_chat_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The empty-message toast needs only one looper pass, so no await is needed.
        assertEquals(chat.getString(R.string.msg_chat_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) chat.findViewById(R.id.edit_message)).setText("Anyone there?");
        chat.findViewById(R.id.btn_chat_send).performClick();
        // The server's refusal reaches the user as a toast carrying the server's text.
        assertTrue("the server's error shows", await(() -> "No such user".equals(ShadowToast.getTextOfLatestToast())));
        synchronized (store) {
            assertEquals(before, store.messages.size());
        }
    }

    /** A session the server no longer knows: a pull on the empty list shows the error text and the app logs out. */
    @Test
    public void lostSessionShowsErrorTextAndLogsOut() throws Exception {
        ForumStore.User me = newUser("pm");
        logIn(me);
        MainActivity main = openMessagesTab();
        TextView error = main.findViewById(R.id.tv_error_message);
        PullToRefreshLayout pull = main.findViewById(R.id.rv_message);
        // Ends the session behind the saved token on the server, while the app still holds that
        // token.
        store.closeSession(BKConfig.getUserToken(main));
        // Pulls (a pull while one is running is ignored) until a load has failed.
        assertTrue("the error text shows", await(() -> {
            // Each poll starts a pull; the loop goes on until the error view becomes visible.
            pull.autoRefresh();
            return error.getVisibility() == View.VISIBLE;
        }));
        // The text shown is the server's message for a lost session.
        assertEquals("Please log in again", error.getText().toString());
        boolean restarted = false;
        // Drains every started intent; |= keeps restarted true once any of them is the splash
        // screen.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            restarted |= StartLoadActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue("the app starts over at the splash", restarted);
    }
}
