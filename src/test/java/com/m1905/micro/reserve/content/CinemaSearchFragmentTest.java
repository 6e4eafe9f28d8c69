/*
 * Drives the cinema search screen of Main3Act under Robolectric against the StubServer started by
 * TestServer.start(). A click on the title opens CinemaSearchFragment, a keyword goes into its
 * edit box, and a click on the search row sends it. The test then waits for either the result list
 * or the empty view to fill. The location and current city come from RecoFragmentTest.openMain().
 */
package com.m1905.micro.reserve.content;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.amap.api.location.LocationManagerProxy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.act.Main3Act;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CinemaSearchFragmentTest {
    private StubServer server;

    @After
    public void tearDown() {
        // LocationManagerProxy keeps the test position in a static field, so it is cleared here;
        // otherwise later requests in the same JVM would still report it.
        LocationManagerProxy.setTestLocation(null);
        server.stop();
    }

    @Test
    public void keywordFindsCinemasAndNoMatchShowsRecommended() throws Exception {
        server = TestServer.start();
        Main3Act main = RecoFragmentTest.openMain();
        main.findViewById(R.id.tvNaviTitle).performClick();
        // Runs pending main-looper work so that the search fragment and its view exist before the
        // stream below looks for them; get() throws if no CinemaSearchFragment was added.
        shadowOf(Looper.getMainLooper()).idle();
        View search = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CinemaSearchFragment).findFirst().get().getView();
        EditText edit = search.findViewById(R.id.editText);

        edit.setText("锦里");
        search.findViewById(R.id.rlSearch).performClick();
        View list = search.findViewById(R.id.lv);
        // The search reply arrives asynchronously, so waitFor polls until the matching cinema is
        // listed. The next assertion checks that a cinema without the keyword was filtered out.
        TestServer.waitFor(() -> TestServer.texts(list).contains("锦里观影会所"));
        assertFalse(TestServer.texts(list).contains("天府私人影院"));

        edit.setText("没有这家");
        search.findViewById(R.id.rlSearch).performClick();
        View empty = search.findViewById(R.id.linNull);
        // A keyword that matches nothing makes linNull visible, and that view is expected to list
        // recommended cinemas, including one the earlier search excluded.
        TestServer.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(TestServer.texts(empty).contains("天府私人影院"));
    }
}
