/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the device's push token
 * (mod=misc&op=setpush), kept against the user whose token the call carries.
 */
package forumserver;

class PushHandlers extends Handlers {

    PushHandlers(ForumServer server) {
        super(server);
    }

    /**
     * mod=misc&op=setpush: deviceID (the push token), token (the user's, left out or empty when
     * logged out). Stores the device for the user, or for no user (0); answers the device id.
     */
    Reply setPush(Request request) {
        String deviceId = request.param("deviceID", "");
        if (deviceId.isEmpty()) {
            throw new ApiError(ApiError.FAILED, "No device token");
        }
        String token = request.param("token", "");
        int uid = token.isEmpty() ? 0 : requireUser(request).uid;
        synchronized (store) {
            store.pushTokens.put(deviceId, uid);
        }
        return Reply.ok("Push token saved", Reply.obj("deviceID", deviceId));
    }
}
