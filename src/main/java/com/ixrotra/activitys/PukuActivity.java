/*
 * Shows a music-score library home screen. On creation it binds the views, shows a progress bar
 * and sends one POST through a Volley queue owned by this activity. The response listener parses
 * the JSON, then fills the composer card, the first banner, the album grid and the search hint. It
 * then posts a delayed outcome message to the handler, which swaps the loading, error and content
 * layouts. Tapping the error layout reruns the same request, and other taps open search, composer,
 * banner or album screens from the fields the last response stored.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.OpeanalbumAdapter;
import com.ixrotra.bean.MusicBanner;
import com.ixrotra.bean.MusicScoreComposerDto;
import com.ixrotra.bean.OpernAlbum;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.widgets.GridView;
import com.ixrotra.activity.QuPuSearchActivity;
import com.ixrotra.activity.ComposerIntroductionActivity;
import com.ixrotra.activity.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主要功能：    谱库
 * 方法列表： initCtrl()
 * <p/>
 * downData()
 * showMusicComposer(MusicScoreComposerDto musicScoreComposerDto)
 * showBanner(List<MusicBanner> musicBannerList)
 * initView()
 * onClick(View view)
 * onItemClick
 */

public class PukuActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Set only by a parsed success response; until one arrives it is null, so the banner click
     * does nothing.
     */
    private List<MusicBanner> bannerList;
    /**
     * Starts as an empty list handed to the adapter, then each parsed response replaces it.
     * onItemClick indexes into this field, so it must be the same list the adapter was last given.
     */
    private List<OpernAlbum> opernAlbumList;
    /**
     * Built once in initCtrl, but attached to the grid only after the first successful parse.
     */
    private OpeanalbumAdapter opeanalbumAdapter;
    private GridView gridView;                              //首页专辑的Grid
    private TextView bannerTitle, composerName, life, nationality, appellationNames, introduction, tv_search;
    private ImageView bannerImage, constellation;           //首页Banner的背景，星座
    private CircleImageView composerIcon;
    private ProgressBar progressBar;                        //进度条
    /**
     * relativeLayout is the error view shown on failure and tapped to retry, and relativeLayout2
     * is the content view shown on success. start_relativeLayout_PukuFragment is the loading
     * overlay, and relativeLayout_id is the banner area whose tap opens the banner link.
     */
    private RelativeLayout relativeLayout, relativeLayout2, relativeLayout_id, start_relativeLayout_PukuFragment;
    private LinearLayout layout;                            //搜索布局
    private RequestQueue mRequestQueue;
    /**
     * Runs on the main thread and receives the outcome codes that downData posts: 88 after a full
     * successful parse, 66 for any failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //请求成功与否的处理
            if (msg != null) {
                // 请求成功的处理
                if (msg.what == 88) {
                    // Success: loading overlay and progress bar hidden, error view hidden, content
                    // shown.
                    start_relativeLayout_PukuFragment.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.GONE);
                    relativeLayout2.setVisibility(View.VISIBLE);
                } else if (msg.what == 66) { // 请求失败的处理
                    // Failure: loading hidden, content hidden, error view shown so a tap on it can
                    // start a retry.
                    start_relativeLayout_PukuFragment.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    relativeLayout2.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Parsed from the response's musicScoreComposerDto object; the composer click checks it for
     * null before opening the composer page.
     */
    private MusicScoreComposerDto musicScoreComposerDto;//乐曲家

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puku);
        // One queue per activity. Requests are tagged with the activity so onDestroy can cancel
        // exactly these.
        mRequestQueue = Volley.newRequestQueue(this);
        opernAlbumList = new ArrayList<OpernAlbum>();
        // Must run before anything touches a view field, since progressBar and the others stay
        // null until initView assigns them.
        initView();
        progressBar.setVisibility(View.VISIBLE);
        // initCtrl must come before downData, because the response listener calls setData on the
        // adapter it creates.
        initCtrl();
        downData();
    }

    /***
     * 主要功能：   和专辑获取的适配器  绑定数据源
     */
    private void initCtrl() {
        // The adapter gets the initial empty list; later data reaches it through setData in the
        // response listener.
        opeanalbumAdapter = new OpeanalbumAdapter(this, opernAlbumList);
    }

    /***
     * 主要功能：     请求数据  将获取的数据绑定到view层
     */
    private void downData() {
        //请求数据（POST）
        StringRequest request = new StringRequest(1, Constants.USING_LIBRARY + Constants.MUSICSCORECENTER_GETHOME,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The parse runs in a fixed order: composer, banner, albums, then search
                        // hint. The 88 message is sent only after every step has passed, so any
                        // exception leaves the screen on the error view.
                        try {
                            //获取结果处理数据
                            JSONObject jsonObject = new JSONObject(response);
                            // Any missing key from here on throws JSONException and is caught
                            // below, which sends 66. Parts updated before the failing key
                            // (composer, banner) keep their new content. A success of false also
                            // sends 66.
                            boolean isSuccess = jsonObject.getBoolean("success");
                            // Only a true success flag reads the result object; false goes
                            // straight to the 66 failure message.
                            if (isSuccess) {
                                //获得结果
                                JSONObject result = jsonObject.getJSONObject("result");
                                //获得banner的结果
                                JSONArray bannerArray = result.getJSONArray("bannerList");
                                //获得专辑集合的结果
                                JSONArray opernAlbumArray = result.getJSONArray("opernAlbum");
                                //获得曲谱总数量
                                String totleCount = result.getString("totleCount");
                                //将数组转化为集合数据
                                Gson gson = new Gson();
                                //转换取得的音乐家
                                musicScoreComposerDto = gson.fromJson(result
                                        .getJSONObject("musicScoreComposerDto").toString(), MusicScoreComposerDto.class);
                                //显示作曲家
                                showMusicComposer(musicScoreComposerDto);
                                //转换banner的json结果
                                TypeToken<List<MusicBanner>> token = new TypeToken<List<MusicBanner>>() {
                                };
                                // Stored in the field before showBanner, so the banner click later
                                // uses the same first entry that was displayed.
                                bannerList = gson.fromJson(bannerArray.toString(), token.getType());
                                //显示banner头像
                                showBanner(bannerList);
                                //转换专辑结果
                                TypeToken<List<OpernAlbum>> typeToken = new TypeToken<List<OpernAlbum>>() {
                                };
                                // Replaces the list reference; setData then gives this same list
                                // to the adapter, which keeps grid positions matching
                                // onItemClick's lookups.
                                opernAlbumList = gson.fromJson(opernAlbumArray.toString(), typeToken.getType());
                                //初始化数据
                                opeanalbumAdapter.setData(opernAlbumList);
                                //显示数据
                                gridView.setAdapter(opeanalbumAdapter);
                                //设置textView的文字
                                tv_search.setText("从" + totleCount + "首曲谱中搜索");
                                // Message.obtain takes a pooled message. The 500 ms delay keeps
                                // the loading overlay up at least that long after the response
                                // before the handler swaps layouts.
                                Message message = Message.obtain();
                                message.what = 88;
                                handler.sendMessageDelayed(message, 500);
                            } else {
                                // A false success flag produces the same 66 outcome as a parse or
                                // network failure.
                                Message message = Message.obtain();
                                message.what = 66;
                                handler.sendMessageDelayed(message, 500);
                            }
                        } catch (JSONException e) {
                            // A parse error prints its trace and then reports failure like the
                            // other error paths.
                            e.printStackTrace();
                            Message message = Message.obtain();
                            message.what = 66;
                            handler.sendMessageDelayed(message, 500);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error shows a toast and posts 66 but changes no data fields,
                // so data from an earlier successful load stays in bannerList and the other
                // fields.
                Toast.makeText(PukuActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                Message message = Message.obtain();
                message.what = 66;
                handler.sendMessageDelayed(message, 500);
            }
        });
        //加入请求队列
        request.setTag(this);
        // The tag set just above is what cancelAll(this) in onDestroy matches on.
        mRequestQueue.add(request);
    }

    /***
     * 主要功能：    显示乐曲家
     * @param musicScoreComposerDto
     */
    private void showMusicComposer(MusicScoreComposerDto musicScoreComposerDto) {
        // A null composer leaves the card as it was. String concatenation with "" turns a null
        // name, nationality or introduction into the text "null".
        if (musicScoreComposerDto != null) {
            //初始化音乐家的名字
            composerName.setText("" + musicScoreComposerDto.getChineseName());
            //初始化生平
            life.setText("(" + musicScoreComposerDto.getDeathOfLifeAndDeath() + ")");
            //初始化国籍
            nationality.setText("" + musicScoreComposerDto.getNationality());
            //初始化乐曲家的头像
            Picasso.with(this)
                    .load(musicScoreComposerDto.getHead())
                    .placeholder(R.mipmap.stanceimg)
                    .into(composerIcon);
            //对乐曲家的简介进行处理
            introduction.setText("" + musicScoreComposerDto.getIntroduction());
            //星座的图片设置
            switch (String.valueOf(musicScoreComposerDto.getConstellation())) {
                // String.valueOf turns the constellation value into text whatever its type; for
                // example a value of 5 becomes "5" and loads shizizuo. Values 1 to 12 each pick
                // one image. Any other value, including a null that becomes "null", matches no
                // case and leaves the previous image.
                case "1":
                    GlideUtil.normLoadImage(this, R.mipmap.baiyangzuo, constellation);
                    break;
                case "6":
                    GlideUtil.normLoadImage(this, R.mipmap.chunvzuo, constellation);
                    break;
                case "2":
                    GlideUtil.normLoadImage(this, R.mipmap.jinniuzuo, constellation);
                    break;
                case "4":
                    GlideUtil.normLoadImage(this, R.mipmap.juxiezuo, constellation);
                    break;
                case "10":
                    GlideUtil.normLoadImage(this, R.mipmap.mojiezuo, constellation);
                    break;
                case "9":
                    GlideUtil.normLoadImage(this, R.mipmap.sheshouzuo, constellation);
                    break;
                case "5":
                    GlideUtil.normLoadImage(this, R.mipmap.shizizuo, constellation);
                    break;
                case "12":
                    GlideUtil.normLoadImage(this, R.mipmap.shuangyuzuo, constellation);
                    break;
                case "3":
                    GlideUtil.normLoadImage(this, R.mipmap.shuangzizuo, constellation);
                    break;
                case "11":
                    GlideUtil.normLoadImage(this, R.mipmap.shuipingzuo, constellation);
                    break;
                case "7":
                    GlideUtil.normLoadImage(this, R.mipmap.tianpingzuo, constellation);
                    break;
                case "8":
                    GlideUtil.normLoadImage(this, R.mipmap.tianxiezuo, constellation);
                    break;
            }
        }
    }

    /***
     * 主要功能：   显示banner
     * @param musicBannerList
     */
    private void showBanner(List<MusicBanner> musicBannerList) {
        // Only the first banner is shown. A null or empty list, or a null first entry, leaves the
        // banner image and title unchanged.
        if (musicBannerList != null && !musicBannerList.isEmpty()) {
            if (musicBannerList.get(0) != null) {
                //初始化banner的图片
                Glide.with(this)
                        .load(musicBannerList.get(0).getPic()).
                        placeholder(R.mipmap.stanceimg).
                        crossFade().
                        into(bannerImage);
                // Appending "" makes a null name display as "null" rather than throwing.
                bannerTitle.setText(musicBannerList.get(0).getName() + "");
            }
        }
    }

    /***
     * 主要功能：   初始化view
     */
    private void initView() {
        // These four click targets are registered without keeping references; onClick tells them
        // apart by id.
        findViewById(R.id.textViewSearch_PukuFragment).setOnClickListener(this);
        findViewById(R.id.moreMusicCele_PukuFragment).setOnClickListener(this);
        findViewById(R.id.composerLayout_PukuFragment).setOnClickListener(this);
        findViewById(R.id.back_qupu).setOnClickListener(this);
        bannerImage = (ImageView) findViewById(R.id.bannerImage_PukuFragment);
        bannerTitle = (TextView) findViewById(R.id.bannerTitle_PukuFragment);
        composerName = (TextView) findViewById(R.id.composerName_PukuFragment);
        life = (TextView) findViewById(R.id.life_PukuFragment);
        nationality = (TextView) findViewById(R.id.nationality_PukuFragment);
        appellationNames = (TextView) findViewById(R.id.appellationNames_PukuFragment);
        constellation = (ImageView) findViewById(R.id.constellation_PukuFragment);
        introduction = (TextView) findViewById(R.id.introduction_PukuFragment);
        composerIcon = (CircleImageView) findViewById(R.id.icon_PukuFragment);
        gridView = (GridView) findViewById(R.id.gridview_PukuFragment);
        relativeLayout_id = (RelativeLayout) findViewById(R.id.relativeLayout_id);
        layout = (LinearLayout) findViewById(R.id.search_PukuFragment);
        // The search layout, grid and banner area all route to this activity's onClick and
        // onItemClick.
        layout.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
        relativeLayout_id.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_PukuFragment);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_PukuFragment);
        // The error view is clickable because tapping it is the retry action handled in onClick.
        relativeLayout.setOnClickListener(this);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2_PukuFragment);
        relativeLayout2.setOnClickListener(this);
        tv_search = (TextView) findViewById(R.id.tv_search_PukuFragment);
        // Loading overlay; the handler hides it and the retry click shows it again.
        start_relativeLayout_PukuFragment = (RelativeLayout) findViewById(R.id.start_relativeLayout_PukuFragment);
    }

    /***
     * 主要功能：     点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatches on view id. Ids without a case, such as relativeLayout2's, do nothing.
        switch (v.getId()) {
            // Retry puts the loading overlay and progress back, hides the error view and requests
            // again. notifyDataSetChanged here redraws with the current list before the new
            // response replaces it.
            case R.id.relativeLayout_PukuFragment:
                start_relativeLayout_PukuFragment.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
                relativeLayout2.setVisibility(View.VISIBLE);
                downData();
                opeanalbumAdapter.notifyDataSetChanged();    //刷新专辑
                break;
            case R.id.relativeLayout_id:
                // Same null checks as showBanner, plus a non-null link. The link goes to
                // MusicReadActivity as a string extra, with "id" set to "banner".
                if (bannerList != null && !bannerList.isEmpty() && bannerList.get(0) != null
                        && bannerList.get(0).getAndroidLink() != null) {
                    Intent intent = new Intent(PukuActivity.this, MusicReadActivity.class);
                    intent.putExtra("id", "banner");
                    intent.putExtra("banner", bannerList.get(0).getAndroidLink().toString());
                    startActivity(intent);
                }
                break;
            case R.id.moreMusicCele_PukuFragment:
                startActivity(new Intent(PukuActivity.this, MusicCelebrityActivity.class));
                break;
            case R.id.composerLayout_PukuFragment:
                // Without a parsed composer the tap is ignored, since the id extra comes from it.
                if (musicScoreComposerDto != null) {
                    Intent intent = new Intent(PukuActivity.this, ComposerIntroductionActivity.class);
                    intent.putExtra("id", musicScoreComposerDto.getId());
                    startActivity(intent);
                }
                break;
            // This text view and the search layout below both open the same search screen.
            case R.id.textViewSearch_PukuFragment:
                Intent intent = new Intent(PukuActivity.this, QuPuSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.back_qupu:
                // Closes this screen; onDestroy then cancels the pending requests.
                this.finish();
                break;
            case R.id.search_PukuFragment:
                Intent intent2 = new Intent(PukuActivity.this, QuPuSearchActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /***
     * 点击事件的定位
     * @param parent    :点击事件的根布局
     * @param view      ：点击事件的所在view
     * @param position  ："点击事件的位置"
     * @param id        ：Item的id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list last given to the adapter. The grid has an adapter only after
        // a successful parse, so clicks arrive only once that list is set.
        OpernAlbum opernAlbum = opernAlbumList.get(position);
        Bundle bundle = new Bundle();
        // The album travels as a Serializable under "content", with flag "special" added to the
        // intent.
        bundle.putSerializable("content", opernAlbum);
        Intent intent = new Intent(PukuActivity.this, SpecialListActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("flag", "special");
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-level analytics start, paired with onPageEnd under the same name in onPause.
        MobclickAgent.onPageStart("谱库");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("谱库");
    }

    @Override
    public void onDestroy() {
        // Cancelling by tag stops Volley delivering to these listeners; the queue is then stopped
        // before the activity is torn down.
        mRequestQueue.cancelAll(this);
        mRequestQueue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls finish directly instead of super.onKeyDown, and false is returned for every
        // key code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

}
