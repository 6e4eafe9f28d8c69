/*
 * Closes the image viewer by finishing its activity when the attached view is clicked.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class ImageViewCloseListener implements View.OnClickListener {
    final ImageViewActivity activity;

    ImageViewCloseListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
