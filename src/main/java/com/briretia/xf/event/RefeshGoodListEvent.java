package com.briretia.xf.event;

/**
 * 通知刷新商品列表的事件，使用eventbus
 */
public class RefeshGoodListEvent {
}
