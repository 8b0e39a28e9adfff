// Stand-in for the Easemob chat SDK written for this app: there is no Easemob server here, so sending a message files it in the conversation with its recipient, held in memory until logout.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    /** Error codes passed to EMCallBack.onError. */
    public static final int ERROR_NO_RECIPIENT = 1;
    public static final int ERROR_FILE_NOT_FOUND = 2;

    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager() {
    }

    /**
     * Files the message under its recipient and tells the message's callback: a message with no recipient,
     * or an image whose file is missing, fails (and is still kept, marked FAIL, when it has a recipient).
     */
    public void sendMessage(EMMessage message) {
        message.setStatus(EMMessage.Status.INPROGRESS);
        String to = message.getTo();
        if (to == null || to.isEmpty()) {
            fail(message, ERROR_NO_RECIPIENT, "message has no recipient");
            return;
        }
        conversationFor(to).appendMessage(message);
        if (message.getType() == EMMessage.Type.IMAGE
                && !new File(((EMImageMessageBody) message.getBody()).getLocalUrl()).isFile()) {
            fail(message, ERROR_FILE_NOT_FOUND, "image file not found");
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private static void fail(EMMessage message, int code, String error) {
        message.setStatus(EMMessage.Status.FAIL);
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            callback.onError(code, error);
        }
    }

    private synchronized EMConversation conversationFor(String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /** The conversation with {@code id}, or null when no message has been sent there. */
    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    /** Every conversation by peer id, in the order they were started. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    synchronized void clear() {
        conversations.clear();
    }
}
