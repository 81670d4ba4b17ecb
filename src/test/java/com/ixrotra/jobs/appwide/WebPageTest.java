/*
 * Checks the web screens BaseH5Activity and AdDetailActivity: which address each web view loads,
 * and what the music2 JavaScript bridge answers and starts. The tests call the bridge object and
 * the WebViewClient callbacks directly, as the page and the web view would, because Robolectric's
 * WebView shadow records what is loaded rather than running it. Session values come from
 * App.jsessionid and App.soleId after logIn. The bridge gives them to pages on the server's base
 * URL and stops giving them out once the view starts loading another site.
 */
package com.ixrotra.jobs.appwide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrotra.JobTestBase;
import com.ixrotra.R;
import com.ixrotra.activity.AdDetailActivity;
import com.ixrotra.activity.BaseH5Activity;
import com.ixrotra.activity.InformationDetailActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.popupwindow.BusinessCooperationDialog;
import com.synerel.fargao.project.information.activity.InformationListActivity;
import com.synerel.fargao.project.main.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The campaign page opened from the home feed, and what its page asks of the app through music2. */
public class WebPageTest extends JobTestBase {

    @Test
    public void moreActivitiesOpensTheCampaignPageWhoseBridgeDrivesTheApp() {
        logIn("13922170001");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The more-activities link exists only after the home feed has loaded, so the test waits
        // for its view before clicking.
        idleUntil(() -> home.findViewById(R.id.tv_activity_more) != null);
        click(home.findViewById(R.id.tv_activity_more));
        Intent opened = nextStarted(home);
        assertEquals(BaseH5Activity.class.getName(), opened.getComponent().getClassName());

        BaseH5Activity page = Robolectric.buildActivity(BaseH5Activity.class, opened).setup().get();
        WebView web = page.findViewById(R.id.xiuchang_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The expected string fixes the whole address, including jsessionid and soleId appended as
        // the last query parameters, in that order.
        assertEquals(server.baseUrl() + "pageActivity/index?topLeft=back&top=show&jsessionid=" + App.jsessionid
                + "&soleId=" + App.soleId, url);
        // onPageFinished is called by hand before the tap on 商务合作, which is expected to open
        // BusinessCooperationDialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        click(withText(page.getWindow().getDecorView(), "商务合作"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BusinessCooperationDialog);

        BaseH5Activity.JsInterface music2 = (BaseH5Activity.JsInterface) shadowOf(web).getJavascriptInterface("music2");
        assertEquals(App.jsessionid, music2.getJsessionId());
        assertEquals(App.soleId, music2.getSoleId());
        // appCallForPageMethod takes a bare router key with no '=' and opens the information list.
        music2.appCallForPageMethod("appInformation");
        assertEquals(InformationListActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        music2.appInformationDetail("1");
        Intent detail = nextStarted(page);
        assertEquals(InformationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("informationId"));
        // Opening the information detail from the bridge also finishes the web page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageOfAnotherSiteIsNotGivenTheSession() {
        logIn("13922170003");
        String other = "http://partner.example/page";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseH5Activity.class)
                .putExtra("from", "yinji").putExtra("url", server.baseUrl() + "pages/show");
        // The "from" extra is set to yinji here and in the next test so the screen is built in the
        // mode the campaign page uses.
        WebView web = Robolectric.buildActivity(BaseH5Activity.class, intent).setup().get().findViewById(R.id.xiuchang_webview);
        BaseH5Activity.JsInterface music2 = (BaseH5Activity.JsInterface) shadowOf(web).getJavascriptInterface("music2");
        assertEquals(App.jsessionid, music2.getJsessionId());
        shadowOf(web).getWebViewClient().onPageStarted(web, other, null); // the user follows a link to it
        // Leaving for another host clears both values to the empty string, not to null.
        assertEquals("", music2.getJsessionId());
        assertEquals("", music2.getSoleId());

        // Reuses the intent with the other site's address. That address is loaded exactly as
        // given, with no session parameters appended.
        intent.putExtra("url", other);
        web = Robolectric.buildActivity(BaseH5Activity.class, intent).setup().get().findViewById(R.id.xiuchang_webview);
        assertEquals(other, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPageWhoseAddressHasAFlagWithoutAValueFinishesLoading() {
        logIn("13922170002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseH5Activity.class)
                .putExtra("from", "yinji").putExtra("url", server.baseUrl() + "pageActivity/index?share");
        BaseH5Activity page = Robolectric.buildActivity(BaseH5Activity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.xiuchang_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // A bare flag such as ?share keeps its place, and the session is joined with '&', giving
        // ?share&jsessionid=… rather than a second '?'.
        assertEquals(server.baseUrl() + "pageActivity/index?share&jsessionid=" + App.jsessionid
                + "&soleId=" + App.soleId, url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // Finishing the load of such an address must not close the screen.
        assertFalse(page.isFinishing());
    }

    @Test
    public void aPlainWebLinkOpensThePageWithItsTitle() {
        String url = server.baseUrl() + "pages/show";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdDetailActivity.class)
                .putExtra("url", url).putExtra("title", "活动详情");
        AdDetailActivity ad = Robolectric.buildActivity(AdDetailActivity.class, intent).setup().get();
        WebView web = ad.findViewById(R.id.webView_AdDetailActivity);
        // A plain ad page loads its url extra unchanged, with no session parameters.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // The title extra shows in tv_title once onPageFinished has been called.
        assertEquals("活动详情", ((TextView) ad.findViewById(R.id.tv_title)).getText().toString());
    }
}
