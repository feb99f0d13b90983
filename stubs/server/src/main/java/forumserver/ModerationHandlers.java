/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the moderation calls of the
 * app's BApiService (ApiService.kt), done by a moderator on the store: the forums to move a
 * thread to (forum&op=simplelist), moving, opening and closing a thread (forum&op=moderate),
 * warning and hiding a post (modwarn, modban), banning a member (memban), and the report list with
 * its resolve and delete (admin&op=report, resolve, reportdel: BKUserReport.Data). Anyone else is
 * refused.
 */
package forumserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ModerationHandlers extends Handlers {

    ModerationHandlers(ForumServer server) {
        super(server);
    }

    /**
     * mod=forum&op=moderate (raw): fid, tid, operation ("open", "close" or "move" with moveto and
     * threadtypeid), reason.
     */
    Reply moderate(Request request) {
        ForumStore.ForumThread thread = thread(request.param("tid"));
        requireModerator(request, store.forums.get(thread.fid));
        String operation = request.param("operation", "");
        if ("open".equals(operation) || "close".equals(operation)) {
            thread.closed = "close".equals(operation);
            return Reply.ok(thread.closed ? "The thread is closed" : "The thread is open");
        }
        if ("move".equals(operation)) {
            ForumStore.Forum target = store.forums.get(number(request.param("moveto")));
            if (target == null || "group".equals(target.type)) {
                throw new ApiError(ApiError.FAILED, "Please choose a forum");
            }
            thread.fid = target.fid;
            int typeid = number(request.param("threadtypeid"));
            thread.typeid = target.threadTypes.containsKey(typeid) ? typeid : 0;
            return Reply.ok("The thread is moved to " + target.name);
        }
        throw new ApiError(ApiError.FAILED, "Unknown operation");
    }

    /**
     * mod=forum&op=simplelist: the board's forums a thread may be moved to, for a moderator;
     * envelope with BKSimpleForumsBean.Data (categories, their forums with thread types, and
     * sub-forums).
     */
    Reply simpleList(Request request) {
        requireModerator(request, null);
        List<Map<String, Object>> lists = new ArrayList<>();
        for (ForumStore.Forum category : store.forums.values()) {
            if (category.fup != 0 || category.isGroup) {
                continue;
            }
            List<Map<String, Object>> forums = new ArrayList<>();
            for (ForumStore.Forum forum : children(category.fid)) {
                Map<String, Object> row = simpleRow(forum);
                List<Map<String, Object>> subs = new ArrayList<>();
                for (ForumStore.Forum sub : children(forum.fid)) {
                    subs.add(simpleRow(sub));
                }
                row.put("subforum", subs);
                forums.add(row);
            }
            lists.add(Reply.obj("fid", String.valueOf(category.fid), "name", category.name, "type", "group",
                    "subforums", forums));
        }
        return Reply.ok("", Reply.obj("lists", lists));
    }

    /** mod=forum&op=modwarn (raw): fid, tid, pid, warned ("1" warn, "0" withdraw), reason. */
    Reply warn(Request request) {
        ForumStore.Post post = postOf(request);
        post.warned = "1".equals(request.param("warned"));
        return Reply.ok(post.warned ? "The author is warned" : "The warning is withdrawn");
    }

    /** mod=forum&op=modban (raw): fid, tid, pid, banned ("1" hide, "0" show again), reason. */
    Reply ban(Request request) {
        ForumStore.Post post = postOf(request);
        post.banned = "1".equals(request.param("banned"));
        return Reply.ok(post.banned ? "The post is banned" : "The post is shown again");
    }

    /**
     * mod=forum&op=memban (raw): uid, username, bannew ("4" no posting, "5" no visiting, "1" lift),
     * banexpirynew (days, "0" for ever), reason.
     */
    Reply memberBan(Request request) {
        ForumStore.User moderator = requireModerator(request, null);
        ForumStore.User member = store.users.get(number(request.param("uid")));
        if (member == null) {
            throw new ApiError(ApiError.FAILED, "No such member");
        }
        if (member.isModerator()) {
            throw new ApiError(ApiError.FAILED, "A moderator cannot be banned");
        }
        String bannew = request.param("bannew", "");
        if ("1".equals(bannew)) {
            store.bans.remove(member.uid);
            return Reply.ok("The ban is lifted");
        }
        if (!ForumStore.GROUP_BANNED_POST.equals(bannew) && !ForumStore.GROUP_BANNED_VISIT.equals(bannew)) {
            throw new ApiError(ApiError.FAILED, "Unknown ban");
        }
        ForumStore.Ban ban = new ForumStore.Ban();
        ban.uid = member.uid;
        ban.groupid = bannew;
        int days = number(request.param("banexpirynew"));
        ban.expires = days > 0 ? ForumStore.now() + days * 86400L : 0;
        ban.reason = request.param("reason", "");
        ban.byUid = moderator.uid;
        store.bans.put(member.uid, ban);
        return Reply.ok(member.username + " is banned");
    }

    /**
     * mod=admin&op=report: admin_password, listtype ("newreport" or "resolved"), page; envelope
     * with BKUserReport.Data.
     */
    Reply reports(Request request) {
        requireAdmin(request);
        boolean resolved = "resolved".equals(request.param("listtype"));
        List<ForumStore.Report> list = new ArrayList<>();
        for (ForumStore.Report report : store.reports.values()) {
            if (report.resolved == resolved) {
                list.add(report);
            }
        }
        int page = Math.max(1, number(request.param("page")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ForumStore.Report report : ForumStore.page(list, page, ForumStore.THREADS_PER_PAGE)) {
            rows.add(row(report));
        }
        return Reply.ok("", Reply.obj("list", rows, "page", Reply.obj("page", page,
                "max_page", ForumStore.maxPage(list.size(), ForumStore.THREADS_PER_PAGE))));
    }

    /** mod=admin&op=resolve (raw): admin_password, reportids, creditsvalues, reportuids. */
    Reply resolve(Request request) {
        requireAdmin(request);
        ForumStore.Report report = report(request.param("reportids"));
        report.resolved = true;
        report.credits = number(request.param("creditsvalues"));
        return Reply.ok("The report is resolved");
    }

    /** mod=admin&op=reportdel (raw): admin_password, reportids. */
    Reply delete(Request request) {
        requireAdmin(request);
        store.reports.remove(report(request.param("reportids")).id);
        return Reply.ok("The report is deleted");
    }

    private Map<String, Object> row(ForumStore.Report report) {
        String tid = "";
        String pid = "";
        String subject = "";
        String author = "";
        for (ForumStore.ForumThread thread : store.threads.values()) {
            for (ForumStore.Post post : thread.posts) {
                if (("post".equals(report.rtype) && post.pid == report.rid)
                        || ("thread".equals(report.rtype) && thread.tid == report.rid && post.first)) {
                    tid = String.valueOf(thread.tid);
                    pid = String.valueOf(post.pid);
                    subject = thread.subject;
                    author = name(post.authorid);
                }
            }
        }
        if ("user".equals(report.rtype)) {
            author = name(report.rid);
            subject = author;
        }
        List<String> msglist = new ArrayList<>();
        msglist.add(name(report.reporterUid) + ": " + report.message);
        return Reply.obj(
                "id", String.valueOf(report.id),
                "uid", String.valueOf(report.reporterUid),
                "type", report.rtype,
                "tid", tid,
                "pid", pid,
                "pageurl", "user".equals(report.rtype) ? url("home.php?mod=space&uid=" + report.rid) : "",
                "author", author,
                "subject", subject,
                "msglist", msglist,
                "opresult", report.resolved ? "Resolved, credits " + report.credits : "");
    }

    private Map<String, Object> simpleRow(ForumStore.Forum forum) {
        List<Map<String, Object>> types = new ArrayList<>();
        for (Map.Entry<Integer, String> type : forum.threadTypes.entrySet()) {
            types.add(Reply.obj("name", type.getValue(), "typeid", String.valueOf(type.getKey())));
        }
        boolean locked = forum.password != null && !forum.password.isEmpty();
        return Reply.obj("fid", String.valueOf(forum.fid), "name", forum.name, "type", forum.type,
                "ispassword", locked ? "1" : "0", "threadclass", types);
    }

    private List<ForumStore.Forum> children(int fid) {
        List<ForumStore.Forum> children = new ArrayList<>();
        for (ForumStore.Forum forum : store.forums.values()) {
            if (forum.fup == fid && !forum.isGroup) {
                children.add(forum);
            }
        }
        return children;
    }

    /** A moderator of the forum (of any forum when forum is null); anyone else is refused. */
    private ForumStore.User requireModerator(Request request, ForumStore.Forum forum) {
        ForumStore.User user = requireUser(request);
        boolean moderates = user.isModerator() || (forum != null && forum.moderators.contains(user.uid));
        if (!moderates && forum == null) {
            for (ForumStore.Forum any : store.forums.values()) {
                moderates |= any.moderators.contains(user.uid);
            }
        }
        if (!moderates) {
            throw new ApiError(ApiError.FAILED, "Only a moderator may do this");
        }
        return user;
    }

    /** The report calls: a moderator who gives the account's password again. */
    private void requireAdmin(Request request) {
        ForumStore.User user = requireModerator(request, null);
        if (!user.password.equals(request.param("admin_password"))) {
            throw new ApiError(ApiError.FAILED, "Wrong password");
        }
    }

    private ForumStore.Post postOf(Request request) {
        ForumStore.ForumThread thread = thread(request.param("tid"));
        requireModerator(request, store.forums.get(thread.fid));
        for (ForumStore.Post post : thread.posts) {
            if (String.valueOf(post.pid).equals(request.param("pid"))) {
                return post;
            }
        }
        throw new ApiError(ApiError.FAILED, "No such post");
    }

    private ForumStore.ForumThread thread(String tid) {
        ForumStore.ForumThread thread = store.threads.get(number(tid));
        if (thread == null) {
            throw new ApiError(ApiError.FAILED, "No such thread");
        }
        return thread;
    }

    private ForumStore.Report report(String id) {
        ForumStore.Report report = store.reports.get(number(id));
        if (report == null) {
            throw new ApiError(ApiError.FAILED, "No such report");
        }
        return report;
    }

    private String name(int uid) {
        ForumStore.User user = store.users.get(uid);
        return user == null ? "" : user.username;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
