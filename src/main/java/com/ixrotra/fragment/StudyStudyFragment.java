/*
 * Hosts the course area: a fixed TabLayout bound to a ViewPager of four course fragments, a link
 * to the question screen, and a toggle between purchased and all courses. The toggle updates
 * App.studyShow and sends a "com.ixrotra.allcourse" broadcast whose "flag" extra is "have" or
 * "all". Both the link and the toggle send the user to LoginActivity when no session id is set.
 */
package com.ixrotra.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.activity.StudyQuetionActivity;
import com.ixrotra.adapter.MyShopingPagerAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.VolleyUtils;

import java.util.LinkedList;
import java.util.List;

public class StudyStudyFragment extends Fragment implements View.OnClickListener {
    private List<BaseFragment> fragments;
    private TabLayout study_study_bar;
    private ViewPager viewPager;
    private RequestQueue requestQueue;
    private TextView is_check_all;
    private boolean flag = false;
    private boolean isAll = false;
    private SharedPreferences config;
    private String changeId;
    private String use_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        fragments = new LinkedList<>();
        requestQueue = VolleyUtils.getQueue(getActivity()
                .getApplicationContext());
        config = getActivity().getSharedPreferences("config",
                Context.MODE_PRIVATE);
        // use_id is read once at creation with a null default, while changeId is re-read from the
        // same "config" preferences on each resume with an empty default.
        use_id = config.getString("use_id", null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_study_bar, container, false);
        initView(view);
        downData(Constants.USING_LIBRARY + Constants.LOOK_HAVA_PAY_SUBJECT
                + RequestAdapter.getForMyParams());
        return view;
    }

    @Override
    public void onResume() {
        config = getActivity().getSharedPreferences("config",
                Context.MODE_PRIVATE);
        changeId = config.getString("use_id", "");
        super.onResume();
        MobclickAgent.onPageStart("课程中心");
    }

    private void initView(View view) {
        study_study_bar = (TabLayout) view.findViewById(R.id.study_study_bar);
        study_study_bar.setTabMode(TabLayout.MODE_FIXED);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_studyFragment);
        // Pages within three positions of the current one are kept. With four pages, that keeps
        // every course fragment alive while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        TextView studyToQuetion = (TextView) view.findViewById(R.id.study_to_question);
        studyToQuetion.setOnClickListener(this);
        is_check_all = (TextView) view.findViewById(R.id.is_check_all);
        is_check_all.setOnClickListener(this);
    }

    /**
     * The url argument is not used; the page list is cleared first, so a recreated view does not
     * add duplicate pages. The child fragment manager is used because the pages are nested inside
     * this fragment.
     */
    private void downData(String url) {
        fragments.clear();
        fragments.add(new YueLiCourseFragment());
        fragments.add(new LianErCourseFragment());

        fragments.add(new SightSingCourseFragment());
        fragments.add(new SpecialStudyFragment());
        MyShopingPagerAdapter adapter = new MyShopingPagerAdapter(
                getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The tabs are created from the adapter's pages, so the adapter must be set before this
        // call.
        study_study_bar.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.study_to_question:
                // A non-empty session id opens the question screen; otherwise the login screen
                // opens.
                if (App.jsessionid != null && !App.jsessionid.equals("")) {
                    Intent intent = new Intent(getActivity(),
                            StudyQuetionActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                }
                break;
            case R.id.is_check_all:
                Intent intent = new Intent("com.ixrotra.allcourse");
                // Switching to purchased-only requires a session. Without one, the login screen
                // opens and the broadcast below is still sent, but without a "flag" extra and with
                // isAll unchanged.
                if (!isAll) {// 隐藏
                    if (App.jsessionid != null && !App.jsessionid.equals("")) {
                        is_check_all.setText("查看全部");
                        intent.putExtra("flag", "have");
                        isAll = true;
                        App.studyShow = false;
                    } else {
                        Intent intent0 = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent0);

                    }

                } else {// 展现
                    // The label shows the action the next tap will perform, not the current
                    // filter.
                    is_check_all.setText("只看已购");
                    intent.putExtra("flag", "all");
                    isAll = false;
                    App.studyShow = true;
                }
                getActivity().sendBroadcast(intent);
                break;
        }

    }

    @Override
    public void onPause() {
        MobclickAgent.onPageStart("课程中心");
        super.onPause();
    }

    /**
     * Every key is reported as not handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
