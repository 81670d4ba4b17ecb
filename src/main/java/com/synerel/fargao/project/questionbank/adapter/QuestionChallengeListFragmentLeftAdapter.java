package com.synerel.fargao.project.questionbank.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Adapter;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.synerel.fargao.project.questionbank.bean.NewPackageDto;

import java.util.List;

/**
 * Left-hand list of the question-bank groups. The tag holds the selected position; the row holder
 * reports taps to the listener set here.
 */
public class QuestionChallengeListFragmentLeftAdapter extends TAdapter<NewPackageDto> {

    public interface OnItemClickListener {
        void onItemClick(Adapter adapter, View view, int i);
    }

    private OnItemClickListener onItemClickListener;

    public QuestionChallengeListFragmentLeftAdapter(Context context, List<NewPackageDto> data, TAdapterDelegate delegate) {
        super(context, data, delegate);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
