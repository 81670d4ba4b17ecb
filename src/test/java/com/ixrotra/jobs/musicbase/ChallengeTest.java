/*
 * Exercises challenges against other players from a checkpoint's first question type. Each test
 * opens the map with its own phone number and posts a saved answer for type 1101 first, so that
 * type counts as passed and shows its challenge button. It then drops earlier started intents,
 * enters checkpoint 1 and taps the challenge button of type 0. The dialogs are read through
 * ShadowDialog.getLatestDialog(). Extra posts set up energy and won records, and rounds are
 * answered with CheckpointPracticeTest.answer.
 */
package com.ixrotra.jobs.musicbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrotra.R;
import com.synerel.fargao.project.musicbase.activity.ChallengeQuestionActivity;
import com.synerel.fargao.project.musicbase.activity.CheckpointActivity;
import com.synerel.fargao.project.musicbase.activity.QuestionTypeActivity;
import com.synerel.fargao.project.musicbase.bean.QuestionBean;
import com.synerel.fargao.project.musicbase.dialog.ChallengeDialog;
import com.synerel.fargao.project.musicbase.dialog.ChallengeRecordListDialog;
import com.synerel.fargao.project.musicbase.dialog.ChallengeSuccessDialog;
import com.synerel.fargao.project.musicbase.dialog.EnergyRemindDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Challenging another player on a passed checkpoint; the win shows in the record list. */
public class ChallengeTest extends MusicBaseTestBase {

