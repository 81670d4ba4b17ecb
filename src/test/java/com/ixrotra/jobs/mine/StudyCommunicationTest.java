/*
 * Opens the study-group list from the mine tab, waits for its rows, and checks that a full group's
 * button is disabled while a free group's button copies its number to the clipboard and shows a
 * hint dialog.
 */
package com.ixrotra.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrotra.R;
import com.synerel.fargao.project.mine.user.userinfo.activity.StudyCommunicationActivity;

import org.junit.Test;

/** The study groups from tab 3; a group's number is copied, a full group's cannot be. */
public class StudyCommunicationTest extends MineTestBase {

    @Test
    public void theGroupsAreListedAndAFreeOnesNumberIsCopied() {
        logIn("13922160001");
        StudyCommunicationActivity screen = open(mineTab(), R.id.rl_study_communication, StudyCommunicationActivity.class);
        ListView list = screen.findViewById(R.id.list_view_study_communication);
        // The adapter is set only once the groups arrive, so rows are read after it appears.
        idleUntil(() -> list.getAdapter() != null);
        TextView full = (TextView) row(list, 1).findViewById(R.id.tv_button);
        assertEquals("已满", full.getText().toString());
        assertFalse(full.isEnabled());
        TextView free = (TextView) row(list, 2).findViewById(R.id.tv_button);
        assertEquals("100000002", ((TextView) row(list, 2).findViewById(R.id.tv_number)).getText().toString());
        click(free);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100000002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Called only for its lookup: the hint dialog must be showing after the copy.
        inDialog(R.id.tv_study_communication_dialog_ok); // the hint to paste it in QQ
    }
}
