/*
 * Runs a sight-singing practice screen whose score and playback live inside a WebView page, while
 * native controls choose the mode and speed and start, pause or restart playback. onCreate reads
 * the exercise from the launching Intent, records a study visit (which may fetch and toast earned
 * points), and posts for the exercise list. From that list it picks the mp3 URL and tempo for the
 * entry at position and loads the page with them. The page answers through the JavaScript bridge
 * named music: "prepared" hides the loading dialog, and "stop" reaches the handler, which marks
 * the exercise complete and reports it to the server. The shared flags isPause, isFirst and
 * isComplete decide whether a play tap resumes the page or reloads it, and a wake lock keeps the
 * screen dimly awake while the screen is in front.
 */
package com.ixrotra.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.FranceAudio;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.activity.PuLianalysisActivityShow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 法国视唱练习界面
 */
public class FranceAuditionActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private WebView webView;
    //返回
    private RelativeLayout back;
    /**
     * Mode group; onCheckedChanged maps its checked IDs to typeLocal "1", "2" or "3".
     */
    private RadioGroup radioGroup_moshi;
    /**
     * Speed group; onCheckedChanged maps its checked IDs to speed "a", "b" or "c". Both groups
     * share the one listener.
     */
    private RadioGroup radioGroup_sudu;
    //主和弦
    private TextView zhuhexian_choice, play_choice;
    //播放暂停
    private boolean isPause = true;
    /**
     * One queue from VolleyUtils carries all four POST requests made here.
     */
    private RequestQueue requestQueue;
    /**
     * The exercise passed in under the "france" extra; its solfege id goes into the completion
     * post, and the object is forwarded to the analysis screen.
     */
    private FranceAudio france;
    /**
     * Base page address; webViewLoadUrl appends xmlUrl, mp3Url and tempo to it as the query
     * string.
     */
    private String htmlUrl;
    private String xmlUrl;
    /**
     * Sent as pacId when loading the exercise list and as course_id when recording the study
     * visit.
     */
    private String pacId;
    /**
     * Stays null until downData succeeds; onCheckedChanged returns early while it is null.
     */
    private List<FranceAudio> datas;
    /**
     * Audio for the current mode and speed; it starts as the entry with musicType "1" and is
     * replaced by onCheckedChanged.
     */
    private String mp3Url;
    //第一次进入这个界面时直接开始播放，无需重新加载网页
    private boolean isFirst = true;
    private String tempo;
    private JsInterface jsInterface;
    //曲调
    private String typeLocal;
    private String speed;
    /**
     * Derived in onCheckedChanged from typeLocal plus speed, giving one of "1" to "9".
     */
    private String musicType;
    private MediaPlayer mediaPlayer;
    //为true时，再次播放需要重新加载网页
    private boolean isComplete = false;
    private Button pulifenxi;
    private LinearLayout layout;
    private ProgressDialog progressDialog;
    private PowerManager.WakeLock wakeLock;

    /**
     * Labels for the two alternative speeds, filled from the list entries with musicType "2" and
     * "3".
     */
    private TextView sudu1_textView, sudu2_textView;
    private String userId;
    /**
     * Index into datas of this exercise's group; it defaults to 0 when the extra is absent.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_france_audition);
        // The lock is taken here, released in onPause and taken again in onResume.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        //保持唤醒手机锁
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "TAG");
        wakeLock.acquire();
        requestQueue = VolleyUtils.getQueue(this);

        // The clip plays when the chord label is tapped; when it ends, the label turns red.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.biaozhun);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                zhuhexian_choice.setTextColor(Color.RED);
            }
        });

        Intent intent = getIntent();
        // The launching Intent must carry extras holding a serialized FranceAudio under "france".
        france = (FranceAudio) intent.getExtras().getSerializable("france");
        htmlUrl = intent.getStringExtra("htmlUrl");
        xmlUrl = intent.getStringExtra("xmlUrl");
        pacId = intent.getStringExtra("pacId");
        userId = intent.getStringExtra("userId");
        position = intent.getIntExtra("position", 0);
        // These defaults form "1a", which matches musicType "1", the same entry downData selects
        // first.
        typeLocal = "1";
        speed = "a";

        // The dialog and views must exist before downData runs, because its response uses
        // progressDialog, the speed labels and webView.
        initDialog();
        initView();
        downData(Constants.USING_LIBRARY + Constants.FRANCE_SMALL_COURSE + ";jsessionid=" + App.jsessionid);

        addStudyRecord(pacId);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计时长
        MobclickAgent.onPageStart("法国视唱练习"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
        // Without the isHeld check, the acquire in onCreate followed by this first onResume would
        // take the reference-counted lock twice, and the single release in onPause would leave it
        // held.
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /**
     * 获得积分数
     */
    private void getIntegralCount() {
        // Method 1 is a POST. soleId travels in the URL, and the body carries behavior=viewrecord.
        // A toast appears only for a nonzero result, and errors are ignored.
        StringRequest stringRequest = new StringRequest(1,
                Constants.USING_LIBRARY + "integral/getIntegralCount/forMy" + ";jsessionid=" + App.jsessionid + "?soleId=" + App.soleId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                int result = jsonObject.getInt("result");
                                if (result != 0) {
                                    Toast.makeText(FranceAuditionActivity.this, "积分+" + result, Toast.LENGTH_LONG).show();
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
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("behavior", "viewrecord");
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }


    private void webViewLoadUrl(String htmlUrl, String xmlUrl, String mp3Url, String tempo) {
        // For example, htmlUrl "h", xmlUrl "x", mp3Url "m" and tempo "90" load "h?x&m&tempo=90".
        // Clearing isComplete means the next play tap resumes the loaded page instead of reloading
        // it.
        webView.loadUrl(htmlUrl + "?" + xmlUrl + "&" + mp3Url + "&tempo=" + tempo);
        isComplete = false;
    }

    /**
     * The handler calls this once the page reports "stop". It posts soleId, the exercise's solfege
     * id and a finished flag of "1". Only errorCode leads to any action, sending the user to the
     * other-login or not-logged-in flow.
     */
    public void doCompletePost(String url) {

        final StringRequest stringRequest = new StringRequest(1, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    //"true"或者"false"
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    //1004表示未登陆，1003表示帐号在其它地方登陆
                    String errorCode = jsonObject.getString("errorCode");
                    if ("1003".equals(errorCode)) {
                        App.otherLogin(FranceAuditionActivity.this);
                    } else if ("1004".equals(errorCode)) {
                        App.notLogin(FranceAuditionActivity.this);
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("soleId", App.soleId);
                params.put("course_type_section_id", france.getSolfegeId());
                params.put("course_type_point_finished", "1");
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }


    /**
     * When the record is accepted, getIntegralCount runs next, so the points check follows a
     * successful visit record.
     */
    private void addStudyRecord(final String course_id) {
        StringRequest stringRequest = new StringRequest(1,
                Constants.USING_LIBRARY + Constants.RECORD_LOOKS + ";jsessionid=" + App.jsessionid + "?soleId=" + App.soleId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                getIntegralCount();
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
                map.put("course_id", course_id);
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }


    /**
     * Posts soleId and pacId, then builds datas from the result. An empty body is ignored. A
     * failure with a known error code goes to the login flows, and malformed JSON is only logged.
     */
    private void downData(String url) {
        StringRequest stringRequest = new StringRequest(1, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (!response.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        String errorCode = jsonObject.getString("errorCode");
                        if (success) {
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            // The anonymous TypeToken keeps the element type, so Gson yields a
                            // List of FranceAudio instead of untyped maps.
                            TypeToken<List<FranceAudio>> typeToken = new TypeToken<List<FranceAudio>>() {
                            };
                            Gson gson = new Gson();
                            datas = gson.fromJson(jsonArray.toString(), typeToken.getType());
                            // Scans the entries of the group at position. Type "1" supplies the
                            // initial audio and tempo, types "2" and "3" supply the speed labels,
                            // and if several entries share a type the last one wins.
                            for (int i = 0; i < datas.get(position).getList().size(); i++) {
                                if ("1".equals(datas.get(position).getList().get(i).getMusicType())) {
                                    mp3Url = datas.get(position).getList().get(i).getSolfegeoUrl();
                                    tempo = datas.get(position).getList().get(i).getSpeed();
                                } else if ("2".equals(datas.get(position).getList().get(i).getMusicType())) {
                                    sudu1_textView.setText(datas.get(position).getList().get(i).getSpeed());
                                } else if ("3".equals(datas.get(position).getList().get(i).getMusicType()))
                                    sudu2_textView.setText(datas.get(position).getList().get(i).getSpeed());

                            }
                            // The dialog shown here stays up until the page calls back "prepared"
                            // through the bridge registered below.
                            webViewLoadUrl(htmlUrl, xmlUrl, mp3Url, tempo);
                            progressDialog.show();
                            jsInterface = new JsInterface(FranceAuditionActivity.this);
                            webView.addJavascriptInterface(jsInterface, "music");
                            webView.setWebChromeClient(new WebChromeClient());
                        } else if ("1003".equals(errorCode)) {
                            App.otherLogin(FranceAuditionActivity.this);
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(FranceAuditionActivity.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure only a toast appears; datas stays null, so radio changes
                // have no entries to pick from.
                if (Toast.makeText(FranceAuditionActivity.this, "网络不给力", Toast.LENGTH_LONG) != null) {
                    Toast.makeText(FranceAuditionActivity.this, "网络不给力", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("soleId", App.soleId);
                params.put("pacId", pacId);

                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * 初始化Dialog
     */
    private void initDialog() {

        // The back key can cancel the dialog but an outside touch cannot. It is shown on each page
        // load and dismissed when the page reports "prepared".
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在加载，请稍后...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back_FranceAuditionActivity);
        back.setOnClickListener(this);

        radioGroup_moshi = (RadioGroup) findViewById(R.id.radioGroup_moshi);
        radioGroup_moshi.setOnCheckedChangeListener(this);

        radioGroup_sudu = (RadioGroup) findViewById(R.id.radioGroup_sudu);
        radioGroup_sudu.setOnCheckedChangeListener(this);

        zhuhexian_choice = (TextView) findViewById(R.id.zhuhexian_choice);
        zhuhexian_choice.setOnClickListener(this);

        play_choice = (TextView) findViewById(R.id.play_choice);
        play_choice.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.webView_FranceAuditionActivity);
        //设置WebView的显示模式
        webView.setVerticalScrollbarOverlay(true);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for both the "music" bridge and the javascript: calls in the
        // callJS methods.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);//显示网络图片
        //设置WebView的使用宽支持
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // With caching off, each reload fetches the page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //使用localStorage则必须打开
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        // These two file-URL access settings exist only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        pulifenxi = (Button) findViewById(R.id.pulifenxi);
        pulifenxi.setOnClickListener(this);

        layout = (LinearLayout) findViewById(R.id.layout_FranceAuditionActivity);

        sudu1_textView = (TextView) findViewById(R.id.sudu1_textView);
        sudu2_textView = (TextView) findViewById(R.id.sudu2_textView);
    }


    //js文件的调用
    public void callJSStart() {
        // Bridge callbacks arrive off the main thread, and the WebView may only be driven from the
        // UI thread, so each call is posted there.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                webView.loadUrl("javascript: callJSStart()");
            }
        });
    }

    public void callJSPause() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                webView.loadUrl("javascript: callJSPause()");
            }
        });
    }

    public void callJSStop() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                webView.loadUrl("javascript: callJSStop()");
            }
        });
    }

    public void callJSReStart() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                webView.loadUrl("javascript: callJSReStart()");
            }
        });
    }

    private class JsInterface {

        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void callApp(String str) {
            // "start2web" and "pause" are accepted but cause no action here.
            if ("start2web".equals(str)) {

            } else if ("stop".equals(str)) {
                // "stop" is forwarded to the handler so the UI changes run on the main thread
                // instead of the bridge thread.
                handler.sendEmptyMessage(handlerFlag);
            } else if ("pause".equals(str)) {

            } else if ("prepared".equals(str)) {
                progressDialog.dismiss();
                // On the first load the user's play tap starts playback itself. Later loads come
                // from a play tap after completion or a setting change, so the page starts as soon
                // as it is ready.
                if (!isFirst) {
                    callJSStart();
                }
            }
        }
    }

    //音乐播放后，js界面的 回调Handler
    private int handlerFlag = 1;
    /**
     * The message content is not inspected. Any message shows the controls, resets the play icon
     * and posts completion. Setting isComplete makes the next play tap reload the page, and
     * clearing isFirst makes "prepared" auto-start it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            layout.setVisibility(View.VISIBLE);
            play_choice.setBackgroundResource(R.mipmap.play_music);
            doCompletePost(Constants.USING_LIBRARY + Constants.COURSE_RECORD + ";jsessionid=" + App.jsessionid);
            isComplete = true;
            isPause = true;
            isFirst = false;


        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_FranceAuditionActivity:
                finish();
                break;
            // Plays the raw reference clip; the completion listener set in onCreate recolors this
            // label afterwards.
            case R.id.zhuhexian_choice:
                mediaPlayer.start();
                break;
            case R.id.play_choice:
                // Starts playback. On the first run it calls callJSStart directly. After a stop or
                // a setting change, isComplete is true, so the page reloads with the current
                // mp3Url and tempo, and "prepared" then starts it. Otherwise it resumes the paused
                // page.
                if (isPause) {
                    play_choice.setBackgroundResource(R.mipmap.pause_music);
                    play_choice.setText("");
                    isPause = false;
                    layout.setVisibility(View.GONE);
                    if (isFirst) {
                        callJSStart();
                    } else {
                        if (isComplete) {
                            webViewLoadUrl(htmlUrl, xmlUrl, mp3Url, tempo);
                            progressDialog.show();
                        } else {
                            callJSStart();
                        }
                    }
                } else {
                    // Pauses playback: the play icon returns, the controls reappear, the chord
                    // label is re-enabled, and the page is told to pause.
                    play_choice.setBackgroundResource(R.mipmap.play_music);
                    isPause = true;
                    layout.setVisibility(View.VISIBLE);
                    zhuhexian_choice.setTextColor(getResources().getColor(R.color.red));
                    zhuhexian_choice.setEnabled(true);
                    callJSPause();
                }
                break;
            case R.id.pulifenxi:
                // Opens the analysis screen with the same exercise, score and page addresses this
                // screen received.
                Intent intent = new Intent(FranceAuditionActivity.this, PuLianalysisActivityShow.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("france", france);
                intent.putExtras(bundle);
                intent.putExtra("xmlUrl", xmlUrl);
                intent.putExtra("htmlUrl", htmlUrl);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any radio change forces the next play tap to reload the page, so the newly chosen audio
        // and tempo take effect.
        isFirst = false;
        isComplete = true;
        switch (checkedId) {
            case R.id.yuanqu_rb:
                typeLocal = "1";
                break;
            case R.id.danxuanlv_rb:
                typeLocal = "2";
                break;
            case R.id.banzou_rb:
                typeLocal = "3";
                break;
            case R.id.yuansu_rb:
                speed = "a";
                break;
            case R.id.sudu1_rb:
                speed = "b";
                break;
            case R.id.sudu2_rb:
                speed = "c";
                break;
            default:
                break;
        }
        // The pair maps in order to "1" through "9": typeLocal picks the block of three and speed
        // the place within it, so "2b" gives "5" and "3c" gives "9".
        switch (typeLocal + speed) {
            case "1a":
                musicType = "1";
                break;
            case "1b":
                musicType = "2";
                break;
            case "1c":
                musicType = "3";
                break;
            case "2a":
                musicType = "4";
                break;
            case "2b":
                musicType = "5";
                break;
            case "2c":
                musicType = "6";
                break;
            case "3a":
                musicType = "7";
                break;
            case "3b":
                musicType = "8";
                break;
            case "3c":
                musicType = "9";
                break;
            default:
                break;
        }
        //数据尚未加载完成
        if (datas == null) {
            return;
        }
        // Takes tempo and audio from the entry matching musicType; if several match, the last one
        // wins.
        for (int i = 0; i < datas.get(position).getList().size(); i++) {
            if (musicType.equals(datas.get(position).getList().get(i).getMusicType())) {
                tempo = datas.get(position).getList().get(i).getSpeed();
                mp3Url = datas.get(position).getList().get(i).getSolfegeoUrl();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("法国视唱练习");
        MobclickAgent.onPause(this);
        // Pauses the page and the reference clip and releases the lock, which onResume takes
        // again.
        callJSPause();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // 清空webview缓存
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

}
