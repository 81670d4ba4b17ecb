/*
 * Shows one recommended teacher, passed in as a Serializable TeacherRecommand under the "data"
 * extra: name, photo and overview text, with the layout chosen by the teacher's isclass value. A
 * header row toggles the overview between shown and hidden; flag tracks that state and the arrow
 * icon mirrors it. onResume and onPause report the page to the analytics SDK as a matching
 * start/end pair.
 */
package com.ixrotra.activity;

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

/**
 * 导师推荐详情
 */

public class TeacherDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView teacher_detail_name, tearcher_overview, tearcher_detail_txt;
    private ImageView circleImageView;
    private RelativeLayout tearcher_relativit_introduce;
    private LinearLayout tearcher_detail_introduce, tearcher_detail_linear;
    /**
     * true while the overview is visible; each tap on the header row flips it.
     */
    private boolean flag = true;
    private ImageView tearcher_icon_xia;
    private TeacherRecommand recommand;
    private RelativeLayout tearcher_online_video;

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
        // Read without a null check, so the launching intent must carry the "data" extra or
        // getIsclass throws.
        recommand = (TeacherRecommand) getIntent().getSerializableExtra("data");
        String isclass = recommand.getIsclass();
        // isclass "0" shows the linear block and hides the introduction block. Any other value,
        // null included, hides the linear block, fills the introduction text, and leaves the
        // introduction block at its layout visibility.
        if ("0".equals(isclass)) {
            tearcher_detail_introduce.setVisibility(View.GONE);
            tearcher_detail_linear.setVisibility(View.VISIBLE);

        } else {
            tearcher_detail_linear.setVisibility(View.GONE);
            //添加导师详情
            tearcher_detail_txt.setText("    " + recommand.getOverview());
        }
        teacher_detail_name.setText(recommand.getName());
        // The four leading spaces indent the first line; the overview is filled in whichever
        // branch ran above.
        tearcher_overview.setText("    " + recommand.getOverview());
        // Volley's ImageLoader fetches the photo URL and shows normallogo both while loading and
        // on failure.
        VolleyUtils.getLoader(getApplicationContext()).get(recommand.getPhoto(), ImageLoader.getImageListener(circleImageView, R.mipmap.normallogo, R.mipmap.normallogo));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tearcher_online_video:


                // Taps on the online-video row currently have no effect.
                break;
            case R.id.tearcher_detail_back:// 结束当前页面
                finish();
                break;
            case R.id.tearcher_relativit_introduce:
                // Starting from true, a tap hides the overview, shows the "you" icon and sets flag
                // to false. The next tap restores the "xia" icon and the overview.
                if (flag) {
                    tearcher_overview.setVisibility(View.GONE);//不显示导师大纲
                    tearcher_icon_xia.setImageResource(R.mipmap.you);
                    flag = false;
                } else {
                    tearcher_icon_xia.setImageResource(R.mipmap.xia);
                    tearcher_overview.setVisibility(View.VISIBLE);//显示导师大纲；
                    flag = true;

                }
                break;
            default:
                break;
        }
    }

    /**
     * Umen统计手机、网址访问页面情况
     */
    public void onResume() {
        super.onResume();
        // This page name must match the one given to onPageEnd so the SDK can pair the two calls
        // into one visit.
        MobclickAgent.onPageStart("导师详情");
        MobclickAgent.onResume(this);

    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("导师详情");
        MobclickAgent.onPause(this);
    }
}
