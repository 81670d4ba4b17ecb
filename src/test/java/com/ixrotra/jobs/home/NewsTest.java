/*
 * Drives the news screens against the test server: the news list, the article screen, the comment
 * writer, the full comment list and the older article screen. Most tests change something on the
 * server (a like, a favourite, a dislike, a comment) from one article screen. They then build a
 * second screen for the same id with openArticle and check the state there, so the checks read
 * what the server returned and not what the first screen's views were set to. Views change only
 * after a request answers, so every step waits with waitUntil rather than asserting straight away.
 */
package com.ixrotra.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrotra.R;
import com.ixrotra.activity.InformationDetailActivity;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.appliaciton.App;
import com.synerel.fargao.project.appreciate.activity.MusicAppreciationCommentsActivity;
import com.synerel.fargao.project.information.activity.InformationDetailsActivity;
import com.synerel.fargao.project.information.activity.InformationListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Reading news, its like, favourite, dislike and comments, and the older article screen. */
public class NewsTest extends HomeTestBase {

    /**
     * Builds the article screen with its id as a String extra. A non-empty title is taken as the
     * sign that the detail request has answered.
     */
    private static Activity openArticle(String id) {
        Activity article = Robolectric.buildActivity(InformationDetailsActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        waitUntil(() -> ((TextView) article.findViewById(R.id.tv_title)).length() > 0);
        return article;
    }

    /** Writes text on a comment screen and sends it; the screen closes once the server has it. */
    private static void send(Intent writeScreen, String text) {
        // Builds the writer screen from the Intent that the calling screen started.
        Activity writer = start(writeScreen);
        ((EditText) writer.findViewById(R.id.edit_text_comment)).setText(text);
        // The send icon is the last icon in the writer's title bar.
        tapRightMenu(writer);
        // The writer finishes only after the server has accepted the comment. Callers then wait
        // for the text to appear on the screen that opened it.
        waitUntil(writer::isFinishing);
    }

    @Test
    public void likeFavouriteAndCommentStayOnTheArticle() {
        logIn("13800000311");
        // Opens the news list with id "2", the list that holds two items in the server's data.
        Activity list = Robolectric.buildActivity(InformationListActivity.class, new Intent().putExtra("id", "2")).setup().get();
        ListView rows = list.findViewById(R.id.listView_pull_refresh);
        // Footer views are counted by the adapter, so they are subtracted to count only the news
        // rows.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getFooterViewsCount() == 2);
        assertTrue(shows(list, "专业课复习的五个要点"));
        // tap rather than click lets the clock run after the tap, so the screen starts before
        // nextScreen reads it.
        tap(rows.getChildAt(0).findViewById(R.id.ll_content_right));
        Intent open = nextScreen(list);
        assertEquals("3", open.getStringExtra("id"));
        Activity article = start(open);
        waitUntil(() -> ((TextView) article.findViewById(R.id.tv_title)).length() > 0);
        ImageView picture = article.findViewById(R.id.imageview_InformationDetailItem);
        // The picture loads on its own, after the title, so it gets a separate wait.
        waitUntil(() -> picture.getDrawable() != null); // the article's PNG picture is shown
        TextView like = article.findViewById(R.id.tv_like);
        View favourite = article.findViewById(R.id.iv_bottom_collection);
        // Each click waits for the selected state before the next one, so the like and favourite
        // requests do not overlap.
        click(like);
        waitUntil(like::isSelected);
        click(favourite);
        waitUntil(favourite::isSelected);
        click(article.findViewById(R.id.iv_bottom_comment));
        // nextScreen(article) is the comment writer that the comment icon just started.
        send(nextScreen(article), "讲得好");
        waitUntil(() -> shows(article, "讲得好"));

        // A fresh screen for article 3 shows what the server kept: the one like, the favourite and
        // the comment sent above.
        Activity again = openArticle("3");
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_like)).getText().toString());
        assertTrue(again.findViewById(R.id.tv_like).isSelected());
        assertTrue(again.findViewById(R.id.iv_bottom_collection).isSelected());
        assertTrue(shows(again, "讲得好"));
    }

    /** A second tap takes the favourite back; a dislike with its reason stays on the article. */
    @Test
    public void favouriteComesOffAndDislikeStays() {
        logIn("13800000312");
        Activity article = openArticle("2");
        View favourite = article.findViewById(R.id.iv_bottom_collection);
        click(favourite);
        waitUntil(favourite::isSelected);
        // The second click takes the favourite back, and the wait is for the selected state to
        // clear.
        click(favourite);
        waitUntil(() -> !favourite.isSelected());
        View dislike = article.findViewById(R.id.tv_not_like);
        // Tapping dislike opens the dialog of reasons, and ShadowDialog.getLatestDialog() returns
        // that dialog.
        tap(dislike);
        Dialog reasons = ShadowDialog.getLatestDialog();
        click(reasons.findViewById(R.id.tv_submit));
        waitUntil(dislike::isSelected);

        Activity again = openArticle("2");
        assertFalse(again.findViewById(R.id.iv_bottom_collection).isSelected());
        assertTrue(again.findViewById(R.id.tv_not_like).isSelected());
        // Once disliked, the dislike button is disabled on a fresh screen, so it cannot be sent
        // twice.
        assertFalse(again.findViewById(R.id.tv_not_like).isEnabled());
    }

    /** Without a session the favourite asks for a login and sends nothing. */
    @Test
    public void favouriteNeedsALogin() {
        // An empty jsessionid stands for no session, so the favourite click goes to login.
        App.jsessionid = "";
        Activity article = openArticle("1");
        click(article.findViewById(R.id.iv_bottom_collection));
        assertEquals(LoginActivity.class.getName(), next(article));
        // No request is sent, so the favourite is still not selected.
        assertFalse(article.findViewById(R.id.iv_bottom_collection).isSelected());
    }

    /** All comments of an article, and a reply to one of them, which quotes it. */
    @Test
    public void allCommentsTakeAReply() {
        logIn("13800000313");
        Activity article = openArticle("4");
        click(article.findViewById(R.id.iv_bottom_comment));
        send(nextScreen(article), "第一条");
        waitUntil(() -> shows(article, "第一条"));
        // The "more comments" link opens MusicAppreciationCommentsActivity for the article's full
        // comment list.
        click(article.findViewById(R.id.tv_more_comment));
        Intent all = nextScreen(article);
        assertEquals(MusicAppreciationCommentsActivity.class.getName(), all.getComponent().getClassName());
        Activity comments = start(all);
        waitUntil(() -> shows(comments, "第一条"));

        // The comment's text view sits inside its row, so its parent is used to reach the
        // clickable group view.
        click(((View) findText(comments.getWindow().getDecorView(), "第一条").getParent()).findViewById(R.id.ll_group_view));
        // Item 0 of the comment's menu dialog starts a reply. The reply writer is given type "3".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent reply = nextScreen(comments);
        assertEquals("3", reply.getStringExtra("type"));
        send(reply, "同意");
        // The reply is shown as a quote of the user's name, followed by the reply text.
        waitUntil(() -> findText(comments.getWindow().getDecorView(), "回复@乐友0313: 同意") != null);
    }

    /** The older article screen (reached from web pages) takes a comment and lists it. */
    @Test
    public void olderArticleScreenTakesAComment() {
        logIn("13800000314");
        // The older screen takes its id under "informationId", not "id".
        Activity article = Robolectric.buildActivity(InformationDetailActivity.class,
                new Intent().putExtra("informationId", "5")).setup().get();
        waitUntil(() -> article.findViewById(R.id.layout__InformationDetail).getVisibility() == View.VISIBLE);
        click(article.findViewById(R.id.writeComment_InformationDetail));
        Intent write = nextScreen(article);
        Activity writer = start(write);
        ((EditText) writer.findViewById(R.id.editText_WriteCommentActivity)).setText("老页面也能评论");
        tapRightMenu(writer);
        waitUntil(writer::isFinishing);
        // The writer and the article were built separately, so the writer's result is handed back
        // by hand. That result makes the article reload its comments.
        shadowOf(article).receiveResult(write, Activity.RESULT_OK, null);
        waitUntil(() -> shows(article, "老页面也能评论"));

        click(article.findViewById(R.id.readAllComText_InformationDetail));
        Activity all = start(nextScreen(article));
        TextView title = all.findViewById(R.id.title_InfoComActivity);
        waitUntil(() -> "评论(1)".equals(title.getText().toString()));
        ListView list = ((PullToRefreshListView) all.findViewById(R.id.listview_InfoComActivity)).getRefreshableView();
        // getView is asked for the first row after the headers, so the row is built from the
        // adapter without a layout pass.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertNotNull(findText(row, "老页面也能评论"));
    }
}
