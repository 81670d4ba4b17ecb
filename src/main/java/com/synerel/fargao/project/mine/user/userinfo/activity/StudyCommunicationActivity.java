/*
 * Loads the study exchange contacts and shows them below a notice image. onCreate shows a loading
 * state and starts learningExchangeGetAll. callback ignores every other message, hides loading,
 * and on a good reply builds a list whose first slot is a null placeholder followed by the
 * results. The TAdapterDelegate methods then use position 0 for the notice holder and every other
 * position for a contact holder.
 */
package com.synerel.fargao.project.mine.user.userinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.mine.user.userinfo.bean.StudyCommunication;
import com.synerel.fargao.project.mine.user.userinfo.bean.StudyCommunicationResponse;
import com.synerel.fargao.project.mine.user.userinfo.viewholder.StudyCommunicationNoticeImageViewHolder;
import com.synerel.fargao.project.mine.user.userinfo.viewholder.StudyCommunicationViewHolder;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 交流学习：顶部一张说明图，下面是学习交流的 QQ 群、微信号（learningExchange/getAll），点按钮复制号码。
 */
public class StudyCommunicationActivity extends TCActivity implements TAdapterDelegate {

    private ListView mListView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, StudyCommunicationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_communication);
        setTitle("交流学习");
        mListView = (ListView) findViewById(R.id.list_view_study_communication);
        showLoading(true);
        getRequestAdapter().learningExchangeGetAll();
    }

    @Override
    public void callback(Message msg) {
        // super.callback runs first for every message, before the request id is checked.
        super.callback(msg);
        if (msg.what != RequestAdapter.LEARNING_EXCHANGE_GET_ALL) {
            return;
        }
        showLoading(false);
        StudyCommunicationResponse response = (StudyCommunicationResponse) msg.obj;
        if (response == null || !response.isSuccess() || response.getResult() == null) {
            // A null reply shows a generic network message; a failed reply, or one without a
            // result list, shows the server's own message.
            ToastUtil.show(mContext, response == null ? "网络不给力" : response.getMessage());
            return;
        }
        List<StudyCommunication> items = new ArrayList<>();
        // 第一行是说明图，它不用数据
        items.add(null);
        // Example: three contacts give a four-item list; position 0 is the notice and positions 1
        // to 3 are the contacts, so a contact's index in the result is its position minus one.
        items.addAll(response.getResult());
        mListView.setAdapter(new TAdapter<>(mContext, items, this));
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return position == 0 ? StudyCommunicationNoticeImageViewHolder.class : StudyCommunicationViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        // Every position reports false here, so no row is enabled as a list item.
        return false;
    }

    @Override
    protected String onPageName() {
        return "交流学习";
    }
}
