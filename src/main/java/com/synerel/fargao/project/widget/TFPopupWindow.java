package com.synerel.fargao.project.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 描述：PopupWindow 基类
 * 构造时加载 getResId 的布局, 交给 inflater 绑定控件, 再由 init 设置窗口。
 * 默认宽度铺满、高度随内容, 点外部或返回键关闭。
 */
public abstract class TFPopupWindow extends PopupWindow {

    protected Context mContext;

    protected View mContentView;

    public TFPopupWindow(Context context) {
        super(context);
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(getResId(), null);
        setContentView(mContentView);
        inflater(mContentView);
        init(context instanceof Activity ? (Activity) context : null);
    }

    /**
     * 布局资源
     */
    protected abstract int getResId();

    /**
     * 绑定布局中的控件
     */
    protected abstract void inflater(View contentView);

    /**
     * 设置窗口, activity 为构造时传入的页面(不是 Activity 时为 null)
     */
    protected void init(Activity activity) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for outside touches and the back key to close the window.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 显示在 view 正下方
     */
    public void showPopupWindowToViewBelow(View view) {
        showAsDropDown(view);
    }

    /**
     * 设置页面背景透明度, 1 为不透明
     */
    protected void setBackgroundAlpha(float alpha) {
        if (!(mContext instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
