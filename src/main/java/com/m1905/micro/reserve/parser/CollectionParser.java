package com.m1905.micro.reserve.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.m1905.micro.reserve.dao.Collection;
import com.m1905.micro.reserve.dao.ErrorResult;
import com.m1905.micro.reserve.util.JsonUtil;

public class CollectionParser
{
    /**
     * Returns null when the processed text fits neither Collection nor ErrorResult.
     */
    public static Collection parseCollection(String json)
    {
        Collection collection = null;
        json = JsonUtil.process(json);
        try
        {
            Gson gson = new GsonBuilder().create();
            collection = gson.fromJson(json, Collection.class);
        }
        catch (Exception e)
        {
            // parseErrorResult runs this already processed text through JsonUtil.process a second
            // time.
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                // A new Collection must have a non-null getResult().
                collection = new Collection();
                collection.setRes(err.getRes());
                collection.getResult().setCode(err.getResult().getCode());
                collection.getResult().setMessage(err.getResult().getMessage());
            }
        }
        return collection;
    }
}
