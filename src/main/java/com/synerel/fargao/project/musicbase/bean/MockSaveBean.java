/*
 * Groups a school id, a blood amount and a list of MockIsRightBean answer rows, matching the JSON
 * shape in the comment below.
 */
package com.synerel.fargao.project.musicbase.bean;

import java.util.List;

public class MockSaveBean {

    /**
     * answerDto : [{"answerId":0,"examinationNewTypeId":0,"isRight":0,"questionId":0,"userId":0}]
     * schoolId : 0
     * bloodAmount : 0
     */

    private Long schoolId;
    /**
     * Boxed types stay null until set, unlike the int fields of MockAnswerBean; answerDto below is
     * package-private.
     */
    private Integer bloodAmount;
    List<MockIsRightBean> answerDto;

    public List<MockIsRightBean> getAnswerDto() {
        return answerDto;
    }

    public void setAnswerDto(List<MockIsRightBean> answerDto) {
        this.answerDto = answerDto;
    }

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public Integer getBloodAmount() {
        return bloodAmount;
    }

    public void setBloodAmount(Integer bloodAmount) {
        this.bloodAmount = bloodAmount;
    }


}
