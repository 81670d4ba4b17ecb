/*
 * Shows the graded result of a five-question test and lets the user review a question or retake
 * the test. onCreate reads the question list, the user's answer codes and the course identifiers
 * from the launching intent. intView then binds the views and prints each answer as a letter, and
 * initData marks each question right or wrong and totals the score in cout. doPost uploads that
 * score when a uid is present. onClick hands the same lists back to StudyTestActivity, either to
 * review one question or to start a fresh attempt.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.bean.YueLiFree;
import com.ixrotra.utils.VolleyUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultActivity extends BaseActivity implements View.OnClickListener {

	private TextView comeprehen_result_title;
	private TextView result_finish_ans_one;
	private TextView result_finish_ans_two;
	private TextView result_finish_ans_three;
	private TextView result_finish_ans_four;
	private TextView result_finish_ans_five;
	private ImageView result_finish_img_one;
	private ImageView result_finish_img_two;
	private ImageView result_finish_img_three;
	private ImageView result_finish_img_four;
	private ImageView result_finish_img_five;
	private TextView result_finish_score;
	private TextView result_one_more;
	private TextView result_finish;
	/**
	 * Answer codes chosen by the user, one per question and in the same order as datas; the first
	 * five entries are read.
	 */
	private List<String> userAnswer;
	/**
	 * Number of correct answers. It is filled once by initData and sent as test_score; it ranges
	 * from 0 to 5 because the int starts at 0 and each matching question adds 1.
	 */
	private int cout;
	/**
	 * Questions of the test, in the same order as userAnswer; getRightAnswer of entry i is
	 * compared with userAnswer entry i.
	 */
	private List<YueLiFree> datas;
	private String uid;
	private String course_type_theme_id;
	private String course_type_theme_name;
	private String course_type;
	private RequestQueue requestQueue;
	/**
	 * Reused for each review intent built in onClick.
	 */
	private Intent check;
	private FrameLayout result_select_which_one;
	private FrameLayout result_select_which_two;
	private FrameLayout result_select_which_three;
	private FrameLayout result_select_which_four;
	private FrameLayout result_select_which_five;
	private RelativeLayout comeprehen_result_back;
	private String musicType;
	private String pacId;
	private String pacName;
	private String studyTestType;
	private String course_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		requestQueue = VolleyUtils.getQueue(getApplicationContext());
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Both lists arrive as Serializable extras and are cast back without a check; onClick
		// passes the same lists on unchanged.
		userAnswer = (List<String>) bundle.getSerializable("ans");
		datas = (List<YueLiFree>) bundle.getSerializable("data");
		course_type_theme_name = bundle.getString("course_type_theme_name");
		course_type_theme_id = intent.getStringExtra("course_type_theme_id");
		// This reads the intent extras again, so the value replaces the one read from the bundle a
		// few lines above.
		course_type_theme_name = intent
				.getStringExtra("course_type_theme_name");
		course_type = intent.getStringExtra("course_type");
		pacName = intent.getStringExtra("pacName");
		musicType = intent.getStringExtra("musicType");
		pacId = intent.getStringExtra("pacId");
		studyTestType = intent.getStringExtra("studyTestType");
		uid = intent.getStringExtra("uid");
		course_id = intent.getStringExtra("course_id");
		// intView must run first because initData writes to the views it binds. Both read
		// userAnswer, so the extras above must already be loaded.
		intView();
		initData();
		// The score is uploaded only for a non-null, non-empty uid, and only after initData has
		// totalled cout, because getParams reports that field.
		if (uid != null && !uid.equals("")) {
			doPost(Constants.USING_LIBRARY + "test/insertScore.do");
		}
	}

	/**
	 * Queues a POST of the score on the shared Volley queue. The success body is ignored, and only
	 * a failure shows a toast. Volley calls getParams when it builds the request body, so the
	 * fields are read at that moment rather than when doPost is called.
	 */
	public void doPost(String url) {
		// 1 = POST
		StringRequest stringRequest = new StringRequest(1, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(getApplicationContext(), "成绩上传失败", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("uid", uid);
				// test_type is always "2" from this screen.
				map.put("test_type", "2");
				map.put("course_type_theme_id", course_type_theme_id);
				map.put("test_score", cout + "");
				// A missing course_id is sent as "0" so the parameter is never null.
				map.put("course_id", course_id != null ? course_id : "0");
				return map;
			}
		};
		requestQueue.add(stringRequest);
	}

	/**
	 * Grades the five questions one at a time. When the stored right answer matches the user's raw
	 * answer code, the resultdui image is shown and cout goes up by one; otherwise the resultcuo
	 * image is shown. For example, if only questions 1, 3 and 4 match, cout ends at 3 and the
	 * score reads "3分".
	 */
	private void initData() {
		// The package name titles the result when it is non-empty; otherwise the theme name is
		// used.
		if (pacName != null && !pacName.equals("")) {
			comeprehen_result_title.setText(pacName + "测试成绩");
		} else {
			comeprehen_result_title.setText(course_type_theme_name + "测试成绩");
		}
		// The comparison uses the raw answer codes, before getStrings turns them into letters for
		// display.
		if (datas.get(0).getRightAnswer().equals(userAnswer.get(0))) {
			result_finish_img_one.setBackgroundResource(R.mipmap.resultdui);
			cout = cout + 1;
		} else {
			result_finish_img_one.setBackgroundResource(R.mipmap.resultcuo);
		}
		if (datas.get(1).getRightAnswer().equals(userAnswer.get(1))) {
			result_finish_img_two.setBackgroundResource(R.mipmap.resultdui);
			cout = cout + 1;
		} else {
			result_finish_img_two.setBackgroundResource(R.mipmap.resultcuo);
		}
		if (datas.get(2).getRightAnswer().equals(userAnswer.get(2))) {
			result_finish_img_three.setBackgroundResource(R.mipmap.resultdui);
			cout = cout + 1;
		} else {
			result_finish_img_three.setBackgroundResource(R.mipmap.resultcuo);
		}
		if (datas.get(3).getRightAnswer().equals(userAnswer.get(3))) {
			result_finish_img_four.setBackgroundResource(R.mipmap.resultdui);
			cout = cout + 1;
		} else {
			result_finish_img_four.setBackgroundResource(R.mipmap.resultcuo);
		}
		if (datas.get(4).getRightAnswer().equals(userAnswer.get(4))) {
			result_finish_img_five.setBackgroundResource(R.mipmap.resultdui);
			cout = cout + 1;
		} else {
			result_finish_img_five.setBackgroundResource(R.mipmap.resultcuo);
		}
		result_finish_score.setText(cout + "分");
	}

	/**
	 * Binds every view and makes this activity the click listener for the five review frames and
	 * the two bottom buttons. The answer texts show letters from getStrings, not the raw codes.
	 */
	private void intView() {
		comeprehen_result_title = (TextView) findViewById(R.id.comeprehen_result_title);
		result_finish_ans_one = (TextView) findViewById(R.id.result_finish_ans_one);
		result_finish_ans_one.setText(getStrings(userAnswer.get(0)));
		result_finish_ans_two = (TextView) findViewById(R.id.result_finish_ans_two);
		result_finish_ans_two.setText(getStrings(userAnswer.get(1)));
		result_finish_ans_three = (TextView) findViewById(R.id.result_finish_ans_three);
		result_finish_ans_three.setText(getStrings(userAnswer.get(2)));
		result_finish_ans_four = (TextView) findViewById(R.id.result_finish_ans_four);
		result_finish_ans_four.setText(getStrings(userAnswer.get(3)));
		result_finish_ans_five = (TextView) findViewById(R.id.result_finish_ans_five);
		result_finish_ans_five.setText(getStrings(userAnswer.get(4)));
		result_finish_img_one = (ImageView) findViewById(R.id.result_finish_img_one);
		result_finish_img_two = (ImageView) findViewById(R.id.result_finish_img_two);
		result_finish_img_three = (ImageView) findViewById(R.id.result_finish_img_three);
		result_finish_img_four = (ImageView) findViewById(R.id.result_finish_img_four);
		result_finish_img_five = (ImageView) findViewById(R.id.result_finish_img_five);
		result_finish_score = (TextView) findViewById(R.id.result_finish_score);
		result_one_more = (TextView) findViewById(R.id.result_one_more);
		result_one_more.setOnClickListener(this);
		result_finish = (TextView) findViewById(R.id.result_finish);
		result_finish.setOnClickListener(this);
		result_select_which_one = (FrameLayout) findViewById(R.id.result_select_which_one);
		result_select_which_one.setOnClickListener(this);
		result_select_which_two = (FrameLayout) findViewById(R.id.result_select_which_two);
		result_select_which_two.setOnClickListener(this);
		result_select_which_three = (FrameLayout) findViewById(R.id.result_select_which_three);
		result_select_which_three.setOnClickListener(this);
		result_select_which_four = (FrameLayout) findViewById(R.id.result_select_which_four);
		result_select_which_four.setOnClickListener(this);
		result_select_which_five = (FrameLayout) findViewById(R.id.result_select_which_five);
		result_select_which_five.setOnClickListener(this);
	}

	/**
	 * Maps an answer code to its option letter: "1" gives A, "2" gives B, "3" gives C, and any
	 * other non-null value falls through to D.
	 */
	public String getStrings(String i) {
		String string;
		if (i.equals("1")) {
			string = "A";
		} else if (i.equals("2")) {
			string = "B";
		} else if (i.equals("3")) {
			string = "C";
		} else {
			string = "D";
		}
		return string;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.result_select_which_one:
			check = new Intent(ResultActivity.this, StudyTestActivity.class);
			check.putExtra("course_type_theme_name", course_type_theme_name);
			check.putExtra("course_type", course_type);
			check.putExtra("flag", "3");

			Bundle bundle = new Bundle();
			bundle.putSerializable("data", (Serializable) datas);
			bundle.putSerializable("ans", (Serializable) userAnswer);
			check.putExtras(bundle);
			check.putExtra("checkwhich", "0");
			check.putExtra("pacName", pacName);
			check.putExtra("musicType", musicType);
			startActivity(check);
			break;
		case R.id.result_select_which_two:
			check = new Intent(ResultActivity.this, StudyTestActivity.class);
			check.putExtra("course_type_theme_name", course_type_theme_name);
			check.putExtra("course_type", course_type);
			check.putExtra("flag", "3");
			Bundle bundle2 = new Bundle();
			bundle2.putSerializable("data", (Serializable) datas);
			bundle2.putSerializable("ans", (Serializable) userAnswer);
			check.putExtras(bundle2);
			check.putExtra("checkwhich", "1");
			check.putExtra("pacName", pacName);
			check.putExtra("musicType", musicType);
			startActivity(check);
			break;
		case R.id.result_select_which_three:
			check = new Intent(ResultActivity.this, StudyTestActivity.class);
			check.putExtra("course_type_theme_name", course_type_theme_name);
			check.putExtra("course_type", course_type);
			check.putExtra("flag", "3");
			Bundle bundle3 = new Bundle();

			bundle3.putSerializable("data", (Serializable) datas);
			bundle3.putSerializable("ans", (Serializable) userAnswer);
			check.putExtras(bundle3);
			check.putExtra("checkwhich", "2");
			check.putExtra("pacName", pacName);
			check.putExtra("musicType", musicType);
			startActivity(check);
			break;
		case R.id.result_select_which_four:
			check = new Intent(ResultActivity.this, StudyTestActivity.class);
			check.putExtra("course_type_theme_name", course_type_theme_name);
			check.putExtra("course_type", course_type);
			check.putExtra("flag", "3");
			Bundle bundle4 = new Bundle();
			bundle4.putSerializable("data", (Serializable) datas);
			bundle4.putSerializable("ans", (Serializable) userAnswer);
			check.putExtras(bundle4);
			check.putExtra("checkwhich", "3");
			check.putExtra("pacName", pacName);
			check.putExtra("musicType", musicType);
			startActivity(check);
			break;
		case R.id.result_select_which_five:
			check = new Intent(ResultActivity.this, StudyTestActivity.class);
			check.putExtra("course_type_theme_name", course_type_theme_name);
			check.putExtra("course_type", course_type);
			check.putExtra("flag", "3");
			Bundle bundle5 = new Bundle();
			bundle5.putSerializable("data", (Serializable) datas);
			bundle5.putSerializable("ans", (Serializable) userAnswer);
			check.putExtras(bundle5);
			check.putExtra("checkwhich", "4");
			check.putExtra("pacName", pacName);
			check.putExtra("musicType", musicType);
			startActivity(check);
			break;
		// Retrying uses flag "2" and passes the theme id, uid, pacId and studyTestType instead of
		// the lists. Here musicType travels under the key "type". This screen then finishes, so
		// going back skips the old result.
		case R.id.result_one_more:
			Intent intent = new Intent(ResultActivity.this,
					StudyTestActivity.class);
			intent.putExtra("course_type_theme_id", course_type_theme_id);
			intent.putExtra("flag", "2");
			intent.putExtra("uid", uid);
			intent.putExtra("course_type", course_type);
			intent.putExtra("course_type_theme_name", course_type_theme_name);
			intent.putExtra("pacName", pacName);
			intent.putExtra("type", musicType);
			intent.putExtra("pacId", pacId);
			intent.putExtra("studyTestType", studyTestType);
			startActivity(intent);
			finish();
			break;
		case R.id.result_finish:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Because super is not called, the back key does nothing, and this screen closes only through
	 * the retry or finish buttons.
	 */
	@Override
	public void onBackPressed() {
	}

	// 友盟统计
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("测试成绩"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	public void onPause() {
		super.onPause();
		// The page name given to onPageEnd matches the one given to onPageStart in onResume, which
		// pairs the two calls in the statistics.
		MobclickAgent.onPageEnd("测试成绩");
		MobclickAgent.onPause(this);
	}
}
