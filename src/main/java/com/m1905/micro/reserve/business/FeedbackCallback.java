/*
 * Maps the feedback reply to a state on FeedbackService and notifies its observers, passing the
 * User on a response and nothing on error. what is never set here, so observers see whatever value
 * the service already holds.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.UserCallback;
import com.m1905.micro.reserve.dao.User;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class FeedbackCallback extends UserCallback {

    final FeedbackService service;

    FeedbackCallback(FeedbackService service) {
        this.service = service;
    }

    public void handleFeedbackResult(User user) {
        // Success (state 100) needs both a non-null user and result code 0.
        if (user != null && user.getResult().getCode() == 0) {
            service.state = 100;
        } else {
            service.state = 0;
        }
        service.setChanged();
        service.notifyObservers(user);
    }

    @Override
    public void onError(Call call, Exception e) {
        if (!NetUtils.isConnect()) {
            service.state = -2;
        } else {
            service.state = -1;
        }
        service.setChanged();
        service.notifyObservers();
    }

    @Override
    public void onResponse(Object response) {
        handleFeedbackResult((User) response);
    }
}
