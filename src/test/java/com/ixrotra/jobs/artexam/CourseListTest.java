/*
 * Covers CourseListActivity's filter popup, the featured course page it leads to, and the course
 * screen reached from the home screen's art-training tile. List rows are read through
 * ArtExamTestBase.item and row, which run the main looper and scroll to the position before
 * returning the view. The featured list's adapter counts one extra load-more row, so three courses
 * give 3 + 1 items and two give 2 + 1. Shown texts are read with CourseTest.text, given a view and
 * an id.
 */
package com.ixrotra.jobs.artexam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixrotra.R;
import com.synerel.fargao.project.course.activity.CourseDetailActivity;
import com.synerel.fargao.project.course.activity.CourseListActivity;
import com.synerel.fargao.project.course.activity.ExaminationOfArtActivity;
import com.synerel.fargao.project.course.activity.FeaturesCourseDetailActivity;
import com.synerel.fargao.project.main.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The featured course list, its filter and a course's page; the art training list. */
public class CourseListTest extends ArtExamTestBase {

    @Test
    public void filtersTheFeaturedCoursesAndOpensOne() {
        logIn("13912100001");
        CourseListActivity courses = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        RecyclerView list = courses.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 + 1); // and the load-more row

        click(courses.findViewById(R.id.tv_accurate_screen));
        // The filter is a PopupWindow, so it is found through the application's shadow rather than
        // ShadowDialog.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView subjects = filter.getContentView().findViewById(R.id.grid_view_select);
        // Selects the second subject tile, position 1, without a view.
        subjects.performItemClick(null, 1, 1); // 声乐
        idleUntil(() -> true); // a bound click is taken once the looper has run after the one before
        click(filter.getContentView().findViewById(R.id.tv_confirm));
        // Two vocal courses plus the load-more row.
        idleUntil(() -> list.getAdapter().getItemCount() == 2 + 1);

        // Row 0 after filtering is the first vocal course.
        assertEquals("声乐基础", CourseTest.text(item(list, 0), R.id.tv_course_name));
        click(item(list, 0));
        Intent detail = nextScreen(courses);
        assertEquals(FeaturesCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The course id goes to the featured page as the string extra "26".
        assertEquals("26", detail.getStringExtra("subjectClassifyId"));
        FeaturesCourseDetailActivity page = Robolectric.buildActivity(FeaturesCourseDetailActivity.class, detail).setup().get();
        // The course details arrive after the screen is built, so the test waits on the name text.
        idleUntil(() -> "声乐基础".equals(CourseTest.text(page.getWindow().getDecorView(), R.id.tv_course_name)));
        assertEquals("李老师", CourseTest.text(page.getWindow().getDecorView(), R.id.tv_teacher_name));
        idleUntil(() -> {
            // Looked up on each poll because the directory tab's list may not exist yet.
            ListView lessons = page.findViewById(R.id.list_view); // the directory tab
            return lessons != null && lessons.getAdapter() != null && lessons.getAdapter().getCount() == 2;
        });
        // Row 1 is the priced lesson and row 0 the free one.
        View priced = row(page.findViewById(R.id.list_view), 1);
        assertEquals("共鸣练习", CourseTest.text(priced, R.id.tv_name));
        assertEquals("￥29.00", CourseTest.text(priced, R.id.tv_original_price));
        assertEquals(View.GONE, priced.findViewById(R.id.tv_present_price).getVisibility()); // no VIP price of ￥0
        assertEquals(View.INVISIBLE, row(page.findViewById(R.id.list_view), 0).findViewById(R.id.ll_price).getVisibility()); // free
    }

