/*
 * Adapts an EventListener to the f2_2 type by passing each w call straight to the listener's
 * onEvent, with the same two strings, bundle and timestamp.
 */
package app.schema;

import android.os.Bundle;
import com.google.android.gms.internal.measurement.f2_2;
import events.EventListener;

public final class ServiceEventForwarder
    extends f2_2
{

  public final EventListener delegate;

  public ServiceEventForwarder(final EventListener delegate) {
    this.delegate = delegate;
  }

  @Override
  public final int f()
  {
    // Uses the listener's identity hash, so two forwarders that wrap the same listener return the
    // same value.
    return System.identityHashCode(this.delegate);
  }

  @Override
  public final void w(final String string, final String string2, final Bundle bundle, final long timestamp)
  {
    this.delegate.onEvent(string, string2, bundle, timestamp);
  }
}
