package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.base.BaseApplication;

import java.util.Observable;

public abstract class ObservableTask extends Observable {

    public static final int STATE_SUCCESS = 100; // 业务处理成功
    public static final int STATE_FAIL = 0; // 业务处理失败，网络正常
    public static final int STATE_NET_TIMEOUT = -1; // 网络正常，操作超时
    public static final int STATE_NET_DISCONNECT = -2; // 网络不可用

    public int state; // 任务完成状态
    public int what;

    /*
     * 取消网络任务
     */
    public void cancel(String tag) {
        BaseApplication.getInstance().cancelAll(tag);
    }

    public abstract void cancelAll();

    /** Public, so the callbacks beside their task can mark it changed before notifying. */
    @Override
    public synchronized void setChanged() {
        super.setChanged();
    }
}
