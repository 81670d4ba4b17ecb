/*
 * Holds one display row of mock exam results, either a subject or a question type. The row carries
 * a name, a color name, subject and type ids, question and correct counts, and two scores. It has
 * no logic: callers fill it through the setters and read it through the getters.
 */
package com.synerel.fargao.project.musicbase.bean;

/**
 * 模拟考试成绩的一行（科目或题型），由 MockScoreListBean 转换而来，供 MockScoreAdapter 显示。
 */
public class MockConvertBean {

    private String name;
    private String bookColorName;
    /**
     * subjectId and examinationNewTypeId are both primitive ints, so a row that sets only one of
     * them leaves the other at 0.
     */
    private int subjectId;
    private int examinationNewTypeId;
    /**
     * isRightCount is not checked against questionCount; a row with 7 right out of 5 questions is
     * stored as given.
     */
    private int questionCount;
    private int isRightCount;
    /**
     * score and realityScore are separate fields, and nothing here keeps them in step or compares
     * one with the other.
     */
    private int score;
    private int realityScore;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBookColorName() {
        return bookColorName;
    }

    public void setBookColorName(String bookColorName) {
        this.bookColorName = bookColorName;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getExaminationNewTypeId() {
        return examinationNewTypeId;
    }

    public void setExaminationNewTypeId(int examinationNewTypeId) {
        this.examinationNewTypeId = examinationNewTypeId;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getIsRightCount() {
        return isRightCount;
    }

    public void setIsRightCount(int isRightCount) {
        this.isRightCount = isRightCount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRealityScore() {
        return realityScore;
    }

    public void setRealityScore(int realityScore) {
        this.realityScore = realityScore;
    }
}
