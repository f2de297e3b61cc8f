/*
 * Wraps a telemetry logging client, obtained from the given context, whose options set the API
 * name to mlkit:vision.
 */
package app.barcode;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryLogging;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import java.util.concurrent.atomic.AtomicLong;

public final class VisionTransport {

    /**
     * Starts at -1 and is atomic, so threads can read and compare-and-set it without a lock;
     * nothing in this class updates it.
     */
    public final AtomicLong lastEventTime = new AtomicLong(-1);
    public final TelemetryLoggingClient transport;

    public VisionTransport(Context context, String name) {
        TelemetryLoggingOptions config = TelemetryLoggingOptions.builder().setApi("mlkit:vision").build();
        transport = TelemetryLogging.getClient(context, config);
    }
}
