/*
 * Lets the user pick a three-digit number on three 0–9 wheels and submit it for a prize draw,
 * while a grid lists the numbers already chosen. onCreate builds the views and reads drawId and
 * voucherId from the launching Intent. onStart then POSTs a query for the current numbers, and its
 * reply refills the grid's list. onClick joins the three digits into prizeDrawNum and POSTs it
 * with drawId and voucherId; on success it opens AdDetailActivity and finishes. The digit fields
 * bai, shi and ge are written only by the wheel listeners and read at submit time, so a wheel
 * never moved counts as 0.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.SelcetPhoneAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.activity.AdDetailActivity;
import com.ixrotra.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//选择号码
public class MySelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The adapter holds this same list object, and downData clears and refills it in place before
     * notifying, so it must not be replaced by a new list after initView.
     */
    private List<String> datas;//用来展示已经选择过的号码
    private SelcetPhoneAdapter adapter; //展示已经选择过号码的适配器
    private String drawId,voucherId,prizeDrawNum;
    /**
     * Hundreds, tens and ones digits. Each starts at 0 and changes only through its picker
     * listener; wheels at 4, 0, 7 give prizeDrawNum "407".
     */
    private int bai,shi,ge;
    private TextView my_select_tijiao;//提交按钮已获得点击提交跳转
    private LinearLayout select_phone_lin;//选择号码区域
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_select);
        // initView must run before onStart, because downData writes into the datas list and the
        // adapter created there.
        initView();
        Intent intent=getIntent();
        //获得drawId，已获得选择号码
        drawId=intent.getStringExtra("drawId");
        //获得voucherId 传递给最后选择号码的接口
        voucherId=intent.getStringExtra("voucherId");
    }
    @Override
    protected void onStart() {
        //获取当前已选号码
        String path = Constants.USING_LIBRARY + Constants.GET_CURRENT_PHONE + ";jsessionid=" + App.jsessionid + "?soleId=" + App.soleId +
                "&prizeDrawId=" + drawId;
        // onStart runs each time the screen becomes visible again, so the chosen-number list is
        // fetched anew on every return; drawId is already set by onCreate before the first call.
        downData(path);
        super.onStart();
    }

    private void initView() {
        datas = new ArrayList<>();
        adapter=new SelcetPhoneAdapter(datas,this);
        GridView chice_phone= (GridView) findViewById(R.id.chice_phone);
        chice_phone.setAdapter(adapter);

        ((RelativeLayout)findViewById(R.id.back_VoucherActivity)).setOnClickListener(this);
        my_select_tijiao= (TextView) findViewById(R.id.my_select_tijiao);
        my_select_tijiao.setOnClickListener(this);
        select_phone_lin= (LinearLayout) findViewById(R.id.select_phone_lin);

        // Wheel labels. Index i shows phone[i], so the picker value the listeners receive equals
        // the digit shown.
        String[] phone=new String[]{"0","1","2","3","4","5","6","7","8","9"};
        NumberPicker number_bai= (NumberPicker) findViewById(R.id.my_phone_bai);
        NumberPicker numner_shi= (NumberPicker) findViewById(R.id.my_phone_shi);
        NumberPicker number_ge= (NumberPicker) findViewById(R.id.my_phone_ge);
        number_bai.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                // i1 is the new picker index, 0–9, which with these labels is the digit itself.
                bai = i1;
            }
        });
        // Blocks focus to the inner edit field, so the value can only change by scrolling, never
        // by typing.
        number_bai.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); //不可编辑(无焦点)
        number_bai.setDisplayedValues(phone);
        number_bai.setMinValue(0);
        // A range of 0..9 gives ten values, matching the ten labels passed to setDisplayedValues.
        number_bai.setMaxValue(phone.length-1);
        numner_shi.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                shi=i1;
            }
        });
        numner_shi.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); //不可编辑(无焦点)
        numner_shi.setDisplayedValues(phone);
        numner_shi.setMinValue(0);
        numner_shi.setMaxValue(phone.length-1);

        number_ge.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                ge=i1;
            }
        });
        number_ge.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); //不可编辑(无焦点)
        number_ge.setDisplayedValues(phone);
        number_ge.setMinValue(0);
        number_ge.setMaxValue(phone.length-1);
    }

    /**
     * Sends a POST with all parameters in the URL and no body. Volley delivers the reply on the
     * main thread, so the listener may update the adapter directly.
     */
    private void downData(String path) {
        // 1 = POST
        StringRequest stringRequest = new StringRequest(1, path, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // The list is cleared before parsing, so a reply with success false or broken
                    // JSON leaves the grid empty. A network error never reaches this code and
                    // keeps the old list.
                    datas.clear();//每次获取新的数据前把原先的数据清空
                    adapter.notifyDataSetChanged();
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws JSONException when the key is missing, so a reply lacking
                    // errorCode or message is handled as a parse failure and the grid stays empty.
                    String errorCode = jsonObject.getString("errorCode");
                    String message = jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        //服务器连接成功
                        JSONArray result = jsonObject.getJSONArray("result");
                        TypeToken<List<String>> phones=new TypeToken<List<String>>() {};
                        // Gson turns the result array into a list of strings, one per chosen
                        // number, and these are appended to the shared list.
                        List<String> currentPhone = new Gson().fromJson(result.toString(), phones.getType());
                        datas.addAll(currentPhone);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                //数据加载失败
            }
        });
        VolleyUtils.getQueue(getApplicationContext()).add(stringRequest);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_VoucherActivity:
                MySelectActivity.this.finish();
                break;
            case R.id.my_select_tijiao:
                // Disabled so repeated taps cannot send duplicate submissions; every outcome in
                // downPostData's listeners enables it again.
                my_select_tijiao.setEnabled(false);//获取焦点后，不可再被点击
                //拼接当前选择的三位号码
                prizeDrawNum=String.valueOf(bai)+String.valueOf(shi)+String.valueOf(ge);
                // The digits are joined as strings, so leading zeros survive: 0, 0, 5 become
                // "005", not 5.
                String path = Constants.USING_LIBRARY + Constants.KEEP_MY_PHONE + ";jsessionid=" + App.jsessionid + "?soleId=" + App.soleId +
                        "&prizeDrawId=" + drawId+ "&voucherId=" +voucherId + "&prizeDrawNum=" + prizeDrawNum;
                downPostData(path);
                break;
        }
    }
    //提交当前选择的号码
    private void downPostData(String path) {
        // 1 = POST
        StringRequest request=new StringRequest(1, path, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // A reply with success true leads away from this screen; any other reply shows
                    // the server's message and keeps the user here to pick again.
                    JSONObject object=new JSONObject(s);
                    String errorCode = object.getString("errorCode");
                    String message = object.getString("message");
                    boolean success = object.getBoolean("success");
                    if (success){
                        // Opens the user's number page in AdDetailActivity with the URL, a title
                        // and flag "1", then finishes so Back does not return to this picker.
                        Intent intent=new Intent(MySelectActivity.this,AdDetailActivity.class);
                        intent.putExtra("url",Constants.USING_LIBRARY + Constants.MY_PHONE + ";jsessionid=" + App.jsessionid + "?soleId=" + App.soleId);
                        intent.putExtra("title","我的号码");
                        intent.putExtra("flag","1");
                        MySelectActivity.this.startActivity(intent);
                        MySelectActivity.this.finish();
                    }else{
                        Toast.makeText(MySelectActivity.this,message,Toast.LENGTH_SHORT).show();
                    }
                    my_select_tijiao.setEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply must still enable the button, or the user could never
                    // submit again.
                    my_select_tijiao.setEnabled(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                //数据加载失败时，恢复提交按钮
                my_select_tijiao.setEnabled(true);
            }
        });
        VolleyUtils.getQueue(getApplicationContext()).add(request);
    }
    @Override
    public void onResume() {
        super.onResume();
        //友盟统计，每次界面展示时调用该方法，表示检测到一次页面显示
        MobclickAgent.onPageStart("选择号码");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        //友盟统计，在每次界面对用户不可见时调用该方法，表示检测到一次页面隐藏。
        MobclickAgent.onPageEnd("选择号码");
        MobclickAgent.onPause(this);
    }
}
