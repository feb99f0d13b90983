/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the calls the app makes as
 * it starts (BkWebService and AdsService in ApiService.kt): start-app settings, remote config, ad
 * tags, hot search keywords, and the terms-of-use agreement (status and submit); and the smiley
 * list (BApiService getFace).
 */
package forumserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class StartHandlers extends Handlers {
    /** Where the start-app answer tells the app to post an accepted agreement. */
    static final String AGREEMENT_SUBMIT_PATH = "BAPI/bkweb/agreement_android.php";

    StartHandlers(ForumServer server) {
        super(server);
    }

    /** BAPI/bkweb/startapp_android.php: envelope with StartAppBean.Data. */
    Reply startApp(Request request) {
        ForumStore.AppConfig config = store.config;
        Map<String, Object> appVersion = Reply.obj(
                "latestVer", config.latestVer,
                "enableUpdateVer", config.latestVer,
                "latestUpdate", Reply.obj(
                        "enable", String.valueOf(config.softUpdate),
                        "updateMessage", "Version " + config.latestVer + " is out.",
                        "positiveButton", "Update",
                        "negativeButton", "Later",
                        "interval", "86400"),
                "minVer", config.minVer,
                "forceUpdate", Reply.obj(
                        "enable", String.valueOf(config.forceUpdate),
                        "updateMessage", "Please update to version " + config.minVer + " or later.",
                        "positiveButton", "Update",
                        "imageUrl", url("images/button/update.png")),
                "updateUrl", url("download/"));
        Map<String, Object> osVersion = Reply.obj(
                "enable", String.valueOf(config.osUpdate),
                "showOlderThan", config.osShowOlderThan,
                "showLaterThan", "0",
                "message", "Your Android version will soon no longer be supported.",
                "positiveButton", "OK",
                "interval", "1");
        Map<String, Object> agreement = Reply.obj(
                "latestVer", String.valueOf(config.agreementVersion),
                "popup", Reply.obj(
                        "message_header", config.agreementHeader,
                        "message_body", config.agreementBody,
                        "options", config.agreementOptions,
                        "submitButton", config.agreementButton,
                        "submitUrl", url(AGREEMENT_SUBMIT_PATH)),
                "register", Reply.obj(
                        "message_body", config.agreementBody,
                        "options", config.agreementOptions));
        List<Map<String, Object>> homeTopItems = new ArrayList<>();
        for (Map<String, Object> item : config.homeTopItems) {
            Map<String, Object> copy = Reply.obj();
            copy.putAll(item);
            copy.put("buttonImageUrl", url((String) item.get("buttonImageUrl")));
            copy.put("url", url((String) item.get("url")));
            homeTopItems.add(copy);
        }
        return Reply.ok("", Reply.obj(
                "appVersion", appVersion,
                "osVersion", osVersion,
                "agreement", agreement,
                "apiDomain", Reply.obj("rapi", server.baseUrl()),
                "homeTopItems", homeTopItems));
    }

    /** BAPI/extend/ads/config_api.php (raw model): ApiAddressBean, the sticker API addresses. */
    Reply remoteConfig(Request request) {
        return Reply.json(Reply.obj(
                "sticker_apiurl", url(store.stickerListPath),
                "stickerpack_apiurl", url(store.stickerPackPath)));
    }

    /**
     * BAPI/bkweb/ad_tag_android.php: envelope whose data is the declared GAdConfigBean, which has
     * its own status ("1") and data (tag prefix, pages and their ad slots).
     */
    Reply adTags(Request request) {
        List<Map<String, Object>> pages = new ArrayList<>();
        for (ForumStore.AdPage page : store.adPages) {
            List<Map<String, Object>> adTags = new ArrayList<>();
            for (ForumStore.AdSlot slot : page.slots) {
                adTags.add(Reply.obj(
                        "name", slot.name,
                        "tag", slot.tag,
                        "size", slot.size,
                        "position", slot.position,
                        "cooldown", slot.cooldown,
                        "autoClose", slot.autoClose));
            }
            pages.add(Reply.obj("pageId", page.pageId, "termId", page.termId, "adTags", adTags));
        }
        Map<String, Object> config = Reply.obj(
                "status", "1",
                "message", "",
                "data", Reply.obj("tagPrefix", store.adTagPrefix, "pages", pages));
        return Reply.ok("", config);
    }

    /** BAPI/bkweb/keyword.json: envelope with a list of SearchHotKeyBean.Data. */
    Reply hotKeywords(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String keyword : store.hotKeywords) {
            list.add(Reply.obj("name", keyword));
        }
        return Reply.ok("", list);
    }

    /**
     * mod=misc&op=smiley: envelope with a list of BKFaceBean.Data, each pack's directory and its
     * items (id, search, replace: the image URL).
     */
    Reply smileys(Request request) {
        List<Map<String, Object>> packs = new ArrayList<>();
        for (Map.Entry<String, List<ForumStore.Smiley>> pack : store.smileys.entrySet()) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (ForumStore.Smiley smiley : pack.getValue()) {
                items.add(Reply.obj("id", smiley.id, "search", smiley.search, "replace", url(smiley.image)));
            }
            packs.add(Reply.obj("directory", pack.getKey(), "items", items));
        }
        return Reply.ok("", packs);
    }

    /**
     * BAPI/bkweb/notify_android.php: token; envelope with UserAgreementStatusModel: the version the
     * user accepted, and show_status "1" when the latest one is newer.
     */
    Reply agreementStatus(Request request) {
        ForumStore.User user = requireUser(request);
        boolean outdated = user.agreedVersion < store.config.agreementVersion;
        return Reply.ok("", Reply.obj(
                "agreed_version", String.valueOf(user.agreedVersion),
                "show_status", outdated ? "1" : "0"));
    }

    /**
     * The submitUrl of the start-app answer: platform, uid and the chosen options (name=value).
     * Every mandatory option must be there; stores the latest version as the user's accepted one.
     */
    Reply agreementSubmit(Request request) {
        ForumStore.User user = null;
        try {
            user = store.users.get(Integer.parseInt(request.param("uid", "")));
        } catch (NumberFormatException e) {
            // no such user
        }
        if (user == null) {
            throw new ApiError(ApiError.FAILED, "No such user");
        }
        for (Map<String, Object> option : store.config.agreementOptions) {
            String name = (String) option.get("name");
            if ("true".equals(option.get("mandatory")) && !String.valueOf(option.get("value")).equals(request.form.get(name))) {
                throw new ApiError(ApiError.FAILED, (String) option.get("mandatory_message"));
            }
        }
        user.agreementOptions.clear();
        for (Map<String, Object> option : store.config.agreementOptions) {
            String name = (String) option.get("name");
            if (request.form.containsKey(name)) {
                user.agreementOptions.put(name, request.form.get(name));
            }
        }
        user.agreedVersion = store.config.agreementVersion;
        return Reply.ok("Thank you");
    }
}
