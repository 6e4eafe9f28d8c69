/*
 * Hosts the main screen: a bottom bar of three tabs switches among fragments by hiding the visible
 * one and adding or showing the next. currentFragment tracks which fragment is shown, and onSwitch
 * maps string tags to fragments. onCreate must call initViews, initBiz and initFragments in that
 * order. initFragments registers a fragment with the services made by initBiz, and its first
 * switch uses the menu layout found by initViews. After that, the stored city is compared with the
 * GPS city to decide whether to offer a city dialog. The Back key either leaves search or needs a
 * second press within 1500 ms to exit the process.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.base.BaseFragment;
import com.m1905.micro.reserve.base.FragmentImpl;
import com.m1905.micro.reserve.business.FavoriteManager;
import com.m1905.micro.reserve.business.VipCardsApi;
import com.m1905.micro.reserve.content.CinemaSearchFragment;
import com.m1905.micro.reserve.content.PersonalFragment;
import com.m1905.micro.reserve.content.RecoFragment;
import com.m1905.micro.reserve.content.RecomFragment;
import com.m1905.micro.reserve.dao.LCity;
import com.m1905.micro.reserve.util.AppUtils;

import java.lang.reflect.Field;

public class Main3Act extends BaseAct implements View.OnClickListener, FragmentImpl {
	/**
	 * Time of the Back press that showed the exit hint; onKeyDown compares new presses against it.
	 */
	private long lastBackTime;
	/**
	 * tag
	 */
	private String currentTag = "TAG_RECO";
	/* * Fragment */
	private RecoFragment recoFragment;
	/**
	 * Registered as an observer of both accountBiz and contentBiz in initFragments.
	 */
	private RecomFragment collectFragment;
	private PersonalFragment mineFragment;
	private CinemaSearchFragment searchFragment;
	private LinearLayout menuLayout;
	/**
	 * 底部导航栏icon
	 */
	private ImageView recoIcon, collectIcon, mineIcon;
	private TextView recoText, collectText, mineText;
	private LinearLayout recoLayout, collectLayout, mineLayout;

	private VipCardsApi contentBiz;
	private BaseFragment currentFragment;
	private FavoriteManager accountBiz;
	/**
	 * Taken from the application in onCreate; may be null, and both dialogs read its city name.
	 */
	LCity gpsCity;
	/**
	 * Empty string means "unknown", so the comparisons in onCreate never meet null.
	 */
	private String currentCityName = "";
	private String gpsCityName = "";

	/**
	 * Clears the selected state of all three icons and labels, then selects the icon and label
	 * pair matching the given icon id; any other id leaves all six cleared.
	 */
	private void selectTab(int id) {
		findViewById(R.id.ivReco).setSelected(false);
		findViewById(R.id.ivCollection).setSelected(false);
		findViewById(R.id.ivMine).setSelected(false);
		findViewById(R.id.tvReco).setSelected(false);
		findViewById(R.id.tvCollect).setSelected(false);
		findViewById(R.id.tvMine).setSelected(false);
		switch (id) {
		case R.id.ivReco:
			findViewById(R.id.ivReco).setSelected(true);
			findViewById(R.id.tvReco).setSelected(true);
			break;
		case R.id.ivCollection:
			findViewById(R.id.ivCollection).setSelected(true);
			findViewById(R.id.tvCollect).setSelected(true);
			break;
		case R.id.ivMine:
			findViewById(R.id.ivMine).setSelected(true);
			findViewById(R.id.tvMine).setSelected(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Fragments are created only when missing. currentFragment starts as a fresh BaseFragment that
	 * is never added, so the first switch hides it and adds the recommendation fragment.
	 */
	private void initFragments() {
		if (recoFragment == null)
			recoFragment = new RecoFragment();
		if (collectFragment == null)
			collectFragment = RecomFragment.newInstance();
		if (mineFragment == null)
			mineFragment = PersonalFragment.newInstance("", "");

		if (searchFragment == null)
			searchFragment = new CinemaSearchFragment();

		accountBiz.addObserver(collectFragment);
		contentBiz.addObserver(collectFragment);
		currentFragment = new BaseFragment();
		selectTab(R.id.ivReco);
		onSwitch("TAG_RECO");
	}

	/**
	 * Each tab's whole layout, not just its icon, receives clicks through onClick.
	 */
	private void initViews() {
		recoLayout = (LinearLayout) $(this, R.id.linReco);
		collectLayout = (LinearLayout) $(this, R.id.linCollect);
		mineLayout = (LinearLayout) $(this, R.id.linMine);
		recoIcon = (ImageView) $(this, R.id.ivReco);
		collectIcon = (ImageView) $(this, R.id.ivCollection);
		mineIcon = (ImageView) $(this, R.id.ivMine);
		menuLayout = (LinearLayout) $(this, R.id.linMenu);
		recoText = (TextView) $(this, R.id.tvReco);
		collectText = (TextView) $(this, R.id.tvCollect);
		mineText = (TextView) $(this, R.id.tvMine);

		recoLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		mineLayout.setOnClickListener(this);
	}

	private void initBiz() {
		accountBiz = new FavoriteManager(getApplicationContext());
		contentBiz = new VipCardsApi();
	}

	public FavoriteManager getAccountBiz() {
		return accountBiz;
	}

	/**
	 * Does nothing when the target is already current. Search hides the bottom menu with
	 * INVISIBLE, which keeps its space, while every other fragment shows it. The target is added
	 * into frlMain only the first time and is shown afterwards, and from is hidden in both cases.
	 */
	public void switchFragment(BaseFragment from, BaseFragment to) {
		if (currentFragment != to) {
			if (to instanceof CinemaSearchFragment) {
				menuLayout.setVisibility(View.INVISIBLE);
			} else {
				menuLayout.setVisibility(View.VISIBLE);
			}
			currentFragment = to;

			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			if (!to.isAdded()) { // 先判断是否被add过
				transaction.hide(from).add(R.id.frlMain, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
			} else {
				transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
			}
		}
	}

	public VipCardsApi getContentBiz() {
		return contentBiz;
	}

	/**
	 * Returns without showing anything when either the stored city or the GPS city is null. The
	 * confirm and cancel actions live in separate listener classes that receive this activity.
	 */
	protected void showCityChangeDialog() {
		if (BaseApplication.getInstance().getCurrentCity(this) == null
				|| gpsCity == null) {
			return;
		}
		AlertDialog.Builder cinemaDialog = new AlertDialog.Builder(this);
		cinemaDialog
				.setMessage("您当前选择的城市为"
						+ (BaseApplication.getInstance()
								.getCurrentCity(this).getResult().getCity()
								.getName()) + ",是否切换至"
						+ gpsCity.getResult().getCity().getName() + "?");
		cinemaDialog.setTitle("提示");
		cinemaDialog.setPositiveButton("确定", new Main3CityConfirmListener(this));
		cinemaDialog.setNegativeButton("取消", new Main3DismissListener(this));
		AlertDialog dialog = cinemaDialog.create();
		dialog.show();
		// After show(), reflection reads AlertDialog's private mAlert and its positive, negative
		// and neutral button fields to recolor their text. A missing field stops at the first
		// failure, prints the stack trace and leaves the remaining buttons uncolored.
		try {
			Field field = AlertDialog.class.getDeclaredField("mAlert");
			field.setAccessible(true);
			Object mAlert = field.get(dialog);
			final Field field_button = mAlert.getClass().getDeclaredField(
					"mButtonPositive");
			field_button.setAccessible(true);
			TextView positiveButton = (TextView) field_button.get(mAlert);
			positiveButton.setTextColor(getResources().getColor(R.color.background));

			final Field field_button2 = mAlert.getClass().getDeclaredField(
					"mButtonNegative");
			field_button2.setAccessible(true);
			TextView negativeButton = (TextView) field_button2.get(mAlert);
			negativeButton.setTextColor(getResources().getColor(R.color.background));

			final Field field_button3 = mAlert.getClass().getDeclaredField(
					"mButtonNeutral");
			field_button3.setAccessible(true);
			TextView neutralButton = (TextView) field_button3.get(mAlert);
			neutralButton.setTextColor(getResources().getColor(R.color.background));

		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores a fixed default city as the current city before the dialog even appears, so
	 * cancelling leaves that default in place. The button recoloring below works as in
	 * showCityChangeDialog.
	 */
	protected void showSelectCityDialog() {
	
		LCity lcity=new LCity();
		lcity.getResult().getCity().setId("382");
		lcity.getResult().getCity().setName("成都");
		BaseApplication.getInstance().setCurrentCity(this, lcity);
		AlertDialog.Builder cinemaDialog = new AlertDialog.Builder(this);
		cinemaDialog.setMessage("您还未选择城市，是否前往选择城市？（默认城市成都）");
		cinemaDialog.setTitle("还未选择城市");
		cinemaDialog.setPositiveButton("去选择", new Main3OpenCityListener(this));
		cinemaDialog.setNegativeButton("取消", new Main3CancelListener(this));
		AlertDialog dialog = cinemaDialog.create();
		dialog.show();
		try {
			Field field = AlertDialog.class.getDeclaredField("mAlert");
			field.setAccessible(true);
			Object mAlert = field.get(dialog);
			final Field field_button = mAlert.getClass().getDeclaredField(
					"mButtonPositive");
			field_button.setAccessible(true);
			TextView positiveButton = (TextView) field_button.get(mAlert);
			positiveButton.setTextColor(getResources().getColor(R.color.background));

			final Field field_button2 = mAlert.getClass().getDeclaredField(
					"mButtonNegative");
			field_button2.setAccessible(true);
			TextView negativeButton = (TextView) field_button2.get(mAlert);
			negativeButton.setTextColor(getResources().getColor(R.color.background));

			final Field field_button3 = mAlert.getClass().getDeclaredField(
					"mButtonNeutral");
			field_button3.setAccessible(true);
			TextView neutralButton = (TextView) field_button3.get(mAlert);
			neutralButton.setTextColor(getResources().getColor(R.color.background));

		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linReco:
			selectTab(R.id.ivReco);
			// The first tab reopens currentTag rather than always TAG_RECO, so if search was last
			// shown from it, returning to the tab shows search again.
			onSwitch(currentTag);
			break;
		case R.id.linCollect:
			selectTab(R.id.ivCollection);
			onSwitch("TAG_COLLECT");
			break;
		case R.id.linMine:
			selectTab(R.id.ivMine);
			onSwitch("TAG_MINE");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main3);

		initViews();
		initBiz();
		initFragments();

		// Example: stored city "A" and no GPS city give currentCityName "A" and gpsCityName "".
		// The names differ, so showCityChangeDialog is called and returns at once because gpsCity
		// is null.
		gpsCity = BaseApplication.getInstance().getGpsCity();
		if (BaseApplication.getInstance().getCurrentCity(this) != null) {
			currentCityName = BaseApplication.getInstance()
					.getCurrentCity(this).getResult().getCity().getName();
		} else {
			// With no stored city, the GPS city, possibly null, becomes the current city.
			// currentCityName then takes its name when it is known.
			BaseApplication.getInstance().setCurrentCity(this, gpsCity);
			if (gpsCity != null) {
				currentCityName = gpsCity.getResult().getCity().getName();
			}
		}
		if (gpsCity != null) {
			gpsCityName = gpsCity.getResult().getCity().getName();
		}
		// The select dialog is shown when neither name is known. Differing names lead to the change dialog,
		// which still checks both cities itself.
		if (currentCityName.equals("") && gpsCityName.equals("")) {
			showSelectCityDialog();
		} else {
			if (!currentCityName.equals(gpsCityName)) {
				showCityChangeDialog();
			} else {
				if (currentCityName.equals("")) {
					showSelectCityDialog();
				}
			}
		}
	}

	@Override
	public void onFragment(String... tags) {
	}

	/**
	 * While search is shown, Back only calls exitSearch. Otherwise, presses at 10000 ms and 11200
	 * ms differ by 1200, which is within 1500, so the second one exits. A second press at 12000 ms
	 * would differ by 2000 and only show the hint again.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentFragment instanceof CinemaSearchFragment) {
				searchFragment.exitSearch();
			} else {
				long currentTime = System.currentTimeMillis();
				if (currentTime - lastBackTime > 1500) {
					AppUtils.toastShowMsg(this, "再按一次退出程序...");
					lastBackTime = currentTime;
					return true;
				} else {
					System.exit(0);
				}
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * A missing "tag" extra is treated as empty. The value "mine" replays a click on the mine tab,
	 * so the tab highlight and the fragment change together.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String tag = intent.getStringExtra("tag") != null ? intent
				.getStringExtra("tag") : "";
		if (tag.equals("mine")) {
			onClick(mineLayout);
		}
	}

	/**
	 * Only the recommendation and search tags update currentTag; unrecognized tags change nothing.
	 */
	@Override
	public void onSwitch(String toFragmentTag) {
		if ("TAG_RECO".equals(toFragmentTag)) {
			currentTag = "TAG_RECO";
			switchFragment(currentFragment, recoFragment);
		} else if ("TAG_COLLECT".equals(toFragmentTag)) {
			switchFragment(currentFragment, collectFragment);
		} else if ("TAG_MINE".equals(toFragmentTag)) {
			switchFragment(currentFragment, mineFragment);
		} else if ("TAG_SEARCH".equals(toFragmentTag)) {
			currentTag = "TAG_SEARCH";
			switchFragment(currentFragment, searchFragment);
		}
	}

	@Override
	public void onToggle() {
	}
}
