/*
 * Shows the detail screen for one information item. It reads the id from the launching intent,
 * posts it to the detail endpoint with Volley, and fills the title, release time, counts, body,
 * comments, recommended list, praise button and a music fragment from the JSON reply. The body is
 * either a WebView loaded from a returned URL or a list whose row holders InformationDetailFactory
 * picks through the TAdapterDelegate methods reading informationDetailList. After a successful
 * parse, a delayed handler message hides the progress bar, shows the content and adds the share
 * icon. Sharing reads the title, address, picture and introduction stored by the last detail
 * reply, so it depends on a completed load.
 */
package com.ixrotra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.synerel.fargao.project.appreciate.bean.MusicAppreciation;
import com.synerel.fargao.project.appreciate.event.PopularInformationEvent;
import com.synerel.fargao.project.information.InformationDetailFactory;
import com.synerel.fargao.project.information.fragment.MusicAppreciationFragment;
import com.synerel.fargao.project.mine.dailytask.enums.DailyTaskEnum;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.synerel.fargao.project.widget.CustomWebView;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.CommentsAdapter;
import com.ixrotra.adapter.InformationAdapter;
import com.ixrotra.adapter.InformationDetailAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CommentRecord;
import com.ixrotra.bean.Information;
import com.ixrotra.bean.InformationDetail;
import com.ixrotra.utils.FileU;
import com.ixrotra.utils.rx.RxBus;
import com.ixrotra.utils.share.UMShare;
import com.ixrotra.widgets.MyListView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the comment and share buttons, and as the delegate that
 * tells the detail body adapter which holder class to use per row.
 */
public class InformationDetailActivity extends TCActivity implements View.OnClickListener, TAdapterDelegate {

    /**
     * Filled from the detail reply; liulanliangTextView gets the formatted readCount and
     * pinglunliangTextView gets commentCount.
     */
    private TextView titleTextView,releaseTimeTextView,liulanliangTextView,pinglunliangTextView;
    private MyListView infoListView,recommendListView_InformationDetail;
    private Context mContext;
    private String informationId;
    /**
     * Praise state from the reply's isClick. 1 leaves the praise button enabled and unselected;
     * any other value shows it as already praised and disabled.
     */
    private int isClick=0;
    private ProgressBar progressBar;
    private RelativeLayout layout;
    private LinearLayout linearLayout,linearLayout2;
    @BindView(R.id.tv_praise)
    AppCompatTextView tvPraise;

    //评论
    private MyListView commListView;
    /**
     * Raw string from the reply. It stays null until the first detail or comment reply sets it,
     * and the commentList button compares it with "0".
     */
    private String commentCount;
    /**
     * Set true by the WebView client once a page finishes, so later detail replies (after writing
     * a comment) do not reload the URL.
     */
    private boolean isLoad;
    /**
     * Read with optInt and a default of 0, so only an explicit 1 selects the WebView body; any
     * other value selects the list body.
     */
    private Integer isWebView;
    private String webViewUrl;
    /**
     * Replaced by a new Gson list on each list-body reply. viewHolderAtPosition indexes it, so it
     * must match what the body adapter was built with.
     */
    private List<InformationDetail> informationDetailList;
    /**
     * Replaced rather than refilled on each reply, and then handed to the comment adapter through
     * setList.
     */
    private List<CommentRecord> infoDetComList;
    private InformationDetailAdapter infoDetailAdapter;//详细列表适配器
    private CommentsAdapter infoDetComAdapter;//评论适配器
    /**
     * Recommendation adapter, rebuilt around the new list on each detail reply.
     */
    private InformationAdapter adapter;
    /**
     * Fully qualified because its simple name clashes with the imported InformationDetailAdapter.
     * It backs infoListView when the body is not a web page.
     */
    private com.synerel.fargao.project.information.adapter.InformationDetailAdapter informationDetailAdapter;
    private UMShareAPI mShareAPI;
    /**
     * These four share fields stay null until a detail reply stores them. Both share paths read
     * them.
     */
    private String title;
    private String shareAdress;
    private String smallPicture;
    private String introduction;
    /**
     * Recommended items. The item click handler indexes this by row position, so it must be the
     * same list the recommendation adapter shows.
     */
    private List<Information> list;
    /**
     * Created in onCreate. It is registered in onResume and unregistered in onPause, so it only
     * receives sensor events while the screen is in the foreground.
     */
    JCVideoPlayer.JCAutoFullscreenListener mSensorEventListener;
    SensorManager mSensorManager;
    @BindView(R.id.webView)
    CustomWebView webView;

