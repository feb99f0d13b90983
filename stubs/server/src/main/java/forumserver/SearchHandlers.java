/*
 * Part of the stand-in for the app's forum servers (see ForumServer): search (BApiService in
 * ApiService.kt): the recommended keyword (mod=stand&op=searchkeyword) and the search itself
 * (mod=search&op=index), over the store's threads by subject or its users by name, paged.
 * The hot keywords (BAPI/bkweb/keyword.json) are in StartHandlers.
 */
package forumserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class SearchHandlers extends Handlers {
    static final int USERS_PER_PAGE = 20;

    SearchHandlers(ForumServer server) {
        super(server);
    }

    /** mod=stand&op=searchkeyword (raw model NoDataResponseMode): the keyword is the message. */
    Reply recommendedKeyword(Request request) {
        return Reply.ok(store.recommendedKeyword);
    }

    /**
     * mod=search&op=index: srchtxt, page and type: "forum" gives BKThreads.Data (threads whose
     * subject holds srchtxt, newest first), "user" gives BKSearchBean.Data (users whose name holds
     * it; needs a login, isfriend as seen by that user). No match at all is an error; a page past
     * the last one is empty.
     */
    Reply search(Request request) {
        String keyword = request.param("srchtxt", "").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            throw new ApiError(ApiError.FAILED, "Please enter a keyword");
        }
        int page = Math.max(1, parseInt(request.param("page"), 1));
        if ("user".equals(request.param("type"))) {
            return searchUsers(requireUser(request), keyword, page);
        }
        List<ForumStore.ForumThread> found = new ArrayList<>();
        for (ForumStore.ForumThread thread : store.threads.values()) {
            ForumStore.Forum forum = store.forums.get(thread.fid);
            boolean locked = forum != null && forum.password != null && !forum.password.isEmpty();
            if (!locked && thread.subject.toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(0, thread);
            }
        }
        if (found.isEmpty()) {
            throw new ApiError(ApiError.FAILED, "No threads found");
        }
        int size = ForumStore.THREADS_PER_PAGE;
        List<Map<String, Object>> lists = new ArrayList<>();
        for (ForumStore.ForumThread thread : slice(found, page, size)) {
            lists.add(threadRow(thread));
        }
        return Reply.ok("", Reply.obj(
                "lists", lists,
                "page", Reply.obj("total", found.size(), "page", page, "size", size,
                        "max_page", (found.size() + size - 1) / size)));
    }

    private Reply searchUsers(ForumStore.User me, String keyword, int page) {
        List<ForumStore.User> found = new ArrayList<>();
        for (ForumStore.User user : store.users.values()) {
            if (user.username.toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(user);
            }
        }
        if (found.isEmpty()) {
            throw new ApiError(ApiError.FAILED, "No users found");
        }
        List<Map<String, Object>> lists = new ArrayList<>();
        for (ForumStore.User user : slice(found, page, USERS_PER_PAGE)) {
            boolean friend = false;
            for (ForumStore.Friend f : store.friends) {
                friend |= f.accepted && f.uid == me.uid && f.fuid == user.uid;
            }
            lists.add(Reply.obj(
                    "uid", String.valueOf(user.uid),
                    "username", user.username,
                    "avatar", url(user.avatar),
                    "customstatus", user.profile.get("customstatus"),
                    "grouptitle", user.grouptitle,
                    "isfriend", friend ? "1" : "0"));
        }
        return Reply.ok("", Reply.obj("lists", lists));
    }

    /** One BKThreads.Data.Lists row. */
    private Map<String, Object> threadRow(ForumStore.ForumThread thread) {
        ForumStore.Forum forum = store.forums.get(thread.fid);
        ForumStore.Post first = thread.posts.get(0);
        ForumStore.Post last = thread.posts.get(thread.posts.size() - 1);
        ForumStore.User author = store.users.get(thread.authorid);
        ForumStore.User lastPoster = store.users.get(last.authorid);
        return Reply.obj(
                "tid", String.valueOf(thread.tid),
                "fid", String.valueOf(thread.fid),
                "fname", forum == null ? "" : forum.name,
                "subject", thread.subject,
                "author", author == null ? "" : author.username,
                "authorid", String.valueOf(thread.authorid),
                "dateline", date(thread.dateline),
                "lastpost", date(last.dateline),
                "lastposter", lastPoster == null ? "" : lastPoster.username,
                "views", String.valueOf(thread.views),
                "replies", String.valueOf(thread.posts.size() - 1),
                "displayorder", String.valueOf(thread.displayorder),
                "digest", String.valueOf(thread.digest),
                "closed", thread.closed ? "1" : "0",
                "attachment", first.images.isEmpty() ? "0" : "2",
                "heats", "0");
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(seconds * 1000));
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
