/*
 * Part of the stand-in for the app's forum servers (see ForumServer): what the handlers of the older
 * app's API share. The older screens call the pages of config/Constants.java (URL_BASIC = v3_1_7/...php)
 * and read XML (the parser package's pull parsers) or JSON; the answers come from the same store as
 * the current API.
 */
package forumserver;

import java.nio.charset.StandardCharsets;

abstract class OldApiHandlers extends Handlers {
    /** URL_BASIC's folder, as this server sees it. */
    static final String BASE = "v3_1_7/";

    OldApiHandlers(ForumServer server) {
        super(server);
    }

    /**
     * The user an older call names: the older screens send the logged-in user's "uid" (Config.curUser)
     * with each call, and with some calls the password; an unknown uid or a wrong password is refused.
     */
    ForumStore.User oldUser(Request request) {
        ForumStore.User user = null;
        try {
            user = store.users.get(Integer.parseInt(request.param("uid")));
        } catch (NumberFormatException e) {
            // no uid: not logged in
        }
        String password = request.param("password");
        if (user == null || (password != null && !password.equals(user.password))) {
            throw new ApiError(ApiError.FORBIDDEN, "Please log in");
        }
        return user;
    }

    /** An XML document (the declaration is added). */
    static Reply xml(String body) {
        String document = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + body;
        return new Reply(200, "text/xml; charset=utf-8", document.getBytes(StandardCharsets.UTF_8));
    }

    /** An empty element with attributes from name, value pairs: el("user", "uid", 2) is <user uid="2"/>. */
    static String el(String name, Object... attributes) {
        StringBuilder element = new StringBuilder("<").append(name);
        for (int i = 0; i + 1 < attributes.length; i += 2) {
            element.append(' ').append(attributes[i]).append("=\"")
                    .append(escape(String.valueOf(attributes[i + 1]))).append('"');
        }
        return element.append("/>").toString();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
