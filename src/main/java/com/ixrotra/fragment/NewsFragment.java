/*
 * Lets the user pick one voucher from a list fetched from the server and hands that choice back to
 * the hosting activity as its result. onCreateView starts the download before it wires the views.
 * The reply, delivered later on the main thread, fills the shared datas list that the adapter
 * shows, and switches between the list with its confirm image and an empty-state layout. Tapping a
 * row marks it as the only checked entry and remembers its position; tapping the confirm image
 * then returns that voucher's price and id and closes the activity.
 */
package com.ixrotra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.UserVoucherAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.UsedVoucher;
import com.ixrotra.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class NewsFragment extends Fragment implements AdapterView.OnItemClickListener,View.OnClickListener{
    private RequestQueue requestQueue;
    private UserVoucherAdapter adapter;
    /**
     * Shared by the network reply, the adapter and both click handlers; it is created once in
     * initData and refilled in place, so the adapter keeps the same list object.
     */
    private List<UsedVoucher> datas;
    private ListView listView;
    private LinearLayout lin;
    private ImageView img;
    /**
     * current holds the last tapped position, and flag turns true on the first tap; the confirm
     * click does nothing until flag is set.
     */
    private int current;
    private boolean flag =false;

    public NewsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // initData runs first so datas exists when initView hands it to the adapter. The request
        // it starts answers only after this method returns, and by then initView has set the
        // listView, lin, img and adapter fields that the reply uses.
        initData();
        initView(view);
        return view;
    }

    private void initData() {
        datas = new ArrayList<UsedVoucher>();
        downData();
    }

    private void downData() {
        requestQueue = VolleyUtils.getQueue(getContext().getApplicationContext());
        // Posts to the voucher endpoint with the session id carried in the path; soleId travels as
        // a form field from getParams.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + "voucher/getVoucherListByUserId/forMy;jsessionid="+ App.jsessionid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String message = object.getString("message");
                    String errorCode = object.getString("errorCode");
                    boolean success = object.getBoolean("success");
                    if (success) {
                        JSONArray jsonArray = object.getJSONArray("result");
                        // The list is emptied on every successful reply, so an empty result leaves
                        // nothing from an earlier load.
                        datas.clear();
                        if (jsonArray.length() != 0) {//有代金卷数据
                        	listView.setVisibility(View.VISIBLE);
        					lin.setVisibility(View.GONE);
        					img.setVisibility(View.VISIBLE);
                            Gson json = new Gson();
                            TypeToken<List<UsedVoucher>> tt = new TypeToken<List<UsedVoucher>>() {
                            };
                            List<UsedVoucher> data = json.fromJson(jsonArray.toString(), tt.getType());
                            for (int i = 0; i < data.size(); i++) {
                                // Each fresh voucher starts unchecked ("0"); only onItemClick sets
                                // "1".
                                data.get(i).setIscheck("0");
                            }
                            datas.addAll(data);
                            adapter.notifyDataSetChanged();
                        }else{
        					listView.setVisibility(View.GONE);
        					lin.setVisibility(View.VISIBLE);
        					img.setVisibility(View.GONE);
                        }
                    }else if("1003".equals(errorCode)){
						// Error code "1003" hands off to App.otherUserLogin instead of showing the
						// message; any other failure shows the server message as a toast.
						App.otherUserLogin(getActivity());
        			}else{
                        Toast.makeText(getActivity(), message + "!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not the expected JSON is only logged, and the views stay as
                    // they were.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network failures change nothing on screen, so the layout keeps whatever state it
            // already had.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("soleId", App.soleId);
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    private void initView(View view) {
        listView = (ListView) view.findViewById(R.id.can_User_Voucher);
        listView.setOnItemClickListener(this);
        adapter = new UserVoucherAdapter(datas, getActivity());
        listView.setAdapter(adapter);
        lin = (LinearLayout) view.findViewById(R.id.novoucher);
        img = (ImageView) view.findViewById(R.id.queding_vouche);
        img.setOnClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> view, View v, int position, long l) {
        // Marks exactly one row: with three vouchers and a tap on position 1, the flags become
        // "0", "1", "0".
        current = position;
        flag = true ;
        for (int i = 0; i < datas.size(); i++) {
            if (i == position) {
                datas.get(i).setIscheck("1");
            } else {
                datas.get(i).setIscheck("0");
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.queding_vouche:
                // Without an earlier row tap nothing happens. Otherwise the voucher at current is
                // returned under "info" (price) and "void" (id) with result code 200, and the host
                // activity is closed.
                if(flag == true){
            	UsedVoucher data = datas.get(current);
            	String price = data.getPrice();
            	Intent intent = new Intent();
            	intent.putExtra("info", price);
            	intent.putExtra("void", data.getId());
            	getActivity().setResult(200,intent);
            	getActivity().finish();
                }
                break;
        }   
    }
    
    @Override
    public void onResume() {
    	//开启友盟监控
    	 super.onResume();
    	 // The same page name goes to onPageEnd in onPause, so the two analytics calls pair up.
    	 MobclickAgent.onPageStart("选择代金券");
    }

    @Override
    public void onPause() {
        super.onPause();
    	MobclickAgent.onPageEnd("选择代金券");
    }

}
