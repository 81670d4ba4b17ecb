/*
 * Shows one music score's details and lets the user download its PDF or MP3 into a shared
 * external-storage folder, then open it. onCreate resolves the score id, either directly or from a
 * banner link, and downData fetches the details by POST into readBean. A delayed handler message
 * then swaps the loading layout for the content layout or for the retry layout. Download clicks
 * check login and fetch the user's VIP flags: VIP users download at once, while others spend one
 * daily download through VipDownloadDialog and a server report, and callback lowers the cached
 * count when that report succeeds. MyLoadAsyncTask streams the file to disk, and while its
 * download flag is set no second download starts and leaving asks for confirmation, deleting the
 * partial file.
 */
package com.ixrotra.activity;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.synerel.fargao.project.mine.personcollect.bean.UserInformationBean;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.mine.user.userinfo.dialog.VipDownloadDialog;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.QuPuReadBean;
import com.ixrotra.popupwindow.VIPOperaBuyDialog;
import com.ixrotra.utils.FileU;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.OpenFile;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：  曲谱阅读页面
 */
public class MusicPreviewActivity extends TCActivity implements View.OnClickListener {
    /**
     * Labels filled from readBean. tv_mp3 and tv_pdf also hold state: when isCunZai or
     * onPostExecute sets them to "已下载", a click goes straight to the local file and skips the VIP
     * check.
     */
    private TextView tv_year ,tv_name ,tv_nationality ,tv_type ,tv_appellationNames ,tv_shoulu ,tv_zhuanji , tv_mp3 , tv_pdf ,tv_pdMP3
            ,tv_pdPDF , tv_ljpdf ,tv_ljmp3;
    /**
     * filename is the download directory despite its name: Ixrotra/QuPu/ in external storage. Files
     * are saved as musicname + score id + extension, e.g. id 12 gives ".../Ixrotra/QuPu/musicscore12.pdf".
     * isCunZai, both download methods and exitdialog each rebuild this path, so they must stay identical.
     */
    private  String filename = Environment.getExternalStorageDirectory() + "/Ixrotra/QuPu/" , musicname = "musicscore" ,id , isType ;
    /**
     * Volley queue for the details request, created in onCreate and stopped in onDestroy.
     */
    private RequestQueue mRequestQueue;
    /**
     * Score details from the last successful downData. It is null until then, and the share,
     * introduction, copy and download paths all read it.
     */
    private QuPuReadBean readBean;
    private CircleImageView composerIcon;
    private ImageView img_qupu;
    private RelativeLayout qupu_read_layout , relativeLayout_MusicRead_mp3 , relativeLayout_MusicRead_pdf;
    private RelativeLayout relativeLayout ,relativeLayout2 ,start_relativeLayout_qupu_read;
    private ProgressBar progressBarPDF ,progressBarMP3 ,progressBar_load;
    /**
     * The running download, kept so the confirm button in exitdialog can cancel it.
     */
    private MyLoadAsyncTask task ;
    /**
     * Content-Length of the current download. It is -1 when the server does not send one, and
     * doInBackground then publishes no progress.
     */
    private int fileOfLength;
    /**
     * Bytes written so far by the current download. The worker thread updates it, and the
     * one-download-at-a-time rule keeps two tasks from sharing it.
     */
    private int totallength ;
    private int length;
    /**
     * download is true from onPreExecute until onPostExecute. While it is set, downPDF and
     * downloadMP3 start nothing and back asks before leaving. pdf and music cache whether each
     * file already exists at its download path.
     */
    private boolean download = false , pdf , music;
    /**
     * Kept as a field so the cancel button's listener can dismiss the dialog it belongs to.
     */
    private AlertDialog Mydialog;
    /**
     * Raw banner link from the intent, used only in onCreate to extract the score id.
     */
    private String bannerid ;
    /**
     * Main-thread handler. 88 means the details loaded and shows the content layout
     * (relativeLayout2). 66 means the request failed and shows the retry layout (relativeLayout).
     * Both hide the start layout and the spinner. The OkHttp user-info results are also posted
     * here.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(null != msg){
                if(msg.what == 88){
                    start_relativeLayout_qupu_read.setVisibility(View.GONE);
                    progressBar_load.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.GONE);
                    relativeLayout2.setVisibility(View.VISIBLE);

                }
                else if(msg.what == 66){
                    start_relativeLayout_qupu_read.setVisibility(View.GONE);
                    progressBar_load.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    relativeLayout2.setVisibility(View.GONE);
                }

            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qupu_read);
        mRequestQueue = Volley.newRequestQueue(this);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and id.equals below needs a value,
        // so callers must always pass "id".
        id = intent.getStringExtra("id");
        initView();
        // The spinner stays visible until downData's handler message, 88 or 66, hides it.
        progressBar_load.setVisibility(View.VISIBLE);
        if (id.equals("banner")){
            bannerid = intent.getStringExtra("banner");
            //分割banner 的链接, 取最后一个 '=' 之后的部分作为曲谱资料id
            id = bannerid.substring(bannerid.lastIndexOf('=')).substring(1);
            downData(id);
        }
        else{
            downData(id);
        }
    }

    /**
     * Looks up every view and registers this activity as the click listener, so onClick dispatches
     * on view ids. It must run before any view field is used, which is why onCreate calls it
     * before showing the spinner.
     */
    @Override
    public void initView() {
        tv_name = (TextView) findViewById(R.id.composerName_qupu_read);
        tv_year = (TextView) findViewById(R.id.life_qupu_read);
        progressBarPDF = (ProgressBar) findViewById(R.id.qupu_read_pbPDF);
        progressBarMP3 = (ProgressBar) findViewById(R.id.qupu_read_pbMP3);
        tv_nationality = (TextView) findViewById(R.id.nationality_qupu_read);
        tv_appellationNames = (TextView) findViewById(R.id.appellationNames_qupu_read);
        tv_shoulu = (TextView) findViewById(R.id.tv_production_number_qupu_read);
        tv_zhuanji = (TextView) findViewById(R.id.tv_qupu_read_zhuanji);
        tv_type = (TextView) findViewById(R.id.tv_qupu_read_musictype);
        composerIcon = (CircleImageView) findViewById(R.id.icon_qupu_read);
        qupu_read_layout = (RelativeLayout) findViewById(R.id.qupu_read_layout);
        tv_pdMP3 = (TextView) findViewById(R.id.tv_qupu_read_pbMP3);
        tv_pdPDF = (TextView) findViewById(R.id.tv_qupu_read_pbPDF);
        img_qupu = (ImageView) findViewById(R.id.img_qupu_read_qupu);

        findViewById(R.id.back_qupu_read).setOnClickListener(this);
        findViewById(R.id.share_qupu_read).setOnClickListener(this);
        tv_mp3 = (TextView) findViewById(R.id.qupuRread_xiazai_mp3);
        tv_pdf = (TextView) findViewById(R.id.qupuRread_xiazai_pdf);
        tv_ljpdf = (TextView) findViewById(R.id.qupuRread_lj_pdf);
        tv_ljmp3 = (TextView) findViewById(R.id.qupuRread_lj_mp3);
        relativeLayout_MusicRead_mp3 = (RelativeLayout) findViewById(R.id.relativeLayout_MusicRead_mp3);
        relativeLayout_MusicRead_pdf = (RelativeLayout) findViewById(R.id.relativeLayout_MusicRead_pdf);
        tv_mp3.setOnClickListener(this);
        tv_pdf.setOnClickListener(this);
        tv_ljpdf.setOnClickListener(this);
        tv_ljmp3.setOnClickListener(this);
        qupu_read_layout.setOnClickListener(this);
        // relativeLayout is the retry layout and tapping it reloads the details. relativeLayout2
        // holds the content.
        progressBar_load = (ProgressBar) findViewById(R.id.progressBar_qupu_read);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_qupu_read);
        relativeLayout.setOnClickListener(this);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2_qupu_read);
        relativeLayout2.setOnClickListener(this);
         start_relativeLayout_qupu_read = (RelativeLayout) findViewById(R.id.start_relativeLayout_qupu_read);
    }
    // 请求曲谱详情
    private void downData(final String id ){

        // POSTs opernId, built in getParams, to the details endpoint, with the result of
        // RequestAdapter.getForMyParams appended to the URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY+Constants.GETMUSICSCOREFORMY+ RequestAdapter.getForMyParams(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // getBoolean and getString throw JSONException when a key is missing. That
                    // lands in the catch below, which shows the retry layout.
                    JSONObject jsonObject1 = new JSONObject(response);
                    boolean isOk = jsonObject1.getBoolean("success");
                    String error = jsonObject1.getString("errorCode");
                    String message = jsonObject1.getString("message");
                    // Error 1004 shows the server message and returns before any handler message
                    // is sent, so the layouts keep their loading state.
                    if("1004".equals(error)){
                        ToastUtil.show(mContext,message);
                        return;
                    }
                    // result is read before success is checked, so a failure response without
                    // result also ends in the catch.
                    JSONObject jsonObject = jsonObject1.getJSONObject("result");
                    if (isOk){
                        Gson gson = new Gson();
                        // Replaces readBean on every successful load, including retries from the
                        // retry layout.
                        readBean = gson.fromJson(jsonObject.toString() ,QuPuReadBean.class);
                        Message hanMessage = Message.obtain();
                        hanMessage.what = 88;
                        // The layout switch runs 500 ms later. showMusicComposer and isCunZai fill
                        // the views right away, before the content is revealed.
                        handler.sendMessageDelayed(hanMessage,500);
                        showMusicComposer();
                        isCunZai();

                    }
                    else{
                        // Code 1003 goes to App.otherUserLogin. Any other failure code leaves the
                        // page as it is.
                        if("1003".equals(error)){
                            App.otherUserLogin(MusicPreviewActivity.this);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 66;
                    handler.sendMessageDelayed(msg,500);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error shows a toast and then the retry layout, after the same 500 ms
                // delay.
                Toast.makeText(MusicPreviewActivity.this,"网络不给力",Toast.LENGTH_SHORT).show();
                Message msg = Message.obtain() ;
                msg.what =66;
                handler.sendMessageDelayed(msg,500);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as the POST form body. id is the final parameter, which holds the value
                // resolved in onCreate.
                Map<String ,String> stringMap = new HashMap<String, String>();
                stringMap.put("opernId",id);
                return stringMap;
            }
        };
        mRequestQueue.add(stringRequest);
    }
    // 设置数据 ...
    private void showMusicComposer(){
        // isActive comes from TCActivity; when it is false, the view updates are skipped.
        if(!isActive) return;
        if(null != readBean ){
            // The composer block is dereferenced without a check, so the details response must
            // include it.
            if(null != readBean.getMusicScoreComposerSimpleDto().getChineseName()){
                tv_name.setText(""+readBean.getMusicScoreComposerSimpleDto().getChineseName());
            }
            // The optional texts fall back to "" when null or empty, so a retry cannot leave
            // values from an earlier load. The life span is wrapped in brackets, so "1685-1750"
            // shows as "(1685-1750)".
            if(null!=readBean.getMusicScoreComposerSimpleDto().getDeathOfLifeAndDeath()&&!readBean.getMusicScoreComposerSimpleDto().getDeathOfLifeAndDeath().equals("")){
                tv_year.setText("("+ readBean.getMusicScoreComposerSimpleDto().getDeathOfLifeAndDeath()+")");
            }
            else{
                tv_year.setText("");
            }
            if(null!=readBean.getMusicScoreComposerSimpleDto().getNationality()&&!readBean.getMusicScoreComposerSimpleDto().getNationality().equals("")){
                tv_nationality.setText(""+readBean.getMusicScoreComposerSimpleDto().getNationality());
            }
            else{
                tv_nationality.setText("");
            }

            if(null!=readBean.getOpernType()&&!readBean.getOpernType().equals("")){
                tv_type.setText(""+readBean.getOpernType());
            }
            else{
                tv_type.setText("");
            }
            if(null!=readBean.getForeignName()&&!readBean.getForeignName().equals("")){
                tv_zhuanji.setText(""+readBean.getForeignName());
            }
            else{
                tv_zhuanji.setText("");
            }
            // The collection count is appended to the fixed label without a check.
            tv_shoulu.setText("作品收录  " +readBean.getMusicScoreComposerSimpleDto().getTotal());
            // Picasso loads the composer portrait asynchronously and shows the placeholder until
            // it arrives. The score picture goes through GlideUtil, with "" when picPath is null.
            Picasso.with(this).load(readBean.getMusicScoreComposerSimpleDto().getHead()).placeholder(R.mipmap.stanceimg).into(composerIcon);
            GlideUtil.normLoadImage(this,readBean.getPicPath()!=null?readBean.getPicPath().toString():"",img_qupu);
        }
    }

    /**
     * 复制文本到剪贴板
     */
    public void copyText(Context context, String copyText) {
        //得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the plain string on the clipboard. The toast always says a score download link was
        // copied, whatever copyText holds.
        cmb.setText(copyText); //将内容放入剪贴板
        Toast.makeText(this, "已复制曲谱下载链接到剪贴板", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed here do nothing.
        switch (v.getId()){
            case R.id.back_qupu_read:
                    // While a download runs, leaving goes through exitdialog, so the partial file
                    // is deleted and the task cancelled.
                    if (download){
                        exitdialog();
                    }else {
                        finish();
                    }
                break;
            case R.id.share_qupu_read:
                // Share waits for readBean, so it never reads details that have not loaded.
                if(null != readBean){
                    shareComposer();
                }
                break;
            case R.id.qupuRread_xiazai_mp3:
                // UserHelper.isLogin gates the download; when it returns false, the click does
                // nothing more here.
                if (!UserHelper.isLogin(mContext)){
                    return;
                }
                // The label acts as state: "已下载" means the file was found or has finished.
                // downloadMP3 then finds it on disk and opens it, with no VIP check and no daily
                // count spent.
                if (tv_mp3.getText().toString().equals("已下载")) {
                    downloadMP3();
                } else {
                    // Fetches the current user's info to choose between a free VIP download and
                    // one that spends the daily count.
                    OkHttpUtils.post()
                            .url(Constants.USING_LIBRARY + "usersInfo/getUserInfo/forMy" + RequestAdapter.getForMyParams())
                            .build()
                            .execute(new com.zhy.http.okhttp.callback.Callback<String>() {

                                @Override
                                public String parseNetworkResponse(okhttp3.Response response) throws Exception {
                                    // Returns the raw body unchanged; JsonUtil parses it in
                                    // onResponse.
                                    String string = response.body().string();
                                    return string;
                                }

                                @Override
                                public void onResponse(Call call, final String resp) {
                                    // Posted to the main-thread handler, so the dialogs and toasts
                                    // below run on the UI thread.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            UserInformationBean userInformationBean = JsonUtil.jsonToBean(resp, UserInformationBean.class);
                                            String errorCode = userInformationBean.getErrorCode();
                                            // errorCode is compared with equals directly, so the
                                            // response must carry one. "0" means the user info is
                                            // valid.
                                            if (errorCode.equals("0")) {
                                                UserInformationBean.ResultBean result = userInformationBean.getResult();
                                                int isVip = result.getIsVip();
                                                int isSpVip = result.getIsSpVip();
                                                int isExamVip = result.getIsExamVip();
                                                int isExamSpVip = result.getIsExamSpVip();
                                                int isArtVip = result.getIsArtVip();
                                                int isArtSpVip = result.getIsArtSpVip();
                                                int isExamTestVip = result.getIsExamTestVip();
                                                // 任一VIP直接下载, 否则按每日下载次数下载
                                                if (isVip == 1 || isSpVip == 1 || isExamVip == 1 || isExamSpVip == 1 || isArtVip == 1 || isArtSpVip == 1 || isExamTestVip == 1) {
                                                    downloadMP3();
                                                } else {
                                                    final VipDownloadDialog vipDownloadDialog = new VipDownloadDialog(mContext);
                                                    // Shows the remaining daily count from the details
                                                    // response, which callback lowers locally after each
                                                    // reported download.
                                                    vipDownloadDialog.setTvContent(readBean.getDownCount());
                                                    vipDownloadDialog.setVipDownloadDialogOnClickListener(new VipDownloadDialog.VipDownloadDialogOnClickListener() {
                                                        @Override
                                                        public void onClickDownload(View v) {
                                                            // Only when validationDownload passes does the
                                                            // download start and the server get told to consume
                                                            // one count, type "2" for MP3. The dialog closes in
                                                            // either case.
                                                            if (validationDownload()) {
                                                                downloadMP3();
                                                                musicScoreCenterAddUsersDownForMy(readBean.getId(), "2");
                                                            }
                                                            vipDownloadDialog.dismiss();
                                                        }

                                                        @Override
                                                        public void onClickOpenVip(View v) {
                                                            // Opens the VIP purchase dialog instead of
                                                            // downloading.
                                                            new VIPOperaBuyDialog(mContext).show();
                                                            vipDownloadDialog.dismiss();
                                                        }
                                                    });
                                                    vipDownloadDialog.show();

                                                }

                                            } else {
                                                // 1003 and 1004 hand off to App's re-login flows.
                                                // Any other code is reported as a parse error.
                                                if ("1003".equals(errorCode)) {
                                                    App.otherUserLogin(MusicPreviewActivity.this);
                                                } else if ("1004".equals(errorCode)) {
                                                    App.notLogin(MusicPreviewActivity.this);
                                                } else {
                                                    Toast.makeText(MusicPreviewActivity.this, "解析错误", Toast.LENGTH_SHORT).show();
                                                }

                                        }
                                        }
                                    });

                                }
                                @Override
                                public void onError(Call call, Exception e) {
                                    // A network failure only shows a toast, and no download
                                    // starts.
                                    Toast.makeText(MusicPreviewActivity.this,"网络不给力",Toast.LENGTH_SHORT).show();
                                }
                            });
                }



                break;
            // Same flow as the MP3 branch, but with tv_pdf, downPDF and download type "1".
            case R.id.qupuRread_xiazai_pdf:
                if (!UserHelper.isLogin(mContext)){
                    return;
                }
                if (tv_pdf.getText().toString().equals("已下载")) {
                    downPDF();

                } else {
                    OkHttpUtils.post()
                            .url(Constants.USING_LIBRARY + "usersInfo/getUserInfo/forMy" + RequestAdapter.getForMyParams())
                            .build()
                            .execute(new com.zhy.http.okhttp.callback.Callback<String>() {

                                @Override
                                public String parseNetworkResponse(okhttp3.Response response) throws Exception {
                                    String string = response.body().string();
                                    return string;
                                }

                                @Override
                                public void onResponse(Call call, final String resp) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            UserInformationBean userInformationBean = JsonUtil.jsonToBean(resp, UserInformationBean.class);
                                            String errorCode = userInformationBean.getErrorCode();
                                            if (errorCode.equals("0")) {
                                                UserInformationBean.ResultBean result = userInformationBean.getResult();
                                                int isVip = result.getIsVip();
                                                int isSpVip = result.getIsSpVip();
                                                int isExamVip = result.getIsExamVip();
                                                int isExamSpVip = result.getIsExamSpVip();
                                                int isArtVip = result.getIsArtVip();
                                                int isArtSpVip = result.getIsArtSpVip();
                                                int isExamTestVip = result.getIsExamTestVip();
                                                // 任一VIP直接下载, 否则按每日下载次数下载
                                                if (isVip == 1 || isSpVip == 1 || isExamVip == 1 || isExamSpVip == 1 || isArtVip == 1 || isArtSpVip == 1 || isExamTestVip == 1) {
                                                    downPDF();
                                                } else {
                                                final VipDownloadDialog vipDownloadDialog = new VipDownloadDialog(mContext);
                                                vipDownloadDialog.setTvContent(readBean.getDownCount());
                                                vipDownloadDialog.setVipDownloadDialogOnClickListener(new VipDownloadDialog.VipDownloadDialogOnClickListener() {
                                                    @Override
                                                    public void onClickDownload(View v) {
                                                        if (validationDownload()) {
                                                            downPDF();
                                                            musicScoreCenterAddUsersDownForMy(readBean.getId(), "1");
                                                        }
                                                        vipDownloadDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onClickOpenVip(View v) {
                                                        new VIPOperaBuyDialog(mContext).show();
                                                        vipDownloadDialog.dismiss();
                                                    }
                                                });
                                                vipDownloadDialog.show();

                                            }
                                        } else {
                                                if ("1003".equals(errorCode)) {
                                                    App.otherUserLogin(MusicPreviewActivity.this);
                                                } else if ("1004".equals(errorCode)) {
                                                    App.notLogin(MusicPreviewActivity.this);
                                                } else {
                                                    Toast.makeText(MusicPreviewActivity.this, "解析错误", Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                        }
                                    });
                                }
                                @Override
                                public void onError(Call call, Exception e) {
                                    Toast.makeText(MusicPreviewActivity.this,"网络不给力",Toast.LENGTH_SHORT).show();
                                }
                            });

                }

                    break;
            // Copying a link needs a session id in App.jsessionid; without one, the login page
            // opens instead.
            case R.id.qupuRread_lj_pdf:
                //复制
                if(null != App.jsessionid&&!App.jsessionid.equals("")){
                    if(null != readBean.getPdfPath()){
                        copyText(this,readBean.getPdfPath().toString());
                    }
                }else{
                    Intent intent = new Intent(this,LoginActivity.class);
                    startActivity(intent);
                }

                break;
            // MP3 counterpart of the PDF link copy, using mp3Path.
            case R.id.qupuRread_lj_mp3:
                //复制
                if(null != App.jsessionid&&!App.jsessionid.equals("")){
                    if(null != readBean.getMp3Path()){
                        copyText(this,readBean.getMp3Path().toString());
                    }
                }else{
                    Intent intent2 = new Intent(this,LoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.qupu_read_layout://跳转到 介绍页
                Intent intent4 = new Intent(this,ComposerIntroductionActivity.class);
                if(null != readBean){
                    // The composer id is prefixed with "" to turn it into the string extra that
                    // the introduction page reads as "id".
                    intent4.putExtra("id",""+readBean.getMusicScoreComposerSimpleDto().getId());
                    startActivity(intent4);
                }
                break;
            // Retry: shows the start layout and spinner again and repeats the details request for
            // the same id. The handler hides them when the request answers.
            case R.id.relativeLayout_qupu_read:
                start_relativeLayout_qupu_read.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
                progressBar_load.setVisibility(View.VISIBLE);
                relativeLayout2.setVisibility(View.VISIBLE);
                downData(id);
                break;
        }
    }

    /**
     * Decides whether a non-VIP user may spend a download. A null count refuses silently and a
     * count below 1 refuses with a toast. For example, 0 remaining is refused and 1 is allowed.
     */
    private boolean validationDownload() {
        if (readBean.getDownCount() == null) return false;
        if (readBean.getDownCount() < 1) {
            ToastUtil.show(mContext, "您的今日下载次数已用尽, 今日还需下载请开通VIP");
            return false;
        }
        return true;
    }

    /**
     * Opens the PDF if it is already on disk, otherwise starts a download unless one is running.
     * Without a session id it opens the login page, and it does nothing when the details have no
     * pdfPath.
     */
    private void downPDF(){
        if(null != App.jsessionid&&!App.jsessionid.equals("")){
            if(null != readBean.getPdfPath()) {
                pdf = FileU.isExist(filename + musicname + readBean.getId() + ".pdf");
                if (!pdf) {
                    if(!download){

                        // isType must be set before the task starts, because onPostExecute and
                        // exitdialog read it to choose which label to change or which file to
                        // delete.
                        isType = "pdf";
                        // Creates the directory and the empty target file first. The failure and
                        // cancel paths delete this same path.
                        isFile(filename, filename + musicname + readBean.getId() + ".pdf");
                        // The task writes into the filename directory under the id-based name and
                        // reports progress to the PDF bar and label. The cast is needed because
                        // execute returns the general AsyncTask type.
                        task = (MyLoadAsyncTask) new MyLoadAsyncTask(filename, musicname + readBean.getId() + ".pdf", progressBarPDF, tv_pdPDF).execute(readBean.getPdfPath().toString());
                    }
                } else {
                    openFile(new File(filename + musicname + readBean.getId() + ".pdf"));
                }
            }
        }else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * MP3 counterpart of downPDF, using the .mp3 name, mp3Path and the MP3 progress views.
     */
    private void downloadMP3() {
        if (null != App.jsessionid && !App.jsessionid.equals("")) {
            if (null != readBean.getMp3Path()) {
                music = FileU.isExist(filename + musicname + readBean.getId() + ".mp3");
                if (!music) {
                    if(!download){
                        isType = "mp3";
                        isFile(filename, filename + musicname + readBean.getId() + ".mp3");
                        task = (MyLoadAsyncTask) new MyLoadAsyncTask(filename, musicname + readBean.getId() + ".mp3", progressBarMP3, tv_pdMP3).execute(readBean.getMp3Path().toString());
                    }
                } else {
                    openFile(new File(filename + musicname + readBean.getId() + ".mp3"));
                }
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
    // 打开文件的方法
    private void openFile(File file) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the viewer app open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        // The MIME type from OpenFile decides which installed apps are offered the file.
        String type = OpenFile.getMIMEType(file);
        // 7.0版本适配
        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile(mContext.getApplicationContext(), mContext.getApplicationContext().getPackageName() + ".provider", file);
            intent.setDataAndType(contentUri, type);
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
        // startActivity throws ActivityNotFoundException when no installed app handles the type.
        startActivity(intent);
    }
//退出页面 根据id找到正在下载的文件 并删除
        private void exitdialog(){
            // Reached only while download is true, so isType and task are already set when the
            // confirm button reads them.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);  //先得到构造器
            builder.setMessage("离开此页面会中断下载，是否离开");  //设置内容
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {  //设置确定按钮
                @Override
                public void onClick(DialogInterface dialog, int which) {
                   // Deletes the partial file for the type in progress. A cancelled task never
                   // reaches the cleanup in onPostExecute.
                   if (isType.equals("mp3")){
                       FileU.delete(filename + musicname + readBean.getId() + ".mp3" );
                   }else if (isType.equals("pdf")){
                       FileU.delete(filename + musicname + readBean.getId() + ".pdf" );
                   }
                    // cancel(true) interrupts the worker thread, and AsyncTask then calls
                    // onCancelled instead of onPostExecute.
                    task.cancel(true);
                    finish();
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  //设置取消按钮
                @Override
                public void onClick(DialogInterface dialog, int which) {
                      // Cancel keeps the page open and lets the download continue.
                      Mydialog.dismiss();
                }
            });

            //显示出该对话框
            Mydialog = builder.create();
            Mydialog.show();

        }
    // 下载的异步请求
    class MyLoadAsyncTask extends AsyncTask<String ,String,String> {
        /**
         * file is the directory path ending in "/", and name is the file name. pb and tv are the
         * progress views for the type being downloaded.
         */
        String file ,name;
        ProgressBar pb;
        TextView tv;
        MyLoadAsyncTask(String file ,String name ,ProgressBar pb ,TextView tv){
            this.file = file;
            this.name = name;
            this.pb = pb;
            this.tv = tv;
        }

        @Override
        protected String doInBackground(String... params) {
            // Returns null on success, or the exception text on an IOException. onPostExecute
            // treats a non-null string as failure.
            HttpURLConnection httpURLConnection = null;
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                URL url = new URL(params[0]);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");  //设置请求的方式
                httpURLConnection.connect();  //链接上网络
                // getContentLength returns -1 when the length is unknown, for example on a chunked
                // response, and the progress check below then skips publishing.
                fileOfLength = httpURLConnection.getContentLength();  //得到文件的总长度
                totallength = 0;  //表示我们已经下载了多少文件
                length = 0;  //每次读取文件的大小
                inputStream = httpURLConnection.getInputStream();

                fileOutputStream = new FileOutputStream(new File(file,name));
                // 1 MB read buffer; each pass writes only the length bytes just read.
                byte[] bytes = new byte[1024*1024];
                // Loops until read returns -1 at the end of the stream.
                while((length = inputStream.read(bytes)) >0){
                    totallength = totallength+length;  //累加我们读取
                    if (fileOfLength > 0) {
                        // The long cast keeps totallength*100 from overflowing int for files above
                        // about 21 MB. For example, 524288 of 2097152 bytes gives 52428800/2097152
                        // = 25.
                        int result1 = (int) ((long) totallength*100/fileOfLength);
                        publishProgress(result1+"");  //当我们调用了这个方法之后,就会调用onProgressUpdate方法
                    }
                    fileOutputStream.write(bytes,0,length);
                }
                // Closes here on success. The closeQuietly calls in finally also cover the
                // exception path.
                inputStream.close();  //关闭输入流
                fileOutputStream.flush();
                fileOutputStream.close();  //关闭文件输出流

            } catch (IOException e) {
                e.printStackTrace();
                return e.toString();
            } finally {
                closeQuietly(inputStream);
                closeQuietly(fileOutputStream);
                if (httpURLConnection != null) {
                    // disconnect releases the connection whether the copy succeeded or not.
                    httpURLConnection.disconnect();
                }
            }

            return null;
        }

        /**
         * Logs instead of throwing, so one failed close does not skip the rest of the cleanup in
         * finally.
         */
        private void closeQuietly(Closeable closeable) {
            if (closeable == null) return;
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread inside execute, before the worker starts. download is
            // already true when execute returns, so a second click is refused.
            pb.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
            download = true;
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            // Hides the progress views and clears download for both success and failure.
            pb.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
            download = false;
            if (s != null) {
                // Since file ends with "/", file + name is the path the task wrote. The partial
                // file is removed so it is not later found as downloaded.
                FileU.delete(file + name);
                Toast.makeText(MusicPreviewActivity.this,"下载失败",Toast.LENGTH_LONG).show();
                super.onPostExecute(s);
                return;
            }
            Toast.makeText(MusicPreviewActivity.this,"下载完成",Toast.LENGTH_LONG).show();
            // isType chooses which label changes to "已下载", so the next click on that label opens
            // the file.
            if(isType.equals("pdf")){
                tv_pdf.setText("已下载");
            }else{
                tv_mp3.setText("已下载");
            }
            super.onPostExecute(s);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // values[0] is the percent string published by doInBackground, from 0 to 100.
            pb.setProgress(Integer.parseInt(values[0]));
            tv.setText(Integer.parseInt(values[0]) + "%");
            super.onProgressUpdate(values);
        }
    }
    //分享
    private void shareComposer() {
        App.mrfenxiang = false;
        // Limits the share panel to the four platforms in media_arr.
        SHARE_MEDIA[] media_arr = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE};
        UMImage image = new UMImage(this, R.mipmap.logozhijiao);
        // Title and text use the composer's Chinese name, the link points to the score's share
        // address, and the image is the app logo from resources.
        new ShareAction(this).setDisplayList(media_arr)
                .withTitle(readBean.getMusicScoreComposerSimpleDto().getChineseName()+" - 曲谱共享 - 音乐帮")
                .withText(readBean.getMusicScoreComposerSimpleDto().getChineseName() +" 音乐帮 - 最懂你的音乐知识平台")
                .withTargetUrl(readBean.getOpernShareAddress())
                .withMedia(image)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // The three callbacks only show a toast with the platform name and the
                        // outcome.
                        Toast.makeText(MusicPreviewActivity.this,share_media+" 分享成功啦",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(MusicPreviewActivity.this,share_media+" 分享失败啦",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        // 此方法是回调取消分享信息的
                        Toast.makeText(MusicPreviewActivity.this,share_media+" 分享取消啦",Toast.LENGTH_SHORT).show();
                    }
                }).open();

    }
