/*
 * Drives the art-exam question banks: a bank is opened from its tile on the art-exam tab, a group
 * is picked in the left list, a package in the right, and the package leads into practice,
 * dictation or sight-singing. Tests check the extras a package hands on, that a locked package
 * shows the VIP buy dialog until buyArtExamVip is called, and that pages survive the user leaving
 * and coming back. openBank hands back a bank only once its right list holds at least one package.
 * answerRightly has package access so CourseTest can use it to step through practice questions.
 */
package com.ixrotra.jobs.artexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.activity.FreeAuditionActivity;
import com.ixrotra.activity.StudyTestActivity;
import com.ixrotra.popupwindow.VIPArtExamBuyDialog;
import com.synerel.fargao.project.course.dialog.DictationTestDialog;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.questionbank.activity.QuestionChallengeListActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.File;
import java.io.IOException;

/** An art-exam question bank: its groups and packages, practising a package, the VIP gate. */
public class QuestionBankTest extends ArtExamTestBase {

    /**
     * Practises the first package of the first group, a free one, through all five questions, and
     * checks the finish dialog closes the practice screen.
     */
    @Test
    public void practisesAFreeMusicTheoryPackageToTheEnd() {
        logIn("13912080001");
        QuestionChallengeListActivity bank = openTheoryBank();
        ListView left = bank.findViewById(R.id.list_view_left);
        ListView right = bank.findViewById(R.id.list_view_right);
        // The left list holds groups and the right the packages of the selected group; group 0 is
        // selected when the bank opens.
        assertEquals("基础乐理", ((TextView) row(left, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("乐理中级", ((TextView) row(right, 0).findViewById(R.id.tv_content)).getText().toString());

        click(row(right, 0).findViewById(R.id.rl_background));
        Intent practice = nextScreen(bank);
        assertEquals(StudyTestActivity.class.getName(), practice.getComponent().getClassName());
        // pacId travels as a String.
        assertEquals("16", practice.getStringExtra("pacId"));

        StudyTestActivity study = Robolectric.buildActivity(StudyTestActivity.class, practice).setup().get();
        TextView question = study.findViewById(R.id.tv_study_test_question);
        // The question text arrives after setup, so it is awaited before anything is tapped.
        idleUntil(() -> question.getText().length() > 0);
        assertEquals("乐理中级练习", ((TextView) study.findViewById(R.id.tv_study_test_title)).getText().toString());
        click(study.findViewById(R.id.seven_select_1)); // a wrong answer to the first question, like to the others, does not go on
        assertFalse(study.findViewById(R.id.test_question_nextquestion).isEnabled());
        // Each pass checks the number at the start of the question, then answers it; after the
        // fifth the finish dialog is up.
        for (int n = 1; n <= 5; n++) {
            assertTrue(question.getText().toString().startsWith("第" + n + "题"));
            answerRightly(study);
        }
        Dialog finished = ShadowDialog.getLatestDialog();
        click(finished.findViewById(R.id.study_finish_txt));
        // study_finish_txt ends the practice screen itself.
        assertTrue(study.isFinishing());
    }

    @Test
    public void aLockedPackageAsksForTheArtExamVipUnlessTheUserHasIt() {
        logIn("13912080002");
        QuestionChallengeListActivity bank = openTheoryBank();
        ListView right = bank.findViewById(R.id.list_view_right);
        ListView left = bank.findViewById(R.id.list_view_left);
        // Tapping group 1's title loads its packages into the right list.
        click(row(left, 1).findViewById(R.id.tv_title));
        assertEquals("乐理高级", ((TextView) row(right, 0).findViewById(R.id.tv_content)).getText().toString());
        // While tv_free is hidden, the package is locked for this user.
        assertEquals(View.GONE, row(right, 0).findViewById(R.id.tv_free).getVisibility());
        click(row(right, 0).findViewById(R.id.rl_background));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof VIPArtExamBuyDialog);
        // The dialog came instead of a screen, so no Intent was started.
        assertNull(nextScreenOrNull(bank));

        // After buying VIP, the bank is opened again and group 1 picked again, so the rows are
        // read from a new page.
        buyArtExamVip();
        bank = openTheoryBank();
        left = bank.findViewById(R.id.list_view_left);
        right = bank.findViewById(R.id.list_view_right);
        click(row(left, 1).findViewById(R.id.tv_title));
        assertEquals(View.VISIBLE, row(right, 0).findViewById(R.id.tv_free).getVisibility());
        click(row(right, 0).findViewById(R.id.rl_background));
        Intent practice = nextScreen(bank);
        assertEquals(StudyTestActivity.class.getName(), practice.getComponent().getClassName());
        // Once unlocked, the package opens practice with its own pacId.
        assertEquals("12", practice.getStringExtra("pacId"));
    }

    @Test
    public void eachBankOpensItsKindOfExercise() {
        logIn("13912080003");
        QuestionChallengeListActivity ear = openBank(R.id.iv_ear_training);
        click(row(ear.findViewById(R.id.list_view_right), 0).findViewById(R.id.rl_background));
        Intent listening = nextScreen(ear);
        assertEquals(StudyTestActivity.class.getName(), listening.getComponent().getClassName());
        // Ear-training packages open the same test screen as theory, told apart by the type extra.
        assertEquals("lianer", listening.getStringExtra("type"));
        StudyTestActivity dictation = Robolectric.buildActivity(StudyTestActivity.class, listening).setup().get();
        // Setting up the ear-training test brings up a DictationTestDialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DictationTestDialog);

        QuestionChallengeListActivity sight = openBank(R.id.iv_sight_sing);
        click(row(sight.findViewById(R.id.list_view_right), 0).findViewById(R.id.rl_background));
        Intent singing = nextScreen(sight);
        // Sight-singing packages open a different screen from the other two banks.
        assertEquals(FreeAuditionActivity.class.getName(), singing.getComponent().getClassName());
        FreeAuditionActivity audition = Robolectric.buildActivity(FreeAuditionActivity.class, singing).setup().get();
        // The title is set once the exercise has loaded, so it is awaited.
        idleUntil(() -> "视唱初级练习".equals(String.valueOf(audition.getTitle())));
    }

    @Test
    public void anExerciseLeavesTheUsersOwnDownloadsAlone() throws IOException {
        logIn("13912080006");
        // A file the user owns in the public Download folder is made before the ear-training
        // exercise starts, and must still exist once the dictation dialog is up.
        File mine = new File(Environment.getExternalStorageDirectory(), "Download/my-song.mp3");
        mine.getParentFile().mkdirs();
        assertTrue(mine.createNewFile());
        QuestionChallengeListActivity ear = openBank(R.id.iv_ear_training);
        click(row(ear.findViewById(R.id.list_view_right), 0).findViewById(R.id.rl_background));
        Robolectric.buildActivity(StudyTestActivity.class, nextScreen(ear)).setup();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DictationTestDialog);
        assertTrue(mine.exists());
    }

    @Test
    public void aSightSingingExerciseKeepsItsPlaceWhenTheUserComesBack() {
        logIn("13912080004");
        QuestionChallengeListActivity sight = openBank(R.id.iv_sight_sing);
        click(row(sight.findViewById(R.id.list_view_right), 0).findViewById(R.id.rl_background));
        // Kept as a controller so the page can be sent through its lifecycle.
        ActivityController<FreeAuditionActivity> audition = Robolectric.buildActivity(FreeAuditionActivity.class, nextScreen(sight)).setup();
        idleUntil(() -> "视唱初级练习".equals(String.valueOf(audition.get().getTitle())));
        audition.pause().stop().restart().start().resume(); // the user leaves the page and comes back
        click(audition.get().findViewById(R.id.nextQuestion_FreeAuditionActivity));
        assertTrue(audition.get().findViewById(R.id.previousQuestion_FreeAuditionActivity).isEnabled()); // on question 2, not finished
    }

    @Test
    public void leavingTheBankWhileItAsksForTheUserDoesNotCrash() {
        logIn("13912080005");
        MainActivity main = openArtExamTab();
        click(artExamFragment(main).getView().findViewById(R.id.iv_music_theory));
        // Built step by step, without setup's visible step and with no wait after it, so the
        // loading dialog is caught while the first requests are still out.
        ActivityController<QuestionChallengeListActivity> bank = Robolectric.buildActivity(QuestionChallengeListActivity.class, nextScreen(main)).create().start().postCreate(null).resume();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The cast needs Robolectric's paused looper mode.
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        while (loading.isShowing()) { // closed when the packages come; the user's info is then asked for again
            // With nothing due on the looper, the thread yields so network threads can post their
            // replies; otherwise one task runs at a time, so the loop stops right after the dialog
            // closes and before the next reply is handled.
            if (looper.isIdle()) {
                Thread.yield();
            } else {
                looper.runOneTask();
            }
        }
        // The page is destroyed while the request for the user's info may still be out.
        bank.pause().stop().destroy(); // the user leaves before that answer
        // Waits until OkHttp has no calls running, then idles the looper so any reply posted to
        // the destroyed page runs; the test passes if none of that throws.
        idleUntil(() -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        looper.idle();
    }

    /** The music-theory bank, opened from its tile on the art-exam tab. */
    private static QuestionChallengeListActivity openTheoryBank() {
        return openBank(R.id.iv_music_theory);
    }

    private static QuestionChallengeListActivity openBank(int tile) {
        // Each call goes through a freshly opened art-exam tab, and the wait needs at least one
        // package row in the right list.
        MainActivity main = openArtExamTab();
        click(artExamFragment(main).getView().findViewById(tile));
        Intent intent = nextScreen(main);
        QuestionChallengeListActivity bank = Robolectric.buildActivity(QuestionChallengeListActivity.class, intent).setup().get();
        ListView right = bank.findViewById(R.id.list_view_right);
        idleUntil(() -> right.getAdapter() != null && right.getAdapter().getCount() > 0);
        return bank;
    }

    /** Practice mode: only the right option lets the user go on; tries them in turn. */
    static void answerRightly(StudyTestActivity study) {
        // Only works in practice mode, where next stays disabled until the right option is picked.
        Button next = study.findViewById(R.id.test_question_nextquestion);
        int[] options = {R.id.seven_select_1, R.id.seven_select_2, R.id.seven_select_3, R.id.seven_select_4};
        // Options are clicked in turn until next turns enabled: with option 3 right, options 1, 2
        // and 3 are clicked; if none of the four enables it, options[4] throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; !next.isEnabled(); i++) {
            click(study.findViewById(options[i]));
        }
        // Moving on goes to the next question, or after the last one brings up the finish dialog.
        click(next);
    }
}
