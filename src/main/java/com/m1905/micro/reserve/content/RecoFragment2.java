/*
 * Shows the cinemas of the current city with an auto-rolling banner, an area/sort drop-down menu
 * and a filter popup, fed by observable loaders whose results all arrive in update. Startup chains
 * requests: loadInitialData asks CinemaApi for areas and a banner, and each area result read in
 * update in turn requests the cinema list using the filter fields. Filter choices live in pending
 * fields (sortType, featureFilter) and are copied to appliedSortType and appliedBooking only when
 * the popup is confirmed, and reopening the popup restores its tabs from the applied values.
 * GpsLocator results refresh the coordinates sent with later list requests.
 */
package com.m1905.micro.reserve.content;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jayfang.dropdownmenu.DropDownMenu;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.CaptureActivity;
import com.m1905.micro.reserve.adapter.BannerPagerAdapter;
import com.m1905.micro.reserve.adapter.CinemaTagAdapter;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.base.BaseFragment;
import com.m1905.micro.reserve.base.FragmentImpl;
import com.m1905.micro.reserve.business.CinemaApi;
import com.m1905.micro.reserve.business.FavoriteManager;
import com.m1905.micro.reserve.business.GpsLocator;
import com.m1905.micro.reserve.dao.GBanner;
import com.m1905.micro.reserve.dao.GCinema;
import com.m1905.micro.reserve.dao.GCinema$ResultEntity$CinemasEntity$DataEntity;
import com.m1905.micro.reserve.dao.Garea;
import com.m1905.micro.reserve.dao.Garea$ResultEntity$AreaEntity;
import com.m1905.micro.reserve.dao.LCity;
import com.m1905.micro.reserve.ui.SwitchButton;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.NetUtils;
import com.m1905.micro.reserve.util.Utility;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The hosting context must be both a BaseAct and a FragmentImpl, because onAttach casts it to each
 * and throws ClassCastException otherwise.
 */
public class RecoFragment2 extends BaseFragment implements AppBarLayout.OnOffsetChangedListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, Observer {
    BaseAct activity;
    private android.support.v7.widget.Toolbar toolbar;
    private ListView listView;
    private DropDownMenu dropDownMenu;
    GBanner bannerResult;
    /**
     * Chooses which request onRefresh sends and which backing list update fills: 1 means the
     * filtered list into firstPageCinemas, any other value means the keyword search into
     * nextPageCinemas.
     */
    private int pageNumber = 1;

    private FragmentImpl switcher;
    /*
     * 初始为当前地址
     */
    double longitude, latitude;

    /**
     * banner 左右轮播
     */
    ViewPager bannerPager;
    /**
     * Set when a banner result starts auto-rolling; bannerHandler receives the delayed message for
     * each roll, and onDestroy removes its pending messages.
     */
    boolean bannerRunning = false;
    Handler bannerHandler = new Reco2BannerHandler(this);
    /**
     * 查询从第一页开始到后面的list
     */
    private List<GCinema$ResultEntity$CinemasEntity$DataEntity> firstPageCinemas = new ArrayList<GCinema$ResultEntity$CinemasEntity$DataEntity>(),
            nextPageCinemas = new ArrayList<GCinema$ResultEntity$CinemasEntity$DataEntity>();
    /**
     * 页面主资源
     */
    private AppBarLayout appBar;
    SwipeRefreshLayout refreshLayout;
    private LinearLayout filterLayout;
    private RelativeLayout locationLayout, searchLayout, reserveLayout, titleLayout;//定位布局，搜索布局，预定布局
    private RelativeLayout backLayout;

    private TextView titleText, locationText, resultText;//title，定位城市，结果显示
    private ImageView searchIcon, locationIcon;//搜索图标，定位图标
    ImageView screenArrow;//筛选箭头
    private ImageView bannerImage;
    private LinearLayout screenLayout;//筛选布局
    TextView screenText;//筛选文字
    private CollapsingToolbarLayout collapsingToolbar;

