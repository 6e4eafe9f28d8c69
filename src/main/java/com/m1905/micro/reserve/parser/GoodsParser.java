/*
 * Three static methods map a raw JSON string onto goods dictionary, list and deal responses, each
 * with a new default Gson and no preprocessing. When the direct mapping throws, the text is read
 * as an ErrorResult, and only its res is copied into a new instance of the target type. Null
 * results from null or empty input, or from a failed error parse.
 */
package com.m1905.micro.reserve.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.m1905.micro.reserve.dao.ErrorResult;
import com.m1905.micro.reserve.dao.GGoodsDeal;
import com.m1905.micro.reserve.dao.GGoodsDictionary;
import com.m1905.micro.reserve.dao.GGoodsList;

public class GoodsParser
{

    /**
     * Maps onto GGoodsDictionary. A fallback instance carries only the res value from the
     * ErrorResult.
     */
    public static GGoodsDictionary parseGoodsDictionary(String json)
    {
        GGoodsDictionary dictionary = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            dictionary = gson.fromJson(json, GGoodsDictionary.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                dictionary = new GGoodsDictionary();
                dictionary.setRes(err.getRes());
            }
        }
        return dictionary;
    }

    /**
     * Maps onto GGoodsList with the same direct-then-ErrorResult steps.
     */
    public static GGoodsList parseGoodsList(String json)
    {
        GGoodsList list = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            list = gson.fromJson(json, GGoodsList.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                list = new GGoodsList();
                list.setRes(err.getRes());
            }
        }
        return list;
    }

    /**
     * Maps onto GGoodsDeal. If the ErrorResult read also fails, deal stays null.
     */
    public static GGoodsDeal parseGoodsDeal(String json)
    {
        GGoodsDeal deal = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            deal = gson.fromJson(json, GGoodsDeal.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                deal = new GGoodsDeal();
                deal.setRes(err.getRes());
            }
        }
        return deal;
    }
}
