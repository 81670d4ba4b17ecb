/*
 * Drives the course screens with Robolectric, from a course page's lesson list down through
 * chapters and units to exercises and unit tests. Each test logs in its own account, builds every
 * activity from the Intent the previous screen started, and checks the class and extras that
 * Intent carries. Lists and titles fill in after setup, so each one is awaited with idleUntil
 * before it is read. A screen whose state should change after an exercise or test is taken through
 * pause, stop, restart, start and resume before the new state is checked. Purchases go through the
 * server's store, which can mark the last order paid.
 */
package com.ixrotra.jobs.artexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.activity.AdvancedLianErActivity;
import com.ixrotra.activity.ComprehensiveActivity;
import com.ixrotra.activity.FranceAuditionActivity;
import com.ixrotra.activity.FranceShowActivity;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.activity.PayActivity;
import com.ixrotra.activity.PuLianalysisActivity;
import com.ixrotra.activity.ResultActivity;
import com.ixrotra.activity.StudyContentActivity;
import com.ixrotra.activity.StudyTestActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.YueLiFree;
import com.ixrotra.popupwindow.VIPArtExamBuyDialog;
import com.synerel.fargao.project.course.activity.NewCourseDetailActivity;
import com.synerel.fargao.project.main.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.IntStream;

/** A course's lessons are bought or learnt; learning goes down to the exercises and the unit tests. */
public class CourseTest extends ArtExamTestBase {

    /**
     * Walks the first lesson of course 28 through its first chapter to unit 11511 and its first
     * exercise, answers all three questions, and checks that the exercise row then shows its
     * image.
     */
    @Test
    public void learnsAFreeLessonDownToAnExercise() {
        logIn("13912090001");
        NewCourseDetailActivity course = openCourse(28);
        ListView lessons = course.findViewById(R.id.listView);
        assertEquals("乐理基础", text(row(lessons, 0), R.id.tv_name));
        click(row(lessons, 0).findViewById(R.id.rl_main_view)); // free: learnt at once
        // The class name check proves the tap went straight to the chapters, with no login or pay
        // screen in between.
        Intent chapters = nextScreen(course);
        assertEquals(AdvancedLianErActivity.class.getName(), chapters.getComponent().getClassName());

        // Built from the very Intent the course page sent, so it carries whatever extras the
        // course set for this lesson.
        AdvancedLianErActivity units = Robolectric.buildActivity(AdvancedLianErActivity.class, chapters).setup().get();
        ExpandableListView list = units.findViewById(R.id.expandListView);
        idleUntil(() -> { // the list is set anew as each chapter's units come in, which closes the chapters
            ExpandableListAdapter chapterList = list.getExpandableListAdapter();
            return chapterList != null && IntStream.range(0, chapterList.getGroupCount()).allMatch(g -> chapterList.getChildrenCount(g) > 0);
        });
        // The wait needs every group to have children, not just an adapter, so this count is never
        // read from a half-filled list; the first chapter holds three units.
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(0));
        // With group 0 expanded, its units come right after its header, so flat position 1 is the
        // first unit of the first chapter.
        list.expandGroup(0);
        View unit = row(list, 1);
        assertEquals("音的性质", text(unit, R.id.study_content_name));
        // performItemClick at flat position 1 with id 0 takes the same path as a user's tap on
        // that child row.
        list.performItemClick(unit, 1, 0);
        Intent sections = nextScreen(units);
        // The unit id travels as a String extra, not as a number.
        assertEquals("11511", sections.getStringExtra("unitId"));

        // Kept as a controller so the page can be sent through its lifecycle once the exercise is
        // finished.
        ActivityController<StudyContentActivity> content = Robolectric.buildActivity(StudyContentActivity.class, sections).setup();
        ListView exercises = content.get().findViewById(R.id.specific_content_listView);
        idleUntil(() -> exercises.getAdapter() != null);
        View first = row(exercises, 0);
        assertEquals("音的四种性质", text(first, R.id.specific_content_txt_top));
        // Before the exercise is done, its top image is hidden; the last wait checks that it
        // becomes visible.
        assertEquals(View.GONE, first.findViewById(R.id.specific_content_img_top).getVisibility());
        click(first);
        Intent exercise = nextScreen(content.get());
        assertEquals(StudyTestActivity.class.getName(), exercise.getComponent().getClassName());

