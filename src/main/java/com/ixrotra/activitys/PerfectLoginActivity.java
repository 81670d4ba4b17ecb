/*
 * Completes a new user's profile after registration. It receives a ChangeLogin object from the
 * previous screen and lets the user pick one of three sex options and enter a name plus an
 * optional VIP code. It then posts these with the session id attached to the URL. On success it
 * stores the whole login record in the "config" preferences and in App's static fields, then opens
 * MainActivity and finishes. On failure it shows the server message or an error toast and stays.
 * The hardware back key is swallowed, so only the on-screen back view can leave without
 * submitting.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.ixrotra.Constants;
import com.ixrotra.MainActivity;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.ChangeLogin;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PerfectLoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText editText,mime_input_messagenumber;
    private TextView txt_keep, txt_nan, txt_nv;
    /**
     * Editor for the "config" preferences; writeConfig fills it and commits once.
     */
    private SharedPreferences.Editor edit;
    /**
     * Set from the name field only when the finish button is pressed; it is sent as "nickname" and
     * stored under that key.
     */
    private String realName;
    private RequestQueue requestQueue;
    private ChangeLogin log;
    /**
     * Starts as the sex from the login record. The three option views overwrite it with "2", "0"
     * or "1".
     */
    private String sex;
    private String sessionId;
    private String soleId;
    private String phone;
    private String pass;
    private SharedPreferences sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_login);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        edit = sp.edit();
        requestQueue = VolleyUtils.getQueue(getApplicationContext());//获取联网队列

        // Expects a ChangeLogin under the "log" extra. Without any extras, getExtras returns null
        // and this line throws.
        log = (ChangeLogin) getIntent().getExtras().getSerializable("log");
        sex = log.getSex();
        sessionId = log.getSessionId();
        soleId = log.getSoleId();
        initView();
    }

    /**
     * Sends the profile completion request. Only a JSON reply with success true moves on; other
     * replies toast the server message, and bad JSON or a network error toasts a retry prompt.
     */
    private void doPost(String url) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object=new JSONObject(response);
                    boolean success=object.getBoolean("success");
                    String message=object.getString("message");
                    if(success){
                        // Saves before starting MainActivity, so the main screen can read the new
                        // values.
                        writeConfig(log,realName,sex);
                        Intent intent = new Intent(PerfectLoginActivity.this,MainActivity.class);
                        startActivity(intent);
                       finish();
                    }else{
                        Toast.makeText(PerfectLoginActivity.this,message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(PerfectLoginActivity.this,"数据解析失败，请重试",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(PerfectLoginActivity.this,"网络请求失败，请重试",Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("sex", sex);
                map.put("nickname",realName);
                map.put("soleId",soleId);
                // The VIP code is read at send time and may be an empty string.
                map.put("vipCode",mime_input_messagenumber.getText().toString());
                return map;
            }
        };
        requestQueue.add(request);
    }

    private void initView() {
        editText = (EditText) findViewById(R.id.changelogin_edt);
        findViewById(R.id.mime_back).setOnClickListener(this);

        mime_input_messagenumber = (EditText) findViewById(R.id.mime_input_messagenumber);
        ImageView changelogin_keep = (ImageView) findViewById(R.id.changelogin_keep);
        changelogin_keep.setOnClickListener(this);
        txt_keep = (TextView) findViewById(R.id.changelog_txt_keep);
        ImageView change_login_nan = (ImageView) findViewById(R.id.change_login_famale);
        change_login_nan.setOnClickListener(this);
        txt_nan = (TextView) findViewById(R.id.change_log_nan);
        ImageView change_login_nv = (ImageView) findViewById(R.id.change_login_nv);
        change_login_nv.setOnClickListener(this);
        txt_nv = (TextView) findViewById(R.id.change_log_txt);
        Button btn_finish = (Button) findViewById(R.id.btn_finish);
        btn_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mime_back:
                finish();
                break;
            // Each option sets the sex code and colours its own label blue (#037cfc) and the other
            // two grey (#4a4a4a). This one sets "2", change_login_famale sets "0" and
            // change_login_nv sets "1".
            case R.id.changelogin_keep:
                sex="2";
                txt_keep.setTextColor(Color.parseColor("#037cfc"));
                txt_nan.setTextColor(Color.parseColor("#4a4a4a"));
                txt_nv.setTextColor(Color.parseColor("#4a4a4a"));
                break;
            case R.id.change_login_famale:
                sex="0";
                txt_nan.setTextColor(Color.parseColor("#037cfc"));
                txt_keep.setTextColor(Color.parseColor("#4a4a4a"));
                txt_nv.setTextColor(Color.parseColor("#4a4a4a"));
                break;
            case R.id.change_login_nv:
                sex="1";
                txt_nv.setTextColor(Color.parseColor("#037cfc"));
                txt_keep.setTextColor(Color.parseColor("#4a4a4a"));
                txt_nan.setTextColor(Color.parseColor("#4a4a4a"));
                break;
            case R.id.btn_finish:
                // Trimmed, so input of only spaces counts as empty and is rejected with a toast.
                realName = editText.getText().toString().trim();
                if(realName==null || realName.equals("")){
                Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                }else{
                    // The session id is appended as a ";jsessionid=" path parameter so the server
                    // can match the request to the logged-in session.
                    doPost(Constants.USING_LIBRARY + Constants.PERFECT_NICH +";jsessionid="+sessionId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies every field of the login record into preferences. The nickname and sex come from this
     * screen instead of the record.
     */
    private void writeConfig(ChangeLogin log,String realName,String sex){
        edit.putString("id", log.getId());
        edit.putString("username", log.getUsername());
        // The entered name goes to "nickname", while "realname" keeps the record's value.
        edit.putString("nickname", realName);
        edit.putString("realname",log.getRealname());
        edit.putString("head", log.getHead());
        edit.putString("password", log.getPassword());
        edit.putString("sex", sex);
        edit.putString("brithday", log.getBrithday());
        edit.putString("province", log.getProvince());//省
        edit.putString("city", log.getCity());//市
        edit.putString("county", log.getCounty());//县
        edit.putString("school", log.getSchool());
        edit.putString("grade", log.getGrade());
        edit.putString("identity", log.getIdentity());
        edit.putString("roleId", log.getRoleId());
        edit.putString("idnumber", log.getIdnumber());
        edit.putString("createtime", log.getCreatetime());
        edit.putString("lastTime", log.getLastTime());
        edit.putString("groupId", log.getGroupId());
        edit.putString("status", log.getStatus());
        edit.putString("email", log.getEmail());
        edit.putString("phonenumber", log.getPhonenumber());
        edit.putString("headspace2", log.getHeadspace2());
        edit.putString("headspace3", log.getHeadspace3());
        edit.putString("headspace4", log.getHeadspace4());
        edit.putString("headspace5", log.getHeadspace5());
        edit.putString("wenResult", log.getWenResult());
        edit.putString("setstore", log.getSetstore());
        edit.putString("registertime", log.getRegistertime());
        edit.putString("soleId",log.getSoleId());
        edit.putString("sessionId", log.getSessionId());
        // "use_id" holds the same value as "id".
        edit.putString("use_id",log.getId());
        // Updates the in-memory session values used elsewhere without reading preferences.
        App.user_id=log.getId();
        App.jsessionid=log.getSessionId();
        App.soleId=log.getSoleId();
        // commit writes synchronously, so the data is saved before the caller starts MainActivity.
        edit.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the user cannot skip this step with hardware back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("新注册用户完善用户名");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("新注册用户完善用户名");
        MobclickAgent.onPause(this);
    }
}
