/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the older app's forum-reading
 * pages (config/Constants.java): the forum index (forumlist_json.php, JSON read into model.ForumNew by
 * IndexTwoActivity), the thread search (search/resultofsearch.php, XML read by parser/Pull4SearchList)
 * a post's comments (forum_postcomment/forum.php, mod=commentlist, JSON read by CommentListActivity)
 * the user's favourites (favorite.php, XML read by parser/Pull4FavList and Pull4FavResult) and
 * the mother forums by group (motherflist.php, a plist read by parser/Pull4MotherFList) and the
 * forums' thread types (threadclass/forum_threadclass_list.php, JSON read into model.Catas).
 * All from the store's forums, threads, posts and comments.
 */
package forumserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class OldForumHandlers extends OldApiHandlers {
    /** Search results per page (SearchListActivity's DEFAULT_SIZE). */
    static final int SEARCH_PER_PAGE = 10;
    static final int COMMENTS_PER_PAGE = 10;

    OldForumHandlers(ForumServer server) {
        super(server);
    }

    /**
     * forumlist_json.php: {"status":"1","forumlist":[category {fid,name,title,type,subList:[forum,
     * its sub-forums]}]}: the board's categories (not the user-made groups), in order.
     */
    Reply forumList(Request request) {
        List<Map<String, Object>> categories = new ArrayList<>();
        for (ForumStore.Forum category : store.forums.values()) {
            if (category.isGroup || category.fup != 0) {
                continue;
            }
            List<Map<String, Object>> subs = new ArrayList<>();
            for (ForumStore.Forum forum : store.forums.values()) {
                if (forum.isGroup || forum.fup != category.fid) {
                    continue;
                }
                subs.add(forumRow(forum));
                for (ForumStore.Forum sub : store.forums.values()) {
                    if (!sub.isGroup && sub.fup == forum.fid) {
                        subs.add(forumRow(sub));
                    }
                }
            }
            Map<String, Object> row = forumRow(category);
            row.put("title", category.name);
            row.put("image", url(category.icon));
            row.put("bgcolor", "1_1_1"); // ColorUtil.cov: r_g_b, each 0..1
            row.put("subList", subs);
            categories.add(row);
        }
        return Reply.json(Reply.obj("status", "1", "forumlist", categories));
    }

    /**
     * threadclass/forum_threadclass_list.php: {"list":[category {fid,name,submenu:[forum {fid,name,
     * type:[{typeid,name}]}]}]} (model.Catas, which IndexTwoActivity saves for PostReceiverActivity):
     * the board's forums and sub-forums by category, with their thread types.
     */
    Reply threadTypes(Request request) {
        List<Map<String, Object>> categories = new ArrayList<>();
        for (ForumStore.Forum category : store.forums.values()) {
            if (category.isGroup || category.fup != 0) {
                continue;
            }
            List<Map<String, Object>> forums = new ArrayList<>();
            for (ForumStore.Forum forum : store.forums.values()) {
                ForumStore.Forum parent = store.forums.get(forum.fup);
                if (forum.isGroup || parent == null || (parent.fid != category.fid && parent.fup != category.fid)) {
                    continue;
                }
                List<Map<String, Object>> types = new ArrayList<>();
                for (Map.Entry<Integer, String> type : forum.threadTypes.entrySet()) {
                    types.add(Reply.obj("typeid", String.valueOf(type.getKey()), "name", type.getValue()));
                }
                forums.add(Reply.obj("fid", String.valueOf(forum.fid), "name", forum.name, "type", types));
            }
            categories.add(Reply.obj("fid", String.valueOf(category.fid), "name", category.name, "submenu", forums));
        }
        return Reply.json(Reply.obj("list", categories));
    }

    private static Map<String, Object> forumRow(ForumStore.Forum forum) {
        return Reply.obj("fid", String.valueOf(forum.fid), "name", forum.name, "type", forum.type);
    }

    /**
     * search/resultofsearch.php?page=&query=: <threads><athread tid fid authorid subject detail/>...</threads>,
     * the open forums' threads whose subject holds the query, newest first; a page past the end is empty.
     */
    Reply search(Request request) {
        String query = request.param("query", "").trim().toLowerCase(Locale.ROOT);
        int page = Math.max(1, parse(request.param("page"), 1));
        List<ForumStore.ForumThread> found = new ArrayList<>();
        for (ForumStore.ForumThread thread : store.threads.values()) {
            ForumStore.Forum forum = store.forums.get(thread.fid);
            boolean locked = forum != null && forum.password != null && !forum.password.isEmpty();
            if (!query.isEmpty() && !locked && thread.subject.toLowerCase(Locale.ROOT).contains(query)) {
                found.add(0, thread);
            }
        }
        StringBuilder body = new StringBuilder("<threads>");
        for (int i = (page - 1) * SEARCH_PER_PAGE; i < found.size() && i < page * SEARCH_PER_PAGE; i++) {
            ForumStore.ForumThread thread = found.get(i);
            ForumStore.User author = store.users.get(thread.authorid);
            body.append(el("athread", "tid", thread.tid, "fid", thread.fid, "authorid", thread.authorid,
                    "subject", thread.subject, "detail", (author != null ? author.username : "") + " " + date(thread.dateline),
                    "type", 0, "iconurl", ""));
        }
        return xml(body.append("</threads>").toString());
    }

    /**
     * forum_postcomment/forum.php, mod=commentlist, pid, page: {"other":{"pagesize":pages,"post":{...},
     * "comment":[...]}} (pagesize is the number of pages); an unknown post is an error.
     */
    Reply comments(Request request) {
        if (!"commentlist".equals(request.param("mod"))) {
            throw new ApiError(ApiError.FAILED, "Unknown mod");
        }
        int pid = parse(request.param("pid"), 0);
        ForumStore.Post post = null;
        ForumStore.ForumThread thread = null;
        for (ForumStore.ForumThread t : store.threads.values()) {
            for (ForumStore.Post p : t.posts) {
                if (p.pid == pid) {
                    post = p;
                    thread = t;
                }
            }
        }
        if (post == null) {
            throw new ApiError(ApiError.FAILED, "No such post");
        }
        int page = Math.max(1, parse(request.param("page"), 1));
        List<Map<String, Object>> comments = new ArrayList<>();
        for (int i = (page - 1) * COMMENTS_PER_PAGE; i < post.comments.size() && i < page * COMMENTS_PER_PAGE; i++) {
            ForumStore.Comment c = post.comments.get(i);
            ForumStore.User author = store.users.get(c.authorid);
            comments.add(Reply.obj("id", String.valueOf(c.id), "tid", String.valueOf(thread.tid),
                    "pid", String.valueOf(c.pid), "author", author != null ? author.username : "",
                    "authorid", String.valueOf(c.authorid), "dateline", date(c.dateline), "comment", c.message,
                    "score", "0", "authorIcon", author != null ? url(author.avatar) : ""));
        }
        ForumStore.User author = store.users.get(post.authorid);
        Map<String, Object> head = Reply.obj("author", author != null ? author.username : "",
                "authorid", String.valueOf(post.authorid),
                "subject", post.subject.isEmpty() ? thread.subject : post.subject, "message", post.message,
                "dateline", date(post.dateline), "authorIcon", author != null ? url(author.avatar) : "");
        int pages = Math.max(1, (post.comments.size() + COMMENTS_PER_PAGE - 1) / COMMENTS_PER_PAGE);
        return Reply.json(Reply.obj("other", Reply.obj("pagesize", pages, "post", head, "comment", comments)));
    }

    /** Favourites per page (FavoriteActivity's DEFAULT_FAV_COUNT). */
    static final int FAVOURITES_PER_PAGE = 30;

    /**
     * favorite.php: username, password and ac: "list" (page) gives <favorites><favorite favid idtype id fid
     * title dateline/>...</favorites>, the user's favourites newest first; "del" (favid) removes one and
     * answers <result statu="2" error=".."/> (statu 0: not removed). A wrong user gets {"statu":0,"msg":..}.
     */
    Reply favorites(Request request) {
        ForumStore.User user = null;
        for (ForumStore.User u : store.users.values()) {
            if (u.username.equals(request.param("username")) && u.password.equals(request.param("password"))) {
                user = u;
            }
        }
        if (user == null) {
            return Reply.json(Reply.obj("statu", 0, "msg", "Please log in"));
        }
        if ("del".equals(request.param("ac"))) {
            ForumStore.Favourite favourite = store.favourites.get(parse(request.param("favid"), 0));
            if (favourite == null || favourite.uid != user.uid) {
                return xml(el("result", "statu", 0, "error", "No such favourite"));
            }
            store.favourites.remove(favourite.favid);
            return xml(el("result", "statu", 2, "error", "Removed from your favourites"));
        }
        List<ForumStore.Favourite> mine = new ArrayList<>();
        for (ForumStore.Favourite favourite : store.favourites.values()) {
            if (favourite.uid == user.uid) {
                mine.add(0, favourite);
            }
        }
        int page = Math.max(1, parse(request.param("page"), 1));
        StringBuilder body = new StringBuilder("<favorites>");
        for (int i = (page - 1) * FAVOURITES_PER_PAGE; i < mine.size() && i < page * FAVOURITES_PER_PAGE; i++) {
            ForumStore.Favourite favourite = mine.get(i);
            int fid = favourite.id;
            String title = "";
            if ("tid".equals(favourite.idtype)) {
                ForumStore.ForumThread thread = store.threads.get(favourite.id);
                fid = thread != null ? thread.fid : 0;
                title = thread != null ? thread.subject : "";
            } else if (store.forums.containsKey(favourite.id)) {
                title = store.forums.get(favourite.id).name;
            }
            body.append(el("favorite", "favid", favourite.favid, "idtype", favourite.idtype, "id", favourite.id,
                    "fid", fid, "title", title, "dateline", date(favourite.dateline)));
        }
        return xml(body.append("</favorites>").toString());
    }

    /** motherflist.php's sections (Pull4MotherFList's level-one keys) for the store's mother-group types. */
    private static final String[][] MOTHER_SECTIONS = {
            {"date", "按出生日期"}, {"area", "按地區"}, {"country", "按國家"}, {"other", "其他"}};

    /**
     * motherflist.php (GET, or POST with the logged-in user's uid): a plist whose root dict holds the four
     * sections, each a dict of the store's mother groups of that type: group name -> array of fid strings
     * (by date) or of dicts {fid, fname} (the others). An unknown uid gets {"statu":0,"msg":..}.
     */
    Reply motherList(Request request) {
        String uid = request.param("uid");
        if (uid != null && store.users.get(parse(uid, 0)) == null) {
            return Reply.json(Reply.obj("statu", 0, "msg", "Please log in"));
        }
        StringBuilder body = new StringBuilder("<plist version=\"1.0\"><dict>");
        for (String[] section : MOTHER_SECTIONS) {
            body.append("<key>").append(section[1]).append("</key><dict>");
            for (ForumStore.MotherGroup group : store.motherGroups) {
                if (!section[0].equals(group.type)) {
                    continue;
                }
                body.append("<key>").append(escape(group.name)).append("</key><array>");
                for (int fid : group.fids) {
                    ForumStore.Forum forum = store.forums.get(fid);
                    if ("date".equals(group.type)) {
                        body.append("<string>").append(fid).append("</string>");
                    } else {
                        body.append("<dict><key>fid</key><string>").append(fid)
                                .append("</string><key>fname</key><string>")
                                .append(escape(forum != null ? forum.name : "")).append("</string></dict>");
                    }
                }
                body.append("</array>");
            }
            body.append("</dict>");
        }
        return xml(body.append("</dict></plist>").toString());
    }

    static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(seconds * 1000));
    }
}
