/*
 * Turns the agent-login reply into state and what values on the shared UserService, notifies its
 * observers and saves a successful agent. onResponse casts the body to Agent and delegates to
 * handleAgentLoginResult, while onError reports only a state and no payload. Both paths set what
 * to 7, the same suffix agentLogin uses in its request tag.
 */
package com.m1905.micro.reserve.business;

import com.google.gson.Gson;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.callback.AgentCallback;
import com.m1905.micro.reserve.dao.Agent;
import com.m1905.micro.reserve.util.NetUtils;
import com.m1905.micro.reserve.util.SettingUtils;

import okhttp3.Call;

class AgentLoginCallback extends AgentCallback {
    final UserService service;

    AgentLoginCallback(UserService service) {
        this.service = service;
    }

    public void handleAgentLoginResult(Agent agent) {
        // Any non-null agent gives state 100, even when res is not 0. Only the res 0 case is saved
        // below.
        if (agent != null) {
            service.state = 100;
        } else {
            service.state = 0;
        }
        service.what = 7;
        service.setChanged();
        service.notifyObservers(agent);
        if (agent != null && agent.getRes() == 0) {
            SettingUtils.saveUser(BaseApplication.getInstance(), new Gson().toJson(agent));
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        if (NetUtils.isConnect()) {
            service.state = -1;
        } else {
            service.state = -2;
        }
        service.what = 7;
        service.setChanged();
        service.notifyObservers();
    }

    @Override
    public void onResponse(Object response) {
        handleAgentLoginResult((Agent) response);
    }
}
