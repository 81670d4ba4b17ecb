/*
 * Builds a question, or an answer when the launching intent carries a "qusId" extra, from text
 * plus pictures, one voice clip and one video. Clicks in onClick open the gallery, camera, sound
 * recorder or video camera with a request code. onActivityResult turns each result into shared
 * fields: downsampled bitmaps in list, audioPath with voiceDuration, or videoPath with a thumbnail
 * written to videoImage.jpg. The save button reads those fields, writes each bitmap to a numbered
 * JPEG and posts everything through AsyncHttpClient. Its handler re-enables the button, hides the
 * progress dialog and closes the screen when the server reports success.
 */
package com.ixrotra.activity;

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
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.FileUtils;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.utils.permission.PermissionManager;
import com.ixrotra.widgets.ContainsEmojiEditText;
import com.ixrotra.widgets.GridView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditQuestionsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * When non-empty, the save step posts an answer to this question instead of a new question.
     */
    private String qusId;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult to decide how
	 * each returned item is stored.
	 */
	private static final int PHOTO_REQUEST_CODE = 0;
	private static final int CAMERA_REQUEST_CODE = 1;
	private static final int RECORDER_REQUEST_CODE = 3;
	private static final int VIDEO_REQUEST_CODE = 4;
    public static final int MEDIA_TYPE_IMAGE = 1;
	private ImageView voice_quesAndAnwser;
	private SharedPreferences config;
	private TextView save_EditQuestionActivity;
	private TextView duration_voice;
	private GridView gridView2;
	private GridViewAdapterEditQuestionActivity adapter;
	private ContainsEmojiEditText editText;
	private ImageView camera_EditQuestionActivity;
	private ImageView photo_EditQuestionActivity;
	private Uri fileUri;
	private File mediaFile;
	private Bitmap bitmapVideo;
	private ImageView video_question_EditQuestionActivity;
	private ImageView play_videoquestion;
	private LinearLayout audio_question_EditQuestionActivity;
	private ProgressDialog progressDialog;
	private RequestQueue requestQueue;
	private String from;
	/**
	 * Downsampled picture bitmaps shared with the grid adapter. The save step turns them into
	 * numbered JPEG files, and onActivityResult only adds while eight or fewer are held.
	 */
	private List<Bitmap> list;
	/**
	 * Counter that names the numbered JPEG files. It goes up before each write and is never reset,
	 * so a second save continues from the last number.
	 */
	private int num = 0;
	private String content = null;
	private String isTask = "0";
	private String videoPath = null;
	private String audioPath = null;
	/**
	 * Voice clip length in whole seconds, sent as audioDuration.
	 */
	private int voiceDuration;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_question);
		requestQueue = VolleyUtils.getQueue(getApplicationContext());
		list = new ArrayList<Bitmap>();
		// Read before any click can happen so the save branch can later choose the answer
		// endpoint.
		qusId=getIntent().getStringExtra("qusId");
		initView();
		initCtrl();
		gridView2.setAdapter(adapter);
	}

	/**
	 * The adapter holds the same list instance that onActivityResult appends to, and setData is
	 * called after each append to refresh the grid.
	 */
	private void initCtrl() {
		adapter = new GridViewAdapterEditQuestionActivity(EditQuestionsActivity.this,list);
	}

	private void initView() {
		findViewById(R.id.back_EditQuestionActivity).setOnClickListener(this);
		camera_EditQuestionActivity = (ImageView) findViewById(R.id.camera_EditQuestionActivity);
		camera_EditQuestionActivity.setOnClickListener(this);
		findViewById(R.id.voice_EditQuestionActivity).setOnClickListener(this);
		photo_EditQuestionActivity = (ImageView)findViewById(R.id.photo_EditQuestionActivity);
		photo_EditQuestionActivity.setOnClickListener(this);
		editText = (ContainsEmojiEditText) findViewById(R.id.editTex_EditQuestionActivity);
		save_EditQuestionActivity = (TextView) findViewById(R.id.save_EditQuestionActivity);
		save_EditQuestionActivity.setOnClickListener(this);
		findViewById(R.id.video_EditQuestionActivity).setOnClickListener(this);
		gridView2 = (GridView) findViewById(R.id.picture_question_EditQuestionActivity);
		duration_voice=(TextView)findViewById(R.id.duration_voice);
		audio_question_EditQuestionActivity=(LinearLayout)findViewById(R.id.audio_question_EditQuestionActivity);
		voice_quesAndAnwser=(ImageView)findViewById(R.id.voice_quesAndAnwser);
		play_videoquestion=(ImageView)findViewById(R.id.play_videoquestion);
		video_question_EditQuestionActivity=(ImageView)findViewById(R.id.video_question_EditQuestionActivity);
		video_question_EditQuestionActivity.setOnClickListener(this);
		initDialog();
	}


	/**
	 * Shown right after a post and dismissed by both response callbacks.
	 */
	private void initDialog() {
		progressDialog= new ProgressDialog(this);
		progressDialog.setMessage("正在上传，请稍后");
	}

	@Override
	public void onClick(View v) {
		// Picture-button enablement is recomputed on every click, before the clicked view is
		// handled, from the list size at that moment.
		if (list.size() <= 9) {
			photo_EditQuestionActivity.setEnabled(true);
			camera_EditQuestionActivity.setEnabled(true);
		} else {
			photo_EditQuestionActivity.setEnabled(false);
			camera_EditQuestionActivity.setEnabled(false);
		}
		Intent intent;
		switch (v.getId()) {
		//返回
		case R.id.back_EditQuestionActivity:
			finish();
			break;
		case R.id.photo_EditQuestionActivity:
			intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent,
					PHOTO_REQUEST_CODE);
			break;
		case R.id.camera_EditQuestionActivity:
			intent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);  
			// Camera output goes to a file URI from FileUtils, so without mounted external storage
			// the method returns before launching the camera.
			if (!Environment.getExternalStorageState().equals(  
					Environment.MEDIA_MOUNTED)) {
				Toast.makeText(this, "没有安装内存卡，无法存储图片", Toast.LENGTH_LONG)
				.show();  
				return;  
			}  
			fileUri = FileUtils.getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
			startActivityForResult(intent, CAMERA_REQUEST_CODE); 
			break;
		case R.id.voice_EditQuestionActivity:
		    // When getPermission returns true, the recorder is not launched on this click.
		    if(getPermission()){
              return;
            }
			intent = new Intent(android.provider.MediaStore.Audio.Media.RECORD_SOUND_ACTION);  
			startActivityForResult(intent, RECORDER_REQUEST_CODE); 
			break;
		case R.id.video_EditQuestionActivity:
			intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			// 要求设置视频品质
			// 0最低
			// 1最高
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			//限制视频大小
			//0表示不限制
			intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 800*972);
			startActivityForResult(intent, VIDEO_REQUEST_CODE);
			break;
		case R.id.save_EditQuestionActivity:
			// Saving goes ahead if any one of text, voice clip, video or picture is present;
			// otherwise only a toast is shown.
			if ((!editText.getText().toString().equals("")
					&& editText.getText().toString() != null)
					|| (audioPath!=null&&(!"".equals(audioPath)))||(videoPath!=null&&(!"".equals(videoPath)))||list.size() > 0
					) {

				final RequestParams params = new RequestParams();
				try {
					params.put("isTask", isTask);
					content = editText.getText().toString();
					params.put("content", content);
					// Without a voice clip the audio fields are still sent, as empty strings.
					if(audioPath!=null&&(!"".equals(audioPath))){
						File file = new File(audioPath);
						params.put("audioDuration", String.valueOf(voiceDuration));
						params.put("audioUrls", file);
					} else {
						params.put("audioDuration", "");
						params.put("audioUrls", "");
					}
					if(videoPath!=null&&(!"".equals(videoPath))){
						File videoFile = new File(videoPath);
						// The thumbnail that saveBitmapfile wrote when the video was picked is
						// sent with the video under the same key.
						File videoScreenshot = new File(Environment.getExternalStorageDirectory()+"/Ixrotra/videoImage.jpg");
						File[] videoFiles = {videoFile, videoScreenshot};
						params.put("videoUrls", videoFiles);
					} else {
						params.put("videoUrls", "");
					}
					// Each bitmap is re-encoded at quality 100 into its own numbered file. With no
					// pictures, an empty file array is sent.
					if(list.size()>0){
						File[] picfiles = new File[list.size()];
						for (int i = 0; i < list.size(); i++) {
							picfiles[i] = getBitmapfile(list.get(i));
						}
						params.put("picUrls", picfiles);
					} else {
						File[] picfiles = new File[0];
						params.put("picUrls", picfiles);
					}
				} catch (FileNotFoundException e) {
					// If a file can't be opened, the request is still posted with the params set
					// before the failure.
					e.printStackTrace();
				}
				// Both callbacks re-enable the save button and dismiss the dialog, undoing the two
				// steps taken right after the post.
				AsyncHttpResponseHandler asyncHttpResponseHandler = new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						save_EditQuestionActivity.setEnabled(true);
						progressDialog.dismiss();
						try {
							// The reply is read as JSON with message, success and errorCode. A
							// JSONException leaves the screen open, with the button and dialog
							// already restored.
							JSONObject jsonObject = new JSONObject(new String(responseBody));
							String messageback = jsonObject.getString("message");
							boolean isSuccess = jsonObject.getBoolean("success");
							String errorCode = jsonObject.getString("errorCode");
							Toast.makeText(EditQuestionsActivity.this, messageback, Toast.LENGTH_LONG).show();
							// Only a successful reply closes the screen. Error code "1003" is
							// passed to App.otherUserLogin.
							if (isSuccess==true) {
								save_EditQuestionActivity.setEnabled(true);
								finish();
							}else{
								if("1003".equals(errorCode)){
									App.otherUserLogin(EditQuestionsActivity.this);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(EditQuestionsActivity.this, "提交失败", Toast.LENGTH_LONG).show();
						save_EditQuestionActivity.setEnabled(true);
						progressDialog.dismiss();
					}
				};
				
				AsyncHttpClient httpClient = new AsyncHttpClient();
				//回答问题
                if(qusId!=null&& !"".equals(qusId)){
                	params.put("qusId", qusId);
                	httpClient.post(Constants.USING_LIBRARY
                            + "ansQuestion/addAnswer/forMy" + RequestAdapter.getForMyParams(), params,
                            asyncHttpResponseHandler);
                }else{
                	//提问
                	httpClient.post(Constants.USING_LIBRARY
                            + "ansQuestion/addQuestion/forMy" + RequestAdapter.getForMyParams(), params,
                            asyncHttpResponseHandler);
                }
				// Disabled right after posting, so the button can't send again until a callback
				// enables it.
				save_EditQuestionActivity.setEnabled(false);
				progressDialog.show();
			} else {
				Toast.makeText(this, "内容不能为空", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

    private boolean getPermission() {
	    return PermissionManager.getCameraPermission(this,"android.permission.CAMERA",0);
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick returns here, before data is read.
		if (resultCode == RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
			return;
        }
		String[] proj ={MediaStore.Images.Media.DATA};
		Cursor cursor;
		switch (requestCode) {
		case PHOTO_REQUEST_CODE:
			Uri uri = data.getData();
			// The content URI is resolved to a file path through the DATA column. If the query
			// returns no cursor, the URI is used as it is.
			cursor = managedQuery(uri, proj, null, null, null);
			if (cursor != null) {
				int column_index = cursor.getColumnIndexOrThrow(
						MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				String path = cursor.getString(column_index);
				uri = Uri.fromFile(new File(path));
			}
			String strUri = uri.toString();
			// The extension is the text after the last dot, lower-cased. For example, .../clip.MP4
			// gives "mp4", which takes the video branch and breaks before the image check.
			String extend = strUri.substring(strUri.lastIndexOf(".") + 1)
					.toLowerCase();
			if ("mp4".equals(extend) | "m4a".equals(extend)| "3gp".equals(extend)) {
				videoPath=uri.getPath();
				bitmapVideo=getVideoThumbnail(uri.getPath(), 400, 400, 96);
				saveBitmapfile(bitmapVideo);
				video_question_EditQuestionActivity.setImageBitmap(bitmapVideo);
				video_question_EditQuestionActivity.setVisibility(View.VISIBLE);
				play_videoquestion.setVisibility(View.VISIBLE);
				break;
			}
			if("jpg".equals(extend)|"png".equals(extend)|"jpeg".equals(extend)){
				// Appends only while eight or fewer are held, so the list tops out at nine; with
				// nine already held, the toast is shown instead.
				if(list.size()<=8){
					Bitmap b = createThumbnail(uri.getPath(),500, 500);
					list.add(b);
					adapter.setData(list);
				}else{
					Toast.makeText(this, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case CAMERA_REQUEST_CODE:
			if(list.size()<=8){
				// The thumbnail is decoded from the path that getImgFile builds.
				mediaFile = getImgFile();
				Bitmap b = createThumbnail(Uri.fromFile(mediaFile).getPath(), 500, 500);
				list.add(b);
				adapter.setData(list);
			}else{
				Toast.makeText(this, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();

			}
			break;
		case RECORDER_REQUEST_CODE:
			String[] filePath = { MediaStore.Audio.Media.DATA };
			// Same resolution as for pictures: the DATA column gives a file path, and with no
			// cursor the returned URI itself is used.
			Cursor c = managedQuery(data.getData(), filePath, null, null, null);
			Uri uri1 = null;
			if (c != null) {
				int audio_column_index = c
						.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
				c.moveToFirst();
				String pathVoice = c.getString(audio_column_index);
				uri1 = Uri.fromFile(new File(pathVoice));
			} else {
				uri1 = data.getData();
			}
			audioPath = uri1.getPath();
			// MediaPlayer.create serves only to read the length in milliseconds. If it returns
			// null, the duration stays 0.
			MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), uri1);
			int durations = 0;
			if (mediaPlayer != null) {
				durations = mediaPlayer.getDuration();
				mediaPlayer.release();
			}
			// Milliseconds become whole seconds, and values above 60 are shown as minutes and
			// seconds. For example, 75000 ms gives 75, shown as 1′15″, while exactly 60 is shown
			// as 60″.
			voiceDuration = durations/1000;
			if (Integer.parseInt(String.valueOf(voiceDuration))>60) {
				int m = voiceDuration/60;
				int n = voiceDuration%60;
				duration_voice.setText(m+"′"+n+"″");
			} else {
				duration_voice.setText(voiceDuration+"″");
			}
			duration_voice.setVisibility(View.VISIBLE);
			audio_question_EditQuestionActivity.setVisibility(View.VISIBLE);
			voice_quesAndAnwser.setVisibility(View.VISIBLE);
			break;  
		case VIDEO_REQUEST_CODE:
			// 视频路径
			String[] filePathVideo = { MediaStore.Video.Media.DATA };
			// The video path is resolved the same way as the voice clip, falling back to the
			// returned URI when no cursor comes back.
			Cursor cVideo = managedQuery(data.getData(), filePathVideo, null,
					null, null);

			Uri uriVideo = null;
			if (cVideo != null) {
				int item_column_index = cVideo.getColumnIndexOrThrow(
						MediaStore.Images.Media.DATA);
				cVideo.moveToFirst();
				String pathVideo = cVideo.getString(item_column_index);
				uriVideo = Uri.fromFile(new File(pathVideo));
			}

			else {
				uriVideo = data.getData();
			}
			videoPath=uriVideo.getPath();
			bitmapVideo = getVideoThumbnail(videoPath, 400, 400, 96);
			saveBitmapfile(bitmapVideo);
			video_question_EditQuestionActivity.setImageBitmap(bitmapVideo);
			video_question_EditQuestionActivity.setVisibility(View.VISIBLE);
			play_videoquestion.setVisibility(View.VISIBLE);
			// The field is cleared once the thumbnail has been written to disk and set on the
			// view.
			bitmapVideo = null;
			break;
		default:
			break;
		}

        super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Fixed path under the IXROTRA folder in external storage, so every camera result reads the
	 * same file name.
	 */
	public File getImgFile(){
		File f = new File(Environment.getExternalStorageDirectory(), "IXROTRA");
		File photoFile = new File(f.getAbsolutePath()+"/"+"IMG" +"IXROTRA.png");
		return photoFile;
	}

	/**
	 * Two-pass decode: the first pass, with inJustDecodeBounds, reads only the size, then
	 * inSampleSize is the larger of the integer width and height ratios. For example, 2000x1500
	 * against 500x500 gives ratios 4 and 3, so scale 4 and a 500x375 bitmap. An image smaller than
	 * the target gives 0, which BitmapFactory treats as 1.
	 */
	private Bitmap createThumbnail(String paht, int width, int height) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(paht, options);
		int outWidth = options.outWidth;
		int outHeight = options.outHeight;
		int widthScale = outWidth / width;
		int heightScale = outHeight / height;
		int scale = heightScale <= widthScale ? widthScale : heightScale;

		options.inSampleSize = scale;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(paht, options);
	}

	/**
	 * Takes a frame thumbnail of the given kind, then scales and crops it to width by height.
	 * OPTIONS_RECYCLE_INPUT lets the intermediate frame be recycled.
	 */
	private Bitmap getVideoThumbnail(String videoPath, int width, int height,
			int kind) {
		Bitmap bitmap = null;
		bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
	}

	/**
	 * Writes the bitmap as a quality-100 JPEG to the fixed videoImage.jpg that the save step sends
	 * with the video, replacing any earlier one. Returns false for a null bitmap or when the file
	 * can't be opened.
	 */
	private boolean saveBitmapfile(Bitmap bitmap){
		if (bitmap == null) {
			return false;
		}
		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(Environment.getExternalStorageDirectory()+"/Ixrotra/videoImage.jpg");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		boolean saved = bitmap.compress(format,100,stream);
		closeStream(stream);
		return saved;
	}

	/**
	 * A null stream, as after a failed open, is skipped. A close failure is only printed.
	 */
	private void closeStream(FileOutputStream stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pre-increments num to name the file, so the first call writes 1.jpg. The returned File is
	 * built from the same num, so the names match. If the stream can't be opened, nothing is
	 * written but the File is still returned.
	 */
	private File getBitmapfile(Bitmap bitmap){
		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(Environment.getExternalStorageDirectory()+"/Ixrotra/"+ ++num +".jpg");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (stream != null) {
			bitmap.compress(format, 100, stream);
		}
		closeStream(stream);
		File file = new File(Environment.getExternalStorageDirectory()+"/Ixrotra/"+num+".jpg");
		return file;
	}

	/**
	 * Umeng page tracking; onPause ends the same page name, so the two names must stay equal.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("编辑问题");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("编辑问题");
		MobclickAgent.onPause(this);
	}

}
