/*
 * Base fragment that logs each lifecycle callback when debugLog is on, reports page start and end
 * to Umeng analytics in onResume and onPause, and builds a toolbar from views in the fragment's
 * own layout. A subclass must call bindBarViews with its root view before any title or left/right
 * helper, because those helpers write into the containers it looks up. The title helpers also
 * reset the left container to a single back icon with position 259. Every toolbar item goes
 * through addClickableView, which sends taps to onBarItemClick with the item's position, and the
 * base handler finishes the activity for 259. Network calls share one lazily created NetRequest,
 * and switchFragment swaps in another fragment using that fragment's request code as the container
 * id.
 */
package com.fenredex.gy.gy.wegit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;
import com.fenredex.gy.gy.wegit.TCApp;
import com.fenredex.gy.gy.wegit.util.IconUtil;
import com.fenredex.gy.gy.wegit.util.TypefaceUtil;
import com.fenredex.gy.gy.wegit.bean.InfoBean;
import com.fenredex.gy.gy.wegit.net.NetRequest;

/**
 * Implements both NetRequest listener interfaces so getPresenter can hand this fragment to the
 * NetRequest it creates.
 */
public class TCFragment extends Fragment implements NetRequest.ResponseListener, NetRequest.ErrorListener {
    /**
     * tag
     */
    protected final String tag = getClass().getSimpleName();
    /**
     * log tag
     */
    protected final String logTag = "fragment_life_cycle";
    /**
     * 是否打印日志
     */
    protected boolean debugLog = false;
    /**
     * context
     */
    protected Context context;

    /**
     * Set in onCreate and used by onBarItemClick to finish the host when the back item is tapped.
     */
    protected Activity activity;
    /**
     * Toolbar View
     */
    protected LinearLayout barLayout;
    /**
     * These toolbar fields stay null until bindBarViews runs, and any id missing from the layout
     * leaves its field null.
     */
    protected RelativeLayout barContentLayout;
    protected LinearLayout titleContainer;
    protected LinearLayout leftContainer, rightContainer;
    protected TextView titleView;
    protected LinearLayout barLineLayout;
    protected ImageView barLineImage;

    /**
     * 网络请求
     */
    private NetRequest presenter;

    /***
     * intent
     */
    protected Intent intent;

    /**
     * Holds the container view id that switchFragment passes to replace when this fragment is the
     * one being shown; it is 0 until setRequestCode is called.
     */
    private int requestCode;

