/*
 * Runs the main screen: a pager that cannot be swiped holds four fragments (recommendation,
 * collection, personal, cinema search), and three bottom tabs drive it. onCreate builds the views,
 * then the managers, then the fragments. That order matters because initFragments registers the
 * collection fragment as an observer of both managers. A tab click highlights its icon and label
 * through selectTab, then moves the pager through onSwitch. currentTag remembers whether the first
 * tab last showed the recommendation page or the search page. On start the stored city and the GPS
 * city are compared, and a change prompt or a select prompt may be shown.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.m1905.micro.reserve.content.CollectFragment;
import com.m1905.micro.reserve.content.PersonalFragment;
import com.m1905.micro.reserve.content.RecoFragment2;
import com.m1905.micro.reserve.dao.LCity;
import com.m1905.micro.reserve.ui.NoScrollViewPager;
import com.m1905.micro.reserve.util.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Main4Act extends BaseAct implements View.OnClickListener, FragmentImpl {
    private LinearLayout recoTab, collectTab, mineTab;
    private ImageView recoIcon, collectIcon, mineIcon;
    private TextView recoLabel, collectLabel, mineLabel;
    private RecoFragment2 recoFragment;
    private CollectFragment collectFragment;
    private PersonalFragment mineFragment;
    private CinemaSearchFragment searchFragment;
    /**
     * Created in initManagers, returned by getContentBiz, and observed by the collection fragment.
     */
    private VipCardsApi store;
    /**
     * Swiping is turned off, so pages change only through onSwitch; its page indexes follow the
     * order of the fragments list.
     */
    NoScrollViewPager pager;
    /**
     * The order of the list gives the page indexes: 0 recommendation, 1 collection, 2 personal, 3
     * search.
     */
    List<Fragment> fragments;
    private BaseFragment currentFragment;
    /**
     * Holds only "TAG_RECO" or "TAG_SEARCH", because only those branches of onSwitch assign it;
     * the first tab reopens whichever page was set last.
     */
    private String currentTag = "TAG_RECO";
    /**
     * Holds the time of the back press that last showed the exit toast. It starts at 0, so the
     * first press always shows the toast instead of exiting.
     */
    private long lastBackPressTime;
    private FavoriteManager syncManager;
    /**
     * An empty string means no city name is known; onCreate compares the two names to pick a
     * prompt.
     */
    private String currentCityName = "";
    private String gpsCityName = "";

    /**
     * Clears the selected state on all three icons and labels, then selects the icon and label
     * pair matching the given icon id. At most one pair stays highlighted, and an unknown id
     * leaves all six cleared.
     */
    private void selectTab(int higlightViewId) {
        findViewById(R.id.ivReco).setSelected(false);
        findViewById(R.id.ivCollection).setSelected(false);
        findViewById(R.id.ivMine).setSelected(false);

        findViewById(R.id.tvReco).setSelected(false);
        findViewById(R.id.tvCollect).setSelected(false);
        findViewById(R.id.tvMine).setSelected(false);

        switch (higlightViewId) {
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
     * Each fragment is created only when its field is still null, but the list is rebuilt on every
     * call.
     */
    private void initFragments() {
        if (recoFragment == null)
            recoFragment = new RecoFragment2();
        if (collectFragment == null)
            collectFragment = CollectFragment.newInstance("", "");
        if (mineFragment == null)
            mineFragment = PersonalFragment.newInstance("", "");
        if (searchFragment == null)
            searchFragment = new CinemaSearchFragment();
        fragments = new ArrayList<Fragment>();
        fragments.add(recoFragment);
        fragments.add(collectFragment);
        fragments.add(mineFragment);
        fragments.add(searchFragment);

        // syncManager and store must already exist, so initManagers has to run before this method.
        syncManager.addObserver(collectFragment);
        store.addObserver(collectFragment);

        currentFragment = new BaseFragment();
        // Starts on the first tab, which matches page 0 shown by a fresh adapter.
        selectTab(R.id.ivReco);
        pager.setAdapter(new Main4PagerAdapter(this, getSupportFragmentManager()));
    }

    private void initViews() {
        recoTab = $(this, R.id.linReco);
        collectTab = $(this, R.id.linCollect);
        mineTab = $(this, R.id.linMine);

        recoIcon = $(this, R.id.ivReco);
        collectIcon = $(this, R.id.ivCollection);
        mineIcon = $(this, R.id.ivMine);

        recoLabel = $(this, R.id.tvReco);
        collectLabel = $(this, R.id.tvCollect);
        mineLabel = $(this, R.id.tvMine);
        pager = (NoScrollViewPager) findViewById(R.id.viewpager);

        pager.setNoScroll(true);
        // A limit of 5 covers all four pages, so once created, every fragment stays in memory when
        // the tab changes.
        pager.setOffscreenPageLimit(5);

        // Only the three tab containers get click handlers; onClick tells them apart by view id.
        recoTab.setOnClickListener(this);
        collectTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
    }

    /**
     * Must run before initFragments, which registers observers on both objects created here.
     */
    private void initManagers() {
        syncManager = new FavoriteManager(getApplicationContext());
        store = new VipCardsApi();
    }

    /**
     * Returns null if called before onCreate has reached initManagers.
     */
    public FavoriteManager getAccountBiz() {
        return syncManager;
    }

    public VipCardsApi getContentBiz() {
        return store;
    }

    /**
     * The app's GPS city as read in onCreate, possibly null; showCityChangeDialog reads it later.
     */
    LCity  gpsCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        // views, then managers, then fragments: initFragments needs the pager from initViews and
        // the managers from initManagers.
        initViews();
        initManagers();
        initFragments();
        gpsCity = BaseApplication.getInstance().getGpsCity();
        // If no current city is stored, the GPS city (possibly null) is stored as current, and
        // currentCityName takes its name, or stays "" when there is none.
        if (BaseApplication.getInstance().getCurrentCity(Main4Act.this) != null) {
            currentCityName = BaseApplication.getInstance().getCurrentCity(Main4Act.this).getResult().getCity().getName();
        }else{
            BaseApplication.getInstance().setCurrentCity(Main4Act.this, gpsCity);
            if (gpsCity != null) {
                currentCityName = gpsCity.getResult().getCity().getName();
            }
        }

        // gpsCityName stays "" without a GPS city, which the prompt check below treats like an
        // unknown name.
        if (gpsCity != null) {
            gpsCityName = gpsCity.getResult().getCity().getName();
        }
        // The select prompt appears when no city name is known. The change prompt appears only
        // when the stored name and the GPS name differ.
        if(!currentCityName.equals(gpsCityName) || currentCityName.equals(""))
        {
            // Example: stored "A" and GPS "B" differ, so the change dialog is called. Stored "A"
            // with no GPS city also differs, but showCityChangeDialog then returns at once. With
            // no stored city and no GPS city, both names are "", so the select dialog runs.
            if (!currentCityName.equals(gpsCityName)) {
                showCityChangeDialog();
            } else {
                if (currentCityName.equals("")) {
                    showSelectCityDialog();
                }
            }
        }
    }

    /**
     * Returns without a dialog when no current city is stored or gpsCity is null. Otherwise it
     * asks whether to switch from the stored city to the GPS city, and both choices are handled by
     * listener objects built with this activity.
     */
    protected void showCityChangeDialog() {
    	if(BaseApplication.getInstance().getCurrentCity(Main4Act.this) == null)
    	{
    		return;
    	}
		if(gpsCity == null){
			return;
		}
    	
        AlertDialog.Builder builder = new AlertDialog.Builder(Main4Act.this);
        builder.setMessage("您当前选择的城市为" + BaseApplication.getInstance().getCurrentCity(Main4Act.this).getResult().getCity().getName() + ",是否切换至" + gpsCity.getResult().getCity().getName() + "?");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new Main4CityConfirmListener(this));

        builder.setNegativeButton("取消", new Main4DismissListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        // The buttons are looked up in the dialog's private AlertController after show(), when
        // they exist. A missing field only prints a stack trace and leaves the default colors.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            //通过AlertController拿到各个按钮并设置文字颜色
            Field mTitle = mAlertController.getClass().getDeclaredField("mButtonPositive");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(getResources().getColor(R.color.background));

            Field mButtonNegative = mAlertController.getClass().getDeclaredField("mButtonNegative");
            mButtonNegative.setAccessible(true);
            TextView mNegativeView = (TextView) mButtonNegative.get(mAlertController);
            mNegativeView.setTextColor(getResources().getColor(R.color.background));

            // The dialog sets no neutral button, yet that button's color is also set.
            Field mButtonNeutral = mAlertController.getClass().getDeclaredField("mButtonNeutral");
            mButtonNeutral.setAccessible(true);
            TextView mNeutralView = (TextView) mButtonNeutral.get(mAlertController);
            mNeutralView.setTextColor(getResources().getColor(R.color.background));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the default city before the dialog appears, so that city stays in effect whether the
     * user picks "去选择" or "取消".
     */
    protected void showSelectCityDialog() {
        //默认成都
    	LCity city = new LCity();
    	// Assumes a new LCity already holds result and city objects, since the setters are called
    	// on them directly.
    	city.getResult().getCity().setId("382");
    	city.getResult().getCity().setName("成都");
    	BaseApplication.getInstance().setCurrentCity(Main4Act.this, city);
    	
        AlertDialog.Builder builder = new AlertDialog.Builder(Main4Act.this);
        builder.setMessage("您还未选择城市，是否前往选择城市？（默认城市成都）");
        builder.setTitle("还未选择城市");
        builder.setPositiveButton("去选择", new Main4OpenCityListener(this));

        builder.setNegativeButton("取消", new Main4CancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        // The button recoloring is the same as in showCityChangeDialog, and it has the same
        // post-show requirement and failure handling.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            //通过AlertController拿到各个按钮并设置文字颜色
            Field mTitle = mAlertController.getClass().getDeclaredField("mButtonPositive");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(getResources().getColor(R.color.background));

            Field mButtonNegative = mAlertController.getClass().getDeclaredField("mButtonNegative");
            mButtonNegative.setAccessible(true);
            TextView mNegativeView = (TextView) mButtonNegative.get(mAlertController);
            mNegativeView.setTextColor(getResources().getColor(R.color.background));

            Field mButtonNeutral = mAlertController.getClass().getDeclaredField("mButtonNeutral");
            mButtonNeutral.setAccessible(true);
            TextView mNeutralView = (TextView) mButtonNeutral.get(mAlertController);
            mNeutralView.setTextColor(getResources().getColor(R.color.background));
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
                // Passes currentTag rather than "TAG_RECO", so the first tab returns to the search
                // page if onSwitch last opened it.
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
    public void onSwitch(String tag) {
        if ("TAG_RECO".equals(tag)) {
            currentTag = "TAG_RECO";
            pager.setCurrentItem(0, false);
        } else if ("TAG_COLLECT".equals(tag)) {
            pager.setCurrentItem(1, false);
        } else if ("TAG_MINE".equals(tag)) {
            pager.setCurrentItem(2, false);
        } else if ("TAG_SEARCH".equals(tag)) {
            currentTag = "TAG_SEARCH";
            pager.setCurrentItem(3, false);
        }
    }

    @Override
    public void onToggle() {

    }

    @Override
    public void onFragment(String... msgs) {

    }

    /**
     * 再按一次退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a back press at 10000 ms shows the toast and stores 10000. A press at 11200
        // differs by 1200, which is not over 1500, so the process exits. A press at 12000 instead
        // differs by 2000, so the toast shows again.
        boolean ret = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // On the search page, back leaves the search through the fragment and never counts
            // toward exiting.
            if (fragments.get(pager.getCurrentItem()) instanceof CinemaSearchFragment) {
                searchFragment.exitSearch();
                ret = true;
            } else {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastBackPressTime > 1500) {
                    AppUtils.toastShowMsg(this, "再按一次退出程序...");
                    lastBackPressTime = currentTime;
                    ret = true;
                } else {
                    System.exit(0);
                }
            }
        }

        if (ret) {
            return true;
        }
        // Reached for keys other than back; a back press that returns true never gets here.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "tag" extra becomes "", so the comparison below cannot fail on null.
        String goTag = intent.getStringExtra("tag") != null ? intent.getStringExtra("tag") : "";
        if (goTag.equals("mine")) {
            // Reuses the tab click path so that the highlight and the page change together.
            onClick(mineTab);
        }
    }

}
