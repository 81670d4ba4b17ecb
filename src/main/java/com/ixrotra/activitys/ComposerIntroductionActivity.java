/*
 * Shows one composer's profile and list of scores for the id passed in the Intent extra "id".
 * onCreate binds the views, creates the adapter and calls downData, which POSTs the id with
 * Volley. On success, the JSON "result" is parsed with Gson into musicScoreComposerDto, which
 * fills the text fields, avatar, code-selected image, enlarged-avatar dialog and adapter list; a
 * Handler message sent 500 ms later then swaps the loading views for relativeLayout2. On a network
 * error a different message shows relativeLayout instead, and tapping it repeats the request. The
 * shared flag tracks whether the avatar dialog is open; avatar taps toggle it, and cancelling the
 * dialog or tapping its image resets it.
 */
package com.ixrotra.activitys;

import android.annotation.SuppressLint;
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

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.MusicScoreAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.MusicScore;
import com.ixrotra.bean.MusicScoreComposerDto;
import com.ixrotra.widgets.MyDialog;
import com.ixrotra.widgets.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 曲谱 - 作曲家列表 - 作曲家简介
 */

public class ComposerIntroductionActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Bound in initView and written by showMusicComposer from the loaded DTO.
     */
    private TextView composerName, life, nationality, appellationNames, introduction, experience;
    private ImageView constellation;
    private CircleImageView composerIcon;
    /**
     * The list handed to the adapter at creation; loaded data reaches the adapter later through
     * setData, not through this list.
     */
    private List<MusicScore> musicScoreList;
    private MyListView listView;
    /**
     * Read once in onCreate and reused by the retry click, so a retry always reloads the same
     * composer.
     */
    private String id;
    /**
     * A per-activity Volley queue created in onCreate; downData adds every request to it.
     */
    private RequestQueue mRequestQueue;
    /**
     * Stays null until the first successful response, so share, "more" and the dialog image each
     * check it before use.
     */
    private MusicScoreComposerDto musicScoreComposerDto;
    private MusicScoreAdapter musicScoreAdapter;
    //懒加载 等待框
    private RelativeLayout start_relativeLayout_PukuFragment;
    private ProgressBar progressBar;
    /**
     * relativeLayout is shown after a network error and acts as the retry button; relativeLayout2
     * is shown after a successful load.
     */
    private RelativeLayout relativeLayout, relativeLayout2;
    /**
     * True while the avatar dialog is treated as closed, so the next avatar tap shows it rather
     * than cancelling it.
     */
    private boolean flag = true;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (null != msg) {
                // what 88 is sent after a successful parse and reveals relativeLayout2; what 66 is
                // sent after a network error and reveals the retry layout. Both hide the overlay
                // and progress bar.
                if(msg.what == 88) {
                    start_relativeLayout_PukuFragment.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.GONE);
                    relativeLayout2.setVisibility(View.VISIBLE);
                }else if(msg.what == 66) {
                    start_relativeLayout_PukuFragment.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    relativeLayout2.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Created only in initDialog, which runs after a successful response, so it is null before the
     * first load.
     */
    private MyDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composer_introduction);
        mRequestQueue = Volley.newRequestQueue(this);
        musicScoreList = new ArrayList<MusicScore>();
        id = getIntent().getStringExtra("id");
        // An empty id skips all view binding and loading, which leaves the inflated layout with no
        // listeners and no data.
        if (!id.equals("")) {
            initView();
            // The progress bar is made visible before the request, and the handler hides it once
            // either response arrives.
            progressBar.setVisibility(View.VISIBLE);
            // initCtrl must run before setAdapter, because musicScoreAdapter is null until
            // initCtrl assigns it.
            initCtrl();
            listView.setAdapter(musicScoreAdapter);
            downData(id);
        }
    }

    private void initCtrl() {
        // The adapter is given the empty musicScoreList; the real rows arrive through setData in
        // downData's success branch.
        musicScoreAdapter = new MusicScoreAdapter(this, musicScoreList);
    }

    private void initDialog() {
        // Runs after each successful response, so every retry builds a new MyDialog and replaces
        // the previous one in this field.
        dialog = new MyDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_imageview_teacher, null);
        dialog.showDialog(view, 0, 0);
        // Touching outside does not close the dialog, so it closes only through this cancel
        // listener's paths: a back press, the dialog image or a second avatar tap.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Resets the toggle whenever the dialog is cancelled, so the next avatar tap opens
                // it again.
                flag = true;
            }
        });
        ImageView dialogImageview = (ImageView) view.findViewById(R.id.imageview_dialogImageview);
        if(musicScoreComposerDto != null) {
            Picasso.with(this).load(musicScoreComposerDto.getHead()).into(dialogImageview);
        }
        dialogImageview.setOnClickListener(this);
        // The avatar listener is set only here, so avatar taps do nothing until a load succeeds
        // and the dialog exists.
        composerIcon.setOnClickListener(this);
    }

    /**
     * POSTs the form field "id" to the composer endpoint and then either fills the screen or
     * arranges the retry view through the handler.
     */
    private void downData(final String ID) {
        // 1 = POST
        StringRequest request = new StringRequest(1, Constants.USING_LIBRARY+Constants.GETMUSICSCORE_CELEBRITY, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // When "success" is false nothing else happens: no handler message is sent, so
                    // the overlay and progress bar stay visible.
                    if(jsonObject.getBoolean("success")) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        Gson gson = new Gson();
                        musicScoreComposerDto = gson.fromJson(result.toString(), MusicScoreComposerDto.class);
                        // The order matters: the views are filled first, then initDialog uses the
                        // parsed DTO for the enlarged image, then the adapter receives the score
                        // list and a name, with "" used when the name is null.
                        showMusicComposer();
                        initDialog();
                        musicScoreAdapter.setData(musicScoreComposerDto.getMusicScoreOpernSimpleDtoList(), musicScoreComposerDto.getChineseName() == null ? "" : musicScoreComposerDto.getChineseName().toString());
                        Message message =Message.obtain();
                        message.what = 88;
                        // The 500 ms delay keeps the loading views on screen for half a second
                        // after the data is applied.
                        handler.sendMessageDelayed(message, 500);
                    }

                } catch (JSONException e) {
                    // A malformed body is only logged; no handler message follows, so the loading
                    // state remains on screen.
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shown immediately, while the layout switch to the retry view waits 500 ms
                // through message 66.
                Toast.makeText(ComposerIntroductionActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                Message message =Message.obtain();

                message.what = 66;

                handler.sendMessageDelayed(message, 500);


            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> maps = new HashMap<String, String>();
                maps.put("id",ID);
                return maps;
            }
        };
        mRequestQueue.add(request);
    }

    /**
     * 显示作曲家的信息
     */
    private void showMusicComposer() {
        // Each null field becomes empty text so a stale value never stays on screen. life is
        // wrapped in parentheses, so "1810-1849" is shown as "(1810-1849)".
        if(musicScoreComposerDto != null) {
            if(musicScoreComposerDto.getChineseName() == null) {
                composerName.setText("");
            }else {
                composerName.setText(musicScoreComposerDto.getChineseName() + "");
            }
            if(musicScoreComposerDto.getDeathOfLifeAndDeath() == null) {
                life.setText("");
            }else {
                life.setText("(" + musicScoreComposerDto.getDeathOfLifeAndDeath() + ")");
            }
            if(musicScoreComposerDto.getNationality() == null) {
                nationality.setText("");
            }else {
                nationality.setText(musicScoreComposerDto.getNationality() + "");
            }
            if(musicScoreComposerDto.getIntroduction() == null) {
                introduction.setText("");
            }else {
                introduction.setText(musicScoreComposerDto.getIntroduction() + "");
            }
            if(musicScoreComposerDto.getExperience() == null) {
                experience.setText("");
            }else {
                experience.setText(musicScoreComposerDto.getExperience() + "");
            }

            //加载头像
            Picasso.with(this).load(musicScoreComposerDto.getHead()).placeholder(R.mipmap.stanceimg).into(composerIcon);
            // The null check is required, because a switch on a null String throws
            // NullPointerException. Codes "1" through "12" each pick one drawable; any other value
            // leaves the ImageView unchanged.
            if(musicScoreComposerDto.getConstellation() != null) {
                switch (musicScoreComposerDto.getConstellation()) {
                    case "1":
                        Glide.with(this).load(Integer.valueOf(R.mipmap.baiyangzuo)).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "2":
                        Glide.with(this).load(Integer.valueOf(R.mipmap.jinniuzuo)).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "3":
                        Glide.with(this).load(Integer.valueOf(R.mipmap.shuangzizuo)).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "4":
                        Glide.with(this).load(Integer.valueOf(R.mipmap.juxiezuo)).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "5":
                        Glide.with(this).load(Integer.valueOf(R.mipmap.shizizuo)).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "6":
                        Glide.with(this).load(Integer.valueOf(R.mipmap.chunvzuo)).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "7":
                        Glide.with(this).load(Integer.valueOf(R.mipmap.tianpingzuo)).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "8":
                        Glide.with(this).load(Integer.valueOf(R.mipmap.tianxiezuo)).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "9":
                        Glide.with(this).load(Integer.valueOf(R.mipmap.sheshouzuo)).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "10":
                        Glide.with(this).load(Integer.valueOf(R.mipmap.mojiezuo)).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "11":
                        Glide.with(this).load(Integer.valueOf(R.mipmap.shuipingzuo)).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    case "12":
                        Glide.with(this).load(Integer.valueOf(R.mipmap.shuangyuzuo)).placeholder(R.mipmap.stanceimg).crossFade().into(constellation);
                        break;
                    default:
                        break;
                }
            }

        }
    }

    private void initView() {
        findViewById(R.id.back_ComposerIntroduction).setOnClickListener(this);
        composerName = (TextView) findViewById(R.id.composerName_ComposerIntroduction);
        life = (TextView) findViewById(R.id.life_ComposerIntroduction);
        nationality = (TextView) findViewById(R.id.nationality_ComposerIntroduction);
        appellationNames = (TextView) findViewById(R.id.appellationNames_ComposerIntroduction);
        constellation = (ImageView) findViewById(R.id.constellation_ComposerIntroduction);
        introduction = (TextView) findViewById(R.id.introduction_ComposerIntroduction);
        composerIcon = (CircleImageView) findViewById(R.id.icon_ComposerIntroduction);
        experience = (TextView) findViewById(R.id.experience_ComposerIntroduction);
        findViewById(R.id.more_ComposerIntroduction).setOnClickListener(this);
        listView = (MyListView) findViewById(R.id.listview_ComposerIntroduction);
        findViewById(R.id.share_ComposerIntroduction).setOnClickListener(this);
        //懒加载
        progressBar = (ProgressBar) findViewById(R.id.progressBar_ComposerIntroduction);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_ComposerIntroduction);
        // Both layouts are clickable, but onClick handles only relativeLayout's id; clicks on
        // relativeLayout2 reach the default branch and do nothing.
        relativeLayout.setOnClickListener(this);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2_ComposerIntroduction);
        relativeLayout2.setOnClickListener(this);
        start_relativeLayout_PukuFragment = (RelativeLayout) findViewById(R.id.start_relativeLayout_ComposerIntroduction);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ComposerIntroduction:
                finish();
                break;
            case R.id.share_ComposerIntroduction:
                if(musicScoreComposerDto != null) {
                    shareComposer();//分享
                }
                break;
            case R.id.relativeLayout_ComposerIntroduction:
                // Retry puts the screen back into its loading state before re-sending the same id;
                // the response's handler message then picks the final layout.
                start_relativeLayout_PukuFragment.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
                relativeLayout2.setVisibility(View.VISIBLE);
                downData(id);
                break;
            case R.id.icon_ComposerIntroduction:
                // Toggles on flag rather than dialog.isShowing(), so flag must be reset on every
                // path that closes the dialog, as onCancel and the dialog-image case do.
                if(flag) {
                    dialog.show();
                    flag = false;
                }else {
                    dialog.cancel();
                    flag = true;
                }
                break;
            case R.id.more_ComposerIntroduction:
                if(musicScoreComposerDto != null) {
                    Intent intent = new Intent(ComposerIntroductionActivity.this, SpecialListActivity.class);
                    intent.putExtra("flag", "works");
                    intent.putExtra("title", "作品列表");
                    // Passes the id from the loaded DTO, not the Intent id, together with the
                    // "works" flag and a title for SpecialListActivity.
                    intent.putExtra("id", musicScoreComposerDto.getId());
                    startActivity(intent);
                }

                break;
            case R.id.imageview_dialogImageview:
                //点击了图片， 返回
                dialog.cancel();
                // Cancelling here also fires onCancel, which sets flag to true as well, so this
                // assignment repeats that reset.
                flag = true;
                break;
            default:
                break;
        }
    }

    private void shareComposer() {
        // App.mrfenxiang is cleared before the share panel opens.
        App.mrfenxiang = false;
        SHARE_MEDIA[] shareData = new SHARE_MEDIA[] {
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
        };
        UMImage image = new UMImage(this, R.mipmap.logozhijiao);
        new ShareAction(this)
                .setDisplayList(shareData)
                .withTitle("" + musicScoreComposerDto.getChineseName() + " - 曲谱共享 - 音乐帮")
                .withText("" + musicScoreComposerDto.getIntroduction() + " 音乐帮 - 最懂你的音乐知识平台")
                .withTargetUrl(musicScoreComposerDto.getComposerShareAddress())
                .withMedia(image)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Each toast starts with the SHARE_MEDIA constant's string form, so the
                        // user sees which target finished.
                        Toast.makeText(ComposerIntroductionActivity.this, "" + share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(ComposerIntroductionActivity.this, "" + share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(ComposerIntroductionActivity.this, "" + share_media + " 分享取消啦", Toast.LENGTH_SHORT).show();
                    }
                })
                .open();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts MobclickAgent page and duration tracking under this page name; onPause ends both
        // with the same name.
        MobclickAgent.onPageStart("作曲家简介"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("作曲家简介");
        MobclickAgent.onPause(this);
    }
}
