/*
 * Runs a three-choice quiz: it posts for a question set, shows one question at a time with its
 * text, optional question and answer images and three radio choices, scores each answer when Next
 * is pressed, and ends on an overlay with the total and a level image picked by score band. A
 * second request fills three recommended-course slots, and each slot opens a course detail screen.
 * Callbacks share some state: list and current pick the shown question, and Next compares
 * rightnumber with buttonChoice, while coutScore and awardedScores keep the total reversible when
 * the user steps back. Every question change first resets all choices and images through
 * initPrimaryView, then reveals the panel for the question type, loads images through downImage
 * and sets text through showTxt. Both replies arrive on Volley callbacks, so no question exists
 * until the first reply has been handled.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CorretCourseCenter;
import com.ixrotra.bean.YueLiFree;
import com.synerel.fargao.project.musicbase.view.BitmapUtils;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.widgets.MyDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces, so this one instance receives every button click and the
 * changes from both radio groups; onClick and onCheckedChanged tell the sources apart by view id.
 */
public class FreeYueLiActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RelativeLayout yueli_freetest_back;
    private RequestQueue requestQueue;
    /**
     * Stays null until downPrimayData's reply is parsed; each successful reply replaces the whole
     * list.
     */
    private List<YueLiFree> list;
    private TextView mime_freetest_title;
    private TextView freetest_yueli_question;
    private ImageView freetest_yueli_question_img;
    private TextView freetest_countscorse_txt;
    private LinearLayout freetest_yueli_type;
    private TextView question_txt1;
    private TextView question_txt2;
    private TextView question_txt3;
    private ImageView freetest_yueli_question_img2;
    private ImageView freetest_yueli_question_img3;
    private ImageView freetest_yueli_ans_imag;
    private ImageView freetest_yueli_ans_imag2;
    private ImageView freetest_yueli_ans_imag3;
    private RadioGroup radiogroup_select;
    private RadioButton freetest_select_1;
    private RadioButton freetest_select_2;
    private RadioButton freetest_select_3;
    private Button question_nextquestion;
    /**
     * After the final Next it is set back to the last index, so it stays a valid index into list
     * while the result overlay is shown.
     */
    private int current;//用来操作list数组的下标
    private Button question_lastquestion;
    private ImageView free_reconmmand_close;
    private RelativeLayout freetest_jonin_primary_relay;
    private Bitmap bitmap;
    private ImageView freetest_selectcourse_img;
    private TextView freetest_selectcourse_txt;
    private TextView freetest_join_txt;
    private LinearLayout freetest_yueli_linear;
    private LinearLayout one_freetest_yueli_linear;
    private ImageView one_freetest_yueli_ans_imag;
    private ImageView one_freetest_yueli_ans_imag2;
    private ImageView one_freetest_yueli_ans_imag3;
    private RadioGroup one_radiogroup_select;
    private RadioButton one_freetest_select_1;
    private RadioButton one_freetest_select_2;
    private RadioButton one_freetest_select_3;
    private int buttonChoice;//选项，1，2，3 .....
    /**
     * Set by showTxt from the shown question's right answer; Next compares it with buttonChoice to
     * decide whether to add 7.
     */
    private int rightnumber;
    /**
     * The score moves in steps of 7: +7 for each correct answer on next, and each step back takes
     * off what the question returned to had earned. For example, 14 correct answers give 98, which
     * reaches the top band in the result; 9 correct give 63, which lands in the middle band.
     */
    private int coutScore = 0;
    /**
     * Maps a question index to the points it earned, 7 or 0, when Next left it, so stepping back
     * can remove exactly that amount from coutScore.
     */
    private Map<Integer, Integer> awardedScores = new HashMap<>();
    private ImageLoader loader;
    /**
     * Created only when the top back bar is tapped; before that it is null, which the close and
     * confirm path checks for.
     */
    private MyDialog myDialog;
    private TextView tv_tuijian;
    private TextView tv_tuijian2;
    private TextView tv_tuijian3;
    private ImageView recommand_img1;
    private ImageView recommand_img2;
    private ImageView recommand_img3;
    /**
     * Null until getRecommandCourse's reply arrives; it may hold fewer than three entries, so each
     * slot click checks the size first.
     */
    private List<CorretCourseCenter.PackageQueryDtoListEntity> recommandCourseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_yue_li);
        loader = VolleyUtils.getLoader(getApplicationContext());
        initView();
        // requestQueue has to be assigned before downPrimayData adds its request to it, and
        // initView has to run before any method that touches the view fields.
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        // The question request is asynchronous, so initPrimaryView right after it resets the
        // screen to a blank state well before the first question is filled in by the reply.
        downPrimayData();
        initPrimaryView();
        // Recommended courses load independently of the quiz, on their own request with their own
        // timeout.
        getRecommandCourse();
    }

    /**
     * 获取积分数
     */
    private void getIntegralCount() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + "integral/getIntegralCount/forMy" + RequestAdapter.getForMyParams(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    MyLog.e("kkk", "FreeYueLiActivity--getIntegralCount--s=" + s);
                    JSONObject jsonObject = new JSONObject(s);

                    String errorCode = jsonObject.getString("errorCode");
                    String message11 = jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    if (success){
                        int result = jsonObject.getInt("result");
                        if (result!=0){
                            Toast.makeText(FreeYueLiActivity.this,"积分+"+result,Toast.LENGTH_LONG).show();
                        }
                    }else {
                        if ("1003".equals(errorCode)) {
                            App.otherUserLogin(FreeYueLiActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("behavior", "viewrecord");
                return map;
            }
        };
        requestQueue.add(stringRequest);

    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Looks up every view once and wires the listeners. The "one_" views form a second answer
        // panel used only for type "4" questions, and the plain ones serve every other type.
        one_freetest_yueli_linear = (LinearLayout) findViewById(R.id.one_freetest_yueli_linear);
        freetest_yueli_linear = (LinearLayout) findViewById(R.id.freetest_yueli_linear);
        one_freetest_yueli_ans_imag3 = (ImageView) findViewById(R.id.one_freetest_yueli_ans_imag3);
        one_freetest_yueli_ans_imag = (ImageView) findViewById(R.id.one_freetest_yueli_ans_imag);
        one_freetest_yueli_ans_imag2 = (ImageView) findViewById(R.id.one_freetest_yueli_ans_imag2);
        one_radiogroup_select = (RadioGroup) findViewById(R.id.one_radiogroup_select);
        // Both radio groups report to onCheckedChanged, which maps the first, second and third
        // button of either group to buttonChoice 1, 2 and 3.
        one_radiogroup_select.setOnCheckedChangeListener(this);
        one_freetest_select_1 = (RadioButton) findViewById(R.id.one_freetest_select_1);
        one_freetest_select_2 = (RadioButton) findViewById(R.id.one_freetest_select_2);
        one_freetest_select_3 = (RadioButton) findViewById(R.id.one_freetest_select_3);
        yueli_freetest_back = (RelativeLayout) findViewById(R.id.yueli_freetest_back);
        yueli_freetest_back.setOnClickListener(this);
        freetest_countscorse_txt = (TextView) findViewById(R.id.freetest_countscorse_txt);
        freetest_jonin_primary_relay = (RelativeLayout) findViewById(R.id.freetest_jonin_primary_relay);
        freetest_selectcourse_txt = (TextView) findViewById(R.id.freetest_selectcourse_txt);
        freetest_selectcourse_txt.setOnClickListener(this);
        freetest_join_txt = (TextView) findViewById(R.id.freetest_join_txt);
        freetest_selectcourse_img = (ImageView) findViewById(R.id.freetest_selectcourse_img);
        mime_freetest_title = (TextView) findViewById(R.id.mime_freetest_title);
        freetest_yueli_question = (TextView) findViewById(R.id.freetest_yueli_question);
        freetest_yueli_question_img = (ImageView) findViewById(R.id.freetest_yueli_question_img);
        freetest_yueli_question_img2 = (ImageView) findViewById(R.id.freetest_yueli_question_img2);
        freetest_yueli_question_img3 = (ImageView) findViewById(R.id.freetest_yueli_question_img3);
        freetest_yueli_type = (LinearLayout) findViewById(R.id.freetest_yueli_type);
        question_txt1 = (TextView) findViewById(R.id.question_txt1);
        question_txt2 = (TextView) findViewById(R.id.question_txt2);
        question_txt3 = (TextView) findViewById(R.id.question_txt3);
        freetest_yueli_ans_imag = (ImageView) findViewById(R.id.freetest_yueli_ans_imag);
        freetest_yueli_ans_imag2 = (ImageView) findViewById(R.id.freetest_yueli_ans_imag2);
        freetest_yueli_ans_imag3 = (ImageView) findViewById(R.id.freetest_yueli_ans_imag3);
        radiogroup_select = (RadioGroup) findViewById(R.id.radiogroup_select);
        radiogroup_select.setOnCheckedChangeListener(this);
        freetest_select_1 = (RadioButton) findViewById(R.id.freetest_select_1);
        freetest_select_2 = (RadioButton) findViewById(R.id.freetest_select_2);
        freetest_select_3 = (RadioButton) findViewById(R.id.freetest_select_3);
        question_nextquestion = (Button) findViewById(R.id.question_nextquestion);
        question_nextquestion.setOnClickListener(this);
        question_lastquestion = (Button) findViewById(R.id.question_lastquestion);
        question_lastquestion.setOnClickListener(this);
        free_reconmmand_close = (ImageView) findViewById(R.id.free_reconmmand_close);
        free_reconmmand_close.setOnClickListener(this);

        recommand_img1 = (ImageView) findViewById(R.id.img_free_yueli_tuijian);
        recommand_img1.setOnClickListener(this);
        recommand_img2 = (ImageView) findViewById(R.id.img_free_yueli_tuijian2);
        recommand_img2.setOnClickListener(this);
        recommand_img3 = (ImageView) findViewById(R.id.img_free_yueli_tuijian3);
        recommand_img3.setOnClickListener(this);

        tv_tuijian = (TextView) findViewById(R.id.tv_free_yueli_tuijian);
        tv_tuijian2 = (TextView) findViewById(R.id.tv_free_yueli_tuijian2);
        tv_tuijian3 = (TextView) findViewById(R.id.tv_free_yueli_tuijian3);
    }

    /**
     * 显示文字
     */
    private void showTxt() {
        // Reads only list and current, so current has to point at a loaded question. It is called
        // after the answer panel is set up in each navigation path.
        freetest_yueli_question.setText(list.get(current).getTitle_theme_text());
        // Shows a one-based position: with current 0 and 10 questions the counter reads 1/10, and
        // with current 9 it reads 10/10.
        mime_freetest_title.setText("乐理试题测试---" + "第" + (current + 1) + "/" + list.size() + "题");
        // Integer.valueOf throws NumberFormatException if the right-answer string is not a decimal
        // integer; for a valid reply it is 1, 2 or 3, matching buttonChoice.
        rightnumber = Integer.valueOf(list.get(current).getRightAnswer());

    }

    /**
     * 获取图片
     */
    private void downImage() {
        // Loads the shown question's images with Picasso. It only turns views visible and never
        // hides them, so it depends on initPrimaryView having hidden all image views and both
        // answer panels beforehand.
        YueLiFree free = list.get(current);
        String queUrl1 = free.getQuesUrl1();
        String queUrl2 = free.getQuesUrl2();
        String queUrl3 = free.getQuesUrl3();
        String ansUrl1 = free.getAnsURL1();
        String ansUrl2 = free.getAnsURL2();
        String ansUrl3 = free.getAnsURL3();
        String type = free.getType();
        // An empty URL means the question has no such image, and the view stays hidden; only
        // non-empty URLs are loaded and shown.
        if (!queUrl1.equals("")) {
            Picasso.with(getApplicationContext()).load(queUrl1).into(freetest_yueli_question_img);
            freetest_yueli_question_img.setVisibility(View.VISIBLE);
        }
        if (!queUrl2.equals("")) {
            Picasso.with(getApplicationContext()).load(queUrl2).into(freetest_yueli_question_img2);
            freetest_yueli_question_img2.setVisibility(View.VISIBLE);
        }
        if (!queUrl3.equals("")) {
            Picasso.with(getApplicationContext()).load(queUrl3).into(freetest_yueli_question_img3);
            freetest_yueli_question_img3.setVisibility(View.VISIBLE);
        }
        // Type "4" questions use the separate "one_" answer panel and its three image views, and
        // any other type uses the main panel.
        if (type.equals("4")) {
            one_freetest_yueli_linear.setVisibility(View.VISIBLE);
            if (!ansUrl1.equals("")) {
                Picasso.with(getApplicationContext()).load(ansUrl1).into(one_freetest_yueli_ans_imag);
                one_freetest_yueli_ans_imag.setVisibility(View.VISIBLE);
            }
            if (!ansUrl2.equals("")) {
                Picasso.with(getApplicationContext()).load(ansUrl2).into(one_freetest_yueli_ans_imag2);
                one_freetest_yueli_ans_imag2.setVisibility(View.VISIBLE);
            }
            if (!ansUrl3.equals("")) {
                Picasso.with(getApplicationContext()).load(ansUrl3).into(one_freetest_yueli_ans_imag3);
                one_freetest_yueli_ans_imag3.setVisibility(View.VISIBLE);
            }
        } else {
            // Every type other than "4", including "5", fills the main answer panel; for type "5"
            // the caller has already shown the text answers in freetest_yueli_type.
            freetest_yueli_linear.setVisibility(View.VISIBLE);
            if (!ansUrl1.equals("")) {
                Picasso.with(getApplicationContext()).load(ansUrl1).into(freetest_yueli_ans_imag);
                freetest_yueli_ans_imag.setVisibility(View.VISIBLE);
            }
            if (!ansUrl2.equals("")) {
                Picasso.with(getApplicationContext()).load(ansUrl2).into(freetest_yueli_ans_imag2);
                freetest_yueli_ans_imag2.setVisibility(View.VISIBLE);
            }
            if (!ansUrl3.equals("")) {
                Picasso.with(getApplicationContext()).load(ansUrl3).into(freetest_yueli_ans_imag3);
                freetest_yueli_ans_imag3.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Handles every click in the activity, including the exit dialog's two buttons, whose
        // inflated views also receive this listener.
        switch (view.getId()) {
            case R.id.yueli_freetest_back:
                // Builds a confirm-exit dialog from an inflated layout; its cancel and confirm
                // views are given this activity as listener, so they come back through this same
                // switch.
                View v = LayoutInflater.from(this).inflate(R.layout.lianer_dialog_item, null);
                TextView lianer_cancel = (TextView) v.findViewById(R.id.lianer_cancel);
                TextView lianer_certain = (TextView) v.findViewById(R.id.lianer_certain);
                lianer_cancel.setOnClickListener(this);
                lianer_certain.setOnClickListener(this);
                myDialog = new MyDialog(this);
                myDialog.showDialog(v, 0, 0);
                myDialog.show();
                break;
            case R.id.lianer_cancel:
                // Only closes the dialog; the quiz state is left as it was.
                myDialog.cancel();
                break;
            case R.id.freetest_selectcourse_txt:
                // Opens the course recommendation screen with a title extra and finishes this
                // screen, which discards the quiz progress.
                Intent intent = new Intent(FreeYueLiActivity.this, RecommandCourseActivity.class);
                intent.putExtra("title", "推荐课程");
                startActivity(intent);
                finish();
                break;
            case R.id.free_reconmmand_close:
            case R.id.lianer_certain:
                // The close icon can be tapped without the exit dialog ever having been created,
                // so the dialog is cancelled only if it exists; both paths then finish the
                // activity.
                if (myDialog != null) {
                    myDialog.cancel();
                }
                finish();
                break;
            case R.id.freetest_join_txt:
                Toast.makeText(this, "欢迎来到中级测试", Toast.LENGTH_LONG).show();
                downPrimayData();
                initPrimaryView();
                question_nextquestion.setText("下一题");
                question_lastquestion.setEnabled(false);
                question_lastquestion.setBackgroundResource(R.mipmap.norlnextbac);
                freetest_jonin_primary_relay.setVisibility(View.GONE);
                freetest_join_txt.setVisibility(View.GONE);
                break;
            case R.id.freetest_jonin_primary_relay:
                freetest_jonin_primary_relay.setVisibility(View.GONE);
                freetest_join_txt.setVisibility(View.GONE);
                break;
            case R.id.img_free_yueli_tuijian:
                Intent intent1 = new Intent(FreeYueLiActivity.this, DetailPayCourseActivity.class);
                // Nothing opens until getRecommandCourse has filled the matching entry of
                // recommandCourseList.
                if (recommandCourseList == null || recommandCourseList.size() < 1) {
                    break;
                }
                // The first slot maps to index 0. The entry is passed whole as a Serializable
                // under "Course", and this screen closes after the detail screen starts.
                CorretCourseCenter.PackageQueryDtoListEntity course1 = recommandCourseList.get(0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Course", course1);
                intent1.putExtras(bundle);
                intent1.putExtra("flag", "0");
                startActivity(intent1);
                finish();
                break;
            case R.id.img_free_yueli_tuijian2:
                Intent intent2 = new Intent(FreeYueLiActivity.this, DetailPayCourseActivity.class);
                // Second slot, index 1; the size must be at least 2 for the entry to exist.
                if (recommandCourseList == null || recommandCourseList.size() < 2) {
                    break;
                }
                CorretCourseCenter.PackageQueryDtoListEntity course2 = recommandCourseList.get(1);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("Course", course2);
                intent2.putExtras(bundle2);
                intent2.putExtra("flag", "0");
                startActivity(intent2);
                finish();
                break;
            case R.id.img_free_yueli_tuijian3:
                Intent intent3 = new Intent(FreeYueLiActivity.this, DetailPayCourseActivity.class);
                // Third slot, index 2; needs at least three recommended courses.
                if (recommandCourseList == null || recommandCourseList.size() < 3) {
                    break;
                }
                CorretCourseCenter.PackageQueryDtoListEntity course3 = recommandCourseList.get(2);
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("Course", course3);
                intent3.putExtras(bundle3);
                intent3.putExtra("flag", "0");
                startActivity(intent3);
                finish();
                break;
            case R.id.question_lastquestion:
                // Going back from question index n to n-1 removes the points recorded when Next
                // left n-1. For example, with index 0 right and index 1 wrong, the score is 7 and
                // the map is {0:7, 1:0}; back from index 2 takes 0 and leaves 7, and back again
                // takes 7 and leaves 0. The user must answer again, and Next records it afresh.
                Integer awarded = awardedScores.remove(current - 1);
                coutScore = coutScore - (awarded == null ? 0 : awarded);//上一题在原来的基础上减去该题所得分
                current--;
                initPrimaryView();
                // On the first question the previous button is disabled and gets the inactive
                // background; anywhere else it is active.
                if (current == 0) {
                    question_lastquestion.setEnabled(false);
                    question_lastquestion.setBackgroundResource(R.mipmap.norlnextbac);
                } else {
                    question_lastquestion.setEnabled(true);
                    question_lastquestion.setBackgroundResource(R.mipmap.freetstlastbac);
                }
                // The next button shows its finishing label on the last question and the usual
                // next label elsewhere.
                if (current == list.size() - 1) {
                    question_nextquestion.setText("完成");
                } else {
                    question_nextquestion.setText("下一题");
                }
                // Same panel setup as show(current): type "5" hides the first answer image view
                // and shows the three text answers before the images load.
                if (list.get(current).getType().equals("5")) {//如果是第5种类型
                    freetest_yueli_ans_imag.setVisibility(View.GONE);
                    freetest_yueli_type.setVisibility(View.VISIBLE);
                    question_txt1.setText(list.get(current).getAnsText1());
                    question_txt2.setText(list.get(current).getAnsText2());
                    question_txt3.setText(list.get(current).getAnsText3());
                    downImage();
                } else {
                    freetest_yueli_ans_imag.setVisibility(View.VISIBLE);
                    freetest_yueli_type.setVisibility(View.GONE);
                    downImage();
                }
                // Text and expected answer are set last, after the panel for the returned-to
                // question is visible.
                showTxt();
                break;
            case R.id.question_nextquestion:
                // The Next button is only enabled after a selection has set buttonChoice for the
                // shown question, so the comparison always uses this question's choice.
                if (rightnumber == buttonChoice) {
                    coutScore += 7;
                }
                // Records 7 or 0 for the question being left, which is the value a later back step
                // subtracts.
                awardedScores.put(current, rightnumber == buttonChoice ? 7 : 0);

                // Advances first and then clears all choices and images, so nothing from the
                // answered question carries over to the next one.
                current++;
                initPrimaryView();

                if (current == 0) {
                    question_lastquestion.setEnabled(false);
                } else {
                    question_lastquestion.setEnabled(true);
                    question_lastquestion.setBackgroundResource(R.mipmap.freetstlastbac);
                }
                if (current == list.size() - 1) {
                    question_nextquestion.setText("完成");
                } else {
                    question_nextquestion.setText("下一题");
                }
                // current equals list.size() only after Next on the last question. This branch
                // shows the result overlay instead of another question.
                if (current == list.size()) {
                    yueli_freetest_back.setClickable(false);//将返回按钮设置为不能点击
                    freetest_jonin_primary_relay.setVisibility(View.VISIBLE);
                    freetest_selectcourse_img.setVisibility(View.VISIBLE);
                    freetest_selectcourse_txt.setVisibility(View.VISIBLE);
                    // Clamps current back to the last valid index, so that show and any later
                    // navigation index into list without going past its end.
                    current = list.size() - 1;
                    question_nextquestion.setText("完成");
                    // Wraps the total in HTML for a coloured, italic heading; Html.fromHtml turns
                    // it into styled text.
                    String result_ar = "<font color=\"#aabb00\"><i><h1>" + coutScore + "</h1></i></font>";
                    // The type check and downImage both use current, the last question.
                    show(current);//在上一题的基础上上，显示图片
                    // Three bands: under 60, then 60 to 97, then 98 and above. With 7 points per
                    // right answer, 8 right answers give 56 and land in the lowest band.
                    if (coutScore < 60) {
                        bitmap = BitmapUtils.getBitmap( "初级", getApplicationContext());
                        // Clears the old image before setting the new bitmap, so the level image
                        // is replaced rather than layered.
                        freetest_selectcourse_img.setImageBitmap(null);
                        freetest_selectcourse_img.setImageBitmap(bitmap);
                        freetest_countscorse_txt.setVisibility(View.VISIBLE);
                        freetest_countscorse_txt.setText(" "+ Html.fromHtml(result_ar));
                        // The bitmap is only needed for setImageBitmap, and afterwards the field
                        // is cleared.
                        bitmap = null;
                    } else if (coutScore >= 60 && coutScore < 98) {
                        bitmap =BitmapUtils.getBitmap( "中级", getApplicationContext());
                        freetest_selectcourse_img.setImageBitmap(null);
                        freetest_selectcourse_img.setImageBitmap(bitmap);
                        freetest_countscorse_txt.setVisibility(View.VISIBLE);
                        freetest_countscorse_txt.setText(" "+ Html.fromHtml(result_ar));
                        bitmap = null;
                    } else {
                        bitmap = BitmapUtils.getBitmap( "高级", getApplicationContext());
                        freetest_selectcourse_img.setImageBitmap(null);
                        freetest_selectcourse_img.setImageBitmap(bitmap);
                        freetest_countscorse_txt.setVisibility(View.VISIBLE);
                        freetest_countscorse_txt.setText(" " +Html.fromHtml(result_ar));
                        bitmap = null;
                    }
                    // Returns here so showTxt does not run again; the overlay now covers the
                    // question area.
                    return;
                }
                // For any index before the end, the panel and images for the new question come
                // first, then its text and expected answer.
                show(current);
                showTxt();
                break;
            default:
                break;
        }
    }

    /**
     * show之前设置界面的显示和隐藏设置
     *
     * @param i
     */
    private void show(int i) {
        // Chooses the answer layout from question i's type: type "5" shows three text answers and
        // hides the first answer image, and every other type shows that image. It always finishes
        // with downImage, which reads current, so callers pass current.
        if (list.get(i).getType().equals("5")) {//如果是第5种类型
            freetest_yueli_ans_imag.setVisibility(View.GONE);
            freetest_yueli_type.setVisibility(View.VISIBLE);
            question_txt1.setText(list.get(i).getAnsText1());
            question_txt2.setText(list.get(i).getAnsText2());
            question_txt3.setText(list.get(i).getAnsText3());
            // downImage runs after the hide, so a type "5" question with a non-empty first answer
            // URL shows that image view again.
            downImage();
        } else {
            freetest_yueli_ans_imag.setVisibility(View.VISIBLE);
            freetest_yueli_type.setVisibility(View.GONE);
            downImage();
        }
    }

    /**
     * 加载乐理试题数据
     */
    private void downPrimayData() {
        //发送网络请求，获取数据
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + Constants.FREE_YUE_LI, new Response.Listener<String>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(String s) {
                try {
                    // The reply must be a JSON object with "success", "message" and, on success, a
                    // "result" array. A malformed reply raises JSONException, which is only
                    // printed, so the screen stays blank.
                    JSONObject jsonObject = new JSONObject(s);
                    boolean b = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (b) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        TypeToken<List<YueLiFree>> typeToken = new TypeToken<List<YueLiFree>>() {
                        };
                        Gson gson = new Gson();
                        // Gson turns the result array into YueLiFree objects through the
                        // TypeToken; the cast is unchecked, which the annotation above silences.
                        list = (List<YueLiFree>) (gson.fromJson(jsonArray.toString(), typeToken.getType()));
                        // Every successful reply restarts at the first question; the score fields
                        // are not touched here.
                        current = 0;
                        showTxt();
                        // Same type "5" panel logic as show(current), written out here for the
                        // first question.
                        if (list.get(current).getType().equals("5")) {//如果是第5种类型
                            freetest_yueli_ans_imag.setVisibility(View.GONE);
                            freetest_yueli_type.setVisibility(View.VISIBLE);
                            question_txt1.setText(list.get(current).getAnsText1());
                            question_txt2.setText(list.get(current).getAnsText2());
                            question_txt3.setText(list.get(current).getAnsText3());
                            downImage();
                        } else {
                            freetest_yueli_ans_imag.setVisibility(View.VISIBLE);
                            freetest_yueli_type.setVisibility(View.GONE);
                            downImage();
                        }
                    } else {
                        // When "success" is false, the server's message is shown as a toast and
                        // list keeps its previous value.
                        Toast.makeText(FreeYueLiActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any transport failure shows a generic network-error toast.
                Toast.makeText(FreeYueLiActivity.this, "网络错误", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Posts the fixed test id "3" as a form parameter to select the question set.
                map.put("testId", "3");
                return map;
            }
        };
        // Enqueued on the shared Volley queue; the reply is handled on the main thread, where the
        // views are updated.
        requestQueue.add(request);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Ignores check changes that arrive before any question has loaded, for example during the
        // initial reset in onCreate, when no answer can be scored yet.
        if ((list == null) || (list.size() == 0)) {
            return;
        }
        switch (i) {
            case R.id.freetest_select_1:
            case R.id.one_freetest_select_1:
                // Selecting any option enables Next and switches it to the active background;
                // clearing the choice falls through to default and leaves the button as it is.
                question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                question_nextquestion.setEnabled(true);
                buttonChoice = 1;
                break;
            case R.id.freetest_select_2:
            case R.id.one_freetest_select_2:
                question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                question_nextquestion.setEnabled(true);
                buttonChoice = 2;
                break;
            case R.id.freetest_select_3:
            case R.id.one_freetest_select_3:
                question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                question_nextquestion.setEnabled(true);
                buttonChoice = 3;
                break;
            default:
                break;
        }
    }

    /**
     * 根据新的数据，从新显示
     */
    private void initViewState() {
        freetest_select_1.setChecked(false);
        freetest_select_2.setChecked(false);
        freetest_select_3.setChecked(false);
        freetest_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
        freetest_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
        freetest_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
        question_nextquestion.setBackgroundResource(R.mipmap.norlnextbac);
        question_nextquestion.setEnabled(false);
        radiogroup_select.clearCheck();
        freetest_yueli_question_img.setVisibility(View.GONE);
        freetest_yueli_question_img2.setVisibility(View.GONE);
        freetest_yueli_question_img3.setVisibility(View.GONE);
        freetest_yueli_ans_imag.setVisibility(View.GONE);
        freetest_yueli_ans_imag2.setVisibility(View.GONE);
        freetest_yueli_ans_imag3.setVisibility(View.GONE);
        one_freetest_select_1.setChecked(false);
        one_freetest_select_2.setChecked(false);
        one_freetest_select_3.setChecked(false);

        one_freetest_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
        one_freetest_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
        one_freetest_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);

        one_radiogroup_select.clearCheck();
        freetest_yueli_linear.setVisibility(View.GONE);
        one_freetest_yueli_linear.setVisibility(View.GONE);
    }

    private void initPrimaryView() {
        // Resets both answer panels to an unanswered state: it clears the checks in both groups,
        // restores the option backgrounds, hides all question and answer images and both panels,
        // and disables Next. Every navigation path calls it before revealing the new question's
        // views.
        freetest_select_1.setChecked(false);
        freetest_select_2.setChecked(false);
        freetest_select_3.setChecked(false);
        radiogroup_select.clearCheck();
        freetest_select_1.setBackgroundResource(R.drawable.priamryfreetest_backgroundra);
        freetest_select_2.setBackgroundResource(R.drawable.priamryfreetest_backgroundrb);
        freetest_select_3.setBackgroundResource(R.drawable.priamryfreetest_backgroundrc);
        freetest_yueli_question_img.setVisibility(View.GONE);
        freetest_yueli_question_img2.setVisibility(View.GONE);
        freetest_yueli_question_img3.setVisibility(View.GONE);
        freetest_yueli_ans_imag.setVisibility(View.GONE);
        freetest_yueli_ans_imag2.setVisibility(View.GONE);
        freetest_yueli_ans_imag3.setVisibility(View.GONE);
        one_freetest_select_1.setChecked(false);
        one_freetest_select_2.setChecked(false);
        one_freetest_select_3.setChecked(false);
        one_radiogroup_select.clearCheck();
        one_freetest_select_1.setBackgroundResource(R.drawable.priamryfreetest_backgroundra);
        one_freetest_select_2.setBackgroundResource(R.drawable.priamryfreetest_backgroundrb);
        one_freetest_select_3.setBackgroundResource(R.drawable.priamryfreetest_backgroundrc);
        // Next stays disabled until onCheckedChanged records a choice for the new question.
        question_nextquestion.setBackgroundResource(R.mipmap.norlnextbac);
        question_nextquestion.setEnabled(false);
        freetest_yueli_linear.setVisibility(View.GONE);
        one_freetest_yueli_linear.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Before the activity is torn down, drops the background drawables of the overlay and
        // every question and answer image view, then asks the VM for a garbage collection.
        freetest_jonin_primary_relay.setBackgroundResource(0);
        freetest_yueli_question_img.setBackgroundResource(0);
        freetest_yueli_question_img2.setBackgroundResource(0);
        freetest_yueli_question_img3.setBackgroundResource(0);

        freetest_yueli_ans_imag.setBackgroundResource(0);
        freetest_yueli_ans_imag2.setBackgroundResource(0);
        freetest_yueli_ans_imag3.setBackgroundResource(0);

        one_freetest_yueli_ans_imag.setBackgroundResource(0);
        one_freetest_yueli_ans_imag2.setBackgroundResource(0);
        one_freetest_yueli_ans_imag3.setBackgroundResource(0);
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page timer under a fixed page name; onPause ends it under the same
        // name, so the two must stay paired.
        MobclickAgent.onPageStart("免费乐理");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page opened in onResume under the identical page name.
        MobclickAgent.onPageEnd("免费乐理");
        MobclickAgent.onPause(this);
    }

    public void getRecommandCourse(){
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY+ Constants.RECOMMAND_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // An empty body is skipped without parsing, and recommandCourseList keeps its
                // earlier value.
                if(!s.equals("")){

                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        boolean success=jsonObject.getBoolean("success");
                        String message=jsonObject.getString("message");

                        String errorCode=jsonObject.getString("errorCode");
                        if(success){
                            JSONArray jresult=jsonObject.getJSONArray("result");
                            Gson gson=new Gson();
                            TypeToken<List<CorretCourseCenter.PackageQueryDtoListEntity>> token=new TypeToken<List<CorretCourseCenter.PackageQueryDtoListEntity>>(){};
                            // Parses the result array into course entries through Gson; the list
                            // may hold any number of entries, and only the first three are
                            // displayed.
                            recommandCourseList =gson.fromJson(jresult.toString(),token.getType());
                            //添加数据
                            if (recommandCourseList != null && recommandCourseList.size() > 0) {
                                // Each slot is filled only if its index exists, so with two
                                // courses the third image and label keep their layout defaults.
                                // Glide shows a placeholder until the photo loads.
                                Glide.with(getApplicationContext()).load(recommandCourseList.get(0).getPhoto()).placeholder(R.mipmap.stanceimg).crossFade().into(recommand_img1);
                                tv_tuijian.setText(recommandCourseList.get(0).getName());
                            }
                            if (recommandCourseList != null && recommandCourseList.size() > 1) {
                                Glide.with(getApplicationContext()).load(recommandCourseList.get(1).getPhoto()).placeholder(R.mipmap.stanceimg).crossFade().into(recommand_img2);
                                tv_tuijian2.setText(recommandCourseList.get(1).getName());
                            }
                            if (recommandCourseList != null && recommandCourseList.size() > 2) {
                                Glide.with(getApplicationContext()).load(recommandCourseList.get(2).getPhoto()).placeholder(R.mipmap.stanceimg).crossFade().into(recommand_img3);
                                tv_tuijian3.setText(recommandCourseList.get(2).getName());
                            }
                        }else{
                            // On failure, error code "1003" is routed to App.otherLogin and "1004"
                            // to App.notLogin; other codes are ignored.
                            if("1003".equals(errorCode)){
                                App.otherLogin(getApplicationContext());
                            }else if("1004".equals(errorCode)){
                                App.notLogin(getApplicationContext());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
               if( Toast.makeText(FreeYueLiActivity.this,"网络错误",Toast.LENGTH_LONG)!=null){
                   Toast.makeText(FreeYueLiActivity.this,"网络错误",Toast.LENGTH_LONG).show();
               }

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map=new HashMap<String,String>();
                // The session id and soleId are sent only when a non-empty jsessionid exists;
                // otherwise the request posts with no parameters.
                if(App.jsessionid !=null && !App.jsessionid.equals("")){
                    map.put("soleId",App.soleId);
                    map.put("jsessionid",App.jsessionid);
                }
                return  map;
            }

        };
        // Sets a 10000 ms timeout per attempt and keeps Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Fetches the shared queue from VolleyUtils here rather than using the requestQueue field.
        VolleyUtils.getQueue(getApplicationContext()).add(request);
    }

}
