package com.briretia.xf.ui.xx;

import com.hyphenate.easeui.ui.EaseConversationListFragment;

/**
 * The user's chats, newest first, inside MessageMainActivity.
 */
public class ConversationListFragment extends EaseConversationListFragment {
}
