package com.melladex.base.event;

/**
 * Carries no data. Posted when the user's data changed on the server, so screens showing it
 * reload it.
 */
public class RefreshUserEvent {
}
