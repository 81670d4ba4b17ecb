/*
 * Checks the energy, lock and round rules of the music-basics map for players without VIP. The
 * map's row 1 (music) opens the checkpoint list through musicTypes. Row 2 stays locked and offers
 * VIP. A round of five wrong answers costs energy and leaves the next checkpoint closed. The last
 * test binds one row holder of a three-item QuestionTypeAdapter to different positions to check
 * that margins are reset on each bind.
 */
package com.ixrotra.jobs.musicbase;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrotra.R;
import com.synerel.fargao.project.mine.vip.activity.VipExclusiveActivity;
import com.synerel.fargao.project.musicbase.activity.CheckpointActivity;
import com.synerel.fargao.project.musicbase.activity.CheckpointQuestionActivity;
import com.synerel.fargao.project.musicbase.activity.QuestionTypeActivity;
import com.synerel.fargao.project.musicbase.adapter.QuestionTypeAdapter;
import com.synerel.fargao.project.musicbase.bean.QuestionTypeBean;
import com.synerel.fargao.project.musicbase.dialog.CheckPointFailureDialog;
import com.synerel.fargao.project.musicbase.dialog.EnergyRemindDialog;
import com.synerel.fargao.project.musicbase.dialog.UnlockAllCheckpointDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The rules the adventure rests on for players who are not VIP: energy, locks, and the blood of a round. */
public class MusicBaseRulesTest extends MusicBaseTestBase {

