/*
 * Hosts HistoryRecordFragment. start launches this screen from any context, and onCreate inflates
 * the layout, places the fragment in the frame_history_record container and sets the title.
 */
package com.synerel.fargao.project.mine.HistoryRecord.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.synerel.fargao.project.mine.HistoryRecord.fragment.HistoryRecordFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;

/**
 * 历史日志.
 */
public class HistoryRecordActivity extends TCActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, HistoryRecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_record);

        // The layout is set first so the container exists, and the fragment is given its container
        // id before switchFragmentContent receives it.
        HistoryRecordFragment fragment = HistoryRecordFragment.newInstance();
        fragment.setContainerId(R.id.frame_history_record);
        switchFragmentContent(fragment);

        setTitle("日志");
    }
}
