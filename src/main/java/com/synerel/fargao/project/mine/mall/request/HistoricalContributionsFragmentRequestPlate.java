/*
 * Builds paged history requests that send the page number together with the type given at
 * construction. submitData resets to the first page and loadMoreData advances by one page. The
 * page counter is held per instance.
 */
package com.synerel.fargao.project.mine.mall.request;

import android.content.Context;

import com.ixrotra.request.TRequest;
import com.ixrotra.utils.page.MultiplePageUtil;
import com.ixrotra.utils.request.TRequestDelegate;

import java.util.HashMap;

public class HistoricalContributionsFragmentRequestPlate extends TRequest {
    /**
     * The constructor always replaces this default with its argument.
     */
    private String type = "1";
    private MultiplePageUtil multiplePageUtil = new MultiplePageUtil();

    public HistoricalContributionsFragmentRequestPlate(Context context, TRequestDelegate requestDelegate, String type) {
        super(context, requestDelegate);
        this.type = type;

    }

    @Override
    public void getData(int page) {
        HashMap<String, String> params = new HashMap<>();
        // The page is sent as a decimal string, alongside the same type on every call.
        params.put("page", String.valueOf(page));
        params.put("type", type);

        getRequestAdapter().integralGetIntegralHistoryForMy(params);
    }

    @Override
    public void submitData() {
        super.submitData();

        getData(multiplePageUtil.addFirstPage());
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();

        getData(multiplePageUtil.addPage());
    }
}
