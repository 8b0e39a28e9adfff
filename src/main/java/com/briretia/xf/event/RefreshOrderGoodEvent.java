package com.briretia.xf.event;

/**
 * Posted when a goods order changes (paid, received, reviewed); lists holding that order reload.
 */
public class RefreshOrderGoodEvent {
    private String orderId;

    public RefreshOrderGoodEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
