/*
 * Lets the user write a comment on an information item, or a reply to an existing comment when the
 * "Write" extra equals "hf", and posts it to the server. onCreate reads the extras and gets the
 * Volley queue, initView sets the title and hint for the mode, and the save button calls
 * saveComments only for non-empty text. A successful post shows a toast, sends a points request
 * with behavior "newspl" and closes the screen. The points reply may then toast the amount
 * awarded.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写评论
 */

public class WriteCommentsActivity extends BaseActivity implements OnClickListener {
	
	private TextView title;
	private EditText editText;
	/**
	 * "hf" selects reply mode, and any other value, null included, means a new comment.
	 */
	private String Write;
	private String name;
	/**
	 * Read in both modes but sent only in reply mode.
	 */
	private String commentId;
	private String informationId;
	//volley请求
	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_comments);
		Intent intent = getIntent();
		informationId =intent.getStringExtra("informationId");
		Write =intent.getStringExtra("Write");
		commentId =intent.getStringExtra("commentId");
		// The replied-to user's name is read only in reply mode, where it fills the hint.
		if(Write != null && Write.equals("hf")){
			name =intent.getStringExtra("name");
		}
		
		//请求队列初始化
		requestQueue =VolleyUtils.getQueue(this);
		
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("写评论");
		MobclickAgent.onResume(this);
	}
	

	/**
	 * 初始化view
	 */
	private void initView() {
		
		findViewById(R.id.back_WriteCommentActivity).setOnClickListener(this);
		findViewById(R.id.save_WriteCommentActivity).setOnClickListener(this);
		
		title = (TextView) findViewById(R.id.title_WriteCommentActivity);
		editText = (EditText) findViewById(R.id.editText_WriteCommentActivity);
		
		if(Write != null && Write.equals("hf")){
			title.setText("回复");
			editText.setHint("回复@"+name);
		}else{
			title.setText("写评论");
			editText.setHint("说点什么吧。。。");
		}
		
	}
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_WriteCommentActivity://返回
			this.finish();
			break;

		case R.id.save_WriteCommentActivity://保存评论
			// An empty box does nothing and shows no message, while whitespace-only text is still
			// sent.
			if(editText.getText().toString() != null && !"".equals(editText.getText().toString())){
				saveComments();
			}
			
			break;
		default:
			break;
		}
	}
	

	private void saveComments() {
		// Method 1 is POST. The session id and soleId travel in the URL, and the comment fields
		// travel in the form body.
		StringRequest request = new StringRequest(1,Constants.USING_LIBRARY + "information/saveComment/forMy;jsessionid="
							+ App.jsessionid +  "?soleId=" + App.soleId ,
					new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					try {
						JSONObject jsonObject = new JSONObject(response);
						// getString throws when errorCode or message is missing, which skips to
						// the catch, where the error is only logged.
						String errorCode = jsonObject.getString("errorCode");
						jsonObject.getString("message");
						
						if(jsonObject.getBoolean("success")){
							Toast.makeText(WriteCommentsActivity.this, "成功了", Toast.LENGTH_SHORT).show();
							// The points request is queued before finish, so its reply can arrive
							// after this screen has closed.
							getIntegralCount("newspl");//积分
							WriteCommentsActivity.this.finish();
						}else{
							// "1003" goes to App.otherLogin and "1004" to App.notLogin, while any
							// other failure code is ignored without a message.
							if("1003".equals(errorCode)){
								App.otherLogin(WriteCommentsActivity.this);
							}else if("1004".equals(errorCode)){
								App.notLogin(WriteCommentsActivity.this);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
						Toast.makeText(WriteCommentsActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
						}
						}){
								@Override
								protected Map<String, String> getParams()
										throws AuthFailureError {
									// Volley calls getParams when it builds the body, so the text
									// is read from editText at send time.
									Map<String,String> params = new HashMap<String,String>();
									
									params.put("content",editText.getText().toString());
									params.put("informationId", informationId);
									if(Write != null && Write.equals("hf")){
										params.put("commentId",commentId);
										// Reply mode adds the parent comment id and type "3",
										// while a plain comment sends only content and
										// informationId.
										params.put("type","3");
									}
									return params;
								}
				};
			requestQueue.add(request);
	}
	
	private void getIntegralCount(String behavior) {

		StringRequest request = new StringRequest(1,Constants.USING_LIBRARY + "integral/getIntegralCount/forMy;jsessionid="
							+ App.jsessionid + "?soleId=" + App.soleId,
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							try {
								JSONObject jsonObject = new JSONObject(response);
								jsonObject.getString("errorCode");
								jsonObject.getString("message");
								
								if(jsonObject.getBoolean("success")){
									int result = jsonObject.getInt("result");
									// A zero award shows nothing, and any other value, negatives
									// included, is shown after "积分+".
									if(result!=0){
										Toast.makeText(WriteCommentsActivity.this, "积分+"+result, Toast.LENGTH_LONG).show();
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
					}) {
				@Override
				protected Map<String, String> getParams()
						throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					params.put("behavior", behavior);
					return params;
				}
			};
			requestQueue.add(request);

	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("写评论");
		MobclickAgent.onPause(this);
	}
	
}
