/*
 * Stand-in for the app's forum servers (the forum API of networking/api/ApiService.kt: index.php
 * ?mod=..&op=.., BAPI/..., wemedia/...), which cannot be had here. A small working server on
 * 127.0.0.1 with its state in memory (ForumStore). The app is pointed at it with the system
 * property bk.server=<baseUrl()>: every host the app names is then replaced by this one base URL,
 * so this server answers the paths of all of them on one port.
 *
 * To add a call: write a handler method (Reply name(Request)) in a handler class (MemberHandlers,
 * StartHandlers, ... or a new one extending Handlers) and register it in routes(): op(mod, op, ...)
 * for index.php?mod=&op=, path(...) for a fixed path, prefix(...) for a folder.
 */
package forumserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ForumServer {
    /** One call: reads the request, answers; may throw ApiError for an error envelope. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private final ForumStore store = new ForumStore();
    private final Map<String, Handler> ops = new HashMap<>();
    private final Map<String, Handler> paths = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    private ForumServer() {
        routes();
    }

    private void routes() {
        MemberHandlers member = new MemberHandlers(this);
        op("member", "login", member::login);
        op("member", "logout", member::logout);

        AccountHandlers account = new AccountHandlers(this);
        op("member", "register", account::register);
        op("member", "lostpwd", account::lostPassword);
        op("member", "saveinfo", account::saveInfo);

        FacebookHandlers facebook = new FacebookHandlers(this, member);
        op("member", "fblogin", facebook::login);
        op("member", "fbregister", facebook::register);

        StartHandlers start = new StartHandlers(this);
        path("BAPI/bkweb/startapp_android.php", start::startApp);
        path("BAPI/extend/ads/config_api.php", start::remoteConfig);
        path("BAPI/bkweb/ad_tag_android.php", start::adTags);
        path("BAPI/bkweb/keyword.json", start::hotKeywords);
        path("BAPI/bkweb/notify_android.php", start::agreementStatus);
        path(StartHandlers.AGREEMENT_SUBMIT_PATH, start::agreementSubmit);
        op("misc", "smiley", start::smileys);

        SearchHandlers search = new SearchHandlers(this);
        op("stand", "searchkeyword", search::recommendedKeyword);
        op("search", "index", search::search);

        HomeHandlers home = new HomeHandlers(this);
        path("v2/wemedia/bk/app-menu/1", home::appMenu);
        prefix(HomeHandlers.CHANNEL_LIST_PREFIX, home::channelPosts);
        path("v2/wemedia/bk/posts", home::popularPosts);
        op("stand", "index", home::editorialPicks);
        op("stand", "bkicon1", home::guideIcons);
        op("stand", "list", home::latestThreads);
        op("stand", "showpost", home::article);
        op("stand", "showauthor", home::authorArticles);

        ForumsHandlers forums = new ForumsHandlers(this);
        op("forum", "mother", forums::mother);
        op("forum", "index", forums::index);
        op("home", "favadd", forums::favadd);
        op("home", "favdelete", forums::favdelete);
        op("home", "favorite", forums::favorite);
        op("stand", "forumtj", forums::advised);
        op("group", "index", forums::groups);
        op("group", "myall", forums::myGroups);
        op("forum", "join", forums::join);
        op("forum", "out", forums::out);
        op("forum", "create", forums::create);
        op("stand", "kingdom", forums::kingdom);

        MessageHandlers messages = new MessageHandlers(this);
        op("home", "pms", messages::conversations);
        op("home", "notice", messages::notices);
        op("home", "sendpm", messages::send);
        op("home", "msgcount", messages::unreadCount);
        op("home", "delpm", messages::delete);
        path(MessageHandlers.CHAT_PAGE_PATH, messages::chatPage);

        ThreadHandlers threads = new ThreadHandlers(this);
        op("forum", "forumdisplay", threads::forumDisplay);
        op("forum", "viewthread", threads::viewThread);
        op("forum", "newthread", threads::newThread);
        op("forum", "newreply", threads::newReply);
        op("forum", "editpost", threads::editPost);
        op("forum", "comment", threads::comment);
        op("forum", "votepoll", threads::votePoll);
        op("forum", "activityapplies", threads::activityApplies);
        path(ThreadHandlers.JOIN_PAGE_PATH, threads::joinPage);
        op("forum", "redirect", threads::redirect);
        op("misc", "reportcustom", threads::reportReasons);
        op("misc", "report", threads::report);
        op("home", "poke", threads::poke);

        ModerationHandlers moderation = new ModerationHandlers(this);
        op("forum", "simplelist", moderation::simpleList);
        op("forum", "moderate", moderation::moderate);
        op("forum", "modwarn", moderation::warn);
        op("forum", "modban", moderation::ban);
        op("forum", "memban", moderation::memberBan);
        op("admin", "report", moderation::reports);
        op("admin", "resolve", moderation::resolve);
        op("admin", "reportdel", moderation::delete);

        UserHandlers user = new UserHandlers(this);
        op("home", "profile", user::profile);
        op("home", "friend", user::friends);
        op("home", "friendadd", user::add);
        op("home", "frienddelete", user::delete);

        UserCentreHandlers userCentre = new UserCentreHandlers(this);
        op("home", "avatar", userCentre::avatar);
        op("home", "thread", userCentre::threads);
        op("home", "reply", userCentre::replies);
        op("home", "history", userCentre::history);
        op("home", "album", userCentre::album);
        Handler viewThread = ops.get("forum/viewthread");
        op("forum", "viewthread", request -> {
            Reply reply = viewThread.handle(request);
            userCentre.record(request);
            return reply;
        });

        ImageHandlers images = new ImageHandlers(this);
        prefix("images/", images::image);

        SettingsHandlers settings = new SettingsHandlers(this);
        op("stand", "pushsetting", settings::pushSetting);
        path("BAPI/about.php", settings::aboutPage);
        path("privacy.php", settings::privacyPage);
        path("", settings::shopPage);
        for (String provider : new String[] {"facebook", "google"}) {
            path("le_sociallogin/" + provider, settings::socialLogin);
            path("le_sociallogin/" + provider + "/connect", settings::socialConnect);
        }

        PushHandlers push = new PushHandlers(this);
        op("misc", "setpush", push::setPush);

        StickerHandlers stickers = new StickerHandlers(this);
        path(store.stickerListPath, stickers::list);
        path(store.stickerPackPath, stickers::pack);
        prefix(StickerHandlers.FILES, stickers::file);

        OldGroupsHandlers oldGroups = new OldGroupsHandlers(this);
        path(OldApiHandlers.BASE + "response/personal_response.php", oldGroups::myReplies);
        path(OldApiHandlers.BASE + "userthreads_json.php", oldGroups::userThreads);
        path(OldApiHandlers.BASE + "group/group_list.php", oldGroups::groupList);
        path(OldApiHandlers.BASE + "group/group_my_list.php", oldGroups::myGroups);
        path(OldApiHandlers.BASE + "group/group_judge.php", oldGroups::judge);
        path(OldApiHandlers.BASE + "group/group_index.php", oldGroups::joinOrLeave);
        path(OldApiHandlers.BASE + "admincp/admincp_modreasons.php", oldGroups::modReasons);
        path(OldApiHandlers.BASE + "admincp/admincp_delete.php", oldGroups::adminThread);
        path(OldApiHandlers.BASE + "admincp/admincp_banpost.php", oldGroups::adminBanPost);
        path(OldApiHandlers.BASE + "admincp/admincp_member.php", oldGroups::adminBanMember);
        path(OldApiHandlers.BASE + "admincp/admincp_forumlist.php", oldGroups::adminForumList);
        path(OldApiHandlers.BASE + "postreceiver.php", oldGroups::postReceiver);
        path(OldApiHandlers.BASE + "report/misc.php", oldGroups::report);
        path(OldApiHandlers.BASE + "album/albumList.php", oldGroups::albumInfo);
        path(OldApiHandlers.BASE + "group/group_manage.php", oldGroups::groupManage);

        AdHandlers ads = new AdHandlers(this);
        path("gampad/ads", ads::ads);
        path(AdHandlers.MRAID_AD_PATH, ads::mraidAd);
        path("collect", ads::collect);

        OldForumHandlers oldForum = new OldForumHandlers(this);
        path(OldApiHandlers.BASE + "forumlist_json.php", oldForum::forumList);
        path(OldApiHandlers.BASE + "search/resultofsearch.php", oldForum::search);
        path(OldApiHandlers.BASE + "forum_postcomment/forum.php", oldForum::comments);
        path(OldApiHandlers.BASE + "favorite.php", oldForum::favorites);
        path(OldApiHandlers.BASE + "motherflist.php", oldForum::motherList);
        path(OldApiHandlers.BASE + "threadclass/forum_threadclass_list.php", oldForum::threadTypes);

        OldAccountsHandlers oldAccounts = new OldAccountsHandlers(this);
        path(OldApiHandlers.BASE + "checkuser.php", oldAccounts::checkUser);
        path(OldApiHandlers.BASE + "friend/fGidlist.php", oldAccounts::friendGroups);
        path(OldApiHandlers.BASE + "friendlist.php", oldAccounts::friendList);
        path(OldApiHandlers.BASE + "notice.php", oldAccounts::notices);
        path(OldApiHandlers.BASE + "friend/fAdd.php", oldAccounts::friendAdd);
        path(OldApiHandlers.BASE + "friend/fIgnore.php", oldAccounts::friendIgnore);
        path(OldApiHandlers.BASE + "pmview.php", oldAccounts::pmView);
        path(OldApiHandlers.BASE + "pmsend.php", oldAccounts::pmSend);
        path(OldApiHandlers.BASE + "comment/commentList.php", oldAccounts::boardList);
        path(OldApiHandlers.BASE + "comment/commentPost.php", oldAccounts::boardPost);
        path(OldApiHandlers.BASE + "profile.php", oldAccounts::profile);
        path(OldApiHandlers.BASE + "pmlist.php", oldAccounts::pmList);
        path("bk_photograph/avatar_upload.php", oldAccounts::avatarUpload);

        OldWebHandlers oldWeb = new OldWebHandlers(this);
        for (String page : store.marketing.keySet()) {
            path(OldWebHandlers.INFO + page + ".php", oldWeb::marketingList);
        }
        path(OldWebHandlers.INFO + "show.php", oldWeb::marketingPage);
        path(OldApiHandlers.BASE + "search/dosearch.php", oldWeb::searchPage);
        path(OldApiHandlers.BASE + "adsofset_json.php", oldWeb::adsOfSet);
        path(OldApiHandlers.BASE + "ads/ad_set_data.php", oldWeb::fullScreenAd);
        path(OldApiHandlers.BASE + "ads/weather_set_data.php", oldWeb::weatherSet);
        path(OldApiHandlers.BASE + "ads/weather.php", oldWeb::weatherPage);

        OldProductHandlers oldProduct = new OldProductHandlers(this);
        path(OldApiHandlers.BASE + "productreview/product_type.php", oldProduct::categories);
        path(OldApiHandlers.BASE + "productreview/product_list.php", oldProduct::list);
        path(OldApiHandlers.BASE + "productreview/product_show.php", oldProduct::show);
        path(OldApiHandlers.BASE + "productreview/product_show_experience.php", oldProduct::reviews);
        path(OldApiHandlers.BASE + "productreview/product_com_like.php", oldProduct::vote);
        path(OldApiHandlers.BASE + "productreview/product_quota_list.php", oldProduct::quotationFilters);
        path(OldApiHandlers.BASE + "productreview/product_show_quota.php", oldProduct::quotations);
        path(OldApiHandlers.BASE + "productreview/product_save.php", oldProduct::save);

        UpdateHandlers update = new UpdateHandlers(this);
        path("plugin.php", update::version);

        // Last, so that it takes only the paths no route above takes.
        prefix("", home::webPage);
    }

    private void op(String mod, String op, Handler handler) {
        ops.put(mod + "/" + op, handler);
    }

    private void path(String path, Handler handler) {
        paths.put(path, handler);
    }

    private void prefix(String prefix, Handler handler) {
        prefixes.put(prefix, handler);
    }

    /** Starts a server on 127.0.0.1:port (0: a free port) with a freshly seeded store. */
    public static ForumServer start(int port) {
        ForumServer server = new ForumServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.http.createContext("/", server::serve);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "forum-server");
            thread.setDaemon(true);
            return thread;
        });
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public ForumStore store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(Request.read(exchange));
        } catch (Exception e) {
            Reply error = Reply.error(ApiError.FAILED, "Server error: " + e);
            reply = new Reply(500, error.contentType, error.body);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.code, head ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    Reply dispatch(Request request) throws Exception {
        Handler handler;
        String what = request.path;
        if (request.path.equals("index.php")) {
            what = "index.php?mod=" + request.query.get("mod") + "&op=" + request.query.get("op");
            handler = ops.get(request.query.get("mod") + "/" + request.query.get("op"));
        } else {
            handler = paths.get(request.path);
            for (Map.Entry<String, Handler> entry : prefixes.entrySet()) {
                if (handler == null && request.path.startsWith(entry.getKey())) {
                    handler = entry.getValue();
                }
            }
        }
        if (handler == null) {
            return Reply.notFound(what);
        }
        synchronized (store) {
            if (store.errorPages.contains(request.path)) {
                return new Reply(500, "text/html; charset=utf-8", "<html><body>500 Internal Server Error</body></html>".getBytes(StandardCharsets.UTF_8));
            }
            try {
                return handler.handle(request);
            } catch (ApiError e) {
                return Reply.error(e.status, e.getMessage());
            }
        }
    }

    /** Starts the server on args[0] (default 8080) and prints its base URL. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ForumServer server = start(port);
        System.out.println(server.baseUrl());
    }
}
