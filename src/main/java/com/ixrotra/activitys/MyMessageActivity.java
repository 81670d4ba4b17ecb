/*
 * Message-centre screen with a ViewPager of fragments, two tab labels, an unread-count badge and a
 * "mark all read" button. onCreate sets up the pager and the shared request queue, binds the
 * views, and then fetches the user's info to show the unread count. doPost merges pages of
 * messages into list, using maxId and minId as cursors that both decide the request fields and how
 * the response is merged. handleIntent routes a tapped message either to a web page or to an
 * in-app screen; for course actions, intentToCourseDetail first fetches the package. The mark-all
 * button opens a confirm dialog that calls markMessageRead with no id. Each server handler treats
 * errorCode "1003" and "1004" by calling the matching App login helper.
 */
package com.ixrotra.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.MyMessageAdapter;
import com.ixrotra.adapter.MyShopingPagerAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.Message;
import com.ixrotra.bean.NewCourseCenter;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;

import com.ixrotra.fragment.BaseFragment;
import com.ixrotra.activity.AdDetailActivity;
import com.ixrotra.activity.DetailPayCourseActivity;
import com.ixrotra.fragment.InforFragment;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private TextView pingLun;
    private TextView tongzhi;
    private ViewPager viewpager_informationFragment;
    private LinkedList<BaseFragment> datas;
    private MyShopingPagerAdapter adapters;
    private Button markReadButton;
    /**
     * Cursor pair: after a non-empty load, maxId is the id of the first message in list and minId
     * the id of the last; 0 means no cursor.
     */
    private int minId;
    private int maxId;
    private PullToRefreshListView listView;
    private RequestQueue requestQueue;
    private List<Message> list;
    private MyMessageAdapter adapter;
    private TextView tongzhi_cour;
    private String integralCount;
    private TextView pingLun_cour;
    private AlertDialog Mydialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        // With both cursors at 0, the next doPost response replaces the list instead of merging.
        minId = maxId = 0;
        datas = new LinkedList<>();
        datas.add(new InforFragment());
        adapters = new MyShopingPagerAdapter(getSupportFragmentManager(), datas);
        viewpager_informationFragment = (ViewPager) findViewById(R.id.viewpager_informationFragment);
        viewpager_informationFragment.setOnPageChangeListener(this);
        viewpager_informationFragment.setAdapter(adapters);
        // One queue is used for every request made by this activity.
        requestQueue = VolleyUtils.getQueue(this);
        initView();
        initUserMessage();

    }
    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("我的消息");
        MobclickAgent.onResume(this);
        super.onResume();

    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing the cursors on return to this screen makes the next load start from scratch
        // instead of merging with stale ids.
        maxId = minId = 0;

    }
    /**
     * Merge rule by cursor state: both set replaces the list, only minId appends, only maxId
     * prepends, and both 0 replaces. For example, a first load returning ids 50 down to 41 fills
     * the list and sets maxId=50 and minId=41. Since both cursors are then non-zero, the next load
     * sends both and replaces the list.
     */
    private void doPost(final String url) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                MyLog.d("ttt", "我的消息返回的数据==" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String errorCode = object.getString("errorCode");
                    String message = object.getString("message");
                    boolean success = object.getBoolean("success");
                    if (success) {
                        JSONArray result = object.getJSONArray("result");
                        TypeToken<List<Message>> token = new TypeToken<List<Message>>() {
                        };
                        // This local list shadows the field, which is why the field is reached
                        // through MyMessageActivity.this.list below.
                        List<Message> list = new Gson().fromJson(result.toString(), token.getType());
                        // An empty page only adds a toast; the merge still runs, so in a replace
                        // branch the shown list is cleared.
                        if (list != null && list.size() == 0) {
                            Toast.makeText(MyMessageActivity.this,"没有更多消息",Toast.LENGTH_SHORT).show();
                        }
                        if (maxId > 0 && minId > 0) {
                            MyMessageActivity.this.list.clear();
                            MyMessageActivity.this.list.addAll(list);
                        } else if (minId > 0 && maxId == 0) {
                            MyMessageActivity.this.list.addAll(list);
                        } else if (maxId > 0 && minId == 0) {
                            MyMessageActivity.this.list.addAll(0, list);
                        } else if (maxId == 0 && minId == 0) {
                            MyMessageActivity.this.list.clear();
                            MyMessageActivity.this.list.addAll(list);
                        }
                        adapter.setData(MyMessageActivity.this.list);
                        listView.onRefreshComplete();
                        // Cursors are updated only when the list is non-empty, so an empty list
                        // keeps the previous ids.
                        if (MyMessageActivity.this.list.size() > 0) {
                            maxId = MyMessageActivity.this.list.get(0).getId();
                            minId = MyMessageActivity.this.list.get(MyMessageActivity.this.list.size() - 1).getId();
                        }

                    } else {
                        // Only these two codes are handled; any other failure code leaves the
                        // screen unchanged.
                        if ("1003".equals(errorCode)) {
                            App.otherLogin(MyMessageActivity.this);
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(MyMessageActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MyMessageActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // minId is always sent, as "" when 0, and maxId only when non-zero. For example,
                // maxId=0 and minId=41 first puts "" and then overwrites it with "41", while
                // maxId=50 and minId=0 sends maxId "50" and minId "".
                Map<String, String> map = new HashMap<String, String>();
                if (maxId != 0 && minId != 0) {
                    map.put("maxId", maxId + "");
                    map.put("minId", minId + "");
                } else {
                    if (maxId != 0) {
                        map.put("maxId", maxId + "");
                    }else {
                        map.put("minId","");
                    }
                    if (minId != 0) {
                        map.put("minId", minId + "");
                    }else{
                        map.put("minId","");
                    }
                }

                return map;
            }
        };
        requestQueue.add(request);
    }

    private void initView() {

        (findViewById(R.id.backMyMessage)).setOnClickListener(this);
        markReadButton = (Button) findViewById(R.id.markReadButton);
        markReadButton.setOnClickListener(this);
        tongzhi = (TextView) findViewById(R.id.toutiao);
        tongzhi.setOnClickListener(this);
        tongzhi_cour = (TextView) findViewById(R.id.tong_in);
        pingLun = (TextView) findViewById(R.id.qinzi);
        pingLun.setOnClickListener(this);
        pingLun_cour = (TextView) findViewById(R.id.pinlgun_in);
    }

    /**
     * 对于android  link   不是链接调用的
     * type 跳转到指定的页面
     */
    private void handleIntent(String type, int position) {
        // position is shifted by one to index list; a non-empty link takes priority over
        // androidAction.
        String link = list.get(position - 1).getLink();
        if (link != null && !link.equals("") && link.length() > 0) {
            //这是跳转到秀场()
            if (type.equals("秀场助理")) {

                Intent intent = new Intent(this, XiuChangActivity.class);
                intent.putExtra("from", "MyMessageActivity");
                intent.putExtra("url", list.get(position - 1).getLink());
                startActivity(intent);

            } else {
                Intent intent = new Intent(this, AdDetailActivity.class);
                intent.putExtra("url", list.get(position - 1).getLink());
                intent.putExtra("title", list.get(position - 1).getTitle());

                startActivity(intent);
            }
        } else {
            if(list.get(position - 1).getAndroidAction()!=null&&!list.get(position - 1).getAndroidAction().equals("")) {
                String actionUrl = list.get(position - 1).getAndroidAction();
                // The part before '?' picks the screen. Any path containing "appOrder" opens
                // MyShoppingActivity with flag 2. Exactly "appCourseDetail" takes the text after
                // '?' and drops its first six characters; for example, "appCourseDetail?pacId=123"
                // yields "123". Such an action needs a '?' and at least six characters after it.
                String[] split = actionUrl.split("\\?");
                String s = split[0];
                if (s != null && s.contains("appOrder")) {
                    Intent intent = new Intent(this, MyShoppingActivity.class);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                } else if ("appCourseDetail".equals(s)) {
                    String substring = split[1].substring(6);
                    intentToCourseDetail(substring);
                }
            }
            else{
                // A message with neither a link nor an action only shows a toast.
                Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches one course package by pacId (form field), with the session id and soleId in the URL.
     * On success it converts result to NewCourseCenter with Gson and opens DetailPayCourseActivity
     * with it as the Serializable "Course" extra and flag "1". Network errors produce no feedback.
     */
    private void intentToCourseDetail(final String pacId) {
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + "showPackage/queryPackageById/forMy;jsessionid=" + App.jsessionid + "?soleId=" + App.soleId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String errorCode = object.getString("errorCode");
                    String message = object.getString("message");
                    boolean success = object.getBoolean("success");
                    if (success) {
                        JSONObject result = object.getJSONObject("result");
                        JSONObject result1 = object.getJSONObject("result");
                        NewCourseCenter newCourseCenter = new Gson().fromJson(result1.toString(), NewCourseCenter.class);

                        Intent data = new Intent(MyMessageActivity.this, DetailPayCourseActivity.class);
                        data.putExtra("flag", "1");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Course", newCourseCenter);
                        data.putExtras(bundle);
                        startActivity(data);
                    }else{
                        if ("1003".equals(errorCode)) {
                            App.otherLogin(MyMessageActivity.this);
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(MyMessageActivity.this);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("pacId", pacId);
                return map;
            }
        };
        requestQueue.add(request);
    }

    @Override
    public void onClick(View view) {
        // Each tab click moves the pager and swaps the text colours and backgrounds of the two
        // labels; the mark-read button is shown only on the first tab.
        switch (view.getId()) {
            case R.id.backMyMessage:
                finish();
                break;

            case R.id.toutiao://消息
                viewpager_informationFragment.setCurrentItem(0);
                pingLun.setTextColor(Color.parseColor("#ffffff"));
                pingLun.setBackgroundResource(0);
                tongzhi.setBackgroundResource(R.mipmap.left_mes);
                tongzhi.setTextColor(Color.parseColor("#388de8"));
                markReadButton.setVisibility(View.VISIBLE);
                break;

            case R.id.qinzi://评论
                viewpager_informationFragment.setCurrentItem(1);
                pingLun.setTextColor(Color.parseColor("#388de8"));
                pingLun.setBackgroundResource(R.mipmap.right_mes);
                tongzhi.setBackgroundResource(0);
                tongzhi.setTextColor(Color.parseColor("#ffffff"));
                markReadButton.setVisibility(View.GONE);
                break;
            case R.id.markReadButton:
                //全部已读
                exitdialog();
                break;
        }

    }

    /**
     * A null messageId leaves the field out of the form, which is how the confirm dialog asks for
     * every message to be marked read. On success the unread badge is hidden.
     */
    private void markMessageRead(final String messageId) {
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + "message/setUserMessageRead/forMy;jsessionid=" + App.jsessionid + "?soleId=" + App.soleId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String errorCode = object.getString("errorCode");
                    String message = object.getString("message");
                    boolean success = object.getBoolean("success");
                    if (success) {
                        Toast.makeText(MyMessageActivity.this, "成功了", Toast.LENGTH_SHORT).show();
                        tongzhi_cour.setVisibility(View.GONE);
                    } else {
                        if ("1003".equals(errorCode)) {
                            App.otherLogin(MyMessageActivity.this);
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(MyMessageActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MyMessageActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // With an id, only that message is named in the request.
                if (messageId != null) {
                    map.put("messageId", messageId);
                }
                return map;
            }
        };
        requestQueue.add(request);

    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("我的消息");
        MobclickAgent.onPause(this);
    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {


    }

    @Override
    public void onPageSelected(int arg0) {
        // Applies the same tab styling as onClick for swipes, but leaves the mark-read button's
        // visibility as it was.
        if (arg0 == 0) {
            pingLun.setTextColor(Color.parseColor("#ffffff"));
            pingLun.setBackgroundResource(0);
            tongzhi.setBackgroundResource(R.mipmap.left_mes);
            tongzhi.setTextColor(Color.parseColor("#388de8"));

        } else {
            pingLun.setTextColor(Color.parseColor("#388de8"));
            pingLun.setBackgroundResource(R.mipmap.right_mes);
            tongzhi.setBackgroundResource(0);
            tongzhi.setTextColor(Color.parseColor("#ffffff"));
        }


    }

    @Override
    public void onPageScrollStateChanged(int arg0) {


    }

    private void initUserMessage() {
        // Without a session id no request is made and the badge text is cleared, while its
        // visibility is not changed.
        if (App.jsessionid != null) {
            StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + "usersInfo/getUserInfo/forMy;jsessionid=" + App.jsessionid + "?soleId=" + App.soleId, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    MyLog.e("ljw", response.toString());
                    try {
                        JSONObject object = new JSONObject(response);
                        boolean success = object.getBoolean("success");
                        if (success) {
                            JSONObject result = object.getJSONObject("result");
                            // getString throws when a key is missing, so a result lacking any of
                            // the three counts skips the badge update and goes to the catch.
                            integralCount = result.getString("integralCount");
                            String voucherCount = result.getString("voucherCount");
                            String messageCount = result.getString("messageCount");
                            // A count of "0" hides the badge; any other value is shown as given.
                            if (messageCount != null && !"0".equals(messageCount)) {
                                tongzhi_cour.setVisibility(View.VISIBLE);
                                tongzhi_cour.setText(messageCount);

                            } else {
                                tongzhi_cour.setVisibility(View.GONE);
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            requestQueue.add(request);
        } else {
            tongzhi_cour.setText("");
        }
    }

    /**
     * Confirming marks all messages read through markMessageRead(null). Cancel dismisses through
     * the Mydialog field, which is assigned at create() before either button can be pressed.
     */
    private void exitdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否全部设置成已读？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //全部设置成已读
                markMessageRead(null);

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Mydialog.dismiss();

            }
        });
        Mydialog = builder.create();
        Mydialog.show();

    }
}
