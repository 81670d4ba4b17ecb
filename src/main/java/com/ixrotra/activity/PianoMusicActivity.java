/*
 * Builds the score library home screen. onCreate binds the views, then sends one Volley POST for
 * the home data. Its reply fills the composer card, the first banner image, the album grid and the
 * search hint. The reply then sends message 88 or 66 to handler, which swaps the loading overlay
 * for the content or for a retry view. Separately, an OkHttp user-info query sets the membership
 * label in onCreate and on every onResume, and a tap on that label repeats the query and offers a
 * purchase dialog. The click handlers read the fields bannerList, opernAlbumList and
 * musicScoreComposerDto, which the home reply writes, so each click stays inert until that data
 * has arrived.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.information.activity.InformationDetailsActivity;
import com.synerel.fargao.project.main.JPush.TagsKeyEnum;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.mine.personcollect.bean.UserInformationBean;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.musicbase.util.GetParamsUtil;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.OpeanalbumAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.MusicBanner;
import com.ixrotra.bean.MusicScoreComposerDto;
import com.ixrotra.bean.OpernAlbum;
import com.ixrotra.popupwindow.VIPOperaBuyDialog;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.widgets.GridView;
import com.ixrotra.widgets.ObservableScrollView;
import com.ixrotra.widgets.OnScrollChangedCallback;
import com.ixrotra.activitys.MusicCelebrityActivity;
import com.ixrotra.activitys.SpecialListActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 谱库的首页
 * */
