/*
 * Receives a bound view; RecommendFilmAdapter2 passes its grid header here.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

public interface ItemViewListener {
    void onViewReady(View itemView);
}
