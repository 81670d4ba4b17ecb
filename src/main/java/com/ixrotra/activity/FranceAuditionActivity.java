/*
 * Hosts a score-playback page in a WebView and keeps its native controls in step with the page's
 * JavaScript player. On create it posts for the course's audio list, takes the entry at the
 * intent's position, picks the mp3 URL and tempo for music type "1", and loads the page with them.
 * The page answers through the "music" bridge. Play taps and radio changes share the isPause,
 * isFirst and isComplete flags to choose between starting, resuming or reloading the page. A
 * "stop" from the page reaches the main-thread handler, which posts a completion record and resets
 * the controls, and a dim-screen wake lock is held while the activity is in the foreground.
 */
package com.ixrotra.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.FranceAudio;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FranceAuditionActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RelativeLayout back;
    private WebView webView;
    private Button pulifenxi;
    private LinearLayout layout;
    /**
     * True while playback is not running; the play toggle flips it, and both the handler and the
     * pause branch set it back to true.
     */
    private boolean isPause = true;
    private TextView sudu1_textView, sudu2_textView;
    private TextView zhuhexian_choice;
    private TextView play_choice;
    /**
     * Stays true until the first completion or any radio change. While it is true, a "prepared"
     * callback only dismisses the dialog and waits for a tap. After that, a reloaded page starts
     * playing on its own.
     */
    private boolean isFirst = true;
    /**
     * Sent as the message what; the handler ignores it and acts on any message.
     */
    private int handlerFlag = 1;
    @BindView(R.id.iv_play_choice)
    ImageView ivPlayChoice;

    private RadioGroup radioGroup_moshi, radioGroup_sudu;

    private String tempo;
    private String userId;
    private String htmlUrl;
    private String xmlUrl;
    private String pacId;

    private String typeLocal;
    private String speed;
    private String musicType;


    private RequestQueue requestQueue;

    private MediaPlayer mediaPlayer;

    private JsInterface jsInterface;
    private String mp3Url;

    /**
     * Serialized item from the launching intent; its solfege id goes into the completion post, and
     * it is forwarded to the analysis screen.
     */
    private FranceAudio france;

    private ProgressDialog progressDialog;
    /**
     * Parsed course list from downData; null until that response succeeds, which is why
     * onCheckedChanged checks it before reading.
     */
    private List<FranceAudio> datas;

    /**
     * True when the next play tap must reload the page instead of resuming. It is set after
     * playback finishes or after a radio change picks new audio, and webViewLoadUrl clears it.
     */
    private boolean isComplete = false;

    private PowerManager.WakeLock wakeLock;
    /**
     * Index into datas of the entry whose list supplies the audio; 0 when the intent has no
     * "position".
     */
    private int position;

    /**
     * Created on the main thread, so handleMessage runs there and can touch views even though the
     * JavaScript bridge that sends the message runs on another thread. Each message means the page
     * reported "stop".
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            // Posts the finished-section record before resetting the controls; its response may
            // redirect to a login screen.
            doCompletePost(Constants.USING_LIBRARY + Constants.COURSE_RECORD + ";jsessionid=" + App.jsessionid);

            layout.setVisibility(View.VISIBLE);
            ivPlayChoice.setImageResource(R.drawable.ic_sightsinging_play);
            // Marking completion makes the next play tap reload the page from the start, and
            // clearing isFirst lets the "prepared" callback start it without a second tap.
            isComplete = true;
            isPause = true;
            isFirst = false;
            zhuhexian_choice.setEnabled(true);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_france_audition);
        // Must run before initView, which sets a listener on the ButterKnife-bound ivPlayChoice.
        ButterKnife.bind(this);


        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // The dim-screen lock keeps the display on during practice; onPause releases it and
        // onResume takes it again.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "TAG");
        wakeLock.acquire();

        requestQueue = VolleyUtils.getQueue(this);

        // Bundled clip played by the zhuhexian_choice button, separate from the WebView's own
        // audio.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.biaozhun);

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launching intent must carry extras with a serializable "france" item, which is kept
        // for the completion post and the analysis screen.
        france = (FranceAudio) bundle.getSerializable("france");

        htmlUrl = intent.getStringExtra("htmlUrl");
        xmlUrl = intent.getStringExtra("xmlUrl");
        pacId = intent.getStringExtra("pacId");
        userId = intent.getStringExtra("userId");
        position = intent.getIntExtra("position", 0);

        // These defaults form the key "1a", the same music type that downData picks for the first
        // load.
        typeLocal = "1";
        speed = "a";

        // The dialog, WebView and speed text views set up here are all written by the downData
        // callback.
        initDialog();
        initView();

        downData(Constants.USING_LIBRARY + Constants.FRANCE_SMALL_COURSE + ";jsessionid=" + App.jsessionid);

        // Records that this course was viewed, independently of the audio list request.
        addStudyRecord(pacId);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("法国视唱练习"); //统计页面
        MobclickAgent.onResume(this);
        // Takes back the lock that onPause released. The isHeld check avoids a second acquire
        // after onCreate, since wake locks are reference-counted by default and each extra acquire
        // would need its own release.
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        webView.onResume();

    }

    /**
     * Asks for the points earned for the "viewrecord" behavior and shows a long toast with the
     * count only when the server reports success and a nonzero result.
     */
    private void getIntegralCount() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + "integral/getIntegralCount/forMy" + RequestAdapter.getForMyParams(), new Response.Listener<String>() {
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

                Map<String, String> map = new HashMap<>();
                map.put("behavior", "viewrecord");
                return map;
            }
        };

        requestQueue.add(stringRequest);

    }

    /**
     * Builds the page URL from its parts: with htmlUrl "h", xmlUrl "x", mp3Url "m" and tempo "90"
     * it loads "h?x&m&tempo=90". The xml and mp3 parts are appended as given, without parameter
     * names or encoding.
     */
    private void webViewLoadUrl(String htmlUrl, String xmlUrl, String mp3Url, String tempo) {

        webView.loadUrl(htmlUrl + "?" + xmlUrl + "&" + mp3Url + "&tempo=" + tempo);

        // A freshly loaded page counts as not finished, so the next play tap resumes through
        // callJSStart instead of reloading again.
        isComplete = false;


    }

    /**
     * Marks the current section finished on the server, sending the solfege id of the "france"
     * item with a finished flag of "1".
     */
    public void doCompletePost(String url) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    // getString throws if "errorCode" is missing, so such a response lands in the
                    // catch and triggers no login redirect.
                    String errorCode = jsonObject.getString("errorCode");

                    // "1003" sends the user to the other-login flow and "1004" to the
                    // not-logged-in flow; other codes are ignored.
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
                Map<String, String> map = new HashMap<>();
                map.put("soleId", App.soleId);
                map.put("course_type_section_id", france.getSolfegeId());
                map.put("course_type_point_finished", "1");
                return map;
            }
        };

        requestQueue.add(stringRequest);

    }


    /**
     * Posts the course id, which onCreate passes as pacId, to the viewed-records endpoint; the
     * response is parsed but no value from it is used.
     */
    private void addStudyRecord(final String course_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + Constants.RECORD_LOOKS + RequestAdapter.getForMyParams(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");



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

                Map<String, String> map = new HashMap<>();
                map.put("course_id", course_id);
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the course list for pacId and, on success, prepares and loads the page for the entry
     * at position.
     */
    private void downData(String url) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // An empty body is ignored entirely, so the dialog never shows and the page is not
                // loaded.
                if (!response.equals("")) {

                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        String errorCode = jsonObject.getString("errorCode");

                        if (success) {

                            JSONArray array = jsonObject.getJSONArray("result");

                            TypeToken<List<FranceAudio>> token = new TypeToken<List<FranceAudio>>() {
                            };
                            Gson gson = new Gson();
                            datas = gson.fromJson(array.toString(), token.getType());

                            // Scans the entry's list by music type. Type "1" gives the audio and
                            // tempo for the first load, while types "2" and "3" only fill the
                            // labels of the two speed options. If a type repeats, the last match
                            // wins.
                            for (int i = 0; i < datas.get(position).getList().size(); i++) {
                                if ("1".equals(datas.get(position).getList().get(i).getMusicType())) {
                                    mp3Url = datas.get(position).getList().get(i).getSolfegeoUrl();
                                    tempo = datas.get(position).getList().get(i).getSpeed();
                                } else if ("2".equals(datas.get(position).getList().get(i).getMusicType())) {
                                    sudu1_textView.setText(datas.get(position).getList().get(i).getSpeed());
                                } else if ("3".equals(datas.get(position).getList().get(i).getMusicType())) {
                                    sudu2_textView.setText(datas.get(position).getList().get(i).getSpeed());
                                }
                            }

                            webViewLoadUrl(htmlUrl, xmlUrl, mp3Url, tempo);
                            // The spinner stays up until the page calls back with "prepared".
                            progressDialog.show();
                            jsInterface = new JsInterface(FranceAuditionActivity.this);
                            // Exposes JsInterface to the page as the "music" object, through which
                            // the page calls callApp; initView has already enabled JavaScript.
                            webView.addJavascriptInterface(jsInterface, "music");

                            webView.setWebChromeClient(new WebChromeClient());

                        } else if ("1003".equals(errorCode)) {
                            // For "1003" this path uses otherUserLogin, while doCompletePost uses
                            // otherLogin.
                            App.otherUserLogin(FranceAuditionActivity.this);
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
                // Any Volley failure, such as a timeout or an HTTP error, only shows the long
                // network toast, and the page is not loaded.
                Toast toast = Toast.makeText(FranceAuditionActivity.this, "网络不给力", Toast.LENGTH_LONG);
                if (toast != null) {
                    Toast.makeText(FranceAuditionActivity.this, "网络不给力", Toast.LENGTH_LONG).show();

                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<>();

                map.put("soleId", App.soleId);
                map.put("pacId", pacId);

                return map;

            }
        };

        requestQueue.add(stringRequest);

    }

    private void initDialog() {

        progressDialog = new ProgressDialog(this);
        // Back can dismiss the spinner, but a touch outside it cannot.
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
        webView.setVerticalScrollbarOverlay(true);
        // ivPlayChoice shares onClick with play_choice, so both run the same toggle.
        ivPlayChoice.setOnClickListener(this);


        WebSettings settings = webView.getSettings();
        // Needed by the page's player and by the javascript: URLs that the callJS methods load.
        settings.setJavaScriptEnabled(true);

        settings.setBlockNetworkImage(false); // 解决图片不显示

        settings.setUseWideViewPort(true);

        settings.setLoadWithOverviewMode(true);

        settings.setBuiltInZoomControls(true);

        settings.setSupportZoom(true); // 支持缩放

        // Skips the cache, so each load, including the reload after a completion, fetches the page
        // again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setDomStorageEnabled(true);

        settings.setAllowFileAccess(true);

        settings.setAllowContentAccess(true);

        // These two setters exist from API 16. They stop file URLs from reading other files or
        // cross-origin content, while plain file access stays allowed.
        if (Build.VERSION.SDK_INT >= 16) {

            settings.setAllowFileAccessFromFileURLs(false);

            settings.setAllowUniversalAccessFromFileURLs(false);

        }


        pulifenxi = (Button) findViewById(R.id.pulifenxi);
        pulifenxi.setOnClickListener(this);

        layout = (LinearLayout) findViewById(R.id.layout_FranceAuditionActivity);

        sudu1_textView = (TextView) findViewById(R.id.sudu1_textView);
        sudu2_textView = (TextView) findViewById(R.id.sudu2_textView);

    }

    /**
     * Bridge object the page calls as "music". The WebView invokes callApp on a background thread,
     * so "stop" is forwarded to the main-thread handler and page calls go through runOnUiThread.
     */
    private class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void callApp(String param) {

            // "start2web" and "pause" are accepted and ignored; only "stop" and "prepared" take
            // action.
            if ("start2web".equals(param)) {
            } else if ("stop".equals(param)) {
                // Forwarded to the handler so the completion steps run on the main thread.
                handler.sendEmptyMessage(handlerFlag);

            } else if ("pause".equals(param)) {
            } else if ("prepared".equals(param)) {
                progressDialog.dismiss();
                // On the first load, playback waits for a tap. After a completion or a mode
                // change, the reloaded page starts playing as soon as it is ready.
                if (!isFirst) {
                    callJSStart();
                }

            }

        }

    }

    /**
     * Each callJS method loads a javascript: URL that calls the page's global function of the same
     * name. It runs on the UI thread because WebView calls must be made there, and these methods
     * are also reached from the bridge thread.
     */
    public void callJSStart() {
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

    @Override
    public void onClick(View v) {

        Intent intent;
        Bundle bundle;

        switch (v.getId()) {
            case R.id.back_FranceAuditionActivity:
                finish();
                break;

            case R.id.pulifenxi:
                intent = new Intent(this, PuLianalysisActivityShow.class);
                bundle = new Bundle();
                bundle.putSerializable("france", france);
                intent.putExtras(bundle);
                intent.putExtra("xmlUrl", xmlUrl);
                intent.putExtra("htmlUrl", htmlUrl);
                startActivity(intent);
                break;

            // Both views share one toggle, and isPause decides between starting and pausing.
            case R.id.iv_play_choice:
            case R.id.play_choice:
                if (isPause) {

                    play_choice.setVisibility(View.GONE);
                    ivPlayChoice.setVisibility(View.VISIBLE);

                    ivPlayChoice.setImageResource(R.drawable.ic_sightsinging_stop);

                    isPause = false;
                    layout.setVisibility(View.GONE);
                    // On the first tap, the page loaded in downData simply starts. Later, a
                    // finished session or changed mode reloads the page with the current mp3Url
                    // and tempo, and the "prepared" callback starts it; otherwise playback resumes
                    // where it paused.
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
                    ivPlayChoice.setImageResource(R.drawable.ic_sightsinging_play);
                    isPause = true;
                    layout.setVisibility(View.VISIBLE);

                    zhuhexian_choice.setEnabled(true);
                    callJSPause();
                }
                break;

            case R.id.zhuhexian_choice:
                // Plays the bundled clip from its current position; onPause pauses it if it is
                // playing.
                mediaPlayer.start();
                break;

            default:
                break;
        }

    }

    /**
     * Both radio groups share this listener. Each change updates either the part or the speed and
     * keeps the other.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Any change forces the next play tap to reload the page with the new audio, and lets that
        // reload start by itself.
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


        // Combines part and speed into one of nine music types, counted by part and then by speed:
        // "2b" gives (2-1)*3+2 = "5". Since typeLocal and speed only ever hold the listed values,
        // the default branch is not reached.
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

        // Before downData succeeds the list is null, so tempo and mp3Url keep their old values.
        // They also stay unchanged if no item has the chosen type.
        if (datas != null && !datas.isEmpty() && datas.size() > position) {

            for (int i = 0; i < datas.get(position).getList().size(); i++) {

                // When a type repeats, the last matching item wins.
                if (musicType.equals(datas.get(position).getList().get(i).getMusicType())) {

                    tempo = datas.get(position).getList().get(i).getSpeed();
                    mp3Url = datas.get(position).getList().get(i).getSolfegeoUrl();

                }

            }


        }


    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("法国视唱练习");//“保持跟统计的页面名称一致”
        MobclickAgent.onPause(this);

        // Pauses the page's player, the bundled clip and the WebView, and drops the wake lock
        // while the activity is in the background.
        callJSPause();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        webView.onPause();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the wake lock, then the WebView, then the MediaPlayer, and nulls each field
        // after release.
        super.onDestroy();

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        if (webView != null) {
            // Clears the WebView's cache, disk files included, before destroying it.
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

}
