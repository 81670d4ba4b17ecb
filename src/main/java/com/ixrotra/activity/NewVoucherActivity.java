/*
 * Shows a paged grid of points items under a header of user details, and sends taps to the raffle,
 * detail, exchange, reward and ad screens. onCreate binds the views, builds the list and adapter
 * and requests page 0, then sets up the grid and asks RequestAdapter for user info, whose reply
 * comes back through callback to refreshData. The field page, the list datas and its adapter are
 * shared by downData's reply handlers, the pull-up listener and the item click handler. Pulling up
 * from the end loads the next page, and nothing in this class clears datas.
 */
package com.ixrotra.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.synerel.fargao.project.mine.mall.activity.MyRewardActivity;
import com.synerel.fargao.project.mine.user.ContributeUserInfo;
import com.synerel.fargao.project.mine.user.ContributeUserInfoResponse;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.JifenAdpater;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.NewJifen;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.activitys.MyChangeActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*新积分*/
public class NewVoucherActivity extends TCActivity implements View.OnClickListener{
	/**
	 * Index of the newest page requested; starts at 0, is raised by each pull-up and is lowered
	 * again when that page's request fails.
	 */
	private int page=0;
	private PullToRefreshGridView gridView;
	/**
	 * Backing list of the adapter; it is only appended to, so earlier pages stay on screen as
	 * later ones arrive.
	 */
	private List<NewJifen> datas;
	private JifenAdpater adpater;
	@BindView(R.id.circle_image_view)
	CircleImageView circleImageView;
	@BindView(R.id.tv_contribute_current)
	TextView tvContributeCurrent;
	@BindView(R.id.tv_contribute_cumulative)
	TextView tvContributeCumulative;
	@BindView(R.id.btn_to_accept)
	Button btnToAccept;
	@BindView(R.id.open_acc_number)
	TextView openAccNumber;
	@BindView(R.id.tv_see_number)
	TextView tvSeeNumber;
	@BindView(R.id.btn_need_accept)
	Button btnNeedAccept;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_my_reward)
	TextView tvMyReward;

	public static void start(Context context){
		context.startActivity(new Intent(context,NewVoucherActivity.class));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_voucher);
		ButterKnife.bind(this);
		// initData queues the first request before initView assigns gridView; this works because
		// Volley delivers replies on the main thread after onCreate has returned, so gridView is
		// set by then.
		initData();
		initView();
		setTitle("贡献商城");
		getData();
	}
	/**
	 * Sends an empty parameter map; the reply arrives later in callback under the
	 * USERS_INFO_GET_USER_INFO_FOR_MY code.
	 */
	public void getData(){
		getRequestAdapter().usersInfoGetUserInfoForMy(new HashMap());
	}

	@Override
	public void callback(Message msg) {
		super.callback(msg);
		// Every message first goes to the superclass; only the user-info reply is handled here.
		switch (msg.what){
			case RequestAdapter.USERS_INFO_GET_USER_INFO_FOR_MY:
				// Assumes msg.obj is a ContributeUserInfoResponse for this code; a null result is
				// dropped at the start of refreshData.
				ContributeUserInfo contributeUserInfo = ((ContributeUserInfoResponse) msg.obj).getResult();
				refreshData(contributeUserInfo);
				break;
		}
	}
	public void refreshData(ContributeUserInfo userInfo) {
		if(userInfo == null) return;
		// The avatar URL and nickname come from the local "config" preferences, not from userInfo;
		// a missing key gives an empty string.
		SharedPreferences sharedPrf= getSharedPreferences("config",MODE_PRIVATE);
		GlideUtil.normLoadImage(this,sharedPrf.getString("head",""),circleImageView);

		// Checked for null first so unboxing cannot throw; only an explicit 0 greys out and
		// disables the button, and nothing in this class enables it again.
		if(userInfo.getIsWinner()!= null && userInfo.getIsWinner()  == 0 ) {
			btnToAccept.setText("未中奖");
			btnToAccept.setTextColor(ContextCompat.getColor(this,R.color.messagetext1));
			btnToAccept.setBackgroundResource(R.drawable.button_popup_window_background_normal);
			btnToAccept.setEnabled(false);
		}
		String nickname=sharedPrf.getString("nickname","");
		tvName.setText(nickname);
		openAccNumber.setText(String.valueOf(userInfo.getYesterdayNum()));
	}

	private void initData(){
		datas=new ArrayList<>();
		adpater= new JifenAdpater(datas, this);
		// Requests page 0; a failure here leaves page at 0 because the step-back only applies
		// above 0.
		downData(Constants.USING_LIBRARY+Constants.GET_JIFEN, page+"");
	}
	/**
	 * Appends each page's results to datas rather than replacing them, so the grid grows with
	 * every pull. A failed or unreadable reply or a network error ends the refresh and steps back
	 * a pulled page.
	 */
	private  void downData(String s, final String pageNumber){
		StringRequest stringRequest=new StringRequest(Request.Method.POST, s, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				try {
					JSONObject jsonObject=new JSONObject(s);
					// A missing errorCode or success key throws JSONException, which takes the
					// catch path below.
					String errorCode=jsonObject.getString("errorCode");
					jsonObject.getString("message");
					boolean istrue=jsonObject.getBoolean("success");
					if (istrue){
						JSONArray jsonArray=jsonObject.getJSONArray("result");
						TypeToken<List<NewJifen>> token=new TypeToken<List<NewJifen>>(){};
						// Gson maps each element of "result" to a NewJifen; the array is turned
						// back into JSON text first because this fromJson call reads a string.
						List<NewJifen> newGetJifens=new Gson().fromJson(jsonArray.toString(),token.getType());
						datas.addAll(newGetJifens);
						// onRefreshComplete is called on success and on each handled failure so
						// the pull-up spinner stops.
						gridView.onRefreshComplete();
						adpater.notifyDataSetChanged();
					}else {
						gridView.onRefreshComplete();
						// Steps back only when this reply is for the newest page: with page at 3,
						// a failed reply for "3" sets it to 2, while a late failure for "2" leaves
						// it at 3.
						if (page > 0 && pageNumber.equals(page+"")) {
							page--;
						}
						// Error code 1003 is handed to App.otherUserLogin with this activity as
						// context.
						if("1003".equals(errorCode)){
							App.otherUserLogin(NewVoucherActivity.this);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
					gridView.onRefreshComplete();
					if (page > 0 && pageNumber.equals(page+"")) {
						page--;
					}
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				gridView.onRefreshComplete();
				if (page > 0 && pageNumber.equals(page+"")) {
					page--;
				}
			}
		}){

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// The page number goes in the POST form body under "page", as decimal text such as
				// "0".
				Map<String,String> map=new HashMap<>();
				map.put("page",pageNumber);
				return map;
			}
		};
		// The request is sent asynchronously, so this method returns before any reply arrives.
		VolleyUtils.getQueue(getApplicationContext()).add(stringRequest);
	}
	@Override
	public void initView() {
		gridView=(PullToRefreshGridView)findViewById(R.id.jifen_gridView);
		// Only a pull at the end of the grid fires onRefresh, so pulling loads the next page and
		// there is no pull-down reload.
		gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
			@Override
			public void onRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
				// The page is incremented before the request and stepped back if the request fails.
				page++;
				//down data
				downData(Constants.USING_LIBRARY+Constants.GET_JIFEN, page+"");
			}
		});
		gridView.setShowIndicator(false);
		gridView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
		gridView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
		gridView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");// 拉到一定距离时，显示的提示

		// 顶部刷新
		gridView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		gridView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");// 刷新时
		gridView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
             // Position i indexes datas directly, so datas and the adapter must hold the same
             // items in the same order.
             String id=datas.get(i).getId();
              // A cell whose isPrizeDraw is not "0" and whose type is "0" is hidden and opens the
              // raffle screen; every other cell opens the detail screen. Both values must be
              // non-null, since equals is called on them.
              if (!datas.get(i).getIsPrizeDraw().equals("0")&&datas.get(i).getType().equals("0")){
				  view.setVisibility(View.GONE);
				  Intent intent=new Intent(NewVoucherActivity.this,RaffleActivity.class);
				  intent.putExtra("id",id);
				  startActivity(intent);
			  }else {
				  Intent intent=new Intent(NewVoucherActivity.this,JiFenDetailActivity.class);
				  intent.putExtra("id",id);
				  startActivity(intent);
			  }
			}
		});
		gridView.setAdapter(adpater);
		((RelativeLayout)findViewById(R.id.jifen_my_duihuan)).setOnClickListener(this);
		TextView textView=(TextView)findViewById(R.id.myjifen);
		// The points text comes from the "inte" extra, which start() does not set. It is shown
		// only when it is set and a session id exists; otherwise "0 积分" is shown.
		String string=getIntent().getStringExtra("inte");
		if (string!=null&&App.jsessionid!=null&&!App.jsessionid.equals("")){
			textView.setText(string+"积分");
		}else {
			textView.setText("0 积分");
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
		case R.id.jifen_my_duihuan:
		// A non-empty session id counts as logged in; without one the login screen opens instead
		// of the exchange list.
		if(App.jsessionid!=null&&!App.jsessionid.equals("")) {
			Intent intent = new Intent(this, MyChangeActivity.class);
			startActivity(intent);
		}else {
			Intent intent=new Intent(this,LoginActivity.class);
			startActivity(intent);
		}
		}
	}

	@OnClick({R.id.btn_to_accept, R.id.btn_need_accept})
	public void onNewClick(View view) {
		switch (view.getId()) {
			case R.id.btn_to_accept:
				break;
			case R.id.btn_need_accept:
				break;
			default:
				break;
		}
	}


	@OnClick(R.id.btn_need_accept)
	public void setBtnNeedAcceptOnClick() {
		//中奖
		Intent intent = new Intent();
		// The raffle id is read from the adapter's luckyDraw field at click time.
		intent.putExtra("id",adpater.luckyDraw);
		start(RaffleActivity.class, intent, true);
	}


	@OnClick(R.id.tv_my_reward)
	public void rewardOnClick() {
		//《我的奖励》
		MyRewardActivity.start(this);
	}


	@OnClick(R.id.tv_see_number)
	public void seeNumberOnClick() {
		AdDetailActivity.start(this);
	}
	@Override
	protected String onPageName() {
		// Same text as the title set in onCreate.
		return "贡献商城";
	}
}
