/*
 * Holds the packageSubjectClassify fields (name, summany, photo, teacher id and name) and
 * packageType, all as Strings, plus a list of PackageQueryDtoListEntity records. Each record is a
 * flat set of package, course and video fields. Every accessor reads or writes one field directly,
 * with nothing computed between fields, so values come back exactly as stored. Neither class
 * implements Serializable, unlike FranceAudio, NewCourseCenter and PackageSubjectClassifyDto.
 */
package com.ixrotra.bean;

import java.util.List;

public class NewCourse {
    private String packageSubjectClassifyName;
    private String packageSubjectClassifySummany;
    private String packageSubjectClassifyPhoto;
    /**
     * The teacher id is a String here, while PackageSubjectClassifyDto stores the same-named field
     * as a Long, so moving data between the two needs a parse such as Long.valueOf, which throws
     * NumberFormatException on non-numeric text.
     */
    private String packageSubjectClassifyTeacherId;
    private String packageSubjectClassifyTeacherName;
    /**
     * packageType is a String here but an Integer in PackageSubjectClassifyDto; the nested entity
     * also has its own packageType, and nothing keeps the two in step.
     */
    private String packageType;
    private List<PackageQueryDtoListEntity> packageQueryDtoList;

    public void setPackageSubjectClassifyName(String packageSubjectClassifyName) {
        this.packageSubjectClassifyName = packageSubjectClassifyName;
    }

    public void setPackageSubjectClassifySummany(String packageSubjectClassifySummany) {
        this.packageSubjectClassifySummany = packageSubjectClassifySummany;
    }

    public void setPackageSubjectClassifyPhoto(String packageSubjectClassifyPhoto) {
        this.packageSubjectClassifyPhoto = packageSubjectClassifyPhoto;
    }

    public void setPackageSubjectClassifyTeacherId(String packageSubjectClassifyTeacherId) {
        this.packageSubjectClassifyTeacherId = packageSubjectClassifyTeacherId;
    }

    public void setPackageSubjectClassifyTeacherName(String packageSubjectClassifyTeacherName) {
        this.packageSubjectClassifyTeacherName = packageSubjectClassifyTeacherName;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    /**
     * Stores the given list reference without copying, so the caller and this bean share one list;
     * passing null makes getPackageQueryDtoList return null.
     */
    public void setPackageQueryDtoList(List<PackageQueryDtoListEntity> packageQueryDtoList) {
        this.packageQueryDtoList = packageQueryDtoList;
    }

    public String getPackageSubjectClassifyName() {
        return packageSubjectClassifyName;
    }

    public String getPackageSubjectClassifySummany() {
        return packageSubjectClassifySummany;
    }

    public String getPackageSubjectClassifyPhoto() {
        return packageSubjectClassifyPhoto;
    }

    public String getPackageSubjectClassifyTeacherId() {
        return packageSubjectClassifyTeacherId;
    }

    public String getPackageSubjectClassifyTeacherName() {
        return packageSubjectClassifyTeacherName;
    }

    public String getPackageType() {
        return packageType;
    }

    public List<PackageQueryDtoListEntity> getPackageQueryDtoList() {
        return packageQueryDtoList;
    }

    /**
     * Static nested record that can be built without an outer NewCourse; all 27 fields are Strings
     * that default to null, including score and createTime, so the caller must parse them for any
     * numeric or date use.
     */
    public static class PackageQueryDtoListEntity {
        /**
         * pacId and pac_id are two separate fields with separate accessors; setting one leaves the
         * other unchanged, so a reader must know which one was filled.
         */
        private String pacId;
        private String pacName;
        private String claId;
        private String claName;
        private String photo;
        /**
         * photo and photo2 are independent, and neither is used in place of the other when one is
         * null.
         */
        private String photo2;
        private String freeVideo;
        private String degreeId;
        private String degreeName;
        private String classifyId;
        private String classifyName;
        private String packageType;
        private String createTime;
        /**
         * degreeName2 is stored apart from degreeName, and nothing copies one into the other.
         */
        private String degreeName2;
        /**
         * The underscore names from here on keep their underscores in the accessor names, e.g.
         * getCourse_id and setCourse_id, so callers must use that exact spelling.
         */
        private String course_id;
        private String course_name;
        private String course_url;
        private String course_type;
        private String course_degree;
        private String course_progress;
        private String course_property;
        private String pac_id;
        private String course_validity;
        /**
         * video_url and videoURL (below) are separate fields; filling one does not fill the other.
         */
        private String video_url;
        private String score;
        private String showName;
        private String videoURL;

        public void setPacId(String pacId) {
            this.pacId = pacId;
        }

        public void setPacName(String pacName) {
            this.pacName = pacName;
        }

        public void setClaId(String claId) {
            this.claId = claId;
        }

        public void setClaName(String claName) {
            this.claName = claName;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setPhoto2(String photo2) {
            this.photo2 = photo2;
        }

        public void setFreeVideo(String freeVideo) {
            this.freeVideo = freeVideo;
        }

        public void setDegreeId(String degreeId) {
            this.degreeId = degreeId;
        }

        public void setDegreeName(String degreeName) {
            this.degreeName = degreeName;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDegreeName2(String degreeName2) {
            this.degreeName2 = degreeName2;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public void setCourse_url(String course_url) {
            this.course_url = course_url;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public void setCourse_degree(String course_degree) {
            this.course_degree = course_degree;
        }

        public void setCourse_progress(String course_progress) {
            this.course_progress = course_progress;
        }

        public void setCourse_property(String course_property) {
            this.course_property = course_property;
        }

        public void setPac_id(String pac_id) {
            this.pac_id = pac_id;
        }

        public void setCourse_validity(String course_validity) {
            this.course_validity = course_validity;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public void setVideoURL(String videoURL) {
            this.videoURL = videoURL;
        }

        public String getPacId() {
            return pacId;
        }

        public String getPacName() {
            return pacName;
        }

        public String getClaId() {
            return claId;
        }

        public String getClaName() {
            return claName;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPhoto2() {
            return photo2;
        }

        public String getFreeVideo() {
            return freeVideo;
        }

        public String getDegreeId() {
            return degreeId;
        }

        public String getDegreeName() {
            return degreeName;
        }

        public String getClassifyId() {
            return classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public String getPackageType() {
            return packageType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDegreeName2() {
            return degreeName2;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getCourse_url() {
            return course_url;
        }

        public String getCourse_type() {
            return course_type;
        }

        public String getCourse_degree() {
            return course_degree;
        }

        public String getCourse_progress() {
            return course_progress;
        }

        public String getCourse_property() {
            return course_property;
        }

        public String getPac_id() {
            return pac_id;
        }

        public String getCourse_validity() {
            return course_validity;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getScore() {
            return score;
        }

        public String getShowName() {
            return showName;
        }

        public String getVideoURL() {
            return videoURL;
        }
    }
}
