/*
 * Maps the LCity reply of GpsCityRequest.requestCinemaLocation onto the owner's state. When the
 * reply is usable, it stores it as the application's GPS city before observers such as GpsLocator
 * hear of it.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.callback.LCityCallback;
import com.m1905.micro.reserve.dao.LCity;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

/**
 * Reports the city lookup to GpsCityRequest under what = 1.
 */
class GpsCityCallback extends LCityCallback {
	final GpsCityRequest owner;

	GpsCityCallback(GpsCityRequest owner) {
		this.owner = owner;
	}

	public void handleCity(LCity response) {
		if (response != null) {
			owner.state = 100;
		} else {
			owner.state = 0;
		}
		owner.what = 1;
		// 查询用户所在城市定位到的 城市结果code为0
		if (response != null && response.getRes() == 0
				&& response.getResult() != null) {
			// A non-null reply with another res code or no result still reports state 100 but
			// leaves the saved city unchanged.
			BaseApplication.getInstance().setGpsCity(response);
		}
		// The city is stored before notifying, so observers that read BaseApplication see the new
		// value.
		owner.setChanged();
		owner.notifyObservers(response);
	}

	@Override
	public void onError(Call call, Exception e) {
		if (NetUtils.isConnect()) {
			owner.state = -1;
		} else {
			owner.state = -2;
		}
		owner.what = 1;
		owner.setChanged();
		owner.notifyObservers();
	}

	@Override
	public void onResponse(Object object) {
		handleCity((LCity) object);
	}
}
