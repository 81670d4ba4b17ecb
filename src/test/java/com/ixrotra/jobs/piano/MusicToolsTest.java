/*
 * Drives the metronome and piano keyboard screens directly, with no login. Tempo is changed by the
 * +/- buttons and by a keypad dialog, whose keys cell() finds by label among the shown cells. Beat
 * timing is measured by stepping the main looper one millisecond at a time until the metronome's
 * checked radio button changes. The piano test presses a key until its sample has loaded and
 * played.
 */
package com.ixrotra.jobs.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrotra.JobTestBase;
import com.ixrotra.R;
import com.synerel.fargao.project.music.widget.metronome.MusicMetronomeActivity;
import com.synerel.fargao.project.music.widget.piano.PianoKeyboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** The metronome (tempo by buttons and keypad, beat) and the piano keyboard. */
public class MusicToolsTest extends JobTestBase {

    @Before
    public void soundsPlay() {
        // Gives every sound a 200 ms length under Robolectric's media player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @Test
    public void metronomeTempoByButtonsAndKeypadAndTheBeatFromThePopup() {
        Activity metronome = Robolectric.buildActivity(MusicMetronomeActivity.class).setup().get();
        TextView speed = metronome.findViewById(R.id.tv_speed);
        // The tempo starts at 60: one + gives 61, and two - then give 59.
        click(metronome, R.id.iv_iv_beat_add);
        assertEquals("61", speed.getText().toString());
        click(metronome, R.id.iv_beat_minus);
        click(metronome, R.id.iv_beat_minus);
        assertEquals("59", speed.getText().toString());

        click(metronome, R.id.ll_speed);
        Dialog keypad = ShadowDialog.getLatestDialog();
        assertTrue(keypad.isShowing());
        // Digits append to the entry and 确定 confirms it; 120 lies in the accepted range, so the
        // keypad closes.
        pressKeys(keypad, "1", "2", "0", "确定");
        assertEquals("120", speed.getText().toString());
        assertFalse(keypad.isShowing());

        click(metronome, R.id.ll_beat);
        // The beat list is a PopupWindow, not a dialog, so it is read from the application's
        // shadow.
        PopupWindow beats = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(beats.isShowing());
        ListView list = beats.getContentView().findViewById(R.id.list_view);
        click(cell(list, "3/4").findViewById(R.id.tv_content));
        assertEquals("3/4", ((TextView) metronome.findViewById(R.id.tv_beat)).getText().toString());

        click(metronome, R.id.iv_play_toggle);
        // The play toggle's selected state stands for playing.
        assertTrue(metronome.findViewById(R.id.iv_play_toggle).isSelected());
    }

    /** The beats follow the tempo shown after +/- and on reopening: 61 a minute tick every 983 ms. */
    @Test
    public void buttonsAndAReopenedMetronomeTickAtTheTempoShown() {
        ActivityController<MusicMetronomeActivity> first = Robolectric.buildActivity(MusicMetronomeActivity.class).setup();
        click(first.get(), R.id.iv_iv_beat_add);
        // 61 beats a minute is 60000 / 61 ≈ 983.6 ms a beat, which the metronome is expected to
        // run as 983.
        assertTicksEvery(first.get(), 983);
        // The first screen is destroyed before the second opens, so the 61 shown again must come
        // from state kept across screens.
        first.pause().stop().destroy();
        Activity again = Robolectric.buildActivity(MusicMetronomeActivity.class).setup().get();
        assertEquals("61", text(again, R.id.tv_speed));
        assertTicksEvery(again, 983);
    }

    /** The keypad takes tempos from 30 to 500 only: others keep it open with the entry, C clears it. */
    @Test
    public void keypadRefusesTemposOutsideThirtyToFiveHundred() {
        Activity metronome = Robolectric.buildActivity(MusicMetronomeActivity.class).setup().get();
        click(metronome, R.id.ll_speed);
        Dialog keypad = ShadowDialog.getLatestDialog();
        TextView entry = keypad.findViewById(R.id.tv_head_view);
        // 25 is under 30, so confirm is refused and the entry is kept.
        pressKeys(keypad, "2", "5", "确定");
        assertTrue(keypad.isShowing());
        assertEquals("25", entry.getText().toString());
        // C clears the 25 first; 501 is one over the top and is refused too.
        pressKeys(keypad, "C", "5", "0", "1", "确定");
        assertTrue(keypad.isShowing());
        // 500 itself is accepted, so the upper bound is inclusive.
        pressKeys(keypad, "C", "5", "0", "0", "确定");
        assertFalse(keypad.isShowing());
        assertEquals("500", ((TextView) metronome.findViewById(R.id.tv_speed)).getText().toString());
    }

    /** Ten digits, more than an int holds, are refused like any other tempo out of range. */
    @Test
    public void keypadRefusesATenDigitTempo() {
        Activity metronome = Robolectric.buildActivity(MusicMetronomeActivity.class).setup().get();
        click(metronome, R.id.ll_speed);
        Dialog keypad = ShadowDialog.getLatestDialog();
        // 9999999999 is larger than Integer.MAX_VALUE (2147483647), yet it must be refused with
        // the keypad left open.
        pressKeys(keypad, "9", "9", "9", "9", "9", "9", "9", "9", "9", "9", "确定");
        assertTrue(keypad.isShowing());
        assertEquals("9999999999", ((TextView) keypad.findViewById(R.id.tv_head_view)).getText().toString());
    }

    @Test
    public void pianoKeysPlayTheirSamples() {
        Activity piano = Robolectric.buildActivity(PianoKeyboardActivity.class).setup().get();
        ViewGroup keys = (ViewGroup) ((ViewGroup) piano.findViewById(R.id.horizontal_scrollView)).getChildAt(0);
        // 88 children, the number of keys on a full piano keyboard.
        assertEquals(52 + 36, keys.getChildCount());
        View c4 = keys.getChildAt(23);
        assertEquals("C4", ((TextView) c4).getText().toString());
        long down = SystemClock.uptimeMillis();
        // Touch-down is sent again on each poll because a press made before the sample loads may
        // play nothing.
        idleUntil(() -> {
            c4.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
            return c4.getTag(R.id.key_board_layout_tag_play_stream_id) != null; // the sample has loaded and played
        });
        // The up event comes 100 ms after the down and completes the press, after which the key
        // should hold a press time tag.
        c4.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 1, 1, 0));
        assertNotNull(c4.getTag(R.id.key_board_layout_tag_play_press_time));
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Starts the metronome and checks that a beat follows the one before after millis. */
    private static void assertTicksEvery(Activity metronome, long millis) {
        // Clicking play starts the beats. The first nextBeat aligns the measurement to a beat
        // change, and the second times one full gap.
        RadioGroup beats = metronome.findViewById(R.id.ll_metronome_view);
        click(metronome, R.id.iv_play_toggle);
        long beat = nextBeat(beats);
        assertEquals(millis, nextBeat(beats) - beat);
    }

