package com.ixrotra.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.media.UMImage;
import com.synerel.fargao.project.mine.user.userinfo.activity.FeedBackActivity;
import com.synerel.fargao.project.mine.user.userinfo.dialog.AboutUsDialog;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.utils.share.UMShare;

public class AboutUsActivity extends TCActivity implements View.OnClickListener{
    private TextView version_id;
    /**
     * Both feedback entries in onClick use this code, so onActivityResult reacts the same way to
     * whichever of the two returns.
     */
    private static final int FEED_BACK_REQUEST_CODE = 1;
    @BindView(R.id.rl_share_app)
    RelativeLayout rlShareApp;
    @BindView(R.id.rl_praise)
    RelativeLayout rlPraise;
    @BindView(R.id.rl_to_understand)
    RelativeLayout rlToUnderstand;
    @BindView(R.id.rl_customer_service_telephone)
    RelativeLayout rlCustomerServiceTelephone;
    @BindView(R.id.rl_we_chat)
    RelativeLayout rlWeChat;
    @BindView(R.id.rl_advice_return)
    RelativeLayout rlAdviceReturn;
    private AboutUsDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // bind must run after setContentView so the annotated rows can be found in the layout. It
        // assigns the rl fields and their onClickNew listeners before any click can arrive.
        ButterKnife.bind(this);
        initView();
        setTitle("关于音乐帮");
        mDialog = new AboutUsDialog(mContext);
    }
    @Override
    public void initView() {
        // rl_advice_return also gets its field from ButterKnife but no onClickNew listener, so the
        // registration here is the one that handles its clicks.
        findViewById(R.id.suggestFeedBack_AboutUs).setOnClickListener(this);
        findViewById(R.id.userInstruction_AboutUs).setOnClickListener(this);
        findViewById(R.id.copyRightStatement_AboutUsActivity).setOnClickListener(this);
        findViewById(R.id.aboutEClassroom_AboutUsActivity).setOnClickListener(this);
        findViewById(R.id.rl_advice_return).setOnClickListener(this);
        version_id= (TextView) findViewById(R.id.version_id);
        version_id.setText("版本号：2.2");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.userInstruction_AboutUs:
                startActivity(new Intent(this, UserIntroductionActivity.class));
                break;
            case R.id.aboutEClassroom_AboutUsActivity:
                // The two WebViewActivity cases differ only in the from extra. rl_to_understand in
                // onClickNew sends the same aboutEClass value as this case.
                Intent intent2=new Intent(this,WebViewActivity.class);
                intent2.putExtra("from","aboutEClass");
                startActivity(intent2);
                break;
            case R.id.copyRightStatement_AboutUsActivity:
                Intent intent3=new Intent(this,WebViewActivity.class);
                intent3.putExtra("from","copyRightStatement");
                startActivity(intent3);
                break;
            case R.id.suggestFeedBack_AboutUs:
                Intent intent = new Intent(this, SuggestionFeedBackActivity.class);
                startActivityForResult(intent, FEED_BACK_REQUEST_CODE);
                break;
            case R.id.rl_advice_return:
                Intent intentFeedBack = new Intent(mContext, FeedBackActivity.class);
                startActivityForResult(intentFeedBack, FEED_BACK_REQUEST_CODE);
                break;
        }

    }
    /**
     *功能描写：描写当前程序的版本名称
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }
    /**
     * 功能描写：描写当前程序的版本号码
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * Returns the package's PackageInfo, or null when the lookup throws, after printing the stack
     * trace. getVersionName and getVersionCode dereference the result directly.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The popup appears only when the feedback screen reports RESULT_OK. Leaving it with back
        // yields RESULT_CANCELED by default, and then nothing is shown.
        if (requestCode == FEED_BACK_REQUEST_CODE){
            if (resultCode == RESULT_OK){
                showFeedbackPopupWindow();
            }
        }
    }

    @Override
    protected String onPageName() {
        return "关于我们";
    }

    @OnClick({R.id.rl_share_app, R.id.rl_praise, R.id.rl_to_understand, R.id.rl_customer_service_telephone, R.id.rl_we_chat})
    public void onClickNew(View view) {
        switch (view.getId()) {
            case R.id.rl_share_app:
                // The shared content is fixed text and a fixed title, the Constants.APPSHARE link
                // and the app logo image, handed to UMShare.openShare with a null third argument.
                UMShare.ShareOption option = new UMShare.ShareOption();
                option.text = "专业名师，分级教程，海量题库";
                option.title = "音乐帮 最懂你的音乐知识平台";
                option.url = Constants.APPSHARE;
                UMImage image=new UMImage(mContext,R.mipmap.logozhijiao);
                option.image = image;
                UMShare.openShare((TCActivity)mActivity, option, null);
                break;
            case R.id.rl_praise:
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Couldn't launch the market !", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_to_understand:
                Intent intent2=new Intent(this,WebViewActivity.class);
                intent2.putExtra("from", "aboutEClass");
                startActivity(intent2);
                break;
            case R.id.rl_customer_service_telephone:
                // The dialog is shared with the WeChat case, so all three setters run before every
                // show to overwrite the previous texts. For example, after viewing WeChat,
                // pressing this row replaces 复制 with 呼叫.
                mDialog.setTvTitle("客服电话");
                mDialog.setTvContent(Constants.PHONE_NUMBER);
                mDialog.setTvButton("呼叫");
                mDialog.show();
                break;
            case R.id.rl_we_chat:
                mDialog.setTvTitle("官方微信");
                mDialog.setTvContent(Constants.WE_CHAT_NUMBER);
                mDialog.setTvButton("复制");
                mDialog.show();
                break;
        }
    }
}
