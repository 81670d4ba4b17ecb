/*
 * Shows one points-store item and runs its redemption. start passes the item id; onCreate posts it
 * through initData, whose response fills the string fields and calls initView to fill the screen
 * and build the call dialog. The redeem button sends a logged-out user to login. Otherwise
 * getAddress fetches the user's address and either opens KeepUserAddressActivity (physical item,
 * no address) or shows a bottom sheet whose confirm button calls duihuanDaiJinQ with soleId and
 * voucherId. Request code 100 serves both the address screen, whose result 200 refetches the
 * address, and the CALL_PHONE permission request.
 */
package com.ixrotra.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bumptech.glide.Glide;
import com.tandong.bottomview.view.BottomView;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import net.sourceforge.simcpux.uikit.MMAlert;

import org.json.JSONException;
import org.json.JSONObject;

public class JiFenDetailActivity extends TCActivity implements View.OnClickListener {

    /**
     * Item detail fields, all copied as text from the detail response by initData; cost is also
     * shown in the confirmation sheet, and voucherId is what redemption sends.
     */
    private String picture;
    private String name;
    private String stock;
    private String introduce;
    private String cost;
    private String ids;
    private String voucherId;
    /**
     * Confirm button inside the current bottom sheet; it is null until initQueRen has run and is
     * disabled while a redemption request is pending.
     */
    private TextView jifen_queren_change;
    /**
     * "0" marks a physical item that needs an address. In initQueRen, null leaves the address text
     * unset and any other value shows 无需地址.
     */
    private String isVirtual;
    /**
     * Contact data from the last getAddress response, kept so the edit row in the sheet can open
     * the address screen prefilled.
     */
    private String name2;
    private String telephone;
    private String address;
    /**
     * Recreated on every successful address fetch that has a result; the latest one is what
     * duihuanDaiJinQ and the edit click dismiss.
     */
    private BottomView bottomView;

    /**
     * Call dialog built in initView; the call row gets its click listener in the same method,
     * after this is built, so show never sees null.
     */
    private AlertDialog dialog1;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * @function 跳转到积分商品详情
     */
    public static void start(Context context, String id) {
        // Only the id travels in the intent; everything else is loaded from the server.
        Intent starter = new Intent(context, JiFenDetailActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen_detail);
        ButterKnife.bind(this);
        // Details are requested as soon as the views are bound; the title stays blank until
        // initView sets it to the item name.
        initData(Constants.USING_LIBRARY + Constants.GET_GOODS_BYID_FOR_MY + RequestAdapter.getForMyParams());
        setTitle("");
    }