    /** Runs the app a millisecond at a time until the beat moves on; the time it did. */
    private static long nextBeat(RadioGroup beats) {
        int now = beats.getCheckedRadioButtonId();
        // At most 5000 steps of 1 ms. If the beat never moves within 5 s, the time is returned
        // anyway and the caller's assertion fails.
        for (int t = 0; t < 5000 && beats.getCheckedRadioButtonId() == now; t++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        // idleFor advances SystemClock, so this is the simulated time of the change.
        return SystemClock.uptimeMillis();
    }

    private static void pressKeys(Dialog keypad, String... labels) {
        AdapterView<?> grid = keypad.findViewById(R.id.grid_view);
        for (String label : labels) {
            // Labels are pressed in order, so "C", "5" clears the entry and then types 5.
            click(cell(grid, label).findViewById(R.id.tv_keyboard));
        }
    }

    /**
     * The shown row or cell of an adapter view whose item is this text (a shown one: ButterKnife's
     * click debouncing re-enables clicks through a post that only an attached view runs).
     */
    private static View cell(AdapterView<?> view, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < view.getChildCount(); i++) {
            // Child i shows item firstVisiblePosition + i, because only shown rows are children of
            // an adapter view.
            if (text.equals(view.getItemAtPosition(view.getFirstVisiblePosition() + i))) {
                return view.getChildAt(i);
            }
        }
        throw new AssertionError("no " + text + " among " + view.getChildCount() + " shown");
    }
}
