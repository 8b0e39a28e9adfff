/*
 * Holds one message row as plain fields with getters and setters. The list adapters read name,
 * content, createTime and isRead, and the comment list also loads userHeader as a round avatar.
 */
package com.briretia.xf.ui.common.message.bean;

import com.briretia.xf.model.BaseBean;

/**
 * A message (MESSAGELIST) or a comment row: pushType and itemId say what a tap opens; isRead 0 =
 * unread.
 */
public class MessageBean extends BaseBean {
    private String name;
    private String content;
    /**
     * userHeader is the avatar image address; the comment row passes it through StringUtil.isEmpty
     * before loading it.
     */
    private String userHeader;
    private String url;
    private String createTime;
    /**
     * pushType, itemId and isRead are ints, so they read 0 when never set.
     */
    private int pushType;
    private int itemId;
    /**
     * The adapters show the unread dot only when isRead is exactly 0, so an unset value also
     * counts as unread.
     */
    private int isRead;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserHeader() {
        return userHeader;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
