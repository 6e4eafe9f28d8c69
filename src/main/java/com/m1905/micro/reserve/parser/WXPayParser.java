/*
 * Passes the text through JsonUtil.process and maps it onto WXPay with a default Gson. On any
 * exception, the processed text is reread as an ErrorResult, and its res, code and message fill a
 * new WXPay. If that read fails too, null is returned.
 */
package com.m1905.micro.reserve.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.m1905.micro.reserve.dao.ErrorResult;
import com.m1905.micro.reserve.dao.WXPay;
import com.m1905.micro.reserve.util.JsonUtil;

public class WXPayParser
{
    public static WXPay parseWXPay(String json)
    {
        WXPay wxPay = null;
        json = JsonUtil.process(json);
        try
        {
            Gson gson = new GsonBuilder().create();
            wxPay = gson.fromJson(json, WXPay.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                wxPay = new WXPay();
                wxPay.setRes(err.getRes());
                wxPay.getResult().setCode(err.getResult().getCode());
                wxPay.getResult().setMessage(err.getResult().getMessage());
            }
        }
        return wxPay;
    }
}
