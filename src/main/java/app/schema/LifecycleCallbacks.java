/*
 * onActivityCreated and onActivitySaveInstanceState send an ActivityStateTask. The other five
 * callbacks send a LifecycleTask with a code: 0 started, 1 resumed, 2 paused, 3 stopped, 4
 * destroyed. Only the save-state callback waits for a result. It blocks on
 * BundleResultReceiver.awaitBundle(50L) and copies any returned bundle into the outgoing state.
 */
package app.schema;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Hands activity lifecycle events to the dispatcher's executor.
 */
public final class LifecycleCallbacks
        implements Application.ActivityLifecycleCallbacks
{

    /**
     * Shared with every task created here: LifecycleTask reads dispatcher through its owner to
     * reach the service.
     */
    public final MeasurementDispatcher dispatcher;

    public LifecycleCallbacks(final MeasurementDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onActivityCreated(final Activity callback, final Bundle savedInstanceState)
    {

        // savedInstanceState is passed as given and may be null on a first launch.
        this.dispatcher.executor.execute(new ActivityStateTask(this, savedInstanceState, callback));
    }

    @Override
    public final void onActivityDestroyed(final Activity callback)
    {

        // Code 4 is handled by the default branch of LifecycleTask.a, which calls
        // onActivityDestroyed.
        this.dispatcher.executor.execute(new LifecycleTask(this, callback, 4));
    }

    @Override
    public final void onActivityPaused(final Activity callback)
    {

        this.dispatcher.executor.execute(new LifecycleTask(this, callback, 2));
    }

    @Override
    public final void onActivityResumed(final Activity callback)
    {

        this.dispatcher.executor.execute(new LifecycleTask(this, callback, 1));
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle result)
    {

        // A new receiver is made for each call, so a reply meant for one activity cannot be read
        // by another call.
        BundleResultReceiver client = new BundleResultReceiver();
        this.dispatcher.executor.execute(new ActivityStateTask(this, activity, client));
        // This blocks the calling thread for up to the 50L wait given to awaitBundle. result must
        // be filled before this method returns.
        Bundle bundle = client.awaitBundle(50L);

        // A null from awaitBundle leaves result as it was, and nothing is added to the saved
        // state.
        if(bundle != null)
        {
            result.putAll(bundle);
        }
    }

    @Override
    public final void onActivityStarted(final Activity callback)
    {

        // Code 0 matches the first case in LifecycleTask.a, which calls onActivityStarted.
        this.dispatcher.executor.execute(new LifecycleTask(this, callback, 0));
    }

    @Override
    public final void onActivityStopped(final Activity callback)
    {

        this.dispatcher.executor.execute(new LifecycleTask(this, callback, 3));
    }
}
