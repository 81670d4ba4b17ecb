/*
 * Shows a WebView page whose query string controls the native title bar, back button, tag strip
 * and share panel. onHiddenChanged loads the message page the first time the fragment is shown,
 * adding session parameters when a session exists. Each finished page load stores its URL and
 * calls doFromUrl, which resets the bar and then applies flags read from the query. chekKey,
 * Share, onPause and the back handlers all parse the same url field by splitting on "&" and then
 * "=". Nested URLs travel escaped, with "@@", "@!" and "@$" standing for "?", "&" and "=". A
 * broadcast receiver registered on a "to" flag reloads the page with fresh session parameters, and
 * onDetach unregisters it.
 */
package com.ixrotra.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.appliaciton.App;
import com.synerel.fargao.project.musicbase.dialog.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class MessageFragment extends Fragment implements View.OnClickListener {
    private View inflate;
    /**
     * Receiver created and registered lazily by doFromUrl; null means it is not registered, which
     * lets onDetach skip unregistering.
     */
    private webViewFlush webViewFlush;
    /**
     * Allows only one initial load in onHiddenChanged; it becomes false after that load and
     * nothing sets it back.
     */
    private boolean firstShow = true;
    private WebView webView;
    /**
     * Last URL the page finished loading, or the start URL before the first load finishes; every
     * query-parsing method reads this field.
     */
    private String url;
    private RelativeLayout relativeLayout;
    private TextView titles;
    /**
     * Back-button mode, taken from the page's topLeft parameter or set to "backPage" for URLs
     * without "ixrotra"; a back press consumes it and sets it to null.
     */
    private String topLeft;
    private ImageView img;
    private String topRight;
    private RelativeLayout topTitle;
    /**
     * Share fields are filled from URL parameters by doFromUrl and again by Share; title and
     * description are URL-decoded, while the image value is kept raw.
     */
    private String shareTitle;
    private String shareImg;
    private String shareDescribe;
    private String regUrl;
    private RelativeLayout specific_rela;
    private TextView adDetail_title_right1;
    private TextView adDetail_title_right0;
    private String url0;
    private String url1;
    private TextView adDetail_title_right2;
    private String url2;
    private TextView adDetail_title_right3;
    private String url3;
    /**
     * Value onKeyDown returns after it has handled a back press.
     */
    private boolean flag = true;
    private String shareUrl;
    private HashMap<String, String> map;
    /**
     * Shown on every page start and cancelled on every page finish by the WebViewClient.
     */
    private LoadingDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before any view exists, so the WebViewClient callbacks installed later in
        // onCreateView always find it set.
        dialog = new LoadingDialog(getActivity(), R.style.LoadingDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Acts only when the fragment becomes visible and its view already exists; url is rebuilt
        // on every show so the session parameters follow the current login.
        if (!hidden) {
            if (webView != null) {
                url = Constants.FIND_MESSAGE;
                // Session parameters are added only for a non-empty jsessionid; for example, id
                // abc and soleId 7 give FIND_MESSAGE?jsessionid=abc&soleId=7.
                if (App.jsessionid != null && !App.jsessionid.equals("")) {
                    url = url + "?jsessionid=" + App.jsessionid + "&soleId=" + App.soleId;
                }
                // Only the first show loads a page; later shows rebuild url but leave whatever
                // page is displayed in place.
                if (firstShow) {
                    webView.loadUrl(url);
                    firstShow = false;
                }
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_message, container, false);
        initView(inflate);
        webView = (WebView) inflate.findViewById(R.id.xiuchang_weibview);
        // initWebView relies on webView and the bar views from initView already being assigned,
        // because its callbacks touch titles and the other bar views.
        initWebView();
        return inflate;
    }

    // Replace the current url with the decoded value of the "re" parameter, if present
    @Override
    public void onPause() {
        if (url != null) {
            int i = url.indexOf("?");
            if (i != -1) {
                String s = url.substring(i + 1);
                if (s != null) {
                    String[] split = s.split("&");
                    if (split != null && split.length != 0) {
                        // Example: x?a=1&re=b.html@@c@$2 becomes b.html?c=2. If several re pairs
                        // are present, the last one wins, because each match overwrites url while
                        // the loop keeps using the pairs split from the old value.
                        for (int j = 0; j < split.length; j++) {
                            String[] split1 = doSplit(split[j]);
                            String first = split1[0];
                            String last = null;
                            // A pair without "=", or with more than one "=", leaves last null, so
                            // it can never match.
                            if (split1.length == 2) {
                                last = split1[1];
                            }
                            if (first != null) {
                                if (first.equals("re")) {
                                    if (last != null) {
                                        url = last.replace("@@", "?");
                                        url = url.replace("@!", "&");
                                        url = url.replace("@$", "=");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        super.onPause();
    }

    private void initWebView() {
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is needed both by the page and by the "music" bridge added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Wide viewport together with overview mode fits the page to the screen width; pinch zoom
        // stays available while the on-screen zoom buttons are hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs for every navigation, including redirects; only onPageFinished cancels the
                // dialog.
                dialog.show();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dialog.cancel();
                // Storing the finished URL means doFromUrl, the back handlers and Share parse the
                // page actually shown, not the one that was requested.
                MessageFragment.this.url = url;
                // doFromUrl hides the title, so the title logic below must run after it.
                doFromUrl();
                String title = view.getTitle();
                titles.setVisibility(View.GONE);
                // The title is shown unless the top parameter is "hide"; when the key is absent,
                // chekKey returns the whole URL, which never equals "hide".
                if (title != null && !"hide".equals(chekKey(url, "top"))) {
                    titles.setVisibility(View.VISIBLE);
                    titles.setText(title);
                }
                super.onPageFinished(view, url);
            }
        });
        // Maps screen density to a default zoom: high, extra-high and TV densities use FAR, low
        // uses CLOSE, and medium plus every other density use MEDIUM.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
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
        // Exposes a JsInterface to page scripts under the global name "music".
        webView.addJavascriptInterface(new JsInterface(getActivity()), "music");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

    }

    /**
     * Looks up the bar views and routes clicks from the back area, the four tag labels and the
     * share icon to onClick, whose switch handles only the back area and the share icon.
     */
    private void initView(View inflate) {
        webView = (WebView) inflate.findViewById(R.id.xiuchang_weibview);
        relativeLayout = (RelativeLayout) inflate.findViewById(R.id.back_AdDetail_Home_fragment);
        relativeLayout.setOnClickListener(this);
        titles = (TextView) inflate.findViewById(R.id.adDetail_title);
        specific_rela = (RelativeLayout) inflate.findViewById(R.id.specific_rela);
        adDetail_title_right1 = (TextView) inflate.findViewById(R.id.adDetail_title_right1);
        adDetail_title_right1.setOnClickListener(this);
        adDetail_title_right0 = (TextView) inflate.findViewById(R.id.adDetail_title_right0);
        adDetail_title_right0.setOnClickListener(this);
        adDetail_title_right2 = (TextView) inflate.findViewById(R.id.adDetail_title_right2);
        adDetail_title_right2.setOnClickListener(this);
        adDetail_title_right3 = (TextView) inflate.findViewById(R.id.adDetail_title_right3);
        adDetail_title_right3.setOnClickListener(this);
        img = (ImageView) inflate.findViewById(R.id.xiuchang_share);
        img.setOnClickListener(this);
        topTitle = (RelativeLayout) inflate.findViewById(R.id.top_title);
    }

    /**
     * Returns the value of query parameter keys in urls with the escapes undone, or urls unchanged
     * when there is no query or no matching key with a value. When a key repeats, the last one
     * wins. Example: ("p?top=hide&x=1", "top") gives "hide", and ("p?x=1", "top") gives "p?x=1".
     */
    public String chekKey(String urls, String keys) {
        String url = urls;

        if (url != null) {
            int i = url.indexOf("?");
            if (i != -1) {
                String substring = url.substring(i + 1);
                if (substring != null) {
                    String[] split = substring.split("&");
                    if (split != null && split.length != 0) {
                        String toPage2 = null;
                        for (int j = 0; j < split.length; j++) {
                            String[] split1 = doSplit(split[j]);
                            String first = split1[0];
                            String middle = null;
                            if (split1.length == 2) {
                                middle = split1[1];
                            }
                            if (first != null) {
                                if (first.equals(keys)) {
                                    if (middle != null) {
                                        toPage2 = middle;
                                    }
                                }
                            }
                        }

                        if (toPage2 != null) {
                            url = toPage2.replace("@@", "?");
                            url = url.replace("@!", "&");
                            url = url.replace("@$", "=");
                        }
                    }
                }
            }
        }
        return url;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_AdDetail_Home_fragment:
                if (topLeft != null) {
                    // Uses contains, not equals, so any topLeft value that includes "backPage"
                    // steps back in history.
                    if (topLeft.contains("backPage")) {
                        webView.goBack();
                    } else if (topLeft.equals("backUrl")) {
                        // If backPageUrl is absent, chekKey returns the current url, so the
                        // current page reloads; the value chekKey returns then goes through the
                        // same escape replacement a second time.
                        String newUrl = chekKey(url, "backPageUrl");
                        newUrl = newUrl.replace("@@", "?");
                        newUrl = newUrl.replace("@!", "&");
                        newUrl = newUrl.replace("@$", "=");
                        webView.loadUrl(newUrl);
                    }
                    // Clearing topLeft makes further back presses do nothing until a new page load
                    // sets it again in doFromUrl.
                    topLeft = null;
                }
                break;
            case R.id.xiuchang_share:
                // Share(1) re-reads the share fields from the current url before opening the
                // panel.
                Share(1);
                break;
        }
    }

    //键盘返回按钮事件
    public boolean onKeyDown(int code, KeyEvent event) {
        // Fragment has no onKeyDown, so this runs only if the host activity forwards key events.
        // It acts only when the WebView has history; it returns flag when topLeft was set and
        // handled, and false otherwise, so the host can handle back itself.
        if (code == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (topLeft != null) {
                if (topLeft.contains("backPage")) {
                    webView.goBack();
                } else if (topLeft.equals("backUrl")) {
                    String newUrl = chekKey(url, "backPageUrl");
                    newUrl = newUrl.replace("@@", "?");
                    newUrl = newUrl.replace("@!", "&");
                    newUrl = newUrl.replace("@$", "=");
                    webView.loadUrl(newUrl);
                }
                topLeft = null;
                return flag;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Rebuilds the bar for the URL just loaded. Everything is hidden first and then turned on per
     * query parameter, so no view stays visible from an earlier page; the topLeft, topRight and
     * share fields keep their old values unless a parameter replaces them.
     */
    public void doFromUrl() {
        specific_rela.setVisibility(View.GONE);
        titles.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.GONE);
        img.setVisibility(View.GONE);
        topTitle.setVisibility(View.VISIBLE);
        // Any URL without "ixrotra" gets a back button that steps back in history; a topLeft
        // parameter later in the loop overrides that mode.
        if (url != null && !url.contains("ixrotra")) {
            topLeft = "backPage";
            relativeLayout.setVisibility(View.VISIBLE);
        }
        int i = url.indexOf("?");
        if (i != -1) {
            String s = url.substring(i + 1);
            String[] split = s.split("&");
            for (int j = 0; j < split.length; j++) {
                String[] split1 = doSplit(split[j]);
                String first = split1[0];
                String last = null;
                if (split1.length == 2) {
                    last = split1[1];
                }
                // Skips the session parameters added by onHiddenChanged or the receiver; each
                // other key sets one piece of bar or share state, and later duplicates overwrite
                // earlier ones.
                if (!first.equals("jsessionid") && !first.equals("soleId")) {
                    if (first.equals("topLeft")) {
                        if (last != null) {
                            relativeLayout.setVisibility(View.VISIBLE);
                            topLeft = last;
                        }
                    } else if (first.equals("topRight")) {
                        if (last != null) {
                            img.setVisibility(View.VISIBLE);
                            topRight = last;
                        }
                    } else if (first.equals("shareTitle")) {
                        try {
                            if (last != null) {
                                shareTitle = URLDecoder.decode(last, "utf-8");
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (first.equals("shareImg")) {
                        // Unlike title and description, the image value is stored without URL
                        // decoding.
                        shareImg = last;
                    } else if (first.equals("shareDescribe")) {
                        try {
                            if (last != null) {
                                shareDescribe = URLDecoder.decode(last, "utf-8");
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (first.equals("nowOperation")) {
                        // Opens the share panel right after the load: "share" uses Share(1) with
                        // silent listeners, and "shareVideo" uses Share(2), which shows a toast
                        // with the result.
                        if ("share".equals(last)) {
                            Share(1);
                        } else if ("shareVideo".equals(last)) {
                            Share(2);
                        }
                    } else if (first.equals("re")) {//注册
                        if (last != null) {
                            regUrl = last;
                        }
                    } else if (first.equals("to")) {
                        if (last != null) {
                            // Registers the refresh receiver at most once per fragment and sets
                            // App.isFlush. For login or reg, it opens LoginActivity with request
                            // code 88. A later broadcast with action com.ixrotra.webview makes the
                            // receiver reload this page with the session parameters.
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("com.ixrotra.webview");
                            if (webViewFlush == null) {
                                webViewFlush = new webViewFlush();
                                getActivity().registerReceiver(webViewFlush, filter);
                            }
                            App.isFlush = true;
                            if ("login".equals(last)) {
                                Toast.makeText(getActivity(), "跳转登录页面了", Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivityForResult(intent, 88);
                            } else if ("reg".equals(last)) {
                                Toast.makeText(getActivity(), "跳转到注册页面了了", Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivityForResult(intent, 88);
                            } else if ("user".equals(last)) {
                            }
                        }
                    } else if (first.equals("top")) {
                        if (last != null) {
                            if (last.equals("hide")) {
                                titles.setVisibility(View.GONE);
                            } else if (last.equals("show")) {
                                titles.setVisibility(View.VISIBLE);
                            } else if (last.equals("showTag")) {
                                // showTag hides all four tag slots and their dividers, then
                                // rescans every query pair for tagCont to fill the slots.
                                specific_rela.setVisibility(View.VISIBLE);
                                LinearLayout tag1 = (LinearLayout) inflate.findViewById(R.id.tag1);
                                LinearLayout tag2 = (LinearLayout) inflate.findViewById(R.id.tag2);
                                LinearLayout tag3 = (LinearLayout) inflate.findViewById(R.id.tag3);
                                LinearLayout tag4 = (LinearLayout) inflate.findViewById(R.id.tag4);
                                tag1.setVisibility(View.GONE);
                                tag2.setVisibility(View.GONE);
                                tag3.setVisibility(View.GONE);
                                tag4.setVisibility(View.GONE);
                                inflate.findViewById(R.id.tag1_view).setVisibility(View.GONE);
                                inflate.findViewById(R.id.tag2_view).setVisibility(View.GONE);
                                inflate.findViewById(R.id.tag3_view).setVisibility(View.GONE);
                                inflate.findViewById(R.id.tag4_view).setVisibility(View.GONE);
                                for (int j1 = 0; j1 < split.length; j1++) {
                                    String[] split2 = doSplit(split[j1]);
                                    String first1 = split2[0];
                                    String last1 = null;
                                    if (split2.length == 2) {
                                        last1 = split2[1];
                                    }
                                    if ("tagCont".equals(first1) && last1 != null) {
                                        // tagCont holds entries separated by "$$$". The literal
                                        // replace avoids "$" acting as a regex anchor in split.
                                        // Each entry is parts joined by "___" and needs at least
                                        // three parts: part 0 is URL-decoded and shown as the
                                        // label, and part 2 goes into url0 to url3. Example:
                                        // A___x___n1$$$B___y___n2 shows labels A and B and stores
                                        // n1 and n2.
                                        String[] split3 = last1.replace("$$$", "tt!tt").split("tt!tt");
                                        for (int i1 = 0, length = split3.length; i1 < length; i1++) {
                                            String[] s1 = split3[i1].split("___");
                                            String tagName = s1[2];
                                            String tagUrl = s1[0];
                                            try {
                                                tagUrl = URLDecoder.decode(tagUrl, "utf-8");
                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                            }
                                            // Only the first four entries fill a slot; any further
                                            // entries are parsed but not shown.
                                            if (i1 == 0) {
                                                url0 = tagName;
                                                tag1.setVisibility(View.VISIBLE);
                                                adDetail_title_right0.setText(tagUrl);
                                            } else if (i1 == 1) {
                                                url1 = tagName;
                                                tag2.setVisibility(View.VISIBLE);
                                                adDetail_title_right1.setText(tagUrl);
                                            } else if (i1 == 2) {
                                                url2 = tagName;
                                                tag3.setVisibility(View.VISIBLE);
                                                adDetail_title_right2.setText(tagUrl);
                                            } else if (i1 == 3) {
                                                url3 = tagName;
                                                tag4.setVisibility(View.VISIBLE);
                                                adDetail_title_right3.setText(tagUrl);
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }

        }


    }

    @Override
    public void onDetach() {
        // Unregisters the receiver from doFromUrl. The catch lets detach continue if unregistering
        // throws, for example with IllegalArgumentException when the receiver is not registered.
        try {
            if (webViewFlush != null) {
                getActivity().unregisterReceiver(webViewFlush);
                webViewFlush = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetach();
    }

    public class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            mContext = context;
        }

        /**
         * The annotation is what lets page script call this method on API 17 and later.
         */
        @JavascriptInterface
        public void callAppShareWithJson(String str) {
            Message msg = Message.obtain();
            msg.what = 88;
        }

    }

    /**
     * Clears App.isFlush and reloads the current url with session parameters appended, joining
     * with "&" or "?" depending on whether a query already exists; page?a=1 becomes
     * page?a=1&jsessionid=…&soleId=…, and each broadcast appends another pair.
     */
    private class webViewFlush extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            App.isFlush = false;
            url = url + (url.contains("?") ? "&" : "?") + "jsessionid=" + App.jsessionid + "&soleId=" + App.soleId;
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Refreshes the four share fields from the current url, then opens the share panel on the UI
     * thread. Type 1 uses no-op listeners, type 2 shows a toast on success, failure or cancel, and
     * any other type only refreshes the fields.
     */
    public void Share(int type) {
        // Parameters missing from the URL leave the values from earlier pages in place; shareUrl
        // is set only here, never by doFromUrl.
        if (url != null) {
            int i = url.indexOf("?");
            if (i != -1) {
                String s = url.substring(i + 1);
                if (s != null) {
                    String[] split = s.split("&");
                    if (split != null && split.length != 0) {
                        for (int j = 0; j < split.length; j++) {
                            String[] split1 = doSplit(split[j]);
                            String first = split1[0];
                            String last = null;
                            if (split1.length == 2) {
                                last = split1[1];
                            }
                            if (first != null) {
                                if (first.equals("shareTitle")) {
                                    try {
                                        if (last != null) shareTitle = URLDecoder.decode(last, "utf-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                } else if (first.equals("shareImg")) {
                                    shareImg = last;
                                } else if (first.equals("shareDescribe")) {
                                    try {
                                        if (last != null) shareDescribe = URLDecoder.decode(last, "utf-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                } else if (first.equals("shareUrl")) {
                                    shareUrl = last;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (type == 1) {
            // The panel must be opened on the UI thread; the fields are read when the Runnable
            // runs, not when Share is called.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // Offers four share targets; the image is built from the raw shareImg value,
                    // and title, description and target URL come from the fields just refreshed.
                    SHARE_MEDIA[] displaylist = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
                    //分享
                    UMImage image = new UMImage(getActivity(), shareImg);
                    new ShareAction(getActivity()).setDisplayList(displaylist)
                            .withText(shareDescribe)
                            .withTitle(shareTitle)
                            .withMedia(image)
                            .withTargetUrl(shareUrl)
                            .setListenerList(new UMShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                }
                            })
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                }
                            })
                            .open();

                }
            });
        } else if (type == 2) {

            // Same panel and share content as type 1, but the callback reports each result to the
            // user through a short toast.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {

                    SHARE_MEDIA[] displaylist = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

                    //分享
                    UMImage image = new UMImage(getActivity(), shareImg);
                    new ShareAction(getActivity()).setDisplayList(displaylist)
                            .withText(shareDescribe)
                            .withTitle(shareTitle)
                            .withMedia(image)
                            .withTargetUrl(shareUrl)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA platform) {
                                    Toast.makeText(getActivity(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(SHARE_MEDIA platform, Throwable t) {
                                    Toast.makeText(getActivity(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA platform) {
                                    Toast.makeText(getActivity(), platform + " 分享取消啦", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .open();
                }
            });
        }
    }

    /**
     * Splits one query pair on "=": "a=b" gives [a, b], "a" or "a=" gives [a], and "a=b=c" gives
     * three parts, which every caller treats as a pair with no value.
     */
    public String[] doSplit(String s) {
        String[] split = null;
        split = s.split("=");
        return split;
    }
}
