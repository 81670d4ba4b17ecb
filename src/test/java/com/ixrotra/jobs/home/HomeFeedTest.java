/*
 * Tests the home screen of MainActivity under Robolectric against the test server's data. Each
 * test calls openHome, which logs in, builds MainActivity and waits until the feed and tool lists
 * are filled. The test then clicks a view and checks which screen was started next, and with what
 * extras, or how many rows an adapter holds. The counts and ids checked here follow the server's
 * fixture data (six news items, two banner pages, eight tools, two courses), so a change to that
 * data needs matching changes here.
 */
package com.ixrotra.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.activity.DaySubjectActivity;
import com.ixrotra.activity.MessageActivity;
import com.synerel.fargao.project.appreciate.activity.MusicAppreciationListActivity;
import com.synerel.fargao.project.course.activity.CourseDetailActivity;
import com.synerel.fargao.project.information.activity.InformationDetailsActivity;
import com.synerel.fargao.project.information.activity.InformationListActivity;
import com.synerel.fargao.project.main.adapter.MultiAdapter;
import com.synerel.fargao.project.main.banner.AbSlidingPlayView;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.main.home.bean.InformationBean;
import com.synerel.fargao.project.main.home.fragment.HomeInfoListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The home screen, its feed, modules and links, and the tabs around it. */
public class HomeFeedTest extends HomeTestBase {

    /**
     * Logs in before the activity is built, so the home screen starts with a session.
     */
    private MainActivity openHome(String phone) {
        logIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        RecyclerView tools = main.findViewById(R.id.rv_music_tool);
        // The adapters are not set right after setup(), so callers would get null from
        // getAdapter() without this wait. waitUntil runs the app's clock while it polls, so
        // delayed posts also happen.
        waitUntil(() -> feed.getAdapter() != null && tools.getAdapter() != null);
        return main;
    }

