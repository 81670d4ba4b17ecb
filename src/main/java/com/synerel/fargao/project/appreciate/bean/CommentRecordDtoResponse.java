/*
 * Response whose result is a list of CommentRecordDto entries, added on top of TCResponse; the
 * list is null until setResult assigns it.
 */
package com.synerel.fargao.project.appreciate.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.util.List;

public class CommentRecordDtoResponse extends TCResponse {
    private List<CommentRecordDto> result;

    public List<CommentRecordDto> getResult() {
        return result;
    }

    public void setResult(List<CommentRecordDto> result) {
        this.result = result;
    }
}
