/*
 * Handles the register reply for UserService and reports what 2. State is 100 only when the user
 * is non-null with result code 0, and 0 otherwise. On that success the user JSON and its token are
 * saved through SettingUtils with the constructor's context. On error, observers get state -1 or
 * -2 and no payload.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.google.gson.Gson;
import com.m1905.micro.reserve.callback.UserCallback;
import com.m1905.micro.reserve.dao.User;
import com.m1905.micro.reserve.util.NetUtils;
import com.m1905.micro.reserve.util.SettingUtils;

import okhttp3.Call;

class RegisterCallback extends UserCallback {
    final UserService service;
    final Context context;

    RegisterCallback(UserService service, Context context) {
        this.service = service;
        this.context = context;
    }

    public void handleRegisterResult(User user) {
        // A non-null user with a nonzero code counts as a failure here, state 0.
        if (user != null && user.getResult().getCode() == 0) {
            service.state = 100;
        } else {
            service.state = 0;
        }
        service.what = 2;
        service.setChanged();
        service.notifyObservers(user);
        if (user != null && user.getResult().getCode() == 0) {
            SettingUtils.saveUser(context, new Gson().toJson(user));
            SettingUtils.saveToken(context, user.getResult().getUserInfo().getToken());
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        if (NetUtils.isConnect()) {
            service.state = -1;
        } else {
            service.state = -2;
        }
        service.what = 2;
        service.setChanged();
        service.notifyObservers();
    }

    @Override
    public void onResponse(Object response) {
        handleRegisterResult((User) response);
    }
}
