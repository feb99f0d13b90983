/*
 * Calls the app's own Retrofit services against the test forum server and reads their answers
 * through the app's converters. It checks a successful login, the error raised for a wrong
 * password, and that the start-app config reports this server as the API domain. Each call is made
 * with blockingFirst, so it runs on the test thread.
 */
package bk.androidreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import bk.androidreader.domain.bean.BKUser;
import bk.androidreader.domain.bean.StartAppBean;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.utils.NetworkingUtils;

import forumserver.ForumServer;
import forumserver.ForumStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The forum server answers the app's own Retrofit services, read through the app's converters. */
@RunWith(RobolectricTestRunner.class)
public class ForumServerTest {

    private ForumServer server;

    @Before
    public void startServer() {
        server = TestForum.start();
    }

    @Test
    public void seededUserLogsIn() {
        BKUser.Data user = NetworkingUtils.INSTANCE.getBApiService()
                .login(ForumStore.USER_NAME, ForumStore.USER_PASSWORD, "device", "code").blockingFirst();
        assertEquals(ForumStore.USER_NAME, user.getUsername());
    }

    @Test
    public void wrongPasswordIsTheServersError() {
        // blockingFirst rethrows the failure wrapped in a RuntimeException, so the test looks at
        // its cause.
        RuntimeException e = assertThrows(RuntimeException.class, () -> NetworkingUtils.INSTANCE.getBApiService()
                .login(ForumStore.USER_NAME, "wrong", "device", "code").blockingFirst());
        // The server's error answer reaches the caller as an ApiErrorException instead of as
        // parsed data.
        assertTrue(e.getCause() instanceof ApiErrorException);
    }

    @Test
    public void startAppConfigNamesThisServer() {
        StartAppBean.Data data = NetworkingUtils.INSTANCE.getBkWebService().getStartAppBean().blockingFirst();
        // The start-app answer must name this server's base URL as the rapi domain.
        assertEquals(server.baseUrl(), data.getApiDomain().getRapi());
    }
}
