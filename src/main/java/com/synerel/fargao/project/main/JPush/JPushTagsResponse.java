/*
 * Response wrapper that adds the user's push tag strings as result to what TCResponse carries. The
 * result stays null until it is set.
 */
package com.synerel.fargao.project.main.JPush;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;
import java.util.List;

/**
 * tags/getTagsByUserId：推送标签
 */
public class JPushTagsResponse extends TCResponse implements Serializable {

    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
