/*
 * Base class for the app's screens: it wraps each layout in a custom toolbar, keeps lifecycle
 * flags, finishes itself when an "exit_app" broadcast arrives, and owns a lazily created
 * RequestAdapter whose requests are cancelled when the loading dialog is cancelled or the activity
 * is destroyed. Subclasses steer setup by overriding hooks such as getOrientation, getShowToolBar,
 * getJPushKey and onPageName, which onCreate, setContentView, onResume and onPause read. The
 * toolbar helpers fill the left, title and right containers that setContentView looks up. Every
 * view they add sends its clicks to onMenuSelected with a menu id, and MENU_BACK finishes the
 * activity.
 */
package com.synerel.fargao.project.wegit.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.TimeUtil;
import com.google.common.base.Strings;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.synerel.fargao.project.main.JPush.JPushTagsHelper;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.AssetUtil;
import com.synerel.fargao.project.wegit.util.ClickUtil;
import com.synerel.fargao.project.wegit.util.DeviceUtil;
import com.synerel.fargao.project.wegit.util.ExitUtil;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.synerel.fargao.project.wegit.util.LoginUtil;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.synerel.fargao.project.wegit.util.StatusBarUtil;
import com.synerel.fargao.project.wegit.util.ThemeUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.synerel.fargao.project.wegit.widget.ToolbarHelper;
import com.synerel.fargao.project.widget.DefaultProgressDialog;
import com.ixrotra.R;
import com.ixrotra.popupwindow.ContributionPopupWindowActivity;
import com.ixrotra.utils.GlideUtil;

/**
 * 描述：Activity 基类
 */
