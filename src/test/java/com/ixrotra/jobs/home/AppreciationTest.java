/*
 * Drives music appreciation and news search with Robolectric: the appreciation list with its type
 * and sort popups, the detail page with its like count, comments and similar items, and the news
 * search with its hot words and history. The helpers wait for the list to hold a given number of
 * rows beside its footers, read a row's text from a newly made row view, and open a detail page
 * once its title bar's like view exists. The test on comment likes puts a listener on the app's
 * Volley queue before opening the page and takes it off in finally, so later tests never see it.
 */
package com.ixrotra.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.ixrotra.R;
import com.ixrotra.activity.InformationDetailActivity;
import com.ixrotra.appliaciton.App;
import com.synerel.fargao.project.appreciate.activity.MusicAppreciationDetailActivity;
import com.synerel.fargao.project.appreciate.activity.MusicAppreciationListActivity;
import com.synerel.fargao.project.information.activity.InformationNewSearchActivity;
import com.synerel.fargao.project.wegit.TCApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Music appreciation (list, filters, detail, like, comment, similar items) and news search. */
public class AppreciationTest extends HomeTestBase {

    /**
     * getCount here also counts footer views, so they are taken off before comparing with the
     * expected number of rows.
     */
    private static ListView openList(Activity list, int rows) {
        ListView listView = list.findViewById(R.id.listView_pull_refresh);
        waitUntil(() -> listView.getAdapter() != null && listView.getAdapter().getCount() - listView.getFooterViewsCount() == rows);
        return listView;
    }

    private static String rowText(ListView list, int position, int id) {
        // A new row view is made from the adapter instead of reading one on screen, so it shows
        // the adapter's current data even while another page is on top.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Activity openDetail(Intent intent) {
        Activity detail = start(intent);
        // tv_praise inside the title frame is taken as the sign that the detail page has filled
        // its title bar.
        waitUntil(() -> detail.findViewById(R.id.frame_layout_music_app_detail_title).findViewById(R.id.tv_praise) != null);
        return detail;
    }

    private static TextView praise(Activity detail) {
        return detail.findViewById(R.id.frame_layout_music_app_detail_title).findViewById(R.id.tv_praise);
    }

