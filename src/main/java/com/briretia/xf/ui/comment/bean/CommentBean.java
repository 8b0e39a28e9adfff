/*
 * Models one comment, and through level2Comment and list its replies, as nested CommentBean
 * values, so a reply can itself hold replies. Server fields and client-side state share one
 * object. In a new or parsed object the client fields start as 0, false or null, so code that
 * pages replies must set pageIndex and create the lists before adding to them.
 */
package com.briretia.xf.ui.comment.bean;

import com.briretia.xf.model.BaseBean;

import java.util.List;

/**
 * A comment on an article or a reply to one; level2Comment is the first reply sent with it. list
 * and listShow hold the replies loaded so far and pageIndex the next reply page to ask for; frist
 * and expand are display state kept on the client.
 */
public class CommentBean extends BaseBean {
    private String userName;
    private String userHeader;
    private long userId;
    private String content;
    private String createTime;
    private int supportNum;
    /**
     * isSupport is an int here, unlike the string flags of the article beans, so compare it as a
     * number and not with equals.
     */
    private int isSupport;
    private int commentNum;
    /**
     * This is null when a comment arrives without a reply, so check it before reading its fields.
     */
    private CommentBean level2Comment;
    /**
     * Both lists start null and must be created before the first add. They are separate, so
     * changing one does not change the other unless the same List instance is set into both.
     */
    private List<CommentBean> list;
    private List<CommentBean> listShow;
    /**
     * This starts at 0 in a new or parsed object, so the caller must set the first page number it
     * needs before the first reply request.
     */
    private int pageIndex;
    private boolean frist;
    /**
     * frist and expand start false for every comment that is newly created or parsed.
     */
    private boolean expand;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeader() {
        return userHeader;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public CommentBean getLevel2Comment() {
        return level2Comment;
    }

    public void setLevel2Comment(CommentBean level2Comment) {
        this.level2Comment = level2Comment;
    }

    public List<CommentBean> getList() {
        return list;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }

    public List<CommentBean> getListShow() {
        return listShow;
    }

    public void setListShow(List<CommentBean> listShow) {
        this.listShow = listShow;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isFrist() {
        return frist;
    }

    public void setFrist(boolean frist) {
        this.frist = frist;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
