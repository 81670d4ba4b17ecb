/*
 * Response body that adds a list of CourseSubject under result to the fields it inherits from
 * TCResponse.
 */
package com.synerel.fargao.project.questionbank.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;
import com.ixrotra.bean.CourseSubject;

import java.util.List;

public class CourseSubjectResponse extends TCResponse {
    private List<CourseSubject> result;

    public List<CourseSubject> getResult() {
        return result;
    }

    public void setResult(List<CourseSubject> result) {
        this.result = result;
    }
}
