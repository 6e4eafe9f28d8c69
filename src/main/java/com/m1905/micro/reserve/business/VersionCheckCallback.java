/*
 * Reports the version check reply to UpdateModel. state is 100 only when the Update and its result
 * are both non-null, otherwise 0, so an Update without a result counts as failure. A failed call
 * sets -1 if NetUtils reports a connection, or -2 if not, and notifies with no object.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.UpdateCallback;
import com.m1905.micro.reserve.dao.Update;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class VersionCheckCallback extends UpdateCallback {

    final UpdateModel model;

    VersionCheckCallback(UpdateModel model) {
        this.model = model;
    }

    public void handleUpdate(Update update) {
        if (update != null && update.getResult() != null) {
            model.state = 100;
        } else {
            model.state = 0;
        }
        model.setChanged();
        model.notifyObservers(update);
    }

    @Override
    public void onError(Call call, Exception e) {
        if (NetUtils.isConnect())
            model.state = -1;
        else
            model.state = -2;
        model.setChanged();
        model.notifyObservers();
    }

    @Override
    public void onResponse(Object o) {
        handleUpdate((Update) o);
    }
}
