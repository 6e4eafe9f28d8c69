/*
 * Handles a tap on a recommended banner page. It looks up the banner entry by the stored position
 * when the tap happens, not when the listener is created. If the entry's picture string is
 * non-empty, it shows a FilmDialog whose play button is wired to BannerMovieClickListener.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.dao.GDataListEntity;
import com.m1905.micro.reserve.ui.FilmDialog;

class BannerClickListener2 implements View.OnClickListener {
    final RecomBannerPagerAdapter owner;
    final int position;

    BannerClickListener2(RecomBannerPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!"".equals(owner.banner.getResult().getBanners().getBanner().get(position).getBanner_pic())) {
            FilmDialog dialog = new FilmDialog(owner.context,
                    owner.banner.getResult().getBanners().getBanner().get(position),
                    R.style.ModifyDialog);
            // The child listener reads owner and position back through this object instead of
            // holding its own copy of the entry.
            dialog.setPlayClickListener(new BannerMovieClickListener(this, dialog));
            dialog.show();
        }
    }
}
