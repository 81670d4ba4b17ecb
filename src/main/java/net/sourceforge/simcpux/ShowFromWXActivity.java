/*
 * Reads a title, a message and optional thumbnail bytes from the launching intent's extras. It
 * lays them out top to bottom in a padded vertical LinearLayout built in code: the title first,
 * then the decoded image when there is one, then the message.
 */
package net.sourceforge.simcpux;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a message that WeChat handed to the app: title, text and thumbnail from the extras
 * showmsg_title, showmsg_message and showmsg_thumb_data.
 */
public class ShowFromWXActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("showmsg_title");
        String message = getIntent().getStringExtra("showmsg_message");
        byte[] thumbData = getIntent().getByteArrayExtra("showmsg_thumb_data");

        // Converts 16 dp to pixels using the display density; for example, a density of 2.0 gives
        // 32 px of padding on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(this);
        titleView.setTextSize(18);
        titleView.setText(title);
        layout.addView(titleView);

        // The image view is added only when the bytes are non-empty, so a missing or empty extra
        // leaves just the two text views. Bytes that BitmapFactory cannot decode give a null
        // bitmap and an empty image view.
        if (thumbData != null && thumbData.length > 0) {
            ImageView thumb = new ImageView(this);
            thumb.setImageBitmap(BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length));
            layout.addView(thumb);
        }

        TextView messageView = new TextView(this);
        messageView.setText(message);
        layout.addView(messageView);

        setContentView(layout);
    }
}
