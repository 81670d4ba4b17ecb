/*
 * Displays an HTML page bundled in the app assets inside a WebView, and the back control finishes
 * the activity. onResume and onPause report a matching page start and end to MobclickAgent.
 */
package com.ixrotra.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;

public class AboutEClassroomActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_eclassroom);
		((WebView)findViewById(R.id.webView_AboutEClassroomActivity)).loadUrl("file:///android_asset/AboutIXROTRA.html");
        findViewById(R.id.back_AboutEClassroomActivity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
	}

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause take the same page name so the two analytics
        // calls pair up.
        MobclickAgent.onPageStart("关于我们");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关于我们");
        MobclickAgent.onPause(this);
    }
}
