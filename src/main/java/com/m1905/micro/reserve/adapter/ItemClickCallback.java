/*
 * A callback interface with one method, which receives the clicked View.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

public interface ItemClickCallback {

    void onItemClick(View view);
}
