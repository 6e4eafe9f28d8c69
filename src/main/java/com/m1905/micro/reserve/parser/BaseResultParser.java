/*
 * Maps a JSON string onto ErrorResult or EBaseResult with a fresh default Gson, after running it
 * through JsonUtil.process. The other parsers call parseErrorResult as their fallback when mapping
 * onto their own type throws.
 */
package com.m1905.micro.reserve.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.m1905.micro.reserve.dao.EBaseResult;
import com.m1905.micro.reserve.dao.ErrorResult;
import com.m1905.micro.reserve.util.JsonUtil;

public class BaseResultParser
{
    public static ErrorResult parseErrorResult(String json)
    {
        ErrorResult err = null;
        json = JsonUtil.process(json);
        try
        {
            Gson gson = new GsonBuilder().create();
            err = gson.fromJson(json, ErrorResult.class);
        }
        catch (Exception e)
        {
        }

        // Every exception is swallowed, so null means either that the text did not map or that
        // Gson returned null for null or empty input.
        return err;
    }

    public static EBaseResult parseBaseResult(String json)
    {
        EBaseResult result = null;
        json = JsonUtil.process(json);
        try
        {
            Gson gson = new GsonBuilder().create();
            result = gson.fromJson(json, EBaseResult.class);
        }
        catch (Exception e)
        {

        }
        // Has the same null contract as parseErrorResult, but maps onto EBaseResult instead.
        return result;
    }
}
