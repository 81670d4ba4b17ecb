/*
 * Lets the user replace the profile picture from the camera or the gallery, and uploads it on
 * request. showDialog offers the two sources, and onClick starts the chosen activity through
 * mActivity. mActivity must pass the results on to onActivityResult, which decodes and shrinks the
 * image, saves it with BitmapUtils, shows it through the fragment and sets headIsUpdate.
 * uploadHead later posts a file as a multipart field and, on success, stores the returned address
 * in fragment.mHead and calls usersSetUserInfoForMy. The camera output, the read-back and the
 * upload all name their file through the same FileUtils.getOutputMediaFile(MEDIA_TYPE_IMAGE) call.
 */
package com.synerel.fargao.project.mine.user.userinfo.modules;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synerel.fargao.project.mine.user.userinfo.activity.PersonaInformationActivity;
import com.synerel.fargao.project.mine.user.userinfo.fragment.PersonaInformationFragment;
import com.synerel.fargao.project.musicbase.view.BitmapUtils;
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
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息页的头像：拍照或从相册选一张，先只显示在页面上（headIsUpdate 为 true）；
 * 保存时 uploadHead 上传（users/setHead/forMy），拿到头像地址后再保存个人信息。
 */
public class UserHeadModules implements View.OnClickListener {

    /**
     * These codes are passed to mActivity.startActivityForResult and matched again in
     * onActivityResult, so they must differ from any other request code mActivity uses, or its own
     * results would be taken for a photo.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int IMAGE_REQUEST_CODE = 2;

    private Context mContext;
    private PersonaInformationActivity mActivity;
    /**
     * A new dialog is built on every showDialog call, and onClick dismisses it, so clicks can only
     * be handled after showDialog has set this field.
     */
    private AlertDialog mDialog;

    /**
     * 换了头像但还没上传
     */
    public boolean headIsUpdate;

    public UserHeadModules(Context context, PersonaInformationActivity activity) {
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
                // On a true result the toast is shown and the return skips the dismiss below, so
                // the dialog stays open.
                if (PermissionManager.getCameraPermission(mActivity, Manifest.permission.CAMERA, 0)) {
                    ToastUtil.show(mContext, "请打开拍照权限");
                    return;
                }
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes to the URI from photoUri, and onActivityResult never reads the
                // result Intent for this request; it reopens the file itself.
                camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri(mContext));
                mActivity.startActivityForResult(camera, CAMERA_REQUEST_CODE);
                break;
            case R.id.head_change_phone:
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pick.setType("image/*");
                mActivity.startActivityForResult(pick, IMAGE_REQUEST_CODE);
                break;
        }
        // Reached for both choices and for any other id, so every click that passes the permission
        // check closes the dialog.
        mDialog.dismiss();
    }

    /**
     * 相机写入的文件：从 API 24 起经 FileProvider 交给相机
     */
    static Uri photoUri(Context context) {
        File photo = FileUtils.getOutputMediaFile(FileUtils.MEDIA_TYPE_IMAGE);
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority is the package name plus ".provider" and must match a declared
            // FileProvider; getUriForFile throws IllegalArgumentException for a file outside that
            // provider's configured paths.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", photo);
        }
        return Uri.fromFile(photo);
    }

    /**
     * 拍照、选图的结果；其他请求码（页面转来的所有结果）不理会
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or gallery leaves the shown picture and headIsUpdate unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap;
        if (requestCode == CAMERA_REQUEST_CODE) {
            // This reads back through a plain file URI; the content resolver opens the file scheme
            // directly.
            bitmap = decodeBitmap(mContext, Uri.fromFile(FileUtils.getOutputMediaFile(FileUtils.MEDIA_TYPE_IMAGE)));
        } else if (requestCode == IMAGE_REQUEST_CODE && data != null) {
            bitmap = decodeBitmap(mContext, data.getData());
        } else {
            return;
        }
        if (bitmap == null) {
            ToastUtil.show(mContext, "读取图片失败");
            return;
        }
        // The picture is saved before the page or headIsUpdate change, so a failed save leaves
        // both as they were.
        try {
            BitmapUtils.saveImage(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.show(mContext, "保存图片失败");
            return;
        }
        mActivity.mPersonaInformationFragment.setHeadBitmap(bitmap);
        headIsUpdate = true;
    }

    /**
     * 读图并缩到长边约 640 像素以内；读不出时为 null
     */
    static Bitmap decodeBitmap(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // In the first pass only outWidth and outHeight are filled, and no pixels are
            // allocated.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            // For example, a 4000 by 3000 photo gives 4000 / 640 = 6 by integer division, and the
            // decoder rounds that down to the power of two 4, giving 1000 by 750. A long side of
            // 640 or less gives 0, raised to 1, so the image is decoded at full size.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 640);
            options.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 上传头像，成功后把地址交给页面并保存个人信息
     */
    public void uploadHead() {
        // Each failure path below calls fragment.showLoading(false); the success path does not,
        // and hands control to usersSetUserInfoForMy instead.
        final PersonaInformationFragment fragment = mActivity.mPersonaInformationFragment;
        RequestParams params = new RequestParams();
        try {
            // RequestParams.put opens the file at once, so a missing file fails here, before any
            // request is sent.
            params.put("head", FileUtils.getOutputMediaFile(FileUtils.MEDIA_TYPE_IMAGE));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fragment.showLoading(false);
            ToastUtil.show(mContext, "头像文件不存在");
            return;
        }
        new AsyncHttpClient().post(Constants.USING_LIBRARY + "users/setHead/forMy" + RequestAdapter.getForMyParams(), params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            JSONObject json = new JSONObject(new String(responseBody));
                            String errorCode = json.getString("errorCode");
                            if (json.getBoolean("success")) {
                                fragment.mHead = json.getString("result");
                                // headIsUpdate is cleared as soon as the server accepts the
                                // picture, before the profile save is started.
                                headIsUpdate = false;
                                fragment.usersSetUserInfoForMy();
                                return;
                            }
                            fragment.showLoading(false);
                            if ("1003".equals(errorCode)) {
                                App.otherUserLogin(mActivity);
                            } else if ("1004".equals(errorCode)) {
                                App.notLogin(mActivity);
                            } else {
                                ToastUtil.show(mContext, json.getString("message"));
                            }
                        } catch (JSONException e) {
                            // A body that is not the expected JSON only hides the loading state
                            // and shows no toast.
                            e.printStackTrace();
                            fragment.showLoading(false);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        error.printStackTrace();
                        fragment.showLoading(false);
                        ToastUtil.show(mContext, "上传头像失败");
                    }
                });
    }
}
