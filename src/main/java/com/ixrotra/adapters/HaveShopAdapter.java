/*
 * Lists the user's purchased courses, inflating a new row for each HaveShoped item with its name,
 * level badge, price, expiry and a renew or buy-again button. The shared click listener for that
 * button finds the row through the position stored as the button's tag. Every getView call also
 * queues a Volley POST that fetches the item's shopping records and, when the reply arrives, fills
 * a nested MyListView with a ShoppingRecordAdapter. The flag array, one entry per item, records
 * whether each nested list is collapsed; the header click and the response handler both read it,
 * and setData rebuilds it.
 */
package com.ixrotra.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.HaveShoped;
import com.ixrotra.bean.ShoppingRecord;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.widgets.MyListView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HaveShopAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context context;
    private List<HaveShoped> list;
    private View.OnClickListener onClickListener;
    private RequestQueue requestQueue;
    /**
     * true means the row's record list is collapsed. The constructor leaves every entry false
     * (expanded), while setData sets every entry true. It is indexed by list position, so it has
     * to be rebuilt whenever list is replaced.
     */
    private boolean[] flag;
    /**
     * Holds the records from the latest successful response; each response overwrites it, whatever
     * row that response was for.
     */
    private List<ShoppingRecord> recordList;

    //是否过期
    private SimpleDateFormat formatter;
    /**
     * Both calendars are reused and overwritten on every getView call rather than allocated per
     * row.
     */
    private Calendar expirationCal;
    private Calendar todayCal;
    /**
     * The date of the day the adapter was built, in the formatter's pattern. getView parses it
     * back to that day's midnight, so expiry is judged against the build day, not the current day.
     */
    private String today;

    public HaveShopAdapter(Context context, List<HaveShoped> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        requestQueue = VolleyUtils.getQueue(context.getApplicationContext());
        this.onClickListener = onClickListener;
        // Sized to the initial list and all false, so every row starts expanded until setData is
        // called.
        flag = new boolean[list.size()];

        formatter = new SimpleDateFormat("yyyy-MM-dd");
        today = formatter.format(new Date(System.currentTimeMillis()));
        expirationCal = Calendar.getInstance();
        todayCal = Calendar.getInstance();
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so each call also
        // rebuilds its listeners and sends a new request.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hava_shop, parent, false);
        TextView xufei = (TextView) view.findViewById(R.id.mimie_shop_addprice);
        TextView name = (TextView) view.findViewById(R.id.mime_shop_name);
        name.setText(list.get(position).getName());
        TextView nametxt = (TextView) view.findViewById(R.id.mime_myshop_have_txt);
        nametxt.setText(list.get(position).getName());
        final ImageView shopstate = (ImageView) view.findViewById(R.id.mime_myshop_have_img);
        TextView shopstateText = (TextView) view.findViewById(R.id.mime_myshop_have_tv);
        // The level comes from course_degree and falls back to degree when course_degree is null
        // or empty.
        String course_degree = list.get(position).getCourse_degree();
        if (course_degree == null || "".equals(course_degree)) {
            course_degree = list.get(position).getDegree();
        }
        // Levels 1 to 4 show the badge together with the name view next to it. Any other value,
        // including null, hides the badge and shows the name in nametxt instead.
        if ("1".equals(course_degree) || "2".equals(course_degree) || "3".equals(course_degree) || "4".equals(course_degree)) {
            shopstate.setVisibility(View.VISIBLE);
            shopstateText.setVisibility(View.VISIBLE);
            nametxt.setVisibility(View.GONE);
            name.setVisibility(View.VISIBLE);
            if (course_degree.equals("1")) {
                shopstateText.setBackgroundResource(R.drawable.hove_shop_rumen);
                shopstateText.setText("入门");
            } else if (course_degree.equals("2")) {
                shopstateText.setBackgroundResource(R.drawable.shop_chuji);
                shopstateText.setText("初级");
            } else if (course_degree.equals("3")) {
                shopstateText.setBackgroundResource(R.drawable.shop_chuji);
                shopstateText.setText("中级");

            } else if (course_degree.equals("4")) {
                shopstateText.setBackgroundResource(R.drawable.shop_gaoji);
                shopstateText.setText("高级");
            }

        } else {
            shopstate.setVisibility(View.GONE);
            shopstateText.setVisibility(View.GONE);
            nametxt.setVisibility(View.VISIBLE);
            name.setVisibility(View.GONE);
        }
        TextView price = (TextView) view.findViewById(R.id.hava_shop_price);
        String orderprice = list.get(position).getOrderPrice();
        // Stays 0 when orderprice is null or empty. The price text is then left as inflated, and
        // the button logic below treats the item as free.
        double priceSize = 0;
        if (orderprice != null && !"".equals(orderprice)) {
            // For example, "0.00" gives 0 and shows 免费, while "12.5" gives 12.5 and shows ¥12.5. A
            // non-numeric string makes BigDecimal throw NumberFormatException, which is not caught
            // here.
            priceSize = new BigDecimal(orderprice).doubleValue();
            if (priceSize > 0) {
                price.setText("¥" + orderprice);
            } else {
                price.setText("免费");
            }
        }
        TextView today = (TextView) view.findViewById(R.id.mimie_shop_today);
        String expiration = list.get(position).getExpiration();
        if (expiration != null) {
            today.setText("有效期至" + expiration);
        }
        ImageView isgo = (ImageView) view.findViewById(R.id.mime_shop_isgo);
        String todaynow = this.today;
        // Both calendars start at the same instant. When expiration is null or fails to parse they
        // compare equal, and the item counts as not expired.
        todayCal.setTimeInMillis(System.currentTimeMillis());
        expirationCal.setTimeInMillis(todayCal.getTimeInMillis());
        if (expiration != null) {
            try {
                // If this parse throws, the next line is skipped and both calendars keep the
                // current instant.
                expirationCal.setTime(formatter.parse(expiration));
                todayCal.setTime(formatter.parse(todaynow));
            } catch (ParseException e) {

            }
        }
        // Both sides are midnights. An expiry dated the day before the build day is in the past
        // and shows the expired icon; an expiry on the build day itself is not.
        if (expirationCal.compareTo(todayCal) < 0) {
            // An expired item can always be renewed, so the button stays enabled; only its text
            // depends on the price.
            xufei.setEnabled(true);
            isgo.setVisibility(View.VISIBLE);
            if (priceSize > 0) {
                xufei.setBackgroundResource(R.mipmap.couser_center_topay);
                xufei.setText("续费");
            } else {
                xufei.setBackgroundResource(R.mipmap.couser_center_topay);
                xufei.setText("再次购买");
            }
        } else {
            isgo.setVisibility(View.GONE);
            if (priceSize > 0) {
                xufei.setEnabled(true);
                xufei.setBackgroundResource(R.mipmap.couser_center_topay);
                xufei.setText("续费");
            } else {
                // An unexpired free item cannot be bought again, so the button is disabled and
                // given the greyed-out background.
                xufei.setEnabled(false);
                xufei.setBackgroundResource(R.mipmap.couser_center_topay_no);
                xufei.setText("再次购买");
            }


        }

        xufei.setOnClickListener(onClickListener);
        RelativeLayout layout_record = (RelativeLayout) view
                .findViewById(R.id.layout_record);
        final ImageView shopping_state = (ImageView) view
                .findViewById(R.id.shopping_state);
        final MyListView myListView = (MyListView) view.findViewById(R.id.listview_record);
        myListView.setOnItemClickListener(this);
        // The shared onClickListener reads this tag to know which item's button was tapped.
        xufei.setTag(position);
        // Sends the session id and soleId in the URL; the item's id goes in the POST body. This
        // runs on every getView call, so scrolling back to a row requests its records again.
        showShoppingRecord(Constants.USING_LIBRARY + Constants.SHOPPING_RECORD + ";jsessionid=" + App.jsessionid + "?soleId=" + App.soleId,
                position, myListView, shopping_state);

        layout_record.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Toggles the row: a collapsed row (true) expands with the up arrow, and an
                // expanded row collapses with the down arrow.
                if (flag[position]) {
                    flag[position] = false;
                    shopping_state.setImageResource(R.mipmap.upstate);
                    myListView.setVisibility(View.VISIBLE);
                } else {
                    flag[position] = true;
                    shopping_state.setImageResource(R.mipmap.downstate);
                    myListView.setVisibility(View.GONE);
                }


            }
        });


        return view;
    }

    /**
     * Posts a request for one item's records. On success it builds the nested list's adapter and
     * applies the row's current flag, since the reply can arrive after the user has toggled the
     * row. A reply without errorCode, message or success throws JSONException, which is only
     * printed.
     */
    private void showShoppingRecord(String url, final int position,
                                    final MyListView myListView, final ImageView shopping_state) {
        final String shoppingRecordId = list.get(position).getId();
        StringRequest request = new StringRequest(
                Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    String errorCode = jsonObject1.getString("errorCode");
                    String message = jsonObject1.getString("message");
                    boolean success = jsonObject1.getBoolean("success");
                    if (success) {

                        JSONArray jbects = jsonObject1.getJSONArray("result");
                        //Gson解析
                        TypeToken<List<ShoppingRecord>> typeToken = new TypeToken<List<ShoppingRecord>>() {
                        };
                        Gson gson = new Gson();
                        // The result array is turned back into a string so Gson can map it, via
                        // the TypeToken, into a list of ShoppingRecord.
                        recordList = gson.fromJson(jbects.toString(), typeToken.getType());
                        final ShoppingRecordAdapter adapter = new ShoppingRecordAdapter(context, recordList);
                        myListView.setAdapter(adapter);

                        // For a row no longer in the list there is no flag to read, so the
                        // collapse state is left as is.
                        if (position < flag.length) {
                            if (!flag[position]) {
                                shopping_state.setImageResource(R.mipmap.upstate);
                                myListView.setVisibility(View.VISIBLE);
                            } else {
                                shopping_state.setImageResource(R.mipmap.downstate);
                                myListView.setVisibility(View.GONE);
                            }
                        }


                    } else {
                        // errorCode "1003" sends the user through App.otherLogin; any other
                        // failure code is ignored.
                        if ("1003".equals(errorCode)) {
                            App.otherLogin(context);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored, and the nested list keeps whatever it showed before.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Runs when Volley sends the request and uses the id read when the request was
                // built.
                params.put("shoppingRecordId", shoppingRecordId);
                return params;
            }

        };
        requestQueue.add(request);

    }

    /**
     * 更新数据
     *
     * @param list
     */
    public void setData(List<HaveShoped> list) {
        this.list = list;
        // Rebuilds flag at the new size with every row collapsed. The redraw then runs getView
        // again, sending one new request per row that gets drawn.
        flag = new boolean[list.size()];
        for (int i = 0; i < list.size(); i++) {
            flag[i] = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Registered on every nested record list; taps on records do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }
}
