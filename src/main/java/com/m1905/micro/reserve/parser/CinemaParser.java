/*
 * Six static methods each map a raw JSON string onto one response type, using a new default Gson
 * per call. Here the string reaches Gson unchanged; JsonUtil.process is applied only on the
 * fallback path, inside parseErrorResult. On any exception, the text is reparsed as an
 * ErrorResult. If that succeeds, a new instance of the target type receives the error's res,
 * result code and message. The methods share no state and can be called in any order.
 */
package com.m1905.micro.reserve.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.m1905.micro.reserve.dao.CinemaDetail;
import com.m1905.micro.reserve.dao.ErrorResult;
import com.m1905.micro.reserve.dao.GBanner;
import com.m1905.micro.reserve.dao.GCinema;
import com.m1905.micro.reserve.dao.GHall;
import com.m1905.micro.reserve.dao.GOrderCreate;
import com.m1905.micro.reserve.dao.Garea;

public class CinemaParser
{
    /**
     * Returns null for null or empty json, because Gson returns null without throwing in that
     * case, so the fallback never runs.
     */
    public static GCinema parseCinema(String json)
    {
        GCinema cinema = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            cinema = gson.fromJson(json, GCinema.class);
        }
        catch (Exception e)
        {
            // Reached on any Exception from Gson, such as malformed text or a JSON value whose
            // type does not fit a GCinema field. If this parse also fails, cinema stays null.
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                cinema = new GCinema();
                cinema.setRes(err.getRes());
                cinema.getResult().setCode(err.getResult().getCode());
                cinema.getResult().setMessage(err.getResult().getMessage());
            }
        }
        return cinema;
    }

    /**
     * Follows the same two-step pattern as parseCinema, targeting CinemaDetail. A successful
     * direct mapping is returned exactly as Gson built it.
     */
    public static CinemaDetail parseCinemaDetail(String json)
    {
        CinemaDetail cinemaDetail = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            cinemaDetail = gson.fromJson(json, CinemaDetail.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                cinemaDetail = new CinemaDetail();
                cinemaDetail.setRes(err.getRes());
                cinemaDetail.getResult().setCode(err.getResult().getCode());
                cinemaDetail.getResult().setMessage(err.getResult().getMessage());
            }
        }
        return cinemaDetail;
    }

    /**
     * Maps onto GHall. A GHall built on the fallback path holds only the res, code and message
     * copied from the ErrorResult.
     */
    public static GHall parseHall(String json)
    {
        GHall hall = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            hall = gson.fromJson(json, GHall.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                hall = new GHall();
                hall.setRes(err.getRes());
                hall.getResult().setCode(err.getResult().getCode());
                hall.getResult().setMessage(err.getResult().getMessage());
            }
        }
        return hall;
    }

    /**
     * Maps an order-creation response onto GOrderCreate. Null comes back when Gson yields null
     * without throwing, or when the ErrorResult fallback also yields null.
     */
    public static GOrderCreate parseOrderCreate(String json)
    {
        GOrderCreate orderCreate = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            orderCreate = gson.fromJson(json, GOrderCreate.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                orderCreate = new GOrderCreate();
                orderCreate.setRes(err.getRes());
                orderCreate.getResult().setCode(err.getResult().getCode());
                orderCreate.getResult().setMessage(err.getResult().getMessage());
            }
        }
        return orderCreate;
    }

    /**
     * Maps onto Garea with the same two steps. On fallback, Garea is created through its
     * no-argument constructor before the error fields are set.
     */
    public static Garea parseArea(String json)
    {
        Garea area = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            area = gson.fromJson(json, Garea.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                area = new Garea();
                area.setRes(err.getRes());
                area.getResult().setCode(err.getResult().getCode());
                area.getResult().setMessage(err.getResult().getMessage());
            }
        }
        return area;
    }

    /**
     * Maps onto GBanner. Apart from the three copied error fields, a fallback GBanner holds
     * whatever its constructor sets.
     */
    public static GBanner parseBanner(String json)
    {
        GBanner banner = null;
        try
        {
            Gson gson = new GsonBuilder().create();
            banner = gson.fromJson(json, GBanner.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                banner = new GBanner();
                banner.setRes(err.getRes());
                banner.getResult().setCode(err.getResult().getCode());
                banner.getResult().setMessage(err.getResult().getMessage());
            }
        }
        return banner;
    }
}
