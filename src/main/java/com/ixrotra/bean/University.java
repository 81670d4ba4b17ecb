/*
 * One row of either list on the university page: an area row uses proId and className, a school
 * row uses className, url and issetZhao; all four are strings with getters and setters.
 */
package com.ixrotra.bean;

/**
 * 院校直通：地区（proId、className）或院校（className、url、issetZhao）
 */
public class University {

    /**
     * UniversityThrough sends this value as bigClasses to fetch the schools of that area.
     */
    private String proId;
    private String className;
    private String url;
    private String issetZhao;

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIssetZhao() {
        return issetZhao;
    }

    public void setIssetZhao(String issetZhao) {
        this.issetZhao = issetZhao;
    }
}
