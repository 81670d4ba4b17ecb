/*
 * Collects a nickname, sex and identity from a newly registered user, posts them to the server,
 * and on success saves the login profile locally and opens the main screen. onCreate reads a
 * serialized ChangeLogin from the intent for the session and unique ids. initView then wires the
 * sex radio group, requests the identity type list and registers the click handlers. The identity
 * list comes back through callback, which fills the spinner and records the chosen item. The
 * random-nickname button fetches a name with OkHttp, and submit validates the three values before
 * doPost sends them with Volley and writeConfig stores everything.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.mine.user.userinfo.bean.IdentityTypeControllerResponse;
import com.synerel.fargao.project.mine.user.userinfo.enums.PersonaInformationEnum;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.ChangeLogin;
import com.ixrotra.bean.IndentityBean;
import com.ixrotra.bean.RandomNicknameBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善用户名的页面并跳转到主页的页面
 */

public class PerfectLoginActivity extends TCActivity implements View.OnClickListener {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.et_name)
    AppCompatEditText etName;
    @BindView(R.id.iv_random_nickname)
    ImageView ivRandomNickname;
    @BindView(R.id.iv_male)
    RadioButton ivMale;
    @BindView(R.id.iv_female)
    RadioButton ivFemale;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_identity)
    Spinner tvIdentity;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Points at the "config" preferences file; the single editor is filled by writeConfig and only
     * reaches storage at its commit.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;
    /**
     * Shared Volley queue taken from the application object; doPost adds its request here.
     */
    private RequestQueue requestQueue;
    private int FINISH_MENU = 0;
    private EditText mime_input_messagenumber;
    /**
     * sessionId and soleId come from the ChangeLogin extra and are appended to the submit URL in
     * onClick.
     */
    private String sessionId;
    private String soleId;
    /**
     * sex holds "1" for male or "0" for female, nickname is read only when submit is pressed, and
     * identity stays null until a spinner item is selected.
     */
    private String sex;
    private String nickname;
    private ChangeLogin log;
    private String identity;
    private ArrayAdapter<String> arr_adapter = null;
    private Spinner tv_identity;
    private EditText editText;

    /**
     * Names from the identity-type response in server order; callback only appends to this list
     * and never clears it.
     */
    private List<String> mMyIdentityResult = new ArrayList<>();
    /**
     * Created on the main thread with the activity, so runnables posted to it run where views may
     * be touched.
     */
    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_login);
        ButterKnife.bind(this);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        edit = sp.edit();
        requestQueue = TCApp.get().getRequestQueue();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The intent must carry a Serializable ChangeLogin under the key "log"; with no extras or
        // no such key, the following lines throw a NullPointerException.
        log = (ChangeLogin) extras.getSerializable("log");
        sessionId = log.getSessionId();
        soleId = log.getSoleId();
        initView();
        clearLeftContainer();
    }

    //提交资料并跳转到主页
    private void doPost(String url) {
        // The body is form parameters from getParams, while the session and unique ids travel in
        // the URL. The reply must hold success, message and errorCode; if any key is missing, a
        // JSONException leads to the parse-failure toast.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean sucess = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    String errorCode = jsonObject.getString("errorCode");
                    // The profile is stored before MainActivity starts, and finish removes this
                    // page from the back stack.
                    if (sucess) {
                        writeConfig(log, nickname, sex, identity);   //用户数据存入本地
                        Toast.makeText(PerfectLoginActivity.this, message, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(PerfectLoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Error code "1003" is passed to App.otherUserLogin; any other failure
                        // only shows the server's message.
                        if ("1003".equals(errorCode)) {   //异常登录用户跳转到登录页面
                            App.otherUserLogin(PerfectLoginActivity.this);
                        } else {
                            Toast.makeText(PerfectLoginActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(PerfectLoginActivity.this, "数据解析失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or HTTP failures only show a retry toast, and the user stays on this
                // page to submit again.
                Toast.makeText(PerfectLoginActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> maps = new HashMap<String, String>();
                //上传用户信息
                maps.put("sex", sex);
                maps.put("nickname", nickname);

                maps.put("identity", identity);
                return maps;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    public void initView() {
        // These ids match the ButterKnife bindings, so editText and tv_identity are the same views
        // as etName and tvIdentity.
        editText = (EditText) findViewById(R.id.et_name);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        tv_identity = (Spinner) findViewById(R.id.tv_identity);
        editText.setSelection(editText.getText().toString().length()); // 移动光标到末尾
        // The starting value follows the male button's checked state from the layout, and anything
        // else gives "0", so sex always has a value from here on.
        if (ivMale.isChecked()) {
            sex = "1";
        } else {
            sex = "0";
        }

        // Keeps sex in step with the checked button; an id other than the two buttons leaves it
        // unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.iv_male) {
                    sex = "1";
                } else if (checkedId == R.id.iv_female) {
                    sex = "0";
                }
            }
        });

        // The list arrives later through callback with the TYPE_CONTROLLER_GET_TYPE_BY_ID message.
        submitData(PersonaInformationEnum.MY_IDENTITY_TYPE.getType());
        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);

        findViewById(R.id.iv_random_nickname).setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void callback(Message msg) {
        super.callback(msg);
        // If the response or its result is null, the spinner stays empty and identity stays null.
        // Submitting then stops at the "请选择身份" toast.
        if (msg.what == RequestAdapter.TYPE_CONTROLLER_GET_TYPE_BY_ID) { // 身份类型列表的返回
            IdentityTypeControllerResponse response = (IdentityTypeControllerResponse) msg.obj;
            if (response != null && response.getResult() != null) {
                List<IndentityBean> result = response.getResult();
                for (int i = 0; i < result.size(); i++) {
                    mMyIdentityResult.add(result.get(i).getName());
                }
                // The array index of each name matches its spinner position, so position 2 shows
                // the third name from the server.
                String[] the_class = mMyIdentityResult.toArray(new String[mMyIdentityResult.size()]);
                //将可选内容与ArrayAdapter连接
                arr_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, the_class);
                arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                tv_identity.setAdapter(arr_adapter);
                tv_identity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Stores the item's display text, not an id, and this text is sent as
                        // "identity".
                        identity = tv_identity.getItemAtPosition(position).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        }
    }

    /**
     * Wraps the type code in a single "type" parameter for the request adapter.
     */
    private void submitData(String type) {
        HashMap<String, String> paramsIdentityType = new HashMap<String, String>();
        paramsIdentityType.put("type", type);
        getRequestAdapter().indentityTypeControllerGetTypeById(paramsIdentityType);
    }

    @Override
    public boolean getShowToolBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_random_nickname: // 随机昵称
                // A POST with no parameters; parseNetworkResponse returns the raw body text for
                // onResponse.
                OkHttpUtils.post().url(Constants.RANDOM_REGISTER_NICKNAME)
                        .build()
                        .execute(new com.zhy.http.okhttp.callback.Callback<String>() {
                            @Override
                            public String parseNetworkResponse(okhttp3.Response response) throws Exception {
                                return response.body().string();
                            }

                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(Call call, final String resp) {
                                // Posting through handler makes initRandomNickname, which writes
                                // to etName, run on the main thread.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        initRandomNickname(resp);
                                    }
                                });

                            }
                        });

                break;
            case R.id.tv_submit:
                // The text is trimmed, so input made only of spaces counts as empty and is
                // rejected.
                nickname = editText.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (sex == null || TextUtils.isEmpty(sex)) {
                    ToastUtil.show(mContext, "请选择性别");
                    return;
                }

                if (identity == null || TextUtils.isEmpty(identity)) {
                    ToastUtil.show(mContext, "请选择身份");
                    return;
                }
                // For sessionId "abc" and soleId "7", the URL ends in ";jsessionid=abc?soleId=7"
                // after the base and path constants.
                doPost(Constants.USING_LIBRARY + Constants.PERFECT_NICH + ";jsessionid=" + sessionId + "?soleId=" + soleId);
        }
    }

    // 随机昵称
    private void initRandomNickname(String json) {
        RandomNicknameBean randomNicknameBean = JsonUtil.jsonToBean(json, RandomNicknameBean.class);
        // Error code "0" means the result holds a nickname, and its toString goes into the same
        // field that submit reads. Any other code shows a parse-error toast.
        if (randomNicknameBean.getErrorCode().equals("0")) {
            etName.setText(randomNicknameBean.getResult().toString());
        } else {
            ToastUtil.show(this, "解析错误");
        }
    }

    /**
     * 用户信息保存在本地
     *
     * @param nickname 用户名
     * @param sex      性别
     */
    private void writeConfig(ChangeLogin log, String nickname, String sex, String identity) {
        // Most values are copied from log, but nickname, sex and identity come from the submitted
        // values, and identity is stored under "identityType".
        edit.putString("id", log.getId());
        edit.putString("username", log.getUsername());
        edit.putString("nickname", nickname);
        edit.putString("realname", log.getRealname());
        edit.putString("head", log.getHead());
        edit.putString("password", log.getPassword());
        edit.putString("sex", sex);
        edit.putString("brithday", log.getBrithday());
        edit.putString("province", log.getProvince());
        edit.putString("city", log.getCity());
        edit.putString("county", log.getCounty());
        edit.putString("school", log.getSchool());
        edit.putString("grade", log.getGrade());
        edit.putString("identityType", identity);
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
        edit.putString("soleId", log.getSoleId());
        edit.putString("sessionId", log.getSessionId());

        // The id is written a second time under "use_id", and the App static fields receive the
        // same id, session and unique id in memory.
        edit.putString("use_id", log.getId());
        App.user_id = log.getId();
        App.jsessionid = log.getSessionId();
        App.soleId = log.getSoleId();
        // commit writes synchronously, so the values are saved before doPost starts MainActivity.
        edit.commit();
    }

    @Override
    protected String onPageName() {
        return "新注册用户完善用户名";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the route out shown in this class is the finish after
        // a successful submit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;   //屏蔽掉返回键
        }
        return super.onKeyDown(keyCode, event);
    }
}
