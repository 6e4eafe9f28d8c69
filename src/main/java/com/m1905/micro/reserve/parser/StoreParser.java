/*
 * Passes the text through JsonUtil.process, then maps it onto Store with a default Gson. On any
 * exception, the processed text is reread as an ErrorResult, and its res, code and message fill a
 * new Store. Otherwise, null is returned.
 */
package com.m1905.micro.reserve.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.m1905.micro.reserve.dao.ErrorResult;
import com.m1905.micro.reserve.dao.Store;
import com.m1905.micro.reserve.util.JsonUtil;

public class StoreParser
{
    public static Store parseStore(String json)
    {
        Store store = null;
        json = JsonUtil.process(json);
        try
        {
            Gson gson = new GsonBuilder().create();
            store = gson.fromJson(json, Store.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                store = new Store();
                store.setRes(err.getRes());
                store.getResult().setCode(err.getResult().getCode());
                store.getResult().setMessage(err.getResult().getMessage());
            }
        }
        return store;
    }
}
