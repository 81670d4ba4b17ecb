/*
 * Drives the sheet-music screens end to end under Robolectric. Each test builds an activity, waits
 * for the views that the server data fills in, taps through them, and checks the intent started
 * next or the dialog or toast shown. The private helpers hold the repeated steps: opening the
 * library past its guide, opening a score until its loading view is gone, picking a filter from a
 * popup, and downloading through the quota dialog. The download tests call logIn before any
 * download. downloadsLeft reads the remaining count back from the server for the session in
 * App.jsessionid.
 */
package com.ixrotra.jobs.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ixrotra.JobTestBase;
import com.ixrotra.R;
import com.ixrotra.activity.ComposerIntroductionActivity;
import com.synerel.fargao.project.information.activity.InformationDetailsActivity;
import com.ixrotra.activity.MusicPreviewActivity;
import com.ixrotra.activity.PianoMusicActivity;
import com.ixrotra.activity.QuPuSearchActivity;
import com.ixrotra.adapter.MusicScoreAdapter;
import com.ixrotra.activitys.MusicCelebrityActivity;
import com.ixrotra.activitys.SpecialListActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.MusicScore;
import com.ixrotra.popupwindow.VIPOperaBuyDialog;
import com.synerel.fargao.project.mine.user.userinfo.dialog.VipDownloadDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

/** Sheet music — search, read a score, download within the daily quota; composers and albums. */
public class SheetMusicTest extends JobTestBase {

