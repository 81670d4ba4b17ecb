/*
 * Changes the password of a logged-in user. onCreate reads the stored password hash from the
 * "config" preferences. onClick checks the three entered fields against that hash and against each
 * other, then doPost sends the new hash to the server. getParams computes that hash into newPa,
 * and the success handler writes newPa back to "config", so the next change is compared against
 * the new value.
 */
package com.ixrotra.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.MD5Util;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogedChangePassActivity extends TCActivity implements View.OnClickListener {

    private ImageView mime_loged_change_back;
    private EditText mime_loged_old_pass;
    private EditText mime_loged_new_pass;
    private EditText mime_loged_again_pass;
    private TextView mime_logined;
    private String oldePass;
    private String newPass;
    private String againPass;
    private String localPassword;
    private RequestQueue requestQueue;
    private String phoneNumber;
    private SharedPreferences config;
    /**
     * Set by getParams while Volley builds the request body, which happens before any response, so
     * it holds the new hash by the time onResponse stores it.
     */
    private String newPa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loged_change_pass);
        setTitle("修改密码");
        initView();
        config = getSharedPreferences("config", Context.MODE_PRIVATE);
        // localPassword is the stored hash that onClick compares the typed old password with;
        // "123" is used when nothing is stored.
        localPassword = config.getString("password", "123");
        phoneNumber = config.getString("phonenumber", "123");
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
    }


    @Override
    public void initView() {

        mime_logined = (TextView) findViewById(R.id.mime_logined);
        mime_logined.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.mime_logined:
                // The fields are looked up and read again on each click, so every attempt uses the
                // current text.
                mime_loged_old_pass = (EditText) findViewById(R.id.mime_loged_old_pass);
                oldePass = mime_loged_old_pass.getText().toString().trim();
                mime_loged_new_pass = (EditText) findViewById(R.id.mime_loged_new_pass);
                newPass = mime_loged_new_pass.getText().toString().trim();
                mime_loged_again_pass = (EditText) findViewById(R.id.mime_loged_again_pass);
                againPass = mime_loged_again_pass.getText().toString().trim();
                // stored password is the double MD5 of the salted input
                String oldPass = MD5Util.getMd5Value(oldePass+"easyLink"+"0826");
                // toValue is built the same way getParams builds the new hash, so the comparison
                // with localPassword works on hashes only.
                String toValue = MD5Util.getMd5Value(oldPass);
                int newPassLength = newPass.length();
                // Checks stop at the first failure, each with its own toast; a request is sent
                // only when all of them pass.
                if (oldePass.equals("")) {
                    Toast.makeText(this, "请输入原始密码", Toast.LENGTH_LONG).show();
                } else if (!toValue.equals(localPassword)) {
                    Toast.makeText(this, "请输入正确的原始密码", Toast.LENGTH_LONG).show();
                } else if (newPass.equals("")) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_LONG).show();
                } else if (againPass.equals("")) {
                    Toast.makeText(this, "请确认新密码", Toast.LENGTH_LONG).show();
                } else if (!againPass.equals(newPass)) {
                    Toast.makeText(this, "两次密码输入不一致，请重新输入", Toast.LENGTH_LONG).show();
                } else if (newPassLength < 6 || newPassLength > 16) {
                    Toast.makeText(this, "密码长度为6-16位", Toast.LENGTH_SHORT).show();
                } else if (oldePass.equals(newPass)){
                    Toast.makeText(this, "不能设置原来的密码", Toast.LENGTH_SHORT).show();
                } else {
                    String jsessionId = App.jsessionid;
                    // The session id goes as a ";jsessionid=" path parameter and soleId as a query
                    // parameter; the password goes in the form body from getParams.
                    String macout_url = Constants.USING_LIBRARY+"users/setPassword/forMy;jsessionid=" + jsessionId + "?soleId=" + App.getSoleId(getApplication());
                    doPost(macout_url);
                }
        }
    }

    private void doPost(String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    String errorCode = jsonObject.getString("errorCode");
                    if (success){
                        // commit writes synchronously, so the new hash is saved before finish
                        // closes the screen.
                        SharedPreferences.Editor editor = config.edit();
                        editor.putString("password", newPa);
                        editor.commit();
                        Toast.makeText(LogedChangePassActivity.this, message, Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        // "1003" goes to App.otherUserLogin and "1004" to App.notLogin; any other
                        // failure shows a generic toast instead of the server message.
                        if ("1003".equals(errorCode)){
                            App.otherUserLogin(LogedChangePassActivity.this);
                        }else if ("1004".equals(errorCode)){
                            App.notLogin(LogedChangePassActivity.this);
                        }else {
                            Toast.makeText(LogedChangePassActivity.this, "修改密码失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks success, message or errorCode, is
                    // only logged, with no toast and the screen left open.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(LogedChangePassActivity.this, "修改密码失败", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Only the double hash of the new password is sent: the typed text is salted and
                // hashed, then that hash is hashed again, the same shape as toValue in onClick.
                Map<String, String> map = new HashMap<>();
                String md52 = MD5Util.getMd5Value(newPass+"easyLink"+"0826");
                String md53 = MD5Util.getMd5Value(md52);
                newPa = md53;
                map.put("password", md53);
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("修改密码");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改密码");
        MobclickAgent.onPause(this);
    }
}
