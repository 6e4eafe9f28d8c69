/*
 * Shows one image in a zoomable view, loaded by Glide from the "imgurl" intent extra, and hands
 * clicks to an ImageViewCloseListener.
 */
package com.m1905.micro.reserve.act;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.view.TouchImageView;

public class ImageViewActivity extends BaseAct {
   private TouchImageView touchImage; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_view);
		touchImage=(TouchImageView) $(this, R.id.ivTouch);
		// Bound to the application context, the load follows the app's lifecycle rather than this
		// screen's; the placeholder shows while loading and the error drawable on failure.
		Glide.with(getApplicationContext()).load(getIntent().getStringExtra("imgurl")).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable.film_default).error(R.drawable.faxian_defaults).into(touchImage);
		touchImage.setOnClickListener(new ImageViewCloseListener(ImageViewActivity.this));
	}

	
}
