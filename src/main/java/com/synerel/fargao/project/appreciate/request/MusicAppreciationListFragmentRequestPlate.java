/*
 * Loads pages of the appreciation list, filtered by three static parameters that are shared by
 * every instance and set from outside. getData sends the page number plus each filter that has a
 * usable value; loadMoreData and submitData take the page number from PageNumberUtil before
 * calling getData. clearParams resets all filters, after which a request carries only the page.
 */
package com.synerel.fargao.project.appreciate.request;

import android.content.Context;
import android.text.TextUtils;

import com.ixrotra.request.TRequest;
import com.ixrotra.utils.PageNumberUtil;
import com.ixrotra.utils.request.TRequestDelegate;

import java.util.HashMap;
import java.util.Map;

public class MusicAppreciationListFragmentRequestPlate extends TRequest {

    /**
     * Static, so a value set here stays for later requests and other instances until clearParams
     * runs.
     */
    public static  String TYPE_ID_PARAMS = "";
    public static  String PERIOD_ID_PARAMS = "";
    public static  String SORT_TYPE_PARAMS = "";

    public MusicAppreciationListFragmentRequestPlate(Context context, TRequestDelegate delegate) {
        super(context, delegate);
    }

    @Override
    public void getData(int pageNo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", pageNo + "");
        // A filter is sent only if it is not null, not empty and not the text "null"; for example
        // TYPE_ID_PARAMS "null" with PERIOD_ID_PARAMS "7" sends page and periodId only.
        if(!TextUtils.isEmpty(TYPE_ID_PARAMS) && !"null".equals(TYPE_ID_PARAMS) && TYPE_ID_PARAMS != null){
            params.put("typeId",TYPE_ID_PARAMS);
        }
        if(!TextUtils.isEmpty(PERIOD_ID_PARAMS) && !"null".equals(PERIOD_ID_PARAMS) && PERIOD_ID_PARAMS != null){
            params.put("periodId",PERIOD_ID_PARAMS);
        }
        if(!TextUtils.isEmpty(SORT_TYPE_PARAMS) && !"null".equals(SORT_TYPE_PARAMS) && SORT_TYPE_PARAMS != null){
            params.put("sortType",SORT_TYPE_PARAMS);
        }
        getRequestAdapter().getAppreciationList(params);
    }

    @Override
    public void loadMoreData() {
        // The next page number comes from PageNumberUtil rather than from a field of this class.
        int pageNo = PageNumberUtil.addPage();
        getData(pageNo);
    }

    @Override
    public void submitData() {
        // A fresh load starts from the first page number that PageNumberUtil supplies.
        int pageNo = PageNumberUtil.addFirstPage();
        getData(pageNo);
    }

    public void clearParams(){
        TYPE_ID_PARAMS = "";
        PERIOD_ID_PARAMS = "";
        SORT_TYPE_PARAMS = "";
    }


}
