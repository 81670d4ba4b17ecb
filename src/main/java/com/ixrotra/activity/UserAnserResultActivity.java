/*
 * Shows the result of a daily question the user has already answered. onCreate reads the
 * answer-record id and the question id from the Intent, binds the views in initView, then downData
 * posts the record id to the server. A successful reply is parsed into the activity's fields, and
 * setViewData fills the layout with either the correct-answer or the wrong-answer variant. onClick
 * sends the three back buttons to DaySubjectActivity and the answer-sheet button to
 * AnswerSheetActivity or LoginActivity, depending on whether a session id is set. The keep button
 * takes a screenshot, and the check-answer button opens AdDetailActivity with a URL built from
 * questionIds.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.ScreenShotTools;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击已答题的日题用户查看的答案结果接口。
 */

public class UserAnserResultActivity extends BaseActivity implements View.OnClickListener{
   private ImageView user_answer_back,user_answer_cuo_back;
    private TextView user_anser_my_select,user_anser_right_select;//我的答案,正确答案
    private ImageView user_anseer_img;//答题结果图片
    private TextView user_answer_right;//答对提示文字
    private TextView user_answer_cuowu,  user_anser_tags,   //我回答的正确的人数
            user_anser_tags_hongbao_one,user_anser_tags_hongbao_two,
            user_nick;
    private RequestQueue requestQueue;
    /**
     * questionId is sent to the server as userDailyQuestionId; questionIds is used only to build
     * the view-answer URL in onClick.
     */
    private String questionId,questionIds;//用于查看题目
    //首先的请求数据,
    private String userName,correctAnswer,rannking,createTime,dailyContinuDays,answer;
    /**
     * The value 1 selects the correct-answer layout; any other value, including the 0 that optInt
     * returns when the key is missing, selects the wrong-answer layout.
     */
    private int isCorrect;
    private RelativeLayout user_anser_rela;
    private ImageView user_answer_keep;//截屏
    private TextView user_anser_fenshu_right,user_anser_fenshu_right_fen;
       @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
           setContentView(R.layout.activity_user_anser_result);
           Intent intent = getIntent();
           questionId = intent.getStringExtra("userquestionId");
           questionIds = intent.getStringExtra("questionIds");
           MyLog.d("ttt","传递的题目=="+questionId+"ids=="+questionIds);
           // initView has to run before downData, because the response callback calls setViewData,
           // which writes to the views looked up here.
           initView();
           // 1. 点击进入答题结果界面，一次查看已答题result
           String qiqiu =  Constants.USING_LIBRARY+"dailyQuestion/getUserDailyResult/"+"forMy;jsessionid="+App.jsessionid;
           downData(qiqiu);

       }

    private void downData(String qiqiu) {
        // Volley delivers both listeners on the main thread, so setViewData can touch views
        // directly from onResponse.
        requestQueue =VolleyUtils.getQueue(getApplicationContext());
        StringRequest request = new StringRequest(Request.Method.POST,qiqiu, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    MyLog.d("TTT","用户答题统计返回的数据==="+s);
                    JSONObject jsonObjects = new JSONObject(s);
                    // These three keys are required: if any is absent, getString or getBoolean
                    // throws, and the catch below only prints the trace, leaving the screen with
                    // its layout defaults.
                    String message = jsonObjects.getString("message");
                    String errorCode = jsonObjects.getString("errorCode");
                    boolean success = jsonObjects.getBoolean("success");
                    if (success) {
                        JSONObject result = jsonObjects.getJSONObject("result");
                        // optString gives an empty string for a missing key, so a missing field
                        // shows as an empty value after its label instead of failing.
                        userName = result.optString("userName");//昵称
                        correctAnswer = result.optString("correctAnswer");//正确答案
                        isCorrect = result.optInt("isCorrect");//0回答错误,1回答正确
                        rannking = result.optString("rannking");//答题者排名
                        createTime = result.optString("createTime");//答题时间
                        dailyContinuDays = result.optString("dailyContinuDays");//连续正确天数
                        answer = result.optString("answer");//用户自己答案
                        setViewData();

                    } else {
                        // Only errorCode "1003" gets special handling, through App.otherUserLogin;
                        // any other failure leaves the screen unchanged without a message.
                        if ("1003".equals(errorCode)) {
                            App.otherUserLogin(UserAnserResultActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure only shows a toast, and the views keep whatever the layout
                // defines.
                Toast.makeText(UserAnserResultActivity.this, "网络请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                map.put("soleId",App.soleId);
                map.put("userDailyQuestionId",questionId);
                return map;
            }
        };
        requestQueue.add(request);
    }

       private void initView() {
           findViewById(R.id.mime_myshopping_back).setOnClickListener(this);//返回
           findViewById(R.id.day_subject_answer_sheet).setOnClickListener(this);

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


           findViewById(R.id.user_tochek_anseer).setOnClickListener(this);//查看答案
       }
    /**
     * The correct branch fills in both answers, the streak, the ranking, and the nickname with the
     * answer time; it hides the wrong-answer text and shows the alternate back button. The wrong
     * branch colours the user's answer red, sets the label and the "积分+3" text, and hides the
     * streak, the rank, both bonus tags, the nickname and the container. For example,
     * dailyContinuDays "5" becomes "已连续5天回答正确,好棒!".
     */
    public void setViewData(){
        if (isCorrect == 1) {
            user_anser_my_select.setText("你的答案  "+answer);
            user_anser_right_select.setText("正确答案  "+correctAnswer);
           user_answer_right.setText("已连续"+dailyContinuDays+"天回答正确,好棒!");
         // 你是第111名回答正确的同学
            user_anser_tags.setText(("你是第"+rannking)+"名回答正确的同学");

            user_nick.setText(userName+"   "+createTime);

            user_anseer_img.setBackgroundResource(R.mipmap.user_question_right);
            user_answer_cuowu.setVisibility(View.GONE);
            user_answer_cuo_back.setVisibility(View.VISIBLE);

        }else{
            user_anser_my_select.setText("你的答案  "+answer);
            user_anser_right_select.setText("正确答案  "+correctAnswer);
            // The same #ff6666 colour marks both the user's answer and the "回答错误" label, so the
            // two read as one error state.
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
        // The three back ids share one action: they start DaySubjectActivity and then finish this
        // screen, so it is not left on the back stack.
        switch (v.getId()) {
            case R.id.mime_myshopping_back:
            case R.id.user_answer_back:
            case R.id.user_answer_cuo_back://返回今日一题
                startActivity(new Intent(UserAnserResultActivity.this, DaySubjectActivity.class));
                finish();
                break;
            case R.id.day_subject_answer_sheet://答题卡
                // A null or empty session id counts as logged out and sends the user to
                // LoginActivity instead of the answer sheet.
                if(App.jsessionid!=null&&!App.jsessionid.equals("")){
                    startActivity(new Intent(UserAnserResultActivity.this, AnswerSheetActivity.class));
                }else{
                    startActivity(new Intent(UserAnserResultActivity.this, LoginActivity.class));
                }
                break;
            case R.id.user_answer_keep://截屏
                // shotBitmap reports success as a boolean; only success shows a toast, and a
                // failure is silent.
                boolean shot = ScreenShotTools.shotBitmap(UserAnserResultActivity.this);
                if (shot){
                    Toast.makeText(this,"截屏成功",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.user_tochek_anseer:
                Intent intent = new Intent(this,AdDetailActivity.class);
                //传递的参数拼接,questionIds
                String ids = Constants.ANSER_LOOK+"?id="+questionIds;
                intent.putExtra("url",Constants.USING_LIBRARY+ids);
                MyLog.d("ttt","请求的地址=="+Constants.USING_LIBRARY+ids);
                startActivity(intent);
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The page name passed here matches the one in onPause, so the analytics library can pair
        // the start and the end of the page view.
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
