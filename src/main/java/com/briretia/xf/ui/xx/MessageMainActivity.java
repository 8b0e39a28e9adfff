/*
 * Shows a chat conversation list inside fl_main_fragment under a title bar, and opens ChatActivity
 * for the conversation that is tapped. onInitView sets up the title bar, then finds or adds the
 * ConversationListFragment, then attaches the click listener to it. The listener is attached
 * outside the add branch, so a fragment reused after a restore gets one as well.
 */
package com.briretia.xf.ui.xx;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.melladex.base.widget.MyTitleView;
import com.hyphenate.chat.EMConversation;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.push.ui.ChatActivity;

public class MessageMainActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;

    @Override
    protected int getLayoutResource() {
        return R.layout.message_activity_main;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("店铺消息");
        topTitle.setBgColor(3, (AppCompatActivity) mContext);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });

        // A fragment restored into the container is reused instead of adding a second one.
        ConversationListFragment mConversationListFragment = (ConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_main_fragment);
        if (mConversationListFragment == null) {
            mConversationListFragment = new ConversationListFragment();
            // Add and show are committed in one transaction; commit runs it later rather than at
            // once.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_main_fragment, mConversationListFragment)
                    .show(mConversationListFragment)
                    .commit();
        }
        mConversationListFragment.setConversationListItemClickListener(new ConversationListFragment.EaseConversationListItemClickListener() {

            @Override
            public void onListItemClicked(EMConversation conversation) {
                Intent intent = new Intent(mContext, ChatActivity.class);
                // The conversation id is passed under the userId extra key.
                intent.putExtra("userId", conversation.conversationId());
                mContext.startActivity(intent);
            }
        });
    }
}