    /*
     * api,特色、区域、排序
     */
    CinemaApi cinemaDataLoader;
    private FavoriteManager areaDataLoader;
    /**
     * Pending filters sent with every list request; the location receiver resets districtFilter
     * and featureFilter to empty, and confirming the popup copies featureFilter into
     * appliedBooking.
     */
    String districtFilter = "", searchKeyword = "", featureFilter = "";
    /**
     * Pending sort written by selectSortTab as "", "1" or "2"; it stays null until the filter
     * popup has run selectSortTab once, and is sent unchanged in list requests.
     */
    String sortType;
    String typeFilter = "1";//筛选条件
    /**
     * Committed values that showScreenPopup reads to restore the popup; every area result and the
     * location receiver reset both to empty.
     */
    String appliedSortType;
    String appliedBooking;
    /*
     * screen pop
     */
    private PopupWindow screenPopup;
    EditText searchEdit;
    private Button allButton, filmButton, timeButton;//筛选按钮
    InputMethodManager imm;
    /*
     *drop menu titles
     */
    final String menuTitles[] = new String[]{"全城","离我最近"};
    /**
     * Initial first-menu entries only; update replaces them with area names and counts once an
     * area result is read.
     */
    String[] areaMenuItems = {"全部城市","火星","木星","天王星","海王星"};
    String[] sortMenuItems = {"离我最近", "人气优先"};
    /*
     * receiver，接收外界广播(切换城市)
     */
    private RecoFragment2$UIReceiver uiReceiver;
    private GCinema cinemaResult;
    Garea areaResult;
    private CinemaTagAdapter cinemaAdapter;
    /**
     * Backing list handed to CinemaTagAdapter; update clears and refills this same instance
     * instead of reassigning it, so the adapter keeps showing current data.
     */
    List<GCinema$ResultEntity$CinemasEntity$DataEntity> cinemas=new ArrayList<GCinema$ResultEntity$CinemasEntity$DataEntity>();
    /*
     * 服务
     */
    private GpsLocator locationLoader;//定位服务

    /**
     * Clears all three tabs before selecting one so only one shows as selected; an id outside the
     * three leaves every tab unselected and sortType unchanged. The buttons exist only after
     * showScreenPopup has inflated them, so calling this earlier throws NullPointerException.
     */
    private void selectSortTab(int id) {
        filmButton.setSelected(false);
        timeButton.setSelected(false);
        allButton.setSelected(false);
        switch (id) {
            case R.id.btnRecoAll:
                allButton.setSelected(true);
                sortType = "";
                break;
            case R.id.btnRecoFilm:
                filmButton.setSelected(true);
                sortType = "1";
                break;
            case R.id.btnRecoTime:
                timeButton.setSelected(true);
                sortType = "2";
                break;
        }
    }

    /**
     * Observers are added before any request starts so that no result is missed by update.
     * Coordinates stay at 0.0 when the application has no stored position, and are then sent as
     * "0.0,0.0".
     */
    private void loadInitialData() {
        cinemaDataLoader = new CinemaApi(getContext());
        cinemaDataLoader.addObserver(this);
        areaDataLoader = new FavoriteManager(activity.getApplicationContext());
        areaDataLoader.addObserver(this);
        if (BaseApplication.getInstance().getLatAndLong() != null) {
            latitude = BaseApplication.getInstance().getLatAndLong().getLatitude();
            longitude = BaseApplication.getInstance().getLatAndLong().getLongitude();
        }
        // The area request comes first because its result in update is what triggers the first
        // cinema list request.
        cinemaDataLoader.loadAreas("", BaseApplication.getInstance().getCurrentCity(activity).getResult().getCity().getId(), "");
        areaDataLoader.fetchRecommend(activity.getApplicationContext(), this.getClass().getName());
        locationLoader = new GpsLocator();
        locationLoader.addObserver(this);
        // Locating runs once per session: update calls stopLocating after the first GpsLocator
        // notification.
        locationLoader.startLocating(activity.getApplicationContext());
        cinemaDataLoader.loadBanner();
    }

    /**
     * Registers on the hosting activity, so it is paired with the unregister in onDestroy;
     * onViewCreated skips this once uiReceiver exists, preventing a second registration.
     */
    private void registerLocationReceiver() {
        uiReceiver = new RecoFragment2$UIReceiver(this);
        IntentFilter filter = new IntentFilter(getString(R.string.ACTION_LOCATION_CHANGE));
        getActivity().registerReceiver(uiReceiver, filter);
    }

