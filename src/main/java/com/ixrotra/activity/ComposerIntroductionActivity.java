/*
 * Shows a composer profile screen. onCreate reads a composer id from the launching intent, binds
 * the views and the list adapter, then posts the id to the server. The reply is parsed on the main
 * thread into musicScoreComposerDto, which fills the header fields, the enlarged-avatar dialog and
 * the works list, and then lets the share menu and the "more" link act. A main-thread Handler
 * switches between a loading overlay, a retry layout and the content layout through messages 88
 * (loaded) and 66 (failed). Tapping the retry layout sends the same request again, and the flag
 * field tracks whether the next avatar tap opens or closes the dialog.
 */
package com.ixrotra.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.MusicScoreAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.MusicScore;
import com.ixrotra.bean.MusicScoreComposerDto;
import com.ixrotra.widgets.MyDialog;
import com.ixrotra.widgets.MyListView;
import com.ixrotra.activitys.SpecialListActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ComposerIntroductionActivity extends TCActivity implements View.OnClickListener {
    private MusicScoreAdapter musicScoreAdapter;                                    //作曲家的所有作品列表适配器
    private TextView composerName,life,nationality,appellationNames;               //作曲家的名字，翻译名字，时代，国籍
    private ImageView constellation;                                                //作曲家的星座
    private TextView introduction,experience;                                      //作曲家的简历
    private CircleImageView composerIcon;                                           //作曲家的头像
    /**
     * Set only by a successful reply; while it is null, sharing, the more link and the dialog
     * image are skipped.
     */
    private MusicScoreComposerDto musicScoreComposerDto;
    private ProgressBar progressBar;
    private RelativeLayout start_relativeLayout_PukuFragment,relativeLayout,relativeLayout2;
    private MyListView listView;                                                    //作曲的所有作品列表
    private List<MusicScore> musicScoreList;
    private String id;                                                             //二级界面要传过来的ID
    private MyDialog dialog;
    /**
     * True when the next avatar tap should show the dialog; it is set to false when the dialog is
     * shown and back to true on every cancel path, including the dialog's own cancel listener.
     */
    private boolean flag = true;
    private RequestQueue mRequestQueue;

    /**
     * Created on the main thread while the activity is constructed, so its messages and posted
     * runnables run on the UI thread and may touch views. Message 88 hides the overlay and the
     * retry layout and reveals the content; 66 hides the overlay and the content and reveals the
     * retry layout.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg!=null){
                if (msg.what==88) {
                    start_relativeLayout_PukuFragment.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.GONE);
                    relativeLayout2.setVisibility(View.VISIBLE);

                    // Clears the loading state that onCreate turned on.
                    showLoading(false);
                }else if (msg.what==66){
                    start_relativeLayout_PukuFragment.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    showLoading(false);
                    relativeLayout.setVisibility(View.VISIBLE);
                    relativeLayout2.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composer_introduction);

        // The loading state started here stays on until the handler receives 88 or 66.
        showLoading(true);
        mRequestQueue = Volley.newRequestQueue(this);
        musicScoreList = new ArrayList<>();
        id = getIntent().getStringExtra("id");
        // An empty id skips view binding and the request, so only the toolbar below is set up.
        if (!id.equals("")) {
            // Order matters: views must be bound before progressBar is touched and before
            // setAdapter, and the adapter must exist before downData, because the reply calls
            // musicScoreAdapter.setData.
            initView();
            progressBar.setVisibility(View.GONE);
            initCtrl();
            listView.setAdapter(musicScoreAdapter);
            downData(id);
        }
        findViewForToolbar();
        addRightImageView(R.drawable.message_share,0);
        setTitle("作曲家简介");
    }

    @Override
    protected void onMenuSelected(int featureId) {
        super.onMenuSelected(featureId);
        // featureId 0 matches the second argument given to addRightImageView in onCreate; sharing
        // waits until the profile has loaded because shareComposer reads the DTO's fields.
        if(featureId==0){
            if(musicScoreComposerDto!=null){
                shareComposer();
            }

        }

    }

    private void initCtrl() {
        // The adapter starts on the empty musicScoreList; the real works arrive later through
        // setData.
        musicScoreAdapter = new MusicScoreAdapter(this,musicScoreList);
    }

    /**
     * Builds the dialog that shows the composer's picture at full size. It runs after each
     * successful load, so a retry that succeeds replaces the previous dialog.
     */
    private void initDialog() {
        dialog = new MyDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_imageview_teacher,null);
        dialog.showDialog(view,0,0);
        dialog.setCanceledOnTouchOutside(false);
        // Cancelling by any route other than the icon or the image must still reset flag, or the
        // next avatar tap would try to cancel a dialog that is already closed.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                flag = true;
            }
        });
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview_dialogImageview);
        if (musicScoreComposerDto!=null) {
            Picasso.with(this).load(musicScoreComposerDto.getHead()).into(imageView);
        }
        // The avatar gets its click listener here rather than in initView, so it only toggles the
        // dialog once a profile has loaded and the dialog exists.
        imageView.setOnClickListener(this);
        composerIcon.setOnClickListener(this);
    }

    /**
     * Posts the composer id. A successful reply fills the profile, the dialog and the works list.
     * A network error shows the retry layout through message 66.
     */
    private void downData(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpUtils.post()//
                .url(Constants.USING_LIBRARY + Constants.GETMUSICSCORE_CELEBRITY)
                .params(map)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // Reads the whole body as one string, which onResponse then parses.
                        String string = response.body().string();
                        return string;
                    }


                    @Override
                    public void onError(Call call, Exception e) {
                        handler.sendEmptyMessage(66);
                    }

                    @Override
                    public void onResponse(Call call, String response) {

                        // Parsing and view updates are posted to the handler so that they run on
                        // the UI thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    boolean success = jsonObject.getBoolean("success");
                                    // getString throws if errorCode is absent; the catch below
                                    // then only logs, so no handler message is sent and the
                                    // layouts stay as they were.
                                    String errorCode=jsonObject.getString("errorCode");
                                    if (success) {
                                        JSONObject result = jsonObject.getJSONObject("result");
                                        Gson gson = new Gson();
                                        musicScoreComposerDto = gson.fromJson(result.toString(), MusicScoreComposerDto.class);
                                        showMusicComposer();
                                        initDialog();
                                        // A null Chinese name is passed to the adapter as an empty
                                        // string.
                                        musicScoreAdapter.setData(musicScoreComposerDto.getMusicScoreOpernSimpleDtoList(),musicScoreComposerDto.getChineseName() == null ? "" : musicScoreComposerDto.getChineseName().toString());
                                        Message msgE1 = Message.obtain();
                                        msgE1.what = 88;
                                        // The content layout is revealed 500 ms after the data has
                                        // been bound.
                                        handler.sendMessageDelayed(msgE1, 500);

                                    }else {
                                        // Error code 1003 goes to App.otherUserLogin; any other
                                        // failure leaves the layouts unchanged.
                                        if("1003".equals(errorCode)) {
                                            App.otherUserLogin(ComposerIntroductionActivity.this);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                            }
                        });

                    }
                });
    }

    /**
     * Copies the DTO into the header views and writes an empty string for each null field; it
     * returns early when the activity is not active.
     */
    private void showMusicComposer() {
        //加入activity活动状态判断(如果该Activity没有活动则不进行处理)
        if (!isActive) {
            return;
        }
        if (musicScoreComposerDto != null) {
            //名字
            if (musicScoreComposerDto.getChineseName() == null) {
                composerName.setText("");
            } else {
                composerName.setText(""+musicScoreComposerDto.getChineseName());
            }
            //时代
            if (musicScoreComposerDto.getDeathOfLifeAndDeath() == null) {
                life.setText("");
            } else {
                // Wraps the value in parentheses, so a value of 1685-1750 shows as (1685-1750).
                life.setText("("+musicScoreComposerDto.getDeathOfLifeAndDeath()+")");
            }
            //国籍
            if (musicScoreComposerDto.getNationality() == null) {
                nationality.setText("");
            } else {
                nationality.setText(""+musicScoreComposerDto.getNationality());
            }
            //简历
            if (musicScoreComposerDto.getIntroduction() == null) {
                introduction.setText("");
            } else {
                introduction.setText(""+musicScoreComposerDto.getIntroduction());
            }
            //作曲简历
            if (musicScoreComposerDto.getExperience() == null){
                experience.setText("");
            }else{
                experience.setText(""+musicScoreComposerDto.getExperience());
            }
            // The placeholder stays until Picasso finishes loading the head image URL.
            Picasso.with(this).load(musicScoreComposerDto.getHead()).placeholder(R.mipmap.stanceimg).into(composerIcon);
            //星座
            if (musicScoreComposerDto.getConstellation() != null) {
                String constellationString = musicScoreComposerDto.getConstellation();

                // Codes "1" through "12" each pick one of twelve drawables; any other code leaves
                // the image view as it was.
                switch (constellationString) {
                    case "1":
                        Glide.with(this).load(R.mipmap.baiyangzuo).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "2":
                        Glide.with(this).load(R.mipmap.jinniuzuo).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "3":
                        Glide.with(this).load(R.mipmap.shuangzizuo).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "4":
                        Glide.with(this).load(R.mipmap.juxiezuo).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "5":
                        Glide.with(this).load(R.mipmap.shizizuo).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "6":
                        Glide.with(this).load(R.mipmap.chunvzuo).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "7":
                        Glide.with(this).load(R.mipmap.tianpingzuo).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "8":
                        Glide.with(this).load(R.mipmap.tianxiezuo).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "9":
                        Glide.with(this).load(R.mipmap.sheshouzuo).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "10":
                        Glide.with(this).load(R.mipmap.mojiezuo).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "11":
                        Glide.with(this).load(R.mipmap.shuipingzuo).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "12":
                        Glide.with(this).load(R.mipmap.shuangyuzuo).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                }
            }
        }
    }

    /**
     * Binds views and click listeners; it must run before the handler or onClick touches these
     * fields.
     */
    @Override
    public void initView() {
        //头部
        composerName = (TextView) findViewById(R.id.composerName_ComposerIntroduction);
        life = (TextView) findViewById(R.id.life_ComposerIntroduction);
        nationality = (TextView) findViewById(R.id.nationality_ComposerIntroduction);
        appellationNames = (TextView)findViewById(R.id.appellationNames_ComposerIntroduction);
        constellation = (ImageView) findViewById(R.id.constellation_ComposerIntroduction);
        //简历和头像
        introduction = (TextView) findViewById(R.id.introduction_ComposerIntroduction);
        composerIcon = (CircleImageView) findViewById(R.id.icon_ComposerIntroduction);
        experience = (TextView)findViewById(R.id.experience_ComposerIntroduction);
        //更多
        findViewById(R.id.more_ComposerIntroduction).setOnClickListener(this);
        //listview
        listView = (MyListView) findViewById(R.id.listview_ComposerIntroduction);

        progressBar = (ProgressBar) findViewById(R.id.progressBar_ComposerIntroduction);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_ComposerIntroduction);
        relativeLayout.setOnClickListener(this);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2_ComposerIntroduction);
        relativeLayout2.setOnClickListener(this);
        // Overlay shown while a request is in flight; either handler message hides it.
        start_relativeLayout_PukuFragment = (RelativeLayout) findViewById(R.id.start_relativeLayout_ComposerIntroduction);

    }

    @Override
    public void onClick(View v) {
        // Each case matches a click listener set in initView or initDialog.
        switch (v.getId()) {
            case R.id.more_ComposerIntroduction:
                // Opens the full works list for this composer, passing the DTO's id rather than
                // the intent's id.
                if (musicScoreComposerDto!=null) {
                    Intent intent = new Intent(this, SpecialListActivity.class);
                    intent.putExtra("flag", "works");
                    intent.putExtra("title", "作品列表");
                    intent.putExtra("id", musicScoreComposerDto.getId());
                    startActivity(intent);
                }
                break;
            case R.id.icon_ComposerIntroduction:
                // Toggles the dialog and flips flag so that the next tap does the opposite.
                if (flag){
                    dialog.show();
                    flag = false;
                }else {
                    dialog.cancel();
                    flag = true;
                }
                break;
            case R.id.imageview_dialogImageview:
                dialog.cancel();
                flag = true;
                break;
            // The retry layout shows the overlay and the progress bar, hides itself and sends the
            // same request again; the handler message that follows decides which layout stays.
            case R.id.relativeLayout_ComposerIntroduction:
                start_relativeLayout_PukuFragment.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
                relativeLayout2.setVisibility(View.VISIBLE);
                downData(id);
                break;
        }
    }

    private void shareComposer(){
        App.mrfenxiang = false;
        // The share panel is limited to these four targets, with the app logo as the image and the
        // composer's share address as the link.
        SHARE_MEDIA[] sharemedias = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE};
        UMImage umImage = new UMImage(this, R.mipmap.logozhijiao);
        ShareAction shareAction = new ShareAction(this);
        shareAction.setDisplayList(sharemedias).withTitle(musicScoreComposerDto.getChineseName()+" - 曲谱共享 - 音乐帮")
                .withText(musicScoreComposerDto.getIntroduction()+" 音乐帮 - 最懂你的音乐知识平台")
                .withTargetUrl(musicScoreComposerDto.getComposerShareAddress())
                .withMedia(umImage)
                .setCallback(new UMShareListener() {
                    //分享成功
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Each callback shows a toast with the target's name and the outcome.
                        Toast.makeText(ComposerIntroductionActivity.this, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    //分享错误
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(ComposerIntroductionActivity.this, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
                    }

                    //分享取消
                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(ComposerIntroductionActivity.this, share_media + " 分享取消啦", Toast.LENGTH_SHORT).show();
                    }

                })
                .open();

    }

    @Override
    protected void onDestroy() {
        // Stops the Volley queue created in onCreate before the activity is torn down.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected String onPageName() {
        // Same text as the toolbar title set in onCreate.
        return "作曲家简介";
    }
}
