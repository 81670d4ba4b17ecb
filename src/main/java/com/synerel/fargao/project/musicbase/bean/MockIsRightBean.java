/*
 * LiteOrm entity for one answer row in table tb_mock, holding user, exam type, question and answer
 * ids plus an isRight value; it is also the element type of MockSaveBean's answer list.
 */
package com.synerel.fargao.project.musicbase.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("tb_mock")
public class MockIsRightBean {
    /**
     * The AUTO_INCREMENT assign type has LiteOrm generate this key when a row is saved; until set
     * it holds null.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private Long optionKey;
    private Long userId;
    private Long examinationNewTypeId;
    private Long questionId;
    private Long answerId;
    /**
     * Primitive, so an unset value reads as 0 rather than null, unlike the ids above.
     */
    private int isRight;

    public Long getOptionKey() {
        return optionKey;
    }

    public void setOptionKey(Long optionKey) {
        this.optionKey = optionKey;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getExaminationNewTypeId() {
        return examinationNewTypeId;
    }

    public void setExaminationNewTypeId(Long examinationNewTypeId) {
        this.examinationNewTypeId = examinationNewTypeId;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public Long getAnswerId() {
        return answerId;
    }

    public void setAnswerId(Long answerId) {
        this.answerId = answerId;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }
}
