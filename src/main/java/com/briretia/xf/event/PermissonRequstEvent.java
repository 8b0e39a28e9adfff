package com.briretia.xf.event;

/**
 * 请求权限的事件，eventbus
 */
public class PermissonRequstEvent {

}
