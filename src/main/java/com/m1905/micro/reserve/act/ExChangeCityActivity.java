/*
 * Lets the user pick a city from a list fetched by location, with the located city shown in a list
 * header. On start it reuses a location the application already holds, or registers with the
 * application's location service and waits for a fix; with no connection it shows the error layout
 * instead. The location service and CityListFetcher both report through update(). A location fix
 * leads to a city-list fetch by "longitude,latitude", and a fetch result refills cityList behind
 * the adapter. Pull-to-refresh and a tap on the error layout both go through relocate(), and a tap
 * on the header with a valid located city makes it current and opens Main3Act.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.adapter.CityAdapter;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.business.CityListFetcher;
import com.m1905.micro.reserve.business.GpsLocator;
import com.m1905.micro.reserve.dao.GCity;
import com.m1905.micro.reserve.dao.LCity;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.NetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ExChangeCityActivity extends BaseAct implements SwipeRefreshLayout.OnRefreshListener, OnClickListener, Observer {
	private RelativeLayout backLayout;// 返回键
	private TextView titleView;// 中间文字部分显示
	private RelativeLayout okLayout;// 确认键
	ListView cityListView;// 城市的listView

	private RelativeLayout loadingLayout;// 正在加载的布局
	private RelativeLayout errorLayout;// 加载错误的布局
	private SwipeRefreshLayout refreshLayout;// 刷新控件
	
	private CityListFetcher cityListBiz;
	private ImageView loadingImage;
	/**
	 * Starts as an empty GCity and is replaced only by non-null fetch data; showLoadError reads
	 * its city list to choose between the error layout and a toast.
	 */
	GCity cityResult;// 城市列表请求结果
	/**
	 * This is the same list the adapter was built with. It is cleared and refilled in place, so
	 * the adapter keeps seeing this instance.
	 */
	List<GCity.ResultEntity.CityEntity> cityList;// 结果中的城市数据
	CityAdapter cityAdapter; 
	private LCity gpsCity;// gps自动定位的城市
	private View headerView;// 自定义头部的view
	private LinearLayout headerLayout;// 选中头部view里面的整个布局
	private TextView locationText;// 定位中的textView显示
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ex_change_city);
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(16);
		// initViews must come before initBiz, because locate() writes to locationText, titleView
		// and the header views that initViews creates.
		initViews();
		initBiz();
		
	}
	

	@Override
	protected void onDestroy() {
		// The location service is reached through the application instance rather than this
		// activity. The observer added by locate() or relocate() is removed here so its updates
		// stop reaching a destroyed screen.
		BaseApplication.getInstance().getLocationService().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}


	/**
	 * 显示加载错误的界面，flag=-1表示超时，flag=-2表示网络出错
	 */
	private void showLoadError(int flag) {
		// When no cities are loaded yet, the full error layout is shown; when a list is already on
		// screen, the list stays and only a toast appears. Any flag other than -1 or -2 changes
		// nothing.
		if (flag == -1) {
			if (cityResult.getResult().getCity().isEmpty()) {
				errorLayout.setVisibility(View.VISIBLE);
			} else {
				errorLayout.setVisibility(View.GONE);
				AppUtils.toastShowMsg(ExChangeCityActivity.this, "请求超时");
			}
		} else if (flag == -2) {
			if (cityResult.getResult().getCity().isEmpty()) {
				errorLayout.setVisibility(View.VISIBLE);

			} else {
				errorLayout.setVisibility(View.GONE);
				AppUtils.toastShowMsg(ExChangeCityActivity.this, "网络不给力");
			}
		}
	}

	private void initBiz() {
		// Created before locate() runs, because the path with a held location fetches at once.
		cityListBiz  =new CityListFetcher();
		cityListBiz.addObserver(ExChangeCityActivity.this);
		locate();
	}

	private void initViews() {
		backLayout = (RelativeLayout) $(ExChangeCityActivity.this, R.id.rltBack);
		titleView = (TextView) $(ExChangeCityActivity.this, R.id.tvNaviTitle);
		okLayout = (RelativeLayout) $(ExChangeCityActivity.this, R.id.rlOK);
		cityListView = (ListView) $(ExChangeCityActivity.this, R.id.lvwCity);
		loadingLayout = (RelativeLayout) $(ExChangeCityActivity.this, R.id.ileLoading);
		errorLayout = (RelativeLayout) $(ExChangeCityActivity.this, R.id.ileNetError);
		refreshLayout = (SwipeRefreshLayout) $(ExChangeCityActivity.this, R.id.srlParent);		
		loadingImage= (ImageView) $(ExChangeCityActivity.this, R.id.pbrLoading);
		Glide.with(getApplicationContext()).load(Integer.valueOf(R.mipmap.iconloading)).diskCacheStrategy(DiskCacheStrategy.RESULT).into(loadingImage);
		//返回按钮不显示
		int visible = getIntent().getIntExtra("holyshit", 0);
		if (visible == 1)
			backLayout.setVisibility(View.GONE);
		// 使它们都不能点击
		backLayout.setClickable(false);
		okLayout.setClickable(false);

		titleView.setText("城市选择");
		// 设置刷新样式
		refreshLayout.setColorSchemeResources(R.color.background);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setRefreshing(false);

		backLayout.setOnClickListener(this);
		errorLayout.setOnClickListener(this);
		okLayout.setOnClickListener(this);

		// 初始化数据
		gpsCity = new LCity();
		cityResult = new GCity();
		cityList = new ArrayList<GCity.ResultEntity.CityEntity>();
		cityAdapter = new CityAdapter(getApplicationContext(), cityList);
		// 自定义的headview根部局
		headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_exchange_header, null);
		// 里面的文字
		locationText = (TextView) $(headerView, R.id.column_title);
		// 里面的其他布局
		headerLayout = (LinearLayout) $(headerView, R.id.llheader);
		headerLayout.setOnClickListener(this);// 其他的点击事件
		// The header is added before setAdapter and sits at ListView position 0, so the positions
		// reported to item clicks count it.
		cityListView.addHeaderView(headerView);
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnItemClickListener(new ExChangeCityItemClickListener(this));

	}

	/**
	 * 定位，已有定位城市时直接按经纬度加载城市列表
	 */
	private void locate() {
		// A city held from an earlier fix skips locating. Its name fills the header and the title,
		// and the list is fetched at once by the stored coordinates as "longitude,latitude" with
		// an empty area; for example, longitude 116.4 and latitude 39.9 give "116.4,39.9".
		if (BaseApplication.getInstance().getGpsCity() != null) {
			if (gpsCity == null)
				gpsCity = new LCity();
			LCity city = BaseApplication.getInstance().getGpsCity();
			// 显示
			locationText.setText(city.getResult().getCity().getName());
			titleView.setText("当前："+city.getResult().getCity().getName());
			double latitude = BaseApplication.getInstance().getLatAndLong().getLatitude();
			double lontitude = BaseApplication.getInstance().getLatAndLong().getLongitude();
			String area = "";
			cityListBiz.fetchCities(this, lontitude + "," + latitude,area);
			headerLayout.setClickable(true);
			headerView.setClickable(true);
		} else {
			if (NetUtils.isConnect()) {
				// 开始定位
				BaseApplication.getInstance().getLocationService().addObserver(this);
				BaseApplication.getInstance().getLocationService().startLocating(getApplicationContext());

				locationText.setText(getResources().getString(R.string.gps_finding));
			} else {
				// 无网，则提示定位失败
				locationText.setText("定位失败，请检查网络连接");
				// 显示加载错误界面（无网络-2）
				showLoadError(-2);
				loadingLayout.setVisibility(View.GONE);
				headerLayout.setClickable(true);
				headerView.setClickable(true);
			}
		}
	}

	@Override
	public void onRefresh() {
		// 重新进行定位监听
		relocate();
	}

	/**
	 * 重新定位并重新加载城市列表
	 */
	private void relocate() {
		// 开始定位
		if (BaseApplication.getInstance().getLatAndLong() != null) {
			// Unlike locate(), this checks the stored coordinates rather than the stored city. It
			// also fetches even without a location: when none is held it fetches with empty
			// location and area strings, and starts a new fix first only when connected.
			double latitude = BaseApplication.getInstance().getLatAndLong().getLatitude();
			double lontitude = BaseApplication.getInstance().getLatAndLong().getLongitude();
			String nullStr = "";
			cityListBiz.fetchCities(this, lontitude + "," + latitude, nullStr);
		} else {
			if (NetUtils.isConnect()) {
				BaseApplication.getInstance().getLocationService().addObserver(this);
				BaseApplication.getInstance().getLocationService().startLocating(getApplicationContext());
				locationText.setText("重新定位中...");
			}
			String nullStr = "";
			cityListBiz.fetchCities(this, nullStr, nullStr);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rltBack:
			finish();
			break;
		case R.id.ileNetError:
			// 将错误提示布局设置为不可见
			errorLayout.setVisibility(View.GONE);
			// 显示加载提示布局
			loadingLayout.setVisibility(View.VISIBLE);
			// 重新拉一遍数据
			relocate();
			break;
		// 以下是点击当前定位的自定义头部，已定位成功就直接跳首页
		// 否则发起重新定位
		case R.id.llheader:
			// 如果已经定位可以了，就直接跳首页
			if (BaseApplication.getInstance().getGpsCity() != null && !BaseApplication.getInstance().getGpsCity().getResult().getCity().getId().equals("-1")) {
				// 刷新首页，此时才真正把当前城市设置为定位的城市
				BaseApplication.getInstance().setCurrentCity(ExChangeCityActivity.this, BaseApplication.getInstance().getGpsCity());
				// 关闭所有用到的该定位的动作
				BaseApplication.getInstance().getLocationService().stopLocating();
				// 跳转首页
				startActivity(new Intent(ExChangeCityActivity.this, Main3Act.class));
				// super.finish() closes this screen after Main3Act has been started.
				super.finish();
			} else {
				// 不可点击
				headerLayout.setClickable(false);
				// A GpsLocator update in update(), or locate() when it starts no locating, makes the header clickable again.
				headerView.setClickable(false);
				// With no located city, or one whose id is "-1", the header is disabled and
				// locate() runs again, which either reuses a held city or starts a new fix.
				locationText.setText("重新定位中...");
				// 走我们的重定位的方法
				locate();
			}
			break;
		case R.id.rlOK:
			finish();
			break;
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		if (observable instanceof CityListFetcher) {
			cityListView.setClickable(true);
			loadingLayout.setVisibility(View.GONE);
			CityListFetcher cityListBiz = (CityListFetcher) observable;
			refreshLayout.setRefreshing(false);
			// Only results with what equal to 1 are applied; the loading layout, the spinner and
			// list clickability are reset for every fetch result before this check.
			if (cityListBiz.what == 1) {
				// 有数据
				if (data != null) {
					// Null data keeps the previous result, so after a failed fetch showLoadError
					// still sees the cities already loaded.
					cityResult = (GCity) data;
				}
				// 状态处理
				switch (cityListBiz.state) {
				// State 0 is handled like -2. Only 100 replaces the list, and an unlisted state
				// leaves it as it is.
				case -1:
					showLoadError(-1);
					break;
				case -2:
					showLoadError(-2);
					break;
				case 0:
					showLoadError(-2);
					break;
				case 100:
					cityList.clear();
					cityList.addAll(cityResult.getResult().getCity());
					// 刷新adapter
					cityAdapter.notifyDataSetChanged();
				}
				loadingLayout.setVisibility(View.GONE);
			}
		} else if (observable instanceof GpsLocator) {
			// Only state 1 with a located city in the application goes on to a city fetch; every
			// other outcome shows an error. After the switch, every branch hides the loading
			// layout, stops locating and re-enables the back, OK and header views.
			int states = ((GpsLocator) observable).getState();
			switch (states) {

			case -2:
				AppUtils.toastShowMsg(this, "网络不给力");
				locationText.setText("定位失败,点击重试");
				showLoadError(-2);
				break;
			case -1:
				AppUtils.toastShowMsg(this, "网络超时");
				locationText.setText("定位失败,点击重试");
				showLoadError(-1);
				break;
			case 1:
				// 定位成功
				// 静态变量定位的城市设置为成功的城市
				if (BaseApplication.getInstance().getGpsCity() != null) {
					gpsCity = BaseApplication.getInstance().getGpsCity();
					// 设置定位成功的数据
					BaseApplication.getInstance().setGpsCity(gpsCity);
					// 在头部显示
					locationText.setText(gpsCity.getResult().getCity().getName());
					// 显示在标题
					titleView.setText("当前：" + gpsCity.getResult().getCity().getName());
					// 刷新adapter
					cityAdapter.notifyDataSetChanged();
					// 按经纬度加载城市列表
					double latitude = BaseApplication.getInstance().getLatAndLong().getLatitude();
					double lontitude = BaseApplication.getInstance().getLatAndLong().getLongitude();
					String area = "";
					cityListBiz.fetchCities(this, lontitude + "," + latitude, area);
				} else {
					// 定位数据错误
					AppUtils.toastShowMsg(this, "定位失败");
					locationText.setText("定位失败,点击重试");
					// showLoadError acts only on -1 and -2, so with state 1 the error layout stays
					// as it was; only the toast and the header text show the failure.
					showLoadError(states);
				}
				break;
			// Any state other than -2, -1 or 1 is handled as a timeout.
			default:
				// 超时
				AppUtils.toastShowMsg(this, "网络超时");
				locationText.setText("定位失败,点击重试");
				// 显示加载错误界面（超时-1）
				showLoadError(-1);
				break;
			}
			loadingLayout.setVisibility(View.GONE);
			// 关闭定位
			BaseApplication.getInstance().getLocationService().stopLocating();
			// 释放可点击
			backLayout.setClickable(true);
			okLayout.setClickable(true);
			refreshLayout.setRefreshing(false);
			headerLayout.setClickable(true);
			headerView.setClickable(true);
		}

	}


}
