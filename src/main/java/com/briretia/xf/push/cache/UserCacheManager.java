package com.briretia.xf.push.cache;

import com.hyphenate.easeui.domain.EaseUser;
import com.briretia.xf.utils.PreferencesManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Nicknames and avatars of chat users by their chat (easemob) id, kept in memory and in the app's
 * preferences so the chat screens can name a peer before the server has answered.
 */
public class UserCacheManager {

    private static final String KEY_NICK = "chat_user_nick_";
    private static final String KEY_AVATAR = "chat_user_avatar_";

    private static final Map<String, EaseUser> users = new HashMap<>();

    /**
     * The cached user; a user that was never saved comes back with the id as its nickname.
     */
    public static synchronized EaseUser getEaseUser(String username) {
        EaseUser user = users.get(username);
        if (user == null) {
            user = new EaseUser(username);
            if (username != null) {
                PreferencesManager preferences = PreferencesManager.getInstance();
                user.setNickname(preferences.getString(KEY_NICK + username, null));
                user.setAvatar(preferences.getString(KEY_AVATAR + username, null));
            }
            users.put(username, user);
        }
        return user;
    }

    /**
     * Stores (or replaces) a user's nickname and avatar url; a null id stores nothing.
     */
    public static synchronized void save(String easemobId, String nickName, String avatarUrl) {
        if (easemobId == null) {
            return;
        }
        EaseUser user = new EaseUser(easemobId);
        user.setNickname(nickName);
        user.setAvatar(avatarUrl);
        users.put(easemobId, user);
        PreferencesManager preferences = PreferencesManager.getInstance();
        preferences.putString(KEY_NICK + easemobId, nickName);
        preferences.putString(KEY_AVATAR + easemobId, avatarUrl);
    }
}
