/*
 * Shows a popup list of one filter group (type, period or sort type), all three taken from a
 * single search-list response. On the first show it asks MusicAppreciationTitleTypeRequestPlate
 * for the list; the response comes back through requestCallback, is cached in mResult, and refresh
 * builds an adapter from the group picked by the static
 * MusicAppreciationTitleTypeRequestPlate.CURRENT_ID. Later shows rebuild from the cache without a
 * new request. Views are bound in inflater, and a tap on the background frame dismisses the
 * window.
 */
package com.synerel.fargao.project.appreciate.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.appreciate.adapter.MusicAppreciationTitlePopupAdapter;
import com.synerel.fargao.project.appreciate.bean.AppreciationSearchListResponse;
import com.synerel.fargao.project.appreciate.request.MusicAppreciationTitleTypeRequestPlate;
import com.synerel.fargao.project.appreciate.viewholder.MusicAppreciationTitlePopupWindowViewHolder;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.widget.TFPopupWindow;
import com.ixrotra.R;
import com.ixrotra.utils.request.TRequestDelegate;

public class MusicAppreciationTitlePopupWindow extends TFPopupWindow implements TRequestDelegate, TAdapterDelegate{

    @BindView(R.id.listView)
    ListView mListView;

    @BindView(R.id.frame_background_view)
    FrameLayout frameBackgroundView;

    private MusicAppreciationTitleTypeRequestPlate mRequestPlate;

    /**
     * Cached response, null until the first matching callback; showPopupWindowToViewBelow uses it
     * to choose between fetching and refreshing.
     */
    private AppreciationSearchListResponse mResult;

    public MusicAppreciationTitlePopupWindow(Context context) {
        super(context);
        init(context);
    }


    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return MusicAppreciationTitlePopupWindowViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        return false;
    }

    public void init(Context context){

        // The plate gets this window as its delegate, so the result of getAppreciationSearchList
        // arrives in requestCallback below.
        mRequestPlate = new MusicAppreciationTitleTypeRequestPlate(context,this);

    }

    @Override
    public void requestCallback(Object result, int code) {
        // Callbacks with any other code are ignored, and the cast assumes this code always carries
        // an AppreciationSearchListResponse.
        if(code == RequestAdapter.GET_APPRECIATION_SEARCH_LIST){
            mResult = (AppreciationSearchListResponse) result;
            refresh(mResult);
        }
    }


    public void refresh(AppreciationSearchListResponse result){

        // A null response or a missing result leaves the list's current adapter in place.
        if(result == null || result.getResult() == null)
            return;


        MusicAppreciationTitlePopupAdapter adapter;
        // CURRENT_ID 13 (TYPE_ID) gives the type list and 14 (PERIOD_ID) the period list; any
        // other value, SORT_ID -1 included, falls through to the sort type list.
        if(MusicAppreciationTitleTypeRequestPlate.CURRENT_ID== MusicAppreciationTitleTypeRequestPlate.TYPE_ID){
            adapter = new MusicAppreciationTitlePopupAdapter(mContext,result.getResult().getTypeList(),this);
        }else if(MusicAppreciationTitleTypeRequestPlate.CURRENT_ID == MusicAppreciationTitleTypeRequestPlate.PERIOD_ID){
            adapter = new MusicAppreciationTitlePopupAdapter(mContext,result.getResult().getPeriodList(),this);
        }else{
            adapter = new MusicAppreciationTitlePopupAdapter(mContext,result.getResult().getSortTypeList(),this);
        }

        // A new adapter is set on every refresh, so switching CURRENT_ID between shows swaps the
        // whole list.
        mListView.setAdapter(adapter);
    }

    @Override
    protected void inflater(View view) {
        // Fills mListView and frameBackgroundView; refresh would fail on a null mListView if it
        // ran before this binding.
        ButterKnife.bind(this, view);
    }

    @Override
    protected int getResId() {
        return R.layout.popupwindow_music_title_layout;
    }

    @Override
    public void showPopupWindowToViewBelow(View v) {
        super.showPopupWindowToViewBelow(v);
        // The first show sends the request, and the list fills later through requestCallback with
        // code GET_APPRECIATION_SEARCH_LIST. Later shows reuse the cached response and pick the list for the current
        // CURRENT_ID.
        if(mResult == null){
            mRequestPlate.getAppreciationSearchList();
        }else{
            refresh(mResult);
        }
    }

    @OnClick(R.id.frame_background_view)
    public void onClick() {
        dismiss();
    }
}
