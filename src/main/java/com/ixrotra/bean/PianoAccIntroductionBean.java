/*
 * Holds one accompaniment's detail strings, a list of resource strings and a list of related
 * PianoAccListAllBean items, all set and read through plain accessors.
 */
package com.ixrotra.bean;

import java.util.List;

/**
 * 伴奏详情
 */
public class PianoAccIntroductionBean {

    private String id;
    private String name;
    private String tone;
    private String sound;
    /**
     * Kept as text, so no duration unit or format is applied here.
     */
    private String soundTime;
    private String introduction;
    /**
     * Stored as text; nothing here checks that it is a usable address.
     */
    private String shareAddress;
    /**
     * Both lists are stored by reference, so each getter returns the very list its setter
     * received, and changes made through either side are shared. Either list may be null when
     * never set, so check before iterating.
     */
    private List<String> resourcesList;
    private List<PianoAccListAllBean> pianoAccList;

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

    public String getTone() {
        return tone;
    }

    public void setTone(String tone) {
        this.tone = tone;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getSoundTime() {
        return soundTime;
    }

    public void setSoundTime(String soundTime) {
        this.soundTime = soundTime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getShareAddress() {
        return shareAddress;
    }

    public void setShareAddress(String shareAddress) {
        this.shareAddress = shareAddress;
    }

    public List<String> getResourcesList() {
        return resourcesList;
    }

    public void setResourcesList(List<String> resourcesList) {
        this.resourcesList = resourcesList;
    }

    public List<PianoAccListAllBean> getPianoAccList() {
        return pianoAccList;
    }

    public void setPianoAccList(List<PianoAccListAllBean> pianoAccList) {
        this.pianoAccList = pianoAccList;
    }
}
