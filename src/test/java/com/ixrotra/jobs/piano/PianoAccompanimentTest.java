/*
 * Tests the piano accompaniment screens: the grading and popular song lists, search with its
 * history, the lyric view and the play modes. PlayerBackService is not run by Robolectric on its
 * own. So runService takes each service intent the screens start and feeds it to one
 * ServiceController held in the service field, and waitFor and playFor interleave that with the
 * main looper. The service keeps its state in static fields, which @Before clears; the tests read
 * those fields to tell whether a piece plays, is paused, or how far it has got.
 */
package com.ixrotra.jobs.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrotra.JobTestBase;
import com.ixrotra.R;
import com.ixrotra.activity.PianoAccActivity;
import com.ixrotra.activity.PianoAccGradingActivity;
import com.ixrotra.activity.PianoAccGradingListActivity;
import com.ixrotra.activity.PianoAccMusicActivity;
import com.ixrotra.activity.PianoAccSearchListActivity;
import com.ixrotra.bean.PianoAccListAllBean;
import com.ixrotra.bean.PianoAccMusicListBean;
import com.synerel.fargao.project.accompaniment.activity.MusicPlayerActivity;
import com.synerel.fargao.project.accompaniment.entity.PianoAccSearch;
import com.synerel.fargao.project.accompaniment.fragment.MusicPlayerFragment;
import com.synerel.fargao.project.accompaniment.player.PlayerBackService;
import com.synerel.fargao.project.accompaniment.utils.DownloadFileAsync;
import com.synerel.fargao.project.accompaniment.utils.TimeUtils;
import com.synerel.fargao.project.accompaniment.view.impl.LrcView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Piano accompaniment — pick a grading piece and play it (the mp3 and lrc downloaded, then
 * played by PlayerBackService with the lyric following), search, the song lists; the now-playing
 * view returns to the player.
 */
public class PianoAccompanimentTest extends JobTestBase {

    /** Each accompaniment lasts six seconds under Robolectric's MediaPlayer; its lyric lines start at 0, 2 and 4 s. */
    private static final int LENGTH = 6000;

    /**
     * Built at the first service command and reused for the rest of the test, so every command
     * reaches the same service instance.
     */
    private ServiceController<PlayerBackService> service;

    @Before
    public void audioPlays() {
        // Every piece reports LENGTH ms, so the shown duration and the end of play are known in
        // advance.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
        PlayerBackService.stopService(RuntimeEnvironment.getApplication()); // the service's state is static
        // Clears the remembered player state so a test does not start with the previous test's
        // player state.
        PlayerBackService.removeCurrentPlayerState();
    }

