/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the home tab's and the
 * articles' calls (RApiService and the mod=stand calls of BApiService in ApiService.kt): the
 * channel menu, channel and most-popular article lists, the home banner (editorial picks), guide
 * icons and latest threads, an article's page and a writer's articles; and the web pages that the
 * home tab's articles, guide icons, banner slides and top items open.
 */
package forumserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HomeHandlers extends Handlers {
    static final String CHANNEL_LIST_PREFIX = "wemedia/channel/";

    HomeHandlers(ForumServer server) {
        super(server);
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    private static int page(Request request) {
        try {
            return Math.max(1, Integer.parseInt(request.param("page", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The article's web page, as its channel and sub-channel name it. */
    private String articleUrl(ForumStore.Article article) {
        return url(store.channel(article.termId).name + "/" + article.sub + "/" + article.id);
    }

    /** v2/wemedia/bk/app-menu/1: envelope with a list of ChannelBean.Data. */
    Reply appMenu(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ForumStore.Channel channel : store.channels) {
            List<Map<String, Object>> subs = new ArrayList<>();
            for (String sub : channel.subs) {
                subs.add(Reply.obj("name", sub));
            }
            list.add(Reply.obj("term_id", channel.termId, "name", channel.name, "subs", subs));
        }
        return Reply.ok("", list);
    }

    /** wemedia/channel/{term_id}/post-list?page=: a page of the channel's articles, newest first. */
    Reply channelPosts(Request request) {
        String id = request.path.substring(CHANNEL_LIST_PREFIX.length()).replace("/post-list", "");
        ForumStore.Channel channel = null;
        try {
            channel = store.channel(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            // no such channel
        }
        if (channel == null || channel.termId < 0 || !request.path.endsWith("/post-list")) {
            throw new ApiError(ApiError.FAILED, "No such channel");
        }
        List<ForumStore.Article> list = new ArrayList<>();
        for (ForumStore.Article article : store.articles.values()) {
            if (article.termId == channel.termId) {
                list.add(article);
            }
        }
        list.sort(Comparator.comparingLong((ForumStore.Article a) -> a.dateline).thenComparingInt(a -> a.id).reversed());
        return Reply.ok("", postList(ForumStore.page(list, page(request), ForumStore.ARTICLES_PER_PAGE)));
    }

    /** v2/wemedia/bk/posts?order=mostpopular&page=: a page of all articles, most read first. */
    Reply popularPosts(Request request) {
        List<ForumStore.Article> list = new ArrayList<>(store.articles.values());
        list.sort(Comparator.comparingInt((ForumStore.Article a) -> a.pageviews).reversed());
        return Reply.ok("", postList(ForumStore.page(list, page(request), ForumStore.ARTICLES_PER_PAGE)));
    }

    /** ChannelListBean.Data of each article. */
    private List<Map<String, Object>> postList(List<ForumStore.Article> articles) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ForumStore.Article article : articles) {
            ForumStore.Channel channel = store.channel(article.termId);
            ForumStore.Publisher publisher = store.publishers.get(article.publisherId);
            list.add(Reply.obj(
                    "ID", article.id,
                    "title", article.title,
                    "url", articleUrl(article),
                    "pageviews", String.valueOf(article.pageviews),
                    "post_date_simple", date(article.dateline),
                    "author", Reply.obj("ID", publisher.id, "display_name", publisher.name, "avatar", url(publisher.avatar)),
                    "channels", List.of(Reply.obj("term_id", channel.termId, "name", channel.name)),
                    "thumbnail", url(article.thumbnail),
                    "web_type", "in"));
        }
        return list;
    }

    /** mod=stand&op=index: envelope with BKHotAds.Data, the home banner's slides. */
    Reply editorialPicks(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ForumStore.Pick pick : store.picks) {
            list.add(Reply.obj(
                    "type", pick.type,
                    "tid", pick.tid == 0 ? "" : String.valueOf(pick.tid),
                    "skipurl", url(pick.skipUrl),
                    "imgurl", url(pick.image),
                    "title", pick.title,
                    "residencetime", pick.residenceTime));
        }
        return Reply.ok("", Reply.obj("lists", list));
    }

    /** mod=stand&op=bkicon1: envelope with a list of BKGuide.Data. */
    Reply guideIcons(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ForumStore.Guide guide : store.guides) {
            list.add(Reply.obj("name", guide.name, "icon", url(guide.icon), "url", url(guide.url),
                    "webtype", guide.webtype));
        }
        return Reply.ok("", list);
    }

    /** mod=stand&op=list: page; envelope with BKHomeHot.Data, the latest threads (last post first). */
    Reply latestThreads(Request request) {
        List<ForumStore.ForumThread> threads = new ArrayList<>();
        for (ForumStore.ForumThread thread : store.threads.values()) {
            ForumStore.Forum forum = store.forums.get(thread.fid);
            if (forum != null && (forum.password == null || forum.password.isEmpty())) {
                threads.add(thread);
            }
        }
        threads.sort(Comparator.comparingLong(
                (ForumStore.ForumThread t) -> t.posts.get(t.posts.size() - 1).dateline).reversed());
        List<Map<String, Object>> lists = new ArrayList<>();
        for (ForumStore.ForumThread thread : ForumStore.page(threads, page(request), ForumStore.THREADS_PER_PAGE)) {
            String thumb = null;
            for (ForumStore.Post post : thread.posts) {
                if (thumb == null && !post.images.isEmpty()) {
                    thumb = url(post.images.get(0));
                }
            }
            lists.add(Reply.obj(
                    "content_tid", String.valueOf(thread.tid),
                    "title", thread.subject,
                    "class_name", store.forums.get(thread.fid).name,
                    "category_id", String.valueOf(thread.fid),
                    "date", date(thread.dateline),
                    "source", store.users.get(thread.authorid).username,
                    "view", String.valueOf(thread.views),
                    "thumb", thumb,
                    "content_url", url("forum.php?mod=viewthread&tid=" + thread.tid)));
        }
        return Reply.ok("", Reply.obj("lists", lists));
    }

    /** mod=stand&op=showpost: id; envelope with ArticleDetailBean.Data. Each read counts a view. */
    Reply article(Request request) {
        ForumStore.Article article = null;
        try {
            article = store.articles.get(Integer.parseInt(request.param("id", "")));
        } catch (NumberFormatException e) {
            // no such article
        }
        if (article == null) {
            throw new ApiError(ApiError.FAILED, "This article does not exist");
        }
        article.pageviews++;
        ForumStore.Publisher publisher = store.publishers.get(article.publisherId);
        List<Map<String, Object>> blocks = new ArrayList<>();
        for (ForumStore.Block block : article.blocks) {
            blocks.add(block.image != null
                    ? Reply.obj("imageUrl", url(block.image), "imageTitle", block.imageTitle)
                    : Reply.obj("message", block.message));
        }
        List<ForumStore.Article> more = new ArrayList<>();
        for (ForumStore.Article other : store.articles.values()) {
            if (other.termId == article.termId && other.id != article.id) {
                more.add(other);
            }
        }
        return Reply.ok("", Reply.obj(
                "id", String.valueOf(article.id),
                "type", "article",
                "class_name", store.channel(article.termId).name,
                "content_url", articleUrl(article),
                "title", article.title,
                "view", String.valueOf(article.pageviews),
                "format_view", article.pageviews + " views",
                "format_date", date(article.dateline),
                "addtime", String.valueOf(article.dateline),
                "author", publisher.name,
                "authorid", String.valueOf(publisher.id),
                "avatar", url(publisher.avatar),
                "description", publisher.description,
                "thumbnail_url_large", url(article.thumbnail),
                "thumbnail_url_medium_large", url(article.thumbnail),
                "content_list", blocks,
                "mores", articleList(more)));
    }

    /** mod=stand&op=showauthor: id (the writer), page; a list of ArticleListInfoBean, newest first. */
    Reply authorArticles(Request request) {
        String id = request.param("id", "");
        if (!store.publishers.containsKey(id.matches("\\d+") ? Integer.parseInt(id) : -1)) {
            throw new ApiError(ApiError.FAILED, "No such writer");
        }
        List<ForumStore.Article> list = new ArrayList<>();
        for (ForumStore.Article article : store.articles.values()) {
            if (String.valueOf(article.publisherId).equals(id)) {
                list.add(article);
            }
        }
        list.sort(Comparator.comparingLong((ForumStore.Article a) -> a.dateline).thenComparingInt(a -> a.id).reversed());
        return Reply.ok("", articleList(ForumStore.page(list, page(request), ForumStore.ARTICLES_PER_PAGE)));
    }

    /**
     * Any other path: the page of an article (at the url its lists hand out: its title, writer and
     * text), or the plain page that a guide icon, a banner slide or a home top item names; else 404.
     */
    Reply webPage(Request request) {
        String id = request.path.substring(request.path.lastIndexOf('/') + 1);
        ForumStore.Article article = id.matches("\\d+") ? store.articles.get(Integer.parseInt(id)) : null;
        if (article != null && articleUrl(article).equals(url(request.path))) {
            StringBuilder body = new StringBuilder("<h1>").append(OldApiHandlers.escape(article.title)).append("</h1><p>")
                    .append(OldApiHandlers.escape(store.publishers.get(article.publisherId).name)).append("</p>");
            for (ForumStore.Block block : article.blocks) {
                body.append(block.message != null ? "<p>" + OldApiHandlers.escape(block.message) + "</p>" : "");
            }
            return OldWebHandlers.page(article.title, body.toString());
        }
        Map<String, String> pages = new HashMap<>();
        for (Map<String, Object> item : store.config.homeTopItems) {
            pages.put((String) item.get("url"), (String) item.get("url"));
        }
        for (ForumStore.Pick pick : store.picks) {
            pages.put(pick.skipUrl, pick.title);
        }
        for (ForumStore.Guide guide : store.guides) {
            pages.put(guide.url, guide.name);
        }
        for (Map.Entry<String, String> page : pages.entrySet()) {
            if (page.getKey() != null && page.getKey().replaceFirst("\\?.*", "").equals(request.path)) {
                return OldWebHandlers.page(page.getValue(), "<h1>" + OldApiHandlers.escape(page.getValue()) + "</h1>");
            }
        }
        return Reply.notFound(request.path);
    }

    /** ArticleListInfoBean of each article. */
    private List<Map<String, Object>> articleList(List<ForumStore.Article> articles) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ForumStore.Article article : articles) {
            list.add(Reply.obj(
                    "id", String.valueOf(article.id),
                    "title", article.title,
                    "type", "article",
                    "author", store.publishers.get(article.publisherId).name,
                    "class_name", store.channel(article.termId).name,
                    "content_url", articleUrl(article),
                    "view", String.valueOf(article.pageviews),
                    "format_view", article.pageviews + " views",
                    "format_date", date(article.dateline),
                    "thumb", url(article.thumbnail)));
        }
        return list;
    }
}
