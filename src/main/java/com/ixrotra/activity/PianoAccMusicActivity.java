/*
 * Loads a list of piano accompaniment entries from the server and shows them in a ListView;
 * tapping an entry opens the music player with that entry. onCreate reads the launch extras, then
 * sends one POST: with a "type" extra it posts that type to one list endpoint, otherwise it posts
 * "albumId" to another. Both responses are parsed the same way and replace the bean list and
 * adapter. The title also picks a push tag from four fixed titles, and onResume/onPause report a
 * fixed analytics page name as a matched start/end pair.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.accompaniment.activity.MusicPlayerActivity;
import com.synerel.fargao.project.accompaniment.wegit.PianoAccAudioAnimationActivity;
import com.synerel.fargao.project.main.JPush.TagsKeyEnum;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.PianoAccMusicAdapter;
import com.ixrotra.bean.PianoAccMusicListBean;
import com.ixrotra.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PianoAccMusicActivity extends PianoAccAudioAnimationActivity
		implements AdapterView.OnItemClickListener {

	/**
	 * Volley queue from VolleyUtils for this context; both request methods add to it.
	 */
	private RequestQueue requestQueue;
	private ListView listView;
	private String id;
	private PianoAccMusicAdapter adapter;
	/**
	 * Replaced wholesale by each successful response, so the adapter is rebuilt around the new
	 * list rather than updated.
	 */
	private List<PianoAccMusicListBean> bean;
	private String title;
	private String mType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set and listView is found before any request is queued, so the response
		// callbacks can use listView.
		super.setContentView(R.layout.activity_pianoacc_grading);
		requestQueue = VolleyUtils.getQueue(this);
		bean = new ArrayList<>();
		initView();
		Intent intent = getIntent();
		id = intent.getStringExtra("albumId");
		title = intent.getStringExtra("title");
		mType = intent.getStringExtra("type");
		// Because both parts must hold, doPost runs only when the "type" extra is absent (null);
		// any present type, even an empty string, goes to doPostType.
		if (mType == null && TextUtils.isEmpty(mType)) {
			doPost();
		} else {
			doPostType();
		}
		super.onCreate(savedInstanceState);
		super.setTitle(title);
		if (!Strings.isNullOrEmpty(title)
				&& Objects.equal(title, "艺术歌曲")) {
			// Only an exact match with one of the four titles sets a tag; any other or null title
			// sets none.
			this.setJPushTags(TagsKeyEnum.TAGS_PIANO_ART.getKey());
		} else if (!Strings.isNullOrEmpty(title)
				&& Objects.equal(title, "流行歌曲")) {
			this.setJPushTags(TagsKeyEnum.TAGS_PIANO_POPULAR.getKey());
		} else if (!Strings.isNullOrEmpty(title)
				&& Objects.equal(title, "艺考歌曲")) {
			this.setJPushTags(TagsKeyEnum.TAGS_PIANO_ART_TRAINING.getKey());
		} else if (!Strings.isNullOrEmpty(title)
				&& Objects.equal(title, "民族音乐")) {
			this.setJPushTags(TagsKeyEnum.TAGS_PIANO_NATION.getKey());
		}
	}

	private void doPostType() {
		StringRequest request = new StringRequest(Request.Method.POST,
				Constants.USING_LIBRARY + Constants.PAINOACC_GRADINGList,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							// The return values are discarded, but getString throws JSONException
							// when the key is missing, so a response without errorCode or message
							// ends in the catch and shows the toast.
							jsonObject.getString("errorCode");
							jsonObject.getString("message");
							boolean success = jsonObject.getBoolean("success");
							// When success is false nothing happens: no list, no toast.
							if (success) {
								JSONArray jsonArray = jsonObject
										.getJSONArray("result");
								Gson gson = new Gson();
								TypeToken<List<PianoAccMusicListBean>> typeToken = new TypeToken<List<PianoAccMusicListBean>>() {};
								bean = gson.fromJson(jsonArray.toString(),
										typeToken.getType());
								adapter = new PianoAccMusicAdapter(PianoAccMusicActivity.this, bean);
								adapter.setData(bean);
								listView.setAdapter(adapter);
								// The click listener is attached only here, after adapter exists,
								// so onItemClick never sees a null adapter.
								listView.setOnItemClickListener(PianoAccMusicActivity.this);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// Malformed JSON or missing keys show the same toast as a network
							// error.
							Toast.makeText(PianoAccMusicActivity.this,
									"网络不给力", Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(PianoAccMusicActivity.this,
								"网络不给力", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				// mType is non-null here, since onCreate calls this method only when the "type"
				// extra is present.
				params.put("type", mType);
				return params;
			}
		};
		requestQueue.add(request);
	}

	@Override
	public void initView() {
		listView = (ListView) findViewById(R.id.pianoacc_gradingSong_listview);
	}

	/**
	 * Same flow as doPostType, but posts the album id to the album endpoint; the response handling
	 * is identical.
	 */
	private void doPost() {
		StringRequest request = new StringRequest(Request.Method.POST,
				Constants.USING_LIBRARY
						+ Constants.GET_PIANO_LIST_BY_ALBUM_ID,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							jsonObject.getString("errorCode");
							jsonObject.getString("message");
							boolean success = jsonObject.getBoolean("success");
							if (success) {
								JSONArray jsonArray = jsonObject.getJSONArray("result");
								Gson gson = new Gson();
								TypeToken<List<PianoAccMusicListBean>> typeToken = new TypeToken<List<PianoAccMusicListBean>>(){};
								bean = gson.fromJson(jsonArray.toString(),typeToken.getType());
								adapter = new PianoAccMusicAdapter(PianoAccMusicActivity.this,bean);
								adapter.setData(bean);
								listView.setAdapter(adapter);
								listView.setOnItemClickListener(PianoAccMusicActivity.this);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(PianoAccMusicActivity.this,
									"网络不给力", Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(PianoAccMusicActivity.this,
								"网络不给力", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				// id comes straight from the "albumId" extra and is not checked for null.
				params.put("albumId", id);
				return params;
			}
		};
		requestQueue.add(request);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name is fixed and does not follow the title; onPause ends the page under the
		// same string.
		MobclickAgent.onPageStart("流行歌曲");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("流行歌曲");
		MobclickAgent.onPause(this);
	}

	/**
	 * position item 的下标
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// position indexes the adapter's current list, which is the bean list from the last
		// successful response.
		PianoAccMusicListBean temp = (PianoAccMusicListBean) adapter.getItem(position);
		// The entry is passed with the mode string "normal".
		MusicPlayerActivity.start(this, temp, "normal");
	}
}
