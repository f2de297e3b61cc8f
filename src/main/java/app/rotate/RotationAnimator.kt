/*
 * Holds a view's rotation angles plus the running animator and the direction flag that
 * RotationAnimatorListener updates.
 */
package app.rotate

import android.animation.ValueAnimator
import android.view.View

class RotationAnimator(val view: View,
                       val fromAngle: Float = 0F,
                       val toAngle: Float = 180F) {
    var animator: ValueAnimator? = null
    var reversed: Boolean = false
}
