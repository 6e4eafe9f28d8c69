// Stand-in for com.github.florent37:viewanimator's ViewAnimator/AnimationBuilder (not served by any
// registry here). Written from the app's calls: animate(views).dp().translationY(..)
// .custom(update, ..).duration(ms).start(), run with android.animation on every view.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    private final AnimatorSet set = new AnimatorSet();

    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(new ViewAnimator(), views);
    }

    public static class AnimationBuilder {
        private final ViewAnimator viewAnimator;
        private final View[] views;
        private final List<Animator> animators = new ArrayList<>();
        private boolean dp;
        private long duration = 3000;

        AnimationBuilder(ViewAnimator viewAnimator, View[] views) {
            this.viewAnimator = viewAnimator;
            this.views = views;
        }

        /** The values given after this are in dp. */
        public AnimationBuilder dp() {
            dp = true;
            return this;
        }

        public AnimationBuilder translationY(float... y) {
            float[] px = y.clone();
            for (int i = 0; dp && i < px.length; i++) {
                px[i] = px[i] * views[0].getContext().getResources().getDisplayMetrics().density;
            }
            for (View v : views) animators.add(ObjectAnimator.ofFloat(v, "translationY", px));
            return this;
        }

        @SuppressWarnings("unchecked")
        public AnimationBuilder custom(final AnimationListener.Update update, float... values) {
            for (final View v : views) {
                ValueAnimator va = ValueAnimator.ofFloat(values);
                va.addUpdateListener(a -> update.update(v, (Float) a.getAnimatedValue()));
                animators.add(va);
            }
            return this;
        }

        public AnimationBuilder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public ViewAnimator start() {
            viewAnimator.set.playTogether(animators);
            viewAnimator.set.setDuration(duration);
            viewAnimator.set.start();
            return viewAnimator;
        }
    }
}
