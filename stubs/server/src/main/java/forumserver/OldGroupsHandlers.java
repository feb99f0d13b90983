/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the older API's pages of a
 * member's topics (MyReplyActivity: response/personal_response.php; UserThreadListActivity:
 * userthreads_json.php), answered in the JSON their screens read with Gson (MyReplyList,
 * UserThreadData: current, total, list); the groups of GroupActivity (group/group_list.php,
 * group_my_list.php, group_judge.php, group_index.php?action=join|out: GroupList, MyGroup, MSG);
 * and the older moderation screens (AdminCPSActivity, AdminCPStickActivity, AdminCPMoveActivity,
 * AdminDescFragment: admincp/admincp_delete.php, admincp_member.php, admincp_banpost.php,
 * admincp_modreasons.php, admincp_forumlist.php), answered with MSG {statu, msg}, AdminCPReason
 * {statu, list} and ForumList {msg, list of ForumData fid, name, submenu}; PostReceiverActivity's
 * new thread or reply (postreceiver.php, multipart: Result {statu, msg, tid}) and report
 * (report/misc.php mod=report: Result {status, message}); ReportSeasonActivity's reasons
 * (report/misc.php mod=reportlist: ReportlistInfo {status, message, datalist}); and one album's
 * pictures for AlbumGridFragment (album/albumList.php?type=info: AlbumString {statu, msg, list of
 * AlbumList with lists of Album filename, filepath, thumb}); and GroupManagerActivity's member
 * and applicant lists (group/group_manage.php?mod=json: GroupUserList) with its allow/ignore
 * (group_index.php?action=manage&op=checkuser: MSG); GroupManageDetailActivity's change of a
 * member's level (group_index.php?action=manage&op=manageuser: muid, targetlevel 2-4, 5 removes; MSG).
 */
package forumserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class OldGroupsHandlers extends OldApiHandlers {

    OldGroupsHandlers(ForumServer server) {
        super(server);
    }

    /** response/personal_response.php: getuid's replies (posts that don't open a thread), newest first; page. */
    Reply myReplies(Request request) {
        ForumStore.User member = member(request);
        List<Map<String, Object>> all = new ArrayList<>();
        for (ForumStore.ForumThread thread : store.threads.values()) {
            for (int i = 0; i < thread.posts.size(); i++) {
                ForumStore.Post post = thread.posts.get(i);
                if (!post.first && post.authorid == member.uid) {
                    all.add(0, Reply.obj(
                            "fid", String.valueOf(thread.fid),
                            "tid", String.valueOf(thread.tid),
                            "pid", String.valueOf(post.pid),
                            "page", String.valueOf(i / ForumStore.POSTS_PER_PAGE + 1),
                            "subject", thread.subject,
                            "message", post.message));
                }
            }
        }
        return pageOf(all, page(request.param("page")));
    }

    /** userthreads_json.php: the threads getuid started, newest first; limita is the page. */
    Reply userThreads(Request request) {
        ForumStore.User member = member(request);
        List<Map<String, Object>> all = new ArrayList<>();
        for (ForumStore.ForumThread thread : store.threads.values()) {
            if (thread.authorid == member.uid) {
                ForumStore.Post last = thread.posts.get(thread.posts.size() - 1);
                all.add(0, Reply.obj(
                        "tid", String.valueOf(thread.tid),
                        "fid", String.valueOf(thread.fid),
                        "fname", store.forums.get(thread.fid).name,
                        "subject", thread.subject,
                        "author", member.username,
                        "authorid", String.valueOf(member.uid),
                        "dateline", date(thread.dateline),
                        "lastpost", date(last.dateline),
                        "lastposter", store.users.get(last.authorid).username,
                        "views", String.valueOf(thread.views)));
            }
        }
        return pageOf(all, page(request.param("limita")));
    }

    /** group/group_list.php: the group categories, each with its forums (submenu) and their groups (sub). */
    Reply groupList(Request request) {
        List<Map<String, Object>> categories = new ArrayList<>();
        for (ForumStore.Forum category : store.forums.values()) {
            if (category.isGroup && "group".equals(category.type)) {
                List<Map<String, Object>> forums = new ArrayList<>();
                for (ForumStore.Forum forum : children(category.fid)) {
                    List<Map<String, Object>> groups = new ArrayList<>();
                    for (ForumStore.Forum group : children(forum.fid)) {
                        groups.add(group(group));
                    }
                    Map<String, Object> row = group(forum);
                    row.put("sub", groups);
                    forums.add(row);
                }
                Map<String, Object> row = group(category);
                row.put("submenu", forums);
                categories.add(row);
            }
        }
        return Reply.json(Reply.obj("list", categories));
    }

    /** group/group_my_list.php: username, password; the groups the user belongs to (MyGroup: statu, msg, list). */
    Reply myGroups(Request request) {
        ForumStore.User user = byName(request);
        if (user == null) {
            return Reply.json(Reply.obj("statu", 0, "msg", "Please log in"));
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (ForumStore.Forum forum : store.forums.values()) {
            if (forum.isGroup && "sub".equals(forum.type) && forum.members.contains(user.uid)) {
                groups.add(group(forum));
            }
        }
        return Reply.json(Reply.obj("statu", 1, "msg", "", "list", groups));
    }

    /** group/group_judge.php: uid, fid; MSG state "1" when the user is a member of the group, else "0". */
    Reply judge(Request request) {
        ForumStore.User user = oldUser(request);
        ForumStore.Forum group = groupOf(request.param("fid"));
        return Reply.json(Reply.obj("statu", 1, "state", group.members.contains(user.uid) ? "1" : "0"));
    }

    /**
     * group/group_index.php?action=join|out: username, password, fid. Free groups take the user at
     * once, groups that verify (jointype 2) keep the request, invite-only ones refuse; the founder
     * cannot leave. action=manage: a manager's op checkuser (allow/ignore) or manageuser (a
     * member's level). MSG: statu 1 done, 0 refused, with msg.
     */
    Reply joinOrLeave(Request request) {
        ForumStore.User user = byName(request);
        if (user == null) {
            return Reply.json(Reply.obj("statu", 0, "msg", "Please log in"));
        }
        ForumStore.Forum group = groupOf(request.param("fid"));
        String action = request.param("action", "");
        if ("join".equals(action)) {
            if (group.members.contains(user.uid)) {
                return Reply.json(Reply.obj("statu", 0, "msg", "You are already a member of " + group.name));
            }
            if ("1".equals(group.joinType) || "-1".equals(group.joinType)) {
                return Reply.json(Reply.obj("statu", 0, "msg", "This group takes members by invitation only"));
            }
            if ("2".equals(group.joinType)) {
                store.groupApplicants.computeIfAbsent(group.fid, f -> new java.util.LinkedHashSet<>()).add(user.uid);
                return Reply.json(Reply.obj("statu", 1, "msg", "Your request was sent to the group's managers"));
            }
            group.members.add(user.uid);
            return Reply.json(Reply.obj("statu", 1, "msg", "You joined " + group.name));
        }
        if ("out".equals(action)) {
            if (group.founderUid == user.uid) {
                return Reply.json(Reply.obj("statu", 0, "msg", "The founder cannot leave the group"));
            }
            if (!group.members.remove(user.uid)) {
                return Reply.json(Reply.obj("statu", 0, "msg", "You are not a member of " + group.name));
            }
            return Reply.json(Reply.obj("statu", 1, "msg", "You left " + group.name));
        }
        if ("manage".equals(action) && "checkuser".equals(request.param("op"))) {
            if (group.founderUid != user.uid && !group.moderators.contains(user.uid)) {
                return Reply.json(Reply.obj("statu", 0, "msg", "Only the group's managers may do this"));
            }
            ForumStore.User applicant = store.users.get(number(request.param("checkuid")));
            java.util.Set<Integer> applicants = store.groupApplicants.get(group.fid);
            if (applicant == null || applicants == null || !applicants.remove(applicant.uid)) {
                return Reply.json(Reply.obj("statu", 0, "msg", "No such request"));
            }
            if ("1".equals(request.param("checktype"))) {
                group.members.add(applicant.uid);
                return Reply.json(Reply.obj("statu", 1, "msg", applicant.username + " joined " + group.name));
            }
            return Reply.json(Reply.obj("statu", 1, "msg", "The request of " + applicant.username + " is ignored"));
        }
        if ("manage".equals(action) && "manageuser".equals(request.param("op"))) {
            if (group.founderUid != user.uid && !group.moderators.contains(user.uid)) {
                return Reply.json(Reply.obj("statu", 0, "msg", "Only the group's managers may do this"));
            }
            ForumStore.User member = store.users.get(number(request.param("muid")));
            int level = number(request.param("targetlevel"));
            if (member == null || !group.members.contains(member.uid) || member.uid == group.founderUid) {
                return Reply.json(Reply.obj("statu", 0, "msg", "This member's level cannot be changed"));
            }
            if (level < 2 || level > 5) {
                return Reply.json(Reply.obj("statu", 0, "msg", "Unknown level"));
            }
            Map<Integer, Integer> levels = store.groupLevels.computeIfAbsent(group.fid, f -> new java.util.HashMap<>());
            if (level == 5) {
                group.members.remove(member.uid);
                levels.remove(member.uid);
                return Reply.json(Reply.obj("statu", 1, "msg", member.username + " left " + group.name));
            }
            levels.put(member.uid, level);
            return Reply.json(Reply.obj("statu", 1, "msg", "The level of " + member.username + " is changed"));
        }
        throw new ApiError(ApiError.FAILED, "Unknown action");
    }

    /**
     * group/group_manage.php?mod=json: username, password, fid, mtype "userlist" (the members) or
     * "examine" (who asked to join); for the group's founder or managers only. Level 1 is the
     * founder, 2 a deputy, 3 a star member, 4 a member (store.groupLevels), 0 an applicant.
     */
    Reply groupManage(Request request) {
        ForumStore.User user = byName(request);
        if (user == null) {
            return Reply.json(Reply.obj("statu", 0, "msg", "Please log in"));
        }
        ForumStore.Forum group = groupOf(request.param("fid"));
        if (group.founderUid != user.uid && !group.moderators.contains(user.uid)) {
            return Reply.json(Reply.obj("statu", 0, "msg", "Only the group's managers may do this"));
        }
        boolean examine = "examine".equals(request.param("mtype"));
        java.util.Set<Integer> uids = examine
                ? store.groupApplicants.getOrDefault(group.fid, new java.util.LinkedHashSet<>()) : group.members;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int uid : uids) {
            ForumStore.User member = store.users.get(uid);
            int threads = 0;
            int replies = 0;
            for (ForumStore.ForumThread thread : store.threads.values()) {
                for (ForumStore.Post post : thread.posts) {
                    if (thread.fid == group.fid && post.authorid == uid) {
                        if (post.first) {
                            threads++;
                        } else {
                            replies++;
                        }
                    }
                }
            }
            rows.add(Reply.obj("uid", String.valueOf(uid), "username", member.username, "fid", String.valueOf(group.fid),
                    "avatar_url", url(member.avatar), "level", examine ? 0 : uid == group.founderUid ? 1
                    : store.groupLevels.getOrDefault(group.fid, java.util.Collections.emptyMap()).getOrDefault(uid, 4),
                    "joindate", date(member.regdate), "threads", String.valueOf(threads), "replies", String.valueOf(replies)));
        }
        return Reply.json(Reply.obj("statu", 1, "msg", "", "list", rows));
    }

    /** The reasons a moderator may pick from (AdminDescFragment's spinner). */
    private static final List<String> MOD_REASONS = java.util.Arrays.asList(
            "Advertising", "Off topic", "Duplicate post", "Offensive language");

    /** admincp/admincp_modreasons.php: AdminCPReason {statu, list}. */
    Reply modReasons(Request request) {
        return Reply.json(Reply.obj("statu", 1, "list", MOD_REASONS));
    }

    /**
     * admincp/admincp_delete.php: adminid, tid, fid, operation "openor" (open a closed thread, close
     * an open one), "stick" (sticklevel, "0" unsticks) or "move" (moveto); a moderator of the
     * thread's forum only. MSG {statu, msg}.
     */
    Reply adminThread(Request request) {
        ForumStore.User admin = store.users.get(number(request.param("adminid")));
        ForumStore.ForumThread thread = store.threads.get(number(request.param("tid")));
        if (thread == null) {
            return msg(0, "No such thread");
        }
        if (!moderates(admin, thread.fid)) {
            return msg(0, "Only a moderator may do this");
        }
        String operation = request.param("operation", "");
        if ("openor".equals(operation)) {
            thread.closed = !thread.closed;
            return msg(1, thread.closed ? "The thread is closed" : "The thread is open");
        }
        if ("stick".equals(operation)) {
            int level = number(request.param("sticklevel"));
            if (level < 0 || level > 3) {
                return msg(0, "Unknown stick level");
            }
            thread.displayorder = level;
            return msg(1, level == 0 ? "The thread is no longer sticky" : "The thread is sticky");
        }
        if ("move".equals(operation)) {
            ForumStore.Forum target = store.forums.get(number(request.param("moveto")));
            if (target == null || target.isGroup || "group".equals(target.type)) {
                return msg(0, "Please choose a forum");
            }
            thread.fid = target.fid;
            return msg(1, "The thread is moved to " + target.name);
        }
        return msg(0, "Unknown operation");
    }

    /** admincp/admincp_banpost.php: adminid, check (password), tid, topiclist (the pid): hides or shows the post again. */
    Reply adminBanPost(Request request) {
        ForumStore.User admin = checked(request);
        ForumStore.ForumThread thread = store.threads.get(number(request.param("tid")));
        if (thread == null || !moderates(admin, thread.fid)) {
            return msg(0, thread == null ? "No such thread" : "Only a moderator may do this");
        }
        for (ForumStore.Post post : thread.posts) {
            if (String.valueOf(post.pid).equals(request.param("topiclist"))) {
                post.banned = !post.banned;
                return msg(1, post.banned ? "The post is hidden" : "The post is shown again");
            }
        }
        return msg(0, "No such post");
    }

    /** admincp/admincp_member.php: adminid, check (password), banuid, bannew "4": bans the member from posting, or lifts the ban. */
    Reply adminBanMember(Request request) {
        ForumStore.User admin = checked(request);
        ForumStore.User member = store.users.get(number(request.param("banuid")));
        if (!moderates(admin, -1)) {
            return msg(0, "Only a moderator may do this");
        }
        if (member == null || member.isModerator()) {
            return msg(0, member == null ? "No such member" : "A moderator cannot be banned");
        }
        if (store.activeBan(member.uid) != null) {
            store.bans.remove(member.uid);
            return msg(1, "The ban on " + member.username + " is lifted");
        }
        ForumStore.Ban ban = new ForumStore.Ban();
        ban.uid = member.uid;
        ban.groupid = ForumStore.GROUP_BANNED_POST;
        ban.reason = request.param("reason", "");
        ban.byUid = admin.uid;
        store.bans.put(member.uid, ban);
        return msg(1, member.username + " may no longer post");
    }

    /** admincp/admincp_forumlist.php: username, password; the board's forums a moderator may move to. */
    Reply adminForumList(Request request) {
        ForumStore.User user = byName(request);
        if (!moderates(user, -1)) {
            return Reply.json(Reply.obj("msg", "Only a moderator may do this"));
        }
        List<Map<String, Object>> categories = new ArrayList<>();
        for (ForumStore.Forum category : store.forums.values()) {
            if (category.fup == 0 && !category.isGroup) {
                List<Map<String, Object>> forums = new ArrayList<>();
                for (ForumStore.Forum forum : children(category.fid)) {
                    List<Map<String, Object>> subs = new ArrayList<>();
                    for (ForumStore.Forum sub : children(forum.fid)) {
                        subs.add(Reply.obj("fid", String.valueOf(sub.fid), "name", sub.name));
                    }
                    forums.add(Reply.obj("fid", String.valueOf(forum.fid), "name", forum.name, "submenu", subs));
                }
                categories.add(Reply.obj("fid", String.valueOf(category.fid), "name", category.name, "submenu", forums));
            }
        }
        return Reply.json(Reply.obj("msg", "", "list", categories));
    }

    /** The reasons a member may report a post for (ReportSeasonActivity). */
    private static final List<String> REPORT_REASONS = java.util.Arrays.asList(
            "Spam or advertising", "Rude or offensive", "Wrong forum", "Other");

    /**
     * postreceiver.php (multipart): uid, uname, upsw; a new thread (fid, typeid, subject,
     * contents) or, with tid, a reply (contents). Result: statu 1 with tid the new thread's tid,
     * or for a reply "pid-page"; statu -2 not logged in; statu 0 refused, with msg.
     */
    Reply postReceiver(Request request) {
        ForumStore.User user = store.users.get(number(request.param("uid")));
        if (user == null || !user.password.equals(request.param("upsw"))) {
            return Reply.json(Reply.obj("statu", -2, "msg", "Please log in"));
        }
        ForumStore.Ban ban = store.activeBan(user.uid);
        if (ban != null) {
            return Reply.json(Reply.obj("statu", 0, "msg", "You may not post at present"));
        }
        String contents = request.param("contents", "").trim();
        if (contents.isEmpty()) {
            return Reply.json(Reply.obj("statu", 0, "msg", "Please write something"));
        }
        int tid = number(request.param("tid"));
        if (tid > 0) {
            ForumStore.ForumThread thread = store.threads.get(tid);
            if (thread == null || thread.closed) {
                return Reply.json(Reply.obj("statu", 0, "msg", thread == null ? "No such thread" : "The thread is closed"));
            }
            ForumStore.Post post = store.addPost(tid, user.uid, contents);
            int page = (thread.posts.size() - 1) / ForumStore.POSTS_PER_PAGE + 1;
            return Reply.json(Reply.obj("statu", 1, "msg", "Your reply is posted", "tid", post.pid + "-" + page));
        }
        ForumStore.Forum forum = store.forums.get(number(request.param("fid")));
        if (forum == null || "group".equals(forum.type)) {
            return Reply.json(Reply.obj("statu", 0, "msg", "Please choose a forum"));
        }
        String subject = request.param("subject", "").trim();
        if (subject.isEmpty()) {
            return Reply.json(Reply.obj("statu", 0, "msg", "Please give a subject"));
        }
        int typeid = number(request.param("typeid"));
        ForumStore.ForumThread thread = store.addThread(forum.fid,
                forum.threadTypes.containsKey(typeid) ? typeid : 0, user.uid, subject, contents);
        return Reply.json(Reply.obj("statu", 1, "msg", "Your thread is posted", "tid", String.valueOf(thread.tid)));
    }

    /**
     * report/misc.php: mod=reportlist, the reasons (ReportlistInfo); mod=report (multipart):
     * authorid (the reporter), rtype, rid, message: stores the report (Result status, message).
     */
    Reply report(Request request) {
        String mod = request.param("mod", "");
        if ("reportlist".equals(mod)) {
            return Reply.json(Reply.obj("status", 1, "message", "", "datalist", REPORT_REASONS));
        }
        if (!"report".equals(mod)) {
            return Reply.json(Reply.obj("status", 0, "message", "Unknown request"));
        }
        ForumStore.User reporter = store.users.get(number(request.param("authorid")));
        if (reporter == null) {
            return Reply.json(Reply.obj("status", 0, "message", "Please log in"));
        }
        int rid = number(request.param("rid"));
        boolean known = false;
        for (ForumStore.ForumThread thread : store.threads.values()) {
            for (ForumStore.Post post : thread.posts) {
                known |= post.pid == rid;
            }
        }
        if (!known) {
            return Reply.json(Reply.obj("status", 0, "message", "No such post"));
        }
        ForumStore.Report report = new ForumStore.Report();
        report.id = store.nextId();
        report.rtype = request.param("rtype", "post");
        report.rid = rid;
        report.message = request.param("message", "").trim();
        report.reporterUid = reporter.uid;
        report.dateline = ForumStore.now();
        store.reports.put(report.id, report);
        return Reply.json(Reply.obj("status", 1, "message", "Thank you, the moderators will look at it"));
    }

    /**
     * album/albumList.php?type=info: toUid, uid, albumid, password; the album's pictures, if the
     * album is toUid's and its password (if any) is given.
     */
    Reply albumInfo(Request request) {
        if (!"info".equals(request.param("type"))) {
            return Reply.json(Reply.obj("statu", 0, "msg", "Unknown request"));
        }
        ForumStore.Album album = store.albums.get(number(request.param("albumid")));
        if (album == null || album.uid != number(request.param("toUid"))) {
            return Reply.json(Reply.obj("statu", 0, "msg", "No such album"));
        }
        if (album.password != null && !album.password.isEmpty()
                && album.uid != number(request.param("uid")) && !album.password.equals(request.param("password"))) {
            return Reply.json(Reply.obj("statu", 0, "msg", "Wrong album password"));
        }
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (ForumStore.Photo photo : album.photos) {
            pictures.add(Reply.obj("filename", photo.title, "filepath", url(photo.path), "thumb", "0", "desc", photo.title));
        }
        return Reply.json(Reply.obj("statu", 1, "msg", "", "list", java.util.Collections.singletonList(
                Reply.obj("id", String.valueOf(album.id), "name", album.name, "thumb", "", "friend", 0, "lists", pictures))));
    }

    /** The user of "adminid" if "check" is their password, else null. */
    private ForumStore.User checked(Request request) {
        ForumStore.User user = store.users.get(number(request.param("adminid")));
        return user != null && user.password.equals(request.param("check")) ? user : null;
    }

    /** Whether user moderates forum fid (-1: any forum). */
    private boolean moderates(ForumStore.User user, int fid) {
        if (user == null) {
            return false;
        }
        if (user.isModerator()) {
            return true;
        }
        for (ForumStore.Forum forum : store.forums.values()) {
            if ((fid == -1 || forum.fid == fid) && forum.moderators.contains(user.uid)) {
                return true;
            }
        }
        return false;
    }

    private static Reply msg(int statu, String msg) {
        return Reply.json(Reply.obj("statu", statu, "msg", msg));
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The user of "username" if "password" is theirs, else null. */
    private ForumStore.User byName(Request request) {
        ForumStore.User user = store.userByName(request.param("username", ""));
        return user != null && user.password.equals(request.param("password")) ? user : null;
    }

    private ForumStore.Forum groupOf(String fid) {
        ForumStore.Forum group = null;
        try {
            group = store.forums.get(Integer.parseInt(fid));
        } catch (NumberFormatException e) {
            // no such group
        }
        if (group == null || !group.isGroup) {
            throw new ApiError(ApiError.FAILED, "No such group");
        }
        return group;
    }

    private List<ForumStore.Forum> children(int fup) {
        List<ForumStore.Forum> children = new ArrayList<>();
        for (ForumStore.Forum forum : store.forums.values()) {
            if (forum.fup == fup) {
                children.add(forum);
            }
        }
        return children;
    }

    private Map<String, Object> group(ForumStore.Forum forum) {
        return Reply.obj("fid", String.valueOf(forum.fid), "name", forum.name, "icon", url(forum.icon));
    }

    /** The member a list is of ("getuid"); a caller that sends its uid must send its right password. */
    private ForumStore.User member(Request request) {
        if (request.param("uid") != null) {
            oldUser(request);
        }
        ForumStore.User member = null;
        try {
            member = store.users.get(Integer.parseInt(request.param("getuid", "")));
        } catch (NumberFormatException e) {
            // no such member
        }
        if (member == null) {
            throw new ApiError(ApiError.FAILED, "No such member");
        }
        return member;
    }

    private static int page(String page) {
        try {
            return Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static Reply pageOf(List<Map<String, Object>> all, int page) {
        int size = ForumStore.THREADS_PER_PAGE;
        return Reply.json(Reply.obj(
                "current", page,
                "total", ForumStore.maxPage(all.size(), size),
                "list", ForumStore.page(all, page, size)));
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
