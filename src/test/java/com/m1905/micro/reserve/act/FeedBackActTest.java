/*
 * Reaches the feedback screen through the settings row. It checks that sent text is stored by the
 * server trimmed and with the user's number. It also checks that blank text is refused with a
 * toast, the screen stays open and nothing is stored.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.google.gson.JsonObject;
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
public class FeedBackActTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private FeedBackAct open() throws Exception {
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        setting.findViewById(R.id.relFeedBack).performClick();
        // next builds the activity the settings click started.
        return TestServer.next(setting);
    }

    @Test
    public void sentFeedbackIsStoredByTheServer() throws Exception {
        server = TestServer.start();
        TestServer.logIn("13800000000", "123456");
        FeedBackAct feedback = open();
        ((EditText) feedback.findViewById(R.id.etFeedBack)).setText("  希望增加 4D 影厅+夜场  ");
        feedback.findViewById(R.id.ivRight).performClick();
        TestServer.waitFor(feedback::isFinishing);

        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JsonObject stored = server.state().getAsJsonArray("feedback").get(0).getAsJsonObject();
        // The leading and trailing spaces are trimmed off, while the inner ones and the plus sign
        // arrive unchanged.
        assertEquals("希望增加 4D 影厅+夜场", stored.get("feedback").getAsString());
        assertEquals("13800000000", stored.get("user").getAsString());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        server = TestServer.start();
        FeedBackAct feedback = open();
        ((EditText) feedback.findViewById(R.id.etFeedBack)).setText("   ");
        feedback.findViewById(R.id.ivRight).performClick();
        // The refusal is checked with no waitFor, so the blank check happens on the click, before
        // any request.
        assertEquals("请写下您的反馈意见", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(0, server.state().getAsJsonArray("feedback").size());
    }
}
