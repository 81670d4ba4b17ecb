/*
 * Holds one MusicScore's identifiers, names, composer details and PDF, MP3 and picture paths, all
 * stored as Strings. Getters and setters read and write single fields with no checks, so any field
 * stays null until set. toString builds a one-line text of the fields for display or logging.
 */
package com.ixrotra.bean;

public class MusicScore {
    /**
     * opernType is the one field toString leaves out, so its value never shows in that text.
     */
    private String opernType;
    private String id;
    private String name;
    private String foreignName;
    private String pdfPath;
    private String fileType;
    private String mp3Path;
    private String audioType;
    private String picPath;
    private String composerId;
    private String composerChineseName;
    /**
     * The accessors for this field keep its lowercase first letter, getrSAMp3PathRSA and
     * setrSAMp3PathRSA, so callers must use those exact names.
     */
    private String rSAMp3PathRSA;

    private String tag;

    public String getOpernType() {
        return opernType;
    }

    public void setOpernType(String opernType){
        this.opernType=opernType;
    }
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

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

    public String getForeignName() {
        return foreignName;
    }

    public void setForeignName(String foreignName) {
        this.foreignName = foreignName;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getMp3Path() {
        return mp3Path;
    }

    public void setMp3Path(String mp3Path) {
        this.mp3Path = mp3Path;
    }

    public String getAudioType() {
        return audioType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getComposerId() {
        return composerId;
    }

    public void setComposerId(String composerId) {
        this.composerId = composerId;
    }

    public String getComposerChineseName() {
        return composerChineseName;
    }

    public void setComposerChineseName(String composerChineseName) {
        this.composerChineseName = composerChineseName;
    }

    public String getrSAMp3PathRSA() {
        return rSAMp3PathRSA;
    }

    public void setrSAMp3PathRSA(String rSAMp3PathRSA) {
        this.rSAMp3PathRSA = rSAMp3PathRSA;
    }

    /**
     * Concatenates the fields in declaration order except opernType, with tag moved to the end; a
     * null field prints as null in quotes, e.g. id='null', so the text cannot tell a null from the
     * string "null".
     */
    @Override
    public String toString() {
        return "MusicScore{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", foreignName='" + foreignName + '\'' +
                ", pdfPath='" + pdfPath + '\'' +
                ", fileType='" + fileType + '\'' +
                ", mp3Path='" + mp3Path + '\'' +
                ", audioType='" + audioType + '\'' +
                ", picPath='" + picPath + '\'' +
                ", composerId='" + composerId + '\'' +
                ", composerChineseName='" + composerChineseName + '\'' +
                ", rSAMp3PathRSA='" + rSAMp3PathRSA + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }
}
