/*
 * Holds the fields of a save request that is serialized to JSON after an upload: user id, sex,
 * type, image list, file and video-first paths, content, time and animation id. Each field has a
 * plain getter and setter, and the nested Builder fills one instance through chained setters.
 * UserInfoPresenter fills an instance through the setters directly instead of using the Builder.
 */
package com.chat.vt.vidtalk.ui.userinfo.entity;

import java.util.List;

public class UpdateAndSaveRequest {

    private long  userId;
    private int sex;
    private int animationId;
    private int type;

     private String filePath;
     private String videoFirstPath;
     private String content;
     private long time;
     /**
      * setImages stores the caller's list reference as given, so later changes to that list show
      * up in this request.
      */
     private List<String> images;

    public String getVideoFirstPath() {
        return videoFirstPath;
    }

    public void setVideoFirstPath(String videoFirstPath) {
        this.videoFirstPath = videoFirstPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getAnimationId() {
        return animationId;
    }

    public void setAnimationId(int animationId) {
        this.animationId = animationId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Wraps a single instance created in the constructor; every setter writes straight into it and
     * returns this same Builder so calls can be chained.
     */
    public static class Builder{
        private  UpdateAndSaveRequest updateAndSaveRequest;

            public Builder(){
                updateAndSaveRequest =new UpdateAndSaveRequest();
            }

        public Builder setUserId(long userId) {
            updateAndSaveRequest.setUserId(userId);
            return this;
        }
        public Builder setSex(int sex) {
            updateAndSaveRequest.setSex(sex);
            return this;
        }
        public Builder setType(int type) {
            updateAndSaveRequest.setType(type);
            return this;
        }
        public Builder setContent(String content) {
            updateAndSaveRequest.setContent(content);
            return this;

        }
        public Builder setTime(long time) {
            updateAndSaveRequest.setTime(time);
            return this;
        }
        public Builder setImages(List<String> images) {
            updateAndSaveRequest.setImages(images);
            return this;

        }
        public Builder setVideoFirstPath( String videoFirstPath) {
            updateAndSaveRequest.setVideoFirstPath(videoFirstPath);
            return this;
        }
        public Builder setFilePath(String  filePath) {
            updateAndSaveRequest.setFilePath(filePath);
            return this;
        }
        public Builder setAnimationId(int animationId) {
            updateAndSaveRequest.setAnimationId(animationId);
            return this;
        }
        /**
         * Returns the wrapped instance itself rather than a copy, so further setter calls on this
         * Builder still change the returned object.
         */
        public UpdateAndSaveRequest bulider(){
            return updateAndSaveRequest;
        }
    }
}
