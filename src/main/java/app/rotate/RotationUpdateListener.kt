/*
 * Sets the view's rotation from each frame's value, which must be a Float or the cast throws.
 */
package app.rotate

import android.animation.ValueAnimator

/** Turns the animator's view to each animated angle. */
class RotationUpdateListener(private val rotation: RotationAnimator) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        rotation.view.rotation = animation.animatedValue as Float
    }
}
