/*
 * Sends the favourite-cinema requests of the cinema interface (recommend, add, remove and list)
 * and uploads favourites saved on the device. Every request builds JSON params that include base
 * params from NetUtils, attaches the application's default headers, cancels any pending request
 * with the same tag and then posts with 10000 ms timeouts. Each reply goes to a callback that is
 * given this manager. addFavorite and removeFavorite both route through setFavorite with action 1
 * or 0. syncFavorites joins the saved cinema ids and sends them in a single add call.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.dao.Collection;
import com.m1905.micro.reserve.dao.DetailEntity;
import com.m1905.micro.reserve.db.CollectRecorder;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.NetUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FavoriteManager extends BaseTaggedService {
    /**
     * Source of the saved collection that syncFavorites uploads.
     */
    CollectRecorder recorder;
    private List<DetailEntity> cinemas;
    /**
     * Read at construction and read again in syncFavorites.
     */
    String mobile;
    Context context;
    /**
     * Collection read by the latest syncFavorites call; it is replaced on each call.
     */
    private Collection collection;

    /**
     * The context is kept for the recorder, while each request method takes its own context for
     * headers and tags.
     */
    public FavoriteManager(Context context) {
        this.context = context;
        recorder = new CollectRecorder(this.context);
        mobile = BaseApplication.getInstance().getMobile();
    }

    public void fetchRecommend(final Context context, final String cinemaId) {
        JSONObject param = new JSONObject();
        try {
            // A failure while adding base params is printed, and the request is still sent with
            // what was set.
            NetUtils.setBaseParams(param, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> headers = new HashMap<>();
        String defaultHeaders = BaseApplication.getInstance().getDefaultHeaders(context);
        headers.put("params", defaultHeaders);

        // Suffix "2" keeps this request from cancelling the list requests tagged with "1" from the
        // same context class.
        String tag = context.getClass().getName() + "2";
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils
                .post()
                .tag(tag)
                .headers(headers)
                .url("http://e.cinema.example/index.php/Home/Interface/v2?")
                .addParams("class", "Customer")
                .addParams("method", "cinemaRecommend")
                .addParams("params", param.toString())
                .build()
                .connTimeOut(10000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(new CollectionRecommendCallback(this));
    }

    /**
     * action is 1 from addFavorite and 0 from removeFavorite; the callback also receives action,
     * token, context and cinemaId.
     */
    public void setFavorite(final String token, final int action, final String cinemaId, final Context context) {
        JSONObject param = new JSONObject();
        try {
            param.put("token", AppUtils.getPwd(token));
            param.put("action", action);
            param.put("cinemaid", cinemaId);

            NetUtils.setBaseParams(param, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> headers = new HashMap<>();
        String defaultHeaders = BaseApplication.getInstance().getDefaultHeaders(context);
        headers.put("params", defaultHeaders);

        // Tagging by cinemaId means a new call cancels only a pending call for the same id string
        // from the same context class, while calls for other cinemas run side by side. A
        // comma-joined list from syncFavorites forms a tag of its own.
        String tag = context.getClass().getName() + cinemaId;
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils
                .post()
                .tag(tag)
                .headers(headers)
                .url("http://e.cinema.example/index.php/Home/Interface/v2?")
                .addParams("class", "Customer")
                .addParams("method", "cinemaFav")
                .addParams("params", param.toString())
                .build()
                .connTimeOut(10000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(new CollectionActionCallback(this, action, token, context, cinemaId));
    }

    /**
     * Sends the same favList request as loadFavorites but answers through
     * CollectionBroadcastCallback. Both use suffix "1", so from one context class either call
     * cancels the other's pending request.
     */
    public void fetchFavorites(final String token, final Context context) {
        JSONObject param = new JSONObject();
        try {
            param.put("token", AppUtils.getPwd(token));

            NetUtils.setBaseParams(param, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> headers = new HashMap<>();
        String defaultHeaders = BaseApplication.getInstance().getDefaultHeaders(context);
        headers.put("params", defaultHeaders);

        String tag = context.getClass().getName() + "1";
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils
                .post()
                .tag(tag)
                .headers(headers)
                .url("http://e.cinema.example/index.php/Home/Interface/v2?")
                .addParams("class", "Customer")
                .addParams("method", "favList")
                .addParams("params", param.toString())
                .build()
                .connTimeOut(10000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(new CollectionBroadcastCallback(this));
    }

    public void addFavorite(final String token, final String cinemaId, final Context context) {
        setFavorite(token, 1, cinemaId, context);
    }

    /**
     * Sends a favList request whose reply goes to CollectionSyncCallback.
     */
    public void loadFavorites(final String token, final Context context) {
        JSONObject param = new JSONObject();
        try {
            param.put("token", AppUtils.getPwd(token));

            NetUtils.setBaseParams(param, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> headers = new HashMap<>();
        String defaultHeaders = BaseApplication.getInstance().getDefaultHeaders(context);
        headers.put("params", defaultHeaders);

        String tag = context.getClass().getName() + "1";
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils
                .post()
                .tag(tag)
                .headers(headers)
                .url("http://e.cinema.example/index.php/Home/Interface/v2?")
                .addParams("class", "Customer")
                .addParams("method", "favList")
                .addParams("params", param.toString())
                .build()
                .connTimeOut(10000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(new CollectionSyncCallback(this));
    }

    public void removeFavorite(final String token, final String cinemaId, final Context context) {
        setFavorite(token, 0, cinemaId, context);
    }

    public void syncFavorites(final String token, final Context context) {
        // The user has just logged in, so the account's favourites are kept under this mobile.
        mobile = BaseApplication.getInstance().getMobile();
        collection = recorder.getCollect(null);
        // cinemas is cleared first so that a list from an earlier call is not uploaded again.
        cinemas = null;
        if (collection != null && !collection.getResult().getCinemas().getCinema().isEmpty()) {
            cinemas = collection.getResult().getCinemas().getCinema();
        }

        // Nothing is sent when the saved collection has no cinemas.
        if (cinemas != null && !cinemas.isEmpty()) {
            String cinemaId = "";
            // Ids are joined with commas, so 12, 34 and 56 become "12,34,56", and they go to the
            // server in one add request with action 1.
            for (int i = 0; i < cinemas.size(); i++) {
                if (i == 0) {
                    cinemaId = String.valueOf(cinemas.get(i).getId());
                } else {
                    cinemaId = cinemaId + "," + String.valueOf(cinemas.get(i).getId());
                }
            }
            // The local copies are removed once the server has taken them.
            addFavorite(token, cinemaId, context);
        }
    }
}
