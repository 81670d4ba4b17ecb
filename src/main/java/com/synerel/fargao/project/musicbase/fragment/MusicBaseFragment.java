/*
 * Fragment for the music-base home page. It fetches the home data when its view is created, turns
 * the reply into an image URL, a video URL and a list of course categories, and builds the list
 * adapter only when that list is non-empty. A header then gets the image, a play button and a
 * start-challenge button. The challenge button asks the college-list endpoint where to send the
 * user. Pull-to-refresh waits delayMillis, fetches the home data again, and either swaps the
 * adapter's data or builds the adapter on the first successful load.
 */
package com.synerel.fargao.project.musicbase.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.course.activity.FeaturesCourseDetailActivity;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.musicbase.activity.CheckpointActivity;
import com.synerel.fargao.project.musicbase.activity.CollegeActivity;
import com.synerel.fargao.project.musicbase.adapter.MusicBaseHomeAdapter;
import com.synerel.fargao.project.musicbase.bean.CollegeBean;
import com.synerel.fargao.project.musicbase.bean.MusicBaseHomeBean;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.synerel.fargao.project.widget.RecycleViewDivider;
import com.ixrotra.R;
import com.ixrotra.activity.VideoActivity;
import com.ixrotra.appliaciton.App;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 基础音基首页
 */
