/*
 * Animates the content offset through a ScrollState: each scroll request sets the state and
 * invalidates, and every draw pass copies the state's position into the view's scroll until the
 * state stops. Queued Step objects play in order, paced by delayed handler messages. Touch
 * tracking gates the scroll-end callback.
 */
package com.m1905.micro.reserve.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import com.m1905.micro.reserve.util.CollectionUtil;
import com.m1905.micro.reserve.util.ScrollState;
import com.m1905.micro.reserve.util.Step;

import java.util.LinkedList;

public class ScrollableView extends BaseView {
    /**
     * This field initializer runs after the BaseView constructor has already called onInit, so
     * onInit must not use handler.
     */
    private Handler handler = new ScrollHandler(this);
    private ScrollListener scrollListener;
    private boolean touchActive;
    private boolean scrollEndPending;
    /**
     * steps and scrollState are assigned in onInit during the superclass constructor; they have no
     * initializers, so the values set there survive this class's initialization.
     */
    private LinkedList<Step> steps;
    protected ScrollState scrollState;

    public ScrollableView(Context context) {
        super(context);
    }

    public ScrollableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void scrollByStep(Step currStep) {
        startScrollBy(currStep.getDistanceX(), currStep.getDistanceY(), currStep.getDuration());
    }

    private void scrollToStep(Step currStep) {
        smoothScrollTo(currStep.getFinalX(), currStep.getFinalY(), currStep.getDuration());
    }

    /**
     * Takes the front step; a final step moves to absolute coordinates via smoothScrollTo, while
     * the others move by a relative distance.
     */
    void processNextStep() {
        if (!CollectionUtil.isEmpty(steps)) {
            Step currStep = steps.removeFirst();
            int timeInterval = currStep.getDuration();

            if (currStep.isFinal()) {
                scrollToStep(currStep);
            } else {
                scrollByStep(currStep);
            }
            // Message 1 triggers the next step once this one has finished
            handler.sendEmptyMessageDelayed(1, timeInterval);
        }
    }

    /**
     * Stops the running scroll and drops any pending step message, so an earlier sequence does not
     * carry on into a new one.
     */
    private void resetScroll() {
        init();
        handler.removeMessages(1);
    }

    @Override
    protected void onInit() {
        super.onInit();

        steps = new LinkedList<Step>();
        scrollState = new ScrollState();
    }

    public void scrollToOffset(int x, int y) {
        // Scroll state offsets run opposite to the view's scroll coordinates
        super.scrollTo(-x, -y);
    }

    /**
     * Turns the target into a distance from the current position; for example, current x 30 and
     * target 100 give distX 70.
     */
    public void smoothScrollTo(int x, int y, int duration) {
        startScrollBy(x - scrollState.getCurrX(), y -scrollState.getCurrY(), duration);
    }

    public void smoothScrollFromTo(int preX, int preY, int finalX, int finalY, int duration) {
        startScrollFromTo(preX, preY, finalX - preX, finalY - preY, duration);
    }

    public void scrollSteps(LinkedList<Step> steps) {
        resetScroll();
        this.steps.clear();
        this.steps.addAll(steps);

        processNextStep();
    }


    public void startScrollBy(int distX, int distY, int duration) {
        init();
        scrollState.setScrollParams(distX, distY, duration);
        refresh();
    }


    /**
     * Unlike startScrollBy, this passes the distances negated: smoothScrollFromTo from x 10 to x
     * 50 computes distX 40 and stores -40.
     */
    public void startScrollFromTo(int preX, int preY, int distX, int distY, int duration) {
        init();
        scrollState.setScrollParams(preX, preY, -distX, -distY, duration);
        refresh();
    }

    public void init() {
        scrollState.setStoped();
    }

    /**
     * This is called on each draw pass. Removing message 2 first restarts the quiet-period timer,
     * so the end is reported only after draw passes have stopped for 200 ms.
     */
    @Override
    public void computeScroll() {
        handler.removeMessages(2);
        if (!scrollState.shouldScroll()) {
            // Message 2 reports the end of scrolling after a quiet period
            handler.sendEmptyMessageDelayed(2, 200);
        } else {
            syncCurrentPosition();
            postRedraw();
        }
    }

    protected void postRedraw() {
        postInvalidate();
    }

    public void requestRedraw() {
        postRedraw();
    }

    protected int getCurrX() {
        return scrollState.getCurrX();
    }

    protected int getCurrY() {
        return scrollState.getCurrY();
    }

    private void refresh() {
        invalidate();
    }

    /**
     * The end is reported at most once per touch: scrollEndPending is set on ACTION_DOWN and
     * cleared here, and nothing is sent while touchActive is true.
     */
    void notifyScrollEnd() {
        if (scrollListener != null && !touchActive && scrollEndPending) {
            scrollListener.onScrollEnd(this);
            scrollEndPending = false;
        }
    }

    protected void setInterpolator(Interpolator interpolator) {
        scrollState = new ScrollState(interpolator);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private void syncCurrentPosition() {
        scrollToOffset(scrollState.getCurrX(), scrollState.getCurrY());
    }

    /**
     * This only records touch state; it returns false in every case, so the event is not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                touchActive = false;
                break;

            case MotionEvent.ACTION_DOWN:
                scrollEndPending = true;
                touchActive = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                touchActive = false;
                break;
        }
        return false;
    }
}
