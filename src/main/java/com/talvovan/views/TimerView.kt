/*
 * Countdown display that inflates and binds five child views, then renders a TimerState picked by
 * its callers. setRemainingTime turns the minutes left into a percentage of duration and maps it
 * to one of four ColoredState kinds, while setFutureTimer shows a text state instead. Both go
 * through setState, which switches between two view groups and then tints and fills the visible
 * one: the future-time text over the background, or the minutes labels and progress bar. duration
 * must be set before setRemainingTime, because it is both the 100% reference and the base for
 * progress.
 */
package com.talvovan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import com.talvovan.courier.R
import databinding.TimerBinding
import extensions.setBackgroundColorRes
import java.time.Duration
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import timer.MinutesCountDownTimer
import timer.TimerState

class TimerView : FrameLayout {

    /**
     * Built once in the constructor, and every setter below reaches the children through it.
     */
    val binding: TimerBinding

    var timer: MinutesCountDownTimer? = null
    /**
     * Only whole minutes count, since toMinutes truncates: 90 seconds acts as 1 minute.
     */
    var duration: Duration = Duration.ZERO

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_timer, this)

        // Binds the inflated child views; a missing one is reported by its resource name
        var missingId = R.id.timerBackground
        var found: TimerBinding? = null
        val timerBackground = ViewBindings.findChildViewById(this, R.id.timerBackground) as View?
        if (timerBackground != null) {
            missingId = R.id.timerFutureTime
            val timerFutureTime = ViewBindings.findChildViewById(this, R.id.timerFutureTime) as TextView?
            if (timerFutureTime != null) {
                missingId = R.id.timerMinutesDesc
                val timerMinutesDesc = ViewBindings.findChildViewById(this, R.id.timerMinutesDesc) as TextView?
                if (timerMinutesDesc != null) {
                    missingId = R.id.timerMinutesLeft
                    val timerMinutesLeft = ViewBindings.findChildViewById(this, R.id.timerMinutesLeft) as TextView?
                    if (timerMinutesLeft != null) {
                        missingId = R.id.timerProgress
                        val timerProgress = ViewBindings.findChildViewById(this, R.id.timerProgress) as ProgressBar?
                        if (timerProgress != null) {
                            found = TimerBinding(
                                this,
                                timerBackground,
                                timerFutureTime,
                                timerMinutesDesc,
                                timerMinutesLeft,
                                timerProgress,
                            )
                        }
                    }
                }
            }
        }
        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(missingId),
        )
    }

    /**
     * Each branch sets the visibility of both groups itself, so any state can follow any other.
     */
    private fun setState(state: TimerState) {
        when (state) {
            is TimerState.TextState -> {
                setFutureVisibility(true)
                setTimerVisibility(false)
                // Text states use a fixed background color, while ErrorState takes its tint from
                // the state.
                binding.timerBackground.setBackgroundColorRes(R.color.colorLinesBackground)
                binding.timerFutureTime.text = state.text
            }

            is TimerState.ColoredState -> {
                setFutureVisibility(false)
                setTimerVisibility(true)
                when (state) {
                    is TimerState.ColoredState.ErrorState -> {
                        // setFutureVisibility(false) above hid timerBackground, and the error
                        // state shows it again in place of the progress bar.
                        binding.timerProgress.visibility = View.GONE
                        binding.timerBackground.visibility = View.VISIBLE
                        binding.timerBackground.setBackgroundColorRes(state.tint)
                    }

                    else -> {
                        // Progress counts elapsed minutes, not remaining ones: with a 60-minute
                        // duration and value 20 it is set to 40.
                        binding.timerProgress.setBackgroundColorRes(state.tint)
                        binding.timerProgress.progress =
                            duration.toMinutes().toInt() - state.value.toInt()
                    }
                }
                // state.textColor is a color resource id, resolved through the context before both
                // minute labels take it.
                setTextColor(ContextCompat.getColor(context, state.textColor))
                binding.timerMinutesLeft.text = state.value.toString()
            }
        }
    }

    /**
     * setState always calls this with the opposite flag to setTimerVisibility.
     */
    private fun setFutureVisibility(visibility: Boolean) {
        binding.timerBackground.visibility =
            if (visibility) View.VISIBLE else View.GONE
        binding.timerFutureTime.visibility =
            if (!visibility) View.GONE else View.VISIBLE
    }

    private fun setTimerVisibility(visibility: Boolean) {
        binding.timerMinutesDesc.visibility =
            if (visibility) View.VISIBLE else View.GONE
        binding.timerMinutesLeft.visibility =
            if (visibility) View.VISIBLE else View.GONE
        binding.timerProgress.visibility =
            if (!visibility) View.GONE else View.VISIBLE
    }

    /**
     * Only the two minute labels change color; timerFutureTime keeps its own.
     */
    private fun setTextColor(@ColorInt color: Int) {
        binding.timerMinutesLeft.setTextColor(color)
        binding.timerMinutesDesc.setTextColor(color)
    }

    /**
     * remaining is in minutes. With duration 60: 40 gives 66 (LinesState), 20 gives 33
     * (StatusState) and 10 gives 16 (BackgroundTextState). 75 gives 125 and -5 gives -8, both
     * outside 0..100, so they give ErrorState.
     */
    fun setRemainingTime(remaining: Long) {
        // Share of the duration in percent picks the state
        val remainingPercent = (remaining.toFloat() / duration.toMinutes() * 100).toLong()
        val state =
            when {
                remainingPercent in 51L..100L -> TimerState.ColoredState.LinesState(remaining)
                remainingPercent in 26L..50L -> TimerState.ColoredState.StatusState(remaining)
                remainingPercent in 0L..25L -> TimerState.ColoredState.BackgroundTextState(remaining)
                else -> TimerState.ColoredState.ErrorState(remaining)
            }
        setState(state)
    }

    fun setFutureTimer(time: String) {
        // The string is shown as given in timerFutureTime, and no minute values are computed.
        setState(TimerState.TextState(time))
    }

    companion object {
        val oneMinute: Duration = Duration.ofMinutes(1)
        val oneHour: Duration = Duration.ofHours(1)
        /**
         * Refers to the same Duration as oneHour.
         */
        val maxDuration = oneHour
    }
}
