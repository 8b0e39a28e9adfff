/*
 * Data holder for one agent in the online list, with getters and setters for each field.
 */
package com.briretia.xf.push.ui.online;

import java.io.Serializable;

/**
 * A customer-service agent from ONLINE_LIST: name, avatar and chat id.
 */
public class OnlineServiceBean implements Serializable {
    private String nickName;
    private String header;
    /**
     * The chat id; UserCacheManager keeps nicknames and avatars under ids of this kind.
     */
    private String easemobId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getEasemobId() {
        return easemobId;
    }

    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
    }
}