    /**
     * Launches the screen with the id under the "informationId" extra, the key that initView reads
     * back.
     */
    public static void start(Context context, String informationId) {
        Intent intent = new Intent(context, InformationDetailActivity.class);
        intent.putExtra("informationId", informationId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_information_detail);
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        mShareAPI = UMShareAPI.get(this);
        informationDetailList = new ArrayList<>();
        infoDetComList = new ArrayList<>();
        list = new ArrayList<>();

        // initView already queues the detail request here. Volley delivers the reply later on the
        // main thread, after onCreate has created the comment adapter in initCtrl.
        initView();
        initCtrl();
        commListView.setAdapter(infoDetComAdapter);
        // Sets whatever adapter the field holds at this moment. The detail reply builds a new
        // recommendation adapter and sets it again.
        recommendListView_InformationDetail.setAdapter(adapter);
        //监听设备方向，自动旋转的处理
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
        // Records the reading task each time the screen is created, including when a recommended
        // item reopens this activity.
        dailyTaskAddTaskRecordForMy(DailyTaskEnum.informationRead.toString());
    }

    //每日添加任务
    private void dailyTaskAddTaskRecordForMy(String key) {
        // The request goes through the base activity's RequestAdapter with a single "key" entry
        // holding the enum constant's name.
        HashMap<String, String> map = new HashMap<>();
        map.put("key", key);
        getRequestAdapter().dailyTaskAddTaskRecordForMy(map);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The accelerometer feeds the player's auto-fullscreen listener so the device orientation
        // can drive video fullscreen.
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(mSensorEventListener);
        // Releases every player on pause, so no video keeps playing while the screen is hidden.
        JCVideoPlayer.releaseAllVideos();
        webView.onPause();
    }

    @Override
    public void onBackPressed() {
        // A true result means the video player consumed the back press, so the activity stays
        // open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts a PopularInformationEvent on the RxBus each time this screen is destroyed, for
        // whatever subscribers listen for it.
        subscribeToMusicAppreciationDetail();
    }

    private void initCtrl() {
        // The adapter wraps infoDetComList as it is now. Replies later pass their new lists
        // through setList.
        infoDetComAdapter = new CommentsAdapter(infoDetComList, this);
    }

