/*
 * Builds and posts film-list requests to the Film/getVideoList method in three forms: a fixed
 * default query, a keyword search and a full filter. Each form builds a JSON params object and
 * sends the application's default headers under the "params" header. It then cancels any earlier
 * request with the same tag and hands the reply to a callback, which sets this object's state and
 * what and notifies its observers. The forms differ in tag suffix, timeout and callback, so
 * observers tell them apart by what: 10 for default, 1 for search and 12 for filter.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FilmListRequest extends BaseTaggedService {

	/**
	 * searchFilms and filterFilms use this context for headers and tags, while loadDefaultFilms
	 * uses its own parameter instead.
	 */
	private Context context;

	public FilmListRequest(Context context) {
		this.context = context;
	}

	/**
	 * 获取默认的影片列表信息
	 * 
	 * @param context
	 */
	public void loadDefaultFilms(Context context) {
		// This is a fixed query: every filter is blank, film_sort is "2", and it asks for page 1
		// with a page size of 3.
		JSONObject params = new JSONObject();
		try {
			params.put("keywords", "");
			params.put("fields", "");
			params.put("film_sort", "2");
			params.put("film_source", "");
			params.put("video_type", "");
			params.put("video_area", "");
			params.put("video_year", "");
			params.put("play_type", "");
			params.put("page_size", "3");
			params.put("page", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("params", BaseApplication.getInstance()
				.getDefaultHeaders(context));
		// The tag is the context class name plus 10. A new default load therefore cancels one
		// still running from the same context class, but it leaves searches and filters alone.
		String tag = context.getClass().getName() + 10;
		OkHttpUtils.getInstance().cancelTag(tag);
		// Here the params travel as form fields of the POST body, while searchFilms and
		// filterFilms build them into the URL string.
		OkHttpUtils
				.post()
				.tag(tag)
				.headers(headers)
				.url("http://api.example/index.php/Home/Interface/v2?")
				.addParams("class", "Film")
				.addParams("method", "getVideoList")
				.addParams("params", params.toString())
				.build()
				.connTimeOut(5 * 1000L)
				.readTimeOut(5 * 1000)
				.writeTimeOut(5 * 1000)
				.execute(new FilmListCallback(this));
	}

	/**
	 * 按关键字搜索影片
	 * 
	 * @param keywords
	 */
	public void searchFilms(String keywords) {
		// The whole query, including the JSON text, is built into this URL string, so the POST
		// carries no form parameters.
		StringBuffer sb = new StringBuffer("http://api.example/index.php/Home/Interface/v2?");
		sb.append("class=Film");
		sb.append("&method=getVideoList");
		sb.append("&params=");

		JSONObject params = new JSONObject();
		try {
			// When StringUtils.isEmpty reports the keyword empty, the key is left out. page_size
			// 999 with page 1 fetches up to 999 items in a single page.
			if (!StringUtils.isEmpty(keywords)) {
				params.put("keywords", keywords);
			}
			params.put("page_size", "999");
			params.put("page", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sb.append(params.toString());

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("params", BaseApplication.getInstance()
				.getDefaultHeaders(context));
		// Suffix 1 is shared with GpsCityRequest and MovieDataRequest.requestVideoList. For
		// the same context class, starting one cancels the others still in flight.
		String tag = context.getClass().getName() + 1;
		OkHttpUtils.getInstance().cancelTag(tag);
		// Searches get 10 second timeouts, twice those of the default and filter requests.
		OkHttpUtils.post().tag(tag).headers(headers).url(sb.toString()).build()
				.connTimeOut(10 * 1000L).readTimeOut(10 * 1000)
				.writeTimeOut(10 * 1000)
				.execute(new SearchFilmsCallback2(this));
	}

	/**
	 * 请求电影的列表
	 */
	public void filterFilms(String keywords, String fields, String filmSort,
			String filmSource, String videoType, String videoArea,
			String videoYear, String playType, String pageSize, String page) {
		System.out.println("systemout--------->" + keywords);
		StringBuffer sb = new StringBuffer("http://api.example/index.php/Home/Interface/v2?");
		sb.append("class=Film");
		sb.append("&method=getVideoList");
		sb.append("&params=");

		// Each argument is added only when it is non-empty, so callers pass empty strings for
		// filters they do not use.
		JSONObject params = new JSONObject();
		try {
			if (!StringUtils.isEmpty(keywords)) {
				params.put("keywords", keywords);
			}
			if (!StringUtils.isEmpty(fields)) {
				params.put("fields", fields);
			}
			if (!StringUtils.isEmpty(filmSort)) {
				params.put("film_sort", filmSort);
			}
			if (!StringUtils.isEmpty(filmSource)) {
				params.put("film_source", filmSource);
			}
			if (!StringUtils.isEmpty(videoType)) {
				params.put("video_type", videoType);
			}
			if (!StringUtils.isEmpty(videoArea)) {
				// Only video_area is URL-encoded as UTF-8 before it goes into the JSON, so
				// non-ASCII text becomes %XX sequences. The other values are stored as given.
				params.put("video_area", URLEncoder.encode(videoArea, "utf-8"));
			}
			if (!StringUtils.isEmpty(videoYear)) {
				params.put("video_year", videoYear);
			}
			if (!StringUtils.isEmpty(playType)) {
				params.put("play_type", playType);
			}
			if (!StringUtils.isEmpty(pageSize)) {
				params.put("page_size", pageSize);
			}
			if (!StringUtils.isEmpty(page)) {
				params.put("page", page);
			}
		} catch (JSONException | UnsupportedEncodingException e) {
			// An exception here, including one from the encoding step, is only printed. The
			// request is still sent with the keys added before it.
			e.printStackTrace();
		}
		sb.append(params.toString());

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("params", BaseApplication.getInstance()
				.getDefaultHeaders(context));
		// Suffix 12 keeps filter requests independent of default loads (10) and searches (1) from
		// the same context class.
		String tag = context.getClass().getName() + 12;
		OkHttpUtils.getInstance().cancelTag(tag);
		OkHttpUtils.post().tag(tag).headers(headers).url(sb.toString()).build()
				.connTimeOut(5 * 1000L).readTimeOut(5 * 1000L)
				.writeTimeOut(5 * 1000L).execute(new VideoListCallback(this));
	}
}
