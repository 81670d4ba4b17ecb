/*
 * Shows a list of vouchers, reusing each row's views through a ViewHolder kept in the row's tag
 * and loading each voucher photo with Volley's ImageLoader. The title given to the constructor
 * sets how rows look. With the "积分商城" title a row shows its cost and an exchange button. Tapping
 * it posts the voucher id to the server if a session id exists, or opens LoginActivity if not. The
 * JSON reply's success flag and errorCode then pick a toast or one of App's session handlers.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.LoginActivity;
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
	/**
	 * Compared with two fixed strings in getView; any other title leaves the cost layout as
	 * inflated and sets no click listener.
	 */
	private String title;
	/**
	 * Queue supplied by the caller; every exchange POST is added to it.
	 */
	private RequestQueue mRequestQueue;

	public VoucherAdapter(List<Voucher> list, Context context, String title, RequestQueue mRequestQueue) {
		super();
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

	class ViewHolder {
		ImageView imageVoucher;
		RelativeLayout layout_itemvoucher;
		TextView credits_textview;
		Button exchange_button;
		/**
		 * Handle of the last photo request for this row, kept so a recycled row can cancel it
		 * before loading another photo.
		 */
		ImageLoader.ImageContainer imageContainer;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_voucher, parent, false);
		}
		// A freshly inflated view has no tag, so the holder and its findViewById lookups happen
		// once per inflated view, not once per bind.
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		if (viewHolder == null) {
			viewHolder = new ViewHolder();
			viewHolder.imageVoucher = (ImageView) convertView.findViewById(R.id.imageVoucher);
			viewHolder.layout_itemvoucher = (RelativeLayout) convertView.findViewById(R.id.layout_itemvoucher);
			viewHolder.credits_textview = (TextView) convertView.findViewById(R.id.credits_textview);
			viewHolder.exchange_button = (Button) convertView.findViewById(R.id.exchange_button);
			convertView.setTag(viewHolder);
		}
		if ("代金券".equals(title)) {
			viewHolder.layout_itemvoucher.setVisibility(View.GONE);
		} else if ("积分商城".equals(title)) {
			viewHolder.layout_itemvoucher.setVisibility(View.VISIBLE);
			viewHolder.credits_textview.setText(list.get(position).getCost() + "积分");
			// The listener captures this bind's position, and rebinding replaces it, so a recycled
			// row posts for the voucher it currently shows.
			viewHolder.exchange_button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// TextUtils.isEmpty treats both null and "" as logged out.
					if (!TextUtils.isEmpty(App.jsessionid))
						doPost(position);
					else {
						Intent intent = new Intent(context, LoginActivity.class);
						context.startActivity(intent);
					}
				}
			});
		}
		ImageLoader loader = VolleyUtils.getLoader(context);
		// Without this, a bitmap still loading for the row's old position could arrive later and
		// overwrite the new voucher's image.
		if (viewHolder.imageContainer != null) {
			viewHolder.imageContainer.cancelRequest();
		}
		// The same placeholder is shown while loading and when the load fails.
		viewHolder.imageContainer = loader.get(list.get(position).getPhoto(),
				ImageLoader.getImageListener(viewHolder.imageVoucher, R.mipmap.home_placeholder, R.mipmap.home_placeholder));
		return convertView;
	}

	/**
	 * Keeps the given list reference rather than a copy, then redraws the rows.
	 */
	public void setData(List<Voucher> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	private void doPost(final int position) {
		// The URL carries the query built by RequestAdapter, while the voucher id travels in the
		// form body through getParams.
		StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY
				+ "integral/receiveAwardForIntegral/forMy" + RequestAdapter.getForMyParams(), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject result = new JSONObject(response);
					boolean success = result.getBoolean("success");
					// getString throws if errorCode is absent, even when success is true; the
					// catch below only prints the trace, so no toast appears.
					String errorCode = result.getString("errorCode");
					if (success) {
						Toast.makeText(context, "\t\t\t兑换成功\n可在\"我-代金券\"中查看", Toast.LENGTH_LONG)
								.show();
					} else {
						// Any other error code gives the user no feedback.
						if ("10002".equals(errorCode)) {
							Toast.makeText(context, "\t\t\t兑换失败\n\t\t\t积分不足", Toast.LENGTH_LONG)
									.show();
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
				// Any Volley failure, network or HTTP status, shows the same toast.
				Toast.makeText(context, "网络错误", Toast.LENGTH_LONG).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// Volley calls this when it builds the body, so the id is read from the list as it
				// is then, not when the button was tapped.
				map.put("voucherId", list.get(position).getId());
				return map;
			}
		};
		mRequestQueue.add(request);
	}

}
