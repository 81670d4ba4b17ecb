/*
 * Seeds two passed rhythm rounds for a new player through the server, then checks on the
 * checkpoint map that the rank icon opens the rank dialog. It also checks that claiming the first
 * daily task shows a toast and lifts the experience bar by 20, from 150 to 170.
 */
package com.ixrotra.jobs.musicbase;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrotra.R;
import com.synerel.fargao.project.musicbase.activity.CheckpointActivity;
import com.synerel.fargao.project.musicbase.dialog.DailyTaskDialog;
import com.synerel.fargao.project.musicbase.dialog.RankDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The map's rank list and daily tasks; a task done twice gives its experience once claimed. */
public class MapDialogsTest extends MusicBaseTestBase {

    @Test
    public void rankingAndAClaimedDailyTask() {
        logIn("13911060071");
        // Two passes match the count the first task's name asks for, so that task can be claimed
        // below.
        for (int i = 0; i < 2; i++) { // two rounds of the rhythm checkpoint passed
            post("examinationNew/saveQuestionAnswer/forMy", "typeId", "1101", "bloodAmount", "75", "time", "90000", "energyValue", "0");
        }
        CheckpointActivity map = openMap();
        ProgressBar experience = map.findViewById(R.id.my_progress);
        // The bar fills only after the map's data arrives, so this waits instead of asserting at
        // once.
        idleUntil(() -> experience.getProgress() == 150);

        click(map.findViewById(R.id.iv_record_rank));
        Dialog rank = ShadowDialog.getLatestDialog();
        assertEquals(RankDialog.class, rank.getClass());
        rank.dismiss();
        // Lets the dismissal finish so that the latest dialog read below is the task dialog.
        settle();

        click(map.findViewById(R.id.iv_daily_task));
        Dialog tasks = ShadowDialog.getLatestDialog();
        assertEquals(DailyTaskDialog.class, tasks.getClass());
        RecyclerView list = tasks.findViewById(R.id.rv_daily_task);
        assertEquals("完成2道节奏识别题型", ((TextView) item(list, 0).findViewById(R.id.tv_name)).getText().toString());
        click(item(list, 0).findViewById(R.id.iv_receive));
        idleUntil(() -> "成功领取经验".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> experience.getProgress() == 170);
    }
}
