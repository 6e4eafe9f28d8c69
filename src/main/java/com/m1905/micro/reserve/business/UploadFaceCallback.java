/*
 * Handles the avatar-upload reply for UserService and reports what 5, like UpdateUserInfoCallback.
 * On result code 0 the user becomes the application's current user and is saved as JSON.
 */
package com.m1905.micro.reserve.business;

import com.google.gson.Gson;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.callback.UserCallback;
import com.m1905.micro.reserve.dao.User;
import com.m1905.micro.reserve.util.SettingUtils;

import okhttp3.Call;

class UploadFaceCallback extends UserCallback {

    final UserService service;

    UploadFaceCallback(UserService service) {
        this.service = service;
    }

    public void handleUploadFaceResult(User user) {
        // State 100 needs only a non-null user, so a nonzero result code still reports 100 while
        // skipping the save below.
        if (user != null) {
            service.state = 100;
        } else {
            service.state = 0;
        }
        service.what = 5;
        service.setChanged();
        service.notifyObservers(user);
        if (user != null && user.getResult().getCode() == 0) {
            BaseApplication.getInstance().setCurrentUser(user);
            SettingUtils.saveUser(BaseApplication.getInstance(), new Gson().toJson(user));
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // There is no connectivity check here: every error reports state 0, the same as a null
        // response.
        service.state = 0;
        service.what = 5;
        service.setChanged();
        service.notifyObservers();
    }

    @Override
    public void onResponse(Object response) {
        handleUploadFaceResult((User) response);
    }
}
