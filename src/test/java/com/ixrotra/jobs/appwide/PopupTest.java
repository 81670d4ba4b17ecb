/*
 * Logs in through JobTestBase and drives MainActivity under Robolectric, finding shown
 * HomePopupWindow instances through Views. It checks two things. On a repeat launch, the rating
 * popup sends the user to the store, and returning credits 100 points on the server. Two popup
 * texts requested together show one at a time, and one of them links to a detail page whose web
 * content names the entry.
 */
package com.ixrotra.jobs.appwide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrotra.JobTestBase;
import com.ixrotra.R;
import com.ixrotra.popupwindow.HomePopupWindow;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.wegit.TCApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The popups a screen queues from the server's texts, and their 活动详情 page; rating the app from its popup gives points. */
public class PopupTest extends JobTestBase {

    @Test
    public void ratingTheAppOnTheSecondLaunchCreditsThePointsOnReturn() {
        String phone = "13922170003";
        logIn(phone);
        Robolectric.buildActivity(MainActivity.class).setup(); // the first launch asks nobody to rate
        // Points are read after the first launch and before the second, so the final wait can
        // demand exactly 100 more.
        int before = server.store().points(phone);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> Views.shownPopup("五星好评") != null);
        TextView rate = Views.shownPopup("五星好评").findViewById(R.id.tv_right_btn);
        assertEquals("去好评", rate.getText().toString());
        click(rate);
        // The rating button is expected to start the store's details page for the app's own
        // package.
        Intent market = nextStarted(home.get());
        assertEquals("market://details?id=com.ixrotra", market.getDataString());

        // Stopping and restarting the same controller plays the return from the store. The toast
        // is checked at once on resume, but the server credit comes back over the network, so it
        // is polled with idleUntil.
        home.pause().stop();
        home.restart().start().resume();
        assertEquals("感谢好评, 恭喜获得100贡献点", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> server.store().points(phone) == before + 100);
    }

    @Test
    public void popupsArrivingTogetherShowOneAfterAnother() throws IOException {
        logIn("13922170004");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AtomicInteger answers = new AtomicInteger();
        // Counts finished requests whose URL contains sysInformation/. Both calls below must have
        // their answers before any popup is inspected, or the first round could see none.
        TCApp.get().getRequestQueue().addRequestFinishedListener(r -> {
            if (r.getUrl().contains("sysInformation/")) {
                answers.incrementAndGet();
            }
        });
        home.showFirstLoginPopupWindow();
        home.showFeedbackPopupWindow();
        idleUntil(() -> answers.get() >= 2);
        List<String> seen = new ArrayList<>();
        Intent detail = null;
        // Each round expects exactly one popup. Closing it should let the queued one appear, so
        // the order is not fixed and the titles are compared as a set afterwards.
        for (int i = 0; i < 2; i++) {
            List<HomePopupWindow> showing = Views.shownPopups();
            assertEquals(1, showing.size());
            HomePopupWindow popup = showing.get(0);
            seen.add(((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
            if (seen.get(i).equals("每日登录")) {
                click(popup.findViewById(R.id.tv_activity_detail));
                detail = nextStarted(home);
            }
            View close = popup.findViewById(R.id.tv_close);
            // Some popups hide tv_close, so the left button dismisses them instead.
            click((close.getVisibility() == View.VISIBLE ? close : popup.findViewById(R.id.tv_lift_btn)));
            idleUntil(() -> true);
        }
        assertEquals(new HashSet<>(Arrays.asList("每日登录", "意见提交")), new HashSet<>(seen));
        // detail is set only when a 每日登录 popup was seen, which the set assertion above guarantees.
        WebView web = start(detail).findViewById(R.id.webView_AdDetailActivity); // its 活动详情 tells of the entry
        // Fetches the page the WebView last loaded over real HTTP, so the check reads the server's
        // actual content.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("每日登录") && page.contains("今天首次登录，获得贡献点"));
        }
    }
}
