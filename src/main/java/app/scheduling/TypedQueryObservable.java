/*
 * Constructs a ConfigWrapper from a given rx Scheduler, or from a null Scheduler when none is
 * passed.
 */
package app.scheduling;

import app.config.ConfigWrapper;

import rx.Scheduler;

public class TypedQueryObservable<T, K> extends ConfigWrapper {
    public TypedQueryObservable(org.greenrobot.greendao.a_2<T, K> input) {
        // The cast selects the Scheduler superclass constructor for the null argument.
        super((Scheduler) null);
    }

    public TypedQueryObservable(org.greenrobot.greendao.a_2<T, K> input, Scheduler scheduler) {
        super(scheduler);
    }
}
