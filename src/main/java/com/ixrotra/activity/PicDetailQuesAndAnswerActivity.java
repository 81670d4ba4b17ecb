/*
 * Displays a swipeable gallery of image URLs passed in the intent and lets the user save the
 * current image to a folder on external storage. onCreate reads the list and starting position,
 * builds the views and adapter, then sets the page, the counter and the save button. Every page
 * change refreshes the counter and the button. Saving downloads the image with an asynchronous
 * HTTP client and writes the bytes to a file named after the MD5 hex of the URL plus .png. It then
 * disables the button and asks the media scanner to index the file. The button is disabled
 * whenever that file already exists.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;
import com.ixrotra.adapter.PicDetail_QuesAnwserAdapter;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class PicDetailQuesAndAnswerActivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView textView;
    private PicDetail_QuesAnwserAdapter adapter;
    private ArrayList<String> list;
    private TextView save_picDetail_quesAndAnwser;
    private int position;
    private AsyncHttpClient client;
    public String CACHEDIR = Environment.getExternalStorageDirectory()
            + "/Ixrotra";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_detail__ques_and_anwser);
        Intent intent = getIntent();
        // list must be non-null and position a valid index, since list.get(position) and
        // list.size() are used below without checks.
        list = intent.getStringArrayListExtra("picList");
        position = intent.getIntExtra("position", 0);
        initView();
        initCtrl();
        // The adapter exists only after initCtrl, so it is attached here; setCurrentItem then
        // moves to the requested page.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        File file = new File(CACHEDIR);
        // Already saved images cannot be saved again
        if (new File(file, getName(list.get(position))).exists()) {
            save_picDetail_quesAndAnwser.setText("");
            save_picDetail_quesAndAnwser.setEnabled(false);
        } else {
            save_picDetail_quesAndAnwser.setText("保存");
            save_picDetail_quesAndAnwser.setEnabled(true);
        }
        // This overwrites the 1/size text set in initView; for example, position 2 in a list of 5
        // shows 3/5.
        textView.setText((position+1)+"/"+list.size());
    }
    private void initCtrl() {
        adapter = new PicDetail_QuesAnwserAdapter(list, PicDetailQuesAndAnswerActivity.this);
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager_QuesAndAnwser);
        viewPager.setCurrentItem(position);
        textView = (TextView) findViewById(R.id.position_picDetail_quesAndAnwser);
        textView.setText(1 + "/" + list.size());
        save_picDetail_quesAndAnwser = (TextView) findViewById(R.id.save_picDetail_quesAndAnwser);
        save_picDetail_quesAndAnwser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL comes from the page shown at click time, not from the starting position.
                String url = list.get(viewPager.getCurrentItem());
                downloadFile(url);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // The counter is 1-based: page index 0 of 4 shows 1/4.
                textView.setText((i + 1) + "/" + list.size());
                File file = new File(CACHEDIR);
                // The existence check from onCreate is repeated here because each page's URL maps
                // to its own file name.
                if (new File(file, getName(list.get(i))).exists()) {
                    save_picDetail_quesAndAnwser.setText("");
                    save_picDetail_quesAndAnwser.setEnabled(false);
                } else {
                    save_picDetail_quesAndAnwser.setText("保存");
                    save_picDetail_quesAndAnwser.setEnabled(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void downloadFile(String url) {
        // Each download creates a new client and stores it in the field, replacing the previous
        // one.
        client = new AsyncHttpClient();
        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                try {
                    saveImg(url, binaryData);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(PicDetailQuesAndAnswerActivity.this, "保存失败", Toast.LENGTH_LONG)
                            .show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                Toast.makeText(PicDetailQuesAndAnswerActivity.this, "下载失败", Toast.LENGTH_LONG)
                        .show();
            }

        });
    }

    public void saveImg(String url, byte[] bytes) throws IOException {
        // When external storage is not mounted the method returns without writing, leaving the
        // button enabled and showing no message.
        if (!isMounted()) {
            return;
        }
        File file = new File(CACHEDIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file gets the same name getName gives the page checks, so later visits to this page
        // find it. The finally block closes the stream even when write throws, and that
        // IOException reaches the toast in downloadFile.
        FileOutputStream fos = new FileOutputStream(
                new File(file, getName(url)));
        try {
            fos.write(bytes);
        } finally {
            fos.close();
        }
        save_picDetail_quesAndAnwser.setText("");
        save_picDetail_quesAndAnwser.setEnabled(false);
        // The scan broadcast lets the saved file show up in media apps without waiting for a full
        // rescan.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(file, getName(url))));
        sendBroadcast(intent);
    }

    public static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

    public String getName(String url) {
        // The name depends only on the URL, so the same URL always maps to the same file; if md5
        // returns null, the name becomes null.png.
        return md5(url) + ".png";
    }

    public String md5(String source) {
        if (source != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] bytes = digest.digest(source.getBytes());
                // Signum 1 makes the 16-byte digest a non-negative number, which toString(16)
                // prints as lowercase hex.
                BigInteger bi = new BigInteger(1, bytes);
                return bi.toString(16);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PicDetailQuesAndAnswerActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PicDetailQuesAndAnswerActivity");
        MobclickAgent.onPause(this);
    }
}
