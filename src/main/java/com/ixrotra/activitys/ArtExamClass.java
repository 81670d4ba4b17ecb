/*
 * Hosts a tabbed screen that pages through four fragments and shows a cart button whose background
 * reflects a count returned by the server. onCreate finds the views, fills the fragment list and
 * binds the pager to the tab strip, and may jump to the third page depending on the "from" extra.
 * Each onResume, when a session id exists, posts a Volley request whose response either switches
 * the button image or hands off to the App login handlers. onDestroy stops the request queue that
 * every such request goes through.
 */
package com.ixrotra.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.ArtExamClassActivityPagerAdapter;
import com.ixrotra.appliaciton.App;

import com.ixrotra.fragment.ArtExamHeadline;
import com.ixrotra.fragment.BaseFragment;
import com.ixrotra.fragment.PianoImprove;
import com.ixrotra.fragment.StudySubject;
import fragments.UniversityThrough;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 艺考课堂主界面
 */
public class ArtExamClass extends FragmentActivity {

	private ViewPager viewPager;
	private Button btn;
	private ArtExamClassActivityPagerAdapter adapter;
	private TabLayout tablayout;
	private Context mContext;
    /**
     * Created once in onCreate and stopped in onDestroy; every initPay request is added to this
     * queue.
     */
    private RequestQueue mRequestQueue;
	/**
	 * The order of additions fixes the tab order: index 0 is ArtExamHeadline and index 2 is
	 * StudySubject, the page the "from" check selects.
	 */
	private List<BaseFragment> fragments;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_art_exam_class_university);
		mContext = getApplicationContext();
		mRequestQueue = Volley.newRequestQueue(mContext);
		useid = App.getUserId(mContext);
		this.fragments = new LinkedList<BaseFragment>();
		// initView must run before the adapter is set, because viewPager and tablayout stay null
		// until findViewById assigns them.
		initView();

		fragments.add(new ArtExamHeadline());
		fragments.add(new UniversityThrough());
		fragments.add(new StudySubject());
		fragments.add(new PianoImprove());

		adapter = new ArtExamClassActivityPagerAdapter(getSupportFragmentManager(), fragments);

		viewPager.setAdapter(adapter);

		// setupWithViewPager builds its tabs from the adapter, so it has to follow setAdapter.
		tablayout.setupWithViewPager(viewPager);

		Intent intent = getIntent();
		if (null != intent) {
		    String from = intent.getStringExtra("from");
		    // Only these three callers open on index 2; any other "from" value, or none at all,
		    // leaves the first page showing.
		    if ("CourseCenter".equals(from)
                    || "FreeLianErActivity".equals(from)
                    || "FreeYueLiActivity".equals(from)) {
		        viewPager.setCurrentItem(2);
            }
        }
	}

    private String useid;
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("艺考课堂");
		MobclickAgent.onResume(this);
		// This runs on every resume, so the button image is refreshed after returning from
		// MyShoppingActivity or LogActivity. The URL carries the session id as a path parameter
		// and soleId as a query parameter, for example USING_LIBRARY +
		// "order/getNoPayOrders/forMy;jsessionid=<id>?soleId=<soleId>".
		if (App.jsessionid != null) {
			initPay(Constants.USING_LIBRARY + "order/getNoPayOrders/forMy;jsessionid=" + App.jsessionid + "?soleId=" + App.soleId);
		}
    }

    private void initPay(String url) {
        // 1 = POST
        StringRequest stringrequest = new StringRequest(1, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The errorCode, message, success and result keys are all read before
                            // success is checked. A missing key throws JSONException, which is
                            // only printed, so the button keeps its background.
                            JSONObject object = new JSONObject(response);
                            String errorCode = object.getString("errorCode");
                            object.getString("message");
                            boolean success = object.getBoolean("success");
                            JSONObject result = object.getJSONObject("result");
                            if (success) {
                                int num = Integer.parseInt(result.getString("num"));
                                // For example, a num of "3" selects piano_yes and "0" selects
                                // piano_no.
                                if (num != 0) {
                                    btn.setBackgroundResource(R.mipmap.piano_yes);
                                } else {
                                    btn.setBackgroundResource(R.mipmap.piano_no);
                                }
                            } else {
                                // Only error codes 1003 and 1004 are acted on; any other failure
                                // code leaves the screen unchanged.
                                if ("1003".equals(errorCode)) {
                                    App.otherLogin(ArtExamClass.this);
                                } else if ("1004".equals(errorCode)) {
                                    App.notLogin(ArtExamClass.this);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Any Volley failure only shows a short toast, and the button keeps its
                        // current background.
                        Toast.makeText(ArtExamClass.this.getApplication(), "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                });
        mRequestQueue.add(stringrequest);
    }

    private void initView() {
		viewPager = (ViewPager) findViewById(R.id.study_viewpager_ArtExamClass);
		findViewById(R.id.back_ArtExamClassActivity).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		tablayout = (TabLayout) findViewById(R.id.artExamClass_bar);
		btn = (Button) findViewById(R.id.shopping_ArtExamClass);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Whether a session id is present decides the target: with one the cart opens,
				// without one the login screen opens.
				if (App.jsessionid != null) {
					Intent i = new Intent(ArtExamClass.this,MyShoppingActivity.class);
					startActivity(i);
				}else {
					Intent i = new Intent(ArtExamClass.this,LogActivity.class);
					startActivity(i);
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
		super.onDestroy();
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}
}
