/*
 * Hall detail dialog with a ViewPager of up to three hall pictures above the hall's name, capacity
 * range and hourly price. The three ImageViews are made once in the constructor, each showing the
 * hall_default image and cropped to fill. onCreate hands them to HallImagePagerAdapter, which then
 * loads the hall's picture URLs into them.
 */
package com.m1905.micro.reserve.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.dao.GHall;
import com.m1905.micro.reserve.dao.GHall$ResultEntity$HallsEntity$DataEntity;

public class HallImageDialog extends Dialog {
    private ViewPager viewPager;
    /**
     * images and hall are package-private because HallImagePagerAdapter reads them, and the length
     * of this three-element array caps how many pictures can be paged.
     */
    ImageView[] images;
    Context context;
    GHall$ResultEntity$HallsEntity$DataEntity hall;

    public HallImageDialog(Context context, int theme, GHall$ResultEntity$HallsEntity$DataEntity hall) {
        super(context, theme);
        this.context = context;
        this.hall = hall;

        ImageView v1 = new ImageView(context);
        ImageView v2 = new ImageView(context);
        ImageView v3 = new ImageView(context);
        v1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        v2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        v3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        v1.setImageResource(R.mipmap.hall_default);
        v2.setImageResource(R.mipmap.hall_default);
        v3.setImageResource(R.mipmap.hall_default);

        images = new ImageView[]{v1, v2, v3};

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detail);
        viewPager = (ViewPager) findViewById(R.id.pager);

        HallImagePagerAdapter adapter = new HallImagePagerAdapter(HallImageDialog.this, images);
        viewPager.setAdapter(adapter);
        TextView tvname = (TextView) findViewById(R.id.tvname);
        TextView tvmember = (TextView) findViewById(R.id.tvmember);
        TextView tvPrice = (TextView) findViewById(R.id.tvPrice);

        tvname.setText(hall.getName());
        // Capacity prints as min-max followed by 人, for example 2-6人.
        tvmember.setText(hall.getMin() + "-" + hall.getMax() + "人");
        tvPrice.setText("¥ " + hall.getPrice2_dis2() + "/小时");
    }


}
