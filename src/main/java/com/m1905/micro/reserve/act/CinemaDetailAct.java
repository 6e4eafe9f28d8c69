/*
 * Shows one cinema's details and lets the user pick a time window or a film, sort the hall list
 * and open a booking dialog for a hall. onCreate reads the cinema id from the Intent and asks
 * CinemaApi for the cinema. Results come back through update(), which keys on the API's what/state
 * codes and forwards successes to the Handler as a message with the same number. The Handler
 * callbacks, which are not in this file, are expected to call loadTimeSlots, the picker setup,
 * bindCinemaInfo and refreshHallList. Most methods share state: timeList feeds
 * selectedStart/selectedEnd, which in turn feed the hall queries, the pickers and the price shown
 * in the dialog.
 */
package com.m1905.micro.reserve.act;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.adapter.HallAdapter;
import com.m1905.micro.reserve.adapter.OnIndexSelectedListener;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.business.CinemaApi;
import com.m1905.micro.reserve.business.FavoriteManager;
import com.m1905.micro.reserve.dao.CinemaDetail;
import com.m1905.micro.reserve.dao.GDataListEntity;
import com.m1905.micro.reserve.dao.GHall;
import com.m1905.micro.reserve.dao.GOrderCreate;
import com.m1905.micro.reserve.dao.GHall$ResultEntity$HallsEntity$DataEntity;
import com.m1905.micro.reserve.db.CollectRecorder;
import com.m1905.micro.reserve.ui.DealDialog;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.DateUtils;
import com.m1905.micro.reserve.util.SettingUtils;
import com.m1905.micro.reserve.view.CinemaGuidePopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import me.gujun.android.taggroup.TagGroup;

/**
 * Observes both CinemaApi and FavoriteManager, so update() must check which Observable fired
 * before reading its what/state codes.
 */
public class CinemaDetailAct extends BaseAct implements View.OnClickListener, Observer {
	private ImageView backdropImage, phoneImage, addressIcon;
	private TextView addressText, nameText, cinemaNameText, renqiText, renshuText, jiageText, chooseTimeArrow, movieTitleText, movieTimeText, movieScoreText, chooseMovieText;
	TextView chooseTimeText, startTimeText, endTimeText;
	private ImageView renqiIcon, renshuIcon, jiageIcon, phoneIcon, arrowIcon, movieImage, timeIcon, yingIcon;
	ImageView collectIcon;
	private RelativeLayout renqiLayout, renshuLayout, jiageLayout, backLayout, timeLayout, collectLayout;
	private LinearLayout movieTimeRow, movieTimeLayout, movieLayout, choseModeLayout, movieInfoLayout;
	RecyclerView hallList;
	private View loadingView;
	/**
	 * Mode ids that are shared with HallAdapter.setMode: 2 means the user books a time window and
	 * 1 means the user books a chosen film. selectedMode stays -1 until showTimeMode or
	 * showMovieMode runs.
	 */
	static int modeTime = 2;
	static int modeMovie = 1;
	int selectedMode = -1;
	private TagGroup tagGroup;
	private ArrayList<String> times;
	private ArrayList<ArrayList<String>> subTimes;
	private OnIndexSelectedListener hallSelectListener = new CinemaDetailHallClickListener(this);
	private RatingBar ratingBar;
	String userMobile;
	private String token;
	private TextView[] sortText;
	private ImageView[] sortIcon;
	private int[] colors;
	private int[] drawables;
	private int[][] textStates;
	private int[][] iconStates;
	private com.bigkoo.pickerview.OptionsPickerView mTimePickerView;
	private com.bigkoo.pickerview.OptionsPickerView mMoviePickerView;
	/**
	 * Guard flag so that startInstrumentation launches its touch thread at most once for each
	 * activity instance.
	 */
	private int instrumentationStarted = 0;
	Instrumentation instrumentation;
	/**
	 * Start times of the bookable slots, in seconds since midnight. When nothing is bookable it
	 * holds the pair [1, 1], so the get(0) calls elsewhere never hit an empty list.
	 */
	List<Integer> timeList;

	CollectRecorder collectRecorder;
	private HallAdapter adapter;
	GDataListEntity movie;
	Dialog dialog;
	CinemaDetail cinemaDetail;
	Handler handler = new CinemaDetailHandler(this);
	CinemaApi cinemaBiz;
	private FavoriteManager collectBiz;
	GHall gHall;
	List<GHall$ResultEntity$HallsEntity$DataEntity> lstHallData;
	/**
	 * The sort key sent to loadCinemaHalls. Values 1–6 also pick the style row in applySortStyle,
	 * and the price sort uses 7/8 in movie mode. sortOrder is always sent as 1.
	 */
	int sortType = 1;
	int hallCount;
	int sortOrder = 1;
	/**
	 * 1 means bookable and 2 means the cinema does not take bookings; loadTimeSlots sets 3 when no
	 * slot remains today. It starts at 2 and loadTimeSlots overwrites it from the cinema data.
	 */
	int reserveStatus = 2;
	String hostId = "0", hostName = "";
	/**
	 * True while a hall-list request is in flight. Sort clicks are ignored until update() clears
	 * it on the halls response.
	 */
	boolean loading = false;
	int hallIndex;
	GOrderCreate orderCreate;
	private String[] features;

