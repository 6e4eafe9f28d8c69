/*
 * Base for custom views: every constructor resizes the view through WindowUtil and then calls the
 * onInit hook, which subclasses override for their setup.
 */
package com.m1905.micro.reserve.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.m1905.micro.reserve.util.WindowUtil;

public abstract class BaseView extends View {

    public BaseView(Context context){
        super(context);
        init();
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * This runs inside the constructor, before subclass field initializers, so onInit overrides
     * still see those fields unset.
     */
    private void init() {
        resizeToWindow();
        onInit();
    }

    protected void onInit() {

    }

    public void resizeToWindow() {
        WindowUtil.resize(this);
    }

    public String getLogTag() {
        return getClass().getSimpleName();
    }
}