    @Override
    public void initView() {
        // Returns without touching any views while isActive is false, so a response arriving then
        // leaves the screen unfilled.
        if (!isActive)
            return;
        //获取图片
        ImageView ji_photo = (ImageView) findViewById(R.id.jifen_detail_photo);
        Glide.with(this).load(picture).placeholder(R.mipmap.stanceimg).into(ji_photo);
        //商品积分
        TextView cost_tv = (TextView) findViewById(R.id.jifen_detial_cost);
        cost_tv.setText(cost);
        //商品数量
        TextView stock_tv = (TextView) findViewById(R.id.jifen_detial_sheng);
        // Example: stock "5" is shown as 库存5.
        stock_tv.setText("库存" + stock);
        //商品介绍
        TextView introduce_tv = (TextView) findViewById(R.id.jifen_detail_content);
        introduce_tv.setText(introduce != null ? introduce : "");

        //联系电话
        LinearLayout btphone = (LinearLayout) findViewById(R.id.jifen_call_phone);
        btphone.setOnClickListener(this);
        //必须兑换
        TextView btmustchange = (TextView) findViewById(R.id.jifen_must_change);
        btmustchange.setOnClickListener(this);

        setTitle(name);
        tvPhone.setText(Constants.PHONE_NUMBER);
        // A new dialog is built each time initView runs; its positive button checks the SIM first,
        // then the CALL_PHONE permission.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(Constants.PHONE_NUMBER);
        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (isCanUseSim()) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(
                                "tel:" + Constants.PHONE_NUMBER));
                        // Without the permission the call is not placed now; the request uses code
                        // 100, and onRequestPermissionsResult dials once it is granted.
                        if (ActivityCompat.checkSelfPermission(JiFenDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            //申请权限
                            ActivityCompat.requestPermissions(JiFenDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 100);
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(JiFenDetailActivity.this, "未安装SIM卡", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any exception while checking or starting the call is only printed, so the
                    // dialog just closes.
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog1 = builder.create();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jifen_call_phone:
                dialog1.show();
                break;
            case R.id.jifen_must_change:
                // A null or an empty session id both count as logged out.
                if (App.jsessionid == null || App.jsessionid.equals("")) {

                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("soleId", App.soleId);
                    // The session id goes into the URL path as ;jsessionid=, while soleId goes in
                    // the POST body.
                    getAddress(Constants.USING_LIBRARY + Constants.GET_USER_ADDRESS + ";jsessionid=" + App.jsessionid, map);

                }

                break;
            case R.id.jifen_queren_change:
                // Disabled to block duplicate redemption while the request is in flight.
                // duihuanDaiJinQ re-enables it once the request has completed or failed.
                jifen_queren_change.setEnabled(false);
                HashMap<String, String> map = new HashMap<>();
                map.put("soleId", App.soleId);
                map.put("voucherId", voucherId);
                duihuanDaiJinQ(Constants.USING_LIBRARY + "integral/receiveAwardForIntegral/forMy;jsessionid=" + App.jsessionid, map);

                break;
            case R.id.queren_is_show:
                Intent intent = new Intent(this, KeepUserAddressActivity.class);
                intent.putExtra("isVirtual", isVirtual);
                intent.putExtra("telephone", telephone);
                intent.putExtra("name", name2);
                intent.putExtra("address", address);
                startActivityForResult(intent, 100);
                if (bottomView != null) {
                    bottomView.dismissBottomView();
                }
                break;
        }
    }

    /**
     * @function 获取积分商品详情，返回的json数据
     * "errorCode": "string",
     * "message": "string",
     * "result": {
     * "id": 0,        商品id
     * "introduce": "string",    商品介绍
     * "name": "string",    商品名称
     * "picture": "string",   商品图片
     * "stock": 0,      库存
     * "cost": 0,    使用积分
     * "voucherId": 0,  使用的优惠券id
     * "isVirtual":"0"/"1"  //0是实物，要填写地址，1是虚拟物品,不填写地址
     */

    private void initData(String url) {
        final String id = getIntent().getStringExtra("id");
        // The parsed value is discarded; the call throws NumberFormatException when the id extra
        // is missing or not a decimal integer, so nothing is queued for such an id.
        Integer.valueOf(id);

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                MyLog.d("ttt", "返回的json数据==" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String errorCode = object.getString("errorCode");
                    String message = object.getString("message");
                    // When success is false nothing is shown; when it is true but result is
                    // missing, error code 1003 hands over to App.otherUserLogin.
                    if (object.getBoolean("success")) {
                        JSONObject result = object.optJSONObject("result");
                        if (result != null) {
                            // getString throws when a key is missing, which skips initView and
                            // shows the 加载失败 toast; fields assigned before the missing key keep
                            // their new values.
                            ids = result.getString("id");
                            name = result.getString("name");
                            picture = result.getString("picture");
                            stock = result.getString("stock");
                            introduce = result.getString("introduce");
                            cost = result.getString("cost");
                            voucherId = result.getString("voucherId");
                            isVirtual = result.getString("isVirtual");
                            initView();
                        } else {
                            if ("1003".equals(errorCode)) {
                                App.otherUserLogin(JiFenDetailActivity.this);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(JiFenDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(JiFenDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                return map;
            }
        };
        VolleyUtils.getQueue(this.getApplicationContext()).add(request);
    }


    /**
     * Reads name, telephone and address from the response, stores them, and then chooses between
     * the address editor and the confirmation sheet. A response with success false, or a network
     * error, changes nothing on screen.
     */
    public void getAddress(String url, final HashMap<String, String> map) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    String errorCode = object.getString("errorCode");
                    String message = object.getString("message");
                    if (object.getBoolean("success")) {
                        JSONObject result = object.optJSONObject("result");
                        if (result != null) {
                            bottomView = new BottomView(JiFenDetailActivity.this, R.style.BottomViewTheme_Defalut, R.layout.activity_jifen_yueren);
                            bottomView.setAnimation(R.style.BottomToTopAnim);
                            String telephone = result.getString("telephone");
                            String name = result.getString("name");
                            String address = result.getString("address");
                            View view = bottomView.getView();
                            JiFenDetailActivity.this.address = address;
                            name2 = name;
                            JiFenDetailActivity.this.telephone = telephone;
                            // A physical item with an address that is null, empty or the text
                            // "null" must get one filled in first. Example: isVirtual "1" with an
                            // empty address still gets the sheet, which then shows 无需地址.
                            if ((address == null || TextUtils.isEmpty(address) || "null".equals(address)) && (isVirtual != null && "0".equals(isVirtual))) {
                                Intent intent = new Intent(JiFenDetailActivity.this, KeepUserAddressActivity.class);
                                intent.putExtra("isVirtual", isVirtual);
                                intent.putExtra("telephone", telephone);
                                intent.putExtra("name", name);
                                startActivityForResult(intent, 100);
                            } else {
                                // initQueRen must run before showBottomView so the sheet's views
                                // already carry data and listeners when shown.
                                initQueRen(view, telephone, name, address);
                                bottomView.showBottomView(true);
                            }

                        } else {

                            // With no result at all, the editor opens with only isVirtual; its
                            // result 200 triggers another getAddress through onActivityResult.
                            Intent intent = new Intent(JiFenDetailActivity.this, KeepUserAddressActivity.class);
                            intent.putExtra("isVirtual", isVirtual);
                            startActivityForResult(intent, 100);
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
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        VolleyUtils.getQueue(this.getApplicationContext()).add(request);
    }


    /**
     * Fills the sheet with the fetched contact and the item cost, and registers this activity for
     * the edit row and the confirm button, whose clicks onClick handles.
     */
    public void initQueRen(View view, String telephone, String name, String address) {
        RelativeLayout queren_is_show = (RelativeLayout) view.findViewById(R.id.queren_is_show);
        queren_is_show.setOnClickListener(this);
        TextView queren_position = (TextView) view.findViewById(R.id.jifen_quren_position);
        if (isVirtual != null) {
            if (isVirtual.equals("0")) {
                queren_position.setText(address);
            } else {
                queren_position.setText("无需地址");
            }
        }
        TextView queren_name = (TextView) view.findViewById(R.id.jifen_queren_name);
        queren_name.setText(name);
        TextView queren_phone = (TextView) view.findViewById(R.id.jifen_queren_phone);
        queren_phone.setText(telephone);
        TextView queren_cost = (TextView) view.findViewById(R.id.queren_cost);
        queren_cost.setText(cost);
        // Replaces the previous button reference, so the button re-enabled by duihuanDaiJinQ is
        // the one in the latest sheet.
        jifen_queren_change = (TextView) view.findViewById(R.id.jifen_queren_change);
        jifen_queren_change.setOnClickListener(this);
    }

    /**
     * @function 兑换代金券
     * "soleId":"string"  用户唯一标识
     * "voucherId":0    使用的优惠券id
     */
    public void duihuanDaiJinQ(String url, final HashMap<String, String> map) {
        // The confirm button is re-enabled on every outcome: success (sheet dismissed, 兑换成功
        // shown), a server refusal (server message toasted), an unparsable body and a network
        // error.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                try {
                    JSONObject object = new JSONObject(s);
                    String errorCode = object.getString("errorCode");
                    String message = object.getString("message");
                    if (object.getBoolean("success")) {
                        if (bottomView != null)
                            bottomView.dismissBottomView();
                        MMAlert.showAlert(JiFenDetailActivity.this, "兑换成功", "提示");
                    } else {
                        Toast.makeText(JiFenDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    jifen_queren_change.setEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    jifen_queren_change.setEnabled(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(JiFenDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                jifen_queren_change.setEnabled(true);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                return map;
            }
        };
        VolleyUtils.getQueue(this.getApplicationContext()).add(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 200 from a screen started with request 100 refetches the address;
        // getAddress then decides again, so a physical item still without an address reopens the
        // editor.
        if (requestCode == 100 && resultCode == 200) {
            HashMap<String, String> map = new HashMap<>();
            map.put("soleId", App.soleId);
            getAddress(Constants.USING_LIBRARY + Constants.GET_USER_ADDRESS + ";jsessionid=" + App.jsessionid, map);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @function 判断 Sim卡是否准备好
     */
    public boolean isCanUseSim() {
        // Any exception from the telephony lookup, including a null manager, yields false, which
        // the call dialog treats like a missing SIM.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Only SIM_STATE_READY counts; absent, locked or unknown states all return false.
            return TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Null or empty grant results are treated like a refusal and close the screen.
                if (grantResults != null && grantResults.length > 0) {
                    // 允许权限，有调用拨号界面
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Constants.PHONE_NUMBER));
                        // The permission is checked once more before startActivity; if it is still
                        // not granted, the method returns without dialing.
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent);
                    } else {
                        // 拒绝权限，关闭界面
                        finish();
                    }
                } else {
                    finish();
                }

                break;
            default:
                // Other request codes are passed to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one given to onPageStart in onResume.
        MobclickAgent.onPageEnd("积分商品详情");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("积分商品详情");
        MobclickAgent.onResume(this);
    }
}
