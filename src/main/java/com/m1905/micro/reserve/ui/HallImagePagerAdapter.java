/*
 * Pager adapter over the fixed ImageViews from HallImageDialog. Each page loads one of the hall's
 * detail image URLs into the matching view with Glide, showing hall_default while loading or on
 * error.
 */
package com.m1905.micro.reserve.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;

public class HallImagePagerAdapter extends PagerAdapter {
    ImageView[] images;
    final HallImageDialog dialog;

    public HallImagePagerAdapter(HallImageDialog hallImageDialog, ImageView[] images) {
        this.dialog = hallImageDialog;
        this.images = images;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The else branch runs only when the URL list is empty, because getCount never goes past
        // the list size unless that size is 0.
        if (dialog.hall.getImages_app_detail().size() > position) {
            Glide.with(dialog.context.getApplicationContext()).load(dialog.hall.getImages_app_detail().get(position))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.mipmap.hall_default)
                    .error(R.mipmap.hall_default)
                    .centerCrop()
                    .into(dialog.images[position]);
        } else {
            Glide.with(dialog.context.getApplicationContext()).load("")
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.mipmap.hall_default)
                    .error(R.mipmap.hall_default)
                    .centerCrop()
                    .into(dialog.images[position]);
        }
        ((ViewPager) container).addView(images[position], 0);
        // The page key is the view itself, which is why isViewFromObject compares by identity.
        // destroyItem only detaches the view, so the array keeps it for reuse.
        return images[position];
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(images[position]);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        // Page count is the smaller of the number of views and the URL count, with an empty list
        // counted as one page: with three views, 5 URLs give 3 pages, 2 give 2 and none give 1.
        return Math.min(images.length, dialog.hall.getImages_app_detail().size() > 0 ? dialog.hall.getImages_app_detail().size() : 1);
    }
}
