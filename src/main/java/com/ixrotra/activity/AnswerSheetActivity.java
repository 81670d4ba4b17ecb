/*
 * Shows the signed-in user's daily-question statistics. onCreate binds the five text views first
 * and then posts the request, because the response listener writes the figures straight into those
 * views. The session id goes in the URL path and the device id goes in the form body. Only
 * errorCode "0" fills the screen. "1003" hands off to the App-level handler, and any other code
 * leaves the views with their layout text.
 */
package com.ixrotra.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerSheetActivity extends BaseActivity implements View.OnClickListener {
    private RequestQueue requestQueue;
    private String questionId;          //历史上的某一道题的id
    private TextView all_subject;   //总的题数
    private TextView all_right_subject; //正确的题数
    private TextView all_right_percent_subject;   //正确率
    private TextView all_lianxu_subject;  //连续答对的天数
    private TextView most_hight_subject;  //最高的排名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_sheet);

        initView();
        // The session id is added as a ";jsessionid=" path parameter rather than a query string,
        // so the server sees whatever App.jsessionid holds when this screen opens.
        downDate(Constants.USING_LIBRARY + "dailyQuestion/getUserDailyData/forMy"+";jsessionid=" + App.jsessionid);
    }

    private void downDate(String url) {
        // The queue is fetched with the application context rather than the activity.
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    String errorCode = jsonObject.getString("errorCode");
                    boolean success = jsonObject.getBoolean("success");
                    JSONObject result = jsonObject.getJSONObject("result");

                    // The other envelope fields are read but only errorCode chooses the branch. A
                    // missing key, or a "result" that is not an object, throws JSONException
                    // before this point and nothing is shown.
                    if (errorCode.equals("0")) {
                        //错误代码为0的时候，才表示获取数据成功。
                        all_subject.setText("" + result.getString("dailyTotleAnswerCount"));
                        all_right_subject.setText("" + result.getString("dailyTotleCorrectAnswerCount"));
                        // The rate arrives as a fraction string and is scaled to a whole percent
                        // by truncation. For example "0.856" gives 85.6, and the int cast makes it
                        // 85.
                        int dailyCorrectRate = (int) (Double.parseDouble(result.getString("dailyCorrectRate")) * 100);
                        all_right_percent_subject.setText("" + dailyCorrectRate);
                        all_lianxu_subject.setText("" + result.getString("dailyHighestDays"));
                        String dailyHighestRanking = result.getString("dailyHighestRanking");
                        // A highest ranking of "0" is displayed as a dash instead of a number; any
                        // other value is shown as sent.
                        if ("0".equals(dailyHighestRanking)) {
                            most_hight_subject.setText("-");
                        } else {
                            most_hight_subject.setText("" + dailyHighestRanking);
                        }
                    } else if ("1003".equals(errorCode)) {
                        // On this code the views keep their layout values and control passes to
                        // App.otherUserLogin with this activity.
                        App.otherUserLogin(AnswerSheetActivity.this);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any transport failure, including a timeout, only shows a toast; the statistic
                // views are left untouched.
                Toast.makeText(AnswerSheetActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // App.soleId is read when Volley builds the request body, not when downDate
                // creates the request.
                params.put("soleId", App.soleId);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    private void initView() {
        ((RelativeLayout) findViewById(R.id.mime_myshopping_back)).setOnClickListener(this);    //返回键
        all_subject = (TextView) findViewById(R.id.all_subject);  //答题总数
        all_right_subject = (TextView) findViewById(R.id.all_right_subject);  //当对总数
        all_right_percent_subject = (TextView) findViewById(R.id.all_right_percent_subject);  //正确率
        all_lianxu_subject = (TextView) findViewById(R.id.all_lianxu_subject);  //连续正确天数
        most_hight_subject = (TextView) findViewById(R.id.most_hight_subject);  //最高排名
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mime_myshopping_back) {
            finish();
        }
    }
    @Override
    protected void onResume() {
        // onPageStart here pairs with onPageEnd in onPause, so both must use the same page name.
        MobclickAgent.onPageStart("答题统计");
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("答题统计");
        super.onPause();

    }

}
