/*
 * Loads the home film data with two independent form POSTs to the Film service. filmBanner goes to
 * a RecomBannerCallback and filmRecom to a RecomFilmCallback, both bound to this service. Each
 * request first cancels the pending one with the same tag, so repeated calls from one screen class
 * keep only the latest. The two tags differ, so a banner request never cancels a film-list
 * request.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.m1905.micro.reserve.base.BaseApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RecomFilmObservable extends BaseTaggedService implements
		Serializable {
	public static final String BANNER = "BANNER";
	public static final String RECOM_FILM = "RECOM_FILM";
	public static final int WHAT_BANNER = 1;
	public static final int WHAT_RECOM_FILM = 2;

	public void requestRecomBannerdata(Context context) {

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("params", BaseApplication.getInstance().getDefaultHeaders(context));
		// For a context of class com.x.HomeActivity the tag is "com.x.HomeActivity1".
		// BaseApplication.cancelAll with the bare class name does not match it.
		String tag = context.getClass().getName()+"1";
		OkHttpUtils.getInstance().cancelTag(tag);
		OkHttpUtils.post()
				.tag(tag)
				.headers(headers)
				.url("http://api.example/index.php/Home/Interface/v2?")
				.addParams("class", "Film")
				.addParams("method", "filmBanner")
				.build()
				.connTimeOut(10000)
				.readTimeOut(10000)
				.writeTimeOut(10000)
				.execute(new RecomBannerCallback(RecomFilmObservable.this));

	}

	public void requestRecomFilmdata(Context context) {

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("params", BaseApplication.getInstance().getDefaultHeaders(context));
		// The suffix "2" keeps this tag apart from the banner tag that ends in "1".
		String tag = context.getClass().getName()+"2";
		OkHttpUtils.getInstance().cancelTag(tag);
		OkHttpUtils.post()
				.tag(tag)
				.headers(headers)
				.url("http://api.example/index.php/Home/Interface/v2?")
				.addParams("class", "Film")
				.addParams("method", "filmRecom")
				.build()
				.connTimeOut(10000)
				.readTimeOut(10000)
				.writeTimeOut(10000)
				.execute(new RecomFilmCallback(RecomFilmObservable.this));

	}

}
