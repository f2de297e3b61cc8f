/*
 * Draws a stroked arc, either as a percentage ring or as a spinner whose arc keeps rotating while
 * it grows and shrinks. In spinner mode two looping animators run together: one turns rotation
 * through 360 degrees, and the other drives sweep. The sweep animator's update and repeat
 * listeners write sweep, growing, rotationOffset and repaintPending back into this drawable, and
 * draw reads that shared state. The first setProgress call stops the spinner and switches to
 * percentage mode for good.
 */
package app.progress

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import app.views.ProgressView

class CircularProgressDrawable(
    val view: ProgressView,
    val strokeWidth: Float,
    color: Int,
    private var progressType: ProgressType = ProgressType.INDETERMINATE
) : Drawable(), Animatable {

    private var progress = 0f
    private var rotation = 0f
    var sweep = 0f
    var repaintPending = false
    /**
     * Computed once, on the first draw, from the bounds at that moment.
     */
    private val arcBounds by lazy(BoundsRectProvider(this))
    var rotationOffset = 0f
    var growing = false
    private val paint = Paint()
    private val animatorSet = AnimatorSet()

    init {
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            this.strokeWidth = this@CircularProgressDrawable.strokeWidth
            this.color = color
        }

        repaintPending = true

        val interpolatorRotation = LinearInterpolator()
        val animatorRotation = ValueAnimator.ofFloat(0f, 360f)
        animatorRotation.apply {
            interpolator = interpolatorRotation
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animator -> rotation = animator.animatedValue as Float }
        }

        val interpolatorSweep = AccelerateDecelerateInterpolator()
        val animatorSweep = ValueAnimator.ofFloat(0f, 260f)
        animatorSweep.apply {
            interpolator = interpolatorSweep
            duration = 700
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(AnimationUpdateListener(drawable = this@CircularProgressDrawable))
            addListener(SpinRepeatListener(drawable = this@CircularProgressDrawable))
        }

        animatorSet.playTogether(animatorRotation, animatorSweep)
    }

    fun setProgress(value: Float) {
        if (progressType == ProgressType.INDETERMINATE) {
            stop()
            progressType = ProgressType.DETERMINATE
        }
        // This check runs before clamping, so an unchanged value skips the redraw.
        if (progress == value) {
            return
        }
        // Clamps into 0..100, so 130 becomes 100 and -5 becomes 0.
        if (value > 100f) {
            progress = 100f
        } else if (value < 0f) {
            progress = 0f
        } else {
            progress = value
        }
        view.invalidate()
    }

    override fun draw(canvas: Canvas) {
        val startAngle: Float
        val sweepAngle: Float

        when (progressType) {
            ProgressType.INDETERMINATE -> {
                // The two phases meet seamlessly. A growing arc ends at 260+50=310 degrees, and a
                // shrinking one starts at 360-0-50=310; its start then slides forward by sweep
                // while its length falls to 50.
                if (growing) {
                    startAngle = rotation - rotationOffset
                    sweepAngle = sweep + 50f
                } else {
                    startAngle = rotation - rotationOffset + sweep
                    sweepAngle = 360f - sweep - 50f
                }
            }
            ProgressType.DETERMINATE -> {
                // Starts at the top of the circle; 25 percent gives 25*3.6=90 degrees.
                startAngle = -90f
                sweepAngle = progress * 3.6f
            }
        }
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun getOpacity(): Int = PixelFormat.TRANSPARENT

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun isRunning(): Boolean = animatorSet.isRunning

    override fun stop() {
        if (!isRunning) return

        // end() jumps both animators to their final values rather than freezing them mid-frame.
        animatorSet.end();
    }

    override fun start() {
        if (isRunning) {
            return
        }
        animatorSet.start()
    }

}
