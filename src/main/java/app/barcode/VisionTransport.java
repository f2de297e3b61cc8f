package app.barcode;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

public final class VisionTransport {

    /**
     * Starts at -1. AtomicLong lets threads read and update it without locking.
     */
    public final AtomicLong lastEventTime = new AtomicLong(-1);
    public final p8.g_2 transport;

    public VisionTransport(Context context, String name) {
        p8.h_2 defaultInstance = p8.h_2.b;
        p8.h_2 config = new p8.h_2("mlkit:vision");
        transport = new r8.c_2(context, config);
    }
}
