package com.ixrotra.jobs.musicbase;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrotra.R;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.musicbase.activity.CheckpointActivity;
import com.synerel.fargao.project.musicbase.activity.CollegeActivity;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Tab 1 → start the adventure → choose a school → the checkpoint map. */
public class AdventureTest extends MusicBaseTestBase {

    @Test
    public void newPlayerChoosesASchoolAndSeesTheMap() {
        logIn("13911060001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.check_music_base));
        idleUntil(() -> main.findViewById(R.id.iv_start_adventure) != null);
        dropStarted(main); // the home screen's permission request
        click(main.findViewById(R.id.iv_start_adventure));
        Intent college = nextStarted(main);
        assertEquals(CollegeActivity.class.getName(), college.getComponent().getClassName());

        CollegeActivity collegeScreen = Robolectric.buildActivity(CollegeActivity.class, college).setup().get();
        RecyclerView schools = ShadowDialog.getLatestDialog().findViewById(R.id.rv_main);
        idleUntil(() -> schools.getAdapter() != null && schools.getChildCount() > 0);
        click(schools.getChildAt(0).findViewById(R.id.iv_checkpoint_entry));
        Intent map = nextStarted(collegeScreen);
        assertEquals("examinationPrimary", map.getStringExtra("collegeGrade"));

        CheckpointActivity checkpoint = Robolectric.buildActivity(CheckpointActivity.class, map).setup().get();
        TextView energy = checkpoint.findViewById(R.id.tv_energy_value);
        idleUntil(() -> energy.getText().length() > 0);
        assertEquals("30", energy.getText().toString());
        assertEquals(View.VISIBLE, checkpoint.findViewById(R.id.iv_open_vip).getVisibility());
        assertEquals(View.GONE, checkpoint.findViewById(R.id.tv_vip_time_remind).getVisibility()); // no trial to remind of
    }

    /** A visitor leaves home while the music-basics tab still waits for its data: the reply (not logged in) finds no screen. */
    @Test
    public void homeLeftBeforeTheTabsDataArrivesClosesQuietly() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        okhttp3.Dispatcher requests = OkHttpUtils.getClient().dispatcher();
        idleUntil(() -> SharedPreferenceUtil.getString("vip_start_time") != null
                && requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        home.get().findViewById(R.id.check_music_base).performClick(); // a bare tap: click() would wait for the reply
        home.get().getSupportFragmentManager().executePendingTransactions(); // the tab asks for its data
        home.pause().stop().destroy();
        idleUntil(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        settle(); // the answer comes to no screen
    }
}
