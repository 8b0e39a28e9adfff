package com.briretia.xf.event;

/**
 * 描述: 刷新聊天的事件
 */
public class RefreshChatEvent {
}
