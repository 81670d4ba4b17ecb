/*
 * Holds a question response: the success, errorCode and message envelope plus a list of ResultBean
 * questions. Each question carries its text, media paths, up to nine answer texts and the right
 * answer. Every member is a plain field with a getter and a setter and no logic or checks, so
 * values come back exactly as set, and unset fields stay null, false or 0. The javadoc sample
 * shows the shape of one response, and its keys match the field names.
 */
package com.synerel.fargao.project.questionbank.bean;

import java.util.List;

public class MusicTheoryBean {

    /**
     * success : true
     * errorCode :
     * message :
     * result : [{"title_id":7161,"title_theme_text":"属和弦的五音为s、l、d。","title_theme_annex_url":"","type":1,"questionType":"music","questionNum":1,"ansURL1":"","ansURL2":"","ansURL3":"","ansURL4":"","questionHidden1":"vip/v1/canal/question/music/4723afa8eb444c638e3a1af150b8af1c.ssws","questionHidden2":"","answerHidden":"vip/v1/canal/question/music/dbc5eb8fd3894396ae55184cf852fae0.ssws","realPath":null,"rightAnswer":"","ansText1":"","ansText2":"","ansText3":"","ansText4":"","ansText5":null,"ansText6":null,"ansText7":null,"ansText8":null,"ansText9":null,"realpath":"","needbzy":0}]
     */

    private boolean success;
    /**
     * Kept as a separate string next to success; this class does not tie one to the other, so a
     * caller reads both itself.
     */
    private String errorCode;
    private String message;
    /**
     * Null until set, so callers must check it before iterating; an empty list and a missing one
     * are different states here.
     */
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One question of the result list; the sample in its javadoc shows a music question with one
     * hidden question path and one hidden answer path.
     */
    public static class ResultBean {
        /**
         * title_id : 7161
         * title_theme_text : 属和弦的五音为s、l、d。
         * title_theme_annex_url :
         * type : 1
         * questionType : music
         * questionNum : 1
         * ansURL1 :
         * ansURL2 :
         * ansURL3 :
         * ansURL4 :
         * questionHidden1 : vip/v1/canal/question/music/4723afa8eb444c638e3a1af150b8af1c.ssws
         * questionHidden2 :
         * answerHidden : vip/v1/canal/question/music/dbc5eb8fd3894396ae55184cf852fae0.ssws
         * realPath : null
         * rightAnswer :
         * ansText1 :
         * ansText2 :
         * ansText3 :
         * ansText4 :
         * ansText5 : null
         * ansText6 : null
         * ansText7 : null
         * ansText8 : null
         * ansText9 : null
         * realpath :
         * needbzy : 0
         */

        private int title_id;
        /**
         * Question text; in the sample it is a full sentence of the question, with
         * title_theme_annex_url beside it empty.
         */
        private String title_theme_text;
        private String title_theme_annex_url;
        /**
         * type and questionNum are plain ints, so a missing key leaves 0 rather than null, which
         * callers cannot tell apart from a real 0.
         */
        private int type;
        private String questionType;
        private int questionNum;
        /**
         * The four answer URL slots are separate fields, not a list, so code that walks them has
         * to name each one.
         */
        private String ansURL1;
        private String ansURL2;
        private String ansURL3;
        private String ansURL4;
        /**
         * Held as relative paths in the sample rather than full URLs; this class does not resolve
         * them.
         */
        private String questionHidden1;
        private String questionHidden2;
        private String answerHidden;
        /**
         * Typed Object, so callers get no type and must check with instanceof before casting; it
         * is distinct from the String realpath below, the two differing only in case.
         */
        private Object realPath;
        private String rightAnswer;
        /**
         * Answer texts 1 to 4 are Strings while 5 to 9 are Object, so only the first four can be
         * used as text without a check.
         */
        private String ansText1;
        private String ansText2;
        private String ansText3;
        private String ansText4;
        private Object ansText5;
        private Object ansText6;
        private Object ansText7;
        private Object ansText8;
        private Object ansText9;
        /**
         * Separate from realPath above; both keys appear in the sample, so the two fields must
         * keep their exact case to stay apart.
         */
        private String realpath;
        /**
         * An int flag, 0 in the sample; this class gives it no meaning.
         */
        private int needbzy;

        public int getTitle_id() {
            return title_id;
        }

        /**
         * Accessor names keep the underscore of the field, getTitle_id rather than getTitleId.
         */
        public void setTitle_id(int title_id) {
            this.title_id = title_id;
        }

