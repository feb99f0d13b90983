/*
 * Part of the stand-in for the app's forum servers (see ForumServer): what every handler class
 * shares: the store, full URLs for stored relative paths, and the logged-in user of a call.
 */
package forumserver;

abstract class Handlers {
    final ForumServer server;
    final ForumStore store;

    Handlers(ForumServer server) {
        this.server = server;
        this.store = server.store();
    }

    /** A stored relative path ("images/avatar/1.png") as a URL of this server. */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return server.baseUrl() + path;
    }

    /** The user whose token the call carries; else FORBIDDEN, which makes the app log out. */
    ForumStore.User requireUser(Request request) {
        ForumStore.Session session = store.session(request.param("token"));
        if (session == null) {
            throw new ApiError(ApiError.FORBIDDEN, "Please log in again");
        }
        ForumStore.Ban ban = store.activeBan(session.uid);
        if (ban != null && ForumStore.GROUP_BANNED_VISIT.equals(ban.groupid)) {
            store.closeSession(session.token);
            throw new ApiError(ApiError.FORBIDDEN, "This account is banned");
        }
        return store.users.get(session.uid);
    }
}
