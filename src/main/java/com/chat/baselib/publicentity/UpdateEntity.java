package com.chat.baselib.publicentity;

import java.util.List;

/**
* 上传图片或视频实体类
*/
public class UpdateEntity {
    /**
     * filePath : An address on the Internet
     * videoFirstPath : The first frame of the video address
     */

    private String filePath;
    /**
     * Only meaningful for a video upload; it holds the address of the video's first frame.
     */
    private String videoFirstPath;
    /**
     * May be null when unset; callers must check it before iterating.
     */
    private List<String> images;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getVideoFirstPath() {
        return videoFirstPath;
    }

    public void setVideoFirstPath(String videoFirstPath) {
        this.videoFirstPath = videoFirstPath;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