    @Test
    public void playAGradingPieceAndComeBackToItFromTheNowPlayingView() {
        Activity home = openAccompaniment();
        click(home.findViewById(R.id.pianoacc_diangetai_kaojilayout));
        // The grading list opens from the intent the home screen started, which nextStarted
        // returns.
        Activity gradings = Robolectric.buildActivity(PianoAccGradingListActivity.class, nextStarted(home)).setup().get();
        AdapterView<?> list = gradings.findViewById(R.id.pianoacc_grading_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // This list reacts to item clicks, so a row built by its adapter is passed along with
        // position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity grading = Robolectric.buildActivity(PianoAccGradingActivity.class, nextStarted(gradings)).setup().get();
        AdapterView<?> songs = grading.findViewById(R.id.pianoacc_gradingSong_listview);
        waitFor(() -> songs.getAdapter() != null && songs.getAdapter().getCount() == 2);
        click(row(songs, 0));

        // The grading screen's start intent opens the player on the first song.
        Activity player = openPlayer(nextStarted(grading));
        assertEquals("茉莉花", text(player, R.id.tv_title));
        play(player);
        // The first play downloads the piece's mp3 and lrc into LRC_DIR, each named by the piece's
        // id, 1.
        assertTrue(new File(DownloadFileAsync.LRC_DIR, "1.mp3").exists());
        assertTrue(new File(DownloadFileAsync.LRC_DIR, "1.lrc").exists());
        // LENGTH of 6000 ms shows as 00:06.
        assertEquals("00:06", text(player, R.id.text_view_duration));
        // 2500 ms runs as 25 steps of 100 ms, so progress has reached at least 2500.
        playFor(2500);
        assertTrue(PlayerBackService.PLAYER_BACK_SERVICE_PROGRESS >= 2500);
        assertEquals(TimeUtils.formatDuration(PlayerBackService.PLAYER_BACK_SERVICE_PROGRESS), text(player, R.id.text_view_progress));

        click(player.findViewById(R.id.iv_play)); // pause
        // The pause travels as a service command, so it is awaited through waitFor.
        waitFor(() -> PlayerBackService.PLAYER_BACK_SERVICE_IS_PAUSED);
        // The grading list is still alive, and its now-playing bars should lead back to the player
        // with the paused piece.
        click(gradings.findViewById(R.id.layout_right_container)); // the now-playing bars
        Intent back = nextStarted(gradings);
        assertEquals(MusicPlayerActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("茉莉花", ((PianoAccMusicListBean) back.getSerializableExtra("pianoAccMusicListBean")).getName());

        Activity again = openAccompaniment();
        ((ViewPager) again.findViewById(R.id.pianoacc_viewpager)).setCurrentItem(1, false); // swiped to the songs picked before
        AdapterView<?> picked = again.findViewById(R.id.pianoacc_yidiange_listview);
        waitFor(() -> picked.getAdapter() != null && picked.getAdapter().getCount() >= 1);
        // Finds the piece by name, since other pieces may also be in the list of songs played
        // before.
        int jasmine = 0;
        while (!"茉莉花".equals(((PianoAccMusicListBean) picked.getAdapter().getItem(jasmine)).getName())) {
            jasmine++;
        }
        click(row(picked, jasmine));
        assertEquals("茉莉花", ((PianoAccMusicListBean) nextStarted(again).getSerializableExtra("pianoAccMusicListBean")).getName());
    }

    @Test
    public void searchAndTheSongLists() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // the user taps into the search box
        Activity home = openAccompaniment();
        click(home.findViewById(R.id.pianoacc_search_layout));
        Activity search = Robolectric.buildActivity(PianoAccSearchListActivity.class, nextStarted(home)).setup().get();
        EditText words = search.findViewById(R.id.pianoacc_search_et);
        words.setText("稻");
        // The keyboard's search action runs the query for the text just set.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AdapterView<?> results = search.findViewById(R.id.painoacc_search_listview);
        // Results are PianoAccListAllBean items while history rows are PianoAccSearch, so the item
        // type tells which one the list is showing.
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1 && results.getAdapter().getItem(0) instanceof PianoAccListAllBean);
        click(row(results, 0));
        // The one result for 稻 carries id 4 to the screen it opens.
        assertEquals("4", nextStarted(search).getStringExtra("id"));
        words.requestFocus(); // the search is kept in the history
        waitFor(() -> results.getAdapter().getCount() == 1 && "稻".equals(((PianoAccSearch) results.getAdapter().getItem(0)).getName()));

        // The home screen is still alive, so its popular-songs entry can be clicked after the
        // search.
        click(home.findViewById(R.id.pianoacc_diangetai_liuxinglayout));
        Activity popular = Robolectric.buildActivity(PianoAccMusicActivity.class, nextStarted(home)).setup().get();
        AdapterView<?> songs = popular.findViewById(R.id.pianoacc_gradingSong_listview);
        waitFor(() -> songs.getAdapter() != null && songs.getAdapter().getCount() == 2);
        // Position 1 of the two popular songs is 稻香, passed along as the serialized song.
        songs.performItemClick(songs.getAdapter().getView(1, null, songs), 1, 1);
        Intent open = nextStarted(popular);
        assertEquals("稻香", ((PianoAccMusicListBean) open.getSerializableExtra("pianoAccMusicListBean")).getName());

        AdapterView<?> albums = home.findViewById(R.id.gridview_fragment_diangetai); // albums, then gradings
        // Four tiles: an album tile opens the song list with an albumId, and a grading tile opens
        // the grading screen with a title.
        waitFor(() -> albums.getAdapter() != null && albums.getAdapter().getCount() == 4);
        albums.performItemClick(albums.getAdapter().getView(1, null, albums), 1, 1);
        Intent album = nextStarted(home);
        assertEquals(PianoAccMusicActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("2", album.getStringExtra("albumId"));
        albums.performItemClick(albums.getAdapter().getView(3, null, albums), 3, 3);
        Intent grading = nextStarted(home);
        assertEquals(PianoAccGradingActivity.class.getName(), grading.getComponent().getClassName());
        assertEquals("音协考级", grading.getStringExtra("title"));
    }

    /** The lyric shows the line that the played time has reached, one line at a time. */
    @Test
    public void lyricFollowsThePlayedTime() throws Exception {
        Activity player = openPlayer(new Intent().putExtra("id", "2"));
        play(player);
        LrcView lyric = player.findViewById(R.id.lrc_new_view);
        // getHighlightRow is private, so it is reached by reflection.
        Method row = LrcView.class.getDeclaredMethod("getHighlightRow");
        row.setAccessible(true);
        assertEquals(0, row.invoke(lyric));
        // 2400 ms of play puts the time past the line at 2 s.
        playFor(2400);
        assertEquals(1, row.invoke(lyric)); // [00:02.00]第一句歌词
        // 2000 ms more gives 4.4 s, past the line at 4 s.
        playFor(2000);
        assertEquals(2, row.invoke(lyric)); // [00:04.00]第二句歌词
    }

    /** The music player fragment shows the stored lyric of a piece whose lyric file is already there. */
    @Test
    public void musicPlayerFragmentShowsAStoredLyric() throws Exception {
        File lrc = new File(DownloadFileAsync.LRC_DIR, "2.lrc");
        lrc.getParentFile().mkdirs();
        // Written as GBK beforehand, so a lyric for id 2 is already in LRC_DIR when the fragment
        // starts.
        Files.write(lrc.toPath(), "[00:00.00]小河淌水\n[00:02.00]第一句歌词\n".getBytes("GBK"));
        PianoAccMusicListBean song = new PianoAccMusicListBean();
        song.setId("2");
        song.setName("小河淌水");
        Bundle arguments = new Bundle();
        arguments.putSerializable("pianoAccMusicListBean", song);
        arguments.putString(MusicPlayerFragment.LOAD_MODE, MusicPlayerFragment.NORMAL_LOAD_MODE);
        MusicPlayerFragment fragment = new MusicPlayerFragment();
        fragment.setArguments(arguments);
        // Grants storage permission before the fragment reads the lyric file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow creates the fragment's view at once, so it can be read on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.tv_lyric_loading).getVisibility());
    }

    /** Single (the default) plays the piece again at its end; the list mode stops there; the choice is kept. */
    @Test
    public void playModeSingleRepeatsListModeStops() {
        Activity player = openPlayer(new Intent().putExtra("id", "3"));
        play(player);
        // LENGTH + 500 runs half a second past the end; in single mode the piece starts over and
        // is still playing.
        playFor(LENGTH + 500);
        assertTrue(PlayerBackService.PLAYER_BACK_SERVICE_IS_PLAY);

        // One tap switches single mode to list mode.
        click(player.findViewById(R.id.iv_play_mode));
        playFor(LENGTH + 500);
        assertFalse(PlayerBackService.PLAYER_BACK_SERVICE_IS_PLAY);

        // A new player for the same piece is expected to keep list mode, so it stops at the end
        // again.
        Activity again = openPlayer(new Intent().putExtra("id", "3"));
        play(again);
        playFor(LENGTH + 500);
        assertFalse(PlayerBackService.PLAYER_BACK_SERVICE_IS_PLAY);
    }

    /** Opens the accompaniment home; on the first visit its three tips are tapped away. */
    private static Activity openAccompaniment() {
        Activity home = Robolectric.buildActivity(PianoAccActivity.class).setup().get();
        View tips = home.findViewById(R.id.ll_mengcen);
        // At most three taps; the loop stops as soon as the tips hide, and on later visits they
        // may not show at all.
        for (int i = 0; i < 3 && tips.getVisibility() == View.VISIBLE; i++) {
            click(tips);
        }
        assertEquals(View.GONE, tips.getVisibility());
        return home;
    }

    private Activity openPlayer(Intent open) {
        Activity player = Robolectric.buildActivity(MusicPlayerActivity.class, open).setup().get();
        // Waits, while running service commands, for a title and for the lyric loading label to
        // hide.
        waitFor(() -> player.findViewById(R.id.tv_title) != null && text(player, R.id.tv_title).length() > 0
                && player.findViewById(R.id.tv_lyric_loading).getVisibility() == View.GONE);
        return player;
    }

    /** Taps play: the first tap downloads the audio, then the service plays it. */
    private void play(Activity player) {
        click(player.findViewById(R.id.iv_play));
        waitFor(() -> PlayerBackService.PLAYER_BACK_SERVICE_IS_PLAY);
    }

    /** The shown row of the list at this position (its adapter gives the row its click listener). */
    private static View row(AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Only the shown rows are children, so the position is offset by the first visible one.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private void playFor(long millis) {
        // Works in steps of 100 ms, so a length that is not a multiple of 100 rounds up: 2400 runs
        // 24 steps and 6500 runs 65.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Commands the screens sent during the step reach the service before the next step.
            runService();
        }
    }

    /** Runs the main looper, handing the commands the screens send to PlayerBackService, until the condition holds. */
    private void waitFor(BooleanSupplier condition) {
        idleUntil(() -> {
            // Pending commands run before each check, so the condition sees their effect.
            runService();
            return condition.getAsBoolean();
        });
    }

    private void runService() {
        Intent command;
        // Drains every queued start intent, including those started while an earlier command ran.
        while ((command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(PlayerBackService.class).create();
            }
            // Each command goes through onStartCommand with flags 0 and start id 1.
            service.withIntent(command).startCommand(0, 1);
            // Runs what the service posted to the main looper before the next command is handled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
