/*
 * a() sends one activity lifecycle event to owner.dispatcher.service. eventType chooses the
 * service method: 0 started, 1 resumed, 2 paused, 3 stopped, any other value destroyed. Each call
 * wraps the activity in a new ObjectHolder and passes it with the inherited b.
 */
package app.schema;

import android.app.Activity;
import android.os.RemoteException;
import com.google.android.gms.internal.measurement.d_2;
import wrapper.ObjectHolder;

public final class LifecycleTask
        extends d_2
{

    /**
     * Kept so that a() can reach the dispatcher's service when it runs.
     */
    public final LifecycleCallbacks owner;
    public final Activity activity;
    /**
     * Fixed at construction. It is the only input a() uses to choose a service method.
     */
    public final int eventType;

    public LifecycleTask(LifecycleCallbacks owner, Activity activity, int eventType) {
        // owner is dereferenced here, before any field is set, so a null owner throws
        // NullPointerException.
        super(owner.dispatcher, true);

        this.eventType = eventType;
        // Every branch assigns the same two fields, so construction does the same thing for every
        // code. The switch only ensures the final fields are set on each path.
        switch(eventType) { // Set value
            case 1:
                this.owner = owner;
                this.activity = activity;
                break;
            case 2:
                this.owner = owner;
                this.activity = activity;
                break;
            case 3:
                this.owner = owner;
                this.activity = activity;
                break;
            case 4:
                this.owner = owner;
                this.activity = activity;
                break;
            default:
                this.owner = owner;
                this.activity = activity;
                break;
        }
    }

    @Override
    public final void a() throws RemoteException
    {
        // A RemoteException from any service call propagates out of a() unchanged.
        switch(this.eventType) { // Dispatch for activity events
            case 0:
                this.owner.dispatcher.service.onActivityStarted(new ObjectHolder<>(this.activity), this.b);
                break;
            case 1:
                this.owner.dispatcher.service.onActivityResumed(new ObjectHolder<>(this.activity), this.b);
                break;
            case 2:
                this.owner.dispatcher.service.onActivityPaused(new ObjectHolder<>(this.activity), this.b);
                break;
            case 3:
                this.owner.dispatcher.service.onActivityStopped(new ObjectHolder<>(this.activity), this.b);
                break;
            // Code 4 and any code outside 0 to 3, such as 7, end up here and are reported as
            // destroyed.
            default:
                this.owner.dispatcher.service.onActivityDestroyed(new ObjectHolder<>(this.activity), this.b);
                break;
        }
    }
}
