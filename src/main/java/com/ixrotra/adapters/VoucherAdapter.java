/*
 * Lists Voucher entries with their photo and, in points-exchange mode, a cost label and an
 * exchange button that posts a redemption request through the caller's Volley queue. The title
 * string given at construction decides the mode inside getView. A click checks App.jsessionid:
 * with a session it calls doPost for that row, otherwise it opens LogActivity. doPost sends the
 * voucher id as a form field and reports the server's answer with toasts, or hands session errors
 * to App.
 */
package com.ixrotra.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activitys.LogActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.Voucher;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VoucherAdapter extends BaseAdapter {
    private List<Voucher> list;
    private Context context;
    private String title;
    /**
     * Queue supplied by the caller; this adapter only adds requests to it.
     */
    private RequestQueue mRequestQueue;

    public VoucherAdapter(List<Voucher> list, Context context, String title, RequestQueue mRequestQueue) {
        this.list = list;
        this.context = context;
        this.title = title;
        this.mRequestQueue = mRequestQueue;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_voucher, parent, false);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.imageVoucher = (ImageView) convertView.findViewById(R.id.imageVoucher);
            holder.layout_itemvoucher= (RelativeLayout) convertView.findViewById(R.id.layout_itemvoucher);
            holder.credits_textview= (TextView) convertView.findViewById(R.id.credits_textview);
            holder.exchange_button= (Button) convertView.findViewById(R.id.exchange_button);
            convertView.setTag(holder);
        }

        // The first title hides the cost-and-exchange layout and the second shows it. Any other
        // title leaves that layout's visibility, text and click listener as the recycled view last
        // had them.
        if ("代金券".equals(title)) {
            holder.layout_itemvoucher.setVisibility(View.GONE);
        } else if ("积分商城".equals(title)) {
            holder.layout_itemvoucher.setVisibility(View.VISIBLE);
            holder.credits_textview.setText(list.get(position).getCost() + "积分");
            // A new listener is set on every bind so that the captured final position always
            // matches the row now shown, even after the view is recycled for another entry.
            holder.exchange_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (App.jsessionid != null) {
                        doPost(position);

                    } else {
                        Intent intent = new Intent(context, LogActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }

        // Volley's ImageLoader shows the placeholder until the photo arrives and also when loading
        // fails.
        VolleyUtils.getLoader(context).get(list.get(position).getPhoto(), ImageLoader.getImageListener(holder.imageVoucher, R.mipmap.home_placeholder, R.mipmap.home_placeholder));
        return convertView;
    }

    class ViewHolder {
        ImageView imageVoucher;
        RelativeLayout layout_itemvoucher;
        TextView credits_textview;
        Button exchange_button;
    }

    public void setData(List<Voucher> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private void doPost(final int position) {
        // method 1 = POST
        StringRequest request = new StringRequest(1, Constants.USING_LIBRARY + "integral/receiveAwardForIntegral/forMy;jsessionid=" + App.jsessionid + "?soleId=" + App.soleId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both keys are read before branching, so a reply missing either one ends in
                    // the catch below, which only logs.
                    boolean success = jsonObject.getBoolean("success");
                    String errorCode = jsonObject.getString("errorCode");
                    if (success) {
                        Toast.makeText(context, "\t\t\t兑换成功\n可在\"我-代金券\"中查看", Toast.LENGTH_LONG).show();

                    } else {
                        // Failure codes: 10002 shows an insufficient-points toast, and 1003 and
                        // 1004 go to App.otherLogin and App.notLogin; any other code shows
                        // nothing.
                        if ("10002".equals(errorCode)) {
                            Toast.makeText(context, "\t\t\t兑换失败\n\t\t\t积分不足", Toast.LENGTH_LONG).show();
                        } else if ("1003".equals(errorCode)) {
                            App.otherLogin(context);
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(context);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, such as a timeout or an HTTP error status, shows a single
                // network-error toast.
                Toast.makeText(context, "网络错误",Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("voucherId", list.get(position).getId());
                return map;
            }
        };
        mRequestQueue.add(request);
    }
}
