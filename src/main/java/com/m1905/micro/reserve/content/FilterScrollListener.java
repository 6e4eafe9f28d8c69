/*
 * Turns pull-to-refresh and a bar of the active filter names on or off, depending on whether the
 * film list is at its top. It acts only when the scroll state changes.
 */
package com.m1905.micro.reserve.content;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FilterScrollListener extends RecyclerView.OnScrollListener {
    final CinemaFragment fragment;
    FilterScrollListener(CinemaFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // At the top the refresh gesture is enabled and the bar is hidden. Anywhere else refresh
        // is disabled and the bar is shown.
        if (fragment.isScrolledToTop(recyclerView)) {
            fragment.refreshLayout.setEnabled(true);
            fragment.moreLayout.setVisibility(View.GONE);
        } else {
            // Away from the top: show the currently selected filters
            fragment.refreshLayout.setEnabled(false);
            fragment.moreLayout.setVisibility(View.VISIBLE);
            // Each label gets three spaces on each side, so "Action" becomes "   Action   ". The
            // text is set even when the name is empty.
            fragment.moreText1.setText("   " + fragment.typeName + "   ");
            fragment.moreText2.setText("   " + fragment.genreName + "   ");
            fragment.moreText3.setText("   " + fragment.areaName + "   ");
            fragment.moreText4.setText("   " + fragment.yearName + "   ");
            // An empty name means that filter is cleared, since the tab listeners set "" for 全部 or
            // 0, so its label is hidden.
            if(!fragment.typeName.equals("")){
                fragment.moreText1.setVisibility(View.VISIBLE);
            }
            else fragment.moreText1.setVisibility(View.GONE);
            if(!fragment.genreName.equals("")){
                fragment.moreText2.setVisibility(View.VISIBLE);
            }
            else fragment.moreText2.setVisibility(View.GONE);
            if(!fragment.areaName.equals("")){
                fragment.moreText3.setVisibility(View.VISIBLE);
            }
            else fragment.moreText3.setVisibility(View.GONE);
            if(!fragment.yearName.equals("")){
                fragment.moreText4.setVisibility(View.VISIBLE);
            }
            else fragment.moreText4.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Nothing happens on each scroll step, so the bar changes only when scrolling starts,
        // settles or stops.
        super.onScrolled(recyclerView, dx, dy);
    }
}
