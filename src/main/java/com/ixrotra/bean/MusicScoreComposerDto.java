/*
 * Holds a composer's descriptive strings together with a list of MusicScore items, so one object
 * carries both the profile and its scores. All fields are mutable through plain accessors, with no
 * copying or validation.
 */
package com.ixrotra.bean;

import java.util.List;

/**
 * 作曲家及其曲谱
 */
public class MusicScoreComposerDto {

    private String id;
    private String chineseName;
    private String nationality;
    /**
     * A single string, not two dates; it is kept as given and never split here.
     */
    private String deathOfLifeAndDeath;
    private String constellation;
    private String head;
    private String introduction;
    private String experience;
    /**
     * Stored as text; nothing here checks that it is a usable address.
     */
    private String composerShareAddress;
    /**
     * The list is stored by reference: the getter hands back the same object the setter received,
     * so a change made through either side shows up in the other. It may be null rather than empty
     * when nothing was set, so check it before iterating.
     */
    private List<MusicScore> musicScoreOpernSimpleDtoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getDeathOfLifeAndDeath() {
        return deathOfLifeAndDeath;
    }

    public void setDeathOfLifeAndDeath(String deathOfLifeAndDeath) {
        this.deathOfLifeAndDeath = deathOfLifeAndDeath;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getComposerShareAddress() {
        return composerShareAddress;
    }

    public void setComposerShareAddress(String composerShareAddress) {
        this.composerShareAddress = composerShareAddress;
    }

    public List<MusicScore> getMusicScoreOpernSimpleDtoList() {
        return musicScoreOpernSimpleDtoList;
    }

    public void setMusicScoreOpernSimpleDtoList(List<MusicScore> musicScoreOpernSimpleDtoList) {
        this.musicScoreOpernSimpleDtoList = musicScoreOpernSimpleDtoList;
    }
}
