/*
 * Implements the measurement API by posting one task per call onto the service's executor.
 * Fire-and-forget calls (begin, end, submitEvent, submitBundle) return at once. Queries pass a
 * BundleResultReceiver that the task fills, block on it for a fixed timeout and fall back to a
 * default when nothing usable comes back. The last ResultTask argument selects which value is
 * fetched. logEvent is the only call that bypasses the executor and goes straight to the service.
 */
package app.bridge;

import android.os.Bundle;

import measurementsdk.BundleResultReceiver;
import measurementsdk.BundleTask;
import measurementsdk.CountTask;
import measurementsdk.MeasurementService;
import measurementsdk.NamedTask;
import measurementsdk.PairTask;
import measurementsdk.PropertiesTask;
import measurementsdk.ResultTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import measurementapi.MeasurementApi;

public final class MeasurementClientImpl implements MeasurementApi {
    public final MeasurementService service;

    public MeasurementClientImpl( MeasurementService service ) {
        this.service = service;
    }

    @Override
    public final long generateId() {
        MeasurementService svc = this.service;
        // Fails with NullPointerException before any task is queued.
        Objects.requireNonNull(svc);
        BundleResultReceiver receiver = new BundleResultReceiver();
        svc.executor.execute(new ResultTask( svc, receiver, 2 ) );
        Long nl = BundleResultReceiver.unwrap( receiver.awaitBundle( 500 ), Long.class );
        // A null result falls back to a random long seeded from nanoTime xor wall-clock millis,
        // plus the service counter. The counter is pre-incremented, so back-to-back fallbacks also
        // differ by it.
        return nl == null ? new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ( ++svc.counter ) : nl.longValue();
    }

    @Override
    public final void begin( final String gmpAppId ) {
        MeasurementService svc = this.service;
        Objects.requireNonNull(svc);
        svc.executor.execute(new NamedTask( svc, gmpAppId, 0 ) );
    }

    @Override
    public final void submitEvent( final String s, final String s2, final Bundle bundle ) {
        MeasurementService svc = this.service;
        Objects.requireNonNull(svc);
        svc.executor.execute(new PairTask( svc, s, s2, bundle ) );
    }

    @Override
    public final List< Bundle > queryBundles( final String appId, final String s ) {
        MeasurementService svc = this.service;
        Objects.requireNonNull(svc);
        BundleResultReceiver receiver = new BundleResultReceiver();
        svc.executor.execute(new PairTask( svc, appId, s, receiver ) );
        List bundle = BundleResultReceiver.unwrap( receiver.awaitBundle( 5000 ), List.class );
        // Waits up to 5000 ms; a null result becomes an immutable empty list rather than null.
        return bundle == null ? Collections.emptyList() : bundle;
    }

    @Override
    public final void submitBundle( Bundle bundle ) {
        MeasurementService svc = this.service;
        Objects.requireNonNull(svc);
        svc.executor.execute(new BundleTask( svc, bundle ) );
    }

    @Override
    public final int queryLimit( final String s ) {
        MeasurementService svc = this.service;
        Objects.requireNonNull(svc);
        BundleResultReceiver receiver = new BundleResultReceiver();
        svc.executor.execute(new CountTask( svc, s, receiver ) );
        Integer n = BundleResultReceiver.unwrap( receiver.awaitBundle( 10000 ), Integer.class );
        // Waits up to 10000 ms; when no Integer comes back, the limit defaults to 25.
        return n == null ? 25 : n;
    }

    @Override
    public final Map< String, Object > queryProperties( final String s, final String s2, final boolean b ) {
        final MeasurementService svc = this.service;
        Objects.requireNonNull(svc);
        final BundleResultReceiver receiver = new BundleResultReceiver();
        svc.executor.execute(new PropertiesTask( svc, s, s2, b, receiver ) );
        // Takes the raw bundle after up to 5000 ms instead of unwrapping a single value.
        final Bundle bundle = receiver.awaitBundle( 5000 );
        if( bundle != null && bundle.size() != 0 ) {
            final HashMap hashMap = new HashMap( bundle.size() );
            for( final String key: bundle.keySet() ) {
                final Object value = bundle.get( key );
                // Only Double, Long and String values are copied; an Integer or nested Bundle is
                // dropped. A bundle holding only such values therefore yields an empty but mutable
                // map.
                if( value instanceof Double || value instanceof Long || value instanceof String ) {
                    hashMap.put(key, value);
                }
            }
            return (Map< String, Object >) hashMap;
        }

        // A null or empty bundle yields the immutable empty map.
        return Collections.emptyMap();
    }

    @Override
    public final String querySecondaryString() {
        MeasurementService svc = this.service;
        Objects.requireNonNull(svc);
        BundleResultReceiver receiver = new BundleResultReceiver();
        svc.executor.execute(new ResultTask( svc, receiver, 3 ) );
        return receiver.awaitString( 500 );
    }

    @Override
    public final String queryTertiaryString() {
        MeasurementService svc = this.service;
        Objects.requireNonNull(svc);
        BundleResultReceiver receiver = new BundleResultReceiver();
        svc.executor.execute(new ResultTask( svc, receiver, 4 ) );
        return receiver.awaitString( 500 );
    }

    @Override
    public final String queryCachedString() {
        MeasurementService svc = this.service;
        Objects.requireNonNull(svc);
        BundleResultReceiver receiver = new BundleResultReceiver();
        svc.executor.execute(new ResultTask( svc, receiver, 1 ) );
        // Uses the shortest wait here, 50 ms, for selector 1.
        return receiver.awaitString( 50 );
    }

    @Override
    public final void logEvent( final String s, final String s2, final Bundle bundle ) {
        // Runs on the caller's thread, with no null check and no executor hop.
        this.service.logEvent( s, s2, bundle );
    }

    @Override
    public final void end( final String gmpAppId ) {
        MeasurementService svc = this.service;
        Objects.requireNonNull(svc);
        // Same NamedTask as begin, but with selector 1 instead of 0.
        svc.executor.execute(new NamedTask( svc, gmpAppId, 1 ) );
    }

    @Override
    public final String queryPrimaryString() {
        MeasurementService svc = this.service;
        Objects.requireNonNull(svc);
        BundleResultReceiver receiver = new BundleResultReceiver();
        svc.executor.execute(new ResultTask( svc, receiver, 0 ) );
        return receiver.awaitString( 500 );
    }
}
