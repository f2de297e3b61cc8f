/*
 * Forwards each frame of a value animator to the target's update method, passing the animated
 * value as a Float.
 */
package appbar;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;

import ui.AppModule;

public class OffsetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppModule target;

    public OffsetAnimatorListener(AppBarLayout appBarLayout, AppModule target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs a float-valued animator; any other animated value type throws
        // ClassCastException here.
        this.target.update((Float) valueAnimator.getAnimatedValue());
    }
}
