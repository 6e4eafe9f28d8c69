/*
 * Three static methods map a JSON string onto User, Agent or UserInfo, each first passing the
 * string through JsonUtil.process and then using a new default Gson. On any exception, the
 * processed text is reparsed by parseErrorResult, which applies JsonUtil.process once more. A
 * successful error parse fills a new target instance with res, result code and message. Null is
 * returned when both parses yield nothing.
 */
package com.m1905.micro.reserve.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.m1905.micro.reserve.dao.Agent;
import com.m1905.micro.reserve.dao.ErrorResult;
import com.m1905.micro.reserve.dao.User;
import com.m1905.micro.reserve.dao.UserInfo;
import com.m1905.micro.reserve.util.JsonUtil;

public class UserParser
{
    /**
     * Maps onto User. The fallback instance carries only the three fields copied from the
     * ErrorResult.
     */
    public static User parseUser(String json)
    {
        User user = null;
        json = JsonUtil.process(json);
        try
        {
            Gson gson = new GsonBuilder().create();
            user = gson.fromJson(json, User.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                user = new User();
                user.setRes(err.getRes());
                user.getResult().setCode(err.getResult().getCode());
                user.getResult().setMessage(err.getResult().getMessage());
            }
        }
        return user;
    }

    /**
     * Maps onto Agent, following the same process-then-parse order and the same three-field error
     * copy.
     */
    public static Agent parseAgent(String json)
    {
        Agent agent = null;
        json = JsonUtil.process(json);
        try
        {
            Gson gson = new GsonBuilder().create();
            agent = gson.fromJson(json, Agent.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                agent = new Agent();
                agent.setRes(err.getRes());
                agent.getResult().setCode(err.getResult().getCode());
                agent.getResult().setMessage(err.getResult().getMessage());
            }
        }
        return agent;
    }

    /**
     * Maps onto UserInfo. If both the direct mapping and the ErrorResult read fail, info stays
     * null.
     */
    public static UserInfo parseUserInfo(String json)
    {
        UserInfo info = null;
        json = JsonUtil.process(json);
        try
        {
            Gson gson = new GsonBuilder().create();
            info = gson.fromJson(json, UserInfo.class);
        }
        catch (Exception e)
        {
            ErrorResult err = BaseResultParser.parseErrorResult(json);
            if (err != null)
            {
                info = new UserInfo();
                info.setRes(err.getRes());
                info.getResult().setCode(err.getResult().getCode());
                info.getResult().setMessage(err.getResult().getMessage());
            }
        }
        return info;
    }
}
