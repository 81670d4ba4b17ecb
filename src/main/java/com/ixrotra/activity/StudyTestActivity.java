/*
 * Runs a landscape question screen in three modes chosen by the flag extra: "1" is practice, where
 * only the right option or a show-answer press unlocks the next button; "2" is a test, where any
 * pick unlocks it and is stored for that question; "3" is review, where a finished test's
 * questions and picks arrive through extras and each option is marked right or wrong. Questions
 * come as a JSON result array that Gson turns into YueLiFree items, fetched over OkHttp in
 * downData or over Volley in downComprehensive. The index current drives showTxt, initState and
 * downImg. initState must run before downImg, because downImg only reveals views, and in review
 * mode initState must run after rightnumber describes the new question. For listening sets, clips
 * are downloaded one after another into Download/StudyTest/<index>.mp3 and played by two
 * MediaPlayers, a lead-in and then the clip, for three rounds.
 */
package com.ixrotra.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.course.dialog.DictationTestDialog;
import com.synerel.fargao.project.course.enums.CourseEnum;
import com.synerel.fargao.project.mine.dailytask.enums.DailyTaskEnum;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.YueLiFree;
import com.ixrotra.utils.DataCleanManager;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.MyDownAsync;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.widgets.MyDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own buttons, every option group and both media players. The mode string flag is
 * compared with equals in onCreate, onClick, onCheckedChanged, showTxt, initState and
 * setCheckedAndBack, so the launching intent must carry it.
 */
public class StudyTestActivity extends TCActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, MediaPlayer.OnCompletionListener {

    @BindView(R.id.tv_study_test_question)
    TextView tvStudyTestQuestion;
    @BindView(R.id.tv_study_test_title)
    TextView tvStudyTestTitle;
    /**
     * Bound by ButterKnife.bind in onCreate. Together with tvQuestionCount it reads as one label,
     * for example "(第1题" followed by "/共5题)" for a set of five questions.
     */
    @BindView(R.id.tv_question_number)
    TextView tvQuestionNumber;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;

    /**
     * Questions for this screen. Each server reply replaces the whole list, and review mode takes
     * it from the "data" extra. Every index-based call here assumes 0 <= current < datas.size().
     */
    private List<YueLiFree> datas;
    private int current; //记录题目顺序
    private TextView study_test_start;
    /**
     * True while the show-answer images of types 10 and 11 are hidden. Each show-answer press
     * flips it, and initState sets it back to true for every new question.
     */
    private boolean interlocution = true;
    private int cout = 0;//记录播放听力次数
    private String uid;
    private String course_type_theme_id;
    private String course_type_theme_name;
    private RequestQueue requestQueue;
    private ImageView study_test_biaozhun_img, study_test_play_img1, study_test_play_img2, study_test_play_img3;
    private LinearLayout study_test_play_linearlay;
    /**
     * Right option of the current question, "1" to "4", refreshed by showTxt. Practice compares
     * picks against it. Review reads it in setCheckedAndBack, so in review it must belong to
     * current before initState runs.
     */
    private String rightnumber;
    private ProgressDialog progressDialog;
    /**
     * Tells onCompletion which player just finished. It is true while the lead-in on lMediaPlayer
     * plays, so that player's end starts the clip. It is false while the clip plays, so the clip's
     * end starts another lead-in.
     */
    private boolean player =true;
    private TextView study_test_play_type;
    /**
     * Optional video address from the intent. The video start views open it, or show a toast when
     * it is null or empty.
     */
    private String videoUrl;
    /**
     * Mode from the intent: "1" practice, "2" test, "3" review. It is set once in onCreate and
     * never changed afterwards.
     */
    private String flag;
    private String pacName;
    /**
     * The value "lianer", like claId 5, turns on the listening path: the listen controls are shown
     * and clips are downloaded.
     */
    private String musicType;
    /**
     * Test picks by question index, one entry for each question left with the next button. It is
     * created empty in test mode and read from the "ans" extra in review. In practice it stays
     * null, so storing is skipped.
     */
    private List<String> userAnswer;
    /**
     * The test pick on the current question, "1" to "4", or "" while none is made. Each next press
     * stores it in userAnswer and clears it.
     */
    private String userAns = "";
    private int countFlag = 0;
    private int progresscount = 0;
    /**
     * Index of the next clip to download. It is also the value handed to the progress dialog.
     */
    private int countaudio = 0;
    private String pacId;
    private String studyTestType;
    private String course_type;
    /**
     * Course class id from the intent, 0 when the extra is absent. The value 5 turns on the audio
     * path, like musicType "lianer". Matching CourseEnum values choose the daily task key.
     */
    private long claId;
    /**
     * Folder for the downloaded clips, named <index>.mp3. downAudio writes there, and playAudio
     * reads from there.
     */
    private File mDownloadDir;
    /**
     * 1-based counter shown in tvQuestionNumber. It is raised on every next press, and nothing in
     * this class lowers it.
     */
    private int questionNumber = 1;

