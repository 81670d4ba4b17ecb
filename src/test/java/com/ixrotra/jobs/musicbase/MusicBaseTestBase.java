package com.ixrotra.jobs.musicbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrotra.JobTestBase;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.musicbase.activity.CheckpointActivity;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Music-basics tests start on the checkpoint map of the primary school, as the college dialog opens it. */
abstract class MusicBaseTestBase extends JobTestBase {

    /** Sounds play on Robolectric's media player as hour-long ones (the looped background music never wraps). */
    @Before
    public void audioPlays() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    /** Logs the user in and opens the map of school 1 (primary), once its subjects have arrived. */
    static CheckpointActivity openMap(String phone) {
        logIn(phone);
        return openMap();
    }

    /** The map of school 1 for the user logged in, after the home screen has loaded the app's settings. */
    static CheckpointActivity openMap() {
        openHome();
        Intent intent = new Intent().putExtra("schoolId", "1").putExtra("collegeGrade", "examinationPrimary");
        CheckpointActivity map = Robolectric.buildActivity(CheckpointActivity.class, intent).setup().get();
        RecyclerView subjects = map.findViewById(R.id.recyclerView);
        idleUntil(() -> subjects.findViewHolderForAdapterPosition(1) != null);
        return map;
    }

    /** The item view of the adapter position, once the list has it and is scrolled to it. */
    static View item(Activity screen, int listId, int position) {
        return item((RecyclerView) screen.findViewById(listId), position);
    }

    static View item(RecyclerView list, int position) {
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null
                && list.findViewHolderForAdapterPosition(position).itemView.isShown()
                && list.findViewHolderForAdapterPosition(position).itemView.getHeight() > 0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the screen that the last click asked for (earlier starts are dropped). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = nextStarted(from);
        while (!next.getComponent().getClassName().equals(screen.getName())) {
            next = nextStarted(from);
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The user's own POST to the stand-in (state a test starts from, such as a checkpoint passed before). */
    static String post(String path, String... params) {
        return envelope(App.jsessionid, path, params).toString();
    }

    /** Buys a month of music-basics VIP; test code pays the order, as the payment service would. */
    static void buyMusicBaseVip() {
        post("usersVipOrder/addVipOrder/forMy", "vipId", "5", "vipPrice", "20");
        server.store().markOrderPaid(server.store().lastOrderNumber());
    }

    /** Like idleUntil, but also lets the main looper's clock run on (dialog animations). */
    static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what the main looper has due (broadcasts, the re-enabling of a clicked button). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drops the screens started so far, so that the next start is that of the step under test. */
    static void dropStarted(Activity screen) {
        shadowOf(screen).clearNextStartedActivities();
    }
}
