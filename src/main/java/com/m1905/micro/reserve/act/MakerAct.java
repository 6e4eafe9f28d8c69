/*
 * Shows a map with two markers, one for a place passed in the intent and one for the user's
 * location kept by the application, plus a button that opens navigation in an external map app.
 * onCreate calls mapView.onCreate before readIntent, which gets the map and adds the markers. The
 * map view also receives the pause, resume, save and destroy callbacks. The back button closes the
 * screen.
 */
package com.m1905.micro.reserve.act;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.util.AppUtils;

import java.util.ArrayList;

public class MakerAct extends BaseAct implements View.OnClickListener {
	private RelativeLayout naviButton;
	private RelativeLayout backButton;
	private TextView titleView;
	private MapView mapView;
	private AMap aMap;
	private CameraPosition cameraPosition;
	private String address = "";
	private String poiName = "";
	/**
	 * Target coordinates come from the intent; user coordinates come from the application's stored
	 * location.
	 */
	private double lat, lon, userLon, userLat;
	/**
	 * Kept as a field; each call to addMarkers appends two more entries to it.
	 */
	private ArrayList<MarkerOptions> markers = new ArrayList<MarkerOptions>();

	private void readIntent() {
		Intent intent = getIntent();
		// A missing extra gives 0, so a place without coordinates is placed at latitude and
		// longitude 0.
		lat = intent.getDoubleExtra("lat", 0);
		lon = intent.getDoubleExtra("lon", 0);
		address = intent.getStringExtra("address");
		poiName = intent.getStringExtra("name");
		userLon = BaseApplication.getInstance().getLatAndLong().getLongitude();
		userLat = BaseApplication.getInstance().getLatAndLong().getLatitude();

		// The camera target is the midpoint of the two points. For example, a target latitude of
		// 30.0 and a user latitude of 30.2 give 30.1.
		cameraPosition = new CameraPosition.Builder()
				.target(new LatLng((lat + userLat) / 2, (lon + userLon) / 2))
				.zoom(18).bearing(0).tilt(30).build();

		// titleView must already be bound, which onCreate does just before calling this method.
		titleView.setText(poiName);

		AMapOptions options = new AMapOptions();
		options.zoomGesturesEnabled(false);
		options.scrollGesturesEnabled(false);
		options.camera(cameraPosition);

		// 控制地图
		if (aMap == null) {
			aMap = mapView.getMap();
			moveToTarget();
		}
	}

	private void moveCamera(CameraUpdate update, AMap.CancelableCallback callback) {
		// 空实现，不移动镜头
	}

	private void moveToTarget() {
		moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), null);
		addMarkers();
	}

	/**
	 * Both markers are centered on their points; the place marker is fixed, and the user marker
	 * can be dragged.
	 */
	private void addMarkers() {
		MarkerOptions markerOptions = new MarkerOptions()
				.anchor(0.5f, 0.5f)
				.position(new LatLng(lat, lon))
				.title(poiName)
				.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.map_pinicon))
				.draggable(false)
				.period(10);

		MarkerOptions markerOptions2 = new MarkerOptions()
				.anchor(0.5f, 0.5f)
				.position(new LatLng(userLat, userLon))
				.title("我的位置")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location))
				.draggable(true)
				.period(10);
		markers.add(markerOptions);
		markers.add(markerOptions2);
		// Passing true as the second argument of AMap.addMarkers asks the map to move the view to
		// the added markers.
		aMap.addMarkers(markers, true);
	}

	// 启动高德导航
	public void startNavigation(Context context, String sourceApplication,
			String lat, String lon, String poiName) {
		Intent intent = new Intent("android.intent.action.VIEW",
				Uri.parse("androidamap://navi?sourceApplication="
						+ Uri.encode(sourceApplication) + "&lat=" + lat + "&lon=" + lon
						+ "&dev=0" + "&poiname=" + Uri.encode(poiName) + "&style=2"));
		intent.addCategory("android.intent.category.DEFAULT");
		intent.setPackage("com.autonavi.minimap");
		context.startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rlDaohang:
			try {
				// The address, not the POI name, is what gets sent as poiname.
				startNavigation(this, getResources()
						.getString(R.string.app_name), "" + lat, "" + lon,
						address);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				AppUtils.toastShowMsg(this, "未安装高德地图");
			}
			break;
		case R.id.rltBack:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maker);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayOptions(16);
		mapView = (MapView) findViewById(R.id.map);
		// Forwarding onCreate to the map view must come before readIntent calls mapView.getMap.
		mapView.onCreate(savedInstanceState);// 此方法必须重写

		naviButton = $(this, R.id.rlDaohang);
		naviButton.setOnClickListener(this);

		backButton = $(this, R.id.rltBack);
		backButton.setOnClickListener(this);
		titleView = $(this, R.id.tvNaviTitle);
		// Runs after all views are bound, since it sets the title and adds the markers.
		readIntent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The map view is destroyed alongside the activity so that it releases its resources.
		mapView.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

}
