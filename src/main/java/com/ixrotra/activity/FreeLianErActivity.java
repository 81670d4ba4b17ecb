/*
 * Runs a timed listening quiz. A question list is fetched over Volley. For each question, a
 * lead-in clip is played and then the question recording, three times in all. The user picks one
 * of three options, and each correct answer adds 7 points. After the last question, a score
 * overlay and up to three recommended courses are shown. The list and the index current drive
 * every screen update. Two MediaPlayers share one completion callback and coordinate through the
 * player and cout fields. initPrimaryView must reset the views and players before each question is
 * drawn.
 */
package com.ixrotra.activity;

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
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.widgets.MyDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, playback-completion and radio-selection listener, so every button, both
 * players and the option group report back into the handlers below.
 */
public class FreeLianErActivity extends BaseActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Set true when the next completion should start the question recording (the lead-in just
     * ended). Set false when the question recording just ended and the lead-in should be replayed
     * through playAudio.
     */
    private boolean player = true;
    private Button lianer_question_nextquestion, lianer_question_lastquestion;
    private ImageView lianer_biaozhun_img, lianer_play_img1, lianer_play_img2, lianer_play_img3, freetest_lianer_question_img, freetest_lianer_question_img2, freetest_lianer_question_img3, freetest_lianer_ans_imag, freetest_lianer_ans_imag2, freetest_lianer_ans_imag3;
    private RelativeLayout lianer_freetest_back;
    private TextView lianer_freetest_title, freetest_lianer_question, lianer_question_txt1, lianer_question_txt2, lianer_question_txt3;
    private File mDownloadDir;
    /**
     * Stays null until downPrimayData succeeds. The start button and onCheckedChanged check it
     * first, and the next button can only be enabled through onCheckedChanged, which needs a
     * non-empty list.
     */
    private List<YueLiFree> list;
    /**
     * Holds the current question's recording. It is only prepared in playAudio and only started
     * from onCompletion.
     */
    private MediaPlayer mMediaPlayer;
    private RadioGroup lianer_radiogroup_select;
    private MyDialog myDialog;
    /**
     * buttonChoice is the picked option, 1 to 3. current is the zero-based index into list.
     * coutScore is the running total, 7 per correct answer. rightnumber is the correct option
     * parsed by showTxt.
     */
    private int buttonChoice, current, coutScore, rightnumber;
    private LinearLayout freetest_lianer_type;
    private RadioButton lianer_freetest_select_1, lianer_freetest_select_2, lianer_freetest_select_3;
    /**
     * Plays the lead-in chosen by the question's needbzy value. For value "1" it plays the
     * question URL itself.
     */
    private MediaPlayer lMediaPlayer;
    /**
     * Counts how many times the question recording has been started for the current question, from
     * 0 to 3. onCompletion stops the cycle at 3, and initPrimaryView sets it back to 0.
     */
    private int cout = 0;
    private ImageView lianer_freetest_jonin_primary, lianer_freetest_selectcourse_img, recommand_img1, recommand_img2, recommand_img3;
    private RelativeLayout lianer_freetest_jonin_primary_relay;
    private TextView lianer_freetest_countscorse_txt, lianer_freetest_join_txt, lianer_freetest_selectcourse_txt, lianer_freetest_start;
    private RequestQueue requestQueue;
    private TextView tv_tuijian, tv_tuijian2, tv_tuijian3;
    /**
     * Stays null until the recommendation request succeeds, and it can arrive with fewer than
     * three entries. The image click cases check its size first.
     */
    private List<CorretCourseCenter.PackageQueryDtoListEntity> recommandCourseList;
    /**
     * Maps a question index to whether the answer recorded on the next press was right. Stepping
     * back reads it to take those 7 points off again, and pressing next again overwrites the
     * entry.
     */
    private Map<Integer, Boolean> scoredMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_lian_er);

        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        mDownloadDir = new File(Environment.getExternalStorageDirectory(), "Download");
        // Both players must exist before initPrimaryView runs, because it stops and resets them.
        // They share this activity as their completion listener.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(this);
        lMediaPlayer = new MediaPlayer();
        lMediaPlayer.setOnCompletionListener(this);
        initView();
        // Both requests are asynchronous. initPrimaryView below runs at once, before any data
        // arrives, so the screen starts with hidden images and a disabled next button until the
        // question response fills it in.
        getRecommandCourse();
        downPrimayData();
        initPrimaryView();
    }

    /*获取积分*/
    private void getIntegralCount() {
        // Posts behavior "viewrecord" to the points endpoint. On success, a nonzero result is
        // shown as a toast of points gained. Error code "1003" hands off to App.otherUserLogin,
        // and network errors are ignored. errorCode and message are read before success is
        // checked, so a response lacking either key throws JSONException and ends in the catch.
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + "integral/getIntegralCount/forMy" + RequestAdapter.getForMyParams(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String errorCode = jsonObject.getString("errorCode");
                    String message = jsonObject.getString("message");
                    if(jsonObject.getBoolean("success")){
                        int ret = jsonObject.getInt("result");
                        if(ret != 0){
                            Toast.makeText(FreeLianErActivity.this, "积分+" + ret, Toast.LENGTH_LONG).show();
                        }
                    }else{
                        if("1003".equals(errorCode)){
                            App.otherUserLogin(FreeLianErActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> stringStringMap = new HashMap<>();
                stringStringMap.put("behavior", "viewrecord");
                return stringStringMap;
            }
        };
        requestQueue.add(request);
    }

    private void initView() {
        // Binds every view once. Buttons, the back area, the course link and the recommendation
        // images route to onClick, and the option group routes to onCheckedChanged.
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
        freetest_lianer_ans_imag = (ImageView) findViewById(R.id.freetest_lianer_ans_imag);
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
        /*闯关结束*/
        lianer_freetest_jonin_primary_relay = (RelativeLayout) findViewById(R.id.lianer_freetest_jonin_primary_relay);
        lianer_freetest_selectcourse_img = (ImageView) findViewById(R.id.lianer_freetest_selectcourse_img);
        lianer_freetest_countscorse_txt = (TextView) findViewById(R.id.lianer_freetest_countscorse_txt);
        lianer_freetest_join_txt = (TextView) findViewById(R.id.lianer_freetest_join_txt);
        lianer_freetest_selectcourse_txt = (TextView) findViewById(R.id.lianer_freetest_selectcourse_txt);
        lianer_freetest_selectcourse_txt.setOnClickListener(this);
        /*推荐课程相关*/
        findViewById(R.id.free_reconmmand_close).setOnClickListener(this);
        recommand_img1 = (ImageView) findViewById(R.id.recommand_img1);
        recommand_img1.setOnClickListener(this);
        recommand_img2 = (ImageView) findViewById(R.id.recommand_img2);
        recommand_img2.setOnClickListener(this);
        recommand_img3 = (ImageView) findViewById(R.id.recommand_img3);
        recommand_img3.setOnClickListener(this);
        tv_tuijian = (TextView) findViewById(R.id.tv_free_lianer_tuijian);
        tv_tuijian2 = (TextView) findViewById(R.id.tv_free_lianer_tuijian2);
        tv_tuijian3 = (TextView) findViewById(R.id.tv_free_lianer_tuijian3);
    }

    private void downImage() {
        // Reads the question at current. It is called after initPrimaryView has hidden all six
        // image slots, so only slots with a non-empty URL become visible again. The URLs must be
        // non-null, because equals is called on each one.
        YueLiFree free = list.get(current);
        String URL1 = free.getQuesUrl1();
        String URL2 = free.getQuesUrl2();
        String URL3 = free.getQuesUrl3();
        String Ans_URL1 = free.getAnsURL1();
        String ANS_URL2 = free.getAnsURL2();
        String ANS_URL3 = free.getAnsURL3();
        // Picasso loads asynchronously, so each slot is made visible right away and shows its
        // picture when the download completes.
        if (!URL1.equals("")) {
            Picasso.with(getApplicationContext()).load(URL1).into(freetest_lianer_question_img);
            freetest_lianer_question_img.setVisibility(View.VISIBLE);
        }
        if (!URL2.equals("")) {
            Picasso.with(getApplicationContext()).load(URL2).into(freetest_lianer_question_img2);
            freetest_lianer_question_img2.setVisibility(View.VISIBLE);
        }
        if (!URL3.equals("")) {
            Picasso.with(getApplicationContext()).load(URL3).into(freetest_lianer_question_img3);
            freetest_lianer_question_img3.setVisibility(View.VISIBLE);
        }
        if (!Ans_URL1.equals("")) {
            Picasso.with(getApplicationContext()).load(Ans_URL1).into(freetest_lianer_ans_imag);
            freetest_lianer_ans_imag.setVisibility(View.VISIBLE);
        }
        if (!ANS_URL2.equals("")) {
            Picasso.with(getApplicationContext()).load(ANS_URL2).into(freetest_lianer_ans_imag2);
            freetest_lianer_ans_imag2.setVisibility(View.VISIBLE);
        }
        if (!ANS_URL3.equals("")) {
            Picasso.with(getApplicationContext()).load(ANS_URL3).into(freetest_lianer_ans_imag3);
            freetest_lianer_ans_imag3.setVisibility(View.VISIBLE);
        }
    }

    private void showTxt() {
        // The title shows a one-based position. For example, current 2 in a list of 15 gives
        // "第3/15题".
        freetest_lianer_question.setText(list.get(current).getTitle_theme_text());
        lianer_freetest_title.setText("练耳试题测试---" + "第" + (current + 1) + "/" + list.size() + "题");
        // rightAnswer must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException. Values 1 to 3 are the ones that can equal buttonChoice.
        rightnumber = Integer.valueOf(list.get(current).getRightAnswer());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lianer_freetest_back:
                // A new dialog is built on each press. Its cancel and confirm texts route back
                // into this same onClick.
                final View view = LayoutInflater.from(this).inflate(R.layout.lianer_dialog_item, null);
                TextView lianer_cancel = (TextView) view.findViewById(R.id.lianer_cancel);
                /*和dialog一起出现的*/
                TextView lianer_certain = (TextView) view.findViewById(R.id.lianer_certain);
                lianer_cancel.setOnClickListener(this);
                lianer_certain.setOnClickListener(this);
                myDialog = new MyDialog(FreeLianErActivity.this);

                myDialog.showDialog(view, 0, 0);
                myDialog.show();
                break;
            case R.id.lianer_cancel:
                // Reached only from the dialog's cancel text, so myDialog is already set by the
                // back case.
                myDialog.cancel();
                break;
            case R.id.lianer_certain:
            case R.id.free_reconmmand_close:
                // The recommendation close button can arrive here without any dialog ever shown,
                // hence the null check before cancelling.
                if (myDialog != null) {
                    myDialog.cancel();
                }
                finish();
                break;
            case R.id.lianer_question_nextquestion:
                // Records the result before current moves, so the key is the question just
                // answered. For example, answering option 2 when rightnumber is 2 at index 0
                // stores 0 → true and raises coutScore from 0 to 7.
                scoredMap.put(current, rightnumber == buttonChoice);
                if (rightnumber == buttonChoice) {
                    coutScore += 7;
                }
                current++;
                // Resets the options, images, players and play icons before the next question is
                // drawn. It runs even when current has just passed the last index.
                initPrimaryView();
                if (current == 0) {
                    lianer_question_lastquestion.setEnabled(false);
                } else {
                    lianer_question_lastquestion.setEnabled(true);
                    lianer_question_lastquestion.setBackgroundResource(R.mipmap.freetstlastbac);
                }
                // The label switches to "完成" when the new current is the last question.
                if (current == list.size() - 1)
                    lianer_question_nextquestion.setText("完成");
                else
                    lianer_question_nextquestion.setText("下一题");
                // current equal to the size means the last question was just answered. The overlay
                // appears, and current is pulled back to the last index, so list.get stays within
                // range for show and later presses.
                if (current == list.size()) {
                    lianer_freetest_back.setClickable(false);
                    /*手机屏幕覆盖出现背景图片和成绩以及选择返回（初级）*/
                    lianer_freetest_jonin_primary_relay.setVisibility(View.VISIBLE);
                    lianer_freetest_selectcourse_img.setVisibility(View.VISIBLE);
                    lianer_freetest_selectcourse_txt.setVisibility(View.VISIBLE);
                    current = list.size() - 1;
                    lianer_question_nextquestion.setText("完成");
                    // The final score is wrapped in HTML markup and rendered through Html.fromHtml
                    // in every branch below.
                    String string = "<font color=\"#aabb00\"><i><h1>" + coutScore + "</h1></i></font>";
                    show(current);
                    // Scores are multiples of 7. For example, 10 right gives 70 and the 初级 bitmap,
                    // 11 right gives 77 and 中级, 13 right gives 91 and still 中级, and 14 right gives
                    // 98 and 高级.
                    if (coutScore <= 70) {
                        lianer_freetest_selectcourse_img.setImageBitmap(null);
                        Bitmap bitmap1 = BitmapUtils.getBitmap("初级", getApplicationContext());
                        lianer_freetest_selectcourse_img.setImageBitmap(bitmap1);
                        lianer_freetest_countscorse_txt.setVisibility(View.VISIBLE);
                        lianer_freetest_countscorse_txt.setText(Html.fromHtml(string));
                    } else if (coutScore > 70 && coutScore < 98) {
                        lianer_freetest_selectcourse_img.setImageBitmap(null);
                        Bitmap bitmap1 = BitmapUtils.getBitmap("中级", getApplicationContext());
                        lianer_freetest_selectcourse_img.setImageBitmap(bitmap1);
                        lianer_freetest_countscorse_txt.setVisibility(View.VISIBLE);
                        lianer_freetest_countscorse_txt.setText(Html.fromHtml(string));
                    } else {

                        lianer_freetest_selectcourse_img.setImageBitmap(null);
                        Bitmap bitmap1 = BitmapUtils.getBitmap("高级", getApplicationContext());
                        lianer_freetest_selectcourse_img.setImageBitmap(bitmap1);
                        lianer_freetest_countscorse_txt.setVisibility(View.VISIBLE);
                        lianer_freetest_countscorse_txt.setText(Html.fromHtml(string));
                    }


                } else {
                    // Type "5" questions show their three answers as text in freetest_lianer_type.
                    // Other types show answer images.
                    if (list.get(current).getType().equals("5")) {
                        freetest_lianer_ans_imag.setVisibility(View.GONE);
                        freetest_lianer_type.setVisibility(View.VISIBLE);
                        lianer_question_txt1.setText(list.get(current).getAnsText1());
                        lianer_question_txt2.setText(list.get(current).getAnsText2());
                        lianer_question_txt3.setText(list.get(current).getAnsText3());
                        downImage();
                    } else {
                        freetest_lianer_ans_imag.setVisibility(View.VISIBLE);
                        freetest_lianer_type.setVisibility(View.GONE);
                        downImage();
                    }
                    // Also refreshes rightnumber, which the next press compares against
                    // buttonChoice.
                    showTxt();
                }
                break;
            case R.id.lianer_question_lastquestion:
                // Steps back and removes the points earned on that question, since it will be
                // answered again. For example, with q0 right and q1 wrong (score 7), going back
                // from index 2 to 1 keeps 7, and going back to 0 drops it to 0.
                current--;
                // Boolean.TRUE.equals treats a missing entry as not scored, so no points are
                // removed for an index never recorded.
                if (Boolean.TRUE.equals(scoredMap.get(current))) {
                    coutScore -= 7;
                }
                initPrimaryView();
                if (current == 0) {
                    lianer_question_lastquestion.setEnabled(false);
                    // At the first question, the previous button is disabled and given the neutral
                    // background.
                    lianer_question_lastquestion.setBackgroundResource(R.mipmap.norlnextbac);
                } else {
                    lianer_question_lastquestion.setEnabled(true);
                    lianer_question_lastquestion.setBackgroundResource(R.mipmap.freetstlastbac);
                }
                if (current == list.size() - 1)
                    lianer_question_nextquestion.setText("完成");
                else
                    lianer_question_nextquestion.setText("下一题");
                // Redraws the answer area and the title for the question now at current.
                show(current);
                showTxt();
                break;
            case R.id.lianer_freetest_start:
                // The guard covers a list not yet loaded and an index past its end. Start stays
                // disabled until initPrimaryView re-enables it or playAudio hits an exception.
                if (list != null && list.size() > 0 && list.size() > current) {
                    lianer_freetest_start.setEnabled(false);
                    playAudio(list.get(current).getNeedbzy());
                } else {
                    Toast.makeText(FreeLianErActivity.this, "数据为空, 不能播放", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.lianer_freetest_selectcourse_txt:
                /*推荐课程*/
                Intent intent = new Intent(FreeLianErActivity.this, RecommandCourseActivity.class);
                // Opens the recommendation screen and closes the test, so Back from there does not
                // return to the finished quiz.
                intent.putExtra("title", "推荐课程");
                startActivity(intent);
                FreeLianErActivity.this.finish();
                break;
            case R.id.lianer_freetest_join_txt:
                /*再测一次， 则从新加载一次数据库数据*/
                downPrimayData();
                // Runs at once while the reload is in flight. When the response arrives, it sets
                // current to 0 and shows the first question.
                initPrimaryView();
                lianer_question_nextquestion.setText("下一题");
                lianer_question_lastquestion.setEnabled(false);
                lianer_question_lastquestion.setBackgroundResource(R.mipmap.norlnextbac);
                lianer_freetest_jonin_primary_relay.setVisibility(View.GONE);
                lianer_freetest_join_txt.setVisibility(View.GONE);
                break;
            case R.id.lianer_freetest_jonin_primary_relay:
                // Tapping the overlay hides it together with the join text.
                lianer_freetest_jonin_primary_relay.setVisibility(View.GONE);
                lianer_freetest_join_txt.setVisibility(View.GONE);
                break;
            case R.id.recommand_img1:
                // Each image needs its matching entry in recommandCourseList. It stays null until
                // the recommendation request succeeds.
                if (recommandCourseList == null || recommandCourseList.size() < 1) {
                    break;
                }
                Intent intent4 = new Intent(this, DetailPayCourseActivity.class);
                CorretCourseCenter.PackageQueryDtoListEntity pkg = recommandCourseList.get(0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Course", pkg);
                intent4.putExtras(bundle);
                intent4.putExtra("flag", "0");
                startActivity(intent4);
                // The test is closed after opening the course page, so Back from the detail page
                // goes to whatever screen lies beneath.
                finish();
                break;
            case R.id.recommand_img2:
                // Same check as the first image, but this case needs at least two entries because
                // it reads index 1.
                if (recommandCourseList == null || recommandCourseList.size() < 2) {
                    break;
                }
                Intent intent5 = new Intent(this, DetailPayCourseActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("Course", recommandCourseList.get(1));
                intent5.putExtras(bundle2);
                intent5.putExtra("flag", "0");
                startActivity(intent5);
                finish();
                break;
            case R.id.recommand_img3:
                // Needs three entries because it reads index 2.
                if (recommandCourseList == null || recommandCourseList.size() < 3) {
                    break;
                }
                Intent intent6 = new Intent(this, DetailPayCourseActivity.class);
                CorretCourseCenter.PackageQueryDtoListEntity pkg2 = recommandCourseList.get(2);
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("Course", pkg2);
                intent6.putExtras(bundle3);
                intent6.putExtra("flag", "0");
                startActivity(intent6);
                finish();
                break;
        }
    }

    private void show(int in) {
        // Picks the answer layout by type. Under type "5", the first answer image is hidden, but
        // downImage runs afterwards and makes it visible again if AnsURL1 is non-empty. downImage
        // reads current rather than in, and both callers pass current.
        if (list.get(in).getType().equals("5")) {
            freetest_lianer_ans_imag.setVisibility(View.GONE);
            freetest_lianer_type.setVisibility(View.VISIBLE);
            lianer_question_txt1.setText(list.get(in).getAnsText1());
            lianer_question_txt2.setText(list.get(in).getAnsText2());
            lianer_question_txt3.setText(list.get(in).getAnsText3());
            downImage();
        } else {
            freetest_lianer_ans_imag.setVisibility(View.VISIBLE);
            freetest_lianer_type.setVisibility(View.GONE);
            downImage();
        }
    }

    @Override
    protected void onDestroy() {
        // Glide requests are paused only when the activity is actually finishing, not on a
        // configuration-driven destroy.
        if(isFinishing()){
            Glide.with(getApplicationContext()).pauseRequests();
        }
        // Both players are stopped, released and nulled so their native resources are freed with
        // the activity.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (lMediaPlayer != null) {
            lMediaPlayer.stop();
            lMediaPlayer.release();
            lMediaPlayer = null;
        }
        super.onDestroy();
    }

    public void playAudio(String audioType) {
        // Value "0" uses the raw clip biaozhun as the lead-in. audioType must be non-null, since
        // equals is called on it.
        if (audioType.equals("0")) {
            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.biaozhun);
            try {
                lMediaPlayer.reset();
                // A raw resource descriptor points into the APK alongside other data, so the start
                // offset and length bound the clip. The descriptor can be closed once the data
                // source is set.
                lMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor
                                .getStartOffset(),
                        fileDescriptor.getLength());
                fileDescriptor.close();
                lMediaPlayer.prepare();
                lMediaPlayer.start();
                lianer_biaozhun_img.setBackgroundResource(R.mipmap.lianerlv);
                // The question player is only prepared here. onCompletion starts it once the
                // lead-in ends.
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(list.get(current).getTitle_theme_annex_url());
                mMediaPlayer.prepare();
            } catch (IOException e) {
                // On failure, start is re-enabled so the user can try again.
                e.printStackTrace();
                lianer_freetest_start.setEnabled(true);
            }
        } else if (audioType.equals("1")) {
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
                lianer_freetest_start.setEnabled(true);
            }
        } else if (audioType.equals("2")) {
            // Value "2" uses the raw clip sifenpai as the lead-in.
            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.sifenpai);
            try {
                lMediaPlayer.reset();
                lMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor
                                .getStartOffset(),
                        fileDescriptor.getLength());
                fileDescriptor.close();
                lMediaPlayer.prepare();
                lMediaPlayer.start();
                lianer_biaozhun_img.setBackgroundResource(R.mipmap.lianerlv);
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(list.get(current).getTitle_theme_annex_url());
                mMediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                lianer_freetest_start.setEnabled(true);
            }
        } else {
            // Any other value, including unknown ones, falls through to the raw clip bafenpai.
            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.bafenpai);
            try {
                lMediaPlayer.reset();
                lMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor
                                .getStartOffset(),
                        fileDescriptor.getLength());
                fileDescriptor.close();
                lMediaPlayer.prepare();
                lMediaPlayer.start();
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(list.get(current).getTitle_theme_annex_url());
                mMediaPlayer.prepare();
                lianer_biaozhun_img.setBackgroundResource(R.mipmap.lianerlv);
            } catch (IOException e) {
                e.printStackTrace();
                lianer_freetest_start.setEnabled(true);
            }
        }
        lMediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Once the question has started three times, later completions, such as the third question
        // play ending, do nothing. The user then has to move to another question to play again.
        if (cout == 3) { //当播放了三次进行的操作
            return;
        }
        // Trace: the lead-in ends with player true, so the question starts, cout becomes 1 and
        // icon 1 is marked. The question ends with player false, so playAudio replays the lead-in
        // and player becomes true. This repeats until cout reaches 3.
        if (player) {
            try {
                mMediaPlayer.start();
                player = false;
                cout++;
                lianer_biaozhun_img.setBackgroundResource(R.mipmap.lianernor);
                if (cout == 1) {
                    lianer_play_img1.setBackgroundResource(R.mipmap.lianerting);
                } else if (cout == 2) {
                    lianer_play_img2.setBackgroundResource(R.mipmap.lianerting);
                } else if (cout == 3) {
                    lianer_play_img3.setBackgroundResource(R.mipmap.lianerting);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // playAudio resets both players, so the question recording is prepared again before
            // its next start.
            playAudio(list.get(current).getNeedbzy());
            this.player = true;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Selections made before the question list loads are ignored, so the next button stays
        // disabled until there is data.
        if (list == null || list.size() == 0) {
            return;
        }
        // Every option sets the same background and enables next, whether or not it matches
        // rightnumber. Scoring happens only when next is pressed. The clearCheck in
        // initPrimaryView reports id -1, which matches no case.
        switch (checkedId) {
            case R.id.lianer_freetest_select_1:
                if (rightnumber == 1) {
                    lianer_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                    lianer_question_nextquestion.setEnabled(true);
                } else {

                    lianer_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                    lianer_question_nextquestion.setEnabled(true);
                }
                buttonChoice = 1;
                break;
            case R.id.lianer_freetest_select_2:
                if (rightnumber == 2)

                {
                    lianer_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                    lianer_question_nextquestion.setEnabled(true);
                } else {

                    lianer_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                    lianer_question_nextquestion.setEnabled(true);
                }
                buttonChoice = 2;
                break;
            case R.id.lianer_freetest_select_3:
                if (rightnumber == 3) {
                    lianer_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                    lianer_question_nextquestion.setEnabled(true);
                } else {

                    lianer_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                    lianer_question_nextquestion.setEnabled(true);
                }
                buttonChoice = 3;
                break;
        }

    }

    /*数据的初始化*/

    private void initPrimaryView() {
        // Brings the screen to the state a fresh question needs: no option chosen, next disabled,
        // all six images hidden, start enabled and playback stopped. Callers draw the question
        // after this.
        lianer_freetest_select_1.setChecked(false);
        lianer_freetest_select_2.setChecked(false);
        lianer_freetest_select_3.setChecked(false);
        lianer_question_nextquestion.setBackgroundResource(R.mipmap.norlnextbac);
        lianer_question_nextquestion.setEnabled(false);
        // clearCheck is needed as well as the individual setChecked calls, so the group itself
        // holds no checked id.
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
        // Stopping and then resetting returns both players to the idle state, so a question still
        // playing does not carry over, and playAudio can set a new data source.
        mMediaPlayer.stop();
        mMediaPlayer.reset();
        lMediaPlayer.stop();
        lMediaPlayer.reset();
        lianer_biaozhun_img.setBackgroundResource(R.mipmap.lianernor);
        lianer_play_img1.setBackgroundResource(R.mipmap.lianernor);
        lianer_play_img2.setBackgroundResource(R.mipmap.lianernor);
        lianer_play_img3.setBackgroundResource(R.mipmap.lianernor);
        // Restarts the three-play cycle for the next question.
        cout = 0;
        player = true;
    }

    private void downPrimayData() {

        // Posts testId "4" to the free-test endpoint. The response is handled as described in the
        // comment inside onResponse.
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + Constants.FREE_YUE_LI, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // "result" is read as an array only on success, where the list is replaced
                    // and the first question is shown; a failure shows its message. Network
                    // errors show a toast.
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    // getString throws JSONException when "message" is missing. Such a response
                    // ends in the catch and leaves list unchanged, even if success is true.
                    String message = jsonObject.getString("message");
                    if (success) {
                        JSONArray array = jsonObject.getJSONArray("result");
                        Type type = new TypeToken<List<YueLiFree>>() {
                        }.getType();
                        Gson gson = new Gson();
                        list = gson.fromJson(array.toString(), type);
                        // The index goes back to 0 because the replaced list may differ in length
                        // from the old one.
                        current = 0;
                        showTxt();
                        downImage();
                    } else {
                        Toast.makeText(FreeLianErActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(FreeLianErActivity.this, "网络错误", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("testId", "4");
                return params;
            }
        };
        requestQueue.add(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page and session tracking must pair with onPause, using the same page name in both.
        MobclickAgent.onPageStart("免费练耳");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page session opened in onResume under the same name.
        MobclickAgent.onPageEnd("免费练耳");
        MobclickAgent.onPause(this);
    }

    /*获取自动推荐课程*/
    public void getRecommandCourse() {
        // Fetches courses to recommend once the quiz is done. The images and names are filled as
        // soon as the response arrives, and the click cases read the stored list.
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + Constants.RECOMMAND_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An empty body is skipped without parsing or any toast.
                if (!response.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        // The response must carry success, message and errorCode, or getString
                        // throws and the response is dropped in the catch.
                        String errorCode = jsonObject.getString("errorCode");
                        if (success) {
                            JSONArray result = jsonObject.getJSONArray("result");
                            Type type = new TypeToken<List<CorretCourseCenter.PackageQueryDtoListEntity>>() {
                            }.getType();
                            Gson gson = new Gson();
                            recommandCourseList = gson.fromJson(result.toString(), type);
                            // An empty result returns early and leaves the images and names as the
                            // layout defines them. The list is then non-null but empty, so the
                            // image click cases break out.
                            if (recommandCourseList == null || recommandCourseList.isEmpty()) {
                                return;
                            }

                            ImageView[] recommandImgs = {recommand_img1, recommand_img2, recommand_img3};
                            int i = 0;
                            // Fills at most three images in list order. Entries beyond the third
                            // are ignored.
                            for (CorretCourseCenter.PackageQueryDtoListEntity course : recommandCourseList) {
                                if (i >= recommandImgs.length) {
                                    break;
                                }
                                GlideUtil.normLoadImage(FreeLianErActivity.this, course.getPhoto(), recommandImgs[i++]);
                            }
                            // Reads indices 0 to 2, as far as the response carries courses.
                            tv_tuijian.setText(recommandCourseList.get(0).getName());
                            if (recommandCourseList.size() > 1) {
                                tv_tuijian2.setText(recommandCourseList.get(1).getName());
                            }
                            if (recommandCourseList.size() > 2) {
                                tv_tuijian3.setText(recommandCourseList.get(2).getName());
                            }
                        } else if ("1003".equals(errorCode)) {
                            App.otherLogin(getApplicationContext());
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(getApplicationContext());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(FreeLianErActivity.this, "网络错误", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The session parameters are sent only when jsessionid is non-null and non-empty.
                // Otherwise the request carries no parameters.
                if (!(App.jsessionid == null || App.jsessionid.equals(""))) {
                    params.put("soleId", App.soleId);
                    params.put("jsessionid", App.jsessionid);
                }
                return params;
            }
        };
        // Sets a 10,000 ms initial timeout and keeps Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy
                .DEFAULT_BACKOFF_MULT));
        VolleyUtils.getQueue(getApplicationContext()).add(request);
    }
}
