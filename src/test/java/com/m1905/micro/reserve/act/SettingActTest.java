/*
 * Opens the settings screen against the stub server and walks its controls. The push checkbox must
 * stay in step with the push service's enabled flag, clearing the cache toasts and zeroes the size
 * label, and tapping update starts the update dialog for a result once a newer version is known.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pushToggleClearCacheAndNewerVersionShowsBadge() throws Exception {
        server = TestServer.start();
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        // The update badge appearing marks the arrival of the version check reply; the final
        // assert reads that reply's result through the static updateInfo.
        TestServer.waitFor(() -> setting.findViewById(R.id.ivUpdate).getVisibility() == View.VISIBLE);

        CheckBox push = setting.findViewById(R.id.ckTip);
        push.performClick();
        // Two clicks check both directions of the toggle, whatever state it starts in.
        assertEquals(push.isChecked(), PushManager.isPushEnabled(setting));
        push.performClick();
        assertEquals(push.isChecked(), PushManager.isPushEnabled(setting));

        setting.findViewById(R.id.relClear).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0KB", ((TextView) setting.findViewById(R.id.tvClear)).getText().toString());

        setting.findViewById(R.id.relUpdate).performClick();
        Intent update = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals("com.m1905.micro.reserve.view.UpdateAppDialog", update.getComponent().getClassName());
        assertTrue(SettingAct.updateInfo.getResult().getUrl().endsWith(".apk"));
    }
}
