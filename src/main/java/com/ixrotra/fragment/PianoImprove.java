/*
 * Shows one piano course package. On each resume it posts the category code to the package list
 * endpoint, using the personal variant when a session id exists, and fills the price, summary and
 * teaching-target text from the first package returned. The buy button's label comes from that
 * package's buy status. A click branches on the label: open the course screen, create an order and
 * open payment, or send a logged-out user to login. The package fields filled by the list response
 * are later read by the order request. A rotating image spins continuously and pauses or resumes
 * on tap. onDestroyView cancels the animation and every queued request.
 */
package com.ixrotra.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.activity.PayActivity;
import com.ixrotra.activity.PianoTestActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CommonCourse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PianoImprove extends BaseFragment implements View.OnClickListener {
    /*钢琴提高*/
    private View view;
    /**
     * Created for each view in onCreateView and stopped in onDestroyView, so a rebuilt view gets a
     * new queue; both the list request and the order request go through it.
     */
    private RequestQueue mRequestQueue;
    /**
     * Written by gsonToList and read there. It is not reset before parsing, so a response whose
     * success key cannot be read keeps the value from the previous response.
     */
    private boolean success;
    private ObjectAnimator animator;//动画
    private List<CommonCourse> commonCourseList;
    private ImageView imageViewRotate_PianoImproveFragment;
    private TextView detail_courseIntroduction_pianoImproveFragment;
    private TextView detail_teachAim_pianoImproveFragment;
    private TextView price_pianoImproveFragment;
    private TextView buyPackage_pianoImproveFragment;

    /**
     * True while the rotation is paused or cancelled by a tap. It starts false because
     * initAnimation starts the animator as soon as the view is built.
     */
    private boolean flag = false;

    /**
     * These four are copied from the first package of the latest list response. Only pacId is sent
     * with the order request; name and date go to the payment screen.
     */
    private String pacId;
    private String name;
    private String date;
    private String price;
    // 种类
    private String claname = "GQ";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_piano_improve, container, false);
        mRequestQueue = Volley.newRequestQueue(getContext());
        initView(view);
        initAnimation();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("钢琴提高");
        // Running here rather than in onCreateView reloads the package each time the page comes
        // back, for example after login or payment, so the button label follows the current buy
        // status.
        if (!TextUtils.isEmpty(App.jsessionid)) {
            initData(Constants.USING_LIBRARY + "showPackage/queryAllPackage/forMy" + RequestAdapter.getForMyParams());

        } else {
            initData(Constants.USING_LIBRARY + "showPackage/queryAllPackage");
        }
    }

    private void initData(String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // gsonToList parses the same body first and may already have called App.otherLogin
                // or App.notLogin. The JSON is then parsed again below to get a local success
                // flag.
                commonCourseList = gsonToList(response);
                try {
                    String errorCode;
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    // The value is discarded, but a missing message key still throws
                    // JSONException, which skips every view update below.
                    jsonObject.getString("message");

                    errorCode = jsonObject.getString("errorCode");
                    // Only the first package is shown. An empty list or a failed response leaves
                    // the previous texts and the previous label unchanged.
                    if (success && !commonCourseList.isEmpty()) {
                        price_pianoImproveFragment.setText("￥" + commonCourseList.get(0).getPrice());
                        // The two full-width spaces indent the first line of each paragraph.
                        detail_courseIntroduction_pianoImproveFragment.setText("　　" + commonCourseList.get(0).getSummany());
                        detail_teachAim_pianoImproveFragment.setText("　　" + commonCourseList.get(0).getTeachtarget());
                        pacId = String.valueOf(commonCourseList.get(0).getPacId());
                        // Sets the button label that onClick later branches on.
                        setLayoutBuy(commonCourseList.get(0).getBuyStatus());
                        name = String.valueOf(commonCourseList.get(0).getName());
                        date = commonCourseList.get(0).getDays();
                        price = commonCourseList.get(0).getPrice();
                        pacId = String.valueOf(commonCourseList.get(0).getPacId());
                    }else {
                        if ("1003".equals(errorCode)) {
                            App.otherUserLogin(getActivity());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or server error only shows a toast; the views keep their current
                // content.
                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }
        }) {
            // 请求参数
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<String, String>();
                map.put("claname",claname);
                return map;
            }
        };
        mRequestQueue.add(stringRequest);
    }

    /**
     * Maps the buy status to the label: 0 is buy now, 1 is go to study, 2 is buy again. Any other
     * value leaves the label as it was. onClick acts only on the first two labels, so a buy-again
     * label does nothing when clicked.
     */
    private void setLayoutBuy(int buyStatus) {
        if (0 == buyStatus) {
            buyPackage_pianoImproveFragment.setText("立即购买");
        } else if (1 == buyStatus) {
            buyPackage_pianoImproveFragment.setText("去学习");
        } else if (2 == buyStatus) {
            buyPackage_pianoImproveFragment.setText("再次购买");
        }
    }

    // JSONObject转换List
    public List<CommonCourse> gsonToList(String gsonString) {
        JSONArray jsonArray= null;
        String errorCode = null;
        try {
            JSONObject jsonObject = new JSONObject(gsonString);
            success = jsonObject.getBoolean("success");
            jsonObject.getString("message");
            errorCode = jsonObject.getString("errorCode");
            // If any key above is missing, the exception is thrown before result is read, so
            // jsonArray stays null.
            jsonArray = jsonObject.getJSONArray("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<CommonCourse> user = new ArrayList<>();
        // Gson exceptions are swallowed here, so the caller gets the empty list created above.
        try {
            if (success) {
                if (null != jsonArray) {
                    user = new Gson().fromJson(jsonArray.toString(),
                            new TypeToken<List<CommonCourse>>(){}.getType());
                }
            } else {
                if ("1003".equals(errorCode)) {
                    App.otherLogin(getActivity());
                } else if ("1004".equals(errorCode)) {
                    App.notLogin(getActivity());
                }
            }
        } catch (Exception e) {
        }
        return user;
    }

    private void initAnimation() {
        animator = ObjectAnimator.ofFloat(imageViewRotate_PianoImproveFragment, "rotation", 0.0f, 360.0f);
        // One full 360-degree turn takes 24000 ms. With the linear interpolator below, that is 15
        // degrees per second.
        animator.setDuration(24000);//设置动画时间
        animator.setRepeatCount(Integer.MAX_VALUE);//动画无限次播放
        LinearInterpolator lin = new LinearInterpolator();
        animator.setInterpolator(lin);//动画时间线性渐变
        animator.start();
    }

    private void initView(View view) {
        // The views must be bound before initAnimation, which targets this image, and before any
        // list response writes to the text views.
        imageViewRotate_PianoImproveFragment = (ImageView) view.findViewById(R.id.imageViewRotate_PianoImproveFragment);
        imageViewRotate_PianoImproveFragment.setOnClickListener(this);
        detail_courseIntroduction_pianoImproveFragment = (TextView) view.findViewById(R.id.detail_courseIntroduction_pianoImproveFragment);
        detail_teachAim_pianoImproveFragment = (TextView) view.findViewById(R.id.detail_teachAim_pianoImproveFragment);
        price_pianoImproveFragment = (TextView) view.findViewById(R.id.price_pianoImproveFragment);
        buyPackage_pianoImproveFragment = (TextView) view.findViewById(R.id.buyPackage_pianoImproveFragment);
        buyPackage_pianoImproveFragment.setOnClickListener(this);
    }

    @Override
    public String getFragmentTitle(){
        return "钢琴提高";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewRotate_PianoImproveFragment:
                if (flag) {
                    // pause and resume exist from API 19. On older devices cancel is used instead,
                    // so start then restarts the turn from 0 degrees rather than from the paused
                    // angle.
                    if (Build.VERSION.SDK_INT >= 19) {
                        animator.resume();
                    } else {
                        animator.start();
                    }
                    flag = false;
                } else {
                    if (Build.VERSION.SDK_INT >= 19) {
                        animator.pause();
                    } else {
                        animator.cancel();
                    }
                    flag = true;
                }
                break;
            case R.id.buyPackage_pianoImproveFragment:
                // Without a session id, every click goes to login whatever the label says.
                if (!TextUtils.isEmpty(App.jsessionid)) {
                    // The label only reads this after setLayoutBuy has run for a non-empty list,
                    // so get(0) has an element here.
                    if (buyPackage_pianoImproveFragment.getText().equals("去学习")) {
                        commonCourseList.get(0).getCourse_name();
                        Intent intent = new Intent(getActivity(), PianoTestActivity.class);
                        intent.putExtra("pac_id", commonCourseList.get(0).getPacId());
                        intent.putExtra("course_id", commonCourseList.get(0).getCourse_id());
                        intent.putExtra("course_name", commonCourseList.get(0).getCourse_name());
                        intent.putExtra("course_type", commonCourseList.get(0).getCourse_type());
                        // The course id and name are sent a second time under the plate keys.
                        String course_type_plate_id = commonCourseList.get(0).getCourse_id();
                        String course_type_plate_name = commonCourseList.get(0).getCourse_name();
                        intent.putExtra("course_type_plate_id",course_type_plate_id);
                        intent.putExtra("course_type_plate_name",course_type_plate_name);
                        String url = Constants.USING_LIBRARY + Constants.GET_PIANO_COURSE;
                        intent.putExtra("url", url);
                        startActivity(intent);
                        // Finishing the host activity means going back from the course screen does
                        // not return here.
                        getActivity().finish();
                    } else if (buyPackage_pianoImproveFragment.getText().equals("立即购买")) {
                        // This branch is reached only with a session, so the order is always
                        // created on the personal endpoint.
                        String url = Constants.USING_LIBRARY + "order/commitOrder/forMy" + RequestAdapter.getForMyParams();
                        goToPay(url);
                    }
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Posts the pacId from the last list response to create an order. On success it opens
     * PayActivity with the returned orderId, with orderSum as the price, and with the package name
     * and date. It then requests the package list again so the buy status is refreshed.
     */
    private void goToPay(String url) {
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // 处理订单信息
                    String errorCode;
                    JSONObject jsonObject = new JSONObject(response);
                    errorCode = jsonObject.getString("errorCode");
                    jsonObject.getString("message");
                    boolean success1 = jsonObject.getBoolean("success");
                    // result is read only after success is checked.
                    if (success1) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        String orderId = jsonObject1.getString("orderId");
                        String orderSum = jsonObject1.getString("orderSum");
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("type","bigClass");
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("price", orderSum);
                        intent.putExtra("name", name);
                        intent.putExtra("date", date);
                        Bundle bundle = new Bundle();
                        // The cast requires CommonCourse to implement Serializable; otherwise it
                        // throws ClassCastException.
                        bundle.putSerializable("CommonCourse", (Serializable) commonCourseList.get(0));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        if (!TextUtils.isEmpty(App.jsessionid)) {
                            initData(Constants.USING_LIBRARY + "showPackage/queryAllPackage/forMy" + RequestAdapter.getForMyParams());
                        } else {
                            initData(Constants.USING_LIBRARY + "showPackage/queryAllPackage");
                        }

                    } else {
                        // Uses the same error routing as gsonToList: 1003 goes to otherLogin, 1004
                        // goes to notLogin, and other codes are ignored.
                        if ("1003".equals(errorCode)) {
                            App.otherLogin(getActivity());
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(getActivity());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                map.put("pacId", pacId);
                return map;
            }
        };
        mRequestQueue.add(stringRequest);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, using the same page name.
        MobclickAgent.onPageEnd("钢琴提高");
    }

    @Override
    public void onDestroyView() {
        // Stops the endlessly repeating rotation once its view is being destroyed.
        if (animator != null) {
            animator.cancel();
        }
        // The filter accepts every request, so pending list and order requests are dropped and
        // their listeners do not run against the destroyed view. stop then halts the queue.
        mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        mRequestQueue.stop();
        super.onDestroyView();
    }
}
