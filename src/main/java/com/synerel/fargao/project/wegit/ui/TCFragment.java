/*
 * Base fragment that gives subclasses a lazily built RequestAdapter, a cancellable loading dialog,
 * an RxBus subscription held from onCreate to onDestroy, page statistics between onResume and
 * onPause, title-bar control in the host window and child-fragment switching. Subclasses override
 * the empty hooks (subscribeEvents, onPageName, getJPushKey and the DataRequest and DataResponse
 * methods). They must call findViewForToolbar before any title or menu setter, because those
 * setters do nothing while the bar views are null. onDestroy tears down in order: subscription,
 * then cancelAll on the adapter, then the dialog.
 */
package com.synerel.fargao.project.wegit.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.common.base.Strings;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.synerel.fargao.project.main.JPush.JPushTagsHelper;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.AssetUtil;
import com.synerel.fargao.project.wegit.util.ClickUtil;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.synerel.fargao.project.wegit.util.ThemeUtil;
import com.synerel.fargao.project.widget.DefaultProgressDialog;
import com.ixrotra.R;

import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import rx.Subscription;

/**
 * 描述：Fragment 基类
 * 与 TCActivity 对应：网络请求(getRequestAdapter)、加载框、RxBus 订阅、页面统计、
 * 宿主页面标题栏的操作，以及在自身容器中切换子 Fragment。
 */
public class TCFragment extends Fragment implements RequestAdapter.DataRequest, RequestAdapter.DataResponse {

    /**
     * Simple name of the runtime subclass, so each subclass gets its own tag.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Menu id shared with TCActivity; onMenuSelected compares against it to close the host page.
     */
    private static final int MENU_BACK = TCActivity.MENU_BACK;

    /** 宿主 Activity, onAttach 后可用 */
    protected Activity mActivity;
    protected Context mContext;
    /**
     * Set to the same context as mContext in onAttach; getRequestAdapter passes this one to the
     * adapter, so an adapter built before onAttach would get null and keep it.
     */
    protected Context mFragmentContext;

    /** 页面是否可见(onStart 到 onStop 之间) */
    protected boolean isActive = false;

    /** 放置本 Fragment 的容器 id, 由 switchFragment / switchFragmentContent 使用 */
    private int mContainerId;

    /**
     * Created on first use by getRequestAdapter and kept afterwards; onDestroy and the dialog's
     * cancel listener both call cancelAll only if it exists.
     */
    private RequestAdapter mRequestAdapter;

    /**
     * Built the first time showLoading(true) runs and reused afterwards.
     */
    private Dialog mLoadingDialog;

    private Subscription mSubscription;

    protected LinearLayout mLayoutLeftContainer;
    protected LinearLayout mLayoutRightContainer;
    protected TextView mTvTitle;
    private TextView mTvRightTextMenu;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        mContext = context;
        mFragmentContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept until onDestroy, so events still arrive while the page is hidden or stopped.
        mSubscription = subscribeEvents();

