/*
 * Passes the response text through JsonUtil.process, then maps it onto ALiPay with a default Gson.
 * When that mapping throws, the same processed text is read as an ErrorResult, and its res, result
 * code and message are copied into a new ALiPay. If the ErrorResult read also fails, null is
 * returned.
 */
package com.m1905.micro.reserve.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.m1905.micro.reserve.dao.ALiPay;
import com.m1905.micro.reserve.dao.ErrorResult;
import com.m1905.micro.reserve.util.JsonUtil;

public class AliPayParser
{
    public static ALiPay parseAliPay(String json)
    {
        ALiPay ali = null;
        json = JsonUtil.process(json);
        try
        {
            Gson gson = new GsonBuilder().create();
            ali = gson.fromJson(json, ALiPay.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                ali = new ALiPay();
                ali.setRes(err.getRes());
                ali.getResult().setCode(err.getResult().getCode());
                ali.getResult().setMessage(err.getResult().getMessage());
            }
        }
        return ali;
    }
}
