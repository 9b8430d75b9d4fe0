/*
 * Holds a record for one video: its videoId, the secs text, a video_type string, a sent flag and
 * its own id. The constructor sets only videoId, secs and video_type, so id and sent stay 0 until
 * setId and setSent assign them.
 */
package com.norrovex.tube2019.model;

public final class TimerModel {

    private int id;

    private int videoId;

    private String secs;

    /**
     * An int flag rather than a boolean; it is 0 from construction until setSent changes it.
     */
    private int sent;

    private String video_type;

    public TimerModel(int videoId, String secs, String video_type){
        this.videoId = videoId;
        this.secs = secs;
        this.video_type = video_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getSecs() {
        return secs;
    }

    public void setSecs(String secs) {
        this.secs = secs;
    }

    public int getSent() {
        return sent;
    }

    public void setSent(int sent) {
        this.sent = sent;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }
}
