/*
 * Issues the cinema screens' network requests: banner, arbitrary URL, one cinema, its hall list,
 * order creation, areas and the cinema list. Each method builds its parameters, puts the
 * application's default headers under params, cancels the previous request with the same tag, and
 * hands the reply to a handler built around this object, so every result comes back through this
 * one observable. Tags join the context's class name with a digit for each method. Screens of
 * different classes therefore keep separate requests, while repeated calls from one screen class
 * replace each other.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.util.NetUtils;
import com.m1905.micro.reserve.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CinemaApi extends BaseTaggedService {

    /**
     * The context names the request tags and supplies the base parameters and headers; it is held
     * for this object's whole life.
     */
    private Context context;

    public CinemaApi(Context context) {
        this.context = context;
    }

    /**
     * POSTs class and method as form fields with no params JSON; BannerCallback reports back with
     * what set to 9, matching this tag's suffix.
     */
    public void loadBanner() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("params",
                BaseApplication.getInstance().getDefaultHeaders(context));

        String key = context.getClass().getName() + "9";
        OkHttpUtils.getInstance().cancelTag(key);
        OkHttpUtils.post().tag(key).headers(headers)
                .url("http://e.cinema.example/index.php/Home/Interface/v2?")
                .addParams("class", "Customer")
                .addParams("method", "getBanner")
                .build().connTimeOut(10000L).readTimeOut(10000L)
                .writeTimeOut(10000L).execute(new BannerCallback(this));
    }

    /**
     * POSTs to the given URL as it stands with only the default headers, cancelling any earlier
     * fetch from the same screen class under suffix 8; BindHandler gets the reply.
     */
    public void fetchUrl(String url) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("params",
                BaseApplication.getInstance().getDefaultHeaders(context));

        String key = context.getClass().getName() + "8";
        OkHttpUtils.getInstance().cancelTag(key);
        OkHttpUtils.post().tag(key).headers(headers)
                .url(url)
                .build().connTimeOut(10000L).readTimeOut(10000L)
                .writeTimeOut(10000L).execute(new BindHandler(this));
    }

    /**
     * Requests one cinema's details. Empty arguments are left out of the JSON rather than sent
     * blank, base parameters are added, and the result is posted as the params form field.
     */
    public void loadCinema(String url, String videoId, String cinemaId) {
        JSONObject param = new JSONObject();
        try {
            if (!StringUtils.isEmpty(url)) {
                param.put("lbs", url);
            }
            if (!StringUtils.isEmpty(videoId)) {
                param.put("host_id", videoId);
            }
            if (!StringUtils.isEmpty(cinemaId)) {
                param.put("host_name", cinemaId);
            }

            // A JSONException here skips the remaining steps, but the request is still sent with
            // whatever the object already holds.
            NetUtils.setBaseParams(param,context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = param.toString();

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("params",
                BaseApplication.getInstance().getDefaultHeaders(context));

        String key = context.getClass().getName() + "2";
        OkHttpUtils.getInstance().cancelTag(key);
        OkHttpUtils.post().tag(key).headers(headers)
                .url("http://e.cinema.example/index.php/Home/Interface/v2?")
                .addParams("class", "CinemaCache")
                .addParams("method", "getCinemaOne")
                .addParams("params", content)
                .build().connTimeOut(10000L).readTimeOut(10000L)
                .writeTimeOut(10000L).execute(new CinemaDetailHandler(this));
    }

    /**
     * Requests a cinema's hall list. lbs, host id and host name are sent only when non-empty,
     * while start, end, order and page are always put; a null among these drops its key, since
     * org.json's put removes a key for a null value. ps is fixed at 99999.
     */
    public void loadCinemaHalls(String lbs, String videoId, String cinemaId,
                                String order, String page, String start, String end) {
        JSONObject param = new JSONObject();
        try {
            if (!StringUtils.isEmpty(lbs)) {
                param.put("lbs", lbs);
            }
            if (!StringUtils.isEmpty(videoId)) {
                param.put("host_id", videoId);
            }
            if (!StringUtils.isEmpty(cinemaId)) {
                param.put("host_name", cinemaId);
            }

            param.put("orderstart", start);
            param.put("orderend", end);
            param.put("order", order);
            param.put("p", page);
            param.put("ps", "99999");
            NetUtils.setBaseParams(param,context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = param.toString();

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("params",
                BaseApplication.getInstance().getDefaultHeaders(context));

        String key = context.getClass().getName() + "3";
        OkHttpUtils.getInstance().cancelTag(key);
        OkHttpUtils.post().tag(key).headers(headers)
                .url("http://e.cinema.example/index.php/Home/Interface/v2?")
                .addParams("class", "CinemaCache")
                .addParams("method", "getCinemaHallList")
                .addParams("params", content)
                .build().connTimeOut(10000L).readTimeOut(10000L)
                .writeTimeOut(10000L).execute(new HallHandler(this));
    }

    /**
     * Creates an order through a GET that carries every parameter in the query string. Empty
     * arguments are omitted, the video name is URL-encoded as UTF-8 inside its JSON value, and
     * from is fixed at 3 alongside the application token and base parameters.
     */
    public void createOrder(String hostName, String hallId, String phone, String startTime, String endTime, String MovieType,
                            String videoId, String videoTime, String videoName) {
        StringBuffer url = new StringBuffer("http://e.cinema.example/index.php/Home/Interface/v2?");
        url.append("class=Order");
        url.append("&method=createOrder");
        url.append("&params=");
        JSONObject param = new JSONObject();
        try {
            if (!StringUtils.isEmpty(hostName)) {
                param.put("host_name", hostName);
            }
            if (!StringUtils.isEmpty(hallId)) {
                param.put("hall_id", hallId);
            }
            if (!StringUtils.isEmpty(phone)) {
                param.put("mobile", phone);
            }
            if (!StringUtils.isEmpty(startTime)) {
                param.put("start_time", startTime);
            }
            if (!StringUtils.isEmpty(endTime)) {
                param.put("end_time", endTime);
            }
            if (!StringUtils.isEmpty(MovieType)) {
                param.put("play_module", MovieType);
            }
            if (!StringUtils.isEmpty(videoId)) {
                param.put("video_id", videoId);
            }
            if (!StringUtils.isEmpty(videoTime)) {
                param.put("video_time", videoTime);
            }
            if (!StringUtils.isEmpty(videoName)) {
                param.put("video_name", URLEncoder.encode(videoName, "utf-8"));
            }
            param.put("from", "3");
            param.put("token", BaseApplication.getInstance().getToken());
            NetUtils.setBaseParams(param,context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        url.append(param.toString());
        String content = url.toString();

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("params",
                BaseApplication.getInstance().getDefaultHeaders(context));

        // Suffix 4 separates order creation from this screen's other requests, so a second
        // createOrder from the same screen class cancels the first if it is still pending.
        String key = context.getClass().getName() + "4";
        OkHttpUtils.getInstance().cancelTag(key);
        OkHttpUtils.get().tag(key).headers(headers)
                .url(content)
                .build().connTimeOut(10000L).readTimeOut(10000L)
                .writeTimeOut(10000L).execute(new OrderCreateHandler(this));
    }

    /**
     * Requests the areas for a city, posting the optional lbs, cityid and videoid plus base
     * parameters as the params field under tag suffix 7.
     */
    public void loadAreas(String lbs, String cityId, String videoId) {
        JSONObject param = new JSONObject();
        try {
            if (!StringUtils.isEmpty(lbs)) {
                param.put("lbs", lbs);
            }
            if (!StringUtils.isEmpty(cityId)) {
                param.put("cityid", cityId);
            }
            if (!StringUtils.isEmpty(videoId)) {
                param.put("videoid", videoId);
            }
            NetUtils.setBaseParams(param,context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = param.toString();

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("params",
                BaseApplication.getInstance().getDefaultHeaders(context));

        String key = context.getClass().getName() + "7";
        OkHttpUtils.getInstance().cancelTag(key);
        OkHttpUtils.post().tag(key).headers(headers).url("http://e.cinema.example/index.php/Home/Interface/v2?").addParams("class", "CinemaCache")
                .addParams("method", "getArea").addParams("params", content)
                .build().connTimeOut(10000L).readTimeOut(10000L)
                .writeTimeOut(10000L).execute(new AreaHandler(this));
    }

    /**
     * Lists cinemas through a POST whose JSON rides in the URL query rather than the body. Each
     * filter is sent only when non-empty; showtime goes out as reserve and priceSort as order, p
     * is fixed at 1 and ps at 99999. No NetUtils base parameters are added here.
     */
    public void loadCinemaList(String lbs, String cityId, String districtId,
                               String businessId, String keywords, String showtime, String priceSort, String videoId, String module) {
        StringBuffer url = new StringBuffer("http://e.cinema.example/index.php/Home/Interface/v2?");
        url.append("class=CinemaCache");
        url.append("&method=getCinemaList");
        url.append("&params=");
        JSONObject param = new JSONObject();
        try {
            if (!StringUtils.isEmpty(lbs)) {
                param.put("lbs", lbs);
            }
            if (!StringUtils.isEmpty(cityId)) {
                param.put("cityid", cityId);
            }
            if (!StringUtils.isEmpty(districtId)) {
                param.put("districtid", districtId);
            }
            if (!StringUtils.isEmpty(businessId)) {
                param.put("businessid", businessId);
            }
            if (!StringUtils.isEmpty(keywords)) {
                try {
                    // Keywords are URL-encoded as UTF-8 inside the JSON; if encoding throws, the
                    // keywords are skipped and the other filters still go out.
                    param.put("keywords",
                            URLEncoder.encode(keywords, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (!StringUtils.isEmpty(showtime)) {
                param.put("reserve", showtime);
            }
            if (!StringUtils.isEmpty(module)) {
                param.put("module", module);
            }
            if (!StringUtils.isEmpty(priceSort)) {
                param.put("order", priceSort);
            }
            if (!StringUtils.isEmpty(videoId)) {
                param.put("videoid", videoId);
            }

            param.put("p", "1");
            param.put("ps", "99999");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url.append(param.toString());
        String content = url.toString();

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("params",
                BaseApplication.getInstance().getDefaultHeaders(context));

        String key = context.getClass().getName() + "6";
        OkHttpUtils.getInstance().cancelTag(key);
        // The POST has no form fields; every parameter travels in the query string built above.
        OkHttpUtils.post().tag(key).headers(headers).url(content)
                .build().connTimeOut(10000L).readTimeOut(10000L)
                .writeTimeOut(10000L).execute(new CinemaHandler(this));
    }
}
