/*
 * Tests the cinema list on Main3Act's recommendation screen against the StubServer. After the list
 * first loads, a sort and then a district are chosen from the dropdown menu, and the test waits
 * for the RecyclerView's texts to match each choice. openMain() is shared with
 * CinemaSearchFragmentTest. It sets a test position and the current city before building the
 * activity, which is why tearDown clears the position.
 */
package com.m1905.micro.reserve.content;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;

import com.amap.api.location.LocationManagerProxy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.act.Main3Act;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.dao.LCity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecoFragmentTest {
    private StubServer server;

    @After
    public void tearDown() {
        LocationManagerProxy.setTestLocation(null);
        server.stop();
    }

    /** Opens Main3Act with 成都 kept as the current city, as StartAct leads to. */
    static Main3Act openMain() throws Exception {
        // The position must be set before setup(), because LocationManagerProxy reads it when a
        // request is made and posts the fix to the main looper.
        LocationManagerProxy.setTestLocation(30.657, 104.066, "028", "四川省", "成都市", "锦江区");
        LCity city = new LCity();
        city.getResult().getCity().setId("382");
        city.getResult().getCity().setName("成都");
        // Stores the city through BaseApplication before the activity is built, so setup() starts
        // it with city id 382 already current.
        BaseApplication.getInstance().setCurrentCity(RuntimeEnvironment.getApplication(), city);
        return Robolectric.buildActivity(Main3Act.class).setup().get();
    }

    /**
     * Opens the menu column and clicks the given row in the popup it shows. This relies on that
     * popup being the latest one Robolectric recorded and on its content view being a ListView;
     * row indexes the list's current children, and the row index is passed as both position and
     * id.
     */
    private static void choose(ViewGroup menu, int column, int row) {
        menu.getChildAt(column).performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(list.getChildAt(row), row, row);
    }

    @Test
    public void listFollowsTheChosenDistrictAndSort() throws Exception {
        server = TestServer.start();
        Main3Act main = openMain();
        RecyclerView rv = main.findViewById(R.id.rv);
        TestServer.waitFor(() -> TestServer.texts(rv).contains("锦里观影会所"));
        ViewGroup menu = main.findViewById(R.id.menu);

        choose(menu, 1, 1); // 人气优先
        // Waits for the re-sorted list rather than just any list: 天府私人影院 must be present and rank
        // above 锦里观影会所.
        TestServer.waitFor(() -> TestServer.texts(rv).contains("天府私人影院")
                && TestServer.texts(rv).indexOf("天府私人影院") < TestServer.texts(rv).indexOf("锦里观影会所"));
        List<String> byPopularity = TestServer.texts(rv);
        assertTrue(byPopularity.indexOf("武侯小剧场") < byPopularity.indexOf("高新星光影咖"));

        // After this choice the wait needs 锦里观影会所 kept and 天府私人影院 gone, and the assertion below
        // also requires 武侯小剧场 to be absent.
        choose(menu, 0, 2); // 青羊区
        TestServer.waitFor(() -> TestServer.texts(rv).contains("锦里观影会所") && !TestServer.texts(rv).contains("天府私人影院"));
        assertFalse(TestServer.texts(rv).contains("武侯小剧场"));
    }
}
