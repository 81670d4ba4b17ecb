/*
 * Fetches the search-list data that holds the type, period and sort option lists, and holds the
 * static selector CURRENT_ID that tells the popup which of them to show.
 */
package com.synerel.fargao.project.appreciate.request;

import android.content.Context;

import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;

public class MusicAppreciationTitleTypeRequestPlate extends TRequest{


    public static final int TYPE_ID = 13;
    public static final int PERIOD_ID = 14;
    public static final int SORT_ID = -1;

    /**
     * Static and shared: whatever sets it last decides which list
     * MusicAppreciationTitlePopupWindow.refresh builds, and it starts at TYPE_ID.
     */
    public static  int CURRENT_ID = TYPE_ID;

    public MusicAppreciationTitleTypeRequestPlate(Context context, TRequestDelegate delegate) {
        super(context, delegate);
    }

    public void getAppreciationSearchList() {
        // Takes no parameters; the response arrives in the delegate under code
        // GET_APPRECIATION_SEARCH_LIST, as the popup window expects.
        getRequestAdapter().getAppreciationSearchList();
    }
}