    @Test
    public void likeAndCommentShowOnTheAppreciationAndInTheList() {
        logIn("13800000321");
        Activity list = Robolectric.buildActivity(MusicAppreciationListActivity.class).setup().get();
        ListView rows = openList(list, 3);
        // Row 0 is piece 103, and its id is passed as a String.
        click(rows.getChildAt(0));
        Intent open = nextScreen(list);
        assertEquals("103", open.getStringExtra("id"));
        Activity detail = openDetail(open);
        assertEquals("月光奏鸣曲", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The piece starts with no likes, so one tap shows 1.
        tap(praise(detail));
        assertEquals("1", praise(detail).getText().toString());
        // Tapping the bottom bar opens the comment writer, with type 4 for a comment on a piece.
        tap(detail.findViewById(R.id.relative_bottom_group));
        Intent write = nextScreen(detail);
        assertEquals("4", write.getStringExtra("type"));
        Activity writer = start(write);
        ((EditText) writer.findViewById(R.id.edit_text_comment)).setText("真好听");
        tapRightMenu(writer);
        // The new comment shows on the detail page after the writer sends it.
        waitUntil(() -> shows(detail, "真好听"));
        // The list, still alive under the detail, now counts the like and the comment for row 0.
        assertEquals("1", rowText(rows, 0, R.id.tv_praise));
        assertEquals("1", rowText(rows, 0, R.id.tv_comments));

        // A second detail page for the same piece opens already liked, with the count kept.
        Activity again = openDetail(open);
        assertTrue(praise(again).isSelected());
        assertEquals("1", praise(again).getText().toString());
    }

    /** A type picked in the title bar's popup narrows the list; a sort orders it. */
    @Test
    public void filtersNarrowAndOrderTheList() {
        logIn("13800000322");
        Activity list = Robolectric.buildActivity(MusicAppreciationListActivity.class).setup().get();
        ListView rows = openList(list, 3);
        CheckBox works = list.findViewById(R.id.checkbox_works);
        tap(works);
        // The latest popup window is the one the checkbox opened; its items load after it shows,
        // hence the wait.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil(() -> findText(popup, "民乐") != null);
        tap(findText(popup, "民乐"));
        // Only one piece is of that type.
        rows = openList(list, 1);
        assertEquals("民乐", works.getText().toString());
        assertEquals("2024-03-02 10:00:00", rowText(rows, 0, R.id.tv_time));

        // Sorting is checked on a new list with no type filter.
        Activity all = Robolectric.buildActivity(MusicAppreciationListActivity.class).setup().get();
        ListView sorted = openList(all, 3);
        tap(all.findViewById(R.id.checkbox_sort));
        View sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil(() -> findText(sorts, "最热") != null);
        tap(findText(sorts, "最热"));
        waitUntil(() -> "最热".equals(((TextView) all.findViewById(R.id.checkbox_sort)).getText().toString()));
        // The three items are listed again in the new order.
        ListView hot = openList(all, 3);
        // read counts 150, 100 and 50, and those read in the tests
        assertEquals("2024-03-03 10:00:00", rowText(hot, 0, R.id.tv_time));
        // The last row is the least read of the three.
        assertEquals("2024-03-01 10:00:00", rowText(hot, 2, R.id.tv_time));
    }

    /** A similar item opens its own page, once, from the page on top; related news open the article. */
    @Test
    public void similarItemsAndRelatedNewsOpenTheirPages() {
        logIn("13800000323");
        // Kept as a controller so the page can be stopped as it would be under another page.
        ActivityController<MusicAppreciationDetailActivity> first = Robolectric.buildActivity(MusicAppreciationDetailActivity.class,
                new Intent().putExtra("id", "101")).setup();
        waitUntil(() -> shows(first.get(), "月光奏鸣曲"));
        // The similar item's row is found as the parent of its title text, and its
        // relative_layout_group takes the tap.
        tap(((View) findText(first.get().getWindow().getDecorView(), "月光奏鸣曲").getParent()).findViewById(R.id.relative_layout_group));
        Intent similar = nextScreen(first.get());
        assertEquals("103", similar.getStringExtra("id"));
        // The first page is stopped as it would be under the second, so a later tap must open a
        // page from the second only.
        first.pause().stop();
        Activity second = openDetail(similar);
        waitUntil(() -> shows(second, "G弦上的咏叹调"));
        tap(((View) findText(second.getWindow().getDecorView(), "G弦上的咏叹调").getParent()).findViewById(R.id.relative_layout_group));
        assertEquals("101", nextScreen(second).getStringExtra("id"));
        // Nothing was started from the stopped first page by the tap on the second.
        assertNull(nextScreen(first.get()));

        // Related news is awaited separately before it is tapped.
        waitUntil(() -> shows(second, "节拍与速度的区别"));
        tap(((View) findText(second.getWindow().getDecorView(), "节拍与速度的区别").getParent()).findViewById(R.id.relative_layout_group));
        Intent article = nextScreen(second);
        assertEquals(InformationDetailActivity.class.getName(), article.getComponent().getClassName());
        // The article id travels as informationId, a String.
        assertEquals("5", article.getStringExtra("informationId"));
    }

    /** A hot word searches the news titles; the word is kept in the search history. */
    @Test
    public void searchFindsNewsAndKeepsTheWord() {
        // No login comes first; the search works without one.
        Activity search = Robolectric.buildActivity(InformationNewSearchActivity.class).setup().get();
        waitUntil(() -> shows(search, "艺考"));
        tap(findText(search.findViewById(R.id.ll_hot_search), "艺考"));
        ListView results = search.findViewById(R.id.list_search_result);
        // The hot word matches one news title.
        waitUntil(() -> results.getAdapter() != null && results.getChildCount() == 1);
        View row = results.getChildAt(0);
        assertNotNull(findText(row, "艺考季来临：如何准备声乐考试"));
        tap(row.findViewById(R.id.ll_main_layout));
        assertEquals("1", nextScreen(search).getStringExtra("informationId"));

        // A new search page lists the word kept by the first search, and only that one.
        Activity again = Robolectric.buildActivity(InformationNewSearchActivity.class).setup().get();
        ListView history = again.findViewById(R.id.list_search_history);
        assertEquals(1, history.getAdapter().getCount());
        assertNotNull(findText(history.getAdapter().getView(0, null, history), "艺考"));
    }

    /** A comment on a piece is liked (type 6) and answered (type 5) as a music-appreciation comment, not a news one. */
    @Test
    public void aCommentOnAPieceIsLikedAndAnsweredAsAnAppreciationComment() {
        logIn("13800000325");
        // One account posts the comment through call, then another logs in, so the like comes from
        // someone other than its author.
        call(App.jsessionid, "commentRecord/saveComment/forMy", "content", "余音绕梁", "foreignId", "101", "type", "4");
        logIn("13800000326");
        List<String> likes = new ArrayList<>();
        // Collects the body of each like request Volley finishes; getBody can throw
        // AuthFailureError, which is turned into an AssertionError so the test fails.
        RequestQueue.RequestFinishedListener<Object> sent = request -> {
            try {
                if (request.getUrl().contains("commentRecord/likeComment")) {
                    likes.add(new String(request.getBody()));
                }
            } catch (AuthFailureError e) {
                throw new AssertionError(e);
            }
        };
        // Added before the page opens so no like request is missed.
        TCApp.get().getRequestQueue().addRequestFinishedListener(sent);
        try {
            Activity detail = openDetail(new Intent(RuntimeEnvironment.getApplication(), MusicAppreciationDetailActivity.class).putExtra("id", "101"));
            waitUntil(() -> shows(detail, "余音绕梁"));
            View comment = (View) findText(detail.getWindow().getDecorView(), "余音绕梁").getParent();
            tap(comment.findViewById(R.id.tv_praise));
            waitUntil(() -> !likes.isEmpty());
            // The body must carry type=6; the body itself is the failure message, so a wrong type
            // shows what was sent.
            assertTrue(likes.get(0), likes.get(0).contains("type=6"));

            // Tapping the comment itself brings up its menu.
            tap(comment);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 回复
            // The reply writer opens with type 5.
            assertEquals("5", nextScreen(detail).getStringExtra("type"));
        } finally {
            // Taken off in finally so the app's shared queue keeps no listener for later tests,
            // even when an assertion fails.
            TCApp.get().getRequestQueue().removeRequestFinishedListener(sent);
        }
    }

    /** A piece liked before opens liked, and a second tap on its like count does not count it again. */
    @Test
    public void aLikedPieceIsNotLikedAgain() {
        logIn("13800000324");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MusicAppreciationDetailActivity.class).putExtra("id", "102");
        Activity detail = openDetail(open);
        waitUntil(() -> shows(detail, "二泉映月"));
        tap(praise(detail));
        // The count after the first like is kept to compare with after the second tap.
        String liked = praise(detail).getText().toString();

        Activity again = openDetail(open);
        // Waits until the second page shows the piece as liked before tapping again.
        waitUntil(() -> praise(again).isSelected());
        tap(praise(again));
        // The second tap leaves the count as it was after the first like.
        assertEquals(liked, praise(again).getText().toString());
    }
}
