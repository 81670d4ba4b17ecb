/*
 * Handles the picture and submission parts of the feedback screen for a FeedBackActivity.
 * showDialog offers camera or gallery, and onClick starts the chosen intent with a request code.
 * onActivityResult, which the activity has to call with its results, decodes the picture, writes
 * it as a JPEG copy to the cache, shows it and marks it for upload. submitFeedback then posts the
 * trimmed text, plus the copy when it is marked, and closes the activity with RESULT_OK on
 * success.
 */
package com.synerel.fargao.project.mine.user.userinfo.modules;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synerel.fargao.project.mine.user.userinfo.activity.FeedBackActivity;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.FileUtils;
import com.ixrotra.utils.permission.PermissionManager;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈：拍照或从相册选一张配图显示在页面上；提交时把意见文字（和配图）一起发到
 * evaluation/addMessage/forMy，成功后以 RESULT_OK 关闭页面。
 */
public class FeedBackModules implements View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell a camera
     * result from a gallery result.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int IMAGE_REQUEST_CODE = 2;

    private Context mContext;
    private FeedBackActivity mActivity;
    /**
     * Created by showDialog and dismissed in onClick, so onClick only works after showDialog.
     */
    private AlertDialog mDialog;

    public FeedBackModules(Context context, FeedBackActivity activity) {
        mContext = context;
        mActivity = activity;
    }

    public void showDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_change_item, null);
        view.findViewById(R.id.head_change_take).setOnClickListener(this);
        view.findViewById(R.id.head_change_phone).setOnClickListener(this);
        view.findViewById(R.id.head_change_cancel).setOnClickListener(this);
        mDialog = new AlertDialog.Builder(mContext).setView(view).create();
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_change_take:
                // When getCameraPermission returns true, a toast asks for the camera permission
                // and the method returns before dismiss, which leaves the chooser open.
                if (PermissionManager.getCameraPermission(mActivity, Manifest.permission.CAMERA, 0)) {
                    ToastUtil.show(mContext, "请打开拍照权限");
                    return;
                }
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes its picture to the Uri from UserHeadModules.photoUri instead
                // of returning it in the result intent.
                camera.putExtra(MediaStore.EXTRA_OUTPUT, UserHeadModules.photoUri(mContext));
                mActivity.startActivityForResult(camera, CAMERA_REQUEST_CODE);
                break;
            case R.id.head_change_phone:
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pick.setType("image/*");
                mActivity.startActivityForResult(pick, IMAGE_REQUEST_CODE);
                break;
        }
        // Reached after either intent starts, and also for cancel or any other id, where it only
        // closes the chooser.
        mDialog.dismiss();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or picker returns a non-OK code and leaves the current picture
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap;
        if (requestCode == CAMERA_REQUEST_CODE) {
            bitmap = UserHeadModules.decodeBitmap(mContext, Uri.fromFile(FileUtils.getOutputMediaFile(FileUtils.MEDIA_TYPE_IMAGE)));
        } else if (requestCode == IMAGE_REQUEST_CODE && data != null) {
            bitmap = UserHeadModules.decodeBitmap(mContext, data.getData());
        } else {
            // An unknown request code, or a gallery result with no data, ends here with nothing
            // changed.
            return;
        }
        if (bitmap == null) {
            ToastUtil.show(mContext, "读取图片失败");
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(imageFile());
            // The bitmap is re-encoded as JPEG at quality 90 into the single fixed cache file,
            // which replaces any earlier copy.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show(mContext, "保存图片失败");
            return;
        }
        // These three updates happen only after the copy is written, so isNeedUpload is true only
        // when feedback.jpg holds the picture on screen.
        mActivity.setFeedbackImage(bitmap);
        mActivity.isNeedUpload = true;
        mActivity.tvDelete.setVisibility(View.VISIBLE);
    }

    /**
     * 配图的副本，放在缓存目录
     */
    private File imageFile() {
        return new File(mContext.getCacheDir(), "feedback.jpg");
    }

    /**
     * 提交意见（有配图时一并上传）
     */
    public void submitFeedback() {
        RequestParams params = new RequestParams();
        params.put("message", mActivity.edContent.getText().toString().trim());
        if (mActivity.isNeedUpload) {
            try {
                // If the file cannot be opened, the exception is printed and the message is still
                // sent, without the image.
                params.put("image", imageFile());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        mActivity.showLoading(true);
        // The URL is Constants.USING_LIBRARY, then the path, then the query from
        // RequestAdapter.getForMyParams; the loading state shown above is cleared in both
        // callbacks.
        new AsyncHttpClient().post(Constants.USING_LIBRARY + "evaluation/addMessage/forMy" + RequestAdapter.getForMyParams(), params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        mActivity.showLoading(false);
                        try {
                            JSONObject json = new JSONObject(new String(responseBody));
                            // errorCode is read before the message toast, so a reply without it
                            // throws into the catch and no toast is shown.
                            String errorCode = json.getString("errorCode");
                            ToastUtil.show(mContext, json.getString("message"));
                            if (json.getBoolean("success")) {
                                mActivity.setResult(Activity.RESULT_OK);
                                mActivity.finish();
                            } else if ("1003".equals(errorCode)) {
                                App.otherUserLogin(mActivity);
                            } else if ("1004".equals(errorCode)) {
                                App.notLogin(mActivity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // A network or HTTP failure hides loading and shows a generic toast, and
                        // the screen stays open.
                        error.printStackTrace();
                        mActivity.showLoading(false);
                        ToastUtil.show(mContext, "提交失败");
                    }
                });
    }
}