    @Test
    public void opensACourseOfTheArtTrainingList() {
        logIn("13912110001");
        MainActivity main = openHome();
        RecyclerView tiles = main.findViewById(R.id.rv_music_tool);
        // All eight tiles must be laid out as children before child 6 can be tapped by index.
        idleUntil(() -> tiles.getAdapter() != null && tiles.getChildCount() == 8);
        click(tiles.getChildAt(6)); // 艺术培训
        // The intent the tile started is used to build the training screen directly.
        ExaminationOfArtActivity training = Robolectric.buildActivity(ExaminationOfArtActivity.class, nextScreen(main)).setup().get();
        ListView list = training.findViewById(R.id.lv_course_listView);
        // The training list shows two courses.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("乐理练耳精讲", CourseTest.text(row(list, 0), R.id.tv_course_music));
        click(row(list, 0));
        Intent detail = nextScreen(training);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The course detail screen here is the one in the course package, not the art-exam one
        // used by ArtExamTest.
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class, detail).setup().get();
        idleUntil(() -> {
            ListView lessons = course.findViewById(R.id.listView);
            return lessons != null && lessons.getAdapter() != null && lessons.getAdapter().getCount() == 2;
        });
        // This course screen hides rl_course_title.
        assertEquals(View.GONE, course.findViewById(R.id.rl_course_title).getVisibility());
        // Row 1 of the lesson list is the second lesson, 练耳基础.
        assertEquals("练耳基础", CourseTest.text(row(course.findViewById(R.id.listView), 1), R.id.tv_name));
    }

    @Test
    public void aFilterThatMatchesNoCourseKeepsTheListTappable() {
        logIn("13912100002");
        CourseListActivity courses = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        RecyclerView list = courses.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 + 1);

        click(courses.findViewById(R.id.tv_accurate_screen));
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView subjects = filter.getContentView().findViewById(R.id.grid_view_select);
        // Position 0 of the subject grid.
        subjects.performItemClick(null, 0, 0); // 钢琴
        // The level grid is a separate view, grid_view_select2, in the same popup.
        GridView levels = filter.getContentView().findViewById(R.id.grid_view_select2);
        levels.performItemClick(null, 1, 1); // 提高: no featured piano course has it
        idleUntil(() -> true);
        click(filter.getContentView().findViewById(R.id.tv_confirm));
        // Waits for the filter request to finish, then runs the looper once more so its empty
        // answer is handled.
        okhttp3.Dispatcher requests = com.zhy.http.okhttp.OkHttpUtils.getClient().dispatcher();
        idleUntil(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        idleUntil(() -> true); // the empty answer is handled
        assertEquals(3 + 1, list.getAdapter().getItemCount()); // the shown list stays

        // After an empty filter the rows shown before must still open a course when tapped.
        click(item(list, 0));
        Intent detail = nextScreen(courses);
        assertEquals(FeaturesCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void marksOnlyTheMembersOnlyLessonsOfACourseAsVip() {
        logIn("13912110002");
        MainActivity main = openHome();
        RecyclerView tiles = main.findViewById(R.id.rv_music_tool);
        idleUntil(() -> tiles.getAdapter() != null && tiles.getChildCount() == 8);
        click(tiles.getChildAt(6)); // 艺术培训
        ExaminationOfArtActivity training = Robolectric.buildActivity(ExaminationOfArtActivity.class, nextScreen(main)).setup().get();
        ListView list = training.findViewById(R.id.lv_course_listView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The second training course, whose lessons mix open and members-only ones.
        click(row(list, 1)); // 视唱乐理小班
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class, nextScreen(training)).setup().get();
        idleUntil(() -> {
            ListView lessons = course.findViewById(R.id.listView);
            return lessons != null && lessons.getAdapter() != null && lessons.getAdapter().getCount() == 2;
        });
        View open = row(course.findViewById(R.id.listView), 0);
        assertEquals("视唱小班", CourseTest.text(open, R.id.tv_name));
        // For the open lesson, tv_is_vip stays GONE; for the members-only lesson it becomes
        // VISIBLE. The check reads visibility, not text.
        assertEquals(View.GONE, open.findViewById(R.id.tv_is_vip).getVisibility());
        View membersOnly = row(course.findViewById(R.id.listView), 1);
        assertEquals("乐理小班", CourseTest.text(membersOnly, R.id.tv_name));
        assertEquals(View.VISIBLE, membersOnly.findViewById(R.id.tv_is_vip).getVisibility());
    }
}
