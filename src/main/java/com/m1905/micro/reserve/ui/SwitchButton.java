/*
 * Two-state toggle view drawn by hand: a rounded track in the off or on colour, with the thumb
 * bitmap at its left or right end. A tap flips the state, moves the thumb, recolours the track and
 * reports the new state to the OnToggleListener. setSelectState sets the same state from code
 * without reporting it. The thumb bitmap's width fixes the size of the whole view.
 */
package com.m1905.micro.reserve.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.m1905.micro.reserve.R;

public class SwitchButton extends View {
    private Boolean checked = false;
    private Paint paint;
    private Bitmap thumb;
    private int thumbX;
    private int thumbWidth;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.circle);//滑动块
        thumbWidth = thumb.getWidth();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#888888"));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2f);
        // The thumb sits 1px inside the track: with a 40px thumb, x is 1 when off and 41 when on,
        // inside an 82x42 track.
        thumbX = 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The corner radius is half the thumb width plus 2; integer division makes it 22 for a
        // 40px thumb.
        canvas.drawRoundRect(new RectF(0, 0, 2 * thumbWidth + 2, thumbWidth + 2), thumbWidth / 2 + 2, thumbWidth / 2 + 2, paint);
        canvas.drawBitmap(thumb, thumbX, 1, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size replaces whatever the parent's specs allowed and always fits the track
        // exactly.
        setMeasuredDimension(2 * thumbWidth + 2, thumbWidth + 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Only ACTION_UP toggles, so one press-and-release is one toggle, and returning true
            // for every event keeps the gesture coming to this view. A listener must be set before
            // the first tap, since it is called on each toggle.
            case MotionEvent.ACTION_UP:
                checked = !checked;

                if (checked) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.parseColor("#d74142"));
                    thumbX = thumbWidth + 1;
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.parseColor("#888888"));
                    thumbX = 1;
                }
                listener.onToggle(checked);
        }
        invalidate();//重绘
        return true;
    }

    private OnToggleListener listener;

    public void setOnToggleStateChangeListener(OnToggleListener listener) {
        this.listener = listener;
    }

    public void setSelectState(boolean state) {
        if (state) {
            checked = true;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#d74142"));
            thumbX = thumbWidth + 1;
        } else {
            checked = false;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#888888"));
            thumbX = 1;
        }
        invalidate();
    }
}
