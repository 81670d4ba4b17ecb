/*
 * Sets the android_version dictionary entry on the server so that LoginActivity shows
 * VersionUpdateDialog, then plays the user's choice. Confirming enqueues one DownloadManager
 * request. The test then fetches the file itself and sends ACTION_DOWNLOAD_COMPLETE, after which
 * the app starts an install intent. The last argument of setDictionary is 0 for an optional update
 * and 1 for a forced one. The @After method puts the version back to 2.2, which its name calls the
 * same version, so the dialog does not follow into other tests.
 */
package com.ixrotra.jobs.appwide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.ixrotra.JobTestBase;
import com.ixrotra.R;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.version.VersionUpdateDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** A server version other than the app's offers the update, downloads it and opens the installer. */
public class UpdateTest extends JobTestBase {

    @After
    public void sameVersionAgain() {
        // Runs after each test even when the test fails, so a 2.3 left in the store cannot show
        // the dialog in a later test.
        server.store().setDictionary("android_version", "2.2", 0);
    }

    @Test
    public void newVersionIsDownloadedAndInstalled() throws Exception {
        server.store().setDictionary("android_version", "2.3", 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Passing null means there is no earlier dialog to skip, so the first VersionUpdateDialog
        // shown is taken.
        VersionUpdateDialog dialog = shownUpdateDialog(null);
        click(dialog.findViewById(R.id.umeng_update_id_ok));

        ShadowDownloadManager downloads = shadowOf((DownloadManager) login.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request, so a duplicate enqueue would fail here.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(server.baseUrl() + "files/musicapp-2.3.apk", request.getUri().toString());
        // what the system's download service does: fetch the file to the destination, then announce it
        File apk = new File(request.getDestination().getPath());
        // The parent directories are created first because Files.copy does not create them and
        // fails without them.
        apk.getParentFile().mkdirs();
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Sent only after the file is fully written, so the app finds a complete apk when it
        // reacts to the broadcast.
        login.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));

        Intent install = nextStarted(login);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is handed to the installer as a content URI under the app's provider authority,
        // not as a file path.
        assertEquals("content://com.ixrotra.provider/external/ixrotra/downloadApk/ixrotra.apk", install.getData().toString());
    }

    @Test
    public void anOptionalUpdateCanBeDeclinedAForcedOneClosesTheApp() {
        server.store().setDictionary("android_version", "2.3", 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        VersionUpdateDialog optional = shownUpdateDialog(null);
        // Cancelling an optional update only closes the dialog, and the login screen stays open.
        click(optional.findViewById(R.id.umeng_update_id_cancel));
        assertFalse(optional.isShowing());
        assertFalse(login.isFinishing());

        // The flag 1 makes the same version a forced update.
        server.store().setDictionary("android_version", "2.3", 1);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The earlier dialog is passed so the wait skips it and takes the new one shown over
        // again.
        VersionUpdateDialog forced = shownUpdateDialog(optional);
        click(forced.findViewById(R.id.umeng_update_id_cancel));
        assertEquals("此版本需要更新才能使用", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
        // A forced cancel finishes the first login screen as well, not only the one that showed
        // the dialog.
        assertTrue(login.isFinishing());
    }

    @Test
    public void theDownloadStatusIsReadFromACursorThatIsThenClosed() throws Exception {
        server.store().setDictionary("android_version", "2.3", 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        VersionUpdateDialog dialog = shownUpdateDialog(null);
        click(dialog.findViewById(R.id.umeng_update_id_ok));
        DownloadManager downloads = (DownloadManager) login.getSystemService(Context.DOWNLOAD_SERVICE);
        List<Cursor> cursors = new ArrayList<>();
        // Replaces the dialog's private mDownloadManager by reflection with one that delegates
        // each query to the real service and records every cursor it returns.
        Field field = VersionUpdateDialog.class.getDeclaredField("mDownloadManager");
        field.setAccessible(true);
        field.set(dialog, new DownloadManager(login) {
            @Override
            public Cursor query(Query query) {
                Cursor cursor = downloads.query(query);
                cursors.add(cursor);
                return cursor;
            }
        });
        login.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // Runs the main looper so the dialog's receiver handles the broadcast before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // One query for one completed download, and the dialog itself must have closed the cursor
        // it got.
        assertEquals(1, cursors.size());
        assertTrue(cursors.get(0).isClosed());
    }

    /** Waits for a new update dialog and for its download address to arrive. */
    private static VersionUpdateDialog shownUpdateDialog(VersionUpdateDialog before) {
        // Compared by identity with before, so a second dialog for the same version counts as new.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog && ShadowDialog.getLatestDialog() != before);
        // The download address arrives through an OkHttp call, so the wait ends when the client
        // has no running calls.
        idleUntil(() -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        // Runs the main-thread callback that applies that reply to the dialog before the dialog is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return (VersionUpdateDialog) ShadowDialog.getLatestDialog();
    }
}
