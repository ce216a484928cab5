/*
 * Groups advertising types as static nested classes; the outer class has no members and is not
 * Serializable. A details list holds picture entries, and each entry carries an attachment that
 * holds a URL string.
 */
package com.selrazo.app.bean;

import java.io.Serializable;
import java.util.List;

public class HomePageAdvertisingBean {
    /**
     * Serializable, but Java serialization also needs the list implementation stored in details to
     * be serializable, as ArrayList is.
     */
    public static class RightAdvertisingDataBean implements Serializable {
        public List<RightAdvertisingPicDataBean> details;

        public List<RightAdvertisingPicDataBean> getDetails() {
            return details;
        }

        public void setDetails(List<RightAdvertisingPicDataBean> details) {
            this.details = details;
        }
    }

    public static class RightAdvertisingPicDataBean implements Serializable {
        public AttachmentBean attachment;
        public String id;
        public String name;

        public AttachmentBean getAttachment() {
            return attachment;
        }

        public void setAttachment(AttachmentBean attachment) {
            this.attachment = attachment;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Must stay Serializable because RightAdvertisingPicDataBean holds it as a field;
         * otherwise serializing a picture entry with a non-null attachment throws
         * NotSerializableException.
         */
        public static class AttachmentBean implements Serializable {
            public String attachmentUrl;

            public String getAttachmentUrl() {
                return attachmentUrl;
            }

            public void setAttachmentUrl(String attachmentUrl) {
                this.attachmentUrl = attachmentUrl;
            }
        }
    }
}
