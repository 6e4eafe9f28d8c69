/*
 * Checks that a cinema marked as a favourite while logged out is stored on the phone, shown in the
 * favourites list, and sent to the server at login. After login, a freshly built favourites screen
 * must list both the server account's own favourite and the uploaded one.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonPrimitive;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.db.CollectRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MyCollectActTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void favouriteAddedLoggedOutIsKeptLocallyAndReachesTheServerOnLogin() throws Exception {
        server = TestServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CinemaDetailAct.class);
        intent.putExtra("host_id", 104);
        intent.putExtra("host_name", "cd_wuhou");
        CinemaDetailAct detail = Robolectric.buildActivity(CinemaDetailAct.class, intent).setup().get();
        // The collect button is pressed only after the detail has loaded, here shown by the
        // cinema's name appearing on screen.
        TestServer.waitFor(() -> TestServer.texts(detail.getWindow().getDecorView()).contains("武侯小剧场"));
        detail.findViewById(R.id.rlcollect).performClick();
        // hasCollect is asked with an empty user, the id as the string "104" and a null third
        // argument, which is the logged-out record the click must have written.
        assertTrue(new CollectRecorder(RuntimeEnvironment.getApplication()).hasCollect("", "104", null));

        MyCollectAct mine = Robolectric.buildActivity(MyCollectAct.class).setup().get();
        assertTrue(TestServer.texts(mine.getWindow().getDecorView()).contains("武侯小剧场"));

        TestServer.logIn("13800000000", "123456");
        // The id reaches the user's _favs in the server state only through the upload done after
        // login, so the wait proves the sync.
        TestServer.waitFor(() -> server.state().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonArray("_favs").contains(new JsonPrimitive(104)));
        // A new MyCollectAct is built instead of reusing mine so that it loads the list again, now
        // for the logged-in account.
        MyCollectAct synced = Robolectric.buildActivity(MyCollectAct.class).setup().get();
        TestServer.waitFor(() -> TestServer.texts(synced.getWindow().getDecorView()).contains("天府私人影院"));
        assertTrue(TestServer.texts(synced.getWindow().getDecorView()).contains("武侯小剧场"));
    }
}
