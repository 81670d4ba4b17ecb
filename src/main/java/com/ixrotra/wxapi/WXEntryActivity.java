/*
 * Handles callbacks from WeChat through the Umeng callback base class, and closes itself if the
 * base class setup throws. Helper methods send form POSTs with Volley. One credits points for a
 * share, reading the share kind from the shared App.shareType field. Another asks how many points
 * a behavior earned and toasts any nonzero gain. A third posts a map the caller supplies. Two
 * navigation helpers forward a WeChat request to a display activity and then finish this one.
 */
package com.ixrotra.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import net.sourceforge.simcpux.GetFromWXActivity;
import net.sourceforge.simcpux.ShowFromWXActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends WXCallbackActivity {

    private IWXAPI api;
    private Button gotoBtn, regBtn, launchBtn, checkBtn, payBtn,favButton;
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		MyLog.d("TTT","微信回调了");
		// If the base class setup throws, the activity finishes instead of crashing, so no further
		// callback handling runs.
		try {
			super.onCreate(savedInstanceState);
		} catch (Exception e) {
			finish();
		}
	}

	/**
	 * The query part of the URL comes from RequestAdapter.getForMyParams, and the form body comes
	 * from getParams below. Replies are only logged and errors are ignored.
	 */
	public void addShareInter(){
		StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY+"share/addShareIntegral/forMy" + RequestAdapter.getForMyParams(),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						MyLog.d("ttt", "添加分享app的积分==" + s);
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> paramsMap = new HashMap<String, String>();
				// Maps App.shareType to a type code: "appshare" gives 2 and "newsshare" gives 1.
				// Any other value, including null, sends an empty form with no type parameter.
				if ("appshare".equals(App.shareType)) {
					paramsMap.put("type", "2");
				} else if ("newsshare".equals(App.shareType)) {
					paramsMap.put("type", "1");
				}
				return paramsMap;
			}
		};
		TCApp.get().getRequestQueue().add(request);
	}

	/**
	 * Sends the behavior as a form field. It shows a toast only when the reply's success flag is
	 * true and its result is nonzero.
	 */
	private void getIntegralCount(final String behavior){
		StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY+"integral/getIntegralCount/forMy" + RequestAdapter.getForMyParams(), new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				try {
					MyLog.e("kkk","WXEntryActivity--getIntegralCount--s="+s);
					JSONObject jsonObject=new JSONObject(s);
					// getString and getBoolean throw JSONException when a key is missing. A reply
					// without errorCode, message or success therefore skips the toast and only
					// prints the stack trace.
					String error=jsonObject.getString("errorCode");
					String message=jsonObject.getString("message");
					Boolean success=jsonObject.getBoolean("success");
					if(success){
						int result=jsonObject.getInt("result");
						// For example, a result of 5 shows a long toast reading "积分+5", and a
						// result of 0 shows nothing.
						if(result!=0){//不为0才显示
							Toast.makeText(getApplicationContext(),"积分+"+result,Toast.LENGTH_LONG).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("behavior", behavior);
				return paramsMap;
			}
		};
		TCApp.get().getRequestQueue().add(stringRequest);
	}

	/**
	 * The caller's map goes to Volley as the form body unchanged. The request is queued on the
	 * VolleyUtils queue, not the TCApp one, and both reply and error are ignored.
	 */
	public void doPost(String url, final HashMap<String,String> map){
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {

			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return map;
			}
		};
		VolleyUtils.getQueue(getApplicationContext()).add(request);
	}

		/**
		 * Copies every extra from the incoming intent, so the WeChat request data reaches
		 * GetFromWXActivity. It then finishes so this entry activity does not stay on the back
		 * stack.
		 */
		private void goToGetMsg() {
        Intent intent = new Intent(this, GetFromWXActivity.class);
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
    	WXMediaMessage wxMsg = showReq.message;
    	// The message's media object must be a WXAppExtendObject, because the cast throws
    	// ClassCastException for any other type.
    	WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
    	
		// Builds three labeled lines. A null description, extInfo or filePath is appended as the
		// text null.
		StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
		msg.append("description: ");
		msg.append(wxMsg.description);
		msg.append("\n");
		msg.append("extInfo: ");
		msg.append(obj.extInfo);
		msg.append("\n");
		msg.append("filePath: ");
		msg.append(obj.filePath);
		
		Intent intent = new Intent(this, ShowFromWXActivity.class);
		intent.putExtra("showmsg_title", wxMsg.title);
		intent.putExtra("showmsg_message", msg.toString());
		intent.putExtra("showmsg_thumb_data", wxMsg.thumbData);
		startActivity(intent);
		finish();
    }
}
