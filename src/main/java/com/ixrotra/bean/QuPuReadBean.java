/*
 * Carries the reply of the score-reading request, one score per instance, with field names
 * mirroring the JSON keys shown in the sample below. Values are kept exactly as received. The four
 * path fields are typed Object because the sample shows them as null, so callers must check and
 * cast whatever a parser puts there. Composer details sit in the nested
 * MusicScoreComposerSimpleDtoBean, whose id is an int while the outer composerId is a String, so
 * linking the two needs a conversion.
 */
package com.ixrotra.bean;

/**
 * 曲譜閱讀接口返回的數據
 */
public class QuPuReadBean {

    /**
     * downCount : 0
     * createTime : 2018-01-06 07:40:04
     * composerId : 74734
     * fileType : html
     * foreignName : Bach
     * audioType : null
     * picPath : null
     * pdfPath : null
     * id : 336795
     * RSAMp3Path : null
     * opernType :
     * name : 巴赫初级钢琴小品 Byrd-Walker - The Woods So Wild
     * mp3Path : null
     */

    private Integer downCount;
    /**
     * Not in the sample reply; stays null unless the response carries it.
     */
    private String opernShareAddress;
    private String createTime;
    private String composerId;
    private String fileType;
    private String foreignName;
    private String audioType;
    /**
     * Typed Object, so the getter hands back whatever the JSON parser produced, or null as in the
     * sample; check with instanceof before use.
     */
    private Object picPath;
    private Object pdfPath;
    private String id;
    private String introduction;
    /**
     * Null when the reply has no composer object; callers must check before reading composer
     * fields.
     */
    private MusicScoreComposerSimpleDtoBean musicScoreComposerSimpleDto;
    private Object rSAMp3Path;
    private String opernType;
    private String name;
    private Object mp3Path;

    /**
     * Returns a boxed Integer that can be null; assigning it straight to an int unboxes it and
     * throws NullPointerException.
     */
    public Integer getDownCount() {
        return downCount;
    }

    public void setDownCount(Integer downCount) {
        this.downCount = downCount;
    }

    public String getOpernShareAddress() {
        return opernShareAddress;
    }

    public void setOpernShareAddress(String opernShareAddress) {
        this.opernShareAddress = opernShareAddress;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returned as text. The sample's "74734" must be compared with the nested composer's int id
     * through String.valueOf(74734) or Integer.parseInt, not ==.
     */
    public String getComposerId() {
        return composerId;
    }

    public void setComposerId(String composerId) {
        this.composerId = composerId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getForeignName() {
        return foreignName;
    }

    public void setForeignName(String foreignName) {
        this.foreignName = foreignName;
    }

    public String getAudioType() {
        return audioType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public Object getPicPath() {
        return picPath;
    }

    public void setPicPath(Object picPath) {
        this.picPath = picPath;
    }

    public Object getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(Object pdfPath) {
        this.pdfPath = pdfPath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public MusicScoreComposerSimpleDtoBean getMusicScoreComposerSimpleDto() {
        return musicScoreComposerSimpleDto;
    }

    public void setMusicScoreComposerSimpleDto(MusicScoreComposerSimpleDtoBean musicScoreComposerSimpleDto) {
        this.musicScoreComposerSimpleDto = musicScoreComposerSimpleDto;
    }

    /**
     * Same Object typing as picPath and pdfPath; the sample value is null.
     */
    public Object getRSAMp3Path() {
        return rSAMp3Path;
    }

    public void setRSAMp3Path(Object rSAMp3Path) {
        this.rSAMp3Path = rSAMp3Path;
    }

    public String getOpernType() {
        return opernType;
    }

    public void setOpernType(String opernType) {
        this.opernType = opernType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Object-typed like picPath; a caller wanting a path string must check for null before calling
     * toString.
     */
    public Object getMp3Path() {
        return mp3Path;
    }

    public void setMp3Path(Object mp3Path) {
        this.mp3Path = mp3Path;
    }

    /**
     * Static, so instances are created on their own without an outer QuPuReadBean; in the sample
     * its id 74734 equals the outer composerId.
     */
    public static class MusicScoreComposerSimpleDtoBean {
        /**
         * total : 0
         * id : 74734
         * foreignAbbreviation : Bach
         * nationality : 德国
         * foreignName : 巴赫
         * chineseName : 巴赫
         * tag : bach
         * chineseAbbreviation : bach
         * deathOfLifeAndDeath : 1685-1750
         * head : 325fd8b5.pagespeed_ic.IxareLusQM.jpg
         */

        private int total;
        /**
         * A primitive int: it reads 0 when never set, so a missing id and an id of 0 look the
         * same.
         */
        private int id;
        private String foreignAbbreviation;
        private String nationality;
        private String foreignName;
        private String chineseName;
        private String tag;
        private String chineseAbbreviation;
        /**
         * A free-text span such as "1685-1750"; nothing here splits or parses the years.
         */
        private String deathOfLifeAndDeath;
        /**
         * Held as given; in the sample it is a bare image file name, and nothing in this class
         * turns it into a full address.
         */
        private String head;
        /**
         * Not in the sample; null unless set.
         */
        private String composerShareAddress;

        /**
         * Unlike the outer downCount, this primitive can never be null; an unset count returns 0.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getForeignAbbreviation() {
            return foreignAbbreviation;
        }

        public void setForeignAbbreviation(String foreignAbbreviation) {
            this.foreignAbbreviation = foreignAbbreviation;
        }

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getForeignName() {
            return foreignName;
        }

        public void setForeignName(String foreignName) {
            this.foreignName = foreignName;
        }

        public String getChineseName() {
            return chineseName;
        }

        public void setChineseName(String chineseName) {
            this.chineseName = chineseName;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getChineseAbbreviation() {
            return chineseAbbreviation;
        }

        public void setChineseAbbreviation(String chineseAbbreviation) {
            this.chineseAbbreviation = chineseAbbreviation;
        }

        public String getDeathOfLifeAndDeath() {
            return deathOfLifeAndDeath;
        }

        public void setDeathOfLifeAndDeath(String deathOfLifeAndDeath) {
            this.deathOfLifeAndDeath = deathOfLifeAndDeath;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getComposerShareAddress() {
            return composerShareAddress;
        }

        public void setComposerShareAddress(String composerShareAddress) {
            this.composerShareAddress = composerShareAddress;
        }
    }
}
