/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the older API's web pages and
 * lists that the older web screens load: the marketing lists (MarketingListActivity:
 * bk_info/<page>.php?page=, the XML of parser/PullParser4Function: rep subject, detail, url), each
 * entry's page (bk_info/show.php?id=, opened in BrowserActivity through its "bk://" link), and the
 * search page (DoSearchActivity: search/dosearch.php, whose keyword links are search://?key=...);
 * and what BaseActivity loads for every older screen: the ad settings (adsofset_json.php, read with
 * Gson as model/AdsOfSet), the full-screen ad (ads/ad_set_data.php?action=, model/AdsOfFullScreen)
 * and the weather bar (ads/weather_set_data.php?fp=, model/WeatherOfSet, shown by IndexTwoActivity)
 * with its page (ads/weather.php?fp=).
 */
package forumserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

class OldWebHandlers extends OldApiHandlers {
    /** The marketing lists' folder. */
    static final String INFO = BASE + "bk_info/";
    private static final int PAGE_SIZE = 20;

    OldWebHandlers(ForumServer server) {
        super(server);
    }

    /** bk_info/<page>.php?page=: one page (20 entries) of that marketing list; an unknown list is 404. */
    Reply marketingList(Request request) {
        String name = request.path.substring(INFO.length(), request.path.length() - ".php".length());
        List<ForumStore.MarketingItem> items = store.marketing.get(name);
        if (items == null) {
            return Reply.notFound(request.path);
        }
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(request.param("page")));
        } catch (NumberFormatException e) {
            // no page: the first
        }
        StringBuilder body = new StringBuilder("<reps>");
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            ForumStore.MarketingItem item = items.get(i);
            // bk:// marks a page for the in-app browser; the app swaps it back to http://
            String link = url(INFO + "show.php?id=" + item.id).replaceFirst("^https?://", "bk://");
            body.append(el("rep", "subject", item.subject, "detail", item.detail, "url", link));
        }
        return xml(body.append("</reps>").toString());
    }

    /** bk_info/show.php?id=: a marketing entry's page. */
    Reply marketingPage(Request request) {
        for (List<ForumStore.MarketingItem> items : store.marketing.values()) {
            for (ForumStore.MarketingItem item : items) {
                if (String.valueOf(item.id).equals(request.param("id"))) {
                    return page(item.subject, "<h1>" + escape(item.subject) + "</h1><p>" + escape(item.body) + "</p>");
                }
            }
        }
        return Reply.notFound(request.path);
    }

    /** search/dosearch.php: the search page, a form and the hot keywords as search:// links. */
    Reply searchPage(Request request) throws Exception {
        StringBuilder body = new StringBuilder("<form action=\"search://\"><input name=\"key\"/>"
                + "<button onclick=\"location.href='search://?key='+encodeURIComponent(this.form.key.value);return false;\">Search</button></form>");
        for (String keyword : store.hotKeywords) {
            body.append("<a href=\"search://?key=").append(URLEncoder.encode(keyword, "UTF-8")).append("\">")
                    .append(escape(keyword)).append("</a>");
        }
        return page("Search", body.toString());
    }

    /** adsofset_json.php: the ad settings, the fields of model/AdsOfSet. */
    Reply adsOfSet(Request request) {
        return Reply.json(Reply.obj("set", store.adsSet, "delay", store.adsDelay, "show_delay", store.adsShowDelay,
                "url", store.adsUrl));
    }

    /** ads/ad_set_data.php?action=: the full-screen ad of that screen, status "0" when it has none. */
    Reply fullScreenAd(Request request) {
        String action = request.param("action");
        String ad = action == null ? null : store.fullScreenAds.get(action);
        if (ad == null) {
            return Reply.json(Reply.obj("status", "0"));
        }
        return Reply.json(Reply.obj("status", "1", "url", ad, "currentControllerName", action, "delay", "0",
                "hiddenclose", "0", "hiddentoolbar", "0"));
    }

    /**
     * ads/weather_set_data.php?fp=: the weather bar of that screen zone (WeatherOfSet: shown in full as
     * widthHeight for displayTime seconds, then kept as retain; its page is contentUrl); status "0" when none.
     */
    Reply weatherSet(Request request) {
        String zone = request.param("fp");
        if (zone == null || !store.weather.containsKey(zone)) {
            return Reply.json(Reply.obj("status", "0", "messages", "No weather for this page", "data", null));
        }
        return Reply.json(Reply.obj("status", "1", "messages", "", "data", Reply.obj(
                "theWay", "Top", "widthHeight", "320x120", "displayTime", "5", "fromZone", zone,
                "starTime", "1", "endTime", "1", "retain", "320x40", "isCloseButton", "1", "closeButton", "http://",
                "alternation", "0", "contentUrl", url(BASE + "ads/weather.php?fp=" + zone))));
    }

    /** ads/weather.php?fp=: the weather page; its "weather://" link asks the app to show the bar in full. */
    Reply weatherPage(Request request) {
        String forecast = store.weather.get(request.param("fp"));
        if (forecast == null) {
            return Reply.notFound(request.path);
        }
        return page("Weather", "<a href=\"weather://more\">" + escape(forecast) + "</a>");
    }

    static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>"
                + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
