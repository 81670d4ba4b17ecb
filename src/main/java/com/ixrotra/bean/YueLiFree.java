/*
 * Holds one question record as plain strings: theme text and type, three question URLs, four
 * answer URLs, nine answer texts, three hidden fields, the right answer and two path fields.
 * Values enter only through the setters and leave through the getters or toString. Nothing is
 * parsed, checked or derived, and no method reads any field other than its own. With every field a
 * String, a whole instance can go through Java serialization as it stands.
 */
package com.ixrotra.bean;

import java.io.Serializable;

/**
 * The class declares no constructor, so the implicit no-argument one creates an instance with
 * every field null until its setter runs.
 */
public class YueLiFree implements Serializable{

    /**
     * Every field is an independent String. There is no cross-field rule, so for example
     * rightAnswer is never compared with the ansText values here.
     */
    private String title_id;
    private String title_theme_text;
    private String type;
    private String quesUrl1;
    private String quesUrl2;
    private String quesUrl3;
    private String title_theme_annex_url;

    private String questionType;
    /**
     * The question number is kept as text; no numeric parsing happens in this class, so any
     * string, including an empty one, is accepted.
     */
    private String questionNum;
    private String ansURL1;
    private String ansURL2;
    private String ansURL3;
    private String ansURL4;
    private String questionHidden1;
    private String questionHidden2;
    private String answerHidden;
    /**
     * realPath and realpath differ only in letter case and are two separate fields with separate
     * accessors. Setting one through setRealPath leaves the other, set through setRealpath,
     * unchanged.
     */
    private String realPath;
    private String rightAnswer;
    private String ansText1;
    private String ansText2;
    private String ansText3;
    private String ansText4;
    private String ansText5;
    private String ansText6;
    private String ansText7;
    private String ansText8;
    private String ansText9;
    /**
     * The lower-case twin of realPath; both appear in toString under their own keys.
     */
    private String realpath;
    private String needbzy;

