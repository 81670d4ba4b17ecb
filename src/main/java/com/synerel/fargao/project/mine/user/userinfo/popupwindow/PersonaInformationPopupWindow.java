/*
 * Shows TypeController options in a list inside a popup anchored below a view. setList replaces
 * the contents of mList, the list the TAdapter was built on, and then refreshes the adapter.
 * showPopupWindowToViewBelow stores the anchor as the adapter's tag before showing. Every row uses
 * PersonaInformationPopupWindowViewHolder.
 */
package com.synerel.fargao.project.mine.user.userinfo.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.mine.user.userinfo.bean.TypeController;
import com.synerel.fargao.project.mine.user.userinfo.viewholder.PersonaInformationPopupWindowViewHolder;
import com.synerel.fargao.project.widget.TFPopupWindow;
import com.ixrotra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息页的选项列表（音乐专业、我的身份）。显示在箭头下方；选中一行时行内以
 * PersonaInformationEvent 发出选项和这个箭头（适配器的 tag），由页面决定填到哪一栏。
 */
public class PersonaInformationPopupWindow extends TFPopupWindow implements TAdapterDelegate {

    private ListView mListView;
    private List<TypeController> mList = new ArrayList<>();
    private TAdapter<TypeController> mAdapter;

    public PersonaInformationPopupWindow(Activity activity) {
        super(activity);
        // mListView is assigned only in inflater but is used right here, so it must already be set
        // while super(activity) runs. That is why it has no initializer: an initializer would run
        // after the super constructor and overwrite it.
        mAdapter = new TAdapter<>(mContext, mList, this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected int getResId() {
        return R.layout.popupwindow_persona_information_layout;
    }

    @Override
    protected void inflater(View contentView) {
        mListView = (ListView) contentView.findViewById(R.id.list_view_persona_information_popup);
    }

    public void setList(List<TypeController> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPopupWindowToViewBelow(View view) {
        // The tag is set before the popup is shown, so it names this anchor for the whole time the
        // popup is open.
        mAdapter.setTag(view);
        super.showPopupWindowToViewBelow(view);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return PersonaInformationPopupWindowViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        return false;
    }
}
