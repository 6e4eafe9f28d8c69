/*
 * Requests the film dictionary and the film list for a cinema host, and offers static Gson parsers
 * for the two reply types. Each request posts JSON params as a form field with the application's
 * default headers and cancels a running request with the same tag. It then passes the reply to
 * MovieDictionaryCallback or MovieListCallback. These set this object's state and what (2 for the
 * dictionary, 1 for the list) and notify observers.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.dao.ErrorResult;
import com.m1905.micro.reserve.dao.GMovieDictionary;
import com.m1905.micro.reserve.dao.GMovies;
import com.m1905.micro.reserve.parser.BaseResultParser;
import com.m1905.micro.reserve.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MovieDataRequest extends BaseTaggedService {

	/**
	 * Tries a full Gson parse first. If that throws, it falls back to BaseResultParser's error
	 * reply and keeps only its res code in an otherwise empty dictionary. It can still return
	 * null, for example when the error parse yields nothing.
	 */
	public static GMovieDictionary parseMovieDictionary(String str) {
		GMovieDictionary moviesD = null;
		try {
			moviesD = new GsonBuilder().create().fromJson(str, GMovieDictionary.class);
		} catch (Exception e) {
			ErrorResult result = BaseResultParser.parseErrorResult(str);
			if (result != null) {
				moviesD = new GMovieDictionary();
				moviesD.setRes(result.getRes());
			}
		}
		return moviesD;
	}

	/**
	 * 解析接口返回的数据
	 */
	public static GMovies parseMovies(String str) {
		// This uses the same two-step parse for GMovies. After a Gson failure the result holds
		// only the error res code, so a non-null result does not mean the list was read.
		GMovies movies = null;
		try {
			movies = new GsonBuilder().create().fromJson(str, GMovies.class);
		} catch (Exception e) {
			ErrorResult result = BaseResultParser.parseErrorResult(str);
			if (result != null) {
				movies = new GMovies();
				movies.setRes(result.getRes());
			}
		}
		return movies;
	}

	/**
	 * 请求电影字典
	 * 
	 * @param context
	 * @param cinemaHostName
	 */
	public void requestFilmDictionary(Context context, String cinemaHostName) {
		JSONObject params = new JSONObject();
		try {
			// The host name is URL-encoded as UTF-8 here, while requestVideoList sends it as
			// given.
			if (!StringUtils.isEmpty(cinemaHostName)) {
				params.put("cinema_host_name",
						URLEncoder.encode(cinemaHostName, "utf-8"));
			}
		} catch (JSONException | UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("params", BaseApplication.getInstance()
				.getDefaultHeaders(context));
		// Suffix 2 lets a dictionary request run alongside a list request from the same context
		// class. Only a newer dictionary request cancels it.
		String tag = context.getClass().getName() + 2;
		OkHttpUtils.getInstance().cancelTag(tag);
		OkHttpUtils
				.post()
				.tag(tag)
				.headers(headers)
				.url("http://api.example/index.php/Home/Interface/v2?")
				.addParams("class", "Film")
				.addParams("method", "getFilmDictionary")
				.addParams("params", params.toString())
				.build()
				.connTimeOut(10 * 1000L)
				.readTimeOut(10 * 1000)
				.writeTimeOut(10 * 1000)
				.execute(new MovieDictionaryCallback(this));
	}

	/**
	 * 请求电影的列表
	 */
	public void requestVideoList(Context context, String cinemaHostName,
			String keywords, String fields, String filmSort, String filmSource,
			String videoType, String videoArea, String videoYear,
			String playType, String pageSize, String page) {
		// Only non-empty arguments become keys, so an empty string leaves that filter unset.
		// Unlike FilmListRequest.filterFilms, video_area is not URL-encoded here.
		JSONObject params = new JSONObject();
		try {
			if (!StringUtils.isEmpty(cinemaHostName)) {
				params.put("cinema_host_name", cinemaHostName);
			}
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
				params.put("video_area", videoArea);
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
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("params", BaseApplication.getInstance()
				.getDefaultHeaders(context));
		// The same tag as GpsCityRequest and FilmListRequest.searchFilms. For one context
		// class, each cancels the others.
		String tag = context.getClass().getName() + 1;
		OkHttpUtils.getInstance().cancelTag(tag);
		// Uses the same form-field POST and 10 second timeouts as the dictionary request, but
		// observers receive it under what 1.
		OkHttpUtils
				.post()
				.tag(tag)
				.headers(headers)
				.url("http://api.example/index.php/Home/Interface/v2?")
				.addParams("class", "Film")
				.addParams("method", "getVideoList")
				.addParams("params", params.toString())
				.build()
				.connTimeOut(10 * 1000L)
				.readTimeOut(10 * 1000)
				.writeTimeOut(10 * 1000)
				.execute(new MovieListCallback(this));
	}
}
