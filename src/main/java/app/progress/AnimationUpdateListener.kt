/*
 * Copies each sweep frame into the drawable and redraws its view only while a repaint is pending;
 * the flag is re-armed whenever sweep drops under 5 degrees.
 */
package app.progress

import android.animation.ValueAnimator

class AnimationUpdateListener(
    private val drawable: CircularProgressDrawable
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        drawable.sweep = animation.animatedValue as Float
        if (drawable.sweep < 5f) {
            drawable.repaintPending = true
        }
        if (drawable.repaintPending) {
            drawable.view.invalidate()
        }
    }
}
