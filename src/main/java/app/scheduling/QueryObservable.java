/*
 * Constructs a ConfigWrapper either from the fixed value 22 or from a given rx Scheduler.
 */
package app.scheduling;

import app.config.ConfigWrapper;

import rx.Scheduler;

public class QueryObservable extends ConfigWrapper {

    public QueryObservable(final org.greenrobot.greendao.b_2 input) {
        super(22);
    }

    public QueryObservable(final org.greenrobot.greendao.b_2 input, final Scheduler scheduler) {
        super(scheduler);
    }
}
