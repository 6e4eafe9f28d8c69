/*
 * Plays the add-to-cart fly animation. The caller sets the cart icon and the end listener first,
 * because setAnim reads both. Each call adds the given view to one shared full-window overlay at
 * the start point. It then animates the view over 800 ms to the cart's window position. At the end
 * the view is hidden and removed on a later frame, and the listener runs.
 */
package com.m1905.micro.reserve.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The shop's add-to-cart animation: a view flies from a start point (window coordinates) to the
 * cart icon on a layer over the activity's window, then the listener is told.
 */
public class ShopAminHelper {

    public interface OnAminEndListener {
        void onAnimationEnd(Animation animation);
    }

    private final Activity activity;
    private ImageView shopCart;
    private OnAminEndListener onAminEndListener;
    /**
     * Created on the first setAnim and reused by every later one, so only one overlay is ever
     * added to the decor view.
     */
    private FrameLayout animLayer;

    public ShopAminHelper(Activity activity) {
        this.activity = activity;
    }

    public void setShopCart(ImageView shopCart) {
        this.shopCart = shopCart;
    }

    public void setOnAminEndListener(OnAminEndListener onAminEndListener) {
        this.onAminEndListener = onAminEndListener;
    }

    public void setAnim(final ImageView view, int[] startLocation) {
        // The layer fills the decor view, so the flying view can cross any part of the window
        // above the activity's content.
        if (animLayer == null) {
            animLayer = new FrameLayout(activity);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(animLayer,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int[] layerLocation = new int[2];
        // startLocation is in window coordinates, but margins are relative to the layer. For
        // example, a start of (300, 900) with the layer at (0, 75) gives margins 300 and 825.
        animLayer.getLocationInWindow(layerLocation);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = startLocation[0] - layerLocation[0];
        params.topMargin = startLocation[1] - layerLocation[1];
        animLayer.addView(view, params);

        int[] endLocation = new int[2];
        // Both ends are window coordinates, so their difference is the same distance within the
        // layer.
        shopCart.getLocationInWindow(endLocation);
        // Straight across in x, falling faster and faster in y: a throw into the cart.
        TranslateAnimation moveX = new TranslateAnimation(0, endLocation[0] - startLocation[0], 0, 0);
        moveX.setInterpolator(new LinearInterpolator());
        TranslateAnimation moveY = new TranslateAnimation(0, 0, 0, endLocation[1] - startLocation[1]);
        moveY.setInterpolator(new AccelerateInterpolator());
        // false lets each child keep its own interpolator; the set's duration of 800 ms applies to
        // both moves.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(moveX);
        set.addAnimation(moveY);
        set.setDuration(800);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without fillAfter the view would snap back to its start margins once the
                // animation ends; GONE hides it right away.
                view.setVisibility(View.GONE);
                // Removed after this draw pass, which is still delivering the animation's end.
                animLayer.post(new Runnable() {
                    @Override
                    public void run() {
                        animLayer.removeView(view);
                    }
                });
                // Runs synchronously, before the posted removal.
                onAminEndListener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(set);
    }
}
