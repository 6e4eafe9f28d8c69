package com.m1905.micro.reserve.content;

import android.support.design.widget.TabLayout;

/**
 * Sets the genre filter from the selected tab. The tag becomes genreId for the request, and the
 * text becomes genreName, shown in the filter bar.
 */
class CategoryTabListener implements TabLayout.OnTabSelectedListener{
    final CinemaFragment fragment;
    CategoryTabListener(CinemaFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.genreId = (String) tab.getTag();
        fragment.genreName = tab.getText().toString();
        // "全部" (all) or "0" clears this filter
        if(fragment.genreName.equals("全部")||fragment.genreName.equals("0")){
            fragment.genreId="";
            fragment.genreName="";
        }
        // Restarts at page 1 with replaceList set. Setting loading also blocks load-more until
        // this request is handled.
        fragment.refreshLayout.setRefreshing(true);
        fragment.pageIndex = 1;
        fragment.loading = true;
        fragment.replaceList = true;
        fragment.movieRepository.filterFilms("","",fragment.typeId, fragment.sortOrder,fragment.genreId,fragment.areaId,fragment.yearId,"", String.valueOf(18), String.valueOf(fragment.pageIndex));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
