package com.melladex.base.event;

/**
 * Posted when the network connection changes; isConnected tells whether one is up.
 */
public class NetworkChangeEvent {
    public boolean isConnected;

    public NetworkChangeEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
