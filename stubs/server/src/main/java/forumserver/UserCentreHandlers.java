/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the user centre's own lists
 * and uploads under index.php?mod=home (BApiService uploadAvatar, getTopicThread, getTopicReply,
 * getMyHistory, getUserAlbumList / getUserAlbumDetail): the avatar upload (kept under the user's
 * avatar path, so the avatar URL the app holds serves the new picture), the user's threads and
 * replies, the threads the user viewed (recorded by record() when a logged-in user opens a thread)
 * and the user's albums with their photos.
 */
package forumserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class UserCentreHandlers extends Handlers {
    static final int HISTORY_LIMIT = 100;

    UserCentreHandlers(ForumServer server) {
        super(server);
    }

    /** mod=home&op=avatar (raw NoDataResponseMode): token and the picture as file part "Filedata". */
    Reply avatar(Request request) {
        ForumStore.User user = requireUser(request);
        byte[] picture = request.files.get("Filedata");
        if (picture == null || picture.length == 0) {
            throw new ApiError(ApiError.FAILED, "Please choose a picture");
        }
        store.uploads.put(user.avatar, picture);
        return Reply.ok("Avatar updated");
    }

    /** mod=home&op=thread: token, page, uid (empty: the token's user); a list of BKTopicThread.Data. */
    Reply threads(Request request) {
        ForumStore.User user = subject(request);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ForumStore.ForumThread thread : store.threads.values()) {
            if (thread.authorid == user.uid) {
                rows.add(0, topicRow(thread, thread.posts.get(0)));
            }
        }
        return Reply.ok("", ForumStore.page(rows, page(request), ForumStore.THREADS_PER_PAGE));
    }

    /** mod=home&op=reply: token, page, uid (empty: the token's user); the user's replies, newest first. */
    Reply replies(Request request) {
        ForumStore.User user = subject(request);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ForumStore.ForumThread thread : store.threads.values()) {
            for (int i = 1; i < thread.posts.size(); i++) {
                if (thread.posts.get(i).authorid == user.uid) {
                    rows.add(topicRow(thread, thread.posts.get(i)));
                }
            }
        }
        rows.sort((a, b) -> ((String) b.get("lastpost")).compareTo((String) a.get("lastpost")));
        return Reply.ok("", ForumStore.page(rows, page(request), ForumStore.THREADS_PER_PAGE));
    }

    /** mod=home&op=history: token, page; BKThreads.Data with the threads the user opened, latest first. */
    Reply history(Request request) {
        ForumStore.User user = requireUser(request);
        List<Integer> tids = store.history.getOrDefault(user.uid, new ArrayList<>());
        List<Map<String, Object>> lists = new ArrayList<>();
        int page = page(request);
        int size = ForumStore.THREADS_PER_PAGE;
        for (int tid : ForumStore.page(tids, page, size)) {
            lists.add(threadRow(store.threads.get(tid), user));
        }
        return Reply.ok("", Reply.obj(
                "lists", lists,
                "page", Reply.obj("total", tids.size(), "page", page, "size", size,
                        "max_page", Math.max(1, (tids.size() + size - 1) / size))));
    }

    /** Keeps tid at the head of the history of the call's user, if it carries a login. */
    void record(Request request) {
        ForumStore.Session session = store.session(request.param("token"));
        ForumStore.ForumThread thread;
        try {
            thread = store.threads.get(Integer.parseInt(request.param("tid", "")));
        } catch (NumberFormatException e) {
            return;
        }
        if (session == null || thread == null) {
            return;
        }
        List<Integer> tids = store.history.computeIfAbsent(session.uid, uid -> new ArrayList<>());
        tids.remove(Integer.valueOf(thread.tid));
        tids.add(0, thread.tid);
        if (tids.size() > HISTORY_LIMIT) {
            tids.remove(HISTORY_LIMIT);
        }
    }

    /**
     * mod=home&op=album: token, view, uid (empty: the token's user); without id a list of
     * BKPhotosBean.Data (the albums), with id a list of BKPhotoNexts.Data (that album's photos;
     * another user's locked album needs its password, unless the caller is an admin).
     */
    Reply album(Request request) {
        ForumStore.User me = requireUser(request);
        ForumStore.User user = subject(request);
        String id = request.param("id", "");
        if (id.isEmpty()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (ForumStore.Album album : store.albums.values()) {
                if (album.uid == user.uid) {
                    rows.add(Reply.obj(
                            "albumid", String.valueOf(album.id),
                            "albumname", album.name,
                            "pic", album.photos.isEmpty() ? "" : url(album.photos.get(0).path),
                            "password", album.password == null ? "" : album.password));
                }
            }
            if (rows.isEmpty()) {
                throw new ApiError(ApiError.FAILED, "No albums yet");
            }
            return Reply.ok("", rows);
        }
        ForumStore.Album album = null;
        try {
            album = store.albums.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
            // handled below
        }
        if (album == null || album.uid != user.uid) {
            throw new ApiError(ApiError.FAILED, "No such album");
        }
        boolean locked = album.password != null && !album.password.isEmpty();
        if (locked && album.uid != me.uid && !"1".equals(me.groupid)
                && !album.password.equals(request.param("password", ""))) {
            throw new ApiError(ApiError.FAILED, "Wrong album password");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ForumStore.Photo photo : album.photos) {
            rows.add(Reply.obj("pic", url(photo.path), "filepath", url(photo.path)));
        }
        return Reply.ok("", rows);
    }

    private Map<String, Object> topicRow(ForumStore.ForumThread thread, ForumStore.Post post) {
        ForumStore.Forum forum = store.forums.get(thread.fid);
        ForumStore.User author = store.users.get(thread.authorid);
        return Reply.obj(
                "fid", String.valueOf(thread.fid),
                "fname", forum == null ? "" : forum.name,
                "tid", String.valueOf(thread.tid),
                "pid", String.valueOf(post.pid),
                "subject", thread.subject,
                "message", post.message,
                "author", author == null ? "" : author.username,
                "lastpost", date(post.dateline),
                "replies", String.valueOf(thread.posts.size() - 1),
                "views", String.valueOf(thread.views));
    }

    /** One BKThreads.Data.Lists row. */
    private Map<String, Object> threadRow(ForumStore.ForumThread thread, ForumStore.User user) {
        ForumStore.Forum forum = store.forums.get(thread.fid);
        ForumStore.Post last = thread.posts.get(thread.posts.size() - 1);
        ForumStore.User author = store.users.get(thread.authorid);
        ForumStore.User lastPoster = store.users.get(last.authorid);
        boolean favourite = false;
        for (ForumStore.Favourite f : store.favourites.values()) {
            favourite |= f.uid == user.uid && "tid".equals(f.idtype) && f.id == thread.tid;
        }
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
                "isfavorite", favourite ? "1" : "0");
    }

    /** The user the call asks about: uid, or the token's user when uid is empty. */
    private ForumStore.User subject(Request request) {
        ForumStore.User me = requireUser(request);
        String uid = request.param("uid", "");
        if (uid.isEmpty()) {
            return me;
        }
        ForumStore.User user = null;
        try {
            user = store.users.get(Integer.parseInt(uid));
        } catch (NumberFormatException ignored) {
            // handled below
        }
        if (user == null) {
            throw new ApiError(ApiError.FAILED, "No such user");
        }
        return user;
    }

    private static int page(Request request) {
        try {
            return Math.max(1, Integer.parseInt(request.param("page", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(seconds * 1000));
    }
}
