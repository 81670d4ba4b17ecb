/*
 * Shows a drop-down popup with subject and level grids of CourseType items and reports confirmed
 * ids through ScreenCompleteListener. Grid taps only fill pending fields. Confirm copies them into
 * the selected ids and saves the tapped positions in the "test" shared preferences under
 * "subject_position" and "level_position". Construction and each show read those saved positions
 * back into the adapters through setTag, while cancel reapplies the positions last reported by the
 * adapters' SelectStatusChangeListener. The popup also acts as the adapters' TAdapterDelegate,
 * giving every cell the same view holder type.
 */
package com.synerel.fargao.project.course.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.FitGridView;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.course.bean.CourseListResponse;
import com.synerel.fargao.project.course.bean.CourseType;
import com.synerel.fargao.project.course.viewholder.CourseListGroupViewHolder;
import com.synerel.fargao.project.widget.TFPopupWindow;
import com.ixrotra.R;

import java.util.List;

public class CourseListGroupPopupWindow extends TFPopupWindow implements TAdapterDelegate, PopupWindow.OnDismissListener {

    public interface ScreenCompleteListener {

        /**
         * Either id is null when no choice in its grid was confirmed since this popup was built.
         * Saved positions are never turned back into ids.
         */
        void screenComplete(Long subjectSelectId, Long levelSelectId);
    }

    public void setScreenCompleteListener(ScreenCompleteListener mScreenCompleteListener) {
        this.mScreenCompleteListener = mScreenCompleteListener;
    }

    /**
     * Both adapters are created together in initView, or neither is when the result is null.
     */
    private CourseListGroupPopupWindowAdapter mSubjectSelectAdapter;
    private CourseListGroupPopupWindowAdapter mLevelSelectAdapter;

    private Long subjectSelectId;
    private Long levelSelectId;

    private ScreenCompleteListener mScreenCompleteListener;

    /**
     * Last positions reported by each adapter's SelectStatusChangeListener, starting at 0; cancel
     * passes them back to setTag.
     */
    private int lastSubjectSelectPosition = 0;
    private int lastLevelSelectIdPosition = 0;

    /**
     * Choices clicked since the popup was last shown, applied on confirm. -1 means none.
     */
    private Long pendingSubjectId;
    private Long pendingLevelId;
    /**
     * onDismiss resets only these positions; the pending ids keep their last values, but confirm
     * ignores an id while its position is -1.
     */
    private int pendingSubjectPosition = -1;
    private int pendingLevelPosition = -1;

    @Override
    protected int getResId() {
        return R.layout.popupwindow_course_list_group_layout;
    }

