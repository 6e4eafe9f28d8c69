/*
 * Maps a raw JSON string onto GSearchFilms with a default Gson. On any exception, it reparses the
 * text as an ErrorResult and puts only its res into a new GSearchFilms, or returns null.
 */
package com.m1905.micro.reserve.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.m1905.micro.reserve.dao.ErrorResult;
import com.m1905.micro.reserve.dao.GSearchFilms;

public class SearchFilmsParser
{
    public static GSearchFilms parseSearchFilms(String json)
    {
        GSearchFilms films = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            films = gson.fromJson(json, GSearchFilms.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                films = new GSearchFilms();
                films.setRes(err.getRes());
            }
        }
        return films;
    }
}