    /**
     * Needs root inflated and activity set by onAttach first; onCreateView keeps that order.
     */
    private void initViews() {
        toolbar = (android.support.v7.widget.Toolbar) $(root, R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        reserveLayout = (RelativeLayout) $(root, R.id.rlreser);
        listView = (ListView) $(root, R.id.lv);
        bannerPager = (ViewPager) $(root, R.id.backdrop);
        locationLayout = (RelativeLayout) $(root, R.id.rllocation);
        locationText = (TextView) $(root, R.id.tvlocation);
        filterLayout = (LinearLayout) $(root, R.id.llfilter);
        searchLayout = (RelativeLayout) $(root, R.id.rlSearch);
        searchIcon = (ImageView) $(root, R.id.ivSearch);
        locationIcon = (ImageView) $(root, R.id.ivlocation);
        bannerImage = (ImageView) $(root, R.id.imgpager);
        titleText = (TextView) $(root, R.id.tvNaviTitle);
        titleLayout = (RelativeLayout) $(root, R.id.rltitle);
        resultText = (TextView) $(root, R.id.tvresult);
        searchEdit = (EditText) $(root, R.id.editText);
        backLayout = (RelativeLayout) $(root, R.id.rltBack);
        screenLayout = (LinearLayout) $(root, R.id.llRecoScreen);
        refreshLayout = (SwipeRefreshLayout) $(root, R.id.srlParent);
        screenArrow = (ImageView) $(root, R.id.ivRecoScreen);
        collapsingToolbar = (CollapsingToolbarLayout) $(root, R.id.collapsing_toolbar);
        screenText = (TextView) $(root, R.id.tvRecoScreen);
        titleText.setText("搜索影院名、地址");
        titleText.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        appBar = (AppBarLayout) $(root, R.id.appbar);
        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        screenLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.background);
        refreshLayout.setRefreshing(false);
        refreshLayout.setProgressViewOffset(true, 100, 200);
        // With no stored GPS city the location bar shows the network message instead of a city
        // name.
        if (BaseApplication.getInstance().getGpsCity() != null) {
            locationText.setText("当前:" + BaseApplication.getInstance().getGpsCity().getResult().getCity().getName());
        } else {
            locationText.setText("网络不给力");
        }
        locationIcon.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new Reco2SearchEditorListener(this));
        View header = $(root, R.id.linNull);
        header.setVisibility(View.GONE);
        // The empty view is handed to ListView, whose AdapterView logic then sets its visibility
        // from whether an adapter is set and whether it has items.
        listView.setEmptyView(header);
    }

    /**
     * Two menus, area then sort, matching menuTitles; the popups drop below locationLayout.
     */
    private void initDropDownMenu() {
        dropDownMenu = (DropDownMenu) $(root, R.id.menu);
        dropDownMenu.setDefaultMenuTitle(menuTitles);
        dropDownMenu.setmMenuCount(2);
        dropDownMenu.setmShowCount(20);
        dropDownMenu.setShowCheck(true);
        dropDownMenu.setmMenuTitleTextSize(16);
        dropDownMenu.setmMenuTitleTextColor(Color.parseColor("#000000"));
        dropDownMenu.setmMenuListTextSize(16);
        dropDownMenu.setmMenuListTextColor(Color.BLACK);
        dropDownMenu.setmMenuBackColor(Color.parseColor("#ffffff"));
        dropDownMenu.setmMenuPressedBackColor(Color.WHITE);
        dropDownMenu.setmMenuPressedTitleTextColor(getActivity().getResources().getColor(R.color.back_red));
        dropDownMenu.setColNormal(getActivity().getResources().getColor(R.color.black));
        dropDownMenu.setmCheckIcon(R.drawable.ico_make);
        dropDownMenu.setmUpArrow(R.drawable.arrow_up);
        dropDownMenu.setmDownArrow(R.drawable.arrow_down);
        dropDownMenu.setmUpArrowSelect(R.drawable.faxian_arrowredup);
        dropDownMenu.setmDownArrowSelect(R.drawable.faxian_arrowreddown);
        dropDownMenu.setShowDivider(false);
        dropDownMenu.setmMenuListBackColor(getResources().getColor(R.color.white));
        dropDownMenu.setmMenuListSelectorRes(R.color.white);
        dropDownMenu.setmArrowMarginTitle(20);
        dropDownMenu.setCallBack(new Reco2DropdownClickListener(this));
        dropDownMenu.setMenuSelectedListener(new Reco2DropdownSelectListener(this));
        dropDownMenu.setViewAnchor(locationLayout);
        List<String[]> menuItems = new ArrayList<>();
        menuItems.add(areaMenuItems);
        menuItems.add(sortMenuItems);
        // The value list starts empty; update later passes plain area names parallel to the
        // counted labels, e.g. label "A(3)" with value "A".
        dropDownMenu.setmMenuItems(menuItems, new ArrayList<String>());
        dropDownMenu.setIsDebug(false);
    }

    /**
     * Only starts the spinner; showEmptyState and showListState are what stop it after a result
     * arrives.
     */
    final void showRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    /**
     * Hides the list rather than clearing it, so old rows come back when showListState runs again.
     */
    private void showEmptyState() {
        refreshLayout.setRefreshing(false);
        listView.setVisibility(View.GONE);
    }

    private void showListState() {
        listView.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Builds a fresh popup view on each call, so the button fields always point at the buttons of
     * the popup now showing. The drop-down menu's own popup and any previous filter popup are
     * dismissed first so that two panels never overlap.
     */
    private void showScreenPopup() {
        dropDownMenu.dismissCurrentPopupWindow();
        if (screenPopup != null && screenPopup.isShowing()) {
            screenPopup.dismiss();
        }
        View screenView = LayoutInflater.from(getContext()).inflate(R.layout.ppw_screen, null);
        filmButton = (Button) $(screenView, R.id.btnRecoFilm);
        filmButton.setOnClickListener(this);
        timeButton = (Button) $(screenView, R.id.btnRecoTime);
        timeButton.setOnClickListener(this);
        allButton = (Button) $(screenView, R.id.btnRecoAll);
        allButton.setOnClickListener(this);
        Button confirm = (Button) $(screenView, R.id.btnRecoConfirm);
        confirm.setOnClickListener(this);
        // The toggle listener is attached before setSelectState below, so restoring the saved
        // state may notify it as well.
        SwitchButton bookButton = (SwitchButton) $(screenView, R.id.stRecoBook);
        bookButton.setOnToggleStateChangeListener(new Reco2FilterToggleListener(this));
        View blankView = $(screenView, R.id.viewBlank);
        blankView.setOnClickListener(this);
        //应用筛选条件
        if ("1".equalsIgnoreCase(appliedBooking)) {
            bookButton.setSelectState(true);
        } else {
            bookButton.setSelectState(false);
        }
        // Tabs are restored from appliedSortType, not sortType, so tab choices made and left
        // without confirming are dropped on reopen; this also resets sortType to the applied
        // value.
        if ("1".equalsIgnoreCase(appliedSortType)) {
            selectSortTab(R.id.btnRecoFilm);
        } else if ("2".equalsIgnoreCase(appliedSortType)) {
            selectSortTab(R.id.btnRecoTime);
        } else {
            selectSortTab(R.id.btnRecoAll);
        }

        // The final true makes the popup focusable, so it takes key and touch focus while open.
        screenPopup = new PopupWindow(screenView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        screenPopup.setTouchable(true);
        screenPopup.setOutsideTouchable(true);
        // Setting a background lets outside touches and the back key dismiss the popup on older
        // platform versions.
        screenPopup.setBackgroundDrawable(new BitmapDrawable());
        screenPopup.setOnDismissListener(new Reco2PopupDismissListener(this));
        // The red up arrow and red text mark the filter bar as open while the popup shows.
        screenArrow.setImageResource(R.drawable.faxian_arrowredup);
        screenText.setTextColor(getActivity().getResources().getColor(R.color.back_red));
        // Anchored under the location bar, the same anchor the drop-down menu uses.
        screenPopup.showAsDropDown(locationLayout);
    }

    /**
     * 点刷新自动根据选择加载自定义
     */
    @Override
    public void onRefresh() {
        // Without a connection the spinner is stopped here, because no result will arrive in
        // update to stop it.
        if (NetUtils.isConnect()) {
            // Page 1 re-runs the filtered list with the current district, feature, type and sort;
            // other values run a keyword search that ignores district and feature and passes "1"
            // as the type.
            if (pageNumber==1) {
                cinemaDataLoader.loadCinemaList(longitude + "," + latitude, BaseApplication.getInstance().getCurrentCity(activity).getResult().getCity().getId(), districtFilter, "", "", featureFilter, typeFilter, "", sortType);
            }else {
                // trim makes a keyword of only spaces count as empty, e.g. "  " gives the prompt
                // instead of a search.
                if (!searchKeyword.trim().equals("")) {
                    cinemaDataLoader.loadCinemaList(longitude + "," + latitude, BaseApplication.getInstance().getCurrentCity(activity).getResult().getCity().getId(), "", "", searchKeyword, "", "1", "", sortType);
                }else {
                    AppUtils.toastShowMsg(activity,"请输入关键字");
                    refreshLayout.setRefreshing(false);
                }
            }
        }else {
            AppUtils.toastShowMsg(activity,"网络不给力");
            refreshLayout.setRefreshing(false);
        }

    }

    /**
     * appbar滚动减轻滑动冲突
     *
     * @param appBar
     * @param verticalOffset
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBar, int verticalOffset) {
        // Pull-to-refresh works only while the app bar is fully expanded: offset 0 enables it,
        // while an offset of -150 after scrolling up by 150 pixels disables it, so a downward drag
        // first re-expands the bar.
        refreshLayout.setEnabled(verticalOffset == 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts rely on the same context; activity is used for toasts, dialogs and the city
        // lookup, switcher for moving to the search screen.
        activity = (BaseAct) context;
        switcher = (FragmentImpl) context;
    }


    @Override
    public void onClick(View v) {
        // One listener serves the main screen and the popup's buttons, so ids from both layouts
        // share this switch.
        switch (v.getId()) {
            case R.id.ivlocation:
                if (NetUtils.isConnect()) {
                    // Both location controls stay unclickable until the GpsLocator branch of
                    // update makes them clickable again, preventing a second locating run from
                    // starting meanwhile.
                    locationLoader.startLocating(activity.getApplicationContext());
                    locationText.setText("正在定位.....");
                    locationLayout.setClickable(false);
                    locationIcon.setClickable(false);
                }else {
                    AppUtils.toastShowMsg(activity,"网络不给力");
                }
                break;
            case R.id.rltitle:
            case R.id.tvNaviTitle:
                // Hands control to the host under "TAG_SEARCH" and then toggles the soft keyboard
                // for the search screen.
                switcher.onSwitch("TAG_SEARCH");
                ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.rlSearch:
                startActivity(new Intent(activity, CaptureActivity.class));
                break;
            case R.id.llRecoScreen:
                showScreenPopup();
                break;
            case R.id.btnRecoAll:
                selectSortTab(R.id.btnRecoAll);
                break;
            case R.id.btnRecoFilm:
                selectSortTab(R.id.btnRecoFilm);
                break;
            case R.id.btnRecoTime:
                selectSortTab(R.id.btnRecoTime);
                break;
            case R.id.btnRecoConfirm:
                // Only here do the pending choices become the applied ones; the list is reloaded
                // with them before the popup closes.
                appliedSortType = sortType;
                appliedBooking = featureFilter;
                cinemaDataLoader.loadCinemaList(longitude + "," + latitude, BaseApplication.getInstance().getCurrentCity(activity).getResult().getCity().getId(), districtFilter, "", "", featureFilter, typeFilter, "", sortType);
                // screenPopup is non-null here because the confirm and blank buttons exist only
                // inside an inflated popup.
                screenPopup.dismiss();
                break;
            case R.id.viewBlank:
                screenPopup.dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // root is kept across view re-creation, so views, the menu and the first loads are set up
        // only once per fragment instance.
        if (root==null) {
            root = inflater.inflate(R.layout.fragment_reco2,container,false);
            initViews();
            initDropDownMenu();
            loadInitialData();
        }
        // A retained root may still be attached to the old container; it is detached first because
        // a view with a parent cannot be added to another one.
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        return root;
    }

    @Override
    public void onDestroy() {
        // Assumes onViewCreated registered uiReceiver; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(uiReceiver);
        // Drops pending banner-roll messages so none run after the fragment is destroyed.
        bannerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed on pause and added back in onResume, so it is attached only
        // while the fragment is resumed.
        appBar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        appBar.addOnOffsetChangedListener(this);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        //初始化后开始注册receiver
        if (uiReceiver == null) {
            // Runs only while uiReceiver is null, so view re-creation does not register a second
            // receiver.
            registerLocationReceiver();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Each CinemaApi notification is routed by proxy.what: 7 carries a Garea, 6 a GCinema and
        // 9 a GBanner, and proxy.state picks the handling within each.
        if (o instanceof CinemaApi) {
            final CinemaApi proxy = (CinemaApi) o;
            if (proxy.what == 7) {
                // Each area result clears the applied filters, so after a city change the popup
                // reopens with defaults.
                appliedBooking = "";
                appliedSortType = "";
                screenArrow.setImageResource(R.drawable.arrow_down);
                // A null arg keeps the previous result, which is then read again below.
                if (arg != null) {
                    areaResult = (Garea) arg;
                }
                switch (proxy.state) {
                    case 100://获取数据100
                        // Code 0 is the only code that builds the menu; anything else, or no
                        // result at all, hides the list.
                        if (areaResult == null||areaResult.getResult().getCode() != 0) {
                            showEmptyState();
                        } else {
                            //cinema
                            cinemaDataLoader.loadCinemaList(longitude + "," + latitude, BaseApplication.getInstance().getCurrentCity(activity).getResult().getCity().getId(), districtFilter, "", "", featureFilter, typeFilter, "", sortType);
                            // The list request is sent before the menu is rebuilt, so both proceed
                            // while the response is pending.
                            LinkedList<String> areaNameList = new LinkedList<>(), areaValueList = new LinkedList<>();
                            int count = 0;
                            for (Garea$ResultEntity$AreaEntity a : areaResult.getResult().getArea()) {
                                areaNameList.add(a.getName() + "(" + a.getCount() + ")");
                                areaValueList.add(a.getName());
                                // Each count must be a decimal integer string; Integer.parseInt
                                // throws NumberFormatException otherwise.
                                count += Integer.parseInt(a.getCount());
                            }
                            // Prepends a whole-city entry carrying the summed count: areas A with
                            // "3" and B with "5" give labels "全城(8)", "A(3)", "B(5)" and values
                            // "全城", "A", "B".
                            areaNameList.addFirst("全城(" + String.valueOf(count) + ")");
                            areaValueList.addFirst("全城");
                            areaMenuItems = areaNameList.toArray(new String[areaNameList.size()]);
                            List<String[]> menuItems = new ArrayList<>();
                            menuItems.add(areaMenuItems);
                            menuItems.add(sortMenuItems);
                            // The sort menu's items stay fixed; only the area menu and its value
                            // list change.
                            dropDownMenu.setmMenuItems(menuItems, areaValueList);
                        }
                        break;
                    case 0:
                    case -1:
                    case -2:
                        showEmptyState();
                        break;

                }


            } else if (proxy.what == 6) {//影院infomation
                if (arg != null) {
                    cinemaResult = (GCinema) arg;
                }
                switch (proxy.state) {
                    case 100:
                        // A null arg here re-reads the previous cinemaResult, so an earlier list
                        // may be shown again.
                        if (cinemaResult == null || cinemaResult.getResult().getCode() != 0 ||
                                cinemaResult.getResult().getCinemas().getData()==null) {
                            // Clearing the shared list and notifying the adapter empties the rows
                            // before the list is hidden.
                            if (cinemas!=null) {
                                cinemas.clear();
                            }if (cinemaAdapter!=null) {
                                cinemaAdapter.notifyDataSetChanged();
                            }
                            showEmptyState();
                        } else {
                            cinemas.clear();
                            // The list shows only one page at a time: each response replaces the
                            // contents of cinemas instead of appending to them.
                            if (pageNumber == 1) {
                                firstPageCinemas.clear();
                                firstPageCinemas.addAll(cinemaResult.getResult().getCinemas().getData());
                                cinemas.addAll(firstPageCinemas);
                            } else{
                                nextPageCinemas.clear();
                                nextPageCinemas.addAll(cinemaResult.getResult().getCinemas().getData());
                                cinemas.addAll(nextPageCinemas);
                            }
                            // The adapter and item click listener are created once, on the first
                            // result with data; later results reuse them through the shared list.
                            if (cinemaAdapter==null) {
                                cinemaAdapter = new CinemaTagAdapter(activity, cinemas);
                                listView.setAdapter(cinemaAdapter);
                                listView.setOnItemClickListener(new Reco2ItemClickListener(this));
                            }
                            // A code-0 response with an empty data list still ends in the empty
                            // state.
                            if (cinemas.isEmpty()) {
                                showEmptyState();
                            } else {
                                Utility.setListViewHeightBasedOnChildren(listView);
                                cinemaAdapter.notifyDataSetChanged();
                                showListState();
                            }
                            // Each new result scrolls back to the first row.
                            listView.smoothScrollToPosition(0);
                        }
                        break;
	                case 0:
	                case -1:
	                case -2:
	                    showEmptyState();
	                    break;

                }
            } else if (proxy.what == 9) {
                if (arg != null) {
                    bannerResult = (GBanner) arg;
                }
                switch (proxy.state) {
                    case 100:
                        // The pager is shown, and rolling started, only when at least one banner
                        // came back.
                        if (bannerResult != null && !bannerResult.getResult().getBanners().getBanner().isEmpty()) {
                            bannerPager.setVisibility(View.VISIBLE);
                            bannerPager.setAdapter(new BannerPagerAdapter(activity, bannerResult));
                            bannerPager.addOnPageChangeListener(new Reco2PageChangeListener(this));
                            //start banner rolls
                            bannerRunning = true;
                            // The first roll is posted five seconds later; the next rolls are
                            // handled by Reco2BannerHandler.
                            bannerHandler.sendEmptyMessageDelayed(0, 5000);
                        }
                        break;
                    case 0:
                    case -1:
                    case -2:
                        // A failed banner request only stops the spinner and leaves the pager as
                        // it is.
                        refreshLayout.setRefreshing(false);
                        break;

                }
            }
        } else if (o instanceof GpsLocator) {
            GpsLocator l = ((GpsLocator) o);
            LCity city;
            // State 1 reads the city stored on BaseApplication; states -1 and -2 differ only in
            // their toast text.
            switch (l.getState()) {
                case 1:
                    city = BaseApplication.getInstance().getGpsCity();
                    //定位成功
                    if (city != null) {
                        // The coordinates read here are the ones sent with the next list request.
                        BaseApplication.getInstance().setGpsCity(city);
                        latitude = BaseApplication.getInstance().getLatAndLong().getLatitude();
                        longitude = BaseApplication.getInstance().getLatAndLong().getLongitude();
                        locationText.setText("当前:" + BaseApplication.getInstance().getLatAndLong().getAddress());
                    } else {
                        AppUtils.toastShowMsg(activity, "定位失败");
                        locationText.setText("定位失败......");
                    }
                    // locationLayout is made clickable again only in the three listed states,
                    // while the icon below is re-enabled after any state.
                    locationLayout.setClickable(true);
                    break;
                case -1:
                    AppUtils.toastShowMsg(activity, "网络超时");
                    locationText.setText("定位失败......");
                    locationLayout.setClickable(true);
                    break;
                case -2:
                    AppUtils.toastShowMsg(activity, "网络不给力");
                    locationText.setText("定位失败......");
                    locationLayout.setClickable(true);
                    break;
            }
            locationIcon.setClickable(true);
            // Locating stops after the first GpsLocator notification, whatever its state, so each
            // tap on the icon gives one result.
            locationLoader.stopLocating();
        }
    }
}
