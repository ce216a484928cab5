package com.selrazo.app.video;

/**
 * What a HeartVideo plays: the video's id and url, its cover, duration (s), play count, play mode
 * (1 landscape, else portrait in full screen) and whether its position is kept between plays.
 */
public class HeartVideoInfo {
    public String videoId;
    public String path;
    public String imagePath;
    public int duration;
    public double playCount;
    public int playMode;
    public boolean saveProgress;

    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        public HeartVideoInfo info = new HeartVideoInfo();

        public void setVideoId(String videoId) {
            info.videoId = videoId;
        }

        public void setPath(String path) {
            info.path = path;
        }

        public void setImagePath(String imagePath) {
            info.imagePath = imagePath;
        }

        public void setDuration(int duration) {
            info.duration = duration;
        }

        public void setPlayCount(double playCount) {
            info.playCount = playCount;
        }

        public void setPlayMode(int playMode) {
            info.playMode = playMode;
        }

        public void setSaveProgress(boolean saveProgress) {
            info.saveProgress = saveProgress;
        }

        public HeartVideoInfo builder() {
            return info;
        }
    }
}