public class MusicBaseFragment extends TCFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Stays null until a reply with a non-empty category list arrives, so addHeadView and the
     * refresh path must not assume it exists.
     */
    private MusicBaseHomeAdapter musicBaseHomeAdapter;
    /**
     * Filled by initRecycleView and read by addHeadView; the refresh path does not update it once
     * an adapter exists.
     */
    private String imageUrl;
    /**
     * Read when the play button is clicked, so it holds the value from the last initRecycleView
     * call, not the value at the time the header was built.
     */
    private String videoUrl;
    private ImageView imageView1;
    /**
     * headView is inflated in onCreateView and must exist before addHeadView attaches it to the
     * adapter.
     */
    private View headView, headView1;
    /**
     * Delay in milliseconds between the pull gesture and the refresh request.
     */
    private int delayMillis = 2000;
    /**
     * Shared by the adapter, the item-click listener and the refresh callback. The listener reads
     * this field on each click, so after a refresh reassigns it, clicks index into the newest
     * list.
     */
    private List<MusicBaseHomeBean.ResultBean.PackageSubjectClassifyDtoListBean> list;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs it; network replies
     * are posted through it before views are touched.
     */
    private Handler handler = new Handler();

    /**
     * Attaches an empty Bundle, so the fragment reads no arguments.
     */
    public static MusicBaseFragment newInstance() {
        Bundle args = new Bundle();
        MusicBaseFragment fragment = new MusicBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_music_base, container, false);
        // Binding must happen before the next lines use swipeRefreshLayout and recyclerView, or
        // those fields would still be null.
        ButterKnife.bind(this, view);
        swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.green, R.color.purple, R.color.yellow);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
        swipeRefreshLayout.setOnRefreshListener(this);

        // Inflated without a parent and kept off-screen until addHeadView adds it as the adapter's
        // header.
        headView = getActivity().getLayoutInflater().inflate(R.layout.layout_music_base_home_head, null);
        imageView1 = headView.findViewById(R.id.iv_part_1);//第一部分播放视频

        // First load. onError is empty, so a failed request leaves the list without an adapter
        // until the user pulls to refresh.
        OkHttpUtils.post().url(Constant.MUSIC_BASE_HOME + RequestAdapter.getForMyParams()).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, final String resp) {
                // Parsing and adapter setup run through handler, on that handler's thread, rather
                // than directly inside the callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        initRecycleView(resp);
                    }
                });
            }
        });
        return view;
    }

    /**
     * Precondition: musicBaseHomeAdapter is non-null and imageUrl has been set, which
     * initRecycleView ensures before calling this.
     */
    private void addHeadView() {
        musicBaseHomeAdapter.addHeaderView(headView);
        //第一部分
        Picasso.with(getActivity()).load(imageUrl).into((ImageView) (headView.findViewById(R.id.iv_part_1)));
        headView.findViewById(R.id.iv_video_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //播放视频，若没有地址则提示
                if (!TextUtils.isEmpty(videoUrl)) {
                    VideoActivity.start(getActivity(), videoUrl);
                } else {
                    ToastUtil.showShortToast(getActivity(), "暂无可播放视频");
                }

            }
        });
        headView.findViewById(R.id.iv_start_adventure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //开始闯关 已有年级
                if (UserHelper.isLogin(mContext)) {
                    OkHttpUtils.post().url(Constant.QUERY_SOUND_BASE_COLLEGE_LIST + RequestAdapter.getForMyParams()).build().execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            Toast.makeText(mContext, "数据错误", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(Call call, final String resp) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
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
     * Routes the start-challenge click. If both schoolId and collegeGrade are null in preferences,
     * it opens CollegeActivity whatever isExamAlert is. Otherwise 1 opens CollegeActivity, 0 opens
     * CheckpointActivity with both stored values, and any other value starts nothing. Error codes
     * 1003 and 1004 go to the App handlers.
     */
    private void initRecycleView3(Context context, String resp) {
        CollegeBean collegeBean = JsonUtil.jsonToBean(resp, CollegeBean.class);
        String code = collegeBean.getErrorCode();
        if (code.equals("0")) {
            int isExamAlert = collegeBean.getResult().getIsExamAlert();//0为已选择，1为未选择年级
            // Written on every successful reply, before any routing decision.
            SharedPreferenceUtil.saveBoolean("isShowWelcomeLogin", false);
            String schoolId = SharedPreferenceUtil.getString("schoolId");
            String collegeGrade = SharedPreferenceUtil.getString("collegeGrade");
            // Because of &&, one stored value alone is enough to skip this branch. For example,
            // schoolId "5" with collegeGrade null falls through to the isExamAlert check.
            if (schoolId == null && collegeGrade == null) {
                Intent intent = new Intent(context, CollegeActivity.class);
                context.startActivity(intent);

            } else {
                if (isExamAlert==1) {
                    Intent intent = new Intent(context, CollegeActivity.class);
                    context.startActivity(intent);


                } else if(isExamAlert==0){
                    Intent intent = new Intent(context, CheckpointActivity.class);
                    intent.putExtra("collegeGrade", collegeGrade);
                    // One of these extras may be null when only the other value was stored.
                    intent.putExtra("schoolId", schoolId);
                    context.startActivity(intent);
                }
            }

        } else if ("1003".equals(code)) {
            App.otherUserLogin(getActivity());
        } else if ("1004".equals(code)) {
            App.notLogin(getActivity());
        } else {
            Toast.makeText(context, "解析错误", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Handles the home reply. On code "0" it stores the URLs and list. If the list is non-empty,
     * it creates the adapter, attaches the header and wires item clicks; an empty or null list
     * leaves the screen unchanged. Any other code besides 1003 and 1004 shows a parse-error toast.
     */
    private void initRecycleView(String resp) {
        MusicBaseHomeBean musicBaseHomeBean = JsonUtil.jsonToBean(resp, MusicBaseHomeBean.class);
        String code = musicBaseHomeBean.getErrorCode();
        if (code.equals("0")) {

            imageUrl = musicBaseHomeBean.getResult().getImageUrl();
            videoUrl = musicBaseHomeBean.getResult().getVideoUrl();
            list = musicBaseHomeBean.getResult().getPackageSubjectClassifyDtoList();
            if (list != null && list.size() > 0) {
                musicBaseHomeAdapter = new MusicBaseHomeAdapter(getActivity(), R.layout.item_music_base_course_info, list);
                musicBaseHomeAdapter.openLoadAnimation(2);
                recyclerView.setAdapter(musicBaseHomeAdapter);
                // Called after the adapter is attached to the RecyclerView and before the header
                // is added.
                musicBaseHomeAdapter.openLoadMore(1, true);
                //添加头部
                addHeadView();
                // The same adapter is set again after its header has been added.
                recyclerView.setAdapter(musicBaseHomeAdapter);
                musicBaseHomeAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        MusicBaseHomeBean.ResultBean.PackageSubjectClassifyDtoListBean dtoListBean = list.get(position);
                        // An id of 0 is treated as no course to open. Other ids are passed on as a
                        // decimal string, for example 42 becomes "42".
                        if (dtoListBean.getId() != 0) {
                            FeaturesCourseDetailActivity
                                    .start(getActivity(), dtoListBean.getId() + "");
                        }
                    }
                });

            }

        }else if ("1003".equals(code)) {
            App.otherUserLogin(getActivity());
        } else if ("1004".equals(code)) {
            App.notLogin(getActivity());
        } else {
            Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // A fresh Handler is created for each pull, so the delayed request is queued on the thread
        // that calls onRefresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.post().url(Constant.MUSIC_BASE_HOME + RequestAdapter.getForMyParams()).build().execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // The spinner is stopped on both the error and success paths, so a failed
                        // request does not leave it spinning.
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(mContext, "数据错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call call, String resp) {
                        swipeRefreshLayout.setRefreshing(false);
                        MusicBaseHomeBean musicBaseHomeBean = JsonUtil.jsonToBean(resp, MusicBaseHomeBean.class);
                        String code = musicBaseHomeBean.getErrorCode();
                        if (code.equals("0")) {
                            // Reassigning the field also changes what the item-click listener
                            // indexes. An empty or null list on code "0" still replaces the field
                            // but leaves the adapter's data as it was.
                            list = musicBaseHomeBean.getResult().getPackageSubjectClassifyDtoList();
                            if (list != null && list.size() > 0) {
                                // If refresh runs before any adapter exists, it builds one
                                // the same way as the first load.
                                if (musicBaseHomeAdapter == null) {
                                    // initRecycleView parses resp a second time and also sets
                                    // imageUrl and videoUrl and attaches the header.
                                    initRecycleView(resp);
                                } else {
                                    // Only the item data changes on this path; the header keeps
                                    // the image and video URL it already had.
                                    musicBaseHomeAdapter.setNewData(list);
                                }

                            }
                        }else if ("1003".equals(code)) {
                            App.otherUserLogin(getActivity());
                        } else if ("1004".equals(code)) {
                            App.notLogin(getActivity());
                        } else {
                            Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }, delayMillis);

    }
}
