/*
 * Shows the scores of one album or one composer and lets the user narrow them with two option
 * lists shown in drop-down popups. initData reads the launch intent. Flag "special" carries a
 * serialized album whose id becomes albumId, and flag "works" carries a composer id and title.
 * That id is posted to the score-list endpoint by downData, which refills datas and refreshes the
 * adapter. Opening a popup fetches its options with downPopData. Picking an option stores
 * instrumentId or typeId and reposts every filter set so far, and tapping a row opens the score
 * preview with that row's id.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.SpecialListAdapter;
import com.ixrotra.bean.OpernAlbum;
import com.ixrotra.bean.SpecialList;
import com.ixrotra.bean.TypeList;
import com.ixrotra.utils.ActivityController;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.activity.BaseActivity;
import com.ixrotra.activity.MusicPreviewActivity;
import com.ixrotra.activity.PianoMusicActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：专辑下曲谱列表
 */
public class SpecialListActivity extends BaseActivity implements View.OnClickListener {
    private TextView adDetail_title;
    private ListView special_ListView;
    /**
     * Handed to SpecialListAdapter in initView. downData empties and refills this same list rather
     * than replacing it, then notifies the adapter.
     */
    private List<SpecialList> datas;
    private SpecialListAdapter adapter;
    /**
     * composerId or albumId comes from the intent and then stays fixed. instrumentId and typeId
     * are set by popup picks and are sent only once chosen.
     */
    private String composerId;
    private String typeId;
    private String instrumentId;
    private String albumId;
    private TextView video_category;
    private TextView video_difficulty;
    /**
     * popupWindow holds the options fetched with type 8 and opens from video_category.
     * popupWindow2 holds the type 7 options and opens from video_difficulty.
     */
    private PopupWindow popupWindow;
    private View popupWindow_view;
    private PopupWindow popupWindow2;
    private View popupWindow_view2;
    /**
     * Anchor below which both popups drop down.
     */
    private RelativeLayout relativeLayout;
    /**
     * Visible only when the screen was opened with flag "works".
     */
    private ImageView goto_musicScoreActivity;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        this.setContentView(R.layout.activity_special_list);
        initView();
        initData();
        special_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到音乐谱信息页
                Intent musicReadIntent = new Intent(SpecialListActivity.this, MusicPreviewActivity.class);
                // Positions map straight into datas because the list adds no headers. The list is
                // changed only inside downData's response callback, which Volley runs on the main
                // thread.
                musicReadIntent.putExtra("id", datas.get(position).getId());
                startActivity(musicReadIntent);
            }
        });
    }

    //初始化控件
    private void initView() {
        findViewById(R.id.back_AdDetail_Home_fragment).setOnClickListener(this);
        adDetail_title = (TextView) findViewById(R.id.adDetail_title);
        special_ListView = (ListView) findViewById(R.id.special_ListView);
        datas = new ArrayList<SpecialList>();
        adapter = new SpecialListAdapter(datas, SpecialListActivity.this);
        special_ListView.setAdapter(adapter);


        // Inflated with no parent, so the popup supplies its size. The touch listener on each root
        // dismisses whichever popup is showing and returns false so the touch still reaches the
        // views inside.
        popupWindow_view = getLayoutInflater().inflate(R.layout.study_popwindow_layout, null);
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                }
                return false;
            }
        });
        popupWindow_view2 = getLayoutInflater().inflate(R.layout.study_popwindow_layout_two, null);
        popupWindow_view2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                }
                return false;
            }
        });
        // The last argument makes each popup focusable, so it takes focus and key events while it
        // is shown.
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow2 = new PopupWindow(popupWindow_view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        video_category = (TextView) findViewById(R.id.video_category);
        video_category.setOnClickListener(this);
        video_difficulty = (TextView) findViewById(R.id.video_difficulty);
        video_difficulty.setOnClickListener(this);
        relativeLayout = (RelativeLayout) findViewById(R.id.study_relative);
        goto_musicScoreActivity = (ImageView) findViewById(R.id.goto_MusicScoreActivity);
        goto_musicScoreActivity.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        String str = intent.getStringExtra("flag");
        // When flag is missing or matches neither value, no id is set and the first request goes
        // out with an empty parameter map.
        if (str != null && str.equals("special")) {
            // For "special" the intent must carry a serializable OpernAlbum under "content".
            OpernAlbum opernAlbum = (OpernAlbum) intent.getExtras().getSerializable("content");
            String title = opernAlbum.getName();
            albumId = opernAlbum.getId();
            if (title != null) {
                adDetail_title.setText(title);
            }
            goto_musicScoreActivity.setVisibility(View.GONE);
        } else if (str != null && str.equals("works")) {
            String name = intent.getStringExtra("title");
            if (name != null) {
                adDetail_title.setText(name);
            }
            composerId = intent.getStringExtra("id");
            goto_musicScoreActivity.setVisibility(View.VISIBLE);
        }
        // Only ids that were set are sent. For example, "works" with id 12 yields the map
        // {composerId=12}.
        HashMap<String, String> params = new HashMap<String, String>();
        if (composerId != null) {
            params.put("composerId", composerId);
        }
        if (albumId != null) {
            params.put("albumId", albumId);
        }
        downData(Constants.USING_LIBRARY + Constants.GET_MUSICER_LIST, params);
    }

    /**
     * params is captured and returned from getParams, which Volley reads when it builds the POST
     * form body.
     */
    private void downData(String url, final HashMap<String, String> params) {
        // 1 = POST
        StringRequest request = new StringRequest(1, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The list is cleared before parsing, so a failed or unparsable response leaves it
                // empty rather than showing stale rows. The adapter is notified either way.
                datas.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success == true) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        TypeToken<List<SpecialList>> token = new TypeToken<List<SpecialList>>() {
                        };
                        List<SpecialList> list = new Gson().fromJson(jsonArray.toString(), token.getType());
                        // An empty result shows a toast but still reaches the addAll and the
                        // notify below, leaving the list empty.
                        if (list.size() <= 0) {
                            Toast.makeText(SpecialListActivity.this, "暂时没录入", Toast.LENGTH_SHORT).show();
                        }
                        datas.addAll(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                // On a network failure datas is not touched, so the previous rows stay visible.
                Toast.makeText(SpecialListActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        RequestQueue queue = VolleyUtils.getQueue(getApplicationContext());
        queue.add(request);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_AdDetail_Home_fragment:
                finish();
                break;
            case R.id.goto_MusicScoreActivity:
                // PianoMusicActivity is started before ActivityController.finishAll runs, while
                // this screen is still alive.
                startActivity(new Intent(SpecialListActivity.this, PianoMusicActivity.class));
                ActivityController.finishAll();
                break;
            case R.id.video_category:
                // Category toggles the first popup: a tap while it is showing closes it, otherwise
                // its options are requested and it opens under relativeLayout. The second popup is
                // closed in either case, so only one shows.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // This only starts the request. The popup opens at once and its list fills in
                    // when the response arrives, which repeats on every opening.
                    initPopuptWindow("yue");
                    popupWindow.showAsDropDown(relativeLayout, 0, 0);
                }
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                }

                break;
            case R.id.video_difficulty:

                // Difficulty closes the first popup, then toggles the second one the same way
                // category toggles the first.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                } else {
                    initPopuptWindow("type");
                    popupWindow2.showAsDropDown(relativeLayout, 0, 0);
                }
                break;
        }
    }

    protected void initPopuptWindow(String flag) {
        // Any flag other than "yue" loads the second popup, so "type" is never compared literally.
        if (flag.equals("yue")) {
            ListView listView = (ListView) popupWindow_view.findViewById(R.id.listView1);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", "8");
            downPopData(listView, Constants.USING_LIBRARY + Constants.GET_TYPE_LIST, params, "y");
        } else {
            ListView listView = (ListView) popupWindow_view2.findViewById(R.id.listView2);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", "7");
            downPopData(listView, Constants.USING_LIBRARY + Constants.GET_TYPE_LIST, params, "t");
        }
    }

    /**
     * Each call replaces the list's adapter and item listener. flag "y" or "t" tells the listener
     * which filter field and label a pick updates.
     */
    private void downPopData(final ListView listView, String url, final HashMap<String, String> params, final String flag) {
        // 1 = POST
        StringRequest request = new StringRequest(1, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success == true) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        TypeToken<List<TypeList>> token = new TypeToken<List<TypeList>>() {
                        };
                        // Declared final so the item listener below can index into the same
                        // options that the adapter shows.
                        final List<TypeList> list = new Gson().fromJson(jsonArray.toString(), token.getType());
                        listView.setAdapter(new TypeAdapta(list));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Earlier picks are kept. Choosing an instrument and then a type
                                // posts both, plus the fixed composer or album id.
                                String id2 = list.get(position).getId();
                                if (flag.equals("y")) {
                                    instrumentId = id2;
                                    video_category.setText(list.get(position).getName());
                                } else if (flag.equals("t")) {
                                    typeId = id2;
                                    video_difficulty.setText(list.get(position).getName());
                                }
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                                if (popupWindow2 != null && popupWindow2.isShowing()) {
                                    popupWindow2.dismiss();
                                }
                                // A fresh map is built so that the request carries the current
                                // values of all four id fields.
                                HashMap<String, String> params = new HashMap<String, String>();
                                if (composerId != null) {
                                    params.put("composerId", composerId);
                                }
                                if (albumId != null) {
                                    params.put("albumId", albumId);
                                }
                                if (typeId != null) {
                                    params.put("typeId", typeId);
                                }
                                if (instrumentId != null) {
                                    params.put("instrumentId", instrumentId);
                                }
                                downData(Constants.USING_LIBRARY + Constants.GET_MUSICER_LIST, params);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                // On failure the popup's list keeps whatever adapter it had, or stays empty on
                // first opening.
                Toast.makeText(SpecialListActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        RequestQueue queue = VolleyUtils.getQueue(getApplicationContext());
        queue.add(request);
    }

    @Override
    public void onResume() {
        // Starts the analytics page that onPause ends under the same name.
        super.onResume();
        //页面流量统计
        MobclickAgent.onPageStart("曲谱专辑");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //结束页面流量统计
        MobclickAgent.onPageEnd("曲谱专辑");
        MobclickAgent.onPause(this);
    }

    /**
     * Read-only adapter over the fetched options. Each getView inflates a fresh row and ignores
     * convertView, and getItemId always returns 0, so the click listener works by position.
     */
    class TypeAdapta extends BaseAdapter {
        private List<TypeList> list;

        public TypeAdapta(List<TypeList> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates against parent without attaching, so the row gets layout params suited to
            // the list.
            View inflate = LayoutInflater.from(SpecialListActivity.this).inflate(R.layout.activity_puku_type_item, parent, false);
            TextView textView = (TextView) inflate.findViewById(R.id.type);
            textView.setText(list.get(position).getName());
            return inflate;
        }

    }
}
