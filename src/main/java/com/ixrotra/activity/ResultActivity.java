/*
 * Shows the result of a five-question test and can upload the score. onCreate reads two
 * index-aligned lists from the launching intent: the questions under "data" and the user's answers
 * under "ans". It also reads the course context. intView shows each answer as a letter. initData
 * marks each question right or wrong and counts the score into cout, and doPost sends that count
 * when a uid is present. The buttons restart the test, close the page, or open StudyTestActivity
 * in review mode at one question with both lists passed back.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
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
import com.ixrotra.bean.YueLiFree;
import com.ixrotra.utils.VolleyUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 综合测试的测试结果页面
 */
public class ResultActivity extends BaseActivity implements View.OnClickListener {

    private TextView result_finish_ans_one;
    private TextView result_finish_ans_two;
    private TextView result_finish_ans_three;
    private TextView result_finish_ans_four;
    private TextView result_finish_ans_five;
    private ImageView result_finish_img_one;
    private ImageView result_finish_img_two;
    private ImageView result_finish_img_three;
    private ImageView result_finish_img_four;
    private ImageView result_finish_img_five;
    private TextView result_finish_score;
    private TextView result_one_more;
    private TextView result_finish;
    /**
     * Questions in display order. Entry i holds the right answer for the user's answer at index i
     * in userAnswer. Both lists need at least five entries, because indexes 0 to 4 are read
     * directly.
     */
    private List<YueLiFree> datas;
    private List<String> userAnswer;
    /**
     * Number of correct answers, from 0 to 5. initData fills it and doPost sends it as test_score.
     * It starts at 0 for each new instance of the page.
     */
    private int cout;
    private FrameLayout result_select_which_one;
    private FrameLayout result_select_which_two;
    private FrameLayout result_select_which_three;
    private FrameLayout result_select_which_four;
    private FrameLayout result_select_which_five;
    private String course_type_theme_id;
    private String course_type_theme_name;
    private TextView comeprehen_result_title;
    /**
     * Shared by the five review clicks. Each click builds a fresh Intent into it before starting
     * the activity.
     */
    private Intent check;
    private String course_type;
    private String pacName;
    private String musicType;
    private String pacId;
    /**
     * An empty or absent uid turns off the score upload. It is still passed on unchanged to a
     * retry.
     */
    private String uid;
    private String studyTestType;

