/*
 * onCreate builds the views and a placeholder menu, then asks CinemaApi for the film's areas;
 * every reply comes back through update, keyed by the api's what. The area reply rebuilds the
 * district menu and always chains into onRefresh. onRefresh loads cinemas with whatever districtId
 * and sortType hold at that moment. The cinema reply refills shownCinemas, the list the adapter
 * was built on, and stops the refresh spinner.
 */
package com.m1905.micro.reserve.act;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jayfang.dropdownmenu.DropDownMenu;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.adapter.CinemaTagAdapter;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.business.CinemaApi;
import com.m1905.micro.reserve.dao.GCinema;
import com.m1905.micro.reserve.dao.GCinema$ResultEntity$CinemasEntity$DataEntity;
import com.m1905.micro.reserve.dao.GDataListEntity;
import com.m1905.micro.reserve.dao.Garea;
import com.m1905.micro.reserve.dao.Garea$ResultEntity$AreaEntity;
import com.m1905.micro.reserve.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Cinemas of the current city that can show the film passed as extra "movie". The film's areas
 * fill the district drop-down; a district or sort choice, or a pull, reloads the list. A row opens
 * the cinema (CinemaMovieItemClickListener).
 */
public class CinemaMovie2Act extends BaseAct implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, Observer {
    /**
     * Set from the intent in onCreate; its id scopes both the area and the cinema requests.
     */
    GDataListEntity movie;
    CinemaApi cinemaService;
    List<Garea$ResultEntity$AreaEntity> areas = new ArrayList<>();
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    List<GCinema$ResultEntity$CinemasEntity$DataEntity> shownCinemas = new ArrayList<>();
    /**
     * districtId and sortType are read afresh by every onRefresh, so changing them before a
     * refresh changes the query; they start as "" and "1".
     */
    String districtId = "";
    String sortType = "1";
    double latitude, longitude;
    ListView cinemaList;
    SwipeRefreshLayout refreshLayout;
    private DropDownMenu dropDownMenu;
    private CinemaTagAdapter cinemaAdapter;
    /**
     * Two titles, matching setmMenuCount(2) and the two item arrays built in setMenuItems.
     */
    final String[] menuTitles = {"全城", "离我最近"};
    String[] sortNames = {"离我最近", "人气优先"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the cinema tab's layout; the parts this screen does not use are hidden.
        setContentView(R.layout.fragment_reco2);
        for (int id : new int[]{R.id.rlSearch, R.id.llRecoScreen, R.id.rllocation}) {
            findViewById(id).setVisibility(View.GONE);
        }
        // If the "movie" extra is absent, movie is null and the next line throws
        // NullPointerException.
        movie = (GDataListEntity) getIntent().getSerializableExtra("movie");
        ((TextView) $(this, R.id.tvNaviTitle)).setText(movie.getFile_name());
        $(this, R.id.rltBack).setVisibility(View.VISIBLE);
        $(this, R.id.rltBack).setOnClickListener(this);
        refreshLayout = $(this, R.id.srlParent);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.background);
        cinemaList = $(this, R.id.lv);
        cinemaList.setEmptyView($(this, R.id.linNull));
        cinemaAdapter = new CinemaTagAdapter(this, shownCinemas);
        cinemaList.setAdapter(cinemaAdapter);
        cinemaList.setOnItemClickListener(new CinemaMovieItemClickListener(this));
        cinemaList.setOnTouchListener(new CinemaMovie2TouchListener(this));

        dropDownMenu = $(this, R.id.menu);
        dropDownMenu.setDefaultMenuTitle(menuTitles);
        dropDownMenu.setmMenuCount(2);
        dropDownMenu.setShowCheck(true);
        dropDownMenu.setCallBack(new CinemaMovie2MenuListener(this));
        dropDownMenu.setMenuSelectedListener(new CinemaMovie2FilterListener(this));
        dropDownMenu.setViewAnchor(dropDownMenu);
        // Until the area reply arrives, the district menu holds only "全城", with no values.
        setMenuItems(new String[]{"全城"}, new ArrayList<String>());

        // Without a stored position both coordinates stay 0.0, as in the cinema tab.
        if (BaseApplication.getInstance().getLatAndLong() != null) {
            latitude = BaseApplication.getInstance().getLatAndLong().getLatitude();
            longitude = BaseApplication.getInstance().getLatAndLong().getLongitude();
        }
        cinemaService = new CinemaApi(this);
        cinemaService.addObserver(this);
        // The spinner is turned off only by the cinema reply, which the area reply leads to
        // through onRefresh.
        refreshLayout.setRefreshing(true);
        // The area reply goes on to load the cinemas.
        cinemaService.loadAreas("", cityId(), movie.getId());
    }

    /**
     * Assumes the application has a current city with result and city set; any null link throws
     * here.
     */
    private String cityId() {
        return BaseApplication.getInstance().getCurrentCity(this).getResult().getCity().getId();
    }

    /**
     * The first array labels the district menu, and areaValues pair with it by position; the
     * second menu always uses sortNames.
     */
    private void setMenuItems(String[] areaNames, List<String> areaValues) {
        List<String[]> items = new ArrayList<>();
        items.add(areaNames);
        items.add(sortNames);
        dropDownMenu.setmMenuItems(items, areaValues);
    }

    @Override
    public void onRefresh() {
        // Position goes as "longitude,latitude", e.g. "116.39,39.9", or "0.0,0.0" when no position
        // was stored.
        cinemaService.loadCinemaList(longitude + "," + latitude, cityId(), districtId, "", "", "", sortType, movie.getId(), "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rltBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The observer is removed before super.onDestroy, so replies arriving later are no longer
        // delivered to this activity.
        cinemaService.deleteObserver(this);
        super.onDestroy();
    }

    /**
     * what 7 is the area list (labels "name(count)" after a leading "全城(sum)"), what 6 the
     * cinemas. Failures leave an empty list, which shows the empty view.
     */
    @Override
    public void update(Observable observable, Object data) {
        CinemaApi api = (CinemaApi) observable;
        if (api.what == 7) {
            // Success needs state 100, non-null data and result code 0; otherwise the placeholder
            // menu stays.
            if (api.state == 100 && data != null && ((Garea) data).getResult().getCode() == 0) {
                areas = ((Garea) data).getResult().getArea();
                LinkedList<String> names = new LinkedList<>(), values = new LinkedList<>();
                int count = 0;
                for (Garea$ResultEntity$AreaEntity area : areas) {
                    names.add(area.getName() + "(" + area.getCount() + ")");
                    values.add(area.getName());
                    // Each count must parse as an int or NumberFormatException is thrown; counts
                    // "2" and "3" give the leading label "全城(5)".
                    count += Integer.parseInt(area.getCount());
                }
                names.addFirst("全城(" + count + ")");
                values.addFirst("全城");
                setMenuItems(names.toArray(new String[names.size()]), values);
            }
            // Called on success and failure alike, so the cinemas still load when the area request
            // fails.
            onRefresh();
        } else if (api.what == 6) {
            refreshLayout.setRefreshing(false);
            // Cleared before the checks, so any failed reply leaves the list empty and the empty
            // view shows.
            shownCinemas.clear();
            if (api.state == 100 && data != null && ((GCinema) data).getResult().getCode() == 0
                    && ((GCinema) data).getResult().getCinemas().getData() != null) {
                shownCinemas.addAll(((GCinema) data).getResult().getCinemas().getData());
            } else if (api.state == -2) {
                AppUtils.toastShowMsg(this, "网络不给力");
            }
            cinemaAdapter.notifyDataSetChanged();
        }
    }
}
