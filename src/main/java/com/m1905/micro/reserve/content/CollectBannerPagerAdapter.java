/*
 * Builds one round image page per cinema in the fragment's cinemas list, in list order. Each page
 * is a plain ImageView that loads the cinema's app logo through Glide, cropped to a circle, and
 * opens the banner dialog when tapped.
 */
package com.m1905.micro.reserve.content;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.ui.CropCircleTransformation;

public class CollectBannerPagerAdapter extends PagerAdapter {
    final CollectFragment fragment;

    public CollectBannerPagerAdapter(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(fragment.getActivity());
        // With an empty logo URL nothing is loaded, so the page stays blank but still reacts to
        // taps.
        if(!fragment.cinemas.get(position).getCinema_app_logo().isEmpty()){
            Glide.with(fragment.getActivity().getApplicationContext()).load(fragment.cinemas.get(position).getCinema_app_logo())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CropCircleTransformation(fragment.getActivity())}).into(view);
        }
        view.setOnClickListener(new CollectBannerClickListener(this,position));
        ((ViewPager) container).addView(view);
        return view;

    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        View view = (View) object;
        ((ViewPager) container).removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public int getCount() {
        // The count is read from the list each time, and position 0 to size-1 maps to
        // cinemas.get(position).
        return fragment.cinemas.size();
    }
}
