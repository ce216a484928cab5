/*
 * Holds one comment: its id, text and status, the initiator and child initiator, and the comment's
 * own name beside its parent's name, all public Strings with plain accessors.
 */
package com.selrazo.app.bean;

/**
 * 项目评论bean
 */
public class ChildCommentBean {

    /**
     * commentStatus is a String, so comparisons must use equals rather than ==, and it is null
     * until set.
     */
    public String commentStatus;

    public String childInitiator;

    public String initiator;

    public String commentId;

    public String comment;

    /**
     * Only the parent's name is kept in this flat object; nothing here links a child comment to a
     * parent object.
     */
    public String commentParentName;

    public String commentName;


    public String getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public String getChildInitiator() {
        return childInitiator;
    }

    public void setChildInitiator(String childInitiator) {
        this.childInitiator = childInitiator;
    }

    public String getInitiator() {
        return initiator;
    }

    public void setInitiator(String initiator) {
        this.initiator = initiator;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentParentName() {
        return commentParentName;
    }

    public void setCommentParentName(String commentParentName) {
        this.commentParentName = commentParentName;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }
}
