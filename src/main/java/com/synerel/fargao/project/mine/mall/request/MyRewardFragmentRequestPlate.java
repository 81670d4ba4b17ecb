/*
 * Builds paged requests for the user's reward records, sending only the page number. submitData
 * asks for the first page and loadMoreData for the next one; both take the number from static
 * PageNumberUtil calls, so the page position is not held in this instance.
 */
package com.synerel.fargao.project.mine.mall.request;

import android.content.Context;

import com.ixrotra.request.TRequest;
import com.ixrotra.utils.PageNumberUtil;
import com.ixrotra.utils.request.TRequestDelegate;

import java.util.HashMap;

public class MyRewardFragmentRequestPlate extends TRequest {
    public MyRewardFragmentRequestPlate(Context context, TRequestDelegate requestDelegate) {
        super(context, requestDelegate);
    }

    @Override
    public void getData(int pageNumber) {
        super.getData(pageNumber);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNumber));
        getRequestAdapter().goodsGetGoodRecordByUserIdForMy(params);
    }

    @Override
    public void loadMoreData() {
        // Unlike submitData, this asks for the page after the last one requested rather than the
        // first page.
        getData(PageNumberUtil.addPage());
    }

    @Override
    public void submitData() {
        getData(PageNumberUtil.addFirstPage());
    }
}
