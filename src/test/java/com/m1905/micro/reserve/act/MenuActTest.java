package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.content.ControllerFragment;
import com.m1905.micro.reserve.content.FilmSearchFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuActTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** The grid cell showing a film, once the list has been laid out. */
    static View film(RecyclerView grid, String name) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame passes: the grid is laid out again
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView t = grid.getChildAt(i).findViewById(R.id.ivRecoNameOne);
            if (t != null && name.contentEquals(t.getText())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the hall menu of A001 by scanning its code, and plays a film from the box's list. */
    static MenuAct playFromMenu(String name) throws Exception {
        MenuAct menu = TestServer.next(CaptureActivityTest.scan("http://box.example/Home/Q/h?n=A001"));
        RecyclerView grid = menu.findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> film(grid, name) != null);
        film(grid, name).findViewById(R.id.ivRecoLogoOne).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals(name, ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        detail.findViewById(R.id.btnPlay).performClick();
        TestServer.waitFor(() -> menu.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ControllerFragment && f.isVisible()));
        return menu;
    }

    @Test
    public void genreTabFiltersTheBoxFilmsSearchFindsOneAndItPlaysInTheHall() throws Exception {
        server = TestServer.start();
        MenuAct menu = TestServer.next(CaptureActivityTest.scan("http://box.example/Home/Q/h?n=A001"));
        RecyclerView grid = menu.findViewById(R.id.recycler_view);
        TabLayout genres = menu.findViewById(R.id.tb1);
        TestServer.waitFor(() -> genres.getTabCount() == 6 && film(grid, "星河远航") != null);

        genres.getTabAt(5).select(); // 动画
        try { TestServer.waitFor(() -> film(grid, "星河远航") == null && film(grid, "熊猫大侠") != null); } catch (AssertionError e) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < grid.getChildCount(); i++) b.append(TestServer.texts(grid.getChildAt(i)));
            System.out.println("DBG count=" + grid.getAdapter().getItemCount() + " req=" + grid.isLayoutRequested() + " att=" + grid.isAttachedToWindow() + " h=" + grid.getHeight() + " root=" + grid.getRootView().isLayoutRequested() + " anim=" + grid.isAnimating() + " vis=" + grid.isShown() + " kids=" + b);
            grid.getRootView().measure(View.MeasureSpec.makeMeasureSpec(grid.getRootView().getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(grid.getRootView().getHeight(), View.MeasureSpec.EXACTLY));
            grid.getRootView().layout(0, 0, grid.getRootView().getWidth(), grid.getRootView().getHeight());
            b = new StringBuilder();
            for (int i = 0; i < grid.getChildCount(); i++) b.append(TestServer.texts(grid.getChildAt(i)));
            System.out.println("DBG after kids=" + b);
            for (android.view.ViewParent v = grid.getParent(); v != null; v = v.getParent()) System.out.println("DBG parent " + v.getClass().getName() + " req=" + v.isLayoutRequested() + (v instanceof View ? " id=" + ((View) v).getId() + " vis=" + ((View) v).getVisibility() : ""));
            throw e; }
        assertEquals(2, grid.getChildCount());
        assertNotNull(film(grid, "海底奇遇"));

        grid.getRootView().findViewById(R.id.rlSearch).performClick();
        View search = menu.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FilmSearchFragment).findFirst().get().getView();
        ((EditText) search.findViewById(R.id.editText)).setText("列车");
        search.findViewById(R.id.rlSearch).performClick();
        RecyclerView results = search.findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> film(results, "最后的列车") != null);
        assertEquals(1, results.getChildCount());

        film(results, "最后的列车").findViewById(R.id.ivRecoLogoOne).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("125分钟", ((TextView) detail.findViewById(R.id.tvTime)).getText().toString());
        detail.findViewById(R.id.btnPlay).performClick();
        TestServer.waitFor(() -> "0".equals(server.state().getAsJsonObject("box_state").getAsJsonObject("A001")
                .get("is_play").getAsString()));
        assertEquals("6", server.state().getAsJsonObject("box_state").getAsJsonObject("A001").get("video_id").getAsString());
    }
}
