/*
 * Holds the figures shown for three exam tracks on a daily-task home screen: music theory, sight
 * translation and art exam, with the same seven kinds of value for each. The class has no logic of
 * its own. Every value goes in and out through a plain setter and getter pair, and nothing links
 * one field to another. Keeping level, ceiling and progress consistent is therefore up to whoever
 * fills the object. All numbers are boxed Integer fields that start as null, and unlike the other
 * beans in this package the class does not implement Serializable.
 */
package com.synerel.fargao.project.mine.dailytask.bean;

public class DailyTaskHomeDto {
    /**
     * 乐理考试次数
     */
    private Integer musicianshipNumber;
    /**
     * 乐理考试等级
     */
    private Integer musicianshipLevel;
    /**
     * 乐理考试查看对应等级获取经验最大值
     */
    private Integer musicianshipLevelValue;
    /**
     * 乐理考试等级图片
     */
    private String musicianshipLevelPic;
    /**
     * 乐理考试经验值
     */
    private Integer musicianshipValue;
    /**
     * 乐理考试排名
     */
    private Integer musicianshipRanking;
    /**
     * 乐理考试经验进度
     */
    private Integer musicianshipEmpiricalValue;

    /**
     * 视译考试次数
     */
    private Integer musicExaminationNumber;
    /**
     * 视译考试等级
     */
    private Integer musicExaminationLevel;
    /**
     * 视译考试查看对应等级获取经验最大值
     */
    private Integer musicExaminationLevelValue;
    /**
     * 视译考试等级图片
     */
    private String musicExaminationLevelPic;
    /**
     * 视译考试经验值
     */
    private Integer musicExaminationValue;
    /**
     * 视译考试排名
     */
    private Integer musicExaminationRanking;
    /**
     * 视译考试经验进度
     */
    private Integer musicExaminationEmpiricalValue;
    /**
     * 艺考考试次数
     */
    private Integer artExaminationNumber;
    /**
     * 艺考考试等级
     */
    private Integer artExaminationLevel;
    /**
     * 艺考考试查看对应等级获取经验最大值
     */
    private Integer artExaminationLevelValue;
    /**
     * 艺考考试等级图片
     */
    private String artExaminationLevelPic;
    /**
     * 艺考考试经验值
     */
    private Integer artExaminationValue;
    /**
     * 艺考考试排名
     */
    private Integer artExaminationRanking;
    /**
     * 艺考考试经验进度
     */
    private Integer artExaminationEmpiricalValue;

    /**
     * Getters of the first group return the music theory values; each returns null if its setter
     * was never called, so unboxing the result straight into an int throws NullPointerException.
     */
    public Integer getMusicianshipNumber() {
        return musicianshipNumber;
    }

    /**
     * Setters store the given value as is, with no range or null check, so negative numbers and
     * null are accepted alike.
     */
    public void setMusicianshipNumber(Integer musicianshipNumber) {
        this.musicianshipNumber = musicianshipNumber;
    }

    public Integer getMusicianshipLevel() {
        return musicianshipLevel;
    }

    public void setMusicianshipLevel(Integer musicianshipLevel) {
        this.musicianshipLevel = musicianshipLevel;
    }

    /**
     * The level ceiling is a separate field from the experience value; the class never compares
     * them, so an experience value above the ceiling is kept without complaint.
     */
    public Integer getMusicianshipLevelValue() {
        return musicianshipLevelValue;
    }

    public void setMusicianshipLevelValue(Integer musicianshipLevelValue) {
        this.musicianshipLevelValue = musicianshipLevelValue;
    }

    /**
     * The level picture is held as a plain String; this class neither checks its form nor loads
     * anything from it.
     */
    public String getMusicianshipLevelPic() {
        return musicianshipLevelPic;
    }

    public void setMusicianshipLevelPic(String musicianshipLevelPic) {
        this.musicianshipLevelPic = musicianshipLevelPic;
    }

    public Integer getMusicianshipValue() {
        return musicianshipValue;
    }

    public void setMusicianshipValue(Integer musicianshipValue) {
        this.musicianshipValue = musicianshipValue;
    }

    /**
     * The ranking is stored exactly as given; no ordering or uniqueness across users is kept here.
     */
    public Integer getMusicianshipRanking() {
        return musicianshipRanking;
    }

