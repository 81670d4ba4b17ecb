/*
 * Lets a logged-in user change their password. The old password is checked locally against the
 * hash stored in the "config" SharedPreferences, then the new hash is posted to
 * users/setPassword/forMy using the current session id and device id. On success the stored hash
 * is replaced with the new one, so the next change checks against it. A click on the confirm view
 * runs every check, in order, before any request is sent.
 */
package com.ixrotra.activitys;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.ixrotra.utils.MD5Util;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogedChangePassActivity extends BaseActivity implements View.OnClickListener{
    private TextView mime_logined;
    private EditText mime_loged_old_pass,mime_loged_new_pass,mime_loged_again_pass;
    private ImageView mime_loged_change_back;
    private SharedPreferences config;
    private String phoneNumber;
    /**
     * localPassword is the stored hash, read once in onCreate. newPa holds the new hash, written
     * in getParams and read in onResponse.
     */
    private String localPassword,oldePass,newPass,againPass,newPa;
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loged_change_pass);
        initView();
        config = getSharedPreferences("config", 0);
        // If no profile was saved, both values fall back to "123". A twice-hashed input can't be
        // that short, so the old-password check fails.
        localPassword = config.getString("password", "123");
        phoneNumber = config.getString("phonenumber", "123");

        //初始化Volley的请求对象
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
    }

    private void initView() {

        findViewById(R.id.mime_loged_change_back).setOnClickListener(this);

        mime_logined = (TextView) findViewById(R.id.mime_logined);
        mime_logined.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mime_loged_change_back:
                finish();
                break;
            case R.id.mime_logined:
                // The three input fields are looked up again on every click rather than in
                // initView.
                mime_loged_old_pass = (EditText) findViewById(R.id.mime_loged_old_pass);
                oldePass=mime_loged_old_pass.getText().toString().trim();
                mime_loged_new_pass = (EditText) findViewById(R.id.mime_loged_new_pass);
                newPass = mime_loged_new_pass.getText().toString().trim();
                mime_loged_again_pass = (EditText) findViewById(R.id.mime_loged_again_pass);
                againPass =mime_loged_again_pass.getText().toString().trim();
                // Applies the same double hash as LogActivity (MD5 of input plus suffix, then MD5
                // again), so it can be compared with the stored value.
                String MD5Pa = MD5Util.getMd5Value(MD5Util.getMd5Value(oldePass + "easyLink0826"));
                int length = newPass.length();
                // Only the first failing check shows its toast. For example, a new password
                // "abc12" that matches its confirmation fails the length check, since 5 is less
                // than 6.
                if (oldePass.equals("")) {
                    Toast.makeText(LogedChangePassActivity.this, "请输入原始密码", 1).show();
                } else if (!MD5Pa.equals(localPassword)) {
                    Toast.makeText(this, "请输入正确的原始密码", 1).show();
                } else if (newPass.equals("")) {
                    Toast.makeText(LogedChangePassActivity.this, "请输入新密码", 1).show();
                } else if (againPass.equals("")) {
                    Toast.makeText(LogedChangePassActivity.this, "请确认新密码", 1).show();
                } else if(!againPass.equals(newPass)){
                    Toast.makeText(LogedChangePassActivity.this, "两次密码输入不一致，请重新输入", 1).show();
                } else if(length<6||length>16){
                    Toast.makeText(LogedChangePassActivity.this, "密码长度为6-16位", Toast.LENGTH_SHORT).show();
                } else if(oldePass.equals(newPass)){
                    Toast.makeText(LogedChangePassActivity.this, "不能设置原来的密码", Toast.LENGTH_SHORT).show();
                }else{
                    String jsessionid = App.jsessionid;
                    // The session id goes into the path as ";jsessionid=" and the device id into
                    // the query string, so the server can match this session.
                    doPost(Constants.USING_LIBRARY+"users/setPassword/forMy;jsessionid=" + jsessionid + "?soleId=" + App.getSoleId(getApplication()));
                }
                break;
        }
    }

    /**
     * Posts the new password hash to the given URL, and stores it locally only after the server
     * reports success.
     */
    private void doPost(String url) {

        /** 重置密码**/
        // 1 = POST
        StringRequest doPostRequest = new StringRequest(
                1,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String json) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(json);
                            boolean success = jsonObject1.getBoolean("success");
                            String message=jsonObject1.getString("message");
                            String errorCode = jsonObject1.getString("errorCode");
                            // Unlike the login reply, this one is judged by success first. The
                            // error codes are only checked when it is false.
                            if (success) {
                                SharedPreferences.Editor edit = config.edit();
                                // newPa was set when Volley called getParams to build the body, so
                                // by the time this reply arrives it holds the hash that was sent.
                                edit.putString("password", newPa);
                                edit.commit();
                                //记住一定要提交
                                Toast.makeText(LogedChangePassActivity.this, message, Toast.LENGTH_SHORT).show();
                                finish();
                            } else if ("1003".equals(errorCode)) {
                                // 1003 and 1004 are handed to App helpers, and this screen stays
                                // open.
                                App.otherLogin(LogedChangePassActivity.this);
                            } else if ("1004".equals(errorCode)) {
                                App.notLogin(LogedChangePassActivity.this);
                            } else {
                                Toast.makeText(LogedChangePassActivity.this, "修改密码失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                                // An unparseable reply is only logged, so the user sees no
                                // message.
                                e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        // 请求失败时提示用户
                        Toast.makeText(LogedChangePassActivity.this, "修改密码失败", Toast.LENGTH_SHORT).show();
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //在这里设置需要post的参数
                Map<String, String> params = new HashMap<String, String>();
                // Recomputes the double hash of the new password here and keeps it in newPa for
                // onResponse.
                String checkPass = MD5Util.getMd5Value(newPass + "easyLink0826");
                newPa = MD5Util.getMd5Value(checkPass);
                params.put("password", newPa);
                return params;
            }

        };
        //请求交给队列去管理
        requestQueue.add(doPostRequest);
    }


    public void onResume() {
        super.onResume();
        // Page timing for the password screen is paired with onPause under the same page name.
        MobclickAgent.onPageStart("修改密码");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改密码");
        MobclickAgent.onPause(this);
    }
}
