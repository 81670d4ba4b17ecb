/*
 * Both overrides only forward to TRequest, so paging and submitting behave exactly as in the base
 * class.
 */
package com.synerel.fargao.project.appreciate.request;

import android.content.Context;

import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;

public class MusicAppreciationTitleFragmentRequestPlate extends TRequest {

    public MusicAppreciationTitleFragmentRequestPlate(Context context, TRequestDelegate delegate) {
        super(context, delegate);
    }

    @Override
    public void getData(int pageNo) {
        super.getData(pageNo);
    }

    @Override
    public void submitData() {
        super.submitData();
    }
}
