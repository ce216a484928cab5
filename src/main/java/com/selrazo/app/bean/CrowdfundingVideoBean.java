/*
 * Holds one page of videos with the inherited code and msg, a data list and a total. Only the
 * nested entry type is Serializable, so an entry, not the whole response, can be put in a Bundle
 * or Intent extra.
 */
package com.selrazo.app.bean;

import java.io.Serializable;
import java.util.List;

public class CrowdfundingVideoBean extends BaseBean {
    public List<CrowdfundingVideoDataBean> data;
    /**
     * Kept separately from data.size(), so the two can differ.
     */
    public int total;

    public List<CrowdfundingVideoDataBean> getData() {
        return data;
    }

    public void setData(List<CrowdfundingVideoDataBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class CrowdfundingVideoDataBean implements Serializable {
        public String thumbnail;
        public String title;
        /**
         * videoDuration is a String, so any arithmetic on it needs parsing first; videoFile and
         * thumbnail are likewise plain Strings.
         */
        public String videoDuration;
        public String videoFile;
        public String videoId;

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public String getVideoFile() {
            return videoFile;
        }

        public void setVideoFile(String videoFile) {
            this.videoFile = videoFile;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }
    }
}
