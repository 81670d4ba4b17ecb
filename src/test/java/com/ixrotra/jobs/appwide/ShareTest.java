/*
 * Plays two share flows as a logged-in user and checks the points the server's store records
 * afterwards. The campaign test routes a link into BaseH5Activity, calls its music2 JavaScript
 * bridge as the page would, and taps a target on the share-board popup. The news test builds
 * InformationDetailActivity directly and taps its WeChat button. Each test logs in its own user
 * and compares against the points read before sharing.
 */
package com.ixrotra.jobs.appwide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.ixrotra.JobTestBase;
import com.ixrotra.R;
import com.ixrotra.activity.BaseH5Activity;
import com.ixrotra.activity.InformationDetailActivity;
import com.synerel.fargao.project.main.IntentAllActivityHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing through the share board; a first share gives energy and points and says so in a popup. */
public class ShareTest extends JobTestBase {

    @Test
    public void sharingACampaignPageToMomentsGivesEnergyAndTheFirstSharePoints() {
        String phone = "13922170002";
        logIn(phone);
        // Points are compared with this baseline rather than with zero, because the user may
        // already hold some.
        int before = server.store().points(phone);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentAllActivityHelper.androidLink(from, "appCustomWebView=" + server.baseUrl() + "pages/share");
        BaseH5Activity page = Robolectric.buildActivity(BaseH5Activity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.xiuchang_webview);
        BaseH5Activity.JsInterface music2 = (BaseH5Activity.JsInterface) shadowOf(web).getJavascriptInterface("music2");

        String callBack = server.baseUrl() + "pages/shared";
        // The bridge takes one string of name=value fields separated by 66!66. callBackUrl is the
        // address the web view is expected to load after the share succeeds.
        music2.callAppForWebShare("shareTitle=一起学音乐66!66shareImg=" + server.baseUrl() + "files/img/share.png"
                + "66!66shareDescribe=闯关赢体力66!66shareUrl=" + server.baseUrl() + "pages/share66!66callBackUrl=" + callBack);
        // The board is a PopupWindow, not a Dialog, so it is found through the application's
        // shadow.
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        runFor(100); // the board is drawn
        click(withText(board.getContentView(), "朋友圈"));

        // The first-share popup is a HomePopupWindow dialog, matched by its title text through
        // Views.shownPopup.
        idleUntil(() -> Views.shownPopup("首次分享") != null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(callBack, shadowOf(web).getLastLoadedUrl());
        // Checked with >= because the test only relies on at least 20 points being added by this
        // first share, not on an exact total.
        assertTrue(server.store().points(phone) >= before + 20);
    }

    @Test
    public void sharingANewsItemToWeChatGivesTheSharePoints() {
        String phone = "13922170007";
        logIn(phone);
        int before = server.store().points(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationDetailActivity.class)
                .putExtra("informationId", "1");
        InformationDetailActivity detail = Robolectric.buildActivity(InformationDetailActivity.class, intent).setup().get();
        View page = detail.findViewById(R.id.layout__InformationDetail);
        // Capped at 300 steps of 100 ms so a page that never shows cannot loop forever. The click
        // below then runs against whatever state the page reached.
        for (int i = 0; i < 300 && !page.isShown(); i++) { // shown half a second after the article has come
            runFor(100);
        }
        click(detail.findViewById(R.id.weixin_InformationDetail));
        // This share is worth exactly 3 points. Waiting on the store ties the check to what the
        // server recorded, not to the UI.
        idleUntil(() -> server.store().points(phone) == before + 3);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
