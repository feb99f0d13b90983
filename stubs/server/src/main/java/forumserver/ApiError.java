/*
 * Part of the stand-in for the app's forum servers (see ForumServer): an error answer. Thrown by a
 * handler, it becomes the envelope {"status":status,"message":message}. The app's ApiErrorHandler
 * reads status -1 as a wrong forum/thread password, -2 as forbidden (session gone or user banned:
 * the app logs out), anything else as an error whose message is shown.
 */
package forumserver;

public class ApiError extends RuntimeException {
    public static final int FAILED = 0;
    public static final int PASSWORD_INVALID = -1;
    public static final int FORBIDDEN = -2;

    public final int status;

    public ApiError(int status, String message) {
        super(message);
        this.status = status;
    }
}
