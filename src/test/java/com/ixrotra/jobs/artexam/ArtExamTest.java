/*
 * Walks the art-exam tab through the server: opening a course package, playing its trial lesson,
 * and buying the locked lessons through a WeChat pay callback. It also covers two network edge
 * cases. The offline test points the static Constant.ART_EXAM_COURSE_DETAIL_INFO at an address
 * where nothing answers and restores it in a finally block. Asynchronous work is awaited by
 * polling OkHttp's dispatcher until no call is running or queued, then running the main looper.
 */
package com.ixrotra.jobs.artexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.activity.BasePayActivity;
import com.ixrotra.activity.VideoActivity;
import com.ixrotra.wxapi.WXPayEntryActivity;
import com.synerel.fargao.project.artexam.activity.CourseDetailActivity;
import com.synerel.fargao.project.artexam.dialog.ArtExamCourseBuyInfoDialog;
import com.synerel.fargao.project.artexam.fragment.CourseDetailInfoFragment;
import com.synerel.fargao.project.artexam.util.Constant;
import com.synerel.fargao.project.main.home.MainActivity;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The art-exam tab's course packages: a trial lesson plays, the others are bought first. */
public class ArtExamTest extends ArtExamTestBase {

    @Test
    public void buysACoursePackageAndPlaysItsLessons() {
        logIn("13912070001");
        MainActivity main = openArtExamTab();
        RecyclerView packages = artExamFragment(main).getView().findViewById(R.id.recyclerView);
        click(item(packages, 1).findViewById(R.id.iv_video_start)); // 0 is the header with the tiles
        Intent detail = nextScreen(main);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The chosen package's id travels to the course screen as the string extra "21".
        assertEquals("21", detail.getStringExtra("subjectClassifyId"));

        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class, detail).setup().get();
        RecyclerView lessons = course.findViewById(R.id.recyclerView);
        // Waits for all three lesson rows; rows 1 and 2 are the ones tapped below.
        idleUntil(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() == 3);
        // The course screen shows the price with one decimal, while the pay screen below receives
        // "99.00" with two.
        assertEquals("￥99.0元", ((TextView) course.findViewById(R.id.tv_price)).getText().toString());
        // A visible rl_buy_state means the package is not bought yet; after payment the test waits
        // for it to become GONE.
        assertEquals(View.VISIBLE, course.findViewById(R.id.rl_buy_state).getVisibility());
        click(item(lessons, 1).findViewById(R.id.iv_video_start)); // the trial lesson
        Intent video = nextScreen(course);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("url").endsWith("pack-101.mp4"));

        click(item(lessons, 2).findViewById(R.id.iv_video_start)); // locked: the buy dialog
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy instanceof ArtExamCourseBuyInfoDialog);
        click(buy.findViewById(R.id.iv_pay));
        Intent pay = nextScreen(course);
        assertEquals(BasePayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen must get the order the store created last, which is the one this tap
        // made.
        assertEquals(server.store().lastOrderNumber(), pay.getStringExtra("orderNum"));
        assertEquals("99.00", pay.getStringExtra("orderSum"));
        // The pay screen is only started, not driven; success is then delivered through the WeChat
        // callback below.
        Robolectric.buildActivity(BasePayActivity.class, pay).setup();

        // The store marks the order paid before onResp, so anything the app asks the server after
        // the callback already sees it paid.
        server.store().markOrderPaid(server.store().lastOrderNumber());
        PayResp paid = new PayResp();
        // errCode 0 is WeChat's success code.
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        idleUntil(() -> course.findViewById(R.id.rl_buy_state).getVisibility() == View.GONE);
        click(item(lessons, 2).findViewById(R.id.iv_video_start));
        // The same locked row now starts its own video, pack-102.
        assertTrue(nextScreen(course).getStringExtra("url").endsWith("pack-102.mp4"));
    }

    /** A course opened while offline shows its lessons after a pull to refresh, and the spinner stops. */
    @Test
    public void aPullToRefreshLoadsTheLessonsOfACourseOpenedOfflineAndStops() {
        logIn("13912070002");
        // The real address is saved first and put back in finally, even if building the screen
        // throws.
        String url = Constant.ART_EXAM_COURSE_DETAIL_INFO;
        Constant.ART_EXAM_COURSE_DETAIL_INFO = "http://127.0.0.1:1/musicapp-api/showPackage/getNewPackageBySubjectClassifyId/forMy"; // nothing answers
        CourseDetailActivity course;
        try {
            course = Robolectric.buildActivity(CourseDetailActivity.class, new Intent()
                    .putExtra("subjectClassifyId", "21").putExtra("coursePrice", "99.0")).setup().get();
            okhttp3.Dispatcher requests = OkHttpUtils.getClient().dispatcher();
            // Waits until the failing call has ended before the real address is restored.
            idleUntil(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        } finally {
            Constant.ART_EXAM_COURSE_DETAIL_INFO = url;
        }
        RecyclerView lessons = course.findViewById(R.id.recyclerView);
        // The failed load never set an adapter, so it is still null.
        assertNull(lessons.getAdapter());

        SwipeRefreshLayout swipe = course.findViewById(R.id.swipeRefreshLayout);
        // Shows the spinner as a pull would, then calls onRefresh on the fragment directly, since
        // no swipe gesture is performed.
        swipe.setRefreshing(true);
        for (Fragment f : course.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseDetailInfoFragment) {
                ((CourseDetailInfoFragment) f).onRefresh();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the reload waits two seconds
        idleUntil(() -> lessons.getAdapter() != null);
        // The spinner must be stopped once the lessons have arrived.
        assertFalse(swipe.isRefreshing());
    }

    /** A visitor leaves a course before its lessons arrive: the reply (not logged in) finds no screen. */
    @Test
    public void aCourseLeftBeforeItsLessonsArriveClosesQuietly() {
        // There is no logIn here, so the request goes out as a visitor.
        ActivityController<CourseDetailActivity> course = Robolectric.buildActivity(CourseDetailActivity.class, new Intent()
                .putExtra("subjectClassifyId", "21").putExtra("coursePrice", "99.0")).create().start(); // the course asks for its lessons
        // The screen is destroyed before the reply arrives. The test passes if handling that reply
        // throws nothing.
        course.stop().destroy();
        okhttp3.Dispatcher requests = OkHttpUtils.getClient().dispatcher();
        idleUntil(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle(); // the answer comes to no screen
    }
}
