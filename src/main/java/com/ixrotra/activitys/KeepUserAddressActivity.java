/*
 * Collects a delivery name, phone number and address, checks that each is non-blank, and posts
 * them with the user's soleId to the address endpoint. On a success reply it returns result code
 * 200 to the caller and closes. A failure reply shows the server's message, and a parse or network
 * error shows a retry toast. Validation runs only in onClick, so doPostAddress sends whatever map
 * it is given.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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

public class KeepUserAddressActivity extends BaseActivity implements View.OnClickListener{
    private EditText jifen_address_name;
    private EditText jifen_address_phone;
    private EditText jifen_detail_address;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_user_address);
        initView();
    }
    private void initView() {
        RelativeLayout back_VoucherActivity = (RelativeLayout) findViewById(R.id.back_VoucherActivity);
        back_VoucherActivity.setOnClickListener(this);
        TextView jifen_user_addresss_finishi = (TextView) findViewById(R.id.jifen_user_addresss_finishi);
        jifen_user_addresss_finishi.setOnClickListener(this);
        jifen_address_name = (EditText) findViewById(R.id.jifen_address_name);
        jifen_address_phone = (EditText) findViewById(R.id.jifen_address_phone);
        jifen_detail_address = (EditText) findViewById(R.id.jifen_detail_address);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_VoucherActivity:
                finish();
                break;
            case R.id.jifen_user_addresss_finishi:
                String name = jifen_address_name.getText().toString().trim();
                String telephone = jifen_address_phone.getText().toString().trim();
                String address = jifen_detail_address.getText().toString().trim();
                // Checks run in the order name, phone, address; the first blank field shows its
                // toast and stops, so at most one message appears per tap.
                if (name==null||"".equals(name)){
                    Toast.makeText(this,"请填写姓名",Toast.LENGTH_SHORT).show();
                    return;
                }if(telephone==null||"".equals(telephone)){
                    Toast.makeText(this,"请填写手机号码",Toast.LENGTH_SHORT).show();
                    return;
                }if (address==null||"".equals(address)){
                    Toast.makeText(this,"请填写地址",Toast.LENGTH_SHORT).show();
                    return;
                }
                // This map becomes the form body through getParams, with soleId read from App at
                // the moment of the tap.
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("name", name);
                hashMap.put("telephone",telephone);
                hashMap.put("address",address);
                hashMap.put("soleId", App.soleId);
                // The jsessionid is appended to the URL as a path parameter rather than sent in
                // the body.
                doPostAddress(Constants.USING_LIBRARY+Constants.KEEP_USER_ADDRESS+";jsessionid="+App.jsessionid,hashMap);
                break;
        }
    }
    public void doPostAddress(String URL, final HashMap<String,String> hashMap){
        // Method 1 is Volley's POST.
        StringRequest stringRequest = new StringRequest(1, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String errorCode  = jsonObject.getString("errorCode");
                    String message = jsonObject.getString("message");
                    // errorCode, message and success must all be present; a missing key throws and
                    // ends in the retry toast.
                    if (jsonObject.getBoolean("success")){
                        JSONObject result = jsonObject.optJSONObject("result");
                        Intent intent = new Intent();
                        // A caller waiting in onActivityResult sees code 200 with an empty intent,
                        // while leaving by the back button gives the default canceled result.
                        setResult(200,intent);
                        finish();
                    }else{
                        // The server's own message is shown and the screen stays open for another
                        // try.
                        Toast.makeText(KeepUserAddressActivity.this,message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(KeepUserAddressActivity.this,"保存失败，请重试",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(KeepUserAddressActivity.this,"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();

            }
        }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                // Returns the caller's map as is, so the body is exactly the name, telephone,
                // address and soleId built in onClick.
                Map<String, String> params = hashMap;
                return params;
            }
        };
        // The queue is fetched from VolleyUtils on each call instead of being kept in a field.
        RequestQueue requestQueue = VolleyUtils.getQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("收货地址");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one ended in onPause so the analytics page is paired.
        MobclickAgent.onPageStart("收货地址");
        MobclickAgent.onResume(this);
    }
}
