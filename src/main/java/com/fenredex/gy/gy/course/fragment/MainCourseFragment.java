/*
 * Shows up to four course-subject pages in a ViewPager under four text tabs. When the view is
 * built, bindViews binds the tabs, fixes their order in tabViews and posts a request for the
 * subject list. When the response arrives it is parsed, each subject names one tab and gets a
 * CourseMusicFragment carrying its id, and only then is the pager adapter set. Tab clicks and page
 * changes share one index order, 0 to 3 (toutiao, qinzi, shisheng, kaoxue), so clicking a tab
 * moves the pager and selecting a page restyles the tabs.
 */
package com.fenredex.gy.gy.course.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.utils.VolleyUtils;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.MyShopingPagerAdapter;
import com.ixrotra.bean.CourseSubject;

import com.ixrotra.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainCourseFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;





    private TextView kaoxueTab;    //考学类
    private TextView shishengTab;  //师生类
    private TextView qinziTab;     //亲子类
    private TextView toutiaoTab;   //头条

    private LinearLayout zxContainer;

    /**
     * Tabs in page order; index i here is the tab that addSubjectPages labels with subject i and
     * that onClick and onPageSelected treat as page i.
     */
    private List<View> tabViews = new ArrayList<>();

    private MyShopingPagerAdapter pagerAdapter;

    /**
     * Pages for the pager, cleared and refilled on each successful subject response.
     */
    private List<BaseFragment> fragments;  //Fragments

    private SharedPreferences preferences;  //SharedPref

    private Context context;

    private String pendingUrl;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();

        // The list exists before any view is built, since addSubjectPages clears and fills it
        // later from the network callback.
        fragments = new LinkedList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_course_layout, container, false);

        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_informationFragment);
        this.toutiaoTab = (TextView) view.findViewById(R.id.toutiao);
        toutiaoTab.setOnClickListener(this);

        this.qinziTab = (TextView) view.findViewById(R.id.qinzi);
        qinziTab.setOnClickListener(this);

        this.shishengTab = (TextView) view.findViewById(R.id.shisheng);
        shishengTab.setOnClickListener(this);

        this.kaoxueTab = (TextView) view.findViewById(R.id.kaoxue);
        kaoxueTab.setOnClickListener(this);

        this.zxContainer = (LinearLayout) view.findViewById(R.id.zx_lin);


        // tabViews is filled before the request goes out, because addSubjectPages reads tabs from
        // it by index when the response arrives.
        collectTabViews();

        //动态加载课程分类
        loadSubjects();
    }

    private void collectTabViews() {
        // Clearing first keeps the list at four entries when onCreateView runs again on the same
        // fragment, since this field outlives the view.
        tabViews.clear();
        tabViews.add(toutiaoTab);
        tabViews.add(qinziTab);
        tabViews.add(shishengTab);
        tabViews.add(kaoxueTab);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the analytics library can
        // match the start and end of each visit.
        MobclickAgent.onPageStart("课程主页");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课程主页");
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        // Always returns false, whatever the key.
        return false;
    }

    private void loadSubjects() {
        // Posts to the subject-list endpoint with no parameters. A response goes to
        // parseSubjectJson. An error is dropped, so the tabs keep their layout text and the pager
        // gets no adapter.
        StringRequest request = new StringRequest(
                1, // POST
                Constants.USING_LIBRARY + Constants.QUERY_ALL_SUBJECT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parseSubjectJson(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );
        // getActivity() must be non-null here; this runs from onCreateView, while the fragment is
        // attached.
        VolleyUtils.getQueue(getActivity().getApplicationContext()).add(request);
    }

    private void parseSubjectJson(String jsonString) {
        try {
            // Expects an object like {"success": true, "result": [...]}. A missing key or
            // malformed text raises JSONException, which is only logged, so nothing on screen
            // changes.
            JSONObject obj = new JSONObject(jsonString);
            boolean success = obj.getBoolean("success");
            if (success) {
                JSONArray array = obj.getJSONArray("result");
                TypeToken<List<CourseSubject>> typeToken = new TypeToken<List<CourseSubject>>() {
                };

                Gson gson = new Gson();
                // The JSON array is turned back into text and read by Gson into CourseSubject
                // objects; the TypeToken carries the generic element type that a plain List.class
                // would lose.
                List<CourseSubject> classifyList = gson.fromJson(array.toString(), typeToken.getType());
                // A null or empty list leaves the existing pages untouched rather than clearing
                // them.
                if (classifyList != null && !classifyList.isEmpty()) {
                    addSubjectPages(classifyList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subject i labels tab i and becomes page i, so the list should hold at most four entries, the
     * number of tabs. With two subjects, for example, tabs 0 and 1 are relabeled, and tabs 2 and 3
     * keep their layout text with no page behind them.
     */
    private void addSubjectPages(List<CourseSubject> subjectList) {
        fragments.clear();
        for (int i = 0; i < subjectList.size(); i++) {
            TextView tabView = (TextView) tabViews.get(i);
            CourseSubject subject = subjectList.get(i);
            tabView.setText(subject.getpName());

            Bundle bundle = new Bundle();
            // The subject id reaches the page as the "classifyId" argument; it lives in the
            // arguments bundle, so it survives fragment re-creation.
            bundle.putLong("classifyId", subject.getId());

            CourseMusicFragment musicFragment = new CourseMusicFragment();
            musicFragment.setArguments(bundle);
            fragments.add(musicFragment);
        }
        initPagerAdapter();
    }


    private void initPagerAdapter() {
        // The child fragment manager is used because the pages live inside this fragment.
        pagerAdapter = new MyShopingPagerAdapter(getChildFragmentManager(), fragments);
        // A limit of 3 keeps three pages on each side of the current one alive, so with four pages
        // none is destroyed while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // These indices follow the order set in collectTabViews, so each tab opens the page that
        // carries its subject.
        switch (v.getId()) {
            case R.id.toutiao:
                viewPager.setCurrentItem(0);
                break;
            case R.id.qinzi:
                viewPager.setCurrentItem(1);
                break;
            case R.id.shisheng:
                viewPager.setCurrentItem(2);
                break;
            case R.id.kaoxue:
                viewPager.setCurrentItem(3);
                break;
        }

    }

    /**
     * Required by OnPageChangeListener; scrolling needs no handling here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Highlights one tab. The selected page's tab gets the zixun_tibac background and blue
        // text; the other three lose their background (resource 0) and turn white. Positions
        // outside 0 to 3 change nothing.
        switch (position) {
            case 0:
                toutiaoTab.setBackgroundResource(R.mipmap.zixun_tibac);
                qinziTab.setBackgroundResource(0);
                shishengTab.setBackgroundResource(0);
                kaoxueTab.setBackgroundResource(0);

                toutiaoTab.setTextColor(Color.parseColor("#037cfc"));
                qinziTab.setTextColor(Color.parseColor("#ffffff"));
                shishengTab.setTextColor(Color.parseColor("#ffffff"));
                kaoxueTab.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 1:
                toutiaoTab.setBackgroundResource(0);
                qinziTab.setBackgroundResource(R.mipmap.zixun_tibac);
                shishengTab.setBackgroundResource(0);
                kaoxueTab.setBackgroundResource(0);

                toutiaoTab.setTextColor(Color.parseColor("#ffffff"));
                qinziTab.setTextColor(Color.parseColor("#037cfc"));
                shishengTab.setTextColor(Color.parseColor("#ffffff"));
                kaoxueTab.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 2:
                toutiaoTab.setBackgroundResource(0);
                qinziTab.setBackgroundResource(0);
                shishengTab.setBackgroundResource(R.mipmap.zixun_tibac);
                kaoxueTab.setBackgroundResource(0);

                toutiaoTab.setTextColor(Color.parseColor("#ffffff"));
                qinziTab.setTextColor(Color.parseColor("#ffffff"));
                shishengTab.setTextColor(Color.parseColor("#037cfc"));
                kaoxueTab.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 3:
                toutiaoTab.setBackgroundResource(0);
                qinziTab.setBackgroundResource(0);
                shishengTab.setBackgroundResource(0);
                kaoxueTab.setBackgroundResource(R.mipmap.zixun_tibac);

                toutiaoTab.setTextColor(Color.parseColor("#ffffff"));
                qinziTab.setTextColor(Color.parseColor("#ffffff"));
                shishengTab.setTextColor(Color.parseColor("#ffffff"));
                kaoxueTab.setTextColor(Color.parseColor("#037cfc"));
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
