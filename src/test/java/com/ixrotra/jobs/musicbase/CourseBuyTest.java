/*
 * Buys a locked lesson from tab 1's course list. The test opens the lesson's group, taps the
 * lesson and pays in the dialog, and checks that the payment intent carries the fake server's last
 * order and its sum. It then marks that order paid, posts the payment event on RxBus, and waits
 * for the list to be rebuilt before tapping the lesson again, which now starts the video screen.
 */
package com.ixrotra.jobs.musicbase;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.ixrotra.R;
import com.ixrotra.activity.BasePayActivity;
import com.ixrotra.activity.VideoActivity;
import com.ixrotra.utils.rx.RxBus;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.mine.user.event.WeChatPayEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A music-basics lesson is bought from tab 1's course list (order, then the payment screen); once paid it plays. */
public class CourseBuyTest extends MusicBaseTestBase {

    @Test
    public void lockedLessonIsOrderedAndPlaysOncePaid() {
        logIn("13911060051");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.check_music_base));
        idleUntil(() -> main.findViewById(R.id.iv_start_adventure) != null);
        ExpandableListView courses = main.findViewById(R.id.expandListView);
        // The course groups arrive asynchronously, so the group row is tapped only once it exists.
        idleUntil(() -> courses.getChildCount() > 1);
        click(courses.getChildAt(1).findViewById(R.id.iv_flag_buy));
        // Opening the group adds its lessons as rows after the group rows.
        idleUntil(() -> courses.getChildCount() > 3);
        dropStarted(main);
        click(courses.getChildAt(3).findViewById(R.id.rl_child));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_pay));
        Intent pay = nextStarted(main);
        assertEquals(BasePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("musicBaseCourse", pay.getStringExtra("payType"));
        assertEquals(server.store().lastOrderNumber(), pay.getStringExtra("orderNum"));
        assertEquals("99.00", pay.getStringExtra("orderSum"));

        server.store().markOrderPaid(pay.getStringExtra("orderNum"));
        // The adapter is kept so the wait below can tell when the list has been rebuilt after
        // payment.
        Object unpaid = courses.getExpandableListAdapter();
        RxBus.getInstance().post(new WeChatPayEvent("支付成功"));
        // A new adapter, an expanded group and lesson rows are all required, so the tap does not
        // hit rows built before payment.
        idleUntil(() -> courses.getExpandableListAdapter() != unpaid && courses.isGroupExpanded(0) && courses.getChildCount() > 3);
        click(courses.getChildAt(3).findViewById(R.id.rl_child));
        Intent video = nextStarted(main);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // Building the video screen from the intent checks that it starts with the intent it was
        // given.
        Robolectric.buildActivity(VideoActivity.class, video).setup();
    }
}
