/*
 * Shows an older main screen that uses a FragmentTabHost with three tabs. Each tab's title, icon
 * and fragment class are matched by index across three arrays. onCreate loads the titles before
 * initTabs because getTabView reads them. It creates the managers before syncUser, which calls
 * getSyncManager. A logged-in user's favorites are fetched with the session token; otherwise a
 * collection broadcast is sent.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.base.FragmentImpl;
import com.m1905.micro.reserve.business.FavoriteManager;
import com.m1905.micro.reserve.business.VipCardsApi;
import com.m1905.micro.reserve.content.CollectFragment;
import com.m1905.micro.reserve.content.PersonalFragment;
import com.m1905.micro.reserve.content.RecoFragment;

public class MainAct extends BaseAct implements FragmentImpl {
	private FragmentTabHost tabHost;
	private String[] tabTitles;
	/**
	 * Index order must match tabTitles and tabClasses; initTabs loops over tabClasses.length and
	 * indexes the other two arrays with it.
	 */
	private int[] tabIcons = { R.drawable.selector_tab_movie,
			R.drawable.selector_tab_cinema, R.drawable.selector_tab_mine };
	private Class[] tabClasses = { RecoFragment.class, CollectFragment.class,
			PersonalFragment.class };
	private FavoriteManager syncManager;
	private VipCardsApi cardsApi;

	/**
	 * Inflates one tab indicator and fills it with the icon and title at the same index.
	 */
	private View getTabView(int index) {
		View view = LayoutInflater.from(this).inflate(R.layout.main_tab_item,
				null);
		((ImageView) $(view, R.id.imageview)).setImageResource(tabIcons[index]);
		((TextView) $(view, R.id.textview)).setText(tabTitles[index]);
		return view;
	}

	/**
	 * Fetching favorites needs the user's token, so this runs only when islogin is set. A
	 * logged-out user triggers only the collection broadcast.
	 */
	private void syncUser() {
		BaseApplication app = BaseApplication.getInstance();
		if (app.islogin) {// 如果已登录
			String token = app.getCurrentUser().getResult().getUserInfo().getToken();
			getSyncManager().fetchFavorites(token, getApplicationContext());
		}
		else{
			// 通知收藏夹刷新
			sendBroadcast(new Intent(this.getString(R.string.ACTION_COLLECTION)));
		}
	}

	private void initManager() {
		syncManager = new FavoriteManager(getApplicationContext());
		cardsApi = new VipCardsApi();
	}

	private void initTabs() {
		tabHost = $(this, android.R.id.tabhost);
		// Tab fragments are placed into the R.id.content container through the support fragment
		// manager.
		tabHost.setup(this, getSupportFragmentManager(), R.id.content);
		tabHost.getTabWidget().setDividerDrawable(null);
		int count = tabClasses.length;
		for (int i = 0; i < count; i++) {
			// Each tab's title doubles as its tag.
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(
					getTabView(i));
			tabHost.addTab(tabSpec, tabClasses[i], null);
		}
	}

	public FavoriteManager getSyncManager() {
		return syncManager;
	}

	public VipCardsApi getCardsApi() {
		return cardsApi;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Must be filled before initTabs, which builds tab tags and indicators from these titles.
		tabTitles = new String[] { getString(R.string.home_faxian),
				getString(R.string.home_collect), getString(R.string.home_mine) };

		initTabs();
		initManager();
		// Runs last, because it needs syncManager from initManager.
		syncUser();
	}

	@Override
	public void onFragment(String... tags) {
	}

	@Override
	public void onToggle() {
	}

	@Override
	public void onSwitch(String tag) {
	}
}
