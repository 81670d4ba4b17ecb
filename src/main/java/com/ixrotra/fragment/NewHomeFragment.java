/*
 * Builds the app's home screen, fed by several network requests. Creating the view wires the views
 * and posts two Volley requests. The getHome reply fills the banner, dots and module rows. The
 * subject reply mounts a child course fragment. The public getRecommandCourse fills three
 * recommended-course slots, and pulling up on the list appends "guess you like" pages to
 * module4List. While resumed, a single-thread scheduler advances the banner every three seconds.
 * It shares currentItem and nowAction with the main-thread page listener and uses the pager as the
 * lock between them. The notification icon follows user counters and an RxBus event.
 */
package com.ixrotra.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.ScreenUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.synerel.fargao.project.course.interfaces.CourseMoreInterface;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.main.home.event.NewHomeFragmentEvent;
import com.synerel.fargao.project.main.home.fragment.HomeFeaturesCourseFragment;
import com.synerel.fargao.project.mine.user.UserInfo;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.synerel.fargao.project.wegit.util.LoginUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.BaseH5Activity;
import com.ixrotra.activity.DayIntegralActivity;
import com.ixrotra.activity.DetailPayCourseActivity;
import com.ixrotra.activity.InformationDetailActivity;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.activity.MessageActivity;
import com.ixrotra.activity.PianoAccActivity;
import com.ixrotra.adapter.AdPagerAdapterHomeFragment;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CorretCourseCenter.PackageQueryDtoListEntity;
import com.ixrotra.bean.CourseMusic;
import com.ixrotra.bean.HomeItem;
import com.ixrotra.popupwindow.HomePopupWindow;
import com.ixrotra.utils.DisplayUtil;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.rx.RxBus;
import com.ixrotra.widgets.FixedScroller;
import com.ixrotra.widgets.GridView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 描述：首页，
 */

public class NewHomeFragment extends TCFragment implements View.OnClickListener {

    /**
     * Context captured once in onCreate. The view builders, toasts, intents and the login-error
     * branch all use this field rather than calling getContext() again.
     */
    private Context mContext;
    /**
     * 本地版本号
     */
    private SharedPreferences config;
    /**
     * Read from the private "config" preferences in onCreate, 0 when absent. It is sent as the
     * homeVersion query parameter of the getHome request.
     */
    private int homeVersion;
    private int localDataHomeVersion;
    private SharedPreferences.Editor edit;

    /**
     * Pull-to-refresh list set to PULL_FROM_END in initView. Pulling up at the bottom fires the
     * refresh listener, which requests the next page for module4List.
     */
    private PullToRefreshListView listView;
    private View mHeaderView;

    //1. viewPager控件
    private GridView mGvMainHomeModule2, mGvMainHomeRecommendSubject;
    /**
     * Banner pager. initView replaces its private scroller, and it is also the lock that
     * ScrollTask and onPageSelected share when they write currentItem.
     */
    public ViewPager viewPager_fragment_home;
    private AdPagerAdapterHomeFragment adAdapter; //创建的适配器
    /**
     * One ImageView per banner, in bannerList order. Its size is the divisor that onPageSelected
     * and changeDots use to map a pager position onto a dot.
     */
    private List<ImageView> adViewList;//保存图片的集合
    /**
     * Holds one dot per banner, added by initDots. changeDots indexes its children by banner
     * position, so its child count has to match adViewList.
     */
    public LinearLayout linear_dots; //活动点的group

    //首页模块
    private LinearLayout module1Linear;
    private LinearLayout module2Linear;
    private LinearLayout module3Linear;
    private LinearLayout mLlModuleHeard;

    //标识第几张的变量
    private volatile int currentItem = 1025;

    private TextView integralCountForDaily;

    /**
     * handleHomeItemData replaces bannerList, module1List and module2List wholesale with freshly
     * parsed lists on every successful getHome reply.
     */
    private List<HomeItem> bannerList, module1List, module2List, module3List;
    /**
     * Created empty in onCreate, so getHomeCustom can append to it and the list click handler can
     * check its size before any page has arrived.
     */
    private List<HomeItem> module4List;

    /**
     * notification switches between its two icons in downMessageStatus and is reset by the RxBus
     * event. messageStatus is only ever hidden, when there is no session.
     */
    private ImageView messageStatus, notification;

    //定义一个线程池
    private ScheduledExecutorService scheduledExecutorService;
    //用一个标识，图片当前是否是在切换状态
    private volatile boolean nowAction = false;