	/**
	 * Caches every view, then builds the lookup tables that applySortStyle indexes, and registers
	 * this activity as the one click listener that onClick dispatches by view id.
	 */
	private void bindViews() {
		tagGroup = (TagGroup) $(this, R.id.tag_group_beauty_inverse);
		addressText = (TextView) $(this, R.id.tvadress);
		nameText = (TextView) $(this, R.id.tvname);
		cinemaNameText = (TextView) $(this, R.id.tvCinemaName);
		phoneImage = (ImageView) $(this, R.id.ivphone);
		backdropImage = (ImageView) $(this, R.id.backdrop);
		hallList = (RecyclerView) $(this, R.id.lvHalls);
		renqiLayout = (RelativeLayout) $(this, R.id.rlRenqi);
		renshuLayout = (RelativeLayout) $(this, R.id.rlRenshu);
		jiageLayout = (RelativeLayout) $(this, R.id.rlJiage);
		backLayout = (RelativeLayout) $(this, R.id.rltBack);
		timeLayout = (RelativeLayout) $(this, R.id.rltime);
		collectLayout = (RelativeLayout) $(this, R.id.rlcollect);
		renqiText = (TextView) $(this, R.id.tvRenqi);
		renshuText = (TextView) $(this, R.id.tvRenshu);
		jiageText = (TextView) $(this, R.id.tvJiage);
		chooseTimeText = (TextView) $(this, R.id.choosingtime);
		chooseTimeArrow = (TextView) $(this, R.id.tva);
		renqiIcon = (ImageView) $(this, R.id.ivRenqi);
		renshuIcon = (ImageView) $(this, R.id.ivRenshu);
		jiageIcon = (ImageView) $(this, R.id.ivJiage);
		addressIcon = (ImageView) $(this, R.id.ivadress);
		phoneIcon = (ImageView) $(this, R.id.ivphone);
		collectIcon = (ImageView) $(this, R.id.ivcollect);
		arrowIcon = (ImageView) $(this, R.id.iva);
		loadingView = $(this, R.id.loadingview);
		movieTimeRow = (LinearLayout) $(this, R.id.rlMovieTime);
		movieTimeLayout = (LinearLayout) $(this, R.id.lltMovieTime);
		movieInfoLayout = (LinearLayout) $(this, R.id.lltMovieInfo);
		movieLayout = (LinearLayout) $(this, R.id.lltMovie);
		endTimeText = (TextView) $(this, R.id.tvEndTime);
		startTimeText = (TextView) $(this, R.id.tvStartTime);
		movieTitleText = (TextView) $(this, R.id.tvMovieTitle);
		movieTimeText = (TextView) $(this, R.id.tvMovieTime);
		movieScoreText = (TextView) $(this, R.id.tvMovieScore);
		movieImage = (ImageView) $(this, R.id.ivMovieImg);
		timeIcon = (ImageView) $(this, R.id.ivTime);
		yingIcon = (ImageView) $(this, R.id.ivYing);
		ratingBar = (RatingBar) $(this, R.id.ratingbar);
		ratingBar.setClickable(false);
		chooseMovieText = (TextView) $(this, R.id.tvChooseMovie);
		choseModeLayout = (LinearLayout) $(this, R.id.lltChoseMode);

		// Column order is popularity, head count, price. The rows of textStates and iconStates
		// follow this same order.
		sortText = new TextView[] { renqiText, renshuText, jiageText };
		sortIcon = new ImageView[] { renqiIcon, renshuIcon, jiageIcon };
		colors = new int[] { getResources().getColor(R.color.black), getResources().getColor(R.color.background) };
		drawables = new int[] { R.drawable.faxian_arrowreddown, R.drawable.faxian_arrowredup, R.drawable.faxian_rankdown_select, R.drawable.faxian_rankup_select };
		// Rows are sort modes 1–6, taken two per column. In each row only the active column gets
		// colors[1]; the rest stay colors[0].
		textStates = new int[][] {
				{ colors[1], colors[0], colors[0] },
				{ colors[1], colors[0], colors[0] },
				{ colors[0], colors[1], colors[0] },
				{ colors[0], colors[1], colors[0] },
				{ colors[0], colors[0], colors[1] },
				{ colors[0], colors[0], colors[1] } };
		// In each pair of rows, the odd mode shows drawables[0] on the active column and the even
		// mode shows drawables[1]; the other columns show drawables[2]. For example, mode 4 gives
		// renshu drawables[1].
		iconStates = new int[][] { 
				{ drawables[0], drawables[2], drawables[2] }, 
				{ drawables[1], drawables[2], drawables[2] }, 
				{ drawables[2], drawables[0], drawables[2] }, 
				{ drawables[2], drawables[1], drawables[2] }, 
				{ drawables[2], drawables[2], drawables[0] }, 
				{ drawables[2], drawables[2], drawables[1] } };

		mTimePickerView = new com.bigkoo.pickerview.OptionsPickerView<String>(this);
		mMoviePickerView = new com.bigkoo.pickerview.OptionsPickerView<String>(this);

		renqiLayout.setOnClickListener(this);
		renshuLayout.setOnClickListener(this);
		jiageLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		addressText.setOnClickListener(this);
		addressIcon.setOnClickListener(this);
		phoneIcon.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		movieTimeLayout.setOnClickListener(this);
		movieLayout.setOnClickListener(this);
		choseModeLayout.setOnClickListener(this);

		hallList.setHasFixedSize(true);
		hallList.setLayoutManager(new LinearLayoutManager(this));
		hallList.setItemAnimator(new DefaultItemAnimator());
	}

