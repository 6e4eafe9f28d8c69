/*
 * Eight static methods each map a raw JSON string onto one film-related response type, using a new
 * default Gson per call. There is no JsonUtil.process step before the first parse. On any
 * exception, the text is reparsed through BaseResultParser.parseErrorResult. Unlike the cinema and
 * user parsers, the fallback here copies only res into the new instance, leaving its result code
 * and message untouched. Null is returned when Gson yields null for null or empty input, or when
 * the error parse also fails.
 */
package com.m1905.micro.reserve.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.m1905.micro.reserve.dao.ErrorResult;
import com.m1905.micro.reserve.dao.GBind;
import com.m1905.micro.reserve.dao.GBoxInfo;
import com.m1905.micro.reserve.dao.GConsume;
import com.m1905.micro.reserve.dao.GControl;
import com.m1905.micro.reserve.dao.GFilmDictionary;
import com.m1905.micro.reserve.dao.GFilms;
import com.m1905.micro.reserve.dao.GPlayMovie;
import com.m1905.micro.reserve.dao.ReCover;

public class FilmParser
{
    /**
     * Maps onto GFilms. Callers can distinguish a fallback object only by its res value, since
     * nothing else is copied from the ErrorResult.
     */
    public static GFilms parseFilms(String json)
    {
        GFilms films = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            films = gson.fromJson(json, GFilms.class);
        }
        catch (Exception e)
        {
            // Catches any Exception from Gson, including a syntax error or a type mismatch between
            // JSON and a GFilms field.
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                films = new GFilms();
                films.setRes(err.getRes());
            }
        }
        return films;
    }

    /**
     * Follows the same pattern for GFilmDictionary: a direct Gson mapping, then an ErrorResult
     * read whose res alone is carried over.
     */
    public static GFilmDictionary parseFilmDictionary(String json)
    {
        GFilmDictionary dictionary = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            dictionary = gson.fromJson(json, GFilmDictionary.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                dictionary = new GFilmDictionary();
                dictionary.setRes(err.getRes());
            }
        }
        return dictionary;
    }

    /**
     * Maps onto GPlayMovie. If both parses fail, or the input is null or empty, the result is null
     * rather than an empty object.
     */
    public static GPlayMovie parsePlayMovie(String json)
    {
        GPlayMovie movie = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            movie = gson.fromJson(json, GPlayMovie.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                movie = new GPlayMovie();
                movie.setRes(err.getRes());
            }
        }
        return movie;
    }

    /**
     * Maps onto GControl with the same direct-then-ErrorResult sequence. Only res is set on the
     * fallback instance.
     */
    public static GControl parseControl(String json)
    {
        GControl control = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            control = gson.fromJson(json, GControl.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                control = new GControl();
                control.setRes(err.getRes());
            }
        }
        return control;
    }

    /**
     * Maps onto GBind. The fallback creates GBind with its no-argument constructor and sets res
     * from the error.
     */
    public static GBind parseBind(String json)
    {
        GBind bind = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            bind = gson.fromJson(json, GBind.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                bind = new GBind();
                bind.setRes(err.getRes());
            }
        }
        return bind;
    }

    /**
     * Maps onto GConsume. A successful direct mapping is returned as Gson built it, and the
     * fallback copies only res.
     */
    public static GConsume parseConsume(String json)
    {
        GConsume consume = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            consume = gson.fromJson(json, GConsume.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                consume = new GConsume();
                consume.setRes(err.getRes());
            }
        }
        return consume;
    }

    /**
     * Maps onto GBoxInfo using the same two-step parse and res-only fallback.
     */
    public static GBoxInfo parseBoxInfo(String json)
    {
        GBoxInfo boxInfo = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            boxInfo = gson.fromJson(json, GBoxInfo.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                boxInfo = new GBoxInfo();
                boxInfo.setRes(err.getRes());
            }
        }
        return boxInfo;
    }

    /**
     * Maps onto ReCover. If the direct parse throws, the text is read as an ErrorResult, and only
     * its res goes into a new ReCover.
     */
    public static ReCover parseCover(String json)
    {
        ReCover cover = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            cover = gson.fromJson(json, ReCover.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                cover = new ReCover();
                cover.setRes(err.getRes());
            }
        }
        return cover;
    }
}
