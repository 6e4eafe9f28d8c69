/*
 * Checks the launch flow with a fixed test location and the stub server running. The first start
 * shows the guide button, resolves the GPS city and leads to city choice. Once a current city is
 * stored, a second start finishes itself and opens the main screen.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.amap.api.location.LocationManagerProxy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartActTest {
    private StubServer server;

    @After
    public void tearDown() {
        // Clearing the static test location keeps the fixed position from reaching later tests in
        // the same JVM.
        LocationManagerProxy.setTestLocation(null);
        server.stop();
    }

    @Test
    public void guideOnFirstStartThenCityChoiceThenMainOnceACityIsKept() throws Exception {
        server = TestServer.start();
        LocationManagerProxy.setTestLocation(30.657, 104.066, "028", "四川省", "成都市", "锦江区");
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof BaseApplication);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest's launcher entry must resolve to StartAct.
        assertEquals(StartAct.class.getName(), launch.getComponent().getClassName());

        StartAct start = Robolectric.buildActivity(StartAct.class, launch).setup().get();
        // The start button becomes visible asynchronously, and the wait also gives the GPS city
        // lookup time to finish before it is read.
        TestServer.waitFor(() -> start.findViewById(R.id.tv_start).getVisibility() == View.VISIBLE);
        assertEquals("成都", BaseApplication.getInstance().getGpsCity().getResult().getCity().getName());
        start.findViewById(R.id.tv_start).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(ExChangeCityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("holyshit", 0));

        // Storing the GPS city as the current city is what the second launch relies on to skip the
        // guide.
        BaseApplication.getInstance().setCurrentCity(context, BaseApplication.getInstance().getGpsCity());
        StartAct again = Robolectric.buildActivity(StartAct.class, launch).setup().get();
        TestServer.waitFor(() -> again.isFinishing());
        assertEquals(Main3Act.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
