/*
 * Drives IntentAllActivityHelper.androidLink from one bare Robolectric activity and checks which
 * screen each link string starts, and with which extras. Every routed case goes through route,
 * which takes the one started intent, compares its component class with the expected screen and
 * asserts that nothing else was started, so a link that opens two screens fails too. The tests
 * share the static App.jsessionid: the login test sets it to empty for a guest and to a value for
 * a logged-in user, then sets it back to empty.
 */
package com.ixrotra.jobs.appwide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixrotra.JobTestBase;
import com.ixrotra.activity.AdDetailActivity;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.appliaciton.App;
import com.synerel.fargao.project.course.activity.NewCourseDetailActivity;
import com.synerel.fargao.project.information.activity.InformationDetailsActivity;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.mine.mall.activity.ContributionMallActivity;
import com.synerel.fargao.project.musicbase.activity.SightSingQuestionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The link router that server links, H5 pages and push messages go through: its keys and their extras. */
public class RouterTest extends JobTestBase {

    /**
     * The host activity whose started-activity queue every check reads. JUnit 4 makes a new test
     * instance for each test method, so each test starts with an empty queue.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void keysOpenTheirScreensWithTheIdsAndParametersOfTheLink() {
        Intent detail = route("appInformationDetail=12", InformationDetailsActivity.class);
        assertEquals("12", detail.getStringExtra("id"));
        // The id type depends on the key: appInformationDetail=12 gives the string "12", while
        // appCourseDetail=7 gives the long 7.
        assertEquals(7L, route("appCourseDetail=7", NewCourseDetailActivity.class).getLongExtra("id", 0));

        // For a key with a query, the part before '?' comes back whole as androidLink, and each
        // query parameter becomes a string extra, so schoolId=3 arrives as "3". collegeGrade is
        // the key without its trailing Sing.
        Intent sing = route("examinationMediumSing?schoolId=3&subjectId=4&typeId=5", SightSingQuestionActivity.class);
        assertEquals("sing", sing.getStringExtra("flag"));
        assertEquals("examinationMedium", sing.getStringExtra("collegeGrade"));
        assertEquals("3", sing.getStringExtra("schoolId"));
        assertEquals("examinationMediumSing", sing.getStringExtra("androidLink"));

        // Both web keys pass on everything after the first '=' as the url extra, including the
        // page's own ?a=1.
        String page = server.baseUrl() + "pages/show?a=1";
        assertEquals(page, route("appWebView=" + page, AdDetailActivity.class).getStringExtra("url"));
        assertEquals(page, route("appExaminationNewHome=" + page, AdDetailActivity.class).getStringExtra("url"));
        // An unknown key opens the home screen rather than starting nothing.
        route("appNotKnownHere", MainActivity.class);

        // A link with two '=' starts no screen and only shows the address-error toast.
        IntentAllActivityHelper.androidLink(from, "a=b=c");
        assertNull(shadowOf(from).getNextStartedActivity());
        assertEquals("地址错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCourseDetailLinkWithoutItsIdStillOpensTheCoursePage() {
        // With no "=id" part the course page still opens, and getLongExtra returns its default of
        // 0.
        assertEquals(0L, route("appCourseDetail", NewCourseDetailActivity.class).getLongExtra("id", 0));
    }

    @Test
    public void loginCheckedKeysAskAGuestToLogInFirst() {
        // An empty session id is what marks a guest in these checks.
        App.jsessionid = "";
        route("appUserPointMall", LoginActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // appCustomWebView goes through the login check too, unlike appWebView in the test above.
        route("appCustomWebView=" + server.baseUrl() + "pages/show", LoginActivity.class);

        App.jsessionid = "a-session";
        route("appUserPointMall", ContributionMallActivity.class);
        // Resets the session so later tests start as guests. This line is skipped if an assertion
        // above fails.
        App.jsessionid = "";
    }

    /**
     * Routes one link and returns the intent it started. A link that starts nothing fails at
     * started.getComponent() with a NullPointerException rather than an assertion message.
     */
    private Intent route(String link, Class<? extends Activity> screen) {
        IntentAllActivityHelper.androidLink(from, link);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(from).getNextStartedActivity());
        return started;
    }
}
