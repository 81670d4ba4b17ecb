/*
 * Screen that hosts personal-info editing through a PersonaInformationFragment placed in
 * frame_personaInformation. It replaces the left title-bar area with a "保存" label carrying a back
 * arrow. Tapping that label or pressing the system back key runs saveData, which sets
 * MineFragment.FRAGMENT_MINE_IS_USER_INFO_BACK, puts the fragment in its loading state and asks it
 * to save. Activity results are handed to the same fragment.
 */
package com.synerel.fargao.project.mine.user.userinfo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.ScreenUtil;
import com.synerel.fargao.project.mine.user.userinfo.fragment.PersonaInformationFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;
import com.ixrotra.fragment.MineFragment;

public class PersonaInformationActivity extends TCActivity {
    /**
     * Id passed with the left label to addLeftView and matched in onMenuSelected.
     */
    private static final int BACK_TEXT_MENU_ID = 0;
    public PersonaInformationFragment mPersonaInformationFragment;
    private TextView tvSave;
    private ImageView tvLeft;

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonaInformationActivity.class);
        intent.putExtra("", "");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalnformation);
        setTitle("个人信息");

        clearLeftContainer();
        TextView textView = new TextView(mContext);
        textView.setText("保存");
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_6f6f6f));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_back_img)
                , null
                , null
                , null);
        textView.setCompoundDrawablePadding(ScreenUtil.dip2px(5f));
        textView.setPadding(ScreenUtil.dip2px(20f), 0, 0, 0);

        // Uses the theme's selectableItemBackground so the label shows the standard touch
        // feedback; the TypedArray is recycled right after the drawable is read.
        TypedArray a = mContext.getTheme().obtainStyledAttributes(
                new int[]{R.attr.selectableItemBackground});
        Drawable drawable = a.getDrawable(0);
        a.recycle();
        textView.setBackground(drawable);
        addLeftView(textView, BACK_TEXT_MENU_ID);

        // The layout params are read only after addLeftView, because they exist once the view has
        // a parent; the cast assumes the left container is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // 默认主界面
        mPersonaInformationFragment = PersonaInformationFragment.newInstance();
        mPersonaInformationFragment.setContainerId(R.id.frame_personaInformation);
        switchFragmentContent(mPersonaInformationFragment);
    }

    @Override
    protected void onMenuSelected(int itemId) {
        super.onMenuSelected(itemId);
        if (itemId == BACK_TEXT_MENU_ID) {
            // 返回按钮的点击事件
            saveData();
        }
    }

    /**
     * 点击物理返回按钮
     */
    @Override
    public void onBackPressed() {
        // Does not call super.onBackPressed, so the back key starts a save instead of closing the
        // activity here.
        saveData();
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Set before the save starts, for MineFragment to read later.
        MineFragment.FRAGMENT_MINE_IS_USER_INFO_BACK = true;
        mPersonaInformationFragment.showLoading(true);
        mPersonaInformationFragment.saveInfo();
    }

    /**
     * 将结果转交给个人信息页面
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPersonaInformationFragment.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 是否保存
     */
    private void showBackDialog() {
        // "是" saves through the fragment and then sets the flag, in the reverse order of saveData
        // and without the loading state. "否" dismisses the dialog and finishes without saving.
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("是否保存个人信息?")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPersonaInformationFragment.saveInfo();
                        MineFragment.FRAGMENT_MINE_IS_USER_INFO_BACK = true;
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).show();
    }
}
