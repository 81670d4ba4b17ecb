/*
 * Shows one piano accompaniment piece: it fetches the piece by id with a Volley POST, parses the
 * result with Gson into introductBean, and fills a three-page pager (score images, transposed
 * versions, introduction text) whose tab labels follow the current page. Playback goes through
 * PlayerMusicUtil, which plays the local copy when one exists in the download folder and the
 * remote sound URL otherwise. Previous, next and track completion move position through the id
 * list from the intent and call downData again; the shared sz and isbofang fields tell the
 * response handler whether to start the new piece. A background AsyncTask saves the current piece
 * to the folder with a progress bar, and leaving during a download asks for confirmation first.
 * Tapping a score image opens a full-screen zoomable pager over the same images.
 */
package com.ixrotra.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.PianoAccIntroductionBianDiaoAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.PianoAccIntroductionBean;
import com.ixrotra.bean.PianoAccListAllBean;
import com.ixrotra.utils.FileU;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.PlayerMusicUtil;
import com.ixrotra.view.ZoomImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钢琴伴奏介绍界面
 */
public class PianoAccIntroductionActivity extends BaseActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    /**
     * Outer pager with three fixed pages, in this order: score images (view1), transposed versions
     * (view2) and introduction text (view3); the tab labels tv_stave, tv_biandiao and
     * tv_introduction map to page indices 0, 1 and 2.
     */
    private ViewPager viewPager;
    private List<View> views;
    private View view1, view2, view3;
    private TextView tv_stave, tv_biandiao, tv_introduction, tv_biandiao_num, tv_titleBar, tv_time, tv_starttime, tv_introductiontext;
    private ListView listview;
    private SeekBar seekBar;            //进度条
    private ViewPager stave_viewPager;
    private ViewPager fragment_viewpager;
    private TextView pianoacc_introduction_framelayouttv;
    private FrameLayout framelayout;
    /**
     * True while the player is meant to be playing; it picks the play or pause icon and tells the
     * response handler whether previous or next should start the newly loaded piece.
     */
    private boolean isbofang = false;
    private boolean isfirst = false;
    /**
     * True while the full-screen score viewer is open; the back key closes the viewer instead of
     * leaving the page.
     */
    private boolean isquanping = false;
    private LinearLayout layout;
    private List<PianoAccListAllBean> listBean;
    private PianoAccIntroductionBianDiaoAdapter adapter;
    private PianoAccIntroductionBean introductBean;
    private ImageView img_front, img_behind, img_bofang, img_hunhuan, img_download;
    private String id;
    private RequestQueue mRequestQueue;
    public ProgressBar pianoacc_introduction_pb;
    private TextView pianoacc_introduction_tvpb;
    private AlertDialog Mydialog;
    private MyLoadAsyncTask task;
    /**
     * Thumbnail images for the score pager, rebuilt on each load that has score resources;
     * imageViews2 holds the zoomable full-screen copies, and dots holds one indicator per image,
     * only when there is more than one.
     */
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    private List<ImageView> imageViews2 = new ArrayList<ImageView>();
    private List<View> dots = new ArrayList<View>();
    private PlayerMusicUtil player;
    private int currentItem = 0;
    /**
     * Index of the current piece in musicID; previous and next wrap it around at both ends.
     */
    private int position;
    private int length;
    /**
     * Download folder; it ends with a separator so a file name can be appended directly, as the
     * local-path checks and exitdialog do.
     */
    private String filename = "/sdcard/Ixrotra/BanZou/";
    /**
     * Whether the current piece already exists locally, set on each load; when true, playback uses
     * the local file instead of the remote sound URL.
     */
    private boolean music = false;
    /**
     * Set by the download task before it starts and cleared after it finishes, so the back paths
     * know to ask before leaving.
     */
    private boolean download = false;
    /**
     * Content-Length of the download (negative when the server does not send it); totallength
     * counts the bytes written so far. Both are written from the task's background thread.
     */
    private int fileOfLength;
    private int totallength;
    /**
     * Ids of the pieces that previous, next and completion step through, taken from the "list"
     * extra; position indexes into it.
     */
    private ArrayList musicID;
    /**
     * Last navigation action: "" at start, then "qian" (previous), "hou" (next) or "completion".
     * The response handler reads it to decide on auto-play, and nothing resets it, so later loads
     * such as a tap in the transposition list follow the last value.
     */
    private String sz = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before downData, and its response can only arrive after onCreate returns
        // because Volley delivers results on the main thread, so initViewpager's pages (view1 to
        // view3) already exist when the handler writes into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pianoacc_introduction);
        musicID = new ArrayList();
        mRequestQueue = Volley.newRequestQueue(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        musicID = (ArrayList) intent.getSerializableExtra("list");
        // Index of the opened piece inside the "list" extra; it defaults to 0.
        position = intent.getIntExtra("position", 0);
        initView();
        initTextView();
        downData(id);
        initViewpager();
        //判断是否循环
        if (App.iscCirculation == false) {
            img_hunhuan.setImageResource(R.mipmap.pianoacc_xunhuan);
        } else {
            img_hunhuan.setImageResource(R.mipmap.pianoacc_danqu);
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        findViewById(R.id.back_PainAccIntroductionActivity).setOnClickListener(this);
        findViewById(R.id.share_pianoacc_introduction).setOnClickListener(this);
        img_hunhuan = (ImageView) findViewById(R.id.pianoacc_introduction_danqu);
        img_download = (ImageView) findViewById(R.id.pianoacc_introduction_download);
        img_front = (ImageView) findViewById(R.id.pianoacc_introduction_front);
        img_behind = (ImageView) findViewById(R.id.pianoacc_introduction_behind);
        img_bofang = (ImageView) findViewById(R.id.pianoacc_introduction_bofang);
        tv_starttime = (TextView) findViewById(R.id.pianoacc_introduction_starttime);
        tv_time = (TextView) findViewById(R.id.pianoacc_introduction_time);
        tv_titleBar = (TextView) findViewById(R.id.introduction_title_text);
        pianoacc_introduction_tvpb = (TextView) findViewById(R.id.pianoacc_introduction_tvpb);
        pianoacc_introduction_pb = (ProgressBar) findViewById(R.id.pianoacc_introduction_pb);
        img_hunhuan.setOnClickListener(this);
        img_download.setOnClickListener(this);
        img_front.setOnClickListener(this);
        img_behind.setOnClickListener(this);
        img_bofang.setOnClickListener(this);
        seekBar = (SeekBar) findViewById(R.id.pianoacc_introduction_seekBar);
        player = new PlayerMusicUtil(seekBar, tv_starttime);
        // Registering this activity as the completion listener lets onCompletion handle repeat or
        // advance whenever a track ends.
        player.mediaPlayer.setOnCompletionListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        //全屏
        fragment_viewpager = (ViewPager) findViewById(R.id.pianoacc_introduction_viewpagerqp);
        framelayout = (FrameLayout) findViewById(R.id.fragment_viewpager);
        pianoacc_introduction_framelayouttv = (TextView) findViewById(R.id.pianoacc_introduction_framelayouttv);
    }

    /**
     * 进度条的点击事件
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Bar value to milliseconds: with max 100, progress 50 and a 200000 ms track, 50 *
            // 200000 / 100 = 100000 ms.
            this.progress = progress * player.mediaPlayer.getDuration() / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            player.mediaPlayer.seekTo(progress);
        }
    }

    /**
     * 播放完成的回调方法
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // In list mode, move to the next id, wrapping from the last to index 0. Setting sz to
        // "completion" makes the response handler start the new piece whatever isbofang is.
        if (App.iscCirculation == false) {
            //判断有没有下一首key
            sz = "completion";
            if (position == musicID.size() - 1) {
                position = 0;
            } else {
                position++;
            }
            downData((String) musicID.get(position));
        } else {
            // Repeat mode reloads the same piece, local file first if it exists, and plays it
            // again right away without any network request.
            if (music)
                player.playUrl(filename + introductBean.getName() + "  " + introductBean.getTone() + "-" + introductBean.getId() + ".mp3");
            else
                playMusic(introductBean.getSound().toString());
            player.play();
            isbofang = true;
        }
    }

    /**
     * 下载数据
     */
    public void downData(final String id) {
        // Loads one piece by id and rebuilds the whole page from the reply. Replies whose
        // "success" is false change nothing, JSON errors are only logged and network errors show a
        // toast. After the views are refreshed, sz decides whether the new piece starts playing at
        // once.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Constants.USING_LIBRARY + Constants.PAINOACC_PIANOACCBYID,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            if (jsonObject1.getBoolean("success") == true) {
                                JSONObject jsonObject = jsonObject1.getJSONObject("result");
                                Gson gson = new Gson();
                                TypeToken<PianoAccIntroductionBean> token = new TypeToken<PianoAccIntroductionBean>() {
                                };
                                // introductBean is replaced by the new piece; every later action
                                // (play, download, share, full screen) uses it, and those actions
                                // stay disabled while it is still null.
                                introductBean = gson.fromJson(jsonObject.toString(), token.getType());
                                tv_titleBar.setText(introductBean.getName().toString() + "(" + introductBean.getTone().toString() + ")");
                                // The score tab is shown only when the piece has score images;
                                // otherwise the old images and dots are cleared and the pager gets
                                // an empty adapter so the previous piece's score does not stay
                                // visible. A null layout means the score page was never built, so
                                // there is nothing to clear.
                                if (introductBean.getResourcesList().size() != 0) {
                                    tv_stave.setVisibility(View.VISIBLE);
                                    initStave();
                                } else {
                                    tv_stave.setVisibility(View.GONE);
                                    imageViews.clear();
                                    dots.clear();
                                    if (layout != null) {
                                        layout.removeAllViews();
                                        stave_viewPager.setAdapter(new MyAdapter());
                                    }
                                }
                                initJianjie();
                                if (introductBean.getPianoAccList().size() == 0) {
                                    tv_biandiao.setVisibility(View.GONE);
                                } else {
                                    tv_biandiao.setVisibility(View.VISIBLE);
                                    initBiandiao();
                                }
                                // Local file name is name, two spaces, tone, "-", id and ".mp3";
                                // for name "A", tone "C" and id "7" it is "A  C-7.mp3" in the
                                // download folder. The download button uses the same scheme.
                                music = FileU.isExist(filename + introductBean.getName() + "  " + introductBean.getTone() + "-" + introductBean.getId() + ".mp3");
                                int time = Integer.parseInt(introductBean.getSoundTime());
                                // soundTime is in seconds; for 125 the minutes are 125 / 60 = 2
                                // and secToTime gives "05", so the label reads "2:05".
                                tv_time.setText(time / 60 + ":" + secToTime(time));
                                // A piece loaded while paused is not in the player yet, so the
                                // next play tap must load it.
                                if (isbofang == false) {
                                    isfirst = false;
                                }

                                // "qian" and "hou" keep the old state: they start the new piece
                                // only if one was playing, otherwise they just show the play icon.
                                // "completion" always starts it. With sz still "" after the first
                                // load, nothing plays.
                                if (sz.equals("qian")) {
                                    if (isbofang) {
                                        if (music) {
                                            player.playUrl(filename + introductBean.getName() + "  " + introductBean.getTone() + "-" + introductBean.getId() + ".mp3");
                                            // Only this branch replaces the computed length with
                                            // the player's own duration string.
                                            tv_time.setText(player.getMusicTime().toString());
                                        } else {
                                            playMusic(introductBean.getSound().toString());
                                        }
                                        player.play();
                                        img_bofang.setImageResource(R.mipmap.pianoacc_zanting);
                                    } else {
                                        img_bofang.setImageResource(R.mipmap.pianoacc_bofang);
                                    }
                                } else if (sz.equals("hou")) {
                                    if (isbofang) {
                                        img_bofang.setImageResource(R.mipmap.pianoacc_zanting);
                                        if (music)
                                            player.playUrl(filename + introductBean.getName() + "  " + introductBean.getTone() + "-" + introductBean.getId() + ".mp3");
                                        else
                                            playMusic(introductBean.getSound().toString());
                                        player.play();
                                        isbofang = true;
                                    } else {
                                        img_bofang.setImageResource(R.mipmap.pianoacc_bofang);
                                    }
                                } else if (sz.equals("completion")) {
                                    img_bofang.setImageResource(R.mipmap.pianoacc_zanting);
                                    if (music)
                                        player.playUrl(filename + introductBean.getName() + "  " + introductBean.getTone() + "-" + introductBean.getId() + ".mp3");
                                    else
                                        playMusic(introductBean.getSound().toString());
                                    player.play();
                                    isbofang = true;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(PianoAccIntroductionActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // A null id is sent as an empty string, so the request still carries an "id"
                // parameter.
                if (id != null) {
                    params.put("id", id);
                } else {
                    params.put("id", "");
                }
                return params;
            }
        };
        mRequestQueue.add(stringRequest);
    }

    /**
     * 加载view页面
     */
    private void initViewpager() {
        // The three page layouts are inflated with no parent; the pager adapter attaches and
        // detaches them as pages come and go.
        viewPager = (ViewPager) findViewById(R.id.pianoacc_introduction_viewpager);
        views = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        view1 = inflater.inflate(R.layout.pianoacc_introduction_stave, null);
        view2 = inflater.inflate(R.layout.pianoacc_introduction_biandiao, null);
        view3 = inflater.inflate(R.layout.pianoacc_introduction_introduction, null);
        //将view 添加到集合队列中
        views.add(view1);
        views.add(view2);
        views.add(view3);
        viewPager.setAdapter(new MyViewPagerAdapter(views));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * 加载五线谱页面
     */
    private void initStave() {
        // Both lists and the dot layout are cleared before rebuilding, so loading another piece
        // replaces the score images instead of adding to them.
        stave_viewPager = (ViewPager) view1.findViewById(R.id.introduction_stave_viewpager);
        layout = (LinearLayout) view1.findViewById(R.id.introduction_stave_linerlayout);
        layout.removeAllViews();
        imageViews.clear();
        dots.clear();
        initviewpager();
    }

    /**
     * 加载变调页面
     */
    private void initBiandiao() {
        // A new adapter is built on each load. Tapping a row loads that transposed version by its
        // id, and sz keeps its last value, and the pager returns to the score page.
        listview = (ListView) view2.findViewById(R.id.pianoacc_introduction_biandiao_listview);
        tv_biandiao_num = (TextView) view2.findViewById(R.id.pianoacc_introduction_biandiao_tv);
        adapter = new PianoAccIntroductionBianDiaoAdapter(this, listBean);
        tv_biandiao_num.setText("共有" + introductBean.getPianoAccList().size() + "首变调伴奏");
        adapter.setData(introductBean.getPianoAccList());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                downData(introductBean.getPianoAccList().get(i).getId().toString());
                new MyViewPagerAdapter(views).notifyDataSetChanged();
                new MyAdapter().notifyDataSetChanged();
                viewPager.setCurrentItem(0);
            }
        });
    }

    /**
     * 加载介绍页面
     */
    private void initJianjie() {
        tv_introductiontext = (TextView) view3.findViewById(R.id.tv_intrduction_jianjie);
        // The introduction tab is hidden when the text is null or empty; the page itself stays in
        // the pager.
        if (introductBean.getIntroduction() != null && !introductBean.getIntroduction().equals("")) {
            tv_introduction.setVisibility(View.VISIBLE);
            tv_introductiontext.setText(introductBean.getIntroduction().toString());
        } else {
            tv_introduction.setVisibility(View.GONE);
        }
    }

    /**
     * 加载头部标题
     */
    private void initTextView() {
        tv_stave = (TextView) findViewById(R.id.pianoacc_introduction_wxp);
        tv_biandiao = (TextView) findViewById(R.id.pianoacc_introduction_bd);
        tv_introduction = (TextView) findViewById(R.id.pianoacc_introduction_jj);

        // Each tab label jumps to its page index; MyOnPageChangeListener then recolors the labels.
        tv_stave.setOnClickListener(new MyOnClickListener(0));
        tv_biandiao.setOnClickListener(new MyOnClickListener(1));
        tv_introduction.setOnClickListener(new MyOnClickListener(2));

        // Page 0 is selected first, so the score tab starts highlighted.
        tv_stave.setTextColor(getResources().getColor(R.color.red4));
    }

    /**
     * viewpager滑动数字页面
     */
    private void initviewpager() {
        // Builds one ImageView per score URL through GlideUtil, then one 25 x 25 px dot per image
        // with a 10 px right margin, focusing the first. With a single image no dots are made, so
        // the page-change listener has nothing to update.
        dots.clear();
        for (int i = 0; i < introductBean.getResourcesList().size(); i++) {
            ImageView imageview = new ImageView(this);
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            imageview.setAdjustViewBounds(true);
            GlideUtil.normLoadImage(this, introductBean.getResourcesList().get(i), imageview);
            imageViews.add(imageview);
        }
        // The same params object is given to every dot; all dots share the same size and margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);
        if (imageViews.size() == 1) {
        } else {
            for (int i = 0; i < imageViews.size(); i++) {
                ImageView v = new ImageView(this);
                params.setMargins(0, 0, 10, 0);
                v.setLayoutParams(params);
                v.setBackgroundResource(R.drawable.stave_dot_normal);
                dots.add(v);
                layout.addView(v);
            }
            dots.get(0).setBackgroundResource(R.drawable.stave_dot_focused);
        }
        // A fresh MyAdapter plus setCurrentItem(0) starts each new piece's score on its first
        // image.
        stave_viewPager.setAdapter(new MyAdapter());
        stave_viewPager.setCurrentItem(0);
        stave_viewPager.setOnPageChangeListener(new MyPageChangeListener());
    }

    /**
     * Downloads the URL passed to execute into the file "name" under folder "file", reporting
     * percent strings to the progress bar and label. It returns null on success or when the path
     * check rejects the target, and "fail" after an exception.
     */
    class MyLoadAsyncTask extends AsyncTask<String, String, String> {
        String file;
        String name;
        ProgressBar pb;
        TextView tv;

        MyLoadAsyncTask(String file, String name, ProgressBar pb, TextView tv) {
            this.file = file;
            this.name = name;
            this.pb = pb;
            this.tv = tv;
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection conn = null;
            InputStream in = null;
            FileOutputStream out = null;
            try {
                File target = new File(file, name);
                // The target must resolve inside the download folder; otherwise the task returns
                // before opening any connection.
                if (!isInFolder(new File(file), target)) {
                    return null;
                }
                URL url = new URL(params[0]);

                conn = (HttpURLConnection) url
                        .openConnection();
                conn.setRequestMethod("GET");
                conn.connect();
                // getContentLength returns -1 when the length is unknown; the counters are reset
                // so progress starts at zero.
                fileOfLength = conn.getContentLength();
                totallength = 0;
                length = 0;
                in = conn.getInputStream();
                out = new FileOutputStream(target);
                // A 1 MiB buffer; read returns -1 at end of stream, which ends the loop.
                byte[] buffer = new byte[1024 * 1024];
                // 循环读取流
                while ((length = in.read(buffer)) > 0) {
                    totallength = totallength + length;
                    // 长度未知时不计算进度
                    if (fileOfLength > 0) {
                        // Percent done: after 512000 of 2048000 bytes, 512000 * 100 / 2048000 =
                        // 25.
                        publishProgress("" + totallength * 100 / fileOfLength);
                    }
                    out.write(buffer, 0, length);
                }
                in.close();
                out.flush();
                out.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return "fail";
            } catch (IOException e) {
                e.printStackTrace();
                return "fail";
            } finally {
                // The finally block closes the streams and disconnects on the exception paths as
                // well; closing again after a normal close has no further effect.
                try {
                    if (in != null) in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (out != null) out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (conn != null) conn.disconnect();
            }
            return null;

        }

        protected void onPreExecute() {
            Toast.makeText(PianoAccIntroductionActivity.this, "开始下载",
                    Toast.LENGTH_LONG).show();
            pb.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
            download = true;
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            // Any non-null result deletes the partly written file, so a later download tap does
            // not report it as already downloaded.
            if (result == null) {
                Toast.makeText(PianoAccIntroductionActivity.this, "下载完成",
                        Toast.LENGTH_LONG).show();
            } else {
                new File(file, name).delete();
                Toast.makeText(PianoAccIntroductionActivity.this, "下载失败",
                        Toast.LENGTH_LONG).show();
            }
            // The bar and the label are hidden and the flag is cleared on both outcomes.
            pb.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
            download = false;
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            pb.setProgress(Integer.parseInt(values[0]));
            tv.setText(Integer.parseInt(values[0]) + "%");
            super.onProgressUpdate(values);
        }
    }

    /**
     * 监听点击事件
     *
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pianoacc_introduction_download:
                //下载
                if (introductBean != null) {
                    // An existing local file counts as already downloaded; otherwise a
                    // confirmation is shown only when the piece has a sound URL.
                    if (FileU.isExist(filename + introductBean.getName() + "  " + introductBean.getTone() + "-" + introductBean.getId() + ".mp3")) {
                        Toast.makeText(this, "已下载", Toast.LENGTH_SHORT).show();
                    } else {
                        if (introductBean.getSound() != null) {
                            // Arguments are the folder, the file name within it and the remote URL
                            // to fetch.
                            dialog(filename, introductBean.getName() + "  " + introductBean.getTone() + "-" + introductBean.getId() + ".mp3", introductBean.getSound());
                        }
                    }
                }
                break;
            case R.id.pianoacc_introduction_danqu:
                //循环
                if (App.iscCirculation == false) {
                    img_hunhuan.setImageResource(R.mipmap.pianoacc_danqu);
                    App.iscCirculation = true;
                } else {
                    img_hunhuan.setImageResource(R.mipmap.pianoacc_xunhuan);
                    App.iscCirculation = false;
                }
                break;
            case R.id.pianoacc_introduction_front:
                //前一首
                sz = "qian";
                if (introductBean != null) {
                    // Stepping back from index 0 gives -1, which wraps to the last id. The new
                    // piece's response applies the "qian" rules.
                    position--;
                    if (position == -1) {
                        position = musicID.size() - 1;
                        downData((String) musicID.get(position));
                    } else {
                        downData((String) musicID.get(position));
                    }
                }
                break;
            case R.id.pianoacc_introduction_behind:
                //后一首
                sz = "hou";
                if (introductBean != null) {
                    // Stepping forward from the last id wraps to index 0; the response applies the
                    // "hou" rules.
                    if (position == musicID.size() - 1) {
                        position = 0;
                    } else {
                        position++;
                    }
                    downData((String) musicID.get(position));
                }
                break;
            case R.id.pianoacc_introduction_bofang:
                //播放
                if (introductBean != null) {
                    // The play icon switches to the pause image as soon as playback is asked for.
                    if (isbofang == false) {
                        img_bofang.setImageResource(R.mipmap.pianoacc_zanting);
                        // Only the first tap loads a source. After that, isfirst stays true and a
                        // tap only resumes whatever the player already holds. A piece loaded
                        // while paused clears isfirst in downData, so the next tap loads it.
                        if (isfirst == false) {
                            if (music) {
                                player.playUrl(filename + introductBean.getName() + "  " + introductBean.getTone() + "-" + introductBean.getId() + ".mp3");
                            } else {
                                playMusic(introductBean.getSound().toString());
                            }
                        }
                        isbofang = true;
                        isfirst = true;
                        player.play();
                    } else {
                        // Pausing keeps isfirst true, so the next tap resumes the same source
                        // instead of loading it again.
                        player.pause();
                        img_bofang.setImageResource(R.mipmap.pianoacc_bofang);
                        isbofang = false;
                        isfirst = true;
                    }
                }
                break;
            case R.id.back_PainAccIntroductionActivity:
                // While a download runs, leaving needs confirmation because exitdialog cancels it
                // and deletes the partial file.
                if (download) {
                    exitdialog();
                } else {
                    finish();
                }
                break;
            case R.id.share_pianoacc_introduction:
                //分享
                if (introductBean != null) {
                    // Sharing needs a loaded piece because the title and target link come from
                    // introductBean.
                    shareComposer();
                }
                break;
        }
    }

    /**
     * Hands the remote sound URL to the player, the same call used for local paths.
     */
    private void playMusic(String downurl) {
        player.playUrl(downurl);
    }

    /**
     * 页面销毁时停止播放
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped and dropped when the page is destroyed.
        if (player != null) {
            player.stop();
            player = null;
        }
    }


    /**
     * Compares canonical paths, so "." and ".." segments are resolved first. The separator added
     * to the base makes folder "/a/b" accept "/a/b/x.mp3" but reject "/a/bc/x.mp3", which a plain
     * prefix test would accept.
     */
    private static boolean isInFolder(File folder, File target) throws IOException {
        String base = folder.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return target.getCanonicalPath().startsWith(base);
    }

    /**
     * Creates the folder (one level with mkdir) and an empty target file before the download; the
     * task's FileOutputStream then writes into that file. Creation failures are only logged.
     */
    private void isFile(String filename, String filepath) {
        File file = new File(filename);
        if (!file.exists()) {
            file.mkdir();
        }
        File wen = new File(filename + filepath);
        if (!wen.exists()) {
            try {
                wen.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the full-screen viewer if it is open; otherwise it leaves, asking first
        // during a download. Every path returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isquanping == false) {
                if (download) {
                    exitdialog();
                } else {
                    finish();
                }
            } else {
                framelayout.setVisibility(View.GONE);
                isquanping = false;
            }
            return false;
        }
        return false;
    }

    /**
     * Asks before downloading. On confirm it checks that the target stays inside the folder,
     * creates the file, starts the task and keeps it in task so exitdialog can cancel it later.
     * Cancel only dismisses the dialog.
     */
    private void dialog(final String filename, final String filepath, final String path) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否下载此伴奏？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (!isInFolder(new File(filename), new File(filename, filepath))) {
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                isFile(filename, filepath);
                task = (MyLoadAsyncTask) new MyLoadAsyncTask(filename, filepath, pianoacc_introduction_pb, pianoacc_introduction_tvpb)
                        .execute(path);
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Mydialog.dismiss();
            }
        });
        Mydialog = builder.create();
        Mydialog.show();
    }

    private void shareComposer() {
        // Share sheet with the piece name in the title and the piece's share address as the link;
        // each outcome shows a toast naming the platform.
        App.mrfenxiang = false;
        SHARE_MEDIA[] share_media = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
        UMImage umImage = new UMImage(this, R.mipmap.logozhijiao);
        new ShareAction(this)
                .setDisplayList(share_media)
                .withTitle(introductBean.getName() + " - 钢琴伴奏" + " - 悦音坊")
                .withText("悦音坊 - 最懂你的音乐知识平台")
                .withTargetUrl(introductBean.getShareAddress())
                .withMedia(umImage)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(PianoAccIntroductionActivity.this, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(PianoAccIntroductionActivity.this, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(PianoAccIntroductionActivity.this, share_media + " 分享取消啦", Toast.LENGTH_SHORT).show();
                    }
                })
                .open();
    }

    /**
     * 数字页面变色
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Index of the dot that is focused now, so only that dot goes back to normal when the page
         * changes.
         */
        private int oldPosition = 0;

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {


        }

        @Override
        public void onPageSelected(int newPosition) {
            currentItem = newPosition;
            // 设置底部小点选中状态
            dots.get(oldPosition).setBackgroundResource(R.drawable.stave_dot_normal);
            dots.get(newPosition).setBackgroundResource(R.drawable.stave_dot_focused);

            oldPosition = newPosition;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * 滑动页面Adapter
     */
    private class MyAdapter extends PagerAdapter {
        /**
         * Pages over imageViews. Tapping an image opens the full-screen viewer at that index and
         * shows a counter such as "2/5". POSITION_NONE makes the pager rebuild every page when it
         * gets a new adapter or a data change.
         */
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            View v = imageViews.get(position);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isquanping = true;
                    // imageViews2 is cleared before each opening, so initviewpagerFragment fills
                    // it with exactly one zoomable image per score URL.
                    imageViews2.clear();
                    framelayout.setVisibility(View.VISIBLE);
                    initviewpagerFragment(position);
                    pianoacc_introduction_framelayouttv.setText((position + 1) + "/" + imageViews2.size());
                }
            });
            // Views are added to stave_viewPager, the same pager the adapter is attached to.
            stave_viewPager.addView(v);
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

    }

    /**
     * Pages over a fixed list of views. A page is inserted at child index 0, and a page is removed
     * by its position in the list.
     */
    private class MyViewPagerAdapter extends PagerAdapter {
        //界面列表

        private List<View> mListViews;

        public MyViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        /**
         * 从ViewPager中删除集合中对应索引的View对象
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mListViews.get(position));
        }

        /**
         * 这个方法用来实例化页卡
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        /**
         * 返回页卡的数量
         */
        @Override
        public int getCount() {
            return mListViews.size();
        }

        /**
         * 通过key获取视图，判断key与视图是否相等
         */
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == (arg1);
        }

        /**
         * 返回POSITION_NONE使页卡视图重新加载
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }


    /**
     * Colors the tab of the selected page red4 and the other two tabs bule.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int index) {
            //当页面进行滑动并且切换到一个新的界面时，就会调用这个方法
            if (index == 0) {
                //当切换到界面一时的初始化操作
                tv_stave.setTextColor(getResources().getColor(R.color.red4));
                tv_biandiao.setTextColor(getResources().getColor(R.color.bule));
                tv_introduction.setTextColor(getResources().getColor(R.color.bule));
            } else if (index == 1) {
                //当切换到界面二时的初始化操作
                tv_stave.setTextColor(getResources().getColor(R.color.bule));
                tv_biandiao.setTextColor(getResources().getColor(R.color.red4));
                tv_introduction.setTextColor(getResources().getColor(R.color.bule));
            } else if (index == 2) {
                //当切换到界面三时的初始化操作
                tv_stave.setTextColor(getResources().getColor(R.color.bule));
                tv_biandiao.setTextColor(getResources().getColor(R.color.bule));
                tv_introduction.setTextColor(getResources().getColor(R.color.red4));
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    }

    /**
     * viewpager 点击事件
     */
    private class MyOnClickListener implements View.OnClickListener {
        /**
         * Page index this tab label opens.
         */
        private int index = 0;

        public MyOnClickListener(int index) {
            super();
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            //当点击任意一个标题时，跳转到对应的界面
            viewPager.setCurrentItem(index);
        }

    }

    /**
     * Starts page and duration analytics for this screen; onPause ends both with the same page
     * name.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("伴奏详情"); //统计页面
        MobclickAgent.onResume(this);           //统计时长
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("伴奏详情");
        MobclickAgent.onPause(this);
    }

    /**
     * Returns only the seconds part of a duration, padded to two digits; the caller builds the
     * minutes. For 59 it gives "59", for 60 "00", and 0 or less gives "00".
     */
    public String secToTime(int time) {
        int minute = 0;
        if (time <= 0)
            return "00";
        else {
            minute = time % 60;
            return unitFormat(minute);
        }


    }

    /**
     * Pads values 0 to 9 with a leading zero (7 becomes "07"); other values, negatives included,
     * pass through unchanged.
     */
    public String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * 全屏viewpager适配
     */
    private class MyPageChangeListener2 implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Counter for the full-screen viewer: the third page of five shows "3/5".
            pianoacc_introduction_framelayouttv.setText((arg0 + 1) + "/" + imageViews2.size());
        }
    }

    /**
     * Pages over imageViews2 for the full-screen viewer, using the same add, remove and
     * POSITION_NONE pattern as MyAdapter.
     */
    private class MyAdapter2 extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews2.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            View view = imageViews2.get(position);
            fragment_viewpager.addView(view);
            return imageViews2.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * 全屏滑动页面
     */
    private void initviewpagerFragment(int position) {
        // Builds one ZoomImageView per score URL, sized by the screen width and height, and opens
        // the full-screen pager at the tapped index.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        for (int i = 0; i < introductBean.getResourcesList().size(); i++) {
            ZoomImageView imageview = null;
            imageview = new ZoomImageView(this, screenWidth, screenHeight);
            imageview.setAdjustViewBounds(true);
            // Glide shows the placeholder until the image loads, then cross-fades to it.
            Glide.with(this).load(introductBean.getResourcesList().get(i))
                    .placeholder(R.mipmap.home_placeholder)
                    .crossFade()
                    .into(imageview);
            imageViews2.add(imageview);
        }
        fragment_viewpager.setAdapter(new MyAdapter2());
        fragment_viewpager.setCurrentItem(position);
        fragment_viewpager.setOnPageChangeListener(new MyPageChangeListener2());
    }

    /**
     * Confirms leaving during a download. On confirm, a download still in progress loses its
     * partial file (only if the path is inside the download folder), the task is cancelled, and
     * the page closes.
     */
    private void exitdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("离开此页面会中断下载，是否离开");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (download) {
                    // Folder and name are joined by plain concatenation, which works because the
                    // folder string ends with a separator.
                    String path = task.file + task.name;
                    try {
                        if (isInFolder(new File(filename), new File(path))) {
                            FileU.delete(path);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so the
                    // completion toast and the UI reset do not run.
                    task.cancel(true);
                }
                finish();
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Mydialog.dismiss();
            }
        });
        Mydialog = builder.create();
        Mydialog.show();
    }

}
