/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the push settings of the
 * settings screens (mod=stand&op=pushsetting), answered as BKPushSet.Data, each flag "1" or "0";
 * and the web pages that the about screen and the shop open in the app's browsers: the about page
 * links the newest thread and its forum, the shop page links the thread by an app link (bkhk://)
 * and its social log-ins.
 */
package forumserver;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class SettingsHandlers extends Handlers {

    SettingsHandlers(ForumServer server) {
        super(server);
    }

    /**
     * mod=stand&op=pushsetting: token, do ("read" or "update"); an update also carries pm, reply
     * and comment, each "1" or "0". Both answer the user's stored flags.
     */
    Reply pushSetting(Request request) {
        ForumStore.User user = requireUser(request);
        String action = request.param("do", "");
        synchronized (store) {
            ForumStore.PushSetting setting = store.pushSettings.computeIfAbsent(user.uid, uid -> new ForumStore.PushSetting());
            if ("update".equals(action)) {
                String pm = request.param("pm");
                String reply = request.param("reply");
                String comment = request.param("comment");
                if (!isFlag(pm) || !isFlag(reply) || !isFlag(comment)) {
                    throw new ApiError(ApiError.FAILED, "Invalid push setting");
                }
                setting.pm = "1".equals(pm);
                setting.reply = "1".equals(reply);
                setting.comment = "1".equals(comment);
            } else if (!"read".equals(action)) {
                throw new ApiError(ApiError.FAILED, "Unknown action: " + action);
            }
            return Reply.ok("Push settings", pushData(setting));
        }
    }

    private static boolean isFlag(String value) {
        return "1".equals(value) || "0".equals(value);
    }

    private static Map<String, Object> pushData(ForumStore.PushSetting setting) {
        return Reply.obj(
                "pm", setting.pm ? "1" : "0",
                "reply", setting.reply ? "1" : "0",
                "comment", setting.comment ? "1" : "0");
    }

    /** BAPI/about.php: the about page, linking the newest thread and its forum. */
    Reply aboutPage(Request request) {
        ForumStore.ForumThread thread = newestThread();
        return page("About us", "<p>The parents' forum app.</p>"
                + "<a id=\"thread\" href=\"" + url("forum.php?mod=viewthread&tid=" + thread.tid) + "\">" + thread.subject + "</a>"
                + "<a id=\"forum\" href=\"" + url("forum.php?mod=forumdisplay&fid=" + thread.fid) + "\">The forum</a>");
    }

    /** privacy.php: the privacy page. */
    Reply privacyPage(Request request) {
        return page("Privacy", "<p>What the forum keeps about you.</p>");
    }

    /**
     * The shop's landing page (the server's root), linking the newest thread by an app link and
     * offering the Facebook and Google log-ins (le_sociallogin/..).
     */
    Reply shopPage(Request request) {
        ForumStore.ForumThread thread = newestThread();
        return page("Shop", "<p>This week's offers.</p>"
                + "<a id=\"thread\" href=\"bkhk://open?type=threadView&id=" + thread.tid + "\">" + thread.subject + "</a>"
                + "<a id=\"facebook\" href=\"" + url("le_sociallogin/facebook") + "\">Log in with Facebook</a>"
                + "<a id=\"google\" href=\"" + url("le_sociallogin/google") + "\">Log in with Google</a>");
    }

    /** le_sociallogin/{facebook,google}: the shop's social log-in, linking its connect page. */
    Reply socialLogin(Request request) {
        return page("Log in", "<a id=\"connect\" href=\"" + url(request.path + "/connect") + "\">Continue</a>");
    }

    /** le_sociallogin/{facebook,google}/connect: the page that ends the log-in. */
    Reply socialConnect(Request request) {
        return page("Connected", "<p>You are logged in to the shop.</p>");
    }

    private ForumStore.ForumThread newestThread() {
        ForumStore.ForumThread newest = null;
        for (ForumStore.ForumThread thread : store.threads.values()) {
            if (newest == null || thread.tid > newest.tid) {
                newest = thread;
            }
        }
        if (newest == null) {
            throw new ApiError(ApiError.FAILED, "No threads");
        }
        return newest;
    }

    private static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
