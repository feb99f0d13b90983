/*
 * Part of the stand-in for the app's forum servers (see ForumServer): index.php?mod=member calls,
 * answered as the app's BApiService reads them (login: envelope with BKUser.Data; logout: a bare
 * NoDataResponseMode).
 */
package forumserver;

import java.util.Map;

class MemberHandlers extends Handlers {

    MemberHandlers(ForumServer server) {
        super(server);
    }

    /** mod=member&op=login: username, password, deviceID (push token); opens a session. */
    Reply login(Request request) {
        String username = request.param("username", "").trim();
        String password = request.param("password", "");
        if (username.isEmpty() || password.isEmpty()) {
            throw new ApiError(ApiError.FAILED, "Please enter your username and password");
        }
        ForumStore.User user = store.userByName(username);
        if (user == null || !user.password.equals(password)) {
            throw new ApiError(ApiError.FAILED, "Wrong username or password");
        }
        ForumStore.Ban ban = store.activeBan(user.uid);
        if (ban != null && ForumStore.GROUP_BANNED_VISIT.equals(ban.groupid)) {
            throw new ApiError(ApiError.FAILED, "This account is banned");
        }
        ForumStore.Session session = store.openSession(user.uid, request.param("deviceID"));
        return Reply.ok("Welcome back, " + user.username, userData(user, session, ban));
    }

    /** mod=member&op=logout: ends the session of token (an already ended one is fine too). */
    Reply logout(Request request) {
        store.closeSession(request.param("token"));
        return Reply.ok("Logged out");
    }

    /** BKUser.Data: the user, the session token and lifetime, and the moderator rights. */
    Map<String, Object> userData(ForumStore.User user, ForumStore.Session session, ForumStore.Ban ban) {
        String right = user.isModerator() ? "1" : "0";
        Map<String, Object> groups = Reply.obj(
                "iseditpost", right,
                "isclosethread", right,
                "isbanuser", right,
                "isbanpost", right,
                "iswarnpost", right,
                "ismovethread", right,
                "isviewip", right,
                "ismanagereport", right);
        return Reply.obj(
                "uid", String.valueOf(user.uid),
                "username", user.username,
                "email", user.email,
                "avatar", url(user.avatar),
                "groupid", ban != null ? ban.groupid : user.groupid,
                "grouptitle", user.grouptitle,
                "adminid", user.adminid,
                "token", session.token,
                "loginovertime", String.valueOf(session.expires - session.created),
                "groups", groups);
    }
}
