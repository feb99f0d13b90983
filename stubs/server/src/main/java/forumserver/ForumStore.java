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
        /** The Facebook account (user id) bound to this user by fbregister or fblogin binding, else null. */
        public String facebookId;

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
    /** The user centre's history: uid to the tids that user opened, latest first. */
    public final Map<Integer, List<Integer>> history = new HashMap<>();
    public final Map<Integer, Report> reports = new LinkedHashMap<>();
    public final Map<Integer, PushSetting> pushSettings = new HashMap<>();
    /** Push tokens (mod=misc&op=setpush): device token to the uid it was sent for, 0 when logged out. */
    public final Map<String, Integer> pushTokens = new HashMap<>();
    /** The smiley packs: directory name to its smileys, in order. */
    public final Map<String, List<Smiley>> smileys = new LinkedHashMap<>();
    /** Uploaded pictures by relative path; served before the generated placeholders. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    public final List<String> hotKeywords = new ArrayList<>();
    /** The keyword the search screen starts with (mod=stand&op=searchkeyword). */
    public String recommendedKeyword = "toddlers";
    public final AppConfig config = new AppConfig();
    public String adTagPrefix = "/forum/app_android/";
    public final List<AdPage> adPages = new ArrayList<>();
    public String stickerListPath = "BAPI/sticker/StickerList.php";
    public String stickerPackPath = "BAPI/sticker/StickerPack.php";
    /** Paths answered with the HTML error page of a failing script instead of their JSON. */
    public final Set<String> errorPages = new LinkedHashSet<>();

    /** Accounts (AccountHandlers): lost-password mails sent, uid to the time (epoch seconds) of the latest. */
    public final Map<Integer, Long> passwordMails = new LinkedHashMap<>();

    private int nextUid = 1;
    private int nextFid = 1;
    private int nextTid = 1;
    private int nextPid = 1;
    private int nextId = 1;
    private int nextSmileyId = 1;
    private final SecureRandom random = new SecureRandom();

    public ForumStore() {
        seed();
        seedHome();
        seedForums();
        seedMessages();
        seedThreads();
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
        smiley.image = "images/smiley/" + name + ".gif"; // GifDecoder reads the smiley files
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

        addAdSlot("home_page", String.valueOf(CHANNEL_LATEST), "SplashAd", "splash", "320x480", null, "300", "5");
        addAdSlot("backToFore", null, "SplashAd", "splash_resume", "320x480", null, "600", "5");
        addAdSlot("forum_index", null, "ExpandableAd", "forum_index_bottom", "320x50,320x100", null, null, null);
        addAdSlot("forum_display", null, "ExpandableAd", "forum_display_bottom", "320x50", null, null, null);
        addAdSlot("view_thread", null, "InlineBannerAd1", "view_thread_inline1", "300x250", "3", null, null);
        addAdSlot("view_thread", null, "InlineBannerAd2", "view_thread_inline2", "300x250", "8", null, null);
        addAdSlot("search_home", null, "SponsorBanner", "search_sponsor", "320x100,320x50", null, null, null);
        addAdSlot("my_home", null, "ExpandableAd", "my_home_bottom", "320x50", null, null, null);
    }

    // ---- Home tab and articles: channels, editorial picks, guide icons, articles ----

    /** Reserved channel ids of the app menu: the home feed and the most-popular list. */
    public static final int CHANNEL_LATEST = -1;
    public static final int CHANNEL_POPULAR = -2;
    public static final int ARTICLES_PER_PAGE = 10;

    /** One channel of the app menu; subs are the sub-channel names (second segment of an article URL). */
    public static class Channel {
        public int termId;
        public String name;
        public final List<String> subs = new ArrayList<>();
    }

    /** A writer of articles (wemedia). */
    public static class Publisher {
        public int id;
        public String name;
        public String avatar;
        public String description = "";
    }

    /** One block of an article's body: a paragraph, or a picture (relative path) with its caption. */
    public static class Block {
        public String message;
        public String image;
        public String imageTitle;
    }

    public static class Article {
        public int id;
        public int termId;
        public String sub;
        public String title;
        public int publisherId;
        /** Relative path of the cover picture; null for none. */
        public String thumbnail;
        public int pageviews;
        public long dateline;
        public final List<Block> blocks = new ArrayList<>();
    }

    /** One slide of the home banner: type "0" opens thread tid, "1" opens skipUrl. */
    public static class Pick {
        public String type;
        public int tid;
        public String skipUrl;
        public String image;
        public String title;
        public int residenceTime = 5;
    }

    /** One home guide icon: webtype "in" opens url inside the app's browser, "out" outside. */
    public static class Guide {
        public String name;
        public String icon;
        public String url;
        public String webtype;
    }

    public final List<Channel> channels = new ArrayList<>();
    public final Map<Integer, Publisher> publishers = new LinkedHashMap<>();
    public final Map<Integer, Article> articles = new LinkedHashMap<>();
    public final List<Pick> picks = new ArrayList<>();
    public final List<Guide> guides = new ArrayList<>();

    public synchronized Channel addChannel(int termId, String name, String... subs) {
        Channel channel = new Channel();
        channel.termId = termId;
        channel.name = name;
        channel.subs.addAll(java.util.Arrays.asList(subs));
        channels.add(channel);
        return channel;
    }

    public synchronized Channel channel(int termId) {
        for (Channel channel : channels) {
            if (channel.termId == termId) {
                return channel;
            }
        }
        return null;
    }

    public synchronized Article addArticle(int termId, String sub, int publisherId, String title, String... paragraphs) {
        Article article = new Article();
        article.id = 1000 + articles.size() + 1;
        article.termId = termId;
        article.sub = sub;
        article.publisherId = publisherId;
        article.title = title;
        article.dateline = now();
        for (String paragraph : paragraphs) {
            Block block = new Block();
            block.message = paragraph;
            article.blocks.add(block);
        }
        articles.put(article.id, article);
        return article;
    }

    private void seedHome() {
        addChannel(CHANNEL_LATEST, "Latest");
        addChannel(CHANNEL_POPULAR, "Most popular");
        Channel pregnancy = addChannel(101, "pregnancy", "prenatal", "birth");
        Channel parenting = addChannel(102, "parenting", "toddlers", "school");

        Publisher editor = new Publisher();
        editor.id = 501;
        editor.name = "Forum Editors";
        editor.avatar = "images/avatar/publisher-501.png";
        editor.description = "The editorial team of the forum.";
        publishers.put(editor.id, editor);
        Publisher nurse = new Publisher();
        nurse.id = 502;
        nurse.name = "Nurse Lee";
        nurse.avatar = "images/avatar/publisher-502.png";
        nurse.description = "A midwife who answers readers' questions.";
        publishers.put(nurse.id, nurse);

        Article checkups = addArticle(pregnancy.termId, "prenatal", nurse.id, "Your checkups, month by month",
                "What to expect at each prenatal visit.", "Bring your questions written down.");
        checkups.thumbnail = "images/thread/article-" + checkups.id + ".png";
        Block scan = new Block();
        scan.image = "images/thread/article-" + checkups.id + "-scan.png";
        scan.imageTitle = "The 20-week scan";
        checkups.blocks.add(1, scan);
        checkups.pageviews = 120;
        Article bag = addArticle(pregnancy.termId, "birth", nurse.id, "Packing the hospital bag",
                "Pack it by week 36.");
        bag.pageviews = 300;
        Article sleep = addArticle(parenting.termId, "toddlers", editor.id, "Toddler sleep in five steps",
                "A calm bedtime routine helps.");
        sleep.pageviews = 80;
        sleep.thumbnail = "images/thread/article-" + sleep.id + ".png";
        addArticle(parenting.termId, "school", editor.id, "Choosing a kindergarten",
                "Visit at least three.").pageviews = 40;
        long t = now() - 3600L * articles.size();
        for (Article article : articles.values()) {
            article.dateline = t;
            t += 3600;
        }

        ForumThread first = threads.values().iterator().next();
        Pick thread = new Pick();
        thread.type = "0";
        thread.tid = first.tid;
        thread.image = "images/thread/pick-" + first.tid + ".png";
        thread.title = first.subject;
        picks.add(thread);
        Pick page = new Pick();
        page.type = "1";
        page.skipUrl = "mall/offers";
        page.image = "images/thread/pick-mall.png";
        page.title = "This week's offers";
        picks.add(page);

        String[][] icons = {
                {"Mall", "mall/", "in"},
                {"Events", "events/?from=app", "out"},
                {"Stickers", "stickers/", "in"}};
        for (String[] icon : icons) {
            Guide guide = new Guide();
            guide.name = icon[0];
            guide.icon = "images/button/guide-" + icon[0].toLowerCase() + ".png";
            guide.url = icon[1];
            guide.webtype = icon[2];
            guides.add(guide);
        }
    }

    // ---- Forums: mother forums, advised forums, group requests, kingdom activities ----

    /** One group of a mother-forum tab: type is the tab (date, area, country, other). */
    public static class MotherGroup {
        public String type;
        public String name;
        public final List<Integer> fids = new ArrayList<>();
    }

    /** One kingdom activity: type is the tab (latest, titbits, briefing, circular); url relative. */
    public static class KingdomActivity {
        public String type;
        public String title;
        public String url;
        public long dateline;
    }

    public final List<MotherGroup> motherGroups = new ArrayList<>();
    /** The forums of mod=stand&op=forumtj, in order. */
    public final List<Integer> advisedForums = new ArrayList<>();
    /** Requests to join a group that verifies its members: group fid to the uids waiting. */
    public final Map<Integer, Set<Integer>> groupApplicants = new HashMap<>();
    public final List<KingdomActivity> kingdomActivities = new ArrayList<>();

    /** The user's favourite of idtype ("fid" or "tid") id, or null. */
    public synchronized Favourite favourite(int uid, String idtype, int id) {
        for (Favourite favourite : favourites.values()) {
            if (favourite.uid == uid && favourite.idtype.equals(idtype) && favourite.id == id) {
                return favourite;
            }
        }
        return null;
    }

    private Forum forumNamed(String name) {
        for (Forum forum : forums.values()) {
            if (forum.name.equals(name)) {
                return forum;
            }
        }
        return null;
    }

    private void addMotherGroup(String type, String name, Forum... members) {
        MotherGroup group = new MotherGroup();
        group.type = type;
        group.name = name;
        for (Forum forum : members) {
            group.fids.add(forum.fid);
        }
        motherGroups.add(group);
    }

    private void seedForums() {
        Forum clubs = addForum(0, "group", "Mother Clubs", "");
        Forum due = addForum(clubs.fid, "forum", "Due in Spring", "Mothers expecting in March, April and May.");
        Forum island = addForum(clubs.fid, "forum", "Island Mums", "Mothers living on the island.");
        Forum abroad = addForum(clubs.fid, "forum", "Mums Abroad", "Mothers raising children overseas.");
        Forum working = addForum(clubs.fid, "forum", "Working Mums", "Balancing a job and a family.");
        Forum harbour = addForum(clubs.fid, "forum", "Harbour Mums", "Mothers living by the harbour.");
        Forum hills = addForum(clubs.fid, "forum", "Hill Mums", "Mothers living in the hills.");
        for (Forum forum : new Forum[]{due, island, abroad, working, harbour, hills}) {
            forum.moderators.add(MODERATOR_UID);
        }
        addMotherGroup("date", "Due dates", due);
        addMotherGroup("area", "Districts", island);
        addMotherGroup("area", "Harbour", harbour);
        addMotherGroup("area", "Hills", hills);
        addMotherGroup("country", "Countries", abroad);
        addMotherGroup("other", "Interests", working, forumNamed("Parenting"));

        advisedForums.add(forumNamed("Pregnancy").fid);
        advisedForums.add(forumNamed("Food").fid);
        advisedForums.add(due.fid);

        Forum hobbies = forumNamed("Hobbies");
        Forum books = addForum(hobbies.fid, "sub", "Book Club", "One book a month, talked over together.");
        books.founderUid = MODERATOR_UID;
        books.members.add(MODERATOR_UID);
        books.members.add(USER_UID);
        Forum crafts = addForum(hobbies.fid, "sub", "Craft Corner", "Making things with children.");
        crafts.founderUid = MODERATOR_UID;
        crafts.members.add(MODERATOR_UID);
        Forum owls = addForum(hobbies.fid, "sub", "Night Owls", "For parents awake at 3 a.m.");
        owls.founderUid = MODERATOR_UID;
        owls.members.add(MODERATOR_UID);
        owls.joinType = "1";

        String[][] activities = {
                {"latest", "Family fun day in the park", "kingdom/fun-day"},
                {"latest", "Win a week of <b>free</b> nappies", "kingdom/nappies"},
                {"titbits", "Behind the scenes of the fun day", "kingdom/fun-day-photos"},
                {"briefing", "What changes for members this month", "kingdom/briefing"},
                {"circular", "Baby fair: tickets for members", "kingdom/baby-fair"}};
        long t = now();
        for (String[] row : activities) {
            KingdomActivity activity = new KingdomActivity();
            activity.type = row[0];
            activity.title = row[1];
            activity.url = row[2];
            activity.dateline = t;
            t -= 86400;
            kingdomActivities.add(activity);
        }
    }

    // ---- Messages: private messages between users, their deletion, notices ----

    /** uid to the ids of the messages that this user deleted (the other user still has them). */
    public final Map<Integer, Set<Integer>> hiddenMessages = new HashMap<>();

    public synchronized Message addMessage(int fromUid, int toUid, String text) {
        Message message = new Message();
        message.id = nextId();
        message.fromUid = fromUid;
        message.toUid = toUid;
        message.message = text;
        message.dateline = now();
        messages.add(message);
        return message;
    }

    public synchronized Notice addNotice(int uid, int fromUid, String type, String note) {
        Notice notice = new Notice();
        notice.id = nextId();
        notice.uid = uid;
        notice.fromUid = fromUid;
        notice.type = type;
        notice.note = note;
        notice.dateline = now();
        notices.add(notice);
        return notice;
    }

    /** Takes a message out of uid's conversations; one deleted unread is read. */
    public synchronized void hideMessage(int uid, Message message) {
        hiddenMessages.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(message.id);
        if (message.toUid == uid) {
            message.unread = false;
        }
    }

    public synchronized boolean isHidden(int uid, Message message) {
        Set<Integer> hidden = hiddenMessages.get(uid);
        return hidden != null && hidden.contains(message.id);
    }

    private void seedMessages() {
        Message question = addMessage(USER_UID, MODERATOR_UID, "Hello, may I post a link to my blog?");
        question.unread = false;
        question.dateline = now() - 7200;
        addMessage(MODERATOR_UID, USER_UID, "Yes, once, in the Members' Lounge.").dateline = now() - 3600;
        addNotice(USER_UID, MODERATOR_UID, "post", "moderator replied to your thread Best picture books for toddlers?");
    }

    // ---- Threads: activity threads and their sign-ups, report reasons ----

    /** An activity thread's details; applies: the uids signed up, each with the message sent. */
    public static class ThreadActivity {
        public int tid;
        public String classname;
        public String place;
        public String starttimefrom;
        public String starttimeto = "0";
        /** "0" anyone, "1" men, "2" women. */
        public String gender = "0";
        public String cost = "0";
        /** Places; 0 = no limit. */
        public int number;
        /** Epoch seconds of the sign-up deadline; 0 = none. */
        public long expiration;
        public String thumb;
        public final Map<Integer, String> applies = new LinkedHashMap<>();
    }

    /** Activity threads by tid. */
    public final Map<Integer, ThreadActivity> threadActivities = new LinkedHashMap<>();
    /** The reasons the report screen offers (mod=misc&op=reportcustom). */
    public final List<String> reportReasons = new ArrayList<>();

    /** A poke (a greeting) from one user to another; iconid is one of pokeActions, or 0. */
    public static class Poke {
        public int id;
        public int fromUid;
        public int toUid;
        public int iconid;
        public String note = "";
        public long dateline;
        /** Set when the receiver answered it or ignored it. */
        public boolean answered;
        public boolean ignored;
    }

    /** The greetings a poke can carry (mod=home&op=poke, op=list): id to text. */
    public final Map<Integer, String> pokeActions = new LinkedHashMap<>();
    public final List<Poke> pokes = new ArrayList<>();

    private void seedThreads() {
        reportReasons.add("Advertising");
        reportReasons.add("Rude or offensive");
        reportReasons.add("Off topic");
        pokeActions.put(1, "Wave");
        pokeActions.put(2, "Hug");
        pokeActions.put(3, "High five");
        Forum parenting = forumNamed("Parenting");
        ForumThread picnic = addThread(parenting.fid, 0, MODERATOR_UID, "Picnic in the park",
                "Join us for a family picnic next Saturday. Bring a blanket and a snack to share.");
        ThreadActivity activity = new ThreadActivity();
        activity.tid = picnic.tid;
        activity.classname = "Family picnic";
        activity.place = "City Park, by the lake";
        activity.starttimefrom = "2027-06-05 10:00";
        activity.number = 20;
        activity.thumb = "images/thread/activity-" + picnic.tid + ".png";
        threadActivities.put(picnic.tid, activity);
    }

    // ---- Stickers: the WhatsApp sticker packs on offer, by identifier ----

    /** One sticker pack: its stickers are images 1..count, its zip and pictures made by StickerHandlers. */
    public static class StickerPack {
        public final String identifier;
        public final String name;
        public final String description;
        public final int count;

        public StickerPack(String identifier, String name, String description, int count) {
            this.identifier = identifier;
            this.name = name;
            this.description = description;
            this.count = count;
        }
    }

    public final Map<String, StickerPack> stickerPacks = new LinkedHashMap<>();

    {
        stickerPacks.put("bk_baby_days", new StickerPack("bk_baby_days", "Baby days", "Smiles, naps and first steps", 3));
        stickerPacks.put("bk_family_fun", new StickerPack("bk_family_fun", "Family fun", "Picnics, games and hugs", 4));
    }

    // ---- Ads and analytics: the ad server's requests, the MRAID ad, the collector's hits ----

    /** Each ad request the ad server got (gampad/ads): its query (iu, sz, cust_params), in order. */
    public final List<Map<String, String>> adRequests = new ArrayList<>();
    /** The HTML ad that BAPI/bkweb/mraid_ad.php serves; it calls mraid.open(url) and mraid.close(). */
    public String mraidAdHtml = "<html><body><a id=\"ad\" href=\"#\" onclick=\"mraid.open('https://shop.example/sale')\">Spring sale</a>"
            + "<button onclick=\"mraid.close()\">Close</button></body></html>";
    /** Each hit the measurement collector (collect) got: its query, in order. */
    public final List<Map<String, String>> analyticsHits = new ArrayList<>();

    // ---- Older web pages (old-web): the lists of the older marketing screen (v3_1_7/bk_info/<page>.php) ----

    /** One entry of an older marketing list: its subject, its detail (the date line shown) and its page's text. */
    public static class MarketingItem {
        public int id;
        public String subject;
        public String detail;
        public String body;
    }

    /** The older marketing lists by page (the six tabs of MarketingActivity), each newest first. */
    public final Map<String, List<MarketingItem>> marketing = new LinkedHashMap<>();

    {
        String[][] pages = {
                {"marketing_latest_function", "New: save pictures with a long press", "Long-press a picture in a thread to save it."},
                {"review", "Reviews of the month", "Strollers and car seats, tried by members."},
                {"bk_circular", "Forum circular", "What changed on the forum this month."},
                {"award", "Members' awards", "The most helpful members of the year."},
                {"newscut", "News clippings", "Parenting news from the week."},
                {"marketing_report", "Marketing report", "Our partners' offers for families."}};
        for (String[] page : pages) {
            MarketingItem item = new MarketingItem();
            item.id = marketing.size() + 1;
            item.subject = page[1];
            item.detail = "2026-12-01";
            item.body = page[2];
            List<MarketingItem> items = new ArrayList<>();
            items.add(item);
            marketing.put(page[0], items);
        }
    }

    // ---- Older ads and weather (old-web): what BaseActivity loads for the older screens (v3_1_7/adsofset_json.php,
    // ads/ad_set_data.php, ads/weather_set_data.php) ----

    /** adsofset_json.php (model/AdsOfSet): when an ad shows on return to the app (bits of set: 1 daily, 2 always, 8 once), 0 = never. */
    public int adsSet = 0;
    public int adsDelay = 120;
    public int adsShowDelay = 0;
    public String adsUrl = "";
    /** ads/ad_set_data.php: the full-screen ad page by screen action (BaseActivity.parsingAction); none = no ad. */
    public final Map<String, String> fullScreenAds = new LinkedHashMap<>();
    /** ads/weather_set_data.php: the weather shown on a screen zone (its "fp"), as the text of its weather page. */
    public final Map<String, String> weather = new LinkedHashMap<>();

    {
        weather.put("ForumList", "Hong Kong: 24\u00b0C, cloudy, light rain later");
    }

    // ---- Older accounts (old-accounts): the message boards of the older user pages (comment/commentList.php) ----

    public static class BoardEntry {
        public int cid;
        /** The board's owner. */
        public int uid;
        public int authorid;
        public String message;
        public long dateline;
        /** The entry this one answers, 0 for none. */
        public int replyTo;
    }

    /** All boards' entries, in the order written. */
    public final List<BoardEntry> board = new ArrayList<>();

    public synchronized BoardEntry addBoardEntry(int uid, int authorid, String message, int replyTo) {
        BoardEntry entry = new BoardEntry();
        entry.cid = nextId();
        entry.uid = uid;
        entry.authorid = authorid;
        entry.message = message;
        entry.dateline = now();
        entry.replyTo = replyTo;
        board.add(entry);
        return entry;
    }

    // ---- Product reviews (productreview): the older product-review section's categories, products, reviews, quotations ----

    public static class ProductCategory {
        public String name;
        /** Its sub-types: type_id -> type_name. */
        public final Map<String, String> types = new LinkedHashMap<>();
    }

    public static class Product {
        public int id;
        public String typeId;
        public String name;
        public String brand;
        public String price;
        public String time;
        public String specification;
        /** Shown on the Highlight tab ("attention"). */
        public boolean highlight;
        /** Times its details were asked for: the Popular tab lists the most viewed first. */
        public int views;
    }

    /** A member's review of a product ("experience"), with its agree/disagree votes. */
    public static class ProductReview {
        public int id;
        public int productId;
        public int uid;
        public String uname;
        public int useMonths;
        public int commLevel, shapeLevel, funLevel, actionLevel, effLevel;
        public String content;
        public long dateline;
        public final Map<Integer, Boolean> votes = new LinkedHashMap<>();
        public final List<String> complaints = new ArrayList<>();
    }

    /** A price a member saw for a product at a seller. */
    public static class ProductQuotation {
        public int productId;
        public String uname;
        public String seller;
        public String region;
        public String address;
        public String price;
        public String remark;
        public long dateline;
    }

    public final List<ProductCategory> productCategories = new ArrayList<>();
    public final Map<Integer, Product> products = new LinkedHashMap<>();
    public final List<ProductReview> productReviews = new ArrayList<>();
    public final List<ProductQuotation> productQuotations = new ArrayList<>();
    /** The quotation screens' areas (name -> districts) and price ranges ("low-high", the first one meaning any). */
    public final Map<String, List<String>> productAreas = new LinkedHashMap<>();
    public final List<String> productPriceRanges = new ArrayList<>(java.util.Arrays.asList("Any price", "0-1000", "1000-5000"));

    {
        ProductCategory baby = new ProductCategory();
        baby.name = "Baby gear";
        baby.types.put("11", "Strollers");
        baby.types.put("12", "Car seats");
        ProductCategory home = new ProductCategory();
        home.name = "Home";
        home.types.put("21", "Bottle warmers");
        productCategories.add(baby);
        productCategories.add(home);
        addProduct("11", "City Stroller S1", "Wheelo", "2999", true, "• Weight 7 kg• Folds with one hand");
        addProduct("11", "Travel Stroller T2", "Wheelo", "1899", false, "• Weight 5 kg");
        addProduct("12", "Safe Seat 360", "Guardia", "3599", false, "• For 0-4 years");
        productAreas.put("Hong Kong Island", new ArrayList<>(java.util.Arrays.asList("Central", "Wan Chai")));
        productAreas.put("Kowloon", new ArrayList<>(java.util.Arrays.asList("Mong Kok")));
        // the moderator (uid 1, the first user seeded) reviewed and priced the first stroller
        addProductReview(1, 1, MODERATOR_NAME, 8, new int[] {4, 4, 5, 4, 3}, "Light and easy to fold.");
        addProductQuotation(1, MODERATOR_NAME, "Baby Shop", "Central", "1 Queen's Road", "2799", "Summer sale");
    }

    public synchronized ProductReview addProductReview(int productId, int uid, String uname, int useMonths, int[] levels,
            String content) {
        ProductReview review = new ProductReview();
        review.id = productReviews.size() + 1;
        review.productId = productId;
        review.uid = uid;
        review.uname = uname;
        review.useMonths = useMonths;
        review.commLevel = levels[0];
        review.shapeLevel = levels[1];
        review.funLevel = levels[2];
        review.actionLevel = levels[3];
        review.effLevel = levels[4];
        review.content = content;
        review.dateline = now();
        productReviews.add(review);
        return review;
    }

    public synchronized ProductQuotation addProductQuotation(int productId, String uname, String seller, String region,
            String address, String price, String remark) {
        ProductQuotation quotation = new ProductQuotation();
        quotation.productId = productId;
        quotation.uname = uname;
        quotation.seller = seller;
        quotation.region = region;
        quotation.address = address;
        quotation.price = price;
        quotation.remark = remark;
        quotation.dateline = now();
        productQuotations.add(quotation);
        return quotation;
    }

    public synchronized Product addProduct(String typeId, String name, String brand, String price, boolean highlight,
            String specification) {
        Product product = new Product();
        product.id = products.size() + 1;
        product.typeId = typeId;
        product.name = name;
        product.brand = brand;
        product.price = price;
        product.time = "2026-11-01";
        product.highlight = highlight;
        product.specification = specification;
        products.put(product.id, product);
        return product;
    }

    // ---- Group member levels (old-groups): GroupManageDetailActivity's level changes ----

    /** Group fid to member uid to level (2 deputy, 3 star member); a member not here is 4, the founder 1. */
    public final Map<Integer, Map<Integer, Integer>> groupLevels = new HashMap<>();
}
