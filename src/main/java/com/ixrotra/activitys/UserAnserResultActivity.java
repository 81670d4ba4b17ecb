/*
 * Shows the result of the user's daily question. After binding its views it POSTs soleId and the
 * userquestionId extra to the daily result endpoint; on success it stores the returned fields and
 * fills either the correct-answer or the wrong-answer layout. The questionIds extra is kept
 * separately for the analysis page. Clicks lead back to DaySubjectActivity, to the answer sheet or
 * the login screen depending on the session, or to the analysis web page, or they save a
 * screenshot, and Umeng page tracking covers the time the screen is visible.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.ScreenShotTools;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.activity.AdDetailActivity;
import com.ixrotra.activity.AnswerSheetActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户的答题的结果
 */
public class UserAnserResultActivity extends BaseActivity implements View.OnClickListener {
    private TextView user_anser_my_select;//我的答案
    private TextView user_anser_right_select;//正确答案
    private TextView user_anser_fenshu_right;//答题结果文字
    private TextView user_anser_fenshu_right_fen;//积分文字
    private ImageView user_anseer_img;//答题结果对错的背景
    private TextView user_answer_right;//答对以连续xx天
    private TextView user_answer_cuowu;//答错
    private TextView user_anser_tags;//标签
    private TextView user_nick;//标签下面的名字
    private RelativeLayout user_anser_rela;//答错时隐藏
    private TextView user_anser_tags_hongbao_one;//名字上方的文字
    private TextView user_anser_tags_hongbao_two;//名字上方的文字
    private ImageView user_answer_keep;//保存图片到相册
    private ImageView user_answer_back;//分享界面返回的
    private ImageView user_answer_cuo_back;//回到做题界面的
    /**
     * Sent to the server as userDailyQuestionId; it holds whatever the caller put under
     * "userquestionId", null if nothing.
     */
    private String questionId;//从上个界面传到的题目ID号
    private RequestQueue requestQueue;
    private String userName;//用户的名字
    private String questionIds;//问答题的ID
    private String correctAnswer;//正确答案（string类型）
    /**
     * 1 means correct; optInt gives 0 when the key is missing, and setViewData treats that as
     * wrong.
     */
    private int isCorrect;//答案是否正确
    private String rannking;//他第几名答对的
    private String createTime;//答题时间
    private String dailyContinuDays;//连续回答对多少天
    private String answer;//我的选择的答案
    private TextView day_subject_answer_sheet;//答题卡
    private ImageView user_tochek_anseer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_anser_result);
        Intent intent = getIntent();
        questionId = intent.getStringExtra("userquestionId");
        questionIds = intent.getStringExtra("questionIds");
        MyLog.d("ttt", "传递的题目==" + questionId + "ids==" + questionIds);
        // initView must run before downData, because the response callback calls setViewData,
        // which writes into the bound views.
        initView();
        downData(Constants.USING_LIBRARY + "dailyQuestion/getUserDailyResult/forMy;jsessionid=" + App.jsessionid);
    }

    private void downData(String url) {
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        StringRequest request = new StringRequest(1, url,// 1 = POST
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            MyLog.d("TTT", "用户答题统计返回的数据===" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            jsonObject.getString("message");
                            jsonObject.getString("errorCode");
                            boolean success = jsonObject.getBoolean("success");
                            JSONObject result = jsonObject.getJSONObject("result");
                            // Only a successful response updates the fields and views; with
                            // success false the layout keeps its defaults and no message is shown.
                            if (success == true) {
                                // optString returns an empty string for a missing key, so an
                                // absent field shows as blank text instead of failing.
                                userName = result.optString("userName");
                                correctAnswer = result.optString("correctAnswer");
                                isCorrect = result.optInt("isCorrect");
                                rannking = result.optString("rannking");
                                createTime = result.optString("createTime");
                                dailyContinuDays = result.optString("dailyContinuDays");
                                answer = result.optString("answer");
                                setViewData();


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only shows a toast, and the views keep their layout defaults.
                Toast.makeText(UserAnserResultActivity.this, "网络请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Form fields of the POST body; the session id travels in the URL path instead.
                map.put("soleId", App.soleId);
                map.put("userDailyQuestionId", questionId);
                return map;


            }
        };
        requestQueue.add(request);


    }

    private void initView() {
        RelativeLayout back = (RelativeLayout) findViewById(R.id.mime_myshopping_back);
        back.setOnClickListener(this);
        day_subject_answer_sheet = (TextView) findViewById(R.id.day_subject_answer_sheet);
        day_subject_answer_sheet.setOnClickListener(this);
        user_anser_my_select = (TextView) findViewById(R.id.user_anser_my_select);

        user_anser_right_select = (TextView) findViewById(R.id.user_anser_right_select);
        user_anser_fenshu_right = (TextView) findViewById(R.id.user_anser_fenshu_right);
        user_anser_fenshu_right_fen = (TextView) findViewById(R.id.user_anser_fenshu_right_fen);
        user_anseer_img = (ImageView) findViewById(R.id.user_anseer_img);
        user_answer_right = (TextView) findViewById(R.id.user_answer_right);
        user_answer_cuowu = (TextView) findViewById(R.id.user_answer_cuowu);
        user_anser_tags = (TextView) findViewById(R.id.user_anser_tags);
        user_anser_tags_hongbao_one = (TextView) findViewById(R.id.user_anser_tags_hongbao_one);
        user_anser_tags_hongbao_two = (TextView) findViewById(R.id.user_anser_tags_hongbao_two);
        user_nick = (TextView) findViewById(R.id.user_nick);
        user_anser_rela = (RelativeLayout) findViewById(R.id.user_anser_rela);
        user_answer_keep = (ImageView) findViewById(R.id.user_answer_keep);
        user_answer_keep.setOnClickListener(this);
        user_answer_back = (ImageView) findViewById(R.id.user_answer_back);
        user_answer_back.setOnClickListener(this);
        user_answer_cuo_back = (ImageView) findViewById(R.id.user_answer_cuo_back);
        user_answer_cuo_back.setOnClickListener(this);
        user_tochek_anseer = (ImageView) findViewById(R.id.user_tochek_anseer);//查看解析
        user_tochek_anseer.setOnClickListener(this);

    }

    public void setViewData() {

        // Any value other than 1, including the 0 from a missing key, takes the wrong-answer
        // branch.
        if (isCorrect==1) {
            // This case leaves user_anser_fenshu_right and user_anser_fenshu_right_fen with their
            // layout text and fills only the answer, streak, ranking and name lines. Example:
            // dailyContinuDays "3" and rannking "12" give 已连续3天回答正确,好棒! and 你是第12名回答正确的同学.
            user_anser_my_select.setText("你的答案  " + answer);
            user_anser_right_select.setText("正确答案  " + correctAnswer);
            user_answer_right.setText("已连续" + dailyContinuDays + "天回答正确,好棒!");
            user_anser_tags.setText("你是第" + rannking + "名回答正确的同学");
            user_nick.setText(userName + "   " + createTime);
            user_anseer_img.setBackgroundResource(R.mipmap.user_question_right);
            user_answer_cuowu.setVisibility(View.GONE);
            user_answer_cuo_back.setVisibility(View.VISIBLE);


            //回答错误的界面
        } else {
            user_anser_my_select.setText("你的答案  " + answer);
            user_anser_right_select.setText("正确答案  " + correctAnswer);
            // The wrong case colours the user's answer and the result title #ff6666, sets the
            // result texts, and hides every view that only applies to a correct answer.
            user_anser_my_select.setTextColor(Color.parseColor("#ff6666"));
            user_anser_fenshu_right.setText("回答错误");
            user_anser_fenshu_right.setTextColor(Color.parseColor("#ff6666"));
            user_anser_fenshu_right_fen.setText("积分+3");
            user_anseer_img.setBackgroundResource(R.mipmap.user_question_cuowu);
            user_answer_right.setVisibility(View.GONE);
            user_anser_tags.setVisibility(View.GONE);
            user_anser_tags_hongbao_one.setVisibility(View.GONE);
            user_anser_tags_hongbao_two.setVisibility(View.GONE);
            user_nick.setVisibility(View.GONE);
            user_anser_rela.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // All three back controls behave the same way: they open DaySubjectActivity and close
            // this screen.
            case R.id.mime_myshopping_back:
                intent = new Intent(this, DaySubjectActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.user_answer_back:
                intent = new Intent(this, DaySubjectActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.user_answer_cuo_back:
                intent = new Intent(this, DaySubjectActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.day_subject_answer_sheet://答题卡
                // The null test comes first so equals is never called on null; a missing or empty
                // session sends the user to LogActivity instead of the answer sheet.
                if (App.jsessionid == null || App.jsessionid.equals("")) {
                    Intent intent1 = new Intent(UserAnserResultActivity.this, LogActivity.class);
                    startActivity(intent1);
                } else {
                    intent = new Intent(this, AnswerSheetActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.user_tochek_anseer://查看解析
                intent = new Intent(this, AdDetailActivity.class);
                // The analysis page is a web URL built from USING_LIBRARY, ANSER_LOOK and the
                // questionIds extra, passed to AdDetailActivity under "url".
                intent.putExtra("url", Constants.USING_LIBRARY + Constants.ANSER_LOOK + "?id=" + questionIds);
                MyLog.d("ttt", "请求的地址==" + Constants.USING_LIBRARY + Constants.ANSER_LOOK + "?id=" + questionIds);
                startActivity(intent);
                break;
            case R.id.user_answer_keep:
                // shotBitmap reports success as a boolean; only success shows a toast, and a
                // failure shows nothing.
                if (ScreenShotTools.shotBitmap(this)) {
                    Toast.makeText(this, "截屏成功", Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPause so the analytics start and end calls pair up.
        MobclickAgent.onPageStart("每日一题答题结果页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("每日一题答题结果页");
        MobclickAgent.onPause(this);
    }
}
