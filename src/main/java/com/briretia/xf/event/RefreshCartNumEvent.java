package com.briretia.xf.event;

/**
 * 描述: 购物车数刷新事件
 */
public class RefreshCartNumEvent {
}
