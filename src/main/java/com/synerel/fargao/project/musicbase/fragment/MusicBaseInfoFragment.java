/*
 * Shows the music base home screen: an expandable list of subject classifications, each holding
 * its packages, under a header with a cover image, a video button and a start button. onCreateView
 * requests the home data, and the response goes to initRecycleView through the handler.
 * initRecycleView fills the parallel group and child lists, builds the adapter and attaches the
 * header. For a logged-in user the start button fetches the college list, and initRecycleView3
 * picks the next screen from a response flag and stored school values. WeChatPayEvent and
 * PayTreasureEvent from RxBus repeat the home request, and initRecycleViewUpdate applies the
 * result to a fresh adapter and reopens a saved group.
 */
package com.synerel.fargao.project.musicbase.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.mine.user.event.PayTreasureEvent;
import com.synerel.fargao.project.mine.user.event.WeChatPayEvent;
import com.synerel.fargao.project.musicbase.activity.CheckpointActivity;
import com.synerel.fargao.project.musicbase.activity.CollegeActivity;
import com.synerel.fargao.project.musicbase.adapter.MusicBaseInfoAdapter;
import com.synerel.fargao.project.musicbase.bean.CollegeBean;
import com.synerel.fargao.project.musicbase.bean.MusicBaseHomeBean;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.activity.VideoActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.rx.RxBus;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MusicBaseInfoFragment extends TCFragment {

    /**
     * Bound by ButterKnife.bind in onCreateView, so it may only be touched after the view has been
     * created.
     */
    @BindView(R.id.expandListView)
    ExpandableListView expandListView;

    /**
     * Inflated on each onCreateView with no parent. It is added to the list only after a
     * successful home response, so a failed load leaves the screen without a header.
     */
    private View headView;
    /**
     * Groups from the latest successful initial load; listChild is filled in step with it, one
     * child list per group index.
     */
    private List<MusicBaseHomeBean.ResultBean.PackageSubjectClassifyDtoListBean> list;
    private List<List<MusicBaseHomeBean.ResultBean.PackageSubjectClassifyDtoListBean.PackageDtoListBean>> listChild = new ArrayList<>();
    /**
     * A separate group/child pair for the payment refresh path, so a refresh never changes the
     * lists handed to the first adapter.
     */
    private List<MusicBaseHomeBean.ResultBean.PackageSubjectClassifyDtoListBean> listUpdate;
    private List<List<MusicBaseHomeBean.ResultBean.PackageSubjectClassifyDtoListBean.PackageDtoListBean>> listChildUpdate = new ArrayList<>();
    private MusicBaseInfoAdapter musicBaseInfoAdapter;
    /**
     * Created when the fragment is constructed. The network callbacks post through it, so parsing
     * and all view changes run on that handler's looper.
     */
    private Handler handler = new Handler();
    /**
     * imageUrl and videoUrl are set by initRecycleView just before addHeadView reads them for the
     * header image and the video button.
     */
    private String imageUrl;
    private String videoUrl;

    /**
     * Arguments are an empty Bundle; nothing is read back from them.
     */
    public static MusicBaseInfoFragment newInstance() {
        Bundle args = new Bundle();
        MusicBaseInfoFragment fragment = new MusicBaseInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_base_info, container, false);
        ButterKnife.bind(this, view);
        // Inflated with the activity's inflater and a null parent, then kept until the home data
        // arrives.
        headView = getActivity().getLayoutInflater().inflate(R.layout.layout_music_base_home_head_new, null);
        //使用公共库
        OkHttpUtils
                .post()
                .url(Constants.USING_LIBRARY + Constant.MUSIC_BASE_HOME + RequestAdapter.getForMyParams())
                .build()
                .execute(new Callback<String>() {
                    // Reads the whole body into a String; the result is passed unchanged to
                    // onResponse.
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        String string = response.body().string();
                        return string;
                    }

                    // Failures are ignored, so the list stays empty and the header is never added.
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(Call call, final String resp) {
                        // Hands the body to the handler so that view work happens on its looper,
                        // not on the HTTP callback thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment may have been detached before the response arrived;
                                // without an activity there is nothing to build the adapter or
                                // show a toast with.
                                if (getActivity() == null) {
                                    return;
                                }
                                initRecycleView(resp);
                            }
                        });
                    }
                });
        // Returns before the request finishes; the list is filled later by initRecycleView.
        return view;
    }


    private void addHeadView() {
        expandListView.addHeaderView(headView);
        // Picasso loads imageUrl in the background and sets it on the header image when it
        // arrives.
        Picasso.with(getActivity()).load(imageUrl).into((ImageView) headView.findViewById(R.id.iv_part_1));
        headView.findViewById(R.id.iv_video_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty videoUrl shows a toast instead of opening the player.
                if (!TextUtils.isEmpty(videoUrl)) {
                    VideoActivity.start(getActivity(), videoUrl);
                } else {
                    ToastUtil.showShortToast(getActivity(), "暂无可播放视频");
                }
            }
        });

        headView.findViewById(R.id.iv_start_adventure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user starts the college request; otherwise the click has no
                // effect.
                if (UserHelper.isLogin(mContext)) {
                    OkHttpUtils
                            .post()
                            .url(Constant.QUERY_SOUND_BASE_COLLEGE_LIST + RequestAdapter.getForMyParams())
                            .build()
                            .execute(new Callback<String>() {
                                @Override
                                public String parseNetworkResponse(Response response) throws Exception {
                                    String string = response.body().string();
                                    return string;
                                }

                                @Override
                                public void onError(Call call, Exception e) {
                                    // Network failure of the college request only shows a short
                                    // toast.
                                    Toast.makeText(mContext, "数据错误", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(Call call, final String resp) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Same detach guard as the home request, since
                                            // initRecycleView3 starts activities.
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            initRecycleView3(mContext, resp);
                                        }
                                    });

                                }
                            });
                }
            }
        });
    }

    /**
     * 解析院校数据并跳转到对应页面
     */
    private void initRecycleView3(Context context, String resp) {
        // errorCode "0" means success, "1003" opens the login screen with the loginOther extra,
        // and any other code shows a parse-error toast.
        CollegeBean collegeBean = JsonUtil.jsonToBean(resp, CollegeBean.class);
        String errorCode = collegeBean.getErrorCode();
        if (errorCode.equals("0")) {
            //根据考级提醒标记跳转到院校选择页或关卡页
            int isExamAlert = collegeBean.getResult().getIsExamAlert();
            // Clears the isShowWelcomeLogin flag before any navigation happens.
            SharedPreferenceUtil.saveBoolean("isShowWelcomeLogin", false);
            String schoolId = SharedPreferenceUtil.getString("schoolId");
            String collegeGrade = SharedPreferenceUtil.getString("collegeGrade");
            // College selection opens directly only when both stored values are null. If either is
            // set, isExamAlert decides: 1 opens CollegeActivity, 0 opens CheckpointActivity, and
            // any other value opens nothing. For example, schoolId "12" with collegeGrade null and
            // isExamAlert 0 opens CheckpointActivity with schoolId "12" and a null collegeGrade.
            if (schoolId == null && collegeGrade == null) {
                context.startActivity(new Intent(context, CollegeActivity.class));
            } else {
                if (isExamAlert == 1) {
                    context.startActivity(new Intent(context, CollegeActivity.class));
                } else if (isExamAlert == 0) {
                    Intent intent = new Intent(context, CheckpointActivity.class);
                    intent.putExtra("collegeGrade", collegeGrade);
                    intent.putExtra("schoolId", schoolId);
                    context.startActivity(intent);
                }
            }
        } else if (errorCode.equals("1003")) {
            // Starts the login screen from the fragment itself rather than from the passed
            // context.
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("loginOther", "loginOther");
            startActivity(intent);
        } else {
            Toast.makeText(context, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 解析首页数据并初始化列表
     */
    private void initRecycleView(String resp) {
        // On success it stores the header URLs and the groups. A null or empty group list builds
        // nothing, so no adapter is set and no header is added.
        MusicBaseHomeBean musicBaseHomeBean = JsonUtil.jsonToBean(resp, MusicBaseHomeBean.class);
        String errorCode = musicBaseHomeBean.getErrorCode();
        if (errorCode.equals("0")) {
            imageUrl = musicBaseHomeBean.getResult().getImageUrl();
            videoUrl = musicBaseHomeBean.getResult().getVideoUrl();
            list = musicBaseHomeBean.getResult().getPackageSubjectClassifyDtoList();
            if (list != null && list.size() > 0) {
                // listChild is built in step with list, so child list i belongs to group i; the
                // adapter receives both as parallel lists. It is cleared first, because a recreated
                // view loads the home data again into this same fragment.
                listChild.clear();
                for (int i = 0; i < list.size(); i++) {
                    // Reads the same group as list.get(i), so child list i always belongs to group
                    // i.
                    listChild.add(musicBaseHomeBean.getResult().getPackageSubjectClassifyDtoList().get(i).getPackageDtoList());
                }
                // The listener lets the adapter expand or collapse groups through the list view.
                // The click listeners below consume taps, so the adapter is the only thing that
                // opens or closes a group.
                musicBaseInfoAdapter = new MusicBaseInfoAdapter(getActivity(), list, listChild, new MusicBaseInfoAdapter.OnExpandOrCollapseGroupListener() {
                    @Override
                    public void expandGroup(int groupPosition) {
                        expandListView.expandGroup(groupPosition);
                    }

                    @Override
                    public void collapseGroup(int groupPosition) {
                        expandListView.collapseGroup(groupPosition);
                    }
                });
                expandListView.setAdapter(musicBaseInfoAdapter);
                //添加头布局
                addHeadView();
                //设置Adapter
                expandListView.setAdapter(musicBaseInfoAdapter);
                //设置子项的点击监听事件
                expandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        return true;
                    }
                });
                //设置分组项的点击监听事件
                expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        return true;
                    }
                });
            }
        } else if (errorCode.equals("1003")) {
            // Same login redirect as the college response for code "1003".
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("loginOther", "loginOther");
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 解析首页数据并刷新列表
     */
    private void initRecycleViewUpdate(String resp) {
        // Refresh path: it leaves the header and the URLs alone and only replaces the adapter. It
        // handles "1003" and "1004" through App helpers instead of opening LoginActivity directly.
        MusicBaseHomeBean musicBaseHomeBean = JsonUtil.jsonToBean(resp, MusicBaseHomeBean.class);
        String errorCode = musicBaseHomeBean.getErrorCode();
        if (errorCode.equals("0")) {
            // A null or empty list leaves the current adapter in place and expands nothing.
            listUpdate = musicBaseHomeBean.getResult().getPackageSubjectClassifyDtoList();
            if (listUpdate != null && listUpdate.size() > 0) {
                listChildUpdate.clear();
                for (int i = 0; i < listUpdate.size(); i++) {
                    listChildUpdate.add(musicBaseHomeBean.getResult().getPackageSubjectClassifyDtoList().get(i).getPackageDtoList());
                }
                // A new adapter is built over the update lists, with the same expand/collapse
                // bridge as the first load.
                musicBaseInfoAdapter = new MusicBaseInfoAdapter(getActivity(), listUpdate, listChildUpdate, new MusicBaseInfoAdapter.OnExpandOrCollapseGroupListener() {
                    @Override
                    public void expandGroup(int groupPosition) {
                        expandListView.expandGroup(groupPosition);
                    }

                    @Override
                    public void collapseGroup(int groupPosition) {
                        expandListView.collapseGroup(groupPosition);
                    }
                });
                //设置Adapter
                expandListView.setAdapter(musicBaseInfoAdapter);
                // The saved group index is stored as a string. Null expands group 0; otherwise the
                // value is parsed, so "2" expands the third group.
                String musicBasePosition = SharedPreferenceUtil.getString("musicBasePosition");
                musicBaseInfoAdapter.notifyDataSetChanged();
                if (musicBasePosition == null) {
                    expandListView.expandGroup(0);
                } else {
                    expandListView.expandGroup(Integer.valueOf(musicBasePosition));
                }
            }
        } else if ("1003".equals(errorCode)) {
            App.otherUserLogin(getActivity());
        } else if ("1004".equals(errorCode)) {
            App.notLogin(getActivity());
        } else {
            Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dispatches bus events by type on the main thread. WeChatPayEvent and PayTreasureEvent both
     * reload the home data, and all other events are ignored.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof WeChatPayEvent) {
                            onWeChatPayEvent((WeChatPayEvent) o);
                        } else if (o instanceof PayTreasureEvent) {
                            onPayTreasureEvent((PayTreasureEvent) o);
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * 收到支付宝支付事件后重新加载数据
     */
    private void onPayTreasureEvent(PayTreasureEvent event) {
        //使用公共库
        OkHttpUtils
                .post()
                .url(Constants.USING_LIBRARY + Constant.MUSIC_BASE_HOME + RequestAdapter.getForMyParams())
                .build()
                .execute(new Callback<String>() {
                    // The event argument is not read; the request is the same home request as in
                    // onCreateView.
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        String string = response.body().string();
                        return string;
                    }

                    // Failures are ignored, so the list keeps its current adapter.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call, final String resp) {
                        // Unlike the first load, this runnable has no getActivity check before
                        // calling initRecycleViewUpdate.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initRecycleViewUpdate(resp);
                            }
                        });
                    }
                });
    }

    /**
     * 收到微信支付事件后重新加载数据
     */
    private void onWeChatPayEvent(WeChatPayEvent event) {
        //使用公共库
        OkHttpUtils
                .post()
                .url(Constants.USING_LIBRARY + Constant.MUSIC_BASE_HOME + RequestAdapter.getForMyParams())
                .build()
                .execute(new Callback<String>() {
                    // The WeChat path sends the same request and uses the same update handling as
                    // the PayTreasureEvent path.
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        String string = response.body().string();
                        return string;
                    }

                    // Failures are ignored here as well.
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(Call call, final String resp) {
                        // The body is posted to the handler so that initRecycleViewUpdate runs on
                        // its looper.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initRecycleViewUpdate(resp);
                            }
                        });
                    }
                });
    }
}
