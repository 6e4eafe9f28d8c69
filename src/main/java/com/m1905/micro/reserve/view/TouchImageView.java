/*
 * Passes every touch to a scale detector, whose listener scales the image matrix about the pinch
 * point while keeping the total zoom between 1 and MAX_SCALE. While zoomed the view uses MATRIX
 * scale type, starting from the matrix the earlier scale type produced, and it returns to
 * FIT_CENTER when the zoom is back at 1. The scaled flag, cleared on each single-finger down,
 * swallows the lift that ends a pinch so it is not taken as a click.
 */
package com.m1905.micro.reserve.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with two fingers (1x to 4x) about the pinch point. A plain tap still
 * reaches the click listener.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix zoomMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private boolean scaled;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The step is clamped so scale stays in [1, 4]: at scale 2 a factor of 3 becomes 2
                // (reaching 4), and a factor of 0.3 becomes 0.5 (reaching 1).
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                // Going back to FIT_CENTER drops the matrix, so the next zoom starts again from
                // the fitted image.
                if (scale <= 1f) {
                    scaled = true;
                    setScaleType(ScaleType.FIT_CENTER);
                    return true;
                }
                if (getScaleType() != ScaleType.MATRIX) {
                    // The on-screen matrix is copied before switching to MATRIX, so the first step
                    // scales the image as shown rather than from the identity matrix.
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                scaled = true;
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Multi-finger events and events during a pinch skip the ImageView's own handling, so no
        // click or long press fires mid-pinch.
        if (event.getPointerCount() > 1 || scaleDetector.isInProgress()) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scaled = false;
        }
        // A lift ending a gesture that zoomed is consumed; without it the pinch's last finger
        // would count as a tap.
        if (event.getAction() == MotionEvent.ACTION_UP && scaled) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
