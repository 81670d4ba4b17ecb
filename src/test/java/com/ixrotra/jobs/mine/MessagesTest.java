/*
 * Checks the messages screen of the mine tab. The logged-in user comments on news item 1, a second
 * user logged in through otherUser replies to that comment, and the reply must show on the first
 * page with both texts and a like count of 0. Liking and deleting are each confirmed by reopening
 * the screen, so the change has to reach the server and not just the open list.
 */
package com.ixrotra.jobs.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.activity.MessageActivity;

import org.json.JSONObject;
import org.junit.Test;

/** My messages from tab 3: a reply to my news comment is listed, liked and deleted. */
public class MessagesTest extends MineTestBase {

    @Test
    public void aReplyToMyCommentIsListedLikedAndDeleted() {
        logIn("13922160004");
        Object mine = call(session(), "commentRecord/saveComment/forMy", "content", "讲得清楚", "foreignId", "1", "type", "2");
        String other = otherUser("13922160005");
        // The reply points at the first comment through the id taken from its save answer.
        call(other, "commentRecord/saveComment/forMy", "content", "同意", "foreignId", "1", "type", "3",
                "commentId", String.valueOf(((JSONObject) mine).optLong("id")));

        MessageActivity screen = open(mineTab(), R.id.rl_message, MessageActivity.class);
        ListView list = newsReplies(screen);
        View row = row(list, 0);
        assertEquals("回复我: 同意", text(row, R.id.tv_comment_content));
        assertEquals("我的评论: 讲得清楚", text(row, R.id.tv_reference_to_reply));
        assertEquals("0", text(row, R.id.tv_praise));

        click(row.findViewById(R.id.tv_praise));
        ListView again = newsReplies(open(mineTab(), R.id.rl_message, MessageActivity.class));
        assertEquals("1", text(row(again, 0), R.id.tv_praise));

        ListAdapter rows = again.getAdapter();
        click(row(again, 0).findViewById(R.id.tv_delete));
        // The open list's adapter must empty first; the reopened screen then checks the server
        // side.
        idleUntil(() -> rows.getCount() == 0);
        assertEquals(0, newsReplies(open(mineTab(), R.id.rl_message, MessageActivity.class)).getAdapter().getCount());
    }

    /** The first page (news) of the messages screen, once loaded. */
    private static ListView newsReplies(MessageActivity screen) {
        ListView list = screen.findViewById(R.id.listView_pull_refresh);
        // Waits until the list has an adapter; row() later lays it out to reach its children.
        idleUntil(() -> list.getAdapter() != null);
        return list;
    }
}
