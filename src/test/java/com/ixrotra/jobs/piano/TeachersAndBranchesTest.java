/*
 * Tests the teacher and branch screens under Robolectric. The tests build each activity, wait
 * until server data fills the views, tap rows, tiles or links, and check the started intent's
 * extras and the next page's texts. A branch page is reached in two ways: from the eighth home
 * tile through the city's list, and through the link router. The photo test checks that a dialog
 * closed with Back is shown again, as the same object, on the next tap.
 */
package com.ixrotra.jobs.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixrotra.JobTestBase;
import com.ixrotra.R;
import com.ixrotra.activity.AdDetailActivity;
import com.ixrotra.activity.BranchDetailActivity;
import com.ixrotra.activity.NewTeacherDetailActivity;
import com.ixrotra.activity.NewTeacherRecommandActivity;
import com.synerel.fargao.project.information.activity.InstitutionsActivity;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.main.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The recommended teachers and a teacher's page; the piano branches of a city and a branch's page. */
public class TeachersAndBranchesTest extends JobTestBase {

    /**
     * Opens the second recommended teacher from the grid and checks that the teacher page loads
     * for id 2.
     */
    @Test
    public void recommendedTeacherOpensTheirPage() {
        Activity list = Robolectric.buildActivity(NewTeacherRecommandActivity.class).setup().get();
        // The grid sits inside a pull-to-refresh wrapper, so item clicks go to its inner
        // refreshable view.
        AdapterView<?> grid = ((PullToRefreshGridView) list.findViewById(R.id.teacher_study_pulltorefresh)).getRefreshableView();
        idleUntil(() -> grid.getAdapter().getCount() >= 4);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent open = nextStarted(list);
        assertEquals("2", open.getStringExtra("id"));

        Activity teacher = Robolectric.buildActivity(NewTeacherDetailActivity.class, open).setup().get();
        // A non-empty name marks that the teacher data has arrived and filled the page.
        idleUntil(() -> text(teacher, R.id.teacher_name).length() > 0);
        assertEquals("李老师", text(teacher, R.id.teacher_name));
        assertEquals("院校: 音乐学院", text(teacher, R.id.tv_school));
    }

    /** The teacher's photo, closed with the Back key, opens again on the next tap of the icon. */
    @Test
    public void teacherPhotoOpensAgainAfterBack() {
        // The page is built straight from an intent with id 2, without going through the list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewTeacherDetailActivity.class).putExtra("id", "2");
        Activity teacher = Robolectric.buildActivity(NewTeacherDetailActivity.class, open).setup().get();
        idleUntil(() -> text(teacher, R.id.teacher_name).length() > 0);
        View icon = teacher.findViewById(R.id.tearcher_icon);
        click(icon);
        Dialog photo = ShadowDialog.getLatestDialog();
        assertTrue(photo.isShowing());
        photo.onBackPressed();
        assertFalse(photo.isShowing());
        click(icon);
        assertTrue(photo.isShowing());
    }

    /**
     * Opens the branches from the eighth home tile, switches city, and follows a branch to its
     * teacher page.
     */
    @Test
    public void branchesOfTheChosenCityAndABranchPage() {
        MainActivity main = openHome();
        RecyclerView tiles = main.findViewById(R.id.rv_music_tool);
        // All eight tiles must exist as children, because the click goes to child 7 and not to an
        // adapter item.
        idleUntil(() -> tiles.getAdapter() != null && tiles.getChildCount() == 8);
        click(tiles.getChildAt(7)); // 钢琴分校
        Activity screen = Robolectric.buildActivity(InstitutionsActivity.class, nextScreen(main)).setup().get();
        TextView city = screen.findViewById(R.id.tv_institutions_city);
        ListView branches = screen.findViewById(R.id.lv_institutions);
        idleUntil(() -> branches.getAdapter().getCount() == 2);
        assertEquals("北京", city.getText().toString());

        click(city);
        PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content view is the city list itself, and position 1 is the second city.
        ListView cityList = (ListView) cities.getContentView();
        cityList.performItemClick(cityList.getAdapter().getView(1, null, cityList), 1, 1);
        idleUntil(() -> branches.getAdapter().getCount() == 1);
        assertEquals("上海", city.getText().toString());

        branches.performItemClick(branches.getAdapter().getView(0, null, branches), 0, 0);
        Intent open = nextStarted(screen);
        assertEquals(BranchDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity branch = Robolectric.buildActivity(BranchDetailActivity.class, open).setup().get();
        idleUntil(() -> text(branch, R.id.tv_branch_detail_name).length() > 0);
        assertEquals("上海徐汇分校", text(branch, R.id.tv_branch_detail_name));
        // The course entry is hidden for this branch, while the teacher entry below stays
        // tappable.
        assertEquals(View.GONE, branch.findViewById(R.id.tv_branch_detail_course).getVisibility());
        click(branch.findViewById(R.id.tv_branch_detail_teacher));
        Intent page = nextStarted(branch);
        assertEquals(AdDetailActivity.class.getName(), page.getComponent().getClassName());
        // The teacher entry opens a web page, and the check covers only the end of its URL.
        assertTrue(page.getStringExtra("url").endsWith("pages/branch-3-teacher"));
    }

    /** The link router opens a branch's page with the id of its link. */
    @Test
    public void branchLinkOpensThatBranch() {
        Activity screen = Robolectric.buildActivity(InstitutionsActivity.class).setup().get();
        // The link text names the target and carries the branch id after the equals sign, so id 2
        // must open that branch's page.
        IntentAllActivityHelper.androidLink(screen, "appPianoPromotionDetail=2");
        Activity branch = Robolectric.buildActivity(BranchDetailActivity.class, nextStarted(screen)).setup().get();
        idleUntil(() -> text(branch, R.id.tv_branch_detail_name).length() > 0);
        assertEquals("北京朝阳分校", text(branch, R.id.tv_branch_detail_name));
    }

    /** Once another city is chosen, the city list highlights that city's row only. */
    @Test
    public void cityListHighlightsOnlyTheChosenCity() {
        Activity screen = Robolectric.buildActivity(InstitutionsActivity.class).setup().get();
        TextView city = screen.findViewById(R.id.tv_institutions_city);
        ListView branches = screen.findViewById(R.id.lv_institutions);
        idleUntil(() -> branches.getAdapter().getCount() == 2);
        click(city);
        ListView cityList = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        runFor(50); // the list lays out its rows
        // The row is taken with getChildAt, which works only because runFor laid the rows out.
        cityList.performItemClick(cityList.getChildAt(1), 1, 1);
        idleUntil(() -> branches.getAdapter().getCount() == 1);
        // Reopening the popup draws the rows again, so their backgrounds reflect the new choice.
        click(city);
        runFor(50);
        // Row 0 has no background and row 1 has one, so only the chosen city is highlighted.
        assertEquals(null, cityList.getChildAt(0).findViewById(R.id.popwindow_branchrecommend_itemtv).getBackground());
        assertTrue(cityList.getChildAt(1).findViewById(R.id.popwindow_branchrecommend_itemtv).getBackground() != null);
    }
}
