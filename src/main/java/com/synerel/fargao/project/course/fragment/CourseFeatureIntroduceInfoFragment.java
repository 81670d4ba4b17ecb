/*
 * Fetches the summary text of a course package from the server and shows it in one text view.
 * newInstance stores the subject classify id in the arguments. onCreateView binds the view, reads
 * the id back and sends a POST request each time the view is created. The OkHttp callback posts
 * either the parsed result or an error toast through a Handler, so the view is updated on that
 * handler's thread.
 */
package com.synerel.fargao.project.course.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.artexam.util.Constant;
import com.synerel.fargao.project.course.bean.CourseDetailInfoBean;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class CourseFeatureIntroduceInfoFragment extends TCFragment {
    /**
     * Read from the arguments in onCreateView and sent as a form parameter; it is an empty string
     * when the argument key is absent.
     */
    private String mSubjectClassifyId;
    @BindView(R.id.tv_course_introduce_info)
    TextView tvCourseIntroduceInfo;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * both network callbacks post their UI work through it.
     */
    private Handler handler = new Handler();

    /**
     * Stores the id under "subjectClassifyId", the same key onCreateView reads, so the fragment
     * should be created through this factory.
     */
    public static CourseFeatureIntroduceInfoFragment newInstance(String subjectClassifyId) {
        Bundle args = new Bundle();
        args.putString("subjectClassifyId", subjectClassifyId);
        CourseFeatureIntroduceInfoFragment fragment = new CourseFeatureIntroduceInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_features_introduce_layout, container, false);
        ButterKnife.bind(this, view);
        // getArguments() is dereferenced without a check, so arguments must have been set before
        // the view is created.
        mSubjectClassifyId = getArguments().getString("subjectClassifyId", "");
        // The request starts only after ButterKnife has bound tvCourseIntroduceInfo, because the
        // response handler writes straight into it.
        initData();
        return view;
    }

    private void initData() {
        // The URL is the detail-info constant followed by whatever query string
        // RequestAdapter.getForMyParams returns, and the classify id is sent in the POST form
        // body.
        OkHttpUtils.post()
                .url(Constant.ART_EXAM_COURSE_DETAIL_INFO + RequestAdapter.getForMyParams())
                .addParams("subjectClassifyId", mSubjectClassifyId)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // The whole body is read into one string here, and that string is what
                        // onResponse receives.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // getActivity() is null once the fragment has detached, so the
                                // toast is skipped rather than given a null context.
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Parsing and setText are deferred to the handler, because they
                                // touch views.
                                initRecycleView(response);
                            }
                        });
                    }
                });
    }

    private void initRecycleView(String response) {
        // An errorCode of "0" counts as success; for example,
        // {"errorCode":"0","result":{"packageSubjectClassifySummany":"..."}} puts that summary
        // into the text view. Any other code shows a toast instead.
        CourseDetailInfoBean bean = JsonUtil.jsonToBean(response, CourseDetailInfoBean.class);
        if (bean.getErrorCode().equals("0")) {
            String packageSubjectClassifySummany = bean.getResult().getPackageSubjectClassifySummany();
            tvCourseIntroduceInfo.setText(packageSubjectClassifySummany);
        } else {
            Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
        }

    }
}