        // Only subclasses that return a non-empty key register JPush tags; the base returns "" and
        // skips this.
        String jPushKey = getJPushKey();
        if (!Strings.isNullOrEmpty(jPushKey)) {
            setJPushTags(jPushKey);
        }
    }

    @Override
    public void onStart() {
        isActive = true;
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both analytics services get a start event here and the matching end event in onPause
        // under the same name, so onPageName should return the same value each time; an empty name
        // skips both.
        if (!TextUtils.isEmpty(onPageName())) {
            MobclickAgent.onPageStart(onPageName());
            StatService.onPageStart(mContext, onPageName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(onPageName())) {
            MobclickAgent.onPageEnd(onPageName());
            StatService.onPageEnd(mContext, onPageName());
        }
    }

    @Override
    public void onStop() {
        isActive = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = null;
        // The adapter is created lazily, so cancelAll runs only if this fragment ever asked for
        // it.
        if (mRequestAdapter != null) {
            mRequestAdapter.cancelAll();
        }
        // Dismisses the dialog if it is showing; when none was ever created, showLoading returns
        // at once.
        showLoading(false);
        super.onDestroy();
    }

    /**
     * 订阅 RxBus 事件, 返回 null 表示不订阅
     */
    protected Subscription subscribeEvents() {
        return null;
    }

    /** 页面名称, 非空时统计页面 */
    protected String onPageName() {
        return "";
    }

    /** 作为 ViewPager 页面时的标题 */
    public String getFragmentTitle() {
        return "";
    }

    /**
     * 返回键：已处理返回 true, 否则由宿主页面处理
     */
    public boolean onBackPressed() {
        return false;
    }

    public int getContainerId() {
        return mContainerId;
    }

    public void setContainerId(int containerId) {
        mContainerId = containerId;
    }

    /**
     * 在本 Fragment 的布局中显示子 Fragment, 放在 to.getContainerId() 的容器里
     */
    public TCFragment switchFragment(TCFragment to) {
        // Uses the child fragment manager, so the target container must lie inside this fragment's
        // own view, and its id comes from the target, which needs setContainerId called first.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(to.getContainerId(), to);
        // commitAllowingStateLoss lets the switch go ahead after state has been saved, at the cost
        // of the change not surviving a restore; any exception is printed and the target is still
        // returned.
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return to;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // Unchecked cast to whatever type the caller assigns to: a wrong type fails with
        // ClassCastException at the call site, and a call before the view exists throws
        // NullPointerException on getView.
        return (T) getView().findViewById(viewId);
    }

    public RequestAdapter getRequestAdapter() {
        if (mRequestAdapter == null) {
            // This fragment is passed both as the request side and as the response side of the
            // adapter.
            mRequestAdapter = new RequestAdapter(this, mFragmentContext, this);
        }
        return mRequestAdapter;
    }

    /** 显示 / 隐藏 加载动画, 取消加载框时取消本页的请求 */
    public void showLoading(boolean show) {
        try {
            // Showing is refused once the host is null or finishing; hiding still goes ahead.
            if (show && (mActivity == null || mActivity.isFinishing())) {
                return;
            }
            if (mLoadingDialog == null) {
                // Hiding before any dialog exists does nothing, which lets onDestroy call
                // showLoading(false) even when nothing was ever shown.
                if (!show) {
                    return;
                }
                mLoadingDialog = DefaultProgressDialog.createDialog(mActivity);
                // Cancelling with the back key (the dialog is cancelable) calls cancelAll on the
                // adapter; a plain dismiss does not.
                mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (mRequestAdapter != null) {
                            mRequestAdapter.cancelAll();
                        }
                    }
                });
            }
            // The isShowing checks make a repeated call with the same flag do nothing.
            if (show && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            } else if (!show && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            // Exceptions from the window are logged and not rethrown.
            LogUtil.printStackTrace(e);
        }
    }

    protected String getJPushKey() {
        return "";
    }

    protected void setJPushTags(String deviceNo) {
        // The helper is constructed and not kept; whatever it does starts from its constructor.
        new JPushTagsHelper.GetTags(mContext, deviceNo, null);
    }

    /**
     * 分享, 由宿主 TCActivity 打开分享面板
     */
    protected void openShare(String shareTitle, String shareContent, String targetUrl, UMShareListener listener) {
        // Does nothing when the host is not a TCActivity.
        if (mActivity instanceof TCActivity) {
            ((TCActivity) mActivity).openShare(shareTitle, shareContent, targetUrl, listener);
        }
    }

    // 下拉刷新 / 加载更多

    public void initUltraPullToRefreshDefaultParams(final PtrClassicFrameLayout ptrFrame, PtrHandler handler, final boolean isAutoRefresh) {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(handler);
        // Pull resistance 1.7, refresh once pulled to 1.2 times the header height, closing in 200
        // ms and the header in 1000 ms; refresh fires on release rather than while pulling, and
        // the header stays visible during refresh.
        ptrFrame.setResistance(1.7f);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrame.setDurationToClose(200);
        ptrFrame.setDurationToCloseHeader(1000);
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);
        // Auto refresh is posted with a 100 ms delay rather than run at once; with isAutoRefresh
        // false the posted runnable does nothing.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAutoRefresh) {
                    ptrFrame.autoRefresh();
                }
            }
        }, 100);
        // Horizontal drags, such as swipes in a ViewPager, do not start a pull.
        ptrFrame.disableWhenHorizontalMove(true);
    }

    public void initLoadMoreListViewContainerDefaultParams(LoadMoreListViewContainer loadMoreContainer, LoadMoreHandler handler) {
        loadMoreContainer.useDefaultHeader();
        loadMoreContainer.setLoadMoreHandler(handler);
    }

    public void initLoadMoreGridViewContainerDefaultParams(LoadMoreGridViewContainer gridViewContainer, LoadMoreHandler handler) {
        gridViewContainer.useDefaultHeader();
        gridViewContainer.setLoadMoreHandler(handler);
    }

    // 标题栏(宿主页面的 toolbar)

    /**
     * 从 rootView(通常是宿主的 DecorView)中找到标题栏控件, 之后才能设置标题和菜单
     */
    protected void findViewForToolbar(View rootView) {
        // Each lookup may return null when the window lacks that view; the setters below check for
        // null and then skip that part.
        mLayoutLeftContainer = (LinearLayout) rootView.findViewById(R.id.layout_left_container);
        mLayoutRightContainer = (LinearLayout) rootView.findViewById(R.id.layout_right_container);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        if (mLayoutRightContainer != null) {
            // The right text menu is searched only inside the right container.
            mTvRightTextMenu = (TextView) mLayoutRightContainer.findViewById(R.id.tv_menu);
        }
    }

    protected void setTitle(String title) {
        setTitle(title, null);
    }

    /**
     * 设置标题, 左侧重置为返回图标
     */
    protected void setTitle(String title, Typeface typeface) {
        if (mTvTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                if (typeface == null) {
                    // AssetUtil.getTypeface returns null, so with no typeface passed the title
                    // keeps its existing font.
                    typeface = AssetUtil.getTypeface(mContext);
                }
                if (typeface != null) {
                    mTvTitle.setTypeface(typeface);
                }
                mTvTitle.setText(title);
            } else {
                // A null or empty title clears the text.
                mTvTitle.setText("");
            }
        }
        if (mLayoutLeftContainer != null) {
            // Earlier left items are removed first, so repeated setTitle calls leave exactly one
            // back icon.
            mLayoutLeftContainer.removeAllViews();
            addImageView(mLayoutLeftContainer, ThemeUtil.getBackIcon(), MENU_BACK);
        }
    }

    /**
     * 右侧文字菜单; 控件不存在或文字为空时返回 null
     */
    public TextView setRightText(CharSequence rightText, View.OnClickListener onClickListener) {
        if (mTvRightTextMenu == null || TextUtils.isEmpty(rightText)) {
            return null;
        }
        mTvRightTextMenu.setVisibility(View.VISIBLE);
        mTvRightTextMenu.setText(rightText);
        // A null listener keeps whatever listener the view already had.
        if (onClickListener != null) {
            mTvRightTextMenu.setOnClickListener(onClickListener);
        }
        return mTvRightTextMenu;
    }

    protected void addRightImageView(int resId, int menuId) {
        if (mLayoutRightContainer != null) {
            addImageView(mLayoutRightContainer, resId, menuId);
        }
    }

    protected void clearRightContainer() {
        if (mLayoutRightContainer != null) {
            mLayoutRightContainer.removeAllViews();
        }
    }

    private void addImageView(LinearLayout layout, int resId, final int menuId) {
        // Inflated with the container as parent but not attached, so the layout's params apply;
        // addView attaches it below.
        ImageView imageView = (ImageView) LayoutInflater.from(mContext)
                .inflate(R.layout.tc_layout_toolbar_menu_image, layout, false);
        imageView.setImageResource(resId);
        // The container is made visible whenever an icon is added.
        layout.setVisibility(View.VISIBLE);
        layout.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // menuId is captured per icon, so each icon reports its own id.
                onMenuSelected(menuId);
            }
        });
    }

    /**
     * 标题栏菜单点击; 返回图标关闭宿主页面
     */
    protected void onMenuSelected(int menuId) {
        if (menuId == MENU_BACK) {
            // ClickUtil keeps one timer for the whole app, so any isFastClick call in the previous
            // 500 ms makes this tap be ignored.
            if (ClickUtil.isFastClick()) {
                return;
            }
            mActivity.finish();
        }
    }

    /**
     * Empty DataRequest and DataResponse hooks; subclasses override only the ones they use.
     */
    @Override
    public void initView() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void loadMoreData() {
    }

    @Override
    public void getData(int page) {
    }

    @Override
    public void submitData() {
    }

    @Override
    public void callback(Message msg) {
    }

    @Override
    public void refreshView(TCResponseBody responseBody) {
    }
}
