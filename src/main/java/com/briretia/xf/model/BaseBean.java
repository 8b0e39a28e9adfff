package com.briretia.xf.model;

import java.io.Serializable;

/**
 * The parent of the server's beans: every row has an id.
 */
public class BaseBean implements Serializable {
    protected long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
