/*
 * Models a mock-exam answer payload: a blood amount and school id plus a list of per-question
 * answers, each of which is also a LiteOrm entity stored in table tb_mock.
 */
package com.synerel.fargao.project.musicbase.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.List;

//mock答案解析
public class MockAnswerBean {


    /**
     * bloodAmount : 0
     * schoolId : 0
     * answerDto : [{"answerId":0,"examinationNewTypeId":0,"isRight":0,"questionId":0,"userId":0}]
     */

    private int bloodAmount;
    /**
     * schoolId and bloodAmount are primitive ints, so they read 0 when never set, whereas
     * MockSaveBean holds the same values as nullable Long and Integer.
     */
    private int schoolId;
    private List<AnswerDtoBean> answerDto;

    public int getBloodAmount() {
        return bloodAmount;
    }

    public void setBloodAmount(int bloodAmount) {
        this.bloodAmount = bloodAmount;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public List<AnswerDtoBean> getAnswerDto() {
        return answerDto;
    }

    public void setAnswerDto(List<AnswerDtoBean> answerDto) {
        this.answerDto = answerDto;
    }

    /**
     * Uses the same table name and the same six fields, with the same types, as MockIsRightBean,
     * so both classes describe one set of tb_mock columns.
     */
    @Table("tb_mock")
    public static class AnswerDtoBean {

        /**
         * answerId : 0
         * examinationNewTypeId : 0
         * isRight : 0
         * questionId : 0
         * userId : 0
         */
        @PrimaryKey(AssignType.AUTO_INCREMENT)
        private Long optionKey;
        /**
         * optionKey is not in the JSON sample above; the AUTO_INCREMENT assign type lets LiteOrm
         * generate it when a row is saved. The boxed ids stay null when absent, while isRight
         * defaults to 0.
         */
        private Long answerId;
        private Long examinationNewTypeId;
        private int isRight;
        private Long questionId;
        private Long userId;

        public Long getOptionKey() {
            return optionKey;
        }

        public void setOptionKey(Long optionKey) {
            this.optionKey = optionKey;
        }

        public Long getAnswerId() {
            return answerId;
        }

        public void setAnswerId(Long answerId) {
            this.answerId = answerId;
        }

        public Long getExaminationNewTypeId() {
            return examinationNewTypeId;
        }

        public void setExaminationNewTypeId(Long examinationNewTypeId) {
            this.examinationNewTypeId = examinationNewTypeId;
        }

        public int getIsRight() {
            return isRight;
        }

        public void setIsRight(int isRight) {
            this.isRight = isRight;
        }

        public Long getQuestionId() {
            return questionId;
        }

        public void setQuestionId(Long questionId) {
            this.questionId = questionId;
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }
    }
}
