/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the index.php?mod=member
 * calls of signing up (BApiService register, getLostPwd, getFacebookRegisterProfile and
 * updateFacebookRegisterProfile, which share op=saveinfo), answered as the app's beans read them
 * (register: the BKRegisterBean envelope read whole; lostpwd and the profile save: a bare
 * NoDataResponseMode; the profile choices: envelope with UserRegisterProfileBean.Data).
 */
package forumserver;

import java.time.Year;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AccountHandlers extends Handlers {
    /** The profile fields that op=saveinfo stores, as the app sends them. */
    private static final String[] PROFILE_FIELDS = {"mobile", "gender", "age", "family", "pregnancy", "birthday",
            "child", "child1", "child2", "child3", "child4", "income", "category"};

    AccountHandlers(ForumServer server) {
        super(server);
    }

    /**
     * mod=member&op=register: username, email, mobile, password, agreebbrule and the agreement
     * options by name; makes the user, opens a session and answers its token as data.
     */
    Reply register(Request request) {
        String username = request.param("username", "").trim();
        String email = request.param("email", "").trim();
        String password = request.param("password", "");
        if (username.isEmpty()) {
            throw new ApiError(ApiError.FAILED, "Please enter a user name");
        }
        if (store.userByName(username) != null) {
            throw new ApiError(ApiError.FAILED, "The user name " + username + " is already taken");
        }
        if (!email.contains("@")) {
            throw new ApiError(ApiError.FAILED, "Please enter a valid email address");
        }
        if (userByEmail(email) != null) {
            throw new ApiError(ApiError.FAILED, "The email address " + email + " is already registered");
        }
        if (password.isEmpty()) {
            throw new ApiError(ApiError.FAILED, "Please enter a password");
        }
        if (!"1".equals(request.param("agreebbrule"))) {
            throw new ApiError(ApiError.FAILED, "Please accept the forum rules");
        }
        for (Map<String, Object> option : store.config.agreementOptions) {
            if ("true".equals(option.get("mandatory")) && !option.get("value").equals(request.param((String) option.get("name")))) {
                throw new ApiError(ApiError.FAILED, (String) option.get("mandatory_message"));
            }
        }
        ForumStore.User user = store.addUser(username, password, email, ForumStore.GROUP_MEMBER);
        user.profile.put("mobile", request.param("mobile", ""));
        user.agreedVersion = store.config.agreementVersion;
        for (Map<String, Object> option : store.config.agreementOptions) {
            String name = (String) option.get("name");
            if (request.param(name) != null) {
                user.agreementOptions.put(name, request.param(name));
            }
        }
        ForumStore.Session session = store.openSession(user.uid, request.param("deviceID"));
        return Reply.ok("Welcome, " + user.username, session.token);
    }

    /** mod=member&op=lostpwd: username (may be empty) and email; "sends" a reset mail. */
    Reply lostPassword(Request request) {
        String username = request.param("username", "").trim();
        String email = request.param("email", "").trim();
        ForumStore.User user = userByEmail(email);
        if (user == null || (!username.isEmpty() && !user.username.equalsIgnoreCase(username))) {
            throw new ApiError(ApiError.FAILED, "No account is registered with this email address");
        }
        store.passwordMails.put(user.uid, ForumStore.now());
        return Reply.ok("A mail to reset your password has been sent to " + user.email);
    }

    /**
     * mod=member&op=saveinfo: with mode, the choices of the profile form; else the token's user's
     * profile fields, each one sent non-empty replacing the stored one (an empty one keeps it).
     */
    Reply saveInfo(Request request) {
        if (request.param("mode") != null) {
            return Reply.ok("", profileChoices());
        }
        ForumStore.User user = requireUser(request);
        for (String field : PROFILE_FIELDS) {
            if (!request.param(field, "").isEmpty()) {
                user.profile.put(field, request.param(field));
            }
        }
        return Reply.ok("Your profile is saved");
    }

    private ForumStore.User userByEmail(String email) {
        for (ForumStore.User user : store.users.values()) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    /** The text of the profile form's choice of this field and value; "" when there is none. */
    @SuppressWarnings("unchecked")
    static String choiceText(String field, String value) {
        for (Map<String, Object> choice : (List<Map<String, Object>>) profileChoices().get(field)) {
            if (choice.get("value").equals(value)) {
                return (String) choice.get("text");
            }
        }
        return "";
    }

    /**
     * UserRegisterProfileBean.Data: each choice a value and a text. The due date's wheels start with
     * a header row of value 0 (the app reads 0-0-0 as no date and these header texts as no choice).
     */
    private static Map<String, Object> profileChoices() {
        int thisYear = Year.now().getValue();
        List<Map<String, Object>> dueYears = choices("0", "年");
        dueYears.add(choice(String.valueOf(thisYear), String.valueOf(thisYear)));
        dueYears.add(choice(String.valueOf(thisYear + 1), String.valueOf(thisYear + 1)));
        List<Map<String, Object>> dueMonths = choices("0", "月");
        dueMonths.addAll(numbers(12));
        List<Map<String, Object>> dueDays = choices("0", "日");
        dueDays.addAll(numbers(31));
        List<Map<String, Object>> childYears = new ArrayList<>();
        for (int year = thisYear; year > thisYear - 20; year--) {
            childYears.add(choice(String.valueOf(year), String.valueOf(year)));
        }
        return Reply.obj(
                "gender", choices("1", "Male", "2", "Female"),
                "age", choices("1", "Under 25", "2", "25-34", "3", "35-44", "4", "45 or over"),
                "family", choices("1", "Expecting", "2", "Parent", "3", "Planning a family"),
                "pregnancy", choices("1", "First trimester", "2", "Second trimester", "3", "Third trimester"),
                "income", choices("1", "Under 20,000", "2", "20,000-40,000", "3", "Over 40,000"),
                "birthday", Reply.obj("year", dueYears, "month", dueMonths, "day", dueDays),
                "child", choices("0", "None", "1", "1", "2", "2", "3", "3", "4", "4"),
                "childitem", Reply.obj(
                        "gender", choices("1", "Boy", "2", "Girl"),
                        "school", choices("1", "Not at school", "2", "Kindergarten", "3", "Primary", "4", "Secondary"),
                        "year", childYears,
                        "month", numbers(12)),
                "category", choices("1", "Pregnancy", "2", "Parenting", "3", "Food", "4", "Travel"));
    }

    private static Map<String, Object> choice(String value, String text) {
        return Reply.obj("value", value, "text", text);
    }

    private static List<Map<String, Object>> choices(String... valueTextPairs) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i + 1 < valueTextPairs.length; i += 2) {
            list.add(choice(valueTextPairs[i], valueTextPairs[i + 1]));
        }
        return list;
    }

    private static List<Map<String, Object>> numbers(int last) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int n = 1; n <= last; n++) {
            list.add(choice(String.valueOf(n), String.valueOf(n)));
        }
        return list;
    }
}
