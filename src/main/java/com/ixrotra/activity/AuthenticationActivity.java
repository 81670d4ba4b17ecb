/*
 * Runs the SMS-code step of login for the phone number in the "phone" extra. The get-code tap
 * posts the number, stores the returned session id here and in App, and starts a 60-second thread.
 * That thread messages a main-thread Handler each second to grey out the view and later re-enable
 * it. The verify tap posts number, device id and typed code with that session id in the URL. On
 * success writeConfig saves the profile to the "config" preferences and App, and the activity
 * finishes with result code 88. onDestroy sets a volatile flag and clears the Handler, which stops
 * the countdown.
 */
package com.ixrotra.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {

    private TextView authenticaiton_measure;    //验证
    private RequestQueue requestQueue;
    private TextView authen_getcode;    //获取验证码
    private EditText authen_writecode;  //写入验证码
    private TextView authentication;
    private String phone;
    /**
     * This holds the profile object from the last successful verify, so writeConfig and the result
     * intent read the same data.
     */
    private JSONObject result;
    /**
     * This is the session id from the last send-code response and the verify URL is built from it.
     * It stays null until a code has been requested in this activity instance.
     */
    private String jsessionid;
    private ProgressDialog progressDialog;
    private String uid;
    private Bundle bundle;
    private String strContent;
    private String deviceToken;
    private String nickName;
    private String sex;
    private String head;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        // The spinner is shown only for the send-code request. Each errorCode branch of its
        // listener, and its error listener, cancel it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The phone number from the launching intent is shown in the prompt and sent unchanged as
        // "username" by both requests.
        phone = getIntent().getStringExtra("phone");
        authentication = (TextView) findViewById(R.id.authentication);
        authentication.setText("请输入" + phone + "收到的短信验证码");
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        authen_getcode = (TextView) findViewById(R.id.authen_getcode);
        authen_getcode.setOnClickListener(this);
        authenticaiton_measure = (TextView) findViewById(R.id.authenticaiton_measure);
        authenticaiton_measure.setOnClickListener(this);
        authen_writecode = (EditText) findViewById(R.id.authen_writecode);

        findViewById(R.id.mime_authen_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.authen_getcode) {
            // 获取验证码
            progressDialog.show();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY
                    + "users/sendCodeNew", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        String message = jsonObject.getString("message");
                        String errorCode = jsonObject.getString("errorCode");
                        // The session id is taken from "result" and stored in App before errorCode
                        // is checked. So even a refused send updates App.jsessionid whenever
                        // "result" reads as a string.
                        jsessionid = jsonObject.getString("result");
                        App.jsessionid = jsessionid;
                        boolean success = jsonObject.getBoolean("success");

                        if ("0".equals(errorCode)) {
                            strContent = message;
                            App.jsessionid = jsessionid;
                            // Disabling the view blocks repeat sends until the countdown's final
                            // message re-enables it.
                            authen_getcode.setEnabled(false);
                            progressDialog.cancel();
                            Toast.makeText(AuthenticationActivity.this, message, Toast.LENGTH_LONG).show();

                            // cout starts at 60, and each pass posts the current value and then
                            // decrements. That sends 61 messages, 60 down to 0, one second apart.
                            // The pass that posts 0 also clears flag, so the loop ends after it.
                            new Thread(new Runnable() {
                                boolean flag = true;
                                int cout = 60;

                                @Override
                                public void run() {
                                    // countdownStopped is checked on every pass so onDestroy can
                                    // end the thread within about a second; flag alone would let
                                    // it run the full minute.
                                    while (flag && !countdownStopped) {
                                        if (cout == 0) {
                                            flag = false;
                                        }
                                        Message message = Message.obtain();
                                        // 88 is the what value the Handler's switch listens for.
                                        message.what = 88;
                                        message.arg1 = cout--;
                                        handler.sendMessage(message);
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }).start();
                        } else if ("1003".equals(errorCode)) {
                            progressDialog.cancel();
                            App.otherUserLogin(AuthenticationActivity.this);
                            //您的账号已在异地登陆。
                        } else {
                            progressDialog.cancel();
                            Toast.makeText(AuthenticationActivity.this, message, Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.cancel();
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("username", phone);
                    params.put("mark", "3");
                    return params;
                }
            };
            // The request gets a 30 s initial timeout and one retry. Volley grows the timeout by
            // the 1.0 multiplier, so the retry waits up to 60 s.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            requestQueue.add(stringRequest);
        } else if (id == R.id.authenticaiton_measure) {
            //验证
            final String writCode = authen_writecode.getText().toString().trim();
            // The device id is read once, at tap time, and captured for getParams.
            final String soleId = App.getSoleId(AuthenticationActivity.this);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY
                    + "users/loginVerify;" + "jsessionid=" + jsessionid, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String message = jsonObject.getString("message");
                        String errorCode = jsonObject.getString("errorCode");
                        String result = jsonObject.getString("result");
                        boolean success = jsonObject.getBoolean("success");
                        // This branch tests success rather than errorCode. A failure only shows
                        // the server message with "!!" appended.
                        if (success) {
                            //本次登陆数据验证成功
                            Toast.makeText(AuthenticationActivity.this, message, Toast.LENGTH_SHORT).show();
                            // "result" is read again as an object for the profile; the getString
                            // call above only fetched it as text.
                            AuthenticationActivity.this.result=jsonObject.getJSONObject("result");
                            // writeConfig throws JSONException if any profile key is missing. The
                            // catch below takes it, and the activity stays open with no result
                            // set.
                            writeConfig(AuthenticationActivity.this.result);
                            final Intent intent=new Intent();
                            intent.putExtra("nickname",AuthenticationActivity.this.result.getString("nickname"));
                            intent.putExtra("sex",AuthenticationActivity.this.result.getString("sex"));
                            intent.putExtra("head",AuthenticationActivity.this.result.getString("head"));
                            // The starting activity receives result code 88 with nickname, sex and
                            // head copied from the profile.
                            setResult(88,intent);
                            finish();
                        } else {
                            Toast.makeText(AuthenticationActivity.this, message + "!!", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("username", phone);
                    params.put("soleId", soleId);
                    params.put("messageCode", writCode);
                    return params;
                }
            };
            requestQueue.add(stringRequest);
        } else if (id == R.id.mime_authen_back) {
            finish();
        }
    }

    /**
     * The flag is volatile so the countdown thread sees the write that onDestroy makes on the main
     * thread.
     */
    private volatile boolean countdownStopped;

    @Override
    protected void onDestroy() {
        countdownStopped = true;
        // Passing null removes every pending message, including countdown updates already queued,
        // so none reach the views after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The Handler is created as a field while the activity is constructed on the main thread. The
     * no-argument Handler therefore binds to the main looper, and handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 88:
                        // Values 60 down to 1 show the remaining seconds in grey, and 0 restores
                        // the enabled red prompt.
                        if (msg.arg1 > 0) {
                            authen_getcode.setText("(" + msg.arg1 + ")秒可用");
                            authen_getcode.setTextColor(Color.GRAY);
                        } else {
                            authen_getcode.setEnabled(true);
                            authen_getcode.setText("获取验证码");
                            authen_getcode.setTextColor(Color.RED);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Every value is read before commit, and each getString throws on a missing key. So a profile
     * lacking any key leaves both the preferences and the App fields unchanged. "use_id" repeats
     * "id" under the key that ArtExamGuideActivity reads from the same "config" file.
     */
    public void writeConfig(JSONObject result) throws JSONException {
        SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("id", result.getString("id"));             //用户id
        edit.putString("username", result.getString("username"));  //用户名
        edit.putString("nickname", result.getString("nickname")); //昵称
        edit.putString("realname", result.getString("realname")); //真实姓名
        edit.putString("head", result.getString("head"));         //头像
        edit.putString("password", result.getString("password"));   //用户密码
        edit.putString("sex", result.getString("sex"));            //性别
        edit.putString("brithday", result.getString("brithday"));  //生日
        edit.putString("province", result.getString("province")); //所在省份
        edit.putString("city", result.getString("city"));           //所在地区
        edit.putString("county", result.getString("county"));       //相当于所在的区
        edit.putString("school", result.getString("school"));       //所在的学校
        edit.putString("grade", result.getString("grade"));         //所在的年纪
        edit.putString("identity", result.getString("identity"));   //当前用户的身份
        edit.putString("roleId", result.getString("roleId"));       //身份ID
        edit.putString("idnumber", result.getString("idnumber"));  //身份证
        edit.putString("createtime", result.getString("createtime")); //创建时间
        edit.putString("lastTime", result.getString("lastTime"));   //上次登陆之间
        edit.putString("groupId", result.getString("groupId"));  //班级的GroupId
        edit.putString("status", result.getString("status"));      //状态
        edit.putString("email", result.getString("email"));        //邮箱
        edit.putString("phonenumber", result.getString("phonenumber"));   //手机号
        edit.putString("headspace2", result.getString("headspace2"));      //预留
        edit.putString("headspace3", result.getString("headspace3"));       //预留
        edit.putString("headspace4", result.getString("headspace4"));       //预留
        edit.putString("headspace5", result.getString("headspace5"));       //预留
        edit.putString("wenResult", result.getString("wenResult"));         //是否问答
        edit.putString("setstore", result.getString("setstore"));         //是否设置密保
        edit.putString("registertime", result.getString("registertime")); //注册时间
        edit.putString("soleId", result.getString("soleId"));             //设备id
        edit.putString("sessionId", result.getString("sessionId"));        //sessiyonid
        edit.putString("use_id",result.getString("id")); //用户id
        // The App fields are set before commit, so later requests in this process use the new
        // user, session and device ids at once.
        App.user_id =result.getString("id");
        App.jsessionid=result.getString("sessionId");
        App.soleId=result.getString("soleId");
        // commit writes synchronously on the calling thread, here the main thread, and returns
        // only when the write has finished.
        edit.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onResume here pair with onPageEnd and onPause in onPause under the same
        // page name.
        MobclickAgent.onPageStart("身份验证"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("身份验证");
        MobclickAgent.onPause(this);
    }

    private class MyAsyncPost extends AsyncTask<String, Integer, String> {
        private String username;
        private String soleId;
        private String messageCode;

        public MyAsyncPost(String username, String soleId, String messageCode) {
            this.username = username;
            this.soleId = soleId;
            this.messageCode = messageCode;
        }

        @Override
        protected String doInBackground(String... params) {
            Map<String, String> map = new HashMap();
            map.put("username", username);
            map.put("soleId", soleId);
            map.put("messageCode", messageCode);
            String url = Constants.USING_LIBRARY
                    + "users/loginVerify";
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }
}
