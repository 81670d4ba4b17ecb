/*
 * Shows one teacher's details from a TeacherRecommand passed in the launching Intent under "data":
 * the name, a photo loaded through Volley's ImageLoader and the overview text. The isclass value
 * picks which of two description layouts is shown; one row toggles the overview open and closed,
 * and another opens PianoActivity.
 */
package com.ixrotra.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;
import com.ixrotra.bean.TeacherRecommand;
import com.ixrotra.utils.VolleyUtils;

public class TeacherDetailActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout tearcher_relativit_introduce;//整个导师简介布局
    private RelativeLayout tearcher_online_video;//在线视频
    private TextView tearcher_detail_txt;
    private ImageView tearcher_icon_xia;//导师简介右上角的箭头
    private ImageView circleImageView;//导师的头像
    private TextView teacher_detail_name;//导师的姓名
    private LinearLayout tearcher_detail_linear;//导师简介布局
    private LinearLayout tearcher_detail_introduce;//老师导师简介布局
    private TextView tearcher_overview;//老师简介
    private TeacherRecommand recommand;
    /**
     * True while the overview text is visible; each tap on the introduction row flips it together
     * with the arrow icon.
     */
    private boolean flag = true;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);
        tearcher_online_video = (RelativeLayout) findViewById(R.id.tearcher_online_video);
        tearcher_online_video.setOnClickListener(this);
        findViewById(R.id.tearcher_detail_back).setOnClickListener(this);
        tearcher_icon_xia = (ImageView) findViewById(R.id.tearcher_icon_xia);
        tearcher_relativit_introduce = (RelativeLayout) findViewById(R.id.tearcher_relativit_introduce);
        tearcher_relativit_introduce.setOnClickListener(this);
        circleImageView = (ImageView) findViewById(R.id.teacher_detail_icon);
        teacher_detail_name = (TextView) findViewById(R.id.teacher_detail_name);
        tearcher_detail_linear = (LinearLayout) findViewById(R.id.tearcher_detail_linear);
        tearcher_overview = (TextView) findViewById(R.id.tearcher_overview);
        tearcher_detail_introduce = (LinearLayout) findViewById(R.id.tearcher_detail_introduce);
        tearcher_detail_txt = (TextView) findViewById(R.id.tearcher_detail_txt);
        // The caller must put a TeacherRecommand under "data"; without it recommand is null and
        // the next line throws.
        recommand = (TeacherRecommand) getIntent().getSerializableExtra("data");
        String isclass = recommand.getIsclass();
        teacher_detail_name.setText(recommand.getName());
        tearcher_overview.setText("    " + recommand.getOverview());
        // normallogo is shown while the photo loads and stays if loading fails.
        VolleyUtils.getLoader(getApplicationContext()).get(recommand.getPhoto(), ImageLoader.getImageListener(circleImageView, R.mipmap.normallogo, R.mipmap.normallogo));
        // isclass "0" shows tearcher_detail_linear and hides the second introduction layout; any
        // other value, null included, hides the linear layout and copies the overview into
        // tearcher_detail_txt with the same four-space indent.
        if ("0".equals(isclass)) {
            tearcher_detail_introduce.setVisibility(View.GONE);
            tearcher_detail_linear.setVisibility(View.VISIBLE);
        } else {
            tearcher_detail_linear.setVisibility(View.GONE);
            tearcher_detail_txt.setText("    " + recommand.getOverview());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tearcher_detail_back:
                finish();
                break;
            case R.id.tearcher_relativit_introduce:
                // Collapsing hides the overview and sets the you arrow; expanding restores the xia
                // arrow and shows the text again.
                if (flag) {
                    tearcher_overview.setVisibility(View.GONE);
                    tearcher_icon_xia.setImageResource(R.mipmap.you);
                    flag = false;
                } else {
                    tearcher_icon_xia.setImageResource(R.mipmap.xia);
                    tearcher_overview.setVisibility(View.VISIBLE);
                    flag = true;
                }
                break;
            //在线钢琴视频
            case R.id.tearcher_online_video:
                Intent intent = new Intent(this, PianoActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPause so the analytics start and end calls pair up.
        MobclickAgent.onPageStart("导师详情");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("导师详情");
        MobclickAgent.onPause(this);
    }


}