public class PianoMusicActivity extends TCActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Receives only the picture of the first banner in the home reply; see showBanner.
     */
    private ImageView bannerImage;
    private TextView bannerTitle,tv_search;
    private TextView composerName;
    private TextView life;
    private TextView nationality;
    private TextView appellationNames;
    private ImageView constellation;
    private TextView introduction;
    private CircleImageView composerIcon;
    private GridView gridView;
    /**
     * Starts empty in onCreate and is replaced by the parsed list on each successful load;
     * onItemClick indexes into it by grid position, so it must be the same list the adapter shows.
     */
    private List<OpernAlbum> opernAlbumList;
    /**
     * Null until the first successful load; the banner click reads the Android link of its first
     * item.
     */
    private List<MusicBanner> bannerList;
    private OpeanalbumAdapter opeanalbumAdapter;
    private LinearLayout layout;
    /**
     * relativeLayout is the retry view and relativeLayout2 the content container; handler and the
     * retry click switch these two in opposite directions.
     */
    private RelativeLayout relativeLayout_id, relativeLayout, relativeLayout2,relativeLayout_global,start_relativeLayout_PukuFragment;
    /**
     * progressBar_first is the first-load spinner that handler hides; progressBar is shown again
     * when the user retries.
     */
    private ProgressBar progressBar, progressBar_first;
    /**
     * Written by the home reply and read by showMusicComposer and by the composer click, which
     * returns early while it is still null.
     */
    private MusicScoreComposerDto musicScoreComposerDto;

    /**
     * Its scroll offset drives the alpha of ivTitleBackground; see initView.
     */
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;

    @BindView(R.id.iv_title_background)
    ImageView ivTitleBackground;

    /**
     * Menu item id compared in onMenuSelected; id 0 opens the score search screen.
     */
    private int MENU_SEARCH= 0;//搜索item

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puku);
        // Must run before initView, because initView registers a callback on scrollView, which
        // ButterKnife binds here.
        ButterKnife.bind(this);
        // Turned off by handler through showLoading(false) after the home request resolves either
        // way.
        showLoading(true);
        // Created before initCtrl so the adapter is built around a non-null list.
        opernAlbumList = new ArrayList<>();
        initView();
        progressBar.setVisibility(View.VISIBLE);
        initCtrl();
        // Runs after initView and initCtrl, because the reply writes to gridView, tv_search and
        // the adapter.
        downData();
        showGuide();
        // onResume calls this again, so a first launch sends two membership queries.
        initVerifyVip();
    }

    /**
     * 验证会员
     */
    private void initVerifyVip() {
        // POST to the user-info endpoint, with the query string from RequestAdapter appended to
        // the URL.
        OkHttpUtils.post().url(Constants.USING_LIBRARY + "usersInfo/getUserInfo/forMy" + RequestAdapter.getForMyParams()).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response) throws Exception {
                return response.body().string();
            }

            @Override
            public void onResponse(Call call, final String resp) {
                // Posted to handler, which is created on the activity's main looper, so the label
                // and toasts are touched on that thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        UserInformationBean userInformationBean = JsonUtil.jsonToBean(resp, UserInformationBean.class);
                        String errorCode = userInformationBean.getErrorCode();
                        // Error code "0" means success; membership holds when any one of the seven
                        // flags equals 1.
                        if (errorCode.equals("0")) {
                            UserInformationBean.ResultBean resultBean = userInformationBean.getResult();
                            int isVip = resultBean.getIsVip();
                            int isSpVip = resultBean.getIsSpVip();
                            int isExamVip = resultBean.getIsExamVip();
                            int isExamSpVip = resultBean.getIsExamSpVip();
                            int isArtVip = resultBean.getIsArtVip();
                            int isArtSpVip = resultBean.getIsArtSpVip();
                            int isExamTestVip = resultBean.getIsExamTestVip();
                            // For example, with only isArtVip equal to 1 the label reads 已开通, and
                            // with all seven flags at 0 it reads 未开通.
                            if (isVip == 1 || isSpVip == 1 || isExamVip == 1 || isExamSpVip == 1 ||
                                    isArtVip == 1 || isArtSpVip == 1 || isExamTestVip == 1) {
                                tvVipPrompt.setText("已开通");
                            } else {
                                tvVipPrompt.setText("未开通");
                            }
                        } else if ("1003".equals(errorCode)) {
                            App.otherUserLogin(PianoMusicActivity.this);
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(PianoMusicActivity.this);
                        } else {
                            Toast.makeText(PianoMusicActivity.this, "解析错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            // Does nothing, so the label keeps its earlier text when the request fails.
            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    @Override
    protected void onResume() {
        // Refreshes the label each time the activity returns to the foreground.
        initVerifyVip();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels every Volley request tagged with this activity (downData sets that tag), so no
        // home reply is delivered after destruction.
        TCApp.get().getRequestQueue().cancelAll(this);
        super.onDestroy();
    }

    private void showGuide() {
        // The flag is saved as true the first time the guide is shown, so the guide appears once
        // per stored preferences.
        if (!SharedPreferenceUtil.getBoolean(Constants.AT_THE_LIBRARY)) {
            SharedPreferenceUtil.saveBoolean(Constants.AT_THE_LIBRARY, true);
            flSongToGuideGroup.setVisibility(View.VISIBLE);
        }
    }



    /***
     * 搜索按钮
     */
    @Override
    protected void  onMenuSelected(int itemId){
        super.onMenuSelected(itemId);
        if (itemId == MENU_SEARCH) {
            startActivity(new Intent(this, QuPuSearchActivity.class));
        }
    }

    private void initCtrl() {
        // The adapter starts with the empty list; downData later replaces its data through
        // setData.
        opeanalbumAdapter = new OpeanalbumAdapter(this, opernAlbumList);
    }

    private void downData() {


        // The Volley POST to the home endpoint; its listener both parses the reply and decides
        // between messages 88 and 66.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + Constants.MUSICSCORECENTER_GETHOME, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing key below throws JSONException. In that case, and when success is
                    // false, message 66 is sent to the handler so the retry view is shown.
                    boolean b = jsonObject.getBoolean("success");
                    if (b) {
                        // The result object must hold bannerList, opernAlbum, totleCount and
                        // musicScoreComposerDto; if any one is missing, the JSONException path
                        // sends 66.
                        JSONObject j = jsonObject.getJSONObject("result");
                        JSONArray bannerList1 = j.getJSONArray("bannerList");//banner列表
                        JSONArray opernAlbum = j.getJSONArray("opernAlbum");
                        String totleCount = j.getString("totleCount");
                        Gson gson=new Gson();
                        // Gson parses the nested object from its string form; the field is also
                        // read later by the composer click.
                        musicScoreComposerDto = gson.fromJson(j.getJSONObject("musicScoreComposerDto").toString(), MusicScoreComposerDto.class);
                        runOnUiThread(new Runnable() {//渲染了大师信息
                            @Override
                            public void run() {
                                showMusicComposer(musicScoreComposerDto);
                            }
                        });
                        TypeToken<List<MusicBanner>> typeToken = new TypeToken<List<MusicBanner>>() {
                        };
                        // The TypeToken carries the generic List type, so Gson builds MusicBanner
                        // elements and not plain maps.
                        bannerList = gson.fromJson(bannerList1.toString(), typeToken.getType());
                        // Only the first banner is used; an empty or null list leaves the image
                        // unchanged.
                        showBanner(bannerList);
                        TypeToken<List<OpernAlbum>> typeToken2 = new TypeToken<List<OpernAlbum>>() {
                        };
                        opernAlbumList = gson.fromJson(opernAlbum.toString(), typeToken2.getType());
                        // The adapter is given the new list and re-attached to the grid on every
                        // successful load, including retries.
                        opeanalbumAdapter.setData(opernAlbumList);
                        gridView.setAdapter(opeanalbumAdapter);
                        // For example, a totleCount of 1200 makes the hint read 从1200首曲谱中搜索.
                        tv_search.setText("从" + totleCount + "首曲谱中搜索");
                        Message message = Message.obtain();
                        message.what = 88;
                        // Message 88 reaches handler after 500 ms and reveals the content.
                        handler.sendMessageDelayed(message, 500);//延时加载0.5秒
                    } else {
                        handler.sendEmptyMessageDelayed(66, 500);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessageDelayed(66, 500);
                }
            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(PianoMusicActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                Message message = Message.obtain();
                message.what = 66;
                // A transport failure shows a toast and sends 66, which reveals the retry view.
                handler.sendMessageDelayed(message, 500);//延时加载0.5秒
            }
        });
        // Volley's policy gives a 500000 ms first timeout and one retry; a backoff multiplier of
        // 1.0 adds the timeout to itself, so the retry waits up to 1000000 ms.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(500000, 1, 1.0f));
        // The tag lets onDestroy cancel this request.
        stringRequest.setTag(this);
        TCApp.get().getRequestQueue().add(stringRequest);
    }

    private void showMusicComposer(MusicScoreComposerDto musicScoreComposerDto) {
        if (musicScoreComposerDto != null) {
            composerName.setText("" + musicScoreComposerDto.getChineseName());
            life.setText("(" + musicScoreComposerDto.getDeathOfLifeAndDeath() + ")");
            nationality.setText("" + musicScoreComposerDto.getNationality());
            Picasso.with(this).load(musicScoreComposerDto.getHead()).placeholder(R.mipmap.stanceimg).into(composerIcon);
            introduction.setText("" + musicScoreComposerDto.getIntroduction());

            String c = musicScoreComposerDto.getConstellation();
            // A null code becomes "", because a switch on a null String throws
            // NullPointerException. Codes "1" to "12" each pick one image, for example "7" picks
            // R.mipmap.tianpingzuo; any other value leaves the image unchanged.
            switch (c == null ? "" : c) {
                case "1":
                    constellation.setImageResource(R.mipmap.baiyangzuo);
                    break;
                case "2":
                    constellation.setImageResource(R.mipmap.jinniuzuo);
                    break;
                case "3":
                    constellation.setImageResource(R.mipmap.shuangzizuo);
                    break;
                case "4":
                    constellation.setImageResource(R.mipmap.juxiezuo);
                    break;
                case "5":
                    constellation.setImageResource(R.mipmap.shizizuo);
                    break;
                case "6":
                    constellation.setImageResource(R.mipmap.chunvzuo);
                    break;
                case "7":
                    constellation.setImageResource(R.mipmap.tianpingzuo);
                    break;
                case "8":
                    constellation.setImageResource(R.mipmap.tianxiezuo);
                    break;
                case "9":
                    constellation.setImageResource(R.mipmap.sheshouzuo);
                    break;
                case "10":
                    constellation.setImageResource(R.mipmap.mojiezuo);
                    break;
                case "11":
                    constellation.setImageResource(R.mipmap.shuipingzuo);
                    break;
                case "12":
                    constellation.setImageResource(R.mipmap.shuangyuzuo);
                    break;
            }
        }
    }

    private void showBanner(List<MusicBanner> musicBannerList) {
        // isActive comes from the base class; when it is false the banner is not loaded.
        if (!isActive) return;
        // Guards against a null list, an empty list or a null first element before get(0) is read.
        if (musicBannerList == null || musicBannerList.isEmpty() || musicBannerList.get(0) == null) return;
        GlideUtil.normLoadImage(mContext, musicBannerList.get(0).getPic(), bannerImage);
    }

    @Override
    public void initView() {
        // These four views and the ones below all go to onClick, which branches on the view id.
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
        layout.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
        relativeLayout_id.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar_PukuFragment);
        progressBar_first = (ProgressBar) findViewById(R.id.firstprogressbar);
        relativeLayout_global = (RelativeLayout) findViewById(R.id.puku_globalview);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_PukuFragment);
        relativeLayout.setOnClickListener(this);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2_PukuFragment);
        relativeLayout2.setOnClickListener(this);
        tv_search = (TextView) findViewById(R.id.tv_search_PukuFragment);
        start_relativeLayout_PukuFragment = (RelativeLayout) findViewById(R.id.start_relativeLayout_PukuFragment);

        // Title fade: the alpha is t/350, so an offset of 0 is transparent, 175 gives 0.5 and 350
        // gives full opacity.
        scrollView.setOnScrollChangedCallback(new OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t) {
                float y = t / 350f;
                ivTitleBackground.setAlpha(y);
            }
        });
    }

    /**
     * Message 88 is sent after a successful home load and shows the content. Message 66 is sent
     * after a network error or a failed reply and shows relativeLayout, whose click handler
     * retries. Both hide the first-load progress and overlay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both branches below also hide start_relativeLayout_PukuFragment, the overlay that
            // the retry click shows again.
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 88) {
                    progressBar_first.setVisibility(View.GONE);
                    relativeLayout_global.setVisibility(View.VISIBLE);
                    start_relativeLayout_PukuFragment.setVisibility(View.GONE);

                    progressBar.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.GONE);
                    relativeLayout2.setVisibility(View.VISIBLE);
                } else if (msg.what == 66) {
                    progressBar_first.setVisibility(View.GONE);
                    relativeLayout_global.setVisibility(View.VISIBLE);
                    start_relativeLayout_PukuFragment.setVisibility(View.GONE);

                    progressBar.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    relativeLayout2.setVisibility(View.GONE);
                }
            }
            // Runs for every message, including any what other than 88 or 66, so the loading state
            // always ends here.
            showLoading(false);
        }
    };

    /**
     * The membership label that initVerifyVip sets and whose tap is handled below.
     */
    @BindView(R.id.tv_vip_prompt)
    TextView tvVipPrompt;

    @OnClick(R.id.tv_vip_prompt)
    public void tvVipPromptOnClick(final View view) {
        // Repeats the same user-info query on each tap, so the dialog decision uses the current
        // membership and not the label text.
        OkHttpUtils.post().url(Constants.USING_LIBRARY + "usersInfo/getUserInfo/forMy" + RequestAdapter.getForMyParams()).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response) throws Exception {
                return response.body().string();
            }

            @Override
            public void onResponse(Call call, final String resp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        UserInformationBean userInformationBean = JsonUtil.jsonToBean(resp, UserInformationBean.class);
                        String errorCode = userInformationBean.getErrorCode();
                        if (errorCode.equals("0")) {
                            UserInformationBean.ResultBean resultBean = userInformationBean.getResult();
                            int isVip = resultBean.getIsVip();
                            int isSpVip = resultBean.getIsSpVip();
                            int isExamVip = resultBean.getIsExamVip();
                            int isExamSpVip = resultBean.getIsExamSpVip();
                            int isArtVip = resultBean.getIsArtVip();
                            int isArtSpVip = resultBean.getIsArtSpVip();
                            int isExamTestVip = resultBean.getIsExamTestVip();
                            // Members get no action; when all seven flags differ from 1,
                            // VIPOperaBuyDialog is shown instead.
                            if (isVip == 1 || isSpVip == 1 || isExamVip == 1 || isExamSpVip == 1 ||
                                    isArtVip == 1 || isArtSpVip == 1 || isExamTestVip == 1) {
                            } else {
                                VIPOperaBuyDialog vipOperaBuyDialog = new VIPOperaBuyDialog(mContext);
                                vipOperaBuyDialog.show();
                            }
                        } else if ("1003".equals(errorCode)) {
                            App.otherUserLogin(PianoMusicActivity.this);
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(PianoMusicActivity.this);
                        } else {
                            Toast.makeText(PianoMusicActivity.this, "解析错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            // Unlike initVerifyVip, a failed request here shows the weak-network toast, posted
            // through handler.
            @Override
            public void onError(Call call, Exception e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PianoMusicActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relativeLayout_id:
                // Banner taps are ignored silently when the user is not logged in.
                if(!UserHelper.isLogin(mContext)){
                    return;
                }
                // Acts only after a load has filled bannerList and the first banner has a non-null
                // Android link.
                if (bannerList != null && !bannerList.isEmpty()) {
                    if (bannerList.get(0).getAndroidLink() != null) {
                        String linkBanner = bannerList.get(0).getAndroidLink();
                        // Only links with a query part are handled; the article id is the value
                        // GetParamsUtil returns for the name informationId, read from the whole
                        // link.
                        if(linkBanner.contains("?")) {
                            String[] linkBanner1 = linkBanner.split("\\?");
                            String url = linkBanner1[0];

                            /*根据id打开文章详情*/
                            InformationDetailsActivity.start(this, GetParamsUtil.getValueByName(linkBanner,"informationId"));
                        }
                    }
                }
                break;
            case R.id.moreMusicCele_PukuFragment:
                startActivity(new Intent(this, MusicCelebrityActivity.class));
                break;
            case R.id.textViewSearch_PukuFragment:
                startActivity(new Intent(this, QuPuSearchActivity.class));
                break;
            case R.id.search_PukuFragment:
                startActivity(new Intent(this, QuPuSearchActivity.class));
                break;
            case R.id.composerLayout_PukuFragment:
                // Ignored until the home reply has set the composer; then the composer id is
                // passed under the key id.
                if (musicScoreComposerDto == null) return;
                Intent intent = new Intent(this, ComposerIntroductionActivity.class);
                intent.putExtra("id", musicScoreComposerDto.getId());
                startActivity(intent);
                break;
            case R.id.relativeLayout_PukuFragment:
                // Retry: shows the overlay and spinner again, swaps the retry view for the content
                // container, and requests the home data again; handler then resolves the screen
                // through 88 or 66.
                start_relativeLayout_PukuFragment.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
                relativeLayout2.setVisibility(View.VISIBLE);
                downData();
                opeanalbumAdapter.notifyDataSetChanged();
                break;
            case R.id.back_qupu:
                // The extra defaults to false, so without it this starts MainActivity and leaves
                // this activity on the stack.
                boolean isVipExclusiveFragmentComeIn = getIntent().getBooleanExtra("VipExclusiveFragment", false);
                if(isVipExclusiveFragmentComeIn){
                    //从专属页进入时直接返回
                    finish();
                }else {
                    //默认情况跳到主页
                    Intent toMainActivity = new Intent(this, MainActivity.class);
                    startActivity(toMainActivity);
                }

                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


        // Position i indexes opernAlbumList, which is the list the adapter was given in downData.
        OpernAlbum list = opernAlbumList.get(i);
        Bundle bundle = new Bundle();
        // The album travels as a Serializable under the key content, and the extra flag is set to
        // special.
        bundle.putSerializable("content", list);
        Intent intent = new Intent(PianoMusicActivity.this, SpecialListActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("flag", "special");
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key always finishes this activity, bypassing the MainActivity branch
        // of back_qupu; other keys return false without calling super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * Container of the first-use guide; showGuide makes it visible.
     */
    @BindView(R.id.fl_song_to_guide_group)
    FrameLayout flSongToGuideGroup;

    @BindView(R.id.iv_song_to_guide1)
    ImageView ivSongToGuide1;

    @BindView(R.id.iv_song_to_guide2)
    ImageView ivSongToGuide2;

    @BindView(R.id.iv_song_to_guide3)
    ImageView ivSongToGuide3;

    @BindView(R.id.tv_album)
    TextView tvAlbum;


    @OnClick(R.id.ll_song_to_guide)
    public void onSongToGuideClick(View view) {
        // Each tap advances one step: guide 1 to 2, then 2 to 3 with guide 3 repositioned, then
        // guide 3 and the tapped view are hidden.
        if (ivSongToGuide1.getVisibility() == View.VISIBLE) {
            ivSongToGuide1.setVisibility(View.GONE);
            ivSongToGuide2.setVisibility(View.VISIBLE);
        } else if (ivSongToGuide2.getVisibility() == View.VISIBLE) {
            ivSongToGuide2.setVisibility(View.GONE);
            ivSongToGuide3.setVisibility(View.VISIBLE);
            setIvSongToGuide3Y();
        } else if (ivSongToGuide3.getVisibility() == View.VISIBLE) {
            ivSongToGuide3.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Places guide 3 level with tvAlbum. For example, tvAlbum at screen y 400 with a status bar
     * height of 60 gives a topMargin of 340.
     */
    private void setIvSongToGuide3Y() {
        //获取目标控件的坐标
        int[] location = new int[2];
        tvAlbum.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        // 获取状态栏高度
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is used as the status bar height, because
        // getLocationOnScreen counts from the top of the screen.
        int statusBarHeight = frame.top;


        // The cast needs guide 3's parent to be a FrameLayout, otherwise it throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivSongToGuide3.getLayoutParams();
        layoutParams.topMargin = y - statusBarHeight;
        ivSongToGuide3.setLayoutParams(layoutParams);
    }

    @Override
    protected String onPageName(){
        // Page name returned to the base class.
        return "谱库";
    }

    @Override
    protected String getJPushKey(){
        // The push tag key for this page, taken from TagsKeyEnum.TAGS_SCORE_OPERN.
        return TagsKeyEnum.TAGS_SCORE_OPERN.getKey();
    }
    @Override
    public boolean getShowToolBar(){
        // Returns false to the base class's toolbar hook.
        return false;
    }

}
