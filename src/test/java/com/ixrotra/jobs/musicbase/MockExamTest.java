/*
 * Drives a VIP player from the checkpoint map into a random mock exam and through its questions.
 * Each test reaches the exam the same way: the map row at position 5, then the random-paper
 * button. answer() picks an option by reading each option's isCorrect flag from the list's
 * adapter. The tests check the final score, that the options behave as a single choice, and that a
 * player whose energy is spent is offered a share that gives five.
 */
package com.ixrotra.jobs.musicbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrotra.R;
import com.synerel.fargao.project.musicbase.activity.CheckpointActivity;
import com.synerel.fargao.project.musicbase.activity.MockExamSingleActivity;
import com.synerel.fargao.project.musicbase.activity.MockExamTypeActivity;
import com.synerel.fargao.project.musicbase.bean.MockSingleBean;
import com.synerel.fargao.project.musicbase.dialog.EnergyRemindDialog;
import com.synerel.fargao.project.musicbase.dialog.MockScoreDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A VIP player takes the 40-question mock exam; the score dialog shows 2.5 points a right answer. */
public class MockExamTest extends MusicBaseTestBase {

    @Test
    public void vipPlayerTakesTheMockExamAndSeesTheScore() {
        logIn("13911060041");
        buyMusicBaseVip();
        CheckpointActivity map = openMap();
        dropStarted(map);
        // Position 5 on the map is the row whose entry leads to the mock exam type screen.
        click(item(map, R.id.recyclerView, 5).findViewById(R.id.iv_checkpoint_entry));
        MockExamTypeActivity type = follow(map, MockExamTypeActivity.class);
        // The energy text is filled once the type screen's data has arrived, so the click below
        // acts on a loaded screen.
        idleUntil(() -> ((TextView) type.findViewById(R.id.tv_energy_value)).getText().length() > 0);
        click(type.findViewById(R.id.iv_random_test_paper));
        MockExamSingleActivity exam = follow(type, MockExamSingleActivity.class);

        for (int n = 1; n <= 40; n++) {
            int number = n;
            // The label may read either 第n or 第n题/, so the pattern matches both. Waiting on it
            // makes sure the screen has moved to question n before an option is chosen.
            idleUntil(() -> ((TextView) exam.findViewById(R.id.tv_number)).getText().toString().matches("第" + number + "(题/)?"));
            // Every fourth question gets a wrong option, giving 10 wrong and 30 right; 30 × 2.5
            // gives the 75 asserted below.
            answer(exam, n % 4 == 0 ? 0 : 1);
            settle(); // the option's broadcast reaches the screen
            click(exam.findViewById(R.id.rl_next_question));
        }
        // The dialog may show before its score text is filled, so the wait covers both.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MockScoreDialog
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_total_score)).getText().length() > 0);
        Dialog score = ShadowDialog.getLatestDialog();
        assertEquals("75分", ((TextView) score.findViewById(R.id.tv_total_score)).getText().toString());
    }

    @Test
    public void choosingAnotherOptionUnchecksTheFirst() {
        MockExamSingleActivity exam = openExam("13911060042");
        RecyclerView options = exam.findViewById(R.id.recyclerView);
        // Two rows are needed to check one option and then another.
        idleUntil(() -> options.getAdapter() != null && options.getChildCount() > 1);

        click(item(options, 0).findViewById(R.id.iv_option));
        click(item(options, 1).findViewById(R.id.iv_option));
        settle();
        assertFalse(((CompoundButton) item(options, 0).findViewById(R.id.iv_option)).isChecked());
        assertTrue(((CompoundButton) item(options, 1).findViewById(R.id.iv_option)).isChecked());
    }

    @Test
    public void playerShortOfEnergySharesFromTheMockScore() {
        MockExamSingleActivity exam = openExam("13911060043");
        // This runs after openExam has reached the exam, so only the steps that follow meet the
        // spent energy.
        post("examinationNew/verifyCheckpointAndEnergy/forMy", "examinationNewTypeId", "1101", "energyValue", "30"); // no energy left
        for (int n = 1; n <= 40; n++) {
            int number = n;
            idleUntil(() -> ((TextView) exam.findViewById(R.id.tv_number)).getText().toString().matches("第" + number + "(题/)?"));
            answer(exam, 1);
            settle();
            click(exam.findViewById(R.id.rl_next_question));
        }
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MockScoreDialog
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_total_score)).getText().length() > 0);
        ExpandableListView scores = ShadowDialog.getLatestDialog().findViewById(R.id.expandListView);
        // Group 0 is expanded so that its first child shows at flat position 1, right under the
        // group row. Clicking that child with no energy is expected to bring the energy reminder.
        scores.expandGroup(0);
        idleUntil(() -> scores.getChildCount() > 1);
        scores.performItemClick(scores.getChildAt(1), 1, scores.getItemIdAtPosition(1));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof EnergyRemindDialog);

        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_to_wx));
        idleUntil(() -> "体力 +5".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs a new VIP player in and starts a random mock exam from the map. */
    private static MockExamSingleActivity openExam(String phone) {
        // Takes the same path as the first test: log in, buy VIP, open the map, drop earlier
        // starts and enter the mock exam from row 5.
        logIn(phone);
        buyMusicBaseVip();
        CheckpointActivity map = openMap();
        dropStarted(map);
        click(item(map, R.id.recyclerView, 5).findViewById(R.id.iv_checkpoint_entry));
        MockExamTypeActivity type = follow(map, MockExamTypeActivity.class);
        idleUntil(() -> ((TextView) type.findViewById(R.id.tv_energy_value)).getText().length() > 0);
        click(type.findViewById(R.id.iv_random_test_paper));
        return follow(type, MockExamSingleActivity.class);
    }

    /** Picks an option whose isCorrect is {@code correct}. */
    @SuppressWarnings("unchecked")
    static void answer(MockExamSingleActivity exam, int correct) {
        // Waits for at least one option row, then scans the adapter items in order and checks the
        // first whose isCorrect equals the argument. If none matches, nothing is checked. The
        // button is set directly rather than clicked, and callers run settle() afterwards so the
        // resulting broadcast reaches the screen.
        RecyclerView options = exam.findViewById(R.id.recyclerView);
        idleUntil(() -> options.getAdapter() != null && options.getChildCount() > 0);
        // The cast is unchecked because RecyclerView returns its adapter without the item type.
        BaseQuickAdapter<MockSingleBean.ResultBean.AnswerListBean> adapter = (BaseQuickAdapter<MockSingleBean.ResultBean.AnswerListBean>) options.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getIsCorrect() == correct) {
                ((CompoundButton) item(options, i).findViewById(R.id.iv_option)).setChecked(true);
                return;
            }
        }
    }
}
