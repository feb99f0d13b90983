/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the ad server that
 * the Google ad stand-in (PublisherAdView) asks for a creative, the HTML ad that the app's MRAID
 * view shows, and the measurement collector that SmartAnalytics posts its hits to.
 */
package forumserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

class AdHandlers extends Handlers {
    static final String MRAID_AD_PATH = "BAPI/bkweb/mraid_ad.php";

    AdHandlers(ForumServer server) {
        super(server);
    }

    /**
     * gampad/ads?iu=&sz=&cust_params=: the request is recorded; an ad unit that one of the ad
     * config's slots names (its tag with the tag prefix filled in) gets an HTML creative naming the
     * slot, any other ad unit no fill (404).
     */
    Reply ads(Request request) {
        store.adRequests.add(new LinkedHashMap<>(request.query));
        String unit = request.param("iu", "");
        for (ForumStore.AdPage page : store.adPages) {
            for (ForumStore.AdSlot slot : page.slots) {
                if (slot.tag.replace("{tagPrefix}", store.adTagPrefix).equals(unit)) {
                    return html("<html><body><div class=\"ad\">" + page.pageId + " " + slot.name + "</div></body></html>");
                }
            }
        }
        return Reply.notFound("ad unit " + unit);
    }

    /** BAPI/bkweb/mraid_ad.php: the stored HTML ad, which uses the mraid object. */
    Reply mraidAd(Request request) {
        return html(store.mraidAdHtml);
    }

    /** collect: a measurement hit, a JSON object of its params (POST body); the params are recorded. */
    Reply collect(Request request) {
        Map<String, String> hit = new LinkedHashMap<>();
        JsonObject params = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> param : params.entrySet()) {
            hit.put(param.getKey(), param.getValue().isJsonNull() ? null : param.getValue().getAsString());
        }
        store.analyticsHits.add(hit);
        return Reply.ok("");
    }

    private static Reply html(String text) {
        return new Reply(200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
