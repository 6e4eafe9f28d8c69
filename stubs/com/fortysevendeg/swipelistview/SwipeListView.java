// Stand-in for com.fortysevendeg.swipelistview's SwipeListView (not served by any registry here).
// Written from the app's calls: a ListView whose rows slide their front view left to show the view
// behind it (up to the row width less setOffsetLeft), closeOpenedItems, dismissSelected (reports the
// checked rows to onDismiss) and unselectedChoiceStates. The front view is the row child whose id is
// given by the swipeFrontView attribute (res-auto), else the id named "swipelist_frontview".
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class SwipeListView extends ListView {
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private int frontViewId;
    private float offsetLeft;
    private BaseSwipeListViewListener listener;
    private final int touchSlop;
    private float downX, downY;
    private int downPosition = INVALID_POSITION;
    private View downFront;
    private boolean swiping;
    private final List<View> opened = new ArrayList<>();

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        frontViewId = attrs == null ? 0 : attrs.getAttributeResourceValue(NS, "swipeFrontView", 0);
        if (frontViewId == 0) {
            frontViewId = getResources().getIdentifier("swipelist_frontview", "id", context.getPackageName());
        }
    }

    public void setOffsetLeft(float offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
        this.listener = listener;
    }

    public void closeOpenedItems() {
        for (View front : new ArrayList<>(opened)) close(front, getPositionForView(front));
    }

    /** Reports the checked rows, highest position first, to onDismiss. */
    public void dismissSelected() {
        SparseBooleanArray checked = getCheckedItemPositions();
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; checked != null && i < checked.size(); i++) {
            if (checked.valueAt(i)) positions.add(0, checked.keyAt(i));
        }
        int[] result = new int[positions.size()];
        for (int i = 0; i < result.length; i++) result[i] = positions.get(i);
        if (listener != null) listener.onDismiss(result);
        unselectedChoiceStates();
    }

    public void unselectedChoiceStates() {
        clearChoices();
        requestLayout();
    }

    private float maxOffset(View front) {
        return Math.max(0, front.getWidth() - offsetLeft);
    }

    private void close(View front, int position) {
        if (listener != null) listener.onStartClose(position, false);
        front.animate().translationX(0).setDuration(200);
        opened.remove(front);
        // onClosed fires as soon as the slide back starts, not when its animation ends as in the
        // library.
        if (listener != null) listener.onClosed(position, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            downPosition = pointToPosition((int) downX, (int) downY);
            View row = downPosition == INVALID_POSITION ? null : getChildAt(downPosition - getFirstVisiblePosition());
            downFront = row == null ? null : (frontViewId != 0 && row.findViewById(frontViewId) != null ? row.findViewById(frontViewId) : row);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downFront != null) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                swiping = true;
                if (listener != null) listener.onStartOpen(downPosition, 0, dx > 0);
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swiping || downFront == null) return super.onTouchEvent(ev);
        float base = opened.contains(downFront) ? -maxOffset(downFront) : 0;
        // The offset is clamped between the rest place and minus the row width less offsetLeft, so
        // rows here only ever slide left; the library can also reveal to the right when its swipe
        // mode allows.
        float x = Math.max(-maxOffset(downFront), Math.min(0, base + ev.getX() - downX));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                downFront.setTranslationX(x);
                if (listener != null) listener.onMove(downPosition, x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                if (-x > maxOffset(downFront) / 2) {
                    downFront.animate().translationX(-maxOffset(downFront)).setDuration(200);
                    if (!opened.contains(downFront)) opened.add(downFront);
                    // onOpened fires as the slide starts and always with toRight false; the
                    // library reports it once the animation ends.
                    if (listener != null) listener.onOpened(downPosition, false);
                } else {
                    close(downFront, downPosition);
                }
                return true;
            default:
                return true;
        }
    }
}