public abstract class TCActivity
		extends ContributionPopupWindowActivity
		implements RequestAdapter.DataRequest, RequestAdapter.DataResponse {

	/** Activity 生命周期 → 开关 */
	protected boolean				SHOW_LIFE_CYCLE		= false;

	/**
	 * Codes read by transactionAction; any other value hits its default branch, so an empty
	 * transaction is still committed.
	 */
	public static final int			TRANSACTION_ADD		= 0;
	public static final int			TRANSACTION_REMOVE	= 1;
	public static final int			TRANSACTION_REPLACE	= 2;
	public static final int			TRANSACTION_SHOW	= 3;
	public static final int			TRANSACTION_HIDE	= 4;

	/**
	 * Sentinel: when getOrientation returns it, onCreate skips setRequestedOrientation. The base
	 * getOrientation returns portrait, so a subclass must return this value to keep the system
	 * orientation.
	 */
	public static final int			DEFAULT_ORIENTATION	= -100;

	/**
	 * Ids handed to addViewToLayout and passed back to onMenuSelected; the base switch acts only
	 * on MENU_BACK, so every other id does nothing unless a subclass overrides onMenuSelected.
	 */
	public static final int			MENU_NULL			= -1;
	public static final int			MENU_DEBUG			= 258;
	public static final int			MENU_BACK			= 259;
	public static final int			MENU_REGISTER		= 260;
	public static final int			MENU_SAVE			= 261;
	public static final int			MENU_CANCEL			= 262;

	/**
	 * Taken from the runtime class, so log lines carry the concrete subclass name.
	 */
	protected final String			TAG					= this.getClass().getSimpleName();

	protected Activity				mActivity;
	protected Context				mContext;
	protected Intent				mIntent;

	/**
	 * Created only by getRequestAdapter; the loading dialog's cancel listener reads the field
	 * directly, so cancelling never creates an adapter.
	 */
	private RequestAdapter			mRequestAdapter;

	protected Toolbar				mToolbar;
	protected ToolbarHelper			mToolbarHelper;

	protected LinearLayout			mLayoutBar;
	protected RelativeLayout		mLayoutBarContent;
	protected LinearLayout			mLayoutLeftContainer;
	protected LinearLayout			mLayoutRightContainer;
	protected LinearLayout			mLayoutTitleContainer;

	protected TextView				mTvTitle;
	protected LinearLayout			mLayoutBarLine;
	protected ImageView				mIvBarLine;
	/**
	 * Holds the ImageView with id iv_menu inside the left container; stays null until
	 * onCreateCustomToolBar runs.
	 */
	private ImageView				mTvLeftTextMenu;
	private TextView				mTvRightTextMenu;
	/**
	 * Built on the first showLoading(true) and reused for every later show and dismiss.
	 */
	private Dialog					mLoadingDialog;

	/** Activity 是否可见 */
	protected boolean				isActive			= false;

	/** Activity 是否已销毁 */
	protected volatile boolean		isDestroy			= false;
	/**
	 * Registered in onCreate, registered again in onNewIntent, unregistered in onDestroy.
	 */
	MyReceiver						receiver;
	/**
	 * Static, so all instances share one main-looper Handler once getHandler has created it.
	 */
	private static Handler			handler;

	private void registerBroadcast() {
		//注册广播，收到 exit_app 时关闭页面；已注册的先注销，避免重复注册
		if (receiver != null) {
			// Without this step the old receiver stays registered, and replacing the field leaves
			// no reference that onDestroy could unregister.
			unregisterReceiver(receiver);
		}
		receiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("exit_app");
		registerReceiver(receiver, intentFilter);
	}

	/** 是否显示 toolbar */
	protected boolean				isShowToolBar		= true;

	/**
	 * Read once in setContentView; returning false inflates the layout without the toolbar
	 * wrapper.
	 */
	public boolean getShowToolBar() {
		return isShowToolBar;
	}

	/**
	 * Always false in this class.
	 */
	public boolean getEnableSwipeBack() {
		return false;
	}

	/** 显示 / 隐藏 加载动画 */
	public void showLoading(boolean show) {
		try {
			// The three guards stop a show while finishing, a second show, and a dismiss when
			// nothing is showing, so a hide call never builds the dialog.
			if (show && isFinishing()) {
				return;
			}

			if (show && mLoadingDialog != null && mLoadingDialog.isShowing()) {
				return;
			}

			if (!show && (mLoadingDialog == null || !mLoadingDialog.isShowing())) {
				return;
			}

			// Example: the first showLoading(true) builds and shows the dialog, showLoading(false)
			// dismisses it, and the next showLoading(true) shows the same instance.
			if (mLoadingDialog == null) {
				int style = DefaultProgressDialog.LOADING_STYLE;
				mLoadingDialog = DefaultProgressDialog.createDialog(mContext);
				mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialogInterface) {
						// The local copy means the null check and the cancelAll call act on one
						// reference.
						RequestAdapter requestAdapter = mRequestAdapter;
						if (requestAdapter != null) {
							requestAdapter.cancelAll();
						}
					}
				});
			}

			if (show) {
				mLoadingDialog.show();
			} else {
				mLoadingDialog.dismiss();
			}

		} catch (Exception e) {
			// Errors from showing or dismissing, for example when the window is already gone, are
			// only logged.
			LogUtil.printStackTrace(e);
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerBroadcast();
		if (SHOW_LIFE_CYCLE) {
			LogUtil.i(TAG_LIFE_CYCLE, TAG + "-onCreate");
		}

		mActivity = this;
		mContext = this;

		// Registers this instance with ExitUtil before any layout work.
		ExitUtil.addActivity(this);

		// Called twice; the value must not change between the check and the set.
		if (getOrientation() != DEFAULT_ORIENTATION) {
			setRequestedOrientation(getOrientation());
		}

		if (Build.VERSION.SDK_INT >= 20) {
			StatusBarUtil.setStatusBar(true, this);
		}

		// The default getJPushKey returns "", so tags are set only when a subclass supplies a key.
		String jPushKey = getJPushKey();
		if (!Strings.isNullOrEmpty(jPushKey)) {
			setJPushTags();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
	}

	@Override
	protected void onStart() {
		if (SHOW_LIFE_CYCLE) {
			LogUtil.i(TAG_LIFE_CYCLE, TAG + "-onStart");
		}

		// isActive is true only from onStart until onStop.
		isActive = true;

		super.onStart();
	}

	@Override
	protected void onResume() {
		if (SHOW_LIFE_CYCLE) {
			LogUtil.i(TAG_LIFE_CYCLE, TAG + "-onResume");
		}
		super.onResume();
		// Page tracking starts after super.onResume and ends in onPause, both keyed by onPageName.
		onPageStartIsActivity();
	}

	@Override
	protected void onPause() {
		if (SHOW_LIFE_CYCLE) {
			LogUtil.i(TAG_LIFE_CYCLE, TAG + "-onPause");
		}
		super.onPause();
		onPageEndIsActivity();
	}

	@Override
	protected void onStop() {
		if (SHOW_LIFE_CYCLE) {
			LogUtil.i(TAG_LIFE_CYCLE, TAG + "-onStop");
		}

		isActive = false;

		super.onStop();

		// Each stop of any TCActivity overwrites the shared "behaviorAddRecord" preference with
		// the current date and time.
		behaviorAddRecord();
	}

	@Override
	protected void onRestart() {
		if (SHOW_LIFE_CYCLE) {
			LogUtil.i(TAG_LIFE_CYCLE, TAG + "-onRestart");
		}
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		if (SHOW_LIFE_CYCLE) {
			LogUtil.i(TAG_LIFE_CYCLE, TAG + "-onDestroy");
		}
		// The dialog is dismissed before super.onDestroy, while its window can still be detached.
		showLoading(false);
		super.onDestroy();

		// Volatile, so a worker thread that checks this flag sees the update.
		isDestroy = true;

		// getRequestAdapter creates an adapter if none existed, so cancelAll always runs on a
		// non-null object.
		getRequestAdapter().cancelAll();

		GlideUtil.clearMemory(this);
	}

	@Override
	public void startActivity(Intent intent) {
		if (SHOW_LIFE_CYCLE) {
			LogUtil.i(TAG_LIFE_CYCLE, TAG + "-startActivity");
		}
		super.startActivity(intent);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// onCreate already registered a receiver; registerBroadcast swaps it for a new instance.
		registerBroadcast();
		if (SHOW_LIFE_CYCLE) {
			LogUtil.i(TAG_LIFE_CYCLE, TAG + "-onNewIntent");
		}
		super.onNewIntent(intent);
	}

	@Override
	public void onTrimMemory(int level) {
		if (SHOW_LIFE_CYCLE) {
			// The level only decides what gets logged; super.onTrimMemory runs whatever the level.
			switch (level) {
				case TRIM_MEMORY_RUNNING_MODERATE:
					LogUtil.i(TAG_LIFE_CYCLE, "onTrimMemory -> 你的应用正在运行，并且不会被杀死，但设备已经处于低内存状态，并且开始杀死LRU缓存里的内存。");
					break;
				case TRIM_MEMORY_RUNNING_LOW:
					LogUtil.i(TAG_LIFE_CYCLE, "onTrimMemory -> 你的应用正在运行，并且不会被杀死，但设备处于内存更低的状态，所以你应该释放无用资源以提高系统性能（直接影响app性能）");
					break;
				case TRIM_MEMORY_RUNNING_CRITICAL:
					LogUtil.i(TAG_LIFE_CYCLE, "onTrimMemory -> 你的应用还在运行，但系统已经杀死了LRU缓存里的大多数进程，所以你应该在此时释放所有非关键的资源。如果系统无法回收足够的内存，它会清理掉所有LRU缓存，并且开始杀死之前优先保持的进程，像那些运行着service的。同时，当你的app进程当前被缓存，你可能会从onTrimMemory() 收到下面的几种level。");
					break;
				case TRIM_MEMORY_COMPLETE:
					LogUtil.i(TAG_LIFE_CYCLE, "onTrimMemory -> 系统运行在低内存状态，如果系统没有恢复内存，你的进程是首先被杀死的进程之一。你应该释放所有不重要的资源来恢复你的app状态。");
					break;
				case TRIM_MEMORY_BACKGROUND:
					LogUtil.i(TAG_LIFE_CYCLE, "onTrimMemory -> 系统运行在低内存状态，并且你的进程已经接近LRU列表的顶端（即将被清理）。虽然你的app进程还没有很高的被杀死风险，系统可能已经清理LRU里的进程，你应该释放那些容易被恢复的资源，如此可以让你的进程留在缓存里，并且当用户回到app时快速恢复。");
					break;
				case TRIM_MEMORY_MODERATE:
					LogUtil.i(TAG_LIFE_CYCLE, "onTrimMemory -> 系统运行在低内存状态，你的进程在LRU列表中间附近。如果系统变得内存紧张，可能会导致你的进程被杀死。");
					break;
			}
		}
		super.onTrimMemory(level);
	}

	@Override
	public void setContentView(int layoutResID) {
		// The helper and toolbar are built even when the toolbar is hidden, so mToolbar is never
		// null after this call.
		mToolbarHelper = new ToolbarHelper(this, layoutResID);
		mToolbar = mToolbarHelper.getToolbar();

		if (getShowToolBar()) {
			// With the toolbar the helper's wrapper layout becomes the content; otherwise the raw
			// layout id is used.
			super.setContentView(mToolbarHelper.getContentLayout());
		} else {
			super.setContentView(layoutResID);
		}

		// The toolbar is made the support action bar in both branches.
		setSupportActionBar(mToolbar);
		mToolbar.setContentInsetsRelative(0, 0);
		mToolbar.showOverflowMenu();
		// This fills the container fields; resizeTitleWidth and showTitleContainer do not
		// null-check them, so helpers that reach them must run after setContentView.
		onCreateCustomToolBar(mToolbar);
	}

	public void onCreateCustomToolBar(Toolbar toolbar) {
		// Public so a subclass can inflate its own toolbar layout instead.
		getLayoutInflater().inflate(R.layout.tc_layout_toolbar, toolbar);

		mLayoutBar = (LinearLayout) toolbar.findViewById(R.id.layout_bar);
		mLayoutBarContent = (RelativeLayout) toolbar.findViewById(R.id.layout_bar_content);
		mLayoutLeftContainer = (LinearLayout) toolbar.findViewById(R.id.layout_left_container);
		mLayoutRightContainer = (LinearLayout) toolbar.findViewById(R.id.layout_right_container);
		mLayoutTitleContainer = (LinearLayout) toolbar.findViewById(R.id.layout_title_container);
		mTvTitle = (TextView) toolbar.findViewById(R.id.tv_title);
		mLayoutBarLine = (LinearLayout) toolbar.findViewById(R.id.layout_bar_line);
		mIvBarLine = (ImageView) toolbar.findViewById(R.id.iv_bar_line);
		// The menu views are looked up inside their own containers, so clearing a container
		// removes them as well.
		mTvRightTextMenu = (TextView) mLayoutRightContainer.findViewById(R.id.tv_menu);
		mTvLeftTextMenu = (ImageView) mLayoutLeftContainer.findViewById(R.id.iv_menu);
	}

	@RequiresApi (
		api = 16)
	public void setToolbarBackground(@ColorRes int color) {
		// The colour resource id goes through getDrawable, giving a colour drawable for the bar
		// background; mLayoutBar must already exist.
		mLayoutBar.setBackground(ContextCompat.getDrawable(this, color));
	}

	/**
	 * *******************************************
	 * Activity 生命周期日志标签
	 **********************************************
	 */

	protected final String			TAG_LIFE_CYCLE		= "activity_life_cycle";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (SHOW_LIFE_CYCLE) {
			LogUtil.i(TAG_LIFE_CYCLE, TAG + "-onActivityResult");
		}

		// Passes the result to the share API so share callbacks can finish after the user returns
		// from a share target.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Any other action reaching this receiver is ignored; the filter admits only
			// "exit_app".
			if(action.equals("exit_app")){
				finish();
			}
		}
	}

	/**
	 * Empty defaults for the DataRequest and DataResponse callbacks; subclasses override the ones
	 * they need.
	 */
	@Override
	public void submitData() {

	}

	@Override
	public void refreshData() {

	}

	@Override
	public void getData(int page) {

	}

	@Override
	public void loadMoreData() {

	}

	@Override
	public void initView() {

	}

	@Override
	public void refreshView(TCResponseBody responseContent) {

	}

	@Override
	public void callback(Message msg) {

	}

	public RequestAdapter getRequestAdapter() {
		if (mRequestAdapter == null) {
			// The activity serves as both context arguments and as the callback that receives
			// responses.
			mRequestAdapter = new RequestAdapter(mContext, mContext, this);
		}
		return mRequestAdapter;
	}

	/**
	 * Portrait by default; see DEFAULT_ORIENTATION for keeping the system orientation.
	 */
	protected int getOrientation() {
		return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}

	/**
	 * Looks up the same views as onCreateCustomToolBar, but in the whole activity layout, and
	 * leaves both menu views untouched.
	 */
	protected void findViewForToolbar() {
		mLayoutBar = (LinearLayout) findViewById(R.id.layout_bar);
		mLayoutBarContent = (RelativeLayout) findViewById(R.id.layout_bar_content);
		mLayoutLeftContainer = (LinearLayout) findViewById(R.id.layout_left_container);
		mLayoutRightContainer = (LinearLayout) findViewById(R.id.layout_right_container);
		mLayoutTitleContainer = (LinearLayout) findViewById(R.id.layout_title_container);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mLayoutBarLine = (LinearLayout) findViewById(R.id.layout_bar_line);
		mIvBarLine = (ImageView) findViewById(R.id.iv_bar_line);
	}

	protected void setTitle(String title, Typeface typeface) {
		if (mTvTitle != null) {
			// An empty title clears the text; a null typeface falls back to AssetUtil's typeface
			// and is applied only if that one is non-null.
			if (!TextUtils.isEmpty(title)) {
				if (typeface == null) {
					typeface = AssetUtil.getTypeface(mContext);
				}

				if (typeface != null) {
					mTvTitle.setTypeface(typeface);
				}

				mTvTitle.setText(title);
			} else {
				mTvTitle.setText("");
			}
		}
		// Runs even when mTvTitle is null, so every setTitle leaves exactly one back icon on the
		// left, bound to MENU_BACK.
		clearLeftContainer();
		addLeftImageView(ThemeUtil.getBackIcon(), MENU_BACK);
	}

	public TextView setRightText(CharSequence rightText, View.OnClickListener onClickListener) {
		// Empty text or a missing view returns null without hiding text shown earlier; a null
		// listener keeps the previous listener.
		if (mTvRightTextMenu != null && !TextUtils.isEmpty(rightText)) {
			mTvRightTextMenu.setVisibility(View.VISIBLE);
			mTvRightTextMenu.setText(rightText);
			if (onClickListener != null) {
				mTvRightTextMenu.setOnClickListener(onClickListener);
			}
		} else {
			return null;
		}

		return mTvRightTextMenu;
	}

	public ImageView setLeftImageView(int res, View.OnClickListener onClickListener) {
		// A resource id of 0 returns null and leaves the icon as it was.
		if (mTvLeftTextMenu != null && res != 0) {
			mTvLeftTextMenu.setVisibility(View.VISIBLE);
			mTvLeftTextMenu.setImageResource(res);
			if (onClickListener != null) {
				mTvLeftTextMenu.setOnClickListener(onClickListener);
			}
		} else {
			return null;
		}

		return mTvLeftTextMenu;
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		// String.valueOf turns a null title into the text "null" before the custom title is set.
		setTitle(String.valueOf(title), null);
	}

	@Override
	public void setTitle(int titleId) {
		super.setTitle(titleId);
		// The string is resolved through TCApp's application resources, not this activity's.
		setTitle(TCApp.get().getResources().getString(titleId), null);

	}

	private void resizeTitleWidth() {
		// 标题自适应
		int leftWidth = mLayoutLeftContainer.getWidth();
		int rightWidth = mLayoutRightContainer.getWidth();

		// Example: a 1080-pixel screen with left 150 and right 200 gives a max width of 730.
		// getWidth is 0 before a layout pass, so views added just now count for nothing until
		// measured.
		mTvTitle.setMaxWidth(DeviceUtil.getScreenWidth(mContext) - leftWidth - rightWidth);
	}

	protected void showTitleContainer(boolean isShow) {
		mLayoutTitleContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	protected void addViewToLayout(LinearLayout layout, View view, final int menuId) {
		// The container and the view are made visible on every add, even if a caller hid them
		// earlier.
		layout.setVisibility(View.VISIBLE);
		view.setVisibility(View.VISIBLE);
		layout.addView(view);
		resizeTitleWidth();

		// Replaces any click listener already set on the view, so a custom view's own listener is
		// lost.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onMenuSelected(menuId);
			}
		});
	}

	protected void clearLayout(LinearLayout layout) {
		layout.removeAllViews();
	}

	/** 添加文本 */
	protected void addTitleTextView(LinearLayout layout, String text, final int menuId) {
		// Inflated with attachToRoot false so addViewToLayout attaches it and adds the click
		// listener.
		TextView tvTitle = (TextView) LayoutInflater.from(mContext)
				.inflate(R.layout.tc_layout_toolbar_title_text, layout, false);

		tvTitle.setText(text);
		if (AssetUtil.getTypeface(mContext) != null) {
			tvTitle.setTypeface(AssetUtil.getTypeface(mContext));
		}
		addViewToLayout(layout, tvTitle, menuId);
	}

	/** 添加图片 */
	protected void addTitleImageView(LinearLayout layout, int resId, final int menuId) {
		ImageView ivImageView = (ImageView) LayoutInflater.from(mContext)
				.inflate(R.layout.tc_layout_toolbar_title_image,
						layout, false);
		// Uses the title image layout; addImageView differs only in the menu image layout.
		ivImageView.setImageResource(resId);
		addViewToLayout(layout, ivImageView, menuId);
	}

	/** 添加文本 */
	protected void addTextView(LinearLayout layout, String text, final int menuId) {
		// Same steps as addTitleTextView but with the menu text layout.
		TextView tvTitle = (TextView) LayoutInflater.from(mContext)
				.inflate(R.layout.tc_layout_toolbar_menu_text, layout, false);

		tvTitle.setText(text);
		if (AssetUtil.getTypeface(mContext) != null) {
			tvTitle.setTypeface(AssetUtil.getTypeface(mContext));
		}
		addViewToLayout(layout, tvTitle, menuId);
	}

	/** 添加图片 */
	protected void addImageView(LinearLayout layout, int resId, final int menuId) {
		ImageView ivImageView = (ImageView) LayoutInflater.from(mContext)
				.inflate(R.layout.tc_layout_toolbar_menu_image,
						layout, false);
		ivImageView.setImageResource(resId);
		addViewToLayout(layout, ivImageView, menuId);
	}

	protected void onMenuSelected(int menuId) {
		switch (menuId) {
			case MENU_BACK:
				// A second tap within ClickUtil's fast-click window is dropped, so one back press
				// cannot finish twice.
				if (ClickUtil.isFastClick()) {
					return;
				}
				mActivity.finish();
				break;
		}
	}

	// 自定义标题

	protected void addTitleView(View view, int menuId) {
		if (mLayoutTitleContainer != null) {
			// After the custom view is added, the left side is reset to a single back icon, as
			// setTitle does.
			addViewToLayout(mLayoutTitleContainer, view, menuId);
			clearLeftContainer();
			addLeftImageView(ThemeUtil.getBackIcon(), MENU_BACK);
		}
	}

	/** 标题文本 */
	protected void addTitleTextView(String text) {
		if (mLayoutTitleContainer != null) {
			// onMenuSelected ignores MENU_NULL, so the text is not clickable in effect.
			addTitleTextView(mLayoutTitleContainer, text, MENU_NULL);
			clearLeftContainer();
			addLeftImageView(ThemeUtil.getBackIcon(), MENU_BACK);
		}
	}

	/** 标题图片 */
	protected void addTitleImageView(int resId, int menuId) {
		if (mLayoutTitleContainer != null) {
			// Goes through the layout-taking overload and then resets the left container to the
			// back icon.
			addTitleImageView(mLayoutTitleContainer, resId, menuId);
			clearLeftContainer();
			addLeftImageView(ThemeUtil.getBackIcon(), MENU_BACK);
		}
	}

	/** 标题图片 */
	protected void addTitleImageView(int resId) {
		// MENU_NULL makes a click do nothing in the base onMenuSelected.
		addTitleImageView(resId, MENU_NULL);
	}

	/** 清除title上的自定义布局 */
	protected void clearTitleContainer() {
		if (mLayoutTitleContainer != null) {
			// Removes only the custom title views; mTvTitle and its text are left alone.
			clearLayout(mLayoutTitleContainer);
		}
	}

	// left

	protected void addLeftView(View view, int menuId) {
		if (mLayoutLeftContainer != null) {
			// Several calls stack views in order; call clearLeftContainer first to replace them.
			addViewToLayout(mLayoutLeftContainer, view, menuId);
		}
	}

	/** 左边文本 */
	protected void addLeftTextView(String text, int menuId) {
		if (mLayoutLeftContainer != null) {
			addTextView(mLayoutLeftContainer, text, menuId);
		}
	}

	/** 左边图标 */
	protected void addLeftImageView(int resId, int menuId) {
		if (mLayoutLeftContainer != null) {
			addImageView(mLayoutLeftContainer, resId, menuId);
		}
	}

	protected void clearLeftContainer() {
		if (mLayoutLeftContainer != null) {
			clearLayout(mLayoutLeftContainer);
		}
	}

	// right

	protected void addRightView(View view, int menuId) {
		if (mLayoutRightContainer != null) {
			addViewToLayout(mLayoutRightContainer, view, menuId);
		}
	}

	/** 右边文本 */
	protected void addRightTextView(String text, int menuId) {
		if (mLayoutRightContainer != null) {
			addTextView(mLayoutRightContainer, text, menuId);
		}
	}

	/** 右边图标 */
	protected void addRightImageView(int resId, int menuId) {
		if (mLayoutRightContainer != null) {
			addImageView(mLayoutRightContainer, resId, menuId);
		}
	}

	protected void clearRightContainer() {
		if (mLayoutRightContainer != null) {
			clearLayout(mLayoutRightContainer);
		}
	}

	protected LinearLayout getRightContainer() {
		return mLayoutRightContainer;
	}

	public TCFragment switchFragmentContent(TCFragment to) {
		// Defaults: replace inside the fragment's container id, no back stack, no transition.
		return switchFragmentContent(to, false, TRANSACTION_REPLACE, false);
	}

	public TCFragment switchFragmentContent(
			TCFragment to, boolean addToBackStack, int transactionAction, boolean hasAnimation) {

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		if (hasAnimation) {
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		}

		// The action is applied before addToBackStack, so the back-stack entry records this
		// operation.
		transactionAction(transactionAction, transaction, to, fragmentManager);

		if (addToBackStack) {
			transaction.addToBackStack(null);
		}

		try {
			// commitAllowingStateLoss does not throw after onSaveInstanceState, but such a change
			// can be lost on restore; `to` is returned whether or not the commit worked.
			transaction.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return to;
	}

	private void transactionAction(
			int transactionAction,
			FragmentTransaction transaction,
			TCFragment to,
			FragmentManager fragmentManager) {

		switch (transactionAction) {
			case TRANSACTION_ADD:
				transaction.add(to.getContainerId(), to);
				break;
			case TRANSACTION_REMOVE:
				// Pops the top back-stack entry and also removes the given fragment in the new
				// transaction.
				fragmentManager.popBackStack();
				transaction.remove(to);
				break;
			case TRANSACTION_REPLACE:
				transaction.replace(to.getContainerId(), to);
				break;
			case TRANSACTION_SHOW:
				transaction.show(to);
				break;
			case TRANSACTION_HIDE:
				transaction.hide(to);
				break;
			default:
				break;
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int viewId) {
		return (T) findViewById(viewId);
	}

	/** 页面名称 */
	protected String onPageName() {
		// An empty name turns off both page-tracking calls in onResume and onPause.
		return "";
	}

	protected void onPageStartIsActivity() {
		if (!TextUtils.isEmpty(onPageName())) {
			MobclickAgent.onPageStart(onPageName());
			StatService.onPageStart(this, onPageName());
		}
	}

	protected void onPageEndIsActivity() {
		if (!TextUtils.isEmpty(onPageName())) {
			MobclickAgent.onPageEnd(onPageName());
			StatService.onPageEnd(this, onPageName());
		}
	}

	protected void openShare(String shareTitle, String shareContent, String targetUrl, UMShareListener listener) {
		final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
				SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE
		};

		// Without a listener, a successful share shows a toast and then the popup on the UI
		// thread; errors and cancels are ignored.
		final UMShareListener finalListener = null == listener ? new UMShareListener() {

			@Override
			public void onResult(SHARE_MEDIA share_media) {
				ToastUtil.show(mActivity, "分享成功");
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						showFirstSharePopupWindow();
					}
				});
			}

			@Override
			public void onError(SHARE_MEDIA share_media, Throwable throwable) {

			}

			@Override
			public void onCancel(SHARE_MEDIA share_media) {

			}
		} : listener;

		// The app's logo is the share thumbnail for every target in displaylist.
		UMImage thumb = new UMImage(mActivity, R.mipmap.logozhijiao);

		new ShareAction(mActivity).setDisplayList(displaylist)
				.withText(shareContent)
				.withTitle(shareTitle)
				.withTargetUrl(targetUrl)
				.withMedia(thumb)
				.setCallback(finalListener)
				.open();

	}

	protected void setFullscreenNavigationBar() {
		View decorView = getWindow().getDecorView();
		// Below API 19 the flags are 0, which clears system UI flags; the three methods differ
		// only in adding IMMERSIVE or IMMERSIVE_STICKY.
		int uiOptions = Build.VERSION.SDK_INT >= 19
				? View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				: 0;
		decorView.setSystemUiVisibility(uiOptions);
	}

	protected void setImmersiveNavigationBar() {
		View decorView = getWindow().getDecorView();
		int uiOptions = Build.VERSION.SDK_INT >= 19
				? View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE
				: 0;
		decorView.setSystemUiVisibility(uiOptions);
	}

	/**
	 * 虚拟按键的隐藏方法
	 */
	protected void setImmersiveStickyNavigationBar() {
		View decorView = getWindow().getDecorView();
		int uiOptions = Build.VERSION.SDK_INT >= 19
				? View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				: 0;
		decorView.setSystemUiVisibility(uiOptions);
	}

	public void showKeyboard(boolean show) {
		// With no focused view, showing falls back to a forced toggle and hiding does nothing.
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (show) {
			if (getCurrentFocus() == null) {
				inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			} else {
				inputMethodManager.showSoftInput(getCurrentFocus(), 0);
			}
		} else {
			if (getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

	}

	/**
	 * 延时弹出键盘
	 * @param viewToFocus 需要获取焦点的View
	 */
	protected void showKeyboardDelayed(final View viewToFocus) {
		// Focus is requested at once; the keyboard comes only after the delay.
		if (viewToFocus != null) {
			viewToFocus.requestFocus();
		}

		getHandler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// If focus has moved off the view within the 200 ms delay, the keyboard stays
				// closed.
				if (viewToFocus == null || viewToFocus.isFocused()) {
					showKeyboard(true);
				}
			}
		}, 200);
	}

	protected final Handler getHandler() {
		if (handler == null) {
			// Built on the main looper, so posted runnables run on the UI thread whichever thread
			// first calls this.
			handler = new Handler(getMainLooper());
		}
		return handler;
	}

	public void start(Class<? extends Activity> targetActivity, Intent intent, boolean needLogin) {
		if (intent == null) {
			// The target class is set on a given intent too, overwriting any component it carried.
			intent = new Intent(TCActivity.this, targetActivity);
		} else {
			intent.setClass(TCActivity.this, targetActivity);
		}
		// When login is needed and LoginUtil reports none, nothing is started.
		if (needLogin && LoginUtil.isNotLogin(TCActivity.this)) {
			return;
		}
		startActivity(intent);
	}

	public void start(Class<? extends Activity> targetActivity) {
		// Starts at once with no login check and no extras.
		Intent intent = new Intent(TCActivity.this, targetActivity);
		startActivity(intent);
	}

	protected String getJPushKey() {
		// Default empty key; a non-empty override enables setJPushTags in onCreate.
		return "";
	}

	private void setJPushTags() {
		// All the work happens in the GetTags constructor; the instance is not kept.
		new JPushTagsHelper.GetTags(mContext, getJPushKey(), null);
	}

	protected void setJPushTags(String deviceNo) {
		// Same as the private overload, but with a key the caller supplies.
		new JPushTagsHelper.GetTags(mContext, deviceNo, null);
	}

	private void behaviorAddRecord() {
		// Stores the time as a string in shared preferences for later reading.
		SharedPreferenceUtil.saveString("behaviorAddRecord", TimeUtil.getNowDatetime());
	}
}
