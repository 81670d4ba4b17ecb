/*
 * Lets the user write a new comment on an information item, or reply to an existing comment when
 * the "Write" extra equals "hf". onCreate reads the ids from the intent and builds the header with
 * a send icon (flag 0) and an exit icon (flag 1), which onMenuSelected routes. saveComments posts
 * the text; on success it records a daily task, sets RESULT_OK and goes back. getIntegralCount
 * posts a behavior key and shows the points count in a toast when it is non-zero.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.mine.dailytask.enums.DailyTaskEnum;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteCommentsActivity extends TCActivity {

	private RequestQueue requestQueue;
	private EditText editText;
	private TextView title;
	private String informationId;
	private String name;
	private String commentId;

	private String Write;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_comments);
		Intent intent = getIntent();
		informationId = intent.getStringExtra("informationId");
		Write = intent.getStringExtra("Write");
		commentId = intent.getStringExtra("commentId");
		// name is read only in reply mode; in comment mode it stays null, and the hint does not
		// use it.
		if (Write!=null&&Write.equals("hf")) {
			name = intent.getStringExtra("name");
		}
		requestQueue = VolleyUtils.getQueue(this);
		initView();
		clearLeftContainer();
		// The second argument is the flag later passed to onMenuSelected: 0 for send, 1 for exit.
		addRightImageView(R.drawable.ic_music_app_comment_send, 0);
		addLeftImageView(R.drawable.ic_music_app_comment_exit,1);
	}
	
	@Override
	protected void onMenuSelected(int flag) {
		super.onMenuSelected(flag);
		if (flag==0) {
			// Text that is empty after trimming is rejected with a toast and nothing is sent;
			// getParams still sends the untrimmed text.
			if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
				saveComments();
			}else {
				Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
			}
		}else if (1==flag) {
			onBackPressed();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		String title="写评论";
	    MobclickAgent.onPageStart(title);
	    MobclickAgent.onResume(this);
	}
	
	
	@Override
	public void initView() {
		editText = (EditText) findViewById(R.id.editText_WriteCommentActivity);
		if (Write!=null&&Write.equals("hf")) {
			setTitle("回复");
			editText.setHint("回复@"+name);
		}else {
			setTitle("写评论");
		  	editText.setHint("说点什么吧。。。");
		}
	}

	//记录资讯评论的每日任务
	private void dailyTaskAddTaskRecordForMy(){
		// The enum constant's toString value is sent as the "key" of the daily-task record.
		String key=DailyTaskEnum.informationComment.toString();
		HashMap<String,String> map=new HashMap<String,String>();
		map.put("key",key);
		getRequestAdapter().dailyTaskAddTaskRecordForMy(map);
	}
	
	private void saveComments(){
		StringRequest req=new StringRequest(Request.Method.POST,Constants.USING_LIBRARY+"commentRecord/saveComment/forMy"+RequestAdapter.getForMyParams(), new Response.Listener<String>(){
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// A missing key throws JSONException, which is only logged, so the user sees
					// no message in that case.
					String errorCode = jsonObject.getString("errorCode");
					jsonObject.getString("message");
					boolean success = jsonObject.getBoolean("success");
					if (success) {
						Toast.makeText(WriteCommentsActivity.this, "成功了", Toast.LENGTH_SHORT).show();
						//记录每日任务
						dailyTaskAddTaskRecordForMy();
						// RESULT_OK is set before going back, so the calling screen receives it as
						// its activity result.
						setResult(RESULT_OK);
						WriteCommentsActivity.this.onBackPressed();
					}else {
						// Code 1003 goes to App.otherUserLogin and 1004 to App.notLogin; any other
						// failure code is ignored.
						if ("1003".equals(errorCode)) {
							App.otherUserLogin(WriteCommentsActivity.this);
						}else if("1004".equals(errorCode)){
							App.notLogin(WriteCommentsActivity.this);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener(){
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(WriteCommentsActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Reply mode adds commentId and sends type 3, while a new comment sends type 2
				// without commentId. foreignId is informationId in both modes and is null if that
				// extra was absent.
				Map<String, String> map=new HashMap<String,String>();
				map.put("content", editText.getText().toString());
				map.put("foreignId",informationId);
				if(Write!=null&&Write.equals("hf")){
					map.put("commentId", commentId);
					map.put("type", "3");
				}else{
				map.put("type", "2");
				}
				return map;
			}
		};
		requestQueue.add(req);
	}

	private void getIntegralCount(final String behavior) {
		//积分
		StringRequest jiFenrequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY+"integral/getIntegralCount/forMy"+RequestAdapter.getForMyParams(), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					jsonObject.getString("errorCode");
					jsonObject.getString("message");
					boolean success = jsonObject.getBoolean("success");
					if (success) {
						// result is read as an int. Zero shows no toast; a result of 5 shows a
						// plus sign followed by 5 after the points text.
						int integralCount = jsonObject.getInt("result");
						if (integralCount!=0) {
							Toast.makeText(WriteCommentsActivity.this, "积分+"+integralCount, Toast.LENGTH_LONG).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("behavior", behavior);
				return map;
			}
		};
		
		requestQueue.add(jiFenrequest);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("写评论");
		MobclickAgent.onPause(this);
	}

}
