/*
 * Drives the user's profile page: each onResume fills the nickname, avatar and profile
 * completeness from local preferences, then posts to the usersInfo/getUserInfo/forMy endpoint
 * twice, once through Volley (refreshUserInfo) and once through OkHttp (initRecycleView). Both
 * results set the credits text, the message and task badges and the completion popup, and the
 * OkHttp result also sets the VIP icons. Changing the avatar runs through onClick,
 * onActivityResult and a crop activity: a camera or gallery image is cropped to 320x320 and saved,
 * then the file at getImgFile is uploaded, and a successful upload stores the returned head URL in
 * config and loads it with Glide. The config field is assigned only in initViewData, so the upload
 * callback relies on onResume having run first. mUserCompleteCount, filled by
 * calculateCompleteCount, and the static FRAGMENT_MINE_IS_USER_INFO_BACK flag are read by both
 * response handlers.
 */
package com.ixrotra.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.UMShareAPI;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.mine.mall.activity.ContributionMallActivity;
import com.synerel.fargao.project.mine.personcollect.activity.PersonalCollectActivity;
import com.synerel.fargao.project.mine.personcollect.bean.UserInformationBean;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.mine.user.UserInfo;
import com.synerel.fargao.project.mine.user.UserInfoGroup;
import com.synerel.fargao.project.mine.user.Users;
import com.synerel.fargao.project.mine.user.userinfo.activity.PersonaInformationActivity;
import com.synerel.fargao.project.mine.user.userinfo.activity.StudyCommunicationActivity;
import com.synerel.fargao.project.mine.vip.activity.VipExclusiveActivity;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.AboutUsActivity;
import com.ixrotra.activity.DailyTaskActivity;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.activity.MessageActivity;
import com.ixrotra.activity.SettingActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CorretCourseCenter;
import com.ixrotra.popupwindow.HomePopupWindow;
import com.ixrotra.popupwindow.bean.SysInformationDto;
import com.ixrotra.popupwindow.bean.SysInformationDtoResponse;
import com.ixrotra.popupwindow.bean.UserVIPState;
import com.ixrotra.popupwindow.enums.SysInformationTypeEnum;
import com.synerel.fargao.project.musicbase.view.BitmapUtils;
import com.ixrotra.utils.DataCleanManager;
import com.ixrotra.utils.FileUtils;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.permission.PermissionManager;
import com.ixrotra.utils.request.TRequestDelegate;
import com.ixrotra.version.bean.UserInfoResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends TCFragment implements View.OnClickListener, TRequestDelegate {
    private TextView mime_nickname, tv_integrity, rlVipExclusiveRightText;
    private ImageView mime_icon;

    String imageId;

    private TextView creditsTextView;

    /**
     * Cache-clearing confirmation, built once per view in initDialog.
     */
    private AlertDialog dialog;

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them. IMAGE
     * comes from the gallery pick, CAMERA from the capture, RESULT from either crop path and
     * SETTING from the settings screen.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;
    private static final int SETTING_REQUEST_CODE = 3;
    /**
     * Handled in onActivityResult only by showing the host's feedback popup.
     */
    private static final int FEED_BACK_REQUEST_CODE = 4;
    private Context mContext;
    /**
     * Passed to FileUtils as the media type when the camera output file or URI is created.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * The "config" preferences, reassigned in initViewData on every resume; the upload success
     * handler writes "head" through it, so it is null until onResume has run once.
     */
    private SharedPreferences config;
    public MineFragment mMinFragment;
    private List<CorretCourseCenter.PackageQueryDtoListEntity> recommandCourseList;
    /**
     * Static, so it is shared by every instance. When it is true, the local completeness is 100
     * and the server reports progress 0, a response handler shows the completion popup and clears
     * the flag, so the popup appears once per time the flag is set.
     */
    public static boolean FRAGMENT_MINE_IS_USER_INFO_BACK = false;
    private UMShareAPI mShareAPI;
    private HomePopupWindow mPopupWindow;
    /**
     * Percentage from 0 to 100 computed by calculateCompleteCount: 30 for the phone plus 10 for
     * each of seven other fields.
     */
    private int mUserCompleteCount;

    private TextView txt;
    /**
     * Created with the looper of the thread that constructs the fragment; handleMessage does
     * nothing, and the handler is only used to post the OkHttp result to initRecycleView.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        }
    };


    /**
     * Read from the "use_id" key in initViewData.
     */
    private String uid;
    /**
     * Set to getImgFile by the camera branch and by the crop-result branch before the upload.
     */
    private File mediaFile;
    /**
     * Avatar source chooser, recreated on each avatar click; the take, pick and cancel handlers
     * dismiss it.
     */
    private AlertDialog alertDialog;
    private TextView changeInfo_fragmentmine;

    /**
     * Returns a fragment with an empty argument bundle.
     */
    public static MineFragment newInstance() {

        Bundle args = new Bundle();

        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 声明分享接口
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate; the fragment is already attached at this point, so
        // getContext is available for UMShareAPI.get.
        mContext = getContext();
        mShareAPI = UMShareAPI.get(mContext);
        super.onCreate(savedInstanceState);
        mMinFragment =this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView and before any resume, because the @BindView
        // badge and VIP views are used by onResume and by the response handlers. The cast requires
        // the host activity to be MainActivity.
        View view = inflater
                .inflate(R.layout.fragment_mine, container, false);

        ButterKnife.bind(this, view);
        ((MainActivity) mActivity).showFirstLoginPopupWindow();
        initView(view);
        initDialog(container);
        return view;
    }
    
    /**
     * Local preferences are applied first, then both network refreshes start. With no session the
     * badges are hidden at once, but initUserMessageNew has no session check of its own, so its
     * later response decides the badge visibility independently.
     */
    @Override
    public void onResume() {
        super.onResume();

        App.shareType = "appshare";
        initViewData();

        initUserMessage();
        initUserMessageNew();
        if (App.jsessionid == null || TextUtils.isEmpty(App.jsessionid)) {
            myMessageCount.setVisibility(View.GONE);
            myTaskCount.setVisibility(View.GONE);
        }
    }
    
    /**
     * Volley POST to getUserInfo/forMy. With no session it clears the credits and badge texts and
     * sends nothing. The response is parsed with Gson; a non-success result returns without
     * changes, any exception during parsing or refreshUserInfo is caught and printed, and network
     * errors are ignored.
     */
    private void initUserMessage() {
        if (App.jsessionid == null || TextUtils.isEmpty(App.jsessionid)) {
            creditsTextView.setText("");
            myMessageCount.setText("");
            myTaskCount.setText("");
            return;
        }

        StringRequest request = new StringRequest(Request.Method.POST,
                Constants.USING_LIBRARY + "usersInfo/getUserInfo/forMy" + RequestAdapter.getForMyParams(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        UserInfoResponse userInfoResponse;
                        try {
                            userInfoResponse = new Gson().fromJson(response, UserInfoResponse.class);
                            if (!userInfoResponse.isSuccess()) {
                                return;
                            }
                            UserInfoGroup group = userInfoResponse.getResult();
                            refreshUserInfo(group);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Volley delivers the listener on the main thread, so refreshUserInfo may touch views
        // directly.
        TCApp.get().getRequestQueue().add(request);
    }

    /**
     * Same endpoint through OkHttpUtils. The body is read as a string in parseNetworkResponse, and
     * onResponse posts it to handler so initRecycleView runs on the handler's thread; errors are
     * ignored.
     */
    private void initUserMessageNew() {
        OkHttpUtils.post()
                .url(Constants.USING_LIBRARY + "usersInfo/getUserInfo/forMy" + RequestAdapter.getForMyParams())
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(okhttp3.Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onResponse(Call call, final String response) {

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initRecycleView(response);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
    }

    /**
     * Expects a parseable body with a non-null errorCode. "0" applies the result to the views,
     * "1003" hands off to App.otherUserLogin, and any other code shows a parse-error toast.
     */
    private void initRecycleView(String data) {
        UserInformationBean bean = JsonUtil.jsonToBean(data, UserInformationBean.class);
        String errorCode = bean.getErrorCode();
        if (errorCode.equals("0")) {
            UserInformationBean.ResultBean resultBean = bean.getResult();
            UserInformationBean.ResultBean.UserInfoBean infoBean = bean.getResult().getUserInfo();

            int isVip = resultBean.getIsVip();
            int isSpVip = resultBean.getIsSpVip();
            int isExamVip = resultBean.getIsExamVip();
            int isExamSpVip = resultBean.getIsExamSpVip();
            int isArtVip = resultBean.getIsArtVip();
            int isArtSpVip = resultBean.getIsArtSpVip();
            int isExamTestVip = resultBean.getIsExamTestVip();

            // Icon mapping: the crown needs isVip; the SP icon needs any of the three SP flags;
            // the sound-base icon needs the exam, exam SP or exam test flag; the art icon needs
            // art or art SP. For example, only isExamSpVip = 1 shows both the SP and sound-base
            // icons.
            if (isVip == 1) {
                ivMineCrown.setVisibility(View.VISIBLE);
            } else {
                ivMineCrown.setVisibility(View.GONE);
            }

            if (isSpVip == 1 || isExamSpVip == 1 || isArtSpVip == 1) {
                ivMineVipSp.setVisibility(View.VISIBLE);
            } else {
                ivMineVipSp.setVisibility(View.GONE);
            }

            if (isExamVip == 1 || isExamSpVip == 1 || isExamTestVip == 1) {
                ivMineVipSoundBase.setVisibility(View.VISIBLE);
            } else {
                ivMineVipSoundBase.setVisibility(View.GONE);
            }

            if (isArtVip == 1 || isArtSpVip == 1) {
                ivMineVipArtExam.setVisibility(View.VISIBLE);
            } else {
                ivMineVipArtExam.setVisibility(View.GONE);
            }

            String voucherCount = infoBean.getVoucherCount() + "";
            if (voucherCount != null || !"0".equals(voucherCount)) {
            }

            // Built from a number, so it is never null. It is saved as the user config
            // "integralCount", and the credits text changes only when the value is not "0": a
            // result of 0 leaves the previous text in place.
            integralCount = infoBean.getIntegralTotalCount() + "";

            SharedPreferenceUtil.saveUserConfig("integralCount", integralCount);
            if (integralCount != null && !"0".equals(integralCount)) {
                creditsTextView.setText("累计贡献" + integralCount);
            }

            // 消息

            int mesCount = 0;
            if (infoBean.getMessageCount() != 0) {
                mesCount = infoBean.getMessageCount();
            }

            int replyCount = 0;
            if (infoBean.getReplyCount() != 0) {
                replyCount = infoBean.getReplyCount();
            }

            int musicCount = 0;
            if (infoBean.getMusicAppreReplyCount() != 0) {
                musicCount = infoBean.getMusicAppreReplyCount();
            }

            // The badge shows message plus reply count, for example 3 and 2 give "5"; a sum of "0"
            // hides the badge.
            String message = String.valueOf(mesCount + replyCount);

            // Built from a number, so the null test below never decides the outcome; only "0"
            // hides the task badge.
            String taskCount = resultBean.getDailyTaskCount() + "";

            if (!"0".equals(message)) {
                myMessageCount.setVisibility(View.VISIBLE);
                myMessageCount.setText(message);
            } else {
                myMessageCount.setVisibility(View.GONE);
            }

            if ("0".equals(taskCount) || taskCount == null) {
                myTaskCount.setVisibility(View.GONE);
            } else {
                myTaskCount.setVisibility(View.VISIBLE);
                myTaskCount.setText(taskCount);
            }

            // The popup needs all three conditions, for example server progress 0, local
            // completeness 100 and the flag set; clearing the flag stops the next resume from
            // showing it again.
            if (infoBean.getCompleteProgress() == 0) {
                // 是否退出个人信息界面
                if (mUserCompleteCount == 100 && FRAGMENT_MINE_IS_USER_INFO_BACK) {
                    ((MainActivity) mActivity).showCompleteProgressPopupWindow();
                    FRAGMENT_MINE_IS_USER_INFO_BACK = false;
                }
            }
        } else if ("1003".equals(errorCode)) {
            App.otherUserLogin(getActivity());
        } else {
            Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Applies the same display rules as initRecycleView to the Volley result. Null message, reply
     * and music counts count as 0. getDailyTaskCount is dereferenced
     * directly, and a null there throws into the caller's catch, which ends this update.
     */
    private void refreshUserInfo(UserInfoGroup group) {

        // A null group or user info returns before any view is touched, so the previous values
        // stay visible.
        if (group == null) {
            return;
        }
        UserInfo userInfo = group.getUserInfo();
        if (userInfo == null) {
            return;
        }
        
        String voucherCount = userInfo.getVoucherCount() + "";
        
        int mesCount = 0;
        if (userInfo.getMessageCount() != null) {
            mesCount = userInfo.getMessageCount();
        }

        int replyCount = 0;
        if (userInfo.getReplyCount() != null) {
            replyCount = userInfo.getReplyCount();
        }

        int musicCount = 0;
        if (userInfo.getMusicAppreReplyCount() != null) {
            musicCount = userInfo.getMusicAppreReplyCount();
        }

        String message = String.valueOf(mesCount + replyCount);

        // Unlike initRecycleView, a null task count throws here, and the Volley listener's catch
        // ends the update.
        String taskCount = group.getDailyTaskCount().toString();
        // A null total gives "", which is not "0", so the credits text becomes the bare label
        // "累计贡献" with no number.
        integralCount = userInfo.getIntegralTotalCount() == null ? "" : userInfo.getIntegralTotalCount().toString();

        SharedPreferenceUtil.saveUserConfig("integralCount", integralCount);
        if (voucherCount == null || "0".equals(voucherCount)) {
        } else {
        }


        if (integralCount != null && !"0".equals(integralCount)) {
            creditsTextView.setText("累计贡献" + integralCount);
        }

        // 设置账户中的消息
        if (!"0".equals(message)) {
            myMessageCount.setVisibility(View.VISIBLE);
            myMessageCount.setText(message);
        } else {
            myMessageCount.setVisibility(View.GONE);
        }

        if ("0".equals(taskCount) || taskCount == null) {
            myTaskCount.setVisibility(View.GONE);
        } else {
            myTaskCount.setVisibility(View.VISIBLE);
            myTaskCount.setText(taskCount);
        }

        // Progress is compared with the string "0" here, while initRecycleView compares its int
        // value with 0.
        if (userInfo.getCompleteProgress() != null) {
            if (userInfo.getCompleteProgress().equals("0")) {
                // 是否退出个人信息界面
                if (mUserCompleteCount == 100 && FRAGMENT_MINE_IS_USER_INFO_BACK) {
                    ((MainActivity) mActivity).showCompleteProgressPopupWindow();
                    FRAGMENT_MINE_IS_USER_INFO_BACK = false;
                }
            }
        }
    }

    /**
     * The dialog is only built here; the container argument is not read.
     */
    private void initDialog(ViewGroup container) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("是否清除缓存");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes the cache directory under the fixed path of the com.ixrotra package.
                DataCleanManager.deleteFolderFile("/data/data/com.ixrotra/cache", true);
                Toast.makeText(getContext(), "清理完毕", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog = builder.create();
    }


    /**
     * These views are looked up by hand, while the badge and VIP views come from ButterKnife. The
     * avatar starts disabled and initViewData enables it only when a phone number is stored. Every
     * listener set here is this fragment, so all clicks go to onClick.
     */
    private void initView(View rootView) {


        txt = (TextView) rootView.findViewById(R.id.mime_log);
        mime_icon = (ImageView) rootView.findViewById(R.id.mime_icon);
        mime_nickname = (TextView) rootView.findViewById(R.id.mime_nickname);
        rlVipExclusiveRightText = (TextView) rootView.findViewById(R.id.rl_vip_exclusive_right_text);
        tv_integrity = (TextView) rootView.findViewById(R.id.tv_integrity);

        mime_icon.setEnabled(false);
        mime_icon.setOnClickListener(this);
        mime_nickname.setOnClickListener(this);
        txt.setOnClickListener(this);

        rootView.findViewById(R.id.aboutUs_mineFragment).setOnClickListener(this);
        rootView.findViewById(R.id.rl_persona_information).setOnClickListener(this);
        rootView.findViewById(R.id.jifenshagncheng_mineFragment).setOnClickListener(this);
        rootView.findViewById(R.id.settings_fragmentmine).setOnClickListener(this);
        rootView.findViewById(R.id.rl_vip_exclusive).setOnClickListener(this);
        rootView.findViewById(R.id.rl_study_communication).setOnClickListener(this);

        changeInfo_fragmentmine = (TextView) rootView.findViewById(R.id.changeInfo_fragmentmine);
        changeInfo_fragmentmine.setOnClickListener(this);

        creditsTextView = (TextView) rootView.findViewById(R.id.credits_mineFragment);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.jifenshagncheng_mineFragment:// 积分商城
                IntentAllActivityHelper.startActivity(mFragmentContext, ContributionMallActivity.class, null, true);
                break;

            // Both ids share one case. UserHelper.isLogin gates the personal-information screen,
            // and a false result just returns.
            case R.id.changeInfo_fragmentmine:// 修改
            case R.id.rl_persona_information:// 个人信息
                if (!UserHelper.isLogin(mFragmentContext)) {
                    return;
                }
                PersonaInformationActivity.start(mFragmentContext);
                break;
            case R.id.aboutUs_mineFragment:// 关于我们
                Intent intent;
                intent = new Intent(getActivity(), AboutUsActivity.class);

                startActivity(intent);
                break;
            // The three chooser items are given this same listener, so their clicks come back into
            // this switch as the head_change_* cases.
            case R.id.mime_icon:// 修改头像
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.head_change_item, null);
                TextView changeTake_headChange = (TextView) itemView.findViewById(R.id.head_change_take);
                TextView changePhone_headChange = (TextView) itemView.findViewById(R.id.head_change_phone);
                TextView headChange_cancel = (TextView) itemView.findViewById(R.id.head_change_cancel);
                changeTake_headChange.setOnClickListener(this);
                changePhone_headChange.setOnClickListener(this);
                headChange_cancel.setOnClickListener(this);

                builder.setView(itemView);
                alertDialog = builder.create();
                alertDialog.show();
                break;

            case R.id.head_change_take:// 拍照修改头像
                // When getPermission returns true, a toast asks for camera permission and no
                // capture is started.
                if (getPermission()) {
                    ToastUtil.show(mFragmentContext, "请打开拍照权限");
                    return;
                }
                Intent intents = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // create a file to save the image
                String state = Environment.getExternalStorageState();

                // Without mounted external storage a toast is shown and the method returns, which
                // leaves the chooser open.
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        File photo = FileUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE);
                        fileUri = FileProvider.getUriForFile(mFragmentContext.getApplicationContext(),
                                mFragmentContext.getApplicationContext().getPackageName() + ".provider",
                                photo);
                    } else {
                        fileUri = FileUtils.getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    }
                    intents.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    startActivityForResult(intents, CAMERA_REQUEST_CODE);
                } else {
                    Toast.makeText(getActivity(), "没有安装内存卡，无法存储图片", Toast.LENGTH_LONG).show();
                    return;
                }

                // The chooser is dismissed only after the capture activity has been started.
                alertDialog.dismiss();
                break;
            case R.id.head_change_phone:// 选择图片修改头像
                Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                intent1.setType("image/*");
                startActivityForResult(intent1, IMAGE_REQUEST_CODE);
                alertDialog.dismiss();
                break;
            case R.id.head_change_cancel:// 取消修改头像
                alertDialog.dismiss();
                break;
            case R.id.settings_fragmentmine:// 设置
                Intent intent2;
                intent2 = new Intent(getActivity(), SettingActivity.class);
                startActivityForResult(intent2, SETTING_REQUEST_CODE);
                break;

            case R.id.mime_log:// 登录or注册
                // App.isLogin is cleared and "isLogout" is saved as true before LoginActivity
                // opens.
                App.isLogin = false;
                SharedPreferenceUtil.saveBoolean("isLogout", true);
                Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                startActivity(intentLogin);
                break;
            case R.id.rl_study_communication://交流学习
                StudyCommunicationActivity.start(mFragmentContext);
                break;

            case R.id.rl_vip_exclusive://专属
                // Same login gate as the personal-information case.
                if (!UserHelper.isLogin(mFragmentContext)) {
                    return;
                }
                VipExclusiveActivity.start(mFragmentContext);
                break;
        }

    }


    /**
     * Asks PermissionManager about the camera permission with request code 0; onClick treats a
     * true result as the case that needs the toast.
     */
    private boolean getPermission() {
        //检查权限
        return PermissionManager.getCameraPermission(getActivity(), Manifest.permission.CAMERA, 0);
    }


    /**
     * Output URI handed to the camera in the head_change_take case.
     */
    private Uri fileUri;

    /**
     * A cancelled camera, gallery, crop or settings screen returns here before data is read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Context context = getActivity();
        //直接返回
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case SETTING_REQUEST_CODE:
                break;
            // 如果是直接从相册获取
            case IMAGE_REQUEST_CODE:
                // managedQuery looks up the DATA column for the picked URI. From API 24 the file
                // path is read from the first row and wrapped by the FileProvider, then cropped to
                // 320x320; a null path stops here without a crop. Older versions pass the content
                // URI straight to startPhotoZoom.
                Uri uri = data.getData();
                String pathToCursor = MediaStore.Images.Media.DATA;
                String[] projection = {pathToCursor};
                Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
                if (Build.VERSION.SDK_INT >= 24) {
                    int column_index = cursor.getColumnIndexOrThrow(pathToCursor);
                    cursor.moveToFirst();
                    String path = cursor.getString(column_index);
                    if (path != null) {
                        File photoFile = new File(path);
                        Uri realFileUri = Build.VERSION.SDK_INT >= 24 ?
                                FileProvider.getUriForFile(mFragmentContext.getApplicationContext(),
                                        mFragmentContext.getApplicationContext().getPackageName() + ".provider",
                                        photoFile)
                                : Uri.fromFile(photoFile);
                        this.cropImageUri(realFileUri, 320, 320, RESULT_REQUEST_CODE);

                    }
                } else {
                    startPhotoZoom(uri);
                }
                break;
            case CAMERA_REQUEST_CODE:
                // The camera result is read from getImgFile, not from the intent, and is cropped
                // through the same version split as the gallery branch.
                mediaFile = getImgFile();
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri realFileUri = FileProvider.getUriForFile(mFragmentContext.getApplicationContext(),
                            mFragmentContext.getApplicationContext().getPackageName() + ".provider",
                            mediaFile);
                    cropImageUri(realFileUri, 320, 320, RESULT_REQUEST_CODE);
                } else {
                    startPhotoZoom(Uri.fromFile(mediaFile));
                }
                break;
            case RESULT_REQUEST_CODE:
                // A crop result with data is first decoded and saved by getImageToView, then the
                // file at getImgFile is uploaded as the multipart field "head".
                if (data != null) {
                    //获取保存到本地的图片
                    getImageToView(data);
                    //执行上传头像
                    try {
                        mediaFile = getImgFile();
                        AsyncHttpClient client = new AsyncHttpClient();
                        RequestParams params = new RequestParams();
                        // A missing file makes put throw FileNotFoundException; the catch below
                        // skips the upload without a message.
                        params.put("head", mediaFile);
                        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                JSONObject json;
                                try {
                                    // The body must be JSON with success, message and errorCode,
                                    // or a JSONException ends the handling silently. On success,
                                    // result holds the head URL that is stored in config and
                                    // shown; otherwise 1003 goes to App.otherLogin and 1004 to
                                    // App.notLogin.
                                    json = new JSONObject(new String(responseBody));
                                    boolean success = json.getBoolean("success");
                                    String message = json.getString("message");
                                    String errorCode = json.getString("errorCode");
                                    if (success) {
                                        String head = json.getString("result");
                                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                                        SharedPreferences.Editor edit = config.edit();
                                        edit.putString("head", head);
                                        edit.apply();

                                        setMineBackground(head);
                                    } else {
                                        //提示用户的错误
                                        if ("1003".equals(errorCode)) {
                                            App.otherLogin(getActivity());
                                        } else if ("1004".equals(errorCode)) {
                                            App.notLogin(getActivity());
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                // A transport or HTTP failure prints the error and shows a
                                // save-failed toast.
                                error.printStackTrace();
                                ToastUtil.show(mFragmentContext, "保存失败");
                            }
                        };
                        client.post(Constants.USING_LIBRARY + "users/setHead/forMy" + RequestAdapter.getForMyParams(), params, handler);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Requires the host activity to be MainActivity.
            case FEED_BACK_REQUEST_CODE:
                // show feedback popup
                    ((MainActivity) mActivity).showFeedbackPopupWindow();

                break;
        }
    }

    /**
     * Loads the URL as a bitmap through GlideUtil and sets the avatar when the bitmap is ready;
     * nothing is set if the load fails.
     */
    private void setMineBackground(final String url) {
        GlideUtil.glideGetBitmap(mFragmentContext, url,
                new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap loadedImage,
                                                GlideAnimation<? super Bitmap> glideAnimation) {

                        mime_icon.setImageBitmap(loadedImage);
                    }
                });
    }

    /**
     * A stored phone number marks the user as logged in and enables the avatar. A nickname that is
     * empty or the literal string "null" is hidden, and the same test decides whether the head URL
     * is loaded. Without a head URL a default avatar is chosen by sex, and without a phone number
     * the login prompt is shown instead.
     */
    public void initViewData() {

        config = getActivity().getSharedPreferences("config",
                Context.MODE_PRIVATE);

        String nickname = config.getString("nickname", "");
        String phonenumber = config.getString("phonenumber", null);
        String head = config.getString("head", null);
        uid = config.getString("use_id", null);
        String sex = config.getString("sex", null);

        if (phonenumber != null) {
            // When App.isFlush is set, a "com.ixrotra.webview" broadcast is sent on every resume
            // with a stored phone number.
            if (App.isFlush) {
                Intent intent = new Intent("com.ixrotra.webview");
                getActivity().sendBroadcast(intent);
            }

            mime_icon.setEnabled(true);
            txt.setVisibility(View.GONE);
            if (nickname != null && !nickname.equals("")
                    && !nickname.equals("null")) {
                mime_nickname.setVisibility(View.VISIBLE);
                mime_nickname.setText(nickname);
            } else {
                mime_nickname.setVisibility(View.INVISIBLE);
            }
            if (head != null && !head.equals("") && !head.equals("null")) {
                setMineBackground(head);
            } else {
                // Sex is matched against both the code and the display name of each GenderEnum
                // value; anything else gets the neutral avatar.
                if (Users.GenderEnum.female.getGender().equals(sex)
                        || Users.GenderEnum.female.getGenderName().equals(sex)) {
                    Bitmap bm = BitmapFactory.decodeResource(getResources(),
                            R.mipmap.famale);
                    mime_icon.setImageBitmap(bm);
                    imageId = "2131558512";
                    if (bm.isRecycled()) {
                        bm.recycle();
                    }
                } else if (Users.GenderEnum.male.getGender().equals(sex) || Users.GenderEnum.male.getGenderName().equals(sex)){
                    Bitmap bm = BitmapFactory.decodeResource(getResources(),
                            R.mipmap.male);
                    mime_icon.setImageBitmap(bm);
                    imageId = "2131558596";
                    if (bm.isRecycled()) {
                        bm.recycle();
                    }
                } else {
                    Bitmap bm = BitmapFactory.decodeResource(getResources(),
                            R.mipmap.grouno);
                    mime_icon.setImageBitmap(bm);
                    imageId = "2131558534";
                    if (bm.isRecycled()) {
                        bm.recycle();
                    }
                }
            }
        } else {
            mime_icon.setEnabled(false);
            Bitmap bm = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.wotouxiang4);
            mime_icon.setImageBitmap(bm);
            txt.setVisibility(View.VISIBLE);
            mime_nickname.setVisibility(View.GONE);
            changeInfo_fragmentmine.setVisibility(View.GONE);
        }
        //未登录的不显示完整度 修改按钮
        if (Strings.isNullOrEmpty(App.jsessionid)) {
            changeInfo_fragmentmine.setVisibility(View.INVISIBLE);
            tv_integrity.setVisibility(View.GONE);
        } else {
            changeInfo_fragmentmine.setVisibility(View.VISIBLE);
            tv_integrity.setVisibility(View.VISIBLE);
            //本地更新完整度
            calculateCompleteCount();
        }

        // Called on every resume, after completeness has been updated.
        updateUserVIPState();

    }

    /**
     * 计算个人资料完整度
     */
    private void calculateCompleteCount() {
        // Fields are counted when they are non-empty under these user config keys, whose names are
        // read exactly as written, "brithday" included.
        String userName = SharedPreferenceUtil.getUserConfig("nickname");
        String location = SharedPreferenceUtil.getUserConfig("city");
        String phone = SharedPreferenceUtil.getUserConfig("phonenumber");
        String sex = SharedPreferenceUtil.getUserConfig("sex");
        String headPortrait = SharedPreferenceUtil.getUserConfig("head");
        String age = SharedPreferenceUtil.getUserConfig("brithday");
        String educationLevel = SharedPreferenceUtil.getUserConfig("majoredInType");
        String identity = SharedPreferenceUtil.getUserConfig("identityType");
        
        mUserCompleteCount = 0;
        if (!TextUtils.isEmpty(phone)) {
            // 电话占完整度30%
            mUserCompleteCount += 30;
        }
        if (!TextUtils.isEmpty(location)) {
            mUserCompleteCount += 10;
        }
        if (!TextUtils.isEmpty(userName)) {
            mUserCompleteCount += 10;
        }
        if (!TextUtils.isEmpty(sex)) {
            mUserCompleteCount += 10;
        }
        if (!TextUtils.isEmpty(headPortrait)) {
            mUserCompleteCount += 10;
        }
        if (!TextUtils.isEmpty(age)) {
            mUserCompleteCount += 10;
        }
        if (!TextUtils.isEmpty(educationLevel)) {
            mUserCompleteCount += 10;
        }
        if (!TextUtils.isEmpty(identity)) {
            mUserCompleteCount += 10;
        }

        tv_integrity.setText("完整度" + mUserCompleteCount + "%");
    }

    /**
     * Crop path used below API 24: a 1:1 crop at 320x320 with return-data true, so the cropped
     * bitmap comes back in the "data" extra that getImageToView reads.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESULT_REQUEST_CODE);

    }

    /**
     * Crop path used from API 24. The crop reads the given URI and writes its output to the file
     * at getImgFile, not back to the source. The intent flags cover only the data URI, not the
     * EXTRA_OUTPUT URI. So both URIs are also granted read and write, by name, to every package
     * that resolves the crop intent. The crop size is outputX by outputY at a 1:1 aspect, and the
     * result returns under requestCode.
     */
    private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // The crop writes into getImgFile, so its IXROTRA directory is created first.
        getImgFile().getParentFile().mkdirs();
        Uri outputUri = FileProvider.getUriForFile(mFragmentContext.getApplicationContext(),
                mFragmentContext.getApplicationContext().getPackageName() + ".provider", getImgFile());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, requestCode);

        // grant both uris to every activity that can handle the crop
        List<ResolveInfo> resInfoList = mActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            mActivity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mActivity.grantUriPermission(packageName, outputUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    /**
     * From API 24 the bitmap is decoded from the result's data URI, and a null bitmap returns
     * without saving. Below 24 the "data" extra from startPhotoZoom is used. Either way
     * BitmapUtils.saveImage stores it, and a FileNotFoundException is only printed.
     */
    private void getImageToView(Intent data) {
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = data.getData();
            Bitmap bitmap = decodeUriAsBitmap(uri);
            if (bitmap == null) return;
            try {
                BitmapUtils.saveImage(bitmap);
                // Recycled only on the API 24+ path, where the bitmap was decoded here.
                bitmap.recycle();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap bitmap = extras.getParcelable("data");

                if (bitmap != null) {
                    try {
                        BitmapUtils.saveImage(bitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Opens the URI through the application's content resolver. Any exception while opening or
     * decoding returns null, an undecodable stream makes decodeStream return null, and the stream
     * is closed in every case.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = mFragmentContext.getApplicationContext().getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    @BindView(R.id.rl_message)
    RelativeLayout btnMessage;
    @BindView(R.id.rl_task)
    RelativeLayout btnTask;
    @BindView(R.id.rl_collect)
    RelativeLayout btnCollect;
    @BindView(R.id.myMessage_count)
    TextView myMessageCount;
    @BindView(R.id.myTask_count)
    TextView myTaskCount;

    @BindView(R.id.iv_mine_crown)
    ImageView ivMineCrown;

    @BindView(R.id.iv_mine_vip_sp)
    ImageView ivMineVipSp;

    @BindView(R.id.iv_mine_vip_sound_base)
    ImageView ivMineVipSoundBase;

    @BindView(R.id.iv_mine_vip_art_exam)
    ImageView ivMineVipArtExam;


    /**
     * ButterKnife routes the three bound rows here; each one opens its screen only when
     * UserHelper.isLogin is true.
     */
    @OnClick({R.id.rl_task, R.id.rl_message, R.id.rl_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_message:
                if (!UserHelper.isLogin(mFragmentContext)) {
                    return;
                }
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.rl_collect:
                if (!UserHelper.isLogin(mFragmentContext)) {
                    return;
                }
                startActivity(new Intent(getActivity(), PersonalCollectActivity.class));
                break;
            case R.id.rl_task:
                if (!UserHelper.isLogin(mFragmentContext)) {
                    return;
                }
                startActivity(new Intent(getActivity(), DailyTaskActivity.class));
                break;
        }
    }

    /**
     * A fixed path: IXROTRA/IMGYYEKT.png under the external storage root. The directory is not
     * created here.
     */
    public File getImgFile() {
        File fileDir = new File(Environment.getExternalStorageDirectory(), "IXROTRA");
        String newPath = fileDir.getAbsolutePath();
        File newFile = new File(newPath + "/IMGYYEKT.png");
        return newFile;
    }

    private UserVIPState userVIPState;

    /**
     * Latest credits total as a string, written by both response paths.
     */
    private String integralCount;

    /**
     * With no session the crown is hidden and the VIP row text reads "开通VIP". With a session
     * nothing is changed here, and the crown is left to initRecycleView.
     */
    public void updateUserVIPState() {
        if (TextUtils.isEmpty(App.jsessionid)) {
            ivMineCrown.setVisibility(View.GONE);
            rlVipExclusiveRightText.setText("开通VIP");
        } else {
        }
    }

    @Override
    public void requestCallback(Object response, int requestCode) {
        switch (requestCode) {
            case RequestAdapter.SYS_INFORMATION_GET_SYS_INFORMATION:
                SysInformationDtoResponse tlivingMessageResponse = (SysInformationDtoResponse) response;
                SysInformationDto mSysInformationDto = (SysInformationDto) tlivingMessageResponse.getResult();
                int type = mSysInformationDto.getType();
                if (type == SysInformationTypeEnum.FIRST_LOGIN_APP.getType()) {
                    mPopupWindow.showFirstLoginPopupWindow();
                }
                break;
        }
    }
}
