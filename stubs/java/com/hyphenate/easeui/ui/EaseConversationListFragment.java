// Stand-in for EaseUI written for this app: lists the chat client's conversations, latest first, each with its last message; a tap is passed to the listener.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Rebuilds a column of text rows on every resume or refresh. Each conversation the chat client
 * holds is shown, newest last message first, as its peer id over its last message's body. A
 * placeholder line is shown when there are none. Rows carry no avatar, time or unread count.
 */
public class EaseConversationListFragment extends Fragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    private EaseConversationListItemClickListener itemClickListener;
    private LinearLayout conversationList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        ScrollView scrollView = new ScrollView(context);
        conversationList = new LinearLayout(context);
        conversationList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(conversationList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        conversationList = null;
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Lists the conversations again, e.g. after messages were sent. */
    public void refresh() {
        if (conversationList == null) {
            return;
        }
        conversationList.removeAllViews();
        Context context = conversationList.getContext();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        List<EMConversation> conversations = new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values());
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(lastTime(b), lastTime(a));
            }
        });
        if (conversations.isEmpty()) {
            TextView empty = new TextView(context);
            empty.setPadding(pad, pad, pad, pad);
            empty.setText("暂无消息");
            conversationList.addView(empty);
            return;
        }
        for (final EMConversation conversation : conversations) {
            TextView row = new TextView(context);
            row.setPadding(pad, pad, pad, pad);
            row.setTextColor(Color.DKGRAY);
            EMMessage last = conversation.getLastMessage();
            row.setText(conversation.conversationId() + "\n" + (last != null ? last.getBody() : ""));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onListItemClicked(conversation);
                    }
                }
            });
            conversationList.addView(row);
        }
    }

    private static long lastTime(EMConversation conversation) {
        EMMessage last = conversation.getLastMessage();
        return last != null ? last.getMsgTime() : 0;
    }
}
