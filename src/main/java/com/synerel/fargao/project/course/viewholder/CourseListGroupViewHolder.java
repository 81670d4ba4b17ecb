package com.synerel.fargao.project.course.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.google.common.base.Objects;
import com.synerel.fargao.project.course.bean.CourseType;
import com.synerel.fargao.project.course.dialog.CourseListGroupPopupWindow;
import com.synerel.fargao.project.course.widget.SelectTextView;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.ixrotra.R;

/**
 * One entry in the course group popup. The adapter tag holds the selected position as an Integer.
 */
public class CourseListGroupViewHolder extends TViewHolder {
    private static final String TAG = "CourseListGroupViewHold";
    @BindView(R.id.tv_select_item)
    SelectTextView tvSelectItem;

    @Override
    protected int getResId() {
        return R.layout.popup_course_list_group_layout;
    }

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object o) {
        CourseType courseType = (CourseType) o;
        tvSelectItem.setText(courseType.getName());
        // Unboxes the adapter tag, so it must be a non-null Integer.
        int selectPosition = (int) adapter.getTag();
        if (Objects.equal(selectPosition, position)) {
            tvSelectItem.setTag("isSelect");
        }
        // An entry is selected if its position matches the adapter tag.
        if (Objects.equal((String) tvSelectItem.getTag(), "isSelect")) {
            tvSelectItem.setSelected(true);
            // The listener hears about the selected position, the preset one or the one clicked.
            if (selectPosition != -1) {
                CourseListGroupPopupWindow.CourseListGroupPopupWindowAdapter listGroupPopupWindowAdapter = (CourseListGroupPopupWindow.CourseListGroupPopupWindowAdapter) adapter;
                if (listGroupPopupWindowAdapter.getSelectStatusChangeListener() != null) {
                    listGroupPopupWindowAdapter.getSelectStatusChangeListener().selectStatusChange(position);
                }
            }
        } else {
            tvSelectItem.setSelected(false);
        }
        //做完判断后要进行clear操作
        tvSelectItem.setTag("");
        LogUtil.i(TAG, "\n position: " + position + "\n tvSelectItem.isSelected: " + tvSelectItem.isSelected());
    }

    @OnClick(R.id.tv_select_item)
    public void onClick(View view) {
        CourseType type = (CourseType) adapter.getItem(position);
        CourseListGroupPopupWindow.CourseListGroupPopupWindowAdapter listGroupPopupWindowAdapter = (CourseListGroupPopupWindow.CourseListGroupPopupWindowAdapter) adapter;
        if (listGroupPopupWindowAdapter.getOnClickListener() != null) {
            listGroupPopupWindowAdapter.getOnClickListener().onClick(view, type, position);
        }
        // Marks the clicked view and keeps its position in the adapter tag, so every rebind shows
        // only this entry as selected.
        view.setTag("isSelect");
        adapter.setTag(position);
        adapter.notifyDataSetChanged();
    }
}
