/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the older API's account pages
 * (config/Constants.java URL_BASIC + ...php) that the older accounts, friends and messages screens call.
 */
package forumserver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class OldAccountsHandlers extends OldApiHandlers {
    /** The friend groups of the older site, by gid (the index). */
    static final List<String> FRIEND_GROUPS = Arrays.asList("Other", "Met on this site", "Met at an event",
            "Met through friends", "Family", "Colleagues", "Classmates", "Don't know");

    /** Messages to a page of pmview.php. */
    static final int PM_PAGE = 10;
    /** Entries to a page of comment/commentList.php. */
    static final int BOARD_PAGE = 10;

    OldAccountsHandlers(ForumServer server) {
        super(server);
    }

    /** checkuser.php: username, password -> user element (uid "0" when the name or password is wrong). */
    Reply checkUser(Request request) {
        ForumStore.User user = store.userByName(String.valueOf(request.param("username")));
        if (user == null || !user.password.equals(request.param("password"))) {
            return xml(el("user", "uid", 0, "uname", "", "upsw", "", "groupid", ""));
        }
        return xml(el("user", "uid", user.uid, "uname", user.username, "upsw", user.password,
                "groupid", user.groupid));
    }

    /** friend/fGidlist.php?uid=: the friend group names (UserGroups JSON). */
    Reply friendGroups(Request request) {
        oldUser(request);
        return Reply.json(Reply.obj("groups", FRIEND_GROUPS));
    }

    /** friendlist.php: uid -> one friend element per accepted friend (PullParser4Friend). */
    Reply friendList(Request request) {
        ForumStore.User me = oldUser(request);
        StringBuilder body = new StringBuilder("<friends>");
        synchronized (store) {
            for (ForumStore.Friend friend : store.friends) {
                if (friend.accepted && friend.uid == me.uid) {
                    ForumStore.User user = store.users.get(friend.fuid);
                    body.append(el("friend", "uid", user.uid, "uname", user.username, "image", url(user.avatar),
                            "recentnote", friend.note));
                }
            }
        }
        return xml(body.append("</friends>").toString());
    }

    /**
     * notice.php: uid, page, pagesize -> one not element per notice, latest first: the user's stored
     * notices, then the friend requests still waiting for the user (type 好友, without id: the screen
     * opens UserAddFriend2Activity only for those). Texts are URL-encoded, as the screen decodes them.
     */
    Reply notices(Request request) {
        ForumStore.User me = oldUser(request);
        List<String> rows = new ArrayList<>();
        synchronized (store) {
            for (ForumStore.Friend friend : store.friends) {
                if (friend.fuid == me.uid && !friend.accepted) {
                    ForumStore.User from = store.users.get(friend.uid);
                    rows.add(0, el("not", "type", encode("好友"), "new", 1, "fromuid", from.uid,
                            "fromuname", encode(from.username), "from_avatar_url", encode(url(from.avatar)),
                            "authorid", me.uid, "author", encode(me.username),
                            "note", encode(friend.note), "dateline", encode(date(friend.dateline))));
                }
            }
            for (ForumStore.Notice notice : store.notices) {
                if (notice.uid == me.uid) {
                    ForumStore.User from = store.users.get(notice.fromUid);
                    rows.add(0, el("not", "id", notice.id, "type", encode(notice.type), "new", notice.unread ? 1 : 0,
                            "fromuid", notice.fromUid, "fromuname", encode(from == null ? "System" : from.username),
                            "from_avatar_url", encode(url(from == null ? "images/avatar/system.png" : from.avatar)),
                            "authorid", me.uid, "author", encode(me.username),
                            "note", encode(notice.note), "dateline", encode(date(notice.dateline))));
                    notice.unread = false;
                }
            }
        }
        int page = Integer.parseInt(request.param("page", "1"));
        int size = Integer.parseInt(request.param("pagesize", "15"));
        StringBuilder body = new StringBuilder("<notices>");
        for (String row : ForumStore.page(rows, page, size)) {
            body.append(row);
        }
        return xml(body.append("</notices>").toString());
    }

    /**
     * friend/fAdd.php: uid, fuid, gid, note -> GlobalErrorMsg JSON {statu, msg}. Accepts fuid's waiting
     * request to uid (both become friends), else sends uid's request to fuid.
     */
    Reply friendAdd(Request request) {
        ForumStore.User me = oldUser(request);
        ForumStore.User other = otherOldUser(request);
        synchronized (store) {
            if (other.uid == me.uid) {
                return status(0, "You cannot add yourself");
            }
            ForumStore.Friend asked = findFriend(other.uid, me.uid);
            if (asked != null && !asked.accepted) {
                asked.accepted = true;
                ForumStore.Friend back = findFriend(me.uid, other.uid);
                if (back == null) {
                    back = newFriend(me.uid, other.uid, request);
                }
                back.gid = request.param("gid", "0");
                back.accepted = true;
                return status(1, "You are now friends with " + other.username);
            }
            if (findFriend(me.uid, other.uid) != null) {
                return status(0, "Already a friend or waiting for approval");
            }
            newFriend(me.uid, other.uid, request);
            return status(1, "Friend request sent");
        }
    }

    /** friend/fIgnore.php: uid, fuid -> drops fuid's waiting request to uid. */
    Reply friendIgnore(Request request) {
        ForumStore.User me = oldUser(request);
        ForumStore.User other = otherOldUser(request);
        synchronized (store) {
            ForumStore.Friend asked = findFriend(other.uid, me.uid);
            if (asked == null || asked.accepted) {
                return status(0, "No friend request from " + other.username);
            }
            store.friends.remove(asked);
            return status(1, "Request ignored");
        }
    }

    private ForumStore.User otherOldUser(Request request) {
        try {
            ForumStore.User user = store.users.get(Integer.parseInt(request.param("fuid")));
            if (user != null) {
                return user;
            }
        } catch (NumberFormatException e) {
            // no fuid
        }
        throw new ApiError(ApiError.FAILED, "No such user");
    }

    private ForumStore.Friend findFriend(int uid, int fuid) {
        for (ForumStore.Friend friend : store.friends) {
            if (friend.uid == uid && friend.fuid == fuid) {
                return friend;
            }
        }
        return null;
    }

    private ForumStore.Friend newFriend(int uid, int fuid, Request request) {
        ForumStore.Friend friend = new ForumStore.Friend();
        friend.uid = uid;
        friend.fuid = fuid;
        friend.gid = request.param("gid", "0");
        friend.note = request.param("note", "");
        friend.dateline = System.currentTimeMillis() / 1000;
        store.friends.add(friend);
        return friend;
    }

    /** The older pages' JSON status (model GlobalErrorMsg). */
    private static Reply status(int statu, String msg) {
        return Reply.json(Reply.obj("statu", statu, "msg", msg));
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String date(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(epochSeconds * 1000));
    }

    /**
     * pmview.php: uid, pmuid, page -> the conversation of uid with pmuid, newest first (the screen
     * reverses it), PM_PAGE to a page; the messages to uid become read.
     */
    Reply pmView(Request request) {
        ForumStore.User me = oldUser(request);
        ForumStore.User other = store.users.get(Integer.parseInt(request.param("pmuid", "0")));
        if (other == null) {
            throw new ApiError(ApiError.FAILED, "No such user");
        }
        List<ForumStore.Message> mine = new ArrayList<>();
        synchronized (store) {
            for (ForumStore.Message message : store.messages) {
                boolean between = (message.fromUid == me.uid && message.toUid == other.uid)
                        || (message.fromUid == other.uid && message.toUid == me.uid);
                if (between && !store.isHidden(me.uid, message)) {
                    mine.add(0, message);
                }
            }
        }
        StringBuilder body = new StringBuilder("<pms>");
        for (ForumStore.Message message : ForumStore.page(mine, Integer.parseInt(request.param("page", "1")), PM_PAGE)) {
            ForumStore.User from = message.fromUid == me.uid ? me : other;
            ForumStore.User to = message.fromUid == me.uid ? other : me;
            body.append(el("pm", "pmid", message.id, "msgfrom", from.username, "msgfromid", from.uid,
                    "msgto", to.username, "msgtoid", to.uid, "new", message.unread ? 1 : 0, "subject", "",
                    "dateline", date(message.dateline), "message", message.message,
                    "fromavatar", url(from.avatar), "toavatar", url(to.avatar)));
            if (message.toUid == me.uid) {
                message.unread = false;
            }
        }
        return xml(body.append("</pms>").toString());
    }

    /** pmsend.php (multipart): uid, upsw, touid, message -> Result JSON {statu, msg}; stores the message. */
    Reply pmSend(Request request) {
        ForumStore.User me = oldUser(request);
        String upsw = request.param("upsw");
        if (upsw != null && !upsw.equals(me.password)) {
            throw new ApiError(ApiError.FORBIDDEN, "Please log in");
        }
        ForumStore.User to = store.users.get(Integer.parseInt(request.param("touid", "0")));
        String text = request.param("message", "").trim();
        if (to == null) {
            return status(0, "No such user");
        }
        if (to.uid == me.uid) {
            return status(0, "You cannot write to yourself");
        }
        if (text.isEmpty()) {
            return status(0, "Please enter a message");
        }
        store.addMessage(me.uid, to.uid, text);
        return status(1, "恭喜，短信已經成功送出！");
    }

    /**
     * comment/commentList.php?toUid=&uid=&page=: toUid's message board, newest first, BOARD_PAGE to a
     * page, as MessageBoardString JSON {statu, msg, current, total (pages), list}; statu 0 while empty.
     */
    Reply boardList(Request request) {
        oldUser(request);
        ForumStore.User owner = store.users.get(Integer.parseInt(request.param("toUid", "0")));
        if (owner == null) {
            return status(0, "No such user");
        }
        List<ForumStore.BoardEntry> entries = new ArrayList<>();
        synchronized (store) {
            for (ForumStore.BoardEntry entry : store.board) {
                if (entry.uid == owner.uid) {
                    entries.add(0, entry);
                }
            }
        }
        if (entries.isEmpty()) {
            return status(0, "No messages on this board yet");
        }
        int page = Integer.parseInt(request.param("page", "1"));
        List<Object> list = new ArrayList<>();
        for (ForumStore.BoardEntry entry : ForumStore.page(entries, page, BOARD_PAGE)) {
            ForumStore.User author = store.users.get(entry.authorid);
            list.add(Reply.obj("cid", String.valueOf(entry.cid), "uid", String.valueOf(entry.uid),
                    "authorid", String.valueOf(entry.authorid), "author", author.username,
                    "message", entry.message, "dateline", date(entry.dateline)));
        }
        int total = (entries.size() + BOARD_PAGE - 1) / BOARD_PAGE;
        return Reply.json(Reply.obj("statu", 1, "msg", "", "current", page, "total", total, "list", list));
    }

    /** comment/commentPost.php: toUid, uid, message, cid (answered entry) -> GlobalErrorMsg JSON. */
    Reply boardPost(Request request) {
        ForumStore.User me = oldUser(request);
        ForumStore.User owner = store.users.get(Integer.parseInt(request.param("toUid", "0")));
        String message = request.param("message", "").trim();
        if (owner == null) {
            return status(0, "No such user");
        }
        if (message.isEmpty()) {
            return status(0, "Please write something");
        }
        store.addBoardEntry(owner.uid, me.uid, message, Integer.parseInt(request.param("cid", "0")));
        return status(1, "Your message is on the board");
    }

    /**
     * profile.php: uid (the viewer), getuid -> a mine element with getuid's profile (Pull4UserInfo; its
     * groupid attribute carries the group's title).
     */
    Reply profile(Request request) {
        oldUser(request);
        ForumStore.User user = null;
        try {
            user = store.users.get(Integer.parseInt(request.param("getuid")));
        } catch (NumberFormatException e) {
            // no getuid
        }
        if (user == null) {
            throw new ApiError(ApiError.FAILED, "No such user");
        }
        long lastPost = 0;
        long lastVisit = 0;
        synchronized (store) {
            for (ForumStore.Session session : store.sessions.values()) {
                if (session.uid == user.uid) {
                    lastVisit = Math.max(lastVisit, session.created);
                }
            }
            for (ForumStore.ForumThread thread : store.threads.values()) {
                for (ForumStore.Post post : thread.posts) {
                    if (post.authorid == user.uid) {
                        lastPost = Math.max(lastPost, post.dateline);
                    }
                }
            }
        }
        String gender = "1".equals(user.profile.get("gender")) ? "Male"
                : "2".equals(user.profile.get("gender")) ? "Female" : "";
        return xml(el("mine", "uid", user.uid, "uname", user.username,
                "groupid", user.grouptitle == null ? "" : user.grouptitle, "regdate", date(user.regdate),
                "image", url(user.avatar), "recentnote", user.profile.getOrDefault("signature", ""),
                "gender", gender, "birthday", user.profile.getOrDefault("birthday", ""), "lastip", "",
                "lastvisit", lastVisit == 0 ? "" : date(lastVisit), "lastactivity", lastVisit == 0 ? "" : date(lastVisit),
                "lastpost", lastPost == 0 ? "" : date(lastPost)));
    }

    /**
     * pmlist.php: uid, page, pagesize -> one pm element per conversation (the other user, the latest
     * message), latest first; new = an unread message to uid in it.
     */
    Reply pmList(Request request) {
        ForumStore.User me = oldUser(request);
        Map<Integer, ForumStore.Message> latest = new LinkedHashMap<>();
        Map<Integer, Boolean> unread = new HashMap<>();
        synchronized (store) {
            for (ForumStore.Message message : store.messages) {
                if ((message.fromUid != me.uid && message.toUid != me.uid) || store.isHidden(me.uid, message)) {
                    continue;
                }
                int other = message.fromUid == me.uid ? message.toUid : message.fromUid;
                latest.remove(other);
                latest.put(other, message);
                if (message.toUid == me.uid && message.unread) {
                    unread.put(other, true);
                }
            }
        }
        List<String> rows = new ArrayList<>();
        for (Map.Entry<Integer, ForumStore.Message> entry : latest.entrySet()) {
            ForumStore.User other = store.users.get(entry.getKey());
            ForumStore.Message message = entry.getValue();
            rows.add(0, el("pm", "msguid", other.uid, "msgusername", other.username,
                    "new", unread.containsKey(other.uid) ? 1 : 0, "subject", "", "dateline", date(message.dateline),
                    "dateline2", message.dateline, "message", message.message, "avatar", url(other.avatar)));
        }
        StringBuilder body = new StringBuilder("<pms>");
        for (String row : ForumStore.page(rows, Integer.parseInt(request.param("page", "1")),
                Integer.parseInt(request.param("pagesize", "19")))) {
            body.append(row);
        }
        return xml(body.append("</pms>").toString());
    }

    /**
     * bk_photograph/avatar_upload.php (multipart): photo (file), uid, username -> GlobalErrorMsg JSON;
     * the picture becomes the user's avatar (served at its avatar path).
     */
    Reply avatarUpload(Request request) {
        ForumStore.User me = oldUser(request);
        byte[] photo = request.files.get("photo");
        if (photo == null || photo.length == 0) {
            return status(0, "Please choose a picture");
        }
        synchronized (store) {
            store.uploads.put(me.avatar, photo);
        }
        return status(1, "Your picture is uploaded");
    }
}
