package timer

import android.os.CountDownTimer
import java.time.Duration

/**
 *  Таймер, параметризуемый объектом [Duration]
 *
 * @param timerDelta шаг, используемый при расчёте оставшегося времени
 * @param millisInFuture время работы
 * @param duration интервал между вызовами [onTick]
 * @param offset отступ, добавляемый ко времени работы и вычитаемый из оставшегося времени
 * @param listener реакция на [onTick], получает оставшееся время в минутах
 */
class MinutesCountDownTimer(
    private val timerDelta: Duration,
    millisInFuture: Duration,
    duration: Duration,
    private val offset: Duration,
    var listener: ((Long) -> Unit)?
) : CountDownTimer(
    millisInFuture.plus(offset).toMillis(),
    duration.toMillis(),
) {

    /**
     * Dropping the listener means no onTick callback reaches it after the timer finishes.
     */
    override fun onFinish() {
        listener = null
    }

    override fun onTick(millisUntilFinished: Long) {
        val duration = minOf(
            Duration.ofMillis(millisUntilFinished)
                .minus(offset),
            timerDelta
        )
        // toMinutes truncates, so 9 min 59 s is reported as 9.
        listener?.invoke(duration.toMinutes())
    }
}
