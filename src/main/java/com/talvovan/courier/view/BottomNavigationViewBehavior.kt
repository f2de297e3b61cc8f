/*
 * Slides a bottom navigation bar out of view when nested content scrolls down, and back when it
 * scrolls up, as a CoordinatorLayout behavior. Layout records the bar's height and the short
 * animation time. Scroll callbacks arrive only after onStartNestedScroll accepts a vertical
 * scroll, and each change of direction then starts one translation animation.
 */
package com.talvovan.courier.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavigationViewBehavior : CoordinatorLayout.Behavior<BottomNavigationView> {

    private var childHeight: Float = 0f
    private var animationDuration: Long = 0
    /**
     * Starts at -1, which matches neither branch's guard, so the first scroll in either direction
     * animates; after that, repeated scrolls in the same direction are ignored.
     */
    private var visibilityState: Int = -1 // 0 - hidden, 1 - visible

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: BottomNavigationView,
        layoutDirection: Int
    ): Boolean {
        // Refreshed on every layout; translating by the full height puts the bar just below its
        // laid-out position.
        childHeight = child.height.toFloat()
        animationDuration = parent.context.resources
            .getInteger(android.R.integer.config_shortAnimTime)
            .toLong()
        // Returning false keeps the parent's default layout of the child.
        return false
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: BottomNavigationView,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        when {
            dyConsumed > 0 && visibilityState != 0 -> {
                // To hidden state
                visibilityState = 0
                child.animate()
                    .translationY(childHeight)
                    .setInterpolator(AccelerateInterpolator())
                    .setDuration(animationDuration)
            }
            dyConsumed < 0 && visibilityState != 1 -> {
                // To visible state
                visibilityState = 1
                child.animate()
                    .translationY(0f)
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(animationDuration)
            }
        }
    }

    /**
     * Accepts only when the axes equal the vertical flag alone, so a scroll reporting both axes is
     * not tracked.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: BottomNavigationView,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean = nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
}
