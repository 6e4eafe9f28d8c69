/*
 * Handles verification-code replies for UserService and reports the what given at construction.
 * This lets the register (3) and find-password (5) code requests share one callback class.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.UserCallback;
import com.m1905.micro.reserve.dao.User;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class VerifyCodeCallback extends UserCallback {
    final UserService service;
    final int what;

    VerifyCodeCallback(UserService service, int what) {
        this.service = service;
        this.what = what;
    }

    public void handleVerifyCodeResult(User user) {
        // Any non-null user gives state 100. The result code is not checked.
        if (user != null) {
            service.state = 100;
        } else {
            service.state = 0;
        }
        service.what = what;
        service.setChanged();
        service.notifyObservers(user);
    }

    @Override
    public void onError(Call call, Exception e) {
        if (NetUtils.isConnect()) {
            service.state = -1;
        } else {
            service.state = -2;
        }
        service.what = what;
        service.setChanged();
        // On error, observers receive a fixed String payload instead of no argument.
        service.notifyObservers("失败");
    }

    @Override
    public void onResponse(Object response) {
        handleVerifyCodeResult((User) response);
    }
}
