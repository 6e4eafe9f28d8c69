/*
 * Checks the Mine tab of Main3Act for a logged-in user and again after log-out, against the
 * StubServer. TestServer.logIn runs before the activity is built, and waitFor polls until both the
 * balance and the favourite count arrive. Log-out goes through UserInfoAct and a confirmation
 * dialog. After that, the main activity is paused and resumed, and the tab is expected to show the
 * logged-out layout with zero values.
 */
package com.m1905.micro.reserve.content;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.act.Main3Act;
import com.m1905.micro.reserve.act.UserInfoAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mineTabShowsTheUserFavouritesAndBalanceThenTheLoggedOutStateAfterLogOut() throws Exception {
        server = TestServer.start();
        // Aligns Robolectric's SystemClock with the real time, so that time read through
        // SystemClock agrees with the LocalDate.now() that the age assertion uses.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        TestServer.logIn("13800000000", "123456");
        ActivityController<Main3Act> controller = Robolectric.buildActivity(Main3Act.class).setup();
        Main3Act main = controller.get();
        main.findViewById(R.id.linMine).performClick();
        TestServer.waitFor(() -> text(main, R.id.tvCard).equals("￥530.0") && text(main, R.id.tvCollect).equals("1"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.relLogin).getVisibility());
        // The expected age is computed from today rather than fixed, so the assertion holds in any
        // year. For example, a birthday not yet reached this year counts one year less.
        assertEquals(String.valueOf(Period.between(LocalDate.of(1990, 1, 1), LocalDate.now()).getYears()), text(main, R.id.tvAge));

        main.findViewById(R.id.relLogin).performClick();
        UserInfoAct info = TestServer.next(main);
        info.findViewById(R.id.btnLogout).performClick();
        // The confirmation in the latest dialog is the button with id btnLocalPhotos; clicking it
        // completes the log-out.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLocalPhotos).performClick();
        // Pausing and resuming Main3Act runs its resume path, after which the Mine tab is expected
        // to show relUnlogin, ￥0.0 and 0.
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.relUnlogin).getVisibility());
        assertEquals("￥0.0", text(main, R.id.tvCard));
        assertEquals("0", text(main, R.id.tvCollect));
    }

    /** A text in the Mine tab (the main screen's tab bar has its own tvCollect). */
    private static String text(Main3Act main, int id) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Reads from the first PersonalFragment whose view exists; the cast assumes that every
            // id passed in belongs to a TextView.
            if (f instanceof PersonalFragment && f.getView() != null) {
                return ((TextView) f.getView().findViewById(id)).getText().toString();
            }
        }
        // Returning an empty string rather than null keeps the equals calls in the waitFor lambdas
        // from throwing before the fragment has a view; they just keep polling.
        return "";
    }
}
