/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the user centre's calls of
 * index.php?mod=home (BApiService getUserInfo, getFriendList, addFriend, deleteFriend), answered as
 * the app's beans read them (profile: envelope with BKUserInfo.Data; friends: envelope with a list
 * of BKFriendBean.Data; friendadd and frienddelete: a bare NoDataResponseMode).
 */
package forumserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class UserHandlers extends Handlers {

    UserHandlers(ForumServer server) {
        super(server);
    }

    /** mod=home&op=profile: token, uid (empty: the token's own user); needs a login. */
    Reply profile(Request request) {
        ForumStore.User me = requireUser(request);
        ForumStore.User user = request.param("uid", "").isEmpty() ? me : otherUser(request);
        int threads = 0;
        int posts = 0;
        for (ForumStore.ForumThread thread : store.threads.values()) {
            threads += thread.authorid == user.uid ? 1 : 0;
            for (int i = 1; i < thread.posts.size(); i++) {
                posts += thread.posts.get(i).authorid == user.uid ? 1 : 0;
            }
        }
        int favThreads = 0;
        int favForums = 0;
        for (ForumStore.Favourite favourite : store.favourites.values()) {
            if (favourite.uid == user.uid) {
                favThreads += "tid".equals(favourite.idtype) ? 1 : 0;
                favForums += "fid".equals(favourite.idtype) ? 1 : 0;
            }
        }
        String gender = user.profile.get("gender");
        return Reply.ok("", Reply.obj(
                "group", user.grouptitle,
                "sex", "1".equals(gender) ? "男" : "2".equals(gender) ? "女" : "",
                "birthday", user.profile.getOrDefault("birthday", ""),
                "customstatus", user.profile.getOrDefault("customstatus", ""),
                "pregnancy", AccountHandlers.choiceText("pregnancy", user.profile.get("pregnancy")),
                "prebabydata", user.profile.getOrDefault("birthday", ""),
                "threads", String.valueOf(threads),
                "posts", String.valueOf(posts),
                "favorite", String.valueOf(favThreads),
                "forums", String.valueOf(favForums),
                "isfriend", friendStatus(me.uid, user.uid),
                "weburl", url(MessageHandlers.CHAT_PAGE_PATH + "?mod=home&op=pmview&touid=" + user.uid
                        + "&app=android&token=")));
    }

    /** mod=home&op=friend: token, group (-1: all); the token's user's accepted friends. */
    Reply friends(Request request) {
        ForumStore.User me = requireUser(request);
        List<Map<String, Object>> list = new ArrayList<>();
        for (ForumStore.Friend friend : store.friends) {
            if (friend.accepted && friend.uid == me.uid) {
                ForumStore.User user = store.users.get(friend.fuid);
                list.add(Reply.obj(
                        "uid", String.valueOf(user.uid),
                        "username", user.username,
                        "avatar", url(user.avatar),
                        "grouptitle", user.grouptitle));
            }
        }
        return Reply.ok("", list);
    }

    /**
     * mod=home&op=friendadd: token, uid, gid, note; without isgree a request to uid (pending until
     * accepted), with isgree=1 the acceptance of uid's request.
     */
    Reply add(Request request) {
        ForumStore.User me = requireUser(request);
        ForumStore.User user = otherUser(request);
        if (user.uid == me.uid) {
            throw new ApiError(ApiError.FAILED, "You cannot add yourself");
        }
        if ("1".equals(request.param("isgree"))) {
            ForumStore.Friend asked = find(user.uid, me.uid);
            if (asked == null) {
                throw new ApiError(ApiError.FAILED, "No friend request from " + user.username);
            }
            asked.accepted = true;
            ForumStore.Friend back = find(me.uid, user.uid);
            if (back == null) {
                back = newFriend(me.uid, user.uid, request);
            }
            back.accepted = true;
            return Reply.ok("You are now friends with " + user.username);
        }
        if (find(me.uid, user.uid) != null) {
            throw new ApiError(ApiError.FAILED, "Already a friend or waiting for approval");
        }
        newFriend(me.uid, user.uid, request);
        return Reply.ok("Friend request sent");
    }

    /** mod=home&op=frienddelete: token, uid; ends the friendship (and any request) both ways. */
    Reply delete(Request request) {
        ForumStore.User me = requireUser(request);
        ForumStore.User user = otherUser(request);
        boolean removed = false;
        for (Iterator<ForumStore.Friend> it = store.friends.iterator(); it.hasNext(); ) {
            ForumStore.Friend friend = it.next();
            if ((friend.uid == me.uid && friend.fuid == user.uid) || (friend.uid == user.uid && friend.fuid == me.uid)) {
                it.remove();
                removed = true;
            }
        }
        if (!removed) {
            throw new ApiError(ApiError.FAILED, user.username + " is not your friend");
        }
        return Reply.ok("Friend deleted");
    }

    private ForumStore.User otherUser(Request request) {
        ForumStore.User user = null;
        try {
            user = store.users.get(Integer.parseInt(request.param("uid", "")));
        } catch (NumberFormatException ignored) {
            // handled below
        }
        if (user == null) {
            throw new ApiError(ApiError.FAILED, "No such user");
        }
        return user;
    }

    /** "1": friends; "2": uid asked fuid and waits; "0": neither. */
    private String friendStatus(int uid, int fuid) {
        ForumStore.Friend friend = find(uid, fuid);
        return friend == null ? "0" : friend.accepted ? "1" : "2";
    }

    private ForumStore.Friend find(int uid, int fuid) {
        for (ForumStore.Friend friend : store.friends) {
            if (friend.uid == uid && friend.fuid == fuid) {
                return friend;
            }
        }
        return null;
    }

    private ForumStore.Friend newFriend(int uid, int fuid, Request request) {
        ForumStore.Friend friend = new ForumStore.Friend();
        friend.uid = uid;
        friend.fuid = fuid;
        friend.gid = request.param("gid", "0");
        friend.note = request.param("note", "");
        friend.dateline = System.currentTimeMillis() / 1000;
        store.friends.add(friend);
        return friend;
    }
}
