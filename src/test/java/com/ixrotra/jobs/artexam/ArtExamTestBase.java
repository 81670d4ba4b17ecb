package com.ixrotra.jobs.artexam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import android.support.v4.app.Fragment;

import com.ixrotra.JobTestBase;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.synerel.fargao.project.artexam.fragment.ArtExamFragment;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Helpers of the art-exam and course job tests. */
abstract class ArtExamTestBase extends JobTestBase {

    /** The lessons' audio plays as a one-second sound on Robolectric's media player. */
    @Before
    public void audioPlays() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Runs what the screens left queued (the click listeners' re-enabling among it) and closes the
     * dialogs left open, so that nothing of this test runs in the next one.
     */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen on its art-exam tab, once the tab has loaded. */
    static MainActivity openArtExamTab() {
        MainActivity main = openHome();
        click(main.findViewById(R.id.check_box_art_exam));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = artExamFragment(main).getView().findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return main;
    }

    /** The next screen the app started so far, left in the queue, or null (permission requests are dropped). */
    static Intent nextScreenOrNull(Activity from) {
        Intent next;
        while ((next = shadowOf(from).peekNextStartedActivity()) != null && next.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    static ArtExamFragment artExamFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ArtExamFragment) {
                return (ArtExamFragment) f;
            }
        }
        throw new AssertionError("no art-exam tab");
    }

    /**
     * The row a list shows at this position, scrolled to as a user would (the rows' click
     * listeners wait for the main looper between two clicks, so it is run first).
     */
    static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The item view at this adapter position, scrolled to as a user would. */
    static View item(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The logged-in user buys the art-exam VIP month card: the order is made on the stand-in as
     * the VIP screen makes it, and paid by test code, as the payment service would.
     */
    static void buyArtExamVip() {
        envelope(App.jsessionid, "usersVipOrder/addVipOrder/forMy", "vipId", "3", "vipPrice", "40");
        server.store().markOrderPaid(server.store().lastOrderNumber());
    }
}