    /***
     * 定时任务执行一次后就去主线程刷新页面
     */
    private Handler handler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that constructed the fragment.
        // ScrollTask posts an empty message here after raising currentItem, so the pager moves on
        // that thread with a smooth scroll rather than from the scheduler thread.
        @Override
        public void handleMessage(Message msg) {
            viewPager_fragment_home.setCurrentItem(currentItem, true);
        }
    };

    /**
     * Reads both stored version numbers before any view exists. This means downHomeItemView,
     * called from onCreateView, already has homeVersion for its URL.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // Allocated here and never reassigned, so the module4List checks in setHomeModuleView and
        // the click handler always see a list.
        module4List = new ArrayList<>();
        config = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        homeVersion = config.getInt("homeVersion", 0);
        localDataHomeVersion = config.getInt("localDataHomeVersion", 0);
        edit = config.edit();
    }

    /**
     * Inflates the page and a separate header layout and wires both in initView, which also
     * inserts the header into ll_module_heard. Only then does it start the two requests, so their
     * callbacks find the views already looked up. The page view is returned, not the header.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_new_home, container, false);
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.homefragment_layout, null, false);
        initView(mainView, mHeaderView);
        downHomeItemView();
        getRecommendSubjectList();
        return mainView;
    }

    /**
     * Every resume builds a new scheduler, because the pause, stop and hide paths shut the
     * previous one down and a shut-down executor accepts no new tasks. The first ScrollTask tick
     * comes after one second, then one every three seconds.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 用户给评价五星
        if (HomePopupWindow.HOME_POPUP_WINDOW_PRAISE) {
            HomePopupWindow.HOME_POPUP_WINDOW_PRAISE = false;
            LogUtil.i("用户五星好评记录");
        }
        //每次重写开启
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // 当Activity显示出来后，每三秒钟切换一次图片显示
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 3, TimeUnit.SECONDS);
    }

    /**
     * shutdown lets a tick that is already running finish but cancels later periodic runs. onStop
     * calling shutdown again on the same executor has no further effect.
     */
    @Override
    public void onPause() {
        //暂停的时候主动销毁
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        super.onPause();
    }

    /**
     * Hiding stops the banner ticks. Showing the fragment again does not restart them; only the
     * next onResume creates a new scheduler.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            if (scheduledExecutorService != null) {
                scheduledExecutorService.shutdown();
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStop() {
        //暂停的时候主动销毁
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        super.onStop();
    }

    /**
     * 下载首页各个模块的item数据
     */
    private void downHomeItemView() {
        // POSTs to homeItem/getHome with homeVersion in the query string. A reply goes to
        // handleHomeItemData; a network error only shows a short toast, and the modules stay
        // empty.
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + "homeItem/getHome?homeVersion=" + homeVersion, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleHomeItemData(response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        });
        TCApp.get().getRequestQueue().add(request);
    }

    /***
     * 设置各个模块的view
     * gv_main_home_recommend_subject
     * gv_main_home_module2
     */
    private void setHomeModuleView() {
        // Runs on the UI thread, posted by handleHomeItemData. It does no view work when the
        // inherited isActive flag is false.
        if (!isActive) {
            return;
        }
        //1.设置viewPager
        if (bannerList != null && bannerList.size() > 0) {
            // Dots are added before the adapter and page listener exist. When setCurrentItem below
            // changes the page, onPageSelected therefore finds one dot per banner; with 4 banners
            // and currentItem 1025 it marks dot 1025 % 4 = 1.
            initDots(bannerList);
            adViewList = AdDetailToAdViewList(bannerList);
            if (adViewList.size() > 0) {
                // The adapter and page listener are installed only when at least one banner image
                // view was built.
                initCtrl();
            }
            // Jumps to whatever currentItem holds. That is 1025 plus any ticks ScrollTask has
            // already made since onResume, because ticks keep raising it before the banner data
            // arrives.
            viewPager_fragment_home.setCurrentItem(currentItem, true);
        }

        //设置模块1
        if (module1List != null && module1List.size() > 0) {
            // Each module 1 tile gets width 0 and weight 1, so the row splits evenly. For example,
            // three items each take a third of the row at a fixed 90dp height, drawn with FIT_XY.
            for (int i = 0; i < module1List.size(); i++) {
                ImageView iv = new ImageView(mContext);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                module1Linear.addView(iv);
                // The params are read after addView because a fresh ImageView has none until the
                // LinearLayout assigns its default LinearLayout.LayoutParams. Read earlier, the
                // cast target would be null.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
                params.width = 0;
                params.weight = 1;
                params.height = ScreenUtil.dip2px(90);
                iv.setLayoutParams(params);
                GlideUtil.normLoadImage(getContext(), module1List.get(i).getImgUrl(), iv);
                // The listener that homeItemClick installs routes by androidLink alone. A tile
                // whose androidLink is null stays clickable but does nothing.
                homeItemClick(iv, module1List.get(i).getAndroidLink(), module1List.get(i).getLink());
            }
        }
        //设置模块2
        if (module2List != null && module2List.size() > 0) {

        }

        //设置模块3
        if (module3List != null && module3List.size() > 0) {
            for (int i = 0; i < module2List.size(); i++) {
                ImageView iv = new ImageView(mContext);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                module3Linear.addView(iv);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
                params.width = 0;
                params.weight = 1;
                // Module 3 tiles use CENTER_CROP, a 75dp height converted through DisplayUtil, and
                // 4px top and right margins that keep a gap between neighbours. No link is passed
                // to the click helper.
                params.height = DisplayUtil.dip2px(mContext, 75f);
                params.setMargins(0, 4, 4, 0);
                iv.setLayoutParams(params);
                GlideUtil.normLoadImage(getContext(), module3List.get(i).getImgUrl(), iv);
                homeItemClick(iv, module3List.get(i).getAndroidLink(), null);
            }
        }

        // Because module4List is never null after onCreate, every successful home reply reinstalls
        // the item click, label and refresh listeners.
        if (module4List != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (module4List != null) {
                        // List positions are shifted back by two before indexing module4List.
                        // Position 2 reads item 0 and position 5 reads item 3; a position at or
                        // beyond size + 2 does nothing.
                        if (module4List.size() > (position - 2)) {
                            String url = module4List.get(position - 2).getLink();
                            // An item with a non-empty link opens BaseH5Activity with that URL
                            // when a session exists, and the login screen otherwise. An item
                            // without a link falls through to its androidLink.
                            if (url != null && url.length() > 0) {
                                if (App.jsessionid != null && !TextUtils.isEmpty(App.jsessionid)) {
                                    Intent intent = new Intent(mContext, BaseH5Activity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("from", "yinji");
                                    intent.putExtra("title", "音基测试");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                                parent.getAdapter().getItem(position);
                            } else {
                                String androidLink = module4List.get(position - 2).getAndroidLink();
                                // androidLink is split on '=' and only the first two pieces are
                                // used. For "appInformationDetail=42", splits[1] is "42" and
                                // becomes informationId. A value with no '=' yields one piece and
                                // is ignored, and any other first piece opens nothing.
                                String[] splits = androidLink == null ? new String[0] : androidLink.split("=");
                                if (splits.length >= 2) {
                                    if (splits[0] != null && splits[0].equals("appInformationDetail")) {
                                        Intent intent = new Intent(getActivity(), InformationDetailActivity.class);
                                        intent.putExtra("informationId", splits[1]);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                }
            });
            // The pull, refreshing and release texts are blanked at both ends, so each pull state
            // shows the indicator with no label.
            listView.getLoadingLayoutProxy(false, true).setPullLabel("");// 刚下拉时，显示的提示
            listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("");// 刷新时
            listView.getLoadingLayoutProxy(false, true).setReleaseLabel("");// 下来达到一定距离时，显示的提示

            listView.getLoadingLayoutProxy(true, false).setPullLabel("");// 刚下拉时，显示的提示
            listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("");// 刷新时
            listView.getLoadingLayoutProxy(true, false).setReleaseLabel("");// 下来达到一定距离时，显示的提示

            listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    // page++ sends the current value and then advances it. The first pull requests
                    // "0" and leaves page at 1; the next pull requests "1".
                    getHomeCustom(page++ + "");
                }
            });

        }
    }

    /**
     * Page counter for the "guess you like" list; it starts at 0, grows by one per request and
     * goes back by one when that request fails.
     */
    private int page = 0;

    /**
     * 获取猜你喜欢
     */
    private void getHomeCustom(String page) {
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + "homeItem/getHomeCustom",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws when errorCode is missing, so such a reply lands in
                            // the catch without changing the list. A reply with success false also
                            // leaves the list and the refresh indicator as they are.
                            jsonObject.getString("errorCode");
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONArray arr = jsonObject.getJSONArray("result");
                                TypeToken<List<HomeItem>> typeToken = new TypeToken<List<HomeItem>>() {
                                };
                                Gson gson = new Gson();
                                List<HomeItem> list = gson.fromJson(arr.toString(), typeToken.getType());
                                // New items are appended after the existing ones, so each page
                                // extends the list rather than replacing it. The refresh indicator
                                // is closed here and on a network error.
                                module4List.addAll(module4List.size(), list);
                                listView.onRefreshComplete();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.getStackTrace();
                // The field is reached through NewHomeFragment.this because the String parameter
                // page shadows it. Stepping back lets the next pull resend the failed page: a pull
                // sends "3" and page becomes 4, then the error sets it back to 3.
                NewHomeFragment.this.page--;
                listView.onRefreshComplete();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // This is the String parameter captured when the request was built, not the field.
                // Later changes to the counter therefore do not alter a queued request's page.
                params.put("page", page);
                return params;
            }
        };
        TCApp.get().getRequestQueue().add(request);
    }

    /***
     * 首页模块点击方法，跳转不同包下的界面
     * @param iv
     * @param androidLink
     * @param link
     */
    private void homeItemClick(final View iv, final String androidLink, final String link) {
        // Installs a listener that hands androidLink, with the inherited mFragmentContext, to
        // IntentAllActivityHelper, which chooses the target screen. A null androidLink leaves the
        // listener doing nothing.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (androidLink == null) return;
                IntentAllActivityHelper.androidLink(mFragmentContext, androidLink);
            }
        });
    }

    /**
     * 获取状态
     */
    private void downMessageStatus(UserInfo userInfo) {
        // A null or empty session hides messageStatus and leaves the notification icon unchanged.
        // With a session and a logged-in state, the icon follows the sum of three counters: 2
        // messages, 0 appreciation replies and 1 reply give 3 and the active icon, while 0 + 0 + 0
        // gives the inactive one.
        if (TextUtils.isEmpty(App.jsessionid)) {
            messageStatus.setVisibility(View.GONE);
        } else {
            if (!LoginUtil.isNotLogin(getContext())) {
                int number = userInfo.getMessageCount() + userInfo.getMusicAppreReplyCount() + userInfo.getReplyCount();
                if (number != 0) {
                    notification.setImageResource(R.drawable.ic_home_notify);
                } else {
                    notification.setImageResource(R.drawable.ic_home_notify_false);
                }
            }
        }
    }

    /**
     * 获取首页推荐专题
     */
    private void getRecommendSubjectList() {
        // Fetches the recommended subjects. A network error is ignored without any message, so the
        // features container is left unchanged.
        StringRequest request = new StringRequest(Request.Method.POST,
                Constants.USING_LIBRARY + Constants.GET_RECOMMEND_SUBJECT_LIST,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        getRecommendSubjectList(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        TCApp.get().getRequestQueue().add(request);
    }

    /**
     * 解析首页推荐专题
     *
     * @param response
     */
    private void getRecommendSubjectList(String response) {
        // Only a successful reply with a non-empty result creates a HomeFeaturesCourseFragment.
        // The child is given frame_features_course_fragment as its container before the inherited
        // switchFragment places it. An empty array changes nothing, and a missing result ends in
        // the catch.
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                JSONArray arr = jsonObject.getJSONArray("result");
                TypeToken<List<CourseMusic>> typeToken = new TypeToken<List<CourseMusic>>() {
                };
                Gson gson = new Gson();
                List<CourseMusic> list = gson.fromJson(arr.toString(), typeToken.getType());
                if (null != list && !list.isEmpty()) {
                    TCFragment featuresCourseFragment = HomeFeaturesCourseFragment.newInstance(list);
                    featuresCourseFragment.setContainerId(R.id.frame_features_course_fragment);
                    switchFragment(featuresCourseFragment);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks views up in two layouts. Courses, banner, dots, modules and the guess-like link come
     * from the header view. The module holder, counter, status views, notification icon and list
     * come from mainView. The header is inserted into mLlModuleHeard only after all of its
     * lookups.
     */
    private void initView(View mainView, View view) {

        //推荐课程
        recommand_course1 = (ImageView) view.findViewById(R.id.recommand_course1);
        // The three course images share this fragment's onClick. It opens a course only once
        // getRecommandCourse has stored enough entries.
        recommand_course1.setOnClickListener(this);
        recomam_degree1 = (ImageView) view.findViewById(R.id.recomam_degree1);
        recomam_txt1 = (TextView) view.findViewById(R.id.recomam_txt1);

        recommand_course2 = (ImageView) view.findViewById(R.id.recommand_course2);
        recommand_course2.setOnClickListener(this);
        recomam_degree2 = (ImageView) view.findViewById(R.id.recomam_degree2);
        recomam_txt2 = (TextView) view.findViewById(R.id.recomam_txt2);

        recommand_course3 = (ImageView) view.findViewById(R.id.recommand_course3);
        recommand_course3.setOnClickListener(this);
        recomam_degree3 = (ImageView) view.findViewById(R.id.recomam_degree3);
        recomam_txt3 = (TextView) view.findViewById(R.id.recomam_txt3);

        //banner
        viewPager_fragment_home = (ViewPager) view.findViewById(R.id.viewPager_fragment_home);

        //推荐专题
        mGvMainHomeRecommendSubject = (com.ixrotra.widgets.GridView) view.findViewById(R.id.gv_main_home_recommend_subject);
        //模块二
        mGvMainHomeModule2 = (com.ixrotra.widgets.GridView) view.findViewById(R.id.gv_main_home_module2);

        //设置滑动控制速度
        try {
            // Uses reflection to replace ViewPager's private mScroller with a FixedScroller on an
            // accelerate-decelerate curve, changing how page changes animate. Every reflection
            // failure is swallowed, which leaves the pager's own scroller in place.
            Field mField;
            mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            FixedScroller scroller = new FixedScroller(viewPager_fragment_home.getContext(), interpolator);
            mField.set(viewPager_fragment_home, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }

        //2. viewPager下方的点
        linear_dots = (LinearLayout) view.findViewById(R.id.linear_dots);

        TextView gues_like = (TextView) view.findViewById(R.id.home_gues_like_more);
        // The guess-like "more" text opens PianoAccActivity through the shared onClick switch.
        gues_like.setOnClickListener(this);

        // 模块
        mLlModuleHeard = (LinearLayout) mainView.findViewById(R.id.ll_module_heard);
        module1Linear = (LinearLayout) view.findViewById(R.id.module1Linear);
        module2Linear = (LinearLayout) view.findViewById(R.id.module2Linear);
        module3Linear = (LinearLayout) view.findViewById(R.id.module3Linear);

        integralCountForDaily = (TextView) mainView.findViewById(R.id.integralCountForDaily);
        messageStatus = (ImageView) mainView.findViewById(R.id.messageStatus_homeFragment);

        notification = (ImageView) mainView.findViewById(R.id.notification);
        notification.setOnClickListener(this);

        listView = (PullToRefreshListView) mainView.findViewById(R.id.listviewHomeFragment);
        // Pulling from the end only, so the refresh listener is reached by pulling up at the
        // bottom of the list, never by pulling down at the top.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        mLlModuleHeard.addView(view);

        // The "more courses" row forwards its click to courseMoreInterface when something has
        // assigned it. While the field is null, the click does nothing.
        view.findViewById(R.id.ll_main_home_course_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseMoreInterface != null) {
                    courseMoreInterface.courseMoreOnClickListener();
                }
            }
        });
    }

    // 推荐课程
    private List<PackageQueryDtoListEntity> recommandCourseList;
    /**
     * Slot 1 of three recommended courses: image, level badge and name, filled by
     * getRecommandCourse from list index 0. Slots 2 and 3 use indexes 1 and 2 in the same way.
     */
    private ImageView recommand_course1;
    private ImageView recomam_degree1;
    private TextView recomam_txt1;

    private ImageView recommand_course2;
    private ImageView recomam_degree2;
    private TextView recomam_txt2;

    private ImageView recommand_course3;
    private ImageView recomam_degree3;
    private TextView recomam_txt3;

    /**
     * 首页课程条目接口
     */
    public CourseMoreInterface courseMoreInterface = null;

    /**
     * POSTs to a URL the caller supplies. When success is true it stores the course list and fills
     * the three slots; otherwise it routes the known login error codes. An empty body is skipped
     * without parsing.
     */
    public void getRecommandCourse(String url) { //获取 推荐课程列表
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!response.equals("")) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean success = jsonObject.getBoolean("success");
                                // getString throws for a missing message or errorCode, so such a
                                // reply ends in the catch before success is acted on.
                                jsonObject.getString("message");
                                String errorCode = jsonObject.getString("errorCode");
                                if (success) {
                                    // "result" is read only when success is true. If it is missing
                                    // then, the JSONException skips the list handling below.
                                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                                    TypeToken<List<PackageQueryDtoListEntity>> token = new TypeToken<List<PackageQueryDtoListEntity>>() {
                                    };
                                    Gson gson = new Gson();
                                    recommandCourseList = gson.fromJson(jsonArray.toString(), token.getType());
                                    // With fewer than three courses nothing is drawn, but the list
                                    // is still stored. A list of 2 therefore leaves the slots
                                    // blank, yet clicks on slots 1 and 2 open courses 0 and 1.
                                    if (recommandCourseList.size() >= 3) {
                                        PackageQueryDtoListEntity packageQueryDtoListEntity = recommandCourseList.get(0);
                                        String recomam_degree = packageQueryDtoListEntity.getCourse_degree();
                                        String recomam_txt = packageQueryDtoListEntity.getName();

                                        // Glide.with is bound to this fragment, so it is only
                                        // called while the fragment is added; the badge and name
                                        // below are set either way.
                                        if (isAdded()) {
                                            Glide.with(NewHomeFragment.this)
                                                    .load(packageQueryDtoListEntity.getPhoto())//图片地址
                                                    .placeholder(R.mipmap.stanceimg) // 替换的资源图片
                                                    .into(recommand_course1);
                                        }

                                        // Degrees "1" to "4" pick the level badge and null hides
                                        // it. Any other value, such as "5", shows the badge with
                                        // whatever background it already had.
                                        if (recomam_degree != null) {
                                            recomam_degree1.setVisibility(View.VISIBLE);
                                            if (recomam_degree.equals("1")) {
                                                recomam_degree1.setBackgroundResource(R.mipmap.rumen);
                                            } else if (recomam_degree.equals("2")) {
                                                recomam_degree1.setBackgroundResource(R.mipmap.chuji);
                                            } else if (recomam_degree.equals("3")) {
                                                recomam_degree1.setBackgroundResource(R.mipmap.zhongji);
                                            } else if (recomam_degree.equals("4")) {
                                                recomam_degree1.setBackgroundResource(R.mipmap.gaoji);
                                            }
                                        } else {
                                            recomam_degree1.setVisibility(View.GONE);
                                        }
                                        recomam_txt1.setText(recomam_txt);
                                        // The same locals are reused for index 1, and then for
                                        // index 2 below, repeating the image, badge and name
                                        // steps.
                                        packageQueryDtoListEntity = recommandCourseList.get(1);
                                        recomam_degree = packageQueryDtoListEntity.getCourse_degree();
                                        recomam_txt = packageQueryDtoListEntity.getName();

                                        if (isAdded()) {
                                            Glide.with(NewHomeFragment.this)
                                                    .load(packageQueryDtoListEntity.getPhoto())//图片地址
                                                    .placeholder(R.mipmap.stanceimg) // 替换的资源图片
                                                    .into(recommand_course2);
                                        }

                                        if (recomam_degree != null) {
                                            recomam_degree2.setVisibility(View.VISIBLE);
                                            if (recomam_degree.equals("1")) {
                                                recomam_degree2.setBackgroundResource(R.mipmap.rumen);
                                            } else if (recomam_degree.equals("2")) {
                                                recomam_degree2.setBackgroundResource(R.mipmap.chuji);
                                            } else if (recomam_degree.equals("3")) {
                                                recomam_degree2.setBackgroundResource(R.mipmap.zhongji);
                                            } else if (recomam_degree.equals("4")) {
                                                recomam_degree2.setBackgroundResource(R.mipmap.gaoji);
                                            }
                                        } else {
                                            recomam_degree2.setVisibility(View.GONE);
                                        }
                                        recomam_txt2.setText(recomam_txt);

                                        packageQueryDtoListEntity = recommandCourseList.get(2);
                                        recomam_degree = packageQueryDtoListEntity.getCourse_degree();
                                        recomam_txt = packageQueryDtoListEntity.getName();

                                        if (isAdded()) {
                                            Glide.with(NewHomeFragment.this)
                                                    .load(packageQueryDtoListEntity.getPhoto())//图片地址
                                                    .placeholder(R.mipmap.stanceimg) // 替换的资源图片
                                                    .into(recommand_course3);
                                        }

                                        if (recomam_degree != null) {
                                            recomam_degree3.setVisibility(View.VISIBLE);
                                            if (recomam_degree.equals("1")) {
                                                recomam_degree3.setBackgroundResource(R.mipmap.rumen);
                                            } else if (recomam_degree.equals("2")) {
                                                recomam_degree3.setBackgroundResource(R.mipmap.chuji);
                                            } else if (recomam_degree.equals("3")) {
                                                recomam_degree3.setBackgroundResource(R.mipmap.zhongji);
                                            } else if (recomam_degree.equals("4")) {
                                                recomam_degree3.setBackgroundResource(R.mipmap.gaoji);
                                            }
                                        } else {
                                            recomam_degree3.setVisibility(View.GONE);
                                        }
                                        recomam_txt3.setText(recomam_txt);
                                    }
                                } else {
                                    // These two error codes are routed to App.otherLogin and
                                    // App.notLogin, and any other code is ignored. The context
                                    // kept in onCreate is used here.
                                    if ("1003".equals(errorCode)) {
                                        App.otherLogin(mContext.getApplicationContext());
                                    } else if ("1004".equals(errorCode)) {
                                        App.notLogin(mContext.getApplicationContext());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A detached fragment returns a null context, so the long toast is shown only
                // while attached.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // soleId and jsessionid are sent together, and only for a non-empty session.
                // Without a session the form body is empty.
                if (!(App.jsessionid == null || App.jsessionid.equals(""))) {
                    params.put("soleId", App.soleId);
                    params.put("jsessionid", App.jsessionid);
                }
                return params;
            }
        };
        // The timeout is 10 seconds with one retry and a backoff multiplier of 1.0. Volley's
        // DefaultRetryPolicy grows the timeout by timeout × multiplier, so the retry waits 20
        // seconds before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        TCApp.get().getRequestQueue().add(request);

    }

    /**
     * 4. 初始化相关数据
     */
    public void initCtrl() {
        // Callers must fill adViewList and bannerList first. The adapter is built from both and
        // set on the pager, and then the page listener is attached.
        adAdapter = new AdPagerAdapterHomeFragment(adViewList, bannerList, mContext);
        viewPager_fragment_home.setAdapter(adAdapter);
        viewPagerScroll();
    }

    /**
     * 遍历bean把里面的imgUrl取出来加载的imageView中并添加到集合里面
     *
     * @param bannerList
     * @return
     */
    private List<ImageView> AdDetailToAdViewList(List<HomeItem> bannerList) {
        // Each ImageView is created and added right away, so the returned list has one view per
        // banner in bannerList order even before any bitmap arrives.
        final List<ImageView> list = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            final ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.glideGetBitmap(mFragmentContext, bannerList.get(i).getImgUrl(), new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Images wait with CENTER_CROP and switch to FIT_XY when their bitmap lands,
                    // so a loaded banner fills the view edge to edge.
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageBitmap(resource);
                }
            });
            list.add(imageView);
        }
        return list;
    }


    /**
     * 3. 动态的显示点
     */
    public void initDots(List<HomeItem> adDets) {
        // One dot per item: index 0 starts with the big dot and every other index with the small
        // one. Margins are raw pixels, 10 on the sides and 15 above and below.
        if (adDets.size() > 0) {
            for (int i = 0; i < adDets.size(); i++) {
                //3.创建ImageView
                ImageView iv = new ImageView(mContext);
                //4.根据索引值判断给ImageView设置亮点或暗点
                if (i == 0)
                    iv.setImageResource(R.mipmap.dot_big);
                else
                    iv.setImageResource(R.mipmap.dot_small);

                linear_dots.addView(iv);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
                layoutParams.setMargins(10, 15, 10, 15);
                iv.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 6. 是viewPager滚动有效！！
     */
    public void viewPagerScroll() {
        // onPageSelected keeps currentItem in step with pages the user swipes to.
        // onPageScrollStateChanged pauses the auto-advance while a finger is on the pager.
        viewPager_fragment_home.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Holds the pager lock that ScrollTask holds while it raises currentItem, so a
                // swipe and a tick cannot interleave their writes.
                synchronized (viewPager_fragment_home) {
                    currentItem = position;
                }
                changeDots(currentItem % adViewList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // State 0 is idle and clears the pause; state 1 is dragging and sets it. State 2,
                // settling, leaves the flag as it was.
                if (state == 0) {
                    nowAction = false;
                }
                if (state == 1) {
                    nowAction = true;
                }
            }
        });
    }

    /**
     * 7. 自动改变动态的点
     *
     * @param positon
     */
    public void changeDots(int positon) {
        // Folds any position into a dot index, including negative ones. With 4 banners, 1026 gives
        // 2 and -1 gives -1 + 4 = 3.
        positon = positon % adViewList.size();
        if (positon < 0) {
            positon = positon + adViewList.size();
        }
        for (int i = 0; i < linear_dots.getChildCount(); i++) {
            ImageView child = (ImageView) linear_dots.getChildAt(i);
            child.setImageResource(R.mipmap.dot_small);
        }

        // Every dot is reset to small first, so exactly one big dot remains. This requires
        // linear_dots to have a child at that index.
        ImageView child = (ImageView) linear_dots.getChildAt(positon);
        child.setImageResource(R.mipmap.dot_big);
    }

    @Override
    public void onClick(View v) {
        // Shared click handler. Each case opens one screen, and the notification and course cases
        // first check that the needed session or data is present.
        Intent intent;
        switch (v.getId()) {
            case R.id.home_calendar:
                startActivity(new Intent(mContext, DayIntegralActivity.class));
                break;
            case R.id.home_gues_like_more:
                startActivity(new Intent(mContext, PianoAccActivity.class));
                break;
            case R.id.notification:// 消息提示
                // A session string that is either null or empty routes to the login screen instead
                // of the messages screen.
                if (App.jsessionid != null && !TextUtils.isEmpty(App.jsessionid)) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                } else {
                    intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.recommand_course1://推荐课程1
                intent = new Intent(mContext, DetailPayCourseActivity.class);
                // Nothing opens until recommandCourseList, filled only by getRecommandCourse, holds
                // the course. Slots 2 and 3 check and read index 1 and 2 in the same way.
                if (recommandCourseList == null || recommandCourseList.size() < 1) break;
                PackageQueryDtoListEntity packageQueryDtoListEntity_1 = recommandCourseList.get(0);
                //将packageQueryDtoListEntity传值给DetailPayCourseActivity
                Bundle bundle_1 = new Bundle();
                bundle_1.putSerializable("Course", packageQueryDtoListEntity_1);
                intent.putExtras(bundle_1);
                // Each course click passes the chosen entity as the serializable "Course" extra
                // together with flag "0".
                intent.putExtra("flag", "0");
                startActivity(intent);
                break;
            case R.id.recommand_course2://推荐课程2
                intent = new Intent(mContext, DetailPayCourseActivity.class);
                if (recommandCourseList == null || recommandCourseList.size() < 2) break;
                PackageQueryDtoListEntity packageQueryDtoListEntity_2 = recommandCourseList.get(1);
                //将packageQueryDtoListEntity传值给DetailPayCourseActivity
                Bundle bundle_2 = new Bundle();
                bundle_2.putSerializable("Course", packageQueryDtoListEntity_2);
                intent.putExtras(bundle_2);
                intent.putExtra("flag", "0");
                startActivity(intent);
                break;
            case R.id.recommand_course3://推荐课程3
                intent = new Intent(mContext, DetailPayCourseActivity.class);
                if (recommandCourseList == null || recommandCourseList.size() < 3) break;
                PackageQueryDtoListEntity packageQueryDtoListEntity_3 = recommandCourseList.get(2);
                //将packageQueryDtoListEntity传值给DetailPayCourseActivity
                Bundle bundle_3 = new Bundle();
                bundle_3.putSerializable("Course", packageQueryDtoListEntity_3);
                intent.putExtras(bundle_3);
                intent.putExtra("flag", "0");
                startActivity(intent);
                break;
        }
    }


    /**
     * Runs on the scheduler thread. Under the pager lock it skips the tick while the user drags;
     * otherwise it raises currentItem and posts to handler. For example, 1025 becomes 1026, and
     * with 4 banners onPageSelected then marks dot 1026 % 4 = 2.
     */
    private class ScrollTask implements Runnable {

        @Override
        public void run() {
            synchronized (viewPager_fragment_home) {
                if (!nowAction) { // 每次执行把currentItem加1
                    currentItem = currentItem + 1;
                    handler.obtainMessage().sendToTarget();
                }
            }
        }

    }


    /**
     * Returns the fixed Chinese home-page title as this fragment's page name.
     */
    @Override
    public String onPageName() {
        return "首页";
    }

    /**
     * Parsing runs on the thread that delivered the reply, and view building is posted through
     * mActivity.runOnUiThread. bannerList, module1List and module2List are all required: a missing
     * array throws before any list is assigned. A null mActivity, or success false, stops after
     * parsing or earlier.
     */
    private void handleHomeItemData(String response) {
        if (!isActive) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                JSONObject jsObject = jsonObject.getJSONObject("result");
                JSONArray bannerArr = jsObject.getJSONArray("bannerList");
                JSONArray module1Arr = jsObject.getJSONArray("module1List");
                JSONArray module2Arr = jsObject.getJSONArray("module2List");

                TypeToken<List<HomeItem>> typeToken = new TypeToken<List<HomeItem>>() {
                };
                Gson gson = new Gson();
                bannerList = gson.fromJson(bannerArr.toString(), typeToken.getType());
                module1List = gson.fromJson(module1Arr.toString(), typeToken.getType());
                module2List = gson.fromJson(module2Arr.toString(), typeToken.getType());
                if (mActivity == null) {
                    return;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setHomeModuleView();
                    }
                });

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null user is ignored; otherwise the counters decide the notification icon through
     * downMessageStatus.
     */
    public void updateRedDot(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        downMessageStatus(userInfo);
    }

    /**
     * Listens on the shared RxBus on the main thread and reacts only to NewHomeFragmentEvent,
     * passing every event on to the default subscriber.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof NewHomeFragmentEvent) {
                            onNewHomeFragmentEvent();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Switches the notification icon to its inactive form whenever the event arrives, without
     * consulting any counter.
     */
    private void onNewHomeFragmentEvent() {
        notification.setImageResource(R.drawable.ic_home_notify_false);
    }

    /**
     * Always returns false, reporting every key as not handled by this fragment.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;
    }
}
