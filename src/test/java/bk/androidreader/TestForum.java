package bk.androidreader;

import java.io.UncheckedIOException;
import java.net.URI;

import butterknife.internal.DebouncingOnClickListener;

import forumserver.ForumServer;

import java.lang.reflect.Field;

/**
 * The forum server in stubs/, started once for the test JVM on the port that the setting bk.server
 * names (the pom sets it), so that the app's own hosts lead to it.
 */
public final class TestForum {

    private static ForumServer server;

    private TestForum() {
    }

    public static synchronized ForumServer start() {
        enableClicks();
        return startServer();
    }

    /** Starts the server alone (no main looper needed), e.g. from a @BeforeClass, before the application is created. */
    public static synchronized ForumServer startServer() {
        if (server == null) {
            try {
                server = ForumServer.start(URI.create(System.getProperty("bk.server")).getPort());
            } catch (UncheckedIOException e) {
                throw new IllegalStateException("The forum server's port is taken: " + System.getProperty("bk.server"), e);
            }
        }
        return server;
    }

    /**
     * ButterKnife's click guard is static and re-opened by a main-looper message: a test that ends
     * before that message runs would leave every later test's clicks ignored.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
