/*
 * Types the shared TAdapter for PackageQueryDto rows and adds nothing of its own, so row views and
 * binding come from TAdapter and the delegate passed in.
 */
package com.synerel.fargao.project.questionbank.adapter;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.synerel.fargao.project.questionbank.bean.PackageQueryDto;

import java.util.List;

public class QuestionChallengeListFragmentRightAdapter extends TAdapter<PackageQueryDto> {
    public QuestionChallengeListFragmentRightAdapter(Context context, List<PackageQueryDto> data, TAdapterDelegate delegate) {
        super(context, data, delegate);
    }
}
