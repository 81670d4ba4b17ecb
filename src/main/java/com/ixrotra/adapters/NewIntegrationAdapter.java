/*
 * Builds a two-level course list. Each outer row shows one CorretCourseCenter category with its
 * photo, teacher, summary and a bought/total count. It holds a MyListView whose MyListViewAdapter
 * lists that category's package entries. Tapping the row header toggles the nested list and writes
 * the choice to the item's isShow flag, so a rebuilt row opens the same way. Each entry's button
 * either starts an order through downData, which posts to the server and then opens PayActivity or
 * shows a toast, or, once the entry is bought, picks a study screen directly or through
 * intoSecond, intoAudio or intoPiano; with no session in App.jsessionid it opens LogActivity
 * instead.
 */
package com.ixrotra.adapters;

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
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.AdvancedLianErActivity;
import com.ixrotra.activitys.DetailPayCourseActivity;
import com.ixrotra.activitys.FranceShowActivity;
import com.ixrotra.activity.FreeAuditionActivity;
import com.ixrotra.activitys.LogActivity;
import com.ixrotra.activitys.NewCourseActivity;
import com.ixrotra.activitys.NewTeacherDetailActivity;
import com.ixrotra.activitys.PayActivity;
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

public class NewIntegrationAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Category list kept by reference from the caller; getCount, getView, onItemClick and every
     * MyListViewAdapter constructor read from it.
     */
    private List<CorretCourseCenter> datas;
    private Context context;
    /**
     * Position of the category row that getView built most recently; onItemClick reads it to
     * choose the category.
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

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_item_couser_category, parent, false);
        final CorretCourseCenter corretCourseCenter = datas.get(pos);
        ImageView couser_bigcourse = (ImageView) inflate.findViewById(R.id.course_bigcourse);
        // Glide shows ic_launcher in the big image until the category photo has loaded.
        Glide.with(context).load(corretCourseCenter.getPackageSubjectClassifyPhoto()).placeholder(R.mipmap.ic_launcher).into(couser_bigcourse);
        TextView couser_big_category = (TextView) inflate.findViewById(R.id.couser_big_category);
        couser_big_category.setText(corretCourseCenter.getPackageSubjectClassifyName());
        TextView couser_tutor_teacher = (TextView) inflate.findViewById(R.id.couser_tutor_teacher);
        // The teacher name and its click to NewTeacherDetailActivity are set only for a non-null,
        // non-empty name; because the row was just inflated, a row without a name has no listener
        // from any earlier row.
        if (corretCourseCenter.getPackageSubjectClassifyTeacherName() != null && !"".equals(corretCourseCenter.getPackageSubjectClassifyTeacherName())) {
            couser_tutor_teacher.setText(corretCourseCenter.getPackageSubjectClassifyTeacherName());
            couser_tutor_teacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String packageSubjectClassifyTeacherId = corretCourseCenter.getPackageSubjectClassifyTeacherId();
                    Intent intent = new Intent(context, NewTeacherDetailActivity.class);
                    // The teacher id travels under the extra key flag.
                    intent.putExtra("flag", packageSubjectClassifyTeacherId);
                    context.startActivity(intent);
                }
            });
        }
        TextView couser_jieshao = (TextView) inflate.findViewById(R.id.couser_jieshao);
        couser_jieshao.setText(corretCourseCenter.getPackageSubjectClassifySummany());
        final MyListView myListView = (MyListView) inflate.findViewById(R.id.MyListView);
        TextView havashop_and_all = (TextView) inflate.findViewById(R.id.havashop_and_all);
        // Joins the two counts with a slash; for example, 3 and 10 show as 3/10.
        havashop_and_all.setText(corretCourseCenter.getHavaShop() + "/" + corretCourseCenter.getAllShop());
        this.pos = pos;
        final ImageView couser_to_which = (ImageView) inflate.findViewById(R.id.couser_to_which);
        // The nested adapter reads this category's entry list from datas once, when it is
        // constructed.
        MyListViewAdapter myListViewAdapter = new MyListViewAdapter(pos);
        myListView.setAdapter(myListViewAdapter);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.study_show_hide);
        // Rows whose item does not have isShow set start with the nested list hidden and the down arrow.
        if (!corretCourseCenter.isShow()) {
            myListView.setVisibility(View.GONE);
            couser_to_which.setBackgroundResource(R.mipmap.arrow_down);
        }
        // The toggle goes by the list's current visibility and writes isShow back to the item, so
        // the next getView for this position restores the same open or closed state and arrow.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        return inflate;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Here position indexes the entries of the category at the pos field; the chosen entry
        // goes to DetailPayCourseActivity as the Serializable extra Course, the same key that
        // new_course_rela uses.
        CorretCourseCenter corretCourseCenter = datas.get(pos);
        CorretCourseCenter.PackageQueryDtoListEntity courseItem = corretCourseCenter.getPackageQueryDtoList().get(position);
        Intent intent = new Intent(context, DetailPayCourseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Course", courseItem);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Lists one category's entries, binding the name, level badge, prices and a buy or study
     * button for each entry, and handles both click targets.
     */
    class MyListViewAdapter extends BaseAdapter {
        List<CorretCourseCenter.PackageQueryDtoListEntity> packageQueryDtoList;

        public MyListViewAdapter(int pos) {
            // Keeps the list reference taken at construction, so it sees changes made inside that
            // list but not a later replacement list set on the category.
            CorretCourseCenter corretCourseCenter = datas.get(pos);
            packageQueryDtoList = corretCourseCenter.getPackageQueryDtoList();
        }

        @Override
        public int getCount() {
            // The entry list must be non-null, because size() is called on it directly.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView and its ViewHolder tag, so each branch below must set every view
            // it touches, or the values from the entry this view showed before remain on screen.
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.fragment_item_couser_small_item, parent, false);
            }
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.small_frameg_isgo = (FrameLayout) view.findViewById(R.id.small_frameg_isgo);
                holder.small_jibie_img = (ImageView) view.findViewById(R.id.small_jibie_img);
                holder.small_couser_name = (TextView) view.findViewById(R.id.small_couser_name);
                holder.small_jibie_txt = (TextView) view.findViewById(R.id.small_jibie_txt);
                holder.small_couser_price = (TextView) view.findViewById(R.id.small_couser_price);
                holder.small_original_price = (TextView) view.findViewById(R.id.small_original_price);
                holder.small_couser_topa_or_study = (TextView) view.findViewById(R.id.small_couser_topa_or_study);
                holder.new_course_rela = (RelativeLayout) view.findViewById(R.id.new_course_rela);
                holder.small_original_heng = view.findViewById(R.id.small_original_heng);
                view.setTag(holder);
            }
            final CorretCourseCenter.PackageQueryDtoListEntity entity = packageQueryDtoList.get(position);
            // The name goes into both text views; the degree checks below decide which one is
            // visible.
            holder.small_couser_name.setText(entity.getName());
            holder.small_jibie_txt.setText(entity.getName());
            // For packageType 1 the level comes from degree, and for any other type from
            // course_degree.
            String packageType = entity.getPackageType();
            String degree;
            if (packageType != null && packageType.equals("1")) {
                degree = entity.getDegree();
            } else {
                degree = entity.getCourse_degree();
            }
            // The badge layout also requires packageType 1, so other types always get the
            // text-only layout. For example, packageType 1 with degree 3 shows small_couser_name
            // with the zhongji image, and packageType 2 shows small_jibie_txt alone.
            if (degree != null && !"".equals(degree) && "1".equals(packageType)) {
                holder.small_couser_name.setVisibility(View.VISIBLE);
                holder.small_jibie_txt.setVisibility(View.GONE);
                holder.small_jibie_img.setVisibility(View.VISIBLE);
                // Degrees 1 to 4 map to the rumen, chuji, zhongji and gaoji images. Any other
                // non-empty degree falls back to the text-only layout.
                if (degree.equals("1")) {
                    holder.small_jibie_img.setBackgroundResource(R.mipmap.rumen);
                } else if (degree.equals("2")) {
                    holder.small_jibie_img.setBackgroundResource(R.mipmap.chuji);
                } else if (degree.equals("3")) {
                    holder.small_jibie_img.setBackgroundResource(R.mipmap.zhongji);
                } else if (degree.equals("4")) {
                    holder.small_jibie_img.setBackgroundResource(R.mipmap.gaoji);
                } else {
                    holder.small_jibie_txt.setVisibility(View.VISIBLE);
                    holder.small_couser_name.setVisibility(View.GONE);
                    holder.small_jibie_img.setVisibility(View.GONE);
                }
            } else {
                holder.small_jibie_txt.setVisibility(View.VISIBLE);
                holder.small_couser_name.setVisibility(View.GONE);
                holder.small_jibie_img.setVisibility(View.GONE);
            }

            // With vipPrice 99 and price 199 the row shows ¥99, plus ¥199 as the original price
            // with small_frameg_isgo and small_original_heng visible. A null vipPrice shows ¥199
            // and hides both views. An empty vipPrice shows just ¥ and also hides them.
            String vipPrice = entity.getVipPrice();
            if (vipPrice != null) {
                holder.small_couser_price.setText("¥" + entity.getVipPrice());
            } else {
                holder.small_couser_price.setText("¥" + entity.getPrice());
            }
            if (vipPrice != null && !"".equals(vipPrice)) {
                holder.small_original_price.setText("¥" + entity.getPrice());
                holder.small_frameg_isgo.setVisibility(View.VISIBLE);
                holder.small_original_heng.setVisibility(View.VISIBLE);
            } else {
                holder.small_frameg_isgo.setVisibility(View.GONE);
                holder.small_original_heng.setVisibility(View.GONE);
            }
            //处理订单状态
            final String buyStatus = entity.getBuyStatus();
            // holder is reassigned above, so the click handler needs this final copy to update
            // this view's labels.
            final ViewHolder finalViewHolder = holder;
            holder.small_couser_topa_or_study.setOnClickListener(new View.OnClickListener() {
                //处理点击立即购买，和去学习
                @Override
                public void onClick(View v) {
                    // Without a non-empty session id, the only thing the button does is open
                    // LogActivity.
                    if (App.jsessionid != null && !App.jsessionid.equals("")) {
                        // The price checked is vipPrice when it is non-null, otherwise price,
                        // which matches the price the row shows.
                        String free = entity.getVipPrice();
                        if (free == null) {
                            free = entity.getPrice();
                        }
                        String buyStatus = entity.getBuyStatus();
                        // A null buyStatus makes the click do nothing.
                        if (buyStatus != null) {
                            if (!buyStatus.equals("1")) {
                                // free must be numeric when present. BigDecimal throws
                                // NumberFormatException for "abc"; a missing price skips the check
                                // below.
                                boolean priced = free != null && !"".equals(free);
                                double aDouble = priced ? new BigDecimal(free).doubleValue() : 0;
                                // A zero or negative price, such as 0.00, relabels the row as
                                // bought and sets the entity's status to 1 at once, before the
                                // order request. A positive price such as 9.9 leaves the row as it
                                // is, and both paths go on to downData.
                                if (priced && aDouble <= 0) {
                                    finalViewHolder.small_couser_topa_or_study.setText("去学习");
                                    finalViewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
                                    // Hides small_frameg_isgo and shows 已购买 in the same colour
                                    // that the status 1 layout uses at bind time.
                                    finalViewHolder.small_frameg_isgo.setVisibility(View.GONE);
                                    finalViewHolder.small_couser_price.setText("已购买");
                                    finalViewHolder.small_couser_price.setTextColor(Color.parseColor("#f5a623"));
                                    entity.setBuyStatus("1");
                                }
                                // The session id is appended to the order URL as a ;jsessionid
                                // path parameter.
                                String url = Constants.USING_LIBRARY + Constants.GENERATE_ORDER + ";jsessionid=" + App.jsessionid;
                                downData(url, entity.getPacId(), entity.getName(), entity);
                            } else {
                                String claName = entity.getClaName();
                                String subClassifyName = entity.getSubClassifyName();
                                String pacId = entity.getPacId();
                                String name = entity.getName();
                                String videoUrl = entity.getVideoUrl();
                                String subClassifyName1 = entity.getSubClassifyName();
                                // Bought entries route by packageType. Type 1 picks a screen by
                                // claName and subClassifyName, any other non-null type picks by
                                // course_type, and a null packageType opens nothing.
                                String packageType = entity.getPackageType();
                                String course_type = entity.getCourse_type();
                                if (packageType != null) {
                                    Intent intent = null;
                                    if (packageType != null && packageType.equals("1")) {
                                        // The two 视唱 branches split on subClassifyName: 法国视唱 goes
                                        // to FranceShowActivity, and any other subclass goes to
                                        // FreeAuditionActivity with flag 2.
                                        if (!"法国视唱".equals(subClassifyName) && "视唱".equals(claName)) {
                                            intent = new Intent(context, FreeAuditionActivity.class);
                                            intent.putExtra("pacId", pacId);
                                            intent.putExtra("flag", "2");
                                            intent.putExtra("studyTestType", "1");
                                            intent.putExtra("url", Constants.USING_LIBRARY + Constants.NEW_SAMLL_CHAI_FEN);
                                            intent.putExtra("type", name);

                                        } else if ("特色课程".equals(claName)) {
                                            //观看视频
                                            intent = new Intent(context, VideoActivity.class);
                                            intent.putExtra("url", videoUrl);

                                        } else if ("练耳".equals(claName)) {
                                            intent = new Intent(context, NewCourseActivity.class);
                                            intent.putExtra("claName", claName);
                                            intent.putExtra("classifyName", subClassifyName1);
                                            intent.putExtra("pacId", pacId);
                                            intent.putExtra("pacName", name);
                                            intent.putExtra("video_url", videoUrl);
                                            intent.putExtra("type", "lianer");
                                        }else if ("乐理".equals(claName)){
                                            intent = new Intent(context, NewCourseActivity.class);
                                            intent.putExtra("claName", claName);
                                            intent.putExtra("classifyName", subClassifyName1);
                                            intent.putExtra("pacId", pacId);
                                            intent.putExtra("pacName", name);
                                            intent.putExtra("video_url", videoUrl);
                                        } else if ("法国视唱".equals(subClassifyName) && "视唱".equals(claName)) {
                                            intent = new Intent(context, FranceShowActivity.class);
                                            intent.putExtra("pacId", pacId);
                                            intent.putExtra("userId", App.user_id);
                                        }
                                        // A claName that matches none of the branches leaves
                                        // intent null, and then no screen opens.
                                        if (intent != null) {
                                            context.startActivity(intent);
                                        }
                                    } else {
                                        //处理音频，跳转到各种的测试题目里面
                                        if (course_type != null) {
                                            // course_type 1 or 3 goes to intoSecond, 2 goes to
                                            // intoAudio, and any other value or null goes to
                                            // intoPiano.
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
                    } else {
                        context.startActivity(new Intent(context, LogActivity.class));
                    }
                }
            });
            // Tapping the entry body opens DetailPayCourseActivity with the entity under the key
            // Course, whatever the buy status is.
            holder.new_course_rela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailPayCourseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Course", entity);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            //设置订单的状态处理
            if ("0".equals(buyStatus)) {
                holder.small_couser_topa_or_study.setText("立即购买");
                holder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_topay);
                holder.small_couser_price.setTextColor(Color.parseColor("#ff4c4c"));
                holder.small_couser_price.setVisibility(View.VISIBLE);
                holder.small_frameg_isgo.setVisibility(View.VISIBLE);
            } else if ("1".equals(buyStatus)) {
                holder.small_couser_topa_or_study.setText("去学习");
                holder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
                holder.small_frameg_isgo.setVisibility(View.GONE);
                // For bought entries, App.studyWhich decides whether the 已购买 label in the price
                // view is visible.
                if (App.studyWhich) {
                    holder.small_couser_price.setVisibility(View.VISIBLE);
                } else {
                    holder.small_couser_price.setVisibility(View.GONE);
                }
                holder.small_couser_price.setText("已购买");
                holder.small_couser_price.setTextColor(Color.parseColor("#f5a623"));
            } else if ("2".equals(buyStatus)) {
                holder.small_couser_topa_or_study.setText("再次购买");
                holder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_topay);
                holder.small_couser_price.setTextColor(Color.parseColor("#ff4c4c"));
                holder.small_couser_price.setVisibility(View.VISIBLE);
            }

            return view;
        }

        /**
         * Caches a row's child views in the view's tag, so each inflated view runs findViewById
         * only once.
         */
        class ViewHolder {
            ImageView small_jibie_img;
            TextView small_couser_name;
            TextView small_jibie_txt;
            TextView small_couser_price;
            TextView small_original_price;
            TextView small_couser_topa_or_study;
            FrameLayout small_frameg_isgo;
            RelativeLayout new_course_rela;
            View small_original_heng;
        }
    }

    /**
     * Opens FreeAuditionActivity with flag 1 and a test URL built from the course id. For example,
     * course id 42 appends ?&course_type_point_id=42&status=1 after LOOK_LIANXI_TEST.
     */
    private void intoAudio(CorretCourseCenter.PackageQueryDtoListEntity entity) {
        Intent intent = new Intent(context, FreeAuditionActivity.class);
        intent.putExtra("course_id", entity.getCourse_id());
        intent.putExtra("flag", "1");
        intent.putExtra("type", entity.getCourse_name());
        intent.putExtra("pacId", entity.getPacId());
        intent.putExtra("url", Constants.USING_LIBRARY + Constants.LOOK_LIANXI_TEST + "?&course_type_point_id=" + entity.getCourse_id() + "&status=1");
        context.startActivity(intent);
    }

    /**
     * 处理练耳
     */
    public void intoSecond(CorretCourseCenter.PackageQueryDtoListEntity courseItem) {
        // Passes the entry's pac_id, course_id, course_name and course_type to
        // AdvancedLianErActivity.
        Intent intent = new Intent(context, AdvancedLianErActivity.class);
        intent.putExtra("pac_id", courseItem.getPacId());
        intent.putExtra("course_id", courseItem.getCourse_id());
        intent.putExtra("course_name", courseItem.getCourse_name());
        intent.putExtra("course_type", courseItem.getCourse_type());
        context.startActivity(intent);
    }

    /**
     * 处理钢琴
     */
    public void intoPiano(CorretCourseCenter.PackageQueryDtoListEntity courseItem) {
        courseItem.getCourse_name();

        // Takes videoUrl and falls back to getVideoURL when it is null or empty. If both are
        // missing, VideoActivity receives that null or empty url.
        Intent intent = new Intent(context, VideoActivity.class);
        String videoUrl = courseItem.getVideoUrl();
        if (videoUrl == null || "".equals(videoUrl)) {
            videoUrl = courseItem.getVideoURL();
        }
        intent.putExtra("url", videoUrl);
        context.startActivity(intent);
    }

    /**
     * 点击立即购买
     */
    private void downData(String purl, final String pac_id, final String title, final CorretCourseCenter.PackageQueryDtoListEntity entity) {
        // Method 1 is Volley's POST, so getParams below supplies the form body.
        StringRequest request = new StringRequest(1, purl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                boolean success = false;
                String orderId = null;
                String orderSum = null;
                String days = null;
                try {
                    // A body that is not a JSON object, or one that lacks success or result, also
                    // ends in the catch, and nothing is shown.
                    JSONObject object = new JSONObject(response);
                    // errorCode is not read, so it may be missing. success is set only after the
                    // order fields are read, so a missing field leaves it false.
                    boolean ok = object.getBoolean("success");
                    JSONObject jsonObject = object.getJSONObject("result");
                    orderId = jsonObject.getString("orderId");
                    orderSum = jsonObject.getString("orderSum");
                    days = jsonObject.getString("days");
                    success = ok;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only a parsed response with success true acts. An orderSum of 0, 0.00 or 0.0
                // means nothing is owed and shows a toast. Any other sum, such as 12.50, opens
                // PayActivity with the order id, sum, title, days and the entity.
                if (success) {
                    if (!"0".equals(orderSum) && !"0.00".equals(orderSum) && !"0.0".equals(orderSum)) {
                        Intent intent = new Intent(context, PayActivity.class);
                        intent.putExtra("flag", "study");
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("price", orderSum);
                        intent.putExtra("name", title);
                        intent.putExtra("date", days);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Course", entity);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context.getApplicationContext(), "课程购买成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure shows only a long toast; the row keeps its current
                // labels.
                Toast.makeText(context, "网络不给力", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                MyLog.d("ttt", "请求订单solede==" + App.soleId + "padid=" + pac_id);
                // The form body holds the user's soleId from App and the package id of the tapped
                // entry.
                params.put("soleId", App.soleId);
                params.put("pacId", pac_id);
                return params;
            }
        };
        // Uses a 30-second timeout with one retry and a backoff multiplier of 1.0, so the retry
        // also waits 30 seconds, about 60 seconds in all.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        VolleyUtils.getQueue(context.getApplicationContext()).add(request);
    }
}
