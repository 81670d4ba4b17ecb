/*
 * Groups a list of PackageQueryDto packages under one subject classify name. Java serialization of
 * it also writes each list element, so those elements must be serializable for it to succeed.
 */
package com.synerel.fargao.project.questionbank.bean;

import java.io.Serializable;
import java.util.List;

public class NewPackageDto implements Serializable {
    private String subjectClassifyName;
    private List<PackageQueryDto> newpackageList;

    public String getSubjectClassifyName() {
        return subjectClassifyName;
    }

    public void setSubjectClassifyName(String subjectClassifyName) {
        this.subjectClassifyName = subjectClassifyName;
    }

    public List<PackageQueryDto> getNewpackageList() {
        return newpackageList;
    }

    public void setNewpackageList(List<PackageQueryDto> newpackageList) {
        this.newpackageList = newpackageList;
    }
}
