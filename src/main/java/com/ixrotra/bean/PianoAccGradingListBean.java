/*
 * Holds one accompaniment album as four strings. The type is a text code compared as a string, so
 * "11" and "10" are matched with equals, not numerically.
 */
package com.ixrotra.bean;

/**
 * 伴奏专辑；type 为 "11" 考级、"10" 曲目
 */
public class PianoAccGradingListBean {

    private String id;
    private String name;
    private String type;
    private String pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPic() {
        return pic;
    }
}
