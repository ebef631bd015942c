/*
 * Bean whose properties match the keys of the item JSON files the tests write. isPlay is a bare
 * public field, set directly rather than through accessors. Item keeps Object's equals, so lists
 * find and remove an item only by the same instance.
 */
package com.fenrorex.offline.entity;

import java.io.Serializable;

/**
 * One stored audio of a section. belongsId holds the tid of its section, and the MD5 of audioUrl
 * names its files. isPlay marks the row that is playing.
 */
public class Item implements Serializable {

    private String tid;
    /**
     * Tests show that spaces around this id still group the item under its section, as " s1 " does
     * under s1.
     */
    private String belongsId;
    private String audioUrl;
    private String audioName;
    /**
     * The tests store 65000 here, and the row then shows "时长：01:05".
     */
    private long duration;
    private String createtime;
    /**
     * Shown unchanged in the row's time field; the tests store "10:21" for tid "1".
     */
    private String currentHMS;
    public boolean isPlay;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getBelongsId() {
        return belongsId;
    }

    public void setBelongsId(String belongsId) {
        this.belongsId = belongsId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    /**
     * Length of the audio in milliseconds.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCurrentHMS() {
        return currentHMS;
    }

    public void setCurrentHMS(String currentHMS) {
        this.currentHMS = currentHMS;
    }
}
