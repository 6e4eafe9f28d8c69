/*
 * Shows films in a three-column grid under a header of four scrollable filter tab rows, working
 * with the activity's shared HallApi as an Observer. Requests go out through filterFilms and
 * loadFilmDictionary, and results come back in update, told apart by the API's what code. The host
 * must be both a MenuAct and a FragmentImpl: onAttach stores it, onCreate then fetches the HallApi
 * and registers this fragment, and onDestroy unregisters it. Paging state (pageIndex, loading,
 * replaceList) and the filter ids live in package fields, and the tab and scroll listeners are
 * built with a reference to this fragment. When a film page arrives, update decides whether it
 * replaces the adapter's list or extends it.
 */
package com.m1905.micro.reserve.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.MenuAct;
import com.m1905.micro.reserve.act.ShopActivity;
import com.m1905.micro.reserve.adapter.RecommendFilmAdapter2;
import com.m1905.micro.reserve.base.BaseFragment;
import com.m1905.micro.reserve.base.FragmentImpl;
import com.m1905.micro.reserve.business.HallApi;
import com.m1905.micro.reserve.common.AppVersion;
import com.m1905.micro.reserve.dao.GFilmDictionary;
import com.m1905.micro.reserve.dao.GFilms;
import com.m1905.micro.reserve.dao.GPlayMovie;
import com.m1905.micro.reserve.decoration.GridHeaderDecoration;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.NetUtils;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class CinemaFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, Observer {
    private View rootView;
    private MenuAct menuActivity;
    /**
     * Shared data source taken from MenuAct.getHallApi(); its what and state fields tell update
     * which request a callback answers and how it ended.
     */
    HallApi movieRepository;
    private RecyclerView filmRecyclerView;
    private RecommendFilmAdapter2 filmAdapter;
    /**
     * Last non-null film page received; it is kept when a later callback brings null data.
     */
    private GFilms films;
    /**
     * Filter dictionary; data entries 1, 2 and 3 fill tab rows one to three, and entry 0 fills row
     * four.
     */
    private GFilmDictionary filmDictionary;
    private RecyclerViewHeader recyclerHeader;
    private GridHeaderDecoration headerDecoration;

    private TabLayout tabLayout1;
    private TabLayout tabLayout2;
    private TabLayout tabLayout3;
    private TabLayout tabLayout4;
    RelativeLayout moreLayout;
    TextView moreText1;
    TextView moreText2;
    TextView moreText3;
    TextView moreText4;

    private RelativeLayout searchLayout;
    private RelativeLayout backLayout;
    private RelativeLayout titleLayout;

    private ImageView shopIcon;

    SwipeRefreshLayout refreshLayout;

    /**
     * Page asked for by the next filterFilms call, starting at 1; both requests in this class ask
     * for 18 items per page.
     */
    int pageIndex = 1;
    /**
     * Set by onRefresh and cleared by every film-list callback, whatever its state.
     */
    boolean loading = false;
    private RecyclerView.OnScrollListener scrollListener;

    private FragmentImpl fragmentSwitcher;

    /**
     * Filter values passed to filterFilms on every request, as the type, sort, genre, area and
     * year arguments in that order.
     */
    String genreId = "";
    String areaId = "";
    String yearId = "";
    String typeId = "1";
    String genreName = "";
    String areaName = "";
    String yearName = "";
    String typeName = "最新";
    /**
     * When true, the next successful film page replaces the adapter's list instead of being
     * appended; update clears it after every film-list callback.
     */
    boolean replaceList = false;
    String sortOrder = "0";

    private TextView naviTitle;
    private TextView naviTitleView;

    /**
     * Looks up the four tab rows inside the header view, so recyclerHeader must already be
     * inflated; onCreateView attaches it on the first view before this runs.
     */
    private void initTabs() {
        tabLayout1 = (TabLayout) $(recyclerHeader, R.id.tb1);
        tabLayout1.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout2 = (TabLayout) $(recyclerHeader, R.id.tb2);
        tabLayout2.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout3 = (TabLayout) $(recyclerHeader, R.id.tb3);
        tabLayout3.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout4 = (TabLayout) $(recyclerHeader, R.id.tb4);
        tabLayout4.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * Gives each row its own listener built with this fragment; update calls this right after
     * fillTabs once a dictionary has arrived.
     */
    private void setTabListeners() {
        tabLayout1.setOnTabSelectedListener(new CategoryTabListener
                (this));
        tabLayout2.setOnTabSelectedListener(new RegionTabListener
                (this));
        tabLayout3.setOnTabSelectedListener(new YearTabListener
                (this));
        tabLayout4.setOnTabSelectedListener(new TypeTabListener
                (this));
    }

    // Fills the filter tabs from the dictionary; the first entry goes to the last tab row
    private void fillTabs() {
        // An empty dictionary leaves every row as it is, including the fixed extra tab.
        if (!filmDictionary.getData().isEmpty()) {
            // A row is shown only when the dictionary has an entry at its index, so with two
            // entries rows one and four are filled and rows two and three are hidden.
            if (filmDictionary.getData().size() > 1) {
                tabLayout1.setVisibility(View.VISIBLE);
                for (int i = 0; i < filmDictionary.getData().get(1).getType().size(); i++) {
                    TabLayout.Tab t =
                            tabLayout1.newTab();
                    // Each tab carries its entry's id as its tag and its name as its text.
                    t.setTag(filmDictionary.getData().get(1).getType().get(i).getId());
                    tabLayout1.addTab(t.setText(filmDictionary.getData().get(1).getType().get(i).getName()));
                }
            } else {
                tabLayout1.setVisibility(View.GONE);
            }
            if (filmDictionary.getData().size() > 2) {
                tabLayout2.setVisibility(View.VISIBLE);
                for (int i = 0; i < filmDictionary.getData().get(2).getType().size(); i++) {
                    TabLayout.Tab t =
                            tabLayout2.newTab();
                    t.setTag(filmDictionary.getData().get(2).getType().get(i).getId());
                    tabLayout2.addTab(t.setText(filmDictionary.getData().get(2).getType().get(i).getName()));
                }
            } else {
                tabLayout2.setVisibility(View.GONE);
            }
            if (filmDictionary.getData().size() > 3) {
                tabLayout3.setVisibility(View.VISIBLE);
                for (int i = 0; i < filmDictionary.getData().get(3).getType().size(); i++) {
                    TabLayout.Tab t =
                            tabLayout3.newTab();
                    t.setTag(filmDictionary.getData().get(3).getType().get(i).getId());
                    tabLayout3.addTab(t.setText(filmDictionary.getData().get(3).getType().get(i).getName()));
                }
            } else {
                tabLayout3.setVisibility(View.GONE);
            }
            if (filmDictionary.getData().size() > 0) {
                tabLayout4.setVisibility(View.VISIBLE);
                for (int i = 0; i < filmDictionary.getData().get(0).getType().size(); i++) {
                    TabLayout.Tab t =
                            tabLayout4.newTab();
                    t.setTag(filmDictionary.getData().get(0).getType().get(i).getId());
                    tabLayout4.addTab(t.setText(filmDictionary.getData().get(0).getType().get(i).getName()));
                    // update calls setTabListeners only after fillTabs, so selecting the first
                    // type tab here reaches no listener set by this class.
                    if (i == 0) {
                        t.select();
                    }
                }
            } else {
                tabLayout4.setVisibility(View.GONE);
            }
            // A fixed extra tab tagged "WOW" is appended after the dictionary's type tabs whenever
            // the dictionary is non-empty.
            TabLayout.Tab tabWow =
                    tabLayout4.newTab();
            tabWow.setTag("WOW");
            tabLayout4.addTab(tabWow.setText("WOW剧场"));
        }
    }

    /**
     * Shows the lost-connection dialog only when NetUtils reports no connection; a failed request
     * while connected shows nothing.
     */
    private void checkNetwork() {
        if (!NetUtils.isConnect()) {
            menuActivity.showLostConnectionDialog();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again at page 1 with the current filters, and replaceList makes
        // the result replace the list instead of extending it.
        pageIndex = 1;
        loading = true;
        replaceList = true;
        movieRepository.filterFilms("", "", typeId, sortOrder, genreId, areaId, yearId, "", String
                .valueOf(18), String.valueOf(pageIndex));
    }

    /**
     * Returns true only for a vertical RecyclerView laid out by a LinearLayoutManager
     * (GridLayoutManager counts) that has no children, or whose first attached child is adapter
     * position 0 with a top at or below the RecyclerView's top. For example, a first child at
     * position 3 gives false whatever its offset, and any other view or layout gives false.
     */
    public boolean isScrolledToTop(View view) {
        boolean topOfFirstItem = false;
        if (view != null && view instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) view;
            RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayout = (LinearLayoutManager) layoutManager;
                if (linearLayout.getOrientation() == LinearLayoutManager.VERTICAL) {
                    View firstChild = linearLayout.getChildAt(0);
                    if (firstChild != null) {
                        int firstChildPosition = rv.getChildAdapterPosition(firstChild);
                        if (firstChildPosition == 0) {
                            topOfFirstItem = firstChild.getTop() >= rv.getTop();
                        }
                    } else {
                        topOfFirstItem = true;
                    }
                }
            }
        }
        return topOfFirstItem;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host is a MenuAct that also implements
        // FragmentImpl; onCreate and onClick depend on these fields.
        fragmentSwitcher = (FragmentImpl) context;
        menuActivity = (MenuAct) context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rltBack:
                menuActivity.onBackPressed();
                break;
            case R.id.relMore:
                // Smooth-scrolls the grid to adapter position 1.
                filmRecyclerView.getLayoutManager().smoothScrollToPosition(filmRecyclerView, null, 1);
                break;
            case R.id.rlSearch:
                // Toggles the soft keyboard, then asks the host to switch to "TAG_2".
                InputMethodManager imm = (InputMethodManager) menuActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                fragmentSwitcher.onSwitch("TAG_2");
                break;
            case R.id.ivShop:
                Intent shopIntent = new Intent(menuActivity, ShopActivity.class);
                // The shop screen receives the activity's current play value under the "play"
                // extra.
                shopIntent.putExtra("play", menuActivity.getPlay());
                startActivity(shopIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // menuActivity is already set because onAttach runs before onCreate. After registering,
        // update sees every notification this HallApi sends and tells them apart only by what.
        movieRepository = menuActivity.getHallApi();
        movieRepository.addObserver(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, so the shared HallApi stops calling update
        // on a destroyed fragment.
        movieRepository.deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives view destruction, so later calls get back the same view tree and
        // RecyclerView; firstView guards the steps that must not run twice on them.
        boolean firstView = rootView == null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cinema, container, false);
        }

        filmRecyclerView = (RecyclerView) $(rootView, R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) $(rootView, R.id.srlParent);
        naviTitle = (TextView) $(rootView, R.id.tvNaviTitle);
        naviTitle.setText("搜索影片名称");
        filmRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3 /*span count*/);

        filmRecyclerView.setLayoutManager(layoutManager);
        if (firstView) {
            // The spacing decoration stays on the kept RecyclerView, so adding it on every call
            // would stack the spacing.
            filmRecyclerView.addItemDecoration(new com.m1905.micro.reserve.ui.GridSpacingDecoration(3, 20, false));
        }
        filmRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A new empty adapter is built on every call, so the header decoration tied to the old
        // adapter is removed and rebuilt around the new one.
        filmAdapter = new RecommendFilmAdapter2(new ArrayList<>(), getActivity());
        if (headerDecoration != null) {
            filmRecyclerView.removeItemDecoration(headerDecoration);
        }
        headerDecoration = new GridHeaderDecoration
                (filmAdapter, filmAdapter, 3);
        filmRecyclerView.addItemDecoration(headerDecoration);
        filmRecyclerView.setAdapter(filmAdapter);
        // Both scroll listeners are added on every call, and each holds this fragment.
        scrollListener = new FilterScrollListener(this);
        filmRecyclerView.addOnScrollListener(scrollListener);
        filmRecyclerView.addOnScrollListener(new FilterLoadMoreListener(this));
        refreshLayout.setColorSchemeResources(R.color.background);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(false);
        if (firstView) {
            // The filter header is inflated and attached only once; initTabs below looks up its
            // rows on every call.
            recyclerHeader = RecyclerViewHeader.fromXml(getActivity(), R.layout.box_filter);
            recyclerHeader.attachTo(filmRecyclerView);
        }
        moreLayout = (RelativeLayout) $(rootView, R.id.relMore);
        moreLayout.setOnClickListener(this);
        moreText1 = (TextView) $(rootView, R.id.tvMore);
        moreText2 = (TextView) $(rootView, R.id.tvMore2);
        moreText3 = (TextView) $(rootView, R.id.tvMore3);
        moreText4 = (TextView) $(rootView, R.id.tvMore4);
        shopIcon = (ImageView) $(rootView, R.id.ivShop);
        shopIcon.setOnClickListener(this);
        shopIcon.setVisibility(View.VISIBLE);
        searchLayout = (RelativeLayout) $(rootView, R.id.rlSearch);
        searchLayout.setOnClickListener(this);
        backLayout = (RelativeLayout) $(rootView, R.id.rltBack);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        naviTitleView = (TextView) $(rootView, R.id.tvNaviTitle);
        naviTitleView.setOnClickListener(this);
        titleLayout = (RelativeLayout) $(rootView, R.id.rltitle);
        titleLayout.setOnClickListener(this);
        // Requests the current page with the current filters; replaceList is normally false here
        // after the last film callback, so the result is appended to the new empty adapter.
        movieRepository.filterFilms("", "", typeId, sortOrder, genreId, areaId, yearId, "", String
                .valueOf(18), String.valueOf(pageIndex));
        // The kept header already holds its tabs; fillTabs appends, so fill them only once.
        if (firstView) {
            movieRepository.loadFilmDictionary(getActivity());
        }
        initTabs();
        return rootView;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications from other Observables are ignored. For HallApi, what 2 carries the
        // dictionary, 1 a film page, and 4 and 13 carry GPlayMovie results.
        if (observable instanceof HallApi) {
            GFilms filmResult = null;
            HallApi movieRepository2 = (HallApi) observable;
            if (movieRepository2.what == 2) {
                // Null data keeps the dictionary stored earlier.
                if (data != null) {
                    filmDictionary = (GFilmDictionary) data;
                }
                // States -2, -1 and 0 only run checkNetwork, 100 means success, and any other
                // state does nothing.
                switch (movieRepository2.state) {
                    case -2:
                        checkNetwork();
                        break;
                    case -1:
                        checkNetwork();
                        break;
                    case 0:
                        checkNetwork();
                        break;
                    case 100:
                        // A success with no dictionary, new or stored, falls back to the network
                        // check.
                        if (filmDictionary != null) {
                            fillTabs();
                            setTabListeners();
                        } else {
                            checkNetwork();
                        }
                        break;
                }
            } else if (movieRepository2.what == 1) {
                if (data != null) {
                    filmResult = (GFilms) data;
                    this.films = filmResult;
                }
                // The spinner is stopped before the state is looked at, whatever the state is.
                refreshLayout.setRefreshing(false);
                switch (movieRepository2.state) {
                    case -2:
                        checkNetwork();
                        break;
                    case -1:
                        checkNetwork();
                        break;
                    case 0:
                        checkNetwork();
                        break;
                    case 100:
                        // Because films keeps the last non-null page, a success with null data
                        // uses that earlier page again; only when no page was ever received does
                        // it just redraw.
                        if (this.films != null) {
                            if (replaceList) {
                                filmAdapter.setData(this.films.getData().getData_list());
                            } else {
                                filmAdapter.addData(this.films.getData().getData_list());
                            }
                        } else {
                            filmAdapter.notifyDataSetChanged();
                        }
                        break;
                }
                // Reset after every film callback, whether it succeeded or not, so later pages
                // append and loading is cleared.
                replaceList = false;
                refreshLayout.setRefreshing(false);
                loading = false;
            } else if (movieRepository2.what == 4) {
                GPlayMovie playStat = null;
                if (data != null) {
                    playStat = (GPlayMovie) data;
                }
                switch (movieRepository2.state) {
                    case -2:
                        checkNetwork();
                        break;
                    case -1:
                        checkNetwork();
                        break;
                    case 0:
                        checkNetwork();
                        break;
                    case 100:
                        // Message codes count only when res is 0. Code 18 calls showInvalidRemoteDialog, 5
                        // shows the deadline dialog, 0 broadcasts a resume and confirms, and any
                        // other code shows the server's message.
                        if (playStat != null && playStat.getRes() == 0) {
                            if (playStat.getData().getMsgCode() == 18) {
                                menuActivity.showInvalidRemoteDialog();
                            } else if (playStat.getData().getMsgCode() == 5) {
                                NetUtils.showDeadLineDialog(menuActivity);
                            } else if (playStat.getData().getMsgCode() == 0) {
                                Intent refreshIntent = new Intent(AppVersion.ACTION_PLAY_STATE);
                                refreshIntent.putExtra("key", "resume");
                                menuActivity.sendBroadcast(refreshIntent);
                                menuActivity.requestPadConfig();
                                AppUtils.toastShowMsg(menuActivity, "播放成功");
                            } else {
                                AppUtils.toastShowMsg(menuActivity, playStat.getData().getMessage());
                            }
                        }
                        break;
                }
            } else if (movieRepository2.what == 13) {
                GPlayMovie playStat = null;
                if (data != null) {
                    playStat = (GPlayMovie) data;
                }
                switch (movieRepository2.state) {
                    case -2:
                        checkNetwork();
                        break;
                    case -1:
                        checkNetwork();
                        break;
                    case 0:
                        checkNetwork();
                        break;
                    case 100:
                        if (playStat != null) {
                            // Unlike what 4, codes 18 and 5 are acted on here whatever res is. The
                            // resume broadcast needs both res 0 and code 0 and is followed by
                            // switchToControl instead of a toast, and any other code does nothing.
                            if (playStat.getData().getMsgCode() == 18) {
                                menuActivity.showInvalidRemoteDialog();
                            } else if (playStat.getData().getMsgCode() == 5) {
                                NetUtils.showDeadLineDialog(menuActivity);
                            } else {
                                if (playStat.getRes() == 0 && playStat.getData().getMsgCode() == 0) {
                                    // 发送重看通知
                                    Intent refreshIntent = new Intent(AppVersion.ACTION_PLAY_STATE);
                                    refreshIntent.putExtra("key", "resume");
                                    menuActivity.sendBroadcast(refreshIntent);
                                    menuActivity.switchToControl();
                                }
                            }
                        }
                        break;
                }
            }
        }
    }
}
