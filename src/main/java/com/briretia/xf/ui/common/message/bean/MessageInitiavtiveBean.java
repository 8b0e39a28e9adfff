package com.briretia.xf.ui.common.message.bean;

/**
 * A message's full text (MESSAGE_INITIAVTIVE): type 2 means content is a URL, else HTML.
 */
public class MessageInitiavtiveBean {
    private String name;
    private int type;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
