// Stand-in for EaseUI written for this app: the chat screen with one peer (argument "userId"), listing the conversation's messages and sending text and image messages through EMClient.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * Shows the messages in the chat client's conversation with the peer as plain text rows, all
 * marked as the user's own, with failed ones in red, and scrolls to the newest. There is no input
 * bar, so text and images come only through sendTextMessage and sendImageMessage. The list is
 * rebuilt when the view is created and after each send.
 */
public class EaseChatFragment extends Fragment {

    public interface OnOperateOnclick {
        void onAvatarClick(String username);

        void sendMsgSuccess(EMMessage message);
    }

    /** The peer's user id, from the "userId" argument. */
    protected String toChatUsername;
    private OnOperateOnclick onOperateOnclick;
    private ScrollView scrollView;
    private LinearLayout messageList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        toChatUsername = args != null ? args.getString("userId") : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        scrollView = new ScrollView(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(messageList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        showMessages();
        return scrollView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        scrollView = null;
        messageList = null;
    }

    public void setOnOperateOnclick(OnOperateOnclick onOperateOnclick) {
        this.onOperateOnclick = onOperateOnclick;
    }

    public void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    public void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    /** Sends through the chat client; a sent message is listed and handed to sendMsgSuccess. */
    protected void sendMessage(final EMMessage message) {
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                showMessages();
                if (onOperateOnclick != null) {
                    onOperateOnclick.sendMsgSuccess(message);
                }
            }

            @Override
            public void onError(int code, String error) {
                showMessages();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Here the chat manager runs the callback before this call returns, on the caller's
        // thread, whereas the Easemob SDK reports later from its own threads.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /** Closes the keyboard before the screen goes. */
    public void onBackPressed() {
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private void showMessages() {
        if (messageList == null) {
            return;
        }
        messageList.removeAllViews();
        EMConversation conversation = toChatUsername != null
                ? EMClient.getInstance().chatManager().getConversation(toChatUsername) : null;
        if (conversation == null) {
            return;
        }
        Context context = messageList.getContext();
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (EMMessage message : conversation.getAllMessages()) {
            TextView row = new TextView(context);
            row.setPadding(pad, pad, pad, pad);
            row.setTextColor(message.status() == EMMessage.Status.FAIL ? Color.RED : Color.DKGRAY);
            row.setText("我：" + message.getBody() + (message.status() == EMMessage.Status.FAIL ? "（发送失败）" : ""));
            messageList.addView(row);
        }
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
    }
}
