/*
 * Shows the exam-study screen: two header buttons that open other activities, and a
 * pull-to-refresh list of information items fetched from the information/queryInformationList
 * endpoint with type "4". One method serves four kinds of request: the first load from onCreate,
 * pull-down refresh, pull-up paging and a reload on each later resume. Each request captures the
 * current action, so its reply knows whether to replace, append or prepend items in the shared
 * list. The POST parameters are built from the action, page, requestTime and list fields. The
 * adapter is built over that same list in onCreate and attached in onCreateView.
 */
package com.ixrotra.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.InformationDetailActivity;
import com.ixrotra.activity.WebViewActivity;
import com.ixrotra.activity.YuanxiaoZhitong;
import com.ixrotra.adapter.InformationAdapter;
import com.ixrotra.bean.Information;
import com.ixrotra.utils.VolleyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**考学页*/
public class ExamStudyFragment extends BaseFragment implements View.OnClickListener{
    private Context mContext;
    private Activity mActivity;
    private PullToRefreshListView listView;
    private RequestQueue requestQueue;
    /**
     * Formats the request time as date and time to the second, in the device's default time zone.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Set at first load and after each successful pull-down; sent with every request.
     */
    private String requestTime;
    /**
     * Only one pending action is tracked. getParams reads it; each response handler uses the
     * action captured when its request was made.
     */
    private  int action;
    private InformationAdapter adapter;
    /**
     * The single list the adapter shows. Replies change it in place, so the adapter keeps the same
     * instance.
     */
    private List<Information>list;
    /**
     * Sent as the type parameter in every request.
     */
    private final String type="4";
    /**
     * Zero-based; a pull-up increases it and a failed pull-up takes it back. It is sent only for
     * first load and pull-up.
     */
    private int page=0;
    /**
     * Lets onResume skip the first resume, which follows the first load that onCreate sent.
     */
    private boolean isFirst=true;
    private final int FIRSTIN=1;//首次加载
    private final int UP=2;//上拉加载
    private final int DOWN=3;//下拉刷新
    private final int RETURNPAGE=4;//从详情页返回之后刷新

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=getContext();
        requestQueue= VolleyUtils.getQueue(mContext);
        simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mActivity=getActivity();
        list=new ArrayList<>();
        initCtrl();
        // The time is fixed before the first request so that getParams has a value to send.
        requestTime=getRequestTime();
        page=0;
        action=FIRSTIN;
        // The first load starts here, with page 0 and the FIRSTIN action.
        queryInformationList(Constants.USING_LIBRARY+"information/queryInformationList");
    }
    private String getRequestTime(){
        long time=System.currentTimeMillis();
        Date date = new Date(time);
        requestTime=simpleDateFormat.format(date);
        return  requestTime;
    }
    private void initCtrl(){
        adapter=new InformationAdapter(list,mContext);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Any resume after the first is treated as a return from a detail page and reloads the
        // whole list.
        if (!isFirst){
            //从详情页返回时，刷新资讯列表
            action=RETURNPAGE;
            queryInformationList(Constants.USING_LIBRARY + "information/queryInformationList");
        }
        isFirst=false;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_exam_study, container, false);
        initView(view);
        View headView=LayoutInflater.from(mContext).inflate(R.layout.examstudy_headitem, null,false );
        initHeadView(headView);
        listView.getRefreshableView().addHeaderView(headView);
        listView.setAdapter(adapter);
        return view;
    }
    private void initHeadView(View view) {
        view.findViewById(R.id.yuanxiaozhitong_ExamStudy).setOnClickListener(this);
        view.findViewById(R.id.yikaozhinan_ExamStudy).setOnClickListener(this);

    }

    private void initView(View view) {
        listView= (PullToRefreshListView) view.findViewById(R.id.listview_ExamStudyInformation);
        // BOTH enables pull-down refresh at the top and pull-up loading at the bottom.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                action=DOWN;
                queryInformationList(Constants.USING_LIBRARY+"information/queryInformationList");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // The page moves forward before the request is sent, and the error handler moves
                // it back if the request fails. For example, page 0 becomes 1 on a pull and
                // returns to 0 on failure.
                page++;
                action=UP;
                queryInformationList(Constants.USING_LIBRARY+"information/queryInformationList");
            }
        });
        // getLoadingLayoutProxy(false,true) sets the bottom, pull-up labels; the (true,false)
        // calls below set the top, pull-down ones.
        listView.getLoadingLayoutProxy(false,true).setPullLabel("上拉加载...");
        listView.getLoadingLayoutProxy(false,true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false,true).setReleaseLabel("松开加载更多...");
        listView.getLoadingLayoutProxy(true,false).setPullLabel("下拉刷新...");//设置下拉刷新显示的标题
        listView.getLoadingLayoutProxy(true,false).setRefreshingLabel("正在刷新...");
        listView.getLoadingLayoutProxy(true,false).setReleaseLabel("松开刷新...");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //列表前有两个头视图
                Intent intent=new Intent(mActivity, InformationDetailActivity.class);
                // Because of the two headers, position 2 is list index 0.
                intent.putExtra("informationId",list.get(position-2).getId());
                startActivity(intent);
            }
        });
    }
    private void queryInformationList(String url) {
        // Captured so that a reply is handled under the action that sent it, even if a later pull
        // changes the field in between.
        final int requestAction=action;
        StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    String errorCode=jsonObject.getString("errorCode");
                    String message=jsonObject.getString("message");
                    if (jsonObject.getBoolean("success")){
                        JSONArray jsonArray=jsonObject.getJSONArray("result");
                        TypeToken<List<Information>> typeToken=new TypeToken<List<Information>>(){};
                        List<Information> l=(List<Information>)new Gson().fromJson(jsonArray.toString(),typeToken.getType());
                        // Example: with 20 items shown, a pull-up reply of 10 makes 30, and a
                        // pull-down reply of 3 puts those 3 in front, making 23. A first-load or
                        // return reply of 15 leaves exactly 15.
                        if (requestAction==FIRSTIN){
                            list.clear();
                            list.addAll(l);
                        }else if (requestAction==UP){
                            list.addAll(l);
                        }else if (requestAction==DOWN){
                            // Only a successful pull-down moves requestTime forward, so later
                            // requests are dated from this refresh.
                            requestTime=getRequestTime();
                            list.addAll(0,l);
                        }else if (requestAction==RETURNPAGE){
                            list.clear();
                            list.addAll(l);
                        }
                        // An empty page still counts as loaded. The page is not moved back, so the
                        // next pull-up asks for the page after it.
                        if (requestAction==UP&&l.size()==0){
                            Toast.makeText(mContext, "没有更多资讯", Toast.LENGTH_SHORT).show();
                        }
                        adapter.setData(list);
                    }else {
                        // A reply with success false shows the server's message and leaves the
                        // list unchanged.
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Every reply ends the refresh, whether it succeeded, failed or did not parse.
                listView.onRefreshComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The page is rolled back before the isActive check, so it is undone even when the
                // screen is no longer shown.
                if (requestAction==UP){
                    page--;
                }
                // When the screen is inactive, the refresh indicator is not reset here either.
                if( !isActive){
                    return;
                }
                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                listView.onRefreshComplete();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String>map=new HashMap<>();
                map.put("type",type);
                if (action==FIRSTIN||action==UP){
                    map.put("page",String.valueOf(page));
                }
                map.put("requestTime",requestTime);
                if (action==RETURNPAGE){
                    map.put("listSize",String.valueOf(list.size()));
                }
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Both header buttons are wired in initHeadView; any other id falls to default and
            // does nothing.
            case R.id.yuanxiaozhitong_ExamStudy:
                Intent intent=new Intent(mActivity,YuanxiaoZhitong.class);
                startActivity(intent);
                break;
            case R.id.yikaozhinan_ExamStudy:
               Intent intent1 =new Intent(mActivity,WebViewActivity.class);
                // Uses the same "from" extra, artExamGuide, as the guide button in
                // ArtExamHeadline.
                intent1.putExtra("from","artExamGuide");
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public String getFragmentTitle() {
        return "考学";
    }
}
