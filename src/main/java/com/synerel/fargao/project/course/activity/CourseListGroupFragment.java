/*
 * Hosts a filter button and a VIP button above a child list fragment placed in frame_list.
 * onCreateView creates the child, and lazyLoad, through initView, creates a new one again; the
 * field keeps the latest, and the filter button opens its popup. For a logged-in user, the VIP
 * button posts a user-info request. The reply is handled on handler: errorCode "0" opens the
 * purchase dialog unless one of three special VIP flags is 1, "1003" goes to the other-user-login
 * flow, and anything else shows a parse-error toast. Destroying the view and destroying the
 * fragment each clear the "test" shared preferences.
 */
package com.synerel.fargao.project.course.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerel.fargao.project.mine.personcollect.bean.UserInformationBean;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TFragmentUserVisibleHint;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.popupwindow.VIPDailyTaskBuyDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 课程列表
 */
public class CourseListGroupFragment extends TFragmentUserVisibleHint {

    @BindView(R.id.tv_accurate_screen)
    TextView tvAccurateScreen;
    @BindView(R.id.tv_open_vip_permission)
    TextView tvOpenVipPermission;
    /**
     * Replaced each time onCreateView or initView runs; the filter click uses whichever instance
     * was created last.
     */
    private CourseInfoListFragment courseInfoListFragment;

    public static CourseListGroupFragment newInstance() {
        Bundle bundle = new Bundle();
        CourseListGroupFragment courseListFragment = new CourseListGroupFragment();
        courseListFragment.setArguments(bundle);
        return courseListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list_layout, container, false);
        ButterKnife.bind(this, view);
        courseInfoListFragment = CourseInfoListFragment.newInstance();
        courseInfoListFragment.setContainerId(R.id.frame_list);
        switchFragment(courseInfoListFragment);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // Makes a second child after the one from onCreateView; switchFragment puts this newer one
        // into frame_list.
        courseInfoListFragment = CourseInfoListFragment.newInstance();
        courseInfoListFragment.setContainerId(R.id.frame_list);
        switchFragment(courseInfoListFragment);
    }

    @Override
    public void callback(Message msg) {
        super.callback(msg);
    }

    @Override
    public String onPageName() {
        return getString(R.string.course_list_name);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // commit writes synchronously. The same clear runs again in onDestroy, so a full teardown
        // clears the file twice.
        mContext.getSharedPreferences("test", Context.MODE_PRIVATE)
                .edit().clear().commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.getSharedPreferences("test", Context.MODE_PRIVATE)
                .edit().clear().commit();
    }

    @Override
    protected void lazyLoad() {
        initView();
    }

    @OnClick({R.id.tv_accurate_screen, R.id.tv_open_vip_permission})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_accurate_screen:
                courseInfoListFragment.showPopupWindow(view);
                break;
            case R.id.tv_open_vip_permission:
                // Not logged in: returns quietly and sends no request.
                if (!UserHelper.isLogin(mContext)) {
                    return;
                }
                // All parameters travel in the URL string; the POST carries no form fields.
                OkHttpUtils.post()
                        .url(Constants.USING_LIBRARY + "usersInfo/getUserInfo/forMy" + RequestAdapter.getForMyParams())
                        .build().execute(new Callback<String>() {

                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }


                    @Override
                    public void onError(Call call, Exception e) {
                        // UI work goes through handler, which belongs to the looper of the thread
                        // that created the fragment.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Call call, final String response) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                UserInformationBean userInfo = JsonUtil.jsonToBean(response, UserInformationBean.class);
                                String code = userInfo.getErrorCode();
                                // Success is the string "0"; other codes are compared to "1003"
                                // below.
                                if (code.equals("0")) {
                                    UserInformationBean.ResultBean result = userInfo.getResult();
                                    int isVip = result.getIsVip();
                                    // Only isSpVip, isExamSpVip and isArtSpVip decide whether the
                                    // dialog opens.
                                    int isSpVip = result.getIsSpVip();
                                    int isExamVip = result.getIsExamVip();
                                    int isExamSpVip = result.getIsExamSpVip();
                                    int isArtVip = result.getIsArtVip();
                                    int isArtSpVip = result.getIsArtSpVip();
                                    int isExamTestVip = result.getIsExamTestVip();

                                    // Example: flags 0, 0, 0 open the purchase dialog, while 0, 0,
                                    // 1 do not, because the user already holds one of these.
                                    if (isSpVip != 1 && isExamSpVip != 1 && isArtSpVip != 1) {
                                        new VIPDailyTaskBuyDialog(mContext).show();
                                    }
                                } else if ("1003".equals(code)) {
                                    App.otherUserLogin(getActivity());
                                } else {
                                    Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });
                break;
        }
    }

    /**
     * Created when the fragment is constructed, so it posts to that thread's looper.
     */
    private Handler handler = new Handler();

}
