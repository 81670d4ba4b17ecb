/*
 * Shows a headline screen whose fixed buttons each open another activity and whose pull-to-refresh
 * list is filled with university entries from the server. onStart creates a fresh Volley queue,
 * posts to the article/getUniversity endpoint and binds an adapter to the current universityList.
 * The reply is parsed by gsonToUniVersityList and the new list is handed to the adapter; onStop
 * stops that queue. The response handler replaces universityList and the item click handler reads
 * it, so taps look up the list last received. Page start and end are reported to MobclickAgent in
 * onResume and onPause.
 */
package com.ixrotra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.FreeLianErActivity;
import com.ixrotra.activity.FreeYueLiActivity;
import com.ixrotra.activity.TeacherRecommendActivity;
import com.ixrotra.activity.UniversityDetailWebViewActivity;
import com.ixrotra.activity.WebViewActivity;
import com.ixrotra.adapter.UniversityAdapterUniversityThrough;
import com.ixrotra.bean.University;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArtExamHeadline extends BaseFragment implements View.OnClickListener{
    /**
     * Set in initView; the adapter is attached to it in onStart, not in onCreateView.
     */
    private PullToRefreshListView listView;
    /**
     * A new queue is made on every onStart and stopped in onStop, so each visible period has its
     * own queue.
     */
    private RequestQueue mRequestQueue;
    /**
     * Empty until the first successful reply; the response handler replaces this reference rather
     * than filling it.
     */
    private List<University> universityList;
    private UniversityAdapterUniversityThrough uniAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view=inflater.inflate(R.layout.fragment_art_exam_headline,container,false);
        initView(view);
        // Created after initView, but nothing reads it before onStart builds the adapter from it.
        universityList=new ArrayList<>();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new queue for each start; the one from the previous start was stopped in onStop.
        mRequestQueue= Volley.newRequestQueue(getContext());
        // The request is queued before the adapter exists. This works because Volley delivers the
        // reply on the main thread, after onStart has returned and the adapter has been set.
        downUniversityData(Constants.USING_LIBRARY+"article/getUniversity");
        // Built from the list held right now. On a restart that is the list from the previous
        // reply, so the old rows show until the new reply arrives.
        uniAdapter=new UniversityAdapterUniversityThrough(getContext(),universityList,"1");
        listView.setAdapter(uniAdapter);
        listViewItemClick();
    }

    private void listViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), UniversityDetailWebViewActivity.class);
                // The tap position is one ahead of the list index, so position 1 opens the url of
                // the first university.
                intent.putExtra("url",universityList.get(position-1).getUrl());
                startActivity(intent);
            }
        });
    }

    private void downUniversityData(String url1) {
        StringRequest re=new StringRequest(Request.Method.POST, url1, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Replaces the field so the click handler and the adapter see the same list. A
                // failed parse yields an empty list, which clears the rows.
                universityList=gsonToUniVersityList(response);
                uniAdapter.setData(universityList);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Once the fragment is detached there is no context to show a toast with, so the
                // error is dropped.
                if (getContext() == null) return;
                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(re);
    }
    /**
     * Reads a reply with success, errorCode, message and result fields into a list of University.
     * It returns an empty list when success is false, a key is missing, the JSON does not parse,
     * or Gson fails.
     */
    public List<University>gsonToUniVersityList(String str){
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            // getString throws if errorCode or message is absent, which skips the success check
            // and leaves jsonArray null.
            String errorCode=jsonObject.getString("errorCode");
            String message = jsonObject.getString("message");
            if(jsonObject.getBoolean("success")){
                jsonArray=jsonObject.getJSONArray("result");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The default result for every failure path above and below.
        List<University>list=new ArrayList<>();
        if (jsonArray!=null){
            try {
                Gson gson = new Gson();
                // Any exception from Gson is swallowed, and the empty list from above is returned.
                list = gson.fromJson(jsonArray.toString(), new TypeToken<List<University>>() {}.getType());
            }catch (Exception e){
            }
        }
        return list;
    }
    private void initView(View view) {
        // All eight buttons share this fragment's onClick, which tells them apart by view id.
        view.findViewById(R.id.allMember_textView).setOnClickListener(this);
        view.findViewById(R.id.Top3_textView).setOnClickListener(this);
        view.findViewById(R.id.musicCollege_textView).setOnClickListener(this);
        view.findViewById(R.id.artCollege_textView).setOnClickListener(this);
        view.findViewById(R.id.comprehension_textView).setOnClickListener(this);
        view.findViewById(R.id.artexamguide_artexamclass).setOnClickListener(this);
        view.findViewById(R.id.freeLianer_artexamclass).setOnClickListener(this);
        view.findViewById(R.id.freeYueli_artexamclass).setOnClickListener(this);
        listView= (PullToRefreshListView) view.findViewById(R.id.listview_artexam_headline);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The five college buttons open the same activity and differ only in the collegeType
            // extra, "0" through "4".
            case R.id.allMember_textView:
                Intent allMember=new Intent(getActivity(), TeacherRecommendActivity.class);
                allMember.putExtra("collegeType","0");
                startActivity(allMember);
                break;
            case R.id.Top3_textView:
                Intent top3=new Intent(getActivity(),TeacherRecommendActivity.class);
                top3.putExtra("collegeType","1");
                startActivity(top3);
                break;
            case R.id.musicCollege_textView:
                Intent music=new Intent(getActivity(),TeacherRecommendActivity.class);
                music.putExtra("collegeType","2");
                startActivity(music);
                break;
            case R.id.artCollege_textView:
                Intent art=new Intent(getActivity(),TeacherRecommendActivity.class);
                art.putExtra("collegeType","3");
                startActivity(art);
                break;
            case R.id.comprehension_textView:
                Intent comprehen=new Intent(getActivity(),TeacherRecommendActivity.class);
                comprehen.putExtra("collegeType","4");
                startActivity(comprehen);
                break;
            case R.id.artexamguide_artexamclass:
                Intent artexam=new Intent(getActivity(), WebViewActivity.class);
                artexam.putExtra("from","artExamGuide");
                startActivity(artexam);
                break;
            // Both free question entries pass the same question/freeQuestion URL and differ only
            // in the activity they open.
            case R.id.freeLianer_artexamclass:
                Intent lianer=new Intent(getActivity(), FreeLianErActivity.class);
                lianer.putExtra("url",Constants.USING_LIBRARY+"question/freeQuestion");
                startActivity(lianer);
                break;
            case R.id.freeYueli_artexamclass:
                Intent freeYueli=new Intent(getActivity(), FreeYueLiActivity.class);
                freeYueli.putExtra("url",Constants.USING_LIBRARY+"question/freeQuestion");
                startActivity(freeYueli);
                break;

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The name passed here must match the one in onPause so that the analytics page start and
        // end pair up.
        MobclickAgent.onPageStart("艺考头条");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("艺考头条");
    }
    @Override
    public void onStop() {
        // Requests still pending on this queue are not dispatched after the stop. onStart makes a
        // new queue rather than restarting this one.
        mRequestQueue.stop();
        super.onStop();
    }

    @Override
    public String getFragmentTitle() {
        return "艺考头条";
    }
}
