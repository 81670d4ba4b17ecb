/*
 * Holds one question with its text, its time, three arrays of media addresses and a nested poster
 * record. Each media kind has its own array, so a question can carry pictures, audio and video at
 * once.
 */
package com.ixrotra.bean;

/**
 * 提问（旧版问答）
 */
public class MyQuestion_Study {

    private String qus_id;
    private String content;
    private String createtime;
    /**
     * The arrays are stored and returned by reference, so writing to an element through the getter
     * changes this object. A null array is different from an empty one and needs its own check
     * before length is read.
     */
    private String[] pic_urls;
    private String[] audio_urls;
    private String[] video_urls;
    private UserBean user;

    public String getQus_id() {
        return qus_id;
    }

    public void setQus_id(String qus_id) {
        this.qus_id = qus_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String[] getPic_urls() {
        return pic_urls;
    }

    public void setPic_urls(String[] pic_urls) {
        this.pic_urls = pic_urls;
    }

    public String[] getAudio_urls() {
        return audio_urls;
    }

    public void setAudio_urls(String[] audio_urls) {
        this.audio_urls = audio_urls;
    }

    public String[] getVideo_urls() {
        return video_urls;
    }

    public void setVideo_urls(String[] video_urls) {
        this.video_urls = video_urls;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Static nested, so it can be created without a question instance; it holds only the poster's
     * name and image address.
     */
    public static class UserBean {

        private String user_name;
        private String profile_image_url;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getProfile_image_url() {
            return profile_image_url;
        }

        public void setProfile_image_url(String profile_image_url) {
            this.profile_image_url = profile_image_url;
        }
    }
}
