/*
 * Checks the learning history reached from the art-exam tab. Two lesson records (courses 101 and
 * 103) are added through the server, then the home screen's history icon opens a screen whose
 * expandable list groups records by day. Both records fall on today, so exactly one group is
 * expected, labelled with today's date as yyyy/MM/dd, holding two children latest first: the
 * course added second is child 0.
 */
package com.ixrotra.jobs.mine;

import static org.junit.Assert.assertEquals;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixrotra.R;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.mine.HistoryRecord.activity.HistoryRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The learning history, opened from the art-exam tab, one group per day, latest first. */
public class HistoryTest extends MineTestBase {

    @Test
    public void theLessonsLearntTodayShowUnderTodaysDate() {
        logIn("13922160003");
        call(session(), "record/addRecord/forMy", "course_id", "101");
        call(session(), "record/addRecord/forMy", "course_id", "103");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home.findViewById(R.id.check_box_art_exam));
        // The history icon is only looked up once the tab switch has put it in the layout.
        idleUntil(() -> home.findViewById(R.id.iv_history_record) != null);
        click(home.findViewById(R.id.iv_history_record));
        // The screen is built from the intent the icon click started.
        HistoryRecordActivity screen = Robolectric.buildActivity(HistoryRecordActivity.class, nextScreen(home)).setup().get();
        ExpandableListView list = screen.findViewById(R.id.listView_expandable);
        waitUntil(() -> list.getExpandableListAdapter() != null); // it refreshes itself shortly after it opens
        runFor(1500); // the refresh header closes

        ExpandableListAdapter days = list.getExpandableListAdapter();
        assertEquals(1, days.getGroupCount());
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), text(days.getGroupView(0, true, null, list), R.id.tv_history_record_date));
        assertEquals(2, days.getChildrenCount(0));
        View latest = days.getChildView(0, 0, false, null, list);
        assertEquals("视唱入门", text(latest, R.id.tv_history_record_name));
        assertEquals("视唱练耳", text(latest, R.id.tv_history_record_classify));
        assertEquals("乐理第一课", text(days.getChildView(0, 1, true, null, list), R.id.tv_history_record_name));
    }
}
