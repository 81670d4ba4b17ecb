package com.synerel.fargao.project.music.widget.metronome;

import android.content.Context;
import android.view.View;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;

import java.util.List;

/**
 * Key labels of the tempo keypad; each cell is a KeyboardViewViewHolder.
 */
public class KeyboardViewDialogAdapter extends TAdapter<String> {

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    private OnItemClickListener mOnItemClickListener;

    public KeyboardViewDialogAdapter(Context context, List<String> items, TAdapterDelegate delegate) {
        super(context, items, delegate);
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * Set before the grid makes its cells: each cell copies the listener once when it is inflated.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
