/*
 * Drives two behaviors of the film list. While scrolling, the navigation bar shows once the first
 * row has scrolled away and hides again at the top. When scrolling stops on the last row, the next
 * batch of movies is requested. The activity's loadingMore and noMoreData flags block a new
 * request while one is marked in progress or after the end is reached.
 */
package com.m1905.micro.reserve.act;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

class FilmDictionaryScrollListener implements AbsListView.OnScrollListener {
    final FilmDictionaryAct activity;

    FilmDictionaryScrollListener(FilmDictionaryAct activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > 0) {
            Log.i("aa", "0000000000");
            System.out.print("000000" + "aaaaaaaaa");
            activity.naviLayout.setVisibility(View.VISIBLE);
            // In both branches a pending filter panel is hidden and filterPending is cleared, so
            // the first scroll event after a filter closes it.
            if (activity.filterPending) {
                activity.naviTopLayout.setVisibility(View.GONE);
                activity.filterPending = false;
            }
        } else {
            activity.naviLayout.setVisibility(View.GONE);
            if (activity.filterPending) {
                activity.naviTopLayout.setVisibility(View.GONE);
                activity.filterPending = false;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // At idle, a bottom hit counts only when movies is non-empty, the view holds at least
            // three rows, and its last row is visible.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                //判断是否滚动到底部
                if (activity.movies.size() != 0 && view.getCount() >= 3 && view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (activity.loadingMore || activity.noMoreData) {
                        return;
                    }
                    // loadingMore is set before the request, so later idle events at the bottom
                    // return early until it is cleared.
                    activity.loadingMore = true;
                    activity.footerLoadingView.setVisibility(View.VISIBLE);
                    activity.loadingDescText.setText("加载中...");
                    activity.requestMovies();
                }
                break;
        }
    }
}