        StudyTestActivity study = Robolectric.buildActivity(StudyTestActivity.class, exercise).setup().get();
        TextView title = study.findViewById(R.id.tv_study_test_title);
        idleUntil(() -> title.getText().length() > 0);
        // The title joins the exercise name, the mode and the position, here question 1 of 3.
        assertEquals("音的四种性质-练习---1/3题", title.getText().toString());
        // Each answerRightly call moves one question on, so three calls finish the exercise and
        // bring up the finish dialog.
        for (int n = 0; n < 3; n++) {
            QuestionBankTest.answerRightly(study);
        }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.study_finish_txt));
        // The page goes to the background and back before the done mark is looked for; row is
        // called again inside the wait rather than reusing first, since the list may have rebuilt
        // its rows.
        content.pause().stop().restart().start().resume();
        idleUntil(() -> row(exercises, 0).findViewById(R.id.specific_content_img_top).getVisibility() == View.VISIBLE);
    }

    /**
     * Lesson 1 of course 28 is paid: without a session it leads to login, logged in it makes an
     * order and opens payment, once paid it opens the chapters, and in course 29 the same row
     * brings up the VIP buy dialog.
     */
    @Test
    public void aLessonIsLearntOnlyOnceLoggedInAndBought() {
        App.jsessionid = null; // a fresh start: nobody logged in
        NewCourseDetailActivity course = openCourse(28);
        ListView lessons = course.findViewById(R.id.listView);
        click(row(lessons, 1).findViewById(R.id.rl_main_view));
        // With jsessionid cleared, the only screen the tap may start is the login one.
        assertEquals(LoginActivity.class.getName(), nextScreen(course).getComponent().getClassName());

        // After logging in, the course page is built anew rather than reusing the one opened with
        // no session.
        logIn("13912090002");
        openHome();
        course = openCourse(28);
        lessons = course.findViewById(R.id.listView);
        // Logged in but not bought, the row's right button reads 立即购买.
        assertEquals("立即购买", text(row(lessons, 1), R.id.tv_right_button));
        click(row(lessons, 1).findViewById(R.id.rl_main_view));
        Intent pay = nextScreen(course);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Tapping the unbought lesson creates an order; the pay screen receives that order's
        // number and the price, 10.00, both as Strings.
        assertEquals(server.store().lastOrderNumber(), pay.getStringExtra("orderId"));
        assertEquals("10.00", pay.getStringExtra("price"));

        // Marking the last order paid in the server's store skips the pay screen; the course page
        // is opened again so it reads the paid state.
        server.store().markOrderPaid(server.store().lastOrderNumber());
        course = openCourse(28);
        lessons = course.findViewById(R.id.listView);
        // Once bought, the same button reads 去学习.
        assertEquals("去学习", text(row(lessons, 1), R.id.tv_right_button));
        click(row(lessons, 1).findViewById(R.id.rl_main_view));
        Intent chapters = nextScreen(course);
        assertEquals(AdvancedLianErActivity.class.getName(), chapters.getComponent().getClassName());
        // claId travels as a long; 5 is the class of this lesson, and getLongExtra's default of 0
        // would show it was not sent.
        assertEquals(5L, chapters.getLongExtra("claId", 0));

        course = openCourse(29); // its theory class is for art-exam VIPs
        lessons = course.findViewById(R.id.listView);
        click(row(lessons, 1).findViewById(R.id.rl_main_view));
        // No screen is started here; the dialog appears after setup, hence the wait before
        // checking that it shows.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof VIPArtExamBuyDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Takes the first comprehensive test of class 4, picking option A for all five questions, and
     * checks a score of 2 and, back on the overview, a grade of C+.
     */
    @Test
    public void aUnitTestIsScoredAndGraded() {
        logIn("13912090003");
        // The chapter screen is built directly with the extras it reads, without going through a
        // course page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvancedLianErActivity.class)
                .putExtra("pac_id", 115L).putExtra("course_id", 115L).putExtra("course_name", "乐理基础")
                .putExtra("course_type", "1").putExtra("claId", 4L);
        AdvancedLianErActivity units = Robolectric.buildActivity(AdvancedLianErActivity.class, intent).setup().get();
        ExpandableListView chapters = units.findViewById(R.id.expandListView);
        // Two chapter groups are awaited, so with both collapsed the comprehensive-test row sits
        // at flat position 2.
        idleUntil(() -> chapters.getExpandableListAdapter() != null && chapters.getExpandableListAdapter().getGroupCount() == 2);
        click(row(chapters, 2).findViewById(R.id.study_second_name)); // the comprehensive tests, below the chapters
        Intent tests = nextScreen(units);
        assertEquals(ComprehensiveActivity.class.getName(), tests.getComponent().getClassName());

        ActivityController<ComprehensiveActivity> overview = Robolectric.buildActivity(ComprehensiveActivity.class, tests).setup();
        ListView list = overview.get().findViewById(R.id.piano_comprehensive_listView);
        // Three tests are listed; the first has no grade shown until it is taken.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.study_type).getVisibility());
        click(row(list, 0).findViewById(R.id.study_comepre_if_test));
        Intent test = nextScreen(overview.get());

        StudyTestActivity study = Robolectric.buildActivity(StudyTestActivity.class, test).setup().get();
        TextView title = study.findViewById(R.id.tv_study_test_title);
        idleUntil(() -> title.getText().length() > 0);
        for (int n = 1; n <= 5; n++) { // answers A throughout: questions 1 and 5 are right
            assertEquals("音的性质测试---第" + n + "/5题", title.getText().toString());
            // The same first option is picked every time, matching the A the result screen echoes.
            click(study.findViewById(R.id.seven_select_1));
            // In a test, unlike in practice, next works after any choice, so a wrong answer still
            // moves on to the next question.
            click(study.findViewById(R.id.test_question_nextquestion));
        }
        // After the fifth question a finish dialog opens; study_finish_quiet hands the test in and
        // starts the result screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.study_finish_quiet));
        Intent result = nextScreen(study);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        ResultActivity score = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        // Two right answers out of five give 2分, one point for each right answer.
        assertEquals("2分", text(score.getWindow().getDecorView(), R.id.result_finish_score));
        // The first answer row shows the option chosen for question 1.
        assertEquals("A", text(score.getWindow().getDecorView(), R.id.result_finish_ans_one));

        // The overview is brought back to the foreground before its first row is expected to show
        // the grade for that score.
        overview.pause().stop().restart().start().resume();
        idleUntil(() -> "C+".equals(text(row(list, 0), R.id.study_type)));
    }

    /** Each answer of a unit test stays with its own question, past a show-answer one and a second try at the last. */
    @Test
    public void aUnitTestKeepsEachAnswerWithItsQuestion() {
        logIn("13912090006");
        // Opens the test screen for package 13 directly, with the extras it reads, instead of
        // going through the lists above it.
        Intent test = new Intent(RuntimeEnvironment.getApplication(), StudyTestActivity.class)
                .putExtra("flag", "2").putExtra("pacId", "13").putExtra("studyTestType", "1")
                .putExtra("pacName", "练耳中级").putExtra("type", "lianer").putExtra("claId", 5L);
        StudyTestActivity study = Robolectric.buildActivity(StudyTestActivity.class, test).setup().get();
        TextView title = study.findViewById(R.id.tv_study_test_title);
        idleUntil(() -> title.getText().length() > 0);
        click(study.findViewById(R.id.ten_show_ans)); // question 1 has no options to pick
        click(study.findViewById(R.id.test_question_nextquestion));
        // Question 2 takes the first option.
        click(study.findViewById(R.id.seven_select_1));
        click(study.findViewById(R.id.test_question_nextquestion));
        // Question 3 first takes the second option, which the later pick must replace.
        click(study.findViewById(R.id.seven_select_2));
        click(study.findViewById(R.id.test_question_nextquestion));
        // study_finish_later closes the finish dialog and leaves the user on the last question, so
        // its answer can still change.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.study_finish_later));
        click(study.findViewById(R.id.seven_select_3)); // the user thinks again
        click(study.findViewById(R.id.test_question_nextquestion));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.study_finish_quiet));
        // ans holds one String per question, in order: empty for the show-answer question, then 1
        // and 3, the later pick replacing 2 rather than being added after it.
        assertEquals(Arrays.asList("", "1", "3"), nextScreen(study).getSerializableExtra("ans"));
    }

    /** Reviewing a last question that only shows its answer, with no answer images from the server. */
    @Test
    public void reviewingALastShowAnswerQuestionWithoutImagesStaysOnIt() {
        // The question is built by hand, so no login or server call is needed; a type 11 question
        // with empty image URLs and an empty right answer is the case under check.
        YueLiFree question = new YueLiFree();
        question.setType("11");
        question.setTitle_theme_text("第5题：听辨");
        question.setQuesUrl1("");
        question.setQuesUrl2("");
        question.setRightAnswer("");
        Bundle answers = new Bundle();
        answers.putSerializable("data", new ArrayList<>(Arrays.asList(question)));
        answers.putSerializable("ans", new ArrayList<>(Arrays.asList("")));
        // The question list and its answers are put in the Intent as data and ans, one answer per
        // question, for the review screen to read.
        Intent review = new Intent(RuntimeEnvironment.getApplication(), StudyTestActivity.class)
                .putExtra("flag", "3").putExtra("checkwhich", "0").putExtra("pacName", "练耳中级").putExtras(answers);
        StudyTestActivity study = Robolectric.buildActivity(StudyTestActivity.class, review).setup().get();
        // Showing the answer is the only action the question offers.
        click(study.findViewById(R.id.eleven_show_ans));
        assertFalse(study.findViewById(R.id.test_question_nextquestion).isEnabled()); // 交卷 leads nowhere here
    }

    /** The unit tests' intro, closed with the back key, opens again on the next tap of its icon. */
    @Test
    public void theUnitTestsIntroOpensAgainAfterBack() {
        logIn("13912090005");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComprehensiveActivity.class)
                .putExtra("pac_id", 115L).putExtra("course_id", 115L).putExtra("course_name", "乐理基础")
                .putExtra("course_type", "1").putExtra("claId", 4L);
        // The overview is built directly with the extras it reads, and the intro is opened once
        // its three tests are listed.
        ComprehensiveActivity overview = Robolectric.buildActivity(ComprehensiveActivity.class, intent).setup().get();
        ListView list = overview.findViewById(R.id.piano_comprehensive_listView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        click(overview.findViewById(R.id.study_comprehensive_intro));
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        // onBackPressed closes the dialog as the back key would; the main looper is idled so the
        // dismissal takes effect before isShowing is checked.
        intro.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(intro.isShowing());
        click(overview.findViewById(R.id.study_comprehensive_intro));
        // The same Dialog object shows again, so the page reuses one intro dialog rather than
        // making a new one on each tap.
        assertTrue(intro.isShowing());
    }

    /**
     * Follows the French sight-singing tile on the art-exam tab to its course page, the first
     * lesson's topics, a topic's analysis page and then its practice screen.
     */
    @Test
    public void aFrenchSightSingingLessonOpensItsTopicsAndPractice() {
        logIn("13912090004");
        MainActivity main = openArtExamTab();
        click(artExamFragment(main).getView().findViewById(R.id.iv_france_sight_sing));
        // Opened from the tab's own Intent, not through openCourse, so the course id is the one
        // the tile sends.
        NewCourseDetailActivity course = Robolectric.buildActivity(NewCourseDetailActivity.class, nextScreen(main)).setup().get();
        idleUntil(() -> {
            ListView lessons = course.findViewById(R.id.listView);
            return lessons != null && lessons.getAdapter() != null;
        });
        click(row(course.findViewById(R.id.listView), 0).findViewById(R.id.rl_main_view));
        Intent topics = nextScreen(course);
        assertEquals(FranceShowActivity.class.getName(), topics.getComponent().getClassName());

        FranceShowActivity show = Robolectric.buildActivity(FranceShowActivity.class, topics).setup().get();
        ListView list = show.findViewById(R.id.france_content_listView);
        // The lesson has two topics.
        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("视唱曲1", text(row(list, 0), R.id.specific_content_txt));
        click(row(list, 0).findViewById(R.id.specific_content_back)); // not heard yet: its analysis first
        Intent analysis = nextScreen(show);
        assertEquals(PuLianalysisActivity.class.getName(), analysis.getComponent().getClassName());

        PuLianalysisActivity score = Robolectric.buildActivity(PuLianalysisActivity.class, analysis).setup().get();
        assertEquals("视唱曲1", text(score.getWindow().getDecorView(), R.id.france_sing_name));
        WebView page = score.findViewById(R.id.france_sing_webview); // its page and scripts come from the stand-in
        // The web view loads a local page with the topic's xml file as its query; String.valueOf
        // keeps the check from failing on a null URL before anything has loaded.
        idleUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("/abcweb_local.html?france-1191.xml&line=none"));
        click(score.findViewById(R.id.france_startlianxi));
        Intent practice = nextScreen(score);
        assertEquals(FranceAuditionActivity.class.getName(), practice.getComponent().getClassName());
        // Only that the practice screen sets up without throwing is checked.
        Robolectric.buildActivity(FranceAuditionActivity.class, practice).setup();
    }

    /** The course page as the router's appCourseDetail link opens it, with its lessons loaded. */
    private static NewCourseDetailActivity openCourse(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCourseDetailActivity.class)
                .putExtra("id", id).putExtra("courseDetailName", "");
        NewCourseDetailActivity course = Robolectric.buildActivity(NewCourseDetailActivity.class, intent).setup().get();
        // Both the list view and its adapter are checked for null before the page is handed back.
        idleUntil(() -> {
            ListView lessons = course.findViewById(R.id.listView);
            return lessons != null && lessons.getAdapter() != null;
        });
        return course;
    }
}
