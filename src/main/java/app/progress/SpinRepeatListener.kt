/*
 * At each sweep repeat, flips between growing and shrinking, moves the start offset on by 100
 * degrees modulo 360 when growth resumes, and clears repaintPending.
 */
package app.progress

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SpinRepeatListener(private val drawable: CircularProgressDrawable) : AnimatorListenerAdapter() {

    override fun onAnimationRepeat(animation: Animator) {
        drawable.growing = !drawable.growing
        if (drawable.growing) {
            drawable.rotationOffset = (drawable.rotationOffset + 100f) % 360
        }
        drawable.repaintPending = false
    }
}
