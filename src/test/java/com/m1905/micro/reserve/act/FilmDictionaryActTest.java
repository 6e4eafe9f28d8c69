/*
 * Tests the film library's area filter, paging and year filter against the server's film list. The
 * expected films are those whose video_area is "1", the area labelled 内地. The first page holds 18
 * films, an idle scroll brings the 19th, and a further one shows the no-more text. shown lays the
 * grid out very tall, so every loaded row is a child whose texts can be read.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FilmDictionaryActTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void areaFilterShowsOnlyItsFilmsPageAfterPageUntilTheServersCount() throws Exception {
        server = TestServer.start();
        Set<String> mainland = new TreeSet<>();
        for (JsonElement f : server.state().getAsJsonArray("films")) {
            if (f.getAsJsonObject().get("video_area").getAsString().equals("1")) {
                mainland.add(f.getAsJsonObject().get("file_name").getAsString());
            }
        }
        FilmDictionaryAct act = Robolectric.buildActivity(FilmDictionaryAct.class).setup().get();
        ListView list = act.findViewById(R.id.grdView);
        ViewGroup areas = shadowOf(list).getHeaderViews().get(0).findViewById(R.id.rgpFilmArea);
        // Five area choices in the header and 18 films mean the first page and the filters have
        // loaded.
        TestServer.waitFor(() -> areas.getChildCount() == 5 && shown(act).size() == 18);

        choose(areas, "内地");
        // Still 18 shown, and all of them mainland films, means the filter replaced the list.
        TestServer.waitFor(() -> shown(act).size() == 18 && mainland.containsAll(shown(act)));

        // Robolectric's shadow exposes the scroll listener, so no reflection is needed here.
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestServer.waitFor(() -> shown(act).size() == 19);
        // 19 names equal to the full mainland set mean the second page completed the list.
        assertEquals(mainland, new TreeSet<>(shown(act)));

        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Once everything is loaded, an idle scroll only shows this text, so it is checked at
        // once.
        assertEquals("没有更多电影了", act.loadingDescText.getText().toString());

        // A choice in the floating bar gives one list: the header groups follow it without reloading.
        act.findViewById(R.id.rltNavi).performClick();
        choose(act.findViewById(R.id.rltNaviTop).findViewById(R.id.rgpFilmYear), "2015");
        TestServer.waitFor(() -> shown(act).size() >= 2);
        // The pause and one further waitFor give any later reply time to arrive before the exact
        // list is compared.
        Thread.sleep(300);
        TestServer.waitFor(() -> true);
        assertEquals("[星河远航, 山城追踪]", shown(act).toString());
    }

    /**
     * Clicks every child whose text matches; with no match nothing is clicked.
     */
    private static void choose(ViewGroup group, String name) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((TextView) group.getChildAt(i)).getText().toString().equals(name)) {
                group.getChildAt(i).performClick();
            }
        }
    }

    /** Lays the grid out tall enough for every row and reads the film names it shows. */
    private static List<String> shown(FilmDictionaryAct act) {
        ListView list = act.findViewById(R.id.grdView);
        // A fixed width of 1080 and a height of 20000 make the list lay out every row at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row == shadowOf(list).getHeaderViews().get(0) || row == act.footerLoadingView) {
                continue;
            }
            for (String text : TestServer.texts(row)) {
                // Texts made only of digits and dots, such as a score like 8.5 or a year like
                // 2015, are dropped, leaving film names.
                if (!text.matches("[0-9.]+")) {
                    names.add(text);
                }
            }
        }
        return names;
    }
}
