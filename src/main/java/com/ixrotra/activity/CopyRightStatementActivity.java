package com.ixrotra.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;

public class CopyRightStatementActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, since the WebView and the back button are looked up in it.
		setContentView(R.layout.activity_copy_right_state_ment);
		//获取webView
		WebView webView = (WebView) findViewById(R.id.webView_CopyRightStateMentActivity);
		//加载版权声明
		webView.loadUrl("file:///android_asset/CopyRightStatement.html");
		//返回退出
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
		MobclickAgent.onPageStart("版权声明"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("版权声明"); // 保证 onPageEnd 在onPause方法之前,并与你页面onPageStart所传参数保持一致
		MobclickAgent.onPause(this);
	}
}
