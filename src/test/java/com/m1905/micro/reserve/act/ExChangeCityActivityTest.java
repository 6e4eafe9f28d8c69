/*
 * Fixes a test location and opens the city picker with the extra the start screen sends when no
 * city is saved. It checks that the located city heads the list and the title, and that the
 * server's cities are listed. Picking Beijing must save it in both AppUtils and the application,
 * finish the picker and start Main3Act. tearDown clears the test location.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.util.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExChangeCityActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        // The test location is static, so it is reset to keep it from reaching later tests.
        LocationManagerProxy.setTestLocation(null);
        server.stop();
    }

    @Test
    public void locatesListsTheServersCitiesAndKeepsThePickedOne() throws Exception {
        server = TestServer.start();
        LocationManagerProxy.setTestLocation(30.657, 104.066, "028", "四川省", "成都市", "锦江区");
        // As StartAct sends it when no city is kept.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExChangeCityActivity.class).putExtra("holyshit", 1);
        ExChangeCityActivity act = Robolectric.buildActivity(ExChangeCityActivity.class, intent).setup().get();
        ListView list = act.findViewById(R.id.lvwCity);
        // More than one row means the server's cities have arrived beside the located city.
        TestServer.waitFor(() -> list.getCount() > 1);

        // In this start mode there is nothing to go back to, so the back area is hidden.
        assertEquals(View.GONE, act.findViewById(R.id.rltBack).getVisibility());
        assertEquals("成都", ((TextView) list.getChildAt(0).findViewById(R.id.column_title)).getText().toString());
        assertEquals("当前：成都", ((TextView) act.findViewById(R.id.tvNaviTitle)).getText().toString());
        List<String> rows = TestServer.texts(list);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("北京", "上海")));

        // The search starts at row 1, because row 0 is the located city.
        int beijing = 1;
        while (!TestServer.texts(list.getChildAt(beijing)).contains("北京")) {
            beijing++;
        }
        list.performItemClick(list.getChildAt(beijing), beijing, list.getItemIdAtPosition(beijing));

        // The picked city is stored with id 290 in AppUtils and by name in the application.
        assertEquals("290", AppUtils.getCurrentCity(act).getResult().getCity().getId());
        assertEquals("北京", BaseApplication.getInstance().getCurrentCity(act).getResult().getCity().getName());
        assertTrue(act.isFinishing());
        assertEquals(Main3Act.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
