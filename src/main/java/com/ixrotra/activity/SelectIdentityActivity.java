/*
 * Lets a user choose one of three identities and saves the choice to the server. onCreate fetches
 * the identity names and writes them onto three radio buttons, which pop in one after another
 * through chained scale animations. Choosing a button posts the saved sex and nickname together
 * with the chosen name, and the buttons stay disabled until the reply. On success the identity is
 * stored locally and MainActivity opens. An error reply or a network error clears the choice and
 * re-enables the buttons. Network callbacks are posted through handler so that view work runs on
 * the main thread.
 */
package com.ixrotra.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.mine.user.userinfo.enums.PersonaInformationEnum;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.IdentityTypeBean;
import com.ixrotra.bean.VerificationCodeBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectIdentityActivity extends TCActivity {
    @BindView(R.id.rb_student)
    RadioButton rbStudent;
    @BindView(R.id.rb_teacher)
    RadioButton rbTeacher;
    @BindView(R.id.rb_parent)
    RadioButton rbParent;
    @BindView(R.id.rg_identity)
    RadioGroup rgIdentity;

    private String sex;
    private String nickname;
    /**
     * Duration in milliseconds of each button's pop-in animation. The three run back to back,
     * about 600 ms in all.
     */
    private int time = 200;
    /**
     * Created along with the activity on the main thread, so Runnables posted from network
     * callbacks run there.
     */
    private Handler handler = new Handler();
    /**
     * Label of the chosen button, or null while nothing is chosen. It is the identityType value
     * sent to the server.
     */
    private String identity = null;
    /**
     * The session values are copied from App when the activity is created. They are reloaded from
     * preferences only if either one is empty when a choice is made.
     */
    private String jsessionid = App.jsessionid;
    private String soleId = App.soleId;

    @Override
    public boolean getShowToolBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_identity);
        ButterKnife.bind(this);
        // On Android 5.0 and later, the layout extends under a transparent status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);//设置透明
        }

        getSupportActionBar().hide();
        sex = SharedPreferenceUtil.getUserConfig("sex");
        nickname = SharedPreferenceUtil.getUserConfig("nickname");
        //查询所有身份
        OkHttpUtils.post().url(Constants.USING_LIBRARY + "typeController/getTypeById")
                .addParams("type", PersonaInformationEnum.MY_IDENTITY_TYPE.getType())
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onResponse(Call call, final String resp) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // This runs on the main thread because it sets the button text.
                                initBindTelephoneInfo(resp);
                            }
                        });

                    }

                    // A failed fetch leaves the button labels as they were.
                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });

        // Each button scales from 0 to full size. The student button starts now, the teacher
        // button when the student animation ends, and the parent button when the teacher animation
        // ends.
        final ObjectAnimator objectAnimatorS = setScale1(rbStudent, 0f, 1.0f);
        final ObjectAnimator objectAnimatorC = setScale1(rbTeacher, 0f, 1.0f);
        final ObjectAnimator objectAnimatorR = setScale1(rbParent, 0f, 1.0f);

        rbStudent.setVisibility(View.VISIBLE);
        objectAnimatorS.start();
        objectAnimatorS.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rbTeacher.setVisibility(View.VISIBLE);
                objectAnimatorC.start();
            }
        });
        objectAnimatorC.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rbParent.setVisibility(View.VISIBLE);
                objectAnimatorR.start();
            }
        });
        rgIdentity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_student:
                        rbStudent.setAlpha(1.0f);
                        // The value sent is the button's current label, which
                        // initBindTelephoneInfo may have replaced with a name from the server.
                        identity = rbStudent.getText().toString();
                        break;
                    case R.id.rb_teacher:
                        rbTeacher.setAlpha(1.0f);
                        identity = rbTeacher.getText().toString();
                        break;
                    case R.id.rb_parent:
                        rbParent.setAlpha(1.0f);
                        identity = rbParent.getText().toString();
                        break;
                }
                // clearCheck also triggers this listener with an id that matches no case. identity
                // is already null at that point, so the method returns without sending a request.
                if ((identity == null) || ("".equals(identity))) {
                    return;
                } else {
                    //选择身份后，请求接口保存身份信息
                    if (TextUtils.isEmpty(jsessionid) || TextUtils.isEmpty(soleId)) {
                        jsessionid = SharedPreferenceUtil.getString("jsessionId");
                        soleId = SharedPreferenceUtil.getString("soleId");
                    }
                    // Disabling all three buttons stops a second selection from sending another
                    // request before this one is answered.
                    setIdentityEnabled(false);
                    // The session id goes into the path as a ;jsessionid= segment, and soleId goes
                    // in as a query parameter.
                    OkHttpUtils.post().url(Constants.USING_LIBRARY + Constants.PERFECT_NICH + ";jsessionid=" + jsessionid + "?soleId=" + soleId)
                            .addParams("sex", sex)
                            .addParams("nickname", nickname)
                            .addParams("identityType", identity)
                            .build()
                            .execute(new Callback<String>() {
                                @Override
                                public String parseNetworkResponse(Response response) throws Exception {
                                    return response.body().string();
                                }

                                @Override
                                public void onResponse(Call call, final String resp) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            initSelectIdentityInfo(resp);
                                        }
                                    });

                                }

                                @Override
                                public void onError(Call call, Exception e) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            resetIdentityChoice();
                                            Toast.makeText(SelectIdentityActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            });

                }

            }
        });
    }

    private void setIdentityEnabled(boolean enabled) {
        rbStudent.setEnabled(enabled);
        rbTeacher.setEnabled(enabled);
        rbParent.setEnabled(enabled);
    }

    /**
     * The order matters: identity is set to null before clearCheck, so the change callback that
     * clearCheck fires stops at its null check. The buttons are then enabled again.
     */
    private void resetIdentityChoice() {
        identity = null;
        rgIdentity.clearCheck();
        setIdentityEnabled(true);
    }

    /**
     * Animates scaleY from scale1 to scale2 over time milliseconds and copies each frame's value
     * to scaleX, so the view grows evenly on both axes. For example, 0f to 1.0f pops the view in
     * from nothing.
     */
    private ObjectAnimator setScale1(final View view, float scale1, float scale2) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale1, scale2).setDuration(time);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setScaleX((Float) animation.getAnimatedValue());
            }
        });
        return objectAnimator;
    }

    private void initBindTelephoneInfo(String respData) {
        IdentityTypeBean identityTypeBean = JsonUtil.jsonToBean(respData, IdentityTypeBean.class);
        String errorCode = identityTypeBean.getErrorCode();
        // On error code "0", the first three result names label the student, teacher and parent
        // buttons in that order; fewer than three results throws IndexOutOfBoundsException. Code
        // "1003" goes to App.otherUserLogin, and any other code shows a toast.
        if (errorCode.equals("0")) {
            List<IdentityTypeBean.ResultBean> result = identityTypeBean.getResult();
            List<String> list = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                list.add(result.get(i).getName());
            }
            rbStudent.setText(list.get(0));
            rbTeacher.setText(list.get(1));
            rbParent.setText(list.get(2));
        } else if ("1003".equals(errorCode)) {
            App.otherUserLogin(this);
        } else {
            Toast.makeText(this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success this saves identity, shows the server message, opens MainActivity and finishes.
     * The buttons stay disabled until the reply arrives, so identity still holds the selection
     * that was sent.
     */
    private void initSelectIdentityInfo(String respData) {
        VerificationCodeBean codeBean = JsonUtil.jsonToBean(respData, VerificationCodeBean.class);
        String errorCode = codeBean.getErrorCode();
        String message = codeBean.getMessage();
        if (errorCode.equals("0")) {
            if ((identity == null) || ("".equals(identity))) {
                return;
            } else {
                SharedPreferenceUtil.saveUserConfig("identityType", identity);
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(SelectIdentityActivity.this, MainActivity.class));
                finish();
            }
        } else {
            // Resetting re-enables the buttons so the user can choose again.
            resetIdentityChoice();
            Toast.makeText(this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }
}
