/*
 * Pairs a tab's id, kept by BaseBean, with the name shown on the tab.
 */
package com.briretia.xf.ui.common.message.bean;

import com.briretia.xf.model.BaseBean;

/**
 * A message tab: its type id and title.
 */
public class MessageTypeBean extends BaseBean {
    private String name;

    /**
     * The id goes to the base class through setId; only the name is stored here.
     */
    public MessageTypeBean(long id, String name) {
        setId(id);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
