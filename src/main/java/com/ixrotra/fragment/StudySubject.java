/*
 * Shows a carousel of three required-subject images; selecting an image sets a subject code
 * (claname) and posts it to a package-list endpoint. The parsed packages fill the primary, middle
 * and advanced level buttons with a summary, teaching target, price and a buy-button label. The
 * buy button sends the user to login, opens a course screen chosen by course_type, or commits an
 * order and opens payment. changeData writes positon, pacId, name, price, date and commonCourse,
 * which onClick, the intoX methods and goToPay then read. onStart must run initCtrl before
 * initView, because initView reads adapter.getCount().
 */
package com.ixrotra.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.AdvancedLianErActivity;
import com.ixrotra.activity.FreeAuditionActivity;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.activitys.MyShoppingActivity;
import com.ixrotra.activity.PayActivity;
import com.ixrotra.activity.PianoTestActivity;
import com.ixrotra.adapter.ImageAdapterCommonCourse;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CommonCourse;
import com.ixrotra.widgets.Gallery_CommonCourse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudySubject extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {


    private LinearLayout redBackground_StudySubject;
    private LinearLayout linear_dots;

    private View view;
    private Gallery_CommonCourse gallery;
    private TextView teachertarget_commoncourse, summany_commoncourse, text_buy_commoncourse,price_StudySubject;
    private LinearLayout layout_button_level;
    /**
     * Subject code posted by initData; onItemSelected sets it to YL, SC or LE from the carousel
     * position modulo 3, and YL applies until the first selection.
     */
    private String claname="YL";
    private String pacId;
    private Context context;
    private Activity activity;
    private ImageAdapterCommonCourse adapter;
    /**
     * Index-aligned with mImageIds: index i gives the background, the dot to enlarge and the
     * claname for carousel slot i.
     */
    private Integer[] mImageIdsBg = {R.mipmap.commoncourse_musictheory_backgroun, R.mipmap.commoncourse_audition_background, R.mipmap.commoncourse_eartrain_backgroun};
    private Integer[] mImageIds = {R.mipmap.commoncourse_musictheory, R.mipmap.commoncourse_auditon, R.mipmap.commoncourse_eartrain};
    private ImageView imageView_background;
    private List<CommonCourse> commonCourseList;
    private RequestQueue mRequestQueue;
    private String name;
    private String price;
    private String date;
    private String flag="1";
    /**
     * Last level button pressed (0 to 2); every completed fetch reapplies it through changeData,
     * so the chosen level survives a subject change.
     */
    private int level=0;
    /**
     * Incremented by each initData call. A response is applied only if its captured number still
     * matches, so the latest request wins. For example, two quick selections issue requests 1 and
     * 2, and a late reply to 1 is dropped.
     */
    private int requestSeq=0;
    /**
     * Index of the package on screen; only changeData sets it, and only when the list has that
     * entry.
     */
    private int positon;
    private CommonCourse commonCourse;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_study_subject, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        context = this.getContext();
        activity = this.getActivity();
        // A new queue is built on each start; onStop stops it.
        mRequestQueue = Volley.newRequestQueue(context);
        initCtrl();
        initView(view);
        gallery.setAdapter(adapter);
        // Overrides the middle selection made in initView. Position 1020 gives 1020 % 3 = 0 in
        // onItemSelected, so the first background and claname YL are chosen.
        gallery.setSelection(1020);
        gallery.setOnItemClickListener(this);
        gallery.setOnItemSelectedListener(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("必考科目");
        // A non-empty session id selects the forMy URL with RequestAdapter's extra parameters;
        // otherwise the public list is fetched. Both post claname.
        if (!TextUtils.isEmpty(App.jsessionid)) {
            initData(Constants.USING_LIBRARY + "showPackage/queryAllPackage/forMy" + RequestAdapter.getForMyParams());
        } else {
            initData(Constants.USING_LIBRARY + "showPackage/queryAllPackage");
        }
    }


    private void initData(String spuToal) {
        // The final copy is captured by the listener so it can be compared against requestSeq when
        // the reply arrives.
        final int seq = ++requestSeq;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, spuToal, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (seq != requestSeq) {
                    return;
                }
               // Replaces the list even with an empty result; changeData then only resets the
               // highlight.
               commonCourseList=gsonToList(response);
                // changeData calls getResources, which needs the fragment attached, so replies
                // arriving after detach update only the list.
                if (isAdded()) {
                   changeData(level);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context,"网络不给力",Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as a form field in the POST body.
                Map<String, String> map = new HashMap<>();
                map.put("claname", claname);
                return map;
            }
        };
        mRequestQueue.add(stringRequest);
    }
    /**
     * 解析数据
     */
    public List<CommonCourse> gsonToList(String response) {
        //解析的data头
        String message = null;
        String errorCode = null;
        JSONArray result = null;
        boolean success = false;
        //解析
        try {
            // Keys are read in order and the first missing one stops the rest. If "message" is
            // absent, success is already true but result stays null, so an empty list is returned.
            JSONObject jsonObject = new JSONObject(response);
            success = jsonObject.getBoolean("success");
            message = jsonObject.getString("message");
            errorCode = jsonObject.getString("errorCode");
            result = jsonObject.getJSONArray("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned as-is, empty, when parsing fails or the server reports failure.
        List<CommonCourse> commonCourseList=new ArrayList<>();
        try {
            if (success) {
                if (result != null) {
                    //将json的数组转成String
                    String jsonStr = result.toString();
                    Gson gson = new Gson();
                    // Gson maps each array element onto a CommonCourse through the TypeToken's
                    // generic list type.
                    commonCourseList = gson.fromJson(jsonStr, new TypeToken<List<CommonCourse>>() {
                    }.getType());
                }

            } else {
                // Codes 1003 and 1004 are passed to App's handlers; the returned list stays empty.
                if ("1003".equals(errorCode)) {
                    App.otherLogin(getActivity());
                } else if ("1004".equals(errorCode)) {
                    App.notLogin(getActivity());
                }
            }
        } catch (Exception e1) {

        }
        return commonCourseList;
    }
    public void initView(View view) {
        gallery = (Gallery_CommonCourse) view.findViewById(R.id.gallery_StudySubject);
        // Needs adapter to exist already, which initCtrl ensures in onStart.
        gallery.setSelection(adapter.getCount() / 2);
        view.findViewById(R.id.primary_StudySubject).setOnClickListener(this);
        view.findViewById(R.id.middle_StudySubject).setOnClickListener(this);
        view.findViewById(R.id.advance_StudySubject).setOnClickListener(this);
        redBackground_StudySubject = (LinearLayout) view.findViewById(R.id.redBackground_StudySubject);
        summany_commoncourse = (TextView) view.findViewById(R.id.summany_commoncourse);
        teachertarget_commoncourse = (TextView) view.findViewById(R.id.teachertarget_commoncourse);
        imageView_background = (ImageView) view.findViewById(R.id.imageView_background);
        linear_dots = (LinearLayout) view.findViewById(R.id.linear_dots_StudySubject);
        price_StudySubject= (TextView) view.findViewById(R.id.price_StudySubject);
        layout_button_level= (LinearLayout) view.findViewById(R.id.layout_button_level);
        view.findViewById(R.id.layout_buy_commoncourse).setOnClickListener(this);
        text_buy_commoncourse= (TextView) view.findViewById(R.id.text_buy_commoncourse);
    }

    public void initCtrl() {
        adapter = new ImageAdapterCommonCourse(context, mImageIds);
    }

    /**
     * Maps buy status 0, 1 and 2 to a label. onClick later decides its action by comparing this
     * label's text, so the label acts as state. Other values keep the previous label.
     */
    public void  setLayoutBuy(int str){
        if (str==0){
            text_buy_commoncourse.setText("立即购买");
        }else if (1==str){
            text_buy_commoncourse.setText("去学习");
        }else if (2==str){
            text_buy_commoncourse.setText("再次购买");
        }
    }

    /**
     * Highlights level positon and shows that package when the list holds index positon; needs
     * layout_button_level to have at least as many children as redBackground_StudySubject.
     */
    public void changeData( int positon){
        // Resets every level's background and text colour before one is highlighted; each child of
        // layout_button_level is cast to Button.
        for (int i = 0; i < redBackground_StudySubject.getChildCount(); i++) {
            redBackground_StudySubject.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.whitetext));
            ((Button) layout_button_level.getChildAt(i)).setTextColor(getResources().getColor(R.color.blacktext2));
        }
        // positon must be a valid child index; onClick passes only 0, 1 or 2.
        redBackground_StudySubject.getChildAt(positon).setBackgroundColor(getResources().getColor(R.color.red));
        ((Button) layout_button_level.getChildAt(positon)).setTextColor(getResources().getColor(R.color.red));
        // When the list has no entry at positon only the highlight changes; pacId, name, price
        // and the stored course keep their previous values.
        if (positon < commonCourseList.size()){
            // The two ideographic spaces indent the first line of each paragraph.
            summany_commoncourse.setText("　　" + commonCourseList.get(positon).getSummany());
            teachertarget_commoncourse.setText("　　" + commonCourseList.get(positon).getTeachtarget());
            price_StudySubject.setText("￥"+ commonCourseList.get(positon).getPrice());
            // Stored as text because goToPay posts it as the pacId form field.
            pacId= String.valueOf(commonCourseList.get(positon).getPacId());

            name= String.valueOf(commonCourseList.get(positon).getName());
            date = commonCourseList.get(positon).getDays();
            price = commonCourseList.get(positon).getPrice();
            // Kept whole so goToPay can put it in the payment Intent as a Serializable extra.
            commonCourse=commonCourseList.get(positon);
            this.positon=positon;

        setLayoutBuy(commonCourseList.get(positon).getBuyStatus());





        }
    }
    @Override
    public void onClick(View view) {
        // Until the first list reply arrives, every click in the fragment is ignored.
        if (commonCourseList != null){

            switch (view.getId()) {

                case R.id.primary_StudySubject:
                    level = 0;
                    // level is stored before the call so the next fetch re-highlights the same
                    // level.
                    changeData(level);
                    break;
                case R.id.middle_StudySubject:
                    level = 1;
                    changeData(level);
                    break;
                case R.id.advance_StudySubject:
                    level = 2;
                    changeData(level);
                    break;
                case R.id.button:
                    Intent intent = new Intent(activity, MyShoppingActivity.class);
                    startActivity(intent);
                    break;
                case R.id.layout_buy_commoncourse:
                    // A null session id opens login; any other value goes on to the label checks.
                    if (App.jsessionid==null){
                        Intent intent1=new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent1);
                    }else {
                        // The label set by setLayoutBuy chooses the action. "去学习" corresponds to
                        // buy status 1 and opens the purchased course.
                        if (text_buy_commoncourse.getText().equals("去学习")){
                            String course_type = commonCourseList.get(positon).getCourse_type();
                            // Types 1 and 3 open AdvancedLianErActivity, type 2 opens
                            // FreeAuditionActivity, and any other type opens PianoTestActivity.
                            if (course_type.equals("3")||course_type.equals("1")){
                               intoSecond(positon);

                            }else if(course_type.equals("2")){

                              intoAudio(positon);
                            }else{

                               intoPiano(positon);

                            }
                        }else if (text_buy_commoncourse.getText().equals("立即购买")||text_buy_commoncourse.getText().equals("再次购买")){
                            // Commits an order for the pacId stored by the last successful
                            // changeData.
                            goToPay(Constants.USING_LIBRARY + "order/commitOrder/forMy" + RequestAdapter.getForMyParams());

                        }
                    }
                    break;
            }
        }

    }

    /**
     * Opens FreeAuditionActivity for the package at positon with its course id, name and pacId,
     * plus an exercise URL carrying the course id as course_type_point_id and status=1.
     */
    private void intoAudio(int positon) {

        Intent intent = new Intent(getActivity(), FreeAuditionActivity.class);
        intent.putExtra("course_id", commonCourseList.get(positon).getCourse_id());
        intent.putExtra("flag", "1");
        intent.putExtra("type", commonCourseList.get(positon).getCourse_name());
        intent.putExtra("pacId", commonCourseList.get(positon).getPacId());
        intent.putExtra("url", Constants.USING_LIBRARY + Constants.LOOK_LIANXI_TEST + "?" + "&course_type_point_id=" + commonCourseList.get(positon).getCourse_id() + "&status=1");
        startActivity(intent);
    }


    /**
     * Opens AdvancedLianErActivity with the package id and the course id, name and type of the
     * package at positon.
     */
    public void intoSecond(int positon){
        Intent intent2 = new Intent(getActivity(), AdvancedLianErActivity.class);

        intent2.putExtra("pac_id", commonCourseList.get(positon).getPacId());
        intent2.putExtra("course_id", commonCourseList.get(positon).getCourse_id());
        intent2.putExtra("course_name", commonCourseList.get(positon).getCourse_name());
        intent2.putExtra("course_type", commonCourseList.get(positon).getCourse_type());
        startActivity(intent2);
    }

    public void intoPiano(int positon){
        String course_name = commonCourseList.get(positon).getCourse_name();

        Intent intent3=new Intent(getActivity(), PianoTestActivity.class);
        intent3.putExtra("pac_id", commonCourseList.get(positon).getPacId());
        intent3.putExtra("course_id", commonCourseList.get(positon).getCourse_id());
        intent3.putExtra("course_name",commonCourseList.get(positon).getCourse_name());
        intent3.putExtra("course_type", commonCourseList.get(positon).getCourse_type());

        // Course id and name are sent a second time under the course_type_plate keys that
        // PianoTestActivity receives alongside the piano-course URL.
        String id = commonCourseList.get(positon).getCourse_id();
        String type_name =commonCourseList.get(positon).getCourse_name();

        intent3.putExtra("course_type_plate_id",id);
        intent3.putExtra("course_type_plate_name",type_name);
        intent3.putExtra("url", Constants.USING_LIBRARY + Constants.GET_PIANO_COURSE);

        startActivity(intent3);
    }

    private void goToPay(String goToPay) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, goToPay, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // errorCode and message are read before success, so a reply missing any of
                    // them counts as a JSON error and shows "购买失败".
                    String errorCode = jsonObject.getString("errorCode");
                    String message = jsonObject.getString("message");
                    boolean isSuccess = jsonObject.getBoolean("success");
                    if (isSuccess) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        String orderId = result.getString("orderId");
                        String orderSum = result.getString("orderSum");
                        // price comes from changeData, and orderSum from the server is what gets
                        // paid. For a price of "0" no payment screen opens: the forMy list is
                        // fetched again, refreshing the buy status and label, and success is
                        // shown.
                        if (!"0".equals(price)) {
                            Intent intent = new Intent(getActivity(), PayActivity.class);
                            intent.putExtra("type", "bigClass");
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("price", orderSum);
                            intent.putExtra("name",name);
                            intent.putExtra("date",date);
                            Bundle bundle1 = new Bundle();
                            bundle1.putSerializable("CommonCourse", commonCourse);
                            intent.putExtras(bundle1);
                            startActivity(intent);
                        } else {
                            // Goes through initData, so it bumps requestSeq and any older list
                            // reply is ignored.
                            initData(Constants.USING_LIBRARY + "showPackage/queryAllPackage/forMy" + RequestAdapter.getForMyParams());
                            Toast.makeText(getContext(), "购买成功", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Same session-code handling as in gsonToList.
                        if ("1003".equals(errorCode)) {
                            App.otherLogin(getActivity());
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(getActivity());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "购买失败", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Read when Volley builds the body, which happens after this method returns.
                map.put("pacId", pacId);
                return map;
            }
        };
        mRequestQueue.add(stringRequest);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Java's % keeps the sign of the dividend, so a negative position is shifted into 0..2.
        // For example, -1 % 3 = -1, plus 3 gives 2 (third image, LE), while 1021 % 3 = 1 (SC).
        int size = position % mImageIdsBg.length;
        if (size < 0) {
            size += mImageIdsBg.length;
        }
        Bitmap bmp = readBitMap(context, mImageIdsBg[size]);
        imageView_background.setImageBitmap(bmp);

        for (int i = 0; i < linear_dots.getChildCount(); i++) {
            // Each dot child is cast to ImageView and reset to the small dot before one is
            // enlarged.
            Bitmap bmpsmall = readBitMap(context, R.mipmap.dot_small);
            ((ImageView) linear_dots.getChildAt(i)).setImageBitmap(bmpsmall);
        }

        Bitmap bmpbig = readBitMap(context, R.mipmap.dot_big);
        ((ImageView) linear_dots.getChildAt(size)).setImageBitmap(bmpbig);

        // size already lies in 0..2, so the switch sees the same value.
        switch(size%mImageIdsBg.length){
            case 0:
                claname="YL";
                break;
            case 1:
                claname="SC";
                break;
            case 2:
                claname="LE";
                break;
        }
        // Every selection change re-fetches the packages for the new subject; only the response
        // to the latest request replaces the list.
        if (!TextUtils.isEmpty(App.jsessionid)) {
            initData(Constants.USING_LIBRARY + "showPackage/queryAllPackage/forMy" + RequestAdapter.getForMyParams());
        } else {
            initData(Constants.USING_LIBRARY + "showPackage/queryAllPackage");
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Decodes a drawable resource straight from its raw stream instead of going through the
     * Drawable cache.
     */
    public Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel with no alpha, half of ARGB_8888's 4.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;

        InputStream is = context.getResources().openRawResource(
                resId);
        // The finally block closes the stream whether or not decoding succeeds; errors on close
        // are ignored.
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }

    @Override
    public void onPause() {
        // Ends the analytics page that onResume started, under the same name.
        MobclickAgent.onPageEnd("必考科目");
        super.onPause();
    }

    @Override
    public void onStop() {
        // Stopped here because onStart builds a fresh queue on every start.
        mRequestQueue.stop();
        super.onStop();
    }

    @Override
    public String getFragmentTitle() {
        // The same text is used as the analytics page name in onResume and onPause.
        return "必考科目";
    }
}
