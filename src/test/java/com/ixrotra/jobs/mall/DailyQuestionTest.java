/*
 * Drives the daily-question screens under Robolectric against the local server at
 * server.baseUrl(), each test logged in with its own phone number. todaysAnswer reads the correct
 * letter straight from the server's question JSON, so the tests know which option is right without
 * reading the screen. openQuestion builds the question screen and waits for its text; answer taps
 * an option, submits and confirms the verdict dialog; openResult reopens the already-answered
 * question, whose submit button then starts the result screen. The result screen in turn starts
 * the answer-sheet screen, whose counts are checked.
 */
package com.ixrotra.jobs.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ixrotra.R;
import com.ixrotra.activity.AnswerSheetActivity;
import com.ixrotra.activity.DaySubjectActivity;
import com.ixrotra.activity.UserAnserResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The daily question — listen, answer A–D, see the result and the answer sheet. */
public class DailyQuestionTest extends MallTestBase {

    @Test
    public void rightAnswerThenResultAndAnswerSheet() throws Exception {
        logIn("13800001701");
        String right = todaysAnswer();
        DaySubjectActivity day = openQuestion();
        click(day.findViewById(R.id.day_sound_play));
        // The 5000 is the clip length in milliseconds that MallTestBase.setUpApp gives every
        // MediaPlayer source, so the seek bar's range follows that clip once playback starts.
        assertEquals(5000, ((SeekBar) day.findViewById(R.id.day_quest_seek)).getMax());
        assertEquals("回答正确!\n已完成每日一题任务", answer(day, right));
        // Confirming a correct verdict finishes the question screen.
        assertTrue(day.isFinishing());

        // The result is reached by reopening the question, not through this screen, since this one
        // is finishing.
        UserAnserResultActivity result = openResult();
        assertEquals("你的答案  " + right, text(result, R.id.user_anser_my_select));
        click(result.findViewById(R.id.day_subject_answer_sheet));
        Intent sheet = started(result);
        assertEquals(AnswerSheetActivity.class.getName(), sheet.getComponent().getClassName());
        AnswerSheetActivity counts = Robolectric.buildActivity(AnswerSheetActivity.class, sheet).setup().get();
        // The counts load after the sheet opens, so the test polls for them; one answered
        // question, all right, gives a total of "1" and the "100" checked next.
        waitUntil(() -> text(counts, R.id.all_subject).equals("1"));
        assertEquals("100", text(counts, R.id.all_right_percent_subject));
        click(counts.findViewById(R.id.mime_myshopping_back));
        assertTrue(counts.isFinishing());
    }

    @Test
    public void wrongAnswerIsMarkedWrongWithTheRightOne() throws Exception {
        logIn("13800001702");
        String right = todaysAnswer();
        // Any letter other than the right one will do: "B" when the right one is "A", otherwise
        // "A".
        String wrong = "A".equals(right) ? "B" : "A";
        assertEquals("回答错误!", answer(openQuestion(), wrong));

        UserAnserResultActivity result = openResult();
        assertEquals("回答错误", text(result, R.id.user_anser_fenshu_right));
        assertEquals("正确答案  " + right, text(result, R.id.user_anser_right_select));
    }

    @Test
    public void leavingWhileTheStemPlaysDoesNotCrash() throws Exception {
        logIn("13800001703");
        ActivityController<DaySubjectActivity> screen = Robolectric.buildActivity(DaySubjectActivity.class).setup();
        DaySubjectActivity day = screen.get();
        // Waits for the question text so that the play button has a stem to play.
        waitUntil(() -> text(day, R.id.day_quest_txt).length() > 0);
        click(day.findViewById(R.id.day_sound_play));
        Thread.sleep(1500); // the screen's one-second timer posts a tick
        // The screen is torn down while its timer still has work posted; runFor then lets that
        // work run against the destroyed screen, which must not throw.
        screen.pause().stop().destroy();
        runFor(50);
        assertTrue(day.isDestroyed());
    }

    static DaySubjectActivity openQuestion() {
        DaySubjectActivity day = Robolectric.buildActivity(DaySubjectActivity.class).setup().get();
        waitUntil(() -> text(day, R.id.day_quest_txt).length() > 0);
        return day;
    }

    /** Picks the letter, submits, and confirms the verdict; returns the verdict's text. */
    static String answer(DaySubjectActivity day, String letter) {
        int[] options = {R.id.day_subjce_group_btn1, R.id.day_subjce_group_btn2, R.id.day_subjce_group_btn3, R.id.day_subjce_group_btn4};
        // Maps the letter to an option by its distance from 'A', so "A" to "D" give indexes 0 to
        // 3; any other first character falls outside the array and throws.
        click(day.findViewById(options[letter.charAt(0) - 'A']));
        click(day.findViewById(R.id.day_subjce_input_btn));
        // The verdict dialog appears only after the submit request returns, hence the wait.
        waitUntil(() -> shown(AlertDialog.class) != null);
        AlertDialog verdict = (AlertDialog) shown(AlertDialog.class);
        String message = ((TextView) verdict.findViewById(android.R.id.message)).getText().toString();
        click(verdict.getButton(DialogInterface.BUTTON_POSITIVE));
        // Returning only once the dialog has closed keeps it from being found by a later shown()
        // lookup.
        waitUntil(() -> !verdict.isShowing());
        return message;
    }

    /** Opens the question again: answered, its button leads to the result. */
    private UserAnserResultActivity openResult() {
        DaySubjectActivity again = openQuestion();
        // On an answered question the same submit button starts the result screen instead of
        // showing a verdict.
        click(again.findViewById(R.id.day_subjce_input_btn));
        Intent next = started(again);
        UserAnserResultActivity result = Robolectric.buildActivity(UserAnserResultActivity.class, next).setup().get();
        waitUntil(() -> text(result, R.id.user_anser_my_select).length() > 0);
        return result;
    }

    /** Today's correct letter, as the question request hands it to the app. */
    private static String todaysAnswer() throws Exception {
        // A plain URL stream to the same endpoint the app calls; try-with-resources closes it once
        // the answer is read.
        try (InputStreamReader in = new InputStreamReader(new URL(server.baseUrl() + "dailyQuestion/getDailyQuestion").openStream(), StandardCharsets.UTF_8)) {
            // Expects the JSON shape {"result": {"correctAnswer": ...}}; a missing key makes this
            // throw and the test fail.
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("result").get("correctAnswer").getAsString();
        }
    }

}
