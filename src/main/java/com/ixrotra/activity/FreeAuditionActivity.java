/*
 * Runs a solfège practice session that steps through a list of questions, showing up to three
 * answer images for each and playing a fixed reference sound plus each question's own audio.
 * onCreate shows a single-button dialog at once, posts a view record for pacId, then loads the
 * questions from the intent's url. It uses downData1 when flag is "1", or downData2 with pacId and
 * studyTestType when flag is "2". Each loader stores the list and its size, draws the current
 * question and creates both players. The next and previous buttons move current, redraw the images
 * and re-prepare the streamed audio, and onDestroy releases both players.
 */
package com.ixrotra.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.mine.dailytask.enums.DailyTaskEnum;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.AuditionFree;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.widgets.MyDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视唱试题练习页面
 *
 */
public class FreeAuditionActivity extends TCActivity implements View.OnClickListener {
    private String type,course_id,flag,url,pacId;//上个页面传来的类型
    private List<AuditionFree> list;
    /**
     * mediaPlayer1 plays the bundled biaozhun sound; mediaPlayer2 streams the current question's
     * audio and is reset and re-prepared each time the question changes.
     */
    private MediaPlayer mediaPlayer1,mediaPlayer2;
    /**
     * prepared2 is true only between mediaPlayer2's prepared callback and the next reset;
     * destroyed keeps late network responses from creating players.
     */
    private boolean prepared2,destroyed;
    private String videoUrl = "http://media.example/video/musicAppreciation/sample.mp4";

