/*
 * Part of the stand-in for the app's forum servers (see ForumServer): private messages and notices
 * (the mod=home calls of BApiService in ApiService.kt: pms, notice, sendpm, msgcount, delpm) and
 * the chat page that MessageChatWebActivity shows in its web view (BAPI/index.php?mod=home&op=pmview,
 * the address that PMUrlHelper builds and that the conversation list hands out as weburl).
 */
package forumserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MessageHandlers extends Handlers {
    static final String CHAT_PAGE_PATH = "BAPI/index.php";
    static final int PER_PAGE = 20;

    MessageHandlers(ForumServer server) {
        super(server);
    }

    /**
     * mod=home&op=pms: token, page; BKMessageInfo.Data: one row per conversation (the other user,
     * the last message, newest first) with its unread count, and the user's unread count in all.
     */
    Reply conversations(Request request) {
        ForumStore.User user = requireUser(request);
        Map<Integer, List<ForumStore.Message>> byUser = conversationsOf(user.uid);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, List<ForumStore.Message>> conversation : byUser.entrySet()) {
            ForumStore.User other = store.users.get(conversation.getKey());
            List<ForumStore.Message> messages = conversation.getValue();
            ForumStore.Message last = messages.get(messages.size() - 1);
            int unread = 0;
            for (ForumStore.Message message : messages) {
                if (message.toUid == user.uid && message.unread) {
                    unread++;
                }
            }
            rows.add(Reply.obj(
                    "pmuid", String.valueOf(other.uid),
                    "pmname", other.username,
                    "isnew", unread > 0 ? "1" : "0",
                    "subject", last.message,
                    "message", last.message,
                    "dateline", date(last.dateline),
                    "avatar", url(other.avatar),
                    "newcount", String.valueOf(unread),
                    "weburl", url(CHAT_PAGE_PATH + "?mod=home&op=pmview&touid=" + other.uid + "&app=android&token=")));
        }
        rows.sort((a, b) -> Long.compare(lastDateline(byUser, b), lastDateline(byUser, a)));
        int page = Integer.parseInt(request.param("page", "1"));
        return Reply.ok("", Reply.obj(
                "newcount", String.valueOf(store.unreadMessages(user.uid)),
                "lists", ForumStore.page(rows, page, PER_PAGE)));
    }

    /**
     * mod=home&op=notice: token, page; BKMessageRemind.Data, newest first. The notices listed are
     * read from then on (their isnew shows what was new before).
     */
    Reply notices(Request request) {
        ForumStore.User user = requireUser(request);
        List<ForumStore.Notice> mine = new ArrayList<>();
        for (ForumStore.Notice notice : store.notices) {
            if (notice.uid == user.uid) {
                mine.add(0, notice);
            }
        }
        int page = Integer.parseInt(request.param("page", "1"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ForumStore.Notice notice : ForumStore.page(mine, page, PER_PAGE)) {
            ForumStore.User from = store.users.get(notice.fromUid);
            rows.add(Reply.obj(
                    "icon", url(from != null ? from.avatar : "images/avatar/system.png"),
                    "isnew", notice.unread ? "1" : "0",
                    "author", from != null ? from.username : "System",
                    "dateline", date(notice.dateline),
                    "note", notice.note));
            notice.unread = false;
        }
        return Reply.ok("", Reply.obj("lists", rows));
    }

    /** mod=home&op=sendpm (raw NoDataResponseMode): token, touid, message; the message is unread for touid. */
    Reply send(Request request) {
        ForumStore.User user = requireUser(request);
        String text = request.param("message", "").trim();
        if (text.isEmpty()) {
            throw new ApiError(ApiError.FAILED, "Please enter a message");
        }
        ForumStore.User to = null;
        try {
            to = store.users.get(Integer.parseInt(request.param("touid", "")));
        } catch (NumberFormatException e) {
            // no such user
        }
        if (to == null) {
            throw new ApiError(ApiError.FAILED, "No such user");
        }
        if (to.uid == user.uid) {
            throw new ApiError(ApiError.FAILED, "You cannot send a message to yourself");
        }
        store.addMessage(user.uid, to.uid, text);
        return Reply.ok("Message sent");
    }

    /**
     * mod=home&op=msgcount: token; BKUnreadNotificationCount.Data: unread messages and notices.
     * The main screen asks on every resume, logged in or not: without a token the count is 0.
     */
    Reply unreadCount(Request request) {
        if (request.param("token", "").isEmpty()) {
            return Reply.ok("", Reply.obj("count", "0"));
        }
        ForumStore.User user = requireUser(request);
        int count = store.unreadMessages(user.uid) + store.unreadNotices(user.uid);
        return Reply.ok("", Reply.obj("count", String.valueOf(count)));
    }

    /**
     * mod=home&op=delpm: token, deluid; takes the conversation with deluid out of the user's list
     * (the other user keeps it); BKMessageDeleteBean.Data with objectid = deluid.
     */
    Reply delete(Request request) {
        ForumStore.User user = requireUser(request);
        String deluid = request.param("deluid", "");
        List<ForumStore.Message> conversation = null;
        try {
            conversation = conversationsOf(user.uid).get(Integer.parseInt(deluid));
        } catch (NumberFormatException e) {
            // no such conversation
        }
        if (conversation == null) {
            throw new ApiError(ApiError.FAILED, "No such conversation");
        }
        for (ForumStore.Message message : conversation) {
            store.hideMessage(user.uid, message);
        }
        return Reply.ok("Deleted", Reply.obj("objectid", deluid));
    }

    /**
     * BAPI/index.php?mod=home&op=pmview&touid=..&token=..: the conversation with touid as a web
     * page, oldest first; the messages it shows are read from then on.
     */
    Reply chatPage(Request request) {
        if (!"pmview".equals(request.param("op"))) {
            return Reply.notFound(request.path + "?op=" + request.param("op"));
        }
        ForumStore.Session session = store.session(request.param("token"));
        if (session == null) {
            return html(200, "<p class=\"error\">Please log in again</p>");
        }
        List<ForumStore.Message> conversation = null;
        try {
            conversation = conversationsOf(session.uid).get(Integer.parseInt(request.param("touid", "")));
        } catch (NumberFormatException e) {
            // no such user
        }
        StringBuilder body = new StringBuilder();
        if (conversation != null) {
            for (ForumStore.Message message : conversation) {
                ForumStore.User from = store.users.get(message.fromUid);
                body.append("<div class=\"pm ").append(message.fromUid == session.uid ? "self" : "other")
                        .append("\" id=\"pm").append(message.id).append("\">")
                        .append("<a href=\"javascript:app.skipUserCenter('").append(from.uid).append("','")
                        .append(escape(from.username)).append("','").append(escape(url(from.avatar))).append("')\">")
                        .append("<img src=\"").append(escape(url(from.avatar))).append("\"> ")
                        .append(escape(from.username)).append("</a>")
                        .append("<p class=\"message\">").append(escape(message.message)).append("</p>")
                        .append("<span class=\"time\">").append(date(message.dateline)).append("</span></div>\n");
                if (message.toUid == session.uid) {
                    message.unread = false;
                }
            }
        }
        return html(200, body.toString());
    }

    /** The messages between uid and each other user that uid has not deleted, oldest first. */
    private Map<Integer, List<ForumStore.Message>> conversationsOf(int uid) {
        Map<Integer, List<ForumStore.Message>> byUser = new LinkedHashMap<>();
        for (ForumStore.Message message : store.messages) {
            if ((message.fromUid == uid || message.toUid == uid) && !store.isHidden(uid, message)) {
                int other = message.fromUid == uid ? message.toUid : message.fromUid;
                byUser.computeIfAbsent(other, k -> new ArrayList<>()).add(message);
            }
        }
        return byUser;
    }

    private static long lastDateline(Map<Integer, List<ForumStore.Message>> byUser, Map<String, Object> row) {
        List<ForumStore.Message> messages = byUser.get(Integer.parseInt((String) row.get("pmuid")));
        ForumStore.Message last = messages.get(messages.size() - 1);
        return last.dateline * 100000L + last.id;
    }

    private static String date(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(epochSeconds * 1000));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static Reply html(int code, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>\n" + body + "</body></html>";
        return new Reply(code, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
