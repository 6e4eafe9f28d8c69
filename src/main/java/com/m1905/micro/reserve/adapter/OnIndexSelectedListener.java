/*
 * Declares a callback that receives a selected index as an int.
 */
package com.m1905.micro.reserve.adapter;

public interface OnIndexSelectedListener {
    void onIndexSelected(int index);
}
