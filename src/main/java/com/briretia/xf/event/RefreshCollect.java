package com.briretia.xf.event;

/**
 * Posted when an item is removed from the favourites: type 1 goods, 2 shop, 3 special goods,
 * 4 meeting, and the item's id.
 */
public class RefreshCollect {
    private int type;
    private String id;

    public RefreshCollect(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
