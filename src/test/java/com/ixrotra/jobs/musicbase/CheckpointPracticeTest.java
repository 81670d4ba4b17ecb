/*
 * Plays the music subject's first checkpoint. The map is opened, the checkpoint entered and a
 * question type chosen, and each round screen is followed from the intent the previous screen
 * started. The first test answers ten questions with one wrong, checks the stored error record,
 * the success dialog, and the type list shown afterwards with its stars, time and unlocked next
 * type. The second taps two types quickly and expects one round per type. answer() picks an option
 * by its isCorrect value and is also used by ChallengeTest.
 */
package com.ixrotra.jobs.musicbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrotra.R;
import com.synerel.fargao.project.accompaniment.ormlite.LiteOrmUtils;
import com.synerel.fargao.project.musicbase.activity.CheckpointActivity;
import com.synerel.fargao.project.musicbase.activity.CheckpointQuestionActivity;
import com.synerel.fargao.project.musicbase.activity.QuestionTypeActivity;
import com.synerel.fargao.project.musicbase.bean.ErrorRecordBean;
import com.synerel.fargao.project.musicbase.bean.QuestionBean;
import com.synerel.fargao.project.musicbase.dialog.CheckPointSuccessDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** A checkpoint of the music subject, answered through; the wrong answer stays in the error list and costs a star. */
public class CheckpointPracticeTest extends MusicBaseTestBase {

    @Test
    public void playerPassesTheFirstMusicCheckpoint() {
        CheckpointActivity map = openMap("13911060011");
        dropStarted(map);
        click(item(map, R.id.recyclerView, 1).findViewById(R.id.iv_checkpoint_entry));
        QuestionTypeActivity types = follow(map, QuestionTypeActivity.class);
        click(item(types, R.id.recyclerView, 0).findViewById(R.id.iv_pass_through));
        CheckpointQuestionActivity round = follow(types, CheckpointQuestionActivity.class);

        for (int n = 1; n <= 10; n++) {
            int number = n;
            idleUntil(() -> ((TextView) round.findViewById(R.id.tv_number)).getText().toString().equals("第" + number));
            // Only question 3 gets the option with isCorrect 0, so the round ends with nine right
            // and one wrong.
            answer(round, n == 3 ? 0 : 1);
            if (n == 3) {
                // The wrong answer must already be stored locally before moving on, and as exactly
                // one record.
                List<ErrorRecordBean> errors = LiteOrmUtils.getQueryAll(ErrorRecordBean.class);
                assertEquals(1, errors.size());
            }
            click(round.findViewById(R.id.rl_next_question));
        }
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CheckPointSuccessDialog);
        Dialog success = ShadowDialog.getLatestDialog();
        // Passing the checkpoint grants 3 energy.
        assertEquals("体力+3", ((TextView) success.findViewById(R.id.tv_add_energy)).getText().toString());
        assertTrue(((CompoundButton) success.findViewById(R.id.rb_star_second)).isChecked());

        // Earlier intents are dropped so that follow picks up the type list started by closing the
        // dialog.
        dropStarted(round);
        click(success.findViewById(R.id.iv_dialog_close));
        QuestionTypeActivity after = follow(round, QuestionTypeActivity.class);
        idleUntil(() -> text(after, R.id.tv_energy_value).equals("28"));
        // Once passed, type 0 offers a challenge and shows its best time, and type 1's pass button
        // appears.
        assertEquals(View.VISIBLE, item(after, R.id.recyclerView, 0).findViewById(R.id.iv_challenge).getVisibility());
        assertTrue(text(item(after, R.id.recyclerView, 0), R.id.tv_time).matches("用时00:\\d\\d")); // the time of its best round
        assertTrue(((CompoundButton) item(after, R.id.recyclerView, 0).findViewById(R.id.rb_star_second)).isChecked());
        assertFalse(((CompoundButton) item(after, R.id.recyclerView, 0).findViewById(R.id.rb_star_third)).isChecked()); // one wrong: two stars
        assertEquals(View.VISIBLE, item(after, R.id.recyclerView, 1).findViewById(R.id.iv_pass_through).getVisibility());
    }

    @Test
    public void twoTypesTappedInTurnOpenOneEach() {
        logIn("13911060012");
        buyMusicBaseVip();
        CheckpointActivity map = openMap();
        dropStarted(map);
        click(item(map, R.id.recyclerView, 1).findViewById(R.id.iv_checkpoint_entry));
        QuestionTypeActivity types = follow(map, QuestionTypeActivity.class);
        View first = item(types, R.id.recyclerView, 0).findViewById(R.id.iv_pass_through);
        View second = item(types, R.id.recyclerView, 1).findViewById(R.id.iv_pass_through);
        // performClick taps without waiting, so the second tap is made while the first is still
        // pending.
        first.performClick(); // the second tap comes before the first one's energy check answers
        second.performClick();
        // nextStarted is called twice, taking one started intent each, and each must carry its own
        // typeId.
        String[] opened = {nextStarted(types).getStringExtra("typeId"), nextStarted(types).getStringExtra("typeId")};
        Arrays.sort(opened); // the two answers may come back in either order
        assertEquals("[1101, 1102]", Arrays.toString(opened));
    }

    /** Checks the option whose isCorrect is {@code correct}. */
    @SuppressWarnings("unchecked")
    static void answer(android.app.Activity round, int correct) {
        RecyclerView options = round.findViewById(R.id.recyclerView);
        // The options arrive after the question does, so the list is read only once it has rows.
        idleUntil(() -> options.getAdapter() != null && options.getChildCount() > 0);
        // The adapter is cast to its item type to read isCorrect, which is what the unchecked
        // warning is about.
        BaseQuickAdapter<QuestionBean.ResultBean.AnswerListBean> adapter = (BaseQuickAdapter<QuestionBean.ResultBean.AnswerListBean>) options.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The first option with a matching isCorrect is checked; item() must give the row at
            // the same adapter position i.
            if (adapter.getItem(i).getIsCorrect() == correct) {
                ((CompoundButton) item(round, R.id.recyclerView, i).findViewById(R.id.iv_option)).setChecked(true);
                return;
            }
        }
        // Reached only when no option matches, which fails the test with the value asked for.
        assertTrue("no option with isCorrect " + correct, false);
    }
}
