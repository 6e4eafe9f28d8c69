/*
 * Browses a cinema's film catalogue by four filters (sort, type, area, year) with paged loading.
 * onCreate builds the views, finds the filter groups and asks MovieDataRequest for the filter
 * dictionary. update() receives both that dictionary (what == 2) and each page of films, and a
 * good dictionary fills the radio groups and requests page one. Each filter row exists twice, as a
 * list header and as a floating copy opened from the tag strip, and onCheckedChanged keeps the two
 * in step through the shared index, id and name fields and the filterPending flag.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.adapter.MovieGridAdapter;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.business.MovieDataRequest;
import com.m1905.micro.reserve.dao.GDataListEntity;
import com.m1905.micro.reserve.dao.GMovieDictionary;
import com.m1905.micro.reserve.dao.GMovies;
import com.m1905.micro.reserve.dao.GMovieDictionary$ResultEntity$DataEntity$TypeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FilmDictionaryAct extends BaseAct implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener, RadioGroup.OnCheckedChangeListener, Observer {
	GMovieDictionary movieDictionary;
	MovieDataRequest movieBiz;
	/**
	 * Option lists for each filter; update() replaces them with the lists from the dictionary
	 * response, so a list stays empty if the server sends no group of that name.
	 */
	private List<GMovieDictionary$ResultEntity$DataEntity$TypeEntity> typeTypes = new ArrayList<GMovieDictionary$ResultEntity$DataEntity$TypeEntity>();
	private List<GMovieDictionary$ResultEntity$DataEntity$TypeEntity> areaTypes = new ArrayList<GMovieDictionary$ResultEntity$DataEntity$TypeEntity>();
	private List<GMovieDictionary$ResultEntity$DataEntity$TypeEntity> yearTypes = new ArrayList<GMovieDictionary$ResultEntity$DataEntity$TypeEntity>();
	private List<GMovieDictionary$ResultEntity$DataEntity$TypeEntity> sortTypes = new ArrayList<GMovieDictionary$ResultEntity$DataEntity$TypeEntity>();
	private SwipeRefreshLayout refreshLayout;
	private ListView listView;
	private MovieGridAdapter movieAdapter;
	/**
	 * Rows shown by movieAdapter, which is built over this same list, so it is cleared or appended
	 * in place and followed by notifyDataSetChanged.
	 */
	List<GDataListEntity> movies = new ArrayList<GDataListEntity>();

	/**
	 * Both views are inflated from the same layout: the first scrolls as the list header, the
	 * second sits in naviTopLayout as the floating copy.
	 */
	private View headerFilterView;
	private View topFilterView;
	RelativeLayout naviTopLayout;
	LinearLayout naviLayout;
	private View noListResultView;
	private View noAllResultView;
	private View loadingView;
	private RadioGroup sortGroup;
	private RadioGroup typeGroup;
	private RadioGroup areaGroup;
	private RadioGroup yearGroup;
	private RadioGroup topSortGroup;
	private RadioGroup topTypeGroup;
	private RadioGroup topAreaGroup;
	private RadioGroup topYearGroup;
	/**
	 * Display names of the current choices, passed to showFilterTags; until the dictionary loads
	 * they hold the default labels, and the "全部" label produces no tag.
	 */
	private String sortName = "最热";
	private String typeName = "全部";
	private String areaName = "全部";
	private String yearName = "全部";
	View footerLoadingView;
	TextView loadingDescText;
	private ImageView noListIcon;
	private TextView noListText;
	private ImageView noAllIcon;
	private TextView noAllText;
	/**
	 * Checked radio ids, which equal positions in the option lists because populateFilterOptions
	 * gives each button its loop index as id; 0 selects the first option.
	 */
	private int sortIndex = 0;
	private int typeIndex = 0;
	private int areaIndex = 0;
	private int yearIndex = 0;
	/**
	 * Server ids of the current choices passed to requestVideoList; empty until readCheckedFilters
	 * runs after the dictionary loads.
	 */
	private String typeId = "";
	private String yearId = "";
	private String areaId = "";
	private String sortId = "";
	/**
	 * Next page to request, starting at 1; a non-empty page advances it, and any filter change or
	 * refresh resets it to 1.
	 */
	private int pageIndex = 1;
	private int pageSize = 18;

	boolean resetResult = false;
	/**
	 * Cleared after every film-list response; while set, taps on the tag strip are ignored.
	 */
	boolean loadingMore = false;
	boolean noMoreData = false;
	/**
	 * 顶部悬浮的筛选栏已打开，其选择决定下一次加载
	 */
	boolean filterPending = false;

	private String cinemaHost = "";

	/**
	 * Rebuilds the tag strip from the choice names, one inflated text view per non-default choice,
	 * in the order sort, type, year, area, which differs from the parameter order.
	 */
	private void showFilterTags(String stSort, String stType, String stArea,
			String stYear) {
		// Cleared first so tags never pile up across reloads; if every choice is the default label
		// the strip is left empty.
		naviLayout.removeAllViews();
		if (stSort.equals("全部")) {
			stSort = "";
		}
		if (stType.equals("全部")) {
			stType = "";
		}
		if (stYear.equals("全部")) {
			stYear = "";
		}
		if (stArea.equals("全部")) {
			stArea = "";
		}
		String[] allrequest = new String[4];
		allrequest[0] = stSort;
		allrequest[1] = stType;
		allrequest[2] = stYear;
		allrequest[3] = stArea;
		if (TextUtils.isEmpty(stSort) && TextUtils.isEmpty(stType)
				&& TextUtils.isEmpty(stYear) && TextUtils.isEmpty(stArea)) {
			return;
		}
		TextView txt;
		LayoutInflater infalter = LayoutInflater.from(this);
		for (int i = 0; i < allrequest.length; i++) {
			if (TextUtils.isEmpty(allrequest[i])) {
				continue;
			}
			txt = (TextView) infalter.inflate(R.layout.item_head_filter_text,
					null);
			txt.setText(allrequest[i]);
			naviLayout.addView(txt);
		}
	}

	/**
	 * Copies the shared indices into either the floating groups (top true) or the header groups;
	 * each check() that changes a selection fires onCheckedChanged, which is why callers order
	 * this call around filterPending.
	 */
	private void restoreFilterChecks(boolean top) {
		if (top) {
			topSortGroup.check(sortIndex);
			topTypeGroup.check(typeIndex);
			topAreaGroup.check(areaIndex);
			topYearGroup.check(yearIndex);
		} else {
			sortGroup.check(sortIndex);
			typeGroup.check(typeIndex);
			areaGroup.check(areaIndex);
			yearGroup.check(yearIndex);
		}
	}

	/**
	 * Wires click handlers, inflates both filter copies and the footer, and attaches header,
	 * footer and adapter to the list; findFilterGroups and initData depend on the views and
	 * adapter made here.
	 */
	private void initViews() {
		RelativeLayout rltBack =  (RelativeLayout)findViewById(R.id.rltBack);
		rltBack.setOnClickListener(this);
		RelativeLayout rltitle = (RelativeLayout)findViewById(R.id.rltitle);
		rltitle.setOnClickListener(this);
		headerFilterView = LayoutInflater.from(this).inflate(
				R.layout.box_header_filter, null);
		topFilterView = LayoutInflater.from(this).inflate(
				R.layout.box_header_filter, null);
		footerLoadingView = LayoutInflater.from(this).inflate(
				R.layout.box_bottom_loading, null);
		loadingDescText = (TextView) footerLoadingView
				.findViewById(R.id.tvwLoadingDesc);
		loadingView = findViewById(R.id.vLoadingBox);

		noListResultView = findViewById(R.id.vNoListResult);
		noListIcon = (ImageView) noListResultView.findViewById(R.id.ivNull);
		noListIcon.setVisibility(View.GONE);
		noListText = (TextView) noListResultView.findViewById(R.id.tvNull);

		noAllResultView = findViewById(R.id.vNoALLResult);
		noAllIcon = (ImageView) noAllResultView.findViewById(R.id.ivNull);
		noAllText = (TextView) noAllResultView.findViewById(R.id.tvNull);

		noListResultView.setOnClickListener(this);
		noAllResultView.setOnClickListener(this);

		naviLayout = (LinearLayout)findViewById(R.id.rltNavi);
		naviTopLayout = (RelativeLayout) findViewById(R.id.rltNaviTop);
		// The floating copy lives inside naviTopLayout, hidden until the tag strip is tapped.
		naviTopLayout.addView(topFilterView);
		naviTopLayout.setVisibility(View.GONE);
		// Alpha 229 out of 255 leaves the tag strip's background slightly see-through.
		naviLayout.getBackground().setAlpha(229);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srlRefresh);
		refreshLayout
				.setColorSchemeResources(R.color.background);
		refreshLayout.setOnRefreshListener(this);

		naviLayout.setOnClickListener(this);

		movieAdapter = new MovieGridAdapter(this, movies);
		listView = (ListView) findViewById(R.id.grdView);
		listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// Header and footer are added before setAdapter, which older ListView versions require.
		listView.addHeaderView(headerFilterView);
		listView.addFooterView(footerLoadingView);
		// The footer starts hidden; update() shows it only when a later page fails and hides it on
		// a successful page.
		footerLoadingView.setVisibility(View.GONE);
		listView.setOnScrollListener(new FilmDictionaryScrollListener(this));
		listView.setAdapter(movieAdapter);
	}

	/**
	 * Reads checked ids from one copy of the groups into the shared indices, then looks up id and
	 * name in each option list. Example: with three sort options and the second button checked,
	 * sortIndex becomes 1 and sortId and sortName come from sortTypes.get(1).
	 */
	private void readCheckedFilters(boolean top) {
		if (top) {
			sortIndex = topSortGroup.getCheckedRadioButtonId();
			typeIndex = topTypeGroup.getCheckedRadioButtonId();
			areaIndex = topAreaGroup.getCheckedRadioButtonId();
			yearIndex = topYearGroup.getCheckedRadioButtonId();
		} else {
			sortIndex = sortGroup.getCheckedRadioButtonId();
			typeIndex = typeGroup.getCheckedRadioButtonId();
			areaIndex = areaGroup.getCheckedRadioButtonId();
			yearIndex = yearGroup.getCheckedRadioButtonId();
		}
		// An empty option list skips the lookup, leaving that filter's id and name as they were.
		if (sortTypes.size() > 0) {
			sortId = sortTypes.get(sortIndex).getId();
			sortName = sortTypes.get(sortIndex).getName();
		}
		if (typeTypes.size() > 0) {
			typeId = typeTypes.get(typeIndex).getId();
			typeName = typeTypes.get(typeIndex).getName();
		}
		if (areaTypes.size() > 0) {
			areaId = areaTypes.get(areaIndex).getId();
			areaName = areaTypes.get(areaIndex).getName();
		}
		if (yearTypes.size() > 0) {
			yearId = yearTypes.get(yearIndex).getId();
			yearName = yearTypes.get(yearIndex).getName();
		}
	}

	/**
	 * 赛选条件
	 */
	private void findFilterGroups() {
		// Each lookup is scoped to its own root because both copies share the same view ids; both
		// roots come from initViews, so this must run after it.
		sortGroup = (RadioGroup) headerFilterView
				.findViewById(R.id.rgpFilmSort);
		typeGroup = (RadioGroup) headerFilterView
				.findViewById(R.id.rgpFilmMtype);
		areaGroup = (RadioGroup) headerFilterView
				.findViewById(R.id.rgpFilmArea);
		yearGroup = (RadioGroup) headerFilterView
				.findViewById(R.id.rgpFilmYear);

		topSortGroup = (RadioGroup) topFilterView
				.findViewById(R.id.rgpFilmSort);
		topTypeGroup = (RadioGroup) topFilterView
				.findViewById(R.id.rgpFilmMtype);
		topAreaGroup = (RadioGroup) topFilterView
				.findViewById(R.id.rgpFilmArea);
		topYearGroup = (RadioGroup) topFilterView
				.findViewById(R.id.rgpFilmYear);
	}

	/**
	 * The cinema host from the launching intent goes to the adapter and to every request; the
	 * dictionary answer arrives in update() with what == 2.
	 */
	private void initData() {
		cinemaHost = getIntent().getStringExtra("cinema_host");
		movieAdapter.setSource(cinemaHost);
		movieBiz = new MovieDataRequest();
		movieBiz.addObserver(this);
		movieBiz.requestFilmDictionary(this, cinemaHost);
	}

	/**
	 * 添加赛选条件到自定义LinearLayout中
	 */
	private void populateFilterOptions() {
		// Inflates one radio button per option into both copies of each group, with the option's
		// position as its id, then checks the stored index in both. Listeners are attached only
		// after all the initial checks, so building the groups starts no reload.
		LayoutInflater infalter = LayoutInflater.from(this);
		RadioButton rdo;
		RadioButton topRdo;
		for (int i = 0; i < sortTypes.size(); i++) {
			rdo = (RadioButton) infalter.inflate(R.layout.item_head_filter,
					null);
			rdo.setText(sortTypes.get(i).getName());
			rdo.setId(i);

			topRdo = (RadioButton) infalter.inflate(R.layout.item_head_filter,
					null);
			topRdo.setText(sortTypes.get(i).getName());
			topRdo.setId(i);

			sortGroup.addView(rdo, i);
			topSortGroup.addView(topRdo, i);
		}
		sortGroup.check(sortIndex);
		topSortGroup.check(sortIndex);

		// radio group columns of type options.
		for (int i = 0; i < typeTypes.size(); i++) {
			rdo = (RadioButton) infalter.inflate(R.layout.item_head_filter,
					null);
			rdo.setText(typeTypes.get(i).getName());
			rdo.setId(i);

			topRdo = (RadioButton) infalter.inflate(R.layout.item_head_filter,
					null);
			topRdo.setText(typeTypes.get(i).getName());
			topRdo.setId(i);

			typeGroup.addView(rdo, i);
			topTypeGroup.addView(topRdo, i);
		}
		typeGroup.check(typeIndex);
		topTypeGroup.check(typeIndex);

		// radio group columns of area options.
		for (int i = 0; i < areaTypes.size(); i++) {
			rdo = (RadioButton) infalter.inflate(R.layout.item_head_filter,
					null);
			rdo.setText(areaTypes.get(i).getName());
			rdo.setId(i);

			topRdo = (RadioButton) infalter.inflate(R.layout.item_head_filter,
					null);
			topRdo.setText(areaTypes.get(i).getName());
			topRdo.setId(i);

			areaGroup.addView(rdo, i);
			topAreaGroup.addView(topRdo, i);
		}
		areaGroup.check(areaIndex);
		topAreaGroup.check(areaIndex);

		// radio group columns of year options.
		for (int i = 0; i < yearTypes.size(); i++) {
			rdo = (RadioButton) infalter.inflate(R.layout.item_head_filter,
					null);
			rdo.setText(yearTypes.get(i).getName());
			rdo.setId(i);

			topRdo = (RadioButton) infalter.inflate(R.layout.item_head_filter,
					null);
			topRdo.setText(yearTypes.get(i).getName());
			topRdo.setId(i);

			yearGroup.addView(rdo, i);
			topYearGroup.addView(topRdo, i);
		}
		yearGroup.check(yearIndex);
		topYearGroup.check(yearIndex);

		sortGroup.setOnCheckedChangeListener(this);
		typeGroup.setOnCheckedChangeListener(this);
		areaGroup.setOnCheckedChangeListener(this);
		yearGroup.setOnCheckedChangeListener(this);

		topSortGroup.setOnCheckedChangeListener(this);
		topTypeGroup.setOnCheckedChangeListener(this);
		topAreaGroup.setOnCheckedChangeListener(this);
		topYearGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * Refreshes the tag strip and asks for one page of films with the current ids; pageSize and
	 * pageIndex are sent as strings, for example "18" and "2" for the second page.
	 */
	final void requestMovies() {
		showFilterTags(sortName, typeName, areaName, yearName);
		movieBiz.cancelAll();
		movieBiz.requestVideoList(this, cinemaHost, "", "", sortId, "", typeId,
				areaId, yearId, "", String.valueOf(pageSize),
				String.valueOf(pageIndex));
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener#onRefresh
	 * ()
	 */
	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads page 1 with the current filters; update() replaces the old rows
		// when page 1 arrives and stops the spinner.
		pageIndex = 1;
		requestMovies();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0x0b is the search screen opened from the title bar; the movie it returns
		// is handed on to this screen's caller and this screen closes.
		if (resultCode == RESULT_OK && requestCode == 0x0b) {
			Intent res = new Intent();
			res.putExtra("movie", data.getSerializableExtra("movie"));
			setResult(RESULT_OK, res);
			finish();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A change in the header groups reloads at once. While the floating copy is open, the
		// header only changes through restoreFilterChecks(false), which may fire here more than
		// once, so every reload is skipped until the floating copy's choice clears filterPending.
		if (group == areaGroup || group == typeGroup || group == sortGroup
				|| group == yearGroup) {
			// Header choices are read into the shared fields even while the floating copy is open.
			readCheckedFilters(false);
			if (!filterPending) {
				// Rows and paging state are reset before the request, so the loading box shows
				// over an empty list.
				pageIndex = 1;
				movies.clear();
				noMoreData = false;
				resetResult = true;
				movieAdapter.notifyDataSetChanged();
				noListResultView.setVisibility(View.GONE);
				footerLoadingView.setVisibility(View.GONE);
				loadingView.setVisibility(View.VISIBLE);
				movieBiz.cancelAll();
				requestMovies();
			}
		} else {
			// A floating-copy change counts only while filterPending is set; the syncing done in
			// onClick happens before the flag is raised and so is ignored here.
			if (filterPending) {
				pageIndex = 1;
				movies.clear();
				noMoreData = false;
				resetResult = true;
				// Order matters: take the floating choices, hide the floating copy, copy the
				// choices into the header while filterPending is still true so the header
				// callbacks start no reload of their own, then clear the flag.
				readCheckedFilters(true);
				naviTopLayout.setVisibility(View.GONE);
				restoreFilterChecks(false);
				filterPending = false;
				movieAdapter.notifyDataSetChanged();
				noListResultView.setVisibility(View.GONE);
				footerLoadingView.setVisibility(View.GONE);
				loadingView.setVisibility(View.VISIBLE);
				movieBiz.cancelAll();
				requestMovies();
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rltNavi:
			if (loadingMore) {
				return;
			}
			// Swaps the tag strip for the floating copy of the filters.
			naviLayout.setVisibility(View.GONE);
			naviTopLayout.setVisibility(View.VISIBLE);
			resetResult = true;
			restoreFilterChecks(true);
			// Raised only after restoreFilterChecks(true), whose check() calls would otherwise be
			// taken as a user choice and start a reload.
			filterPending = true;
			break;
		case R.id.vNoALLResult:
			loadingView.setVisibility(View.VISIBLE);
			noAllResultView.setVisibility(View.GONE);
			// Retry after a dictionary failure fetches the dictionary again rather than a film
			// page.
			movieBiz.requestFilmDictionary(this, cinemaHost);
			break;
		case R.id.vNoListResult:
			loadingView.setVisibility(View.VISIBLE);
			noListResultView.setVisibility(View.GONE);
			// Retries the same page with the current filters; after an empty first page this view
			// is disabled, so taps on it do nothing.
			requestMovies();
			break;
		case R.id.rltBack:
			onBackPressed();
			break;
		case R.id.rltitle:
			Intent intent = new Intent(this, SearchAct.class);
			intent.putExtra("cinema_host", cinemaHost);
			startActivityForResult(intent, 0x0b);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_film_dictionary);
		// initViews must come first: it creates the views and adapter that findFilterGroups and
		// initData use.
		initViews();
		findFilterGroups();
		initData();
	}

	@Override
	public void update(Observable observable, Object data) {
		// Every notification first stops the spinner and hides the loading and error views; the
		// branches below show whichever state applies.
		refreshLayout.setRefreshing(false);
		loadingView.setVisibility(View.GONE);
		noAllResultView.setVisibility(View.GONE);
		noListResultView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		if (observable instanceof MovieDataRequest) {
			// what == 2 marks the dictionary response and anything else is handled as a film page;
			// state 100 is success in both.
			if (movieBiz.what == 2) {
				switch (movieBiz.state) {
				case 100:
					movieDictionary = (GMovieDictionary) data;
					// A missing or empty dictionary shows the full-screen retry view instead of
					// filters.
					if (movieDictionary.getResult() != null && movieDictionary.getResult().getData().size()> 0) {
						for (int i = 0; i < movieDictionary.getResult()
								.getData().size(); i++) {
							// Groups are matched by their server names: 排序 (sort), 类型 (type), 地区
							// (area) and 年份 (year). A group that is not found leaves its list
							// empty.
							if (movieDictionary.getResult().getData().get(i).getName().equalsIgnoreCase("排序")) {
								sortTypes = movieDictionary.getResult().getData().get(i).getType();
							} else if (movieDictionary
									.getResult().getData().get(i)
									.getName().equalsIgnoreCase("类型")) {
								typeTypes = movieDictionary
										.getResult().getData().get(i)
										.getType();
							} else if (movieDictionary.getResult().getData().get(i).getName().equalsIgnoreCase("地区")) {
								areaTypes = movieDictionary
										.getResult().getData().get(i)
										.getType();
							} else if (movieDictionary
									.getResult().getData().get(i)
									.getName().equalsIgnoreCase("年份")) {
								yearTypes = movieDictionary
										.getResult().getData().get(i)
										.getType();
							}
						}
						// With the lists set: build the radio buttons, read the initial choices
						// from the header, then load page 1.
						populateFilterOptions();
						readCheckedFilters(false);
						requestMovies();
					} else {
						noAllResultView.setVisibility(View.VISIBLE);
						noAllIcon.setVisibility(View.VISIBLE);
						noAllText.setText("点击重试");
					}
					break;
				default:
					loadingView.setVisibility(View.GONE);
					noAllResultView.setVisibility(View.VISIBLE);
					noAllIcon.setVisibility(View.VISIBLE);
					noAllText.setText("点击重试");
					noListResultView.setEnabled(true);
					break;
				}
			} else {
				switch (movieBiz.state) {
				case 100:
					// This local shadows the movies field, hence the FilmDictionaryAct.this.movies
					// references below.
					GMovies movies = (GMovies) data;
					if (movies.getData() != null && movies.getData().getData_list().size() > 0) {
						List<GDataListEntity> list = movies.getData().getData_list();
						footerLoadingView.setVisibility(View.GONE);
						// Page 1 replaces the rows; later pages append.
						if (pageIndex == 1) {
							FilmDictionaryAct.this.movies.clear();
						}
						FilmDictionaryAct.this.movies.addAll(list);
						movieAdapter.notifyDataSetChanged();
						pageIndex++;
						noMoreData = false;
						// Paging stops once the held rows reach the server's count, e.g. count
						// "40" at 18 per page: 18, 36, then 40 after page 3. The count goes
						// through Integer.parseInt, so a non-numeric count throws.
						if(FilmDictionaryAct.this.movies.size() >= Integer.parseInt(movies.getData().getCount())){
							loadingDescText.setText("没有更多电影了");
							noMoreData = true;
						}
					} else {
						// An empty page 1 means nothing matches, shown with the retry view
						// disabled; an empty later page only changes the footer text.
						if (pageIndex == 1) {
							this.movies.clear();
							movieAdapter.notifyDataSetChanged();
							noListResultView.setVisibility(View.VISIBLE);
							noListIcon.setVisibility(View.VISIBLE);
							noListText.setText("暂无相关影片哦!");
							noListResultView.setEnabled(false);
						} else {
							noListResultView.setVisibility(View.GONE);
							loadingDescText.setText("没有更多电影了");
						}
					}
					loadingMore = false;
					break;
				default:
					// A failed first page shows a clickable retry only when no rows remain; a
					// failed later page keeps the rows and shows the footer's retry text.
					if (pageIndex == 1) {
						if (this.movies.size() <= 0) {
							noListResultView.setVisibility(View.VISIBLE);
							noListIcon.setVisibility(View.VISIBLE);
							noListText.setText("点击重试");
							noListResultView.setEnabled(true);
						}
					} else {
						footerLoadingView.setVisibility(View.VISIBLE);
						loadingDescText.setText("上拉重试");
						listView.setVisibility(View.VISIBLE);
						noListResultView.setVisibility(View.GONE);
					}
					loadingMore = false;
					break;
				}
			}
		}
	}
}
