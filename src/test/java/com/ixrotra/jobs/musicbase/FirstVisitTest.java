/*
 * Checks the first-visit guide laid over the map. The first test taps the skip area, which hides
 * the guide and shows the level-test dialog; its start button opens a mock exam for a player
 * without VIP. The second taps through four steps above the skip area and shows that the last step
 * is left only by a slide. Touches are sent straight to the guide view as down and up events,
 * followed by settle().
 */
package com.ixrotra.jobs.musicbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixrotra.R;
import com.synerel.fargao.project.musicbase.activity.CheckpointActivity;
import com.synerel.fargao.project.musicbase.activity.MockExamSingleActivity;
import com.synerel.fargao.project.musicbase.dialog.ToneModuleTestDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** First visit: the guide over the map; its skip offers the level test, a mock exam open to a player with energy. */
public class FirstVisitTest extends MusicBaseTestBase {

    @Test
    public void guideSkipOffersTheLevelTest() {
        CheckpointActivity map = openMap("13911060081");
        View guide = map.findViewById(R.id.ll_mengcen);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // A height above zero shows the first step's picture has been laid out, not just made
        // visible.
        assertTrue(map.findViewById(R.id.iv_mengceng_photo).getHeight() > 0); // its first step, drawn
        View skip = map.findViewById(R.id.ll_mengceng_skip);
        // Layout is settled before the skip view's bounds are read.
        settle();
        // The tap is aimed at the centre of the skip view's bounds.
        float x = (skip.getLeft() + skip.getRight()) / 2f;
        float y = (skip.getTop() + skip.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        assertEquals(View.GONE, guide.getVisibility());
        Dialog levelTest = ShadowDialog.getLatestDialog();
        assertEquals(ToneModuleTestDialog.class, levelTest.getClass());

        dropStarted(map);
        click(levelTest.findViewById(R.id.iv_start));
        Intent exam = nextStarted(map);
        assertEquals(MockExamSingleActivity.class.getName(), exam.getComponent().getClassName());
        // The player has not bought VIP, yet the exam still opens.
        assertEquals("0", exam.getStringExtra("isVip"));
    }

    @Test
    public void guideLastStepTakesASlideNotATap() {
        CheckpointActivity map = openMap("13911060082");
        View guide = map.findViewById(R.id.ll_mengcen);
        settle();
        float x = guide.getWidth() / 2f;
        // Half the skip view's top keeps every tap above the skip area, so taps move through the
        // steps instead of skipping.
        float y = map.findViewById(R.id.ll_mengceng_skip).getTop() / 2f; // above the skip area
        for (int step = 0; step < 4; step++) { // record, daily task, games, rank
            touch(guide, x, x, y);
        }
        assertEquals(View.VISIBLE, map.findViewById(R.id.iv_arrow_left_slide).getVisibility());
        // A tap on the last step leaves the guide showing; the next touch moves 100 px between
        // down and up and closes it.
        touch(guide, x, x, y);
        assertEquals(View.VISIBLE, guide.getVisibility());
        touch(guide, x, x + 100, y);
        assertEquals(View.GONE, guide.getVisibility());
    }

    /**
     * Down at fromX and up at toX at the same y and time: equal x makes a tap, different x a
     * slide.
     */
    private static void touch(View view, float fromX, float toX, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, y, 0));
        settle();
    }
}
