/*
 * Shows the analysis page for one exercise, passed in as a serialized FranceAudio, and draws its
 * score in a WebView from files fetched into a private folder. onCreate empties that folder, reads
 * the extras, fills the text views and starts a serial chain. The chain is a POST for the
 * dictionary list, then five downloads whose URLs come from dictionary entries 5, 6, 7, 8 and 3,
 * each started from the previous one's finished callback, then the score file itself. Only after
 * the last step is the local HTML page loaded with the score's file name as its query. The
 * practice button forwards the exercise and the URLs captured along the way to
 * FranceAuditionActivity.
 */
package com.ixrotra.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.ixrotra.bean.AppModel;
import com.ixrotra.bean.FranceAudio;
import com.ixrotra.utils.DataCleanManager;
import com.ixrotra.utils.MyDownAsync;
import com.ixrotra.utils.VolleyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PuLianalysisActivity extends BaseActivity implements View.OnClickListener {

	// The score page's files: like the app's other backend addresses, from the setting.
	private static final String ASSETS_HOST = System.getProperty("musicapp.api", "http://assets-bucket.example/");

	private WebView webview;
	private RequestQueue requestQueue;
	/**
	 * Each score URL handed to downXmls is appended here; nothing else reads the list.
	 */
	private List<String> urls;
	private String xml;
	/**
	 * Set only inside downHtml4's callback, so it is null until that step runs, and onClick
	 * forwards whatever it holds at the moment of the tap.
	 */
	private String htmlUrl;
	private File mDownloadDir;
	private ProgressDialog progressDialog;
	private FranceAudio france;
	private String js1;
	private List<AppModel> datas;
	private String js2;
	private String js3;
	private String substring;
	private String url;
	/**
	 * Remote score URL set by downXmls; like htmlUrl it is null until the chain reaches that step.
	 */
	private String xmlUrl;
	private String userId;
	private String pacId;
	private int position;
	private String js4;
	private String html;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pu_lianalysis);
		// The dialog is shown before any request starts; back can cancel it but a touch outside
		// cannot, and otherwise only onPageFinished dismisses it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("正在加载，请稍后...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();

		urls = new ArrayList<String>();
		datas = new ArrayList<AppModel>();
		requestQueue = VolleyUtils.getQueue(getApplicationContext());
		// Every downloaded file lands in this one folder under the app's internal files directory,
		// so relative names like abcweb_local.html resolve against it.
		mDownloadDir = new File(getFilesDir(),
				"IXROTRA_Xml");
		if (!mDownloadDir.exists()) {
			mDownloadDir.mkdirs();
		}
		// Runs before initView starts the chain, so each visit fetches all files again instead of
		// reusing earlier copies.
		DataCleanManager.deleteFolderFile(mDownloadDir.getAbsolutePath(), true);
		// initData must come first because initView reads france straight away.
		initData();
		initView();

	}

	private void initData() {
		Intent intent = getIntent();
		// Requires extras holding a "france" FranceAudio; position falls back to 0 when absent.
		france = (FranceAudio) intent.getExtras().getSerializable("france");
		userId = intent.getStringExtra("userId");
		pacId = intent.getStringExtra("pacId");
		position = intent.getIntExtra("position", 0);
	}

	private void initView() {
		RelativeLayout back_BuyProtoclActivity = (RelativeLayout)findViewById(R.id.back_BuyProtoclActivity);
		back_BuyProtoclActivity.setOnClickListener(this);
		
		TextView spped = (TextView) findViewById(R.id.france_sing_spped);
		// Speed is taken from the first list entry, while downXmls takes the score from the last
		// entry, so the list must be non-empty.
		spped.setText(france.getList().get(0).getSpeed());

		TextView name = (TextView) findViewById(R.id.france_sing_name);
		name.setText(france.getSolfegeName());

		webview = (WebView) findViewById(R.id.france_sing_webview);

		TextView range = (TextView) findViewById(R.id.france_range);
		range.setText("                        " + france.getSolfegeRange());

		TextView paragraph_Analy = (TextView) findViewById(R.id.france_paragraph_analy);
		paragraph_Analy.setText("                        "
				+ france.getSolfegeParagraphAnalyze());

		// 开始陪练
		TextView startlianxi = (TextView) findViewById(R.id.france_startlianxi);
		startlianxi.setOnClickListener(this);

		// Any finished page load, including the local score page, closes the loading dialog.
		webview.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressDialog.cancel();
			}
		});

		webview.setWebChromeClient(new WebChromeClient());
		WebSettings webSettings = webview.getSettings();
		webSettings.setDomStorageEnabled(true);
		// 启用支持javascript
		webSettings.setJavaScriptEnabled(true);
		// 设置自适应屏幕，两者合用
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小

		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setAllowFileAccess(true);
		webSettings.setAllowContentAccess(true);

		// Lets a page loaded from a file URL read other file URLs in the folder, while universal
		// access from file pages stays off.
		webSettings.setAllowFileAccessFromFileURLs(true);

		webSettings.setAllowUniversalAccessFromFileURLs(false);

		// Starts the download chain; everything after this happens in callbacks.
		downDatas(0);
	}

	// 下载Xml Data数据
	private void downXmls(final FranceAudio france) {

		// Uses the last list entry's score URL and keeps it as xmlUrl for the practice screen.
		String url = france.getList().get(france.getList().size() - 1)
				.getSolfegeoUrl();
		this.url = url;
		xmlUrl = url;
		int lastIndexOf = url.lastIndexOf("/");
		// The file name is the text after the last slash, e.g. ".../scores/song.xml" gives
		// "song.xml", which is both the saved name and the page query.
		substring = url.substring(lastIndexOf + 1);
		urls.add(url);
		File file = new File(mDownloadDir + "/" + substring);
		new MyDownAsync(file, new MyDownAsync.FreedomCallback() {

			@Override
			public void finished(byte[] result) {
				String url = Uri.fromFile(new File(mDownloadDir, "abcweb_local.html")).toString() + "?"
						+ substring + "&line=none";
				webview.loadUrl(url);

			}
		}).execute(url);
	}

	// 下载数据
	private void downDatas(final int type) {
		String strURL = Constants.USING_LIBRARY
				+ "sysDictionary/getAllSysDictionary";
		// POST with an empty parameter map; the reply must hold a "result" array of AppModel
		// entries.
		StringRequest getRequest = new StringRequest(Request.Method.POST, strURL,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						try {
							JSONObject jsonObject = new JSONObject(response);
							JSONArray jsonArray = jsonObject
									.getJSONArray("result");
							TypeToken<List<AppModel>> token = new TypeToken<List<AppModel>>() {
							};
							// 用TypeToken.getType()方法返回的是一个type使用了反射。

							Gson gson = new Gson();
							datas = gson
									.fromJson(jsonArray.toString(),
											token.getType());
							// Relies on fixed positions: the list needs at least nine entries, and
							// entries 3 and 5 to 8 each need the marker text in their value. Only
							// the part after its first occurrence is kept and appended to
							// ASSETS_HOST.
							AppModel appModel5 = datas.get(5);
							String[] split2 = appModel5.getValue().split(
									"aliyuncs.com");

							downHtml1(ASSETS_HOST
									+ split2[1]);
						} catch (Exception e) {
							// A parse failure or short list stops the chain here, so the dialog
							// stays up until the user cancels it.
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network error nothing further is downloaded and the dialog is left
						// showing.
						Toast.makeText(getApplicationContext(), "网络不给力",
								Toast.LENGTH_SHORT).show();
					}

				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();

				return map;
			}
		};
		requestQueue.add(getRequest);
	}

	private void downHtml1(String url) {
		File file = new File(mDownloadDir + "/jquery-1.11.1.min.js");
		new MyDownAsync(file, new MyDownAsync.FreedomCallback() {

			@Override
			public void finished(byte[] result) {

				// Entry 5 supplied the URL just saved as the jQuery file; entry 6 supplies the
				// next file's URL.
				AppModel appModel6 = datas.get(6);
				String[] split2 = appModel6.getValue().split("aliyuncs.com");

				downHtml2(ASSETS_HOST
						+ split2[1]);
			}
		}).execute(url);
	}

	private void downHtml2(String url) {
		File file = new File(mDownloadDir + "/abc2svg-1.js");
		new MyDownAsync(file, new MyDownAsync.FreedomCallback() {

			@Override
			public void finished(byte[] result) {

				// Entry 7 feeds abcweb-min.js in the next step.
				AppModel appModel6 = datas.get(7);
				String[] split2 = appModel6.getValue().split("aliyuncs.com");

				downHtml3(ASSETS_HOST
						+ split2[1]);
			}
		}).execute(url);
	}

	private void downHtml3(String url) {
		File file = new File(mDownloadDir + "/abcweb-min.js");
		new MyDownAsync(file, new MyDownAsync.FreedomCallback() {

			@Override
			public void finished(byte[] result) {

				// Entry 8 feeds xml2abc-min.js in the next step.
				AppModel appModel6 = datas.get(8);
				String[] split2 = appModel6.getValue().split("aliyuncs.com");

				downHtml4(ASSETS_HOST
						+ split2[1]);
			}
		}).execute(url);
	}

	private void downHtml4(String url) {
		File file = new File(mDownloadDir + "/xml2abc-min.js");
		new MyDownAsync(file, new MyDownAsync.FreedomCallback() {

			@Override
			public void finished(byte[] result) {
				// Entry 3 gives both the page download URL and htmlUrl.
				AppModel appModel4 = datas.get(3);
				String value = appModel4.getValue();
				String[] split2 = value
						.split("aliyuncs.com");

				downHtml5(ASSETS_HOST
						+ split2[1]);

				// htmlUrl joins the second and third underscore-separated parts, e.g.
				// "x/a_b_c.html" splits into "x/a", "b", "c.html" and yields "b_c.html"; the value
				// needs at least two underscores.
				String[] split = value.split("_");
				htmlUrl = split[1] + "_" + split[2];

			}
		}).execute(url);
	}

	private void downHtml5(String url) {
		File file = new File(mDownloadDir + "/abcweb_local.html");
		new MyDownAsync(file, new MyDownAsync.FreedomCallback() {

			@Override
			public void finished(byte[] result) {
				// The page exists on disk only now, so the score download and page load start
				// last.
				downXmls(france);

			}
		}).execute(url);
	}

	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_BuyProtoclActivity:
			finish();
			break;
		// Forwards the exercise, the two URLs, pacId, userId and position; the URLs are null if
		// tapped before the chain reached them.
		case R.id.france_startlianxi:
			Intent intent = new Intent(this, FranceAuditionActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("france", france);
			intent.putExtras(bundle);
			intent.putExtra("xmlUrl", xmlUrl);
			intent.putExtra("htmlUrl", htmlUrl);
			intent.putExtra("pacId", pacId);
			intent.putExtra("userId", userId);
			intent.putExtra("position", position);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking under the page name, paired with the end call in onPause.
		MobclickAgent.onPageStart("谱例分析");
		MobclickAgent.onResume(this);
		// Resumes WebView timers and scripts paused in onPause.
		webview.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("谱例分析");
		MobclickAgent.onPause(this);
		webview.onPause();
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg != null) {
				switch (msg.what) {

				}
			}
		};
	};

}
