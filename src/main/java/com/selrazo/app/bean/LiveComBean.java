/*
 * Plain holder for one comment entry: the commenter's id and name, the comment text and a few
 * flags.
 */
package com.selrazo.app.bean;

public class LiveComBean {
    /**
     * buying and vip are booleans with isBuying and isVip getters, while isOwner is an int read
     * through getIsOwner, so callers test it against a number rather than true.
     */
    public boolean buying;
    /**
     * commentType is an int code that reads 0 when unset.
     */
    public int commentType;
    public int isOwner;
    public String userComment;
    public String userId;
    public String userName;
    public boolean vip;

    public boolean isBuying() {
        return buying;
    }

    public void setBuying(boolean buying) {
        this.buying = buying;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public String getUserComment() {
        return userComment;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
