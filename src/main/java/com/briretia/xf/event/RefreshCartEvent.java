/*
 * Carries no data; its type alone tells subscribers to refresh.
 */
package com.briretia.xf.event;

public class RefreshCartEvent {
}
