/*
 * Hosts a web page inside a WebView and bridges it to native login, sharing, payment and image
 * upload. onCreate picks the start URL from the launching intent's "from" extra and adds the
 * session id and soleId when the page is on the app's own host. intWebView then configures the
 * view, installs the clients and the "music2" script bridge, and loads that URL. After each page
 * loads, doFromUrl reads its query keys (topLeft, to, top); these set the toolbar, can start
 * login, and decide what onBackPressed does through the shared url and topLeft fields. Share, pay
 * and record results come back through RxBus events and callback, which often load callBackUrl,
 * and onDestroy wipes WebView caches and every cookie.
 */
package com.ixrotra.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.common.base.Strings;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.synerel.fargao.project.information.activity.InformationListActivity;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.main.JPush.TagsKeyEnum;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.mine.user.event.PayTreasureEvent;
import com.synerel.fargao.project.mine.user.event.WeChatPayEvent;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.AppUtil;
import com.synerel.fargao.project.wegit.util.ClickUtil;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.popupwindow.BusinessCooperationDialog;
import com.ixrotra.popupwindow.VIPBuyDialog;
import com.ixrotra.popupwindow.enums.SysInformationTypeEnum;
import com.ixrotra.utils.file.ImageUtil;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.ReWebChomeClient;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.utils.rx.RxBus;
import com.ixrotra.utils.share.UMShare;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BaseH5Activity extends TCActivity implements View.OnClickListener, ReWebChomeClient.OpenFileChooserCallBack {
    /**
     * Relative path under external storage; clearWebViewCache deletes a folder at this same path.
     */
    private static final String APP_CACAHE_DIRNAME = "/ixrotra/webcache";

    private String TAG = "BaseH5Activity";

    private WebView webView;
    private RelativeLayout back_center_imageview;

    /**
     * Pending file-input callback from the single-Uri chooser path. onActivityResult answers it in
     * preference to mUploadMsg_5.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Pending callback from the array-based onShowFileChooser path; it receives a one-element
     * array or null.
     */
    private ValueCallback<Uri[]> mUploadMsg_5;
    /**
     * Kept so ImageUtil.retrievePath can resolve the picked or captured image when the result
     * arrives.
     */
    private Intent mSourceIntent;
    private final int REQUEST_CODE_PICK_IMAGE = 0;
    private final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    /**
     * Id given to addRightTextView and matched in onMenuSelected. It shares the value 0 with
     * REQUEST_CODE_PICK_IMAGE, but the two are used in separate dispatches.
     */
    private final int MENU_ID_BUSINESS = 0;

    /**
     * Current page URL. onCreate sets it, onPageStarted and onPageFinished overwrite it, and
     * doFromUrl, onBackPressed and the bridge's isAppHost checks read it.
     */
    private String url;

    private ProgressDialog progressDialog;

    /**
     * Share fields filled by callAppForWebShare. callBackUrl is also loaded later by payment
     * events and by a successful 133 reply in callback.
     */
    private String shareTitle;
    private String shareDescribe;
    private String shareImg;
    private String shareUrl;
    private String callBackUrl;
    private UMShareAPI mShareAPI;

    /**
     * Back-button rule taken from the page query. It is reset to null on every page start, so a
     * rule never carries over to the next page.
     */
    private String topLeft;
    private String topRight;

    /**
     * Holds either the decoded "re" target from doFromUrl or the share callback URL with session
     * parameters added.
     */
    private String newString;
    /**
     * Set once the business button is added, so a page titled "活动详情" knows to clear it again.
     */
    private boolean isShowRightText;
    private String title;
    /**
     * Order fields set by callAppForOverGuaranteedCardPay. orderNum is reused as the orderId in
     * requestWeixinResultNoticeForMy.
     */
    private String orderName;
    private String orderSum;
    private String orderNum;
    private String agreementUrl;
    private String personInfo;
    private SharedPreferences config;
    private SharedPreferences.Editor edit;

    /**
     * Created on first use and reused after that, so repeated menu taps never stack dialogs.
     */
    private BusinessCooperationDialog mBusinessCooperationDialog;
    private String showId;


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiu_chang);

        setTitle("");
        mToolbarHelper.hideToolbar();

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在上传图片 ，请稍后...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        mShareAPI = UMShareAPI.get(getApplication());

        // The image directory must exist before a camera capture writes into it.
        fixDirPath();
        intView();

        final Intent intent = getIntent();
        String from = intent.getStringExtra("from");
        if ("MineFragment".equals(from)) {
            url = Constants.WEB_SHOW_INDIVIDUAL;
        } else if ("MessageActivity".equals(from)) {
            url = intent.getStringExtra("url");
        } else if ("yinji".equals(from)) {
            url = intent.getStringExtra("url");
            MyLog.e("eee", "1111111111111111   " + url);
        }

        // Session parameters are added only when a session exists and the page host matches the
        // app server's host. The separator depends on whether a query is already present.
        if (App.jsessionid != null && !App.jsessionid.equals("") && isAppHost(url)) {
            if (url.contains("?")) {
                url = url + "&jsessionid=" + App.jsessionid + "&soleId=" + App.soleId;
                MyLog.e("eee", "2222222222222222 ");
            } else {
                url = url + "?jsessionid=" + App.jsessionid + "&soleId=" + App.soleId;
                MyLog.e("eee", "333333333 ");

            }
        }


        intWebView(this.webView);

        // doFromUrl keeps this view hidden in all its branches; the toolbar gives the back action
        // instead.
        this.back_center_imageview.setVisibility(View.GONE);

        // Turned off again in onPageFinished.
        showLoading(true);
        if (!Strings.isNullOrEmpty(url)) {
            // Examination pages register a push tag through the base class.
            if (url.contains("/examinationNew/")) {
                setJPushTags(TagsKeyEnum.TAGS_EXAMINATION.getKey());
            }
        }
    }

    /**
     * MENU_BACK comes from the base class, and fast repeated taps are dropped. The business item
     * shows its dialog only if it is not already showing.
     */
    @Override
    protected void onMenuSelected(int menuId) {
        switch (menuId) {
            case MENU_BACK:
                if (ClickUtil.isFastClick()) return;
                onBackPressed();
                break;
            case MENU_ID_BUSINESS:
                if (mBusinessCooperationDialog == null) {
                    mBusinessCooperationDialog = new BusinessCooperationDialog(mContext);
                }
                if (!mBusinessCooperationDialog.isShowing()) {
                    mBusinessCooperationDialog.show();
                }
                break;
        }
    }

    @Override
    protected String onPageName() {
        // Fixed analytics label, the same whatever page is loaded.
        return "音基测试";
    }

    /**
     * Binds the WebView and the back view from the layout. Both must be bound before onCreate uses
     * them.
     */
    private void intView() {
        this.webView = this.findViewById(R.id.xiuchang_webview);
        this.back_center_imageview =  this.findViewById(R.id.back_center_fragment);
        this.back_center_imageview.setOnClickListener(this);
    }

    /**
     * Configures the WebView, installs its clients and the script bridge, and loads this.url last,
     * so every hook is in place before the first page event. File access is on, but file URLs may
     * not read other files or other origins. Default zoom follows screen density: high, xhigh and
     * tv get FAR, low gets CLOSE, and medium or any other value gets MEDIUM. A 480 dpi screen is
     * not listed, so it gets MEDIUM.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void intWebView(WebView webView) {
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);

        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true);

        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Greater than JELLY_BEAN means API 17 or newer. Media may then start without a user
        // gesture.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;
        MyLog.d("eee", "densityDpi = " + densityDpi);
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) { //分辨率
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        webView.setWebViewClient(new WebViewClient() {
            // Resets the back rule and records the new URL before the page runs.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                topLeft = null;
                BaseH5Activity.this.url = url;
                LogUtil.i(TAG, "\n onPageStarted: url: " + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            // Runs once per finished page. It stops the loading indicator, applies the title and
            // orientation, and may start login. It then calls doFromUrl, which reads this.url, so
            // url is updated first.
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.i(TAG, "\n onPageFinished: url: " + url);

                showLoading(false);

                title = view.getTitle();
                // The business button is cleared on the activity-detail page if an earlier
                // /pageActivity/ page added it.
                if ("活动详情".equals(title)) {
                    if (isShowRightText)
                        clearRightContainer();
                }
                setTitle(title);
                BaseH5Activity.this.url = url;
                // Orientation is chosen again for every page: landscape only when the URL contains
                // "screenDirection=landscape", portrait otherwise.
                if (url != null && url.contains("screenDirection=landscape")) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                //登陆咯
                if (url != null && url.contains("to=login") && !TextUtils.isEmpty(App.jsessionid)) {
                    // This path requires a non-empty session. doFromUrl's own to=login handling
                    // covers the empty-session case. Request code 88 is matched later in
                    // onActivityResult.
                    Intent intent = new Intent(BaseH5Activity.this, LoginActivity.class);
                    startActivityForResult(intent, 88);
                }

                doFromUrl();
                super.onPageFinished(view, url);
            }
        });
        // Page scripts reach JsInterface through the global name "music2".
        webView.addJavascriptInterface(new JsInterface(this), "music2");

        setOnWebClick(webView);

        webView.loadUrl(this.url);
    }

    /**
     * ReWebChomeClient receives this activity as its OpenFileChooserCallBack, so a page's file
     * input requests arrive in openFileChooserCallBack or onShowFileChooserCallBack.
     */
    private void setOnWebClick(WebView webView) {

        webView.setWebChromeClient(new ReWebChomeClient(this) {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }
        });

        // The back key is consumed on both down and up but acts only on up. One press therefore
        // calls onBackPressed once.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //判断是否是松开的返回键
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        onBackPressed();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * When the picker dialog is dismissed without a choice, this answers the pending single-Uri
     * callback with null and drops it, so the page's input does not stay waiting.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
        }
    }

    /**
     * Reads the current URL's query and applies its control keys. If the query contains
     * "&jsessionid" and the text before it holds a single pair, only topLeft=back is honoured, and
     * the method returns. Example: "topLeft=back&jsessionid=J&soleId=S" gives jsessionidIndex 12
     * and substring "topLeft=back&". split drops the trailing empty piece, leaving one pair, so
     * the toolbar is shown and the topLeft field stays null. Otherwise every pair is scanned.
     */
    public void doFromUrl() {
        int indexOf = url.indexOf("?");

        if (indexOf != -1) {
            String cla_substring = url.substring(indexOf + 1);

            int jsessionidIndex = cla_substring.indexOf("&jsessionid");
            if (jsessionidIndex != -1) {
                String sergins = cla_substring.substring(0, jsessionidIndex + 1);
                String[] split1 = sergins.split("&");
                if (split1.length == 1) {
                    String[] split2 = doSplit(split1[0]);
                    String key = split2[0];
                    String value = split2.length > 1 ? split2[1] : null;
                    if (key.equals("topLeft") && value != null) {
                        if (value.equals("back")) {
                            this.back_center_imageview.setVisibility(View.GONE);
                            mToolbarHelper.showToolbar();
                            setTitle(title);
                        }
                    }
                    return;
                }
            }

            String[] split = cla_substring.split("&");

            for (int i = 0; i < split.length; i++) {
                String[] r = doSplit(split[i]);
                String key = r[0];
                String v = null;

                if (r.length == 2) {
                    v = r[1];
                }

                // Only pairs with exactly one "=" carry a value here. The stored topLeft value
                // decides what onBackPressed does.
                if (key.equals("topLeft")) {
                    if (v != null) topLeft = v;
                } else if (key.equals("to")) {
                    // Acts only when there is no session. "login" and "reg" both open
                    // LoginActivity with code 88, and "user" opens MainActivity with flag "3".
                    // newString then takes the decoded "re" value.
                    if (v != null && (App.jsessionid == null || "".equals(App.jsessionid))) {
                        if ("login".equals(v)) {
                            Intent intent = new Intent(BaseH5Activity.this, LoginActivity.class);
                            startActivityForResult(intent, 88);
                        } else if ("reg".equals(v)) {
                            startActivityForResult(new Intent(BaseH5Activity.this, LoginActivity.class), 88);
                        } else if ("user".equals(v)) {
                            Intent intent = new Intent(BaseH5Activity.this, MainActivity.class);
                            intent.putExtra("flag", "3");
                            startActivity(intent);
                        }
                        newString = chekKey(url, "re");
                    }
                } else if (key.equals("top")) {
                    if (v != null) {
                        // Both values keep the back view hidden. "show" also reveals the toolbar,
                        // and on /pageActivity/ pages it replaces the right area with the business
                        // button.
                        if (v.equals("hide")) {
                            this.back_center_imageview.setVisibility(View.GONE);
                        } else if (v.equals("show")) {
                            this.back_center_imageview.setVisibility(View.GONE);
                            mToolbarHelper.showToolbar();
                            setTitle(title);

                            if (!Strings.isNullOrEmpty(url) && url.contains("/pageActivity/")) {
                                clearRightContainer();
                                addRightTextView("商务合作  ", MENU_ID_BUSINESS);
                                isShowRightText = true;
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Splits on every "=", so "a=b=c" gives three parts. Callers treat only two parts as a key
     * with a value. That is why chekKey's encoding carries "=" as "@$".
     */
    public String[] doSplit(String param) {
        return param.split("=");
    }

    /**
     * Whether the page is on the app's own server host, the only one given the session.
     */
    private boolean isAppHost(String pageUrl) {
        // Only the hosts are compared, so scheme, port, path and query play no part.
        return pageUrl != null && TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(Constants.USING_LIBRARY).getHost());
    }

    /**
     * Posts map as form parameters on the shared Volley queue. A success reloads the page only
     * when reload is exactly "Y"; an error response does nothing.
     */
    public void doPost(String requestUrl, final HashMap<String, String> map, final String reload) {
        RequestQueue requestQueue = VolleyUtils.getQueue(getApplicationContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (reload != null && reload.equals("Y")) {
                    webView.reload();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Tapping the back view takes the same path as the hardware back key.
     */
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back_center_fragment) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (topLeft != null) {
            if (topLeft.equals("backPage")) {
                this.webView.goBack();
            } else if (topLeft.equals("backUrl")) {
                String chekKey = chekKey(this.url, "backPageUrl");
                webView.loadUrl(chekKey);
            } else if (topLeft.equals("back")) {
                finish();
            }
        } else {
            finish();
            webView.goBack();
        }
        LogUtil.i(TAG, "topLeft: " + topLeft);
    }

    /**
     * Every result goes to UMShareAPI first so share flows can complete. A result other than
     * RESULT_OK always answers a pending file input with null. Result code 88 first reloads the
     * start page rebuilt from the launching intent, with the current session added on the app
     * host. Image results are resolved through mSourceIntent; an empty or missing path answers
     * null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            if (resultCode == 88) {
                Intent i1 = getIntent();
                String url = "MineFragment".equals(i1.getStringExtra("from")) ? Constants.WEB_SHOW_INDIVIDUAL : i1.getStringExtra("url");
                webView.loadUrl(isAppHost(url) ? url + (url.contains("?") ? "&" : "?") + "jsessionid=" + App.jsessionid + "&soleId=" + App.soleId : url);
            }

            answerFileChooserWithNull();
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
            case REQUEST_CODE_IMAGE_CAPTURE:
                try {
                    // No file input is waiting, so there is nothing to answer.
                    if (mUploadMsg == null && mUploadMsg_5 == null) {
                        return;
                    }
                    String sourcePath = ImageUtil.retrievePath(
                            this, mSourceIntent, data);
                    if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()) {
                        MyLog.d(TAG, "sourcePath empty or not exists.");
                        answerFileChooserWithNull();
                        break;
                    }

                    Uri photoUri = Uri.fromFile(new File(sourcePath));

                    // The single-Uri callback wins if both are set.
                    if (mUploadMsg != null) {
                        mUploadMsg.onReceiveValue(photoUri);
                    } else {
                        if (mUploadMsg_5 != null) {
                            mUploadMsg_5.onReceiveValue(new Uri[]{photoUri});
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    answerFileChooserWithNull();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Answers the pending file chooser callback with no file, so the page's file input can be
     * used again.
     */
    private void answerFileChooserWithNull() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
        } else if (mUploadMsg_5 != null) {
            mUploadMsg_5.onReceiveValue(null);
        }
    }


    /**
     * acceptType is not consulted; every request offers the same gallery-or-camera choice.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMsg = uploadMsg;
        showOptions();
    }

    @Override
    public void onShowFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        mUploadMsg_5 = filePathCallback;
        showOptions();
    }

    /**
     * Item 0 picks from the gallery, and any other item takes a photo. The intent is kept in
     * mSourceIntent for the path lookup in onActivityResult. A cancel goes to ReOnCancelListener.
     */
    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setTitle(R.string.options);
        builder.setItems(R.array.options, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    mSourceIntent = ImageUtil.choosePicture();
                    startActivityForResult(mSourceIntent,
                            REQUEST_CODE_PICK_IMAGE);
                } else {
                    mSourceIntent = ImageUtil.takeBigPicture();
                    startActivityForResult(mSourceIntent,
                            REQUEST_CODE_IMAGE_CAPTURE);
                }
            }
        });
        builder.show();
    }


    /**
     * mkdirs creates any missing parent folders too; an existing directory is left as is.
     */
    private void fixDirPath() {
        String dirPath = ImageUtil.getDirPath();
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public String chekKey(String url, String key) {
        if (url != null) {
            int i = url.indexOf("?");
            if (i != -1) {
                String cla_substring = url.substring(i + 1);
                if (cla_substring != null) {
                    String[] pairs = cla_substring.split("&");

                    if (pairs != null && pairs.length != 0) {
                        String result = url;
                        for (int q = 0; q < pairs.length; q++) {
                            String[] pair = doSplit(pairs[q]);

                            String ver = pair[0];
                            String vle = null;
                            if (pair.length == 2) {
                                vle = pair[1];
                            }

                            if (ver != null && ver.equals(key) && vle != null) {
                                result = vle.replace("@@", "?").replace("@!", "&").replace("@$", "=");
                            }
                        }
                        url = result;
                    }
                }
            }
        }
        return url;
    }

    //清除缓存
    public void clearWebViewCache() {
        //清理Webview缓存数据库
        try {
            // Removes the two WebView database names, then the external folder at the
            // APP_CACAHE_DIRNAME path. A failing delete is only logged.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //WebView 缓存文件
        File appCacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ixrotra/webcache");
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    //删除文件
    public void deleteFile(File f) {
        // Deletes depth-first, children before their folder, because a folder is removed only once
        // it is empty.
        MyLog.d("eee", "delete file path=" + f.getAbsolutePath());
        if (f.exists()) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                File[] files = f.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            f.delete();
        } else {
            MyLog.d("eee", "delete file no exists " + f.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        // All clearing runs before destroy, since a destroyed WebView cannot be used.
        // super.onDestroy comes last.
        MyLog.d("eee", "执行了onDestory");
        //页面销毁时清除缓存和 Cookie
        clearWebViewCache();
        BaseH5Activity.clearCookies(getApplicationContext());
        webView.clearCache(true);
        webView.clearFormData();
        webView.removeAllViews();
        webView.clearHistory();
        webView.destroy();
        super.onDestroy();
    }

    /**
     * 清除WebView Cookie
     */
    @SuppressWarnings("deprecation")
    public static void clearCookies(Context context) {
        // API 22 and up removes cookies asynchronously and flushes them; older releases go through
        // CookieSyncManager. This clears every cookie of the app's WebViews, not only this page's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            android.webkit.CookieManager.getInstance().removeAllCookies(null);
            android.webkit.CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }


    /**
     * Bridge methods are called on the WebView's own thread, not the UI thread, which is why the
     * share methods post their work with runOnUiThread. mContext is this activity.
     */
    public class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        /**
         * "appInformation" stores a flag before the string is forwarded; every value, null
         * included, is passed on to IntentAllActivityHelper.androidLink.
         */
        @JavascriptInterface
        public void appCallForPageMethod(String data) {
            if ("appInformation".equals(data)) {
                SharedPreferenceUtil.saveString("webVocalMusicFlag", "webVocalMusic");
            }

            IntentAllActivityHelper.androidLink(BaseH5Activity.this, (data == null) ? null : data);
        }

        /**
         * Opens the main screen and closes this page.
         */
        @JavascriptInterface
        public void appHomeItem() {
            Intent intent = new Intent(BaseH5Activity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        /**
         * Opens the information list without closing this page.
         */
        @JavascriptInterface
        public void appInformationList() {
            Intent intent = new Intent(BaseH5Activity.this, InformationListActivity.class);
            ToastUtil.showShortToast(BaseH5Activity.this, "1111111111111111");
            startActivity(intent);
        }

        /**
         * Passes the id as "informationId" and closes this page.
         */
        @JavascriptInterface
        public void appInformationDetail(String id) {
            Intent intent = new Intent(BaseH5Activity.this, InformationDetailActivity.class);
            intent.putExtra("informationId", id);
            BaseH5Activity.this.startActivity(intent);
            finish();
        }

        /**
         * Gives session data to scripts only while the current page is on the app host; other
         * pages get an empty string.
         */
        @JavascriptInterface
        public String getSoleId() {
            return isAppHost(url) ? App.soleId : "";
        }


        @JavascriptInterface
        public String getJsessionId() {
            return isAppHost(url) ? App.jsessionid : "";
        }

        //参数格式是 json , 5 个属性值
        @JavascriptInterface
        public boolean callAppForWebShare2(String mes) {
            // Expects JSON with five string keys; a missing key makes getString throw, so it
            // returns false and nothing is shared. The values are copied into final locals for the
            // Runnable and do not touch the share fields. On success, onShare blocks repeat
            // reports until the share-record reply resets it. SHARE_MEDIA.WEIXIN reports type "1"
            // and any other platform "2". The page's shareSuccess is then run and the callback URL
            // loaded.
            String shareTitle = null;
            String shareImg = null;
            String shareDescribe = null;
            String shareUrl = null;
            String callBackUrl = null;
            try {
                JSONObject jsonObject = new JSONObject(mes);
                shareTitle = jsonObject.getString("shareTitle");
                shareImg = jsonObject.getString("shareImg");
                shareDescribe = jsonObject.getString("shareDescribe");
                shareUrl = jsonObject.getString("shareUrl");
                callBackUrl = jsonObject.getString("callBackUrl");
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }

            String finalShareDescribe = shareDescribe;
            String finalShareTitle = shareTitle;
            String finalShareUrl = shareUrl;
            String finalShareImg = shareImg;
            String finalCallBackUrl = callBackUrl;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UMShare.ShareOption shareOption = new UMShare.ShareOption();
                    shareOption.text = finalShareDescribe;
                    shareOption.title = finalShareTitle;
                    shareOption.url = finalShareUrl;
                    shareOption.image = new UMImage(mActivity, finalShareImg);
                    LogUtil.i("shareUrl: " + finalShareUrl + "\n callBackUrl: " + finalCallBackUrl);
                    UMShare.openShare((TCActivity) mActivity, shareOption, new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            if (onShare) return;

                            if (SHARE_MEDIA.WEIXIN == share_media) {
                                shareSaveShareRecord("1");
                                addPianoVocalismRecord("1");
                            } else {
                                shareSaveShareRecord("2");
                                addPianoVocalismRecord("2");
                            }

                            ToastUtil.showShortToast(mActivity, "分享成功");
                            onShare = true;
                            webView.loadUrl("javascript: shareSuccess ('1 ')");
                            webView.loadUrl(finalCallBackUrl);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtil.showShortToast(mActivity, "分享错误");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ToastUtil.showShortToast(mActivity, "取消分享");
                        }
                    });
                }
            });
            return true;
        }

        //参数格式是 分割字符串
        @JavascriptInterface
        public void callAppForWebShare(String mes) {
            // Pieces are split on "66!66", and each keeps the text after its first "=". Position
            // decides the field: 0 title, 1 image, 2 description, 3 url, 4 callback; further
            // pieces are ignored. A piece without "=" keeps its whole text, since indexOf gives -1
            // and substring(0) follows. Because the fields are shared, callBackUrl stays set for
            // later payment handlers.
            String[] split = mes.split("66!66");

            for (int i = 0; i < split.length; i++) {
                int l = split[i].indexOf("=");
                String csu = split[i].substring(l + 1);
                if (i == 0) {
                    shareTitle = csu;
                } else if (i == 1) {
                    shareImg = csu;
                } else if (i == 2) {
                    shareDescribe = csu;
                } else if (i == 3) {
                    shareUrl = csu;
                } else if (i == 4) {
                    callBackUrl = csu;
                }
            }

            // newString receives the callback URL with session parameters, while the success
            // handler below loads callBackUrl itself.
            newString = callBackUrl;
            if (newString != null && App.jsessionid != null && !App.jsessionid.equals("")) {
                if (newString.contains("?")) {
                    newString = newString + "&jsessionid=" + App.jsessionid + "&soleId=" + App.soleId;
                } else {
                    newString = newString + "?jsessionid=" + App.jsessionid + "&soleId=" + App.soleId;
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UMShare.ShareOption shareOption = new UMShare.ShareOption();
                    shareOption.text = shareDescribe;
                    shareOption.title = shareTitle;
                    shareOption.url = shareUrl;
                    shareOption.image = new UMImage(mActivity, shareImg);
                    LogUtil.i("shareUrl: " + shareUrl + "\n callBackUrl: " + callBackUrl);
                    UMShare.openShare((TCActivity) mActivity, shareOption, new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // Here SHARE_MEDIA.WEIXIN sends only the share record, and other
                            // platforms also post the piano-vocal record.
                            if (onShare) return;

                            if (SHARE_MEDIA.WEIXIN == share_media) {
                                shareSaveShareRecord("1");
                            } else {
                                shareSaveShareRecord("2");
                                addPianoVocalismRecord("2");
                            }

                            ToastUtil.showShortToast(mActivity, "分享成功");
                            webView.loadUrl(callBackUrl);
                            onShare = true;
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtil.showShortToast(mActivity, "分享错误");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ToastUtil.showShortToast(mActivity, "取消分享");
                        }
                    });
                }
            });

        }

        /**
         * Opens the membership purchase dialog over the page.
         */
        @JavascriptInterface
        public void callAppForPopPay() {
            new VIPBuyDialog(mContext).show();
        }

        /**
         * Reads orderNum, orderName and orderSum in that order. After a parse failure it continues
         * only if orderName was already read, meaning only orderSum was missing. Example:
         * {"orderNum":"1","orderName":"Card"} fails at orderSum and continues with an empty sum.
         * It then starts BasePayActivity with the agreement URL from preferences.
         */
        @JavascriptInterface
        public void callAppForOverGuaranteedCardPay(String mes) {
            orderName = null;
            orderSum = null;
            orderNum = null;

            try {
                JSONObject jsonObject = new JSONObject(mes);

                orderNum = jsonObject.getString("orderNum");
                orderName = jsonObject.getString("orderName");
                orderSum = jsonObject.getString("orderSum");
            } catch (JSONException e) {
                e.printStackTrace();
                if (orderName == null) return;
            }

            Intent intent = new Intent();
            intent.putExtra("vipFlag", "guaranteed_card");
            intent.putExtra("orderNum", orderNum);
            intent.putExtra("orderName", orderName);
            intent.putExtra("orderSum", orderSum == null ? "" : orderSum);
            intent.putExtra("agreementUrl", SharedPreferenceUtil.getString("agreement_url"));

            IntentAllActivityHelper.startActivity(mContext, BasePayActivity.class, intent, true);

        }

        //拨打电话
        @JavascriptInterface
        public void callAppForPhone(String phoneNum) {
            // Only asks AppUtil to show a call dialog for the given number.
            AppUtil.openCallDialog(mContext, phoneNum);
        }
    }


    /**
     * Watches the bus on the main thread. A pay-result event notifies the server, a
     * PayTreasureEvent loads callBackUrl, and other events are ignored.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof WeChatPayEvent) {
                            onWeChatPayEvent((WeChatPayEvent) event);
                        } else if (event instanceof PayTreasureEvent) {
                            onPayTreasureEvent((PayTreasureEvent) event);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Loads the most recent callBackUrl set by callAppForWebShare.
     */
    private void onPayTreasureEvent(PayTreasureEvent event) {
        webView.loadUrl(callBackUrl);
    }

    private void onWeChatPayEvent(WeChatPayEvent event) {
        requestWeixinResultNoticeForMy();
    }

    //微信支付结束后调用
    private void requestWeixinResultNoticeForMy() {
        // Uses the order number from the last callAppForOverGuaranteedCardPay call; the reply
        // arrives in callback.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("orderId", orderNum);
        getRequestAdapter().weixinResultNoticeForMy(params);
    }

    /**
     * True after a share result was reported; callback clears it when the share-record reply
     * arrives.
     */
    private boolean onShare;

    /**
     * Records the share against the current user and soleId under the FIRST_SHARE key. The reply
     * comes back through callback as SHARE_SAVE_SHARE_RECORD.
     */
    private void shareSaveShareRecord(String shareType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("shareType", shareType);
        params.put("userId", App.user_id);
        params.put("soleId", App.soleId);
        params.put("key", String.valueOf(SysInformationTypeEnum.FIRST_SHARE.getKey()));
        getRequestAdapter().shareSaveShareRecord(params);
    }

    /**
     * Posts shareType with OkHttpUtils. The body is read in parseNetworkResponse, and both
     * outcomes do nothing further.
     */
    private void addPianoVocalismRecord(String shareType) {
        OkHttpUtils.post()
                .url(Constant.ADD_PINAO_VOCAL_RECORD)
                .addParams("shareType", shareType)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<String>() {
                    @Override
                    public String parseNetworkResponse(okhttp3.Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call, String response) {

                    }
                });
    }

    /**
     * Handles request replies after the base class. A 133 reply loads callBackUrl on success and
     * shows the server message otherwise; a null body is ignored. A share-record reply re-enables
     * share reporting and, on success, fetches the FIRST_SHARE system information.
     */
    @Override
    public void callback(Message msg) {
        super.callback(msg);
        if (msg.what == 133) {
            TCResponseBody responseBody = (TCResponseBody) msg.obj;
            if (responseBody == null) return;
            if (responseBody.isSuccess()) {
                webView.loadUrl(callBackUrl);
            } else {
                ToastUtil.showShortToast(mContext, responseBody.getMessage());
            }
        } else if (msg.what == RequestAdapter.SHARE_SAVE_SHARE_RECORD) {
            onShare = false;
            TCResponseBody responseBody = (TCResponseBody) msg.obj;
            if (responseBody.isSuccess()) {
                sysInformationGetSysInformation(String.valueOf(SysInformationTypeEnum.FIRST_SHARE.getKey()));
            } else {
                ToastUtil.showShortToast(mContext, responseBody.getMessage());
            }
        }
    }
}
