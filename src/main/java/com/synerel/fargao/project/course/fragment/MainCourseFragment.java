/*
 * Shows the course center: four fixed text tabs over a ViewPager whose pages are built from the
 * server's subject list. onCreateView finds the tabs, records them in order in list and posts a
 * Volley request. A successful reply is parsed with Gson into CourseSubject items; each one labels
 * the tab at its index and gets a CourseMusicFragment page, and then the pager adapter is
 * installed. Tab clicks move the pager to the matching index, while onPageSelected recolours the
 * tabs and creates a JPush tag helper chosen by the selected page's subject name. Failure codes
 * 1003 and 1004 are handed to App.
 */
package com.synerel.fargao.project.course.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.utils.VolleyUtils;
import com.google.common.base.Objects;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synerel.fargao.project.main.JPush.JPushTagsHelper;
import com.synerel.fargao.project.main.JPush.TagsKeyEnum;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.MyShopingPagerAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CourseSubject;
import com.ixrotra.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainCourseFragment extends TCFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {


  private ViewPager viewPager;
  private TextView zx_tou;
  private TextView zx_qinzi;
  private TextView zx_shisheng;
  private TextView zx_kaoxue;
  private MyShopingPagerAdapter adapter;
  private List<BaseFragment> fragments;
  /**
   * Holds the tab views in the order their indexes are used as page positions: 0 toutiao, 1 qinzi,
   * 2 shisheng, 3 kaoxue.
   */
  private List<View> list = new ArrayList<View>();
  public static int UPDATE_LEARN_POSITION = -1;
  public static String UPDATE_LEARN_NAME = "乐理";
  public static boolean UPDATE_LEARN_FLAG = false;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // mContext is later passed to the JPush tag helper in onPageSelected.
    mContext = getContext();
    // Created here, before any view exists, so the list is there by the time refresh runs.
    fragments = new LinkedList<>();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_main_course_layout, container, false);
    initView(view);
    return view;
  }

  private void initView(View view) {
    viewPager = (ViewPager) view.findViewById(R.id.viewpager_informationFragment);
    zx_tou = (TextView) view.findViewById(R.id.toutiao);
    zx_tou.setOnClickListener(this);
    zx_qinzi = (TextView) view.findViewById(R.id.qinzi);
    zx_qinzi.setOnClickListener(this);
    zx_shisheng = (TextView) view.findViewById(R.id.shisheng);
    zx_shisheng.setOnClickListener(this);
    zx_kaoxue = (TextView) view.findViewById(R.id.kaoxue);
    zx_kaoxue.setOnClickListener(this);
    // The tabs must be in list before the reply arrives, because refresh indexes it.
    addTitleView();
    queryAllSubject();
  }

  private void addTitleView() {
    // Clearing first keeps list at exactly four entries if the view is created again.
    list.clear();
    list.add(zx_tou);
    list.add(zx_qinzi);
    list.add(zx_shisheng);
    list.add(zx_kaoxue);
  }

  private void queryAllSubject() {
    // Volley runs the listener on the main thread, so the reply can touch views directly. A failed
    // request changes nothing: the tabs keep their layout text and no adapter is set.
    StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + Constants.QUERY_ALL_SUBJECT, new Response.Listener<String>() {
      @Override
      public void onResponse(String s) {
        queryAllSubjectList(s);
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
      }
    });

    // getActivity() must be non-null here, which holds while onCreateView runs.
    RequestQueue requestQueue = VolleyUtils.getQueue(getActivity().getApplicationContext());
    requestQueue.add(jsonObjectRequest);
  }

  private void queryAllSubjectList(String JsonStr) {
    try {
      JSONObject jsonObject = new JSONObject(JsonStr);
      // Both keys are required even on success. A missing one throws JSONException, which is only
      // printed, so the reply is dropped.
      boolean success = jsonObject.getBoolean("success");
      String errorCode = jsonObject.getString("errorCode");
      if (success) {
        JSONArray jsonArray = jsonObject.getJSONArray("result");
        TypeToken<List<CourseSubject>> token = new TypeToken<List<CourseSubject>>() {
        };
        // Gson maps each element of the "result" array into one CourseSubject, in array order.
        List<CourseSubject> courseSubjects = new Gson().fromJson(jsonArray.toString(), token.getType());
        // A null or empty list leaves the previous pages and tab texts as they are.
        if (null != courseSubjects && !courseSubjects.isEmpty()) {
          refresh(courseSubjects);
        }
      } else {
        // Only these two codes lead anywhere; any other failure code is dropped.
        if ("1003".equals(errorCode)) {
          App.otherUserLogin(getActivity());
        } else if ("1004".equals(errorCode)) {
          App.notLogin(getActivity());
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * At most four subjects fit, one per tab in list; a fifth would go past the end of list. Each
   * call replaces the pages in fragments.
   */
  private void refresh(List<CourseSubject> mCourseSubjects) {
    fragments.clear();
    for (int i = 0; i < mCourseSubjects.size(); i++) {
      TextView textView = (TextView)list.get(i);
      CourseSubject subject = mCourseSubjects.get(i);
      textView.setText(subject.getpName());
      Bundle bundle = new Bundle();
      // Each page gets its subject's id and name under these two keys.
      bundle.putLong("classifyId", subject.getId());
      bundle.putString("classifyName", subject.getpName());
      CourseMusicFragment informationsFragment = new CourseMusicFragment();
      informationsFragment.setArguments(bundle);
      fragments.add(informationsFragment);
    }
    setViewPagerAdapter();
  }

  private void setViewPagerAdapter() {
    // Returns without change if called before onCreateView has set viewPager.
    if (null == fragments || null == viewPager) return;
    //参数为FragmentManager和BaseFragment页面
    adapter = new MyShopingPagerAdapter(getChildFragmentManager(), fragments);
    //设置当前标签显示的数量
    viewPager.setOffscreenPageLimit(3);
    // With the offscreen limit of 3 just set, all four pages stay alive: from page 0, pages 1 to 3
    // are within reach.
    viewPager.setAdapter(adapter);
    //监听页面切换
    viewPager.setOnPageChangeListener(this);
    viewPager.setCurrentItem(0);
  }

  @Override
  public void onClick(View view) {
    // Positions follow the order in list. ViewPager clamps a position past its last page, so with
    // two subjects a tap on kaoxue shows page 1.
    switch (view.getId()) {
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


  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


  }

  @Override
  public void onPageSelected(int position) {
    // The selected tab's text becomes #fc4647 and the others #565656, and the other tabs'
    // backgrounds are cleared; the selected tab's own background is left as it is. A position
    // above 3 changes no tab.
    switch (position) {
      case 0:
        zx_qinzi.setBackgroundResource(0);
        zx_shisheng.setBackgroundResource(0);
        zx_kaoxue.setBackgroundResource(0);
        zx_tou.setTextColor(Color.parseColor("#fc4647"));
        zx_qinzi.setTextColor(Color.parseColor("#565656"));
        zx_shisheng.setTextColor(Color.parseColor("#565656"));
        zx_kaoxue.setTextColor(Color.parseColor("#565656"));
        break;
      case 1:
        zx_tou.setBackgroundResource(0);
        zx_shisheng.setBackgroundResource(0);
        zx_kaoxue.setBackgroundResource(0);
        zx_tou.setTextColor(Color.parseColor("#565656"));
        zx_qinzi.setTextColor(Color.parseColor("#fc4647"));
        zx_shisheng.setTextColor(Color.parseColor("#565656"));
        zx_kaoxue.setTextColor(Color.parseColor("#565656"));
        break;
      case 2:
        zx_tou.setBackgroundResource(0);
        zx_qinzi.setBackgroundResource(0);
        zx_kaoxue.setBackgroundResource(0);
        zx_tou.setTextColor(Color.parseColor("#565656"));
        zx_qinzi.setTextColor(Color.parseColor("#565656"));
        zx_shisheng.setTextColor(Color.parseColor("#fc4647"));
        zx_kaoxue.setTextColor(Color.parseColor("#565656"));
        break;
      case 3:
        zx_tou.setBackgroundResource(0);
        zx_qinzi.setBackgroundResource(0);
        zx_shisheng.setBackgroundResource(0);
        zx_tou.setTextColor(Color.parseColor("#565656"));
        zx_qinzi.setTextColor(Color.parseColor("#565656"));
        zx_shisheng.setTextColor(Color.parseColor("#565656"));
        zx_kaoxue.setTextColor(Color.parseColor("#fc4647"));
        break;
    }

    // Objects.equal accepts null, so a page with no name, or a name outside these four, leads to
    // no helper being created.
    String pName = ((CourseMusicFragment) fragments.get(position)).getUpdateLearnPName();
    // Each helper is constructed only for its own effect and is not kept; the null third argument
    // is passed as is.
    if (Objects.equal(pName, "乐理")) {
      //TAGS_CURRICULUM_MUSIC_THEORY
      new JPushTagsHelper.GetTags(mContext,TagsKeyEnum.TAGS_CURRICULUM_MUSIC_THEORY.getKey(),null);

    } else if (Objects.equal(pName, "视唱")) {
      //TAGS_CURRICULUM_SOLFEGGIO
      new JPushTagsHelper.GetTags(mContext,TagsKeyEnum.TAGS_CURRICULUM_SOLFEGGIO.getKey(),null);
    } else if (Objects.equal(pName, "练耳")) {
      //TAGS_CURRICULUM_RAE_TRAINING
      new JPushTagsHelper.GetTags(mContext,TagsKeyEnum.TAGS_CURRICULUM_RAE_TRAINING.getKey(),null);
    } else if (Objects.equal(pName, "特色")) {
      //TAGS_CURRICULUM_FEATRUE
      new JPushTagsHelper.GetTags(mContext,TagsKeyEnum.TAGS_CURRICULUM_FEATRUE.getKey(),null);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }


  //切换到指定页
  public void setCurrentItem(int position) {
    // viewPager is set in onCreateView, so this must not be called before the view exists.
    viewPager.setCurrentItem(position);
  }

  @Override
  protected String getJPushKey() {
    return TagsKeyEnum.TAGS_CURRICULUM.getKey();
  }

  @Override
  public String onPageName() {
    return "课程中心";
  }

  /**
   * Always returns false, without looking at the key or the event.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return false;
  }
}
