/*
 * Shows purchased courses, one row per HaveShoped, each with a level badge, price, expiry, a renew
 * or buy-again button and an expandable list of purchase records. getView inflates a new row on
 * every call and, each time, posts a Volley request for that row's records. The response fills a
 * nested MyListView through ShoppingRecordAdapter. The flag array, indexed by row position, holds
 * each row's expanded state and is read both by the row's header click and by the request
 * callback. Expiry is judged against the date captured when the adapter was built.
 */
package com.ixrotra.adapter;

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
import com.synerel.fargao.project.wegit.net.RequestAdapter;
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

public class HaveShopAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	private Context context;
	private List<HaveShoped> list;
	private RequestQueue requestQueue;
	private View.OnClickListener onClickListener;
	/**
	 * Per-row collapsed state. true hides the record list and shows the down arrow, false shows it
	 * with the up arrow. The constructor starts every row false (shown); setData starts every row
	 * true (hidden).
	 */
	private boolean flag[];
	/**
	 * Overwritten by each successful record response, so it holds the records of whichever row's
	 * request answered last.
	 */
	private List<ShoppingRecord> recordList;
	private SimpleDateFormat formatter;
	/**
	 * Today's date as yyyy-MM-dd, fixed at construction. Rows compare their expiry with this date,
	 * not with the date at bind time.
	 */
	private String str;
	/**
	 * Reused by every getView call for the expiry comparison instead of being allocated per row.
	 */
	private Calendar c1, c2;

	public HaveShopAdapter(Context context, List<HaveShoped> list,
			View.OnClickListener onClickListener) {
		super();
		this.context = context;
		this.list = list;
		// The Volley queue is obtained with the application context.
		requestQueue = VolleyUtils.getQueue(context.getApplicationContext());
		this.onClickListener = onClickListener;
		flag = new boolean[list.size()];
		formatter = new SimpleDateFormat("yyyy-MM-dd");
		str = formatter.format(new Date(System.currentTimeMillis()));
		c1 = Calendar.getInstance();
		c2 = Calendar.getInstance();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		// Ignores convertView and inflates a fresh row. Every bind therefore rebuilds the
		// listeners and starts a new record request.
		View view = LayoutInflater.from(context).inflate(R.layout.item_hava_shop,viewGroup, false);

		TextView mimie_shop_addprice = (TextView) view.findViewById(R.id.mimie_shop_addprice);
		TextView mime_shop_name = (TextView) view.findViewById(R.id.mime_shop_name);

		mime_shop_name.setText(list.get(position).getName());

		final TextView mime_myshop_have_txt = (TextView) view.findViewById(R.id.mime_myshop_have_txt);
		mime_myshop_have_txt.setText(list.get(position).getName());

		final ImageView mime_myshop_have_img = (ImageView) view.findViewById(R.id.mime_myshop_have_img);
		final TextView mime_myshop_have_tv = (TextView) view.findViewById(R.id.mime_myshop_have_tv);

		// course_degree falls back to degree when it is null or empty. Only "1" to "4" show the
		// level badge beside the name; any other value hides the badge and shows the name in the
		// plain text view instead.
		String course_degree = list.get(position).getCourse_degree();
		if (course_degree == null || "".equals(course_degree)) {
			course_degree = list.get(position).getDegree();
		}
		if ("1".equals(course_degree) || "2".equals(course_degree) || "3".equals(course_degree) || "4".equals(course_degree)) {
			mime_myshop_have_img.setVisibility(View.VISIBLE);
			mime_myshop_have_tv.setVisibility(View.VISIBLE);
			mime_myshop_have_txt.setVisibility(View.GONE);
			mime_shop_name.setVisibility(View.VISIBLE);
			if (course_degree.equals("1")) {
				mime_myshop_have_tv.setBackgroundResource(R.drawable.hove_shop_rumen);
				mime_myshop_have_tv.setText("入门");
			} else if (course_degree.equals("2")) {
				mime_myshop_have_tv.setBackgroundResource(R.drawable.shop_chuji);
				mime_myshop_have_tv.setText("初级");
			} else if (course_degree.equals("3")) {
				// Levels 2 and 3 share the shop_chuji background and differ only in their text.
				mime_myshop_have_tv.setBackgroundResource(R.drawable.shop_chuji);
				mime_myshop_have_tv.setText("中级");
			} else if (course_degree.equals("4")) {
				mime_myshop_have_tv.setBackgroundResource(R.drawable.shop_gaoji);
				mime_myshop_have_tv.setText("高级");
			}

		} else {
			mime_myshop_have_img.setVisibility(View.GONE);
			mime_myshop_have_tv.setVisibility(View.GONE);
			mime_myshop_have_txt.setVisibility(View.VISIBLE);
			mime_shop_name.setVisibility(View.GONE);
		}

		TextView hava_shop_price = (TextView) view.findViewById(R.id.hava_shop_price);
		String orderPrice = list.get(position).getOrderPrice();
		double money = 0.0;
		// orderPrice must be decimal text such as "99.00", because BigDecimal throws on anything
		// else. A null or empty price leaves money at 0 and the price text as the layout set it. A
		// positive value shows "¥99.00"; zero or less shows 免费.
		if (orderPrice != null && !"".equals(orderPrice)) {
			BigDecimal orderPricedecimal = new BigDecimal(orderPrice);
			money = orderPricedecimal.doubleValue();
			if (money > 0) {
				hava_shop_price.setText("¥" + orderPrice);
			} else {
				hava_shop_price.setText("免费");
			}

		}



		TextView mimie_shop_today = (TextView) view.findViewById(R.id.mimie_shop_today);
		String expiration = list.get(position).getExpiration();
		if (expiration != null) {
			mimie_shop_today.setText("有效期至" + expiration);
		}
		final ImageView mimie_shop_go = (ImageView) view.findViewById(R.id.mime_shop_isgo);
		String cuurent = this.str;
		// Both calendars start at the same instant. Without an expiry they compare equal, and the
		// row is treated as not expired.
		long now = System.currentTimeMillis();
		c1.setTimeInMillis(now);
		c2.setTimeInMillis(now);

		if (expiration != null) {

			try {
				// Both strings are parsed with the same pattern to the start of their day. An
				// expiry equal to today therefore compares equal and is still current; only an
				// earlier day counts as expired.
				c1.setTime(formatter.parse(expiration));
				c2.setTime(formatter.parse(cuurent));
			} catch (ParseException e) {

			}

		}
		if (c1.compareTo(c2) < 0) {
			// 有效期早于今天
			mimie_shop_addprice.setEnabled(true);
			mimie_shop_go.setVisibility(View.VISIBLE);
			// An expired row always keeps the button enabled. Paid items offer renewal (续费) and
			// free ones offer buying again (再次购买).
			if (money > 0) {
				mimie_shop_addprice.setBackgroundResource(R.mipmap.couser_center_topay);
				mimie_shop_addprice.setText("续费");
			} else {
				mimie_shop_addprice.setBackgroundResource(R.mipmap.couser_center_topay);
				mimie_shop_addprice.setText("再次购买");
			}
		} else {
			mimie_shop_go.setVisibility(View.GONE);
			// A current paid item can still be renewed, while a current free item gets a disabled
			// button with the greyed background.
			if (money > 0) {
				mimie_shop_addprice.setEnabled(true);
				mimie_shop_addprice.setBackgroundResource(R.mipmap.couser_center_topay);
				mimie_shop_addprice.setText("续费");
			} else {
				mimie_shop_addprice.setEnabled(false);
				mimie_shop_addprice.setBackgroundResource(R.mipmap.couser_center_topay_no);
				mimie_shop_addprice.setText("再次购买");
			}
		}
		mimie_shop_addprice.setOnClickListener(this.onClickListener);

		final RelativeLayout layout_record = (RelativeLayout) view.findViewById(R.id.layout_record);
		final ImageView shopping_state = (ImageView) view.findViewById(R.id.shopping_state);
		final MyListView listview_record = (MyListView) view.findViewById(R.id.listview_record);
		listview_record.setOnItemClickListener(this);
		// The row position is stored as the button's tag, where the shared click listener can read
		// it through getTag().
		mimie_shop_addprice.setTag(position);
		// The record URL joins two constants with the query string from
		// RequestAdapter.getForMyParams().
		String url_record = Constants.USING_LIBRARY + Constants.SHOPPING_RECORD
				+ RequestAdapter.getForMyParams();
		// 展示购买记录
		showShoppingRecord(url_record, position, listview_record, shopping_state);

		layout_record.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggles this row's flag and applies it at once. The response callback reapplies
				// the same flag, so a toggle made before the records arrive is kept.
				if (flag[position]) {
					flag[position] = false;
					shopping_state.setImageResource(R.mipmap.upstate);
					listview_record.setVisibility(View.VISIBLE);
				} else {
					flag[position] = true;
					shopping_state.setImageResource(R.mipmap.downstate);
					listview_record.setVisibility(View.GONE);
				}
			}
		});

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	// 展示购买记录
	private void showShoppingRecord(String url, final int position, final MyListView listView, final ImageView shopping_state) {
		// The record id is read while the request is being built.
		final String shoppingRecordId = list.get(position).getId();
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					// getString and getBoolean throw JSONException when errorCode, message or
					// success is missing. The catch below only prints it, so no records are shown
					// for the row.
					String error = jsonObject.getString("errorCode");
					jsonObject.getString("message");
					boolean success = jsonObject.getBoolean("success");
					if (success) {
						JSONArray jsonArray = jsonObject.getJSONArray("result");
						TypeToken<List<ShoppingRecord>> typeToken = new TypeToken<List<ShoppingRecord>>() {
						};
						Gson gson = new Gson();
						// The result array is turned back into a string so Gson can map it to a
						// list of ShoppingRecord, using the TypeToken's generic type.
						recordList = gson.fromJson(jsonArray.toString(), typeToken.getType());
						ShoppingRecordAdapter recordAdapter = new ShoppingRecordAdapter(
								context, recordList);
						listView.setAdapter(recordAdapter);
						// Guards against a row no longer in the list before indexing by position.
						if (position < flag.length) {
							if (flag[position]) {
								shopping_state
										.setImageResource(R.mipmap.downstate);
								listView.setVisibility(View.GONE);
							} else {
								shopping_state.setImageResource(R.mipmap.upstate);
								listView.setVisibility(View.VISIBLE);
							}
						}
					} else if ("1003".equals(error)) {
						// A failed response whose errorCode is "1003" is handed to App.otherLogin.
						App.otherLogin(context);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// Uses the id read when the request was built, not the list as it is at send
				// time.
				map.put("shoppingRecordId", shoppingRecordId);
				return map;
			}
		};
		// The request runs asynchronously, so its callback can fire after the row has been rebound
		// or replaced.
		requestQueue.add(request);
	}



	public void setData(List<HaveShoped> list) {
		this.list = list;
		// A new flag array sized to the new list, with every row marked collapsed, keeps positions
		// in range for the click handlers and callbacks.
		flag = new boolean[list.size()];

		for (int i = 0; i < list.size(); i++) {
			flag[i] = true;
		}

		notifyDataSetChanged();
	}
}
