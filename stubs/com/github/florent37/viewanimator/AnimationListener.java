// Stand-in for com.github.florent37:viewanimator's AnimationListener (not served by any registry
// here): the per-frame callback of custom(...), as the app's listeners implement it.
package com.github.florent37.viewanimator;

import android.view.View;

public interface AnimationListener {
    interface Update<V extends View> {
        void update(V view, float value);
    }
}
