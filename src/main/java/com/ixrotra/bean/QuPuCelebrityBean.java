/*
 * Holds one person entry as seven strings with plain getters and setters. This includes a grouping
 * letter that is stored as given rather than computed from the name here.
 */
package com.ixrotra.bean;

/**
 * 曲谱名人；sortLetters 为按拼音分组的首字母
 */
public class QuPuCelebrityBean {

    private String id;
    private String chineseName;
    private String foreignName;
    private String foreignAbbreviation;
    /**
     * One string kept as given, not split into dates.
     */
    private String deathOfLifeAndDeath;
    /**
     * A count kept as text, so parse it before any arithmetic; as strings, "9" sorts after "10".
     */
    private String total;
    /**
     * Nothing here derives this from chineseName, so it stays null unless it is set explicitly.
     */
    private String sortLetters;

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

    public String getForeignName() {
        return foreignName;
    }

    public void setForeignName(String foreignName) {
        this.foreignName = foreignName;
    }

    public String getForeignAbbreviation() {
        return foreignAbbreviation;
    }

    public void setForeignAbbreviation(String foreignAbbreviation) {
        this.foreignAbbreviation = foreignAbbreviation;
    }

    public String getDeathOfLifeAndDeath() {
        return deathOfLifeAndDeath;
    }

    public void setDeathOfLifeAndDeath(String deathOfLifeAndDeath) {
        this.deathOfLifeAndDeath = deathOfLifeAndDeath;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
