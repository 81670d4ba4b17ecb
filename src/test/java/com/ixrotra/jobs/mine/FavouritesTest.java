/*
 * Drives the favourites screen of the mine tab against the test server. Each test logs a user in,
 * adds favourites by calling the server directly, opens the screen from the mine tab and checks
 * its rows. The list is a pull-to-refresh ListView whose adapter is wrapped in a
 * HeaderViewListAdapter, so a list position is one past the matching adapter position. listOf
 * waits for the adapter, rows unwraps it, and title renders one adapter row to read its text. The
 * tests cover opening a favourite, a confirmed batch delete with and without a row unpicked, and a
 * pull that reloads a list emptied on the server.
 */
package com.ixrotra.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrotra.R;
import com.synerel.fargao.project.information.activity.InformationDetailsActivity;
import com.synerel.fargao.project.mine.personcollect.activity.PersonalCollectActivity;
import com.synerel.fargao.project.mine.personcollect.adapter.PersonalCollectAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The favourites from tab 3: listed, opened, and a batch delete confirmed in its dialog. */
public class FavouritesTest extends MineTestBase {

    @Test
    public void aFavouriteOpensItsNewsAndIsGoneAfterAConfirmedDelete() {
        logIn("13922160002");
        // Two news favourites (type 7), foreign ids 1 and 4; the later one, id 4, is expected at
        // adapter row 0.
        call(session(), "sysCollection/addCollectionBy/forMy", "foreignId", "1", "type", "7");
        call(session(), "sysCollection/addCollectionBy/forMy", "foreignId", "4", "type", "7");
        PersonalCollectActivity screen = open(mineTab(), R.id.rl_collect, PersonalCollectActivity.class);
        ListView list = listOf(screen);
        PersonalCollectAdapter rows = rows(list);
        assertEquals(2, rows.getCount());
        assertEquals("读懂五线谱的第一步", title(rows, list, 0));

        // the pull-to-refresh header is the list's first row
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // List position 1 is adapter row 0, the favourite with foreign id 4, so the detail screen
        // gets id "4".
        assertEquals("4", detail.getStringExtra("id"));

        // A long press on the first real row opens the dialog whose cancel button switches the
        // list into batch-delete mode; clicking a row then picks it.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        click(inDialog(R.id.btn_cancel)); // 批量删除
        click(row(list, 1));
        // The delete button is found by its text anywhere in the screen's window.
        click(withText(screen.getWindow().getDecorView(), "删除"));
        click(inDialog(R.id.btn_cart_alert_positive)); // 确定
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The adapter taken before the delete is the same object the screen updates, so its count
        // drops from 2 to 1 without reopening.
        assertEquals(1, rows.getCount());

        // Reopening loads the list from the server again, which shows the delete was saved there
        // and that the remaining favourite is foreign id 1.
        ListView reopened = listOf(open(mineTab(), R.id.rl_collect, PersonalCollectActivity.class));
        assertEquals(1, rows(reopened).getCount());
        assertEquals("艺考季来临：如何准备声乐考试", title(rows(reopened), reopened, 0));
    }

    @Test
    public void aRowPickedThenUnpickedStaysAfterTheBatchDelete() {
        logIn("13922160013");
        call(session(), "sysCollection/addCollectionBy/forMy", "foreignId", "1", "type", "7");
        call(session(), "sysCollection/addCollectionBy/forMy", "foreignId", "4", "type", "7");
        PersonalCollectActivity screen = open(mineTab(), R.id.rl_collect, PersonalCollectActivity.class);
        ListView list = listOf(screen);
        PersonalCollectAdapter rows = rows(list);

        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        click(inDialog(R.id.btn_cancel)); // 批量删除
        click(row(list, 1));
        // Clicking the picked row's checkbox takes it out of the selection again.
        click(row(list, 1).findViewById(R.id.check_box_delete)); // unpicked again
        // List position 2 is foreign id 1, so only that favourite is deleted and id 4's title
        // stays at row 0.
        click(row(list, 2));
        click(withText(screen.getWindow().getDecorView(), "删除"));
        click(inDialog(R.id.btn_cart_alert_positive)); // 确定
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows.getCount());
        assertEquals("读懂五线谱的第一步", title(rows, list, 0));
    }

    @Test
    public void aPullShowsTheListEmptiedElsewhere() {
        logIn("13922160014");
        call(session(), "sysCollection/addCollectionBy/forMy", "foreignId", "1", "type", "7");
        PersonalCollectActivity screen = open(mineTab(), R.id.rl_collect, PersonalCollectActivity.class);
        ListView list = listOf(screen);
        assertEquals(1, rows(list).getCount());

        // Removed on the server only: the open screen still shows its one row until it refreshes.
        call(session(), "sysCollection/delByForeignId/forMy", "foreignId", "1"); // unfavourited on the news page
        PullToRefreshListView pull = screen.findViewById(R.id.listView);
        long now = SystemClock.uptimeMillis();
        // A synthetic drag from y 100 to y 900: one down, sixteen moves 50 pixels apart, then an
        // up, all with the same timestamp.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 900; y += 50) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 900, 0));
        // waitUntil runs the app's clock so the header's scroll-back finishes and the refresh
        // completes.
        waitUntil(() -> !pull.isRefreshing());
        assertEquals(0, rows(list).getCount());
    }

    private static ListView listOf(PersonalCollectActivity screen) {
        // The PullToRefreshListView wraps the real ListView, which getRefreshableView returns.
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listView)).getRefreshableView();
        idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static PersonalCollectAdapter rows(ListView list) {
        return (PersonalCollectAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String title(PersonalCollectAdapter rows, ListView list, int i) {
        // A null convertView makes the adapter build a fresh row for position i.
        return ((TextView) rows.getView(i, null, list).findViewById(R.id.tv_content)).getText().toString();
    }
}
