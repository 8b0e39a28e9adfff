package com.briretia.xf.event;

/**
 * 通知获取经纬度的事件
 */
public class GetLocationEvent {
}
