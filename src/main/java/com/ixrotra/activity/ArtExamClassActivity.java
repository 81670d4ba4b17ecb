/*
 * Hosts four tabbed fragments in a ViewPager and keeps a shopping button's background in step with
 * the user's unpaid orders. onCreate builds the fragment list, hands it to the pager adapter and
 * links the TabLayout. It may then open the third tab, depending on the launching intent's "from"
 * extra. Each onResume with a session id posts a request for the unpaid-order count and switches
 * the button between two images, while failure codes 1003 and 1004 go to App-level handlers. The
 * activity owns a Volley queue created in onCreate and stopped in onDestroy.
 */
package com.ixrotra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.ArtExamClassActivityPagerAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.fragment.ArtExamHeadline;
import com.ixrotra.fragment.BaseFragment;
import com.ixrotra.fragment.PianoImprove;
import com.ixrotra.fragment.StudySubject;
import com.ixrotra.fragment.UniversityThrough;
import com.ixrotra.activitys.MyShoppingActivity;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtExamClassActivity extends FragmentActivity {
    private ViewPager viewPager;
    private List<BaseFragment> fragments;
    private TabLayout tablayout;
    private ArtExamClassActivityPagerAdapter adapter;
    private RequestQueue mRequestQueue;
    private Context mContext;
    private String useid;
    private Button btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_exam_class_university);
        mContext=getApplicationContext();
        // A private queue is made with Volley.newRequestQueue, which starts its own dispatcher
        // threads. onDestroy stops it, so it belongs to this activity alone.
        mRequestQueue= Volley.newRequestQueue(mContext);
        useid=App.getUserId(mContext);
        fragments=new LinkedList<>();
        // initView must run before the adapter is attached because it assigns viewPager and
        // tablayout, which are still null until then.
        initView();
        // The order of these adds fixes the tab positions: 0 ArtExamHeadline, 1 UniversityThrough,
        // 2 StudySubject, 3 PianoImprove. The setCurrentItem(2) below depends on this order.
        fragments.add(new ArtExamHeadline());
        fragments.add(new UniversityThrough());
        fragments.add(new StudySubject());
        fragments.add(new PianoImprove());
        adapter=new ArtExamClassActivityPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the pager's adapter and keeps tab taps and page
        // swipes in sync, so it has to follow setAdapter.
        tablayout.setupWithViewPager(viewPager);
        //主要为了夸专业添加选中项
        Intent intent2=getIntent();
        if(intent2!=null){
            String str = intent2.getStringExtra("from");
            // Three known launcher values open on index 2, which is StudySubject. Any other value,
            // or no extra at all, stays on page 0. Putting the constant first makes a null extra
            // simply compare false.
            if("CourseCenter".equals(str) ||"FreeLianErActivity".equals(str)||"FreeYueLiActivity".equals(str)){
                viewPager.setCurrentItem(2);
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onResume here pair with onPageEnd and onPause in onPause under the same
        // page name.
        MobclickAgent.onPageStart("艺考课堂");
        MobclickAgent.onResume(this);
        // This runs on every resume, so coming back from the shopping or login screen refreshes
        // the icon. With no session id no request is sent and the button keeps its current
        // background.
        if(!TextUtils.isEmpty(App.jsessionid)){
            String url=Constants.USING_LIBRARY+"order/getNoPayOrders/forMy"+RequestAdapter.getForMyParams();
            initPay(url);
        }
    }
    //获取未支付订单数量
    private void initPay(String url){
        // No body parameters are added; the request carries only what the caller put in the URL.
        StringRequest stringRequest=new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json=new JSONObject(response);
                    String code=json.getString("errorCode");
                    String message=json.getString("message");
                    boolean success=json.getBoolean("success");
                    JSONObject result=json.getJSONObject("result");
                    // This branch tests success rather than errorCode; only the failure path below
                    // looks at the code.
                    if(success){
                        // The count comes as a string and is parsed. Any non-zero count, such as
                        // "3", selects piano_yes, and "0" selects piano_no.
                        int number = Integer.parseInt(result.getString("num"));
                        if (number!=0){
                            btn.setBackgroundResource(R.mipmap.piano_yes);
                        }else{
                            btn.setBackgroundResource(R.mipmap.piano_no);
                        }
                    }else{
                        // Failure codes other than 1003 and 1004 are ignored and the button
                        // background stays as it was.
                        if("1003".equals(code)){
                            App.otherUserLogin(ArtExamClassActivity.this);  //您的账号已在异地登陆。
                        }else if("1004".equals(code)){
                            App.notLogin(ArtExamClassActivity.this);      //未登陆的处理。
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The toast uses the application context, and the button background is left
                // unchanged after a network failure.
                Toast.makeText(ArtExamClassActivity.this.getApplication(),"网络不给力",Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(stringRequest);
    }


    private void initView() {
        viewPager=(ViewPager)findViewById(R.id.study_viewpager_ArtExamClass);
        findViewById(R.id.back_ArtExamClassActivity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tablayout=(TabLayout)findViewById(R.id.artExamClass_bar);

        btn = (Button) findViewById(R.id.shopping_ArtExamClass);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same session test as onResume: a null or empty id sends the user to
                // LoginActivity instead of the order list.
                if(!TextUtils.isEmpty(App.jsessionid)){
                    Intent intent=new Intent(ArtExamClassActivity.this,MyShoppingActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent=new Intent(ArtExamClassActivity.this,LoginActivity.class);
                    startActivity(intent);
                }

            }
        });


    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("艺考课堂");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        // Stopping the queue halts the dispatcher threads that were started for it in onCreate.
        mRequestQueue.stop();
        super.onDestroy();
    }

}
