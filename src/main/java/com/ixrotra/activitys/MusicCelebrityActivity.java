/*
 * Shows a searchable, letter-indexed list of composers fetched from the server. onCreate sends one
 * request, and its result or failure reaches handler2 after 500 ms. handler2 then either shows the
 * retry layout or reveals the list and calls initViews, which sorts the data by sort letter and
 * attaches SortAdapter, the side letter bar and the search box. Typing filters entries by Chinese
 * name or its pinyin into filterDateList, and clicking an item opens the composer page with that
 * entry's id. list holds the full data and is the same object as filterDateList whenever the
 * filter text is empty.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.SortAdapter;
import com.ixrotra.bean.QuPuCelebrityBean;
import com.ixrotra.utils.CharacterParser;
import com.ixrotra.utils.PinyinComparator;
import com.ixrotra.utils.SideBar;
import com.ixrotra.activity.ComposerIntroductionActivity;
import com.ixrotra.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description：名人堂
 */
public class MusicCelebrityActivity extends BaseActivity implements View.OnClickListener {
    private ListView sortListView;
    private CharacterParser characterParser;
    /**
     * Main-thread handler used only to post eChanged.
     */
    Handler handler = new Handler();
    /**
     * Rows shown while filtering; it stays empty until the first filter and becomes the same
     * object as list after an empty filter.
     */
    List<QuPuCelebrityBean> filterDateList;
    private PinyinComparator pinyinComparator;
    private SortAdapter adapter;
    private ImageView img_celebrity_img_searchno;
    private EditText mClearEditText;
    private RequestQueue mRequestQueue;//网络请求队列
    /**
     * Replaced by fresh sorted copies in initViews and in eChanged.
     */
    private List<QuPuCelebrityBean> list;//当前列表
    private ProgressBar progressBar;
    /**
     * relativeLayout is the load-failure view that retries on click; relativeLayout2 holds the
     * list.
     */
    private RelativeLayout relativeLayout, relativeLayout2;
    private SideBar sideBar;
    private TextView dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_celebrity);
        mRequestQueue = Volley.newRequestQueue(this);
        filterDateList = new ArrayList<>();
        initView();
        progressBar.setVisibility(View.VISIBLE);
        downData();//联网请求数据
    }

    private void initView() {
        findViewById(R.id.back_MusicCelebrity).setOnClickListener(this);
        // mClearEditText, which this button clears, is only assigned in initViews after a
        // successful load.
        img_celebrity_img_searchno = (ImageView) findViewById(R.id.celebrity_img_search2);
        img_celebrity_img_searchno.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_celebrity);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_celebrity);
        relativeLayout.setOnClickListener(this);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2_celebrity);
        relativeLayout2.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_MusicCelebrity://返回
                finish();
                break;
            case R.id.celebrity_img_search2://清空按钮
                mClearEditText.setText("");
                break;
            // Returns to the loading state and repeats the request; the outcome again arrives
            // through handler2.
            case R.id.relativeLayout_celebrity://加载失败点击事件
                relativeLayout.setVisibility(View.GONE);
                relativeLayout2.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                downData();//联网请求数据
                break;
        }
    }

    /**
     * 名人堂，下载数据
     */
    public void downData() {
        // Method 1 is Volley's POST; the URL is the library base plus the celebrity-list path.
        StringRequest strRequest = new StringRequest(1, Constants.USING_LIBRARY + Constants.GETMUXICSCORE_CELEBRITYLIST,//POST
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // When success is false, the failure message is sent instead.
                            if (jsonObject.getBoolean("success")) {
                                JSONArray array = jsonObject.getJSONArray("result");
                                Gson gson = new Gson();
                                TypeToken<List<QuPuCelebrityBean>> token = new TypeToken<List<QuPuCelebrityBean>>() {
                                };
                                // A TypeToken carries the element type that
                                // List<QuPuCelebrityBean> loses at runtime, so Gson builds beans
                                // rather than maps.
                                list = gson.fromJson(array.toString(), token.getType());
                                Message message = Message.obtain();
                                // Both outcomes are delivered after 500 ms: 88 for data ready and
                                // 66 for failure.
                                message.what = 88;
                                handler2.sendMessageDelayed(message, 500);
                            } else {
                                handler2.sendEmptyMessageDelayed(66, 500);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON is treated like a failed request and shows the retry
                            // layout.
                            handler2.sendEmptyMessageDelayed(66, 500);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error also shows a toast before switching to the retry layout.
                Toast.makeText(MusicCelebrityActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                Message message = Message.obtain();
                message.what = 66;
                handler2.sendMessageDelayed(message, 500);
            }
        }) {
        };
        mRequestQueue.add(strRequest);
    }

    /**
     * Created on the main thread, so handleMessage runs there and can touch views; 88 builds the
     * list and 66 shows the retry layout.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 88) {
                    progressBar.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.GONE);
                    relativeLayout2.setVisibility(View.VISIBLE);
                    // Runs once for each successful load.
                    initViews();
                } else if (msg.what == 66) {
                    progressBar.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    relativeLayout2.setVisibility(View.GONE);
                }
            }
        }
    };

    private void initViews() {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        // filledData returns new beans with sort letters filled in, and the sorted result is what
        // SortAdapter and the side bar use.
        list = filledData(list);
        // 根据a-z进行排序源数据
        Collections.sort(list, pinyinComparator);
        adapter = new SortAdapter(this, list);
        sortListView.setAdapter(adapter);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MusicCelebrityActivity.this, ComposerIntroductionActivity.class);
                // filterDateList is empty before the first filter or when a filter matches
                // nothing, and positions then index list; otherwise they index the filtered rows.
                // The id is sent as a string.
                if (filterDateList.size() == 0) {
                    intent.putExtra("id", list.get(position).getId() + "");
                } else {
                    intent.putExtra("id", filterDateList.get(position).getId() + "");
                }
                startActivity(intent);
            }
        });
        mClearEditText = (EditText) findViewById(R.id.filter_edit);
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every text change, including the change to empty.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text is cleared, filterData has already run with empty text; this hides
                // the clear button and posts eChanged to rebuild the full list.
                if (s.length() == 0) {
                    img_celebrity_img_searchno.setVisibility(View.GONE);
                    handler.post(eChanged);
                } else {
                    img_celebrity_img_searchno.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 为ListView填充数据
     */
    private List<QuPuCelebrityBean> filledData(List<QuPuCelebrityBean> date) {
        List<QuPuCelebrityBean> mSortList = new ArrayList<QuPuCelebrityBean>();

        // Copies each field into a new bean, so the result shares no bean objects with the input.
        for (int i = 0; i < date.size(); i++) {
            QuPuCelebrityBean sortModel = new QuPuCelebrityBean();
            sortModel.setChineseName(date.get(i).getChineseName());
            sortModel.setTotal(date.get(i).getTotal());
            sortModel.setForeignName(date.get(i).getForeignName());
            sortModel.setForeignAbbreviation(date.get(i).getForeignAbbreviation());
            sortModel.setDeathOfLifeAndDeath(date.get(i).getDeathOfLifeAndDeath());
            sortModel.setId(date.get(i).getId());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getForeignAbbreviation());
            // Example: pinyin starting with "m" gives "M"; empty pinyin gives "#", and a leading
            // digit or symbol fails [A-Z] below and also becomes "#".
            String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        // Empty text shows the whole list by sharing the list object, so the sort below reorders
        // list itself.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = list;
        } else {
            // 新建列表，避免清空与list共用的同一个对象
            filterDateList = new ArrayList<>();
            for (QuPuCelebrityBean sortModel : list) {
                String name = sortModel.getChineseName();
                // An entry matches if its Chinese name contains the text anywhere or its pinyin
                // starts with it; both checks are case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        Collections.sort(filterDateList, pinyinComparator);
        // Hands the sorted rows to the adapter for display.
        adapter.updateListView(filterDateList);
    }

    Runnable eChanged = new Runnable() {
        @Override
        public void run() {
            // Only list is replaced here with fresh sorted copies; the adapter is not given the
            // new object, and filterDateList keeps the one it received from the preceding empty
            // filter.
            list = filledData(list);
            Collections.sort(list, pinyinComparator);
            sortListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("名人堂页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("名人堂页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers, so no further queued request runs after the screen
        // closes.
        mRequestQueue.stop();
        super.onDestroy();
    }
}
