/*
 * Checks what happens at login to favourites saved while logged out. Each test stores a cinema in
 * the local CollectRecorder with a null user, logs in through TestServer, then compares the stub
 * server's state with the local records. A favourite the server accepts ends up in the user's
 * account and leaves the logged-out list empty. A favourite it refuses stays in the logged-out
 * list.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonPrimitive;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.dao.DetailEntity;
import com.m1905.micro.reserve.db.CollectRecorder;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Dispatcher;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void seedUserLogsInAndLocalFavouritesGoToTheAccount() throws Exception {
        server = TestServer.start();
        DetailEntity local = new DetailEntity();
        local.setId(102);
        local.setHost_name("cd_jinli");
        new CollectRecorder(RuntimeEnvironment.getApplication()).addCollect(local, null);

        TestServer.logIn("13800000000", "123456");
        assertEquals("13800000000", BaseApplication.getInstance().getCurrentUser().getResult().getUserInfo().getMobile());
        TestServer.waitFor(() -> server.state().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonArray("_favs").contains(new JsonPrimitive(102)));
        CollectRecorder recorder = new CollectRecorder(RuntimeEnvironment.getApplication());
        // The account's local list is polled until it holds 2 entries, with the uploaded cinema at
        // index 0. Its mcount of 4 and the empty logged-out list are checked only after that.
        TestServer.waitFor(() -> recorder.getCollect("13800000000").getResult().getCinemas().getCinema().size() == 2);
        DetailEntity kept = recorder.getCollect("13800000000").getResult().getCinemas().getCinema().get(0);
        assertEquals(102, kept.getId());
        assertEquals(4, kept.getMcount());
        assertTrue(recorder.getCollect(null).getResult().getCinemas().getCinema().isEmpty());
    }

    @Test
    public void localFavouriteTheServerRefusesStaysOnThePhone() throws Exception {
        server = TestServer.start();
        DetailEntity local = new DetailEntity();
        local.setId(999);
        CollectRecorder recorder = new CollectRecorder(RuntimeEnvironment.getApplication());
        recorder.addCollect(local, null);

        TestServer.logIn("13800000000", "123456");
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Dispatcher counts of zero mean every HTTP call has ended, but callbacks posted to the
        // main looper may still be pending. Idling the looper lets them run, so the refusal is
        // handled before the local list is read.
        TestServer.waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(999, recorder.getCollect(null).getResult().getCinemas().getCinema().get(0).getId());
    }
}
