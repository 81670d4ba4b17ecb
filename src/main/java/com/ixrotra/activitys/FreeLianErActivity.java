/*
 * Runs a listening quiz. onCreate queues POST requests for the question list, for up to three
 * recommended courses and for a points count, and the question list response fills list and shows
 * question 0. The user plays each question's audio with the start view, picks one of three radio
 * options, and moves with previous and next. Next adds 7 points for a matching choice and records
 * that in addedScores so that previous can take the points back. Audio alternates between two
 * players through onCompletion, driven by the shared cout and player fields. Past the last
 * question a result overlay shows the score and a level image, and the course views open other
 * screens.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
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
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CorretCourseCenter;
import com.ixrotra.bean.YueLiFree;
import com.synerel.fargao.project.musicbase.view.BitmapUtils;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.widgets.MyDialog;
import com.ixrotra.activity.RecommandCourseActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click, radio-choice and media-completion listener for its views and both players,
 * so one onClick switch and one onCompletion handle those events.
 */
public class FreeLianErActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener, MediaPlayer.OnCompletionListener{

    private RelativeLayout lianer_freetest_back;
    private TextView lianer_freetest_start;
    private TextView lianer_freetest_title,freetest_lianer_question;
    private ImageView lianer_biaozhun_img,lianer_play_img1,lianer_play_img2,lianer_play_img3;
    private ImageView freetest_lianer_question_img,freetest_lianer_question_img2,freetest_lianer_question_img3,freetest_lianer_ans_imag,
    freetest_lianer_ans_imag2,freetest_lianer_ans_imag3;
    private LinearLayout freetest_lianer_type;
    private TextView lianer_question_txt1,lianer_question_txt2,lianer_question_txt3;
    private RadioGroup lianer_radiogroup_select;
    private RadioButton lianer_freetest_select_1,lianer_freetest_select_2,lianer_freetest_select_3;
    private Button lianer_question_nextquestion,lianer_question_lastquestion;//下一题,上一题

    //标准音
    private File mDownloadDir;
    /**
     * Plays the question's own audio from getTitle_theme_annex_url. playAudio only prepares it,
     * and onCompletion starts it after lMediaPlayer finishes.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Plays the lead sound chosen by getNeedbzy. Each playAudio call resets it, loads it and
     * starts it at once.
     */
    private MediaPlayer lMediaPlayer;
    /**
     * True while the next completion is expected from lMediaPlayer and false while it is expected
     * from mMediaPlayer. onCompletion flips it so the two players alternate.
     */
    private boolean player = true;
    /**
     * Counts how many times mMediaPlayer has been started in the current sequence, and at 3
     * onCompletion stops the loop. initPrimaryView and onPlayFailed set it back to 0.
     */
    private int cout = 0;

    /**
     * Null until the downPrimayData response arrives. Every per-question read on it uses current
     * as the index.
     */
    private List<YueLiFree> list;//数据源
    /**
     * Zero-based index into list. Next can briefly push it to list.size(), and the result branch
     * then clamps it back to the last index.
     */
    private int current; //题号
    private RelativeLayout lianer_freetest_jonin_primary_relay;
    private TextView lianer_freetest_join_txt;
    private TextView lianer_freetest_countscorse_txt;
    private TextView lianer_freetest_selectcourse_txt;
    private ImageView lianer_freetest_selectcourse_img;
    private ImageView lianer_freetest_jonin_primary;
    private MyDialog myDialog;

    private RequestQueue requestQueue;

    /**
     * Running total of 7 points per matching answer, so for example 12 correct answers give 84.
     */
    private int coutScore;//分数  7分一题
    /**
     * Maps a question index to the 7 or 0 points that next added when leaving that question.
     * Previous removes the entry for the question it returns to and subtracts that value, so a
     * question re-answered after going back is not counted on top of its earlier result.
     */
    private Map<Integer, Integer> addedScores = new HashMap<>();//每题所加的分数

    /**
     * Parsed by showTxt from the question's getRightAnswer, and compared with buttonChoice only
     * when next is pressed.
     */
    private int rightnumber;//正确答案
    /**
     * Set to 1, 2 or 3 by onCheckedChanged. initPrimaryView clears the radio group but not this
     * field. Next stays disabled until a new choice is made, so the old value is replaced before
     * it is compared.
     */
    private int buttonChoice;//选择的答案

