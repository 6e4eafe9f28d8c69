/*
 * Walks the main screens through their tabs. The first test starts from the splash activity with a
 * stored city that differs from the test GPS position, confirms the city-switch dialog, then moves
 * between the fragments of Main3Act using the title, the bottom menu and the back key. The second
 * test opens the tab-host and view-pager main screens while logged in and checks which fragment
 * each tab shows. The shown helper waits until exactly one visible fragment of the expected class
 * remains.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.common.AppVersion;
import com.m1905.micro.reserve.content.CinemaSearchFragment;
import com.m1905.micro.reserve.content.CollectFragment;
import com.m1905.micro.reserve.content.PersonalFragment;
import com.m1905.micro.reserve.content.RecoFragment;
import com.m1905.micro.reserve.content.RecoFragment2;
import com.m1905.micro.reserve.content.RecomFragment;
import com.m1905.micro.reserve.dao.LCity;
import com.m1905.micro.reserve.util.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.stream.Collectors;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Main3ActTest {
    private StubServer server;

    @After
    public void tearDown() {
        // The test location is cleared after each test so the next test does not inherit a GPS
        // position.
        LocationManagerProxy.setTestLocation(null);
        server.stop();
    }

    /** Waits until the one fragment added and not hidden is of the type. */
    private static void shown(FragmentActivity act, Class<?> type) throws InterruptedException {
        TestServer.waitFor(() -> act.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isAdded() && !f.isHidden() && f.getView() != null)
                .map(Object::getClass).collect(Collectors.toList()).equals(Arrays.asList(type)));
    }

    @Test
    public void offersTheGpsCityThenSwitchesTabsAndAsksBeforeLeaving() throws Exception {
        server = TestServer.start();
        LocationManagerProxy.setTestLocation(30.657, 104.066, "028", "四川省", "成都市", "锦江区");
        Context context = RuntimeEnvironment.getApplication();
        // The guide was seen and 北京 was chosen on an earlier run; the phone is now in 成都.
        context.getSharedPreferences("SHARE_APP_TAG", Context.MODE_PRIVATE).edit()
                .putInt("VersionCode", AppVersion.AppInfo.getVersionCode()).apply();
        LCity beijing = new LCity();
        beijing.getResult().getCity().setId("290");
        beijing.getResult().getCity().setName("北京");
        BaseApplication.getInstance().setCurrentCity(context, beijing);

        StartAct start = Robolectric.buildActivity(StartAct.class).setup().get();
        // StartAct finishes itself once start-up is done; TestServer.next then gives the Main3Act
        // it started.
        TestServer.waitFor(start::isFinishing);
        Main3Act main = TestServer.next(start);

        // The dialog compares the stored city with the test GPS city. Confirming it replaces the
        // current city, which the next assertion reads back through AppUtils.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您当前选择的城市为北京,是否切换至成都?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> !dialog.isShowing());
        assertEquals("382", AppUtils.getCurrentCity(main).getResult().getCity().getId());

        shown(main, RecoFragment.class);
        // A tap on the title swaps in the cinema search fragment and hides the bottom menu. The
        // back key sent next returns to the recommendation fragment.
        main.findViewById(R.id.rltitle).performClick();
        shown(main, CinemaSearchFragment.class);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.linMenu).getVisibility());
        // onKeyDown is called directly with a back-key ACTION_DOWN event instead of dispatching it
        // through the window.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shown(main, RecoFragment.class);
        main.findViewById(R.id.linCollect).performClick();
        shown(main, RecomFragment.class);
        main.findViewById(R.id.linMine).performClick();
        shown(main, PersonalFragment.class);
        // The mine tab marks its icon as selected as well as showing its fragment.
        assertTrue(main.findViewById(R.id.ivMine).isSelected());

        // Only the first press: the second would end the process.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序...", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void tabHostAndPagerMainScreensOpenWithTheirTabs() throws Exception {
        server = TestServer.start();
        Context context = RuntimeEnvironment.getApplication();
        LCity chengdu = new LCity();
        chengdu.getResult().getCity().setId("382");
        chengdu.getResult().getCity().setName("成都");
        BaseApplication.getInstance().setCurrentCity(context, chengdu);

        // Logging in before MainAct is built lets the favourites tab show account data, such as
        // the card balance checked below.
        TestServer.logIn("13800000000", "123456");
        MainAct tabs = Robolectric.buildActivity(MainAct.class, new Intent(context, MainAct.class)).setup().get();
        FragmentTabHost host = tabs.findViewById(android.R.id.tabhost);
        TestServer.waitFor(() -> tabs.getSupportFragmentManager().findFragmentById(R.id.content) instanceof RecoFragment);
        // The first tab's tag is the home_faxian string, and its content slot holds a
        // RecoFragment.
        assertEquals(context.getString(R.string.home_faxian), host.getCurrentTabTag());
        // What a tap on a tab does (under Robolectric the tab views aren't in the TabWidget).
        host.setCurrentTab(1);
        TestServer.waitFor(() -> tabs.getSupportFragmentManager().findFragmentById(R.id.content) instanceof CollectFragment);
        // logged in, the favourite shows with the user's card balance at that cinema
        View collect = tabs.findViewById(R.id.rlCollect);
        // TestServer.texts collects the text shown under the favourites row, and the wait ends
        // once the balance line is among it.
        TestServer.waitFor(() -> TestServer.texts(collect).contains("余额 ¥500.0"));
        host.setCurrentTab(2);
        assertEquals(context.getString(R.string.home_mine), host.getCurrentTabTag());
        TestServer.waitFor(() -> tabs.getSupportFragmentManager().findFragmentById(R.id.content) instanceof PersonalFragment);

        // In the pager screen the bottom-menu taps set the ViewPager's item, and the fragments
        // list keeps the same order: 0 recommendations, 1 favourites, 2 mine.
        Main4Act pager = Robolectric.buildActivity(Main4Act.class, new Intent(context, Main4Act.class)).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.viewpager);
        assertTrue(pager.fragments.get(0) instanceof RecoFragment2 && pager.fragments.get(0).isAdded());
        pager.findViewById(R.id.linCollect).performClick();
        assertEquals(1, viewPager.getCurrentItem());
        assertTrue(pager.fragments.get(1) instanceof CollectFragment && pager.fragments.get(1).isAdded());
        pager.findViewById(R.id.linMine).performClick();
        assertEquals(2, viewPager.getCurrentItem());
        // Only the third fragment's attachment and view are checked, not its class.
        assertTrue(pager.fragments.get(2).isAdded() && pager.fragments.get(2).getView() != null);
    }
}
