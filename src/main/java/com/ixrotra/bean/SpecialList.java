/*
 * Holds one item of a score list plus its composer, with every field, nested ones included, kept
 * as a String as received. It parallels QuPuReadBean but differs in types. Here mp3Path, picPath,
 * pdfPath and rSAMp3Path are Strings rather than Object, and the composer's id and total are
 * Strings rather than int. Values are neither parsed nor validated; setters store them and getters
 * return them unchanged.
 */
package com.ixrotra.bean;

public class SpecialList {

    /**
     * id : 285500
     * name : 告别2｜除娱乐之外
     * foreignName : The Last Drive
     * pdfPath : 025066f9.pagespeed_ic.5AMHetZKot.jpg
     * fileType : jpg
     * mp3Path : null
     * audioType : null
     * picPath : null
     * createTime : 2017-08-15 02:17:47
     * composerId : 74745
     * opernType :
     * rSAMp3Path : null
     */

    private String id;
    private String name;
    private String foreignName;
    /**
     * Despite the name, the sample stores a .jpg file name here with fileType jpg, so read
     * fileType to learn the format rather than assuming a PDF.
     */
    private String pdfPath;
    private String fileType;
    /**
     * A String that may be null, as in the sample; test before use.
     */
    private String mp3Path;
    private String audioType;
    private String picPath;
    /**
     * A timestamp kept as text in a year-month-day hour:minute:second layout in the sample;
     * nothing here parses it.
     */
    private String createTime;
    /**
     * Text, like the nested composer id, so the two compare directly with equals; in the sample
     * both are "74745".
     */
    private String composerId;
    private String opernType;
    private String rSAMp3Path;
    /**
     * Not in the sample; null unless set.
     */
    private String opernShareAddress;
    /**
     * Null when the reply has no composer object.
     */
    private MusicScoreComposerSimpleDtoEntity musicScoreComposerSimpleDto;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setForeignName(String foreignName) {
        this.foreignName = foreignName;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setMp3Path(String mp3Path) {
        this.mp3Path = mp3Path;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setComposerId(String composerId) {
        this.composerId = composerId;
    }

    public void setOpernType(String opernType) {
        this.opernType = opernType;
    }

    public void setRSAMp3Path(String rSAMp3Path) {
        this.rSAMp3Path = rSAMp3Path;
    }

    public void setOpernShareAddress(String opernShareAddress) {
        this.opernShareAddress = opernShareAddress;
    }

    /**
     * Replaces the composer reference; passing null clears it.
     */
    public void setMusicScoreComposerSimpleDto(MusicScoreComposerSimpleDtoEntity musicScoreComposerSimpleDto) {
        this.musicScoreComposerSimpleDto = musicScoreComposerSimpleDto;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getForeignName() {
        return foreignName;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public String getFileType() {
        return fileType;
    }

    public String getMp3Path() {
        return mp3Path;
    }

    public String getAudioType() {
        return audioType;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getComposerId() {
        return composerId;
    }

    public String getOpernType() {
        return opernType;
    }

    public String getRSAMp3Path() {
        return rSAMp3Path;
    }

    public String getOpernShareAddress() {
        return opernShareAddress;
    }

    public MusicScoreComposerSimpleDtoEntity getMusicScoreComposerSimpleDto() {
        return musicScoreComposerSimpleDto;
    }

    /**
     * Static nested holder for composer details; it is created without an outer SpecialList and
     * linked only through the setter.
     */
    public static class MusicScoreComposerSimpleDtoEntity {
        /**
         * id : 74745
         * foreignAbbreviation :
         * nationality : 中国
         * deathOfLifeAndDeath : 1981-
         * total :
         * head : ae3fc2cc.pagespeed_ic.ojabPP5Fvo.jpg
         */

        private String id;
        /**
         * Not in the sample, like chineseName, foreignName, tag and composerShareAddress; these
         * stay null unless the reply carries them.
         */
        private String chineseAbbreviation;
        private String chineseName;
        private String foreignAbbreviation;
        private String foreignName;
        private String nationality;
        /**
         * Free text that may be open-ended, as the sample's "1981-" shows, so don't assume two
         * years around a dash.
         */
        private String deathOfLifeAndDeath;
        /**
         * A String, so the sample's empty value fits as-is; converting it with
         * Integer.parseInt("") would throw NumberFormatException.
         */
        private String total;
        private String tag;
        private String composerShareAddress;
        /**
         * Held as given, a bare image file name in the sample.
         */
        private String head;

        public void setId(String id) {
            this.id = id;
        }

        public void setChineseAbbreviation(String chineseAbbreviation) {
            this.chineseAbbreviation = chineseAbbreviation;
        }

        public void setChineseName(String chineseName) {
            this.chineseName = chineseName;
        }

        public void setForeignAbbreviation(String foreignAbbreviation) {
            this.foreignAbbreviation = foreignAbbreviation;
        }

        public void setForeignName(String foreignName) {
            this.foreignName = foreignName;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public void setDeathOfLifeAndDeath(String deathOfLifeAndDeath) {
            this.deathOfLifeAndDeath = deathOfLifeAndDeath;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setComposerShareAddress(String composerShareAddress) {
            this.composerShareAddress = composerShareAddress;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getId() {
            return id;
        }

        public String getChineseAbbreviation() {
            return chineseAbbreviation;
        }

        public String getChineseName() {
            return chineseName;
        }

        public String getForeignAbbreviation() {
            return foreignAbbreviation;
        }

        public String getForeignName() {
            return foreignName;
        }

        public String getNationality() {
            return nationality;
        }

        public String getDeathOfLifeAndDeath() {
            return deathOfLifeAndDeath;
        }

        /**
         * May return null or an empty string; check both before parsing a number.
         */
        public String getTotal() {
            return total;
        }

        public String getTag() {
            return tag;
        }

        public String getComposerShareAddress() {
            return composerShareAddress;
        }

        /**
         * Returns the stored value unchanged, with no address prefix added.
         */
        public String getHead() {
            return head;
        }
    }
}
