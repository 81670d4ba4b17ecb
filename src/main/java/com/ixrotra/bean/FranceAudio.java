/*
 * Carries the solfege fields of a record plus a list of entries, each entry holding a musicType, a
 * solfegeoUrl and a speed as Strings. Both the outer class and the nested entry implement
 * Serializable, so a record and its entries can go through Java serialization as long as the list
 * object assigned is itself serializable. Fields are set and read through plain accessors with no
 * checks.
 */
package com.ixrotra.bean;

import java.io.Serializable;
import java.util.List;

public class FranceAudio implements Serializable {
    private String solfegeId;
    /**
     * solfegeIsOK is a String, not a boolean, so it holds whatever text the caller stores.
     */
    private String solfegeIsOK;
    private String solfegeName;
    private String solfegeParagraphAnalyze;
    private String solfegeRange;
    private List<ListEntity> list;

    public void setSolfegeId(String solfegeId) {
        this.solfegeId = solfegeId;
    }

    public void setSolfegeIsOK(String solfegeIsOK) {
        this.solfegeIsOK = solfegeIsOK;
    }

    public void setSolfegeName(String solfegeName) {
        this.solfegeName = solfegeName;
    }

    public void setSolfegeParagraphAnalyze(String solfegeParagraphAnalyze) {
        this.solfegeParagraphAnalyze = solfegeParagraphAnalyze;
    }

    public void setSolfegeRange(String solfegeRange) {
        this.solfegeRange = solfegeRange;
    }

    /**
     * Keeps the given list by reference, so changes the caller makes to it later appear in getList
     * and in toString.
     */
    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getSolfegeId() {
        return solfegeId;
    }

    public String getSolfegeIsOK() {
        return solfegeIsOK;
    }

    public String getSolfegeName() {
        return solfegeName;
    }

    public String getSolfegeParagraphAnalyze() {
        return solfegeParagraphAnalyze;
    }

    public String getSolfegeRange() {
        return solfegeRange;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity implements Serializable {
        private String musicType;
        private String solfegeoUrl;
        private String speed;

        public void setMusicType(String musicType) {
            this.musicType = musicType;
        }

        public void setSolfegeoUrl(String solfegeoUrl) {
            this.solfegeoUrl = solfegeoUrl;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getMusicType() {
            return musicType;
        }

        public String getSolfegeoUrl() {
            return solfegeoUrl;
        }

        public String getSpeed() {
            return speed;
        }
    }

    /**
     * Null fields print as the text null inside quotes, e.g. solfegeId='null'; the list prints
     * through its own toString, and because ListEntity does not override toString each entry
     * appears as its class name and hash code.
     */
    @Override
    public String toString() {
        return "FranceAudio{" +
                "solfegeId='" + solfegeId + '\'' +
                ", solfegeIsOK='" + solfegeIsOK + '\'' +
                ", solfegeName='" + solfegeName + '\'' +
                ", solfegeParagraphAnalyze='" + solfegeParagraphAnalyze + '\'' +
                ", solfegeRange='" + solfegeRange + '\'' +
                ", list=" + list +
                '}';
    }
}