    private RequestQueue requestQueue;
    private Button standard_button_activity_free_audition,anwser_button_activity_free_audition,nextQuestion_FreeAuditionActivity;
    private TextView title__activity_free_audition;
    private ImageView freetest_auditon_ans_imag,freetest_auditon_ans_imag2,freetest_auditon_ans_imag3;
    private Button button_dialog_singlebutton;//dialog元素button
    private TextView textView_dialog_singlebutton;//dialog元素textView
    private MyDialog dialog;
    private View view;
    private Button previousQuestion_FreeAuditionActivity;
    /**
     * current indexes list; sum is the list size once loaded and 1 before that, so the last
     * question is the one where current + 1 equals sum.
     */
    private int current,sum;
    private SharedPreferences config;
    private String uid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_audition);
        //初始化网络请求
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        initDialog();
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        url = intent.getStringExtra("url");//网络地址
        type = intent.getStringExtra("type");//乐理类型
        pacId = intent.getStringExtra("pacId");

        initView();
        String durl=Constants.USING_LIBRARY+Constants.RECORD_LOOKS+ RequestAdapter.getForMyParams();
        doPost(durl);
        // Any other flag value loads no questions, so both players stay null and the audio buttons
        // do nothing.
        if("1".equals(flag)){//视唱首页
            course_id = intent.getStringExtra("course_id");//课程id
            downData1(url);
        }
        else if("2".equals(flag)){//乐理
            downData2(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("免费视唱试题练习"); // 统计页面
        MobclickAgent.onResume(this);       //统计时长
        // Until a loader has stored a list, onResume holds current at 0 and sum at 1; after that
        // it leaves them alone, so returning to the page keeps the current question.
        if (list == null) {
            current = 0 ; sum = 1 ;
        }
    }

    private void doPost(String durl) {
        config = getSharedPreferences("config", Context.MODE_PRIVATE);
        uid = config.getString("use_id", "");
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, durl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    String errorCode = jsonObject.getString("errorCode");
                    // Only a failure with errorCode 1003 has an effect here; success, other codes,
                    // malformed JSON and network errors are all ignored.
                    if (!success) {
                        if ("1003".equals(errorCode)) {
                            App.otherUserLogin(FreeAuditionActivity.this);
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
                // The pacId extra is sent under the name course_id; the separate course_id extra
                // read for flag "1" is not used here.
                map.put("course_id", pacId);
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    private void initDialog() {
        dialog = new MyDialog(FreeAuditionActivity.this);
        view = LayoutInflater.from(FreeAuditionActivity.this).inflate(R.layout.dialog_singlebutton, null);
        // The dialog shows as soon as the page opens; its button only closes it until the last
        // question sets the button text to "好", after which the same button also finishes the
        // activity.
        dialog.showDialog(view,0,0);
        dialog.show();
        button_dialog_singlebutton = (Button) view.findViewById(R.id.button_dialog_singlebutton);
        button_dialog_singlebutton.setOnClickListener(this);
        textView_dialog_singlebutton= (TextView) view.findViewById(R.id.textView_dialog_singlebutton);

    }

    private void initMediaPlayer() {
        // A response that lands after onDestroy must not create players that nothing would
        // release.
        if (destroyed) {
            return;
        }
        mediaPlayer1 = MediaPlayer.create(getApplicationContext(), R.raw.biaozhun);
        mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restores the text that was greyed when playback started.
                standard_button_activity_free_audition.setTextColor(Color.WHITE);
            }
        });
        // mediaPlayer2 starts with no source; initMediaPlayer2 sets one per question.
        mediaPlayer2 = new MediaPlayer();
        mediaPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared2 = true;
            }
        });
        mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.setDisplay(null);
                // initMediaPlayer2 resets the player and prepares the current question's audio
                // again, so it can be replayed.
                initMediaPlayer2(current);
                anwser_button_activity_free_audition.setBackgroundResource(R.mipmap.play_freetest);
            }
        });
        //初始化音频
        initMediaPlayer2(current);

    }

    private void initMediaPlayer2(int current) {
        if (current < 0) {
            return;
        }
        if (list != null && list.size() > 0) {
            String mp3Url=list.get(current).getTitle_theme_annex_url();
            if(!list.get(current).getTitle_theme_annex_url().equals("")){
                mp3Url=list.get(current).getTitle_theme_annex_url();
            }
            // prepared2 is cleared before reset so a tap on the answer button during preparation
            // is ignored instead of calling start() on an unprepared player; reset returns the
            // player to the idle state that setDataSource requires.
            prepared2 = false;
            mediaPlayer2.reset();
            try {
                mediaPlayer2.setDataSource(mp3Url);
                // Preparation is asynchronous; the prepared listener marks the player ready.
                // Playback begins only when the answer button calls start().
                mediaPlayer2.prepareAsync();
            } catch (IOException e) {
                // If the source cannot be set, the error is only logged and prepared2 stays false,
                // so the answer button does nothing for this question.
                e.printStackTrace();
            }

        }

    }
    //初始化控件
    @Override
    public void initView() {
        //图片
        freetest_auditon_ans_imag = (ImageView) findViewById(R.id.freetest_auditon_ans_imag);
        // All three answer images are looked up here, before any loader response, because
        // downImage writes into them.
        freetest_auditon_ans_imag2 = (ImageView) findViewById(R.id.freetest_auditon_ans_imag2);
        freetest_auditon_ans_imag3 = (ImageView) findViewById(R.id.freetest_auditon_ans_imag3);
        //按钮
        standard_button_activity_free_audition = (Button) findViewById(R.id.standard_button_activity_free_audition);
        standard_button_activity_free_audition.setOnClickListener(this);
        anwser_button_activity_free_audition = (Button) findViewById(R.id.anwser_button_activity_free_audition);
        anwser_button_activity_free_audition.setOnClickListener(this);
        previousQuestion_FreeAuditionActivity=(Button)findViewById(R.id.previousQuestion_FreeAuditionActivity);
        previousQuestion_FreeAuditionActivity.setOnClickListener(this);
        nextQuestion_FreeAuditionActivity=(Button)findViewById(R.id.nextQuestion_FreeAuditionActivity);
        nextQuestion_FreeAuditionActivity.setOnClickListener(this);

    }
    //首页连接数据
    private void downData1(String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONArray jsonArray4 = jsonObject.getJSONArray("result");
                        TypeToken<List<AuditionFree>> typeToken4 = new TypeToken<List<AuditionFree>>() {
                        };
                        Gson gson = new Gson();
                        list = gson.fromJson(jsonArray4.toString(), typeToken4.getType());
                        // sum is set before drawing so the next button can recognise the last
                        // question; the players are created last because initMediaPlayer2 reads
                        // list and current.
                        sum = list.size();
                        downImage(current);
                        showTxt();
                        initMediaPlayer();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(stringRequest);
    }
    //乐理，普练测试
    private void downData2(String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        TypeToken<List<AuditionFree>> typeToken4 = new TypeToken<List<AuditionFree>>() {
                        };
                        Gson gson = new Gson();
                        list = gson.fromJson(jsonArray.toString(), typeToken4.getType());
                        sum = list.size();
                        showTxt();
                        downImage(current);
                        initMediaPlayer();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getApplicationContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }


        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("pacId", pacId);
                params.put("studyTestType", "1");//乐理是1
                return params;
            }
        };
        requestQueue.add(stringRequest);

    }


    //显示数据
    private void showTxt() {
        // If the "type" extra is absent, string concatenation makes the title "null练习".
        setTitle(type+ "练习");
    }
    private void downImage(int current) {
        //显示图片
        if (list != null && list.size() > 0) {
            // An index outside the list leaves the images as they were.
            if (current >=0 && current < list.size()) {
                {
                    String url1 = list.get(current).getAnsURL1();
                    String url2 = list.get(current).getAnsURL2();
                    String url3 = list.get(current).getAnsURL3();

                    // Each image is loaded and shown only when its URL is non-empty and hidden
                    // with GONE otherwise, so a question with two answer URLs shows two images.
                    if(!"".equals(url1)){
                        Picasso.with(getApplicationContext()).load(url1).into(freetest_auditon_ans_imag);
                       freetest_auditon_ans_imag.setVisibility(View.VISIBLE);
                    }
                    else{
                        freetest_auditon_ans_imag.setVisibility(View.GONE);
                    }
                    if(!"".equals(url2)){
                        Picasso.with(getApplicationContext()).load(url2).into(freetest_auditon_ans_imag2);
                        freetest_auditon_ans_imag2.setVisibility(View.VISIBLE);
                    }
                    else{
                        freetest_auditon_ans_imag2.setVisibility(View.GONE);
                    }
                    if(!"".equals(url3)){
                        Picasso.with(getApplicationContext()).load(url3).into(freetest_auditon_ans_imag3);
                        freetest_auditon_ans_imag3.setVisibility(View.VISIBLE);
                    }
                    else {
                        freetest_auditon_ans_imag3.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.anwser_button_activity_free_audition:
                if (mediaPlayer2 == null) {
                    return;
                }
                // Before the prepared callback the tap is ignored; after it the button toggles
                // between start and pause and swaps its icon to match.
                if (!mediaPlayer2.isPlaying()) {
                    if (!prepared2) {
                        return;
                    }
                    mediaPlayer2.start();//如果没有播放的时候
                    anwser_button_activity_free_audition.setBackgroundResource(R.mipmap.pause_freetest);
                } else {
                    mediaPlayer2.pause();//播放状态下暂停
                    anwser_button_activity_free_audition.setBackgroundResource(R.mipmap.play_freetest);
                }
                break;

            case R.id.standard_button_activity_free_audition:
                // mediaPlayer1 exists only after questions load; the text turns grey when playback
                // starts and the completion listener turns it white again.
                if(mediaPlayer1!=null){
                    standard_button_activity_free_audition.setTextColor(Color.GRAY);
                    mediaPlayer1.start();}
                break;
            case R.id.button_dialog_singlebutton:
                // The button text decides the outcome: "好" is set only on the last question, so
                // that tap closes the dialog and finishes, while the dialog shown at start just
                // closes.
                if("好".equals(button_dialog_singlebutton.getText())){
                    dialog.cancel();
                    finish();
                }else {
                    dialog.cancel();
                }
                break;
            case R.id.nextQuestion_FreeAuditionActivity:
                // The daily-task record is sent before the null check, so it goes out on every
                // tap, even before the audio player exists.
                dailyTaskAddTaskRecordForMy();
                if (mediaPlayer2 == null) {
                    return;
                }
                mediaPlayer2.pause();
                // The player is stopped here and then reset by initMediaPlayer2, which loads the
                // audio for the question that is now current.
                mediaPlayer2.stop();
                anwser_button_activity_free_audition.setBackgroundResource(R.mipmap.play_freetest);
                // Example with sum 5: taps at current 0 to 3 move forward, ending at 4; at current
                // 4, 4 + 1 equals 5, so the completion dialog shows and current stays 4 while its
                // audio is prepared again.
                if(current+1!=sum){
                    current++ ;//当前item后移
                    downImage(current);
                    initMediaPlayer2(current);
                    previousQuestion_FreeAuditionActivity.setBackgroundResource(R.mipmap.freetstlastbac);
                    previousQuestion_FreeAuditionActivity.setEnabled(true);
                } else {
                    dialog.show();
                    initMediaPlayer2(current);
                    textView_dialog_singlebutton.setText("恭喜完成测试");
                    button_dialog_singlebutton.setText("好");
                }
                break;
            case R.id.previousQuestion_FreeAuditionActivity:
                if (mediaPlayer2 == null) {
                    return;
                }
                mediaPlayer2.pause();
                mediaPlayer2.stop();
                anwser_button_activity_free_audition.setBackgroundResource(R.mipmap.play_freetest);
                current--;//当前item前移
                downImage(current);
                initMediaPlayer2(current);
                // At index 0 the button is disabled and greyed, which stops further backward
                // steps; at any other index it stays enabled.
                if(current==0){
                    previousQuestion_FreeAuditionActivity.setEnabled(false);
                    previousQuestion_FreeAuditionActivity.setBackgroundResource(R.mipmap.norlnextbac);
                }else{
                    previousQuestion_FreeAuditionActivity.setBackgroundResource(R.mipmap.freetstlastbac);
                    previousQuestion_FreeAuditionActivity.setEnabled(true);
                }
                break;

        }

    }

    /**
     * 每日任务：上传数据
     */
    private void dailyTaskAddTaskRecordForMy() {
        // The enum constant's name is the key sent, and the request goes through the base
        // activity's request adapter.
        String key = DailyTaskEnum.musicSolfeggioExercises.toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("key", key);
        getRequestAdapter().dailyTaskAddTaskRecordForMy(params);
    }

    @Override
    protected int getOrientation() {
        return -100;
    }

    @Override
    protected  void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("免费视唱试题练习"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        MobclickAgent.onPause(this);
        // Only a playing player is paused, but the answer icon is reset to play either way so it
        // matches the paused state when the page returns.
        if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
            mediaPlayer1.pause();
        }
        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
            mediaPlayer2.pause();
        }
        anwser_button_activity_free_audition.setBackgroundResource(R.mipmap.play_freetest);
    }


    @Override
    protected  void onDestroy(){
        super.onDestroy();
        // destroyed is set before releasing so a network response that arrives later skips
        // initMediaPlayer; the players are nulled so the click handlers' null checks return early.
        destroyed = true;
        if (mediaPlayer1 != null) {
            mediaPlayer1.stop();
            mediaPlayer1.release();
            mediaPlayer1 = null;
        }
        if (mediaPlayer2 != null) {
            mediaPlayer2.stop();
            mediaPlayer2.release();
            mediaPlayer2 =null;
        }
    }

    /**
     * 是否显示随机页面弹窗
     */
    @Override
    public boolean isShowRandomPagePopupWindow() {
        return false;
    }
}
