/*
 * Click handler for one banner page: the page position, fixed when the page is built, picks the
 * cinema whose app banner the fragment shows in its image dialog.
 */
package com.m1905.micro.reserve.content;

import android.view.View;

class CollectBannerClickListener implements View.OnClickListener {
    final CollectBannerPagerAdapter adapter;
    final int position;
    CollectBannerClickListener(CollectBannerPagerAdapter adapter,int position){
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        adapter.fragment.showImageDialog(adapter.fragment.cinemas.get(position).getCinema_app_banner());
    }
}
