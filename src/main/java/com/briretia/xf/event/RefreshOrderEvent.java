package com.briretia.xf.event;

/**
 * Posted when an order changes; lists holding that order reload.
 */
public class RefreshOrderEvent {
    private String orderId;

    public RefreshOrderEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