    @Test
    public void feedModulesAndBellOpenTheirScreens() {
        MainActivity main = openHome("13800000301");
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        // the header, the six news items (newest first) and the loading row
        assertEquals(8, feed.getAdapter().getItemCount());

        // The banner's ViewPager is the first child of the AbSlidingPlayView, so it is reached
        // through getChildAt(0).
        ViewPager banner = (ViewPager) ((AbSlidingPlayView) main.findViewById(R.id.ad_view)).getChildAt(0);
        // The banner has two pages, and clicking the first page should start DaySubjectActivity.
        assertEquals(2, banner.getAdapter().getCount());
        click(banner.getChildAt(0));
        assertEquals(DaySubjectActivity.class.getName(), next(main));

        RecyclerView tools = main.findViewById(R.id.rv_music_tool);
        assertEquals(8, tools.getAdapter().getItemCount());
        // Position 4 of the eight tools is the one that opens the music appreciation list. This
        // depends on the order of the fixture's tools.
        click(tools.findViewHolderForAdapterPosition(4).itemView);
        assertEquals(MusicAppreciationListActivity.class.getName(), next(main));

        // The bell icon at the top of the home screen opens the message screen.
        click(main.findViewById(R.id.iv_notification));
        assertEquals(MessageActivity.class.getName(), next(main));

        ((LinearLayoutManager) feed.getLayoutManager()).scrollToPositionWithOffset(1, 0); // the news, below the header
        // After the scroll, the row is bound only on a later layout pass, so the test waits for
        // its view holder before reading it.
        waitUntil(() -> feed.findViewHolderForAdapterPosition(1) != null);
        View first = feed.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("节拍与速度的区别", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        click(first);
        // nextScreen skips started intents that have no component, such as permission requests.
        // Only a real screen is checked.
        Intent article = nextScreen(main);
        assertEquals(InformationDetailsActivity.class.getName(), article.getComponent().getClassName());
        // The article id travels as a String extra, so the newest item's id is the string "5", not
        // a number.
        assertEquals("5", article.getStringExtra("id"));
    }

    /**
     * With every item shown, the next page is empty: loading stops and the user is told. A pull
     * to refresh loads the first page again and lets loading go on from there.
     */
    @Test
    public void loadMoreStopsAtTheEndOfTheFeedUntilARefresh() {
        MainActivity main = openHome("13800000302");
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        // Laying the list out tall binds every row, the loading row included, which makes the list
        // ask for the next page.
        showAll(feed);
        waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // The empty page removes the loading row, leaving the header and six news items, 1 + 6 =
        // 7.
        assertEquals(7, feed.getAdapter().getItemCount());

        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        // setRefreshing(true) only shows the spinner and does not call the refresh listener, so
        // onRefresh is called on the list fragment by hand below.
        swipe.setRefreshing(true);
        // The news list fragment is nested inside the home fragment, so it is found among the
        // child fragments of each top-level fragment.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment list : home.getChildFragmentManager().getFragments()) {
                if (list instanceof HomeInfoListFragment) {
                    ((HomeInfoListFragment) list).onRefresh();
                }
            }
        }
        // The fragment clears the refreshing flag once the first page is back. The count then
        // returns to 8 because the loading row is added again.
        waitUntil(() -> !swipe.isRefreshing());
        assertEquals(8, feed.getAdapter().getItemCount());
    }

    /** The guarantee card's link comes from the server's dictionary (exam_guaranteed_card). */
    @Test
    public void guaranteeCardFollowsTheLinkTheServerSets() {
        // The dictionary entry must be set before the home screen is opened, because the screen
        // reads the link while it loads. Here "appInformation=2" leads to the news list with id
        // "2".
        server.store().setDictionary("exam_guaranteed_card", "appInformation=2");
        MainActivity main = openHome("13800000303");
        click(main.findViewById(R.id.iv_over_guarante_card));
        Intent list = nextScreen(main);
        assertEquals(InformationListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("id"));
    }

    /** Each item of the course row opens its course: its link names the course to the router. */
    @Test
    public void courseItemsOpenTheirCourses() {
        MainActivity main = openHome("13800000305");
        RecyclerView courses = main.findViewById(R.id.rv_course);
        // Waits for both rows to be laid out, so that view holders exist at positions 0 and 1.
        waitUntil(() -> courses.getAdapter() != null && courses.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            click(courses.findViewHolderForAdapterPosition(i).itemView);
            Intent course = nextScreen(main);
            assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
            // Course ids are long extras. Item 0 opens course 21 and item 1 opens course 22.
            assertEquals(21L + i, course.getLongExtra("id", 0));
        }
    }

    /** One tab at a time is checked and shown. */
    @Test
    public void tabsShowOneFragmentAtATime() {
        MainActivity main = openHome("13800000304");
        CheckBox home = main.findViewById(R.id.check_box_home);
        CheckBox mine = main.findViewById(R.id.check_box_mine);
        click(mine);
        // The "mine" indicator becoming visible shows that the tab switch has been applied.
        waitUntil(() -> main.findViewById(R.id.iv_mine_checked).getVisibility() == View.VISIBLE);
        assertTrue(mine.isChecked());
        assertFalse(home.isChecked());
        // While "mine" is checked, the home list frame is hidden.
        assertFalse(main.findViewById(R.id.frame_home_list).isShown());
        click(home);
        waitUntil(() -> main.findViewById(R.id.frame_home_list).isShown());
        assertFalse(mine.isChecked());
    }

    /** A three-picture news item that comes with one picture only still takes its row in the feed. */
    @Test
    public void aThreePictureItemWithOnePictureStillShows() {
        MainActivity main = openHome("13800000306");
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        InformationBean.ResultBean item = new InformationBean.ResultBean();
        // This item's style asks for three pictures, but it is given only one, to check that
        // binding copes with a shorter list.
        item.setStyle(MultiAdapter.THREE_SMALL_IMAGE);
        item.setPicture(Collections.singletonList(server.baseUrl() + "files/img/news-1.png"));
        ((MultiAdapter) feed.getAdapter()).addData(Collections.singletonList(item));
        showAll(feed); // the header, the six news items, this one and the loading row
        // A row bound without failing has its first image view. This assert fails if the item's
        // row was not bound at position 7.
        assertNotNull(feed.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.iv_image1));
    }
}
