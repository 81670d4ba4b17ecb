/*
 * Drives a single-image home-page module inside a header view. initHomeModule1 must run first: it
 * stores the context and item list, binds ivPart1 within the module_home_1 view, and either loads
 * the first item's image or hides the module when the list is empty. A tap reaches
 * parsingAndroidLink, which forwards the first item's link to IntentAllActivityHelper. The
 * exception is the "appExaminationNewHome" link for a logged-in user: that case posts a request
 * and passes the response through the Handler to initRecycleView. That method parses the result
 * and opens CollegeActivity or CheckpointActivity, depending on stored preferences and the exam
 * alert flag.
 */
package com.synerel.fargao.project.main.home.module;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.main.home.bean.Home;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.musicbase.activity.CheckpointActivity;
import com.synerel.fargao.project.musicbase.activity.CollegeActivity;
import com.synerel.fargao.project.musicbase.bean.CollegeBean;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;
import com.ixrotra.utils.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeModule1 {

    @BindView(R.id.iv_part_1)
    ImageView ivPart1;

    private Context mContext;

    private View mView;
    private View mHeaderView;
    private List<Home> mHomeItems;
    private String schoolId;
    private String collegeGrade;

    /**
     * Created when this object is constructed, so work posted to it runs on that thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Shared across taps; each call to parsingAndroidLink overwrites it with the first item.
     */
    private Home homeItem = null;


    public void initHomeModule1(Context context, List<Home> homeList, View mHeaderView) {
        this.mContext = context;
        this.mHomeItems = homeList;
        this.mHeaderView = mHeaderView;
        mView = this.mHeaderView.findViewById(R.id.module_home_1);
        // Binding goes through HomeModule1_ViewBinding, which sets ivPart1 and its click listener;
        // the returned Unbinder is not kept.
        ButterKnife.bind(this, mView);

        if (mHomeItems == null || mHomeItems.isEmpty()) {
            mView.setVisibility(View.GONE);
            return;
        }
        if (mHomeItems.size() > 0) {
            GlideUtil.glide2Bitmap(mContext, mHomeItems.get(0).getImgUrl(), ivPart1);
        }
    }

    private void parsingAndroidLink() {
        if (mHomeItems == null || mHomeItems.isEmpty()) {
            return;
        }
        if (mHomeItems.size() > 0) {
            homeItem = mHomeItems.get(0);
        } else {
            return;
        }
        // Only this exact link string triggers the request; every other link, including null,
        // takes the else branch.
        if (null != homeItem.getAndroidLink() && "appExaminationNewHome".equals(homeItem.getAndroidLink())) {
            // For a logged-out user this branch sends no request and navigates nowhere.
            if (UserHelper.isLogin(mContext)) {
                // Parameters from RequestAdapter are appended to the URL even though the request
                // is sent as a POST.
                OkHttpUtils.post().url(Constant.QUERY_SOUND_BASE_COLLEGE_LIST + RequestAdapter.getForMyParams()).build().execute(new Callback<String>() {

                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(mContext, "数据错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call call, final String resp) {
                        // Parsing and starting activities are handed back to the handler's looper
                        // rather than run inside the HTTP callback.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initRecycleView(mContext, resp);
                            }
                        });
                    }
                });
            }
        } else {
            IntentAllActivityHelper.androidLink(mContext, homeItem != null ? homeItem.getAndroidLink() : null);
        }
    }

    @OnClick(R.id.iv_part_1)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_part_1:
                parsingAndroidLink();
                break;
        }
    }

    /**
     * Expects a JSON body whose errorCode is "0" on success; any other code shows a toast and
     * navigates nowhere.
     */
    private void initRecycleView(Context context, String resp) {
        CollegeBean collegeBean = JsonUtil.jsonToBean(resp, CollegeBean.class);

        if (collegeBean.getErrorCode().equals("0")) {
            int isExamAlert = collegeBean.getResult().getIsExamAlert();
                // The welcome-login flag is cleared on every successful response, before any
                // branching.
                SharedPreferenceUtil.saveBoolean("isShowWelcomeLogin", false);
                String schoolId = SharedPreferenceUtil.getString("schoolId");
                String collegeGrade = SharedPreferenceUtil.getString("collegeGrade");
                // Only when both stored values are missing does it go straight to CollegeActivity;
                // if either exists, isExamAlert decides.
                if (schoolId == null && collegeGrade == null) {
                    context.startActivity(new Intent(context, CollegeActivity.class));
                } else {
                    // isExamAlert 1 opens CollegeActivity, 0 opens CheckpointActivity with the
                    // stored grade and school id, and any other value opens nothing.
                    if (isExamAlert == 1) {
                        //选择学校grade的页面带免责声明
                        context.startActivity(new Intent(context, CollegeActivity.class));
                    } else if (isExamAlert == 0) {
                        //直接跳转到考试界面
                        Intent intent = new Intent(context, CheckpointActivity.class);
                        intent.putExtra("collegeGrade", collegeGrade);
                        intent.putExtra("schoolId", schoolId);
                        context.startActivity(intent);
                    }
                }
            }
        else {
            Toast.makeText(context, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }
}