    private RequestQueue requestQueue;
    private String course_id;
    private RelativeLayout comeprehen_result_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Shared Volley queue; doPost adds its request here.
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Both lists must be read before intView runs, because intView already displays userAnswer
        // entries.
        userAnswer = (List<String>) extras.getSerializable("ans");
        datas = (List<YueLiFree>) extras.getSerializable("data");
        course_type_theme_name = extras.getString("course_type_theme_name");
        course_type_theme_id = intent.getStringExtra("course_type_theme_id");
        course_type_theme_name = intent.getStringExtra("course_type_theme_name");
        course_type = intent.getStringExtra("course_type");
        pacName = intent.getStringExtra("pacName");
        musicType = intent.getStringExtra("musicType");
        pacId = intent.getStringExtra("pacId");
        studyTestType = intent.getStringExtra("studyTestType");
        uid = intent.getStringExtra("uid");
        course_id = intent.getStringExtra("course_id");
        // The order matters. intView binds the views that initData writes to, and initData must
        // finish counting cout before doPost sends it.
        intView();
        initData();
        // The upload only happens for a non-empty uid. Without one, the score is shown but never
        // sent.
        if (uid != null && !uid.equals("")) {
            doPost(Constants.USING_LIBRARY + "questionbank/insertScore.do");
        }
    }

    /**
     * Posts the score as form fields. A failed upload shows a short notice, and a successful one
     * leaves the page as it is.
     */
    public void doPost(String url) {
        StringRequest request = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getApplicationContext(), "成绩上传失败", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap();
                map.put("uid", uid);
                // This page always reports test_type "2"; course_id is the one received, else "0".
                map.put("test_type", "2");
                map.put("course_type_theme_id", course_type_theme_id);
                // The score is sent as a decimal string; for example, 3 correct answers gives "3".
                map.put("test_score", "" + cout);
                map.put("course_id", course_id != null ? course_id : "0");

                return map;
            }
        };
        // 放入请求队列
        requestQueue.add(request);

    }

    /**
     * Back does nothing here, so the page can only be left through the retry or finish buttons.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 测试数据的填写
     */
    private void initData() {

        // A non-empty package name is used for the title; otherwise the theme name is used. Either
        // is followed by 测试成绩.
        if (pacName != null && !pacName.equals("")) {
            comeprehen_result_title.setText(pacName + "测试成绩");
        } else {
            comeprehen_result_title.setText(course_type_theme_name + "测试成绩");
        }
        // Each question is scored by exact string equality between the stored right answer and the
        // user's raw answer string, not the letter shown. A match adds one to cout and shows the
        // right icon; otherwise the wrong icon is shown. For example, right answers 1,2,2,4,3
        // against user answers 1,3,2,4,1 match at indexes 0, 2 and 3, so cout is 3 and the score
        // reads 3分.
        if (datas.get(0).getRightAnswer().equals(userAnswer.get(0))) {
            result_finish_img_one.setBackgroundResource(R.mipmap.resultdui);
            cout++;
        } else {
            result_finish_img_one.setBackgroundResource(R.mipmap.resultcuo);
        }
        if (datas.get(1).getRightAnswer().equals(userAnswer.get(1))) {
            result_finish_img_two.setBackgroundResource(R.mipmap.resultdui);
            cout++;
        } else {
            result_finish_img_two.setBackgroundResource(R.mipmap.resultcuo);
        }
        if (datas.get(2).getRightAnswer().equals(userAnswer.get(2))) {
            result_finish_img_three.setBackgroundResource(R.mipmap.resultdui);
            cout++;
        } else {
            result_finish_img_three.setBackgroundResource(R.mipmap.resultcuo);
        }
        if (datas.get(3).getRightAnswer().equals(userAnswer.get(3))) {
            result_finish_img_four.setBackgroundResource(R.mipmap.resultdui);
            cout++;
        } else {
            result_finish_img_four.setBackgroundResource(R.mipmap.resultcuo);
        }
        if (datas.get(4).getRightAnswer().equals(userAnswer.get(4))) {
            result_finish_img_five.setBackgroundResource(R.mipmap.resultdui);
            cout++;
        } else {
            result_finish_img_five.setBackgroundResource(R.mipmap.resultcuo);
        }
        result_finish_score.setText(cout + "分");
    }

    /**
     * 组建的各种初始化
     */
    private void intView() {

        comeprehen_result_title = (TextView) findViewById(R.id.comeprehen_result_title);
        result_finish_ans_one = (TextView) findViewById(R.id.result_finish_ans_one);
        // Answers are stored as codes and shown as letters through getStrings.
        result_finish_ans_one.setText(getStrings(userAnswer.get(0)));       //选择的用户答案
        result_finish_ans_two = (TextView) findViewById(R.id.result_finish_ans_two);
        result_finish_ans_two.setText(getStrings(userAnswer.get(1)));
        result_finish_ans_three = (TextView) findViewById(R.id.result_finish_ans_three);
        result_finish_ans_three.setText(getStrings(userAnswer.get(2)));
        result_finish_ans_four = (TextView) findViewById(R.id.result_finish_ans_four);
        result_finish_ans_four.setText(getStrings(userAnswer.get(3)));
        result_finish_ans_five = (TextView) findViewById(R.id.result_finish_ans_five);
        result_finish_ans_five.setText(getStrings(userAnswer.get(4)));

        result_finish_img_one = (ImageView) findViewById(R.id.result_finish_img_one);   //正确答案:正确/错误图标
        result_finish_img_two = (ImageView) findViewById(R.id.result_finish_img_two);
        result_finish_img_three = (ImageView) findViewById(R.id.result_finish_img_three);
        result_finish_img_four = (ImageView) findViewById(R.id.result_finish_img_four);
        result_finish_img_five = (ImageView) findViewById(R.id.result_finish_img_five);

        result_finish_score = (TextView) findViewById(R.id.result_finish_score);
        result_one_more = (TextView) findViewById(R.id.result_one_more);
        // The retry button, the finish button and the five per-question frames all route to
        // onClick, which dispatches on the view id.
        result_one_more.setOnClickListener(this);
        result_finish = (TextView) findViewById(R.id.result_finish);
        result_finish.setOnClickListener(this);

        result_select_which_one = (FrameLayout) findViewById(R.id.result_select_which_one);
        result_select_which_one.setOnClickListener(this);
        result_select_which_two = (FrameLayout) findViewById(R.id.result_select_which_two);
        result_select_which_two.setOnClickListener(this);
        result_select_which_three = (FrameLayout) findViewById(R.id.result_select_which_three);
        result_select_which_three.setOnClickListener(this);
        result_select_which_four = (FrameLayout) findViewById(R.id.result_select_which_four);
        result_select_which_four.setOnClickListener(this);
        result_select_which_five = (FrameLayout) findViewById(R.id.result_select_which_five);
        result_select_which_five.setOnClickListener(this);

    }

    /**
     * 将字符转为字母-----相应题目选择的答案
     *
     * @param in
     * @return
     */
    public String getStrings(String in) {
        // Maps answer codes to letters: "1" gives A, "2" gives B and "3" gives C. Any other
        // string, such as "4" or "", gives D. A null input throws NullPointerException.
        if (in.equals("1")) {
            return "A";
        } else if (in.equals("2")) {
            return "B";
        } else if (in.equals("3")) {
            return "C";
        } else {
            return "D";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.result_one_more:      //再测一次

                // Retry starts a new test with flag "2" and the same course context. It then
                // finishes this page, so Back from the new test does not return to this result.
                // Here the music type goes under the key "type", while the review intents use
                // "musicType".
                Intent intent = new Intent(ResultActivity.this, StudyTestActivity.class);
                intent.putExtra("course_type_theme_id", course_type_theme_id);
                intent.putExtra("flag", "2");
                intent.putExtra("uid", uid);
                intent.putExtra("course_type", course_type);
                intent.putExtra("course_type_theme_name", course_type_theme_name);
                intent.putExtra("pacName", pacName);
                intent.putExtra("type", musicType);
                intent.putExtra("pacId", pacId);
                intent.putExtra("studyTestType", studyTestType);
                startActivity(intent);
                finish();
                break;
            case R.id.result_finish:        //测试结束
                finish();
                break;
            // A review click opens StudyTestActivity with flag "3", both lists, and checkwhich set
            // to the zero-based question index ("0" for the first through "4" for the fifth). This
            // page is not finished, so leaving the review screen comes back here.
            case R.id.result_select_which_one:      //查看第一题

                check = new Intent(ResultActivity.this, StudyTestActivity.class);
                check.putExtra("course_type_theme_name", course_type_theme_name);
                check.putExtra("course_type", course_type);
                check.putExtra("flag", "3");
                Bundle bundle = new Bundle();
                // The lists go back under the same keys this page read them from, so the review
                // screen gets exactly the answers scored here.
                bundle.putSerializable("data", (Serializable) datas);
                bundle.putSerializable("ans", (Serializable) userAnswer);
                check.putExtras(bundle);
                check.putExtra("checkwhich", "0");
                check.putExtra("pacName", pacName);
                check.putExtra("musicType", musicType);
                startActivity(check);

                break;
            case R.id.result_select_which_two:      //查看第二题
                check = new Intent(ResultActivity.this, StudyTestActivity.class);
                check.putExtra("course_type_theme_name", course_type_theme_name);
                check.putExtra("course_type", course_type);
                check.putExtra("flag", "3");
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("data", (Serializable) datas);
                bundle2.putSerializable("ans", (Serializable) userAnswer);
                check.putExtras(bundle2);
                check.putExtra("checkwhich", "1");
                check.putExtra("pacName", pacName);
                check.putExtra("musicType", musicType);
                startActivity(check);
                break;
            case R.id.result_select_which_three:        //查看第三题
                check = new Intent(ResultActivity.this, StudyTestActivity.class);
                check.putExtra("course_type_theme_name", course_type_theme_name);
                check.putExtra("course_type", course_type);
                check.putExtra("flag", "3");
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("data", (Serializable) datas);
                bundle3.putSerializable("ans", (Serializable) userAnswer);
                check.putExtras(bundle3);
                check.putExtra("checkwhich", "2");
                check.putExtra("pacName", pacName);
                check.putExtra("musicType", musicType);
                startActivity(check);
                break;
            case R.id.result_select_which_four:     //查看第四题
                check = new Intent(ResultActivity.this, StudyTestActivity.class);
                check.putExtra("course_type_theme_name", course_type_theme_name);
                check.putExtra("course_type", course_type);
                check.putExtra("flag", "3");
                Bundle bundle4 = new Bundle();
                bundle4.putSerializable("data", (Serializable) datas);
                bundle4.putSerializable("ans", (Serializable) userAnswer);
                check.putExtras(bundle4);
                check.putExtra("checkwhich", "3");
                check.putExtra("pacName", pacName);
                check.putExtra("musicType", musicType);
                startActivity(check);
                break;
            case R.id.result_select_which_five:     //查看第五题
                check = new Intent(ResultActivity.this, StudyTestActivity.class);
                check.putExtra("course_type_theme_name", course_type_theme_name);
                check.putExtra("course_type", course_type);
                check.putExtra("flag", "3");
                Bundle bundle5 = new Bundle();
                bundle5.putSerializable("data", (Serializable) datas);
                bundle5.putSerializable("ans", (Serializable) userAnswer);
                check.putExtras(bundle5);
                check.putExtra("checkwhich", "4");
                check.putExtra("pacName", pacName);
                check.putExtra("musicType", musicType);
                startActivity(check);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and end calls are paired across onResume and onPause, so time on this
        // page is counted for each span it is visible.
        MobclickAgent.onPageStart("测试成绩");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("测试成绩");
        MobclickAgent.onPause(this);
    }
}
