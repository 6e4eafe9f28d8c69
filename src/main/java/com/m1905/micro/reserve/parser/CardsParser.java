/*
 * Runs the text through JsonUtil.process and maps it onto Cards with a default Gson. On any
 * exception, the processed text is reread as an ErrorResult, and its res, code and message fill a
 * new Cards. If the error read also fails, cards stays null.
 */
package com.m1905.micro.reserve.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.m1905.micro.reserve.dao.Cards;
import com.m1905.micro.reserve.dao.ErrorResult;
import com.m1905.micro.reserve.util.JsonUtil;

public class CardsParser
{
    public static Cards parseCards(String json)
    {
        Cards cards = null;
        json = JsonUtil.process(json);
        try
        {
            Gson gson = new GsonBuilder().create();
            cards = gson.fromJson(json, Cards.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                cards = new Cards();
                cards.setRes(err.getRes());
                cards.getResult().setCode(err.getResult().getCode());
                cards.getResult().setMessage(err.getResult().getMessage());
            }
        }
        return cards;
    }
}
