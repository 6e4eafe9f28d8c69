/*
 * Runs when the dialog's button is clicked. It closes the dialog, then initialises the camera
 * again on the holder of the preview_view SurfaceView, and restarts the preview through
 * captureHandler when the activity's handler is set.
 */
package com.m1905.micro.reserve.act;

import android.content.DialogInterface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.m1905.micro.reserve.R;

class CaptureDialogOkClick implements DialogInterface.OnClickListener {
    private final CaptureActivity activity;

    CaptureDialogOkClick(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The cast requires preview_view in the activity's layout to be a SurfaceView; initCamera
        // uses its holder.
        SurfaceView surfaceView = (SurfaceView) activity.findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        activity.initCamera(surfaceHolder);
        if (activity.handler != null) {
            activity.captureHandler.restartPreview();
        }
    }
}
