/*
 * Response to the my-comments query: TCResponse supplies the error code, and result holds the
 * returned comment list.
 */
package com.synerel.fargao.project.mine.user.message.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.io.Serializable;
import java.util.List;

public class MessageInformationCommentDtoResponse extends TCResponse implements Serializable {

    /**
     * May be null; the fragment then keeps its current adapter and items.
     */
    private List<MessageInformationCommentDto> result;

    public List<MessageInformationCommentDto> getResult() {
        return result;
    }

    public void setResult(List<MessageInformationCommentDto> result) {
        this.result = result;
    }


}
