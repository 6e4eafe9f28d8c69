/*
 * Callback that DealDialog invokes after its confirm tap has dismissed it.
 */
package com.m1905.micro.reserve.ui;

public interface DealListener {
    void onConfirm();
}
