/*
 * Drives the daily-task home and details screens under Robolectric, each test logged in with its
 * own phone number. openTasks builds the home screen and closes the guide dialog that opens with
 * it, openDetails builds the details screen from an intent and waits until its list has rows, and
 * taskButton finds a row's button by the task name shown in that row. A task is marked done either
 * through the question helpers of DailyQuestionTest or by calling the server directly with the
 * session id, so the button's three states can be checked: go, claim, and done.
 */
package com.ixrotra.jobs.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.activity.DailyTaskActivity;
import com.ixrotra.activity.DailyTaskDetailslActivity;
import com.ixrotra.activity.DaySubjectActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.popupwindow.VIPDailyTaskBuyDialog;
import com.synerel.fargao.project.mine.dailytask.dialog.DailyTaskHomeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Daily tasks — unlock a task type, go do a task through its link, claim a done task's reward once. */
public class DailyTaskTest extends MallTestBase {

    @Test
    public void unlockATypeAndGoDoATaskThroughItsLink() {
        logInHome("13800001801");
        DailyTaskActivity tasks = openTasks();
        View lock = tasks.findViewById(R.id.iv_emblemacc);
        // The lock starts visible; tapping it is what reveals the task type's section.
        assertEquals(View.VISIBLE, lock.getVisibility());
        click(lock);
        View musicianship = tasks.findViewById(R.id.ll_dailytask_progress2);
        waitUntil(() -> musicianship.getVisibility() == View.VISIBLE);
        click(musicianship);

        // Tapping the section starts the details screen; its intent is built into a real screen
        // here.
        DailyTaskDetailslActivity details = openDetails(started(tasks));
        Button go = taskButton(details, "完成每日一题");
        // An unfinished task's button leads to the task; tapping it starts the question screen.
        assertEquals("前往", go.getText().toString());
        click(go);
        assertEquals(DaySubjectActivity.class.getName(), started(details).getComponent().getClassName());
    }

    @Test
    public void doneTaskRewardIsClaimedOnce() {
        logInHome("13800001802");
        // Only the task's done state matters here, so the verdict this returns is not checked.
        DailyQuestionTest.answer(DailyQuestionTest.openQuestion(), "A"); // the question screen reports the task done
        DailyTaskDetailslActivity details = openDetails(new Intent(RuntimeEnvironment.getApplication(),
                DailyTaskDetailslActivity.class).putExtra("key", 2));
        Button claim = taskButton(details, "完成每日一题");
        assertEquals("领取", claim.getText().toString());
        click(claim);
        // The reward shows as a dialog whose message ends with the experience gained.
        waitUntil(() -> shownMessages().stream().anyMatch(m -> m.endsWith("经验值+10")));
        // The button is looked up again on each check rather than kept, so its text is that of the
        // row as shown at that moment.
        waitUntil(() -> "完成".equals(taskButton(details, "完成每日一题").getText().toString()));
        assertFalse(taskButton(details, "完成每日一题").isEnabled());
    }

    /** A claim the stand-in turns down (the reward was taken on another phone) leaves the button to tap again. */
    @Test
    public void turnedDownClaimLeavesTheButtonEnabled() {
        logIn("13800001804");
        // Records the answer through the API with the session id, without opening the question
        // screen.
        call(App.jsessionid, "dailyTask/addTaskRecord/forMy", "key", "dailyQuestion"); // the day's question is answered
        ActivityController<DailyTaskDetailslActivity> screen = Robolectric.buildActivity(DailyTaskDetailslActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DailyTaskDetailslActivity.class).putExtra("key", 2)).setup();
        ListView list = screen.get().findViewById(R.id.ll_dailytask_details);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Claims the reward through the API after the list has loaded, so the screen still shows a
        // claim button for a reward the server has already given out.
        call(App.jsessionid, "experienceValue/receiveExperienceValue/forMy", "key", "dailyQuestion");
        Button claim = taskButton(screen.get(), "完成每日一题");
        click(claim);
        // The button is disabled while its claim request is out, and comes back enabled once the
        // refusal arrives.
        assertFalse(claim.isEnabled());
        waitUntil(claim::isEnabled);
        screen.pause().stop().destroy(); // no later test's task list reload reaches it
    }

    @Test
    public void vipPromptOpensTheDailyTaskVipBuyDialog() {
        logInHome("13800001803");
        click(openTasks().findViewById(R.id.vip_prompt));
        waitUntil(() -> shown(VIPDailyTaskBuyDialog.class) != null);
        ListView plans = shown(VIPDailyTaskBuyDialog.class).findViewById(R.id.listView);
        // The buy dialog's plan list fills asynchronously; the test waits for exactly two plans.
        waitUntil(() -> plans.getAdapter() != null && plans.getAdapter().getCount() == 2);
    }

    /** The task home; the guide shows on the first visit and is closed. */
    private DailyTaskActivity openTasks() {
        DailyTaskActivity tasks = Robolectric.buildActivity(DailyTaskActivity.class).setup().get();
        // The guide must be showing: shown() returns null otherwise and the next line fails.
        Dialog guide = shown(DailyTaskHomeDialog.class);
        click(guide.findViewById(R.id.iv_cancel));
        // The content becomes visible once the task data has loaded.
        waitUntil(() -> tasks.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        return tasks;
    }

    private DailyTaskDetailslActivity openDetails(Intent intent) {
        DailyTaskDetailslActivity details = Robolectric.buildActivity(DailyTaskDetailslActivity.class, intent).setup().get();
        ListView list = details.findViewById(R.id.ll_dailytask_details);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return details;
    }

    /** The button of the task row with that name, as the list shows it now. */
    private static Button taskButton(DailyTaskDetailslActivity details, String name) {
        ListView list = details.findViewById(R.id.ll_dailytask_details);
        // Only rows currently laid out are children of the list, so a task scrolled off screen is
        // not found and the lookup ends in an AssertionError.
        runFor(50); // the list lays out its current rows
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_taskmusic_name)).getText().toString())) {
                return row.findViewById(R.id.btn_taskdetail_music);
            }
        }
        throw new AssertionError("no task " + name);
    }

}
