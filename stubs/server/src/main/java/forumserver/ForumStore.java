/*
 * Part of the stand-in for the app's forum servers (see ForumServer): all of the server's state,
 * in memory. Handlers read and change it while holding the store's lock (ForumServer takes it
 * around every call). Image paths are kept relative ("images/avatar/1.png"); handlers put the
 * server's base URL in front of them.
 */
package forumserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ForumStore {
    /** The seeded ordinary user. */
    public static final String USER_NAME = "reader";
    public static final String USER_PASSWORD = "reader123";
    public static final int USER_UID = 2;
    /** The seeded moderator (groupid 3, moderates every seeded forum). */
    public static final String MODERATOR_NAME = "moderator";
    public static final String MODERATOR_PASSWORD = "moderator123";
    public static final int MODERATOR_UID = 1;
    /** The password of the seeded locked forum (fid 12). */
    public static final String LOCKED_FORUM_PASSWORD = "lounge";

    /** Discuz-style user groups: the app tests groupid "3" for moderators, "4"/"5" for banned. */
    public static final String GROUP_MODERATOR = "3";
    public static final String GROUP_BANNED_POST = "4";
    public static final String GROUP_BANNED_VISIT = "5";
    public static final String GROUP_MEMBER = "10";

    /** Lifetime of a login, in seconds (the app's loginovertime). */
    public static final long SESSION_SECONDS = 30L * 24 * 3600;
    public static final int THREADS_PER_PAGE = 20;
    public static final int POSTS_PER_PAGE = 10;

    public static class User {
        public int uid;
        public String username;
        public String password;
        public String email;
        public String avatar;
        public String groupid;
        public String grouptitle;
        public String adminid;
        public long regdate;
        /** Free profile fields: mobile, gender, age, birthday, signature, ... */
        public final Map<String, String> profile = new LinkedHashMap<>();
        /** The agreement version the user last accepted, 0 for none; and the options chosen. */
        public int agreedVersion;
        public final Map<String, String> agreementOptions = new LinkedHashMap<>();

        public boolean isModerator() {
            return GROUP_MODERATOR.equals(groupid) || "1".equals(adminid) || "2".equals(adminid) || "3".equals(adminid);
        }
    }

    public static class Session {
        public String token;
        public int uid;
        /** The push token the app sent as deviceID. */
        public String deviceId;
        public long created;
        public long expires;
    }

    public static class Ban {
        public int uid;
        /** GROUP_BANNED_POST (may read, not post) or GROUP_BANNED_VISIT (may not log in). */
        public String groupid;
        /** Epoch seconds; 0 = for ever. */
        public long expires;
        public String reason;
        public int byUid;
    }

    public static class Forum {
        public int fid;
        /** The parent: a category for a forum, a forum for a sub-forum; 0 at the top. */
        public int fup;
        /** "group" (a category), "forum" or "sub". */
        public String type;
        public String name;
        public String description = "";
        public String icon;
        /** Null or empty: open. */
        public String password;
        public int displayorder;
        /** True for the user-made groups (and their categories), false for the board's forums. */
        public boolean isGroup;
        public int founderUid;
        public String joinType = "0";
        public String viewPerm = "1";
        public final Set<Integer> moderators = new LinkedHashSet<>();
        public final Set<Integer> members = new LinkedHashSet<>();
        /** Thread types (categories inside the forum): typeid to name. */
        public final Map<Integer, String> threadTypes = new LinkedHashMap<>();
    }

    public static class Post {
        public int pid;
        public int tid;
        public boolean first;
        public int authorid;
        public String subject = "";
        public String message;
        public long dateline;
        public String useip = "127.0.0.1";
        public final List<String> images = new ArrayList<>();
        public String editnote;
        /** Moderation: a warned post, a post hidden by a moderator. */
        public boolean warned;
        public boolean banned;
        public final List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        public int id;
        public int pid;
        public int authorid;
        public String message;
        public long dateline;
    }

    public static class Poll {
        public boolean multiple;
        public int maxchoices = 1;
        /** Epoch seconds; 0 = never. */
        public long expiration;
        public final List<PollOption> options = new ArrayList<>();
    }

    public static class PollOption {
        public int id;
        public String text;
        public final Set<Integer> voters = new LinkedHashSet<>();
    }

    public static class ForumThread {
        public int tid;
        public int fid;
        public int typeid;
        public String subject;
        public int authorid;
        public long dateline;
        public int views;
        public boolean closed;
        /** Above 0: sticky. */
        public int displayorder;
        public int digest;
        public Poll poll;
        public final List<Post> posts = new ArrayList<>();
    }

    public static class Favourite {
        public int favid;
        public int uid;
        /** "fid" or "tid". */
        public String idtype;
        public int id;
        public long dateline;
    }

    public static class Friend {
        public int uid;
        public int fuid;
        public String gid = "0";
        public String note = "";
        /** False while fuid has not yet accepted. */
        public boolean accepted;
        public long dateline;
    }

    public static class Message {
        public int id;
        public int fromUid;
        public int toUid;
        public String message;
        public long dateline;
        public boolean unread = true;
    }

    public static class Notice {
        public int id;
        public int uid;
        public String type;
        public String note;
        public int fromUid;
        public long dateline;
        public boolean unread = true;
    }

    public static class Album {
        public int id;
        public int uid;
        public String name;
        public String password;
        public long dateline;
        public final List<Photo> photos = new ArrayList<>();
    }

    public static class Photo {
        public int id;
        public String path;
        public String title = "";
        public long dateline;
    }

    public static class Report {
        public int id;
        /** "post", "thread" or "user", and the id reported. */
        public String rtype;
        public int rid;
        public String message;
        public int reporterUid;
        public long dateline;
        public boolean resolved;
        public int credits;
    }

    public static class PushSetting {
        public boolean pm = true;
        public boolean reply = true;
        public boolean comment = true;
    }

    /** One smiley: search is the code typed in a message, image its relative path. */
    public static class Smiley {
        public String id;
        public String search;
        public String image;
    }

    /** The start-app answer's settings: app and OS versions, agreement, home entry points. */
    public static class AppConfig {
        public String latestVer = "3.11.11";
        public String minVer = "3.0.0";
        public boolean softUpdate;
        public boolean forceUpdate;
        public boolean osUpdate;
        public String osShowOlderThan = "5.0";
        public int agreementVersion = 2;
        public String agreementHeader = "Terms of use";
        public String agreementBody = "<p>Please read and accept the terms of use of the forum.</p>";
        public String agreementButton = "Accept";
        /** Each option: name, value, text, default_checked, mandatory, mandatory_message. */
        public final List<Map<String, Object>> agreementOptions = new ArrayList<>();
        /** Each item: buttonImageUrl (relative), enable, showOlderThen, url (relative), webtype. */
        public final List<Map<String, Object>> homeTopItems = new ArrayList<>();
    }

    /** One ad page of the app: pageId is what a screen asks for, termId the home channel it is. */
    public static class AdPage {
        public String pageId;
        public String termId;
        public final List<AdSlot> slots = new ArrayList<>();
    }

    /** One ad slot; tag holds a "{tagPrefix}" placeholder that the app fills in. */
    public static class AdSlot {
        /** The kind: SplashAd, SponsorBanner, InlineBannerAd..., ExpandableAd. */
        public String name;
        public String tag;
        /** Comma list of sizes, e.g. "300x250,320x50". */
        public String size;
        public String position;
        /** Seconds, for splash ads. */
        public String cooldown;
        public String autoClose;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    public final Map<Integer, Ban> bans = new HashMap<>();
    public final Map<Integer, Forum> forums = new LinkedHashMap<>();
    public final Map<Integer, ForumThread> threads = new LinkedHashMap<>();
    public final Map<Integer, Favourite> favourites = new LinkedHashMap<>();
    public final List<Friend> friends = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final Map<Integer, Album> albums = new LinkedHashMap<>();
    public final Map<Integer, Report> reports = new LinkedHashMap<>();
    public final Map<Integer, PushSetting> pushSettings = new HashMap<>();
    /** The smiley packs: directory name to its smileys, in order. */
    public final Map<String, List<Smiley>> smileys = new LinkedHashMap<>();
    /** Uploaded pictures by relative path; served before the generated placeholders. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    public final List<String> hotKeywords = new ArrayList<>();
    public final AppConfig config = new AppConfig();
    public String adTagPrefix = "/forum/app_android/";
    public final List<AdPage> adPages = new ArrayList<>();
    public String stickerListPath = "BAPI/sticker/StickerList.php";
    public String stickerPackPath = "BAPI/sticker/StickerPack.php";

    private int nextUid = 1;
    private int nextFid = 1;
    private int nextTid = 1;
    private int nextPid = 1;
    private int nextId = 1;
    private int nextSmileyId = 1;
    private final SecureRandom random = new SecureRandom();

    public ForumStore() {
        seed();
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A fresh id for the entities that have no counter of their own. */
    public synchronized int nextId() {
        return nextId++;
    }

    public synchronized User addUser(String username, String password, String email, String groupid) {
        User user = new User();
        user.uid = nextUid++;
        user.username = username;
        user.password = password;
        user.email = email;
        user.groupid = groupid;
        user.grouptitle = GROUP_MODERATOR.equals(groupid) ? "Moderator" : "Member";
        user.adminid = GROUP_MODERATOR.equals(groupid) ? "3" : "0";
        user.avatar = "images/avatar/" + user.uid + ".png";
        user.regdate = now();
        users.put(user.uid, user);
        pushSettings.put(user.uid, new PushSetting());
        return user;
    }

    public synchronized User userByName(String username) {
        for (User user : users.values()) {
            if (user.username.equalsIgnoreCase(username)) {
                return user;
            }
        }
        return null;
    }

    public synchronized Session openSession(int uid, String deviceId) {
        Session session = new Session();
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        session.token = token.toString();
        session.uid = uid;
        session.deviceId = deviceId;
        session.created = now();
        session.expires = session.created + SESSION_SECONDS;
        sessions.put(session.token, session);
        return session;
    }

    /** The live session of a token, or null (unknown or expired; an expired one is dropped). */
    public synchronized Session session(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Session session = sessions.get(token);
        if (session != null && session.expires <= now()) {
            sessions.remove(token);
            return null;
        }
        return session;
    }

    public synchronized Session closeSession(String token) {
        return token == null ? null : sessions.remove(token);
    }

    /** The ban in force on a user, or null; an expired ban is lifted. */
    public synchronized Ban activeBan(int uid) {
        Ban ban = bans.get(uid);
        if (ban != null && ban.expires != 0 && ban.expires <= now()) {
            bans.remove(uid);
            return null;
        }
        return ban;
    }

    public synchronized Forum addForum(int fup, String type, String name, String description) {
        Forum forum = new Forum();
        forum.fid = nextFid++;
        forum.fup = fup;
        forum.type = type;
        forum.name = name;
        forum.description = description;
        forum.icon = "images/forum/" + forum.fid + ".png";
        forum.displayorder = forums.size();
        Forum parent = forums.get(fup);
        forum.isGroup = parent != null && parent.isGroup;
        forums.put(forum.fid, forum);
        return forum;
    }

    public synchronized ForumThread addThread(int fid, int typeid, int authorid, String subject, String message) {
        ForumThread thread = new ForumThread();
        thread.tid = nextTid++;
        thread.fid = fid;
        thread.typeid = typeid;
        thread.subject = subject;
        thread.authorid = authorid;
        thread.dateline = now();
        threads.put(thread.tid, thread);
        Post first = addPost(thread.tid, authorid, message);
        first.first = true;
        first.subject = subject;
        return thread;
    }

    public synchronized Post addPost(int tid, int authorid, String message) {
        ForumThread thread = threads.get(tid);
        Post post = new Post();
        post.pid = nextPid++;
        post.tid = tid;
        post.authorid = authorid;
        post.message = message;
        post.dateline = now();
        thread.posts.add(post);
        return post;
    }

    /** One page (1-based) of a list; an out-of-range page is empty. */
    public static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    public static int maxPage(int total, int size) {
        return Math.max(1, (total + size - 1) / size);
    }

    public synchronized int unreadMessages(int uid) {
        int n = 0;
        for (Message message : messages) {
            if (message.toUid == uid && message.unread) {
                n++;
            }
        }
        return n;
    }

    public synchronized int unreadNotices(int uid) {
        int n = 0;
        for (Notice notice : notices) {
            if (notice.uid == uid && notice.unread) {
                n++;
            }
        }
        return n;
    }

    private void addAdSlot(String pageId, String termId, String name, String unit, String size,
                           String position, String cooldown, String autoClose) {
        AdPage page = null;
        for (AdPage p : adPages) {
            if (p.pageId.equals(pageId)) {
                page = p;
            }
        }
        if (page == null) {
            page = new AdPage();
            page.pageId = pageId;
            page.termId = termId;
            adPages.add(page);
        }
        AdSlot slot = new AdSlot();
        slot.name = name;
        slot.tag = "{tagPrefix}" + unit;
        slot.size = size;
        slot.position = position;
        slot.cooldown = cooldown;
        slot.autoClose = autoClose;
        page.slots.add(slot);
    }

    public synchronized Smiley addSmiley(String directory, String search, String name) {
        Smiley smiley = new Smiley();
        smiley.id = String.valueOf(nextSmileyId++);
        smiley.search = search;
        smiley.image = "images/smiley/" + name + ".png";
        smileys.computeIfAbsent(directory, d -> new ArrayList<>()).add(smiley);
        return smiley;
    }

    private void seed() {
        long now = now();
        User moderator = addUser(MODERATOR_NAME, MODERATOR_PASSWORD, "moderator@forum.test", GROUP_MODERATOR);
        User reader = addUser(USER_NAME, USER_PASSWORD, "reader@forum.test", GROUP_MEMBER);
        moderator.agreedVersion = config.agreementVersion;
        reader.agreedVersion = 1;
        reader.profile.put("gender", "2");

        Forum family = addForum(0, "group", "Family", "");
        Forum pregnancy = addForum(family.fid, "forum", "Pregnancy", "Questions and stories from nine months of waiting.");
        Forum parenting = addForum(family.fid, "forum", "Parenting", "Raising children, day by day.");
        addForum(parenting.fid, "sub", "Toddlers", "From first steps to first words.");
        Forum lifestyle = addForum(0, "group", "Lifestyle", "");
        Forum food = addForum(lifestyle.fid, "forum", "Food", "Recipes and places to eat.");
        Forum lounge = addForum(lifestyle.fid, "forum", "Members' Lounge", "A quiet room for regulars.");
        lounge.password = LOCKED_FORUM_PASSWORD;
        Forum groups = addForum(0, "group", "Groups", "");
        groups.isGroup = true;
        Forum hobbies = addForum(groups.fid, "forum", "Hobbies", "Groups made by members.");
        Forum hikers = addForum(hobbies.fid, "sub", "Weekend Hikers", "Family walks on weekends.");
        hikers.founderUid = reader.uid;
        hikers.members.add(reader.uid);
        for (Forum forum : forums.values()) {
            if (!forum.isGroup && !"group".equals(forum.type)) {
                forum.moderators.add(moderator.uid);
            }
        }
        pregnancy.threadTypes.put(1, "Questions");
        pregnancy.threadTypes.put(2, "Sharing");
        parenting.threadTypes.put(3, "Books");

        ForumThread welcome = addThread(pregnancy.fid, 2, moderator.uid, "Welcome to the Pregnancy forum",
                "Say hello and tell us how far along you are. Please keep it friendly.");
        welcome.displayorder = 1;
        welcome.views = 42;
        Post hello = addPost(welcome.tid, reader.uid, "Hello everyone, 20 weeks today!");
        hello.images.add("images/thread/" + welcome.tid + "-1.png");
        addPost(welcome.tid, moderator.uid, "Congratulations, and welcome!");
        Comment comment = new Comment();
        comment.id = nextId();
        comment.pid = hello.pid;
        comment.authorid = moderator.uid;
        comment.message = "Lovely picture.";
        comment.dateline = now;
        hello.comments.add(comment);

        ForumThread books = addThread(parenting.fid, 3, reader.uid, "Best picture books for toddlers?",
                "Our two-year-old loves animals. Which books did your children like?");
        books.views = 7;
        Poll poll = new Poll();
        for (String text : new String[]{"Animal books", "Bedtime stories", "Lift-the-flap books"}) {
            PollOption option = new PollOption();
            option.id = poll.options.size() + 1;
            option.text = text;
            poll.options.add(option);
        }
        books.poll = poll;
        addPost(books.tid, moderator.uid, "Anything with flaps to lift was a hit here.");
        addThread(food.fid, 0, moderator.uid, "Quick dinners for busy weeknights",
                "Share a dinner you can make in twenty minutes.");
        // Seeded posts read as written over the last hours, oldest first.
        long t = now - 3600L * threads.size() * 3;
        for (ForumThread thread : threads.values()) {
            thread.dateline = t;
            for (Post post : thread.posts) {
                post.dateline = t;
                t += 600;
            }
        }

        // The same smileys as the app's bundled face.zip.
        addSmiley("default", ":-)", "smile");
        addSmiley("default", ":-(", "sad");
        addSmiley("default", ":-D", "biggrin");
        addSmiley("default", ";-)", "wink");
        addSmiley("default", ":P", "tongue");
        addSmiley("default", ":o", "shocked");

        hotKeywords.add("pregnancy");
        hotKeywords.add("picture books");
        hotKeywords.add("dinner");
        hotKeywords.add("weekend hikes");

        Map<String, Object> terms = new LinkedHashMap<>();
        terms.put("name", "agree_terms");
        terms.put("value", "1");
        terms.put("text", "I have read and accept the terms of use.");
        terms.put("default_checked", "false");
        terms.put("mandatory", "true");
        terms.put("mandatory_message", "Please accept the terms of use to go on.");
        config.agreementOptions.add(terms);
        Map<String, Object> news = new LinkedHashMap<>();
        news.put("name", "agree_news");
        news.put("value", "1");
        news.put("text", "Send me news of the forum.");
        news.put("default_checked", "true");
        news.put("mandatory", "false");
        news.put("mandatory_message", "");
        config.agreementOptions.add(news);
        Map<String, Object> mall = new LinkedHashMap<>();
        mall.put("buttonImageUrl", "images/button/mall.png");
        mall.put("enable", "true");
        mall.put("showOlderThen", "99.0.0");
        mall.put("url", "mall/");
        mall.put("webtype", "in");
        config.homeTopItems.add(mall);

        addAdSlot("startApp", null, "SplashAd", "splash", "320x480", null, "300", "5");
        addAdSlot("backToFore", null, "SplashAd", "splash_resume", "320x480", null, "600", "5");
        addAdSlot("forum_index", null, "ExpandableAd", "forum_index_bottom", "320x50,320x100", null, null, null);
        addAdSlot("forum_display", null, "ExpandableAd", "forum_display_bottom", "320x50", null, null, null);
        addAdSlot("view_thread", null, "InlineBannerAd1", "view_thread_inline1", "300x250", "3", null, null);
        addAdSlot("view_thread", null, "InlineBannerAd2", "view_thread_inline2", "300x250", "8", null, null);
        addAdSlot("search_home", null, "SponsorBanner", "search_sponsor", "320x100,320x50", null, null, null);
        addAdSlot("my_home", null, "ExpandableAd", "my_home_bottom", "320x50", null, null, null);
    }
}
