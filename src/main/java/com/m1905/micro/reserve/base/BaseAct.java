/*
 * Both $ overloads cast findViewById's result to the type the caller assigns, so a mismatched view
 * type fails with ClassCastException at the call site.
 */
package com.m1905.micro.reserve.base;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The screens' base: an AppCompat activity with short typed finders.
 */
public class BaseAct extends AppCompatActivity {

    @SuppressWarnings("unchecked")
    public <T extends View> T $(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