	private void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayOptions(16);
	}

	/**
	 * Both business objects report back through update(). They must be observed before
	 * initIntentData fires the first load, or that response would reach no one.
	 */
	private void initBiz() {
		cinemaBiz = new CinemaApi(this);
		cinemaBiz.addObserver(this);
		collectBiz = new FavoriteManager(getApplicationContext());
		collectBiz.addObserver(this);
	}

	/**
	 * Must run after bindViews because it sets collectIcon, and after initBiz because it calls
	 * cinemaBiz. A missing host_id extra becomes the string "0".
	 */
	private void initIntentData() {
		collectRecorder = new CollectRecorder(getApplicationContext());
		hostId = String.valueOf(getIntent().getIntExtra("host_id", 0));
		hostName = getIntent().getStringExtra("host_name");
		// getExtras() is dereferenced without a check, so this screen expects to be started with
		// at least one extra.
		if (getIntent().getExtras().containsKey("movie")) {
			movie = (GDataListEntity) getIntent().getSerializableExtra("movie");
		}

		// The favourite icon comes from the local CollectRecorder. When logged in the lookup is
		// scoped to the user's mobile number; when logged out it is passed null.
		if (BaseApplication.getInstance().islogin) {
			userMobile = BaseApplication.getInstance().getCurrentUser().getResult().getUserInfo().getMobile();
			token = BaseApplication.getInstance().getToken();
			if (collectRecorder.hasCollect("", hostId, userMobile)) {
				collectIcon.setImageResource(R.drawable.navbar_fav_add);
			} else {
				collectIcon.setImageResource(R.drawable.navbar_fav_nor);
			}
		} else {
			if (collectRecorder.hasCollect("", hostId, null)) {
				collectIcon.setImageResource(R.drawable.navbar_fav_add);
			} else {
				collectIcon.setImageResource(R.drawable.navbar_fav_nor);
			}
		}
		// Starts the cinema request. Its reply arrives in update() with what == 2.
		cinemaBiz.loadCinema("", hostId, hostName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cinema_detail);
		initToolbar();
		bindViews();
		initBiz();
		initIntentData();
	}

	/** 开始时间 结束时间 */
	int selectedStart, selectedEnd;

	/**
	 * Builds timeList from the cinema's opening hours and may lower reserveStatus to 3. It has to
	 * run before bindCinemaInfo and the pickers, because both read timeList.get(0).
	 */
	void loadTimeSlots() {
		reserveStatus = cinemaDetail.getResult().getCinema().getReserve_status();
		timeList = new ArrayList<>();
		if (reserveStatus == 1) {
			int startSecond = cinemaDetail.getResult().getCinema().getStart_second();
			int endSecond = cinemaDetail.getResult().getCinema().getEnd_second();
			// Handles hours that run past midnight. For example, open 36000 (10:00) and close 7200
			// (02:00) gives an effective close of 93600.
			if (endSecond < startSecond)
				endSecond += 86400;
			Date now = new Date();
			int nowSeconds = now.getHours() * 3600 + now.getMinutes() * 60 + now.getSeconds();
			// The earliest slot offered is 15 minutes after the current time of day.
			int earliestStart = nowSeconds + 900;
			// half-hour slots, at least two hours before closing
			int slot = 0;
			// Walks half-hour marks from midnight and keeps a mark only if it is not earlier than
			// earliestStart and strictly after opening. The last mark taken is endSecond - 7200,
			// so each slot leaves a full two-hour window. For example, with open 36000, close
			// 79200 and now 13:50 (49800), earliestStart is 50700: 50400 is skipped, the list runs
			// 52200 (14:30) … 72000 (20:00).
			do {
				if (slot >= earliestStart && slot > startSecond) {
					timeList.add(slot);
				}
				slot += 30 * 60;
			} while (slot < (endSecond - 7200) + 1);
			// Nothing is left today, so the placeholder pair goes in and status 3 makes
			// bindCinemaInfo show the closed message.
			if (timeList.isEmpty()) {
				timeList.add(1);
				timeList.add(1);
				reserveStatus = 3;
			}
		} else {
			timeList.add(1);
			timeList.add(1);
		}
	}

	/**
	 * The device's local midnight in epoch seconds. Adding it to the since-midnight slot values
	 * gives the absolute times sent to the hall query.
	 */
	long getDayBeginSeconds() {
		return DateUtils.getDayBeginTimestamp().getTime() / 1000;
	}

	/**
	 * Two-level picker: the first column is the start slot and the second gives end choices of +2
	 * h, +3 h and +4 h after that start.
	 */
	void initTimePicker() {
		times = new ArrayList<>();
		for (int time : timeList) {
			times.add(DateUtils.todatlytime(time));
		}

		subTimes = new ArrayList<>();
		if (!timeList.isEmpty()) {
			for (int i = 0; i < times.size(); i++) {
				ArrayList<String> data = new ArrayList<String>();
				data.add(DateUtils.todatlytime(timeList.get(i) + 7200));
				// Longer windows are offered only when enough later slots exist. With 5 slots,
				// index 0 gets all three ends, index 1 gets +2 h and +3 h, and index 3 gets only
				// +2 h.
				if (timeList.size() > i + 2) {
					data.add(DateUtils.todatlytime(timeList.get(i) + 10800));
				}
				if (timeList.size() > i + 4) {
					data.add(DateUtils.todatlytime(timeList.get(i) + 14400));
				}
				subTimes.add(data);
			}
		}

		mTimePickerView.setPicker(times, subTimes, true);
		mTimePickerView.setCyclic(false, false, false);
		mTimePickerView.setSelectOptions(0, 0);
		mTimePickerView.setCancelable(true);
		mTimePickerView.setOnoptionsSelectListener(new CinemaDetailTimePickListener(this));
	}

	/**
	 * Single-column picker of start times for movie mode. The end time there comes from the film
	 * length, not from a picked window.
	 */
	void initMovieTimePicker() {
		times = new ArrayList<>();
		for (int time : timeList) {
			times.add(DateUtils.todatlytime(time));
		}
		mMoviePickerView.setPicker(times);
		mMoviePickerView.setCyclic(false);
		mMoviePickerView.setSelectOptions(0);
		mMoviePickerView.setCancelable(true);
		mMoviePickerView.setOnoptionsSelectListener(new CinemaDetailMovieTimePickListener(this));
	}

	/**
	 * Only when the launching Intent carries type == 2, and only on the first call, it creates an
	 * Instrumentation and runs CinemaDetailTouchRunnable on a new thread.
	 */
	void startInstrumentation() {
		if (instrumentationStarted == 0 && getIntent().getIntExtra("type", 0) == 2) {
			instrumentationStarted = 1;
			instrumentation = new Instrumentation();
			new Thread(new CinemaDetailTouchRunnable(this)).start();
		}
	}

	/**
	 * Fills the hall list from gHall. The list is cleared and refilled in place rather than
	 * replaced, so the instance handed to the adapter when it was created stays the one being
	 * refilled.
	 */
	void refreshHallList() {
		if (lstHallData == null) {
			lstHallData = new ArrayList<GHall$ResultEntity$HallsEntity$DataEntity>();
		} else {
			lstHallData.clear();
		}
		// The adapter is built only once. The reserveStatus it receives is the value at that
		// moment, while later mode changes reach it through setMode.
		if (adapter == null) {
			LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
			inflater.inflate(R.layout.view_lv_empty, null);
			adapter = new HallAdapter(CinemaDetailAct.this, lstHallData, reserveStatus);
			hallList.setAdapter(adapter);
			adapter.setMode(selectedMode);
			adapter.setOnHallItemClickListener(hallSelectListener);
		}
		lstHallData.addAll(gHall.getResult().getHalls().getData());
		adapter.notifyDataSetChanged();
	}

	/**
	 * Fills the header from cinemaDetail and sets up the time row from reserveStatus. It then
	 * picks the starting mode from the play-module string.
	 */
	void bindCinemaInfo() {
		Glide.with(getApplicationContext())
				.load(cinemaDetail.getResult().getCinema().getCinema_app_banner())
				.diskCacheStrategy(DiskCacheStrategy.RESULT)
				.placeholder(R.color.background)
				.error(R.drawable.faxian_banner)
				.centerCrop()
				.into(backdropImage);
		// An empty feature string splits into one empty element. That case hides the tag group
		// instead of showing a blank tag.
		features = cinemaDetail.getResult().getCinema().getCinema_feature().split(",");
		if (features.length > 0 && !features[0].isEmpty()) {
			tagGroup.setTags(features);
		} else {
			tagGroup.setVisibility(View.INVISIBLE);
		}
		nameText.setVisibility(View.GONE);
		cinemaNameText.setText(cinemaDetail.getResult().getCinema().getCinema_name());
		if (cinemaDetail.getResult().getCinema().getAddress().isEmpty()) {
			addressText.setText("暂无地址信息");
			addressText.setTextColor(getResources().getColor(R.color.gray_level_3a));
			addressText.setClickable(false);
			addressIcon.setClickable(false);
		} else {
			addressText.setText(cinemaDetail.getResult().getCinema().getAddress());
			addressText.setTextColor(Color.BLACK);
			addressText.setClickable(true);
			addressIcon.setClickable(true);
		}

		// Status 1 preselects the first slot with a two-hour window. For example, a first slot of
		// 52200 gives 52200–59400, which is 14:30–16:30.
		if (reserveStatus == 1) {
			arrowIcon.setVisibility(View.VISIBLE);
			chooseTimeArrow.setVisibility(View.VISIBLE);
			selectedStart = timeList.get(0);
			selectedEnd = timeList.get(0) + 7200;
			chooseTimeText.setText(DateUtils.todatlytime(selectedStart) + " - " + DateUtils.todatlytime(selectedEnd));
			timeLayout.setClickable(true);

		} else if (reserveStatus == 2) {
			arrowIcon.setVisibility(View.INVISIBLE);
			chooseTimeArrow.setVisibility(View.INVISIBLE);
			chooseTimeText.setText("该影院暂不支持预订");
			timeLayout.setClickable(false);
		} else if (reserveStatus == 3) {
			arrowIcon.setVisibility(View.INVISIBLE);
			chooseTimeArrow.setVisibility(View.INVISIBLE);
			chooseTimeText.setText("影院打烊了...");
			timeLayout.setClickable(false);
		}
		String modes = cinemaDetail.getResult().getCinema().getCinema_play_module();
		// "1" and "2" in the module string stand for movie mode and time mode. Only when both
		// appear is the mode switch shown; a film passed in the Intent then opens movie mode.
		// Neither present falls back to time mode.
		if (modes.contains("1") && modes.contains("2")) {
			choseModeLayout.setVisibility(View.VISIBLE);
			if (movie != null) {
				showMovieMode();
			} else {
				showTimeMode();
			}
		} else if (modes.contains("1") && !modes.contains("2")) {
			showMovieMode();
		} else if (!modes.contains("1") && modes.contains("2")) {
			showTimeMode();
		} else {
			showTimeMode();
		}

	}

	/**
	 * Selector icons are only updated when the mode switch is visible, since single-mode cinemas
	 * hide it.
	 */
	private void showTimeMode() {
		timeLayout.setVisibility(View.VISIBLE);
		movieTimeRow.setVisibility(View.GONE);
		if (choseModeLayout.getVisibility() == View.VISIBLE) {
			timeIcon.setSelected(true);
			yingIcon.setSelected(false);
		}
		selectedMode = modeTime;
	}

	private void showMovieMode() {
		timeLayout.setVisibility(View.GONE);
		movieTimeRow.setVisibility(View.VISIBLE);
		updateMovieInfo();
		if (choseModeLayout.getVisibility() == View.VISIBLE) {
			yingIcon.setSelected(true);
			timeIcon.setSelected(false);
		}
		selectedMode = modeMovie;
	}

	/**
	 * Shows the chosen film, or a "choose a film" prompt, in the movie row. For status 2 or 3 it
	 * switches back to the time row, because there is nothing to book.
	 */
	private void updateMovieInfo() {
		if (reserveStatus == 1) {
			String modes = cinemaDetail.getResult().getCinema().getCinema_play_module();
			{
				if (modes.contains("1") && !modes.contains("2")) {
					// The one-time guide popup appears only for movie-only cinemas with no film
					// chosen yet, and only while the guided flag in SettingUtils is unset. Its
					// anchor coordinates add the status-bar height taken from the visible display
					// frame.
					if (movie == null && !SettingUtils.activityIsGuided(this)) {
						Rect rect = new Rect();
						getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
						int statusBarHeight = rect.top;
						CinemaGuidePopup cinemaGuidePopup = new CinemaGuidePopup(this, getWindowManager().getDefaultDisplay().getWidth() / 2, AppUtils.dp2px(286, this) + statusBarHeight, getWindowManager().getDefaultDisplay().getWidth(), AppUtils.dp2px(346, this) + statusBarHeight);
						cinemaGuidePopup.show();
					}
				}
			}
			if (movie != null) {
				chooseMovieText.setVisibility(View.GONE);
				movieImage.setVisibility(View.VISIBLE);
				movieInfoLayout.setVisibility(View.VISIBLE);
				Glide.with(this)
						.load(movie.getPic())
						.diskCacheStrategy(DiskCacheStrategy.RESULT)
						.error(R.drawable.faxian_defaults)
						.into(movieImage);
				// movie.getTime() is a duration in seconds. For example, "5400" displays as 90
				// minutes and moves the end time 5400 s past selectedStart.
				movieTimeText.setText(Integer.parseInt(movie.getTime()) / 60 + "分钟");
				movieTitleText.setText(movie.getFile_name());
				// The score is halved to fit the rating bar, so "8.4" shows 4.2 stars.
				ratingBar.setRating(Float.parseFloat(movie.getScore()) / 2);
				endTimeText.setText("观影时间\n预计" + DateUtils.todatlytime(selectedStart + Integer.parseInt(movie.getTime())) + "散场");
				movieScoreText.setText(movie.getScore());
				startTimeText.setText(DateUtils.todatlytime(selectedStart));
			} else {
				chooseMovieText.setVisibility(View.VISIBLE);
				movieImage.setVisibility(View.GONE);
				movieInfoLayout.setVisibility(View.GONE);
				startTimeText.setText(DateUtils.todatlytime(selectedStart));
				endTimeText.setText("观影时间");
			}
			movieTimeLayout.setClickable(true);
		} else if (reserveStatus == 2) {
			timeLayout.setVisibility(View.VISIBLE);
			movieTimeRow.setVisibility(View.GONE);
		} else if (reserveStatus == 3) {
			timeLayout.setVisibility(View.VISIBLE);
			movieTimeRow.setVisibility(View.GONE);
		}
	}

	/**
	 * mode must be 1–6, because it indexes the six-row tables directly. Anything else throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void applySortStyle(int mode) {
		int[] dc = textStates[mode - 1];
		sortText[0].setTextColor(dc[0]);
		sortText[1].setTextColor(dc[1]);
		sortText[2].setTextColor(dc[2]);
		int[] di = iconStates[mode - 1];
		sortIcon[0].setImageResource(di[0]);
		sortIcon[1].setImageResource(di[1]);
		sortIcon[2].setImageResource(di[2]);
	}

	/**
	 * Builds the time label and the price, then opens DealDialog. Its callback,
	 * CinemaDetailOrderCallback, goes on to the order request that update() handles as what == 4.
	 */
	void showPriceDialog(GHall$ResultEntity$HallsEntity$DataEntity hallData) {
		String timeRunner;
		if (movie != null) {
			timeRunner = DateUtils.todatlytime(selectedStart) + "-" + DateUtils.todatlytime(selectedStart + Integer.parseInt(movie.getTime()));
		} else {
			timeRunner = DateUtils.todatlytime(selectedStart) + " - " + DateUtils.todatlytime(selectedEnd);
		}
		// In movie mode the price is the hall's flat price_dis. In time mode it is price2_dis2
		// times the window in hours: a 7200 s window at 30 per hour gives 60.0.
		double prices = movie != null ? hallData.getPrice_dis() : hallData.getPrice2_dis2() * (selectedEnd - selectedStart) / 3600.0;

		DealDialog dealDialog = new DealDialog(this, R.style.CustomDialog, hallData, timeRunner, cinemaDetail.getResult().getCinema().getCinema_name(), prices, movie != null ? movie.getFile_name() : "");
		dealDialog.setDealListener(new CinemaDetailOrderCallback(this, hallData));
		dealDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.rltBack:
			finish();
			break;
		case R.id.ivadress:
		case R.id.tvadress:
			if (!loading) {
				if (cinemaDetail != null) {
					Intent intentMaker = new Intent(this, MakerAct.class);
					intentMaker.putExtra("name", cinemaDetail.getResult().getCinema().getCinema_name());
					intentMaker.putExtra("address", cinemaDetail.getResult().getCinema().getAddress());
					intentMaker.putExtra("lat", cinemaDetail.getResult().getCinema().getLat());
					intentMaker.putExtra("lon", cinemaDetail.getResult().getCinema().getLon());
					startActivity(intentMaker);
				}
			}
			break;
		case R.id.ivphone:
			if (cinemaDetail != null) {
				if (cinemaDetail.getResult().getCinema().getCinema_phone().isEmpty()) {
					AppUtils.toastShowMsg(this, "老板忘留电话了");
				} else {
					AppUtils.call(this, cinemaDetail.getResult().getCinema().getCinema_phone());
				}
			}
			break;
		// Toggles between the modes and always drops any chosen film. The toggle only happens once
		// the adapter exists, i.e. after halls have loaded.
		case R.id.lltChoseMode:
			movie = null;
			selectedStart = timeList.get(0);
			selectedEnd = timeList.get(0) + 7200;
			if (selectedMode == modeTime && adapter != null) {
				showMovieMode();
				adapter.setMode(selectedMode);
			} else if (selectedMode == modeMovie && adapter != null) {
				showTimeMode();
				adapter.setMode(selectedMode);
				// Going back to time mode rebuilds the slots, because time has passed.
				// loadTimeSlots may then have set reserveStatus to 3, which the inner check turns
				// into the closed message.
				if (reserveStatus == 1) {
					loadTimeSlots();
					initTimePicker();
					selectedStart = timeList.get(0);
					selectedEnd = timeList.get(0) + 7200;
					if (reserveStatus == 1) {
						chooseTimeText.setText(DateUtils.todatlytime(selectedStart) + " - " + DateUtils.todatlytime(selectedEnd));
					} else {
						arrowIcon.setVisibility(View.INVISIBLE);
						chooseTimeArrow.setVisibility(View.INVISIBLE);
						chooseTimeText.setText("影院打烊了...");
						timeLayout.setClickable(false);
					}
				}
			}
			break;
		case R.id.rltime:
			mTimePickerView.show();
			break;
		case R.id.lltMovieTime:
			mMoviePickerView.show();
			break;
		case R.id.lltMovie:
				Intent intentMaker1 = new Intent(this, FilmDictionaryAct.class);
				intentMaker1.putExtra("cinema_host", cinemaDetail.getResult().getCinema().getHost_name());
				// The request code 111 is matched in onActivityResult, which reads the chosen film
				// back.
				startActivityForResult(intentMaker1, 111);
			break;
		// Tapping the same column flips it between its two modes (1↔2). Tapping another column
		// starts that column at its first mode. The hall list is then reloaded for the current
		// window.
		case R.id.rlRenqi:
			if (!loading && hallList.getVisibility() == View.VISIBLE) {
				if (sortType == 1) {
					sortType = 2;
					sortOrder = 1;
					applySortStyle(sortType);
					showLoading();
					final long dayBeginSecond = getDayBeginSeconds();
					// Start and end are sent as absolute epoch seconds. For example, selectedStart
					// 52200 plus the day-begin value D gives D + 52200.
					cinemaBiz.loadCinemaHalls("", hostId, hostName, String.valueOf(sortType), String.valueOf(sortOrder), String.valueOf(selectedStart + dayBeginSecond), String.valueOf(dayBeginSecond + selectedEnd));
				} else {
					sortType = 1;
					sortOrder = 1;
					applySortStyle(sortType);
					showLoading();
					final long dayBeginSecond = getDayBeginSeconds();
					cinemaBiz.loadCinemaHalls("", hostId, hostName, String.valueOf(sortType), String.valueOf(sortOrder), String.valueOf(selectedStart + dayBeginSecond), String.valueOf(dayBeginSecond + selectedEnd));
				}
				loading = true;
			}
			break;
		case R.id.rlRenshu:
			if (!loading && hallList.getVisibility() == View.VISIBLE) {
				if (sortType == 3) {
					sortType = 4;
					sortOrder = 1;
					applySortStyle(sortType);
					showLoading();
					final long dayBeginSecond = getDayBeginSeconds();
					cinemaBiz.loadCinemaHalls("", hostId, hostName, String.valueOf(sortType), String.valueOf(sortOrder), String.valueOf(selectedStart + dayBeginSecond), String.valueOf(dayBeginSecond + selectedEnd));
				} else {
					sortType = 3;
					sortOrder = 1;
					applySortStyle(sortType);
					showLoading();
					final long dayBeginSecond = getDayBeginSeconds();
					cinemaBiz.loadCinemaHalls("", hostId, hostName, String.valueOf(sortType), String.valueOf(sortOrder), String.valueOf(selectedStart + dayBeginSecond), String.valueOf(dayBeginSecond + selectedEnd));
				}
				loading = true;
			}
			break;
		// In time mode the price sort toggles 5/6 and is styled with the same number. In movie
		// mode the request uses 7/8 but borrows the style rows 5/6.
		case R.id.rlJiage:
			if (!loading && hallList.getVisibility() == View.VISIBLE) {
				if (selectedMode == 2) {
					if (sortType == 5) {
						sortType = 6;
						applySortStyle(sortType);
					} else {
						sortType = 5;
						applySortStyle(sortType);
					}
				} else {
					if (sortType == 7) {
						applySortStyle(6);
						sortType = 8;
					} else {
						applySortStyle(5);
						sortType = 7;
					}
				}
				sortOrder = 1;
				showLoading();
				final long dayBeginSecond = getDayBeginSeconds();
				cinemaBiz.loadCinemaHalls("", hostId, hostName, String.valueOf(sortType), String.valueOf(sortOrder), String.valueOf(selectedStart + dayBeginSecond), String.valueOf(dayBeginSecond + selectedEnd));
				loading = true;
			}
			break;
		// Logged-out favourites are toggled in the local CollectRecorder at once and announced by
		// broadcast. Logged-in toggles go to FavoriteManager, and the icon only changes when
		// update() sees state 100.
		case R.id.rlcollect:
			if (!BaseApplication.getInstance().islogin) {
				if (collectRecorder.hasCollect("", hostId, null)) {
					collectRecorder.delCollect(hostId, false, null);
					collectIcon.setImageResource(R.drawable.navbar_fav_nor);
					AppUtils.toastShowMsg(this, "取消成功");
					sendBroadcast(new Intent(getString(R.string.ACTION_COLLECTION)));
				} else {
					collectRecorder.addCollect(cinemaDetail.getResult().getCinema(), null);
					collectIcon.setImageResource(R.drawable.navbar_fav_add);
					AppUtils.toastShowMsg(this, "收藏成功");
					sendBroadcast(new Intent(getString(R.string.ACTION_COLLECTION)));
				}
			} else {
				if (collectRecorder.hasCollect("", hostId, userMobile)) {
					collectBiz.removeFavorite(token, hostId, getApplicationContext());
				} else {
					collectBiz.addFavorite(token, hostId, getApplicationContext());
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * The spinner swaps in for the hall list. Because sort clicks require the list to be visible,
	 * this also blocks them until hideLoading runs.
	 */
	void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		hallList.setVisibility(View.GONE);
	}

	private void hideLoading() {
		loadingView.setVisibility(View.GONE);
		hallList.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 111:
				// The film picker returned a film, so the row is rebuilt for it in movie mode.
				movie = (GDataListEntity) data.getSerializableExtra("movie");
				showMovieMode();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Only the time picker is closed here. With the movie picker open, Back goes straight to
		// the default handling.
		if (mTimePickerView.isShowing()) {
			mTimePickerView.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		if (observable instanceof CinemaApi) {
			CinemaApi cinemaBiz = (CinemaApi) observable;
			if (cinemaBiz.what == 2) {
				// A null payload keeps the previous cinemaDetail, so the Handler may act on older
				// data.
				if (data != null) {
					cinemaDetail = (CinemaDetail) data;
				}
				switch (cinemaBiz.state) {

				case -2:
					AppUtils.toastShowMsg(this, "网络不给力");
					break;
				case -1:
					AppUtils.toastShowMsg(this, "请求超时");
					break;
				case 0:
					AppUtils.toastShowMsg(this, "请求失败");
					break;
				case 100:
					handler.sendEmptyMessage(2);
					break;
				}
			} else if (cinemaBiz.what == 3) {
				if (data != null) {
					gHall = (GHall) data;
				}
				switch (cinemaBiz.state) {

				case -2:
					AppUtils.toastShowMsg(this, "网络不给力");
					break;
				case -1:
					AppUtils.toastShowMsg(this, "请求超时");
					break;
				case 0:
					AppUtils.toastShowMsg(this, "请求失败");
					break;
				case 100:
					handler.sendEmptyMessage(3);
					break;
				}
				// The loading state is cleared on every halls response, success or failure, so the
				// sort buttons become usable again.
				loading = false;
				hideLoading();
			} else if (cinemaBiz.what == 4) {
				// Reset first so that a failed response cannot leave an earlier order behind for
				// the Handler.
				orderCreate = null;
				if (data != null) {
					orderCreate = (GOrderCreate) data;
				}
				switch (cinemaBiz.state) {

				case -2:
					AppUtils.toastShowMsg(this, "订单创建失败");
					// dialog must already be set by the booking flow before an order fails,
					// because it is dismissed here without a null check.
					dialog.dismiss();
					break;
				case -1:
					AppUtils.toastShowMsg(this, "订单创建失败");
					dialog.dismiss();
					break;
				case 0:
					AppUtils.toastShowMsg(this, "订单创建失败");
					dialog.dismiss();
					break;
				case 100:
					handler.sendEmptyMessage(4);
					break;
				}
			}
		} else if (observable instanceof FavoriteManager) {
			FavoriteManager collectBiz = (FavoriteManager) observable;
			if (collectBiz.what == 3) {
				switch (collectBiz.state) {

				case -2:
					AppUtils.toastShowMsg(this, "网络不给力");
					break;
				case -1:
					AppUtils.toastShowMsg(this, "请求超时");
					break;
				case 0:
					AppUtils.toastShowMsg(this, "收藏失败");
					break;
				case 100:
					collectIcon.setImageResource(R.drawable.navbar_fav_add);
					AppUtils.toastShowMsg(this, "收藏成功");
					break;
				default:
					break;
				}
			} else if (collectBiz.what == 4) {
				switch (collectBiz.state) {

				case -2:
					AppUtils.toastShowMsg(this, "网络不给力");
					break;
				case -1:
					AppUtils.toastShowMsg(this, "请求超时");
					break;
				case 0:
					AppUtils.toastShowMsg(this, "取消失败");
					break;
				case 100:

					collectIcon.setImageResource(R.drawable.navbar_fav_nor);
					AppUtils.toastShowMsg(this, "取消成功");
					break;
				default:
					break;
				}
			}
		}
	}

}
