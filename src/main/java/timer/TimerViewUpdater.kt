package timer

import com.talvovan.views.TimerView

/**
 * Класс для обновления времени на [TimerView]
 *
 * @param timerView [TimerView] для отображения
 */
class TimerViewUpdater(
    private val timerView: TimerView,
) : (Long) -> Unit {

    override fun invoke(minutesLeft: Long) {
        timerView.setRemainingTime(minutesLeft)
    }
}
