/*
 * Lets the user edit and submit a name, a phone number and, for items that are not virtual, a
 * delivery address. initView fills the form from intent extras and decides whether the address row
 * shows. onClick validates the fields and builds the parameter map. doPostAddress posts the map
 * and, on success, returns result code 200 and closes. The "isVirtual" extra, kept in a field,
 * controls the row's visibility and whether the address is required and sent.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KeepUserAddressActivity extends TCActivity implements View.OnClickListener {

    private EditText jifen_address_name;
    private EditText jifen_address_phone;
    private EditText jifen_detail_address;
    private String isVirtual;
    private String telephone;
    private String name;
    private String address;

    @BindView(R.id.rl_address) RelativeLayout rlAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_user_address);
        // Binding must come before initView, which sets the visibility of rlAddress and would find
        // it null otherwise.
        ButterKnife.bind(this);
        setTitle("收货地址");
        initView();

    }

    @Override
    public void initView(){
        ((TextView)findViewById(R.id.jifen_user_addresss_finishi)).setOnClickListener(this);
        jifen_address_name = (EditText)findViewById(R.id.jifen_address_name);
        jifen_address_phone = (EditText)findViewById(R.id.jifen_address_phone);
        jifen_detail_address = (EditText)findViewById(R.id.jifen_detail_address);

        isVirtual = getIntent().getStringExtra("isVirtual");
        // With no "isVirtual" extra the address row is hidden and the fields stay empty, skipping
        // the prefill below.
        if (isVirtual == null) {
            rlAddress.setVisibility(View.GONE);
            return;
        }
        telephone = getIntent().getStringExtra("telephone");
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        // The literal string "null" is treated like a missing value, so the field gets "" rather
        // than the text "null".
        jifen_address_name.setText(name != null && !"null".equals(name) && !TextUtils.isEmpty(name) ? name : "");
        jifen_address_phone.setText(telephone != null && !"null".equals(telephone) && !TextUtils.isEmpty(telephone) ? telephone : "");
        jifen_detail_address.setText(address != null && !"null".equals(address) && !TextUtils.isEmpty(address) ? address : "");
        // Only isVirtual "0" shows the address row; any other non-null value, such as "1", hides
        // it.
        rlAddress.setVisibility("0".equals(isVirtual) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jifen_user_addresss_finishi){

            String name = jifen_address_name.getText().toString().trim();
            String phone = jifen_address_phone.getText().toString().trim();
            String addressDetail = jifen_detail_address.getText().toString().trim();
            // Checks run in order and stop at the first failure with a toast; the address is
            // required only when isVirtual is "0", matching the visible row.
            if (name == null || "".equals(name)){
                Toast.makeText(KeepUserAddressActivity.this, "请填写姓名", Toast.LENGTH_SHORT).show();
                return;
            }else if ("".equals(phone)){
                Toast.makeText(KeepUserAddressActivity.this, "请填写手机号码", Toast.LENGTH_SHORT).show();
                return;
            }else if ("".equals(addressDetail) && isVirtual != null && "0".equals(isVirtual)){
                Toast.makeText(KeepUserAddressActivity.this, "请填写地址", Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("name", name);
            params.put("telephone", phone);
            // The address key is sent only for "0", so a hidden row never contributes an address
            // even if its field holds text.
            if (isVirtual != null && "0".equals(isVirtual)) {
                params.put("address", addressDetail);
            }
            params.put("soleId", App.soleId);
            // The session id is appended as a ";jsessionid=" path parameter after the endpoint
            // taken from Constants.
            String url = Constants.USING_LIBRARY+Constants.KEEP_USER_ADDRESS+";jsessionid="+ App.jsessionid;
            doPostAddress(url,params);
        }
    }

    /**
     * Posts params as a form body through the shared Volley queue; the getParams override hands
     * Volley this map when it builds the body. Volley delivers both listeners on the main thread,
     * so they can show toasts and finish directly.
     */
    public void doPostAddress(String url, final HashMap<String, String> params){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // errorCode and message are read with getString before success is checked, so
                    // a reply missing either key goes to the JSONException branch and its toast
                    // even when success is true.
                    String errorCode = jsonObject.getString("errorCode");
                    String message = jsonObject.getString("message");

                    boolean success = jsonObject.getBoolean("success");
                    if (success){
                        jsonObject.optJSONObject("result");
                        Intent intent = new Intent();
                        // Result code 200 with an empty intent tells the caller the save
                        // succeeded; the entered values are not passed back.
                        setResult(200, intent);
                        finish();
                    }else {
                        // errorCode "1003" goes to App.otherUserLogin instead of showing the
                        // server message.
                        if ("1003".equals(errorCode)) {
                            App.otherUserLogin(KeepUserAddressActivity.this);
                        }else {
                            Toast.makeText(KeepUserAddressActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(KeepUserAddressActivity.this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(KeepUserAddressActivity.this, "网络错误，保存失败", Toast.LENGTH_SHORT).show();

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                return params;
            }
        };
        VolleyUtils.getQueue(this.getApplicationContext()).add(stringRequest);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same page name goes to onPageStart in onResume, so each analytics start has a
        // matching end.
        MobclickAgent.onPageEnd("收货地址");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("收货地址");
        MobclickAgent.onResume(this);
    }
}
