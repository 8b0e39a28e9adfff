package com.briretia.xf.event;

/**
 * 通知获取当前城市的事件
 */
public class GetCityLocationEvent{

}
