/*
 * Carries the packageSubjectClassify fields (name, summany, teacher, view count, VIP flag, teach
 * target and big photo), a packageType and a list of PackageQueryDto entries. All fields are
 * reached through plain accessors with no checks. It mixes the wrapper types Integer and Long with
 * Strings, so even the numeric fields can be null.
 */
package com.ixrotra.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackageSubjectClassifyDto implements Serializable {
    /**
     * Starts as an empty ArrayList, so getPackageDtoList returns a usable list on a new object; a
     * setter call replaces it with the caller's reference, and passing null makes the getter
     * return null.
     */
    private List<PackageQueryDto> packageDtoList= new ArrayList<PackageQueryDto>();
    public List<PackageQueryDto> getPackageDtoList() {
        return packageDtoList;
    }
    public void setPackageDtoList(List<PackageQueryDto> packageDtoList) {
        this.packageDtoList = packageDtoList;
    }

    /**
     * Integer rather than int, so an unset view count reads back null, and unboxing it, e.g. int n
     * = dto.getPackageSubjectClassifyViewCount(), throws NullPointerException.
     */
    private Integer packageSubjectClassifyViewCount;
    /**
     * The VIP flag is a String, so its meaning rests on the text the caller stores rather than on
     * a boolean.
     */
    private String packageSubjectClassifyIsVip;
    private String packageSubjectClassifyTeachtarget;//针对人群
    private String packageSubjectClassifyBigPhoto;

    public Integer getPackageSubjectClassifyViewCount() {
        return packageSubjectClassifyViewCount;
    }

    public void setPackageSubjectClassifyViewCount(Integer packageSubjectClassifyViewCount) {
        this.packageSubjectClassifyViewCount = packageSubjectClassifyViewCount;
    }

    public String getPackageSubjectClassifyIsVip() {
        return packageSubjectClassifyIsVip;
    }

    public void setPackageSubjectClassifyIsVip(String packageSubjectClassifyIsVip) {
        this.packageSubjectClassifyIsVip = packageSubjectClassifyIsVip;
    }

    public String getPackageSubjectClassifyTeachtarget() {
        return packageSubjectClassifyTeachtarget;
    }

    public void setPackageSubjectClassifyTeachtarget(String packageSubjectClassifyTeachtarget) {
        this.packageSubjectClassifyTeachtarget = packageSubjectClassifyTeachtarget;
    }

    public String getPackageSubjectClassifyBigPhoto() {
        return packageSubjectClassifyBigPhoto;
    }

    public void setPackageSubjectClassifyBigPhoto(String packageSubjectClassifyBigPhoto) {
        this.packageSubjectClassifyBigPhoto = packageSubjectClassifyBigPhoto;
    }

    /**
     * A Long here, while NewCourse holds the teacher id as a String, so passing the value between
     * them needs Long.toString or a parse.
     */
    private Long packageSubjectClassifyTeacherId;//老师ID
    private String packageSubjectClassifyTeacherName;//老师姓名

    public Long getPackageSubjectClassifyTeacherId() {
        return packageSubjectClassifyTeacherId;
    }

    public void setPackageSubjectClassifyTeacherId(Long packageSubjectClassifyTeacherId) {
        this.packageSubjectClassifyTeacherId = packageSubjectClassifyTeacherId;
    }

    public String getPackageSubjectClassifyTeacherName() {
        return packageSubjectClassifyTeacherName;
    }

    public void setPackageSubjectClassifyTeacherName(
            String packageSubjectClassifyTeacherName) {
        this.packageSubjectClassifyTeacherName = packageSubjectClassifyTeacherName;
    }

    private String packageSubjectClassifyName;
    private String packageSubjectClassifySummany;
    /**
     * Integer, unlike the String packageType in NewCourse; == between two Integer objects compares
     * references, so compare values with equals.
     */
    private Integer packageType;

    public String getPackageSubjectClassifyName() {
        return packageSubjectClassifyName;
    }

    public void setPackageSubjectClassifyName(String packageSubjectClassifyName) {
        this.packageSubjectClassifyName = packageSubjectClassifyName;
    }

    public String getPackageSubjectClassifySummany() {
        return packageSubjectClassifySummany;
    }

    public void setPackageSubjectClassifySummany(
            String packageSubjectClassifySummany) {
        this.packageSubjectClassifySummany = packageSubjectClassifySummany;
    }

    public Integer getPackageType() {
        return packageType;
    }

    public void setPackageType(Integer packageType) {
        this.packageType = packageType;
    }
}
