/*
 * Two static methods map a raw JSON string onto the recommended-banner and recommended-film
 * responses with a new default Gson. When mapping throws, the text is read as an ErrorResult, and
 * only its res is copied into a fresh target instance.
 */
package com.m1905.micro.reserve.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.m1905.micro.reserve.dao.ErrorResult;
import com.m1905.micro.reserve.dao.GRecomBanner;
import com.m1905.micro.reserve.dao.GRecomFilm;

public class RecomParser
{
    /**
     * Returns null for null or empty input, because Gson returns null there without throwing.
     */
    public static GRecomBanner parseRecomBanner(String json)
    {
        GRecomBanner banner = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            banner = gson.fromJson(json, GRecomBanner.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                banner = new GRecomBanner();
                banner.setRes(err.getRes());
            }
        }
        return banner;
    }

    /**
     * Maps onto GRecomFilm using the same res-only fallback as parseRecomBanner.
     */
    public static GRecomFilm parseRecomFilm(String json)
    {
        GRecomFilm film = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            film = gson.fromJson(json, GRecomFilm.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                film = new GRecomFilm();
                film.setRes(err.getRes());
            }
        }
        return film;
    }
}
