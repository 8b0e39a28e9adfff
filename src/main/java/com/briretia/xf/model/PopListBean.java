/*
 * Node for a pop-up list tree: each entry has an inherited id, a name, a parent id and an optional
 * list of children.
 */
package com.briretia.xf.model;

import java.util.List;

public class PopListBean extends BaseBean {

    protected String name;
    protected long fatherId;
    /**
     * Children hang in listInner while fatherId points upward; this class does not keep the two in
     * step.
     */
    private List<PopListBean> listInner;

    public PopListBean(long id, String name, long fatherId) {
        this.id = id;
        this.fatherId = fatherId;
        this.name = name;
    }

    /**
     * Leaves fatherId at 0 and listInner null; only the three-argument form sets a parent id.
     */
    public PopListBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getFatherId() {
        return fatherId;
    }

    public void setFatherId(long fatherId) {
        this.fatherId = fatherId;
    }

    public List<PopListBean> getListInner() {
        return listInner;
    }

    public void setListInner(List<PopListBean> listInner) {
        this.listInner = listInner;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
