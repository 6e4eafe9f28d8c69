/*
 * Posts a location string to the CinemaCache/location method to look up the user's city.
 * GpsCityCallback then sets this object's state and what and notifies observers such as
 * GpsLocator.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GpsCityRequest extends BaseTaggedService {

	public void requestCinemaLocation(Context context, String lbs) {

		JSONObject params = new JSONObject();
		try {
			// GpsLocator passes lbs as "longitude,latitude". An empty value leaves the key out.
			if (!StringUtils.isEmpty(lbs)) {
				params.put("lbs", lbs);
			}
			params.put("", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("params", BaseApplication.getInstance()
				.getDefaultHeaders(context));
		// A new lookup cancels an earlier one from the same context class. It also cancels a
		// running film search or movie list request, since those share suffix 1.
		String tag = context.getClass().getName() + 1;
		OkHttpUtils.getInstance().cancelTag(tag);
		OkHttpUtils
				.post()
				.tag(tag)
				.headers(headers)
				.url("http://api.example/index.php/Home/Interface/v2?")
				.addParams("class", "CinemaCache")
				.addParams("method", "location")
				.addParams("params", params.toString())
				.build()
				.connTimeOut(10 * 1000L)
				.readTimeOut(10 * 1000)
				.writeTimeOut(10 * 1000)
				.execute(new GpsCityCallback(this));
	}
}
