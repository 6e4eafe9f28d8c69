/*
 * Opens the about page from settings, then checks its title, the version string, and that the
 * feedback row starts the feedback screen.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TipsActTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aboutPageShowsTheVersionAndLeadsToFeedback() throws Exception {
        server = TestServer.start();
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        setting.findViewById(R.id.relAbout).performClick();
        // next() yields the activity that the settings screen started, typed here as TipsAct, so
        // the about row must open TipsAct.
        TipsAct about = TestServer.next(setting);

        assertTrue(((TextView) about.findViewById(R.id.tvNaviTitle)).getText().toString().startsWith("关于"));
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tvVisonV)).getText().toString());
        about.findViewById(R.id.linTsau).performClick();
        // Only the start intent is checked; the feedback screen itself is not built.
        assertEquals(FeedBackAct.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
