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

        ImageHandlers images = new ImageHandlers(this);
        prefix("images/", images::image);

        SettingsHandlers settings = new SettingsHandlers(this);
        op("stand", "pushsetting", settings::pushSetting);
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
