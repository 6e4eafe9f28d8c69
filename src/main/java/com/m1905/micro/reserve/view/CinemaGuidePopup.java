/*
 * Covers the window with a full-screen translucent dialog whose one inner view paints a dark veil,
 * cuts a clear rounded hole at the given rectangle and closes the dialog when a finger lifts. The
 * rectangle is used as given, so the caller must pass window pixels.
 */
package com.m1905.micro.reserve.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * First-visit guide over the cinema screen: the window is dimmed except for the rectangle
 * (left, top, right, bottom), in window pixels, that the guide points at. Any touch closes it.
 */
public class CinemaGuidePopup extends Dialog {

    public CinemaGuidePopup(Activity activity, int left, int top, int right, int bottom) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new GuideView(activity, new RectF(left, top, right, bottom)),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getWindow() != null) {
            // With the window background cleared, only the view's veil is drawn, so the screen
            // below shows through the hole.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(true);
    }

    private class GuideView extends View {
        private final RectF hole;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideView(Context context, RectF hole) {
            super(context);
            this.hole = hole;
            // CLEAR erases pixels of the layer being drawn into; the software layer gives the view
            // a layer of its own, so the erased rectangle turns see-through instead of being left
            // opaque.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Alpha 0xB0 is 176 of 255, so the veil is about 69% opaque black.
            canvas.drawColor(0xB0000000);
            // Drawn after the veil, the CLEAR paint resets the rounded rectangle, with 12 px
            // corners, to fully transparent.
            canvas.drawRoundRect(hole, 12, 12, clearPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every event is consumed so the whole gesture stays here; closing on lift means a tap
            // inside the hole also closes the guide and never reaches the screen below.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
    }
}
