/*
 * Keeps a RotationAnimator's state in step with its animator: each start flips the direction flag,
 * and each end clears the stored animator reference.
 */
package app.rotate

import android.animation.Animator

class RotationAnimatorListener(private val rotation: RotationAnimator) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        rotation.animator = null
    }

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) {
        rotation.reversed = rotation.reversed.not()
    }
}
