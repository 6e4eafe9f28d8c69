/*
 * Glide listener for the controller screen's image load: when the image arrives, a blurred copy
 * goes into one view and the original drawable into another.
 */
package com.m1905.micro.reserve.act;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ControllerImageRequestListener implements RequestListener<String, GlideDrawable> {
    final ControllerActivity activity;

    ControllerImageRequestListener(ControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // The drawable is turned into a bitmap, blurred with radius 10, and the intermediate
        // bitmap is then recycled.
        Bitmap bitmap = activity.drawableToBitmap(resource);
        Bitmap after = ControllerActivity.blur(bitmap, 10);
        activity.firstImage.setImageBitmap(after);
        activity.secondImage.setImageDrawable(resource);
        bitmap.recycle();
        // Returning true tells Glide the result was handled here, so Glide does not set it on the
        // target itself.
        return true;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Returning false lets Glide go on with its default failure handling.
        return false;
    }
}
