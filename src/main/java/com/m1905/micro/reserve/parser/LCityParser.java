/*
 * Maps a raw JSON string onto LCity with a default Gson, and no preprocessing. On any exception,
 * the text is reread as an ErrorResult, and its res, code and message go into a new LCity; if that
 * also fails, null is returned.
 */
package com.m1905.micro.reserve.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.m1905.micro.reserve.dao.ErrorResult;
import com.m1905.micro.reserve.dao.LCity;

public class LCityParser
{

    public static LCity parseLCity(String json)
    {
        LCity cty = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            cty = gson.fromJson(json, LCity.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                cty = new LCity();
                cty.setRes(err.getRes());
                cty.getResult().setCode(err.getResult().getCode());
                cty.getResult().setMessage(err.getResult().getMessage());
            }
        }
        return cty;
    }
}
