/*
 * Wraps a list-page reply: beyond what TCResponse supplies, it holds one CourseList whose three
 * lists are stored and returned as the same objects passed to the setters, and are null until set.
 */
package com.synerel.fargao.project.course.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;
import com.ixrotra.bean.CourseMusic;

import java.util.List;

public class CourseListResponse extends TCResponse {

    private CourseList result;

    public CourseList getResult() {
        return result;
    }

    public void setResult(CourseList result) {
        this.result = result;
    }

    /**
     * Not static, so each CourseList needs an enclosing CourseListResponse, is created as
     * response.new CourseList(), and carries a hidden reference to that response.
     */
    public class CourseList{

        private List<CourseType> subjectTypeList;
        /**
         * Has the same element type as subjectTypeList, so passing one list to the other's setter
         * still compiles without complaint.
         */
        private List<CourseType> levelTypeList;
        private List<CourseMusic> subjectClassifyList;

        public List<CourseType> getSubjectTypeList() {
            return subjectTypeList;
        }

        public void setSubjectTypeList(List<CourseType> subjectTypeList) {
            this.subjectTypeList = subjectTypeList;
        }

        public List<CourseType> getLevelTypeList() {
            return levelTypeList;
        }

        public void setLevelTypeList(List<CourseType> levelTypeList) {
            this.levelTypeList = levelTypeList;
        }

        public List<CourseMusic> getSubjectClassifyList() {
            return subjectClassifyList;
        }

        public void setSubjectClassifyList(List<CourseMusic> subjectClassifyList) {
            this.subjectClassifyList = subjectClassifyList;
        }
    }
}
