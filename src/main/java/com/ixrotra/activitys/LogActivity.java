/*
 * Shows the login screen and sends the phone number and a hashed password to the server's
 * users/login endpoint, then routes the user by the reply's errorCode. A launch with the extra
 * flag "new" logs in at once with a phone and password from the Intent, and never binds the form
 * views. When the reply carries a nickname, the profile goes into the "config" SharedPreferences
 * and App's static session fields, and the caller gets result code 88. Otherwise the user is sent
 * on to PerfectLoginActivity or AuthenticationActivity.
 */
package com.ixrotra.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.ChangeLogin;
import com.ixrotra.bean.Login;
import com.ixrotra.utils.LoginActivityController;
import com.ixrotra.utils.MD5Util;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.activity.AuthenticationActivity;
import com.ixrotra.activity.PerfectLoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogActivity extends AppCompatActivity implements View.OnClickListener {

    private ProgressDialog progressDialog;
    private RequestQueue requestQueue;
    private EditText mime_log_phone, mime_log_password;
    /**
     * These are fields, not locals, because the anonymous getParams reads them when Volley builds
     * the request body, which happens after login has returned.
     */
    private String phoneNum, passw, soleId;
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;
    /**
     * Keeps the "result" object from the last reply with errorCode "0", so the success branch can
     * read nickname, sex and head after writeConfig has used it.
     */
    private JSONObject result;
    private RelativeLayout log_back_lian;
    private TextView mime_login, txtregistuser, txtforgetpass;
    private ImageView img_phone, img_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        /**登录界面**/
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);

        // VolleyUtils supplies the queue from the application context, so it is not bound to this
        // activity.
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在登录...");
        progressDialog.setProgressStyle(
                ProgressDialog.STYLE_SPINNER);

        //拿到SharedPreferences编辑器
        sp = this.getSharedPreferences("config", Context.MODE_PRIVATE);
        // One editor for the whole activity. writeConfig(JSONObject) stages its puts on it, and
        // they are only saved when that method reaches commit.
        edit = sp.edit();
        // Registers this screen with LoginActivityController, which finishAll is later called on
        // after a full login and in onDestroy.
        LoginActivityController.addActivity(this);
        Intent intent = this.getIntent();
        String flag = intent.getStringExtra("flag");
        // On the "new" path the form fields stay null and none of their listeners are attached, so
        // onClick's login case and the focus listeners can never fire on this path.
        if (flag != null && flag.equals("new")) {
            String phone = intent.getStringExtra("phone");
            String pass = intent.getStringExtra("pass");
            login(phone, pass);
        } else {

            txtforgetpass = (TextView) findViewById(R.id.log_forgetpassword);
            txtforgetpass.setOnClickListener(this);
            txtregistuser = (TextView) findViewById(R.id.log_registeruser);
            txtregistuser.setOnClickListener(this);
            mime_log_phone = (EditText) findViewById(R.id.mime_log_phone);
            mime_log_password = (EditText) findViewById(R.id.mime_log_password);
            mime_login = (TextView) findViewById(R.id.mime_login);
            mime_login.setOnClickListener(this);
            img_phone = (ImageView) findViewById(R.id.img_log_phone);
            img_password = (ImageView) findViewById(R.id.img_log_password);


            findViewById(R.id.mimie_log_back).setOnClickListener(this);

            log_back_lian = (RelativeLayout) findViewById(R.id.log_back_lian);
            log_back_lian.setOnClickListener(this);

            set_eSearch_TextChanged();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Checks are made in order: device id, then phone, then password. The first one that fails
     * shows a toast and no request is sent. Both arguments must be non-null, because equals is
     * called on them.
     */
    public void login(String phoneN, final String pass) {
        phoneNum = phoneN;
        soleId = App.getSoleId(getApplicationContext());
        // App.getSoleId supplies the device id sent as "soleId". Without it, no request is built.
        if (soleId != null) {
            if (phoneNum.equals("")) {
                // 手机号为0
                Toast.makeText(LogActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            } else if (pass.equals("")) {
                // 密码为0
                Toast.makeText(LogActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
            } else {
                progressDialog.show();
                // The password is hashed twice: first MD5 of the password plus a fixed suffix,
                // then MD5 of that result. LogedChangePassActivity derives its hashes the same
                // way, and only this final value is sent.
                String pass2 = MD5Util.getMd5Value(pass + "easyLink0826");
                passw = MD5Util.getMd5Value(pass2);

                // 1 = POST
                StringRequest loginRequest = new StringRequest(
                        1,
                        Constants.USING_LIBRARY + "users/login",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String json) {
                                try {
                                    JSONObject jsonObject1 = new JSONObject(json);
                                    boolean success = jsonObject1.getBoolean("success");
                                    String message = jsonObject1.getString("message");
                                    String errorCode = jsonObject1.getString("errorCode");
                                    // Routing depends only on errorCode. The parsed success flag
                                    // plays no part in any branch.
                                    if ("0".equals(errorCode)) {
                                        Toast.makeText(LogActivity.this, message, Toast.LENGTH_SHORT).show();
                                        progressDialog.cancel();
                                        result = jsonObject1.getJSONObject("result");
                                        String nickname = result.getString("nickname");
                                        // Any nickname other than empty or the text "null" counts
                                        // as a finished profile. A JSON null read through
                                        // getString arrives as "null", so it is sent down the else
                                        // branch.
                                        if (!"".equals(nickname) && nickname != null && !nickname.equals("null")) {

                                            // writeConfig runs before the App flags are set. If it
                                            // throws on a missing key, the catch below shows the
                                            // failure toast, and neither the flags nor the result
                                            // intent are set.
                                            writeConfig(result);
                                            App.isTrue = true;
                                            App.flag = true;
                                            Intent intent = new Intent();
                                            intent.putExtra("nickname", result.getString("nickname"));
                                            intent.putExtra("sex", result.getString("sex"));
                                            intent.putExtra("head", result.getString("head"));
                                            // Passes nickname, sex and head back to whoever
                                            // started this screen for a result, under code 88.
                                            setResult(88, intent);
                                            LoginActivityController.finishAll();

                                        } else {
                                            // With no usable nickname, Gson maps the same result
                                            // JSON onto ChangeLogin, which goes to
                                            // PerfectLoginActivity as the Serializable extra
                                            // "log". The config is not written on this path.
                                            TypeToken<ChangeLogin> typetoken = new TypeToken<ChangeLogin>() {
                                            };
                                            Gson gson = new Gson();
                                            ChangeLogin ch = gson.fromJson(result.toString(), typetoken.getType());

                                            Intent intent = new Intent(LogActivity.this, PerfectLoginActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("log", ch);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                        // Reached after either branch of errorCode "0", so the
                                        // login screen closes whichever way the profile was found.
                                        finish();

                                    } else if ("1003".equals(errorCode)) {
                                        // Error code 1003 sends the typed phone number to
                                        // AuthenticationActivity and closes this screen.
                                        Toast.makeText(LogActivity.this, message, Toast.LENGTH_SHORT).show();
                                        progressDialog.cancel();
                                        Intent intent = new Intent(LogActivity.this, AuthenticationActivity.class);
                                        intent.putExtra("phone", phoneNum);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        // Any other errorCode only shows the server's message, so
                                        // the user stays on the form and can try again.
                                        Toast.makeText(LogActivity.this, message, Toast.LENGTH_SHORT).show();
                                        progressDialog.cancel();
                                    }
                                } catch (JSONException e) {
                                    // Covers a body that is not JSON and any missing key. That
                                    // includes a missing key inside writeConfig, after the success
                                    // toast has already been shown.
                                    e.printStackTrace();
                                    progressDialog.cancel();
                                    Toast.makeText(LogActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        // Volley calls this on a timeout or a transport error once the retry is
                        // used up. Only the dialog is dismissed, so the form stays as typed.
                        progressDialog.cancel();
                        Toast.makeText(LogActivity.this, "登录失败,请检查网络", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Sends the form fields username, password and soleId. Only the double
                        // hash is sent, never the plain password.
                        Map<String, String> parms = new HashMap<String, String>();
                        parms.put("username", phoneNum);
                        parms.put("password", passw);
                        parms.put("soleId", soleId);
                        return parms;
                    }
                };

                // Sets a 30000 ms timeout with one retry. Volley grows the timeout by itself times
                // the multiplier, so the retry waits 30000 + 30000 × 1.0 = 60000 ms.
                loginRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
                requestQueue.add(loginRequest);
            }
        } else {
            progressDialog.cancel();
            // The progress dialog was never shown on this path. The toast asks the user to check
            // the device id.
            Toast.makeText(LogActivity.this, "设备号码不存在,请查看手机设备编号", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Both back views just close this screen. Register and forgot password both open
        // RegisterActivity, and only the "to" extra tells them apart.
        switch (v.getId()) {
            case R.id.log_back_lian:
            case R.id.mimie_log_back:
                finish();
                break;
            case R.id.log_registeruser:
                Intent registuser = new Intent(LogActivity.this, RegisterActivity.class);
                registuser.putExtra("to", "regis");
                startActivity(registuser);
                break;
            case R.id.log_forgetpassword:
                Intent forgetpass = new Intent(LogActivity.this, RegisterActivity.class);
                forgetpass.putExtra("to", "forget");
                startActivity(forgetpass);
                break;
            case R.id.mime_login:
                // Trims the input first, so a phone or password made only of spaces counts as
                // empty in login.
                String mime_log_phone_nu = mime_log_phone.getText().toString().trim();
                String mime_log_password_win = mime_log_password.getText().toString().trim();
                login(mime_log_phone_nu, mime_log_password_win);
                break;
        }

    }

    //配置编辑器
    public void writeConfig(JSONObject jsonObject1) throws JSONException {

        // Copies every profile key into the shared editor. getString throws on the first missing
        // key, and then neither commit nor the App assignments below are reached.
        edit.putString("id", jsonObject1.getString("id"));
        edit.putString("username", jsonObject1.getString("username"));
        edit.putString("nickname", jsonObject1.getString("nickname"));
        edit.putString("realname", jsonObject1.getString("realname"));
        edit.putString("head", jsonObject1.getString("head"));
        edit.putString("password", jsonObject1.getString("password"));
        edit.putString("sex", jsonObject1.getString("sex"));
        edit.putString("brithday", jsonObject1.getString("brithday"));
        edit.putString("province", jsonObject1.getString("province"));
        edit.putString("city", jsonObject1.getString("city"));
        edit.putString("county", jsonObject1.getString("county"));
        edit.putString("school", jsonObject1.getString("school"));
        edit.putString("grade", jsonObject1.getString("grade"));
        edit.putString("identity", jsonObject1.getString("identity"));
        edit.putString("roleId", jsonObject1.getString("roleId"));
        edit.putString("idnumber", jsonObject1.getString("idnumber"));
        edit.putString("createtime", jsonObject1.getString("createtime"));
        edit.putString("lastTime", jsonObject1.getString("lastTime"));
        edit.putString("groupId", jsonObject1.getString("groupId"));
        edit.putString("status", jsonObject1.getString("status"));
        edit.putString("email", jsonObject1.getString("email"));
        edit.putString("phonenumber", jsonObject1.getString("phonenumber"));
        edit.putString("headspace2", jsonObject1.getString("headspace2"));
        edit.putString("headspace3", jsonObject1.getString("headspace3"));
        edit.putString("headspace4", jsonObject1.getString("headspace4"));
        edit.putString("headspace5", jsonObject1.getString("headspace5"));
        edit.putString("wenResult", jsonObject1.getString("wenResult"));
        edit.putString("setstore", jsonObject1.getString("setstore"));
        edit.putString("registertime", jsonObject1.getString("registertime"));
        edit.putString("soleId", jsonObject1.getString("soleId"));
        edit.putString("sessionId", jsonObject1.getString("sessionId"));
        // "use_id" is saved as a second copy of "id".
        edit.putString("use_id", jsonObject1.getString("id"));
        // The App statics receive the same id, session id and device id, so code that runs later
        // can use them without reading the preferences.
        App.user_id = jsonObject1.getString("id");
        App.jsessionid = jsonObject1.getString("sessionId");
        App.soleId = jsonObject1.getString("soleId");

        // commit writes to disk at once, so the saved profile can be read as soon as this screen
        // finishes.
        edit.commit();//记住一定要提交

    }

    /**
     * Uses a new editor of its own rather than the shared one. Unlike the JSON version, it writes
     * no createtime, lastTime or registertime.
     */
    public void writeConfig(Login result) {

        SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("id", result.getId());
        edit.putString("username", result.getUsername());
        edit.putString("nickname", result.getNickname());
        edit.putString("realname", result.getRealname());
        edit.putString("head", result.getHead());
        edit.putString("password", result.getPassword());
        edit.putString("sex", result.getSex());
        edit.putString("brithday", result.getBrithday());
        edit.putString("province", result.getProvince());
        edit.putString("city", result.getCity());
        edit.putString("county", result.getCounty());
        edit.putString("school", result.getSchool());
        edit.putString("grade", result.getGrade());
        edit.putString("identity", result.getIdentity());
        edit.putString("roleId", result.getRoleId());
        edit.putString("idnumber", result.getIdnumber());
        edit.putString("groupId", result.getGroupId());
        edit.putString("status", result.getStatus());
        edit.putString("email", result.getEmail());
        edit.putString("phonenumber", result.getPhonenumber());
        edit.putString("headspace2", result.getHeadspace2());
        edit.putString("headspace3", result.getHeadspace3());
        edit.putString("headspace4", result.getHeadspace4());
        edit.putString("headspace5", result.getHeadspace5());
        edit.putString("wenResult", result.getWenResult());
        edit.putString("setstore", result.getSetstore());
        edit.putString("soleId", result.getSoleId());
        edit.putString("sessionId", result.getSessionId());
        edit.putString("use_id", result.getId());
        App.user_id = result.getId();
        App.jsessionid = result.getSessionId();
        App.soleId = result.getSoleId();
        edit.commit();
    }

    /**
     * Fills a Login from the reply's result object. If any listed key is missing, it logs the
     * error and returns null instead of a half-filled object.
     */
    public Login parseJson(JSONObject jsonobject) {
        Login result = new Login();

        try {
            result.setId(jsonobject.getString("id"));
            result.setUsername(jsonobject.getString("username"));
            result.setNickname(jsonobject.getString("nickname"));
            result.setRealname(jsonobject.getString("realname"));
            result.setHead(jsonobject.getString("head"));
            result.setPassword(jsonobject.getString("password"));
            result.setSex(jsonobject.getString("sex"));
            result.setBrithday(jsonobject.getString("brithday"));
            result.setProvince(jsonobject.getString("province"));
            result.setCity(jsonobject.getString("city"));
            result.setCounty(jsonobject.getString("county"));
            result.setSchool(jsonobject.getString("school"));
            result.setGrade(jsonobject.getString("grade"));
            result.setIdentity(jsonobject.getString("identity"));
            result.setRoleId(jsonobject.getString("roleId"));
            result.setIdnumber(jsonobject.getString("idnumber"));
            result.setCreatetime(jsonobject.getString("createtime"));
            result.setLastTime(jsonobject.getString("lastTime"));
            result.setGroupId(jsonobject.getString("groupId"));
            result.setStatus(jsonobject.getString("status"));
            result.setEmail(jsonobject.getString("email"));
            result.setPhonenumber(jsonobject.getString("phonenumber"));
            result.setHeadspace2(jsonobject.getString("headspace2"));
            result.setHeadspace3(jsonobject.getString("headspace3"));
            result.setHeadspace4(jsonobject.getString("headspace4"));
            result.setHeadspace5(jsonobject.getString("headspace5"));
            result.setWenResult(jsonobject.getString("wenResult"));
            result.setSetstore(jsonobject.getString("setstore"));
            result.setRegistertime(jsonobject.getString("registertime"));
            result.setSoleId(jsonobject.getString("soleId"));
            result.setSessionId(jsonobject.getString("sessionId"));
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public void onResume() {
        super.onResume();
        // Page start and page end are paired in onResume and onPause under the same page name, so
        // the analytics can time this screen.
        MobclickAgent.onPageStart("登录");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录");
        MobclickAgent.onPause(this);
    }

    /**
     * Switches the phone and lock icons between their hover and normal images as their fields gain
     * or lose focus. It needs the views bound, which only the manual path does.
     */
    private void set_eSearch_TextChanged() {
        mime_log_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    img_phone.setImageResource(R.mipmap.phone_hover);
                } else {
                    img_phone.setImageResource(R.mipmap.phone_mormal);
                }
            }
        });
        mime_log_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    img_password.setImageResource(R.mipmap.lock_hover);
                } else {
                    img_password.setImageResource(R.mipmap.lock_mormal);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing this screen also calls finishAll, whether it was closed by back, by finish()
        // after a reply, or by the system.
        LoginActivityController.finishAll();
    }
}
