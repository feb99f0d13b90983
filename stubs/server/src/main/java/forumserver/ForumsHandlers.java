/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the forum directory calls of
 * BApiService: mother forums (forum&op=mother), the forum index (forum&op=index), favourites
 * (home&op=favadd, favdelete, favorite), advised forums (stand&op=forumtj), groups (group&op=index,
 * group&op=myall, forum&op=join, out, create) and kingdom activities (stand&op=kingdom).
 */
package forumserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class ForumsHandlers extends Handlers {
    static final int KINGDOM_PER_PAGE = 20;

    ForumsHandlers(ForumServer server) {
        super(server);
    }

    /** The user of the call's token, or null when it carries none (the lists work logged out too). */
    private ForumStore.User optionalUser(Request request) {
        String token = request.param("token");
        return token == null || token.isEmpty() ? null : requireUser(request);
    }

    /** mod=forum&op=mother: type; envelope with BKMother.Data, one list whose groups hold the forums. */
    Reply mother(Request request) {
        ForumStore.User user = optionalUser(request);
        String type = request.param("type", "");
        List<Map<String, Object>> groups = new ArrayList<>();
        for (ForumStore.MotherGroup group : store.motherGroups) {
            if (!group.type.equals(type)) {
                continue;
            }
            List<Map<String, Object>> forums = new ArrayList<>();
            for (int fid : group.fids) {
                Map<String, Object> row = forumRow(store.forums.get(fid), user);
                row.put("groupid", String.valueOf(store.forums.get(fid).fup));
                forums.add(row);
            }
            groups.add(Reply.obj("name", group.name, "subforums", forums));
        }
        List<Map<String, Object>> lists = new ArrayList<>();
        lists.add(Reply.obj("fid", "0", "fup", "0", "name", type, "type", "group",
                "forumscount", groups.size(), "groups", groups));
        return Reply.ok("", Reply.obj("lists", lists));
    }

    /** mod=forum&op=index: envelope with BKForums.Data: the board's categories, forums, sub-forums. */
    Reply index(Request request) {
        ForumStore.User user = optionalUser(request);
        List<Map<String, Object>> lists = new ArrayList<>();
        for (ForumStore.Forum category : store.forums.values()) {
            if (category.fup != 0 || category.isGroup) {
                continue;
            }
            List<Map<String, Object>> forums = new ArrayList<>();
            for (ForumStore.Forum forum : children(category.fid)) {
                Map<String, Object> row = forumRow(forum, user);
                List<Map<String, Object>> subs = new ArrayList<>();
                for (ForumStore.Forum sub : children(forum.fid)) {
                    subs.add(forumRow(sub, user));
                }
                row.put("subforum", subs);
                forums.add(row);
            }
            lists.add(Reply.obj("fid", String.valueOf(category.fid), "fup", "0", "name", category.name,
                    "type", "group", "icon", url(category.icon), "forumscount", forums.size(), "subforums", forums));
        }
        return Reply.ok("", Reply.obj("lists", lists));
    }

    /**
     * mod=home&op=favadd (raw): id, type ("forum" or "thread"); the envelope with the new favid.
     * The thing must exist and not be a favourite of the user yet.
     */
    Reply favadd(Request request) {
        ForumStore.User user = requireUser(request);
        String idtype = idtype(request.param("type", ""));
        int id = number(request.param("id"));
        if ("fid".equals(idtype) ? !store.forums.containsKey(id) : !store.threads.containsKey(id)) {
            throw new ApiError(ApiError.FAILED, "No such " + request.param("type"));
        }
        if (store.favourite(user.uid, idtype, id) != null) {
            throw new ApiError(ApiError.FAILED, "Already in your favourites");
        }
        ForumStore.Favourite favourite = new ForumStore.Favourite();
        favourite.favid = store.nextId();
        favourite.uid = user.uid;
        favourite.idtype = idtype;
        favourite.id = id;
        favourite.dateline = ForumStore.now();
        store.favourites.put(favourite.favid, favourite);
        return Reply.ok("Added to your favourites", Reply.obj("favid", favourite.favid));
    }

    /** mod=home&op=favdelete (raw): favid, type; removes one of the user's favourites. */
    Reply favdelete(Request request) {
        ForumStore.User user = requireUser(request);
        ForumStore.Favourite favourite = store.favourites.get(number(request.param("favid")));
        if (favourite == null || favourite.uid != user.uid) {
            throw new ApiError(ApiError.FAILED, "No such favourite");
        }
        store.favourites.remove(favourite.favid);
        return Reply.ok("Removed from your favourites");
    }

    /** mod=home&op=favorite: type, page; envelope with a list of BKFavorite.Data, newest first. */
    Reply favorite(Request request) {
        ForumStore.User user = requireUser(request);
        String idtype = idtype(request.param("type", ""));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ForumStore.Favourite favourite : store.favourites.values()) {
            if (favourite.uid != user.uid || !favourite.idtype.equals(idtype)) {
                continue;
            }
            Map<String, Object> row;
            if ("fid".equals(idtype)) {
                row = forumRow(store.forums.get(favourite.id), user);
                row.put("replies", stats(favourite.id)[1]);
                row.put("threads", stats(favourite.id)[0]);
                row.put("todayposts", stats(favourite.id)[2]);
                row.put("ispassword", isLocked(store.forums.get(favourite.id)) ? "1" : "0");
            } else {
                ForumStore.ForumThread thread = store.threads.get(favourite.id);
                ForumStore.Forum forum = store.forums.get(thread.fid);
                row = Reply.obj(
                        "title", thread.subject,
                        "fid", String.valueOf(thread.fid),
                        "fname", forum == null ? "" : forum.name,
                        "replies", Math.max(0, thread.posts.size() - 1),
                        "views", thread.views,
                        "lastauthor", name(thread.posts.get(thread.posts.size() - 1).authorid));
            }
            row.put("favid", String.valueOf(favourite.favid));
            row.put("id", String.valueOf(favourite.id));
            row.put("idtype", favourite.idtype);
            row.put("uid", String.valueOf(user.uid));
            row.put("dateline", date(favourite.dateline));
            rows.add(0, row);
        }
        int page = Math.max(1, number(request.param("page", "1")));
        return Reply.ok("", ForumStore.page(rows, page, ForumStore.THREADS_PER_PAGE));
    }

    /** mod=stand&op=forumtj: envelope with BKForumRecommend.Data: the advised forums. */
    Reply advised(Request request) {
        ForumStore.User user = optionalUser(request);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int fid : store.advisedForums) {
            ForumStore.Forum forum = store.forums.get(fid);
            Map<String, Object> row = forumRow(forum, user);
            row.put("replies", stats(fid)[1]);
            row.put("ispassword", isLocked(forum) ? "1" : "0");
            ForumStore.Favourite favourite = user == null ? null : store.favourite(user.uid, "fid", fid);
            row.put("favid", favourite == null ? 0 : favourite.favid);
            list.add(row);
        }
        return Reply.ok("", Reply.obj("list", list));
    }

    /**
     * mod=group&op=index: without gid and sgid, BKAllGroup.Data (the group categories and their
     * sections); with them, BKMyGroup.Data: the groups of section sgid (or of category gid).
     */
    Reply groups(Request request) {
        ForumStore.User user = optionalUser(request);
        if (!request.form.containsKey("sgid") && !request.form.containsKey("gid")) {
            List<Map<String, Object>> lists = new ArrayList<>();
            for (ForumStore.Forum category : store.forums.values()) {
                if (category.fup != 0 || !category.isGroup) {
                    continue;
                }
                List<Map<String, Object>> sections = new ArrayList<>();
                int groupnum = 0;
                for (ForumStore.Forum section : children(category.fid)) {
                    int count = children(section.fid).size();
                    groupnum += count;
                    sections.add(Reply.obj("fid", String.valueOf(section.fid), "fup", String.valueOf(category.fid),
                            "name", section.name, "forumcolumns", "3", "groupnum", String.valueOf(count),
                            "membernum", String.valueOf(members(section.fid))));
                }
                lists.add(Reply.obj("fid", String.valueOf(category.fid), "fup", "0", "name", category.name,
                        "forumcolumns", "3", "groupnum", groupnum, "membernum", String.valueOf(members(category.fid)),
                        "secondlist", sections));
            }
            return Reply.ok("", Reply.obj("lists", lists));
        }
        int sgid = number(request.param("sgid", "0"));
        int gid = number(request.param("gid", "0"));
        List<Map<String, Object>> lists = new ArrayList<>();
        for (ForumStore.Forum group : store.forums.values()) {
            ForumStore.Forum section = store.forums.get(group.fup);
            boolean wanted = sgid != 0 ? group.fup == sgid : section != null && section.fup == gid;
            if (group.isGroup && "sub".equals(group.type) && wanted) {
                lists.add(groupRow(group, user));
            }
        }
        return Reply.ok("", Reply.obj("lists", lists));
    }

    /** mod=group&op=myall: envelope with BKMyGroup.Data: the groups the user founded or joined. */
    Reply myGroups(Request request) {
        ForumStore.User user = requireUser(request);
        List<Map<String, Object>> lists = new ArrayList<>();
        for (ForumStore.Forum group : store.forums.values()) {
            if (group.isGroup && "sub".equals(group.type)
                    && (group.members.contains(user.uid) || group.founderUid == user.uid)) {
                lists.add(groupRow(group, user));
            }
        }
        return Reply.ok("", Reply.obj("lists", lists));
    }

    /**
     * mod=forum&op=join (raw): fid. Free groups (jointype 0) take the user at once, groups that
     * verify (2) keep the request; invite-only (1) and closed (-1) groups refuse.
     */
    Reply join(Request request) {
        ForumStore.User user = requireUser(request);
        ForumStore.Forum group = group(request.param("fid"));
        if (group.members.contains(user.uid)) {
            throw new ApiError(ApiError.FAILED, "You are already a member of this group");
        }
        if ("1".equals(group.joinType) || "-1".equals(group.joinType)) {
            throw new ApiError(ApiError.FAILED, "This group takes members by invitation only");
        }
        if ("2".equals(group.joinType)) {
            store.groupApplicants.computeIfAbsent(group.fid, f -> new java.util.LinkedHashSet<>()).add(user.uid);
            return Reply.ok("Your request was sent to the group's managers");
        }
        group.members.add(user.uid);
        return Reply.ok("You joined " + group.name);
    }

    /** mod=forum&op=out (raw): fid; the user leaves the group (its founder cannot). */
    Reply out(Request request) {
        ForumStore.User user = requireUser(request);
        ForumStore.Forum group = group(request.param("fid"));
        if (group.founderUid == user.uid) {
            throw new ApiError(ApiError.FAILED, "The founder cannot leave the group");
        }
        if (!group.members.remove(user.uid)) {
            throw new ApiError(ApiError.FAILED, "You are not a member of this group");
        }
        return Reply.ok("You left " + group.name);
    }

    /**
     * mod=forum&op=create (raw): name, fup (a group section), descriptionnew, gviewperm, jointype;
     * the user founds the group and is its first member.
     */
    Reply create(Request request) {
        ForumStore.User user = requireUser(request);
        String name = request.param("name", "").trim();
        String description = request.param("descriptionnew", "").trim();
        if (name.isEmpty() || description.isEmpty()) {
            throw new ApiError(ApiError.FAILED, "Please enter the group's name and description");
        }
        ForumStore.Forum section = store.forums.get(number(request.param("fup", "0")));
        if (section == null || !section.isGroup || !"forum".equals(section.type)) {
            throw new ApiError(ApiError.FAILED, "Please choose a category");
        }
        for (ForumStore.Forum forum : store.forums.values()) {
            if (forum.isGroup && forum.name.equalsIgnoreCase(name)) {
                throw new ApiError(ApiError.FAILED, "A group of that name already exists");
            }
        }
        ForumStore.Forum group = store.addForum(section.fid, "sub", name, description);
        group.founderUid = user.uid;
        group.members.add(user.uid);
        group.moderators.add(user.uid);
        group.viewPerm = request.param("gviewperm", "1");
        group.joinType = request.param("jointype", "0");
        return Reply.ok("Group created");
    }

    /** mod=stand&op=kingdom: type, page; envelope with a list of BKKingdomActivitiesBean.Data. */
    Reply kingdom(Request request) {
        String type = request.param("type", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ForumStore.KingdomActivity activity : store.kingdomActivities) {
            if (activity.type.equals(type)) {
                rows.add(Reply.obj("title", activity.title, "time", date(activity.dateline), "url", url(activity.url)));
            }
        }
        int page = Math.max(1, number(request.param("page", "1")));
        return Reply.ok("", ForumStore.page(rows, page, KINGDOM_PER_PAGE));
    }

    /** The fields that every forum row of these answers shares. */
    private Map<String, Object> forumRow(ForumStore.Forum forum, ForumStore.User user) {
        int[] stats = stats(forum.fid);
        ForumStore.ForumThread last = lastThread(forum.fid);
        ForumStore.Favourite favourite = user == null ? null : store.favourite(user.uid, "fid", forum.fid);
        return Reply.obj(
                "fid", String.valueOf(forum.fid),
                "fup", String.valueOf(forum.fup),
                "type", forum.type,
                "name", forum.name,
                "description", forum.description,
                "icon", url(forum.icon),
                "orderid", forum.displayorder,
                "viewperm", forum.viewPerm,
                "threads", String.valueOf(stats[0]),
                "posts", String.valueOf(stats[1]),
                "todayposts", String.valueOf(stats[2]),
                "lastauthor", last == null ? "" : name(last.authorid),
                "lastsubject", last == null ? "" : last.subject,
                "isfavorite", favourite == null ? 0 : 1,
                "favid", favourite == null ? "" : String.valueOf(favourite.favid),
                "ispassword", isLocked(forum) ? 1 : 0);
    }

    /** BKMyGroup.Data.Lists: one group as the user sees it. */
    private Map<String, Object> groupRow(ForumStore.Forum group, ForumStore.User user) {
        Map<String, Object> row = forumRow(group, user);
        ForumStore.ForumThread last = lastThread(group.fid);
        boolean applied = user != null && store.groupApplicants.getOrDefault(group.fid, java.util.Collections.emptySet()).contains(user.uid);
        row.put("gviewperm", group.viewPerm);
        row.put("jointype", group.joinType);
        row.put("membernum", String.valueOf(group.members.size()));
        row.put("isjoin", user != null && group.members.contains(user.uid) ? 1 : 0);
        row.put("ismanager", user != null && (group.founderUid == user.uid || group.moderators.contains(user.uid)) ? 1 : 0);
        row.put("isexamine", applied ? 1 : 0);
        row.put("level", 1);
        row.put("lasttid", last == null ? "" : String.valueOf(last.tid));
        row.put("lastdateline", last == null ? "" : date(last.dateline));
        return row;
    }

    private ForumStore.Forum group(String fid) {
        ForumStore.Forum group = store.forums.get(number(fid));
        if (group == null || !group.isGroup || !"sub".equals(group.type)) {
            throw new ApiError(ApiError.FAILED, "No such group");
        }
        return group;
    }

    private List<ForumStore.Forum> children(int fid) {
        List<ForumStore.Forum> children = new ArrayList<>();
        for (ForumStore.Forum forum : store.forums.values()) {
            if (forum.fup == fid) {
                children.add(forum);
            }
        }
        return children;
    }

    private int members(int fid) {
        int n = store.forums.get(fid).members.size();
        for (ForumStore.Forum child : children(fid)) {
            n += members(child.fid);
        }
        return n;
    }

    /** Threads, posts and today's posts of a forum. */
    private int[] stats(int fid) {
        int[] stats = new int[3];
        long dayAgo = ForumStore.now() - 24 * 3600;
        for (ForumStore.ForumThread thread : store.threads.values()) {
            if (thread.fid == fid) {
                stats[0]++;
                for (ForumStore.Post post : thread.posts) {
                    stats[1]++;
                    if (post.dateline > dayAgo) {
                        stats[2]++;
                    }
                }
            }
        }
        return stats;
    }

    private ForumStore.ForumThread lastThread(int fid) {
        ForumStore.ForumThread last = null;
        for (ForumStore.ForumThread thread : store.threads.values()) {
            if (thread.fid == fid && (last == null || thread.dateline >= last.dateline)) {
                last = thread;
            }
        }
        return last;
    }

    private static boolean isLocked(ForumStore.Forum forum) {
        return forum.password != null && !forum.password.isEmpty();
    }

    private String name(int uid) {
        ForumStore.User user = store.users.get(uid);
        return user == null ? "" : user.username;
    }

    /** The app's favourite types as the store keeps them. */
    private static String idtype(String type) {
        if ("forum".equals(type)) {
            return "fid";
        }
        if ("thread".equals(type)) {
            return "tid";
        }
        throw new ApiError(ApiError.FAILED, "Unknown favourite type: " + type);
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String date(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(epochSeconds * 1000));
    }
}
