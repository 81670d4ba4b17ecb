/*
 * Collects a free-text suggestion and posts it as a form field to a feedback endpoint through
 * Volley. The endpoint is session-bound when a session id was known at creation. onCreate takes
 * the shared request queue and copies App.jsessionid. onClick validates the text, stores it in
 * message and calls doPost, and getParams later reads that field to build the body. The JSON reply
 * is shown as a toast; success closes the screen with RESULT_OK, and error codes 1003 and 1004 are
 * handed to App helpers.
 */
package com.ixrotra.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestionFeedBackActivity extends TCActivity implements View.OnClickListener {
    private EditText editText_SuggestionFeedBack;
    /**
     * message holds the trimmed text that getParams sends with the request.
     */
    private String message, status;
    private RequestQueue requestQueue;
    /**
     * Copied once in onCreate, so a session obtained after this screen opened is not used by its
     * requests.
     */
    private String jsessionid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion__feed_back_);
        requestQueue = TCApp.get().getRequestQueue();
        jsessionid = App.jsessionid;
        initView();
        setTitle("用户反馈");
    }

    @Override
    public void initView() {
        findViewById(R.id.submit_SuggestionFeedBack).setOnClickListener(this);
        editText_SuggestionFeedBack = (EditText) findViewById(R.id.editText_SuggestionFeedBack);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_SuggestionFeedBack:
                // The emptiness check runs on the trimmed text.
                if (!TextUtils.isEmpty(editText_SuggestionFeedBack.getText().toString().trim())) {
                    message = editText_SuggestionFeedBack.getText().toString().trim();
                    // With a session id such as "abc", the URL becomes the base plus
                    // evaluation/addMessage/forMy;jsessionid=abc?soleId= followed by App.soleId.
                    // Without one, the plain addMessage path is used.
                    if (jsessionid!=null&&!TextUtils.isEmpty(jsessionid)) {
                        String url = Constants.USING_LIBRARY + "evaluation/addMessage/forMy;jsessionid=" + jsessionid + "?soleId=" + App.soleId;
                        doPost(url);
                    }else{
                        doPost(Constants.USING_LIBRARY + "evaluation/addMessage");
                    }
                } else {
                    // This branch runs only when the trimmed text is empty, so this test always
                    // holds and the prompt toast always appears.
                    if (editText_SuggestionFeedBack.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "请输入您的意见", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void doPost(String url) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                String msg = "";
                try {
                    JSONObject object = new JSONObject(s);
                    // Each getString or getBoolean throws JSONException when its key is absent, so
                    // a reply lacking errorCode, message, success or result shows no toast and
                    // only prints the stack trace.
                    String errorCode = object.getString("errorCode");
                    msg = object.getString("message");
                    boolean b = object.getBoolean("success");
                    String result = object.getString("result");
                    // The server message is shown before branching, so the user sees it on both
                    // success and failure.
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    if (b) {
                        // RESULT_OK is set before leaving so that a caller expecting a result can
                        // tell the feedback was accepted; onBackPressed then closes this screen.
                        setResult(RESULT_OK);
                        onBackPressed();
                    } else {
                        // Codes other than 1003 and 1004 leave the user on this screen with only
                        // the toast.
                        if ("1003".equals(errorCode)) {
                            App.otherUserLogin(SuggestionFeedBackActivity.this);
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(SuggestionFeedBackActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley calls this for transport failures and non-2xx responses, where no JSON is
                // parsed.
                Toast.makeText(getApplicationContext(), "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("message", message);
                return params;
            }
        };
        requestQueue.add(request);
    }

    @Override
    protected String onPageName() {
        // Page name string handed to the base class hook.
        return "意见反馈";
    }
}