    @Test
    public void playerBeatsAnOpponentAndSeesTheWin() {
        CheckpointActivity map = openMap("13911060021");
        // Saves a finished round for type 1101 through the server before the map is used, so the
        // challenge button is offered.
        post("examinationNew/saveQuestionAnswer/forMy", "typeId", "1101", "bloodAmount", "75", "time", "90000", "energyValue", "0");
        // Discards intents started so far, so follow picks up the one started by the checkpoint
        // tap.
        dropStarted(map);
        click(item(map, R.id.recyclerView, 1).findViewById(R.id.iv_checkpoint_entry));
        QuestionTypeActivity types = follow(map, QuestionTypeActivity.class);
        click(item(types, R.id.recyclerView, 0).findViewById(R.id.iv_challenge));
        Dialog challenge = ShadowDialog.getLatestDialog();
        assertEquals(ChallengeDialog.class, challenge.getClass());
        RecyclerView opponents = challenge.findViewById(R.id.rv_challenge);
        // The opponent at index 2 is the one whose name the record list must show after the win.
        View third = item(opponents, 2);
        assertEquals("小红", ((TextView) third.findViewById(R.id.tv_nickname)).getText().toString());
        click(third.findViewById(R.id.iv_challenge_it));
        ChallengeQuestionActivity round = follow(types, ChallengeQuestionActivity.class);

        runUntil(() -> ((TextView) round.findViewById(R.id.tv_number)).getText().toString().equals("第1")); // after the VS animation
        // Ten questions, each answered with a correct option; waiting for the "第n" label before
        // each answer makes every answer land on its own question and not on the one being
        // replaced.
        for (int n = 1; n <= 10; n++) {
            int number = n;
            idleUntil(() -> ((TextView) round.findViewById(R.id.tv_number)).getText().toString().equals("第" + number));
            CheckpointPracticeTest.answer(round, 1);
            click(round.findViewById(R.id.rl_next_question));
        }
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ChallengeSuccessDialog);
        // A won challenge grants 10 energy.
        assertEquals("体力+10", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_energy)).getText().toString());

        // The challenge dialog captured before the round is reused, so its record list is read
        // after the win has been saved.
        click(challenge.findViewById(R.id.iv_challenge_record));
        Dialog records = ShadowDialog.getLatestDialog();
        assertEquals(ChallengeRecordListDialog.class, records.getClass());
        RecyclerView wins = records.findViewById(R.id.rv_challenge_success);
        assertEquals("小红", ((TextView) item(wins, 0).findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void backingOutOfTheEnergyReminderBringsTheOpponentsBack() {
        CheckpointActivity map = openMap("13911060022");
        post("examinationNew/saveQuestionAnswer/forMy", "typeId", "1101", "bloodAmount", "75", "time", "90000", "energyValue", "0");
        // A verify call with energy 30 is posted before entering; with it, picking an opponent
        // brings up the energy reminder instead of a round.
        post("examinationNew/verifyCheckpointAndEnergy/forMy", "energyValue", "30", "examinationNewTypeId", "1101");
        dropStarted(map);
        click(item(map, R.id.recyclerView, 1).findViewById(R.id.iv_checkpoint_entry));
        QuestionTypeActivity types = follow(map, QuestionTypeActivity.class);
        click(item(types, R.id.recyclerView, 0).findViewById(R.id.iv_challenge));
        Dialog challenge = ShadowDialog.getLatestDialog();
        RecyclerView opponents = challenge.findViewById(R.id.rv_challenge);
        click(item(opponents, 0).findViewById(R.id.iv_challenge_it));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof EnergyRemindDialog);

        // Backing out of the reminder must leave the opponent list on screen again, not close the
        // challenge dialog with it.
        ShadowDialog.getLatestDialog().onBackPressed();
        settle();
        assertTrue(opponents.isShown());
    }

    @Test
    public void playerShortOfEnergySharesFromAWonRecord() {
        CheckpointActivity map = openMap("13911060023");
        post("examinationNew/saveQuestionAnswer/forMy", "typeId", "1101", "bloodAmount", "75", "time", "90000", "energyValue", "0");
        // The second saved answer names opponent 92, which puts a won record at the top of the
        // record list.
        post("examinationNew/saveQuestionAnswer/forMy", "typeId", "1101", "bloodAmount", "75", "time", "90000", "energyValue", "0", "dekaronUserId", "92");
        post("examinationNew/verifyCheckpointAndEnergy/forMy", "examinationNewTypeId", "1101", "energyValue", "30"); // no energy left
        dropStarted(map);
        click(item(map, R.id.recyclerView, 1).findViewById(R.id.iv_checkpoint_entry));
        QuestionTypeActivity types = follow(map, QuestionTypeActivity.class);
        click(item(types, R.id.recyclerView, 0).findViewById(R.id.iv_challenge));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_challenge_record));
        RecyclerView wins = ShadowDialog.getLatestDialog().findViewById(R.id.rv_challenge_success);
        click(item(wins, 0).findViewById(R.id.iv_challenge_it));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof EnergyRemindDialog);

        // Sharing from the reminder is rewarded with 5 energy, shown as a toast once the reply
        // arrives.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_to_wx));
        idleUntil(() -> "体力 +5".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPlayerWhoLeavesDuringTheOpponentIntroStartsNoClock() throws InterruptedException {
        CheckpointActivity map = openMap("13911060024");
        post("examinationNew/saveQuestionAnswer/forMy", "typeId", "1101", "bloodAmount", "75", "time", "90000", "energyValue", "0");
        dropStarted(map);
        click(item(map, R.id.recyclerView, 1).findViewById(R.id.iv_checkpoint_entry));
        QuestionTypeActivity types = follow(map, QuestionTypeActivity.class);
        click(item(types, R.id.recyclerView, 0).findViewById(R.id.iv_challenge));
        click(item((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_challenge), 2).findViewById(R.id.iv_challenge_it));
        ChallengeQuestionActivity round = follow(types, ChallengeQuestionActivity.class);
        TextView clock = round.findViewById(R.id.tv_timer);
        // The clock text is read before leaving, to compare with after.
        String shown = clock.getText().toString();

        round.onBackPressed(); // before the VS animation has ended
        // Both kinds of time are passed, looper time so the animation ends and real time for the
        // clock, so an unchanged label holds whichever of the two the clock counts with.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the animation ends
        Thread.sleep(2_500); // a running clock would have ticked
        settle();
        assertEquals(shown, clock.getText().toString());
    }
}
