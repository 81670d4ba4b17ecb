/*
 * Screen for typing feedback, optionally attaching one picture, and submitting it. While the user
 * types, it shows the text length as "n/500". Picture picking, result handling and submission go
 * to a FeedBackModules built with this activity, and the chosen picture comes back through
 * setFeedbackImage. edContent, tvDelete and isNeedUpload are public fields, so state is shared
 * between the activity and the module.
 */
package com.synerel.fargao.project.mine.user.userinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerel.fargao.project.mine.user.userinfo.modules.FeedBackModules;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;

/**
 * 意见反馈界面
 */
public class FeedBackActivity extends TCActivity {

    @BindView(R.id.ed_content)
    public EditText edContent;
    @BindView(R.id.tv_content_number)
    TextView tvContentNumber;
    @BindView(R.id.iv_add_image)
    ImageView ivAddImage;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.activity_feed_back)
    LinearLayout activityFeedBack;
    /**
     * Created in onCreate after ButterKnife.bind, so the bound views already exist when it
     * receives this activity; onClick and onActivityResult rely on it being non-null.
     */
    public FeedBackModules feedBackModules;

    /**
     * 是否需要上传图片
     */
    public boolean isNeedUpload;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Must run after setContentView and before any bound field is used; it fills the @BindView
        // fields through FeedBackActivity_ViewBinding.
        ButterKnife.bind(this);
        setTitle("意见反馈");

        feedBackModules = new FeedBackModules(mContext, this);
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: after typing "hello" the counter reads 5/500. The label only reports
                // the count; nothing here stops input past 500.
                tvContentNumber.setText(s.length() + "/500");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Hidden at start because no picture is attached yet.
        tvDelete.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_add_image, R.id.tv_delete, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_image:
                //添加图库的弹出框

                feedBackModules.showDialog();
                break;
            case R.id.tv_delete:
                //删除图片
                ivAddImage.setImageResource(R.drawable.ic_feedback_add_photos);
                //表示不需要上传图片（图库中没有图片）
                isNeedUpload = false;
                // The view here is tvDelete itself, so the delete label hides once the picture is
                // reset to the placeholder.
                view.setVisibility(View.GONE);

                break;
            case R.id.tv_submit:
                //提交按钮
                if (TextUtils.isEmpty(edContent.getText().toString().trim())) {
                    ToastUtil.show(mContext, "请输入意见");
                } else {
                    feedBackModules.submitFeedback();
                }
                break;
        }
    }

    /**
     * 设置配图
     *
     * @param imageBitmap
     */
    public void setFeedbackImage(Bitmap imageBitmap) {
        ivAddImage.setImageBitmap(imageBitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded after the base class runs, whatever its request code.
        feedBackModules.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected String onPageName() {
        return "意见反馈";
    }
}
