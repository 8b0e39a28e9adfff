package com.briretia.xf.push.ui;

import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * The conversation with one user, inside ChatActivity.
 */
public class ChatFragment extends EaseChatFragment {
}
