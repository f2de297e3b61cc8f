/*
 * Groups the views of a countdown timer under a FrameLayout root: a background view, a progress
 * bar, and text views for the minutes left, their description and a future time. The constructor
 * takes views the caller has already found and keeps them in final fields. The binding never reads
 * the hierarchy again and stays tied to the views it was built with.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of layout view_timer, merged into a TimerView; built by TimerView itself. */
public final class TimerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View timerBackground;
    @NonNull
    public final TextView timerFutureTime;
    @NonNull
    public final TextView timerMinutesDesc;
    @NonNull
    public final TextView timerMinutesLeft;
    @NonNull
    public final ProgressBar timerProgress;

    public TimerBinding(@NonNull FrameLayout rootView, @NonNull View timerBackground,
            @NonNull TextView timerFutureTime, @NonNull TextView timerMinutesDesc,
            @NonNull TextView timerMinutesLeft, @NonNull ProgressBar timerProgress) {
        this.rootView = rootView;
        this.timerBackground = timerBackground;
        this.timerFutureTime = timerFutureTime;
        this.timerMinutesDesc = timerMinutesDesc;
        this.timerMinutesLeft = timerMinutesLeft;
        this.timerProgress = timerProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
