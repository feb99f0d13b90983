package bk.androidreader;

import java.io.UncheckedIOException;
import java.net.URI;

import forumserver.ForumServer;

/**
 * The forum server in stubs/, started once for the test JVM on the port that the setting bk.server
 * names (the pom sets it), so that the app's own hosts lead to it.
 */
public final class TestForum {

    private static ForumServer server;

    private TestForum() {
    }

    public static synchronized ForumServer start() {
        if (server == null) {
            try {
                server = ForumServer.start(URI.create(System.getProperty("bk.server")).getPort());
            } catch (UncheckedIOException e) {
                throw new IllegalStateException("The forum server's port is taken: " + System.getProperty("bk.server"), e);
            }
        }
        return server;
    }
}
