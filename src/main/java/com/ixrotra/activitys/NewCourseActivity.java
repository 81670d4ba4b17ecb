/*
 * Shows a list of study entries for one course package: practice, handout and test. The entries
 * are chosen from the claId and classifyName extras, and tapping one opens the matching screen.
 * initData reads the Intent extras and builds datas; initView must follow, because the adapter,
 * title and background all use those fields. Practice and test both start StudyTestActivity with
 * the package fields, and differ only in studyTestType and flag ("1" or "2"). Handout starts
 * VideoActivity with the video URL.
 */
package com.ixrotra.activitys;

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
import com.ixrotra.adapters.NewSmallCourseAdapter;
import com.ixrotra.activity.VideoActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class NewCourseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private List<String> datas;//数据源
    private ListView new_specific_content_listView;//显示列表
    private String pacId,claName,pacName,position,url,typeMusic;//课程包信息
    /**
     * Read with getLongExtra and a default of 0. Only the values 4 and 5 produce list entries.
     */
    private long claId;//体系(乐理/练耳)id
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_course);
        // Must precede initView, which reads datas and pacName.
        initData();
        initView();
    }

    private void initData() {
        Intent intent=getIntent();
        String className = intent.getStringExtra("classifyName");//获得三级列表项
        pacId = intent.getStringExtra("pacId");//获得包Id
        position= intent.getStringExtra("position");//获得当前课程位置
        claName= intent.getStringExtra("claName");//获得当前大课程：就乐理练耳
        claId=intent.getLongExtra("claId", 0);//获得当前大课程Id
        pacName= intent.getStringExtra("pacName");//获得当前小课子名字：例如：基础音程课
        url=intent.getStringExtra("video_url");//获得当前课程的视频地址
        typeMusic=intent.getStringExtra("type");//获得课程类型
        datas=new ArrayList<>();//创建一个集合，作为展示数据的容器
        // claId 4 with classifyName "书写练习" gives 练习 and 讲义, and any other name adds 测试. claId 5
        // with "听写练习" gives only 练习, and any other name gives 练习 and 测试. Any other claId leaves
        // the list empty, so nothing can be tapped.
        if (4==claId){
            if ("书写练习".equals(className)){
                datas.add("练习");
                datas.add("讲义");
            }else{
                datas.add("练习");
                datas.add("讲义");
                datas.add("测试");
            }
        }else if (5==claId){
            if ("听写练习".equals(className)){
                datas.add("练习");
            }else{
                datas.add("练习");
                datas.add("测试");
            }
        }
    }

    private void initView() {
        ((RelativeLayout)findViewById(R.id.new_advice_studycontent_back)).setOnClickListener(this);//返回界面
        ((TextView)findViewById(R.id.new_advice_studycontent_title)).setText(pacName);//标题
        new_specific_content_listView= (ListView) findViewById(R.id.new_specific_content_listView);
        NewSmallCourseAdapter adapter=new NewSmallCourseAdapter(this,datas);//创建列表适配器
        new_specific_content_listView.setOnItemClickListener(this);//列表项的点击响应
        new_specific_content_listView.setAdapter(adapter);
        ImageView backgroundImage= (ImageView) findViewById(R.id.new_specific_content_background);//展示当前课程的背景图
        //根据是乐理还是练耳，来展示不同背景图
        if ("乐理".equals(claName)){
            backgroundImage.setImageBitmap(readBitMap(this,R.mipmap.studtyueli));
        }else{
            backgroundImage.setImageBitmap(readBitMap(this,R.mipmap.studylianer));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_advice_studycontent_back:
                NewCourseActivity.this.finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent=null;//根据点击的每项，创建intent
        // i indexes datas directly, because the adapter was built from this same list. The label
        // text decides which screen opens.
        String data = datas.get(i);
        if ("练习".equals(data)){
            intent=new Intent(this,StudyTestActivity.class);
            intent.putExtra("pacId",pacId);
            intent.putExtra("studyTestType","1");
            intent.putExtra("pacName",pacName);
            intent.putExtra("flag","1");
            intent.putExtra("type", typeMusic);
            intent.putExtra("claId",claId);
        }else if ("讲义".equals(data)){
            intent=new Intent(this,VideoActivity.class);
            intent.putExtra("url",url);
        }else if ("测试".equals(data)){
            intent=new Intent(this,StudyTestActivity.class);
            intent.putExtra("pacId",pacId);
            intent.putExtra("studyTestType","2");
            intent.putExtra("pacName",pacName);
            intent.putExtra("flag","2");
            intent.putExtra("type",typeMusic);
            intent.putExtra("claId",claId);
        }
        startActivity(intent);
    }
    /**
     * Decodes a raw image resource as RGB_565, which uses 2 bytes per pixel instead of ARGB_8888's
     * 4 and so halves the memory. BitmapFactory returns null if the data cannot be decoded.
     */
    public Bitmap readBitMap(Context context, int resId){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is,null,opt);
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
        //友盟统计，每次界面展示时调用该方法，表示检测到一次页面显示
        MobclickAgent.onPageStart("练耳高级");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        //友盟统计，在每次界面对用户不可见时调用该方法，表示检测到一次页面隐藏。
        MobclickAgent.onPageEnd("练耳高级");
        MobclickAgent.onPause(this);
    }
}
