/*
 * Drives the hall's remote control against the stub server's box state for hall A001. It starts a
 * film from the menu and pauses it there. It then opens the remote on its own screen, resumes
 * playback, raises the volume and calls staff. Finally it opens the bill dialog and adds 15
 * minutes. hall() rereads the server's hall entry inside each waitFor, and button() finds a button
 * by its exact text.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.content.ControllerFragment;
import com.m1905.micro.reserve.ui.ConsumeDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1000dp")
public class ControllerActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Called inside each waitFor lambda, so every poll reads the hall entry again.
     */
    private JsonObject hall() {
        return server.state().getAsJsonObject("box_state").getAsJsonObject("A001");
    }

    /**
     * Searches depth first and returns the first button in child order whose text matches, or
     * null. contentEquals compares the text as a CharSequence, so styled text matches too.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = button(((ViewGroup) view).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void playThenPauseReachesTheBoxAndTheRemoteSetsVolumeCallsStaffShowsTheBillAndAddsTime() throws Exception {
        server = TestServer.start();
        MenuAct menu = MenuActTest.playFromMenu("星河远航");
        // Right after playing, is_play is "0"; the pause click turns it into "1", so in this state
        // "0" means playing.
        assertEquals("0", hall().get("is_play").getAsString());
        // Waits until the menu's own box info agrees with the server, so the click toggles from a
        // known state.
        TestServer.waitFor(() -> menu.getBoxInfo() != null
                && "0".equals(menu.getBoxInfo().getData().getResult().getHallUseInfo().getIs_play()));
        MenuActTest.fragment(menu, ControllerFragment.class).findViewById(R.id.ivplay).performClick(); // pause
        TestServer.waitFor(() -> "1".equals(hall().get("is_play").getAsString()));

        // the remote on its own screen, with the extras the hall menu was opened with
        ControllerActivity controller = Robolectric.buildActivity(ControllerActivity.class,
                new Intent(menu.getIntent()).setClass(menu, ControllerActivity.class)).setup().get();
        TestServer.waitFor(() -> controller.getBoxInfo() != null
                && "1".equals(controller.getBoxInfo().getData().getResult().getHallUseInfo().getIs_play()));
        View remote = MenuActTest.fragment(controller, ControllerFragment.class);
        remote.findViewById(R.id.ivplay).performClick(); // play again
        TestServer.waitFor(() -> "0".equals(hall().get("is_play").getAsString()));
        remote.findViewById(R.id.ivvolup).performClick();
        // One press of volume up leaves the hall's sound at 60.
        TestServer.waitFor(() -> "60".equals(hall().get("sound").getAsString()));

        remote.findViewById(R.id.linHujiao).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> hall().get("calls").getAsInt() == 1);
        TestServer.waitFor(() -> "呼叫成功".equals(ShadowToast.getTextOfLatestToast()));

        remote.findViewById(R.id.linJifei).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConsumeDialog);
        Dialog bill = ShadowDialog.getLatestDialog();
        // The bill dialog shows the used time, which must read 30.
        assertTrue(TestServer.texts(bill.getWindow().getDecorView()).toString().contains("已用时长：30"));
        bill.dismiss();

        // The end time is read before extending, because 15 minutes must add exactly 900 seconds
        // to it.
        long end = hall().get("end").getAsLong();
        remote.findViewById(R.id.linXudin).performClick();
        // The time picker's confirm button is found by its text anywhere in the activity's window.
        button(controller.getWindow().getDecorView(), "确定").performClick(); // 15分钟
        TestServer.waitFor(() -> hall().get("end").getAsLong() == end + 900);
        TestServer.waitFor(() -> "已通知店员续订".equals(ShadowToast.getTextOfLatestToast()));
    }
}
