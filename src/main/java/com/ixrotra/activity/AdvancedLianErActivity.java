/*
 * Shows one course package as a two-level expandable list of groups and their study items, plus a
 * footer row for a combined test. onCreate reads the ids from the launching Intent, picks a
 * background image and queues two POST requests on the shared Volley queue. downData fills parent
 * with the groups and queues one downSecond request per group; each downSecond reply stores that
 * group's items in map under the group name and rebinds a fresh MyAdapter. doPost sends a separate
 * record request whose reply only drives the login handling. MyAdapter reads parent and map on
 * every call, so a group whose item reply has not arrived shows no children.
 */
package com.ixrotra.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.SecondContent;
import com.ixrotra.bean.SecondLianer;
import com.ixrotra.utils.VolleyUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 练耳高级界面
 */
public class AdvancedLianErActivity extends BaseActivity implements View.OnClickListener,
        ExpandableListView.OnChildClickListener {
    private TextView advice_study_lianer_title;
    private TextView advice_study_quiz;
    private RelativeLayout advice_lianer_back;
    private RequestQueue requestQueue;
    private ExpandableListView listView;
    /**
     * Group list from downData, null until that request succeeds; MyAdapter and onChildClick index
     * it by group position, and an adapter is only created after it is assigned.
     */
    private List<SecondLianer> parent;

    private MyAdapter adapter;

    private String uid;
    /**
     * Item lists keyed by group name rather than position, so two groups with the same name share
     * one entry and the later reply overwrites the earlier one.
     */
    private Map<String, List<SecondContent>> map;

    /**
     * Last parsed item list per group index 0 to 6; each downSecond reply replaces one of them,
     * and the adapter reads the same list through map.
     */
    List<SecondContent> child0;
    List<SecondContent> child1;
    List<SecondContent> child2;
    List<SecondContent> child3;
    List<SecondContent> child4;
    List<SecondContent> child5;
    List<SecondContent> child6;
    private String course_name;
    private Long course_id;
    private Long pac_id;
    private String course_type;
    /**
     * Footer row built from the group layout and titled 综合测试, so it looks like one more group at
     * the end of the list.
     */
    private View view;
    private ImageView study_lianer_yueli_bg;
    /**
     * Class id from the Intent, default 0; the value 4 selects the ylbg background and any other
     * value selects lebg.
     */
    private Long claId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_lian_er);
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        // Created before any request is queued, so every reply callback can put into it.
        map = new HashMap<String, List<SecondContent>>();

        child0 = new ArrayList<SecondContent>();
        child1 = new ArrayList<SecondContent>();
        child2 = new ArrayList<SecondContent>();
        child3 = new ArrayList<SecondContent>();
        child4 = new ArrayList<SecondContent>();
        child5 = new ArrayList<SecondContent>();
        child6 = new ArrayList<SecondContent>();

        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        // Null when the key "use_id" was never stored; none of the requests here send it.
        uid = sp.getString("use_id", null);
        advice_lianer_back = (RelativeLayout) findViewById(R.id.advice_lianer_back);
        advice_lianer_back.setOnClickListener(this);
        view = LayoutInflater.from(this).inflate(R.layout.layout_item_parent, null);
        // A tap on the row outside its title text lands here; a tap on the title goes to onClick
        // through study_second_name, and both paths start ComprehensiveActivity with the same
        // extras.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AdvancedLianErActivity.this, ComprehensiveActivity.class);
                intent.putExtra("course_id", course_id);
                intent.putExtra("course_name", course_name);
                intent.putExtra("course_type", course_type);
                intent.putExtra("pac_id", pac_id);
                intent.putExtra("name", android.R.attr.name);
                intent.putExtra("claId",claId);
                startActivity(intent);
            }
        });
        TextView study_second_name = (TextView) view.findViewById(R.id.study_second_name);
        study_second_name.setText("综合测试");
        study_second_name.setOnClickListener(this);
        advice_study_lianer_title = (TextView) findViewById(R.id.advice_study_lianer_title);
        advice_study_quiz = (TextView) findViewById(R.id.advice_study_quiz);
        advice_study_quiz.setVisibility(View.GONE);
        listView = (ExpandableListView) findViewById(R.id.expandListView);
        // The built-in indicator is removed because getGroupView draws its own arrow image.
        listView.setGroupIndicator(null);
        // Added here, before any setAdapter call, which happens only later in the reply callbacks.
        listView.addFooterView(view);
        listView.setOnChildClickListener(this);
        Intent intent = getIntent();
        // An absent extra gives 0, which getParams sends as the string "0".
        pac_id = intent.getLongExtra("pac_id", 0);
        course_id = intent.getLongExtra("course_id", 0);
        course_name = intent.getStringExtra("course_name");
        course_type = intent.getStringExtra("course_type");
        claId = intent.getLongExtra("claId",0);
        advice_study_lianer_title.setText(course_name);

        study_lianer_yueli_bg = (ImageView)findViewById(R.id.study_lianer_yueli_bg);
        if (claId == 4){
            Bitmap bmp = readBitMap(this, R.mipmap.ylbg);
            study_lianer_yueli_bg.setImageBitmap(bmp);
        }else {
            Bitmap bmp = readBitMap(this, R.mipmap.lebg);
            study_lianer_yueli_bg.setImageBitmap(bmp);
        }
        // Each URL carries the session id as a ";jsessionid=" path parameter. Both requests are
        // queued and run asynchronously, so their replies can arrive in either order.
        downData(Constants.USING_LIBRARY+Constants.LOOL_COURSE+";jsessionid="+App.jsessionid);
        String ul = Constants.USING_LIBRARY+Constants.RECORD_LOOKS+";jsessionid="+ App.jsessionid;

        doPost(ul);
    }

    /**
     * Sends pac_id under the key "course_id". The reply is used only for the login handling on
     * errorCode.
     */
    private void doPost(String url) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // A missing key throws JSONException, which the catch below only prints, so a
                    // malformed reply changes nothing on screen.
                    Boolean success = object.getBoolean("success");
                    String message = object.getString("message");
                    String errorCode = object.getString("errorCode");
                    // The result is read leniently, so the errorCode checks run whatever its
                    // shape.
                    JSONObject result = object.optJSONObject("result");
                    // errorCode "1003" goes to App.otherLogin and "1004" to App.notLogin; any
                    // other code, and the success flag, are ignored here.
                    if ("1003".equals(errorCode)) {
                        App.otherLogin(AdvancedLianErActivity.this);
                    } else if ("1004".equals(errorCode)) {
                        App.notLogin(AdvancedLianErActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(AdvancedLianErActivity.this, "网络状态不好", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Built anew for each request send; the field pac_id is sent as text, e.g. 12
                // becomes "12".
                Map<String, String> map = new HashMap<String, String>();
                map.put("course_id", pac_id +"");
                map.put("soleId", App.soleId);
                return map;
            }
        };
        requestQueue.add(request);
    }

    /**
     * pos is the group's index in parent and chooses both the child list field and the map key;
     * the pac_id parameter is the string form and hides the Long field inside this method.
     */
    private void downSecond(String url, final String course_type_plate_id, final String pac_id, final int pos) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    Boolean success = object.getBoolean("success");
                    String message = object.getString("message");
                    String errorCode = object.getString("errorCode");
                    // The result is read only on success, so the 1003/1004 login handling below
                    // runs whatever the result's shape.
                    if (success) {
                        JSONArray jsonArray = object.getJSONArray("result");
                        TypeToken<List<SecondContent>> typeToken = new TypeToken<List<SecondContent>>() {
                        };
                        Gson gson = new Gson();
                        // Only seven groups have their own list fields, so every index from 6 up
                        // falls into the last branch, and that branch stores under the group's
                        // own name.
                        if (pos == 0) {
                            child0 = gson.fromJson(jsonArray.toString(), typeToken.getType());
                            // A group with a video_url gets an extra item with id "100" and title
                            // 精品讲义视频 added after its parsed items. For example, 3 topics plus a
                            // video give 4 children, and onChildClick opens the video for the last
                            // one by matching that title.
                            if (parent.get(pos).getVideo_url() != null) {
                                child0.add(new SecondContent("100", "精品讲义视频"));
                                map.put(parent.get(0).getCourse_type_plate_name(), child0);
                            } else {
                                map.put(parent.get(0).getCourse_type_plate_name(), child0);
                            }
                        } else if (pos == 1) {
                            child1 = gson.fromJson(jsonArray.toString(), typeToken.getType());
                            if (parent.get(pos).getVideo_url() != null) {
                                child1.add(new SecondContent("100", "精品讲义视频"));
                                map.put(parent.get(1).getCourse_type_plate_name(), child1);
                            } else {
                                map.put(parent.get(1).getCourse_type_plate_name(), child1);
                            }
                        } else if (pos == 2) {
                            child2 = gson.fromJson(jsonArray.toString(), typeToken.getType());
                            if (parent.get(pos).getVideo_url() != null) {
                                child2.add(new SecondContent("100", "精品讲义视频"));
                                map.put(parent.get(2).getCourse_type_plate_name(), child2);
                            } else {
                                map.put(parent.get(2).getCourse_type_plate_name(), child2);
                            }
                        } else if (pos == 3) {
                            child3 = gson.fromJson(jsonArray.toString(), typeToken.getType());
                            if (parent.get(pos).getVideo_url() != null) {
                                child3.add(new SecondContent("100", "精品讲义视频"));
                                map.put(parent.get(3).getCourse_type_plate_name(), child3);
                            } else {
                                map.put(parent.get(3).getCourse_type_plate_name(), child3);
                            }
                        } else if (pos == 4) {
                            child4 = gson.fromJson(jsonArray.toString(), typeToken.getType());
                            if (parent.get(pos).getVideo_url() != null) {
                                child4.add(new SecondContent("100", "精品讲义视频"));
                                map.put(parent.get(4).getCourse_type_plate_name(), child4);
                            } else {
                                map.put(parent.get(4).getCourse_type_plate_name(), child4);
                            }
                        } else if (pos == 5) {
                            child5 = gson.fromJson(jsonArray.toString(), typeToken.getType());
                            if (parent.get(pos).getVideo_url() != null) {
                                child5.add(new SecondContent("100", "精品讲义视频"));
                                map.put(parent.get(5).getCourse_type_plate_name(), child5);
                            } else {
                                map.put(parent.get(5).getCourse_type_plate_name(), child5);
                            }
                        } else {
                            child6 = gson.fromJson(jsonArray.toString(), typeToken.getType());
                            if (parent.get(pos).getVideo_url() != null) {
                                child6.add(new SecondContent("100", "精品讲义视频"));
                                map.put(parent.get(pos).getCourse_type_plate_name(), child6);
                            } else {
                                map.put(parent.get(pos).getCourse_type_plate_name(), child6);
                            }
                        }
                        // Rebinding after each reply means that with N groups the list can be
                        // rebound up to N times; each new adapter shows every entry map holds so
                        // far.
                        adapter = new MyAdapter();
                        listView.setAdapter(adapter);
                    } else {
                        // On failure, "1003" goes to App.otherUserLogin and "1004" to
                        // App.notLogin; other codes leave map unchanged.
                        if ("1003".equals(errorCode)) {
                            App.otherUserLogin(AdvancedLianErActivity.this);
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(AdvancedLianErActivity.this);
                        }
                    }
                    // Runs after both branches, so a failed item reply still binds the list,
                    // showing the groups with whatever map already holds.
                    adapter = new MyAdapter();
                    listView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(AdvancedLianErActivity.this, "网络状态不好", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Sends this group's course_type_plate_id together with the package id and
                // App.soleId.
                map.put("course_type_plate_id", course_type_plate_id);
                map.put("pac_id", pac_id);
                map.put("soleId", App.soleId);
                return map;
            }
        };
        requestQueue.add(request);

    }

    private void downData(String url) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    Boolean success = object.getBoolean("success");
                    String message = object.getString("message");
                    String errorCode = object.getString("errorCode");
                    // On success parent is replaced before any item request is queued, so every
                    // downSecond reply can index it. With zero groups no item request is sent and
                    // no adapter is ever set.
                    if (success) {
                        JSONArray jsonArray = object.getJSONArray("result");
                        TypeToken<List<SecondLianer>> typeToken = new TypeToken<List<SecondLianer>>() {
                        };
                        Gson gson = new Gson();
                        parent = gson.fromJson(jsonArray.toString(), typeToken.getType());

                        for (int i = 0; i < parent.size(); i++) {

                            // The loop index is passed as pos so that the reply can find its group
                            // in parent even when replies arrive out of order.
                            downSecond(Constants.USING_LIBRARY+Constants.LOOK_COURSE_THEME+";jsessionid="+App.jsessionid, parent.get(i).getCourse_type_plate_id(), pac_id +"",i);
                        }
                    } else {
                        // Failure handling: "1003" and "1004" get the login handlers, and any
                        // other code shows the server's message as a toast.
                        if ("1003".equals(errorCode)) {
                            App.otherLogin(AdvancedLianErActivity.this);
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(AdvancedLianErActivity.this);
                        } else {
                            Toast.makeText(AdvancedLianErActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(AdvancedLianErActivity.this, "网络状态不好", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Sends the package id, the course id and App.soleId, each converted to text.
                map.put("pac_id", pac_id +"");
                map.put("course_id", course_id +"");
                map.put("soleId", App.soleId);
                return map;
            }
        };
        requestQueue.add(request);


    }

    /**
     * Groups come from parent by position; children are looked up by group name in map on every
     * call, so the adapter always reflects the latest replies.
     */
    class MyAdapter extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int i, int i1) {
            // Only asked for children that getChildrenCount reported, so the map entry exists
            // whenever this runs.
            String course_type_plate_name = parent.get(i).getCourse_type_plate_name();
            List<SecondContent> secondContents = map.get(course_type_plate_name);
            SecondContent secondContent = secondContents.get(i1);
            return secondContent;
        }

        @Override
        public long getChildId(int i, int i1) {
            // The child position is returned as its id.
            return i1;
        }

        @Override
        public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
            String course_type_plate_name = parent.get(i).getCourse_type_plate_name();
            List<SecondContent> secondContents = map.get(course_type_plate_name);
            SecondContent secondContent = secondContents.get(i1);
            String course_type_theme_name = secondContent.getCourse_type_theme_name();
            // A recycled row is reused and only its text is reset; a new one is inflated against
            // the parent without being attached.
            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.layout_item_child, viewGroup,false);
            }
            TextView tv = (TextView) view.findViewById(R.id.study_content_name);
            tv.setText(course_type_theme_name);

            return view;
        }

        @Override
        public int getChildrenCount(int i) {
            // Returns 0 for a group whose item reply has not arrived or has failed. That keeps the
            // list from asking getChild or getChildView for it.
            String course_type_plate_name = parent.get(i).getCourse_type_plate_name();
            if (map != null) {
                List<SecondContent> secondContents = map.get(course_type_plate_name);
                if (secondContents != null) {
                    return secondContents.size();
                }
            }
            return 0;
        }

        @Override
        public Object getGroup(int i) {
            return parent.get(i);
        }

        @Override
        public int getGroupCount() {
            // parent is non-null here because an adapter is created only after downData has
            // assigned it.
            return parent.size();
        }

        @Override
        public long getGroupId(int i) {
            return i;
        }

        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.layout_item_parent, viewGroup,false);
            }
            TextView tv = (TextView) view.findViewById(R.id.study_second_name);
            tv.setText(parent.get(i).getCourse_type_plate_name());
            ImageView iv = (ImageView) view.findViewById(R.id.study_second_arrow);
            // b is the expanded flag: expanded groups show expandxia and collapsed groups show
            // expandnor.
            if (b){
                iv.setBackgroundResource(R.mipmap.expandxia);
            }else {
                iv.setBackgroundResource(R.mipmap.expandnor);
            }
            return view;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }


    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The back area closes the screen. study_second_name is the footer's title text and opens
        // ComprehensiveActivity for the whole package.
        switch (view.getId()) {
            case R.id.advice_lianer_back:
                finish();
                break;
            case R.id.study_second_name:
                intent = new Intent(this, ComprehensiveActivity.class);
                intent.putExtra("course_id", course_id);
                intent.putExtra("course_name", course_name);
                intent.putExtra("course_type", course_type);
                intent.putExtra("pac_id", pac_id);
                intent.putExtra("name", android.R.attr.name);
                intent.putExtra("claId",claId);
                startActivity(intent);
                break;
        }

    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        // Finds the tapped item the same way the adapter does, using the group name as the key
        // into map.
        SecondLianer secondLianer = parent.get(i);
        String videoUrl = secondLianer.getVideo_url();
        String course_type_plate_name = secondLianer.getCourse_type_plate_name();
        List<SecondContent> secondContents = map.get(course_type_plate_name);
        SecondContent secondContent = secondContents.get(i1);
        String course_type_theme_name = secondContent.getCourse_type_theme_name();
        Intent intent;
        // Items are told apart by title: only 精品讲义视频 opens VideoActivity with the group's
        // video_url. Every other item opens StudyContentActivity with its theme id as unitId and
        // its title as name.
        if (!course_type_theme_name.equals("精品讲义视频")) {
            String course_type_theme_id = secondContent.getCourse_type_theme_id();
            intent = new Intent(this, StudyContentActivity.class);
            intent.putExtra("pac_id", pac_id);
            intent.putExtra("unitId", course_type_theme_id);
            intent.putExtra("name", course_type_theme_name);
            intent.putExtra("course_type", course_type);
            intent.putExtra("claId",claId);
        } else {
            intent = new Intent(this, VideoActivity.class);
            intent.putExtra("url", videoUrl);
        }
        startActivity(intent);
        // Returning false leaves the click unconsumed after the new screen has been started.
        return false;
    }

    /**
     * Decodes a raw resource with RGB_565, which takes 2 bytes per pixel instead of 4 and keeps no
     * alpha channel, so a 1080x1920 image needs about 4 MB instead of 8 MB.
     */
    public Bitmap readBitMap(Context context, int resId){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        // The stream is closed in finally even when decoding throws; a failure to close is only
        // printed.
        try {
            return BitmapFactory.decodeStream(is,null,opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start and end calls are paired across onResume and onPause under the same page
        // name, so each visible period is counted once.
        MobclickAgent.onPageStart("练耳高级");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("练耳高级");
        MobclickAgent.onPause(this);
    }
}
