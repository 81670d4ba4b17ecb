/*
 * Shows one music score's details fetched from a server and lets a logged-in user copy or download
 * its MP3 and PDF. onCreate resolves the score id, from an extra or from the tail of a banner
 * link, and downData posts it with Volley. The response fills readBean, showMusicComposer and
 * isCunZai fill the views, and a delayed Handler message swaps the loading layout for the content
 * or retry layout. MyLoadAsyncTask writes downloads into a fixed external-storage folder and keeps
 * the shared download flag set while it runs, so leaving the page asks first. Files already on
 * disk open in a viewer instead of being fetched again.
 */
package com.ixrotra.activitys;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.QuPuReadBean;
import com.ixrotra.utils.FileU;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.OpenFile;
import com.ixrotra.activity.ComposerIntroductionActivity;
import com.ixrotra.activity.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the click listener for every clickable view wired in initView, and onClick
 * dispatches on the view id.
 */
public class MusicReadActivity extends BaseActivity implements View.OnClickListener {
    private ImageView img_qupu;
    private CircleImageView composerIcon;
    private RequestQueue mRequestQueue;
    private RelativeLayout relativeLayout, relativeLayout2, start_relativeLayout_qupu_read, qupu_read_layout;
    private ProgressBar progressBarPDF, progressBarMP3;
    private TextView tv_name, tv_year, tv_nationality, tv_appellationNames, tv_type, tv_shoulu, tv_zhuanji, tv_pdMP3, tv_pdPDF;
    private TextView tv_mp3, tv_pdf, tv_ljpdf, tv_ljmp3;
    private ProgressBar progressBar_load;
    private QuPuReadBean readBean;
    private String id;
    /**
     * Download folder. It ends with a slash, so plain concatenation with a file name yields a full
     * path.
     */
    private String filename = "/sdcard/Ixrotra/QuPu/";
    /**
     * File name prefix; the score id and the extension follow it.
     */
    private String musicname = "musicscore";
    private String bannerid;
    /**
     * Whether the PDF or MP3 for the current score is already on disk. isCunZai refreshes these,
     * and so does each download click.
     */
    private boolean pdf, music;
    private AlertDialog Mydialog;
    private MyLoadAsyncTask task;
    /**
     * Content length reported by the server and bytes written so far; both are written on the
     * download thread.
     */
    private int fileOfLength, totallength;
    private int length;
    /**
     * True between onPreExecute and onPostExecute of a download. It blocks a second download from
     * starting and makes back navigation show exitdialog.
     */
    private boolean download = false;
    /**
     * "mp3" or "pdf" for the most recent download. exitdialog reads it to delete the right partial
     * file, and onPostExecute reads it to pick which button label to change.
     */
    private String isType;
    private RelativeLayout relativeLayout_MusicRead_mp3, relativeLayout_MusicRead_pdf;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qupu_read);
        mRequestQueue = Volley.newRequestQueue(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");

        initView();
        // The spinner stays visible until the Handler receives message 88 or 66.
        progressBar_load.setVisibility(View.VISIBLE);
        // For a banner launch the score id is the text after the last '=' in the banner extra.
        // substring from lastIndexOf keeps the '=' and substring(1) drops it, so "x=y=42" yields
        // "=42" and then "42". The resolved id replaces the field, so the retry click reuses it.
        if (id.equals("banner")) {
            bannerid = intent.getStringExtra("banner");
            String s = bannerid.substring(bannerid.lastIndexOf('='));
            id = s.substring(1);
            downData(id);
        } else {
            downData(id);
        }
    }

    /**
     * Binds views and registers this activity as click listener; isCunZai toggles the two download
     * rows later, once data arrives.
     */
    private void initView() {
        tv_name = (TextView) findViewById(R.id.composerName_qupu_read);
        tv_year = (TextView) findViewById(R.id.life_qupu_read);
        progressBarPDF = (ProgressBar) findViewById(R.id.qupu_read_pbPDF);
        progressBarMP3 = (ProgressBar) findViewById(R.id.qupu_read_pbMP3);
        tv_nationality = (TextView) findViewById(R.id.nationality_qupu_read);
        tv_appellationNames = (TextView) findViewById(R.id.appellationNames_qupu_read);
        tv_shoulu = (TextView) findViewById(R.id.tv_production_number_qupu_read); //作品收录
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
        //控制隐藏的布局
        relativeLayout_MusicRead_mp3 = (RelativeLayout) findViewById(R.id.relativeLayout_MusicRead_mp3);
        relativeLayout_MusicRead_pdf = (RelativeLayout) findViewById(R.id.relativeLayout_MusicRead_pdf);

        tv_mp3.setOnClickListener(this);
        tv_pdf.setOnClickListener(this);
        tv_ljpdf.setOnClickListener(this);
        tv_ljmp3.setOnClickListener(this);
        qupu_read_layout.setOnClickListener(this);
        progressBar_load = (ProgressBar) findViewById(R.id.progressBar_qupu_read);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_qupu_read);
        relativeLayout.setOnClickListener(this);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2_qupu_read);
        relativeLayout2.setOnClickListener(this);
        start_relativeLayout_qupu_read = (RelativeLayout) findViewById(R.id.start_relativeLayout_qupu_read);
    }

    /**
     * Posts the score id and routes every outcome through the Handler, always after 500 ms.
     * Success gives 88; a false success flag, unparsable JSON or a network error each give 66.
     * Each call enqueues a new request, so the retry click in onClick re-enters here.
     */
    private void downData(final String id) {
        // 1 = POST
        StringRequest request = new StringRequest(1, Constants.USING_LIBRARY + Constants.GETMUSICSCORE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject j = new JSONObject(response);
                    boolean success = j.getBoolean("success");
                    // When success is false, message 66 shows the retry layout.
                    if (success) {
                        JSONObject jsonObject = j.getJSONObject("result");
                        Gson gson = new Gson();
                        // readBean is set before the Handler message is sent, so any click handled
                        // after this point sees the loaded bean.
                        readBean = gson.fromJson(jsonObject.toString(), QuPuReadBean.class);
                        Message message = Message.obtain();
                        message.what = 88;
                        handler.sendMessageDelayed(message, (long) 500);
                        // The views are filled at once, while the layout switch lands 500 ms later
                        // through message 88.
                        showMusicComposer();
                        isCunZai();//是否存在
                    } else {
                        handler.sendEmptyMessageDelayed(66, (long) 500);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessageDelayed(66, (long) 500);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The toast appears at once; the retry layout follows after the delay.
                Toast.makeText(MusicReadActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                Message message = Message.obtain();
                message.what = 66;
                handler.sendMessageDelayed(message, (long) 500);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> stringMap = new HashMap<String, String>();
                stringMap.put("opernId", id);

                return stringMap;
            }
        };
        mRequestQueue.add(request);
    }

    /**
     * Main-thread handler that switches between the content layout (relativeLayout2) and the retry
     * layout (relativeLayout). Both messages hide the start layout and the spinner; any other
     * message code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 88) {
                    start_relativeLayout_qupu_read.setVisibility(View.GONE);
                    progressBar_load.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.GONE);
                    relativeLayout2.setVisibility(View.VISIBLE);
                } else if (msg.what == 66) {
                    start_relativeLayout_qupu_read.setVisibility(View.GONE);
                    progressBar_load.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    relativeLayout2.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Copies composer and score fields into the views. Optional text fields are blanked when null
     * or empty, so values from an earlier load don't remain. Picasso loads the composer portrait
     * with a placeholder, and GlideUtil gets an empty string when there is no picture path.
     */
    private void showMusicComposer() {
        if (readBean != null) {
            if (readBean.getMusicScoreComposerSimpleDto().getChineseName() != null) {
                tv_name.setText(readBean.getMusicScoreComposerSimpleDto().getChineseName() + "");
            }
            if (readBean.getMusicScoreComposerSimpleDto().getDeathOfLifeAndDeath() != null && !readBean.getMusicScoreComposerSimpleDto().getDeathOfLifeAndDeath().equals("")) {
                tv_year.setText("(" + readBean.getMusicScoreComposerSimpleDto().getDeathOfLifeAndDeath() + ")");
            } else {
                tv_year.setText("");
            }
            if (readBean.getMusicScoreComposerSimpleDto().getNationality() != null && !readBean.getMusicScoreComposerSimpleDto().getNationality().equals("")) {
                tv_nationality.setText(readBean.getMusicScoreComposerSimpleDto().getNationality() + "");
            } else {
                tv_nationality.setText("");
            }
            if (readBean.getOpernType() != null && !readBean.getOpernType().equals("")) {
                tv_type.setText(readBean.getOpernType() + "");
            } else {
                tv_type.setText("");
            }
            if (readBean.getForeignName() != null && !readBean.getForeignName().equals("")) {
                tv_zhuanji.setText(readBean.getForeignName() + "");
            } else {
                tv_zhuanji.setText("");
            }
            // Prints the composer's total after two spaces, e.g. a total of 12 gives "作品收录  12".
            tv_shoulu.setText("作品收录" + "  " + readBean.getMusicScoreComposerSimpleDto().getTotal());
            Picasso.with(this).load(readBean.getMusicScoreComposerSimpleDto().getHead()).placeholder(R.mipmap.stanceimg).into(composerIcon);
            GlideUtil.normLoadImage(this, readBean.getPicPath() != null ? readBean.getPicPath().toString() : "", img_qupu);

        }
    }

    /**
     * Puts the text on the system clipboard and confirms with a long toast.
     */
    public void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(text);
        Toast.makeText(MusicReadActivity.this, "已复制曲谱下载链接到剪贴板", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button and the hardware back key share this rule: an active download first
            // asks for confirmation.
            case R.id.back_qupu_read:
                if (download) {
                    exitdialog();
                } else {
                    finish();
                }
                break;
            case R.id.share_qupu_read:
                if (readBean != null) {
                    shareComposer();
                }
                break;
            // Retry shows the loading state again and re-requests with the resolved id; the
            // Handler then hides whichever layout doesn't apply.
            case R.id.relativeLayout_qupu_read:
                start_relativeLayout_qupu_read.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
                progressBar_load.setVisibility(View.VISIBLE);
                relativeLayout2.setVisibility(View.VISIBLE);
                downData(id);
                break;
            case R.id.qupu_read_layout:
                Intent intent = new Intent(MusicReadActivity.this, ComposerIntroductionActivity.class);
                // The composer page needs the bean's composer id, so this click does nothing until
                // data has loaded.
                if (readBean != null) {
                    intent.putExtra("id", readBean.getMusicScoreComposerSimpleDto().getId() + "");
                    startActivity(intent);
                }
                break;
            //复制
            case R.id.qupuRread_lj_mp3:
                // Every copy and download action requires a non-empty session id; without one the
                // login screen opens instead.
                if (App.jsessionid == null || App.jsessionid.equals("")) {
                    startActivity(new Intent(this, LogActivity.class));
                } else {
                    if (readBean.getMp3Path() != null) {
                        copyText(MusicReadActivity.this, readBean.getMp3Path().toString());
                    }
                }
                break;
            //下载
            case R.id.qupuRread_xiazai_mp3:
                if (App.jsessionid == null || App.jsessionid.equals("")) {
                    startActivity(new Intent(this, LogActivity.class));
                } else {
                    if (readBean.getMp3Path() != null) {
                        // Downloads go to /sdcard/Ixrotra/QuPu/musicscore<id>.<ext>, so id 7 gives
                        // musicscore7.mp3. If that file already exists, it is opened instead of
                        // being downloaded again.
                        music = FileU.isExist(filename + musicname + readBean.getId() + ".mp3");
                        if (!music) {
                            // Only one download may run at a time, because task and the progress
                            // state are shared; a tap during an active download is ignored.
                            if (!download) {
                                isType = "mp3";
                                // Makes sure the folder exists and creates the target file before
                                // the task opens a FileOutputStream on it.
                                isFile(filename, filename + musicname + readBean.getId() + ".mp3");
                                // The task gets the folder and the file name separately, plus the
                                // MP3 progress widgets; the URL goes in as the execute argument.
                                task = (MyLoadAsyncTask) new MyLoadAsyncTask(filename, musicname + readBean.getId() + ".mp3", progressBarMP3, tv_pdMP3).execute(readBean.getMp3Path().toString());
                            }
                        } else {
                            File mp3file = new File(filename + musicname + readBean.getId() + ".mp3");
                            openFile(mp3file);
                        }
                    }
                }
                break;

            case R.id.qupuRread_lj_pdf:
                if (App.jsessionid == null || App.jsessionid.equals("")) {
                    startActivity(new Intent(this, LogActivity.class));
                } else {
                    if (readBean.getPdfPath() != null) {
                        copyText(MusicReadActivity.this, readBean.getPdfPath().toString());
                    }
                }
                break;
            case R.id.qupuRread_xiazai_pdf:
                if (App.jsessionid == null || App.jsessionid.equals("")) {
                    startActivity(new Intent(this, LogActivity.class));
                } else {
                    if (readBean.getPdfPath() != null) {
                        // Same flow as the MP3 download, with the PDF extension and the PDF
                        // progress widgets.
                        pdf = FileU.isExist(filename + musicname + readBean.getId() + ".pdf");
                        if (!pdf) {
                            if (!download) {
                                isType = "pdf";
                               isFile(filename, filename + musicname + readBean.getId() + ".pdf");
                                task = (MyLoadAsyncTask) new MyLoadAsyncTask(filename, musicname + readBean.getId() + ".pdf", progressBarPDF, tv_pdPDF).execute(readBean.getPdfPath().toString());
                            }
                        } else {
                            File pdffile = new File(filename + musicname + readBean.getId() + ".pdf");
                            openFile(pdffile);
                        }

                    }
                }
                break;
        }
    }

    /**
     * Hands a local file to whatever app handles its MIME type, which OpenFile.getMIMEType picks
     * from the file. NEW_TASK lets the viewer start in its own task.
     */
    private void openFile(File musicfile) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        String type = OpenFile.getMIMEType(musicfile);
        intent.setDataAndType(Uri.fromFile(musicfile), type);
        startActivity(intent);
    }


    /**
     * Confirmation shown when leaving during a download. Confirming deletes the partial file named
     * by isType, cancels the task with interruption and finishes. Cancelling dismisses the dialog
     * through Mydialog, so the created dialog is kept in a field.
     */
    private void exitdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("离开此页面会中断下载，是否离开");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isType.equals("mp3")) {
                    FileU.delete(filename + musicname + readBean.getId() + ".mp3");
                } else if (isType.equals("pdf")) {
                    FileU.delete(filename + musicname + readBean.getId() + ".pdf");
                }
                task.cancel(true);
                finish();

            }
        });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Mydialog.dismiss();
                    }
                });
        Mydialog = builder.create();
        Mydialog.show();
    }

    /**
     * Opens the Umeng share panel for WeChat, WeChat Moments, QQ and Qzone, titled with the
     * composer's Chinese name and linking to the score's share address. Results come back through
     * umShareListener.
     */
    private void shareComposer() {
        App.mrfenxiang = false;

        SHARE_MEDIA[] share_media = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
        UMImage image = new UMImage(this, R.mipmap.logozhijiao);
        new ShareAction(this).setDisplayList(share_media)
                .withTitle(readBean.getMusicScoreComposerSimpleDto().getChineseName() + " - 曲谱共享 - 音乐帮")
                .withText(readBean.getMusicScoreComposerSimpleDto().getChineseName() + " 音乐帮 - 最懂你的音乐知识平台")
                .withTargetUrl(readBean.getOpernShareAddress())
                .withMedia(image).setCallback(umShareListener).open();
    }


    /**
     * Each share outcome is reported as a short toast prefixed with the platform name.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(MusicReadActivity.this, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            Toast.makeText(MusicReadActivity.this, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

            Toast.makeText(MusicReadActivity.this, share_media + " 分享取消啦", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Umeng page tracking: the same page name is passed to onPageStart here and to onPageEnd in
     * onPause, so the visit is timed.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("曲库预览");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("曲库预览");
        MobclickAgent.onPause(this);
    }

    /**
     * Downloads one URL into the folder file under name, showing percentage progress on pb and tv.
     * It returns null on success and "error" on a malformed URL or any IO failure; onPostExecute
     * uses that result to keep or delete the file.
     */
    class MyLoadAsyncTask extends AsyncTask<String, String, String> {
        String file, name;
        ProgressBar pb;
        TextView tv;

        MyLoadAsyncTask(String file, String name, ProgressBar pb, TextView tv) {
            this.file = file;
            this.name = name;
            this.pb = pb;
            this.tv = tv;
        }

        @Override
        protected String doInBackground(String... strings) {
            HttpURLConnection httpURLConnection = null;
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                URL url = new URL(strings[0]);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.connect();

                // getContentLength is -1 when the server sends no length, and then no progress is
                // published.
                fileOfLength = httpURLConnection.getContentLength();
                totallength = 0;
                length = 0;
                inputStream = httpURLConnection.getInputStream();//获取文件流
                fileOutputStream = new FileOutputStream(new File(file, name));
                // Reads in 1 MB chunks; read returns -1 at end of stream, which ends the loop.
                byte[] b = new byte[1024 * 1024];
                while ((length = inputStream.read(b)) > 0) {
                    totallength = totallength + length;
                    if (fileOfLength > 0) {
                        // Integer percentage of bytes so far, e.g. 524288 of 2097152 bytes gives
                        // 52428800 / 2097152 = 25.
                        publishProgress(totallength * 100 / fileOfLength + "");
                    }
                    fileOutputStream.write(b, 0, length);
                }
                inputStream.close();
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return "error";
            } catch (IOException e) {
                e.printStackTrace();
                return "error";
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
            // Set on the main thread before the background work starts, so a quick second tap
            // already sees the download as active.
            download = true;
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            // Non-null means failure. The partial file is removed (file ends with a slash, so file
            // + name is its full path), and the widgets and flag are reset.
            if (s != null) {
                FileU.delete(file + name);
                pb.setVisibility(View.GONE);
                tv.setVisibility(View.GONE);
                download = false;
                Toast.makeText(MusicReadActivity.this, "下载失败", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(MusicReadActivity.this, "下载完成", Toast.LENGTH_LONG).show();
            pb.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
            download = false;
            // isType still names this download, because a new one cannot start while download was
            // true.
            if (isType.equals("pdf")) {
                tv_pdf.setText("已下载");
            } else {
                tv_mp3.setText("已下载");
            }

            super.onPostExecute(s);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Values arrive as strings from publishProgress and are parsed back to the 0–100
            // percentage.
            pb.setProgress(Integer.parseInt(values[0]));
            tv.setText(Integer.parseInt(values[0]) + "%");
            super.onProgressUpdate(values);
        }

    }

    /**
     * Creates the folder with mkdir if it is missing, then an empty file at paths + name if none
     * exists. An IO failure here is only logged.
     */
    private void isFile(String paths, String name) {
        File file = new File(paths);
        if (!file.exists()) {
            file.mkdir();
        }
        String path = paths + name;
        File file1 = new File(path);
        if (!file1.exists()) {
            try {
                file1.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shows each download row only when the bean has a non-empty path for it, then records which
     * files are already on disk. Button labels switch between "已下载" and "下载" only for a logged-in
     * user; otherwise they keep whatever text they had.
     */
    private void isCunZai() {

        if (readBean.getMp3Path() != null && !readBean.getMp3Path().equals("")) {
            relativeLayout_MusicRead_mp3.setVisibility(View.VISIBLE);
        } else {
            relativeLayout_MusicRead_mp3.setVisibility(View.GONE);
        }

        if (readBean.getPdfPath() != null && !readBean.getPdfPath().equals("")) {
            relativeLayout_MusicRead_pdf.setVisibility(View.VISIBLE);
        } else {
            relativeLayout_MusicRead_pdf.setVisibility(View.GONE);
        }

        music = FileU.isExist(filename + musicname + readBean.getId() + ".mp3");
        pdf = FileU.isExist(filename + musicname + readBean.getId() + ".pdf");
        if (App.jsessionid == null || App.jsessionid.equals("")) {

        } else {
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

    /**
     * Routes the back key through the same download check as the on-screen back button; other keys
     * do nothing here. Returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (download) {
                    exitdialog();
                } else {
                    finish();
                }
                break;

        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops the Volley queue so no further requests are dispatched once the activity is gone.
        mRequestQueue.stop();
        super.onDestroy();
    }
}