    @Test
    public void withoutEnergyTheCheckpointAsksForAShareThatGivesFive() {
        logIn("13911060061");
        for (int i = 0; i < 6; i++) { // 30 energy, 5 a round
            post("examinationNew/verifyCheckpointAndEnergy/forMy", "energyValue", "5", "examinationNewTypeId", "1101");
        }
        QuestionTypeActivity types = musicTypes(openMap());
        // The balance comes from the server, so the click waits until it shows 0.
        idleUntil(() -> text(types, R.id.tv_energy_value).equals("0"));
        click(item(types, R.id.recyclerView, 0).findViewById(R.id.iv_pass_through));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof EnergyRemindDialog);

        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_to_wx));
        // The share gives 5, enough for one 5-energy round, so the same click now starts the
        // round.
        idleUntil(() -> text(types, R.id.tv_energy_value).equals("5"));
        assertEquals("体力 +5", ShadowToast.getTextOfLatestToast());
        click(item(types, R.id.recyclerView, 0).findViewById(R.id.iv_pass_through));
        follow(types, CheckpointQuestionActivity.class);
    }

    @Test
    public void lockedSubjectsOfferMusicBaseVip() {
        CheckpointActivity map = openMap("13911060062");
        // Position 2 is a subject locked for a player without VIP: its unlock icon shows in place
        // of the entry.
        View earTraining = item(map, R.id.recyclerView, 2);
        assertEquals(View.VISIBLE, earTraining.findViewById(R.id.iv_checkpoint_unlock).getVisibility());
        assertEquals(View.GONE, earTraining.findViewById(R.id.iv_checkpoint_entry).getVisibility());
        // Earlier starts are dropped so that nextStarted below returns the VIP screen opened from
        // the dialog.
        dropStarted(map);
        click(earTraining.findViewById(R.id.iv_checkpoint_unlock));
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertEquals(UnlockAllCheckpointDialog.class, unlock.getClass());
        click(unlock.findViewById(R.id.iv_open_vip));
        Intent vip = nextStarted(map);
        assertEquals(VipExclusiveActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("soundBaseVipPageCheckpoint", vip.getStringExtra("vipFlag"));

        RecyclerView subjects = map.findViewById(R.id.recyclerView);
        // Binding the locked row's holder to position 1 checks that an open subject resets both
        // icons, so a recycled row does not keep the lock.
        subjects.getAdapter().bindViewHolder(subjects.getChildViewHolder(earTraining), 1); // the row reused for the open music subject
        assertEquals(View.VISIBLE, earTraining.findViewById(R.id.iv_checkpoint_entry).getVisibility());
        assertEquals(View.GONE, earTraining.findViewById(R.id.iv_checkpoint_unlock).getVisibility());
    }

    @Test
    public void fiveWrongAnswersFailTheRoundAndLeaveTheNextCheckpointLocked() {
        QuestionTypeActivity types = musicTypes(openMap("13911060063"));
        click(item(types, R.id.recyclerView, 0).findViewById(R.id.iv_pass_through));
        CheckpointQuestionActivity round = follow(types, CheckpointQuestionActivity.class);
        for (int n = 1; n <= 5; n++) {
            int number = n;
            // Each question's number label reads 第n; waiting on it makes sure question n is on
            // screen before answering.
            idleUntil(() -> text(round, R.id.tv_number).equals("第" + number));
            CheckpointPracticeTest.answer(round, 0);
            // There is no next click after the fifth answer: the fifth wrong one ends the round
            // and brings up the failure dialog.
            if (n < 5) {
                click(round.findViewById(R.id.rl_next_question));
            }
        }
        settle();
        Dialog failure = ShadowDialog.getLatestDialog();
        assertEquals(CheckPointFailureDialog.class, failure.getClass());
        assertEquals("0/100", text(round, R.id.tv_progress_value));

        // Dropped so that follow below meets the screen started by closing the failure dialog.
        dropStarted(round);
        click(failure.findViewById(R.id.iv_dialog_close));
        QuestionTypeActivity after = follow(round, QuestionTypeActivity.class);
        // 25 is the 30 energy the player starts with, less the 5 the failed round cost.
        idleUntil(() -> text(after, R.id.tv_energy_value).equals("25"));
        assertEquals(View.GONE, item(after, R.id.recyclerView, 0).findViewById(R.id.iv_challenge).getVisibility());
        assertEquals(View.GONE, item(after, R.id.recyclerView, 1).findViewById(R.id.iv_pass_through).getVisibility());
    }

    /** A subject of three checkpoints: a row's view reused at another place is laid out as that place's own. */
    @Test
    public void aReusedCheckpointRowKeepsNoOffsetOfItsFormerPlace() {
        QuestionTypeActivity types = musicTypes(openMap("13911060064"));
        RecyclerView list = types.findViewById(R.id.recyclerView);
        // Called only to wait until the list's first two rows have arrived.
        item(list, 1); // the two checkpoints the stand-in has, once they have arrived
        QuestionTypeAdapter shown = (QuestionTypeAdapter) list.getAdapter();
        // The second item appears twice, so position 1 becomes a middle row of three.
        QuestionTypeAdapter three = new QuestionTypeAdapter(R.layout.item_question_type,
                Arrays.<QuestionTypeBean.ResultBean.ExaminationNewTypeDtoListBean>asList(shown.getItem(0), shown.getItem(1), shown.getItem(1)));
        BaseViewHolder row = three.createViewHolder(list, 0);
        three.bindViewHolder(row, 0); // the first row sits 400 px from the left
        three.bindViewHolder(row, 1); // a middle row: its cup moves down to 300
        // After the rebind to position 1, the left margin set for position 0 must be gone.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) row.itemView.findViewById(R.id.rl_questionType).getLayoutParams()).leftMargin);
        // Back at position 0, the cup's top margin set for the middle row must be reset too.
        three.bindViewHolder(row, 0);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) row.itemView.findViewById(R.id.iv_prize_cup).getLayoutParams()).topMargin);
    }

    private static QuestionTypeActivity musicTypes(CheckpointActivity map) {
        // Earlier starts are dropped so that follow reaches the screen opened by row 1's entry.
        dropStarted(map);
        click(item(map, R.id.recyclerView, 1).findViewById(R.id.iv_checkpoint_entry));
        return follow(map, QuestionTypeActivity.class);
    }
}
