/*
 * Base for compound layouts: while being constructed it inflates the subclass's layout resource
 * into itself, keeps the first inflated child as contentView, and then runs the onContentReady
 * hook.
 */
package com.m1905.micro.reserve.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class BaseLayout extends RelativeLayout {
    protected View contentView;

    public BaseLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public BaseLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    /**
     * This runs inside the constructor, before subclass field initializers, so getLayoutId and
     * onContentReady must not rely on subclass fields.
     */
    private void init() {
        setContentView(getLayoutId());
        onContentReady();
    }

    protected abstract int getLayoutId();

    protected void onContentReady() {

    }

    private void setContentView(int layoutId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        contentView = getChildAt(0);
    }

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    /**
     * Backgrounds are applied to the inflated root child, not to this layout itself.
     */
    @Override
    public void setBackgroundResource(int resourceId) {
        contentView.setBackgroundResource(resourceId);
    }
}
