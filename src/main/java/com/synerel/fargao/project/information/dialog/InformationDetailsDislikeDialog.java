/*
 * Bottom-of-screen choice of a dislike reason. It shows mDisLikeList in a grid through
 * DislikeAdapter, with this dialog as delegate returning DislikeViewHolder for every position.
 * When the adapter's item listener reports a click, the position is stored in mSelectPosition. On
 * submit the selected item's name becomes the tag of the clicked view, which is handed to
 * OnClickListener before the dialog dismisses.
 */
package com.synerel.fargao.project.information.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.google.common.base.Strings;
import com.synerel.fargao.project.information.viewholder.DislikeViewHolder;
import com.synerel.fargao.project.mine.user.userinfo.bean.TypeController;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.popupwindow.enums.TCustomDialog;

import java.util.List;

public class InformationDetailsDislikeDialog  extends TCustomDialog implements TAdapterDelegate{

    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.grid_view)
    GridView gridView;

    private List<TypeController> mDisLikeList;

    private DislikeAdapter mDislikeAdapter;

    /**
     * Starts at 0, so submitting without tapping any item uses the first entry's name.
     */
    private int mSelectPosition = 0;

    /**
     * Must be set before the submit button is tapped, because onClick calls the listener without a
     * null check.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    private OnClickListener mOnClickListener;

    public InformationDetailsDislikeDialog(@NonNull Context context ,List<TypeController> mDisLikeList) {
        super(context);
        this.mDisLikeList = mDisLikeList;
        initView();
    }

    /**
     * Runs from the constructor, so mContentView must already exist once super(context) returns
     * for ButterKnife.bind to find the views.
     */
    protected void initView() {
        setCancelable(true);
        ButterKnife.bind(this, mContentView);

        mDislikeAdapter =  new DislikeAdapter(getContext(),mDisLikeList,this);
        mDislikeAdapter.setTag(0);
        gridView.setAdapter(mDislikeAdapter);
        mDislikeAdapter.setOnItemClickListener(new DislikeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectPosition = position;
            }
        });
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_information_details_dislike_layout;
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        //赋值原因 然后退出
        String reason = mDislikeAdapter.getItem(mSelectPosition).getName();
        // Strings.isNullOrEmpty rejects both a null name and "", so the dialog stays open with a
        // prompt.
        if(Strings.isNullOrEmpty(reason)){
            ToastUtil.show(getContext(),"请选择原因");
            return;
        }
        // The listener reads the reason back from the view's tag.
        view.setTag(reason);

        mOnClickListener.onDislikeDialogClick(view);
        dismiss();
    }
    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return  DislikeViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // One view type, matching the single holder class returned for every position.
        return 1;
    }
    /**
     * Only adds a click listener slot to TAdapter; this dialog sets it in initView to track the
     * chosen position.
     */
    public static class  DislikeAdapter extends TAdapter<TypeController> {
        DislikeAdapter(Context context, List<TypeController> items, TAdapterDelegate delegate) {
            super(context, items, delegate);
        }

        private OnItemClickListener mOnItemClickListener;

        public OnItemClickListener getOnItemClickListener() {
            return mOnItemClickListener;
        }

        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        public interface OnItemClickListener {
            void onItemClick(AdapterView<?> parent, View view,int position, long id);
        }
    }
    public interface OnClickListener{
        void onDislikeDialogClick(View view);
    }
}
