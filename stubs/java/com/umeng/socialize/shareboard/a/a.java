// A plain stand-in for the Umeng share SDK's share board (a sharing service that can't run here),
// written for this project from its caller ShareItemClickListener, which keeps the SDK's names:
// the board's context b, its window c and the static access$5500 that shares to the chosen entry.
package com.umeng.socialize.shareboard.a;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * The share board that ShareAction.open() shows: one entry per platform of its display list.
 * Tapping an entry closes the board and shares to that platform.
 */
public class a {

    /** The entries' names, in SHARE_MEDIA's order. */
    private static final String[] NAMES = {"QQ", "QQ空间", "微信", "朋友圈", "短信"};

    Context b;
    PopupWindow c;
    private final ShareAction mShareAction;

    public a(Activity activity, ShareAction shareAction, SHARE_MEDIA[] platforms) {
        b = activity;
        mShareAction = shareAction;
        LinearLayout board = new LinearLayout(activity);
        board.setOrientation(LinearLayout.HORIZONTAL);
        for (SHARE_MEDIA platform : platforms) {
            TextView entry = new TextView(activity);
            entry.setText(NAMES[platform.ordinal()]);
            entry.setPadding(24, 24, 24, 24);
            entry.setOnClickListener(new ShareItemClickListener(this, new SnsPlatform(platform)));
            board.addView(entry);
        }
        c = new PopupWindow(board, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void show() {
        c.showAtLocation(((Activity) b).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    static void access$5500(a board, SnsPlatform snsPlatform, SHARE_MEDIA platform) {
        board.mShareAction.setPlatform(platform).share();
    }
}
