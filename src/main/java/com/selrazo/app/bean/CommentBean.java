/*
 * Holds one page of comments: the inherited code and msg, the data list and a total count. Each
 * CommentDataBean can hold nested replies of its own type in childrenList, so a thread is a tree
 * whose depth comes from the data; each entry also carries a parentId string.
 */
package com.selrazo.app.bean;

import java.util.List;

public class CommentBean extends BaseBean {
    public List<CommentDataBean> data;
    /**
     * total is stored apart from data, so data.size() and total can differ; nothing here relates
     * them.
     */
    public int total;

    public List<CommentDataBean> getData() {
        return data;
    }

    public void setData(List<CommentDataBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class CommentDataBean {
        /**
         * Replies are the same type, so code walking childrenList recursively reaches every level;
         * a null list means no replies were set.
         */
        public List<CommentDataBean> childrenList;
        public String commentContent;
        public String createTime;
        /**
         * doesLike, likeTimes, membershipLevel and supportAmount are Strings, so numeric use needs
         * Integer.parseInt or similar, which throws NumberFormatException on null or non-numeric
         * text.
         */
        public String doesLike;
        public String icon;
        /**
         * id and parentId are Strings; comparing them needs equals, since == tests reference
         * identity.
         */
        public String id;
        public String initiator;
        public String likeTimes;
        public String membershipLevel;
        public String nickname;
        public String parentId;
        public String supportAmount;

        public List<CommentDataBean> getChildrenList() {
            return childrenList;
        }

        /**
         * Keeps the caller's list reference rather than a copy.
         */
        public void setChildrenList(List<CommentDataBean> childrenList) {
            this.childrenList = childrenList;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDoesLike() {
            return doesLike;
        }

        public void setDoesLike(String doesLike) {
            this.doesLike = doesLike;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInitiator() {
            return initiator;
        }

        public void setInitiator(String initiator) {
            this.initiator = initiator;
        }

        public String getLikeTimes() {
            return likeTimes;
        }

        public void setLikeTimes(String likeTimes) {
            this.likeTimes = likeTimes;
        }

        public String getMembershipLevel() {
            return membershipLevel;
        }

        public void setMembershipLevel(String membershipLevel) {
            this.membershipLevel = membershipLevel;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getSupportAmount() {
            return supportAmount;
        }

        public void setSupportAmount(String supportAmount) {
            this.supportAmount = supportAmount;
        }
    }
}