    //推荐课程
    private ImageView recommand_img1;
    private ImageView recommand_img2;
    private ImageView recommand_img3;
    /**
     * Null until getRecommandCourse succeeds. Index k matches the view recommand_img(k+1) and its
     * title view.
     */
    private List<CorretCourseCenter.PackageQueryDtoListEntity> recommandCourseList;
    private TextView tv_tuijian;
    private TextView tv_tuijian2;
    private TextView tv_tuijian3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_lian_er);
        mDownloadDir = new File(Environment.getExternalStorageDirectory(),Environment.DIRECTORY_DOWNLOADS) ;
        // Both players, and the requestQueue field below, must exist before initPrimaryView,
        // downPrimayData and getIntegralCount run, because those methods use them directly.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(this);
        lMediaPlayer = new MediaPlayer();
        lMediaPlayer.setOnCompletionListener(this);
        initView();
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        getRecommandCourse();
        downPrimayData();
        // Runs before any response comes back, since Volley delivers responses later on the main
        // thread. It resets the views for the empty screen, and the question response then fills
        // in question 0.
        initPrimaryView();
        getIntegralCount();
    }

    /**
     * Asks the server for a points count for the behavior "viewrecord" and toasts "积分+N" when the
     * result is non-zero. The session id goes in the URL path parameter and soleId in the query
     * string, while behavior is sent as a POST form field by getParams.
     */
    private void getIntegralCount() {
        // 1 = POST
        StringRequest stringRequest = new StringRequest (1, Constants.USING_LIBRARY + "integral/getIntegralCount/forMy;jsessionid=" + App.jsessionid + "?soleId=" + App.soleId, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws if "errorCode" or "message" is absent. That lands in the
                    // catch and skips the toast even when success is true.
                    String errorCode = jsonObject.getString("errorCode");
                    String message = jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    if(success){
                        int result = jsonObject.getInt("result");
                        if(result!=0){
                            Toast.makeText(FreeLianErActivity.this, "积分+" + result, Toast.LENGTH_LONG).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Failures of this request are dropped without any message.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("behavior", "viewrecord");
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Looks up the views and registers this activity as the click listener for the start, back,
     * next, previous, course-select, close and three course-image views, and as the checked-change
     * listener for the radio group. The lead and three play icons start with the lianernor image.
     */
    private void initView() {

        lianer_freetest_start = (TextView) findViewById(R.id.lianer_freetest_start);
        lianer_freetest_start.setOnClickListener(this);
        lianer_freetest_back = (RelativeLayout) findViewById(R.id.lianer_freetest_back);
        lianer_freetest_back.setOnClickListener(this);
        lianer_freetest_title = (TextView) findViewById(R.id.lianer_freetest_title);
        freetest_lianer_question = (TextView) findViewById(R.id.freetest_lianer_question);
        lianer_biaozhun_img = (ImageView) findViewById(R.id.lianer_biaozhun_img);
        lianer_biaozhun_img.setBackgroundResource(R.mipmap.lianernor);
        lianer_play_img1 = (ImageView) findViewById(R.id.lianer_play_img1);
        lianer_play_img1.setBackgroundResource(R.mipmap.lianernor);
        lianer_play_img2 = (ImageView) findViewById(R.id.lianer_play_img2);
        lianer_play_img2.setBackgroundResource(R.mipmap.lianernor);
        lianer_play_img3 = (ImageView) findViewById(R.id.lianer_play_img3);
        lianer_play_img3.setBackgroundResource(R.mipmap.lianernor);
        freetest_lianer_question_img = (ImageView) findViewById(R.id.freetest_lianer_question_img);
        freetest_lianer_question_img2 = (ImageView) findViewById(R.id.freetest_lianer_question_img2);
        freetest_lianer_question_img3 = (ImageView) findViewById(R.id.freetest_lianer_question_img3);
        freetest_lianer_type = (LinearLayout) findViewById(R.id.freetest_lianer_type);
        lianer_question_txt1 = (TextView) findViewById(R.id.lianer_question_txt1);
        lianer_question_txt2 = (TextView) findViewById(R.id.lianer_question_txt2);
        lianer_question_txt3 = (TextView) findViewById(R.id.lianer_question_txt3);

        freetest_lianer_ans_imag  = (ImageView) findViewById(R.id.freetest_lianer_ans_imag);
        freetest_lianer_ans_imag2 = (ImageView) findViewById(R.id.freetest_lianer_ans_imag2);
        freetest_lianer_ans_imag3 = (ImageView) findViewById(R.id.freetest_lianer_ans_imag3);


        lianer_radiogroup_select = (RadioGroup) findViewById(R.id.lianer_radiogroup_select);
        lianer_radiogroup_select.setOnCheckedChangeListener(this);

        lianer_freetest_select_1 = (RadioButton) findViewById(R.id.lianer_freetest_select_1);
        lianer_freetest_select_2 = (RadioButton) findViewById(R.id.lianer_freetest_select_2);
        lianer_freetest_select_3 = (RadioButton) findViewById(R.id.lianer_freetest_select_3);

        lianer_question_nextquestion = (Button) findViewById(R.id.lianer_question_nextquestion);
        lianer_question_nextquestion.setOnClickListener(this);


        lianer_question_lastquestion = (Button) findViewById(R.id.lianer_question_lastquestion);
        lianer_question_lastquestion.setOnClickListener(this);


        lianer_freetest_jonin_primary_relay = (RelativeLayout) findViewById(R.id.lianer_freetest_jonin_primary_relay);
        lianer_freetest_selectcourse_img = (ImageView) findViewById(R.id.lianer_freetest_selectcourse_img);
        lianer_freetest_countscorse_txt = (TextView) findViewById(R.id.lianer_freetest_countscorse_txt);
        lianer_freetest_join_txt = (TextView) findViewById(R.id.lianer_freetest_join_txt);
        lianer_freetest_selectcourse_txt = (TextView) findViewById(R.id.lianer_freetest_selectcourse_txt);
        lianer_freetest_selectcourse_txt.setOnClickListener(this);

        findViewById(R.id.free_reconmmand_close).setOnClickListener(this);

        recommand_img1 = (ImageView) findViewById(R.id.recommand_img1);
        recommand_img1.setOnClickListener(this);
        recommand_img2 = (ImageView) findViewById(R.id.recommand_img2);
        recommand_img2.setOnClickListener(this);
        recommand_img3 = (ImageView) findViewById(R.id.recommand_img3);
        recommand_img3.setOnClickListener(this);

        //三个推荐课程
        tv_tuijian = (TextView) findViewById(R.id.tv_free_lianer_tuijian);
        tv_tuijian2 = (TextView) findViewById(R.id.tv_free_lianer_tuijian2);
        tv_tuijian3 = (TextView) findViewById(R.id.tv_free_lianer_tuijian3);

    }

    /**
     * Loads the current question's three question images and three answer images with Picasso. A
     * view is made visible only when its URL is non-empty, so views hidden by initPrimaryView stay
     * hidden for empty URLs. Each URL must be non-null because equals is called on it, and list
     * must be loaded with current in range.
     */
    private void downImage(){
        YueLiFree YueLiFre = list.get(current);
        String quesUrl1 = YueLiFre.getQuesUrl1();
        String quesUrl2 = YueLiFre.getQuesUrl2();
        String quesUrl3 = YueLiFre.getQuesUrl3();
        String anURL1 = YueLiFre.getAnsURL1();
        String anURL2 = YueLiFre.getAnsURL2();
        String anURL3 = YueLiFre.getAnsURL3();

        if(!quesUrl1.equals("")){
            Picasso.with(getApplicationContext()).load(quesUrl1).into(freetest_lianer_question_img);
            freetest_lianer_question_img.setVisibility(View.VISIBLE);
        }
        if(!quesUrl2.equals("")){
            Picasso.with(getApplicationContext()).load(quesUrl2).into(freetest_lianer_question_img2);
            freetest_lianer_question_img2.setVisibility(View.VISIBLE);
        }
        if(!quesUrl3.equals("")){
            Picasso.with(getApplicationContext()).load(quesUrl3).into(freetest_lianer_question_img3);
            freetest_lianer_question_img3.setVisibility(View.VISIBLE);
        }
        if(!anURL1.equals("")){
            Picasso.with(getApplicationContext()).load(anURL1).into(freetest_lianer_ans_imag);
            freetest_lianer_ans_imag.setVisibility(View.VISIBLE);
        }
        if(!anURL2.equals("")){
            Picasso.with(getApplicationContext()).load(anURL2).into(freetest_lianer_ans_imag2);
            freetest_lianer_ans_imag2.setVisibility(View.VISIBLE);
        }
        if(!anURL3.equals("")){
            Picasso.with(getApplicationContext()).load(anURL3).into(freetest_lianer_ans_imag3);
            freetest_lianer_ans_imag3.setVisibility(View.VISIBLE);
        }

    }



    /**
     * Shows the question text and a 1-based position title; for example, current 0 of 14 questions
     * gives "第1/14题". getRightAnswer must hold a decimal integer or Integer.valueOf throws
     * NumberFormatException. The parsed value becomes rightnumber for the next press of next.
     */
    private void showTxt() {
        freetest_lianer_question.setText(list.get(current).getTitle_theme_text());
        lianer_freetest_title.setText("练耳试题测试---"+"第"+(current+1)+"/"+list.size()+"题");
        rightnumber = Integer.valueOf(list.get(current).getRightAnswer());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Reached from the dialog built in the back case, which sets myDialog before these
            // views can be clicked.
            case R.id.lianer_cancel:
                myDialog.cancel();
                break;
            // Falls through, so both the close view and the dialog's confirm finish the activity.
            // The null check covers close being pressed when no dialog was ever opened.
            case R.id.free_reconmmand_close:
            case R.id.lianer_certain://对话框 确定退出
                if (myDialog != null) {
                    myDialog.cancel();
                }
                finish();
                break;
            case R.id.lianer_freetest_back:
                // Each back press builds a new dialog view and a new MyDialog, with both dialog
                // buttons wired back to this same onClick.
                View inflate = LayoutInflater.from(this).inflate(R.layout.lianer_dialog_item, null);
                TextView lianer_cancel = (TextView) inflate.findViewById(R.id.lianer_cancel);
                TextView lianer_certain = (TextView) inflate.findViewById(R.id.lianer_certain);
                lianer_cancel.setOnClickListener(this);
                lianer_certain.setOnClickListener(this);
                myDialog = new MyDialog(this);
                myDialog.showDialog(inflate, 0, 0);
                myDialog.show();

                break;
            case R.id.lianer_freetest_start://点击播放标准音
                // Needs the list loaded and current in range. The start view stays disabled during
                // playback and is enabled again only by initPrimaryView or onPlayFailed.
                if(list != null&& list.size()>0&&list.size()>current){
                    lianer_freetest_start.setEnabled(false);
                    playAudio(list.get(current).getNeedbzy());
                }else{
                    Toast.makeText(this, "数据为空, 不能播放", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.lianer_question_lastquestion:
                // Steps back, then removes the points recorded when that question was left. For
                // example, at index 2 with coutScore 14 and addedScores {0:7, 1:7}, previous sets
                // current to 1 and coutScore to 7.
                current = current-1;

                Integer addedScore = addedScores.remove(current);
                coutScore = coutScore - (addedScore != null ? addedScore : 0);
                // Resets the choice, images and audio before show redraws the question, so the
                // earlier answer must be chosen again.
                initPrimaryView();
                // The button is disabled at the first question, so it cannot move current below 0.
                if(current==0){
                    lianer_question_lastquestion.setEnabled(false);
                    lianer_question_lastquestion.setBackgroundResource(R.mipmap.norlnextbac);
                }else{
                    lianer_question_lastquestion.setEnabled(true);
                    lianer_question_lastquestion.setBackgroundResource(R.mipmap.freetstlastbac);

                }
                // The last question's next button reads "完成", and pressing it leads to the result
                // branch below.
                if(current==list.size()-1){
                    lianer_question_nextquestion.setText("完成");
                }else{
                    lianer_question_nextquestion.setText("下一题");
                }
                show(current);
                showTxt();
                break;
            case R.id.lianer_question_nextquestion://下一题
                // Scores the question being left before current moves. The put overwrites any
                // earlier entry for that index.
                if (rightnumber == buttonChoice) {
                    coutScore = coutScore + 7;
                }
                addedScores.put(current, rightnumber == buttonChoice ? 7 : 0);

                current = current+1;

                // Clears the radio choice and stops the audio, which also disables next until a
                // new choice is made.
                initPrimaryView();
                if(current==0){
                    lianer_question_lastquestion.setEnabled(false);
                }else{
                    lianer_question_lastquestion.setEnabled(true);
                    lianer_question_lastquestion.setBackgroundResource(R.mipmap.freetstlastbac);
                }
                if(current==list.size()-1){
                    lianer_question_nextquestion.setText("完成");
                }else{
                    lianer_question_nextquestion.setText("下一题");
                }
                // current equal to list.size() means the last question was just answered. For
                // example, with 14 questions, pressing 完成 at index 13 gives 14.
                if(current==list.size()){

                    // Blocks the exit dialog while the result overlay is shown.
                    lianer_freetest_back.setClickable(false);
                    lianer_freetest_jonin_primary_relay.setVisibility(View.VISIBLE);
                    lianer_freetest_selectcourse_img.setVisibility(View.VISIBLE);
                    lianer_freetest_selectcourse_txt.setVisibility(View.VISIBLE);
                    // Clamps current back to the last index so that show, showTxt and later reads
                    // stay in range.
                    current = list.size()-1;
                    lianer_question_nextquestion.setText("完成");
                    String html = "<font color=\"#aabb00\"><i><h1>"+coutScore+"</h1></i></font>";

                    show(current);

                    // Picks the level image by score: up to 70 uses "初级", 71 to 97 uses "中级", and
                    // 98 or more uses "高级". At 7 points per question, 10 correct give 70 and "初级",
                    // 11 give 77 and "中级", and 14 give 98 and "高级". All three branches show the
                    // same HTML score text.
                    if(coutScore<=70){
                        lianer_freetest_selectcourse_img.setImageBitmap(null);
                        Bitmap recommandBit = BitmapUtils.getBitmap("初级",getApplicationContext());
                        lianer_freetest_selectcourse_img.setImageBitmap(recommandBit);
                        lianer_freetest_countscorse_txt.setVisibility(View.VISIBLE);
                        lianer_freetest_countscorse_txt.setText(Html.fromHtml(html));
                    }else if(coutScore>70&&coutScore<98){
                        lianer_freetest_selectcourse_img.setImageBitmap(null);
                        Bitmap recommandBit = BitmapUtils.getBitmap("中级",getApplicationContext());
                        lianer_freetest_selectcourse_img.setImageBitmap(recommandBit);
                        lianer_freetest_countscorse_txt.setVisibility(View.VISIBLE);
                        lianer_freetest_countscorse_txt.setText(Html.fromHtml(html));
                    }else{
                        lianer_freetest_selectcourse_img.setImageBitmap(null);
                        Bitmap recommandBit = BitmapUtils.getBitmap("高级",getApplicationContext());
                        lianer_freetest_selectcourse_img.setImageBitmap(recommandBit);
                        lianer_freetest_countscorse_txt.setVisibility(View.VISIBLE);
                        lianer_freetest_countscorse_txt.setText(Html.fromHtml(html));
                    }

                }else{
                    // Repeats the steps of show(current), then calls showTxt for the new title and
                    // right answer.
                    if(list.get(current).getType().equals("5")){
                        freetest_lianer_ans_imag.setVisibility(View.GONE);
                        freetest_lianer_type.setVisibility(View.VISIBLE);
                        lianer_question_txt1.setText(list.get(current).getAnsText1());
                        lianer_question_txt2.setText(list.get(current).getAnsText2());
                        lianer_question_txt3.setText(list.get(current).getAnsText3());

                        downImage();

                    }else{
                        freetest_lianer_ans_imag.setVisibility(View.VISIBLE);
                        freetest_lianer_type.setVisibility(View.GONE);
                        downImage();
                    }
                    showTxt();
                }
                break;

            case R.id.lianer_freetest_jonin_primary_relay:
                // Hides the result overlay and the join text without changing the score or
                // current.
                lianer_freetest_jonin_primary_relay.setVisibility(View.GONE);
                lianer_freetest_join_txt.setVisibility(View.GONE);
                break;
            case R.id.lianer_freetest_join_txt:
                //重新开始
                downPrimayData();
                initPrimaryView();
                lianer_question_nextquestion.setText("下一题");
                lianer_question_lastquestion.setEnabled(false);
                lianer_question_lastquestion.setBackgroundResource(R.mipmap.norlnextbac);

                lianer_freetest_jonin_primary_relay.setVisibility(View.GONE);
                lianer_freetest_join_txt.setVisibility(View.GONE);
                break;
            case R.id.lianer_freetest_selectcourse_txt:
                //选择推荐课程

                Intent intent = new Intent(FreeLianErActivity.this, RecommandCourseActivity.class);
                // Opens the recommended-course list and closes this screen.
                intent.putExtra("title","推荐课程");
                startActivity(intent);
                finish();
                break;
            case R.id.recommand_img1:
                // Each course image needs a course at its index, and with fewer courses the click
                // does nothing. The course is passed as a Serializable "Course" extra with flag
                // "0", and this screen then finishes.
                if (recommandCourseList == null || recommandCourseList.size() < 1) break;
                Intent intentCourseDetail0 = new Intent(this, DetailPayCourseActivity.class);
                CorretCourseCenter.PackageQueryDtoListEntity entity0 = recommandCourseList.get(0);
                Bundle bundle0 = new Bundle();
                bundle0.putSerializable("Course",entity0);
                intentCourseDetail0.putExtras(bundle0);
                intentCourseDetail0.putExtra("flag","0");
                startActivity(intentCourseDetail0);
                finish();
                break;

            case R.id.recommand_img2:
                if (recommandCourseList == null || recommandCourseList.size() < 2) break;
                Intent intentCourseDetail = new Intent(this, DetailPayCourseActivity.class);
                Bundle bundle = new Bundle();
                // 课程对象
                CorretCourseCenter.PackageQueryDtoListEntity entity = recommandCourseList.get(1);
                bundle.putSerializable("Course",entity);
                intentCourseDetail.putExtras(bundle);
                intentCourseDetail.putExtra("flag","0");
                startActivity(intentCourseDetail);
                finish();
                break;

            case R.id.recommand_img3:
                if (recommandCourseList == null || recommandCourseList.size() < 3) break;
                Intent intentCourseDetail2 = new Intent(this, DetailPayCourseActivity.class);
                CorretCourseCenter.PackageQueryDtoListEntity entity2 = recommandCourseList.get(2);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("Course",entity2);
                intentCourseDetail2.putExtras(bundle2);
                intentCourseDetail2.putExtra("flag","0");
                startActivity(intentCourseDetail2);
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Switches the answer area by question type. Type "5" shows the text row with three answer
     * texts and hides the first answer image, and any other type does the opposite. downImage runs
     * afterwards, so for type "5" a non-empty getAnsURL1 makes freetest_lianer_ans_imag visible
     * again.
     */
    private void show(int current){
        if(list.get(current).getType().equals("5")){
            freetest_lianer_ans_imag.setVisibility(View.GONE);
            freetest_lianer_type.setVisibility(View.VISIBLE);
            lianer_question_txt1.setText(list.get(current).getAnsText1());
            lianer_question_txt2.setText(list.get(current).getAnsText2());
            lianer_question_txt3.setText(list.get(current).getAnsText3());

            downImage();

        }else{
            freetest_lianer_ans_imag.setVisibility(View.VISIBLE);
            freetest_lianer_type.setVisibility(View.GONE);
            downImage();

        }
    }

    @Override
    protected void onDestroy() {
        // Pauses Glide requests only when the activity is finishing, not when it is destroyed for
        // other reasons.
        if(this.isFinishing()){
            Glide.with(getApplicationContext()).pauseRequests();
        }
        // Stops and releases both players and nulls the fields, since each player holds native
        // resources until released.
        if(mMediaPlayer!=null){
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if(lMediaPlayer!=null){
            lMediaPlayer.stop();
            lMediaPlayer.release();
            lMediaPlayer = null;
        }
        super.onDestroy();
    }

    //播放音频
    public void playAudio(String Needbzy){
        if(Needbzy.equals("0")){
            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.biaozhun);//打开raw文件夹下一个资源的 AssetFileDescriptor 对象
            try {
                lMediaPlayer.reset();
                lMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                // The descriptor can be closed once setDataSource has taken it, before prepare
                // runs.
                fileDescriptor.close();
                lMediaPlayer.prepare();
                lMediaPlayer.start();
                lianer_biaozhun_img.setBackgroundResource(R.mipmap.lianerlv);
                mMediaPlayer.reset();
                // prepare is synchronous, so the call blocks the main thread until the question
                // source is ready.
                mMediaPlayer.setDataSource(list.get(current).getTitle_theme_annex_url());
                mMediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                // Any IOException in the lead or question setup ends the sequence: lMediaPlayer is
                // reset, cout is cleared and the start view is enabled again.
                onPlayFailed();
            }

        }else if(Needbzy.equals("1")){
            try {
                lMediaPlayer.reset();
                lMediaPlayer.setDataSource(list.get(current).getTitle_theme_annex_url());
                lMediaPlayer.prepare();
                lMediaPlayer.start();
                lianer_play_img1.setBackgroundResource(R.mipmap.lianerting);
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(list.get(current).getTitle_theme_annex_url());
                mMediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                onPlayFailed();
            }
        }else if(Needbzy.equals("2")){
            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.sifenpai);//打开raw文件夹下一个资源的 AssetFileDescriptor 对象
            try {
                lMediaPlayer.reset();
                lMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                fileDescriptor.close();
                lMediaPlayer.prepare();
                lMediaPlayer.start();
                lianer_biaozhun_img.setBackgroundResource(R.mipmap.lianerlv);
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(list.get(current).getTitle_theme_annex_url());
                mMediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                onPlayFailed();
            }
        }else{
            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.bafenpai);//打开raw文件夹下一个资源的 AssetFileDescriptor 对象
            try {
                lMediaPlayer.reset();
                lMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                fileDescriptor.close();
                lMediaPlayer.prepare();
                lMediaPlayer.start();
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(list.get(current).getTitle_theme_annex_url());
                mMediaPlayer.prepare();
                lianer_biaozhun_img.setBackgroundResource(R.mipmap.lianerlv);
            } catch (IOException e) {
                e.printStackTrace();
                onPlayFailed();
            }
        }
        lMediaPlayer.setOnCompletionListener(this);
    }

    /**
     * Returns the sequence to its start, so the next press of the start view begins again from
     * cout 0.
     */
    private void onPlayFailed() {
        lMediaPlayer.reset();
        cout = 0;
        lianer_freetest_start.setEnabled(true);
        Toast.makeText(this, "播放失败", Toast.LENGTH_SHORT).show();
    }
    //音频播放完成
    @Override
    public void onCompletion(MediaPlayer mp) {
        if(cout!=3){
            if(player){
                try {
                    mMediaPlayer.start();
                    player = false;
                    cout++;
                    // Turns the lead icon off while the question audio plays. playAudio lights it
                    // again on the next round, except in branch "1", which lights icon 1 instead.
                    lianer_biaozhun_img.setBackgroundResource(R.mipmap.lianernor);
                    if(cout==1){
                        lianer_play_img1.setBackgroundResource(R.mipmap.lianerting);
                    }else if(cout==2){
                        lianer_play_img2.setBackgroundResource(R.mipmap.lianerting);
                    }else if(cout==3){
                        lianer_play_img3.setBackgroundResource(R.mipmap.lianerting);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }else{
                playAudio(list.get(current).getNeedbzy());
                // Set after playAudio returns, so the next completion, which comes from
                // lMediaPlayer, starts the question audio again.
                player = true;
            }
        }
    }

    //获取选择框选择的选项
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any choice enables next with the same image, and whether the choice matches rightnumber
        // only matters when next is pressed. The checkedId of -1 sent by clearCheck in
        // initPrimaryView reaches default and leaves buttonChoice unchanged.
        if(list==null||list.size()==0){
            return;
        }
        switch (checkedId) {
            case R.id.lianer_freetest_select_1:
                if(rightnumber==1){
                    lianer_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                    lianer_question_nextquestion.setEnabled(true);
                }else{
                    lianer_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                    lianer_question_nextquestion.setEnabled(true);
                }
                buttonChoice = 1;
                break;
            case R.id.lianer_freetest_select_2:
                if(rightnumber==2){
                    lianer_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                    lianer_question_nextquestion.setEnabled(true);
                }else{
                    lianer_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                    lianer_question_nextquestion.setEnabled(true);
                }
                buttonChoice = 2;
                break;
            case R.id.lianer_freetest_select_3:
                if(rightnumber==3){
                    lianer_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                    lianer_question_nextquestion.setEnabled(true);
                }else{
                    lianer_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                    lianer_question_nextquestion.setEnabled(true);
                }
                buttonChoice = 3;
                break;

            default:
                break;
        }
    }

    /**
     * Puts the question area back to its unanswered state: no radio choice, next disabled with
     * norlnextbac, question and answer images hidden, and start enabled. Both players are stopped
     * and reset, and cout and player are cleared, so switching questions cuts off any running
     * sequence. Both players must exist and not yet be released.
     */
    private void initPrimaryView() {
        lianer_freetest_select_1.setChecked(false);
        lianer_freetest_select_2.setChecked(false);
        lianer_freetest_select_3.setChecked(false);
        lianer_question_nextquestion.setBackgroundResource(R.mipmap.norlnextbac);
        lianer_question_nextquestion.setEnabled(false);
        lianer_radiogroup_select.clearCheck();

        lianer_freetest_select_1.setBackgroundResource(R.drawable.priamryfreetest_backgroundra);
        lianer_freetest_select_2.setBackgroundResource(R.drawable.priamryfreetest_backgroundrb);
        lianer_freetest_select_3.setBackgroundResource(R.drawable.priamryfreetest_backgroundrc);
        freetest_lianer_question_img.setVisibility(View.GONE);
        freetest_lianer_question_img2.setVisibility(View.GONE);
        freetest_lianer_question_img3.setVisibility(View.GONE);
        freetest_lianer_ans_imag.setVisibility(View.GONE);
        freetest_lianer_ans_imag2.setVisibility(View.GONE);
        freetest_lianer_ans_imag3.setVisibility(View.GONE);
        lianer_freetest_start.setEnabled(true);

        mMediaPlayer.stop();
        mMediaPlayer.reset();
        lMediaPlayer.stop();
        lMediaPlayer.reset();
        lianer_biaozhun_img.setBackgroundResource(R.mipmap.lianernor);
        lianer_play_img1.setBackgroundResource(R.mipmap.lianernor);
        lianer_play_img2.setBackgroundResource(R.mipmap.lianernor);
        lianer_play_img3.setBackgroundResource(R.mipmap.lianernor);

        cout = 0;
        player = true;


    }


    /**
     * Fetches the questions with a fixed testId form field and, on success, parses the result
     * array into YueLiFree objects. A false success shows the server message, and a JSON error is
     * only logged, which leaves list as it was.
     */
    private void downPrimayData() {
        // 1 = POST
        StringRequest stringRequest = new StringRequest(1, Constants.USING_LIBRARY + Constants.FREE_YUE_LI, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if(success){
                        JSONArray result = jsonObject.getJSONArray("result");
                        TypeToken<List<YueLiFree>> token = new TypeToken<List<YueLiFree>>() {};
                        Gson gson = new Gson();
                        // A successful download replaces the whole list and restarts at question
                        // 0. Network errors show a toast and leave list null.
                        list = gson.fromJson(result.toString(), token.getType());

                        current = 0;
                        // showTxt and downImage redraw the text and images for question 0. show is
                        // not called here, so the answer area keeps the state that the layout and
                        // initPrimaryView gave it until next or previous is pressed.
                        showTxt();
                        downImage();
                    }else{
                        Toast.makeText(FreeLianErActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(FreeLianErActivity.this, "网络错误", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("testId", "4");
                return map;
            }
        };

        requestQueue.add(stringRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name goes to onPageStart here and onPageEnd in onPause, so the two
        // analytics calls pair up.
        MobclickAgent.onPageStart("免费练耳");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("免费练耳");
        MobclickAgent.onPause(this);
    }

    /**
     * Fetches recommended courses, fills up to three image views and titles, and sends soleId and
     * jsessionid only when a session id is set. An empty response body is skipped. On a false
     * success, errorCode "1003" calls App.otherLogin and "1004" calls App.notLogin, and other
     * codes are ignored.
     */
    public void getRecommandCourse() {
        // 1 = POST
        StringRequest fiveRequest = new StringRequest(1, Constants.USING_LIBRARY + Constants.RECOMMAND_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    if (!s.equals("")) {
                        JSONObject jsonObject = new JSONObject(s);
                        boolean success = jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        String errorCode = jsonObject.getString("errorCode");
                        if (success) {
                            JSONArray result = jsonObject.getJSONArray("result");
                            TypeToken<List<CorretCourseCenter.PackageQueryDtoListEntity>> token = new TypeToken<List<CorretCourseCenter.PackageQueryDtoListEntity>>() {
                            };
                            Gson gson = new Gson();
                            recommandCourseList = gson.fromJson(result.toString(), token.getType());
                            if (recommandCourseList != null && !recommandCourseList.isEmpty()) {
                                ImageView[] recommandImgs = {recommand_img1, recommand_img2, recommand_img3};
                                // Bounded by both lengths, so a longer list still fills only three
                                // views and a shorter one leaves the remaining views untouched.
                                for (int k = 0; k < recommandCourseList.size() && k < recommandImgs.length; k++) {
                                    GlideUtil.normLoadImage(FreeLianErActivity.this,recommandCourseList.get(k).getPhoto(),recommandImgs[k]);
                                }
                                // Reads indexes 0 to 2, as far as the response carries courses. The
                                // recommand_img1 to recommand_img3 clicks rely on the same indexes.
                                CorretCourseCenter.PackageQueryDtoListEntity entity = recommandCourseList.get(0);
                                tv_tuijian.setText(entity.getName());
                                if (recommandCourseList.size() > 1) {
                                    CorretCourseCenter.PackageQueryDtoListEntity entity1 = recommandCourseList.get(1);
                                    tv_tuijian2.setText(entity1.getName());
                                }
                                if (recommandCourseList.size() > 2) {
                                    CorretCourseCenter.PackageQueryDtoListEntity entity2 = recommandCourseList.get(2);
                                    tv_tuijian3.setText(entity2.getName());
                                }

                            }
                        } else if ("1003".equals(errorCode)) {
                            App.otherLogin(getApplicationContext());
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(getApplicationContext());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(FreeLianErActivity.this, "网络错误", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                if (App.jsessionid != null && !App.jsessionid.equals("")) {
                    stringStringHashMap.put("soleId", App.soleId);
                    stringStringHashMap.put("jsessionid", App.jsessionid);
                }
                return stringStringHashMap;
            }
        };
        // Sets a 10000 ms timeout, one retry and a backoff multiplier of 1.0. Volley adds timeout
        // times multiplier on each retry, so the second attempt waits 20000 ms.
        fiveRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        VolleyUtils.getQueue(getApplicationContext()).add(fiveRequest);

    }
}
