package com.ixrotra.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;

public class CopyRightStatementActivity extends BaseActivity {	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_copy_right_state_ment);		
		WebView ww=(WebView)findViewById(R.id.webView_CopyRightStateMentActivity);
		ww.loadUrl("file:///android_asset/CopyRightStatement.html");
		
		findViewById(R.id.back_CopyRightStateMentActivity).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	@Override
	public void onResume() {
	    super.onResume();
	    // The page start and session resume here pair with the page end and pause in onPause,
	    // under the same page name.
	    MobclickAgent.onPageStart("版权声明");
	    MobclickAgent.onResume(this);          //统计时长
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("版权声明");
	    MobclickAgent.onPause(this);
	}
}
