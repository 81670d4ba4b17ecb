/*
 * Shows one saved search term with a delete icon, and a clear-all link on the last row only. Each
 * click first opens the search-history database through LiteOrmUtils. Clear-all deletes every
 * stored record and empties the adapter's list. A tap on the row posts an InformationSearchEvent
 * with the term on RxBus. The delete icon removes the record that has this item's key and drops
 * the row from the list.
 */
package com.synerel.fargao.project.information.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.accompaniment.ormlite.LiteOrmUtils;
import com.synerel.fargao.project.information.bean.InformationSearchHistory;
import com.synerel.fargao.project.information.event.InformationSearchEvent;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.utils.rx.RxBus;

public class InformationNewSearchHistoryViewHolder extends TViewHolder {

    @BindView(R.id.tv_search_result)
    TextView tvSearchResult;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_cancel_all)
    TextView tvCancelAll;

    @Override
    protected int getResId() {
        return R.layout.viewholder_information_new_search_history;
    }

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object item) {
        InformationSearchHistory informationSearchHistory = (InformationSearchHistory) item;
        tvSearchResult.setText(informationSearchHistory.getSearchHistory());
        // Only the last row shows the clear-all link; the others hide it.
        tvCancelAll.setVisibility(isLastItem() ? View.VISIBLE : View.GONE);

    }

    @OnClick({R.id.tv_cancel_all, R.id.item_group_layout, R.id.iv_delete})
    public void onClick(View view) {
        // The item is read before the switch, although the clear-all branch does not use it.
        InformationSearchHistory informationSearchHistory = (InformationSearchHistory) adapter.getItem(position);
        // The database is opened on every click, before any branch touches it, so each delete runs
        // against the search-history store.
        LiteOrmUtils.createDb(context, LiteOrmUtils.DB_NAME_INFORMATION_SEARCH_HISTORY);

        switch (view.getId()) {
            case R.id.tv_cancel_all:
                LiteOrmUtils.deleteAll(InformationSearchHistory.class);
                adapter.getItems().clear();
                adapter.notifyDataSetChanged();
                ToastUtil.show(context, "已清除全部搜索记录");
                break;
            case R.id.item_group_layout:
                // A null term is sent as an empty string, so event handlers always receive a
                // non-null text.
                RxBus.getInstance().post(new InformationSearchEvent(informationSearchHistory.getSearchHistory() != null ? informationSearchHistory.getSearchHistory() : ""));
                break;
            case R.id.iv_delete:
                // Deletes stored records by passing this item's key as the value for
                // SEARCH_HISTORY_KEY.
                LiteOrmUtils.deleteWhere2(InformationSearchHistory.class, InformationSearchHistory.SEARCH_HISTORY_KEY, new Object[]{informationSearchHistory.getKey()});
                // Removes by index. notifyDataSetChanged then rebinds every row, so positions and
                // the last row's clear-all link are updated.
                adapter.getItems().remove(position);
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
