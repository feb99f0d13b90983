/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the Facebook calls of
 * index.php?mod=member (BApiService facebookLogin, @RawModel, read whole as
 * BaseResponseMode<BKUser.Data>; facebookRegister, the envelope with UserRegisterProfileBean.Data).
 * The real server asks Facebook whose token the app sends; Facebook cannot be reached here, so the
 * account is read from the token as the Facebook SDK stand-in makes it ("<user id>.<random>"), with
 * the e-mail address that stand-in's profile gives it (fb<id>@facebook.test).
 */
package forumserver;

import java.util.Map;

class FacebookHandlers extends Handlers {
    /** fblogin's status for a Facebook account that no user has and whose address nobody uses. */
    static final int UNREGISTERED = 2;

    private final MemberHandlers member;

    FacebookHandlers(ForumServer server, MemberHandlers member) {
        super(server);
        this.member = member;
    }

    /**
     * mod=member&op=fblogin: fbtoken, binding, deviceID. The user bound to the Facebook account is
     * logged in; else, with binding 1, the user with the account's address is bound to it and logged
     * in; with binding 0 such a user is answered without data (the app asks to bind), and when there
     * is none, status 2 (the app goes to sign-up).
     */
    Reply login(Request request) {
        String facebookId = facebookId(request.param("fbtoken", ""));
        ForumStore.User user = userByFacebookId(facebookId);
        if (user == null) {
            ForumStore.User sameEmail = userByEmail(email(facebookId));
            if (sameEmail == null) {
                return Reply.error(UNREGISTERED, "Please sign up with your Facebook account");
            }
            if (!"1".equals(request.param("binding"))) {
                return Reply.ok("");
            }
            sameEmail.facebookId = facebookId;
            user = sameEmail;
        }
        ForumStore.Ban ban = store.activeBan(user.uid);
        if (ban != null && ForumStore.GROUP_BANNED_VISIT.equals(ban.groupid)) {
            throw new ApiError(ApiError.FAILED, "This account is banned");
        }
        ForumStore.Session session = store.openSession(user.uid, request.param("deviceID"));
        return Reply.ok("Welcome back, " + user.username, member.userData(user, session, ban));
    }

    /**
     * mod=member&op=fbregister: fbtoken, username, password, email, agreebbrule and the agreement
     * options by name; makes a user bound to the Facebook account (the app logs in after).
     */
    Reply register(Request request) {
        String facebookId = facebookId(request.param("fbtoken", ""));
        String username = request.param("username", "").trim();
        String password = request.param("password", "");
        if (userByFacebookId(facebookId) != null) {
            throw new ApiError(ApiError.FAILED, "This Facebook account already has a user");
        }
        if (username.isEmpty()) {
            throw new ApiError(ApiError.FAILED, "Please enter a user name");
        }
        if (store.userByName(username) != null) {
            throw new ApiError(ApiError.FAILED, "The user name " + username + " is already taken");
        }
        if (password.isEmpty()) {
            throw new ApiError(ApiError.FAILED, "Please enter a password");
        }
        if (!"1".equals(request.param("agreebbrule"))) {
            throw new ApiError(ApiError.FAILED, "Please accept the forum rules");
        }
        String email = email(facebookId);
        if (userByEmail(email) != null) {
            throw new ApiError(ApiError.FAILED, "The email address " + email + " is already registered");
        }
        ForumStore.User user = store.addUser(username, password, email, ForumStore.GROUP_MEMBER);
        user.facebookId = facebookId;
        user.agreedVersion = store.config.agreementVersion;
        for (Map<String, Object> option : store.config.agreementOptions) {
            String name = (String) option.get("name");
            if (request.param(name) != null) {
                user.agreementOptions.put(name, request.param(name));
            }
        }
        return Reply.ok("Welcome, " + user.username, Reply.obj());
    }

    /** The Facebook user id a token of the SDK stand-in was made for. */
    private static String facebookId(String token) {
        int dot = token.indexOf('.');
        if (dot <= 0) {
            throw new ApiError(ApiError.FAILED, "Facebook could not confirm this sign-in");
        }
        return token.substring(0, dot);
    }

    private static String email(String facebookId) {
        return "fb" + facebookId + "@facebook.test";
    }

    private ForumStore.User userByFacebookId(String facebookId) {
        synchronized (store) {
            for (ForumStore.User user : store.users.values()) {
                if (facebookId.equals(user.facebookId)) {
                    return user;
                }
            }
        }
        return null;
    }

    private ForumStore.User userByEmail(String email) {
        synchronized (store) {
            for (ForumStore.User user : store.users.values()) {
                if (user.email != null && user.email.equalsIgnoreCase(email)) {
                    return user;
                }
            }
        }
        return null;
    }
}
