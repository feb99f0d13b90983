/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the push settings of the
 * settings screens (mod=stand&op=pushsetting), answered as BKPushSet.Data, each flag "1" or "0".
 */
package forumserver;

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
}
