/*
 * Lists course-center categories, one row per item. Each row has a header (photo, title, teacher,
 * summary and an owned/total count) and a nested list of packages. The nested list can be folded,
 * and its open or closed state is stored in the item's isShow flag. Each package row shows a
 * level, a price and a button whose label follows buyStatus. Tapping the button opens login when
 * there is no session id. For an unbought package it requests an order through Volley and then
 * opens payment. For a bought package it opens a study screen picked by packageType, the class
 * names and course_type. onItemClick finds the tapped package through the pos field, which getView
 * sets.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.AdvancedLianErActivity;
import com.ixrotra.activity.DetailPayCourseActivity;
import com.ixrotra.activity.FranceShowActivity;
import com.ixrotra.activity.FreeAuditionActivity;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.activity.NewCourseActivity;
import com.ixrotra.activity.NewTeacherDetailActivity;
import com.ixrotra.activity.PayActivity;
import com.ixrotra.activity.VideoActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CorretCourseCenter;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.widgets.MyListView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程中心总适配器
 */

public class NewIntegrationAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * The category items, held by reference. Both adapters read them by position: each holds one
     * group's header fields, its isShow flag and its package list.
     */
    private List<CorretCourseCenter> datas;
    private Context context;
    /**
     * Position of the group that getView bound most recently; onItemClick uses it to decide which
     * group's package list the tapped index belongs to.
     */
    private int pos;

    public NewIntegrationAdapter(List<CorretCourseCenter> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /* fragment_item_couser_category.xml */
    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        // Each call inflates a new row and ignores convertView, so nothing carries over from a
        // recycled row; the only state restored is the item's isShow flag.
        convertView = LayoutInflater.from(context).inflate(R.layout.fragment_item_couser_category, parent, false);
        final CorretCourseCenter corretCourseCenter = datas.get(pos);

        ImageView courseImage = (ImageView) convertView.findViewById(R.id.course_bigcourse);
        // Glide loads the classify photo asynchronously and shows the launcher icon while it
        // loads.
        Glide.with(context).load(corretCourseCenter.getPackageSubjectClassifyPhoto()).placeholder(R.mipmap.ic_launcher).into(courseImage);

        TextView courseTitle = (TextView) convertView.findViewById(R.id.couser_big_category);
        courseTitle.setText(corretCourseCenter.getPackageSubjectClassifyName());

        TextView couser_tutor_teacher = (TextView) convertView.findViewById(R.id.couser_tutor_teacher);
        // The teacher name and its click-through are set only for a non-null, non-empty name;
        // otherwise the view keeps the layout's text and has no listener.
        if (corretCourseCenter.getPackageSubjectClassifyTeacherName() != null && !("").equals(corretCourseCenter.getPackageSubjectClassifyTeacherName())) {
            couser_tutor_teacher.setText(corretCourseCenter.getPackageSubjectClassifyTeacherName());
            couser_tutor_teacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String packageSubjectClassifyTeacherId = corretCourseCenter.getPackageSubjectClassifyTeacherId();
                    Intent intent = new Intent(context, NewTeacherDetailActivity.class);
                    // The teacher id is read at click time and sent under the extra key "flag".
                    intent.putExtra("flag",packageSubjectClassifyTeacherId);
                    context.startActivity(intent);
                }
            });
        }

        TextView couser_jieshao = (TextView) convertView.findViewById(R.id.couser_jieshao);
        couser_jieshao.setText(corretCourseCenter.getPackageSubjectClassifySummany());

        final MyListView myListView = (MyListView) convertView.findViewById(R.id.MyListView);

        TextView havashop_and_all = (TextView) convertView.findViewById(R.id.havashop_and_all);
        // Joins the owned and total counts with a slash, e.g. 3 and 10 give "3/10".
        havashop_and_all.setText(corretCourseCenter.getHavaShop() + "/" + corretCourseCenter.getAllShop());

        // Recorded for onItemClick, so the field holds whichever group getView bound last.
        this.pos = pos;
        final ImageView couser_to_which = (ImageView) convertView.findViewById(R.id.couser_to_which);

        // The nested adapter takes this group's package list when it is constructed.
        myListView.setAdapter(new MyListViewAdapter(pos));
        RelativeLayout study_show_hide = (RelativeLayout) convertView.findViewById(R.id.study_show_hide);

        // Only the folded case is applied here; when isShow is true, the nested list and the arrow
        // keep the layout's own settings.
        if (!corretCourseCenter.isShow()) {
            myListView.setVisibility(View.GONE);
            couser_to_which.setBackgroundResource(R.mipmap.arrow_down);
        }
        // The toggle flips on the list's current visibility and writes the result back to the
        // item, so a rebuilt row reopens in the same state. Example: folded, tap, list VISIBLE,
        // isShow true, up arrow.
        study_show_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myListView.getVisibility() == View.GONE) {
                    myListView.setVisibility(View.VISIBLE);
                    corretCourseCenter.setIsShow(true);
                    couser_to_which.setBackgroundResource(R.mipmap.arrow_up);
                } else {
                    myListView.setVisibility(View.GONE);
                    corretCourseCenter.setIsShow(false);
                    couser_to_which.setBackgroundResource(R.mipmap.arrow_down);
                }
            }
        });
        return convertView;
    }

    /**
     * Adapter for one group's packages, fixed to the group at the position given to the
     * constructor. It reuses rows through a ViewHolder kept as the view tag, so each bind
     * overwrites only the views it touches.
     */
    class MyListViewAdapter extends BaseAdapter {

        List<CorretCourseCenter.PackageQueryDtoListEntity> packageQueryDtoList;

        public MyListViewAdapter(int position) {
            packageQueryDtoList = datas.get(position).getPackageQueryDtoList();
        }

        @Override
        public int getCount() {
            return packageQueryDtoList.size();
        }

        @Override
        public Object getItem(int position) {
            return packageQueryDtoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override

        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.fragment_item_couser_small_item, parent, false);
            }
            // The holder is built once per inflated row and found again through the tag on reuse,
            // which saves the findViewById lookups.
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();

            if (viewHolder == null) {
                viewHolder = new ViewHolder();
                //框
                viewHolder.small_frameg_isgo = (FrameLayout) convertView.findViewById(R.id.small_frameg_isgo);
                viewHolder.small_jibie_img = (ImageView) convertView.findViewById(R.id.small_jibie_img);
                //课程名称
                viewHolder.small_couser_name = (TextView) convertView.findViewById(R.id.small_couser_name);
                viewHolder.small_jibie_txt = (TextView) convertView.findViewById(R.id.small_jibie_txt);
                //课程价格
                viewHolder.small_couser_price = (TextView) convertView.findViewById(R.id.small_couser_price);
                //原价
                viewHolder.small_original_price = (TextView) convertView.findViewById(R.id.small_original_price);
                //立即购买或者去学习
                viewHolder.small_couser_topa_or_study = (TextView) convertView.findViewById(R.id.small_couser_topa_or_study);
                //相对布局,点击跳转
                viewHolder.new_course_rela = (RelativeLayout) convertView.findViewById(R.id.new_course_rela);
                viewHolder.small_original_heng = convertView.findViewById(R.id.small_original_heng);
                convertView.setTag(viewHolder);
            }

            final CorretCourseCenter.PackageQueryDtoListEntity entity = packageQueryDtoList.get(position);
            final ViewHolder finalViewHolder = viewHolder;
            // Both name views get the package name; the level branch below decides which one is
            // visible.
            viewHolder.small_couser_name.setText(entity.getName());
            viewHolder.small_jibie_txt.setText(entity.getName());
            // For packageType "1" the level comes from degree; for any other type it comes from
            // course_degree.
            String packageType = entity.getPackageType();
            String degree = null;
            if (packageType != null && packageType.equals("1")) {
                degree = entity.getDegree();
            } else {
                degree = entity.getCourse_degree();
            }
            // The icon layout is used only for packageType "1" with a non-empty level. Levels "1"
            // to "4" pick one of four icons beside the name, and any other level falls back to the
            // plain text name. Example: type "1" with degree "3" shows the name and the zhongji
            // icon; type "2" shows only small_jibie_txt.
            if (degree != null && !"".equals(degree) && "1".equals(packageType)) {
                //有等级且包类型是1
                viewHolder.small_couser_name.setVisibility(View.VISIBLE);
                viewHolder.small_jibie_txt.setVisibility(View.GONE);
                viewHolder.small_jibie_img.setVisibility(View.VISIBLE);
                if (degree.equals("1")) {
                    viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.rumen);
                } else if (degree.equals("2")) {
                    viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.chuji);
                } else if (degree.equals("3")) {
                    viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.zhongji);
                } else if (degree.equals("4")) {
                    viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.gaoji);
                }  else {
                    //都不等于
                    viewHolder.small_jibie_txt.setVisibility(View.VISIBLE);
                    viewHolder.small_couser_name.setVisibility(View.GONE);
                    viewHolder.small_jibie_img.setVisibility(View.GONE);
                }
            } else {
                //无等级
                viewHolder.small_jibie_txt.setVisibility(View.VISIBLE);
                viewHolder.small_couser_name.setVisibility(View.GONE);
                viewHolder.small_jibie_img.setVisibility(View.GONE);
            }
            // The shown price prefers the VIP price whenever it is non-null, e.g. VIP "68" and
            // price "98" show "¥68".
            if (entity.getVipPrice() != null) {
                viewHolder.small_couser_price.setText("¥" + entity.getVipPrice());
            } else {
                viewHolder.small_couser_price.setText("¥" + entity.getPrice());
            }

            String vipPrice = entity.getVipPrice();
            // With a non-empty VIP price, the regular price appears as the original price,
            // together with the frame and the small_original_heng view.
            if (vipPrice != null && !("").equals(vipPrice)) {

                viewHolder.small_original_price.setText("¥" + entity.getPrice());
                viewHolder.small_frameg_isgo.setVisibility(View.VISIBLE);
                viewHolder.small_original_heng.setVisibility(View.VISIBLE);
            } else {
                viewHolder.small_frameg_isgo.setVisibility(View.GONE);
                viewHolder.small_original_heng.setVisibility(View.GONE);
            }
            // Used for the label choice at the end of this method. The click handler reads the
            // status from the entity again, so it sees a change made by an earlier tap.
            final String buyStatus = entity.getBuyStatus();

            viewHolder.small_couser_topa_or_study.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断登录态
                    if (App.jsessionid == null || App.jsessionid.equals("")) {
                        // With no session id the tap only opens login; nothing is ordered or
                        // opened.
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        // Same choice as the display: the VIP price when non-null, else the
                        // regular price.
                        String vipPrice = entity.getVipPrice();
                        if (vipPrice == null) {
                            vipPrice = entity.getPrice();
                        }
                        String buyStatus = entity.getBuyStatus();//0未购买 1已购买
                        // A null status makes the tap do nothing.
                        if (buyStatus != null) {

                            // Any status other than "1", including "0" and "2", starts a purchase.
                            if (!(buyStatus).equals("1")) {//不等于1 ，即从来没买过,需要立即购买

                                // The amount must be a decimal string such as "0.00" or "98.5". A
                                // missing amount stays NaN, which is not free, so only the order
                                // below decides.
                                double price = Double.NaN;
                                if (vipPrice != null && !"".equals(vipPrice)) {
                                    BigDecimal bigDecimal = new BigDecimal(vipPrice);
                                    price = bigDecimal.doubleValue();
                                }
                                // A zero or negative amount marks the package bought right away,
                                // on screen and in the entity, before the server answers. The
                                // order request below runs in both cases. Example: "0.00" parses
                                // to 0.0 and takes this branch; "98.5" does not.
                                if (price <= 0) {
                                    finalViewHolder.small_couser_topa_or_study.setText("去学习");
                                    finalViewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
                                    finalViewHolder.small_frameg_isgo.setVisibility(View.GONE);
                                    finalViewHolder.small_couser_price.setText("已购买");
                                    finalViewHolder.small_couser_price.setTextColor(Color.parseColor("#f5a623"));
                                    entity.setBuyStatus("1");
                                }
                                //生成订单 ,然后支付
                                downData(Constants.USING_LIBRARY + Constants.GENERATE_ORDER + ";jsessionid=" + App.jsessionid, entity.getPacId(), entity.getName(), entity);

                            } else {//等于1，已经买了，去学习,就去学习
                                // Bought packages open a study screen. packageType "1" routes by
                                // class and sub-class name, other types route by course_type, and
                                // a null packageType makes the tap do nothing.
                                String claName = entity.getClaName();
                                String subClassifyName = entity.getSubClassifyName();
                                String pacId = entity.getPacId();
                                String name = entity.getName();
                                String videoUrl = entity.getVideoUrl();
                                String subClassifyName1 = entity.getSubClassifyName();
                                Intent intent = null;
                                String packageType = entity.getPackageType();
                                String course_type = entity.getCourse_type();
                                if (packageType != null) {
                                    if (packageType != null && packageType.equals("1")) {
//1.视唱去学习,2.特色课程去学习,3.练耳去学习,4.乐理去学习 跳转详情


                                        if (!"法国视唱".equals(subClassifyName) && "视唱".equals(claName)) {
                                            // Class "视唱" outside sub-class "法国视唱"; that sub-class
                                            // is handled by the last branch, so the two never
                                            // overlap.
                                            intent = new Intent(context, FreeAuditionActivity.class);
                                            intent.putExtra("pacId", pacId);
                                            intent.putExtra("flag", "2");//视唱去学习
                                            intent.putExtra("studyTestType", "1");//重要标志,
                                            intent.putExtra("url", Constants.USING_LIBRARY + Constants.NEW_SAMLL_CHAI_FEN);
                                            intent.putExtra("type", name);

                                        } else if ("特色课程".equals(claName)) {

                                            // Class "特色课程" plays the package's video URL directly.
                                            intent = new Intent(context, VideoActivity.class);
                                            intent.putExtra("url", videoUrl);
                                        } else if ("练耳".equals(claName)) {
                                            // "练耳" and "乐理" open the same course screen with the
                                            // same extras, except that "练耳" also sends type
                                            // "lianer".
                                            intent = new Intent(context, NewCourseActivity.class);
                                            intent.putExtra("claName", claName);
                                            intent.putExtra("classifyName", subClassifyName1);
                                            intent.putExtra("pacId", pacId);
                                            intent.putExtra("pacName", name);
                                            intent.putExtra("video_url", videoUrl);
                                            intent.putExtra("type", "lianer");


                                        } else if ("乐理".equals(claName)) {

                                            intent = new Intent(context, NewCourseActivity.class);
                                            intent.putExtra("claName", claName);
                                            intent.putExtra("classifyName", subClassifyName1);
                                            intent.putExtra("pacId", pacId);
                                            intent.putExtra("pacName", name);
                                            intent.putExtra("video_url", videoUrl);

                                        } else if ("法国视唱".equals(subClassifyName) && "视唱".equals(claName)) {
                                            intent = new Intent(context, FranceShowActivity.class);
                                            intent.putExtra("pacId", pacId);
                                            // The user id is read from App at tap time.
                                            intent.putExtra("userId", App.user_id);
                                        }
                                        // A class name that matches no branch leaves intent null,
                                        // so nothing opens.
                                        if (intent != null) {
                                            context.startActivity(intent);
                                        }
                                    } else {
                                        // course_type "1" or "3" goes to intoSecond, "2" goes to
                                        // intoAudio, and any other value or null goes to
                                        // intoPiano.
                                        if (course_type != null) {
                                            if (course_type.equals("3") || course_type.equals("1")) {
                                                intoSecond(entity);
                                            } else if (course_type.equals("2")) {
                                                intoAudio(entity);
                                            } else {
                                                intoPiano(entity);
                                            }
                                        } else {
                                            intoPiano(entity);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
            // Tapping the row body opens the course detail page and passes the whole entity as a
            // Serializable under "Course".
            viewHolder.new_course_rela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, DetailPayCourseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Course", entity);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            // This block runs after the price text is set, so for status "1" it replaces the price
            // with "已购买". Any other status, including null, leaves the button and price views as
            // the layout or an earlier bind set them.
            if ("0".equals(buyStatus)) {
                //未购买状态
                viewHolder.small_couser_topa_or_study.setText("立即购买");
                viewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_topay);
                viewHolder.small_couser_price.setTextColor(Color.parseColor("#ff4c4c"));
                viewHolder.small_couser_price.setVisibility(View.VISIBLE);
                viewHolder.small_frameg_isgo.setVisibility(View.VISIBLE);
            } else if ("1".equals(buyStatus)) {
                //已购买状态
                viewHolder.small_couser_topa_or_study.setText("去学习");
                viewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
                viewHolder.small_frameg_isgo.setVisibility(View.GONE);

                // For bought packages, the global App.studyWhich flag decides whether the "已购买"
                // label is visible.
                if (App.studyWhich) {
                    viewHolder.small_couser_price.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.small_couser_price.setVisibility(View.GONE);
                }
                viewHolder.small_couser_price.setText("已购买");
                viewHolder.small_couser_price.setTextColor(Color.parseColor("#f5a623"));

            } else if ("2".equals(buyStatus)) {
                viewHolder.small_couser_topa_or_study.setText("再次购买");
                viewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_topay);
                viewHolder.small_couser_price.setTextColor(Color.parseColor("#ff4c4c"));
                viewHolder.small_couser_price.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Cached child views of one package row, stored as that row's tag.
         */
        class ViewHolder {

            TextView small_couser_price;
            FrameLayout small_frameg_isgo;
            TextView small_jibie_txt;
            TextView small_couser_name;
            TextView small_original_price;
            TextView small_couser_topa_or_study;
            RelativeLayout new_course_rela;
            ImageView small_jibie_img;
            View small_original_heng;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Reads index i in the package list of the group at pos, then opens the same detail page
        // as a row-body tap; i must be within that list.
        CorretCourseCenter.PackageQueryDtoListEntity entity = datas.get(pos).getPackageQueryDtoList().get(i);
        Intent intent = new Intent(context, DetailPayCourseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Course", entity);

        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * 进入试听
     */
    private void intoAudio(CorretCourseCenter.PackageQueryDtoListEntity entity) {
        // Opens the free audition screen with flag "1" and a practice-test URL built from the
        // course id and status 1, e.g. course id "42" gives
        // "...?&course_type_point_id=42&status=1".
        String course_id = entity.getCourse_id();
        String course_name = entity.getCourse_name();
        String pac_id = entity.getPacId();
        Intent intent = new Intent(context, FreeAuditionActivity.class);
        intent.putExtra("course_id", course_id);
        intent.putExtra("flag", "1");
        intent.putExtra("type", course_name);
        intent.putExtra("pacId", pac_id);
        String url = Constants.USING_LIBRARY + Constants.LOOK_LIANXI_TEST + "?&course_type_point_id=" + course_id + "&status=" + 1;
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 进入乐理与事唱
     */
    public void intoSecond(CorretCourseCenter.PackageQueryDtoListEntity entity) {
        // Passes the package id and the course id, name and type on as they are.
        Intent intents = new Intent(context, AdvancedLianErActivity.class);
        intents.putExtra("pac_id", entity.getPacId());
        intents.putExtra("course_id", entity.getCourse_id());
        intents.putExtra("course_name", entity.getCourse_name());
        intents.putExtra("course_type", entity.getCourse_type());
        context.startActivity(intents);
    }

    /**
     * 进入乐器课程
     */
    public void intoPiano(CorretCourseCenter.PackageQueryDtoListEntity entity) {
        String course_name = entity.getCourse_name();
        Intent intent = new Intent(context, VideoActivity.class);
        String content = entity.getVideoUrl();
        // An empty or null videoUrl falls back to the videoURL getter; the screen gets whatever
        // remains, possibly null.
        if (content == null || "".equals(content)) {
            content = entity.getVideoURL();
        }
        intent.putExtra("url", content);
        context.startActivity(intent);
    }

    /**
     * 请求订单
     */
    private void downData(final String url, final String pac_id, final String title, final CorretCourseCenter.PackageQueryDtoListEntity entity) {

        // POSTs the soleId and pacId form fields to the order URL. A parsed order opens payment or
        // shows a toast, and a network error shows a toast.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonArrays) {
                String errorCode, orderId = null, orderSum = null, days = null;
                boolean success = false;
                try {
                    // errorCode may be missing. success is set only after the order fields are
                    // read, so a missing field leaves it false.
                    JSONObject object = new JSONObject(jsonArrays);
                    errorCode = object.optString("errorCode");
                    boolean ok = object.getBoolean("success");
                    JSONObject result = object.getJSONObject("result");
                    orderId = result.getString("orderId");
                    orderSum = result.getString("orderSum");
                    days = result.getString("days");
                    success = ok;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // success stays false after any JSON error and when the server sends false; either
                // way nothing is shown.
                if (success) {
                    //生成订单成功可跳转到支付页面
                    if ("0".equals(orderSum) || "0.00".equals(orderSum) || "0.0".equals(orderSum)) {
                        Toast.makeText(context.getApplicationContext(), "课程购买成功", Toast.LENGTH_SHORT).show();
                    } else {
                        //跳到支付
                        Intent intent = new Intent(context, PayActivity.class);
                        // The payment screen gets the order id, the sum, the package title, the
                        // days and the whole entity under "Course".
                        intent.putExtra("flag", "study");
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("price", orderSum);
                        intent.putExtra("name", title);
                        intent.putExtra("date", days);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Course", entity);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                Toast.makeText(context, "网络不给力", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                MyLog.d("ttt", "请求订单solede==" + App.soleId + "padid=" + pac_id);
                // Volley calls getParams when it builds the POST body, so App.soleId is read at
                // send time, not when the request is created.
                stringStringHashMap.put("soleId", App.soleId);
                stringStringHashMap.put("pacId", pac_id);
                return stringStringHashMap;
            }

        };
        // The first try gets a 30-second timeout and there is one retry. Volley's
        // DefaultRetryPolicy adds timeout times multiplier, so the retry waits 60 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        VolleyUtils.getQueue(context.getApplicationContext()).add(request);

    }
}
