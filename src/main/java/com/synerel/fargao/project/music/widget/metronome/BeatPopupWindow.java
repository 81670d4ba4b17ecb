/*
 * Shows a small popup that dims the screen behind it and lists labels from a string array, with
 * each row a BeatPopupWindowViewHolder. The window is its own adapter delegate and gives one row
 * type. The adapter carries an item click listener that each row copies when it is inflated and
 * calls on a tap. Callers reach the adapter through getAdapter to set that listener, and must do
 * so before rows are inflated.
 */
package com.synerel.fargao.project.music.widget.metronome;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.ScreenUtil;
import com.google.common.base.Preconditions;
import com.synerel.fargao.project.widget.TFPopupWindow;
import com.ixrotra.R;

import java.util.Arrays;
import java.util.List;

public class BeatPopupWindow extends TFPopupWindow implements TAdapterDelegate {

    private BeatPopupWindowViewHolderAdapter mAdapter;

    public BeatPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected void inflater(View contentView) {
        // Binds against mContentView rather than the argument; init relies on listView being bound
        // by then.
        ButterKnife.bind(this, mContentView);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);

        setFocusable(true);

        // A fixed 66 × 122 dp, converted to pixels for the current screen density.
        setWidth(ScreenUtil.dip2px(66));
        setHeight(ScreenUtil.dip2px(122));

        update();

        // Undoes the 0.5 dimming applied when shown, whichever way the popup closes.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        String[] mResult = activity.getResources().getStringArray(R.array.beat_popup);
        mAdapter = new BeatPopupWindowViewHolderAdapter(mContext, Arrays.asList(mResult), this);

        listView.setAdapter(mAdapter);
    }

    @Override
    public void showPopupWindowToViewBelow(View view) {
        super.showPopupWindowToViewBelow(view);
        setBackgroundAlpha(0.5f);
    }

    @Override
    public boolean enabled(int position) {
        // Every row reports disabled, so the list itself never handles row clicks; taps go to the
        // row's own text view click instead.
        return false;
    }

    @Override
    protected int getResId() {
        return R.layout.popupwindow_beat_layout;
    }

    @BindView(R.id.list_view)
    ListView listView;

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return BeatPopupWindowViewHolder.class;
    }

    public BeatPopupWindowViewHolderAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Adds only a click listener slot to TAdapter; rows read it through the getter.
     */
    public static class BeatPopupWindowViewHolderAdapter extends TAdapter<String> {
        BeatPopupWindowViewHolderAdapter(Context context, List<String> items, TAdapterDelegate delegate) {
            super(context, items, delegate);
        }

        public interface OnItemClickListener {
            void onItemClickListener(BeatPopupWindowViewHolderAdapter adapter, View view, int position);
        }

        public OnItemClickListener getOnItemClickListener() {
            return mOnItemClickListener;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        private OnItemClickListener mOnItemClickListener;
    }

    public static class BeatPopupWindowViewHolder extends TViewHolder {
        @Override
        protected void inflate() {
            ButterKnife.bind(this, view);

            // Copied once at inflate, so a listener set on the adapter afterwards is not seen by
            // rows already built.
            mOnItemClickListener = ((BeatPopupWindowViewHolderAdapter) getAdapter()).getOnItemClickListener();
        }

        @Override
        protected void refresh(Object item) {
            String s = ((String) item);
            tvContent.setText(s);
        }

        @BindView(R.id.tv_content)
        TextView tvContent;

        private BeatPopupWindowViewHolderAdapter.OnItemClickListener mOnItemClickListener;

        @OnClick(R.id.tv_content)
        public void onClick() {
            Preconditions.checkNotNull(mOnItemClickListener);

            // Throws NullPointerException above if no listener was set; otherwise passes the
            // adapter, the row view and the row position.
            mOnItemClickListener.onItemClickListener(((BeatPopupWindowViewHolderAdapter) adapter), view, position);
        }

        @Override
        protected int getResId() {
            return R.layout.popupwindow_beat_list_layout;
        }
    }
}