    /**
     * Each setter stores the given reference as is, with no null or empty check, and replaces any
     * earlier value.
     */
    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }

    public void setTitle_theme_text(String title_theme_text) {
        this.title_theme_text = title_theme_text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setQuesUrl1(String quesUrl1) {
        this.quesUrl1 = quesUrl1;
    }

    public void setQuesUrl2(String quesUrl2) {
        this.quesUrl2 = quesUrl2;
    }

    public void setQuesUrl3(String quesUrl3) {
        this.quesUrl3 = quesUrl3;
    }

    public void setTitle_theme_annex_url(String title_theme_annex_url) {
        this.title_theme_annex_url = title_theme_annex_url;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public void setAnsURL1(String ansURL1) {
        this.ansURL1 = ansURL1;
    }

    public void setAnsURL2(String ansURL2) {
        this.ansURL2 = ansURL2;
    }

    public void setAnsURL3(String ansURL3) {
        this.ansURL3 = ansURL3;
    }

    public void setAnsURL4(String ansURL4) {
        this.ansURL4 = ansURL4;
    }

    public void setQuestionHidden1(String questionHidden1) {
        this.questionHidden1 = questionHidden1;
    }

    public void setQuestionHidden2(String questionHidden2) {
        this.questionHidden2 = questionHidden2;
    }

    public void setAnswerHidden(String answerHidden) {
        this.answerHidden = answerHidden;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public void setAnsText1(String ansText1) {
        this.ansText1 = ansText1;
    }

    public void setAnsText2(String ansText2) {
        this.ansText2 = ansText2;
    }

    public void setAnsText3(String ansText3) {
        this.ansText3 = ansText3;
    }

    public void setAnsText4(String ansText4) {
        this.ansText4 = ansText4;
    }

    public void setAnsText5(String ansText5) {
        this.ansText5 = ansText5;
    }

    public void setAnsText6(String ansText6) {
        this.ansText6 = ansText6;
    }

    public void setAnsText7(String ansText7) {
        this.ansText7 = ansText7;
    }

    public void setAnsText8(String ansText8) {
        this.ansText8 = ansText8;
    }

    public void setAnsText9(String ansText9) {
        this.ansText9 = ansText9;
    }

    public void setRealpath(String realpath) {
        this.realpath = realpath;
    }

    public void setNeedbzy(String needbzy) {
        this.needbzy = needbzy;
    }

    /**
     * Each getter returns the stored reference, which is null for any field whose setter was never
     * called.
     */
    public String getTitle_id() {
        return title_id;
    }

    public String getTitle_theme_text() {
        return title_theme_text;
    }

    public String getType() {
        return type;
    }

    public String getQuesUrl1() {
        return quesUrl1;
    }

    public String getQuesUrl2() {
        return quesUrl2;
    }

    public String getQuesUrl3() {
        return quesUrl3;
    }

    public String getTitle_theme_annex_url() {
        return title_theme_annex_url;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public String getAnsURL1() {
        return ansURL1;
    }

    public String getAnsURL2() {
        return ansURL2;
    }

    public String getAnsURL3() {
        return ansURL3;
    }

    public String getAnsURL4() {
        return ansURL4;
    }

    public String getQuestionHidden1() {
        return questionHidden1;
    }

    public String getQuestionHidden2() {
        return questionHidden2;
    }

    public String getAnswerHidden() {
        return answerHidden;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public String getAnsText1() {
        return ansText1;
    }

    public String getAnsText2() {
        return ansText2;
    }

    public String getAnsText3() {
        return ansText3;
    }

    public String getAnsText4() {
        return ansText4;
    }

    public String getAnsText5() {
        return ansText5;
    }

    public String getAnsText6() {
        return ansText6;
    }

    public String getAnsText7() {
        return ansText7;
    }

    public String getAnsText8() {
        return ansText8;
    }

    public String getAnsText9() {
        return ansText9;
    }

    public String getRealpath() {
        return realpath;
    }

    public String getNeedbzy() {
        return needbzy;
    }



    /**
     * Every field is listed in declaration order, each wrapped in single quotes. String
     * concatenation turns a null into the text null, so an instance with only title_id set to 7
     * begins YueLiFree{title_id='7', title_theme_text='null' and continues the same way for the
     * rest.
     */
    @Override
    public String toString() {
        return "YueLiFree{" +
                "title_id='" + title_id + '\'' +
                ", title_theme_text='" + title_theme_text + '\'' +
                ", type='" + type + '\'' +
                ", quesUrl1='" + quesUrl1 + '\'' +
                ", quesUrl2='" + quesUrl2 + '\'' +
                ", quesUrl3='" + quesUrl3 + '\'' +
                ", title_theme_annex_url='" + title_theme_annex_url + '\'' +
                ", questionType='" + questionType + '\'' +
                ", questionNum='" + questionNum + '\'' +
                ", ansURL1='" + ansURL1 + '\'' +
                ", ansURL2='" + ansURL2 + '\'' +
                ", ansURL3='" + ansURL3 + '\'' +
                ", ansURL4='" + ansURL4 + '\'' +
                ", questionHidden1='" + questionHidden1 + '\'' +
                ", questionHidden2='" + questionHidden2 + '\'' +
                ", answerHidden='" + answerHidden + '\'' +
                ", realPath='" + realPath + '\'' +
                ", rightAnswer='" + rightAnswer + '\'' +
                ", ansText1='" + ansText1 + '\'' +
                ", ansText2='" + ansText2 + '\'' +
                ", ansText3='" + ansText3 + '\'' +
                ", ansText4='" + ansText4 + '\'' +
                ", ansText5='" + ansText5 + '\'' +
                ", ansText6='" + ansText6 + '\'' +
                ", ansText7='" + ansText7 + '\'' +
                ", ansText8='" + ansText8 + '\'' +
                ", ansText9='" + ansText9 + '\'' +
                ", realpath='" + realpath + '\'' +
                ", needbzy='" + needbzy + '\'' +
                '}';
    }



}
