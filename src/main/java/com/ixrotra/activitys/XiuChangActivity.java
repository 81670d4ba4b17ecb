/*
 * Shows a web page in a WebView and lets that page control the native header, sharing, login
 * redirects and image upload. The start URL comes from the launching intent's "from" extra. For
 * pages on the app's own host, the session id and soleId are appended to it. After each page load,
 * the loaded URL is stored in the url field, and doFromUrl reads its query string as commands:
 * back behaviour, share button, share fields, login redirect and header visibility. Share and
 * chekKey later re-read that same field, page script can supply share data through JsInterface,
 * and a successful script share is reported to the server by doPost. A file input in the page
 * opens a pick-or-capture dialog, and onActivityResult returns the chosen file to it.
 */
package com.ixrotra.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixrotra.Constants;
import com.synerel.fargao.project.main.home.MainActivity;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.file.ImageUtil;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.ReWebChomeClient;
import com.ixrotra.utils.VolleyUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * ReWebChomeClient hands the page's file-input callbacks to this activity through
 * OpenFileChooserCallBack. OnClickListener serves the two back layouts and the share icon.
 */
public class XiuChangActivity extends Activity implements View.OnClickListener,ReWebChomeClient.OpenFileChooserCallBack {
    private ImageView img;
    private RelativeLayout back_center_fragment;
    private RelativeLayout backrelativeLayout;
    private WebView webView;
    /**
     * Current page URL. onCreate sets it once, and onPageFinished overwrites it on every load.
     * doFromUrl, Share, the back handling and chekKey all parse its query string.
     */
    private String url;
    private RelativeLayout topTitle;
    private ImageView back_center_imageview;
    private TextView titles;
    private String title;
    /**
     * Page to return to after a login or user-detail jump, taken by doFromUrl from the "re" query
     * key. onRestart loads it once and then sets it back to null.
     */
    private String newString;
    private String showId;
    /**
     * Three paths fill the share fields: doFromUrl, Share and JsInterface. Each field keeps its
     * last value until one of them overwrites it, so a page that omits a key shares the previous
     * page's value.
     */
    private String shareTitle;
    private String shareImg;
    private String shareDescribe;
    private ProgressDialog progressDialog;
    private String shareUrl;
    /**
     * Set to "share" when the script-driven share panel opens. From then on onRestart reloads the
     * page, unless App.showId is "-1".
     */
    private String personInfo;
    private String TAG = "MyActivity";
    private static final String APP_CACAHE_DIRNAME = "/ixrotra/webcache";
    /**
     * Request codes for the two upload sources. onActivityResult acts only on these two, so
     * request code 88 from the login jump reaches its default branch.
     */
    private final int REQUEST_CODE_PICK_IMAGE = 0;
    private final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    /**
     * Pending file-input callbacks, in single-URI and URI-array form. Each is set to null right
     * after it receives a value, so it is not answered twice.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Intent that started the picker or camera. It is kept because ImageUtil.retrievePath needs it
     * together with the returned data to locate the file.
     */
    private Intent mSourceIntent;
    /**
     * Back action from the page's topLeft query key: backPage, backUrl or back. It is reset to
     * null at each page start, and while null the back button does nothing.
     */
    private String topLeft;
    /**
     * Share-button mode from the topRight query key: share or shareVideo.
     */
    private String topRight;
    private ValueCallback<Uri[]> mUploadMsg_5;
    private UMShareAPI mShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiu_chang);
        // Spinner for image upload. Only the page shows and cancels it, through JsInterface with
        // "start2web" and "end".
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在上传图片 ，请稍后...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Kept so onActivityResult can forward every result to the share SDK.
        mShareAPI = UMShareAPI.get(getApplication());
        // Makes sure the image directory exists before the camera may write into it.
        fixDirPath();
        // Views must be bound before intWebView, because the WebView client callbacks change their
        // visibility.
        intView();

        Intent intent = getIntent();
        String from = intent.getStringExtra("from");
        // Launchers passing MyMessageActivity or yinji must also supply a "url" extra. Any other
        // "from" value, or none, falls back to the general show page.
        if ("MineFragment".equals(from)) {
            //个人秀场
            url = Constants.WEB_SHOW_INDIVIDUAL;
        } else if ("MyMessageActivity".equals(from)) {
            //指定的url
            url = intent.getStringExtra("url");
        } else if ("yinji".equals(from)) {
            //指定的url
            url = intent.getStringExtra("url");
        } else {
            //正常的url
            url = Constants.WEB_SHOW;
        }

        if (App.jsessionid != null && !App.jsessionid.equals("") && isAppHost(url)) {
            if (url.contains("?")) {
                url = url + "&jsessionid=" + App.jsessionid + "&soleId=" + App.soleId;
            } else {
                url = url + "?jsessionid=" + App.jsessionid + "&soleId=" + App.soleId;
            }
        }
        MyLog.d("ttt", "秀场加载的url==" + url);
        // intWebView ends by loading the url field, so the URL must be complete before this call.
        intWebView(webView);
    }

    /**
     * Binds the header views. Both back layouts and the share icon send their clicks to onClick.
     */
    private void intView() {
        webView = (WebView) findViewById(R.id.xiuchang_webview);

        backrelativeLayout = (RelativeLayout) findViewById(R.id.back_AdDetail_Home_fragment);
        backrelativeLayout.setOnClickListener(this);
        back_center_fragment = (RelativeLayout) findViewById(R.id.back_center_fragment);
        back_center_fragment.setOnClickListener(this);
        back_center_imageview = (ImageView) findViewById(R.id.back_center_imageview);

        titles = (TextView) findViewById(R.id.adDetail_title);
        img = (ImageView) findViewById(R.id.xiuchang_share);
        img.setOnClickListener(this);
        topTitle = (RelativeLayout) findViewById(R.id.top_title);

    }

    /**
     * 设置webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void intWebView(WebView view) {
        view.setVerticalScrollBarEnabled(false);// 滚动条不可见
        WebSettings settings = view.getSettings();
        // JavaScript is required for the music2 bridge and for the page's share and upload calls.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);// 解决图片不显示
        // 设置是否允许webview使用javascript开启window.open方法，默认false
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setLoadWithOverviewMode(true);

        // 设置webview是否使用cache
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 根据屏幕密度设置默认缩放
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        MyLog.d("eee", "densityDpi = " + densityDpi);
        // Picks the default zoom by screen density. 240, 320 and 213 dpi get FAR, 120 gets CLOSE,
        // and 160 or any other value, such as 480, gets MEDIUM.
        if (densityDpi == 240) {// 不同型号的手机的字体是不一样的
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 160) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == 120) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == 320) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 213) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        view.setWebViewClient(new WebViewClient() {
            // 在页面开始加载时调用
            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                MyLog.d("eee","开始加载隐藏回退键");
                // The new page starts with the plain back layout. topLeft is cleared so that a
                // backUrl or backPage left over from the previous page cannot fire before
                // doFromUrl reads the new URL.
                backrelativeLayout.setVisibility(View.VISIBLE);
                back_center_fragment.setVisibility(View.GONE);
                topLeft = null;
                super.onPageStarted(view, url, favicon);
            }

            // 在页面加载结束时调用，更新标题并解析url中的指令
            @Override
            public void onPageFinished(WebView view, String url) {
                // Stores the URL actually loaded, including any redirect. doFromUrl, Share and
                // chekKey parse this field rather than the argument.
                XiuChangActivity.this.url = url;
                title = view.getTitle();
                MyLog.d("eee", "加载完成的链接地址==" + url);
                MyLog.d("eee", "返回的标题=" + title);
                // The title stays hidden unless it is non-null and does not contain ixrotra.com.
                titles.setVisibility(View.GONE);
                if (title != null) {
                    if (!title.contains("ixrotra.com")) {
                        titles.setVisibility(View.VISIBLE);
                        titles.setText(title);
                        MyLog.d("eee", "显示设置标题了");
                    }
                }
                // Header state is recomputed from the new URL after the title is set, so a later
                // top=hide key can still hide the whole bar.
                doFromUrl();
                super.onPageFinished(view, url);
            }
        });

        // Exposes JsInterface to page script under the name music2. Its method is called off the
        // UI thread, which is why every UI change inside it goes through runOnUiThread.
        view.addJavascriptInterface(new JsInterface(XiuChangActivity.this), "music2");
        // The chrome client passes file-input requests back through openFileChooserCallBack and
        // onShowFileChooserCallBack.
        view.setWebChromeClient(new ReWebChomeClient(this));
        view.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        MyLog.d("eee", "点击事件");
        switch (v.getId()) {
            case R.id.back_AdDetail_Home_fragment:
            case R.id.back_center_fragment:
                MyLog.d("eee", "点击监听了topleft==" + topLeft);
                // The floating back icon is hidden on every back tap, before the topLeft action
                // runs.
                back_center_imageview.setVisibility(View.GONE);
                // backPage steps back in WebView history. backUrl loads the page named by the
                // backPageUrl key of the current URL. back closes the activity. Any other value
                // does nothing.
                if (topLeft != null) {
                    if (topLeft.equals("backPage")) {
                        webView.goBack();
                    } else if (topLeft.equals("backUrl")) {
                        String s = chekKey(url, "backPageUrl");
                        webView.loadUrl(s);
                    } else if (topLeft.equals("back")) {
                        finish();
                    }
                }
                break;
            case R.id.xiuchang_share:
                // share opens the plain panel (flag 1). shareVideo opens the panel with result
                // toasts (flag 2).
                if (topRight.equals("share")) {//分享图文
                    Share(1);
                } else if (topRight.equals("shareVideo")) {//分享视频
                    Share(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resets the header to its default layout: back layout shown, share icon and floating back
     * hidden, top bar shown. It then applies each key=value pair of the current URL's query in
     * order, so a later pair can override visibility set by an earlier one.
     */
    public void doFromUrl() {
        backrelativeLayout.setVisibility(View.VISIBLE);
        img.setVisibility(View.GONE);
        back_center_fragment.setVisibility(View.GONE);
        topTitle.setVisibility(View.VISIBLE);

        // Only the text after the first "?" is parsed; a URL without "?" leaves the default
        // layout. Pairs are split on "&" and then on "=". A pair like a=b=c yields three parts
        // and, like a bare key, gets a null value.
        int i = url.indexOf("?");
        if (i != -1) {
            String substring = url.substring(i + 1);
            String[] split = substring.split("&");
            for (int j = 0; j < split.length; j++) {
                String[] split1 = doSplit(split[j]);
                String key = split1[0];
                String value = null;
                if (split1.length == 2) {
                    value = split1[1];
                }
                // The back layout and topLeft change only when the key has a value, so topLeft
                // with no value leaves topLeft null.
                if (key.equals("topLeft")) {
                    if (value != null) {
                        MyLog.d("eee","回退键显示了");
                        backrelativeLayout.setVisibility(View.VISIBLE);
                        topLeft = value;
                    }
                } else if (key.equals("topRight")) {
                    if (value != null) {
                        img.setVisibility(View.VISIBLE);
                        topRight = value;
                    }
                } else if (key.equals("shareTitle")) {
                    // shareTitle and shareDescribe are URL-decoded as UTF-8, so Hello%20World or
                    // Hello+World becomes Hello World. shareImg is stored as it arrives here;
                    // Share later turns its escapes back into URL characters.
                    try {
                        shareTitle = URLDecoder.decode(value, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (key.equals("shareImg")) {
                    shareImg = value;
                } else if (key.equals("shareDescribe")) {
                    try {
                        shareDescribe = URLDecoder.decode(value, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (key.equals("nowOperation")) {
                    //调起分享
                    if ("share".equals(value)) {
                        // nowOperation opens the share panel as soon as the page finishes loading.
                        // Share re-reads the whole URL itself, so share keys placed after
                        // nowOperation still reach the panel.
                        Share(1);
                    } else if ("shareVideo".equals(value)) {
                        Share(2);
                    }
                } else if (key.equals("to")) {
                    //跳转 登录 注册 用户详情
                    if (value != null) {
                        // The redirect runs only when no session exists; a logged-in user stays on
                        // the page.
                        if (App.jsessionid != null && !"".equals(App.jsessionid)) {
                            //已经登录,忽略跳转指令
                        } else {
                            //没有登陆
                            if ("login".equals(value)) {
                                //原界面跳转登陆界面返回
                                Intent intent = new Intent(XiuChangActivity.this, LogActivity.class);
                                // Login and register both open LogActivity with request code 88.
                                // onActivityResult passes that code to the share SDK only; the
                                // page refresh after login comes from onRestart.
                                startActivityForResult(intent, 88);
                            } else if ("reg".equals(value)) {
                                //注册也是在登陆界面
                                Intent intent = new Intent(XiuChangActivity.this, LogActivity.class);
                                startActivityForResult(intent, 88);
                            } else if ("user".equals(value)) {
                                //用户详情
                                Intent intent = new Intent(XiuChangActivity.this, MainActivity.class);
                                // MainActivity receives flag "3" for the user-detail jump.
                                intent.putExtra("flag", "3");
                                startActivity(intent);
                            }
                            // Saves the page named by the "re" key, or the current URL itself when
                            // "re" is missing. onRestart loads it when this activity is shown
                            // again.
                            this.newString = chekKey(url, "re");
                        }
                    }
                } else if (key.equals("top")) {
                    if (value != null) {
                        // hide swaps the top bar for the floating back button. show brings back
                        // the bar, the title and the back layout.
                        if (value.equals("hide")) {
                            MyLog.d("eee", "导航应该是隐藏了");
                            topTitle.setVisibility(View.GONE);
                            back_center_fragment.setVisibility(View.VISIBLE);
                            back_center_imageview.setVisibility(View.VISIBLE);
                        } else if (value.equals("show")) {
                            titles.setVisibility(View.VISIBLE);
                            topTitle.setVisibility(View.VISIBLE);
                            backrelativeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * 按照“=”进行拆分
     */
    public String[] doSplit(String s) {
        // Splits on every "=". So name=a=b gives three parts, which callers treat as having no
        // value, and name= gives one part because trailing empty strings are dropped.
        String[] split = s.split("=");
        return split;
    }

    /**
     * 是否是本应用服务器的页面（只有它能拿到会话）
     */
    private boolean isAppHost(String pageUrl) {
        // Compares hosts only, so scheme and path do not matter. A null page URL returns false.
        return pageUrl != null && TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(Constants.USING_LIBRARY).getHost());
    }

    /**
     * 通知服务器，分享成功
     */
    public void doPost(String url, final HashMap<String, String> params, final String reload) {
        // 1 为 POST 请求
        StringRequest request = new StringRequest(1, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        MyLog.d("eee", "秀场通知服务器返回的数据==" + s);
                        // The page reloads only when reload is "Y", which comes from the sixth
                        // segment passed to JsInterface. Any other value, including null, leaves
                        // the page as it is.
                        if (reload != null && reload.equals("Y")) {
                            webView.reload();
                        }
                    }
                }, new Response.ErrorListener() {
            // A failed request is dropped: no message is shown and no reload happens.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the POST body, so the map is sent as form
                // fields.
                return params;// 把map里面的参数，传入到服务器端
            }
        };
        // Uses the app-wide request queue from VolleyUtils, built on the application context
        // rather than the activity.
        VolleyUtils.getQueue(getApplicationContext()).add(request);

    }

    @Override
    //点击物理按键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MyLog.d("eee", "是否可以返回==" + webView.canGoBack() + "topleft值为==" + topLeft);
        // The page's topLeft action replaces the system back only when WebView has history and
        // topLeft is set. In every other case the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() && topLeft != null) {
            if(topLeft != null){
                if (topLeft.equals("backPage")) {
                    webView.goBack();
                } else if (topLeft.equals("backUrl")) {
                    String s = chekKey(url, "backPageUrl");
                    webView.loadUrl(s);
                } else if (topLeft.equals("back")) {
                    finish();
                }
            }
            return false;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 分享
     */
    public void Share(int flag) {
        MyLog.d("eee", "分享的地址===" + url);

        // Re-reads share fields from the current URL before opening the panel, so the panel uses
        // the latest page's values. Fields missing from the query keep what doFromUrl or
        // JsInterface left.
        if (url != null) {
            int i = url.indexOf("?");
            if (i != -1) {
                String sub = url.substring(i + 1);
                if (sub != null) {
                    String[] split1 = sub.split("&");
                    if (split1 != null && split1.length != 0) {
                        for (int j = 0; j < split1.length; j++) {
                            String[] split2 = doSplit(split1[j]);
                            String key = split2[0];
                            String value = null;
                            if (split2.length == 2) {
                                value = split2[1];
                            }
                            if (key != null) {
                                if (key.equals("shareTitle")) {
                                    try {
                                        shareTitle = URLDecoder.decode(value, "utf-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                } else if (key.equals("shareImg")) {
                                    // shareImg and shareUrl carry their own ?, & and = escaped as
                                    // @@, @! and @$, so they survive inside the outer query. For
                                    // example, a.jpg@@w@$100@!h@$50 becomes a.jpg?w=100&h=50.
                                    shareImg = value == null ? null : value.replace("@@", "?").replace("@!", "&").replace("@$", "=");
                                } else if (key.equals("shareDescribe")) {
                                    try {
                                        shareDescribe = URLDecoder.decode(value, "utf-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                } else if (key.equals("shareUrl")) {
                                    shareUrl = value == null ? null : value.replace("@@", "?").replace("@!", "&").replace("@$", "=");
                                }
                            }
                        }
                    }
                }
            }
        }
        // Flag 1 opens the panel without a result callback. Flag 2 adds toasts for success, error
        // and cancel. Any other flag opens nothing.
        if (flag == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //创建分享窗口
                    SHARE_MEDIA[] shareMedias = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
                    //分享的图片
                    UMImage image = new UMImage(XiuChangActivity.this, shareImg);
                    ShareAction action = new ShareAction(XiuChangActivity.this);
                    action.setDisplayList(shareMedias).withText(shareDescribe)
                            .withTitle(shareTitle).withMedia(image).withTargetUrl(shareUrl).open();
                }
            });
        } else if (flag == 2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //创建分享窗口
                    SHARE_MEDIA[] shareMedias = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
                    //分享的图片
                    UMImage image = new UMImage(XiuChangActivity.this, shareImg);
                    ShareAction action = new ShareAction(XiuChangActivity.this);
                    action.setDisplayList(shareMedias).withText(shareDescribe)
                            .withTitle(shareTitle).withMedia(image).withTargetUrl(shareUrl).
                            setCallback(new UMShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA platform) {
                                    Toast.makeText(XiuChangActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(SHARE_MEDIA platform, Throwable t) {
                                    Toast.makeText(XiuChangActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA platform) {
                                    Toast.makeText(XiuChangActivity.this, platform + " 分享取消啦", Toast.LENGTH_SHORT).show();
                                }
                            }).open();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK gets every result first, since its platform logins and shares come back
        // through this method too.
        mShareAPI.onActivityResult(requestCode, resultCode, data);

        Uri result;
        //选择文件时调用
        if (resultCode != Activity.RESULT_OK) {
            if (null != mUploadMsg) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            } else if (null != mUploadMsg_5) {
                mUploadMsg_5.onReceiveValue(null);
                mUploadMsg_5 = null;
            }
        } else {
            switch (requestCode) {
                case REQUEST_CODE_PICK_IMAGE:
                case REQUEST_CODE_IMAGE_CAPTURE:
                    try {
                        if (null != mUploadMsg || null != mUploadMsg_5) {
                            // The file path is recovered from the saved source intent plus the
                            // returned data. An empty path, or one whose file does not exist, is
                            // handled like a cancel.
                            String sourcePath = ImageUtil.retrievePath(this, mSourceIntent, data);
                            if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                                result = Uri.fromFile(new File(sourcePath));
                                // The single-URI callback takes the file URI directly, while the
                                // array form gets it wrapped in a one-element array.
                                if (null != mUploadMsg) {
                                    mUploadMsg.onReceiveValue(result);
                                    mUploadMsg = null;
                                } else if (null != mUploadMsg_5) {
                                    mUploadMsg_5.onReceiveValue(new Uri[]{result});
                                    mUploadMsg_5 = null;
                                }
                            } else {
                                MyLog.d(TAG, "sourcePath empty or not exists.");
                                // ReOnCancelListener answers both pending callbacks with null, so
                                // the page can open a new chooser later.
                                new ReOnCancelListener().onCancel(null);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        new ReOnCancelListener().onCancel(null);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Keeps the single-URI callback until onActivityResult or a cancel answers it, then asks
        // the user for a source.
        mUploadMsg = uploadMsg;
        showOptions();
    }

    @Override
    public void onShowFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
        // Same as above for the URI-array callback.
        mUploadMsg_5 = uploadMsg;
        showOptions();
    }

    /**
     * Item 0 of R.array.options picks an existing picture, and any other item takes a new photo.
     * Dismissing the dialog answers the pending callback with null through ReOnCancelListener.
     */
    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(XiuChangActivity.this);
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setTitle(R.string.options);
        builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // mSourceIntent is saved before the start, so onActivityResult can hand it to
                    // retrievePath.
                    mSourceIntent = ImageUtil.choosePicture();
                    startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                } else {
                    mSourceIntent = ImageUtil.takeBigPicture();
                    startActivityForResult(mSourceIntent, REQUEST_CODE_IMAGE_CAPTURE);
                }
            }
        });
        builder.show();
    }

    /**
     * Answers each pending file callback with null and clears it. onActivityResult calls it
     * directly with a null dialog.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (null != mUploadMsg) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
            if (null != mUploadMsg_5) {
                mUploadMsg_5.onReceiveValue(null);
                mUploadMsg_5 = null;
            }
        }
    }

    /**
     * Object exposed to page script. Its one method takes either a progress signal or a share
     * request packed into one string.
     */
    public class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void callAppForWebShare(String title) {
            MyLog.d("eee", "js调用的地址===" + title);
            // "start2web" and "end" toggle the upload spinner. The isShowing checks stop repeated
            // signals from showing it twice or cancelling a closed dialog.
            if ("start2web".equals(title)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    }
                });
            } else if ("end".equals(title)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }
                });
            } else {
                String[] split = title.split("66!66");
                // One-element array holding the sixth segment, so the anonymous share listener can
                // read the value set in the loop.
                final String[] last = new String[1];
                for (int i = 0; i < split.length; i++) {
                    int i1 = split[i].indexOf(':');
                    String substring = split[i].substring(i1 + 1);
                    if (i == 0) {//分享标题
                        shareTitle = substring;
                    } else if (i == 1) {//分享图片
                        shareImg = substring.replace("@@", "?").replace("@!", "&").replace("@$", "=");
                    } else if (i == 2) {//分享描述
                        shareDescribe = substring;
                    } else if (i == 3) {//秀场id
                        showId = substring;
                    } else if (i == 4) {//分享链接url
                        shareUrl = substring.replace("@@", "?").replace("@!", "&").replace("@$", "=");
                    } else if (i == 5) {//分享后刷新标志
                        last[0] = substring;
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //创建分享窗口
                        SHARE_MEDIA[] shareMedias = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
                        // These are set when the panel opens, before any result. onRestart then
                        // reloads the page even if the user left the share unfinished.
                        App.showId = showId;
                        personInfo = "share";
                        //分享的图片
                        UMImage image = new UMImage(XiuChangActivity.this, shareImg);
                        ShareAction action = new ShareAction(XiuChangActivity.this);
                        action.setDisplayList(shareMedias).withText(shareDescribe)
                                .withTitle(shareTitle).withMedia(image).withTargetUrl(shareUrl).
                                setListenerList(new UMShareListener() {
                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        MyLog.d("eee", "分享成功");
                                        //通知服务器，分享成功
                                        HashMap<String, String> hashMap = new HashMap<String, String>();
                                        // Success on WEIXIN or WEIXIN_CIRCLE reports type 1. Any
                                        // other platform reports type 2 and sets App.showId to
                                        // "-1", which stops onRestart's share reload.
                                        if (share_media.toString().equals("WEIXIN") || share_media.toString().equals("WEIXIN_CIRCLE")) {
                                            hashMap.put("type", "1");
                                        } else {
                                            hashMap.put("type", "2");
                                            App.showId = "-1";
                                        }
                                        hashMap.put("showId", showId);
                                        // The session id is sent as a ;jsessionid= path parameter
                                        // on the info endpoint. The sixth segment decides whether
                                        // the page reloads once the server replies.
                                        doPost(Constants.USING_LIBRARY + Constants.XIU_CHANG_INFO + ";jsessionid=" + App.jsessionid, hashMap,
                                                last[0]);
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        Toast.makeText(XiuChangActivity.this, "分享失败", Toast.LENGTH_LONG).show();
                                        MyLog.d("eee", "回调失败" + throwable.getMessage());
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                        Toast.makeText(XiuChangActivity.this, "分享取消", Toast.LENGTH_LONG).show();
                                        MyLog.d("eee", "分享取消");
                                    }
                                }).open();
                    }
                });

            }
        }
    }

    @Override
    protected void onRestart() {
        // newString is set only by a "to" redirect while logged out. On return, a session now
        // present means the user logged in, so the saved page is loaded, with the session appended
        // for app-host pages. Without a session the current page is just reloaded.
        if (newString != null) {
            MyLog.d("eee", "进入判断重新加载了");
            if (App.jsessionid != null && !App.jsessionid.equals("")) {
                if (isAppHost(newString) && newString.contains("?")) {
                    newString = newString + "&jsessionid=" + App.jsessionid + "&soleId=" + App.soleId;
                } else if (isAppHost(newString)) {
                    newString = newString + "?jsessionid=" + App.jsessionid + "&soleId=" + App.soleId;
                }
                MyLog.d("eee", "秀场登录后的onrestart的url====" + newString);
                webView.loadUrl(newString);
            } else {
                webView.reload();
                MyLog.d("eee", "秀场登录页面返回了===" + newString);
            }
            // Cleared so the redirect is acted on only once.
            newString = null;

        }
        // After a script-driven share, coming back reloads the page, unless a success on a
        // non-WEIXIN platform set App.showId to "-1".
        if (!App.showId.equals("-1")) {
            if ("share".equals(personInfo)) {
                MyLog.d("eee", "重新刷新了");
                webView.reload();
            }
        }
        super.onRestart();
    }

    /**
     * 清除缓存数据
     */
    public void clearWebViewCache() {
        // Removes the WebView databases by name, then the external folder named by
        // APP_CACAHE_DIRNAME. A failed database delete is logged, and the folder is still removed.
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");// 清除数据库
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 清除缓存文件
        File file = new File(
                Environment.getExternalStorageDirectory().getAbsolutePath() + APP_CACAHE_DIRNAME);
        if (file.exists()) {
            deleteFile(file);
        }
    }

    private void fixDirPath() {
        // The directory is created, with any missing parents, if it does not exist yet.
        String path = ImageUtil.getDirPath();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public String chekKey(String url, String key) {
        if (url != null) {
            int i = url.indexOf("?");
            if (i != -1) {
                String sub = url.substring(i + 1);
                if (sub != null) {
                    String[] split1 = sub.split("&");
                    if (split1 != null && split1.length != 0) {
                        for (int j = 0; j < split1.length; j++) {
                            String[] split2 = doSplit(split1[j]);
                            String name = split2[0];
                            String value = null;
                            if (split2.length == 2) {
                                value = split2[1];
                            }
                            if (name != null && name.equals(key) && value != null) {
                                url = value.replace("@@", "?").replace("@!", "&").replace("@$", "=");
                            }
                        }
                    }
                }
            }
        }
        return url;
    }

    /**
     * Deletes depth-first: a directory's children go before the directory itself, since a
     * directory that still holds files cannot be deleted.
     */
    public void deleteFile(File file) {
        MyLog.d("eee", "delete file path=" + file.getAbsolutePath());
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    this.deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            MyLog.d("eee", "delete file no exists " + file.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        MyLog.d("eee", "执行了onDestory");
        // Cached pages, WebView databases and cookies are cleared on every close. The WebView is
        // then emptied and destroyed before super.onDestroy, so nothing uses it afterwards.
        clearWebViewCache();
        // CookieManager is shared by every WebView in the app, so this removes cookies for all of
        // them, not just this page.
        clearCookies(getApplicationContext());
        // 界面销毁时清除webview的缓存并释放
        webView.clearCache(true);
        webView.clearFormData();
        webView.removeAllViews();
        webView.clearHistory();//清除网页访问的历史记录
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        MyLog.d("eee", "onStop");
        super.onStop();
    }

    public static void clearCookies(Context context) {
        // Below API 22, removal goes through CookieSyncManager and is synced at the end. From API
        // 22 on, removeAllCookies runs asynchronously, and flush writes the change to storage.
        if (Build.VERSION.SDK_INT < 22) {
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
            cookieSyncManager.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            //清理Cookie
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncManager.stopSync();
            cookieSyncManager.sync();
        } else {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics page start here pairs with the page end in onPause under the same name.
        // webView.onResume undoes the webView.onPause made there.
        MobclickAgent.onPageStart("音基测试");
        MobclickAgent.onResume(this);
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        MobclickAgent.onPageEnd("音基测试");
        MobclickAgent.onPause(this);
    }
}