    /**
     * Goes from the library home through the banner and the search to one score, then downloads
     * its audio and checks both the saved file and the free count dropping from 2 to 1.
     */
    @Test
    public void searchAScoreAndDownloadItsAudio() {
        logIn("13800001301");
        Activity home = openLibrary();
        // The search hint carries the score count, so waiting for it means the library data has
        // arrived before anything is tapped.
        idleUntil(() -> text(home, R.id.tv_search_PukuFragment).equals("从4首曲谱中搜索"));
        // The VIP status label must show a non-VIP user here, because the download below expects
        // the quota dialog.
        idleUntil(() -> text(home, R.id.tv_vip_prompt).equals("未开通"));
        click(home.findViewById(R.id.relativeLayout_id)); // the banner opens its article
        Intent article = nextStarted(home);
        assertEquals(InformationDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("4", article.getStringExtra("id"));
        click(home.findViewById(R.id.textViewSearch_PukuFragment));
        // The search screen is built from the intent the home started, because Robolectric records
        // started activities without running them.
        Activity search = Robolectric.buildActivity(QuPuSearchActivity.class, nextStarted(home)).setup().get();
        ((EditText) search.findViewById(R.id.yueli_et_search)).setText("夜");
        AdapterView<?> results = search.findViewById(R.id.yueli_listview);
        // The adapter is null-checked first because the result list may have no adapter until the
        // first search answer arrives.
        idleUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        // performItemClick needs a row view, and getView with a null convertView makes one without
        // laying the list out.
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        Intent open = nextStarted(search);
        assertEquals("3", open.getStringExtra("id"));

        MusicPreviewActivity score = openScore(open);
        assertEquals("肖邦", text(score, R.id.composerName_qupu_read));
        assertEquals("夜曲", text(score, R.id.tv_qupu_read_musictype));
        // The dialog text is read before the download is confirmed, so it states the count before
        // this download: 2 here, then 1 afterwards, as the last line waits for.
        assertEquals("今日剩余免费下载次数：2次，开通VIP不限次数", download(score, R.id.qupuRread_xiazai_mp3));
        idleUntil(() -> text(score, R.id.qupuRread_xiazai_mp3).equals("已下载"));
        // The file name carries the score id, so id 3 gives musicscore3.mp3; a non-empty file
        // shows bytes were written and not just the label changed.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Ixrotra/QuPu/musicscore3.mp3").length() > 0);
        idleUntil(() -> downloadsLeft() == 1);
    }

    /** The instrument filter and the category filter each narrow the search to their scores. */
    @Test
    public void filtersNarrowTheSearch() {
        Activity search = Robolectric.buildActivity(QuPuSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.yueli_et_search)).setText("曲");
        AdapterView<?> results = search.findViewById(R.id.yueli_listview);
        // The word matches all four scores, so the full list is the starting point for both
        // filters.
        idleUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() == 4);
        filter(search, R.id.tv_search_category, "钢琴");
        // The instrument filter leaves the count at 4, so the changed label is what shows the pick
        // took effect.
        idleUntil(() -> text(search, R.id.tv_search_category).equals("钢琴") && results.getAdapter().getCount() == 4);
        filter(search, R.id.tv_search_difficulty, "夜曲");
        // The category filter then narrows the same four results down to one.
        idleUntil(() -> text(search, R.id.tv_search_difficulty).equals("夜曲") && results.getAdapter().getCount() == 1);
        assertEquals("夜曲", text(results.getAdapter().getView(0, null, results), R.id.tv_qupu_search_name));
    }

    /** A new search text drops the filter picked before, so the other filter then narrows on its own. */
    @Test
    public void aNewSearchTextClearsTheFilters() {
        Activity search = Robolectric.buildActivity(QuPuSearchActivity.class).setup().get();
        EditText words = search.findViewById(R.id.yueli_et_search);
        words.setText("曲");
        AdapterView<?> results = search.findViewById(R.id.yueli_listview);
        idleUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() == 4);
        filter(search, R.id.tv_search_difficulty, "夜曲");
        idleUntil(() -> text(search, R.id.tv_search_difficulty).equals("夜曲") && results.getAdapter().getCount() == 1);
        // Setting the same text again still counts as a new search and resets the category label
        // to its default.
        words.setText("曲");
        idleUntil(() -> text(search, R.id.tv_search_difficulty).equals("全部类别") && results.getAdapter().getCount() == 4);
        // The adapter object is kept so the wait can tell a fresh result set from the old one,
        // since the count stays at 4 either way.
        Object before = results.getAdapter();
        filter(search, R.id.tv_search_category, "钢琴");
        idleUntil(() -> results.getAdapter() != before);
        assertEquals(4, results.getAdapter().getCount());
    }

    /** Non-VIP users have two free downloads a day; after them a download is refused, and the VIP offer stays. */
    @Test
    public void noDownloadOnceTodaysQuotaIsSpent() {
        logIn("13800001302");
        MusicPreviewActivity first = openScore(new Intent().putExtra("id", "1"));
        // The mp3 and the pdf of one score use both free downloads, taking the count from 2 to 0.
        download(first, R.id.qupuRread_xiazai_mp3);
        idleUntil(() -> text(first, R.id.qupuRread_xiazai_mp3).equals("已下载"));
        download(first, R.id.qupuRread_xiazai_pdf);
        idleUntil(() -> text(first, R.id.qupuRread_xiazai_pdf).equals("已下载"));
        idleUntil(() -> downloadsLeft() == 0);

        MusicPreviewActivity second = openScore(new Intent().putExtra("id", "2"));
        // With 0 left the dialog still offers a download, but confirming it only raises the
        // refusal toast, and the button keeps its undownloaded label.
        assertEquals("今日剩余免费下载次数：0次，开通VIP不限次数", download(second, R.id.qupuRread_xiazai_mp3));
        assertEquals("您的今日下载次数已用尽, 今日还需下载请开通VIP", ShadowToast.getTextOfLatestToast());
        assertEquals("下载", text(second, R.id.qupuRread_xiazai_mp3));

        // A second tap shows the quota dialog again, and its VIP link replaces it with the
        // purchase dialog.
        click(second.findViewById(R.id.qupuRread_xiazai_mp3));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof VipDownloadDialog && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_vip_download_open_vip));
        assertTrue(ShadowDialog.getLatestDialog() instanceof VIPOperaBuyDialog);
    }

    /**
     * From one library screen, follows the composer block to the works and their full list, the
     * hall of fame to its second entry, and the first album to its scores.
     */
    @Test
    public void composerWorksHallOfFameAndAlbums() {
        Activity home = openLibrary();
        idleUntil(() -> text(home, R.id.composerName_PukuFragment).equals("巴赫"));
        click(home.findViewById(R.id.composerLayout_PukuFragment));
        Activity composer = Robolectric.buildActivity(ComposerIntroductionActivity.class, nextStarted(home)).setup().get();
        AdapterView<?> works = composer.findViewById(R.id.listview_ComposerIntroduction);
        idleUntil(() -> works.getAdapter().getCount() == 2);
        // The life span is shown in parentheses, which are stripped so that only the years are
        // compared.
        assertEquals("1685-1750", text(composer, R.id.life_ComposerIntroduction).replaceAll("[()]", ""));
        click(composer.findViewById(R.id.more_ComposerIntroduction));
        Activity list = Robolectric.buildActivity(SpecialListActivity.class, nextStarted(composer)).setup().get();
        AdapterView<?> scores = list.findViewById(R.id.special_ListView);
        idleUntil(() -> scores.getAdapter().getCount() == 2);
        // Position 1 is the second score, so the started intent must carry id 2.
        scores.performItemClick(scores.getAdapter().getView(1, null, scores), 1, 1);
        assertEquals("2", nextStarted(list).getStringExtra("id"));

        click(home.findViewById(R.id.moreMusicCele_PukuFragment));
        Activity fame = Robolectric.buildActivity(MusicCelebrityActivity.class, nextStarted(home)).setup().get();
        AdapterView<?> names = fame.findViewById(R.id.country_lvcountry);
        idleUntil(() -> { // the list is shown half a second after it arrives
            // Each poll moves the main looper's clock 100 ms forward so the delayed display can
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return names.getAdapter() != null && names.getAdapter().getCount() == 2;
        });
        names.performItemClick(names.getAdapter().getView(1, null, names), 1, 1);
        assertEquals("2", nextStarted(fame).getStringExtra("id")); // Chopin after Bach

        // The home screen built at the start is reused, because each page opened above is a
        // separate activity.
        AdapterView<?> albums = home.findViewById(R.id.gridview_PukuFragment);
        albums.performItemClick(albums.getAdapter().getView(0, null, albums), 0, 0);
        Activity album = Robolectric.buildActivity(SpecialListActivity.class, nextStarted(home)).setup().get();
        AdapterView<?> albumScores = album.findViewById(R.id.special_ListView);
        idleUntil(() -> albumScores.getAdapter().getCount() == 2);
        assertEquals("钢琴小品", text(album, R.id.adDetail_title));
    }

    /** The composer's portrait, closed with the back key, opens again on the next tap of the avatar. */
    @Test
    public void theComposerPortraitOpensAgainAfterBack() {
        Activity home = openLibrary();
        idleUntil(() -> text(home, R.id.composerName_PukuFragment).equals("巴赫"));
        click(home.findViewById(R.id.composerLayout_PukuFragment));
        Activity composer = Robolectric.buildActivity(ComposerIntroductionActivity.class, nextStarted(home)).setup().get();
        View avatar = composer.findViewById(R.id.icon_ComposerIntroduction);
        idleUntil(() -> { // the page is shown half a second after it arrives
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Waiting for a click listener as well as visibility ensures that the tap below
            // reaches a handler.
            return avatar.isShown() && avatar.hasOnClickListeners();
        });
        click(avatar);
        // The same dialog object is checked after the second tap, so it must be shown again rather
        // than replaced by a new one.
        Dialog portrait = ShadowDialog.getLatestDialog();
        assertTrue(portrait.isShowing());
        portrait.onBackPressed();
        // Idling lets the dismissal posted by Back run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(portrait.isShowing());
        click(avatar);
        assertTrue(portrait.isShowing());
        portrait.dismiss();
    }

    /** A composer's work without audio, file type or foreign name is listed blank in the row it reuses. */
    @Test
    public void aWorkWithoutAudioIsListedWithoutTheReusedRowsNameAndIcons() {
        // A bare activity only supplies a context, because the adapter is driven directly without
        // its screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MusicScore minuet = new MusicScore();
        minuet.setForeignName("Minuet");
        minuet.setAudioType("mp3");
        minuet.setFileType("pdf");
        MusicScoreAdapter works = new MusicScoreAdapter(screen, Arrays.asList(minuet, new MusicScore()));
        ListView list = new ListView(screen);
        // Row 0 is built first and passed back as the convertView for row 1, so row 1 reuses the
        // view that showed Minuet with both icons. The checks prove that the empty score clears
        // each field instead of keeping the old values.
        View row = works.getView(1, works.getView(0, null, list), list);
        assertEquals("", text(row, R.id.tv_qupu_search_name));
        assertNull(((ImageView) row.findViewById(R.id.tv_qupu_search_video)).getDrawable());
        assertNull(((ImageView) row.findViewById(R.id.tv_qupu_search_image)).getDrawable());
    }

    /** Opens the sheet-music home; on the first visit its guide is tapped through. */
    private static Activity openLibrary() {
        Activity home = Robolectric.buildActivity(PianoMusicActivity.class).setup().get();
        View guide = home.findViewById(R.id.fl_song_to_guide_group);
        // The guide is tapped at most three times and stops as soon as it hides, so a guide
        // already gone gets no tap. The assert fails if three taps leave it shown.
        for (int i = 0; i < 3 && guide.isShown(); i++) {
            click(guide);
        }
        assertFalse(guide.isShown());
        return home;
    }

    /** Opens a score and waits until its page has replaced the loading view. */
    private static MusicPreviewActivity openScore(Intent open) {
        MusicPreviewActivity score = Robolectric.buildActivity(MusicPreviewActivity.class, open).setup().get();
        idleUntil(() -> {
            // The clock is advanced on each poll because the page replaces its loading view after
            // a delay; GONE on that view marks the page as ready.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return score.findViewById(R.id.start_relativeLayout_qupu_read).getVisibility() == View.GONE;
        });
        return score;
    }

    /** Opens a filter's popup and picks the choice with this name. */
    private static void filter(Activity search, int button, String choice) {
        click(search.findViewById(button));
        // The latest popup the application shadow recorded is the one just opened, and its first
        // child holds the choice list.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView choices = (ListView) ((ViewGroup) popup).getChildAt(0);
        // Waits until every item has a laid-out child, because the match below walks child views
        // and not adapter items.
        idleUntil(() -> choices.getAdapter() != null && choices.getChildCount() == choices.getAdapter().getCount());
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (choice.equals(text(choices.getChildAt(i), R.id.type))) {
                // The child index doubles as the position because every item has a child, as the
                // wait above ensured.
                choices.performItemClick(choices.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no " + choice + " among the choices");
    }

    /** Taps a download of a non-VIP user and downloads in the quota dialog; returns what the dialog said. */
    private static String download(Activity score, int button) {
        // The dialog shown before the tap is kept so that an earlier quota dialog is not mistaken
        // for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(score.findViewById(button));
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof VipDownloadDialog);
        Dialog quota = ShadowDialog.getLatestDialog();
        String said = ((TextView) quota.findViewById(R.id.tv_vip_download_content)).getText().toString();
        click(quota.findViewById(R.id.tv_vip_download_download));
        // Waiting for the dialog to close ensures the confirm has been handled before callers
        // check labels.
        idleUntil(() -> !quota.isShowing());
        return said;
    }

    /** Today's free downloads left, as the stand-in counts them for the logged-in user. */
    private static int downloadsLeft() {
        try {
            // The session id goes in as a path parameter so that the server answers for the
            // logged-in user; the reply's result object carries downCount.
            URL url = new URL(server.baseUrl() + "musicScoreCenter/getMusicScoreOpernById/forMy;jsessionid=" + App.jsessionid + "?opernId=1");
            try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("result").get("downCount").getAsInt();
            }
        } catch (IOException e) {
            // An I/O failure becomes an AssertionError so that the test fails without each caller
            // declaring IOException.
            throw new AssertionError(e);
        }
    }
}
