/*
 * Runs a question screen in three modes set by the flag extra: "1" is practice, where a correct
 * pick unlocks the next question; "2" is a test that stores one answer per question and passes all
 * answers to ResultActivity; "3" replays a finished test, marking the right option and the user's
 * pick. Questions come from a JSON result array parsed by Gson, or from the intent in mode 3, and
 * current indexes them. Each move refreshes the screen through showTxt, initState and downImg. For
 * audio sets, question audio downloads into index-named files, and two MediaPlayers play it three
 * times, each after a prompt.
 */
package com.ixrotra.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.YueLiFree;
import com.ixrotra.utils.DataCleanManager;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.MyDownAsync;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.widgets.MyDialog;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * StudyTestActivity 练习和综合
 */
public class StudyTestActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Folder holding one downloaded audio file per question, named by its index in datas, such as
     * 0.mp3 for the first; downAudio writes there and playAudio reads the same path for current.
     */
    private File mDownloadDir;
    /**
     * Toggle shared by the type 10 and type 11 show-answer buttons: true means the next press
     * shows the hidden images, false means it hides them. initState sets it back to true, so each
     * question starts with its answer hidden.
     */
    private boolean interlocution = true;
    /**
     * Number of times the question audio has been started in the current cycle, from 0 to 3.
     * onCompletion stops chaining once it reaches 3, and initState resets it to 0.
     */
    private int cout = 0;
    /**
     * Which step comes next when a player completes: true starts the question audio after a
     * prompt, false replays the prompt through playAudio after the question audio. Both players
     * report to the same onCompletion, so this flag, not the MediaPlayer argument, tells the two
     * cases apart.
     */
    private boolean player = true;
    /**
     * Plays the current question's downloaded file; playAudio prepares it, but only onCompletion
     * starts it.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Start button for the audio cycle; showTxt makes it visible only for audio sets, a press
     * disables it, and initState or a failed prepare in playAudio enables it again.
     */
    private TextView study_test_start;
    private TextView study_test_title;
    private TextView study_test_question;
    private ImageView study_yueli_question_img;
    private ImageView study_yueli_question_img2;
    private ImageView study_yueli_question_img3;
    private RelativeLayout one;
    private ImageView one_img;
    private RadioGroup one_select;
    private RadioButton one_select_1;
    private RadioButton one_select_2;
    private RadioButton one_select_3;
    private RelativeLayout two;
    private ImageView two_img;
    private RadioGroup two_select;
    private RadioButton two_select_1;
    private RadioButton two_select_2;
    private RadioButton two_select_3;
    private RadioButton two_select_4;
    private RelativeLayout three;
    private ImageView three_img1;
    private ImageView three_img2;
    private RadioGroup three_select;
    private RadioButton three_select_1;
    private RadioButton three_select_2;
    private RadioButton three_select_3;
    private RadioButton three_select_4;
    private RadioGroup three_select2;
    private RelativeLayout four;
    private ImageView four_img1;
    private ImageView four_img2;
    private ImageView four_img3;
    private RadioGroup four_select;
    private RadioButton four_select_1;
    private RadioButton four_select_2;
    private RadioButton four_select_3;
    private RelativeLayout five;
    private TextView five_text1;
    private TextView five_text2;
    private TextView five_text3;
    private RadioGroup five_select;
    private RadioButton five_select_1;
    private RadioButton five_select_2;
    private RadioButton five_select_3;
    private RelativeLayout six;
    private ImageView six_img1;
    private ImageView six_img2;
    private ImageView six_img3;
    private ImageView six_img4;
    private RadioGroup six_select;
    private RadioButton six_select_1;
    private RadioButton six_select_2;
    private RadioButton six_select_3;
    private RadioButton six_select_4;
    private RelativeLayout seven;
    private RelativeLayout ten;
    private RelativeLayout eleven;
    private RelativeLayout twelve;
    private RelativeLayout forteen;
    private RelativeLayout fifteen;
    private RadioGroup fifteen_select;
    private RadioButton fifteen_select_1;
    private RadioButton fifteen_select_2;
    private RadioButton fifteen_select_3;
    private RadioButton fifteen_select_4;
    private RadioGroup forteen_select;
    private RadioButton forteen_select_1;
    private RadioButton forteen_select_2;
    private RadioButton forteen_select_3;

    private RadioButton twelve_select_1;
    private RadioButton twelve_select_2;
    private RadioGroup twelve_select;

    private RadioButton seven_select_1;
    private RadioButton seven_select_2;
    private RadioButton seven_select_3;
    private RadioButton seven_select_4;
    private RadioGroup seven_select;


    private TextView seven_text1;
    private TextView seven_text2;

    private TextView seven_text3;
    private TextView seven_text4;




    private Button ten_show_ans;
    private Button eleven_show_ans;
    private ImageView eleven_img1;
    private ImageView eleven_img2;
    private ImageView ten_img1;
    private TextView twelve_text1;
    private TextView twelve_text2;
    /**
     * Index into datas of the question on screen. Navigation moves it by one, and it also names
     * the audio file to play and the userAnswer entry read in mode 3.
     */
    private int current;
    private String titleName;
    /**
     * Correct option of the current question, "1" to "4", copied from datas by showTxt. Mode 1
     * compares each pick with it and mode 3 paints its marks from it, so in mode 3 it must be
     * current before setCheckedAndBack runs.
     */
    private String rightnumber;
    private Button test_question_lastquestion;
    private Button test_question_nextquestion;
    /**
     * A non-empty uid makes getIsUid true, which selects the course-based endpoints and
     * parameters; an empty or null uid selects the pacId-based ones.
     */
    private String uid;
    private String status;
    /**
     * Holds the course_type_point_id extra; downData sends it under that name and doPost sends it
     * as course_type_section_id.
     */
    private String course_type_id;
    private RelativeLayout yueli_test_back;
    /**
     * Screen mode from the intent: "1" practice, "2" comprehensive test, "3" reviewing a test's
     * results. equals is called on it throughout, starting in onCreate, so the extra must be
     * present.
     */
    private String flag;
    /**
     * Questions of this session. It starts empty and is replaced by the parsed response in modes 1
     * and 2, or by the list passed in the intent in mode 3.
     */
    private List<YueLiFree> datas;
    private RequestQueue requestQueue;
    private String course_type_theme_id;
    private String course_type;
    private String course_type_theme_name;
    /**
     * One answer string per question, at that question's index, "1" to "4" or "" when none was
     * picked. It is read by index current in mode 3.
     */
    private List<String> userAnswer;
    /**
     * Option chosen in mode 2 on the current question, or "" while none is chosen. Each next press
     * stores it in userAnswer and clears it.
     */
    private String userAns = "";
    /**
     * Whether onStop paused the question player or the prompt player, so onRestart starts only
     * what was playing.
     */
    private boolean mPaused, lPaused;
    /**
     * Plays the prompt heard before each hearing of the question: the standard pitch, a count-in
     * or the question file itself, as chosen by needbzy in playAudio.
     */
    private MediaPlayer lMediaPlayer;
    /**
     * Long extra that defaults to 0 when absent; the value 5, like musicType "lianer", turns on
     * audio download in downData and the play controls in showTxt.
     */
    private long claId;
    private int countFlag = 0;
    private String pacId;
    /**
     * When equal to "lianer" it turns on audio download and shows the start button and play icons;
     * any other value, or null, leaves the play controls hidden unless claId is 5.
     */
    private String musicType;
    private String studyTestType;
    private TextView study_test_play_type;
    private String pacName;
    private LinearLayout study_test_play_linearlay;
    private ImageView study_test_biaozhun_img;
    private ImageView study_test_play_img1;
    private ImageView study_test_play_img2;
    private ImageView study_test_play_img3;
    /**
     * Finish dialog built on the last next press; the study_finish_txt and study_finish_later
     * clicks cancel it, so they rely on it having been created first.
     */
    private MyDialog myDialog;
    private String course_id;
    /**
     * Horizontal progress dialog, shown only in mode 3; its progress is the count of audio files
     * fetched, and it is cancelled by downAudio after the last file or by showTxt for a set
     * without audio.
     */
    private ProgressDialog progressDialog;
    private int progresscount = 0;
    /**
     * Index of the next file to download, set to the finished index plus one; it equals
     * datas.size() once the last file is done.
     */
    private int countaudio = 0;

    /**
     * Sets up the progress dialog, the download folder and both players, reads the extras, then
     * branches on flag. Modes 1 and 2 fetch the questions over the network and fill the screen
     * when the response arrives; mode 3 has its data in the intent and shows the chosen question
     * at once. initView comes before the branch because every path touches views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_test);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在加载，请稍后...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // 设置一个存放从网络上取下来的文件的目录
        mDownloadDir = new File(Environment.getExternalStorageDirectory(), "Download/StudyTest");
        if (!mDownloadDir.exists()) {            // 文件夹不存在，则重新创建
            mDownloadDir.mkdirs();
        }
        // Handed to DataCleanManager.deleteFolderFile before this session's downloads start; file
        // names carry only the question index, so a 0.mp3 from an earlier set would share its path
        // with this set's first question.
        DataCleanManager.deleteFolderFile(mDownloadDir.getAbsolutePath(), true);
        // Both players report completion to onCompletion, which drives the prompt-then-question
        // cycle.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(this);
        lMediaPlayer = new MediaPlayer();
        lMediaPlayer.setOnCompletionListener(this);
        datas = new ArrayList<>();
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        course_type = intent.getStringExtra("course_type");
        claId = intent.getLongExtra("claId", 0);

        initView();

        // In mode 1 a non-empty uid fetches the course point's questions; otherwise the questions
        // are fetched by pacId, and a study record for that pacId is posted alongside.
        if (flag.equals("1")) {//练习
            titleName = intent.getStringExtra("titlename");
            uid = intent.getStringExtra("uid");
            course_type_id = intent.getStringExtra("course_type_point_id");
            status = intent.getStringExtra("status");
            if (getIsUid()) {
                downData(Constants.USING_LIBRARY+Constants.LOOK_LIANXI_TEST);
            } else {
                pacId = intent.getStringExtra("pacId");
                musicType = intent.getStringExtra("type");
                studyTestType = intent.getStringExtra("studyTestType");
                pacName = intent.getStringExtra("pacName");
                downData(Constants.USING_LIBRARY+Constants.NEW_SAMLL_CHAI_FEN);
                addStudyRecord(pacId);
            }
        } else if (flag.equals("2")) {//综合测试
            // Only mode 2 creates userAnswer; in mode 1 it stays null, so the next handler stores
            // no answers there.
            userAnswer = new ArrayList<>();
            uid = intent.getStringExtra("uid");
            // With a uid the test is fetched by course_type_theme_id; without one it is fetched by
            // pacId and studyTestType, through the same endpoint mode 1 uses.
            if (getIsUid()) {
                course_type_theme_id = intent.getStringExtra("course_type_theme_id");
                course_type_theme_name = intent.getStringExtra("course_type_theme_name");
                course_id = intent.getStringExtra("course_id");
                downComprehensive(Constants.USING_LIBRARY+Constants.NEW_ZONGHE_BIG);
            } else {
                musicType = intent.getStringExtra("type");
                pacId = intent.getStringExtra("pacId");
                studyTestType = intent.getStringExtra("studyTestType");
                pacName = intent.getStringExtra("pacName");
                downComprehensive(Constants.USING_LIBRARY+Constants.NEW_SAMLL_CHAI_FEN);
            }

        } else if (flag.equals("3")) {//测试成绩
            // The dialog stays up until showTxt cancels it for a set without audio or downAudio
            // cancels it after the last file.
            progressDialog.show();
            Bundle bundle = intent.getExtras();
            // The unchecked casts assume the caller put a List of YueLiFree under "data" and a
            // List of String under "ans" with an entry for each question, because
            // setCheckedAndBack reads userAnswer at current.
            datas = (List<YueLiFree>) bundle.getSerializable("data");
            userAnswer = (List<String>) bundle.getSerializable("ans");
            pacName = intent.getStringExtra("pacName");
            musicType = intent.getStringExtra("musicType");
            String checkwhich = intent.getStringExtra("checkwhich");
            course_type_theme_name = intent.getStringExtra("course_type_theme_name");
            // checkwhich carries the index to open as text; it must parse as an int and lie within
            // datas, e.g. "0" opens the first question.
            current = Integer.parseInt(checkwhich);

            // 设置显示效果
            rightnumber = datas.get(current).getRightAnswer();
            // rightnumber is read before initState because setCheckedAndBack in mode 3 paints the
            // right-answer mark from it.
            initState();
            showTxt();
            downImg();
            // Mode 3 downloads every question's audio, starting from index 0, whatever musicType
            // or claId is.
            downAudio(datas, 0);
            // 显示效果
            if (current > 0 && current < datas.size() - 1) {
                // A middle index enables both buttons; e.g. with 5 questions, indexes 1 to 3 land
                // here.
                test_question_lastquestion.setEnabled(true);
                test_question_lastquestion.setBackgroundResource(R.mipmap.freetstlastbac);
                test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                test_question_nextquestion.setEnabled(true);
            }
            // On the last index, e.g. checkwhich "4" of 5 questions, next is disabled and labelled
            // 交卷, and previous is enabled. Index 0 matches neither branch, so previous keeps its
            // layout state while initState has already enabled next.
            if (current == datas.size() - 1) {
                test_question_nextquestion.setEnabled(false);
                test_question_nextquestion.setBackgroundResource(R.mipmap.norlnextbac);
                test_question_nextquestion.setText("交卷");
                test_question_lastquestion.setEnabled(true);
                test_question_lastquestion.setBackgroundResource(R.mipmap.freetstlastbac);
            }
        }
    }

    /**
     * 学习记录
     *
     * @param course_id
     */
    private void addStudyRecord(final String course_id) {

        // 1 = POST
        StringRequest request = new StringRequest(1, Constants.USING_LIBRARY + Constants.RECORD_LOOKS + ";jsessionid=" + App.jsessionid + "?soleId=" + App.soleId, new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {
                try {
                    // The response must be a JSON object with a boolean success; only success true
                    // leads on to getIntegralCount, and a parse error is only printed.
                    JSONObject object = new JSONObject(data);
                    Boolean success = object.getBoolean("success");
                    if (success) {
                        getIntegralCount();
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
                Map<String, String> map = new HashMap<String, String>();
                // The pacId passed in from onCreate is sent under the course_id key.
                map.put("course_id", course_id);
                return map;
            }
        };
        // The request is queued and answered later, so onCreate continues without waiting for it.
        requestQueue.add(request);

    }

    /**
     * 查看积分
     */
    private void getIntegralCount() {

        // 1 = POST
        StringRequest request = new StringRequest(1, Constants.USING_LIBRARY + "integral/getIntegralCount/forMy;jsessionid=" + App.jsessionid + "?soleId=" + App.soleId, new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    String errorCode = object.getString("errorCode");
                    String message = object.getString("message");
                    Boolean success = object.getBoolean("success");
                    if (success) {
                        // A non-zero result is toasted as a gain, e.g. 5 shows "积分+5"; 0 shows
                        // nothing, and a missing key raises JSONException, which skips the toast.
                        int result = object.getInt("result");
                        if (result != 0) {
                            Toast.makeText(StudyTestActivity.this, "积分+" + result, Toast.LENGTH_LONG).show();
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
                Map<String, String> map = new HashMap<String, String>();
                // The behavior field is fixed to viewrecord for this query.
                map.put("behavior", "viewrecord");
                return map;
            }
        };
        requestQueue.add(request);

    }

    /**
     * Downloads the audio of question index type and, once MyDownAsync reports it finished, starts
     * the next index, so files arrive one at a time in order. Example with 3 questions: finishing
     * 0 starts 1 with progress 1, finishing 1 starts 2 with progress 2, and finishing 2 gives
     * countaudio 3 and cancels the dialog. A question whose URL is null or empty ends the chain at
     * that index, and no later file is fetched.
     */
    public void downAudio(final List<YueLiFree> list, final int type) {
        String title_theme_annex_url = list.get(type).getTitle_theme_annex_url();
        if (title_theme_annex_url != null && !title_theme_annex_url.equals("")) {
            // Saved as the index plus .mp3 in mDownloadDir, the same name playAudio opens for
            // current.
            File file = new File(mDownloadDir + "/" + type + ".mp3");
            new MyDownAsync(file, new MyDownAsync.FreedomCallback() {
                @Override
                public void finished(byte[] bytes) {
                    // 赋值
                    countaudio = type + 1;
                    if (countaudio != list.size()) {
                        downAudio(list, countaudio);
                        progressDialog.setProgress(countaudio);
                    } else {
                        progressDialog.cancel();
                    }
                }
            }).execute(new String[]{title_theme_annex_url});
        }
    }


    /**
     * Fetches the mode 2 question list. initState runs first, so every option panel is hidden and
     * next is disabled while the request is pending. On success with a non-empty list it shows the
     * first question and downloads audio when musicType is "lianer" or course_type is "3". success
     * false toasts the server message; an empty list or a network error leaves the screen blank.
     */
    private void downComprehensive(String url) {
        initState();

        // 1 = POST
        StringRequest request = new StringRequest(1, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    String message = object.getString("message");
                    Boolean success = object.getBoolean("success");
                    if (success) {
                        JSONArray jsonArray = object.getJSONArray("result");
                        TypeToken<List<YueLiFree>> typeToken = new TypeToken<List<YueLiFree>>() {
                        };
                        Gson gson = new Gson();
                        // The result array is turned back into text and parsed with a TypeToken,
                        // so Gson builds YueLiFree elements; the new list replaces datas, and
                        // current is still 0, so the first question is shown.
                        datas = gson.fromJson(jsonArray.toString(), typeToken.getType());
                        if (datas != null && datas.size() != 0) {
                            showTxt();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    downImg();
                                }
                            });
                            if ("lianer".equals(musicType) || ("3").equals(course_type)) {
                                downAudio(datas, 0);
                            }
                        }
                    } else {
                        Toast.makeText(StudyTestActivity.this, message, Toast.LENGTH_SHORT).show();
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
                Map<String, String> map = new HashMap<String, String>();
                // Parameters follow getIsUid at send time: the theme id with a uid, or pacId and
                // studyTestType without one.
                if (getIsUid()) {
                    map.put("course_type_theme_id", course_type_theme_id);
                } else {
                    map.put("pacId", pacId);
                    map.put("studyTestType", studyTestType);
                }
                return map;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Binds every view once and registers this activity as the click listener of the start, back,
     * navigation and show-answer buttons and as the check listener of each option group, so
     * onClick and onCheckedChanged dispatch on view id. The single radio buttons are kept only for
     * repainting and unchecking.
     */
    private void initView() {
        study_test_start = (TextView) this.findViewById(R.id.study_test_start);
        study_test_start.setOnClickListener(this);
        study_test_biaozhun_img = (ImageView) this.findViewById(R.id.study_test_biaozhun_img);
        study_test_play_img1 = (ImageView) this.findViewById(R.id.study_test_play_img1);
        study_test_play_img2 = (ImageView) this.findViewById(R.id.study_test_play_img2);
        study_test_play_img3 = (ImageView) this.findViewById(R.id.study_test_play_img3);
        // All four play icons start in the idle image; playAudio and onCompletion switch them as
        // the cycle runs.
        study_test_biaozhun_img.setBackgroundResource(R.mipmap.lianernor);
        study_test_play_img1.setBackgroundResource(R.mipmap.lianernor);
        study_test_play_img2.setBackgroundResource(R.mipmap.lianernor);
        study_test_play_img3.setBackgroundResource(R.mipmap.lianernor);
        study_test_play_type = (TextView) this.findViewById(R.id.study_test_play_type);
        study_test_play_linearlay = (LinearLayout) this.findViewById(R.id.study_test_play_linearlay);
        yueli_test_back = (RelativeLayout) this.findViewById(R.id.yueli_test_back);
        yueli_test_back.setOnClickListener(this);
        study_test_title = (TextView) this.findViewById(R.id.study_test_title);
        study_test_question = (TextView) this.findViewById(R.id.study_test_question);
        study_yueli_question_img = (ImageView) this.findViewById(R.id.study_yueli_question_img);
        study_yueli_question_img2 = (ImageView) this.findViewById(R.id.study_yueli_question_img2);
        study_yueli_question_img3 = (ImageView) this.findViewById(R.id.study_yueli_question_img3);
        test_question_lastquestion = (Button) this.findViewById(R.id.test_question_lastquestion);
        test_question_lastquestion.setOnClickListener(this);
        test_question_nextquestion = (Button) this.findViewById(R.id.test_question_nextquestion);
        test_question_nextquestion.setOnClickListener(this);
        one = (RelativeLayout) this.findViewById(R.id.one);
        one_img = (ImageView) this.findViewById(R.id.one_img);
        one_select = (RadioGroup) this.findViewById(R.id.one_select);
        one_select.setOnCheckedChangeListener(this);
        one_select_1 = (RadioButton) this.findViewById(R.id.one_select_1);
        one_select_2 = (RadioButton) this.findViewById(R.id.one_select_2);
        one_select_3 = (RadioButton) this.findViewById(R.id.one_select_3);


        two = (RelativeLayout) this.findViewById(R.id.two);
        two_img = (ImageView) this.findViewById(R.id.two_img);
        two_select = (RadioGroup) this.findViewById(R.id.two_select);
        two_select.setOnCheckedChangeListener(this);
        two_select_1 = (RadioButton) this.findViewById(R.id.two_select_1);
        two_select_2 = (RadioButton) this.findViewById(R.id.two_select_2);
        two_select_3 = (RadioButton) this.findViewById(R.id.two_select_3);
        two_select_4 = (RadioButton) this.findViewById(R.id.two_select_4);

        three = (RelativeLayout) this.findViewById(R.id.three);
        three_img1 = (ImageView) this.findViewById(R.id.three_img1);
        three_img2 = (ImageView) this.findViewById(R.id.three_img2);
        three_select = (RadioGroup) this.findViewById(R.id.three_select);
        three_select2 = (RadioGroup) this.findViewById(R.id.three_select2);
        three_select.setOnCheckedChangeListener(this);
        // Panel three has a second group, also reporting here, which initState clears together
        // with the first.
        three_select2.setOnCheckedChangeListener(this);
        three_select_1 = (RadioButton) this.findViewById(R.id.three_select_1);
        three_select_2 = (RadioButton) this.findViewById(R.id.three_select_2);
        three_select_3 = (RadioButton) this.findViewById(R.id.three_select_3);
        three_select_4 = (RadioButton) this.findViewById(R.id.three_select_4);

        four = (RelativeLayout) this.findViewById(R.id.four);
        four_img1 = (ImageView) this.findViewById(R.id.four_img1);
        four_img2 = (ImageView) this.findViewById(R.id.four_img2);
        four_img3 = (ImageView) this.findViewById(R.id.four_img3);
        four_select = (RadioGroup) this.findViewById(R.id.four_select);
        four_select.setOnCheckedChangeListener(this);
        four_select_1 = (RadioButton) this.findViewById(R.id.four_select_1);
        four_select_2 = (RadioButton) this.findViewById(R.id.four_select_2);
        four_select_3 = (RadioButton) this.findViewById(R.id.four_select_3);

        five = (RelativeLayout) this.findViewById(R.id.five);
        five_text1 = (TextView) this.findViewById(R.id.five_text1);
        five_text2 = (TextView) this.findViewById(R.id.five_text2);
        five_text3 = (TextView) this.findViewById(R.id.five_text3);
        five_select = (RadioGroup) this.findViewById(R.id.five_select);
        five_select.setOnCheckedChangeListener(this);
        five_select_1 = (RadioButton) this.findViewById(R.id.five_select_1);
        five_select_2 = (RadioButton) this.findViewById(R.id.five_select_2);
        five_select_3 = (RadioButton) this.findViewById(R.id.five_select_3);

        six = (RelativeLayout) this.findViewById(R.id.six);
        six_img1 = (ImageView) this.findViewById(R.id.six_img1);
        six_img2 = (ImageView) this.findViewById(R.id.six_img2);
        six_img3 = (ImageView) this.findViewById(R.id.six_img3);
        six_img4 = (ImageView) this.findViewById(R.id.six_img4);
        six_select = (RadioGroup) this.findViewById(R.id.six_select);
        six_select.setOnCheckedChangeListener(this);
        six_select_1 = (RadioButton) this.findViewById(R.id.six_select_1);
        six_select_2 = (RadioButton) this.findViewById(R.id.six_select_2);
        six_select_3 = (RadioButton) this.findViewById(R.id.six_select_3);
        six_select_4 = (RadioButton) this.findViewById(R.id.six_select_4);

        seven = (RelativeLayout) this.findViewById(R.id.seven);
        seven_text1 = (TextView) this.findViewById(R.id.seven_text1);
        seven_text2 = (TextView) this.findViewById(R.id.seven_text2);
        seven_text3 = (TextView) this.findViewById(R.id.seven_text3);
        seven_text4 = (TextView) this.findViewById(R.id.seven_text4);
        seven_select = (RadioGroup) this.findViewById(R.id.seven_select);
        seven_select.setOnCheckedChangeListener(this);
        seven_select_1 = (RadioButton) this.findViewById(R.id.seven_select_1);
        seven_select_2 = (RadioButton) this.findViewById(R.id.seven_select_2);
        seven_select_3 = (RadioButton) this.findViewById(R.id.seven_select_3);
        seven_select_4 = (RadioButton) this.findViewById(R.id.seven_select_4);

        ten = (RelativeLayout) this.findViewById(R.id.ten);
        ten_img1 = (ImageView) this.findViewById(R.id.ten_img1);
        ten_show_ans = (Button) this.findViewById(R.id.ten_show_ans);
        ten_show_ans.setOnClickListener(this);

        eleven = (RelativeLayout) this.findViewById(R.id.eleven);
        eleven_img1 = (ImageView) this.findViewById(R.id.eleven_img1);
        eleven_img2 = (ImageView) this.findViewById(R.id.eleven_img2);
        eleven_show_ans = (Button) this.findViewById(R.id.eleven_show_ans);
        eleven_show_ans.setOnClickListener(this);
        twelve = (RelativeLayout) this.findViewById(R.id.twelve);
        twelve_text1 = (TextView) this.findViewById(R.id.twelve_text1);
        twelve_text2 = (TextView) this.findViewById(R.id.twelve_text2);
        twelve_select = (RadioGroup) this.findViewById(R.id.twelve_select);
        twelve_select.setOnCheckedChangeListener(this);
        twelve_select_1 = (RadioButton) this.findViewById(R.id.twelve_select_1);
        twelve_select_2 = (RadioButton) this.findViewById(R.id.twelve_select_2);

        forteen = (RelativeLayout) this.findViewById(R.id.fourteen);
        forteen_select = (RadioGroup) this.findViewById(R.id.forteen_select);
        forteen_select.setOnCheckedChangeListener(this);
        forteen_select_1 = (RadioButton) this.findViewById(R.id.forteen_select_1);
        forteen_select_2 = (RadioButton) this.findViewById(R.id.forteen_select_2);
        forteen_select_3 = (RadioButton) this.findViewById(R.id.forteen_select_3);
        fifteen = (RelativeLayout) this.findViewById(R.id.fifteen);
        fifteen_select = (RadioGroup) this.findViewById(R.id.fifteen_select);
        fifteen_select.setOnCheckedChangeListener(this);
        fifteen_select_1 = (RadioButton) this.findViewById(R.id.fifteen_select_1);
        fifteen_select_2 = (RadioButton) this.findViewById(R.id.fifteen_select_2);
        fifteen_select_3 = (RadioButton) this.findViewById(R.id.fifteen_select_3);
        fifteen_select_4 = (RadioButton) this.findViewById(R.id.fifteen_select_4);


    }

    /**
     * Fetches the mode 1 question list and shows the first question when the list is non-empty.
     * Audio is downloaded only when musicType is "lianer" or claId is 5. success false toasts the
     * message, while parse and network errors leave the screen unchanged. The request is queued,
     * so the caller returns before datas is replaced.
     */
    private void downData(String url) {
        // 1 = POST
        StringRequest request = new StringRequest(1, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    Boolean success = object.getBoolean("success");
                    String message = object.getString("message");
                    if (success) {
                        JSONArray jsonArray = object.getJSONArray("result");
                        TypeToken<List<YueLiFree>> typeToken = new TypeToken<List<YueLiFree>>() {
                        };
                        Gson gson = new Gson();
                        datas = gson.fromJson(jsonArray.toString(), typeToken.getType());
                        if (datas != null && datas.size() != 0) {
                            showTxt();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    downImg();
                                }
                            });
                            if ("lianer".equals(musicType)||claId==5) {
                                downAudio(datas, 0);
                            }
                        }
                    } else {
                        Toast.makeText(StudyTestActivity.this, message, Toast.LENGTH_SHORT).show();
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
                Map<String, String> map = new HashMap<String, String>();
                // Same test as getIsUid: with a uid the point id and status are sent, otherwise
                // pacId and studyTestType.
                if (uid != null && !uid.equals("")) {
                    map.put("course_type_point_id", course_type_id);
                    map.put("status", status);
                } else {
                    map.put("pacId", pacId);
                    map.put("studyTestType", studyTestType);
                }
                return map;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Image URLs of the current question kept beyond downImg, because the type 10 and 11
     * show-answer clicks in onClick load them later; each downImg call overwrites them with the
     * new question's values.
     */
    private String ansURL1;
    private String ansURL2;
    private String answerHidden;
    private String questionHidden1;
    private String questionHidden2;

    /**
     * Shows the current question's pictures and the option panel matching its type, on a screen
     * initState has already blanked. Types 1 to 7 and 12 fill their panel with images or texts, 13
     * reuses panel four, 10, 11, 14 and 15 only make their panel visible, and 8 or an unlisted
     * type shows none. quesUrl1, quesUrl2 and type must not be null, since equals is called on
     * them.
     */
    private void downImg() {
        //加载当前题目的题干图片和选项
        YueLiFree yueLiFree = datas.get(current);
        String ansText1 = yueLiFree.getAnsText1();
        String ansText2 = yueLiFree.getAnsText2();
        String ansText3 = yueLiFree.getAnsText3();
        String ansText4 = yueLiFree.getAnsText4();
        final String quesUrl1 = yueLiFree.getQuesUrl1();
        final String quesUrl2 = yueLiFree.getQuesUrl2();
        yueLiFree.getQuesUrl3();
        ansURL1 = yueLiFree.getAnsURL1();
        ansURL2 = yueLiFree.getAnsURL2();
        answerHidden = yueLiFree.getAnswerHidden();
        questionHidden1 = yueLiFree.getQuestionHidden1();
        questionHidden2 = yueLiFree.getQuestionHidden2();
        String ansURL3 = yueLiFree.getAnsURL3();
        String ansURL4 = yueLiFree.getAnsURL4();
        String type = yueLiFree.getType();
        // An empty URL leaves that question image hidden, as initState left it.
        if (!quesUrl1.equals("")) {
            GlideUtil.normLoadImage(this, quesUrl1, study_yueli_question_img);
            study_yueli_question_img.setVisibility(View.VISIBLE);
        }
        if (!quesUrl2.equals("")) {
            GlideUtil.normLoadImage(this, quesUrl2, study_yueli_question_img2);
            study_yueli_question_img2.setVisibility(View.VISIBLE);
        }

        if (type.equals("1")) {
            one.setVisibility(View.VISIBLE);
            GlideUtil.normLoadImage(this, ansURL1, one_img);
        } else if (type.equals("2")) {
            two.setVisibility(View.VISIBLE);
            GlideUtil.normLoadImage(this, ansURL1, two_img);
        } else if (type.equals("3")) {
            three.setVisibility(View.VISIBLE);
            GlideUtil.normLoadImage(this, ansURL1, three_img1);
            GlideUtil.normLoadImage(this, ansURL2, three_img2);
        } else if (type.equals("4") || type.equals("13")) {
            four.setVisibility(View.VISIBLE);

            GlideUtil.normLoadImage(this, ansURL1, four_img1);
            GlideUtil.normLoadImage(this, ansURL2, four_img2);
            GlideUtil.normLoadImage(this, ansURL3, four_img3);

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
            // 类型8不显示选项
        } else if (type.equals("10")) {
            // Types 10 and 11 only show their panel here; their answer images load when the
            // show-answer button is pressed.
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

    /**
     * 显示题干
     */
    private void showTxt() {
        // Refreshes the title, question text, rightnumber and prompt label for current, then shows
        // the play controls or closes the progress dialog. The log line calls toString on the
        // title id, so that field must not be null.
        MyLog.e("dev", datas.get(current).getTitle_id().toString());
        MyLog.e("dev", datas.get(current).getTitle_theme_text() + "a");

        study_test_question.setText(datas.get(current).getTitle_theme_text());
        if (flag.equals("1")) {
            if (getIsUid()) {
                // With titleName "A", current 0 and 10 questions, this gives "A-练习---1/10题";
                // without a uid, mode 1 shows pacName and "练习" with no counter.
                study_test_title.setText(titleName + "-练习---" + (current + 1) + "/" + datas.size() + "题");
            } else {
                study_test_title.setText(pacName + "练习");
            }

        } else if (flag.equals("2")) {
            if (getIsUid()) {
                study_test_title.setText(course_type_theme_name + "测试---第" + (current + 1) + "/" + datas.size() + "题");
            } else {
                study_test_title.setText(pacName + "测试---第" + (current + 1) + "/" + datas.size() + "题");
            }


        } else if (flag.equals("3")) {
            // Mode 3 shows a counter only when a theme name came with the intent; otherwise it
            // shows pacName and "测试成绩".
            if (course_type_theme_name != null && !course_type_theme_name.equals("")) {
                study_test_title.setText(course_type_theme_name + "测试成绩---第" + (current + 1) + "/" + datas.size() + "题");

            } else {
                study_test_title.setText(pacName + "测试成绩");

            }

        }
        // In mode 3 this value must be refreshed before initState, which is why the mode 3
        // navigation handlers call showTxt first.
        rightnumber = datas.get(current).getRightAnswer();
        String needbzy = datas.get(current).getNeedbzy();
        // needbzy "2" or "3" labels the prompt 预备拍 and any other non-empty value 标准音, while null
        // or empty keeps the previous label; playAudio chooses the sound from the same field.
        if (needbzy != null && !needbzy.equals("")) {
            if (needbzy.equals("2") || needbzy.equals("3")) {
                study_test_play_type.setText("预备拍");
            } else {
                study_test_play_type.setText("标准音");
            }
        }
        // Play controls appear only for claId 5 or musicType "lianer", and nothing hides them
        // again later; for other sets there are no downloads to wait for, so the progress dialog
        // is cancelled here.
        if (claId == 5 || "lianer".equals(musicType)) {
            study_test_start.setVisibility(View.VISIBLE);
            study_test_play_linearlay.setVisibility(View.VISIBLE);
        } else {
            progressDialog.cancel();
        }
    }

    /**
     * Dispatches every click by view id: back, the show-answer toggles of types 10 and 11,
     * previous and next navigation, the buttons inside the two finish dialogs, and the audio start
     * button.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.yueli_test_back://返回
                finish();
                break;
            case R.id.ten_show_ans:
                // The first press shows the answer image and the second hides it again; the flag
                // is shared with type 11 and reset for each question by initState.
                if (interlocution) {
                    ten_img1.setVisibility(View.VISIBLE);
                    interlocution = false;
                } else {
                    ten_img1.setVisibility(View.INVISIBLE);
                    interlocution = true;
                }
                // The literal text "null" is treated as absent. All present images load into
                // ten_img1 in this order, and outside mode 3 the next button is enabled whether
                // the answer is being shown or hidden.
                if (answerHidden != null && !"null".equals(answerHidden) && !"".equals(answerHidden)) {
                    // Each later Glide load into ten_img1 replaces the earlier request on that
                    // view, so the image left is the last present one in this order; e.g. with
                    // answerHidden and ansURL1 both set, ansURL1 is shown.
                    Glide.with(this)
                            .load(answerHidden)
                            .into(ten_img1);
                }
                if (questionHidden1 != null && !"null".equals(questionHidden1) && !"".equals(questionHidden1)) {
                    Glide.with(this)
                            .load(questionHidden1)
                            .into(ten_img1);
                }
                if (questionHidden2 != null && !"null".equals(questionHidden2) && !"".equals(questionHidden2)) {
                    Glide.with(this)
                            .load(questionHidden2)
                            .into(ten_img1);
                }
                if (ansURL1 != null && !"null".equals(ansURL1) && !"".equals(ansURL1)) {
                    Glide.with(this)
                            .load(ansURL1)
                            .into(ten_img1);
                }

                if (ansURL2 != null && !"null".equals(ansURL2) && !"".equals(ansURL2)) {
                    Glide.with(this)
                            .load(ansURL2)
                            .into(ten_img1);
                }
                // Mode 3 keeps the next button as its navigation set it, disabled on the last
                // question.
                if (!flag.equals("3")) {
                    test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                    test_question_nextquestion.setEnabled(true);
                }
                break;
            case R.id.eleven_show_ans:
                // Shows or hides both answer images together, toggling the same flag as type 10.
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
                    // answerHidden and questionHidden1 both load into eleven_img1, so with both
                    // present questionHidden1 is the one shown; questionHidden2 goes to
                    // eleven_img2. Unlike type 10, the text "null" is not filtered here.
                    Glide.with(this)
                            .load(answerHidden)
                            .into(eleven_img1);

                }
                if (questionHidden1 != null && !questionHidden1.equals("")) {
                    Glide.with(this)
                            .load(questionHidden1)
                            .into(eleven_img1);
                }
                if (questionHidden2 != null && !questionHidden2.equals("")) {
                    Glide.with(this)
                            .load(questionHidden2)
                            .into(eleven_img2);
                }
                // Outside mode 3, revealing the answer counts as answering and enables next.
                if (!flag.equals("3")) {
                    test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                    test_question_nextquestion.setEnabled(true);
                }
                break;
            case R.id.test_question_lastquestion://练习的上一题
                // Steps back one question. showTxt runs before initState, so in mode 3 the marks
                // are painted from the earlier question's rightnumber. In modes 1 and 2 initState
                // disables next, so the earlier question must be answered again, correctly in mode
                // 1, before moving on.
                current--;
                showTxt();
                initState();
                // Index 0 disables the previous button; any other index enables it.
                if (current == 0) {
                    test_question_lastquestion.setEnabled(false);
                    test_question_lastquestion.setBackgroundResource(R.mipmap.norlnextbac);
                } else {
                    test_question_lastquestion.setEnabled(true);
                    test_question_lastquestion.setBackgroundResource(R.mipmap.freetstlastbac);
                }

                if (current == datas.size() - 1) {

                    test_question_nextquestion.setText("完成");
                } else {
                    test_question_nextquestion.setText("下一题");
                }
                downImg();
                break;
            case R.id.test_question_nextquestion://练习的下一题或完成
                if (flag.equals("3")) {
                    // Same order as the previous-question case: showTxt updates rightnumber before
                    // initState paints the review marks. Moving past the last index is prevented
                    // only by the disabled next button.
                    current++;
                    showTxt();
                    initState();
                    // 设置显示效果
                    if (current > 0 && current < datas.size() - 1) {
                        test_question_lastquestion.setEnabled(true);
                        test_question_lastquestion.setBackgroundResource(R.mipmap.freetstlastbac);
                        test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);
                        test_question_nextquestion.setEnabled(true);
                    }
                    if (current == datas.size() - 1) {
                        test_question_nextquestion.setEnabled(false);
                        test_question_nextquestion.setBackgroundResource(R.mipmap.norlnextbac);
                        test_question_nextquestion.setText("交卷");
                        test_question_lastquestion.setEnabled(true);
                        test_question_lastquestion.setBackgroundResource(R.mipmap.freetstlastbac);
                    }
                    downImg();
                }
                else {
                    // answered keeps the index of the question being left, because current is
                    // advanced before the answer is stored.
                    int answered = current;
                    current++;
                    // initState runs after the increment but before showTxt; in modes 1 and 2 it
                    // does not read rightnumber, so its order against showTxt does not matter
                    // here.
                    initState();
                    if (current == 0) {
                        test_question_lastquestion.setEnabled(false);
                    } else {
                        test_question_lastquestion.setEnabled(true);
                        test_question_lastquestion.setBackgroundResource(R.mipmap.freetstlastbac);
                    }

                    // Reaching the last index relabels next as 完成 in mode 1 or 交卷 in mode 2; e.g.
                    // with 4 questions, leaving index 2 sets current to 3 and applies the label.
                    if (current == datas.size() - 1) {
                        if (flag.equals("1")) {
                            test_question_nextquestion.setText("完成");
                        } else if (flag.equals("2")) {
                            test_question_nextquestion.setText("交卷");
                        }
                    } else {
                        test_question_nextquestion.setText("下一题");
                    }


                    // A press on the last question pushes current to datas.size(); it is stepped
                    // back at once so the code below still indexes a valid question, and the
                    // finish dialog opens instead. The last question is then shown again, with its
                    // choice cleared and next disabled by initState.
                    if (current == datas.size()) {//完成
                        current--;
                        if (flag.equals("1")) {
                            // Only a session with a uid reports completion to the server; the
                            // dialog opens either way.
                            if (getIsUid()) {//调接口
                                doPost(Constants.USING_LIBRARY+Constants.COURSE_RECORD + ";jsessionid=" + App.jsessionid);
                            }
                            View finishView = LayoutInflater.from(this).inflate(R.layout.study_finished_item, null);
                            TextView study_finish_txt = (TextView) finishView.findViewById(R.id.study_finish_txt);
                            study_finish_txt.setOnClickListener(this);
                            // A new MyDialog is made on each finish, and myDialog keeps the latest
                            // one so the dialog's click handlers can cancel it.
                            myDialog = new MyDialog(this);
                            myDialog.showDialog(finishView, 0, 0);//显示自定义dialog
                            myDialog.show();
                        } else if (flag.equals("2")) {//交卷
                            // The test's finish dialog offers two choices: study_finish_later
                            // closes it and stays on the last question, and study_finish_quiet
                            // opens the results.
                            View finishView = LayoutInflater.from(this).inflate(R.layout.study_comprehensive_finished_item, null);
                            TextView study_finish_later = (TextView) finishView.findViewById(R.id.study_finish_later);
                            TextView study_finish_quiet = (TextView) finishView.findViewById(R.id.study_finish_quiet);
                            study_finish_later.setOnClickListener(this);
                            study_finish_quiet.setOnClickListener(this);
                            myDialog = new MyDialog(this);
                            myDialog.showDialog(finishView, 0, 0);//显示自定义dialog
                            myDialog.show();
                        }

                    }
                    // Stores the answer to the question just left at its index, "" when it was
                    // passed without a pick (types 10 and 11). A question answered again, after
                    // the previous button or "study_finish_later", gets its answer replaced, so
                    // mode 3 finds each answer at its question's index.
                    if (userAnswer != null) {
                        // E.g. with answers for questions 0 and 1 already stored, leaving question
                        // 2 appends at index 2, while leaving question 1 again replaces index 1.
                        if (answered < userAnswer.size()) {
                            userAnswer.set(answered, userAns);
                        } else {
                            userAnswer.add(userAns);
                        }
                        userAns = "";
                    }
                    // showTxt and downImg run last, once the index is final, so the title,
                    // rightnumber and panel match the new question or, after finishing, the same
                    // last one.
                    showTxt();
                    downImg();
                }
                break;
            case R.id.study_finish_txt:
                // Closes the practice finish dialog and the screen.
                myDialog.cancel();
                finish();
                break;
            case R.id.study_finish_later://马上提交
                // Only closes the dialog, leaving the user on the last question to pick again and
                // press next once more.
                myDialog.cancel();
                break;
            case R.id.study_finish_quiet://结束测试
                // Hands the whole session to ResultActivity: answers and questions travel in a
                // Bundle as Serializable, together with flag "2" and this session's ids, names and
                // types. The casts hold when the runtime lists are serializable, as ArrayList is.
                // finish then removes this screen, so back does not return to the submitted test.
                intent = new Intent(this, ResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("course_type_theme_name", course_type_theme_name);
                bundle.putSerializable("ans", (Serializable) userAnswer);
                bundle.putSerializable("data", (Serializable) datas);
                intent.putExtra("course_type_theme_id", course_type_theme_id);//题库id
                intent.putExtra("flag", "2");
                intent.putExtra("uid", uid);//是否是免费的
                intent.putExtra("course_type", course_type);
                intent.putExtra("course_id", course_id);

                intent.putExtra("pacName", pacName);
                intent.putExtra("musicType", musicType);
                intent.putExtra("pacId", pacId);
                intent.putExtra("studyTestType", studyTestType);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            case R.id.study_test_start:
                // The start button stays disabled until initState re-enables it, so the chain
                // cannot be started twice for one question; playAudio re-enables it at once when
                // the question file can't be prepared (not yet downloaded).
                study_test_start.setEnabled(false);
                playAudio(datas.get(current).getNeedbzy());
                break;
        }
    }

    /**
     * needbzy selects the prompt played on lMediaPlayer. "0" plays the standard pitch, "1" plays
     * the question file itself, "2" the quarter-note count-in, and any other value the bafenpai
     * resource. In each case mMediaPlayer is prepared with the current question's file, before the
     * prompt starts, but only started from onCompletion. needbzy must not be null. An IOException
     * is logged, plays no prompt and gives the start button back.
     */
    private void playAudio(String needbzy) {
        if (needbzy.equals("0")) {
            // The raw resource is opened as a file descriptor with its offset and length because
            // raw resources sit inside the package file rather than as separate files.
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
                study_test_start.setEnabled(true);
            }
        } else if (needbzy.equals("1")) {
            // With "1" the prompt is the question file itself, so the first hearing starts here
            // and lights play_img1 at once; afterwards the file is heard on both players in turn
            // as onCompletion continues the cycle.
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
            }
        } else if (needbzy.equals("2")) {//四分拍预备拍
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
            }
        } else {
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
            }
        }
        lMediaPlayer.setOnCompletionListener(this);
    }

    /**
     * Handles completion of either player, telling them apart by player rather than by mp. Trace:
     * prompt ends with player true, so the question starts and cout becomes 1; the question ends
     * with player false, so playAudio replays the prompt; the prompt ends and the question starts
     * with cout 2; and so on until cout is 3, after which the third question ending does nothing.
     * The question is thus heard three times, each time after a prompt.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {//播放标准音和音乐
        if (cout != 3) {
            if (player) {
                try {

                    // playAudio starts the prompt only once the question file is prepared, so this
                    // start has the file to play.
                    mMediaPlayer.start();
                    player = false;
                    cout++;
                    // The standard-pitch icon returns to idle and one play icon is lit per
                    // hearing: img1 for the first, img2 for the second and img3 for the third.
                    study_test_biaozhun_img.setBackgroundResource(R.mipmap.lianernor);
                    if (cout == 1) {
                        study_test_play_img1.setBackgroundResource(R.mipmap.lianerting);
                    } else if (cout == 2) {
                        study_test_play_img2.setBackgroundResource(R.mipmap.lianerting);
                    } else if (cout == 3) {
                        study_test_play_img3.setBackgroundResource(R.mipmap.lianerting);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // playAudio resets and prepares both players again, so each repeat begins at the
                // start of the prompt and of the question file.
                playAudio(datas.get(current).getNeedbzy());
                player = true;
            }
        }
    }

    /**
     * Returns the screen to a blank question: options unchecked and repainted for the mode, all
     * panels and images hidden, the answer toggle reset, and audio stopped with the cycle counters
     * zeroed. It leaves datas, current and rightnumber alone, so callers set current first and, in
     * mode 3, rightnumber too; showTxt and downImg must follow to fill the screen in again.
     */
    private void initState() {
        //设置状态和背景
        setCheckedAndBack(one_select_1, one_select_2, one_select_3, null);

        // clearCheck reports the change to onCheckedChanged with id -1, which matches no option
        // case; in mode 2 that listener still enables next, which the button step further down
        // undoes.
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


        // Set after every group is cleared, so this state wins over whatever the check listener
        // did meanwhile: modes 1 and 2 wait for an answer with next disabled, and mode 3 lets the
        // user move freely.
        if (!flag.equals("3")) {
            test_question_nextquestion.setBackgroundResource(R.mipmap.norlnextbac);//设置为灰色
            test_question_nextquestion.setEnabled(false);
        } else {

            test_question_nextquestion.setBackgroundResource(R.mipmap.freetestnextbac);//设置为蓝色
            test_question_nextquestion.setEnabled(true);
        }


        //图片标签不显示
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


        // Besides a failed prepare in playAudio, this is the only place that enables start again
        // after a press.
        study_test_start.setEnabled(true);
        //音乐
        if (mMediaPlayer != null && lMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            lMediaPlayer.stop();
            lMediaPlayer.reset();
        }
        study_test_biaozhun_img.setBackgroundResource(R.mipmap.lianernor);
        study_test_play_img1.setBackgroundResource(R.mipmap.lianernor);
        study_test_play_img2.setBackgroundResource(R.mipmap.lianernor);
        study_test_play_img3.setBackgroundResource(R.mipmap.lianernor);
        // The counters restart, so a new press on start plays three hearings again.
        cout = 0;
        player = true;

        //图片置空
        study_yueli_question_img.setImageDrawable(null);
        // Images are cleared so the previous question's pictures do not show while the new ones
        // load.
        study_yueli_question_img2.setImageDrawable(null);
        study_yueli_question_img3.setImageDrawable(null);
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
     * Mode 1 accepts only the correct option: picking it enables next and highlights that option
     * with the others plain, while a wrong pick changes nothing. Mode 2 enables next on any
     * change, paints every option alike and records the option number in userAns. Mode 3 does
     * nothing here. Example in mode 1 with rightnumber "2": two_select_3 leaves next disabled,
     * two_select_2 enables it.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (flag.equals("1")) {//练习
            // Ids from every panel are matched here, but only the panel of the current type is
            // visible, and rightnumber belongs to the current question.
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
                case R.id.twelve_select_1:
                    // Panel twelve first repaints both options plain, then highlights only a
                    // correct pick.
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
            }
        } else if (flag.equals("2")) {//综合
            // 不显示正确答案,全部设置成绿色下一题可以点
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
            // 记录所选答案的序号
            switch (checkedId) {
                // Each button stores its position, whichever panel it belongs to: first "1",
                // second "2", third "3", fourth "4"; e.g. picking six_select_4 stores "4". An id
                // outside these cases, such as -1 from clearCheck, leaves userAns as it was.
                case R.id.one_select_1:
                case R.id.two_select_1:
                case R.id.three_select_1:
                case R.id.four_select_1:
                case R.id.five_select_1:
                case R.id.six_select_1:
                case R.id.seven_select_1:
                case R.id.twelve_select_1:
                case R.id.forteen_select_1:
                case R.id.fifteen_select_1:
                    userAns = "1";
                    break;
                case R.id.one_select_2:
                case R.id.two_select_2:
                case R.id.three_select_2:
                case R.id.four_select_2:
                case R.id.five_select_2:
                case R.id.six_select_2:
                case R.id.seven_select_2:
                case R.id.twelve_select_2:
                case R.id.forteen_select_2:
                case R.id.fifteen_select_2:
                    userAns = "2";
                    break;
                case R.id.one_select_3:
                case R.id.two_select_3:
                case R.id.three_select_3:
                case R.id.four_select_3:
                case R.id.five_select_3:
                case R.id.six_select_3:
                case R.id.seven_select_3:
                case R.id.forteen_select_3:
                case R.id.fifteen_select_3:
                    userAns = "3";
                    break;
                case R.id.two_select_4:
                case R.id.three_select_4:
                case R.id.six_select_4:
                case R.id.seven_select_4:
                case R.id.fifteen_select_4:
                    userAns = "4";
                    break;
            }
        } else if (flag.equals("3")) {//成绩和查看解析

        }
    }

    /**
     * Stops and releases both players and nulls the fields, so the null checks in onStop,
     * onRestart and initState skip them afterwards.
     */
    @Override
    protected void onDestroy() {            //销毁时停止播放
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

    /**
     * Runs when the stopped screen comes back, before onStart, using the flags that onStop
     * recorded.
     */
    @Override
    protected void onRestart() {    //重新启动
        // Only a player that onStop paused is started again; a finished or idle one is left.
        if (mMediaPlayer != null && mPaused) {
            mMediaPlayer.start();
        }
        if (lMediaPlayer != null && lPaused) {
            lMediaPlayer.start();
        }
        super.onRestart();
    }

    /**
     * 停止
     */
    @Override
    protected void onStop() {
        // isPlaying is recorded before pausing because a paused player reports false, and
        // onRestart could then not tell what to resume.
        if (mMediaPlayer != null) {
            mPaused = mMediaPlayer.isPlaying();
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }
        if (lMediaPlayer != null) {
            lPaused = lMediaPlayer.isPlaying();
            if (lMediaPlayer.isPlaying()) {
                lMediaPlayer.pause();
            }
        }
        // The progress dialog is dismissed when the screen stops, and nothing in onRestart shows
        // it again.
        progressDialog.dismiss();// 关闭
        super.onStop();
    }


    /**
     * Unchecks each non-null button and paints its background for the mode; a null argument skips
     * that slot, e.g. panel twelve passes two buttons. In mode 3 each button is also disabled and
     * marked: the right option gets its "dui" image, and the user's stored answer gets "dui" if
     * right or "cuo" if wrong. Example: right "2" with answer "3" marks B correct and C wrong and
     * leaves A and D plain; an answer "" marks only B. Mode 3 needs userAnswer to hold an entry at
     * current.
     */
    public void setCheckedAndBack(RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4) {

        if (radioButton1 != null) {


            radioButton1.setChecked(false);
            if (flag.equals("1")) {//练习
                radioButton1.setBackgroundResource(R.drawable.freetest_backgrounda);
            } else if (flag.equals("2")) {//综合
                radioButton1.setBackgroundResource(R.drawable.priamryfreetest_backgroundra);
            } else if (flag.equals("3")) {//查看解析
                radioButton1.setBackgroundResource(R.drawable.freetest_backgrounda);
                radioButton1.setEnabled(false);
                if (rightnumber.equals("1")) {
                    radioButton1.setBackgroundResource(R.mipmap.adui);
                }
                String uansw = userAnswer.get(current);
                if (uansw.equals("1") && uansw.equals(rightnumber)) {
                    radioButton1.setBackgroundResource(R.mipmap.adui);
                } else if (uansw.equals("1") && !uansw.equals(rightnumber)) {
                    radioButton1.setBackgroundResource(R.mipmap.acuo);
                }
            }

        }

        if (radioButton2 != null) {

            radioButton2.setChecked(false);
            if (flag.equals("1")) {//练习
                radioButton2.setBackgroundResource(R.drawable.freetest_backgroundb);
            } else if (flag.equals("2")) {//综合
                radioButton2.setBackgroundResource(R.drawable.priamryfreetest_backgroundrb);
            } else if (flag.equals("3")) {//查看解析
                radioButton2.setBackgroundResource(R.drawable.freetest_backgroundb);
                radioButton2.setEnabled(false);
                if (rightnumber.equals("2")) {
                    radioButton2.setBackgroundResource(R.mipmap.bdui);
                }
                String uansw = userAnswer.get(current);
                if (uansw.equals("2") && uansw.equals(rightnumber)) {
                    radioButton2.setBackgroundResource(R.mipmap.bdui);
                } else if (uansw.equals("2") && !uansw.equals(rightnumber)) {
                    radioButton2.setBackgroundResource(R.mipmap.bcuo);
                }
            }

        }

        if (radioButton3 != null) {
            radioButton3.setChecked(false);
            if (flag.equals("1")) {//练习
                radioButton3.setBackgroundResource(R.drawable.freetest_backgroundc);
            } else if (flag.equals("2")) {//综合
                radioButton3.setBackgroundResource(R.drawable.priamryfreetest_backgroundrc);
            } else if (flag.equals("3")) {//查看解析
                radioButton3.setEnabled(false);

                radioButton3.setBackgroundResource(R.drawable.freetest_backgroundc);
                if (rightnumber.equals("3")) {
                    radioButton3.setBackgroundResource(R.mipmap.cdui);
                }
                String uansw = userAnswer.get(current);
                if (uansw.equals("3") && uansw.equals(rightnumber)) {
                    radioButton3.setBackgroundResource(R.mipmap.cdui);
                } else if (uansw.equals("3") && !uansw.equals(rightnumber)) {
                    radioButton3.setBackgroundResource(R.mipmap.ccuo);
                }
            }

        }

        if (radioButton4 != null) {

            radioButton4.setChecked(false);
            if (flag.equals("1")) {//练习
                radioButton4.setBackgroundResource(R.drawable.freetest_backgroundd);
            } else if (flag.equals("2")) {//综合
                radioButton4.setBackgroundResource(R.drawable.priamryfreetest_backgroundrd);
            } else if (flag.equals("3")) {//查看解析
                radioButton4.setEnabled(false);
                radioButton4.setBackgroundResource(R.drawable.freetest_backgroundd);
                if (rightnumber.equals("4")) {
                    radioButton4.setBackgroundResource(R.mipmap.ddui);
                }
                String uansw = userAnswer.get(current);
                if (uansw.equals("4") && uansw.equals(rightnumber)) {
                    radioButton4.setBackgroundResource(R.mipmap.ddui);
                } else if (uansw.equals("4") && !uansw.equals(rightnumber)) {
                    radioButton4.setBackgroundResource(R.mipmap.dcuo);
                }
            }

        }
    }

    /**
     * 提交course_type_point_finished
     */
    public void doPost(String url) {

        // 1 = POST
        StringRequest request = new StringRequest(1, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {
                try {
                    // Only errorCode "1003" is acted on, by handing over to App.otherLogin;
                    // success and message leave the screen as it is, and a network error is
                    // ignored.
                    JSONObject obj = new JSONObject(data);
                    boolean success = obj.getBoolean("success");
                    String message = obj.getString("message");
                    String errorCode = obj.getString("errorCode");
                    if ("1003".equals(errorCode)) {
                        App.otherLogin(StudyTestActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // soleId goes in the body here rather than in the URL; course_type_section_id
                // carries the course_type_point_id extra, and finished is fixed to "1".
                map.put("soleId", App.soleId);
                map.put("course_type_section_id", course_type_id);
                map.put("course_type_point_finished", "1");
                return map;
            }
        };
        requestQueue.add(request);
    }

    /**
     * True only for a non-null, non-empty uid; e.g. both "" and null give false.
     */
    public boolean getIsUid() {
        if (uid != null && !uid.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts analytics page timing under the name 乐理练习 and resumes session tracking; onPause ends
     * the same page name.
     */
    @Override
    public void onResume() {
        super.onResume();
        //此处为页面名称，可自定义
        MobclickAgent.onPageStart("乐理练习");
        MobclickAgent.onResume(this);
    }

    /**
     * Ends the page started in onResume under the same name, after super.onPause.
     */
    @Override
    public void onPause() {

        super.onPause();
        //此处为页面名称，可自定义
        MobclickAgent.onPageEnd("乐理练习");

        MobclickAgent.onPause(this);

    }
}
