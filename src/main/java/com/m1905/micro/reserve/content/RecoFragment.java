/*
 * Shows a cinema list with an auto-scrolling banner, a two-column area and sort drop-down, a
 * filter popup and a location row. The fragment subscribes to CinemaApi, FavoriteManager and
 * GpsLocator in initBiz, sends its first requests there, and reacts to every result in update().
 * An area result rebuilds the area column and then requests the cinema list. The list result
 * refills the shared cinemas list behind the adapter. The filter fields are read again on each
 * reload, and UIReceiver resets some of them and reloads areas when the location changes.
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
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jayfang.dropdownmenu.DropDownMenu;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.CaptureActivity;
import com.m1905.micro.reserve.adapter.BannerPagerAdapter;
import com.m1905.micro.reserve.adapter.CinemaAdapter;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.base.BaseFragment;
import com.m1905.micro.reserve.base.FragmentImpl;
import com.m1905.micro.reserve.business.CinemaApi;
import com.m1905.micro.reserve.business.FavoriteManager;
import com.m1905.micro.reserve.business.GpsLocator;
import com.m1905.micro.reserve.dao.GBanner;
import com.m1905.micro.reserve.dao.GCinema;
import com.m1905.micro.reserve.dao.Garea;
import com.m1905.micro.reserve.dao.LCity;
import com.m1905.micro.reserve.dao.GCinema$ResultEntity$CinemasEntity$DataEntity;
import com.m1905.micro.reserve.dao.Garea$ResultEntity$AreaEntity;
import com.m1905.micro.reserve.ui.SwitchButton;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.NetUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RecoFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener,
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, Observer {

	/**
	 * Set in onAttach from the attached activity; used to switch to the search screen when the
	 * title is tapped.
	 */
	private FragmentImpl host;
	BaseAct activity;//Activity引用
	private TextView titleView;//搜索
	private RelativeLayout searchLayout;
	private RelativeLayout locationLayout;
	private TextView locationText;
	private ImageView searchIcon;
	private ImageView locationIcon;
	private RelativeLayout titleLayout;
	private RelativeLayout reserveLayout;
	private RecyclerView recyclerView;
	private ImageView placeholderImage;
	private TextView resultView;
	private RelativeLayout backLayout;
	private LinearLayout screenLayout;
	ImageView screenIcon;
	TextView screenText;
	private PopupWindow filterPopup;
	private Button filmButton;
	private Button timeButton;
	private Button allButton;
	//筛选条件
	String filterType;//影票类型过滤
	/**
	 * Ticket type confirmed last; it preselects a button when the popup is rebuilt and is cleared
	 * by each area result.
	 */
	private String appliedFilter;
	/**
	 * Copy of cinemaFilter taken on confirm; a value of "1" turns the booking switch on when the
	 * popup is rebuilt.
	 */
	private String appliedBook;
	private View emptyView;//空视图

	InputMethodManager inputMethodManager;
	private LinearLayout filterLayout;
	private FavoriteManager favoriteManager;

	//数据相关
	List<GCinema$ResultEntity$CinemasEntity$DataEntity> cinemas = new ArrayList<>();
	/**
	 * Holds the page-1 results; cinemas is cleared and refilled from here while page is 1.
	 */
	private List<GCinema$ResultEntity$CinemasEntity$DataEntity> firstPage = new ArrayList<>();
	private List<GCinema$ResultEntity$CinemasEntity$DataEntity> nextPages = new ArrayList<>();
	/**
	 * Area id sent with list requests; UIReceiver resets it to empty when the location changes.
	 */
	String areaId = "";//下拉菜单筛选Id
	String searchKeyword = "";
	String cinemaFilter = "";
	/**
	 * Sort order sent with filtered list requests; the keyword search in onRefresh always sends
	 * "1" instead.
	 */
	String orderType = "1";
	private UIReceiver uiReceiver;

	final String[] menuTitles = {"全城", "离我最近"};
	/**
	 * Placeholder area items, replaced by the names and counts from the first successful area
	 * result.
	 */
	String[] areaNames = {"全部城市", "火星", "木星", "天王星", "海王星"};
	String[] sortNames = {"离我最近", "人气优先"};
	private DropDownMenu dropDownMenu;
	SwipeRefreshLayout refreshLayout;
	private CollapsingToolbarLayout collapsingToolbar;
	ViewPager bannerPager;//广告条翻页
	EditText searchEdit;
	private Toolbar toolbar;
	/**
	 * Chooses the request in onRefresh: 1 reloads the filtered list, and any other value runs a
	 * keyword search.
	 */
	private int page = 1;
	private GCinema cinemaData;
	GBanner bannerData;//数据

	private CinemaAdapter cinemaAdapter;
	CinemaApi cinemaApi;
	Garea areaData;
	private GpsLocator gpsLocator;
	/**
	 * Sent as "longitude,latitude" in each list request; both stay 0.0 until the application or a
	 * GPS result supplies them.
	 */
	double latitude;
	double longitude;
	private AppBarLayout appBar;


	/**
	 * Clears all three buttons, then selects one and sets filterType: all gives "", film gives
	 * "1", time gives "2". An unknown id leaves every button unselected and filterType unchanged.
	 * The buttons exist only after showScreenPopup has inflated them.
	 */
	private void selectFilterButton(int id) {
		filmButton.setSelected(false);
		timeButton.setSelected(false);
		allButton.setSelected(false);
		switch (id) {
			case R.id.btnRecoAll:
				allButton.setSelected(true);
				filterType = "";
				break;
			case R.id.btnRecoFilm:
				filmButton.setSelected(true);
				filterType = "1";
				break;
			case R.id.btnRecoTime:
				timeButton.setSelected(true);
				filterType = "2";
				break;
		}
	}

	/**
	 * Each observer is added before its request is sent, so a result that comes back early still
	 * reaches update(). Coordinates are copied from the application when it already has them. The
	 * area request comes first because its success triggers the cinema list load.
	 */
	private void initBiz() {
		cinemaApi = new CinemaApi(getContext());
		cinemaApi.addObserver(this);
		favoriteManager = new FavoriteManager(activity.getApplicationContext());
		favoriteManager.addObserver(this);


		if (BaseApplication.getInstance().getLatAndLong() != null) {
			latitude = BaseApplication.getInstance().getLatAndLong().getLatitude();
			longitude = BaseApplication.getInstance().getLatAndLong().getLongitude();

		}
		cinemaApi.loadAreas("", BaseApplication.getInstance().getCurrentCity(activity).getResult().getCity().getId(), "");
		favoriteManager.fetchRecommend(activity.getApplicationContext(), getClass().getName());//请求
		gpsLocator = new GpsLocator();
		gpsLocator.addObserver(this);
		gpsLocator.startLocating(activity.getApplicationContext());//启动定位
		cinemaApi.loadBanner();

	}

	/**
	 * The receiver is registered on the activity and unregistered in onDestroy; the null check in
	 * onViewCreated limits it to one registration per fragment instance.
	 */
	private void registerLocationReceiver() {
		uiReceiver = new UIReceiver(this);
		IntentFilter filter = new IntentFilter(getString(R.string.ACTION_LOCATION_CHANGE));
		getActivity().registerReceiver(uiReceiver, filter);
	}


	//控件绑定
	private void initViews() {
		// Binds views from root, which onCreateView has just inflated, so this must run before
		// initDropDownMenu and initBiz use these fields.
		toolbar = (Toolbar) $(root, R.id.toolbar);
		activity.setSupportActionBar(toolbar);
		reserveLayout = $(root, R.id.rlreser);
		recyclerView = $(root, R.id.rv);
		bannerPager = $(root, R.id.backdrop);
		locationLayout = $(root, R.id.rllocation);
		locationText = $(root, R.id.tvlocation);
		filterLayout = $(root, R.id.llfilter);
		searchLayout = $(root, R.id.rlSearch);
		searchIcon = $(root, R.id.ivSearch);
		locationIcon = $(root, R.id.ivlocation);
		placeholderImage = $(root, R.id.imgpager);
		titleView = $(root, R.id.tvNaviTitle);
		titleLayout = $(root, R.id.rltitle);
		resultView = $(root, R.id.tvresult);
		searchEdit = $(root, R.id.editText);
		backLayout = $(root, R.id.rltBack);
		screenLayout = $(root, R.id.llRecoScreen);
		refreshLayout = $(root, R.id.srlParent);
		screenIcon = $(root, R.id.ivRecoScreen);
		collapsingToolbar = $(root, R.id.collapsing_toolbar);
		screenText = $(root, R.id.tvRecoScreen);
		titleView.setText("搜索影院名、地址");
		titleView.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		emptyView = $(root, R.id.viewEmpty);
		appBar = $(root, R.id.appbar);

		// Sets up a vertical linear list; the adapter is attached later, when the first cinema
		// result arrives.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		screenLayout.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.background);

		// Starts idle; the spinner shows only after a pull or a call to showRefreshing.
		refreshLayout.setRefreshing(false);

		refreshLayout.setProgressViewOffset(true, 100, 200);//设置刷新圈

		// Shows the GPS city name if the application already has one, otherwise a network message
		// until a location result replaces it.
		if (BaseApplication.getInstance().getGpsCity() != null) {
			locationText.setText("当前:" + BaseApplication.getInstance().getGpsCity().getResult().getCity().getName());
		} else {
			locationText.setText("网络不给力");
		}
		locationIcon.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(new SearchEditorListener(this));
		View emptyView = $(root, R.id.linNull);

	}


	/**
	 * Builds two columns, areas and sort order, anchored under the location row. They start from
	 * the placeholder arrays with an empty id list, and update() replaces the area column once
	 * area data loads.
	 */
	private void initDropDownMenu() {
		dropDownMenu = $(root, R.id.menu);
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
		dropDownMenu.setmMenuPressedTitleTextColor(getActivity().getResources()
				.getColor(R.color.back_red));
		dropDownMenu.setColNormal(getActivity().getResources()
				.getColor(R.color.black)
		);
		dropDownMenu.setmCheckIcon(R.drawable.ico_make);
		dropDownMenu.setmUpArrow(R.drawable.arrow_up);
		dropDownMenu.setmDownArrow(R.drawable.arrow_down);
		dropDownMenu.setmUpArrowSelect(R.drawable.faxian_arrowredup);
		dropDownMenu.setmDownArrowSelect(R.drawable.faxian_arrowreddown);
		dropDownMenu.setShowDivider(false);
		dropDownMenu.setmMenuListBackColor(getResources().getColor(R.color.
				white));
		dropDownMenu.setmMenuListSelectorRes(R.color.white);
		dropDownMenu.setmArrowMarginTitle(20);
		dropDownMenu.setCallBack(new RecoDropdownClickListener(this));
		dropDownMenu.setMenuSelectedListener(new RecoDropdownSelectListener(this));

		dropDownMenu.setViewAnchor(locationLayout);
		List<String[]> menuNames = new ArrayList<>();
		menuNames.add(areaNames);
		menuNames.add(sortNames);
		dropDownMenu.setmMenuItems(menuNames, new ArrayList());

		dropDownMenu.setIsDebug(false);
	}

	/**
	 * Package-visible so helper classes can start the spinner.
	 */
	final void showRefreshing() {
		refreshLayout.setRefreshing(true);
	}

	/**
	 * Stops the spinner and swaps the list for the empty view; showList does not hide the empty
	 * view, so its caller hides it first.
	 */
	private void showEmpty() {
		refreshLayout.setRefreshing(false);
		emptyView.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.GONE);
	}

	private void showList() {
		recyclerView.setVisibility(View.VISIBLE);
		refreshLayout.setRefreshing(false);
	}


	/**
	 * Closes any open drop-down and the previous popup, then inflates a fresh popup each time, so
	 * the button fields are rebound to new views. The switch and buttons are preset from the last
	 * confirmed values, not from unconfirmed taps. The header turns red while the popup shows.
	 */
	private void showScreenPopup() {
		dropDownMenu.dismissCurrentPopupWindow();
		if (filterPopup != null && filterPopup.isShowing()) {
			filterPopup.dismiss();
		}

		View popupView = LayoutInflater.from(getContext()).inflate(
				R.layout.ppw_screen, null);
		filmButton = $(popupView, R.id.btnRecoFilm);
		filmButton.setOnClickListener(this);
		timeButton = $(popupView, R.id.btnRecoTime);
		timeButton.setOnClickListener(this);
		allButton = $(popupView, R.id.btnRecoAll);
		allButton.setOnClickListener(this);
		((Button) $(popupView, R.id.btnRecoConfirm)).setOnClickListener(this);

		SwitchButton swItemSt =
				$(popupView, R.id.stRecoBook);
		swItemSt.setOnToggleStateChangeListener(new RecoFilterToggleListener(this));

		$(popupView, R.id.viewBlank).setOnClickListener(this);
		// Calling equalsIgnoreCase on the literal keeps this working while appliedBook is still
		// null before the first confirm.
		if ("1".equalsIgnoreCase(appliedBook)) {
			swItemSt.setSelectState(true);
		}
		if ("1".equalsIgnoreCase(appliedFilter)) {
			selectFilterButton(R.id.btnRecoFilm);
		} else if ("2".equalsIgnoreCase(appliedFilter)) {
			selectFilterButton(R.id.btnRecoTime);
		} else {
			selectFilterButton(R.id.btnRecoAll);
		}

		// Being focusable and having a background drawable lets the popup close on an outside
		// touch.
		filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				true);
		filterPopup.setTouchable(true);
		filterPopup.setOutsideTouchable(true);
		filterPopup.setBackgroundDrawable(new BitmapDrawable());

		filterPopup.setOnDismissListener(new RecoPopupDismissListener(this));
		screenIcon.setImageResource(R.drawable.faxian_arrowredup);
		screenText.setTextColor(getActivity().getResources()
				.getColor(R.color.back_red));
		filterPopup.showAsDropDown(locationLayout);
	}

	/**
	 * When page is 1, the list reloads with the current area, booking filter, sort order and
	 * ticket type. Otherwise the keyword is searched with no area or booking filter. Each branch
	 * that sends no request stops the spinner itself; a sent request has it stopped by showList or
	 * showEmpty in update().
	 */
	@Override
	public void onRefresh() {
		if (NetUtils.isConnect()) {
			if (page == 1) {
				cinemaApi.loadCinemaList(longitude + "," + latitude, BaseApplication.getInstance().getCurrentCity(activity).getResult().getCity().getId(), areaId, "", "", cinemaFilter, orderType, "", filterType);
			} else {
				if (!searchKeyword.trim().equals("")) {
					cinemaApi.loadCinemaList(longitude + "," + latitude, BaseApplication.getInstance().getCurrentCity(activity).getResult().getCity().getId(), "", "", searchKeyword, "", "1", "", filterType);
				} else {
					AppUtils.toastShowMsg(activity, "请输入关键字");
					refreshLayout.setRefreshing(false);
				}
			}
		} else {
			AppUtils.toastShowMsg(activity, "网络不给力");
			refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		// Pull-to-refresh is enabled only when the app bar is fully expanded, at offset 0.
		refreshLayout.setEnabled(verticalOffset == 0);
	}

	/**
	 * The context must be a BaseAct that also implements FragmentImpl, or these casts throw
	 * ClassCastException.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = (BaseAct) context;
		host = (FragmentImpl) context;
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
			// The location row and icon stay unclickable until the GPS result arrives, which
			// blocks repeated starts.
			case R.id.ivlocation:
				if (NetUtils.isConnect()) {
					gpsLocator.startLocating(activity.getApplicationContext());
					locationText.setText("正在定位.....");
					locationLayout.setClickable(false);
					locationIcon.setClickable(false);
				} else {
					AppUtils.toastShowMsg(activity, "网络不给力");
				}

				break;
			// Both the title text and its row switch the host to the search tag and toggle the
			// soft keyboard.
			case R.id.tvNaviTitle:
			case R.id.rltitle:
				host.onSwitch("TAG_SEARCH");
				InputMethodManager m = (InputMethodManager) activity.
						getSystemService(Context.INPUT_METHOD_SERVICE);
				m.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			case R.id.rlSearch:
				startActivity(new Intent(activity, CaptureActivity.class));
				break;
			case R.id.llRecoScreen:
				showScreenPopup();
				break;
			// These taps only change the pending filterType; nothing loads until confirm.
			case R.id.btnRecoAll:
				selectFilterButton(R.id.btnRecoAll);
				break;
			case R.id.btnRecoFilm:
				selectFilterButton(R.id.btnRecoFilm);
				break;
			case R.id.btnRecoTime:
				selectFilterButton(R.id.btnRecoTime);
				break;
			case R.id.viewBlank:
				filterPopup.dismiss();
				break;
			// Confirm saves the pending choices so the next popup shows them, reloads the list
			// with all current filters, then closes the popup.
			case R.id.btnRecoConfirm:
				appliedFilter = filterType;
				appliedBook = cinemaFilter;
				cinemaApi.loadCinemaList(longitude + "," + latitude, BaseApplication.getInstance().getCurrentCity(activity).getResult().getCity().getId(), areaId, "", "", cinemaFilter, orderType, "", filterType);
				filterPopup.dismiss();
				break;

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Root is inflated and initialized only once and then reused. On later calls it is
		// detached from its old parent so it can be returned again without an
		// IllegalStateException for a view that already has a parent.
		if (root == null) {
			root = inflater.inflate(R.layout.fragment_reco, container, false);
			initViews();
			initDropDownMenu();
			initBiz();
		}
		ViewGroup parent = (ViewGroup) root.getParent();
		if (parent != null) {
			parent.removeView(root);
		}
		return root;
	}


	/**
	 * Undoes registerLocationReceiver and initBiz so the observables stop calling into a destroyed
	 * fragment; clearing the handler's messages stops the banner auto-scroll.
	 */
	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(uiReceiver);
		cinemaApi.deleteObserver(this);
		favoriteManager.deleteObserver(this);
		gpsLocator.deleteObserver(this);
		bannerHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The offset listener is attached only while the fragment is resumed, matching onResume.
		appBar.removeOnOffsetChangedListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		appBar.addOnOffsetChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// onViewCreated runs each time the cached root is returned again, so the check prevents a
		// second registration.
		if (uiReceiver == null) {
			registerLocationReceiver();
		}
	}

	/**
	 * Dispatches on the observable and its what code: 7 carries Garea area data, 6 carries GCinema
	 * list data and 9 carries GBanner data. Only state 100 uses the data. States -2, -1 and 0 show
	 * the empty view, or for banners just stop the spinner. A null arg keeps the previous result.
	 */
	@Override
	public void update(Observable o, Object arg) {
		if (o instanceof CinemaApi) {
			CinemaApi api = (CinemaApi) o;
			if (api.what == 7) {
				// Any area result resets the confirmed filters and returns the filter header to
				// its normal arrow and color.
				appliedBook = "";
				appliedFilter = "";
				screenIcon.setImageResource(R.drawable.arrow_down);
				screenText.setTextColor(getActivity().getResources()
						.getColor(R.color.black));
				if (arg != null) {
					areaData = (Garea) arg;
				}
				switch (api.state) {
					case -2:
						showEmpty();
						break;
					case -1:
						showEmpty();
						break;
					case 0:
						showEmpty();
						break;
					case 100:
						// For example, areas A with count "3" and B with count "5" give the items
						// "全城(8)", "A(3)", "B(5)" and the ids "全城", "A", "B". Each count must be
						// an integer string, or parseInt throws NumberFormatException.
						if (areaData != null && areaData.getResult().getCode() == 0) {
							cinemaApi.loadCinemaList(longitude + "," + latitude, BaseApplication.getInstance().getCurrentCity(activity).getResult().getCity().getId(),
									areaId, "", "", cinemaFilter, orderType, "", filterType);
							List<String> newAreas = new LinkedList<>();
							List<String> newAreaIds = new LinkedList<>();
							String name;
							int count = 0;
							for (Garea$ResultEntity$AreaEntity area :
									areaData.getResult().getArea()) {
								name = area.getName() + "(" + area.getCount() + ")";
								newAreas.add(name);
								newAreaIds.add(area.getName());
								count += Integer.parseInt(area.getCount());
							}
							newAreas.add(0, "全城(" + count + ")");
							newAreaIds.add(0, "全城");
							areaNames = newAreas.toArray(new String[newAreas.size()]);
							List<String[]> menuTitles = new ArrayList<>();
							menuTitles.add(areaNames);
							menuTitles.add(sortNames);
							dropDownMenu.setmMenuItems(menuTitles, newAreaIds);
						} else {
							showEmpty();
						}
						break;
				}
			} else if (api.what == 6) {
				if (arg != null) {
					cinemaData = (GCinema) arg;
				}
				switch (api.state) {
					case -2:
						showEmpty();
						break;
					case -1:
						showEmpty();
						break;
					case 0:
						showEmpty();
						break;
					case 100:
						// The list is cleared and refilled from either firstPage or nextPages, so
						// only one page shows at a time. The adapter is created once around this
						// same cinemas list, so later results only need notifyDataSetChanged.
						if (cinemaData != null && cinemaData.getResult().getCode() == 0
								&& cinemaData.getResult().getCinemas().getData() != null) {
							cinemas.clear();
							if (page == 1) {
								firstPage.clear();
								firstPage.addAll(cinemaData.getResult().getCinemas().getData());
								cinemas.addAll(firstPage);
							} else {
								nextPages.clear();
								nextPages.addAll(cinemaData.getResult().getCinemas().getData());
								cinemas.addAll(nextPages);
							}
							if (cinemaAdapter == null) {
								cinemaAdapter = new CinemaAdapter(activity, cinemas);
								recyclerView.setAdapter(cinemaAdapter);
							}
							if (cinemas.isEmpty()) {
								showEmpty();
							} else {
								emptyView.setVisibility(View.GONE);
								cinemaAdapter.notifyDataSetChanged();
								showList();
							}
							recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 1);
						} else {
							if (cinemas != null) {
								cinemas.clear();
							}
							if (cinemaAdapter != null) {
								cinemaAdapter.notifyDataSetChanged();
							}
							showEmpty();
						}
						break;
				}
			} else if (api.what == 9) {
				if (arg != null) {
					bannerData = (GBanner) arg;
				}
				switch (api.state) {
					case -2:
					case -1:
					case 0:
						refreshLayout.setRefreshing(false);
						break;
					case 100:
						// A non-empty banner result shows the pager and starts the carousel by
						// queuing message 0 on bannerHandler 5000 ms later.
						if (bannerData != null && !bannerData.getResult().getBanners().getBanner().isEmpty()) {
							bannerPager.setVisibility(View.VISIBLE);
							bannerPager.setAdapter(new BannerPagerAdapter(activity, bannerData));
							bannerPager.addOnPageChangeListener(new RecoPageChangeListener(this));
							bannerRunning = true;
							bannerHandler.sendEmptyMessageDelayed(0, 5000);
						}
						break;
				}
			}
		} else if (o instanceof GpsLocator) {
			GpsLocator locator = (GpsLocator) o;
			// States -2 and -1 show a failure message. State 1 reads the city and coordinates from
			// BaseApplication and displays the address.
			switch (locator.getState()) {
				case -2:
					AppUtils.toastShowMsg(activity, "网络不给力");
					locationText.setText("定位失败......");
					locationLayout.setClickable(true);
					break;
				case -1:
					AppUtils.toastShowMsg(activity, "网络超时");
					locationText.setText("定位失败......");
					locationLayout.setClickable(true);
					break;
				case 1:
					LCity gpsCity = BaseApplication.getInstance().getGpsCity();
					if (gpsCity != null) {
						BaseApplication.getInstance().setGpsCity(gpsCity);
						latitude = BaseApplication.getInstance().getLatAndLong().getLatitude();
						longitude = BaseApplication.getInstance().getLatAndLong().getLongitude();
						locationText.setText("当前:" + BaseApplication.getInstance().getLatAndLong().getAddress());
					} else {
						AppUtils.toastShowMsg(activity, "定位失败");
						locationText.setText("定位失败......");
					}
					locationLayout.setClickable(true);
					break;
			}
			// Whatever the state, the icon is made clickable again and locating stops, which
			// releases the lock that onClick set.
			locationIcon.setClickable(true);
			gpsLocator.stopLocating();
		}


	}


	/**
	 * Set true when banner data arrives and the first auto-scroll message is queued on
	 * bannerHandler, whose pending messages onDestroy removes.
	 */
	boolean bannerRunning = false;
	Handler bannerHandler = new RecoBannerHandler(this);

}
