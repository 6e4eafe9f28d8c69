/*
 * Lists the user's favorite cinemas in a swipe list and, when there are none, shows recommended
 * cinemas with collect buttons. Logged-in users' data goes through FavoriteManager, whose results
 * come back in update; logged-out users read and write the local CollectRecorder directly. update
 * dispatches on the manager's state and what fields: what 1 is the favorites list, what 2 the
 * recommendations, and any other value a result message that is shown as a toast. loadCollects
 * runs on every resume, so adding a favorite elsewhere shows up on return.
 */
package com.m1905.micro.reserve.act;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.adapter.CinemaListAdapter;
import com.m1905.micro.reserve.adapter.DetailAdapter;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.business.FavoriteManager;
import com.m1905.micro.reserve.dao.Collection;
import com.m1905.micro.reserve.dao.DetailEntity;
import com.m1905.micro.reserve.db.CollectRecorder;
import com.m1905.micro.reserve.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MyCollectAct extends BaseAct implements View.OnClickListener, Observer {
	private DetailAdapter detailAdapter;
	SwipeListView listView;
	private TextView naviTitle;
	private ImageView backButton, emptyIcon;
	private TextView emptyText;
	private String mobile;
	String token;
	private LinearLayout emptyLayout;
	private View recommendView;
	private ListView recommendList;
	private CinemaListAdapter recommendAdapter;
	FavoriteManager favoriteManager;
	CollectRecorder recorder;
	/**
	 * recommendCollection is set only by a what == 2 result; the two collect buttons index its
	 * cinema list at 0 and 1.
	 */
	Collection collection, recommendCollection;
	private Dialog loadingDialog;
	private int selectedIndex = -1;
	String pendingCollectId;

	private void initViews() {
		naviTitle = (TextView) findViewById(R.id.tvNaviTitle);
		naviTitle.setText("我的收藏");

		backButton = (ImageView) findViewById(R.id.ivBack);
		backButton.setOnClickListener(this);

		listView = (SwipeListView) findViewById(R.id.lvCollection);
		// The swipe offset is the display width minus 400 pixels, so a 1080-pixel-wide screen
		// gives 680.
		listView.setOffsetLeft(AppUtils.getDisplayWidth(this.getBaseContext()) - 400);
		listView.setOnItemClickListener(new MyCollectItemClickListener(this));

		emptyLayout = (LinearLayout) findViewById(R.id.linNull);
		emptyText = (TextView) findViewById(R.id.tvNull);
		emptyIcon = (ImageView) findViewById(R.id.ivNull);
		emptyIcon.setBackgroundResource(R.drawable.shoucang_empty_star);

		recommendView = findViewById(R.id.viewReco);
		recommendList = (ListView) findViewById(R.id.lvRecommend);

		detailAdapter = new DetailAdapter(this.getApplicationContext(), new ArrayList<DetailEntity>(), new MyCollectCinemaSelectListener(this));
		recommendAdapter = new CinemaListAdapter(this.getApplicationContext(), new ArrayList<DetailEntity>(), new MyCollectRecommendCinemaListener(this));

		recommendList.setAdapter(recommendAdapter);
		// Multi-choice modal mode and its listener need API 11 (Honeycomb) or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			listView.setMultiChoiceModeListener(new MyCollectMultiChoiceListener(this));
		}

		listView.setSwipeListViewListener(new MyCollectSwipeListener(this));
		listView.setOnItemClickListener(new MyCollectDetailClickListener(this));
		listView.setAdapter(detailAdapter);
	}

	private void showToast(String text) {
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Null or empty input becomes a fresh empty list, so the adapter is never handed null.
	 */
	private void updateCollects(List<DetailEntity> values) {
		if (values != null && !values.isEmpty()) 
			detailAdapter.setItems(values);
		else {
			detailAdapter.setItems(new ArrayList<DetailEntity>());
		}
	}

	private void initData() {
		token = BaseApplication.getInstance().getToken();

		favoriteManager = new FavoriteManager(getApplicationContext());
		favoriteManager.addObserver(this);

		recorder = new CollectRecorder(getApplicationContext());

		mobile = BaseApplication.getInstance().getMobile();
	}

	private void showListView() {
		emptyLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	/**
	 * Requires recommendCollection to be set, which update does just before calling this.
	 */
	private void showRecommend() {
		emptyLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		emptyText.setText("暂无收藏哦");
		recommendAdapter.replaceEntities(recommendCollection.getResult()
				.getCinemas().getCinema());
	}

	final void loadCollects() {
		// Logged in: the result arrives asynchronously in update, and the loading dialog covers
		// the wait. Logged out: the local record is read, and an empty one triggers a remote
		// recommendation fetch.
		if (BaseApplication.getInstance().islogin) {// 判断用户是否登录
			favoriteManager.loadFavorites(token, getApplicationContext());
			showLoadingDialog();
		} else {
			collection = recorder.getCollect(null);
			if (collection.getResult().getCinemas().getCinema().isEmpty()) {
				favoriteManager.fetchRecommend(getApplicationContext(), "myCollectAct");
				showLoadingDialog();
			} else {
				detailAdapter.setItems(collection.getResult().getCinemas()
						.getCinema());
				showListView();
			}
		}
		// Any row left swiped open is closed on every reload.
		listView.closeOpenedItems();
	}

	/**
	 * A new dialog is created on each call, and only the latest is held, so update dismisses just
	 * that one.
	 */
	final void showLoadingDialog() {
		loadingDialog = new Dialog(this, R.style.CustomDialog);
		loadingDialog.setContentView(R.layout.dialog_loading);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivBack:
			finish();
			break;
		// Logged out, the local add is followed by a reload, which now finds a non-empty local
		// list and switches from recommendations to the list. Logged in, the outcome comes back in
		// update as a toast.
		case R.id.ivCollectOne: // 第一条推荐数据中的收藏按钮
			selectedIndex = 0;
			if (BaseApplication.getInstance().islogin) {
				favoriteManager.addFavorite(token, String.valueOf(recommendCollection
						.getResult().getCinemas().getCinema().get(0).getId()),getApplicationContext());
			} else {
				recorder.addCollect(recommendCollection.getResult()
						.getCinemas().getCinema().get(0), null);
				loadCollects();
			}
			break;
		case R.id.ivCollect:// 第二条推荐数据中收藏按钮
			selectedIndex = 1;
			if (BaseApplication.getInstance().islogin) {
				favoriteManager.addFavorite(token, String.valueOf(recommendCollection
						.getResult().getCinemas().getCinema().get(1).getId()),getApplicationContext());
			} else {
				recorder.addCollect(recommendCollection.getResult()
						.getCinemas().getCinema().get(1), null);
				loadCollects();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_my_collection);
		initViews();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadCollects();
	}

	@Override
	public void update(Observable observable, Object data) {
		if (observable instanceof FavoriteManager) {
			FavoriteManager fav = (FavoriteManager) observable;
			// Every FavoriteManager notification dismisses the loading dialog, including those
			// with null data.
			if (loadingDialog != null)
				loadingDialog.dismiss();
			if (data != null) {
				switch (fav.state) {
				// State 100 carries a parsed Collection. Result code 0 is success, 403 goes to the
				// token-error handler, and any other code closes swiped rows, falls back to
				// recommendations for list loads and toasts the message.
				case 100:
					collection = (Collection) data;
					if (collection.getResult().getCode() == 0) {
						if (fav.what == 1) {
							if (!collection.getResult().getCinemas().getCinema().isEmpty()) {
								showListView();
								updateCollects(collection.getResult().getCinemas().getCinema());
							} else {
								// An empty favorites list falls through to fetching
								// recommendations, whose what == 2 result shows the empty state.
								favoriteManager.fetchRecommend(getApplicationContext(), "myCollectAct");
							}
						} else if (fav.what == 2) {
							// With no recommended cinemas the recommend section is hidden, but the
							// empty state is still shown. collection is cleared because this data
							// is the recommendation set.
							if (collection.getResult().getCinemas().getCinema().isEmpty()) 
								recommendView.setVisibility(View.GONE);
							recommendCollection = (Collection) data;
							collection = null;
							showRecommend();
						} else {
							listView.closeOpenedItems();
							showToast(collection.getResult().getMessage());
						}
					} else if (collection.getResult().getCode() == 403) {
						AppUtils.tokenErro(this);
					} else {
						listView.closeOpenedItems();
						if (fav.what == 1)
							favoriteManager.fetchRecommend(getApplicationContext(),  "myCollectAct");
						showToast(collection.getResult().getMessage());
					}
					break;
				// States -1 and 0 are failures: a failed recommendation fetch hides that section,
				// and any other failed request falls back to fetching recommendations.
				case -1:
				case 0:
					if (fav.what == 2)
						recommendView.setVisibility(View.GONE);
					else
						favoriteManager.fetchRecommend(getApplicationContext(),  "myCollectAct");
					break;
				// State -2 always shows a fixed toast; for a recommendation fetch it also hides
				// that section.
				case -2:
					if (fav.what == 2) 
						recommendView.setVisibility(View.GONE);
					showToast("网络不给力");
					break;
				default:
					break;
				}
			}
		}
	}
}