    public void setMusicianshipRanking(Integer musicianshipRanking) {
        this.musicianshipRanking = musicianshipRanking;
    }

    /**
     * Experience progress is a third number beside the value and the ceiling, and the bean does
     * not derive it from them, so it must be set explicitly or it stays null.
     */
    public Integer getMusicianshipEmpiricalValue() {
        return musicianshipEmpiricalValue;
    }

    public void setMusicianshipEmpiricalValue(Integer musicianshipEmpiricalValue) {
        this.musicianshipEmpiricalValue = musicianshipEmpiricalValue;
    }

    /**
     * From here the sight translation group repeats the same seven accessors; a field added to one
     * group is not mirrored in the others unless it is added by hand.
     */
    public Integer getMusicExaminationNumber() {
        return musicExaminationNumber;
    }

    public void setMusicExaminationNumber(Integer musicExaminationNumber) {
        this.musicExaminationNumber = musicExaminationNumber;
    }

    public Integer getMusicExaminationLevel() {
        return musicExaminationLevel;
    }

    public void setMusicExaminationLevel(Integer musicExaminationLevel) {
        this.musicExaminationLevel = musicExaminationLevel;
    }

    public Integer getMusicExaminationLevelValue() {
        return musicExaminationLevelValue;
    }

    public void setMusicExaminationLevelValue(Integer musicExaminationLevelValue) {
        this.musicExaminationLevelValue = musicExaminationLevelValue;
    }

    public String getMusicExaminationLevelPic() {
        return musicExaminationLevelPic;
    }

    public void setMusicExaminationLevelPic(String musicExaminationLevelPic) {
        this.musicExaminationLevelPic = musicExaminationLevelPic;
    }

    public Integer getMusicExaminationValue() {
        return musicExaminationValue;
    }

    public void setMusicExaminationValue(Integer musicExaminationValue) {
        this.musicExaminationValue = musicExaminationValue;
    }

    public Integer getMusicExaminationRanking() {
        return musicExaminationRanking;
    }

    public void setMusicExaminationRanking(Integer musicExaminationRanking) {
        this.musicExaminationRanking = musicExaminationRanking;
    }

    public Integer getMusicExaminationEmpiricalValue() {
        return musicExaminationEmpiricalValue;
    }

    public void setMusicExaminationEmpiricalValue(Integer musicExaminationEmpiricalValue) {
        this.musicExaminationEmpiricalValue = musicExaminationEmpiricalValue;
    }

    /**
     * The art exam group follows the same pattern; its getters and setters touch only the art
     * fields, so filling one track leaves the other two null.
     */
    public Integer getArtExaminationNumber() {
        return artExaminationNumber;
    }

    public void setArtExaminationNumber(Integer artExaminationNumber) {
        this.artExaminationNumber = artExaminationNumber;
    }

    public Integer getArtExaminationLevel() {
        return artExaminationLevel;
    }

    public void setArtExaminationLevel(Integer artExaminationLevel) {
        this.artExaminationLevel = artExaminationLevel;
    }

    public Integer getArtExaminationLevelValue() {
        return artExaminationLevelValue;
    }

    public void setArtExaminationLevelValue(Integer artExaminationLevelValue) {
        this.artExaminationLevelValue = artExaminationLevelValue;
    }

    public String getArtExaminationLevelPic() {
        return artExaminationLevelPic;
    }

    public void setArtExaminationLevelPic(String artExaminationLevelPic) {
        this.artExaminationLevelPic = artExaminationLevelPic;
    }

    public Integer getArtExaminationValue() {
        return artExaminationValue;
    }

    public void setArtExaminationValue(Integer artExaminationValue) {
        this.artExaminationValue = artExaminationValue;
    }

    public Integer getArtExaminationRanking() {
        return artExaminationRanking;
    }

    public void setArtExaminationRanking(Integer artExaminationRanking) {
        this.artExaminationRanking = artExaminationRanking;
    }

    public Integer getArtExaminationEmpiricalValue() {
        return artExaminationEmpiricalValue;
    }

    /**
     * Last setter of the class; like the rest it returns void, so setters cannot be chained.
     */
    public void setArtExaminationEmpiricalValue(Integer artExaminationEmpiricalValue) {
        this.artExaminationEmpiricalValue = artExaminationEmpiricalValue;
    }
}
