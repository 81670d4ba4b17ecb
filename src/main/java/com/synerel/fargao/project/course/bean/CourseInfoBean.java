/*
 * Reply for the course centre. TCResponse holds the common response fields; result holds the
 * course classifies plus the subject-type and level lists used as filters. The nested types only
 * store values: SubjectClassifyListBean and SubjectTypeListBean each have their own fields, and
 * LevelTypeListBean reuses SubjectTypeListBean unchanged. Fields are set and read through plain
 * getters and setters.
 */
package com.synerel.fargao.project.course.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.util.List;

/**
 * 课程中心：课程分类及筛选条件（科目、级别）
 */
public class CourseInfoBean extends TCResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * All three lists are null, not empty, until set.
         */
        private List<SubjectClassifyListBean> subjectClassifyList;
        private List<SubjectTypeListBean> subjectTypeList;
        private List<LevelTypeListBean> levelTypeList;

        public List<SubjectClassifyListBean> getSubjectClassifyList() {
            return subjectClassifyList;
        }

        public void setSubjectClassifyList(List<SubjectClassifyListBean> subjectClassifyList) {
            this.subjectClassifyList = subjectClassifyList;
        }

        public List<SubjectTypeListBean> getSubjectTypeList() {
            return subjectTypeList;
        }

        public void setSubjectTypeList(List<SubjectTypeListBean> subjectTypeList) {
            this.subjectTypeList = subjectTypeList;
        }

        public List<LevelTypeListBean> getLevelTypeList() {
            return levelTypeList;
        }

        public void setLevelTypeList(List<LevelTypeListBean> levelTypeList) {
            this.levelTypeList = levelTypeList;
        }

        public static class SubjectClassifyListBean {

            /**
             * A long id here, whereas the filter entries below use int ids.
             */
            private long id;
            private String bigPhoto;
            private String name;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getBigPhoto() {
                return bigPhoto;
            }

            public void setBigPhoto(String bigPhoto) {
                this.bigPhoto = bigPhoto;
            }
        }

        /**
         * tag 为 1 表示选中
         */
        public static class SubjectTypeListBean {

            /**
             * An int id, unlike the long id of SubjectClassifyListBean and the boxed Long in
             * CourseType.
             */
            private int id;
            private String name;
            private int tag;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getTag() {
                return tag;
            }

            public void setTag(int tag) {
                this.tag = tag;
            }
        }

        /**
         * tag 为 1 表示选中
         */
        public static class LevelTypeListBean extends SubjectTypeListBean {
        }
    }
}
