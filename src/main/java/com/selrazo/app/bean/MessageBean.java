/*
 * Holds a list of message entries and an int total, in addition to what it inherits from BaseBean.
 * The nested class carries the four String fields of each entry.
 */
package com.selrazo.app.bean;

import java.util.List;

public class MessageBean extends BaseBean {
    /**
     * setData stores the caller's list reference as given and getData returns that same reference,
     * so edits made to the list through either side appear in this bean.
     */
    public List<MessageDataBean> data;
    /**
     * total is kept apart from data, and nothing here checks it against data.size(), so the two
     * can differ.
     */
    public int total;

    public List<MessageDataBean> getData() {
        return data;
    }

    public void setData(List<MessageDataBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so it can be created without a MessageBean instance.
     */
    public static class MessageDataBean {
        public String createTime;
        public String mobileContent;
        public String mobileUrl;
        public String title;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMobileContent() {
            return mobileContent;
        }

        public void setMobileContent(String mobileContent) {
            this.mobileContent = mobileContent;
        }

        public String getMobileUrl() {
            return mobileUrl;
        }

        public void setMobileUrl(String mobileUrl) {
            this.mobileUrl = mobileUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