    /**
     * Sets up the dialog, download folder, players and views, then branches on flag. Practice and
     * test start a request and draw when the reply arrives. Review draws at once from the extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_study_test);

        ButterKnife.bind(this);

        // In this class the horizontal dialog is shown only in review mode. downAudio advances it
        // per finished clip and cancels it after the last one. showTxt cancels it at once when the
        // set has no audio.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在加载，请稍后...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Clips are named only by question index, for example 0.mp3 to 2.mp3 for three questions.
        // DataCleanManager.deleteFolderFile is run on the folder before this screen downloads
        // anything into it.
        mDownloadDir = new File(Environment.getExternalStorageDirectory(), "Download/StudyTest");
        if (!mDownloadDir.exists()) {
            mDownloadDir.mkdirs();
        }
        DataCleanManager.deleteFolderFile(mDownloadDir.getAbsolutePath(), true);

        // Both players share this activity's completion handler. lMediaPlayer carries the lead-in
        // and mMediaPlayer the question clip, and onCompletion switches between them using player.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(this);
        lMediaPlayer = new MediaPlayer();
        lMediaPlayer.setOnCompletionListener(this);

        datas = new ArrayList<>();
        // Shared Volley queue, used by addStudyRecord, downComprehensive and doPost.
        requestQueue = VolleyUtils.getQueue(getApplicationContext());

        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("videoUrl");
        flag = intent.getStringExtra("flag");
        course_type = intent.getStringExtra("course_type");

        // Defaults to 0 when the extra is absent.
        claId = intent.getLongExtra("claId", 0L);

        // Must come before the branches below, which use study_test_start and the option views
        // that initView looks up.
        initView();
        // Practice loads either a logged-in course point (course_type_point_id and status) or a
        // guest package by pacId. The guest path also posts a study record and, for "lianer" sets,
        // shows the listen button before the reply arrives.
        if (flag.equals("1")) { //练习
            titleName = intent.getStringExtra("titlename");
            uid = intent.getStringExtra("uid");
            course_type_id = intent.getStringExtra("course_type_point_id");
            status = intent.getStringExtra("status");
            if (getIsUid()) {
                downData(Constants.USING_LIBRARY + Constants.LOOK_LIANXI_TEST);
            } else {
                pacId = intent.getStringExtra("pacId");
                musicType = intent.getStringExtra("type");
                studyTestType = intent.getStringExtra("studyTestType");
                pacName = intent.getStringExtra("pacName");
                downData(Constants.USING_LIBRARY + Constants.NEW_SAMLL_CHAI_FEN);
                addStudyRecord(pacId);
                // musicType must be present on this guest path, because equals is called on it.
                if (musicType.equals("lianer")) {
                    study_test_start.setVisibility(View.VISIBLE);
                }
            }

        } else if (flag.equals("2")) { //测试
            // Test mode starts with an empty answer list, which the next button fills index by
            // index.
            userAnswer = new ArrayList<>();
            uid = intent.getStringExtra("uid");
            if (getIsUid()) {
                course_type_theme_id = intent.getStringExtra("course_type_theme_id");
                course_type_theme_name = intent.getStringExtra("course_type_theme_name");
                course_id = intent.getStringExtra("course_id");
                downComprehensive(Constants.USING_LIBRARY + Constants.NEW_ZONGHE_BIG);
            } else {
                musicType = intent.getStringExtra("type");
                pacId = intent.getStringExtra("pacId");
                studyTestType = intent.getStringExtra("studyTestType");
                pacName = intent.getStringExtra("pacName");
                downComprehensive(Constants.USING_LIBRARY + Constants.NEW_SAMLL_CHAI_FEN);
            }
        } else if (flag.equals("3")) {  //查看测试答案
            // Review needs no request. The questions and picks come from the bundle under the same
            // "data" and "ans" keys that the hand-in click writes.
            progressDialog.show();
            Bundle bundle = intent.getExtras();
            datas = (List<YueLiFree>) bundle.getSerializable("data");
            userAnswer = (List<String>) bundle.getSerializable("ans");
            pacName = intent.getStringExtra("pacName");
            musicType = intent.getStringExtra("musicType");


            // checkwhich picks the starting index. For example, "2" opens the third question, and
            // a value that is not a number makes parseInt throw.
            String checkwhich = intent.getStringExtra("checkwhich");
            course_type_theme_name = intent.getStringExtra("course_type_theme_name");
            current = Integer.parseInt(checkwhich);

            // This has to come before initState, because setCheckedAndBack marks the options from
            // rightnumber and userAnswer.get(current).
            rightnumber = datas.get(current).getRightAnswer();//获取正确答案
            initState();

            showTxt();
            downImg();
            // Review always downloads clips from index 0, whatever musicType says. The dialog
            // shown above is closed by showTxt for sets without audio, or by the last finished
            // download.
            downAudio(datas, 0);
            // A middle question gets an enabled next button. The last one gets it disabled and
            // labelled 交卷, so review cannot step past the end. Index 0 keeps the enabled state
            // that initState gives it in review.
            if (current > 0 && current < datas.size() - 1) {
                test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                test_question_nextquestion.setEnabled(true);
            }
            if (current == datas.size() - 1) {
                test_question_nextquestion.setEnabled(false);
                test_question_nextquestion.setBackgroundResource(R.mipmap.norlnextbac);
                test_question_nextquestion.setText("交卷");
            }
        }

    }

    /**
     * Posts course_id, which onCreate fills with pacId, to the record endpoint with the query
     * string from RequestAdapter.getForMyParams. Only a reply with success false and errorCode
     * "1003" leads anywhere: it calls App.otherUserLogin. A reply without errorCode throws a
     * JSONException that is only printed, and network errors are ignored.
     */
    private void addStudyRecord(String course_id){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + Constants.RECORD_LOOKS + RequestAdapter.getForMyParams(), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    String errorCode = jsonObject.getString("errorCode");
                    if (!success && "1003".equals(errorCode)) {
                        App.otherUserLogin(StudyTestActivity.this);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }){
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("course_id", course_id);
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Downloads the clip of list item type, which is a list index and not a question type, to
     * mDownloadDir/<type>.mp3. When MyDownAsync reports it finished, the next index starts, so
     * clips arrive strictly one after another. With 3 items: index 0 finishing sets countaudio to
     * 1 and starts 1, then 2 starts, and index 2 finishing gives 3, equal to the size, so the
     * dialog is cancelled. An item with a null or empty URL returns at once, and nothing after it
     * is fetched.
     */
    public void downAudio(final List<YueLiFree> list, final int type) {
        String title_theme_annex_url = list.get(type).getTitle_theme_annex_url();
        if (title_theme_annex_url == null || title_theme_annex_url.equals("")) {
            return;
        }
        File file = new File(mDownloadDir + "/" + type + ".mp3");
        MyDownAsync myDownAsync = new MyDownAsync(file, new MyDownAsync.FreedomCallback() {
            @Override
            public void finished(byte[] bytes) {
                countaudio = type + 1;
                if (countaudio != list.size()) {
                    downAudio(list, countaudio);
                    progressDialog.setProgress(countaudio);
                } else {
                    progressDialog.cancel();
                }
            }
        });
        myDownAsync.execute(title_theme_annex_url);
    }

    /**
     * Loads test questions over Volley. initState runs first, so old option layouts and audio are
     * cleared before the reply arrives. The reply then draws question 0 through showTxt and
     * downImg.
     */
    private void downComprehensive(String url) {
        initState();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only its presence matters: getString throws when message is absent, so such
                    // a reply ends in the catch below and nothing is drawn.
                    jsonObject.getString("message");
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        // The anonymous TypeToken keeps the element type, so Gson builds a list of
                        // YueLiFree items.
                        TypeToken<List<YueLiFree>> typeToken = new TypeToken<List<YueLiFree>>() {
                        };
                        Gson gson = new Gson();
                        datas = gson.fromJson(jsonArray.toString(), typeToken.getType());
                        // A missing or empty result leaves the screen blank, with no toast.
                        if (datas == null || datas.size() == 0) {
                            return;
                        }
                        //先显示题目和选项
                        showTxt();
                        //图片的显示
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                downImg();
                            }
                        });

                        // Clips are fetched only for listening sets, musicType "lianer" or claId
                        // 5, starting at index 0.
                        if ("lianer".equals(musicType) || claId == 5L) {
                            downAudio(datas, 0);  //音频的显示
                        }
                    } else {
                        Toast.makeText(StudyTestActivity.this, "网络状态不好", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are dropped, leaving the screen as initState left it.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> hashMap = new HashMap<>();

                // The same login test as onCreate chooses the parameters: course_type_theme_id
                // when logged in, otherwise pacId and studyTestType.
                if (getIsUid()) {
                    hashMap.put("course_type_theme_id", course_type_theme_id);
                } else {
                    hashMap.put("pacId", pacId);
                    hashMap.put("studyTestType", studyTestType);
                }
                return hashMap;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Looks up every view by id and registers this activity as the click and check listener. The
     * numbered layouts match question types in downImg, for example type "1" shows one and types
     * "4" and "13" both show four.
     */
    @Override
    public void initView() {
        study_test_start = (TextView) findViewById(R.id.study_test_start);
        study_test_start.setOnClickListener(this);
        study_test_biaozhun_img = (ImageView) findViewById(R.id.study_test_biaozhun_img);
        study_test_play_img1 = (ImageView) findViewById(R.id.study_test_play_img1);
        study_test_play_img2 = (ImageView) findViewById(R.id.study_test_play_img2);
        study_test_play_img3 = (ImageView) findViewById(R.id.study_test_play_img3);
        study_test_play_type = (TextView) findViewById(R.id.study_test_play_type);
        study_test_play_linearlay = (LinearLayout) findViewById(R.id.study_test_play_linearlay);


        yueli_test_back = (RelativeLayout) findViewById(R.id.yueli_test_back);
        yueli_test_back.setOnClickListener(this);

        study_yueli_question_img = (ImageView) findViewById(R.id.study_yueli_question_img);
        study_yueli_question_img2 = (ImageView) findViewById(R.id.study_yueli_question_img2);
        study_yueli_question_img3 = (ImageView) findViewById(R.id.study_yueli_question_img3);
        test_question_lastquestion = (Button) findViewById(R.id.test_question_lastquestion);
        test_question_lastquestion.setOnClickListener(this);

        test_question_nextquestion = (Button) findViewById(R.id.test_question_nextquestion);
        test_question_nextquestion.setOnClickListener(this);

        one = (RelativeLayout) findViewById(R.id.one);
        one_img = (ImageView) findViewById(R.id.one_img);

        one_select = (RadioGroup) findViewById(R.id.one_select);
        one_select.setOnCheckedChangeListener(this);
        one_select_1 = (RadioButton) findViewById(R.id.one_select_1);
        one_select_2 = (RadioButton) findViewById(R.id.one_select_2);
        one_select_3 = (RadioButton) findViewById(R.id.one_select_3);

        two = (RelativeLayout) findViewById(R.id.two);
        two_img = (ImageView) findViewById(R.id.two_img);

        two_select = (RadioGroup) findViewById(R.id.two_select);
        two_select.setOnCheckedChangeListener(this);
        two_select_1 = (RadioButton) findViewById(R.id.two_select_1);
        two_select_2 = (RadioButton) findViewById(R.id.two_select_2);
        two_select_3 = (RadioButton) findViewById(R.id.two_select_3);
        two_select_4 = (RadioButton) findViewById(R.id.two_select_4);

        three = (RelativeLayout) findViewById(R.id.three);
        three_img1 = (ImageView) findViewById(R.id.three_img1);
        three_img2 = (ImageView) findViewById(R.id.three_img2);
        three_select = (RadioGroup) findViewById(R.id.three_select);
        three_select2 = (RadioGroup) findViewById(R.id.three_select2);
        three_select.setOnCheckedChangeListener(this);
        three_select2.setOnCheckedChangeListener(this);
        three_select_1 = (RadioButton) findViewById(R.id.three_select_1);
        three_select_2 = (RadioButton) findViewById(R.id.three_select_2);
        three_select_3 = (RadioButton) findViewById(R.id.three_select_3);
        three_select_4 = (RadioButton) findViewById(R.id.three_select_4);

        four = (RelativeLayout) findViewById(R.id.four);
        four_img1 = (ImageView) findViewById(R.id.four_img1);
        four_img2 = (ImageView) findViewById(R.id.four_img2);
        four_img3 = (ImageView) findViewById(R.id.four_img3);
        four_select = (RadioGroup) findViewById(R.id.four_select);
        four_select.setOnCheckedChangeListener(this);
        four_select_1 = (RadioButton) findViewById(R.id.four_select_1);
        four_select_2 = (RadioButton) findViewById(R.id.four_select_2);
        four_select_3 = (RadioButton) findViewById(R.id.four_select_3);

        five = (RelativeLayout) findViewById(R.id.five);
        five_text1 = (TextView) findViewById(R.id.five_text1);
        five_text2 = (TextView) findViewById(R.id.five_text2);
        five_text3 = (TextView) findViewById(R.id.five_text3);
        five_select = (RadioGroup) findViewById(R.id.five_select);
        five_select.setOnCheckedChangeListener(this);
        five_select_1 = (RadioButton) findViewById(R.id.five_select_1);
        five_select_2 = (RadioButton) findViewById(R.id.five_select_2);
        five_select_3 = (RadioButton) findViewById(R.id.five_select_3);

        six = (RelativeLayout) findViewById(R.id.six);
        six_img1 = (ImageView) findViewById(R.id.six_img1);
        six_img2 = (ImageView) findViewById(R.id.six_img2);
        six_img3 = (ImageView) findViewById(R.id.six_img3);
        six_img4 = (ImageView) findViewById(R.id.six_img4);
        six_select = (RadioGroup) findViewById(R.id.six_select);
        six_select.setOnCheckedChangeListener(this);
        six_select_1 = (RadioButton) findViewById(R.id.six_select_1);
        six_select_2 = (RadioButton) findViewById(R.id.six_select_2);
        six_select_3 = (RadioButton) findViewById(R.id.six_select_3);
        six_select_4 = (RadioButton) findViewById(R.id.six_select_4);

        seven = (RelativeLayout) findViewById(R.id.seven);
        seven_text1 = (TextView) findViewById(R.id.seven_text1);
        seven_text2 = (TextView) findViewById(R.id.seven_text2);
        seven_text3 = (TextView) findViewById(R.id.seven_text3);
        seven_text4 = (TextView) findViewById(R.id.seven_text4);
        seven_select = (RadioGroup) findViewById(R.id.seven_select);
        seven_select.setOnCheckedChangeListener(this);
        seven_select_1 = (RadioButton) findViewById(R.id.seven_select_1);
        seven_select_2 = (RadioButton) findViewById(R.id.seven_select_2);
        seven_select_3 = (RadioButton) findViewById(R.id.seven_select_3);
        seven_select_4 = (RadioButton) findViewById(R.id.seven_select_4);

        ten = (RelativeLayout) findViewById(R.id.ten);
        ten_img1 = (ImageView) findViewById(R.id.ten_img1);
        ten_show_ans = (Button) findViewById(R.id.ten_show_ans);
        ten_show_ans.setOnClickListener(this);

        eleven = (RelativeLayout) findViewById(R.id.eleven);
        eleven_img1 = (ImageView) findViewById(R.id.eleven_img1);
        eleven_img2 = (ImageView) findViewById(R.id.eleven_img2);
        eleven_show_ans = (Button) findViewById(R.id.eleven_show_ans);
        eleven_show_ans.setOnClickListener(this);

        twelve = (RelativeLayout) findViewById(R.id.twelve);
        twelve_text1 = (TextView) findViewById(R.id.twelve_text1);
        twelve_text2 = (TextView) findViewById(R.id.twelve_text2);
        twelve_select = (RadioGroup) findViewById(R.id.twelve_select);
        twelve_select.setOnCheckedChangeListener(this);
        twelve_select_1 = (RadioButton) findViewById(R.id.twelve_select_1);
        twelve_select_2 = (RadioButton) findViewById(R.id.twelve_select_2);

        forteen = (RelativeLayout) findViewById(R.id.fourteen);
        forteen_select = (RadioGroup) findViewById(R.id.forteen_select);
        forteen_select.setOnCheckedChangeListener(this);

        forteen_select_1 = (RadioButton) findViewById(R.id.forteen_select_1);
        forteen_select_2 = (RadioButton) findViewById(R.id.forteen_select_2);
        forteen_select_3 = (RadioButton) findViewById(R.id.forteen_select_3);

        fifteen = (RelativeLayout) findViewById(R.id.fifteen);
        fifteen_select = (RadioGroup) findViewById(R.id.fifteen_select);
        fifteen_select.setOnCheckedChangeListener(this);

        fifteen_select_1 = (RadioButton) findViewById(R.id.fifteen_select_1);
        fifteen_select_2 = (RadioButton) findViewById(R.id.fifteen_select_2);
        fifteen_select_3 = (RadioButton) findViewById(R.id.fifteen_select_3);
        fifteen_select_4 = (RadioButton) findViewById(R.id.fifteen_select_4);

        findViewById(R.id.iv_video_start).setOnClickListener(this);
        findViewById(R.id.tv_video_start).setOnClickListener(this);


    }

    /**
     * 下载题目，未登录时按 pacId 请求，已登录时按 course_type_point_id 请求
     *
     * @param url
     */
    private void downData(String url) {

        // Chooses parameters by login, the same way getIsUid does: pacId and studyTestType for
        // guests, course_type_point_id and status otherwise.
        if (uid == null || uid.equals("")) {
            OkHttpUtils.post().url(url).addParams("pacId", pacId).addParams("studyTestType", studyTestType).build().execute(new Callback<String>() {
                @Override
                public String parseNetworkResponse(okhttp3.Response response) throws Exception {
                    // This reads the whole body into a string before onResponse receives it.
                    return response.body().string();
                }

                @Override
                public void onResponse(Call call, final String response) {

                    // handler was built with the activity on the main thread, so initRecycleView
                    // and its view updates run there.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            initRecycleView(response);

                        }
                    });
                }

                // Failures are dropped: no toast is shown and the screen stays empty.
                @Override
                public void onError(Call call, Exception e) {

                }
            });
        } else {
            OkHttpUtils.post().url(url).addParams("course_type_point_id", course_type_id).addParams("status", status).build().execute(new Callback<String>() {
                @Override
                public String parseNetworkResponse(okhttp3.Response response) throws Exception {
                    return response.body().string();
                }

                @Override
                public void onResponse(Call call, final String response) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            initRecycleView(response);
                        }
                    });
                }

                @Override
                public void onError(Call call, Exception e) {

                }
            });
        }
    }

    /**
     * Parses a downData reply. On success it fills the question counter, for example "(第1题" and
     * "/共5题)" for five items, then replaces datas and shows question 0: its text, its images, the
     * dictation dialog check and, for listening sets, the start of the clip downloads. On failure
     * it toasts the server's message.
     */
    private void initRecycleView(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            // message must be present, or getString throws and the whole reply is dropped in the
            // catch.
            String message = jsonObject.getString("message");
            if (success) {
                JSONArray resultJSONArray = jsonObject.getJSONArray("result");
                // questionNumber is not reset here, so the label shows whatever the counter holds
                // when the reply arrives.
                tvQuestionNumber.setText("(第" + questionNumber + "题");
                tvQuestionCount.setText("/共" + resultJSONArray.length() + "题)");
                TypeToken<List<YueLiFree>> listTypeToken = new TypeToken<List<YueLiFree>>() {
                };
                Gson gson = new Gson();
                datas = gson.fromJson(resultJSONArray.toString(), listTypeToken.getType());
                if (datas != null && datas.size() != 0) {
                    showTxt();
                    downImg();
                    showTestDialog();
                    if ("lianer".equals(musicType) || claId == 5L) {
                        downAudio(datas, 0);
                    }
                }
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示听写测试弹框
     */
    private void showTestDialog() {
        // Returns early when the inherited isActive flag is false.
        if (!isActive){
            return;
        }
        if (datas != null && !datas.isEmpty()){
            // Only the first item decides: a type "10" item at index 0 opens DictationTestDialog
            // once per load. getType must not be null.
            if (datas.get(0).getType().equals("10")){
                new DictationTestDialog(this).show();
            }
        }
    }

    /**
     * Bound to the looper of the thread that constructs the activity, which is the main thread.
     * Work posted from OkHttp callbacks therefore runs where views may be changed.
     */
    private Handler handler = new Handler();

    /**
     * Shows the media of datas.get(current): the question images when their URLs are non-empty,
     * then the option layout for the question type. It only reveals views and loads images into
     * them, so the previous question's layout must already be hidden by initState. quesUrl1,
     * quesUrl2 and type must not be null, because equals is called on them.
     */
    private void downImg() {
        YueLiFree yueLiFree = datas.get(current);
        String ansText1 = yueLiFree.getAnsText1();
        String ansText2 = yueLiFree.getAnsText2();
        String ansText3 = yueLiFree.getAnsText3();
        String ansText4 = yueLiFree.getAnsText4();
        String quesUrl1 = yueLiFree.getQuesUrl1();
        String quesUrl2 = yueLiFree.getQuesUrl2();
        yueLiFree.getQuesUrl3();
        ansURL1 = yueLiFree.getAnsURL1();
        ansURL2 = yueLiFree.getAnsURL2();
        answerHidden = yueLiFree.getAnswerHidden();
        questionHidden1 = yueLiFree.getQuestionHidden1();
        questionHidden2 = yueLiFree.getQuestionHidden2();
        String ansURL3 = yueLiFree.getAnsURL3();
        String ansURL4 = yueLiFree.getAnsURL4();
        String type = yueLiFree.getType();

        // Nothing below runs once the screen is finishing, as a late reply may come after it
        // closed. The fields above are still refreshed, because the show-answer buttons use them.
        if (isFinishing()){
            return;
        }
        // initState hides both question images, so one whose URL is empty stays hidden.
        if (!quesUrl1.equals("")) {
            Picasso.with(this).load(quesUrl1).into(study_yueli_question_img);
            study_yueli_question_img.setVisibility(View.VISIBLE);
        }

        if (!quesUrl2.equals("")) {
            Picasso.with(this).load(quesUrl2).into(study_yueli_question_img2);
            study_yueli_question_img2.setVisibility(View.VISIBLE);
        }

        // One layout per type. Types 10 and 11 show only their reveal layouts and load images when
        // show-answer is pressed, and 14 and 15 show their option groups without images. A type
        // outside these branches shows no option layout.
        if (type.equals("1")) {
            one.setVisibility(View.VISIBLE);
            Picasso.with(getApplicationContext()).load(ansURL1).into(one_img);
        } else if (type.equals("2")) {
            two.setVisibility(View.VISIBLE);
            GlideUtil.normLoadImage(this, ansURL1, two_img);
        } else if (type.equals("3")) {
            three.setVisibility(View.VISIBLE);
            GlideUtil.normLoadImage(this, ansURL1, three_img1);
            GlideUtil.normLoadImage(this, ansURL2, three_img2);
        } else if (type.equals("4") || type.equals("13")) {
            four.setVisibility(View.VISIBLE);
            Picasso.with(getApplicationContext()).load(ansURL1).into(four_img1);
            Picasso.with(getApplicationContext()).load(ansURL2).into(four_img2);
            Picasso.with(getApplicationContext()).load(ansURL3).into(four_img3);

        } else if (type.equals("5")) {
            five.setVisibility(View.VISIBLE);
            five_text1.setText(ansText1);
            five_text2.setText(ansText2);
            five_text3.setText(ansText3);
        } else if (type.equals("6")) {
            six.setVisibility(View.VISIBLE);
            Glide.with(this).load(ansURL1).into(six_img1);
            Glide.with(this).load(ansURL2).into(six_img2);
            Glide.with(this).load(ansURL3).into(six_img3);
            Glide.with(this).load(ansURL4).into(six_img4);
            GlideUtil.normLoadImage(this, ansURL1, six_img1);
            GlideUtil.normLoadImage(this, ansURL2, six_img2);
            GlideUtil.normLoadImage(this, ansURL3, six_img3);
            GlideUtil.normLoadImage(this, ansURL4, six_img4);
        } else if (type.equals("7")) {
            seven.setVisibility(View.VISIBLE);
            seven_text1.setText(ansText1);
            seven_text2.setText(ansText2);
            seven_text3.setText(ansText3);
            seven_text4.setText(ansText4);
        } else if (type.equals("8")) {
            // 类型8无需显示选项
        } else if (type.equals("10")) {
            ten.setVisibility(View.VISIBLE);

        } else if (type.equals("11")) {

            eleven.setVisibility(View.VISIBLE);

        } else if (type.equals("12")) {
            twelve.setVisibility(View.VISIBLE);
            twelve_text1.setText(ansText1);
            twelve_text2.setText(ansText2);
        } else if (type.equals("14")) {
            forteen.setVisibility(View.VISIBLE);

        } else if (type.equals("15")) {

            fifteen.setVisibility(View.VISIBLE);

        }


    }

    private void showTxt() {

        // Refreshes the question text, the title, rightnumber and the listening controls for
        // current. Title examples with current 1 of 5 items: logged-in practice gives
        // "<titleName>-练习---2/5题", guest practice gives only "<pacName>练习", a test gives
        // "…测试---第2/5题", and review gives "…测试成绩---第2/5题", or "<pacName>测试成绩" when there is no
        // theme name.
        tvStudyTestQuestion.setText(datas.get(current).getTitle_theme_text());
        if (flag.equals("1")) {
            if (getIsUid()) {
                tvStudyTestTitle.setText(titleName + "-练习---" + (current + 1) + "/" + datas.size() + "题");
            } else {
                tvStudyTestTitle.setText(pacName + "练习");
            }

        } else if (flag.equals("2")) {
            if (getIsUid()) {
                tvStudyTestTitle.setText(course_type_theme_name + "测试---第" + (current + 1) + "/" + datas.size() + "题");
            } else {
                tvStudyTestTitle.setText(pacName + "测试" + "---第" + (current + 1) + "/" + datas.size() + "题");
            }

        } else if (flag.equals("3")) {
            if (course_type_theme_name != null && !course_type_theme_name.equals("")) {
                tvStudyTestTitle.setText(course_type_theme_name + "测试成绩---第" + (current + 1) + "/" + datas.size() + "题");
            } else {
                tvStudyTestTitle.setText(pacName + "测试成绩");

            }
        }


        //选项及答案
        rightnumber = datas.get(current).getRightAnswer();

        String needbzy = datas.get(current).getNeedbzy();

        // needbzy "2" or "3" labels the lead-in 预备拍, and any other non-empty value labels it 标准音.
        // A null or empty value leaves the label as it was.
        if (needbzy != null && !needbzy.equals("")) {
            if (needbzy.equals("2") || needbzy.equals("3")) {
                study_test_play_type.setText("预备拍");
            } else {
                study_test_play_type.setText("标准音");
            }
        }


        // Listening sets show the controls and leave closing the progress dialog to downAudio.
        // Every other set closes it here.
        if (claId == 5L || "lianer".equals(musicType)) {
            study_test_start.setVisibility(View.VISIBLE);
            study_test_play_linearlay.setVisibility(View.VISIBLE);

        } else {
            progressDialog.cancel();
        }

    }

    /**
     * Views looked up in initView. Option buttons are listed in A to D order, matching answer
     * values "1" to "4".
     */
    private ImageView study_yueli_question_img, study_yueli_question_img2, study_yueli_question_img3;
    /**
     * Previous-question button. Each press disables it, and so does a next press outside review.
     */
    private Button test_question_lastquestion;
    /**
     * The next button is the gate of the whole flow: initState disables it outside review, and a
     * pick, a reveal or review navigation enables it.
     */
    private Button test_question_nextquestion, ten_show_ans, eleven_show_ans;
    private RelativeLayout yueli_test_back, one, two, three, four, five, six, seven, twelve, ten, eleven, forteen, fifteen;
    private ImageView one_img, two_img, three_img1, three_img2, four_img1, four_img2, four_img3, six_img1, six_img2, six_img3, six_img4, ten_img1, eleven_img1, eleven_img2;
    private RadioGroup one_select, two_select, three_select, three_select2, four_select, five_select, six_select, seven_select, twelve_select, forteen_select, fifteen_select;
    private RadioButton one_select_1, one_select_2, one_select_3, two_select_1, two_select_2, two_select_3, two_select_4;
    private RadioButton three_select_1, three_select_2, three_select_3, three_select_4, four_select_1, four_select_2, four_select_3;
    private RadioButton five_select_1, five_select_2, five_select_3, six_select_1, six_select_2, six_select_3, six_select_4;
    private RadioButton seven_select_1, seven_select_2, seven_select_3, seven_select_4, twelve_select_1, twelve_select_2, forteen_select_1, forteen_select_2, forteen_select_3, fifteen_select_1, fifteen_select_2, fifteen_select_3, fifteen_select_4;
    private TextView five_text1, five_text2, five_text3, seven_text1, seven_text2, seven_text3, seven_text4, twelve_text1, twelve_text2;
    /**
     * Logged-in ids from the intent. course_type_id holds course_type_point_id, and doPost also
     * sends it as course_type_section_id.
     */
    private String course_id, titleName, course_type_id, status;
    /**
     * Media URLs of the current question. downImg writes them, and the ten and eleven show-answer
     * presses read them.
     */
    private String ansURL1, ansURL2, answerHidden, questionHidden1, questionHidden2;

    /**
     * Handles every click: listen, back, previous, next, the two show-answer buttons, the
     * finish-dialog buttons and the video start views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.study_test_start:
                // The first click plays the clip, relabels the button 重听, and disables it until
                // onCompletion re-enables it after the third play, or playAudio at once when the
                // clip can't be prepared (not yet downloaded). Once the label reads 重听, a
                // click here only replaces this listener. The reset and replay then run on later
                // clicks, which go to the new listener instead of this switch.
                if (study_test_start.getText().equals("重听")) {
                    study_test_start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            study_test_play_img1.setBackgroundResource(R.mipmap.lianernor);
                            study_test_play_img2.setBackgroundResource(R.mipmap.lianernor);
                            study_test_play_img3.setBackgroundResource(R.mipmap.lianernor);
                            study_test_biaozhun_img.setBackgroundResource(R.mipmap.lianernor);
                            player = true;
                            cout = 0;
                            //播放开始
                            study_test_start.setEnabled(false);
                            study_test_start.setTextColor(Color.GRAY);
                            playAudio(datas.get(current).getNeedbzy());
                        }
                    });
                } else {
                    study_test_start.setText("重听");
                    study_test_start.setTextColor(Color.GRAY);
                    study_test_start.setEnabled(false);
                    playAudio(datas.get(current).getNeedbzy());
                }
                break;
            case R.id.yueli_test_back:
                finish();
                break;
            // Steps back one question. The previous button then disables itself, and nothing in
            // this class enables it again, so only one step back is possible between enables.
            // Outside review, initState leaves next disabled until the question is answered again.
            case R.id.test_question_lastquestion:

                // showTxt runs before initState here, so in review the options are marked with the
                // new question's rightnumber.
                current--;
                showTxt();
                initState();
                test_question_lastquestion.setEnabled(false);
                test_question_lastquestion.setBackgroundResource(R.mipmap.norlnextbac);
                if (current == datas.size() - 1) {
                    test_question_nextquestion.setText("完成");
                } else {
                    test_question_nextquestion.setText("下一题");
                }
                downImg();

                break;
            // Advances one question. dailyTaskAddTaskRecordForMy runs before current moves,
            // because it picks its key from the question being left.
            case R.id.test_question_nextquestion:
                questionNumber ++;
                tvQuestionNumber.setText("(第" + questionNumber + "题");
                //记录每日任务
                dailyTaskAddTaskRecordForMy();
                if (!flag.equals("3")) {
                    // answered keeps the index being left, because current moves before the pick
                    // is stored.
                    int answered = current;
                    current++;
                    initState();
                    test_question_lastquestion.setEnabled(false);
                    if (current == datas.size() - 1) {
                        if (flag.equals("1")) {
                            test_question_nextquestion.setText("完成");
                        } else if (flag.equals("2")) {
                            test_question_nextquestion.setText("交卷");
                        }
                    } else {
                        test_question_nextquestion.setText("下一题");
                    }
                    // Pressing next on the last question pushes current to datas.size(). It is
                    // stepped back so the last question stays on screen, and a finish dialog opens
                    // instead. With 5 questions: from index 4, current becomes 5, is set back to
                    // 4, and the dialog shows.
                    if (current == datas.size()) {
                        current--;
                        if (flag.equals("1")) {
                            // Only logged-in practice reports completion. The session id travels
                            // as a ;jsessionid= path parameter on the URL.
                            if (getIsUid()) {
                                //提交学习进度
                                doPost(Constants.USING_LIBRARY + Constants.COURSE_RECORD + ";jsessionid=" + App.jsessionid);
                            }

                            // The practice dialog's only button is study_finish_txt, which closes
                            // the dialog and then the screen.
                            View view = LayoutInflater.from(this).inflate(R.layout.study_finished_item, null);
                            TextView finished_ok = (TextView) view.findViewById(R.id.study_finish_txt);
                            finished_ok.setOnClickListener(this);

                            myDialog = new MyDialog(this);
                            myDialog.showDialog(view, 0, 0);
                            myDialog.show();
                        } else if (flag.equals("2")) {
                            // The test dialog offers study_finish_later, which keeps the user on
                            // the last question, and study_finish_quiet, which hands the answers
                            // in.
                            View view = LayoutInflater.from(this).inflate(R.layout.study_comprehensive_finished_item, null);
                            TextView finished_later = (TextView) view.findViewById(R.id.study_finish_later);
                            TextView finished_quiet = (TextView) view.findViewById(R.id.study_finish_quiet);
                            finished_later.setOnClickListener(this);
                            finished_quiet.setOnClickListener(this);
                            myDialog = new MyDialog(this);
                            myDialog.showDialog(view, 0, 0);
                            myDialog.show();
                        }
                    }

                    // The pick, or "" for a question passed without one (types 10 and 11), is
                    // stored at the index of the question just left. Review mode reads userAnswer
                    // by question index, so each question keeps exactly one entry; pressing next
                    // on the last question again replaces its answer.
                    if (userAnswer != null) {
                        if (answered < userAnswer.size()) {
                            userAnswer.set(answered, userAns);
                        } else {
                            userAnswer.add(userAns);
                        }
                        userAns = "";
                    }

                    // Draws current: either the next question, or the last one again once the end
                    // has been reached.
                    showTxt();
                    downImg();
                } else {  //查看测试答案
                    // Review only walks through stored answers. Nothing is stored here, and
                    // showTxt runs before initState, so the marks use the new question's right
                    // answer.
                    current++;
                    showTxt();
                    initState();
                    // Review mode treats index datas.size() - 1 as the last question. There the
                    // next button is disabled and labelled 交卷.
                    if (current > 0 && current < datas.size() - 1) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);

                    }
                    if (current == datas.size() - 1) {
                        test_question_nextquestion.setEnabled(false);
                        test_question_nextquestion.setBackgroundResource(R.mipmap.norlnextbac);
                        test_question_nextquestion.setText("交卷");
                    }
                    downImg();
                }
                break;
            // Each press flips the reveal image between visible and invisible, and reloads it
            // either way. The five URL fields are loaded in turn into the same ten_img1, so the
            // last usable one is what shows: if answerHidden and ansURL2 are both set, ansURL2
            // appears. Here null, empty and the string "null" all count as absent.
            case R.id.ten_show_ans:

                if (interlocution) {
                    ten_img1.setVisibility(View.VISIBLE);
                    interlocution = false;
                } else {
                    ten_img1.setVisibility(View.INVISIBLE);
                    interlocution = true;
                }

                if (answerHidden != null && !"null".equals(answerHidden) && !"".equals(answerHidden)) {
                    Glide.with(this).load(answerHidden).into(ten_img1);
                }

                if (questionHidden1 != null && !"null".equals(questionHidden1) && !"".equals(questionHidden1)) {
                    Glide.with(this).load(questionHidden1).into(ten_img1);
                }

                if (questionHidden2 != null && !"null".equals(questionHidden2) && !"".equals(questionHidden2)) {
                    Glide.with(this).load(questionHidden2).into(ten_img1);
                }

                if (ansURL1 != null && !"null".equals(ansURL1) && !"".equals(ansURL1)) {
                    Glide.with(this).load(ansURL1).into(ten_img1);
                }

                if (ansURL2 != null && !"null".equals(ansURL2) && !"".equals(ansURL2)) {
                    Glide.with(this).load(ansURL2).into(ten_img1);
                }

                // Revealing the answer is what lets a type 10 question move on. Review mode keeps
                // the next button as its navigation set it, disabled on the last question.
                if (!flag.equals("3")) {
                    test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                    test_question_nextquestion.setEnabled(true);
                }

                break;
            // Shows or hides both reveal images together, toggled by interlocution the same way as
            // type 10.
            case R.id.eleven_show_ans:
                if (interlocution) {
                    eleven_img2.setVisibility(View.VISIBLE);
                    eleven_img1.setVisibility(View.VISIBLE);
                    interlocution = false;
                } else {
                    eleven_img2.setVisibility(View.INVISIBLE);
                    eleven_img1.setVisibility(View.INVISIBLE);
                    interlocution = true;
                }

                // A missing or empty field loads nothing.
                if (answerHidden != null && !answerHidden.equals("")) {
                    Glide.with(this).load(answerHidden).into(eleven_img1);
                }

                // This load goes into eleven_img1 after answerHidden, so questionHidden1 is what
                // shows there when both are set. questionHidden2 always goes to eleven_img2. Here
                // the string "null" does not count as absent.
                if (questionHidden1 != null && !questionHidden1.equals("")) {
                    Glide.with(this).load(questionHidden1).into(eleven_img1);
                }

                if (questionHidden2 != null && !questionHidden2.equals("")) {
                    Glide.with(this).load(questionHidden2).into(eleven_img2);
                }
                if (!flag.equals("3")) {
                    test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                    test_question_nextquestion.setEnabled(true);
                }

                break;
            // Hands the test to ResultActivity. The picks and questions go into a bundle as
            // Serializable lists under "ans" and "data", the keys review mode reads in onCreate,
            // together with the ids needed to load the set again. This screen then finishes.
            case R.id.study_finish_quiet://测试交卷
                Intent intent = new Intent(this, ResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("course_type_theme_name", course_type_theme_name);
                bundle.putSerializable("ans", (Serializable) userAnswer);
                bundle.putSerializable("data", (Serializable) datas);
                intent.putExtra("course_type_theme_id", course_type_theme_id);
                intent.putExtra("flag", "2");
                intent.putExtra("uid", uid);
                intent.putExtra("course_type",course_type);
                intent.putExtra("course_id", course_id);
                intent.putExtra("pacName",pacName);
                intent.putExtra("musicType", musicType);
                intent.putExtra("pacId", pacId);
                intent.putExtra("studyTestType", studyTestType);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            // Only closes the dialog. current stays on the last question, so pressing next there
            // opens the dialog again.
            case R.id.study_finish_later:
                myDialog.cancel();
                break;
            case R.id.study_finish_txt:
                myDialog.cancel();
                finish();
                break;
            // Both the icon and the label open VideoActivity with videoUrl. Without an address, a
            // toast says no video is available.
            case R.id.iv_video_start:
            case R.id.tv_video_start:
                if (!TextUtils.isEmpty(videoUrl))
                    VideoActivity.start(this, videoUrl);
                else
                    ToastUtil.showShortToast(this, "暂无可播放视频");
                break;
            default:
                break;
        }
    }
    private void dailyTaskAddTaskRecordForMy() {
        String dailyTaskKey = "";
        // In test mode on the last index, the key is the test key for music theory or ear
        // training. Every other press records the matching exercise key, including earlier test
        // questions and all practice presses, and on that path a claId matching neither course
        // returns without sending. The key is sent through
        // getRequestAdapter().dailyTaskAddTaskRecordForMy.
        if (flag != null && flag.equals("2") && current == datas.size() - 1){
            if (claId == CourseEnum.MUSIC_THEORY.getType()){
                dailyTaskKey = DailyTaskEnum.musicTheoryTest.toString();
            }else if (claId == CourseEnum.ON_EAR.getType()){
                dailyTaskKey = DailyTaskEnum.musicEarTrainingTest.toString();
            }
        }else {
            if (claId == CourseEnum.MUSIC_THEORY.getType()){
                dailyTaskKey = DailyTaskEnum.musicTheoryExercises.toString();
            }else if (claId == CourseEnum.ON_EAR.getType()){
                dailyTaskKey = DailyTaskEnum.musicEarTrainingExercises.toString();
            }else {
                return;
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("key", dailyTaskKey);
        getRequestAdapter().dailyTaskAddTaskRecordForMy(params);
    }

    /**
     * Finish dialog opened by the next button. It is kept so that study_finish_later and
     * study_finish_txt can cancel it.
     */
    private MyDialog myDialog;

    /**
     * mMediaPlayer plays the question clip and lMediaPlayer the lead-in. Both are released and set
     * to null in onDestroy.
     */
    private MediaPlayer mMediaPlayer,lMediaPlayer;

    /**
     * Prepares mMediaPlayer with the question clip and then plays the lead-in chosen by needbzy on
     * lMediaPlayer, so onCompletion can start the clip straight away. Both players read
     * mDownloadDir/<current>.mp3, the same name downAudio writes for that index; question 2, for
     * example, plays Download/StudyTest/2.mp3. A clip that can't be prepared (not downloaded yet,
     * or its download failed) plays no lead-in and gives the listen button back. needbzy must not
     * be null.
     */
    private void playAudio(String needbzy) {
        // The clip is prepared on mMediaPlayer before the lead-in starts. That way onCompletion
        // only has to call start on it when the lead-in ends.
        if (needbzy.equals("0")) {//标准音
            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.biaozhun);
            try {
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(mDownloadDir.getAbsolutePath() + "/" + current + ".mp3");
                mMediaPlayer.prepare();
                lMediaPlayer.reset();
                lMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());

                lMediaPlayer.prepare();
                lMediaPlayer.start();
                study_test_biaozhun_img.setBackgroundResource(R.mipmap.lianerlv);

            } catch (IOException e) {
                e.printStackTrace();
                // Giving the listen button back lets the user try again once the clip has
                // downloaded.
                study_test_start.setEnabled(true);
                study_test_start.setTextColor(Color.BLACK);
            }

        } else if (needbzy.equals("1")) {//直接播放题目音频
            // For needbzy "1" the clip itself is the lead-in on lMediaPlayer, and mMediaPlayer
            // holds the same file. Each round therefore plays the clip twice in a row, and the
            // first lamp lights as soon as this starts.
            try {
                lMediaPlayer.reset();
                lMediaPlayer.setDataSource(mDownloadDir.getAbsolutePath() + "/" + current + ".mp3");
                lMediaPlayer.prepare();
                lMediaPlayer.start();
                study_test_play_img1.setBackgroundResource(R.mipmap.lianerting);
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(mDownloadDir.getAbsolutePath() + "/" + current + ".mp3");
                mMediaPlayer.prepare();

            } catch (IOException e) {
                e.printStackTrace();
                study_test_start.setEnabled(true);
                study_test_start.setTextColor(Color.BLACK);
            }

        } else if (needbzy.equals("2")) {//4分拍

            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.sifenpai);
            try {
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(mDownloadDir.getAbsolutePath() + "/" + current + ".mp3");
                mMediaPlayer.prepare();
                lMediaPlayer.reset();
                lMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());

                lMediaPlayer.prepare();
                lMediaPlayer.start();
                study_test_biaozhun_img.setBackgroundResource(R.mipmap.lianerlv);

            } catch (IOException e) {
                e.printStackTrace();
                study_test_start.setEnabled(true);
                study_test_start.setTextColor(Color.BLACK);
            }
        } else {//8分拍

            // Every value other than "0", "1" and "2", "3" included, takes this 8分拍 lead-in.
            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.bafenpai);
            try {
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(mDownloadDir.getAbsolutePath() + "/" + current + ".mp3");
                mMediaPlayer.prepare();
                lMediaPlayer.reset();
                lMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());

                lMediaPlayer.prepare();
                lMediaPlayer.start();
                study_test_biaozhun_img.setBackgroundResource(R.mipmap.lianerlv);

            } catch (IOException e) {
                e.printStackTrace();
                study_test_start.setEnabled(true);
                study_test_start.setTextColor(Color.BLACK);
            }

        }
        lMediaPlayer.setOnCompletionListener(this);
    }

    /**
     * Alternates the two players for three rounds. Starting from cout 0 and player true: the
     * lead-in ends, so the clip starts, player becomes false and cout 1, and the first lamp
     * lights. The clip ends, so playAudio starts the next lead-in and player is set back to true.
     * At cout 3 the third lamp lights, and the listen button returns after one clip length. The
     * completion after that sees cout 3 and stops.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (cout == 3) {
            return;
        }
        if (player) {
            try {
                mMediaPlayer.start();
                player = false;
                cout++;
                study_test_biaozhun_img.setBackgroundResource(R.mipmap.lianernor);
                if (cout == 1) {
                    study_test_play_img1.setBackgroundResource(R.mipmap.lianerting);
                } else if (cout == 2) {
                    study_test_play_img2.setBackgroundResource(R.mipmap.lianerting);
                } else if (cout == 3) {
                    study_test_play_img3.setBackgroundResource(R.mipmap.lianerting);
                    // Waiting one clip duration brings the listen button back around the end of
                    // the third play.
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            study_test_start.setEnabled(true);
                            study_test_start.setTextColor(Color.BLACK);
                        }
                    }, mMediaPlayer.getDuration());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Skips the next round when datas holds no item at current.
            if (datas != null && !datas.isEmpty() && datas.size() > current) {
                playAudio(datas.get(current).getNeedbzy());
                player = true;
            }
        }
    }

    /**
     * Resets the screen for a new question. It clears every option group and restyles its buttons
     * for the mode, sets the next button, hides every type layout and reveal image, stops both
     * players, resets the lamps and counters, and empties the image views. In review,
     * setCheckedAndBack reads rightnumber and userAnswer.get(current), so both must already
     * describe current.
     */
    private void initState() {
        setCheckedAndBack(one_select_1, one_select_2, one_select_3, null);
        one_select.clearCheck();

        setCheckedAndBack(two_select_1, two_select_2, two_select_3, two_select_4);
        two_select.clearCheck();

        setCheckedAndBack(three_select_1, three_select_2, three_select_3, three_select_4);
        three_select.clearCheck();
        three_select2.clearCheck();

        setCheckedAndBack(four_select_1, four_select_2, four_select_3, null);
        four_select.clearCheck();

        setCheckedAndBack(five_select_1, five_select_2, five_select_3, null);
        five_select.clearCheck();

        setCheckedAndBack(six_select_1, six_select_2, six_select_3, six_select_4);
        six_select.clearCheck();

        setCheckedAndBack(seven_select_1, seven_select_2, seven_select_3, seven_select_4);
        seven_select.clearCheck();

        setCheckedAndBack(twelve_select_1, twelve_select_2, null, null);
        twelve_select.clearCheck();
        setCheckedAndBack(forteen_select_1, forteen_select_2, forteen_select_3, null);
        forteen_select.clearCheck();

        setCheckedAndBack(fifteen_select_1, fifteen_select_2, fifteen_select_3, fifteen_select_4);
        fifteen_select.clearCheck();

        // Placing this after the clearCheck calls matters: clearing a checked group can notify
        // onCheckedChanged, which in test mode enables next. This line then disables it again
        // outside review.
        if (!flag.equals("3")) {
            test_question_nextquestion.setBackgroundResource(R.mipmap.norlnextbac);
            test_question_nextquestion.setEnabled(false);
        }else {
            test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
            test_question_nextquestion.setEnabled(true);
        }

        one.setVisibility(View.GONE);
        two.setVisibility(View.GONE);
        three.setVisibility(View.GONE);
        four.setVisibility(View.GONE);
        five.setVisibility(View.GONE);
        six.setVisibility(View.GONE);
        seven.setVisibility(View.GONE);
        ten.setVisibility(View.GONE);
        eleven.setVisibility(View.GONE);
        twelve.setVisibility(View.GONE);
        forteen.setVisibility(View.GONE);
        fifteen.setVisibility(View.GONE);


        study_yueli_question_img.setVisibility(View.GONE);
        study_yueli_question_img2.setVisibility(View.GONE);
        study_yueli_question_img3.setVisibility(View.GONE);

        eleven_img1.setVisibility(View.INVISIBLE);
        eleven_img2.setVisibility(View.INVISIBLE);
        ten_img1.setVisibility(View.INVISIBLE);
        interlocution = true;
        // The listen button is enabled again, but its label and listener stay as the previous
        // question left them, for example 重听.
        study_test_start.setEnabled(true);

        // Both players stop before cout and player are reset, so the next listen press starts a
        // fresh three-round cycle.
        if(mMediaPlayer != null && lMediaPlayer !=null){
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            lMediaPlayer.stop();
            lMediaPlayer.reset();
        }
        study_test_biaozhun_img.setBackgroundResource(R.mipmap.lianernor);
        study_test_play_img1.setBackgroundResource(R.mipmap.lianernor);
        study_test_play_img2.setBackgroundResource(R.mipmap.lianernor);
        study_test_play_img3.setBackgroundResource(R.mipmap.lianernor);
        cout =0;
        player = true;

        one_img.setImageDrawable(null);
        two_img.setImageDrawable(null);
        three_img1.setImageDrawable(null);
        three_img2.setImageDrawable(null);
        four_img1.setImageDrawable(null);
        four_img2.setImageDrawable(null);
        four_img3.setImageDrawable(null);
        six_img1.setImageDrawable(null);
        six_img2.setImageDrawable(null);
        six_img3.setImageDrawable(null);
        six_img4.setImageDrawable(null);

        System.gc();

    }

    /**
     * Reacts to option picks according to mode. In practice, only the right pick enables next and
     * switches that button to its highlighted background; with rightnumber "3", tapping
     * two_select_2 changes nothing, while two_select_3 highlights C and enables next. In a test,
     * any change enables next, restores every option's test background and records the pick.
     * Review does nothing here.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (flag.equals("1")) {
            switch (checkedId) {
                case R.id.one_select_1:
                    if (rightnumber.equals("1")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        one_select_1.setBackgroundResource(R.drawable.freetest_backgroundra);
                        one_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        one_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                    }
                    break;
                case R.id.one_select_2:
                    if (rightnumber.equals("2")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        one_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        one_select_2.setBackgroundResource(R.drawable.freetest_backgroundrb);
                        one_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                    }
                    break;
                case R.id.one_select_3:
                    if (rightnumber.equals("3")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        one_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        one_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        one_select_3.setBackgroundResource(R.drawable.freetest_backgroundrc);
                    }
                    break;
                case R.id.two_select_1:
                    if (rightnumber.equals("1")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        two_select_1.setBackgroundResource(R.drawable.freetest_backgroundra);
                        two_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        two_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                        two_select_4.setBackgroundResource(R.drawable.freetest_backgroundd);
                    }
                    break;
                case R.id.two_select_2:
                    if (rightnumber.equals("2")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        two_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        two_select_2.setBackgroundResource(R.drawable.freetest_backgroundrb);
                        two_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                        two_select_4.setBackgroundResource(R.drawable.freetest_backgroundd);
                    }
                    break;
                case R.id.two_select_3:
                    if (rightnumber.equals("3")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        two_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        two_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        two_select_3.setBackgroundResource(R.drawable.freetest_backgroundrc);
                        two_select_4.setBackgroundResource(R.drawable.freetest_backgroundd);
                    }
                    break;
                case R.id.two_select_4:
                    if (rightnumber.equals("4")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        two_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        two_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        two_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                        two_select_4.setBackgroundResource(R.drawable.freetest_backgroundrd);
                    }
                    break;

                case R.id.three_select_1:
                    if (rightnumber.equals("1")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        three_select_1.setBackgroundResource(R.drawable.freetest_backgroundra);
                        three_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        three_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                        three_select_4.setBackgroundResource(R.drawable.freetest_backgroundd);
                    }
                    break;
                case R.id.three_select_2:
                    if (rightnumber.equals("2")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        three_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        three_select_2.setBackgroundResource(R.drawable.freetest_backgroundrb);
                        three_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                        three_select_4.setBackgroundResource(R.drawable.freetest_backgroundd);
                    }
                    break;

                case R.id.three_select_3:
                    if (rightnumber.equals("3")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        three_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        three_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        three_select_3.setBackgroundResource(R.drawable.freetest_backgroundrc);
                        three_select_4.setBackgroundResource(R.drawable.freetest_backgroundd);
                    }
                    break;
                case R.id.three_select_4:
                    if (rightnumber.equals("4")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        three_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        three_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        three_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                        three_select_4.setBackgroundResource(R.drawable.freetest_backgroundrd);
                    }
                    break;
                case R.id.four_select_1:
                    if (rightnumber.equals("1")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        four_select_1.setBackgroundResource(R.drawable.freetest_backgroundra);
                        four_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        four_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                    }
                    break;
                case R.id.four_select_2:
                    if (rightnumber.equals("2")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        four_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        four_select_2.setBackgroundResource(R.drawable.freetest_backgroundrb);
                        four_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                    }
                    break;

                case R.id.four_select_3:
                    if (rightnumber.equals("3")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        four_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        four_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        four_select_3.setBackgroundResource(R.drawable.freetest_backgroundrc);
                    }
                    break;
                case R.id.five_select_1:
                    if (rightnumber.equals("1")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        five_select_1.setBackgroundResource(R.drawable.freetest_backgroundra);
                        five_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        five_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                    }
                    break;
                case R.id.five_select_2:
                    if (rightnumber.equals("2")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        five_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        five_select_2.setBackgroundResource(R.drawable.freetest_backgroundrb);
                        five_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                    }
                    break;

                case R.id.five_select_3:
                    if (rightnumber.equals("3")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        five_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        five_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        five_select_3.setBackgroundResource(R.drawable.freetest_backgroundrc);
                    }
                    break;

                case R.id.six_select_1:
                    if (rightnumber.equals("1")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        six_select_1.setBackgroundResource(R.drawable.freetest_backgroundra);
                        six_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        six_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                        six_select_4.setBackgroundResource(R.drawable.freetest_backgroundd);
                    }
                    break;
                case R.id.six_select_2:
                    if (rightnumber.equals("2")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        six_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        six_select_2.setBackgroundResource(R.drawable.freetest_backgroundrb);
                        six_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                        six_select_4.setBackgroundResource(R.drawable.freetest_backgroundd);
                    }
                    break;

                case R.id.six_select_3:
                    if (rightnumber.equals("3")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        six_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        six_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        six_select_3.setBackgroundResource(R.drawable.freetest_backgroundrc);
                        six_select_4.setBackgroundResource(R.drawable.freetest_backgroundd);
                    }
                    break;
                case R.id.six_select_4:
                    if (rightnumber.equals("4")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        six_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        six_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        six_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                        six_select_4.setBackgroundResource(R.drawable.freetest_backgroundrd);
                    }
                    break;


                case R.id.seven_select_1:
                    if (rightnumber.equals("1")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        seven_select_1.setBackgroundResource(R.drawable.freetest_backgroundra);
                        seven_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        seven_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                        seven_select_4.setBackgroundResource(R.drawable.freetest_backgroundd);

                    }
                    break;
                case R.id.seven_select_2:
                    if (rightnumber.equals("2")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        seven_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        seven_select_2.setBackgroundResource(R.drawable.freetest_backgroundrb);
                        seven_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                        seven_select_4.setBackgroundResource(R.drawable.freetest_backgroundd);
                    }
                    break;

                case R.id.seven_select_3:
                    if (rightnumber.equals("3")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        seven_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        seven_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        seven_select_3.setBackgroundResource(R.drawable.freetest_backgroundrc);
                        seven_select_4.setBackgroundResource(R.drawable.freetest_backgroundd);
                    }
                    break;
                case R.id.seven_select_4:
                    if (rightnumber.equals("4")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        seven_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        seven_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        seven_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                        seven_select_4.setBackgroundResource(R.drawable.freetest_backgroundrd);
                    }
                    break;
                // Type 12 restores both backgrounds first and then highlights the pick only if it
                // is right, so an earlier highlight is cleared by a wrong pick.
                case R.id.twelve_select_1:
                    twelve_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                    twelve_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                    if (rightnumber.equals("1")) {
                        twelve_select_1.setBackgroundResource(R.drawable.freetest_backgroundra);
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                    }
                    break;
                case R.id.twelve_select_2:
                    twelve_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                    twelve_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                    if (rightnumber.equals("2")) {
                        twelve_select_2.setBackgroundResource(R.drawable.freetest_backgroundrb);
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                    }
                    break;
                case R.id.forteen_select_1:
                    if (rightnumber.equals("1")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        forteen_select_1.setBackgroundResource(R.drawable.freetest_backgroundra);
                        forteen_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        forteen_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                    }
                    break;
                case R.id.forteen_select_2:
                    if (rightnumber.equals("2")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        forteen_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        forteen_select_2.setBackgroundResource(R.drawable.freetest_backgroundrb);
                        forteen_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                    }
                    break;
                case R.id.forteen_select_3:
                    if (rightnumber.equals("3")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        forteen_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        forteen_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        forteen_select_3.setBackgroundResource(R.drawable.freetest_backgroundrc);
                    }
                    break;
                case R.id.fifteen_select_1:
                    if (rightnumber.equals("1")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        fifteen_select_1.setBackgroundResource(R.drawable.freetest_backgroundra);
                        fifteen_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        fifteen_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                    }
                    break;
                case R.id.fifteen_select_2:
                    if (rightnumber.equals("2")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        fifteen_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        fifteen_select_2.setBackgroundResource(R.drawable.freetest_backgroundrb);
                        fifteen_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                    }
                    break;
                case R.id.fifteen_select_3:
                    if (rightnumber.equals("3")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        fifteen_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        fifteen_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        fifteen_select_3.setBackgroundResource(R.drawable.freetest_backgroundrc);
                    }
                    break;
                case R.id.fifteen_select_4:
                    if (rightnumber.equals("4")) {
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                        fifteen_select_1.setBackgroundResource(R.drawable.freetest_backgrounda);
                        fifteen_select_2.setBackgroundResource(R.drawable.freetest_backgroundb);
                        fifteen_select_3.setBackgroundResource(R.drawable.freetest_backgroundc);
                        fifteen_select_4.setBackgroundResource(R.drawable.freetest_backgroundrd);
                    }
                    break;
                default:
                    break;
            }
        } else if (flag.equals("2")) {
            // next is enabled on every callback before the switch, including the -1 that a cleared
            // group reports. initState disables it again after its clears.
            test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
            test_question_nextquestion.setEnabled(true);

            one_select_1.setBackgroundResource(R.drawable.priamryfreetest_backgroundra);
            one_select_2.setBackgroundResource(R.drawable.priamryfreetest_backgroundrb);
            one_select_3.setBackgroundResource(R.drawable.priamryfreetest_backgroundrc);

            two_select_1.setBackgroundResource(R.drawable.priamryfreetest_backgroundra);
            two_select_2.setBackgroundResource(R.drawable.priamryfreetest_backgroundrb);
            two_select_3.setBackgroundResource(R.drawable.priamryfreetest_backgroundrc);
            two_select_4.setBackgroundResource(R.drawable.priamryfreetest_backgroundrd);

            three_select_1.setBackgroundResource(R.drawable.priamryfreetest_backgroundra);
            three_select_2.setBackgroundResource(R.drawable.priamryfreetest_backgroundrb);
            three_select_3.setBackgroundResource(R.drawable.priamryfreetest_backgroundrc);
            three_select_4.setBackgroundResource(R.drawable.priamryfreetest_backgroundrd);

            four_select_1.setBackgroundResource(R.drawable.priamryfreetest_backgroundra);
            four_select_2.setBackgroundResource(R.drawable.priamryfreetest_backgroundrb);
            four_select_3.setBackgroundResource(R.drawable.priamryfreetest_backgroundrc);

            five_select_1.setBackgroundResource(R.drawable.priamryfreetest_backgroundra);
            five_select_2.setBackgroundResource(R.drawable.priamryfreetest_backgroundrb);
            five_select_3.setBackgroundResource(R.drawable.priamryfreetest_backgroundrc);

            six_select_1.setBackgroundResource(R.drawable.priamryfreetest_backgroundra);
            six_select_2.setBackgroundResource(R.drawable.priamryfreetest_backgroundrb);
            six_select_3.setBackgroundResource(R.drawable.priamryfreetest_backgroundrc);
            six_select_4.setBackgroundResource(R.drawable.priamryfreetest_backgroundrd);


            seven_select_1.setBackgroundResource(R.drawable.priamryfreetest_backgroundra);
            seven_select_2.setBackgroundResource(R.drawable.priamryfreetest_backgroundrb);
            seven_select_3.setBackgroundResource(R.drawable.priamryfreetest_backgroundrc);
            seven_select_4.setBackgroundResource(R.drawable.priamryfreetest_backgroundrd);

            twelve_select_1.setBackgroundResource(R.drawable.priamryfreetest_backgroundra);
            twelve_select_2.setBackgroundResource(R.drawable.priamryfreetest_backgroundrb);
            forteen_select_1.setBackgroundResource(R.drawable.priamryfreetest_backgroundra);
            forteen_select_2.setBackgroundResource(R.drawable.priamryfreetest_backgroundrb);
            forteen_select_3.setBackgroundResource(R.drawable.priamryfreetest_backgroundrc);

            fifteen_select_1.setBackgroundResource(R.drawable.priamryfreetest_backgroundra);
            fifteen_select_2.setBackgroundResource(R.drawable.priamryfreetest_backgroundrb);
            fifteen_select_3.setBackgroundResource(R.drawable.priamryfreetest_backgroundrc);

            // The button's position sets userAns, not its group: the first button of any group
            // gives "1". The default case, reached for the -1 of a cleared group, leaves userAns
            // unchanged.
            switch (checkedId) {
                case R.id.one_select_1:
                    userAns = "1";
                    break;
                case R.id.one_select_2:
                    userAns = "2";
                    break;
                case R.id.one_select_3:
                    userAns = "3";
                    break;

                case R.id.two_select_1:
                    userAns = "1";
                    break;
                case R.id.two_select_2:
                    userAns = "2";
                    break;
                case R.id.two_select_3:
                    userAns = "3";
                    break;
                case R.id.two_select_4:
                    userAns = "4";
                    break;

                case R.id.three_select_1:
                    userAns = "1";
                    break;
                case R.id.three_select_2:
                    userAns = "2";
                    break;

                case R.id.three_select_3:
                    userAns = "3";
                    break;
                case R.id.three_select_4:
                    userAns = "4";
                    break;
                case R.id.four_select_1:
                    userAns = "1";
                    break;
                case R.id.four_select_2:
                    userAns = "2";
                    break;

                case R.id.four_select_3:
                    userAns = "3";
                    break;
                case R.id.five_select_1:
                    userAns = "1";
                    break;
                case R.id.five_select_2:
                    userAns = "2";
                    break;

                case R.id.five_select_3:
                    userAns = "3";
                    break;

                case R.id.six_select_1:
                    userAns = "1";
                    break;
                case R.id.six_select_2:
                    userAns = "2";
                    break;

                case R.id.six_select_3:
                    userAns = "3";
                    break;
                case R.id.six_select_4:
                    userAns = "4";
                    break;


                case R.id.seven_select_1:
                    userAns = "1";
                    break;
                case R.id.seven_select_2:
                    userAns = "2";
                    break;

                case R.id.seven_select_3:
                    userAns = "3";
                    break;
                case R.id.seven_select_4:
                    userAns = "4";
                    break;
                case R.id.twelve_select_1:
                    userAns = "1";
                    break;
                case R.id.twelve_select_2:
                    userAns = "2";
                    break;

                case R.id.forteen_select_1:
                    userAns = "1";
                    break;
                case R.id.forteen_select_2:
                    userAns = "2";
                    break;
                case R.id.forteen_select_3:
                    userAns = "3";
                    break;

                case R.id.fifteen_select_1:
                    userAns = "1";
                    break;
                case R.id.fifteen_select_2:
                    userAns = "2";
                    break;
                case R.id.fifteen_select_3:
                    userAns = "3";
                    break;
                case R.id.fifteen_select_4:
                    userAns = "4";
                    break;
                default:
                    break;
            }


        }


    }
    /**
     * Stops, releases and nulls both players, so the null checks in initState and onResume see
     * them as gone.
     */
    @Override
    protected void onDestroy() {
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
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        // Pauses whichever player is still sounding and dismisses the progress dialog.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        if (lMediaPlayer != null && lMediaPlayer.isPlaying()) {
            lMediaPlayer.pause();
        }
        progressDialog.dismiss();
        super.onStop();
    }

    /**
     * Unchecks up to four option buttons, passed in A to D order with null for absent ones, and
     * sets their background for the mode. In review it also disables them, marks the right answer
     * with its dui image and the stored pick with dui or cuo. Example: rightnumber "2" and pick
     * "3" give A plain, B bdui, C ccuo and D plain, while a right pick of "2" shows only bdui.
     * Review needs userAnswer to have an entry at current.
     */
    public void setCheckedAndBack(RadioButton radioButton, RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3) {
        if (radioButton != null) {
            radioButton.setChecked(false);
            if (flag.equals("1")) {
                radioButton.setBackgroundResource(R.drawable.freetest_backgrounda);
            } else if (flag.equals("2")) {
                radioButton.setBackgroundResource(R.drawable.priamryfreetest_backgroundra);
            } else if (flag.equals("3")) {
                radioButton.setBackgroundResource(R.drawable.freetest_backgrounda);
                radioButton.setEnabled(false);
                if (rightnumber.equals("1")) {
                    radioButton.setBackgroundResource(R.mipmap.adui);
                }
                String s = userAnswer.get(current);
                if (s.equals("1") && s.equals(rightnumber)) {
                    radioButton.setBackgroundResource(R.mipmap.adui);
                } else if (s.equals("1") && !s.equals(rightnumber)) {
                    radioButton.setBackgroundResource(R.mipmap.acuo);
                }


            }
        }
        if (radioButton1 != null) {
            radioButton1.setChecked(false);
            if (flag.equals("1")) {
                radioButton1.setBackgroundResource(R.drawable.freetest_backgroundb);
            } else if (flag.equals("2")) {
                radioButton1.setBackgroundResource(R.drawable.priamryfreetest_backgroundrb);
            } else if (flag.equals("3")) {
                radioButton1.setBackgroundResource(R.drawable.freetest_backgroundb);
                radioButton1.setEnabled(false);
                if (rightnumber.equals("2")) {
                    radioButton1.setBackgroundResource(R.mipmap.bdui);
                }
                String s = userAnswer.get(current);
                if (s.equals("2") && s.equals(rightnumber)) {
                    radioButton1.setBackgroundResource(R.mipmap.bdui);
                } else if (s.equals("2") && !s.equals(rightnumber)) {
                    radioButton1.setBackgroundResource(R.mipmap.bcuo);
                }
            }
        }
        if (radioButton2 != null) {
            radioButton2.setChecked(false);
            if (flag.equals("1")) {
                radioButton2.setBackgroundResource(R.drawable.freetest_backgroundc);
            } else if (flag.equals("2")) {
                radioButton2.setBackgroundResource(R.drawable.priamryfreetest_backgroundrc);
            } else if (flag.equals("3")) {
                radioButton2.setEnabled(false);
                radioButton2.setBackgroundResource(R.drawable.freetest_backgroundc);
                if (rightnumber.equals("3")) {
                    radioButton2.setBackgroundResource(R.mipmap.cdui);
                }
                String s = userAnswer.get(current);
                if (s.equals("3") && s.equals(rightnumber)) {
                    radioButton2.setBackgroundResource(R.mipmap.cdui);
                } else if (s.equals("3") && !s.equals(rightnumber)) {
                    radioButton2.setBackgroundResource(R.mipmap.ccuo);
                }
            }
        }
        if (radioButton3 != null) {
            radioButton3.setChecked(false);
            if (flag.equals("1")) {
                radioButton3.setBackgroundResource(R.drawable.freetest_backgroundd);
            } else if (flag.equals("2")) {
                radioButton3.setBackgroundResource(R.drawable.priamryfreetest_backgroundrd);
            } else if (flag.equals("3")) {
                radioButton3.setEnabled(false);
                radioButton3.setBackgroundResource(R.drawable.freetest_backgroundd);
                if (rightnumber.equals("4")) {
                    radioButton3.setBackgroundResource(R.mipmap.ddui);
                }
                String s = userAnswer.get(current);
                if (s.equals("4") && s.equals(rightnumber)) {
                    radioButton3.setBackgroundResource(R.mipmap.ddui);
                } else if (s.equals("4") && !s.equals(rightnumber)) {
                    radioButton3.setBackgroundResource(R.mipmap.dcuo);
                }
            }
        }
    }

    /**
     * Reports a finished course point by posting App.soleId, course_type_id as
     * course_type_section_id, and course_type_point_finished "1". A reply whose errorCode is
     * "1003" leads to App.otherLogin, and network failures toast 网络状态不好. The success and message
     * reads need those keys: a missing one throws and skips the errorCode check.
     */
    public void doPost(String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String responses) {
                try {
                    JSONObject jsonObject = new JSONObject(responses);
                    jsonObject.getBoolean("success");
                    jsonObject.getString("message");
                    if ("1003".equals(jsonObject.getString("errorCode"))) {
                        App.otherLogin(StudyTestActivity.this);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(StudyTestActivity.this, "网络状态不好", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("soleId", App.soleId);
                map.put("course_type_section_id", course_type_id);
                map.put("course_type_point_finished", "1");
                return map;
            }


        };
        requestQueue.add(stringRequest);
    }

    /**
     * 判断当前是否登录  即uid是否为空 如果为空表示没有登录
     * @return 是否登陆
     */
    public boolean getIsUid(){
        return uid != null && !uid.equals("");
    }

    /**
     * Page name built from the package name, for example "课程练习题页-A" when pacName is "A". It is
     * empty when pacName is null, as on the logged-in paths that never set it.
     */
    @Override
    protected String onPageName() {
        return pacName != null ? "课程练习题页-" + pacName : "";
    }

    /**
     * Set only when onPause paused a clip that was playing, so onResume restarts only a clip that
     * was interrupted.
     */
    private boolean isPause ;
    @Override
    public void onPause() {
        super.onPause();
        // Only mMediaPlayer is checked here. It is not null-checked, because it is set to null
        // only in onDestroy, which runs after this.
        if (mMediaPlayer.isPlaying()){
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the clip that onPause interrupted and clears the mark, so a later resume without
        // a pause starts nothing.
        if (isPause && mMediaPlayer != null) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    @Override
    public boolean getShowToolBar() {
        return false;
    }

    /**
     * 是否显示随机页面
     */
    @Override
    public boolean isShowRandomPagePopupWindow() {
        return false;
    }
}
