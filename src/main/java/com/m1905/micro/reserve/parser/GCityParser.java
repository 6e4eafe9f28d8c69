/*
 * Maps a raw JSON string onto GCity with a default Gson, with no preprocessing. If that throws,
 * the text is reparsed as an ErrorResult, and its res, code and message fill a new GCity;
 * otherwise null is returned.
 */
package com.m1905.micro.reserve.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.m1905.micro.reserve.dao.ErrorResult;
import com.m1905.micro.reserve.dao.GCity;

public class GCityParser
{

    public static GCity parseGCity(String json)
    {
        GCity cty = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            cty = gson.fromJson(json, GCity.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                cty = new GCity();
                cty.setRes(err.getRes());
                cty.getResult().setCode(err.getResult().getCode());
                cty.getResult().setMessage(err.getResult().getMessage());
            }
        }
        return cty;
    }
}