// 创建文件的方法
    private void isFile(String filePat ,String fileName){
        // Makes sure the directory exists, then creates the target file empty if it is absent.
        // Callers pass the full path as fileName, so file1 is the download target itself. A failed
        // createNewFile is only logged, because FileOutputStream in the task creates the file
        // anyway.
        File file = new File(filePat);
        if(!file.exists()){
            file.mkdirs();
        }
        String filename = filePat + fileName;
        File file1 = new File(fileName);
        if(!file1.exists()){
            try {
                file1.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
 //判断文件是否存在 加以区分
    private void isCunZai(){
        // Each download row is shown only when its link is non-null and non-empty.
        if (readBean.getMp3Path() != null && !readBean.getMp3Path().equals("")){
            relativeLayout_MusicRead_mp3.setVisibility(View.VISIBLE);
        }else {
            relativeLayout_MusicRead_mp3.setVisibility(View.GONE);
        }
        if (readBean.getPdfPath() != null && !readBean.getPdfPath().equals("")){
            relativeLayout_MusicRead_pdf.setVisibility(View.VISIBLE);
        }else {
            relativeLayout_MusicRead_pdf.setVisibility(View.GONE);
        }
        // Uses the same id-based paths as the download methods, so a file saved on an earlier
        // visit shows as downloaded.
        music = FileU.isExist(filename + musicname + readBean.getId() + ".mp3");
        pdf = FileU.isExist(filename + musicname + readBean.getId() + ".pdf");
        // Labels are set only for a logged-in session; otherwise they keep the text from the
        // layout.
        if (null != App.jsessionid && !App.jsessionid.equals("")) {
            if (pdf) {
                tv_pdf.setText("已下载");
            } else {
                tv_pdf.setText("下载");
            }
            if (music) {
                tv_mp3.setText("已下载");
            } else {
                tv_mp3.setText("下载");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the back view in onClick: it asks for confirmation while downloading,
        // and otherwise finishes.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            if (download){
                exitdialog();
            }else {
                finish();
            }

        }
        // Returns false for every key, including back, without calling super, so Activity's
        // default key handling is not run here.
        return false ;
    }

    /**
     * 新下载消耗用户下载次数
     * 普通类型（ 1：pdf ， 2：mp3）
     */
    public void musicScoreCenterAddUsersDownForMy(String id, String downType) {
        // Sends the score id and type ("1" PDF, "2" MP3) through TCActivity's request adapter.
        // callback lowers the local count when message 150 reports success.
        HashMap<String, String> params = new HashMap<>();
        params.put("musicScoreOpernId", id);
        params.put("type", downType);
        getRequestAdapter().musicScoreCenterAddUsersDownForMy(params);
    }

    @Override
    public void callback(Message msg) {
        super.callback(msg);
        // Only message 150 is handled here; a null body shows a failure toast.
        if (msg.what == 150) {
            TCResponseBody body = (TCResponseBody) msg.obj;
            if (body == null) {
                ToastUtil.show(mContext, "请求失败");
                return;
            }
            // Success lowers the cached count by one, for example from 3 to 2, so
            // validationDownload and the next dialog use it without reloading the details.
            if (body.isSuccess()) {
                //本地减少下载次数
                readBean.setDownCount(readBean.getDownCount() - 1);

            } else {
                // On failure the server message is shown and the count stays unchanged.
                ToastUtil.show(mContext, body.getMessage());
            }
        }
    }

    @Override
    protected String onPageName() {
        return "曲库预览";
    }

    @Override
    public boolean getShowToolBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops the Volley queue created in onCreate, so its dispatchers end with the page.
        mRequestQueue.stop();
        super.onDestroy();
    }
}
