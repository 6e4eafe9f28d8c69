package com.m1905.micro.reserve.base;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The fragments' base: keeps the inflated root view and a short typed finder.
 */
public class BaseFragment extends Fragment {
    protected View root;

    @SuppressWarnings("unchecked")
    public <T extends View> T $(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
