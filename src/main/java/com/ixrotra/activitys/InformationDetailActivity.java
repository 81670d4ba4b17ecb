/*
 * Shows one information item. Each time the screen resumes, it POSTs the item id from the
 * launching intent to the detail endpoint. The response fills the body list, the comment list, the
 * recommended list, the title, release time and count views, and the fields used for sharing. A
 * progress bar covers the content until a message posted 500 ms after a successful parse swaps it
 * for the content layout. Clicks open the comment screens, or the login screen when there is no
 * session id, or hand the shared fields to the share SDK, whose success callback asks the server
 * for share points.
 */
package com.ixrotra.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.CommentsAdapter;
import com.ixrotra.adapters.InformationAdapter;
import com.ixrotra.adapters.InformationDetailAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CommentRecord;
import com.ixrotra.bean.Information;
import com.ixrotra.bean.InformationDetail;
import com.ixrotra.utils.FileU;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.widgets.MyListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleTextView;
    private TextView releaseTimeTextView;
    /**
     * Shows the readCount string from the detail response, copied as received.
     */
    private TextView liulanliangTextView;
    /**
     * Shows commentCount from the detail response, or a single space when it is "0".
     */
    private TextView pinglunliangTextView;
    /**
     * Read from the launching intent on every onResume and sent as the informationId parameter of
     * each detail request and of each comment screen opened from here.
     */
    private String informationId;
    /**
     * Starts empty so the adapter built in initCtrl has a list. Each successful response replaces
     * the field with a new Gson list, which is then handed to the adapter.
     */
    private List<InformationDetail> informationDetailList;
    private InformationDetailAdapter infoDetailAdapter;
    private MyListView infoListView;
    /**
     * Raw commentCount string from the last successful detail response. It stays null until one
     * arrives, and the commentList click compares it with "0".
     */
    private String commentCount;
    private MyListView commListView;
    private CommentsAdapter infoDetComAdapter;
    /**
     * Same lifecycle as informationDetailList: created empty in onCreate, then replaced by the
     * parsed commentRecordList on each successful response.
     */
    private List<CommentRecord> infoDetComList;

    private Context mContext;
    private UMShareAPI mShareAPI;
    /**
     * Title, introduction, smallPicture and shareAdress are filled only by a successful detail
     * response. Both share methods read them, so sharing earlier passes whatever they held then.
     */
    private String title;
    private String introduction;
    private String smallPicture;
    private String shareAdress;
    /**
     * Recommended items in the order parsed from informationDtoList. The item click listener uses
     * the clicked position to pick the id from this list.
     */
    private List<Information> list;
    private InformationAdapter adapter;
    private MyListView recommendListView_InformationDetail;
    private RequestQueue requestQueue;

    /**
     * The progress bar and the content layout are toggled as a pair: onResume shows the bar and
     * hides the layout, and message 88 reverses both.
     */
    private ProgressBar progressBar;
    private RelativeLayout layout;
    /**
     * linearLayout is shown when the response has at least one comment. linearLayout2 is shown
     * instead when the list is empty.
     */
    private LinearLayout linearLayout;
    private LinearLayout linearLayout2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_detail);
        // One queue serves the detail, points and share requests of this screen.
        requestQueue = VolleyUtils.getQueue(this);
        // The application context is kept for App.getSoleId inside getParams, which runs later on
        // Volley's side.
        mContext = this.getApplicationContext();
        mShareAPI = UMShareAPI.get(this);
        informationDetailList = new ArrayList<>();
        infoDetComList = new ArrayList<>();
        list = new ArrayList<>();
        // initView must run before initCtrl and before the setAdapter calls, because those use the
        // views it looks up. initCtrl builds the two adapters that are attached just below.
        initView();
        initCtrl();

        infoListView.setAdapter(infoDetailAdapter);
        commListView.setAdapter(infoDetComAdapter);

        // The adapter field is only created in the detail response handler, which attaches a fresh
        // adapter there.
        recommendListView_InformationDetail.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("咨询详情");  //统计页面
        MobclickAgent.onResume(this);          //统计时长
        // Loading runs in onResume rather than onCreate, so returning to this screen reloads the
        // detail. For example, coming back from WriteCommentsActivity refreshes the comments and
        // counts.
        progressBar.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);

        // Resets the share type so a later points request after sharing reports "newsshare".
        App.shareType = "newsshare";
        Intent intent = getIntent();
        informationId = intent.getStringExtra("informationId");

        String url = Constants.USING_LIBRARY + "information/queryInformationDetailById";
        downInformationDetail(informationId, url);
    }

    private void initCtrl() {
        infoDetailAdapter = new InformationDetailAdapter(informationDetailList, this);
        infoDetComAdapter = new CommentsAdapter(infoDetComList, this);

    }


    private void initView() {
        titleTextView = (TextView) findViewById(R.id.title_InformationDetail);
        releaseTimeTextView = (TextView) findViewById(R.id.releaseTime_InformationDetail);
        liulanliangTextView = (TextView) findViewById(R.id.liulanliang_InformationDetail);
        pinglunliangTextView = (TextView) findViewById(R.id.pinglunliang_InformationDetail);

        infoListView = (MyListView) findViewById(R.id.infoListview_InformationDetail);
        commListView = (MyListView) findViewById(R.id.commListView_InformationDetail);
        recommendListView_InformationDetail = (MyListView) findViewById(R.id.recommendListView_InformationDetail);

        findViewById(R.id.back_InformationDetail).setOnClickListener(this);
        findViewById(R.id.share_InformationDetail).setOnClickListener(this);
        findViewById(R.id.writeComment_InformationDetail).setOnClickListener(this);
        findViewById(R.id.commentList_InformationDetail).setOnClickListener(this);
        findViewById(R.id.readAllComText_InformationDetail).setOnClickListener(this);
        findViewById(R.id.readAllComText_InformationDetail2).setOnClickListener(this);
        findViewById(R.id.weixin_InformationDetail).setOnClickListener(this);
        findViewById(R.id.weixinCircle_InformationDetail).setOnClickListener(this);
        findViewById(R.id.qq_InformationDetail).setOnClickListener(this);
        findViewById(R.id.qqZone_InformationDetail).setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar_InformationDetail);
        layout = (RelativeLayout) findViewById(R.id.layout__InformationDetail);

        linearLayout = (LinearLayout) findViewById(R.id.commlinearlayout_InformationDetail);
        linearLayout2 = (LinearLayout) findViewById(R.id.commlinearlayout_InformationDetail2);


        // Opens the clicked recommendation as a new instance of this same screen and finishes the
        // current one, so the back stack does not grow with each hop. Items whose id is null do
        // nothing.
        recommendListView_InformationDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(InformationDetailActivity.this, InformationDetailActivity.class);
                if (list.get(position).getId() != null) {
                    intent.putExtra("informationId", list.get(position).getId());
                    InformationDetailActivity.this.startActivity(intent);
                    InformationDetailActivity.this.finish();
                }

            }
        });
    }

    private void downInformationDetail(final String informationId, String url) {

        // 1 = POST
        StringRequest request = new StringRequest(1, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Writes the raw response text to a file in the app's data directory before
                // parsing.
                FileU.writeFile(response.toString(), "/data/data/com.ixrotra/a.txt");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");

                    // When success is false, nothing on screen changes, and the progress bar stays
                    // visible with the content hidden.
                    if (success) {
                        // Requests the points count for the "newsview" behavior as soon as the
                        // detail is known to be valid, before the rest of the body is parsed.
                        getIntegralCount("newsview");
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        Gson gson = new Gson();
                        JSONArray informationDetailListJArray = jsonObject1.getJSONArray("informationDetailList");
                        Type type = new TypeToken<List<InformationDetail>>() {
                        }.getType();
                        // clear empties the list the adapter currently holds. The field is then
                        // pointed at the Gson result and handed back to the adapter with setList.
                        informationDetailList.clear();

                        informationDetailList = gson.fromJson(informationDetailListJArray.toString(), type);
                        infoDetailAdapter.setList(informationDetailList);


                        JSONArray commentRecordListJArray = jsonObject1.getJSONArray("commentRecordList");
                        Type infoDetComType = new TypeToken<List<CommentRecord>>() {
                        }.getType();
                        infoDetComList.clear();
                        infoDetComList = gson.fromJson(commentRecordListJArray.toString(), infoDetComType);

                        // An empty comment array shows linearLayout2, the block whose
                        // readAllComText_InformationDetail2 click opens the write screen. Any
                        // comments show linearLayout and fill the adapter.
                        if (infoDetComList.size() == 0) {
                            linearLayout.setVisibility(View.GONE);
                            linearLayout2.setVisibility(View.VISIBLE);
                        } else {
                            linearLayout.setVisibility(View.VISIBLE);
                            linearLayout2.setVisibility(View.GONE);
                            infoDetComAdapter.setList(infoDetComList);
                        }

                        title = jsonObject1.getString("title");
                        // An empty title leaves the previous text in the view, but the title field
                        // itself still takes the empty value and is used when sharing.
                        if (title != null && !title.equals("")) {
                            titleTextView.setText(title);
                        }

                        String releaseTime = jsonObject1.getString("releaseTime");
                        if (releaseTime != null && !releaseTime.equals("")) {
                            // Keeps characters 5 through 15 of the release time. The string must
                            // therefore be at least 16 characters long; a 19-character value
                            // yields 11 characters.
                            releaseTimeTextView.setText(releaseTime.substring(5, 16));
                        } else {
                            releaseTimeTextView.setText("");
                        }

                        commentCount = jsonObject1.getString("commentCount");
                        // A count of "0" is displayed as a single space. Any other value is
                        // displayed as received.
                        if (commentCount.equals("0")) {
                            pinglunliangTextView.setText(" ");
                        } else if (commentCount == null && commentCount.equals("")) {
                            pinglunliangTextView.setText("");
                        } else {
                            pinglunliangTextView.setText(commentCount);
                        }

//推荐
                        JSONArray informationDtoListJArray = jsonObject1.getJSONArray("informationDtoList");
                        Type infoDtoListType = new TypeToken<List<Information>>() {
                        }.getType();
                        list = gson.fromJson(informationDtoListJArray.toString(), infoDtoListType);
                        // A new adapter is built around the freshly parsed list on every response,
                        // instead of updating the old one.
                        adapter = new InformationAdapter(list, InformationDetailActivity.this);
                        recommendListView_InformationDetail.setAdapter(adapter);

                        String readCount = jsonObject1.getString("readCount");
                        liulanliangTextView.setText(readCount);

                        shareAdress = jsonObject1.getString("shareAdress");
                        smallPicture = jsonObject1.getString("smallPicture");
                        introduction = jsonObject1.getString("introduction");

                        // Message 88 is the only code the handler reacts to. The 500 ms delay
                        // keeps the progress bar up briefly after the views are filled.
                        Message message = Message.obtain();
                        message.what = 88;
                        handler.sendMessageDelayed(message, 500);

                    }


                } catch (JSONException e) {
                    // A parse failure hides the progress bar but leaves the content layout hidden,
                    // so only the toast is visible.
                    e.printStackTrace();
                    Toast.makeText(InformationDetailActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored, so the progress bar stays visible.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("informationId", informationId);
                map.put("soleId", App.getSoleId(mContext));
                if (App.jsessionid != null) {
                    map.put("jsessionid", App.jsessionid);
                }
                return map;
            }
        };

        requestQueue.add(request);
    }

    @Override
    public void onClick(View v) {
        // App.jsessionid being non-null is treated as being logged in. Without it, the
        // write-comment entries open LogActivity instead.
        switch (v.getId()) {
            case R.id.back_InformationDetail:
                finish();
                break;
            // Opens the share panel with all four platforms. The dedicated platform buttons below
            // skip the panel and share directly.
            case R.id.share_InformationDetail:
                App.shareType = "newsshare";
                shareInfoDetailDisplayList();
                break;

            case R.id.weixinCircle_InformationDetail:
                App.shareType = "newsshare";
                shareInfoDetailPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;

            case R.id.weixin_InformationDetail:
                App.shareType = "newsshare";
                shareInfoDetailPlatform(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.qq_InformationDetail:
                App.shareType = "newsshare";
                shareInfoDetailPlatform(SHARE_MEDIA.QQ);
                break;

            case R.id.qqZone_InformationDetail:
                App.shareType = "newsshare";
                shareInfoDetailPlatform(SHARE_MEDIA.QZONE);
                break;

            // Shown only when there are no comments. It sends logged-in users straight to writing
            // one, with "pl" as the Write extra.
            case R.id.readAllComText_InformationDetail2:
                if (App.jsessionid != null) {
                    Intent intent = new Intent(this, WriteCommentsActivity.class);
                    intent.putExtra("informationId", informationId);
                    intent.putExtra("Write", "pl");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, LogActivity.class);
                    startActivity(intent);
                }


                break;

            case R.id.readAllComText_InformationDetail:
                Intent intent = new Intent(this, InfomationCommentsActivity.class);
                intent.putExtra("informationId", informationId);
                startActivity(intent);
                break;
            case R.id.writeComment_InformationDetail:
                if (App.jsessionid != null) {
                    Intent intent2 = new Intent(this, WriteCommentsActivity.class);
                    intent2.putExtra("informationId", informationId);
                    intent2.putExtra("Write", "pl");
                    startActivity(intent2);
                } else {
                    Intent intent3 = new Intent(this, LogActivity.class);
                    startActivity(intent3);
                }

                break;
            // Relies on commentCount having been set by a successful detail response. With "0", it
            // opens the write screen without the Write extra; otherwise it opens the comment list.
            case R.id.commentList_InformationDetail:
                if (commentCount.equals("0")) {
                    Intent intent2 = new Intent(this, WriteCommentsActivity.class);
                    intent2.putExtra("informationId", informationId);
                    startActivity(intent2);
                } else {
                    Intent intent1 = new Intent(this, InfomationCommentsActivity.class);
                    intent1.putExtra("informationId", informationId);
                    startActivity(intent1);
                }

                break;
        }
    }

    /**
     * display list
     */
    private void shareInfoDetailDisplayList() {
        // Opens the SDK panel offering four platforms. The share content comes from title,
        // introduction, shareAdress and smallPicture, and smallPicture is passed to UMImage as
        // given. Only the success callback requests share points; all three outcomes show a toast
        // naming the platform.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE,
                };

                UMImage image = new UMImage(InformationDetailActivity.this, smallPicture);
                new ShareAction(InformationDetailActivity.this).setDisplayList(displaylist)
                        .withText(introduction)
                        .withTitle(title)
                        .withTargetUrl(shareAdress)
                        .withMedia(image)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                addShareInter();
                                Toast.makeText(InformationDetailActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                Toast.makeText(InformationDetailActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {
                                Toast.makeText(InformationDetailActivity.this, platform + " 分享取消啦", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .open();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results from the platform apps back to the share SDK, which needs them to deliver
        // the callbacks set in the share methods.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shares straight to one platform with the same content as the panel. Only a successful share
     * triggers addShareInter, and failure or cancel are silent.
     */
    private void shareInfoDetailPlatform(SHARE_MEDIA platform) {

        UMImage image = new UMImage(InformationDetailActivity.this, smallPicture);
        new ShareAction(InformationDetailActivity.this).setPlatform(platform)
                .withTitle(title)
                .withText(introduction)
                .withTargetUrl(shareAdress)
                .withMedia(image)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        addShareInter();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                })
                .share();
    }

    /**
     * Sends the behavior as a POST parameter, with the session id and soleId placed in the URL. On
     * success, a nonzero integer result is shown as a long toast with that number of points; a
     * result of 0 shows nothing. The errorCode and message fields are read but only their presence
     * matters, since a missing one throws JSONException and skips the toast.
     */
    private void getIntegralCount(final String behavior) {
        String url = Constants.USING_LIBRARY + "integral/getIntegralCount/forMy;jsessionid=" + App.jsessionid + "?soleId=" + App.soleId;
        StringRequest request = new StringRequest(1, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String errorCode = jsonObject.getString("errorCode");
                    String message = jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        int result = jsonObject.getInt("result");
                        if (result != 0) {
                            Toast.makeText(InformationDetailActivity.this, "积分+" + result, Toast.LENGTH_LONG).show();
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
                map.put("behavior", behavior);
                return map;

            }
        };
        requestQueue.add(request);
    }


    /**
     * Records a share with the type parameter "1". Any response body, whatever its content, then
     * triggers a points count for the current App.shareType, which each share click sets to
     * "newsshare". Network errors stop the chain.
     */
    public void addShareInter() {
        String url = Constants.USING_LIBRARY + "share/addShareIntegral/forMy;jsessionid=" + App.jsessionid + "?soleId=" + App.soleId;
        StringRequest request = new StringRequest(1, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                getIntegralCount(App.shareType);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", "1");
                return map;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Created with the default constructor while the activity is built on the main thread, so
     * handleMessage runs on the main thread and may touch the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 88) {
                    progressBar.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                }
            }
        }

    };


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the page start and resume calls in onResume, using the same page name so the
        // analytics time span is closed.
        MobclickAgent.onPageEnd("咨询详情");
        MobclickAgent.onPause(this);         //统计时长
    }
}
