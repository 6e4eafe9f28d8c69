/*
 * Feeds a ViewPager with banner images from a GBanner result. Each page is inflated, added to the
 * container, and filled by Glide from its banner's pic, and a BannerClickListener is set when
 * there is a pic. Pages are kept in a sparse array by position so destroyItem removes the same
 * view. The page count is read once in the constructor, so later changes to the banner data do not
 * change getCount.
 */
package com.m1905.micro.reserve.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.dao.GBanner;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * Written by instantiateItem and read by destroyItem; an entry is overwritten when its
     * position is built again and is never removed.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private Context context;
   GBanner banner;
    private int count;
    public BannerPagerAdapter(Context context,GBanner bannerEntity) {
        banner=bannerEntity;
        this.context = context;
        // The count comes from the response's count field, not from the size of the banner list,
        // so each position below count must have a list entry.
        this.count = banner.getResult().getBanners().getCount();
    }

    // Position of a page object: always "none", so pages are rebuilt on refresh
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    // Creates the page for the given position
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = null;
        // Lollipop and later use the largepager layout and older versions use itempager; both must
        // contain an ImageView with id ivimg.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            view = LayoutInflater.from(context).inflate(R.layout.largepager, null);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.itempager, null);
        }
        ImageView ivItempager = (ImageView) view.findViewById(R.id.ivimg);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setBackgroundColor(context.getResources().getColor(R.color.background));
        // A banner with an empty pic gets only the default drawable and no click listener, so its
        // page can't be tapped.
        if (!banner.getResult().getBanners().getBanner().get(position).getPic().isEmpty()) {
            Glide.with(container.getContext().getApplicationContext()).load(banner.getResult().getBanners().getBanner().get(position).getPic())
                .diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.faxian_defaults).error(R.drawable.faxian_banner).into(ivItempager);
            ivItempager.setOnClickListener(new BannerClickListener(this, position, container));
        }else {
            ivItempager.setImageResource(R.drawable.faxian_defaults);
        }
        views.put(position, view);
        return view;
    }

    // Removes the page of the given position
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view saved for this position rather than casting the object argument; they
        // are the same view because instantiateItem returned it.
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Number of pages
    @Override
    public int getCount() {
        return count;
    }
}
