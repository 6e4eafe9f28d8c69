/*
 * Loads the next page of filtered films when scrolling reaches the end, using the same filter
 * fields as the tab listeners.
 */
package com.m1905.micro.reserve.content;

import com.m1905.micro.reserve.ui.OnRcvScrollListener;

class FilterLoadMoreListener extends OnRcvScrollListener {
    final CinemaFragment fragment;

    FilterLoadMoreListener(CinemaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Skipped while loading is true, so repeated end-of-list callbacks send one request.
        // Otherwise pageIndex goes from 1 to 2, for example, before the call.
        if (!fragment.loading) {
            fragment.loading = true;
            fragment.pageIndex++;
            fragment.movieRepository.filterFilms("","",fragment.typeId, fragment.sortOrder,fragment.genreId,fragment.areaId,fragment.yearId,"", String.valueOf(18), String.valueOf(fragment.pageIndex));
        }
    }
}
