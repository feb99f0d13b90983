/*
 * Part of the stand-in for the app's forum servers (see ForumServer): one HTTP answer. Most API
 * answers are the envelope {"status":1,"message":...,"data":...} that the app's converter unwraps
 * (BaseResponseMode); calls marked @RawModel in the app read the answer as their bean itself.
 */
package forumserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final int code;
    public final String contentType;
    public final byte[] body;

    public Reply(int code, String contentType, byte[] body) {
        this.code = code;
        this.contentType = contentType;
        this.body = body;
    }

    /** Any value as JSON, without an envelope. */
    public static Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /** The success envelope with data. */
    public static Reply ok(String message, Object data) {
        Map<String, Object> envelope = envelope(1, message);
        envelope.put("data", data);
        return json(envelope);
    }

    /** The success envelope without data (NoDataResponseMode). */
    public static Reply ok(String message) {
        return json(envelope(1, message));
    }

    public static Reply error(int status, String message) {
        return json(envelope(status, message));
    }

    public static Reply notFound(String what) {
        Reply reply = error(ApiError.FAILED, "Not found: " + what);
        return new Reply(404, reply.contentType, reply.body);
    }

    private static Map<String, Object> envelope(int status, String message) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("status", status);
        envelope.put("message", message);
        return envelope;
    }

    /** An ordered JSON object from name, value pairs. */
    public static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
