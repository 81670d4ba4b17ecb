/*
 * Builds a post from typed text, up to nine pictures, one audio clip and one video, and uploads it
 * to the server as a multipart form. It posts a new question, or an answer when the launching
 * intent carries a question id. Clicks start the camera, gallery, sound recorder or video recorder
 * through startActivityForResult, and onActivityResult stores what comes back in the shared
 * fields. Those fields are the picture list, audioPath with voiceDuration, and videoPath with its
 * thumbnail. The save click reads the fields into RequestParams, writes the bitmaps to files under
 * the external storage folder, and posts them asynchronously.
 */
package com.ixrotra.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.GridViewAdapter_EditQuestionActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.FileUtils;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.widgets.ContainsEmojiEditText;
import com.ixrotra.widgets.GridView;
import com.ixrotra.activity.BaseActivity;
import com.fenredex.gy.gy.util.permission.PermissionUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditQuestionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that route each startActivityForResult call to its case in onActivityResult;
     * code 2 is not used.
     */
    private static final int PHOTO_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RECORDER_REQUEST_CODE = 3;
    private static final int VIDEO_REQUEST_CODE =4;

    /**
     * Passed to FileUtils.getOutputMediaFileUri when choosing where the camera should write its
     * image.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    private Uri fileUri;
    private ContainsEmojiEditText editText;
    private TextView save_EditQuestionActivity,duration_voice;
    private SharedPreferences config;
    private String content = null;
    /**
     * Sent as the isTask form field on every upload; nothing in this class changes it from "0".
     */
    private String isTask  = "0";
    /**
     * Decoded picture thumbnails in the order they were added; the grid adapter shows this list,
     * and the save step writes each entry to a numbered JPEG.
     */
    private List<Bitmap> list;
    private GridViewAdapter_EditQuestionActivity adapter;
    private File mediaFile;
    private GridView gridView;
    private Bitmap bitmapVideo;
    /**
     * A null or empty value means no audio or video is attached; the save step checks both cases
     * before deciding which fields to send.
     */
    private String audioPath, videoPath;
    /**
     * Recording length in whole seconds, computed from the MediaPlayer duration in milliseconds.
     */
    private int voiceDuration;
    private LinearLayout audio_question_EditQuestionActivity ;
    private ImageView voice_quesAndAnwser,play_videoquestion;
    private ImageView video_question_EditQuestionActivity,photo_EditQuestionActivity;
    private ImageView camera_EditQuestionActivity;

    private RequestQueue requestQueue;
    /**
     * Taken from the "qusId" intent extra; when set, the upload goes to the answer endpoint and
     * includes this id.
     */
    private String qusId;
    private String from;
    private ProgressDialog progressDialog;

    /**
     * Counter behind the numbered picture files; it only grows during the activity's life, so a
     * second save writes new names instead of reusing 1.jpg.
     */
    private int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_question);
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        // The list must exist before initCtrl, because the adapter is built around this same
        // instance.
        list = new ArrayList<>();
        Intent intent = getIntent();
        qusId = intent.getStringExtra("qusId");
        initView();
        initCtrl();
        // The adapter is created in initCtrl after initView finds the grid, so it can only be
        // attached here.
        gridView.setAdapter(adapter);
    }

    private void initCtrl() {
        adapter = new GridViewAdapter_EditQuestionActivity(EditQuestionActivity.this, list);
    }

    private void initView() {
        findViewById(R.id.back_EditQuestionActivity).setOnClickListener(this);
        camera_EditQuestionActivity = (ImageView) findViewById(R.id.camera_EditQuestionActivity);
        camera_EditQuestionActivity.setOnClickListener(this);
        findViewById(R.id.voice_EditQuestionActivity).setOnClickListener(this);
        photo_EditQuestionActivity = (ImageView) findViewById(R.id.photo_EditQuestionActivity);
        photo_EditQuestionActivity.setOnClickListener(this);
        editText = (ContainsEmojiEditText) findViewById(R.id.editTex_EditQuestionActivity);
        save_EditQuestionActivity = (TextView) findViewById(R.id.save_EditQuestionActivity);
        save_EditQuestionActivity.setOnClickListener(this);
        findViewById(R.id.video_EditQuestionActivity).setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.picture_question_EditQuestionActivity);
        duration_voice = (TextView) findViewById(R.id.duration_voice);
        audio_question_EditQuestionActivity =(LinearLayout) findViewById(R.id.audio_question_EditQuestionActivity);
        voice_quesAndAnwser =(ImageView) findViewById(R.id.voice_quesAndAnwser);
        play_videoquestion = (ImageView)findViewById(R.id.play_videoquestion);
        video_question_EditQuestionActivity = (ImageView) findViewById(R.id.video_question_EditQuestionActivity);
        video_question_EditQuestionActivity.setOnClickListener(this);
        initDialog();
    }

    private void initDialog() {
        progressDialog = new ProgressDialog(EditQuestionActivity.this);
        progressDialog.setMessage("正在上传，请稍后");
    }

    @Override
    public void onClick(View v) {
        // Runs on every click before the switch, so the gallery and camera buttons show the
        // picture count at the time of this click. They stay enabled up to nine pictures and are
        // disabled above that.
        if (list.size()<=9){
            photo_EditQuestionActivity.setEnabled(true);
            camera_EditQuestionActivity.setEnabled(true);
        }else{
            photo_EditQuestionActivity.setEnabled(false);
            camera_EditQuestionActivity.setEnabled(false);
        }
        switch (v.getId()) {
            case R.id.back_EditQuestionActivity:
                finish();
                break;
            case R.id.save_EditQuestionActivity:
                // Refuses to upload only when all four inputs are empty: no text, no audio path,
                // no video path and no pictures. Any one of them is enough to send.
                if ((editText.getText().toString().equals("") || editText.getText().toString() == null) && (audioPath==null|| "".equals(audioPath))&& (videoPath==null|| "".equals(videoPath)) && list.size()<=0){
                    Toast.makeText(EditQuestionActivity.this, "内容不能为空", Toast.LENGTH_LONG).show();
                } else {
                    RequestParams params = new RequestParams();
                    try {
                        params.put("isTask", isTask);
                        // The text is sent even when empty, so a post with only media still has a
                        // content field.
                        content = editText.getText().toString();
                        params.put("content", content);
                        if (audioPath!=null&& !"".equals(audioPath)){
                            File file = new File(audioPath);
                            // Audio goes out as the recorded file plus its length in seconds. When
                            // there is no audio, both fields are sent as empty strings.
                            params.put("audioDuration", String.valueOf(voiceDuration));
                            params.put("audioUrls", file);
                        }else{
                            params.put("audioDuration","");
                            params.put("audioUrls", "");
                        }
                        if (videoPath!=null && !"".equals(videoPath)){
                            // Video goes out as two files: the clip and the JPEG thumbnail saved
                            // by saveBitmapfile, which always lives at that fixed path.
                            File[] files = new File[2];
                            files[0] = new File(videoPath);
                            files[1] = new File(Environment.getExternalStorageDirectory()+"/Ixrotra/"+"videoImage.jpg");
                            params.put("videoUrls", files);
                        }else{
                            params.put("videoUrls", "");
                        }
                        if (list.size()>0){
                            // Each bitmap becomes a file through getBitmapfile, which advances
                            // num. For example, three pictures on the first save become 1.jpg,
                            // 2.jpg and 3.jpg, and a second save would use 4.jpg to 6.jpg.
                            File[] files = new File[list.size()];
                            for (int i =0;i<list.size();i++){
                                files[i] =getBitmapfile(list.get(i));
                            }
                            params.put("picUrls", files);
                        }else{
                            // With no pictures, an empty File array is sent instead of an empty
                            // string, unlike the audio and video fields.
                            File[] files= new File[0];
                            params.put("picUrls", files);
                        }

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            // The dialog is dismissed and the button re-enabled before parsing, so
                            // a malformed body that throws JSONException still leaves the screen
                            // usable.
                            progressDialog.dismiss();
                            save_EditQuestionActivity.setEnabled(true);
                            try {
                                // The reply must be a JSON object with message, success and
                                // errorCode. The message is shown whatever the outcome, and the
                                // screen closes only on success.
                                JSONObject jsonObject = new JSONObject(new String(responseBody));
                                String message = jsonObject.getString("message");
                                boolean success = jsonObject.getBoolean("success");
                                String errorCode = jsonObject.getString("errorCode");
                                Toast.makeText(EditQuestionActivity.this, message, Toast.LENGTH_LONG).show();
                                if (success == true){
                                    save_EditQuestionActivity.setEnabled(true);
                                    finish();
                                }else {
                                    // On failure, error code "1003" hands control to
                                    // App.otherLogin; other codes only show the server message.
                                    if ("1003".equals(errorCode)){
                                        App.otherLogin(EditQuestionActivity.this);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // Network or HTTP failure: the user sees a generic toast, and the save
                            // button and dialog are reset so the upload can be retried.
                            Toast.makeText(EditQuestionActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                            save_EditQuestionActivity.setEnabled(true);
                            progressDialog.dismiss();
                        }
                    };
                    AsyncHttpClient client = new AsyncHttpClient();
                    // Without a question id the form creates a question; with one, the id is added
                    // and the form goes to the answer endpoint. Both URLs carry the session id as
                    // a path parameter and soleId as a query parameter.
                    if (qusId==null ||"".equals(qusId)) {
                        client.post(Constants.USING_LIBRARY+"ansQuestion/addQuestion/forMy;jsessionid="+App.jsessionid+"?soleId="+App.soleId, params, responseHandler);
                    }else{
                        params.put("qusId", qusId);
                        client.post(Constants.USING_LIBRARY+"ansQuestion/addAnswer/forMy;jsessionid="+App.jsessionid+"?soleId="+App.soleId, params, responseHandler);
                    }
                    // The button is disabled and the dialog shown right after posting, and both
                    // are restored in either callback. This blocks a second upload while one is in
                    // flight.
                    save_EditQuestionActivity.setEnabled(false);
                    progressDialog.show();
                }
                break;
            case R.id.camera_EditQuestionActivity:
                Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);       // "android.media.action.IMAGE_CAPTURE"
                // The camera is launched only when external storage is mounted, since the capture
                // is written to a file there.
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    fileUri = FileUtils.getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    startActivityForResult(intent_camera, CAMERA_REQUEST_CODE);
                } else {
                    Toast.makeText(EditQuestionActivity.this,"没有安装内存卡，无法存储图片",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.photo_EditQuestionActivity:
                Intent intent_photo = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                /*
                 * Media.EXTERNAL_CONTENT_URI  表示外部存储的URI
                 * */
                intent_photo.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");           //选择类型设定为图片
                startActivityForResult(intent_photo, PHOTO_REQUEST_CODE);           //利用Intent打开照片
                break;
            case R.id.voice_EditQuestionActivity:
                // The sound recorder is started only when PermissionUtil.checkPermission returns
                // false for the CAMERA permission with request code 0.
                if (!getPermission()) {
                    startActivityForResult(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION), RECORDER_REQUEST_CODE);
                }
                break;
            case R.id.video_EditQuestionActivity :
                Intent intent_video = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // Quality 1 asks the recorder for high quality, and the size limit is given in
                // bytes, so a clip stops near 777600 bytes.
                intent_video.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent_video.putExtra(MediaStore.EXTRA_SIZE_LIMIT,777600); //单位b
                startActivityForResult(intent_video, VIDEO_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    private boolean getPermission() {
        return PermissionUtil.checkPermission(EditQuestionActivity.this,
                "android.permission.CAMERA", 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is Activity.RESULT_CANCELED; in that case nothing is read from data and
        // only the superclass is called.
        if (resultCode == 0) {
        } else
            switch (requestCode) {
                case PHOTO_REQUEST_CODE:
                    Uri mImageCaptureUri;
                    // The gallery returns a content URI. The DATA column of the media store turns
                    // it into a file path, and when the query returns no cursor the URI is used as
                    // it came.
                    mImageCaptureUri = data.getData();
                    String[] proj = { MediaStore.Images.Media.DATA };
                    Cursor actualimagecursor = managedQuery(mImageCaptureUri, proj, null, null,null);
                    if (actualimagecursor != null) {
                        int actual_image_column_index = actualimagecursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        actualimagecursor.moveToFirst();
                        String img_path = actualimagecursor
                                .getString(actual_image_column_index);
                        mImageCaptureUri = Uri.fromFile(new File(img_path));
                    }
                    String imgpath = mImageCaptureUri.toString();
                    // The type is chosen by the text after the last dot, in lower case. "mp4",
                    // "m4a" and "3gp" are treated as video, "jpg", "png" and "jpeg" as a picture,
                    // and any other extension is ignored.
                    String f = imgpath.substring(imgpath.toString().lastIndexOf(".") + 1).toLowerCase();
                    if ("mp4".equals(f) |"m4a".equals(f)|"3gp".equals(f)) {
                        videoPath = mImageCaptureUri.getPath();
                        // A picked video replaces any earlier one. Its 400x400 thumbnail is
                        // written to the fixed thumbnail file that the save step uploads next to
                        // the clip.
                        bitmapVideo = getVideoThumbnail(mImageCaptureUri.getPath(),400,400, 96);
                        saveBitmapfile(bitmapVideo);
                        video_question_EditQuestionActivity.setImageBitmap(bitmapVideo);
                        video_question_EditQuestionActivity.setVisibility(View.VISIBLE);
                        play_videoquestion.setVisibility(View.VISIBLE);
                    }else {
                        if ("jpg".equals(f) |"png".equals(f)|"jpeg".equals(f) ) {
                            // Adds only while fewer than nine pictures are held. With 8 the ninth
                            // is accepted, and with 9 the toast is shown instead.
                            if (list.size()<=8){
                                Bitmap bitmap = createThumbnail(mImageCaptureUri.getPath(), 500, 500);
                                list.add(bitmap);
                                adapter.setData(list);
                            }else{
                                Toast.makeText(EditQuestionActivity.this,
                                        "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                case CAMERA_REQUEST_CODE:
                    if (list.size()<=8){
                        // The captured picture is read back from the fixed path returned by
                        // getImgFile, not from fileUri, and then scaled to about 500x500.
                        mediaFile = getImgFile();
                        Bitmap bitmap = createThumbnail(Uri.fromFile(mediaFile).getPath(), 500, 500);
                        list.add(bitmap);
                        adapter.setData(list);

                    }else{
                        Toast.makeText(EditQuestionActivity.this,
                                "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
                    }


                    break;
                case RECORDER_REQUEST_CODE:
                    // 先从媒体库查询音频路径，查不到时直接使用返回的Uri
                    String[] proj_audio = { MediaStore.Audio.Media.DATA };
                    // Same lookup as for the gallery: use the DATA column path when the media
                    // store knows the URI, otherwise keep the returned URI.
                    Cursor cursor = managedQuery(data.getData(),proj_audio, null, null, null);

                    Uri mImageCaptureUri_audio;
                    if (cursor != null) {
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                        cursor.moveToFirst();
                        String path = cursor.getString(column_index);
                        mImageCaptureUri_audio = Uri.fromFile(new File(path));
                    }else{
                        mImageCaptureUri_audio = data.getData();
                    }
                    audioPath = mImageCaptureUri_audio.getPath();
                    // MediaPlayer.create returns null when it cannot open the clip, so the
                    // duration stays 0 in that case. The player is released at once because it is
                    // only used to read the length.
                    MediaPlayer mp = MediaPlayer.create(getApplicationContext(), mImageCaptureUri_audio);
                    voiceDuration = 0;
                    if (mp != null) {
                        voiceDuration = mp.getDuration() / 1000;
                        mp.release();
                    }
                    // Over 60 seconds the length is shown as minutes and seconds, for example 125
                    // becomes 2′5″. Exactly 60 still shows as 60″.
                    if(Integer.parseInt(String.valueOf(voiceDuration)) > 60){
                        int miniute = voiceDuration/60;
                        int seconds = voiceDuration%60;
                        duration_voice.setText(miniute + "′" +seconds+"″");
                    }else {
                        duration_voice.setText(voiceDuration + "″");
                    }
                    duration_voice.setVisibility(View.VISIBLE);
                    audio_question_EditQuestionActivity.setVisibility(View.VISIBLE);
                    voice_quesAndAnwser.setVisibility(View.VISIBLE);
                    break;

                case VIDEO_REQUEST_CODE:
                    String[] proj_video = { MediaStore.Video.Media.DATA };
                    Cursor cursor_video = managedQuery(data.getData(),proj_video, null, null, null);

                    Uri mImageCaptureUri_video;
                    if (cursor_video != null) {
                        int column_index_video = cursor_video
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                        cursor_video.moveToFirst();
                        String path_video = cursor_video.getString(column_index_video);
                        mImageCaptureUri_video = Uri.fromFile(new File(path_video));
                    }else{
                        mImageCaptureUri_video = data.getData();
                    }
                    // The recorded video is handled like a picked one: its path is stored for
                    // upload, and its thumbnail is saved and shown with the play icon.
                    videoPath = mImageCaptureUri_video.getPath();
                    bitmapVideo = getVideoThumbnail(videoPath,400,400, 96);
                    saveBitmapfile(bitmapVideo);
                    video_question_EditQuestionActivity.setImageBitmap(bitmapVideo);
                    video_question_EditQuestionActivity.setVisibility(View.VISIBLE);
                    play_videoquestion.setVisibility(View.VISIBLE);
                    // The field is cleared after the view takes the bitmap, because upload uses
                    // the saved thumbnail file, not this field.
                    bitmapVideo = null;
                    break;

                default:
                    break;
            }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The path is fixed: <external>/IXROTRA/IMGYYEKT.png. Every call returns the same file.
     */
    public File getImgFile() {
        // The folder name is used twice, so the returned file is
        // <external>/IXROTRA/IMGIXROTRA.png. Only a path is built here; nothing is created or
        // checked.
        String path = "IXROTRA";
        File appPath = new File(Environment.getExternalStorageDirectory(),
                path);
        File imgPath = new File(appPath.getAbsolutePath() + "/IMG" + path
                + ".png");
        return imgPath;
    }

    private Bitmap createThumbnail(String filePath, int width, int height) {
        // Decode the width/height which don't take memory
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate scale
        int scWidth = options.outWidth / width;
        int scHeight = options.outHeight / height;
        // The sample size is the larger of the two integer ratios. For a 3000x2000 image and a
        // 500x500 target, the ratios are 6 and 4, so 6 is used. An image smaller than the target
        // gives 0, which BitmapFactory treats as 1 (no scaling).
        int scale = scHeight > scWidth ? scHeight : scWidth ;
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;

        // Second decode with the sample size set returns the reduced bitmap, or null if the file
        // cannot be decoded.
        return BitmapFactory.decodeFile(filePath, options);
    }

    private Bitmap getVideoThumbnail(String vidioPath,int width,int height,int kind){
        Bitmap bitmap = null;
        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(vidioPath, kind);
        // Center-crops and scales the frame to exactly width x height. OPTIONS_RECYCLE_INPUT frees
        // the intermediate frame once the crop is made.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * 保存视频图片
     * @param mBitmap 视频缩略图
     * @return 是否保存成功
     */
    private boolean saveBitmapfile(Bitmap mBitmap){
        Bitmap bitmap=mBitmap;
        // Returns false without writing when no thumbnail could be made, for example when the
        // video frame could not be read.
        if (bitmap == null) {
            return false;
        }
        // A fixed name, so each video overwrites the previous thumbnail. The save step uploads
        // this same path as the second video file.
        String path = Environment.getExternalStorageDirectory()+"/Ixrotra/"+"videoImage.jpg";
        FileOutputStream outputStream=null;
        try {
            outputStream=new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // JPEG at quality 100; the compress result becomes the return value, and a failed close is
        // only logged.
        boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return saved;
    }

    /**
     * 按序号保存图片
     * @param bitmap 要保存的图片
     * @return 保存后的文件
     */
    private File getBitmapfile(Bitmap bitmap){
        FileOutputStream b = null;
        String file = Environment.getExternalStorageDirectory()+"/Ixrotra/";
        // The counter is advanced before building the name, so numbering starts at 1.jpg.
        num += 1;
        String fileName = num+".jpg";
        String path =file+fileName;
        try {
            b = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (b != null) {
            // Written only when the stream opened. The File returned below names the path whether
            // or not the write happened.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
            try {
                b.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File f = new File(file+num+".jpg");
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired: each onResume starts the page timer and the matching onPause
        // ends it under the same name.
        MobclickAgent.onPageStart("编辑问题");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("编辑问题");
        MobclickAgent.onPause(this);
    }

}
