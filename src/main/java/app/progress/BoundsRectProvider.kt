/*
 * Builds the arc rectangle by insetting the drawable's bounds by half the stroke plus half a pixel
 * on each side, so the stroke stays inside. Bounds 0..100 with stroke 10 give 5.5..94.5.
 */
package app.progress

import android.graphics.RectF

class BoundsRectProvider(
    private val drawable: CircularProgressDrawable
) : () -> RectF {

    override fun invoke(): RectF {
        val boundsRect = RectF()

        // Calculate the size and position of our bounds
        boundsRect.left = drawable.bounds.left + drawable.strokeWidth / 2f + .5f
        boundsRect.right = drawable.bounds.right - drawable.strokeWidth / 2f - .5f
        boundsRect.top = drawable.bounds.top + drawable.strokeWidth / 2f + .5f
        boundsRect.bottom = drawable.bounds.bottom - drawable.strokeWidth / 2f - .5f

        return boundsRect
    }
}
