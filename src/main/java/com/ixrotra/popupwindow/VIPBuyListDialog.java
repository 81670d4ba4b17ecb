/*
 * Builds a plan-picking dialog in two network steps. The constructor sets the title and close
 * button and sends the plan-list request. When that answer arrives, requestCallback builds an
 * adapter over the subclass's list and then asks for the user's VIP state. Only after the state
 * returns is the adapter given its Bundle tag and attached to the ListView. Subclasses supply just
 * the list and the row ViewHolder class.
 */
package com.ixrotra.popupwindow;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.mine.vip.bean.VipInfoResponse;
import com.synerel.fargao.project.mine.vip.bean.VipResultBean;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.R;
import com.ixrotra.popupwindow.bean.UserVIPState;
import com.ixrotra.popupwindow.bean.UserVIPStateResponse;
import com.ixrotra.popupwindow.enums.TCustomDialog;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;

import java.io.Serializable;
import java.util.List;

/**
 * VIP购买弹框基类：查询VIP套餐(vipDetails/getVipDetailsList), 再查询用户VIP状态, 然后列出套餐。
 * 每行的ViewHolder下单并跳转支付页; 它从adapter的tag(Bundle)里取 "type"(用户VIP状态)
 * 和 "vipBuyDialog"(本弹框, 下单后关闭), 所以弹框要能放进Bundle(Serializable)。
 */
abstract class VIPBuyListDialog extends TCustomDialog implements Serializable, TRequestDelegate {

    /**
     * Transient because the dialog itself is put into a Bundle as Serializable, and the view must
     * not be part of that.
     */
    private transient ListView mListView;

    VIPBuyListDialog(Context context, String title) {
        super(context);
        ((TextView) mContentView.findViewById(R.id.tv_title)).setText(title);
        mContentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mListView = (ListView) mContentView.findViewById(R.id.listView);
        // This dialog is passed as the delegate, so the plan-list answer comes back through
        // requestCallback below.
        TRequest request = new TRequest(context, this) {
        };
        request.holdUntilAnswered();
        request.getRequestAdapter().vipDetailsGetVipDetailsList();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_vip_buy_layout;
    }

    /**
     * 弹框列出的套餐
     */
    protected abstract List<?> getVipList(VipResultBean result);

    /**
     * 套餐行的ViewHolder
     */
    protected abstract Class<? extends TViewHolder> getViewHolderClass();

    @Override
    public void requestCallback(Object response, int requestCode) {
        // Answers for any other request code, and empty answers, are ignored, so the list stays
        // blank.
        if (requestCode != RequestAdapter.VIP_DETAILS_GET_VIP_DETAILS_LIST || response == null) {
            return;
        }
        VipResultBean result = ((VipInfoResponse) response).getResult();
        // A missing result or a null plan list leaves the dialog open with no rows.
        if (result == null || getVipList(result) == null) {
            return;
        }
        final TAdapter<Object> adapter = new TAdapter<>(getContext(), (List<Object>) getVipList(result), new TAdapterDelegate() {
            @Override
            public int getViewTypeCount() {
                return 1;
            }

            @Override
            public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
                return getViewHolderClass();
            }

            // Every position reports disabled, so the list handles no item clicks itself, and
            // ordering is left to views inside the row ViewHolder.
            @Override
            public boolean enabled(int position) {
                return false;
            }
        });
        new UserHelper.VerificationVip(getContext(), new UserHelper.VerificationVip.VerificationCallback() {
            @Override
            public void verificationCallback(UserVIPStateResponse response) {
                UserVIPState state = response.getResult();
                Bundle bundle = new Bundle();
                // A missing state or type is stored as an empty string, so rows always read a
                // non-null "type".
                bundle.putString("type", state != null && state.getType() != null ? state.getType() : "");
                bundle.putSerializable("vipBuyDialog", VIPBuyListDialog.this);
                adapter.setTag(bundle);
                // The adapter is attached last, so every row is bound after its tag Bundle exists.
                mListView.setAdapter(adapter);
            }
        });
    }
}
