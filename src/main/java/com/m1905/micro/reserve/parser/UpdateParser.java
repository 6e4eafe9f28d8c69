/*
 * Runs the text through JsonUtil.process and maps it onto Update with a default Gson. If that
 * throws, the processed text is read as an ErrorResult, and its res and result code are copied
 * into a new Update. The message is not copied on this path.
 */
package com.m1905.micro.reserve.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.m1905.micro.reserve.dao.ErrorResult;
import com.m1905.micro.reserve.dao.Update;
import com.m1905.micro.reserve.util.JsonUtil;

public class UpdateParser
{
    public static Update parseUpdate(String json)
    {
        Update update = null;
        json = JsonUtil.process(json);
        try
        {
            Gson gson = new GsonBuilder().create();
            update = gson.fromJson(json, Update.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                update = new Update();
                update.setRes(err.getRes());
                update.getResult().setCode(err.getResult().getCode());
            }
        }
        return update;
    }
}