    @Override
    protected void inflater(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * One view type, matching viewHolderAtPosition, which gives the same holder class for every
     * position.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    private CourseListResponse.CourseList mResult;
    private Context mContext;

    public CourseListGroupPopupWindow(Context context, CourseListResponse.CourseList result) {
        super(context);
        this.mResult = result;
        this.mContext = context;
        // initView runs at the end of the constructor and reads llSelect and both grids, so those
        // views must already be bound by then.
        initView();
    }

    protected void initView() {
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOnDismissListener(this);

        // Without a result no adapters are built; cancel and showAsDropDown check for that before
        // touching them.
        if (mResult == null) {
            return;
        }

        // A null or empty list hides its section, but an adapter is still built for that list
        // below.
        if (mResult.getSubjectTypeList() == null || mResult.getSubjectTypeList().isEmpty()) {
            llSelect.setVisibility(View.GONE);
        }

        if (mResult.getLevelTypeList() == null || mResult.getLevelTypeList().isEmpty()) {
            llSelect2.setVisibility(View.GONE);
        }

        List<CourseType> subjectTypeList = mResult.getSubjectTypeList();
        List<CourseType> levelTypeList = mResult.getLevelTypeList();

        mSubjectSelectAdapter = new CourseListGroupPopupWindowAdapter(mContext, subjectTypeList, this);
        mLevelSelectAdapter = new CourseListGroupPopupWindowAdapter(mContext, levelTypeList, this);

        // Restore the last saved selections
        sharedPreferences = mContext.getSharedPreferences("test", Context.MODE_PRIVATE);
        int subject_position = sharedPreferences.getInt("subject_position", 0);
        int level_position = sharedPreferences.getInt("level_position", 0);

        // Both branches pass the saved position, so a missing key and a saved 0 both lead to
        // setTag(0).
        if (subject_position != 0) {
            mSubjectSelectAdapter.setTag(subject_position);
        } else {
            mSubjectSelectAdapter.setTag(0);
        }

        if (level_position != 0) {
            mLevelSelectAdapter.setTag(level_position);
        } else {
            mLevelSelectAdapter.setTag(0);
        }

        gridViewSelect.setAdapter(mSubjectSelectAdapter);
        gridViewSelect2.setAdapter(mLevelSelectAdapter);

        // Taps are held until confirm, so cancel or a background tap drops them.
        mSubjectSelectAdapter.setOnClickListener(new CourseListGroupPopupWindowAdapter.OnClickListener() {
            @Override
            public void onClick(View view, CourseType item, int position) {
                // The id and the position are kept only in memory until confirm.
                pendingSubjectId = item.getId();
                pendingSubjectPosition = position;
            }
        });

        mLevelSelectAdapter.setOnClickListener(new CourseListGroupPopupWindowAdapter.OnClickListener() {
            @Override
            public void onClick(View view, CourseType levelTypeListBean, int position) {
                pendingLevelId = levelTypeListBean.getId();
                pendingLevelPosition = position;
            }
        });

        mSubjectSelectAdapter.setSelectStatusChangeListener(new CourseListGroupPopupWindowAdapter.SelectStatusChangeListener() {
            @Override
            public void selectStatusChange(int position) {
                lastSubjectSelectPosition = position;
            }
        });

        mLevelSelectAdapter.setSelectStatusChangeListener(new CourseListGroupPopupWindowAdapter.SelectStatusChangeListener() {
            @Override
            public void selectStatusChange(int position) {
                lastLevelSelectIdPosition = position;
            }
        });
    }

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    SharedPreferences mySharedPreferences;

    @BindView(R.id.grid_view_select)
    FitGridView gridViewSelect;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.grid_view_select2)
    FitGridView gridViewSelect2;
    @BindView(R.id.ll_select2)
    LinearLayout llSelect2;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_background)
    ImageView ivBackground;

    @OnClick({R.id.iv_background, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // A background tap dismisses without reapplying the last reported positions, unlike
            // cancel.
            case R.id.iv_background:
                dismiss();
                break;
            case R.id.tv_cancel:

                // Puts each adapter's tag back to its last reported position before closing;
                // checking one adapter covers both, as they are built together.
                if (mSubjectSelectAdapter != null) {
                    mSubjectSelectAdapter.setTag(lastSubjectSelectPosition);
                    mLevelSelectAdapter.setTag(lastLevelSelectIdPosition);
                }

                dismiss();
                break;
            case R.id.tv_confirm:
                // Only a grid with a pending tap updates its id and saved position. Example:
                // tapping subject position 3 whose id is 12, then confirming, stores
                // subject_position 3 and subjectSelectId 12 and leaves the level id and key as
                // they were.
                mySharedPreferences = mContext.getSharedPreferences("test", Context.MODE_PRIVATE);
                editor = mySharedPreferences.edit();
                if (pendingSubjectPosition != -1) {
                    subjectSelectId = pendingSubjectId;
                    editor.putInt("subject_position", pendingSubjectPosition);
                }
                if (pendingLevelPosition != -1) {
                    levelSelectId = pendingLevelId;
                    editor.putInt("level_position", pendingLevelPosition);
                }
                // commit writes synchronously, so the next showAsDropDown reads the new positions.
                editor.commit();
                // Confirm sends the confirmed ids, null for a grid never confirmed.
                if (mScreenCompleteListener != null) {
                    mScreenCompleteListener.screenComplete(subjectSelectId, levelSelectId);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int i) {

        // Every cell uses CourseListGroupViewHolder, which is why getViewTypeCount returns 1.
        return CourseListGroupViewHolder.class;
    }

    @Override
    public boolean enabled(int i) {
        return false;
    }

    @Override
    public void showAsDropDown(View anchor) {

        Context context = mContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences("test", Context.MODE_PRIVATE);
        // Positions are read again on each show, so the grids reflect the last confirmed save,
        // including one made by another instance.
        int subject_position = sharedPreferences.getInt("subject_position", 0);
        int level_position = sharedPreferences.getInt("level_position", 0);
        // Null only when the popup was built without a result.
        if (mSubjectSelectAdapter != null) {
            if (subject_position != 0) {
                mSubjectSelectAdapter.setTag(subject_position);
            } else {
                mSubjectSelectAdapter.setTag(0);
            }
            if (level_position != 0) {
                mLevelSelectAdapter.setTag(level_position);
            } else {
                mLevelSelectAdapter.setTag(0);
            }
        }
        super.showAsDropDown(anchor);
        setBackgroundAlpha(0.5f);
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
        // Clearing the pending positions makes a later confirm without new taps keep the previous
        // ids and saved positions.
        pendingSubjectPosition = -1;
        pendingLevelPosition = -1;
    }

    /**
     * TAdapter over CourseType that adds slots for a click listener and a select-status listener;
     * the popup sets both and the getters expose them.
     */
    public static class CourseListGroupPopupWindowAdapter extends TAdapter<CourseType> {

        private OnClickListener mOnClickListener;

        private SelectStatusChangeListener mSelectStatusChangeListener;

        public CourseListGroupPopupWindowAdapter(
                Context context, List<CourseType> items, TAdapterDelegate delegate) {
            super(context, items, delegate);
        }

        public void setOnClickListener(OnClickListener mOnClickListener) {
            this.mOnClickListener = mOnClickListener;
        }

        public OnClickListener getOnClickListener() {
            return mOnClickListener;
        }

        public SelectStatusChangeListener getSelectStatusChangeListener() {
            return mSelectStatusChangeListener;
        }

        public void setSelectStatusChangeListener(SelectStatusChangeListener mSelectStatusChangeListener) {
            this.mSelectStatusChangeListener = mSelectStatusChangeListener;
        }

        /**
         * Reports the position whose select status changed; the popup keeps it for cancel.
         */
        public interface SelectStatusChangeListener {
            void selectStatusChange(int position);
        }

        /**
         * Reports a tapped cell with its item and position; the popup stores both as the pending
         * choice for that grid.
         */
        public static interface OnClickListener {
            void onClick(View view, CourseType item, int position);
        }
    }
}