    @Override
    public void initView() {
        titleTextView = (TextView) findViewById(R.id.title_InformationDetail);
        releaseTimeTextView = (TextView) findViewById(R.id.releaseTime_InformationDetail);
        liulanliangTextView = (TextView) findViewById(R.id.liulanliang_InformationDetail);
        pinglunliangTextView = (TextView) findViewById(R.id.pinglunliang_InformationDetail);
        infoListView = (MyListView) findViewById(R.id.infoListview_InformationDetail);
        commListView = (MyListView) findViewById(R.id.commListView_InformationDetail);
        recommendListView_InformationDetail = (MyListView) findViewById(R.id.recommendListView_InformationDetail);
        findViewById(R.id.writeComment_InformationDetail).setOnClickListener(this);
        findViewById(R.id.commentList_InformationDetail).setOnClickListener(this);
        findViewById(R.id.readAllComText_InformationDetail).setOnClickListener(this);
        findViewById(R.id.readAllComText_InformationDetail2).setOnClickListener(this);
        findViewById(R.id.weixin_InformationDetail).setOnClickListener(this);
        findViewById(R.id.weixinCircle_InformationDetail).setOnClickListener(this);
        findViewById(R.id.qq_InformationDetail).setOnClickListener(this);
        findViewById(R.id.qqZone_InformationDetail).setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_InformationDetail);
        layout = (RelativeLayout) findViewById(R.id.layout__InformationDetail);
        linearLayout = (LinearLayout) findViewById(R.id.commlinearlayout_InformationDetail);
        linearLayout2 = (LinearLayout) findViewById(R.id.commlinearlayout_InformationDetail2);
        // Opens a fresh detail screen for the tapped recommendation and finishes this one, so the
        // back stack holds one detail screen. Items with a null id are ignored.
        recommendListView_InformationDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(InformationDetailActivity.this, InformationDetailActivity.class);
                if (list.get(i).getId() != null) {
                    intent.putExtra("informationId", list.get(i).getId());
                    startActivity(intent);
                    finish();
                }
            }
        });
        // The content stays hidden behind the progress bar until the handler receives message 88
        // after a successful parse.
        progressBar.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
        // App.shareType is app-wide state and is set again before every share, so other screens
        // that change it do not affect shares made here.
        App.shareType = "newsshare";
        informationId = getIntent().getStringExtra("informationId");
        downInformationDetail(informationId, Constants.USING_LIBRARY + "information/queryInformationDetailById");

        // Opening links in this WebView keeps navigation inside the screen instead of handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only a finished page sets the flag. A page that is still loading when a second
                // reply arrives gets loadUrl called again.
                isLoad = true;
            }
        });
        setTitle("");
    }

    @Override
    protected void onMenuSelected(int itemId) {
        super.onMenuSelected(itemId);
        // Item 0 is the share icon that the handler adds with id 0 after each successful load.
        if (itemId == 0) {
            App.shareType = "newsshare";
            shareInfoDetailDisplayList();
        }
    }


    //详细
    private void downInformationDetail(final String informationID, String adress) {
        // The id is sent both in the URL query and as the informationId form parameter from
        // getParams.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, adress + "?id=" + informationID, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                Boolean avb = FileU.writeFile(s.toString(), "/data/data/com.ixrotra/a.txt");
                try {
                    LogUtil.i("kkk","InformationDetailActivity--downInformationDetail--s= "+s);
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        Gson gson = new Gson();
                        // optInt and optString fall back to 0 and an empty string when the keys
                        // are missing. That case takes the list branch below.
                        isWebView = jsonObject1.optInt("isWebView",0);
                        webViewUrl = jsonObject1.optString("webViewUrl","");
                        if (isWebView != null && isWebView == 1){
                            webView.setVisibility(View.VISIBLE);
                            infoListView.setVisibility(View.GONE);
                            if (!isLoad) {
                                webView.loadUrl(webViewUrl);
                            }
                        }else{
                            webView.setVisibility(View.GONE);
                            infoListView.setVisibility(View.VISIBLE);
                            JSONArray jsonArray = jsonObject1.getJSONArray("informationDetailList");
                            TypeToken<List<InformationDetail>> typeToken = new TypeToken<List<InformationDetail>>() {
                            };
                            // The clear empties the old list object, which the previous body
                            // adapter still holds. The field is then pointed at a new Gson list,
                            // and a new adapter is built around it.
                            informationDetailList.clear();
                            informationDetailList = gson.fromJson(jsonArray.toString(), typeToken.getType());
                            informationDetailAdapter = new com.synerel.fargao.project.information.adapter.InformationDetailAdapter(InformationDetailActivity.this, informationDetailList,InformationDetailActivity.this);
                            infoListView.setAdapter(informationDetailAdapter);
                        }
                        // An empty comment array hides the comment block (linearLayout) and shows
                        // the alternative block (linearLayout2). A non-empty array does the
                        // reverse and refreshes the adapter.
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("commentRecordList");
                        TypeToken<List<CommentRecord>> typeToken1 = new TypeToken<List<CommentRecord>>() {
                        };
                        infoDetComList.clear();
                        infoDetComList = gson.fromJson(jsonArray1.toString(), typeToken1.getType());
                        if (infoDetComList.size()==0) {
                            linearLayout.setVisibility(View.GONE);
                            linearLayout2.setVisibility(View.VISIBLE);
                        }else{
                            linearLayout.setVisibility(View.VISIBLE);
                            linearLayout2.setVisibility(View.GONE);
                            infoDetComAdapter.setList(infoDetComList);
                        }
                        //给标题和发布时间赋值
                        title = jsonObject1.getString("title");
                        // An empty title keeps whatever text the view already had.
                        if (title != null && !title.equals("")) {
                            titleTextView.setText(title);
                        }
                        String releaseTime = jsonObject1.getString("releaseTime");
                        if (releaseTime != null && !releaseTime.equals("")) {
                            // Expects at least 16 characters. For a "yyyy-MM-dd HH:mm:ss" value,
                            // characters 5 to 15 give "MM-dd HH:mm", dropping the year and
                            // seconds.
                            releaseTimeTextView.setText(releaseTime.substring(5, 16));
                        }else{
                            releaseTimeTextView.setText("");
                        }
                        commentCount = jsonObject1.getString("commentCount");//评论条数
                        // A count of "0" shows a single space, so no number appears next to the
                        // comment icon.
                        if (commentCount.equals("0")) {
                            pinglunliangTextView.setText(" ");
                        }else if (commentCount==null&&commentCount.equals("")){
                            pinglunliangTextView.setText("");
                        }else {
                            pinglunliangTextView.setText(commentCount);
                        }
                        //资讯引荐
                        JSONArray jsonArray2 = jsonObject1.getJSONArray("informationDtoList");
                        TypeToken<List<Information>> typejsonArray2 = new TypeToken<List<Information>>() {
                        };
                        // The recommended list is replaced without clearing, and the item click
                        // handler reads from this new list.
                        list = gson.fromJson(jsonArray2.toString(), typejsonArray2.getType());
                        adapter = new InformationAdapter(list, InformationDetailActivity.this);
                        recommendListView_InformationDetail.setAdapter(adapter);
                        String readCount = jsonObject1.getString("readCount");//阅读量
                        // readCount must parse as an int. For example, "12345" is shown as "12.3K"
                        // and "850" as "850".
                        liulanliangTextView.setText(calculateShowCount(Integer.parseInt(readCount)));
                        shareAdress = jsonObject1.getString("shareAdress");//分享地址
                        smallPicture = jsonObject1.getString("smallPicture");//分享图片
                        introduction = jsonObject1.getString("introduction");//分享文本
                        // getInt throws JSONException when isClick is absent. That lands in the
                        // catch below, skipping the music fragment and the reveal message.
                        isClick = jsonObject1.getInt("isClick");

                        if (isClick == 1) {
                            tvPraise.setSelected(false);
                            tvPraise.setEnabled(true);
                        } else {
                            tvPraise.setSelected(true);
                            tvPraise.setEnabled(false);
                        }

                        //音乐欣赏.
                        JSONArray musicAppreciationJSONArray = jsonObject1.getJSONArray("musicAppreciationDto");
                        TypeToken<List<MusicAppreciation>> typeToken2 = new TypeToken<List<MusicAppreciation>>() {
                        };
                        List<MusicAppreciation> musicAppreciations = gson.fromJson(musicAppreciationJSONArray.toString(), typeToken2.getType());
                        // Places the music appreciation fragment, built from the reply's
                        // musicAppreciationDto array, into R.id.frame_musicAppreciation.
                        MusicAppreciationFragment.initFragment(InformationDetailActivity.this, musicAppreciations, R.id.frame_musicAppreciation);
                        // Reveals the content 500 ms later through the handler, after the lists
                        // and fragment have been set.
                        Message message = Message.obtain();
                        message.what = 88;
                        handler.sendMessageDelayed(message, 500);
                    } else {
                        // On failure, the reply's message object is shown as raw JSON text in a
                        // toast.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("message");
                        ToastUtil.show(mContext, jsonObject1.toString());
                    }
                } catch (JSONException e) {
                    // A parse error hides the progress bar but leaves the content layout hidden,
                    // so the screen shows only the toast result.
                    e.printStackTrace();
                    ToastUtil.show(mContext, "数据错误");
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.show(mContext, "数据错误");
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("informationId", informationID);
                map.put("soleId", App.soleId);
                // The session id is sent only when one is set; soleId is always sent.
                if (App.jsessionid != null && !TextUtils.isEmpty(App.jsessionid)) {
                    map.put("jsessionid", App.jsessionid);
                }
                return map;

            }
        };
        // Queued on the shared application request queue, so the reply arrives asynchronously on
        // the main thread.
        TCApp.get().getRequestQueue().add(stringRequest);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.writeComment_InformationDetail:
                // A non-empty App.jsessionid counts as logged in. Otherwise the user is sent to
                // login, with no result expected back.
                if (App.jsessionid != null && !TextUtils.isEmpty(App.jsessionid)) {
                    Intent intent = new Intent(InformationDetailActivity.this, WriteCommentsActivity.class);
                    intent.putExtra("informationId", informationId);
                    intent.putExtra("Write", "pl");
                    // Request code 1 makes onActivityResult reload the whole detail when the write
                    // screen returns RESULT_OK.
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(InformationDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.readAllComText_InformationDetail:
                Intent intent1 = new Intent(InformationDetailActivity.this, InformationCommentsActivity.class);
                intent1.putExtra("informationId", informationId);
                // Request code 3 makes onActivityResult refresh only the comments when the comment
                // list returns RESULT_OK.
                startActivityForResult(intent1,3);
                break;
            case R.id.commentList_InformationDetail:
                // Throws if tapped before any reply has set commentCount. With "0" it opens the
                // write screen without a login check and without asking for a result.
                if (commentCount.equals("0")) {
                    Intent intent2 = new Intent(InformationDetailActivity.this, WriteCommentsActivity.class);//评论数为0跳入写评论页
                    intent2.putExtra("informationId", informationId);
                    startActivity(intent2);
                } else {
                    Intent intent3 = new Intent(InformationDetailActivity.this, InformationCommentsActivity.class);//评论数不为0跳入所有评论页
                    intent3.putExtra("informationId", informationId);
                    startActivity(intent3);
                }
                break;
            case R.id.readAllComText_InformationDetail2:
                // Same login gate and request code as the writeComment button, so a posted comment
                // reloads the full detail.
                if (App.jsessionid != null && !TextUtils.isEmpty(App.jsessionid)) {
                    //资讯评论Id
                    Intent intent = new Intent(InformationDetailActivity.this, WriteCommentsActivity.class);
                    intent.putExtra("informationId", informationId);
                    intent.putExtra("Write", "pl");
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(InformationDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.weixin_InformationDetail:
                // Each of the four share buttons resets the share type and passes its own
                // SHARE_MEDIA constant to shareInfoDetailPlatform.
                App.shareType = "newsshare";
                shareInfoDetailPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.weixinCircle_InformationDetail:
                App.shareType = "newsshare";
                shareInfoDetailPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qq_InformationDetail:
                App.shareType = "newsshare";
                shareInfoDetailPlatform(SHARE_MEDIA.QQ);
                break;
            case R.id.qqZone_InformationDetail:
                App.shareType = "newsshare";
                shareInfoDetailPlatform(SHARE_MEDIA.QZONE);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the library share board through UMShare with the stored title, introduction, address
     * and picture, and passes no result listener.
     */
    private void shareInfoDetailDisplayList() {
        UMShare.ShareOption shareOption = new UMShare.ShareOption();
        shareOption.text = introduction;
        shareOption.title = title;
        shareOption.url = shareAdress;
        shareOption.image = new UMImage(mContext, smallPicture);
        UMShare.openShare((TCActivity) mActivity, shareOption, null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to the share API first, so share flows that return through an
        // activity result can finish.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            downInformationDetail(informationId, Constants.USING_LIBRARY + "information/queryInformationDetailById");
        }else if (requestCode == 3  && resultCode == Activity.RESULT_OK && infoDetComAdapter != null){
            // Uses the same detail endpoint as the full load, but the reply only updates the
            // comment block and count.
            requestComments(informationId, Constants.USING_LIBRARY + "information/queryInformationDetailById");
        }
    }
    /**
     * Unlike the full load, this request puts the id only in the form parameters, not in the URL.
     * A JSON error is only printed, and an unsuccessful reply is silently ignored.
     */
    private void requestComments(final String informationID, String adress) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, adress, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Boolean avb = FileU.writeFile(s.toString(), "/data/data/com.ixrotra/a.txt");
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        Gson gson = new Gson();
                        JSONArray jsonArray = jsonObject1.getJSONArray("informationDetailList");
                        TypeToken<List<InformationDetail>> typeToken = new TypeToken<List<InformationDetail>>() {
                        };
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("commentRecordList");
                        TypeToken<List<CommentRecord>> typeToken1 = new TypeToken<List<CommentRecord>>() {
                        };
                        infoDetComList.clear();
                        infoDetComList = gson.fromJson(jsonArray1.toString(), typeToken1.getType());
                        if (infoDetComList.size()==0) {
                            linearLayout.setVisibility(View.GONE);
                            linearLayout2.setVisibility(View.VISIBLE);
                        }else{
                            linearLayout.setVisibility(View.VISIBLE);
                            linearLayout2.setVisibility(View.GONE);
                            infoDetComAdapter.setList(infoDetComList);
                        }
                        commentCount = jsonObject1.getString("commentCount");//评论条数
                        if (commentCount.equals("0")) {
                            pinglunliangTextView.setText(" ");
                        }else if (commentCount==null&&commentCount.equals("")){
                            pinglunliangTextView.setText("");
                        }else {
                            pinglunliangTextView.setText(commentCount);
                        }
                        // Sends message 88 again, which clears and re-adds the share icon. The
                        // icon does not accumulate because the handler clears the container first.
                        Message message = Message.obtain();
                        message.what = 88;
                        handler.sendMessageDelayed(message, 500);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.show(mContext, "数据错误");
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("informationId", informationID);
                map.put("soleId",App.soleId);
                if (App.jsessionid != null && !TextUtils.isEmpty(App.jsessionid)) {
                    map.put("jsessionid", App.jsessionid);
                }
                return map;
            }
        };
        TCApp.get().getRequestQueue().add(stringRequest);
    }
    /**
     * Created during construction on the main thread, so its messages run on the UI thread where
     * views can be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 88:
                        progressBar.setVisibility(View.GONE);
                        layout.setVisibility(View.VISIBLE);
                        // Clearing before adding keeps a single share icon even when message 88
                        // arrives several times.
                        clearRightContainer();
                        addRightImageView(R.drawable.message_share,0);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private void shareInfoDetailPlatform(SHARE_MEDIA platform) {//资讯详情界面分享到平台（微信好友/朋友圈，QQ好友/空间）
        // The picture URL comes from the last detail reply. If no reply has arrived yet,
        // smallPicture is still null here.
        UMImage image = new UMImage(this, smallPicture);
        new ShareAction(this).setPlatform(platform)
                .withTitle(title).withText(introduction)
                .withTargetUrl(shareAdress)
                .withMedia(image)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform2) {
                        ToastUtil.show(mContext, "分享成功");
                        addShareInter();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showFirstSharePopupWindow();
                            }
                        });
                    }
                    // Share errors and cancellations produce no feedback.
                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                    }
                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                }).share();
    }
    /**
     * Posts type "1" with the user parameters from RequestAdapter.getForMyParams. Both the reply
     * and any error are ignored.
     */
    public void addShareInter() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Constants.USING_LIBRARY+"share/addShareIntegral/forMy"+RequestAdapter.getForMyParams(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("type", "1");
                return map;
            }
        };
        TCApp.get().getRequestQueue().add(stringRequest);
    }


    //1000以内的数显示数字，更大的以K为单位显示
    private String calculateShowCount(int count) {
        // Anything above 99999 shows as "99K+", so 100000 and larger all look the same.
        if (count > 99999) {
            return "99K+";
        }
        if (count > 999) {
            // i is the thousands and j is the hundreds digit, truncated rather than rounded. For
            // example, 12345 gives i=12, j=3, "12.3K", and 1999 gives "1.9K".
            int i = count / 1000;
            int j = count % 1000 / 100;
            return i + "." + j + "K";
        } else if (count >= 0) {
            return String.valueOf(count);
        }
        // Only negative counts reach this line, and they show as an empty string.
        return "";
    }
    @Override
    public boolean enabled(int viewType) {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // The type count comes from the same factory that chooses holders, so the two stay
        // consistent.
        return InformationDetailFactory.getViewTypeCount();
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        // Chooses each row's holder class from the InformationDetail at that position. This relies
        // on informationDetailList being the list the body adapter was built with.
        return InformationDetailFactory.getViewHolderByType(informationDetailList.get(position));
    }

    @Override
    public String onPageName() {
        // Page name reported through TCActivity's onPageName hook.
        return "资讯详情";
    }

    private void subscribeToMusicAppreciationDetail() {
        RxBus.getInstance().post(new PopularInformationEvent());
    }

    @OnClick(R.id.tv_praise)
    public void onPraiseClick(View v) {
        HashMap<String, String> map = new HashMap<>();
        map.put("foreignId", informationId);
        map.put("type", "7");
        if (!TextUtils.isEmpty(App.jsessionid)) {
            map.put("jsessionid", App.jsessionid);
        }
        map.put("soleId", App.soleId);
        getRequestAdapter().likeRecordLike(map);
        dailyTaskAddTaskRecordForMy(DailyTaskEnum.informationLike.toString());
        //无论成功失败,直接置为已赞.
        tvPraise.setSelected(true);
        tvPraise.setEnabled(false);
    }

    @Override
    public void callback(Message msg) {
        super.callback(msg);
        //点赞请求的回调
        if (msg.what == RequestAdapter.LIKE_RECORD_LIKE) {
            TCResponseBody commonBody = (TCResponseBody) msg.obj;
            if (commonBody == null) return;
            ToastUtil.show(mContext, commonBody.getMessage());
        }
    }
}
