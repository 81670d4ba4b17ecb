/*
 * Holds one score search hit as seven strings exposed through getters; only id also has a setter.
 */
package com.ixrotra.bean;

/**
 * 曲谱搜索结果
 */
public class QuPuSearchBean {

    private String id;
    private String name;
    private String foreignName;
    /**
     * Both this and fileType are text codes with no values enforced here, so compare them with
     * equals.
     */
    private String opernType;
    private String fileType;
    private String mp3Path;
    private String composerChineseName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getForeignName() {
        return foreignName;
    }

    public String getOpernType() {
        return opernType;
    }

    public String getFileType() {
        return fileType;
    }

    public String getMp3Path() {
        return mp3Path;
    }

    public String getComposerChineseName() {
        return composerChineseName;
    }
}
