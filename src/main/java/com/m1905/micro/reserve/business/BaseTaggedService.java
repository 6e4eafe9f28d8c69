/*
 * Gives services a cancelAll that cancels pending OkHttpUtils requests tagged with the runtime
 * class name.
 */
package com.m1905.micro.reserve.business;

import com.zhy.http.okhttp.OkHttpUtils;

public class BaseTaggedService extends ObservableTask {
    @Override
    public void cancelAll() {
        OkHttpUtils.getInstance().cancelTag(getClass().getName());
    }
}
