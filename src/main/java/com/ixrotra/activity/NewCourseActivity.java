/*
 * Shows a list of study options for one course package and opens the matching screen when one is
 * tapped. onCreate runs initData before initView because initView hands the option list to the
 * adapter and sets the title from pacName. The options depend on claId and classifyName, and the
 * tapped label picks the target activity and the extras sent with it. readBitMap decodes the
 * background image at reduced memory cost. onResume and onPause pair the analytics page start and
 * end under the same page name.
 */
package com.ixrotra.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;
import com.ixrotra.adapter.NewSmallCourseAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程种类
 */
public class NewCourseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView new_specific_content_listView;
    private List<String> datas;

    private String classifyName;
    private String pacName;
    private String pacId;
    private String claName;
    /**
     * Read with a default of 0, so a missing extra leaves claId at 0 and produces an empty option
     * list.
     */
    private long claId;
    private String position;
    private String url;
    private String typeMusic;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_course);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        classifyName = intent.getStringExtra("classifyName");
        pacId = intent.getStringExtra("pacId");
        position = intent.getStringExtra("position");
        claName = intent.getStringExtra("claName");
        claId = intent.getLongExtra("claId", 0);
        pacName = intent.getStringExtra("pacName");
        url = intent.getStringExtra("video_url");
        typeMusic = intent.getStringExtra("type");

        datas = new ArrayList<>();
        // Only claId 4 and 5 add options. Example: claId 4 with classifyName "书写练习" gives two
        // rows, 练习 and 讲义. claId 4 with any other name also adds 测试 as a third row. claId 5 with
        // "听写练习" gives only 练习.
        if (4L == claId) {
            if ("书写练习".equals(classifyName)) {
                datas.add("练习");
                datas.add("讲义");
            } else {
                datas.add("练习");
                datas.add("讲义");
                datas.add("测试");
            }
        } else if (5L == claId) {
            if ("听写练习".equals(classifyName)) {
                datas.add("练习");
            } else {
                datas.add("练习");
                datas.add("测试");
            }
        }
    }

    private void initView() {
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.new_advice_studycontent_back);
        rl_back.setOnClickListener(this);
        TextView textView_title = (TextView) findViewById(R.id.new_advice_studycontent_title);
        textView_title.setText(pacName);

        new_specific_content_listView = (ListView) findViewById(R.id.new_specific_content_listView);
        NewSmallCourseAdapter courseAdapter = new NewSmallCourseAdapter(this, datas);


        new_specific_content_listView.setOnItemClickListener(this);
        new_specific_content_listView.setAdapter(courseAdapter);

        ImageView imageView = (ImageView) findViewById(R.id.new_specific_content_background);
        // A claName of "乐理" picks one background; any other value, null included, picks the other.
        if ("乐理".equals(claName)) {
            imageView.setImageBitmap(readBitMap(this, R.mipmap.studtyueli));
        } else {
            imageView.setImageBitmap(readBitMap(this, R.mipmap.studylianer));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.new_advice_studycontent_back) {
            finish();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row index maps straight into datas, since the adapter was built from that same list.
        String study = datas.get(i);
        Intent intent = null;

        // 练习 and 测试 both open StudyTestActivity with the same extras, except studyTestType and
        // flag: these are "1" for practice and "2" for test. 讲义 opens the video screen with the
        // url read at launch.
        if ("练习".equals(study)) {
            intent = new Intent(this, StudyTestActivity.class);
            intent.putExtra("pacId", pacId);
            intent.putExtra("studyTestType", "1");
            intent.putExtra("pacName", pacName);
            intent.putExtra("flag", "1");
            intent.putExtra("type", typeMusic);
            intent.putExtra("claId", claId);
        } else if ("讲义".equals(study)) {
            intent = new Intent(this, VideoActivity.class);
            intent.putExtra("url", url);
        } else if ("测试".equals(study)) {
            intent = new Intent(this, StudyTestActivity.class);
            intent.putExtra("pacId", pacId);
            intent.putExtra("studyTestType", "2");
            intent.putExtra("pacName", pacName);
            intent.putExtra("flag", "2");
            intent.putExtra("type", typeMusic);
            intent.putExtra("claId", claId);
        }
        startActivity(intent);


    }

    /**
     * 以最省内存的方式读取本地资源的图片
     *
     * @param context
     * @param resId
     */
    public Bitmap readBitMap(Context context, int resId) {
        // RGB_565 stores each pixel in 2 bytes instead of the 4 of ARGB_8888. A 1000×1000 image
        // therefore takes about 2 MB rather than 4 MB, and it loses any alpha channel.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        // The stream is closed in finally whether or not decoding succeeds. An IOException on
        // close is dropped, so the decoded bitmap is still returned.
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name here matches the one in onPause, so each start is paired with an end.
        MobclickAgent.onPageStart("练耳高级");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("练耳高级");
        MobclickAgent.onPause(this);
    }
}
