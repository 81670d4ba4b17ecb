/*
 * Lists recommended teachers for one category, held as the string professionalId from "0" to "4".
 * The category is first taken from the "collegeType" extra and later changed through a popup menu.
 * Each change sets professionalId, calls downData, relabels the header and dismisses the popup.
 * downData posts the category and, when the reply still matches the current category, replaces the
 * contents of datas in place. datas is the same list the adapter renders, so a tapped row hands
 * that exact object to TeacherDetailActivity.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.TearcherRecommandAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.TeacherRecommand;
import com.ixrotra.utils.DisplayUtil;
import com.ixrotra.utils.VolleyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导师推荐
 */

public class TeacherRecommendActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private TearcherRecommandAdapter adapter;
    private String professionalId;
    /**
     * Shared with the adapter by reference; it is only cleared and refilled, never reassigned
     * after onCreate, so notifyDataSetChanged sees the new rows.
     */
    private List<TeacherRecommand> datas;
    /**
     * Set to null by the popup's touch listener; getPopupWindow rebuilds it in that case.
     */
    private PopupWindow popupWindow;
    private RequestQueue requestQueue;
    private TextView professionalId_text;

    //  导师推荐界面跟据导师后台字段分类 0：全部 1：Top3 2：音乐 3：艺术 4：综合
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_recommend);
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        initView();
        // initprofessionalId switches on this value, and a switch on a null String throws
        // NullPointerException, so the launching intent must supply collegeType.
        professionalId = getIntent().getStringExtra("collegeType");
        initprofessionalId();
        // The list and adapter exist before downData so the response callback has somewhere to put
        // the rows.
        datas = new ArrayList<>();
        adapter = new TearcherRecommandAdapter(TeacherRecommendActivity.this, datas);
        listView.setAdapter(adapter);
        //下载数据
        String urlURL = Constants.USING_LIBRARY + "classFy/getTeacher";
        downData(urlURL);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent teacheDetailIntent = new Intent(TeacherRecommendActivity.this, TeacherDetailActivity.class);
                // The row index maps directly into datas, so the detail screen receives the object
                // shown on that row.
                teacheDetailIntent.putExtra("data", (Serializable) datas.get(i));
                startActivity(teacheDetailIntent);
            }
        });
        initPopWindow();
    }

    private void initView() {
        findViewById(R.id.tearcher_recommand_back).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.tearcher_recomman_listView);
        professionalId_text = (TextView) findViewById(R.id.collegeType_text);
        findViewById(R.id.collegeType_layout).setOnClickListener(this);
    }

    private void initPopWindow() {
        //不需要根viewgroup绑定——false
        View pview = getLayoutInflater().inflate(R.layout.popwindow_teacherrecommond, null, false);
        pview.findViewById(R.id.allCollege_popwindow).setOnClickListener(this);
        pview.findViewById(R.id.TopCollege_popwindow).setOnClickListener(this);
        pview.findViewById(R.id.artCollege_popwindow).setOnClickListener(this);
        pview.findViewById(R.id.musicCollege_popwindow).setOnClickListener(this);
        pview.findViewById(R.id.comprehensionCollege_popwindow).setOnClickListener(this);
        // The fourth argument makes the window focusable, so it takes input focus while shown and
        // a touch outside dismisses it.
        popupWindow = new PopupWindow(pview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Dismisses the menu and drops the reference, so the next header tap in
                // getPopupWindow builds a fresh window.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                // Returning false leaves the view's own touch handling to run as usual.
                return false;
            }
        });
    }

    //获取popwindow对象
    private void getPopupWindow() {
        // An existing window is only dismissed here; the caller shows it again straight after, so
        // repeated header taps reuse the same window.
        if (popupWindow != null) {
            popupWindow.dismiss();
            return;
        } else {
            initPopWindow();
        }
    }

    private void initprofessionalId() {
        // Values outside "0" to "4" match no case and leave the label unchanged.
        switch (professionalId) {
            case "0":
                professionalId_text.setText("全部");
                break;
            case "1":
                professionalId_text.setText("Top3");
                break;
            case "2":
                professionalId_text.setText("音乐");
                break;
            case "3":
                professionalId_text.setText("艺术");
                break;
            case "4":
                professionalId_text.setText("综合");
                break;
        }
    }

    private void downData(String urlURL) {
        // Captures the category this request is for, so the callbacks can detect that the user has
        // since switched to another one.
        final String requestedId = professionalId;
        StringRequest request = new StringRequest(Request.Method.POST, urlURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // For example, the user picks "2" and then "3" before the first reply arrives. The
                // "2" reply then sees requestedId "2" against professionalId "3" and is discarded,
                // so older rows never overwrite newer ones.
                if (!requestedId.equals(professionalId)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    String msg = jsonObject.getString("message");
                    String errorCode = jsonObject.getString("errorCode");
                    // result must be a JSON array even on error replies; otherwise getJSONArray
                    // throws and the error-code handling below is skipped.
                    JSONArray result = jsonObject.getJSONArray("result");
                    TypeToken<List<TeacherRecommand>> typeToken = new TypeToken<List<TeacherRecommand>>() {
                    };
                    Gson gson = new Gson();
                    // Only errorCode "0" updates the list. Code 1003 goes to App.otherUserLogin,
                    // and any other code is ignored without a message.
                    if ("0".equals(errorCode)) {
                        List<TeacherRecommand> list = gson.fromJson(result.toString(), typeToken.getType());
                        if (datas.size() > 0) {
                            // Clearing and then adding keeps the adapter's list instance, so the
                            // earlier category's rows are replaced rather than appended.
                            datas.clear();
                        }
                        datas.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        if ("1003".equals(errorCode)) {
                            App.otherUserLogin(TeacherRecommendActivity.this);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failure for a category the user has already left shows no toast.
                if (requestedId.equals(professionalId)) {
                    Toast.makeText(TeacherRecommendActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                // Reads the field when Volley builds the body, not the requestedId captured above.
                params.put("professionalId", professionalId);
                return params;
            }
        };
        requestQueue.add(request);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tearcher_recommand_back:
                finish();
                break;
            case R.id.collegeType_layout:
                getPopupWindow();
                // 15 and 72 dp pass through DisplayUtil.dip2px before use as pixel offsets.
                int margin = DisplayUtil.dip2px(TeacherRecommendActivity.this, 15);
                int margin1 = DisplayUtil.dip2px(TeacherRecommendActivity.this, 72);
                // With RIGHT | TOP gravity, x is measured inward from the right edge and y down
                // from the top, which places the menu near the top right corner.
                popupWindow.showAtLocation(view, Gravity.RIGHT | Gravity.TOP, margin, margin1);
                break;
            case R.id.allCollege_popwindow:
                // The id is set before downData so that requestedId captures the new category; the
                // label update and dismiss follow.
                professionalId = "0";
                //下载数据
                String urlURL = Constants.USING_LIBRARY + "classFy/getTeacher";
                downData(urlURL);
                initprofessionalId();
                // The menu items can only be tapped while the popup is showing, so popupWindow is
                // non-null here.
                popupWindow.dismiss();
                break;
            case R.id.TopCollege_popwindow:
                professionalId = "1";
                //下载数据
                String topurlURL = Constants.USING_LIBRARY + "classFy/getTeacher";
                downData(topurlURL);
                initprofessionalId();
                popupWindow.dismiss();
                break;
            case R.id.musicCollege_popwindow:
                professionalId = "2";
                //下载数据
                String MUSICURL = Constants.USING_LIBRARY + "classFy/getTeacher";
                downData(MUSICURL);
                initprofessionalId();
                popupWindow.dismiss();
                break;
            case R.id.artCollege_popwindow:
                professionalId = "3";
                //下载数据
                String ARTURL = Constants.USING_LIBRARY + "classFy/getTeacher";
                downData(ARTURL);
                initprofessionalId();
                popupWindow.dismiss();
                break;
            case R.id.comprehensionCollege_popwindow:
                professionalId = "4";
                //下载数据
                String COMPREHENSIONURL = Constants.USING_LIBRARY + "classFy/getTeacher";
                downData(COMPREHENSIONURL);
                initprofessionalId();
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Umen统计手机、网址访问页面情况
     */
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same page name so the analytics SDK records one visit
        // per resume/pause cycle.
        MobclickAgent.onPageStart("导师推荐");
        MobclickAgent.onResume(this);

    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("导师推荐");
        MobclickAgent.onPause(this);
    }
}