    @Override
    public void onAttach(Activity activity) {
        if (debugLog) {
            com.example.gaoyuan.gylibrary.widget.nim.common.util.log.LogUtil.log(logTag, tag + "-onAttach");
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (debugLog) {
            com.example.gaoyuan.gylibrary.widget.nim.common.util.log.LogUtil.log(logTag, tag + "-onCreate");
        }
        super.onCreate(savedInstanceState);
        // Both fields point at the same host activity, so getPresenter and the inflating toolbar
        // helpers only work once onCreate has run.
        activity = getActivity();
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (debugLog) {
            com.example.gaoyuan.gylibrary.widget.nim.common.util.log.LogUtil.log(logTag, tag + "-onCreateView");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (debugLog) {
            com.example.gaoyuan.gylibrary.widget.nim.common.util.log.LogUtil.log(logTag, tag + "-onViewCreated");
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        if (debugLog) {
            com.example.gaoyuan.gylibrary.widget.nim.common.util.log.LogUtil.log(logTag, tag + "-onStart");
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        if (debugLog) {
            com.example.gaoyuan.gylibrary.widget.nim.common.util.log.LogUtil.log(logTag, tag + "-onResume");
        }
        super.onResume();
        // Page tracking runs only while the app-wide flag is on, and the same flag gates the
        // matching onPageEnd in onPause.
        if (TCApp.getInstance().analyticsEnabled) {
            // Paired with onPageEnd in onPause under the same getPageName value, so a subclass
            // should return a stable name across both calls.
            MobclickAgent.onPageStart(getPageName());
        }
    }

    @Override
    public void onPause() {
        if (debugLog) {
            com.example.gaoyuan.gylibrary.widget.nim.common.util.log.LogUtil.log(logTag, tag + "-onPause");
        }
        super.onPause();
        if (TCApp.getInstance().analyticsEnabled) {
            MobclickAgent.onPageEnd(getPageName());
        }
    }

    @Override
    public void onStop() {
        if (debugLog) {
            com.example.gaoyuan.gylibrary.widget.nim.common.util.log.LogUtil.log(logTag, tag + "-onStop");
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (debugLog) {
            com.example.gaoyuan.gylibrary.widget.nim.common.util.log.LogUtil.log(logTag, tag + "-onDestroy");
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (debugLog) {
            com.example.gaoyuan.gylibrary.widget.nim.common.util.log.LogUtil.log(logTag, tag + "-onDestroyView");
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        if (debugLog) {
            com.example.gaoyuan.gylibrary.widget.nim.common.util.log.LogUtil.log(logTag, tag + "-onDetach");
        }
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (debugLog) {
            if (isVisibleToUser) {
                com.example.gaoyuan.gylibrary.widget.nim.common.util.log.LogUtil.log(logTag, tag + "-setUserVisibleHint -> " + isVisibleToUser);
            } else {
                com.example.gaoyuan.gylibrary.widget.nim.common.util.log.LogUtil.log(logTag, tag + "-setUserVisibleHint -> " + isVisibleToUser);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化界面
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void initView() {
    }

    ///////////////////////////////////////////////////////////////////////////
    // 拉数据
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void getData(int id) {
    }

    ///////////////////////////////////////////////////////////////////////////
    // 刷新
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void refreshData() {
    }

    /////////////////////////////////////////////////////////////////////////
    // 加载更多
    /////////////////////////////////////////////////////////////////////////
    @Override
    public void loadMoreData() {
    }

    /////////////////////////////////////////////////////////////////////////
    // 提交数据
    /////////////////////////////////////////////////////////////////////////
    @Override
    public void submitData() {
    }

    ///////////////////////////////////////////////////////////////////////////
    // handler 回掉
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void callback(Message msg) {
    }

    /**
     * Empty in this class, so nothing happens unless a subclass overrides it.
     */
    @Override
    public void refreshView(InfoBean infoBean) {
    }

    /////////////////////////////////////////////////////////////////////////////
    // 网络请求组件
    /////////////////////////////////////////////////////////////////////////////
    public NetRequest getPresenter() {
        // Created on the first call and reused afterwards, so every request from this fragment
        // shares one NetRequest. The first call needs context, which is only set once onCreate has
        // run.
        if (presenter == null) {
            presenter = new NetRequest(context, context, this);
        }
        return presenter;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 导航条
    ///////////////////////////////////////////////////////////////////////////
    protected void bindBarViews(View rootView) {
        // Each lookup searches rootView, so the layout must include the toolbar ids for the title
        // and menu helpers to have containers to fill.
        barLayout = (LinearLayout) rootView.findViewById(R.id.layout_bar);
        barContentLayout = (RelativeLayout) rootView.findViewById(R.id.layout_bar_content);
        leftContainer = (LinearLayout) rootView.findViewById(R.id.layout_left_container);
        rightContainer = (LinearLayout) rootView.findViewById(R.id.layout_right_container);
        titleContainer = (LinearLayout) rootView.findViewById(R.id.layout_title_container);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        barLineLayout = (LinearLayout) rootView.findViewById(R.id.layout_bar_line);
        barLineImage = (ImageView) rootView.findViewById(R.id.iv_bar_line);
    }

    protected void setTitle(String title, Typeface titleTypeface) {
        if (titleView != null) {
            // A null or empty title clears the text, and the typeface is left unchanged.
            if (!TextUtils.isEmpty(title)) {
                // With no typeface given, it falls back to TypefaceUtil. If that also yields null,
                // the view keeps its current typeface.
                if (titleTypeface == null) {
                    titleTypeface = TypefaceUtil.getTypeface(context);
                }
                if (titleTypeface != null) {
                    titleView.setTypeface(titleTypeface);
                }
                titleView.setText(title);
            } else {
                titleView.setText("");
            }
        }
        // Runs even when titleView is null, so leftContainer must already be bound. It replaces
        // any left items with a single back icon whose position 259 makes onBarItemClick finish
        // the activity.
        clearLeft();
        addLeftImage(IconUtil.getBackIcon(), 259);
    }

    public void setTitle(CharSequence title) {
        // Passes a null typeface so the TypefaceUtil default is applied.
        setTitle(String.valueOf(title), null);
    }

    public void setTitle(int titleResId) {
        // Resolves the string through the application instance's resources, so it does not depend
        // on this fragment being attached.
        setTitle(TCApp.getInstance().getResources().getString(titleResId), null);
    }

    protected void setTitleVisible(boolean visible) {
        // Requires bindBarViews first, because titleContainer is dereferenced without a null
        // check.
        titleContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Makes both the container and the view visible even if either was GONE, then appends the view
     * after any existing children. The position is captured in the listener and later handed to
     * onBarItemClick.
     */
    protected void addClickableView(LinearLayout container, View view, final int position) {
        container.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBarItemClick(position);
            }
        });
    }

    /**
     * Removes children only, so a container that addClickableView made visible stays visible while
     * empty.
     */
    protected void clearLayout(LinearLayout container) {
        container.removeAllViews();
    }

    protected void addTitleText(LinearLayout container, String text, int position) {
        // Inflating with attachToRoot false gives the view layout params from the container
        // without adding it; addClickableView does the adding.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.tc_layout_toolbar_title_text, container, false);
        textView.setText(text);
        textView.setTypeface(TypefaceUtil.getTypeface(context));
        addClickableView(container, textView, position);
    }

    protected void addTitleImage(LinearLayout container, int resId, int position) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.tc_layout_toolbar_title_image, container, false);
        imageView.setImageResource(resId);
        addClickableView(container, imageView, position);
    }

    protected void addMenuText(LinearLayout container, String text, int position) {
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.tc_layout_toolbar_menu_text, container, false);
        textView.setText(text);
        textView.setTypeface(TypefaceUtil.getTypeface(context));
        addClickableView(container, textView, position);
    }

    protected void addMenuImage(LinearLayout container, int resId, int position) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.tc_layout_toolbar_menu_image, container, false);
        imageView.setImageResource(resId);
        addClickableView(container, imageView, position);
    }

    /**
     * Only 259 is handled here, and it finishes the host activity. Other positions, such as the -1
     * the title helpers use, do nothing unless a subclass overrides this method and handles them.
     */
    protected void onBarItemClick(int id) {
        switch (id) {
            // left back button
            case 259:
                activity.finish();
                break;

            default:
                break;
        }
    }

    /**
     * Appends to the title container rather than replacing it, so call clearTitle first to avoid
     * stacking titles. The left side is reset to the back icon, as in setTitle.
     */
    protected void addTitleView(View view, int position) {
        addClickableView(titleContainer, view, position);
        clearLeft();
        addLeftImage(IconUtil.getBackIcon(), 259);
    }

    protected void addTitleText(String text) {
        // Uses position -1, which the base onBarItemClick ignores, so tapping the title does
        // nothing by default.
        addTitleText(titleContainer, text, -1);
        clearLeft();
        addLeftImage(IconUtil.getBackIcon(), 259);
    }

    protected void addTitleImage(int resId, int position) {
        addTitleImage(titleContainer, resId, position);
        clearLeft();
        addLeftImage(IconUtil.getBackIcon(), 259);
    }

    protected void addTitleImage(int resId) {
        // Uses -1 as the position, so taps fall through the base click handler.
        addTitleImage(resId, -1);
    }

    protected void clearTitle() {
        clearLayout(titleContainer);
    }

    protected void addLeftView(View view, int position) {
        // Unlike the title helpers, the left and right helpers append without clearing, so
        // repeated calls add more items.
        addClickableView(leftContainer, view, position);
    }

    protected void addLeftText(String text, int position) {
        addMenuText(leftContainer, text, position);
    }

    protected void addLeftImage(int resId, int position) {
        addMenuImage(leftContainer, resId, position);
    }

    protected void clearLeft() {
        clearLayout(leftContainer);
    }

    protected void addRightView(View view, int position) {
        addClickableView(rightContainer, view, position);
    }

    protected void addRightText(String text, int position) {
        addMenuText(rightContainer, text, position);
    }

    protected void addRightImage(int resId, int position) {
        addMenuImage(rightContainer, resId, position);
    }

    protected void clearRight() {
        clearLayout(rightContainer);
    }

    /////////////////////////////////////////////////////////////////////////
    // 统计
    /////////////////////////////////////////////////////////////////////////
    public String getPageName() {
        // Subclasses override this to give analytics a page name.
        return "";
    }

    @Override
    public void startActivity(Intent intent) {
        if (debugLog) {
            com.example.gaoyuan.gylibrary.widget.nim.common.util.log.LogUtil.log(logTag, tag + "-onAttach");
        }
        super.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        // getView is only non-null between onCreateView and onDestroyView. The cast is unchecked,
        // so a wrong type fails with ClassCastException where the result is assigned.
        return (T) getView().findViewById(resId);
    }

    /**
     * Swaps the target fragment into the container whose view id is the target's request code, so
     * setRequestCode must have been given a view id in the current layout.
     */
    protected TCFragment switchFragment(TCFragment to, FragmentManager fm, boolean isAddToBackStack) {
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes any fragments already in that container before adding the target.
        transaction.replace(to.getRequestCode(), to);
        if (isAddToBackStack) {
            // With a null back-stack name, pressing back reverses this replace.
            transaction.addToBackStack(null);
        }
        try {
            // The state-loss variant allows a commit after the host has saved its state, at the
            // cost of the change possibly being lost on restore.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // failures while committing are ignored
        }
        // Returns the target whether or not the commit succeeded, so callers cannot tell from the
        // result if it was shown.
        return to;
    }

    /**
     * Stores the container view id that switchFragment will use when this fragment is the one
     * being shown.
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
