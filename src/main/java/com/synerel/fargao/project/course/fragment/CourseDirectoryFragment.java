/*
 * Shows the directory list for a course package. When the activity is created, it reads the
 * PackageSubjectClassifyDto from the arguments and posts a request for the current user's info.
 * The response is handled on the handler's thread, and on success the art VIP flags decide whether
 * each package is marked non-VIP before the list adapter is built. The fragment also acts as the
 * adapter delegate, giving one view type, one holder class and no enabled rows. It reports page
 * start and end to analytics and posts an ArtTrainingListFragmentEvent on the RxBus when
 * destroyed.
 */
package com.synerel.fargao.project.course.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.example.gaoyuan.gylibrary.widget.nim.common.fragment.TFragment;
import com.example.gaoyuan.gylibrary.widget.nim.common.util.log.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.course.adapter.CourseDirectoryAdapter;
import com.synerel.fargao.project.course.event.ArtTrainingListFragmentEvent;
import com.synerel.fargao.project.course.viewholder.CourseDirectoryViewHolder;
import com.synerel.fargao.project.mine.personcollect.bean.UserInformationBean;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.PackageQueryDto;
import com.ixrotra.bean.PackageSubjectClassifyDto;
import com.ixrotra.utils.rx.RxBus;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 目录
 */
public class CourseDirectoryFragment extends TFragment implements TAdapterDelegate {

    private CourseDirectoryAdapter mAdapter;
    private ListView mListView;
    private PackageSubjectClassifyDto result;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_course_detail_directory_layout, null);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        initData();
    }

    /**
     * The list is built only after the user-info request succeeds. If the request fails, onError
     * shows a network-error toast and the list stays empty.
     */
    private void initData() {
        /**
         * 接收父类页面的数据
         */
        result = (PackageSubjectClassifyDto) getArguments().getSerializable("PackageSubjectClassifyDto");
        /**
         * 判断是否是 vip或者SPVip
         */

        OkHttpUtils
                .post()
                .url(Constants.USING_LIBRARY+"usersInfo/getUserInfo/forMy"+RequestAdapter.getForMyParams())
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // Reads the whole body as a string, which becomes the response argument of
                        // onResponse.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Posting through handler moves the toast onto the thread that created the
                        // handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final String response) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // errorCode "0" means success; "1003" and "1004" go to the app's
                                // other-login and not-logged-in handlers, and any other code shows
                                // a parse-error toast.
                                UserInformationBean userInformationBean = JsonUtil.jsonToBean(response, UserInformationBean.class);
                                String errorCode = userInformationBean.getErrorCode();
                                if (errorCode.equals("0")) {
                                    UserInformationBean.ResultBean result = userInformationBean.getResult();
                                    // Of the flags read here, only isArtVip and isArtSpVip are
                                    // passed to refresh.
                                    int isVip = result.getIsVip();
                                    int isSpVip = result.getIsSpVip();
                                    int isExamVip = result.getIsExamVip();
                                    int isExamSpVip = result.getIsExamSpVip();
                                    int isArtVip = result.getIsArtVip();
                                    int isArtSpVip = result.getIsArtSpVip();
                                    int isExamTestVip = result.getIsExamTestVip();
                                    // CourseDirectoryFragment.this.result names the field, because
                                    // inside this block the local result is the user's info.
                                    refresh(CourseDirectoryFragment.this.result,isArtVip,isArtSpVip);
                                } else if ("1003".equals(errorCode)) {
                                    App.otherUserLogin(mContext);
                                } else if ("1004".equals(errorCode)) {
                                    App.notLogin(mContext);
                                } else {
                                    Toast.makeText(mContext, "解析错误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Created on the thread that constructs the fragment and bound to that thread's looper, which
     * the request callbacks above use to get back onto it.
     */
    Handler handler = new Handler();

    /**
     * 第一步赋值
     * @param result
     * @param isArtVip
     * @param isArtSpVip
     */
    private void refresh(PackageSubjectClassifyDto result, int isArtVip, int isArtSpVip) {

        /**
         * return 1：是VIP或者SPVIP；return 0：不是VIP或者SPVIP
         *  * 第三步 判断是不是VIP或SPVIP
         */
        if (isArtVip==1||isArtSpVip==1){
            for (int i = 0; i < result.getPackageDtoList().size(); i++) {
                result.getPackageDtoList().get(i).setIsVip("0");
            }
        }
        /**
         * 第二步接收数据
         */
        List<PackageQueryDto> packageDtoList = result.getPackageDtoList();
        // The fragment passes itself as the delegate that supplies view types and holders for the
        // rows.
        mAdapter = new CourseDirectoryAdapter(getContext(), packageDtoList, this);
        /**
         * 第四步 分配数据
         */
        mAdapter.setTag(result);
        mListView.setAdapter(mAdapter);
    }

    private void findViews() {
        mListView = (ListView) findView(R.id.listView);
    }

    /**
     * 当前的是目录的frament
     */
    @Override
    public void onCurrent() {
        // Only logs when this tab becomes the current one.
        LogUtil.e("CourseDirectoryFragment"," onCurrent");
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return CourseDirectoryViewHolder.class;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one given in onPause so that the start and end calls pair
        // up.
        MobclickAgent.onPageStart("课程目录");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课程目录");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each destruction posts a new ArtTrainingListFragmentEvent so that RxBus subscribers can
        // react to the directory closing.
        RxBus.getInstance().post(new ArtTrainingListFragmentEvent());
    }

    @Override
    public boolean enabled(int position) {
        // Returning false for every position means no row reports itself as enabled to the list.
        return false;
    }
}
