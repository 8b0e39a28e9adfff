// Stand-in for the Easemob chat SDK written for this app: the served SDK (io.hyphenate:hyphenate-chat) runs on native libraries built for Android devices, which can't load here, so this client keeps chats in memory.
package com.hyphenate.chat;

public class EMClient {
    private static EMClient instance;
    private final EMChatManager chatManager = new EMChatManager();

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** Signs out, forgetting the signed-in user's conversations; answers 0 (no error). */
    public int logout(boolean unbindDeviceToken) {
        chatManager.clear();
        return 0;
    }
}
