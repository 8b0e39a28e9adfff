package com.briretia.xf.model;

/**
 * A province, city or area from CITYLIST; fatherId is the id of the region it lies in.
 */
public class CityBean extends BaseBean {
    private String name;
    private long fatherId;

    public CityBean() {
    }

    public CityBean(long id, String name, long fatherId) {
        setId(id);
        this.name = name;
        this.fatherId = fatherId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getFatherId() {
        return fatherId;
    }

    public void setFatherId(long fatherId) {
        this.fatherId = fatherId;
    }

    /**
     * The region picker shows an item's toString(), so this is the name.
     */
    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
