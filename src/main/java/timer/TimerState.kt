/*
 * UI states for a timer: plain text, or a value with a tint and a text color resource. Each
 * ColoredState subclass fixes its tint, and only BackgroundTextState overrides the default text
 * color.
 */
package timer

import com.talvovan.courier.R

sealed class TimerState {

    class TextState(val text: String) : TimerState()

    sealed class ColoredState(
        val value: Long,
        val tint: Int,
        val textColor: Int = R.color.colorMainText,
    ) : TimerState() {

        class LinesState(value: Long) : ColoredState(value, R.color.colorLines)
        class StatusState(value: Long) : ColoredState(value, R.color.colorStatus)
        class ErrorState(value: Long) : ColoredState(value, R.color.colorErrorButton)
        class BackgroundTextState(value: Long) : ColoredState(
            value = value,
            tint = R.color.colorErrorButton,
            textColor = R.color.colorBackgroundAndText,
        )
    }
}
