/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the thread calls of the
 * app's BApiService (ApiService.kt), answered from the store as the app's beans read them: the
 * thread list (forumdisplay: BKThreads.Data), the thread page (viewthread: BKViewThread.Data),
 * posting, replying and editing (multipart newthread, newreply, editpost), comments, poll votes,
 * activity sign-ups (activityapplies and the sign-up page that a thread's joinurl names), the jump
 * to a post (redirect: BKRedirect.Data), reports and their reasons (misc&op=report, reportcustom),
 * and the answer to a poke (home&op=poke, the reply-call screen).
 */
package forumserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

class ThreadHandlers extends Handlers {
    /** The path of an activity's sign-up page (joinurl); the page posts to activityapplies. */
    static final String JOIN_PAGE_PATH = "forum/activity/join";

    ThreadHandlers(ForumServer server) {
        super(server);
    }

    /**
     * mod=forum&op=forumdisplay: fid, page, order ("" sticky first then latest reply, "digest"
     * digests only, "dateline" newest first), typeid, pw; envelope with BKThreads.Data.
     */
    Reply forumDisplay(Request request) {
        ForumStore.Forum forum = forum(request.param("fid"));
        checkPassword(forum, request.param("pw"));
        ForumStore.User user = optionalUser(request);
        String order = request.param("order", "");
        int typeid = number(request.param("typeid"));
        List<ForumStore.ForumThread> list = new ArrayList<>();
        for (ForumStore.ForumThread thread : store.threads.values()) {
            if (thread.fid == forum.fid && (typeid == 0 || thread.typeid == typeid)
                    && (!"digest".equals(order) || thread.digest > 0)) {
                list.add(thread);
            }
        }
        if ("dateline".equals(order)) {
            list.sort((a, b) -> Long.compare(b.dateline, a.dateline));
        } else {
            list.sort((a, b) -> a.displayorder != b.displayorder ? b.displayorder - a.displayorder
                    : Long.compare(last(b).dateline, last(a).dateline));
        }
        int page = Math.max(1, number(request.param("page")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ForumStore.ForumThread thread : ForumStore.page(list, page, ForumStore.THREADS_PER_PAGE)) {
            rows.add(threadRow(thread, forum, user));
        }
        int posts = 0;
        int today = 0;
        for (ForumStore.ForumThread thread : store.threads.values()) {
            if (thread.fid == forum.fid) {
                for (ForumStore.Post post : thread.posts) {
                    posts++;
                    today += post.dateline > ForumStore.now() - 86400 ? 1 : 0;
                }
            }
        }
        List<Map<String, Object>> types = new ArrayList<>();
        for (Map.Entry<Integer, String> type : forum.threadTypes.entrySet()) {
            types.add(Reply.obj("id", String.valueOf(type.getKey()), "name", type.getValue(), "icon", ""));
        }
        List<Map<String, Object>> modlist = new ArrayList<>();
        for (int uid : forum.moderators) {
            ForumStore.User moderator = store.users.get(uid);
            modlist.add(Reply.obj("uid", String.valueOf(uid), "username", moderator.username, "avatar", url(moderator.avatar)));
        }
        int favid = favid(user, "fid", forum.fid);
        Map<String, Object> forumData = Reply.obj(
                "fid", String.valueOf(forum.fid),
                "name", forum.name,
                "threads", String.valueOf(count(forum)),
                "posts", String.valueOf(posts),
                "todayposts", String.valueOf(today),
                "membernum", String.valueOf(forum.members.size()),
                "icon", url(forum.icon),
                "favid", String.valueOf(favid),
                "favorite", favid > 0,
                "threadtypes", types,
                "requiredtype", "0",
                "ismoderator", isModerator(user, forum) ? "1" : "0",
                "modlist", modlist);
        return Reply.ok("", Reply.obj("forum", forumData, "lists", rows, "page", page(list.size(), page, ForumStore.THREADS_PER_PAGE)));
    }

    /**
     * mod=forum&op=viewthread: tid, page, ordertype ("1" newest replies first, the first post
     * staying on top), authorid (only that author's posts), pw; envelope with BKViewThread.Data.
     */
    Reply viewThread(Request request) {
        ForumStore.ForumThread thread = thread(request.param("tid"));
        ForumStore.Forum forum = store.forums.get(thread.fid);
        checkPassword(forum, request.param("pw"));
        ForumStore.User user = optionalUser(request);
        int page = Math.max(1, number(request.param("page")));
        List<ForumStore.Post> posts = ordered(thread, request.param("ordertype"));
        int authorid = number(request.param("authorid"));
        if (authorid > 0) {
            posts.removeIf(post -> post.authorid != authorid);
        }
        if (page == 1) {
            thread.views++;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ForumStore.Post post : ForumStore.page(posts, page, ForumStore.POSTS_PER_PAGE)) {
            rows.add(postRow(thread, post, user, forum));
        }
        ForumStore.ThreadActivity activity = store.threadActivities.get(thread.tid);
        String threadtype = thread.poll != null ? "1" : activity != null ? "4" : "0";
        List<Map<String, Object>> types = new ArrayList<>();
        for (Map.Entry<Integer, String> type : forum.threadTypes.entrySet()) {
            types.add(Reply.obj("id", String.valueOf(type.getKey()), "name", type.getValue(), "icon", ""));
        }
        Map<String, Object> threadData = Reply.obj(
                "tid", String.valueOf(thread.tid),
                "fid", String.valueOf(thread.fid),
                "fname", forum.name,
                "subject", thread.subject,
                "author", name(thread.authorid),
                "authorid", String.valueOf(thread.authorid),
                "closed", thread.closed ? "1" : "0",
                "favid", String.valueOf(favid(user, "tid", thread.tid)),
                "ismoderator", isModerator(user, forum) ? "1" : "0",
                "replies", String.valueOf(thread.posts.size() - 1),
                "views", String.valueOf(thread.views),
                "requiredtype", "0",
                "special", threadtype,
                "threadtype", threadtype,
                "typeid", String.valueOf(thread.typeid),
                "threadtypes", types,
                "activityisover", activity != null && isOver(activity) ? "1" : "0",
                "activitystatus", activity != null ? activityStatus(activity, user) : "0");
        Map<String, Object> data = Reply.obj(
                "threads", threadData,
                "lists", rows,
                "page", page(posts.size(), page, ForumStore.POSTS_PER_PAGE),
                "commontcfg", Reply.obj("firstpost", "1", "number", "1", "postself", "1"));
        if (thread.poll != null) {
            data.put("threadpolls", pollData(thread.poll, user, thread));
        }
        if (activity != null) {
            data.put("threadacts", activityData(activity));
        }
        return Reply.ok("", data);
    }

    /**
     * mod=forum&op=newthread (multipart, raw): fid, typeid, subject, message, pw and pictures
     * attach0, attach1...; a new thread of the user's.
     */
    Reply newThread(Request request) {
        ForumStore.User user = requirePoster(request);
        ForumStore.Forum forum = forum(request.param("fid"));
        checkPassword(forum, request.param("pw"));
        String subject = request.param("subject", "").trim();
        String message = request.param("message", "").trim();
        if (subject.isEmpty()) {
            throw new ApiError(ApiError.FAILED, "Please enter a subject");
        }
        if (message.isEmpty() && request.files.isEmpty()) {
            throw new ApiError(ApiError.FAILED, "Please enter a message");
        }
        int typeid = number(request.param("typeid"));
        ForumStore.ForumThread thread = store.addThread(forum.fid, forum.threadTypes.containsKey(typeid) ? typeid : 0,
                user.uid, subject, message);
        saveImages(request, thread.posts.get(0));
        return Reply.ok("Your thread is posted");
    }

    /**
     * mod=forum&op=newreply (multipart, raw): fid, tid, reppost, repquote (the pid quoted),
     * subject, message, pw, pictures; the envelope with BKRedirect.Data of the new post.
     */
    Reply newReply(Request request) {
        ForumStore.User user = requirePoster(request);
        ForumStore.ForumThread thread = thread(request.param("tid"));
        checkPassword(store.forums.get(thread.fid), request.param("pw"));
        if (thread.closed) {
            throw new ApiError(ApiError.FAILED, "This thread is closed");
        }
        String message = request.param("message", "").trim();
        if (message.isEmpty() && request.files.isEmpty()) {
            throw new ApiError(ApiError.FAILED, "Please enter a message");
        }
        ForumStore.Post quoted = post(thread, request.param("repquote"));
        if (quoted != null) {
            String text = quoted.message.replaceAll("\\[quote][\\s\\S]*?\\[/quote]", "").trim();
            message = "[quote]" + name(quoted.authorid) + ": " + (text.length() > 100 ? text.substring(0, 100) + "..." : text)
                    + "[/quote]" + message;
        }
        ForumStore.Post post = store.addPost(thread.tid, user.uid, message);
        post.subject = request.param("subject", "").trim();
        saveImages(request, post);
        return Reply.ok("Your reply is posted", redirect(thread, post, null));
    }

    /**
     * mod=forum&op=editpost (multipart, raw): fid, typeid, tid, pid, subject (first post only),
     * message, pictures (added); by the author or a moderator of the forum.
     */
    Reply editPost(Request request) {
        ForumStore.User user = requirePoster(request);
        ForumStore.ForumThread thread = thread(request.param("tid"));
        ForumStore.Post post = post(thread, request.param("pid"));
        if (post == null) {
            throw new ApiError(ApiError.FAILED, "No such post");
        }
        if (post.authorid != user.uid && !isModerator(user, store.forums.get(thread.fid))) {
            throw new ApiError(ApiError.FAILED, "You may only edit your own posts");
        }
        String message = request.param("message", "").trim();
        if (message.isEmpty()) {
            throw new ApiError(ApiError.FAILED, "Please enter a message");
        }
        String subject = request.param("subject", "").trim();
        if (post.first && !subject.isEmpty()) {
            thread.subject = subject;
            post.subject = subject;
        }
        int typeid = number(request.param("typeid"));
        if (post.first && store.forums.get(thread.fid).threadTypes.containsKey(typeid)) {
            thread.typeid = typeid;
        }
        post.message = message;
        post.editnote = "Edited by " + user.username + " on " + date(ForumStore.now());
        saveImages(request, post);
        return Reply.ok("Your post is saved");
    }

    /** mod=forum&op=comment (raw): tid, pid, message, pw; a comment on the post. */
    Reply comment(Request request) {
        ForumStore.User user = requirePoster(request);
        ForumStore.ForumThread thread = thread(request.param("tid"));
        checkPassword(store.forums.get(thread.fid), request.param("pw"));
        ForumStore.Post post = post(thread, request.param("pid"));
        if (post == null) {
            throw new ApiError(ApiError.FAILED, "No such post");
        }
        String message = request.param("message", "").trim();
        if (message.isEmpty()) {
            throw new ApiError(ApiError.FAILED, "Please write a comment");
        }
        ForumStore.Comment comment = new ForumStore.Comment();
        comment.id = store.nextId();
        comment.pid = post.pid;
        comment.authorid = user.uid;
        comment.message = message;
        comment.dateline = ForumStore.now();
        post.comments.add(comment);
        return Reply.ok("Your comment is posted");
    }

    /** mod=forum&op=votepoll (raw): tid, pollanswers (option ids joined by commas). */
    Reply votePoll(Request request) {
        ForumStore.User user = requireUser(request);
        ForumStore.ForumThread thread = thread(request.param("tid"));
        ForumStore.Poll poll = thread.poll;
        if (poll == null) {
            throw new ApiError(ApiError.FAILED, "This thread has no poll");
        }
        if (thread.closed || (poll.expiration != 0 && poll.expiration <= ForumStore.now())) {
            throw new ApiError(ApiError.FAILED, "This poll is closed");
        }
        for (ForumStore.PollOption option : poll.options) {
            if (option.voters.contains(user.uid)) {
                throw new ApiError(ApiError.FAILED, "You have already voted");
            }
        }
        List<ForumStore.PollOption> chosen = new ArrayList<>();
        for (String id : request.param("pollanswers", "").split(",")) {
            for (ForumStore.PollOption option : poll.options) {
                if (String.valueOf(option.id).equals(id.trim()) && !chosen.contains(option)) {
                    chosen.add(option);
                }
            }
        }
        if (chosen.isEmpty()) {
            throw new ApiError(ApiError.FAILED, "Please choose an option");
        }
        if (chosen.size() > (poll.multiple ? poll.maxchoices : 1)) {
            throw new ApiError(ApiError.FAILED, "Too many options chosen");
        }
        for (ForumStore.PollOption option : chosen) {
            option.voters.add(user.uid);
        }
        return Reply.ok("Thank you for voting");
    }

    /**
     * mod=forum&op=activityapplies (raw): tid, atype ("join" or "cancel"), message; signs the user
     * up for the activity or withdraws the sign-up.
     */
    Reply activityApplies(Request request) {
        ForumStore.User user = requireUser(request);
        ForumStore.ForumThread thread = thread(request.param("tid"));
        ForumStore.ThreadActivity activity = store.threadActivities.get(thread.tid);
        if (activity == null) {
            throw new ApiError(ApiError.FAILED, "This thread is not an activity");
        }
        String message = request.param("message", "").trim();
        if ("cancel".equals(request.param("atype"))) {
            if (!activity.applies.containsKey(user.uid)) {
                throw new ApiError(ApiError.FAILED, "You have not registered for this activity");
            }
            activity.applies.remove(user.uid);
            return Reply.ok("Your registration is withdrawn");
        }
        if (activity.applies.containsKey(user.uid)) {
            throw new ApiError(ApiError.FAILED, "You have already registered");
        }
        if (isOver(activity) || isFull(activity)) {
            throw new ApiError(ApiError.FAILED, "Registration is closed");
        }
        activity.applies.put(user.uid, message);
        return Reply.ok("You are registered");
    }

    /**
     * The joinurl of an activity thread (tid, token): a sign-up form that posts to activityapplies
     * and then tells the app's page bridge (ThreadactsJoin.getCallBack("1")).
     */
    Reply joinPage(Request request) {
        ForumStore.ForumThread thread = thread(request.param("tid"));
        ForumStore.ThreadActivity activity = store.threadActivities.get(thread.tid);
        if (activity == null) {
            throw new ApiError(ApiError.FAILED, "This thread is not an activity");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(activity.classname)
                + "</title></head><body><h1>" + escape(activity.classname) + "</h1>"
                + "<p>" + escape(activity.place) + ", " + escape(activity.starttimefrom) + "</p>"
                + "<form id=\"join\"><textarea name=\"message\" placeholder=\"A note for the organiser\"></textarea>"
                + "<button type=\"submit\">Register</button></form><p id=\"result\"></p>"
                + "<script>document.getElementById('join').onsubmit=function(e){e.preventDefault();"
                + "var body='tid=" + thread.tid + "&atype=join&token='+encodeURIComponent('" + escape(request.param("token", ""))
                + "')+'&message='+encodeURIComponent(this.message.value);"
                + "fetch('" + server.baseUrl() + "index.php?mod=forum&op=activityapplies',{method:'POST',"
                + "headers:{'Content-Type':'application/x-www-form-urlencoded'},body:body})"
                + ".then(function(r){return r.json();}).then(function(j){document.getElementById('result').textContent=j.message;"
                + "if(j.status==1&&window.ThreadactsJoin){ThreadactsJoin.getCallBack('1');}});};</script>"
                + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** mod=forum&op=redirect: ptid (the thread), pid, order; envelope with BKRedirect.Data. */
    Reply redirect(Request request) {
        ForumStore.ForumThread thread = thread(request.param("ptid"));
        ForumStore.Post post = post(thread, request.param("pid"));
        if (post == null) {
            throw new ApiError(ApiError.FAILED, "No such post");
        }
        return Reply.ok("", redirect(thread, post, request.param("order")));
    }

    /** mod=misc&op=reportcustom: envelope with a list of BKReportBean.Data, the report reasons. */
    Reply reportReasons(Request request) {
        requireUser(request);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String reason : store.reportReasons) {
            list.add(Reply.obj("str", reason));
        }
        return Reply.ok("", list);
    }

    /** mod=misc&op=report (raw): rid, rtype ("post", "thread" or "user"), message; one report. */
    Reply report(Request request) {
        ForumStore.User user = requireUser(request);
        String rtype = request.param("rtype", "");
        int rid = number(request.param("rid"));
        boolean known = false;
        if ("post".equals(rtype)) {
            for (ForumStore.ForumThread thread : store.threads.values()) {
                known |= post(thread, String.valueOf(rid)) != null;
            }
        } else if ("thread".equals(rtype)) {
            known = store.threads.containsKey(rid);
        } else if ("user".equals(rtype)) {
            known = store.users.containsKey(rid);
        }
        if (!known) {
            throw new ApiError(ApiError.FAILED, "Nothing to report");
        }
        String message = request.param("message", "").trim();
        if (message.isEmpty()) {
            throw new ApiError(ApiError.FAILED, "Please give a reason");
        }
        for (ForumStore.Report report : store.reports.values()) {
            if (!report.resolved && report.reporterUid == user.uid && report.rtype.equals(rtype) && report.rid == rid) {
                throw new ApiError(ApiError.FAILED, "You have already reported this");
            }
        }
        ForumStore.Report report = new ForumStore.Report();
        report.id = store.nextId();
        report.rtype = rtype;
        report.rid = rid;
        report.message = message;
        report.reporterUid = user.uid;
        report.dateline = ForumStore.now();
        store.reports.put(report.id, report);
        return Reply.ok("Thank you, the moderators will look at it");
    }

    /**
     * mod=home&op=poke, by the body field op: "list" the greetings (envelope with a list of
     * ReplyCallActionBean.Data); "reply" (raw) uid, iconid, note: pokes uid back, answering uid's
     * pokes; "ignore" (raw) uid: sets uid's pokes aside.
     */
    Reply poke(Request request) {
        ForumStore.User user = requireUser(request);
        String op = request.form.getOrDefault("op", "list");
        if ("list".equals(op)) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, String> action : store.pokeActions.entrySet()) {
                list.add(Reply.obj("id", action.getKey(), "strval", action.getValue()));
            }
            return Reply.ok("", list);
        }
        ForumStore.User other = store.users.get(number(request.param("uid")));
        if (other == null || other.uid == user.uid) {
            throw new ApiError(ApiError.FAILED, "No such user");
        }
        if ("ignore".equals(op)) {
            for (ForumStore.Poke poke : store.pokes) {
                if (poke.fromUid == other.uid && poke.toUid == user.uid) {
                    poke.ignored = true;
                }
            }
            return Reply.ok("Ignored");
        }
        if (!"reply".equals(op)) {
            throw new ApiError(ApiError.FAILED, "Unknown action: " + op);
        }
        int iconid = number(request.param("iconid"));
        String note = request.param("note", "").trim();
        if (iconid != 0 && !store.pokeActions.containsKey(iconid)) {
            throw new ApiError(ApiError.FAILED, "No such greeting");
        }
        if (iconid == 0 && note.isEmpty()) {
            throw new ApiError(ApiError.FAILED, "Please choose a greeting or write a note");
        }
        for (ForumStore.Poke poke : store.pokes) {
            if (poke.fromUid == other.uid && poke.toUid == user.uid) {
                poke.answered = true;
            }
        }
        ForumStore.Poke poke = new ForumStore.Poke();
        poke.id = store.nextId();
        poke.fromUid = user.uid;
        poke.toUid = other.uid;
        poke.iconid = iconid;
        poke.note = note;
        poke.dateline = ForumStore.now();
        store.pokes.add(poke);
        return Reply.ok("Your greeting is sent to " + other.username);
    }

    // ---- helpers ----

    private Map<String, Object> threadRow(ForumStore.ForumThread thread, ForumStore.Forum forum, ForumStore.User user) {
        ForumStore.Post last = last(thread);
        boolean pictures = false;
        for (ForumStore.Post post : thread.posts) {
            pictures |= !post.images.isEmpty();
        }
        int favid = favid(user, "tid", thread.tid);
        return Reply.obj(
                "tid", String.valueOf(thread.tid),
                "fid", String.valueOf(thread.fid),
                "fname", forum.name,
                "author", name(thread.authorid),
                "authorid", String.valueOf(thread.authorid),
                "subject", thread.subject,
                "dateline", date(thread.dateline),
                "lastpost", date(last.dateline),
                "lastposter", name(last.authorid),
                "views", String.valueOf(thread.views),
                "replies", String.valueOf(thread.posts.size() - 1),
                "heats", String.valueOf(thread.posts.size() - 1),
                "displayorder", String.valueOf(thread.displayorder),
                "digest", String.valueOf(thread.digest),
                "closed", thread.closed ? "1" : "0",
                "color", "",
                "attachment", pictures ? "2" : "0",
                "favid", favid,
                "isfavorite", favid > 0 ? 1 : 0,
                "isnew", 0,
                "pages", ForumStore.maxPage(thread.posts.size(), ForumStore.POSTS_PER_PAGE));
    }

    private Map<String, Object> postRow(ForumStore.ForumThread thread, ForumStore.Post post, ForumStore.User user, ForumStore.Forum forum) {
        ForumStore.User author = store.users.get(post.authorid);
        StringBuilder message = new StringBuilder(post.message);
        for (String image : post.images) {
            message.append("[img]").append(url(image)).append("[/img]");
        }
        List<Map<String, Object>> comments = new ArrayList<>();
        for (ForumStore.Comment comment : post.comments) {
            comments.add(Reply.obj(
                    "id", String.valueOf(comment.id),
                    "author", name(comment.authorid),
                    "authorid", String.valueOf(comment.authorid),
                    "avatar", url(store.users.get(comment.authorid).avatar),
                    "dateline", date(comment.dateline),
                    "comment", comment.message,
                    "score", "0"));
        }
        ForumStore.Ban ban = store.activeBan(post.authorid);
        boolean mayEdit = user != null && (user.uid == post.authorid || isModerator(user, forum));
        return Reply.obj(
                "pid", String.valueOf(post.pid),
                "tid", String.valueOf(thread.tid),
                "fid", String.valueOf(thread.fid),
                "first", post.first ? "1" : "0",
                "author", author.username,
                "authorid", String.valueOf(author.uid),
                "authortitle", author.grouptitle,
                "avatar", url(author.avatar),
                "groupid", ban != null ? ban.groupid : author.groupid,
                "adminid", author.adminid,
                "subject", post.subject,
                "dateline", date(post.dateline),
                "message_tag", message.toString(),
                "number", "#" + (thread.posts.indexOf(post) + 1),
                "status", String.valueOf((post.banned ? 1 : 0) + (post.warned ? 2 : 0)),
                "comments", comments,
                "commentcount", String.valueOf(post.comments.size()),
                "allowcomment", true,
                "iseditenable", mayEdit ? "1" : "0",
                "isquote", "1",
                "isreply", "1",
                "editnote", post.editnote,
                "useip", post.useip,
                "warningnumber", "0",
                "appinfo", "",
                "style", Reply.obj("nameColor", "#333333", "postColor", "#333333", "quoteColor", "#F2F2F2"));
    }

    private Map<String, Object> pollData(ForumStore.Poll poll, ForumStore.User user, ForumStore.ForumThread thread) {
        int voters = 0;
        List<String> mine = new ArrayList<>();
        for (ForumStore.PollOption option : poll.options) {
            voters += option.voters.size();
            if (user != null && option.voters.contains(user.uid)) {
                mine.add(String.valueOf(option.id));
            }
        }
        boolean open = !thread.closed && (poll.expiration == 0 || poll.expiration > ForumStore.now());
        List<Map<String, Object>> options = new ArrayList<>();
        for (ForumStore.PollOption option : poll.options) {
            int percent = voters == 0 ? 0 : option.voters.size() * 100 / voters;
            options.add(Reply.obj(
                    "polloptionid", String.valueOf(option.id),
                    "polloption", option.text,
                    "votes", String.valueOf(option.voters.size()),
                    "percent", String.valueOf(percent),
                    "width", percent + "%",
                    "color", "#FF5E57",
                    "displayorder", String.valueOf(option.id),
                    "myselect", mine.contains(String.valueOf(option.id)) ? "1" : "0"));
        }
        // mystatus "1": the user may vote now (the poll screen submits only then).
        return Reply.obj(
                "multiple", poll.multiple ? "1" : "0",
                "visible", "1",
                "maxchoices", String.valueOf(poll.multiple ? poll.maxchoices : 1),
                "expiration", poll.expiration == 0 ? "0" : date(poll.expiration),
                "overt", "0",
                "voterscount", String.valueOf(voters),
                "mystatus", user != null && mine.isEmpty() && open ? "1" : "0",
                "myselect", String.join(",", mine),
                "statusmsg", open ? "" : "This poll is closed",
                "overdatestr", "",
                "options", options);
    }

    private Map<String, Object> activityData(ForumStore.ThreadActivity activity) {
        return Reply.obj(
                "classname", activity.classname,
                "place", activity.place,
                "starttimefrom", activity.starttimefrom,
                "starttimeto", activity.starttimeto,
                "gender", activity.gender,
                "cost", activity.cost,
                "credit", "0",
                "number", String.valueOf(activity.number),
                "applynumber", String.valueOf(activity.applies.size()),
                "joinnumber", String.valueOf(activity.applies.size()),
                "overnumber", String.valueOf(Math.max(0, activity.number - activity.applies.size())),
                "expiration", activity.expiration == 0 ? "" : date(activity.expiration),
                "isovertime", isOver(activity) ? "1" : "0",
                "status", "1",
                "thumb", url(activity.thumb),
                "joinurl", url(JOIN_PAGE_PATH + "?tid=" + activity.tid));
    }

    /** "0" may register, "1" full, "2" registered. */
    private String activityStatus(ForumStore.ThreadActivity activity, ForumStore.User user) {
        if (user != null && activity.applies.containsKey(user.uid)) {
            return "2";
        }
        return isFull(activity) ? "1" : "0";
    }

    private static boolean isOver(ForumStore.ThreadActivity activity) {
        return activity.expiration != 0 && activity.expiration <= ForumStore.now();
    }

    private static boolean isFull(ForumStore.ThreadActivity activity) {
        return activity.number > 0 && activity.applies.size() >= activity.number;
    }

    /** BKRedirect.Data: the page of the post in the given order, and its pid. */
    private Map<String, Object> redirect(ForumStore.ForumThread thread, ForumStore.Post post, String order) {
        int index = ordered(thread, order).indexOf(post);
        return Reply.obj("page", String.valueOf(index / ForumStore.POSTS_PER_PAGE + 1), "pid", String.valueOf(post.pid));
    }

    /** The thread's posts in reading order; "1": newest reply first, the first post on top. */
    private static List<ForumStore.Post> ordered(ForumStore.ForumThread thread, String ordertype) {
        List<ForumStore.Post> posts = new ArrayList<>(thread.posts);
        if ("1".equals(ordertype) && posts.size() > 1) {
            List<ForumStore.Post> replies = posts.subList(1, posts.size());
            Collections.reverse(replies);
        }
        return posts;
    }

    private void saveImages(Request request, ForumStore.Post post) {
        for (byte[] image : request.files.values()) {
            String path = "images/attach/" + post.pid + "-" + (post.images.size() + 1) + ".jpg";
            store.uploads.put(path, image);
            post.images.add(path);
        }
    }

    /** The caller, who must be logged in and not banned from posting. */
    private ForumStore.User requirePoster(Request request) {
        ForumStore.User user = requireUser(request);
        ForumStore.Ban ban = store.activeBan(user.uid);
        if (ban != null && ForumStore.GROUP_BANNED_POST.equals(ban.groupid)) {
            throw new ApiError(ApiError.FAILED, "You are banned from posting");
        }
        return user;
    }

    private ForumStore.User optionalUser(Request request) {
        ForumStore.Session session = store.session(request.param("token"));
        return session == null ? null : store.users.get(session.uid);
    }

    private void checkPassword(ForumStore.Forum forum, String pw) {
        if (forum != null && forum.password != null && !forum.password.isEmpty() && !forum.password.equals(pw)) {
            throw new ApiError(ApiError.PASSWORD_INVALID, pw == null || pw.isEmpty()
                    ? "This forum needs a password" : "Wrong forum password");
        }
    }

    private ForumStore.Forum forum(String fid) {
        ForumStore.Forum forum = store.forums.get(number(fid));
        if (forum == null || "group".equals(forum.type)) {
            throw new ApiError(ApiError.FAILED, "No such forum");
        }
        return forum;
    }

    private ForumStore.ForumThread thread(String tid) {
        ForumStore.ForumThread thread = store.threads.get(number(tid));
        if (thread == null) {
            throw new ApiError(ApiError.FAILED, "No such thread");
        }
        return thread;
    }

    private static ForumStore.Post post(ForumStore.ForumThread thread, String pid) {
        for (ForumStore.Post post : thread.posts) {
            if (String.valueOf(post.pid).equals(pid)) {
                return post;
            }
        }
        return null;
    }

    private static ForumStore.Post last(ForumStore.ForumThread thread) {
        return thread.posts.get(thread.posts.size() - 1);
    }

    private int count(ForumStore.Forum forum) {
        int n = 0;
        for (ForumStore.ForumThread thread : store.threads.values()) {
            n += thread.fid == forum.fid ? 1 : 0;
        }
        return n;
    }

    private int favid(ForumStore.User user, String idtype, int id) {
        ForumStore.Favourite favourite = user == null ? null : store.favourite(user.uid, idtype, id);
        return favourite == null ? 0 : favourite.favid;
    }

    private static boolean isModerator(ForumStore.User user, ForumStore.Forum forum) {
        return user != null && (forum.moderators.contains(user.uid) || "1".equals(user.adminid) || "2".equals(user.adminid));
    }

    private String name(int uid) {
        ForumStore.User user = store.users.get(uid);
        return user == null ? "" : user.username;
    }

    private static Map<String, Object> page(int total, int page, int size) {
        return Reply.obj("total", total, "page", page, "size", size, "max_page", ForumStore.maxPage(total, size));
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