        public String getTitle_theme_text() {
            return title_theme_text;
        }

        public void setTitle_theme_text(String title_theme_text) {
            this.title_theme_text = title_theme_text;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
        /**
         * Not present in the sample and declared among the accessors; like every field here, it
         * stays null unless set.
         */
        private String quesUrl1;
        private String quesUrl2;
        private String quesUrl3;

        public String getQuesUrl1() {
            return quesUrl1;
        }

        public void setQuesUrl1(String quesUrl1) {
            this.quesUrl1 = quesUrl1;
        }

        public String getQuesUrl2() {
            return quesUrl2;
        }

        public void setQuesUrl2(String quesUrl2) {
            this.quesUrl2 = quesUrl2;
        }

        public String getQuesUrl3() {
            return quesUrl3;
        }

        public void setQuesUrl3(String quesUrl3) {
            this.quesUrl3 = quesUrl3;
        }

        public String getTitle_theme_annex_url() {
            return title_theme_annex_url;
        }

        public void setTitle_theme_annex_url(String title_theme_annex_url) {
            this.title_theme_annex_url = title_theme_annex_url;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public String getAnsURL1() {
            return ansURL1;
        }

        public void setAnsURL1(String ansURL1) {
            this.ansURL1 = ansURL1;
        }

        public String getAnsURL2() {
            return ansURL2;
        }

        public void setAnsURL2(String ansURL2) {
            this.ansURL2 = ansURL2;
        }

        public String getAnsURL3() {
            return ansURL3;
        }

        public void setAnsURL3(String ansURL3) {
            this.ansURL3 = ansURL3;
        }

        public String getAnsURL4() {
            return ansURL4;
        }

        public void setAnsURL4(String ansURL4) {
            this.ansURL4 = ansURL4;
        }

        public String getQuestionHidden1() {
            return questionHidden1;
        }

        public void setQuestionHidden1(String questionHidden1) {
            this.questionHidden1 = questionHidden1;
        }

        public String getQuestionHidden2() {
            return questionHidden2;
        }

        public void setQuestionHidden2(String questionHidden2) {
            this.questionHidden2 = questionHidden2;
        }

        public String getAnswerHidden() {
            return answerHidden;
        }

        public void setAnswerHidden(String answerHidden) {
            this.answerHidden = answerHidden;
        }

        /**
         * Returns Object, so a caller expecting a path string has to cast it.
         */
        public Object getRealPath() {
            return realPath;
        }

        public void setRealPath(Object realPath) {
            this.realPath = realPath;
        }

        public String getRightAnswer() {
            return rightAnswer;
        }

        public void setRightAnswer(String rightAnswer) {
            this.rightAnswer = rightAnswer;
        }

        public String getAnsText1() {
            return ansText1;
        }

        public void setAnsText1(String ansText1) {
            this.ansText1 = ansText1;
        }

        public String getAnsText2() {
            return ansText2;
        }

        public void setAnsText2(String ansText2) {
            this.ansText2 = ansText2;
        }

        public String getAnsText3() {
            return ansText3;
        }

        public void setAnsText3(String ansText3) {
            this.ansText3 = ansText3;
        }

        public String getAnsText4() {
            return ansText4;
        }

        public void setAnsText4(String ansText4) {
            this.ansText4 = ansText4;
        }

        /**
         * Object like ansText6 to ansText9: getAnsText5() returns whatever was set, with no
         * conversion to String.
         */
        public Object getAnsText5() {
            return ansText5;
        }

        public void setAnsText5(Object ansText5) {
            this.ansText5 = ansText5;
        }

        public Object getAnsText6() {
            return ansText6;
        }

        public void setAnsText6(Object ansText6) {
            this.ansText6 = ansText6;
        }

        public Object getAnsText7() {
            return ansText7;
        }

        public void setAnsText7(Object ansText7) {
            this.ansText7 = ansText7;
        }

        public Object getAnsText8() {
            return ansText8;
        }

        public void setAnsText8(Object ansText8) {
            this.ansText8 = ansText8;
        }

        public Object getAnsText9() {
            return ansText9;
        }

        public void setAnsText9(Object ansText9) {
            this.ansText9 = ansText9;
        }

        /**
         * Differs from getRealPath only in case and returns the String field, not the Object one.
         */
        public String getRealpath() {
            return realpath;
        }

        public void setRealpath(String realpath) {
            this.realpath = realpath;
        }

        public int getNeedbzy() {
            return needbzy;
        }

        public void setNeedbzy(int needbzy) {
            this.needbzy = needbzy;
        }
    }
}
