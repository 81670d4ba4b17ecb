package net.sourceforge.simcpux;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Opened when WeChat asks the app for content to send back. The app has no content to offer
 * there, so it says so; back closes it.
 */
public class GetFromWXActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView text = new TextView(this);
        text.setPadding(padding, padding, padding, padding);
        text.setText("暂无可分享到微信的内容");
        setContentView(text);
    }
}
