/*
 * Builds a tabbed course page. onCreateView reads a classification id and a flag from the
 * arguments, hides the title bar for some values, sets up the ViewPager with a
 * CourseDetailTabPagerAdapter and posts a request for that classification's packages. The reply
 * text, or a failure toast, is run through handler so it reaches the views on the thread that
 * created the fragment. onActivityCreated then ties the PagerSlidingTabStrip to the pager, which
 * needs the mAdapter already built in onCreateView, and the page callbacks forward each scroll and
 * selection to that strip.
 */
package com.synerel.fargao.project.course.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.ui.viewPager.FadeInOutPageTransformer;
import com.example.gaoyuan.gylibrary.widget.nim.common.ui.viewPager.PagerSlidingTabStrip;
import com.synerel.fargao.project.course.adapter.CourseDetailTabPagerAdapter;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.bean.PackageSubjectClassifyDto;
import com.ixrotra.utils.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class FranceSightSingFragment extends TCFragment implements ViewPager.OnPageChangeListener {
    private CourseDetailTabPagerAdapter mAdapter;
    /**
     * Taken from the "id" argument; Bundle.getLong gives 0 when the key is absent.
     */
    private long subjectClassifyId;//课程分类id
    private String flag;
    @BindView(R.id.rl_course_title)
    RelativeLayout rlCourseTitle;//课程标题栏
    @BindView(R.id.iv_banner)
    ImageView ivBanner;//课程banner
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;//课程名
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;//老师名
    @BindView(R.id.tv_study_count)
    TextView tvStudyCount;//学习数量
    @BindView(R.id.tv_vip_course_logo)
    TextView tvVipCourseLogo;//vip会员专享logo
    @BindView(R.id.tv_vip_course_logo_prompt)
    TextView tvVipCourseLogoPrompt;//vip提示文字
    @BindView(R.id.tl_france_sight_sing)
    PagerSlidingTabStrip tlFranceSightSing;
    @BindView(R.id.vp_france_sight_sing)
    ViewPager vpFranceSightSing;

    /**
     * The Bundle is empty, so a fragment made here reads id 0 and a null flag, and keeps its title
     * bar visible.
     */
    public static FranceSightSingFragment newInstance() {

        Bundle args = new Bundle();

        FranceSightSingFragment fragment = new FranceSightSingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created with the fragment, so it runs posted work on the constructing thread's looper.
     * handleMessage is empty, so only the Runnables posted by the request callbacks do anything.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_france_sight_sing, null);
        ButterKnife.bind(this, view);
        subjectClassifyId = getArguments().getLong("id");
        flag = getArguments().getString("flag");
        // Id 37 hides the title bar whatever the flag is. Otherwise only the exact flag
        // "ArtTraining" hides it, and a null or empty flag leaves it shown.
        if (subjectClassifyId == 37) {
            rlCourseTitle.setVisibility(View.GONE);
        } else if (flag != null && !"".equals(flag)) {
            if ("ArtTraining".equals(flag)) {
                rlCourseTitle.setVisibility(View.GONE);
            }
        }
        // The adapter is given the pager itself, and setupTabs later reuses it as the tab click
        // and double-tap listener, so it must be built here before onActivityCreated.
        mAdapter = new CourseDetailTabPagerAdapter(getChildFragmentManager(), getActivity(), vpFranceSightSing);
        // Keeps as many neighbouring pages alive as the adapter reports caching.
        vpFranceSightSing.setOffscreenPageLimit(mAdapter.getCacheCount());
        vpFranceSightSing.setPageTransformer(true, new FadeInOutPageTransformer());
        vpFranceSightSing.setAdapter(mAdapter);
        //默认选中最后一个标签
        vpFranceSightSing.setCurrentItem(mAdapter.getCount() - 1);
        vpFranceSightSing.setOnPageChangeListener(this);
        // The id is sent as a decimal string, so 37 becomes "37". The response body is read whole
        // as a String and handed to the callbacks below.
        OkHttpUtils.post().url(Constants.USING_LIBRARY + Constants.GET_NEW_PACKAGE_BY_SUBJECT_CLASSIFY_ID + RequestAdapter.getForMyParams()).addParams("subjectClassifyId", subjectClassifyId + "").build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response) throws Exception {
                return response.body().string();
            }

            @Override
            public void onResponse(Call call, String resp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        initRecycleView(resp);
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may be detached by the time the error arrives; in that case
                        // no toast is shown.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views and mAdapter exist when the tabs are wired.
        setupPager();
        setupTabs();
        initData();
    }

    private void setupPager() {

    }

    private void setupTabs() {
        tlFranceSightSing.setOnCustomTabListener(new PagerSlidingTabStrip.OnCustomTabListener() {
            @Override
            public int getTabLayoutResId(int position) {
                return R.layout.chat_room_tab_layout;
            }

            @Override
            public boolean screenAdaptation() {
                return true;
            }
        });

        // Both listeners are the same adapter that was created in onCreateView.
        tlFranceSightSing.setViewPager(vpFranceSightSing);
        tlFranceSightSing.setOnTabClickListener(mAdapter);
        tlFranceSightSing.setOnTabDoubleTapListener(mAdapter);
    }


    /**
     * Each pager event is passed on unchanged to the tab strip.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tlFranceSightSing.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        tlFranceSightSing.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        tlFranceSightSing.onPageScrollStateChanged(state);
    }


    private void initData() {


    }

    private void initRecycleView(String resp) {
    }

    /**
     * dto must be non-null. Only the big photo is loaded, into the banner; the text views are not
     * touched here.
     */
    private void refresh(PackageSubjectClassifyDto dto) {
        GlideUtil.normLoadImage(getContext(), dto.getPackageSubjectClassifyBigPhoto(), ivBanner);
    }

    /**
     * Bound to iv_back by the generated binding. getActivity() must be non-null when the click
     * arrives.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        getActivity().finish();
    }
}
