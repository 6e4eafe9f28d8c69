/*
 * Follows the update flow from SettingAct to UpdateAppDialog against the StubServer. The settings
 * screen is expected to show its update badge once the server's reply arrives. Clicking the update
 * row starts the dialog for a result, and the test builds that activity from the captured intent.
 * Update now downloads the file, the dialog finishes and starts the installer, and the downloaded
 * bytes are compared with StubServer.updateFileBytes().
 */
package com.m1905.micro.reserve.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.act.SettingAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppDialogTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void updateNowDownloadsTheServersFileAndOpensTheInstaller() throws Exception {
        server = TestServer.start();
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        TestServer.waitFor(() -> setting.findViewById(R.id.ivUpdate).getVisibility() == View.VISIBLE);
        setting.findViewById(R.id.relUpdate).performClick();
        // Robolectric only records the startActivityForResult call, so the intent is taken from
        // that record and passed to buildActivity to create the dialog.
        Intent intent = shadowOf(setting).getNextStartedActivityForResult().intent;
        UpdateAppDialog dialog = Robolectric.buildActivity(UpdateAppDialog.class, intent).setup().get();

        dialog.findViewById(R.id.btnInfoRight).performClick();
        // The download area must be visible right after the click, before the file has arrived.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lltDownload).getVisibility());
        TestServer.waitFor(dialog::isFinishing);
        Intent install = shadowOf(dialog).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // progressText is read directly as a field; 100% shows the progress reached the end before
        // the installer was started.
        assertEquals("100%", dialog.progressText.getText().toString());
        // The installer intent's data holds a file path; reading that file back and matching it
        // byte for byte with the server's file shows the whole download was written.
        assertArrayEquals(StubServer.updateFileBytes(), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }
}
