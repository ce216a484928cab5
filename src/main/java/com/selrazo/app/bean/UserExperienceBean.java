/*
 * Wraps one UserExperienceDataBean in data, pairing an experience text and a testId with three
 * lists of attachment strings for pictures, videos and video covers. The nested bean declares
 * Serializable and holds only String and List<String> fields, so serializing it succeeds when each
 * list's runtime class is serializable.
 */
package com.selrazo.app.bean;

import java.io.Serializable;
import java.util.List;

//用户测试体验
public class UserExperienceBean extends BaseBean {
    /**
     * Null until set, so reading the experience fields needs a null check on this field first.
     */
    public UserExperienceDataBean data;

    public UserExperienceDataBean getData() {
        return data;
    }

    public void setData(UserExperienceDataBean data) {
        this.data = data;
    }

    public static class UserExperienceDataBean implements Serializable {

        public String userExperience;
        public String testId;
        /**
         * The video and cover lists are separate; nothing here keeps them the same length, so
         * pairing a video with its cover by index needs a size check.
         */
        public List<String> userExperienceVideoCoverAttachment;
        public List<String> userExperiencePictureAttachment;
        public List<String> userExperienceVideoAttachment;

        public String getTestId() {
            return testId;
        }

        public void setTestId(String testId) {
            this.testId = testId;
        }

        public String getUserExperience() {
            return userExperience;
        }

        public void setUserExperience(String userExperience) {
            this.userExperience = userExperience;
        }

        public List<String> getUserExperiencePictureAttachment() {
            return userExperiencePictureAttachment;
        }

        public void setUserExperiencePictureAttachment(List<String> userExperiencePictureAttachment) {
            this.userExperiencePictureAttachment = userExperiencePictureAttachment;
        }

        public List<String> getUserExperienceVideoAttachment() {
            return userExperienceVideoAttachment;
        }

        public void setUserExperienceVideoAttachment(List<String> userExperienceVideoAttachment) {
            this.userExperienceVideoAttachment = userExperienceVideoAttachment;
        }

        public List<String> getUserExperienceVideoCoverAttachment() {
            return userExperienceVideoCoverAttachment;
        }

        public void setUserExperienceVideoCoverAttachment(List<String> userExperienceVideoCoverAttachment) {
            this.userExperienceVideoCoverAttachment = userExperienceVideoCoverAttachment;
        }
    }
}
