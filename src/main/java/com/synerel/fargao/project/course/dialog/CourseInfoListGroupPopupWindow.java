/*
 * Shows a drop-down popup with two grids, subjects and levels, where at most one item per grid is
 * selected, and reports the chosen ids when the user confirms. The selection mark lives on each
 * bean as a tag: 1 for selected, 0 for not. The chosen ids are kept in two int fields, where 0
 * means none. initView sets everything up once from the constructor; grid taps update tags and
 * ids, and confirm passes both ids to ScreenCompleteListener before dismissing. The background
 * alpha is lowered while the popup is shown and restored by onDismiss.
 */
package com.synerel.fargao.project.course.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.FitGridView;
import com.synerel.fargao.project.course.adapter.CourseLevelAdapter;
import com.synerel.fargao.project.course.adapter.CourseSubjectAdapter;
import com.synerel.fargao.project.course.bean.CourseInfoBean;
import com.synerel.fargao.project.widget.TFPopupWindow;
import com.ixrotra.R;

import java.util.List;

public class CourseInfoListGroupPopupWindow extends TFPopupWindow implements PopupWindow.OnDismissListener {

    /**
     * Receives the subject and level ids held at confirm time; either is 0 when its grid has no
     * selection.
     */
    public interface ScreenCompleteListener {
        void screenComplete(int subjectSelectId, int levelSelectId);
    }

    public void setScreenCompleteListener(ScreenCompleteListener mScreenCompleteListener) {
        this.mScreenCompleteListener = mScreenCompleteListener;
    }

    /**
     * Id of the selected subject, 0 for none. Nothing resets it on dismiss, so a later confirm
     * sends it again unless a tap changes it.
     */
    private int subjectSelectId;
    private int levelSelectId;

    private ScreenCompleteListener mScreenCompleteListener;

    @Override
    protected int getResId() {
        return R.layout.popupwindow_course_list_group_layout;
    }

    @Override
    protected void inflater(View view) {
        ButterKnife.bind(this, view);
    }


    private CourseInfoBean.ResultBean mResult;
    private Context mContext;

    /**
     * initView runs at the end of the constructor and reads llSelect and both grids, so those
     * views must already be bound by then.
     */
    public CourseInfoListGroupPopupWindow(Context context, CourseInfoBean.ResultBean result) {
        super(context);
        this.mResult = result;
        this.mContext = context;
        initView();
    }

    private List<CourseInfoBean.ResultBean.LevelTypeListBean> levelTypeList;
    private List<CourseInfoBean.ResultBean.SubjectTypeListBean> subjectTypeList;
    private CourseSubjectAdapter courseSubjectAdapter;
    private CourseLevelAdapter courseLevelAdapter;

    protected void initView() {
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        // Registered before the null check, so dismissal still restores the background alpha when
        // there is no result to show.
        setOnDismissListener(this);
        // With no result, neither grid gets an adapter and a confirm reports 0 for both ids.
        if (mResult == null) {
            return;
        }

        // A section whose list is null or empty is hidden, and its grid then gets no adapter
        // below.
        if (mResult.getSubjectTypeList() == null || mResult.getSubjectTypeList().isEmpty()) {
            llSelect.setVisibility(View.GONE);
        }

        if (mResult.getLevelTypeList() == null || mResult.getLevelTypeList().isEmpty()) {
            llSelect2.setVisibility(View.GONE);
        }

        // Reset the selection state of every item
        levelTypeList = mResult.getLevelTypeList();
        // Tags are stored on the beans of mResult, so clearing them here keeps a reused result
        // from showing picks made in an earlier popup.
        if (levelTypeList != null) {
            for (int i = 0; i < levelTypeList.size(); i++) {
                levelTypeList.get(i).setTag(0);
            }
        }
        subjectTypeList = mResult.getSubjectTypeList();
        if (subjectTypeList != null) {
            for (int i = 0; i < subjectTypeList.size(); i++) {
                subjectTypeList.get(i).setTag(0);
            }
        }

        // Each grid gets its adapter and click handler only when its own list has entries.
        if (subjectTypeList != null && subjectTypeList.size() > 0) {
            courseSubjectAdapter = new CourseSubjectAdapter(mContext, subjectTypeList);
            gridViewSelect.setAdapter(courseSubjectAdapter);

            gridViewSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CourseInfoBean.ResultBean.SubjectTypeListBean subjectTypeListBean = subjectTypeList.get(position);
                    // Tapping an unselected item clears every tag and marks only this one; tapping
                    // the selected item clears it. Example: tapping the item with id 7 gives
                    // subjectSelectId 7, and tapping it again gives 0. A tag other than 0 or 1
                    // leaves the state unchanged.
                    if (subjectTypeListBean.getTag() == 0) {
                        for (int i = 0; i < subjectTypeList.size(); i++) {
                            subjectTypeList.get(i).setTag(0);
                        }
                        courseSubjectAdapter.notifyDataSetChanged();
                        subjectTypeListBean.setTag(1);
                        subjectSelectId = subjectTypeListBean.getId();
                    } else if (subjectTypeListBean.getTag() == 1) {
                        subjectTypeListBean.setTag(0);
                        subjectSelectId = 0;
                    }
                    courseSubjectAdapter.notifyDataSetChanged();
                }
            });
        }

        if (levelTypeList != null && levelTypeList.size() > 0) {
            courseLevelAdapter = new CourseLevelAdapter(mContext, levelTypeList);
            gridViewSelect2.setAdapter(courseLevelAdapter);

            gridViewSelect2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same toggle rule as the subject grid, applied to levelSelectId.
                    CourseInfoBean.ResultBean.LevelTypeListBean levelTypeListBean = levelTypeList.get(position);
                    if (levelTypeListBean.getTag() == 0) {
                        for (int i = 0; i < levelTypeList.size(); i++) {
                            levelTypeList.get(i).setTag(0);
                        }
                        courseLevelAdapter.notifyDataSetChanged();
                        levelTypeListBean.setTag(1);
                        levelSelectId = levelTypeListBean.getId();
                    } else if (levelTypeListBean.getTag() == 1) {
                        levelTypeListBean.setTag(0);
                        levelSelectId = 0;
                    }
                    courseLevelAdapter.notifyDataSetChanged();
                }
            });
        }
    }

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
            // A background tap and cancel both dismiss without notifying and do not undo grid
            // taps, so tags and ids stay as tapped.
            case R.id.iv_background:
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:

                // Without a listener, confirm still dismisses but the selection is not reported
                // anywhere.
                if (mScreenCompleteListener != null) {
                    mScreenCompleteListener.screenComplete(subjectSelectId, levelSelectId);
                }
                dismiss();
                break;
        }
    }


    @Override
    public void showAsDropDown(View anchor) {

        super.showAsDropDown(anchor);
        // Dimming comes after the super call; onDismiss restores alpha 1 for every dismissal path.
        setBackgroundAlpha(0.5f);
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
    }
}
