/*
 * Chains two asynchronous steps. startLocating asks AMap for one fix, onLocationChanged saves the
 * coordinates and sends them to GpsCityRequest, and update turns that request's state into this
 * object's own state before notifying observers. The context passed to startLocating is kept for
 * the later steps, so startLocating must run first. A failure at either step notifies at once with
 * no argument.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.dao.LatAndLong;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.LogUtils;
import com.m1905.micro.reserve.util.NetUtils;
import com.m1905.micro.reserve.util.SettingUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * Runs one AMap location fix, then looks up the city through GpsCityRequest. Its own state
 * is 1 for success, -1 for failure while online, and -2 when offline or when the city reply is
 * empty.
 */
public class GpsLocator extends StatefulObservable implements
		AMapLocationListener, Observer {
	/**
	 * This is non-null only while a fix is pending, and stopLocating destroys and clears it.
	 */
	private LocationManagerProxy locationProxy;

	private GpsCityRequest locationRequest;

	private Context context;

	/**
	 * Subscribes to its own GpsCityRequest once, so every city reply reaches update.
	 */
	public GpsLocator() {
		locationRequest = new GpsCityRequest();
		locationRequest.addObserver(this);
	}

	public void stopLocating() {
		if (locationProxy != null) {
			locationProxy.destroy();
		}
		locationProxy = null;
	}

	/**
	 * Any pending fix is stopped first, so a repeat call restarts the request rather than adding a
	 * second one.
	 */
	public void startLocating(Context context) {
		stopLocating();
		this.context = context;
		if (NetUtils.isConnect()) {
			if (locationProxy == null) {
				locationProxy = LocationManagerProxy.getInstance(context);
			}
			// GPS is switched off after the request, so the fix comes from the "lbs" provider,
			// with this object as the listener.
			locationProxy.requestLocationData("lbs", -1L, 15.0F, this);
			locationProxy.setGpsEnable(false);
		} else {
			// 提示用户网络不给力。
			AppUtils.toastShowMsg(context, "网络不给力");
			// When offline, the failure is reported straight away and neither a fix nor a city
			// lookup is attempted.
			setState(-2);
			setChanged();
			notifyObservers();
		}
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// The proxy is released on the first callback, so each startLocating takes only one fix.
		stopLocating();
		// Error code 0 marks a usable fix. A null location or any other code ends the flow here
		// without a city lookup.
		if (location != null && location.getAMapException().getErrorCode() == 0) {
			// The district, street, road and POI name are joined with no separator. The result is
			// used for the log and stored in LatAndLong.
			String address = location.getDistrict() + location.getStreet()
					+ location.getRoad() + location.getPoiName();
			LogUtils.d("高德定位成功：" + address);
			LatAndLong latAndLong = new LatAndLong(location.getLatitude(),
					location.getLongitude(), address,
					location.getCityCode(), location.getProvince());
			BaseApplication.getInstance().setLatAndLong(latAndLong);
			SettingUtils.saveLastGPSLocation(context, latAndLong);
			// Longitude comes first. For example, latitude 39.9 and longitude 116.3 are sent as
			// "116.3,39.9".
			locationRequest.requestCinemaLocation(context,
					latAndLong.getLongitude() + "," + latAndLong.getLatitude());
		} else {
			if (NetUtils.isConnect(context)) {
				setState(-1);
			} else {
				setState(-2);
			}
			setChanged();
			notifyObservers();
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void update(Observable observable, Object data) {
		// The city request's state is mapped as follows: 100 becomes 1, -1 stays -1, and both -2
		// and 0 become -2. Any other value notifies nothing, and the data argument is ignored.
		if (observable instanceof GpsCityRequest) {
			GpsCityRequest callback = (GpsCityRequest) observable;
			if (callback.state == 100) { // 定位成功
				setState(1);
				setChanged();
				notifyObservers();
			} else if (callback.state == -1) { // 定位失败
				setState(-1);
				setChanged();
				notifyObservers();
			} else if (callback.state == -2) { // 定位失败
				setState(-2);
				setChanged();
				notifyObservers();
			} else if (callback.state == 0) { // 定位失败
				setState(-2);
				setChanged();
				notifyObservers();
			}
		}
	}
}
