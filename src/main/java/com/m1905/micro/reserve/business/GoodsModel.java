/*
 * Sends three goods requests to one play's server, whose address comes from play.getIp(): the
 * goods dictionary, a page of the goods list, and a new goods order. Each request has its own
 * callback. All three callbacks write state and what on this same model before notifying its
 * observers, so observers branch on what (1 dictionary, 2 list, 4 order). The tag suffix of each
 * request matches that what value.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.dao.Play;
import com.m1905.micro.reserve.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsModel extends BaseTaggedService {

    /**
     * Supplies the request headers and, through its class name, the cancel tags.
     */
    private Context context;
    private Play play;

    public GoodsModel(Context context, Play play) {
        this.play = play;
        this.context = context;
    }

    public void loadGoodsDictionary() {
        StringBuffer url = new StringBuffer()
                .append(play.getIp() + "/index.php/Home/Interface/index?")
                .append("class=HallUse")
                .append("&method=getGoodsDictionary");

        Map<String, String> headers = new HashMap<>();
        headers.put("params", BaseApplication.getInstance().getDefaultHeaders(context));
        // The tag is the caller's context class plus a suffix, so each of the three requests
        // cancels only its own earlier run. Two GoodsModel objects built with the same context
        // class share these tags.
        String tag = context.getClass().getName() + "1";
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.get().tag(tag).headers(headers)
                .url(url.toString()).build().connTimeOut(10 * 1000)
                .readTimeOut(10 * 1000).writeTimeOut(10 * 1000)
                .execute(new GoodsDictionaryCallback(this));
    }

    /**
     * jsonStr is appended to the URL exactly as given, so the caller must already have built the
     * order JSON.
     */
    public void createGoodsOrder(String jsonStr) {
        StringBuffer url = new StringBuffer()
                .append(play.getIp() + "/index.php/Home/Interface/index?")
                .append("class=HallUse")
                .append("&method=creatGoodsOrder")
                .append("&params=" + jsonStr);

        Map<String, String> headers = new HashMap<>();
        headers.put("params", BaseApplication.getInstance().getDefaultHeaders(context));
        String tag = context.getClass().getName() + "4";
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.get().tag(tag).headers(headers)
                .url(url.toString()).build().connTimeOut(10 * 1000)
                .readTimeOut(10 * 1000).writeTimeOut(10 * 1000)
                .execute(new GoodsDealCallback(this));

    }

    public void loadGoodsList(String categoryId, String goodsSort, String pageNo) {
        StringBuffer url = new StringBuffer()
                .append(play.getIp() + "/index.php/Home/Interface/index?")
                .append("class=HallUse")
                .append("&method=getGoodsList")
                .append("&params=");
        JSONObject jsonObject = new JSONObject();
        try {
            // Empty category, sort and page values are left out of params. goodsSort must be JSON
            // array text: if it fails to parse, JSONException is thrown and page and page_size are
            // skipped as well.
            if (!StringUtils.isEmpty(categoryId)) {
                jsonObject.put("category_id", categoryId);
            }
            if (!StringUtils.isEmpty(goodsSort)) {
                jsonObject.put("goods_sort", new JSONArray(goodsSort));
            }
            if (!StringUtils.isEmpty(pageNo)) {
                jsonObject.put("page", pageNo);
            }
            // The page size sent is always the string "18".
            jsonObject.put("page_size", "18");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url.append(jsonObject.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("params", BaseApplication.getInstance().getDefaultHeaders(context));
        String tag = context.getClass().getName() + "2";
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.get().tag(tag).headers(headers)
                .url(url.toString()).build().connTimeOut(10 * 1000)
                .readTimeOut(10 * 1000).writeTimeOut(10 * 1000)
                .execute(new GoodsListCallback(this));
    }
}
