/*
 * Task completion listener that turns a finished task into a MethodInvocation record and posts it
 * to the manager's handler as message 18. onComplete stops early when manager.f() is false, when a
 * root config has b false, or when owner.j has no b_2-backed client for apiKey. It then takes
 * batch size, retry value, client id and the timing flag from the root config, per-connection
 * config or defaults. It maps the task outcome to result codes. getTelemetryConfiguration applies
 * the per-connection method lists for apiId.
 */
package app.telemetry.dispatch;

import android.os.Handler;

import app.tasks.TaskCompletionListener;
import app.telemetry.TelemetryConfigProvider;
import app.util.ArrayUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zzi;

/**
 * Reports API call telemetry data.
 */
public final class TelemetryReporter<T> implements TaskCompletionListener<T> {
    public final com.google.android.gms.common.api.internal.c_2 manager;
    public final int apiId;
    public final ApiKey<?> apiKey;
    public final long windowMs;

    public TelemetryReporter(
            com.google.android.gms.common.api.internal.c_2 manager,
            int apiId,
            ApiKey apiKey,
            long windowMs) {
        this.manager = manager;
        this.apiId = apiId;
        this.apiKey = apiKey;
        this.windowMs = windowMs;
    }

    /**
     * Returns the per-connection config only when it exists, config.b is set, apiId passes the
     * method lists and client.l is below config.e; otherwise it returns null, which makes
     * onComplete drop the report.
     */
    public static ConnectionTelemetryConfiguration getTelemetryConfiguration(
            com.google.android.gms.common.api.internal.j_2<?> client,
            com.google.android.gms.common.internal.b_2<?> call,
            int apiId) {
        zzi options = call.v;
        if (options == null) return null;
        ConnectionTelemetryConfiguration config = options.d;
        if (config != null && config.b) {
            int[] methods = config.d;
            // With no methods list, any apiId not in excluded passes. With a methods list, apiId
            // must be in it and excluded is not consulted. For example, methods null and excluded
            // {7} give null for apiId 7 and go on for apiId 8.
            if (methods == null) {
                int[] excluded = config.f;
                if (excluded != null && ArrayUtils.contains(excluded, apiId)) return null;
            } else if (!ArrayUtils.contains(methods, apiId)) {
                return null;
            }
            // Strict less-than: client.l equal to config.e already gives null.
            if (client.l < config.e) return config;
        }
        return null;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.c_2<T> task) {
        int resultCode;
        int connectionResultCode;
        if (!manager.f()) {
            return;
        }
        // A missing root config does not stop reporting; it falls through to the fixed defaults
        // further down.
        RootTelemetryConfiguration rootConfig = TelemetryConfigProvider.getInstance().rootConfig;
        if (rootConfig != null && !rootConfig.b) {
            return;
        }
        com.google.android.gms.common.api.internal.c_2 owner = manager;
        ApiKey<?> key = apiKey;
        com.google.android.gms.common.api.internal.j_2 client = owner.j.get(key);
        if (client == null) return;
        com.google.android.gms.common.api.a_2.f_2 baseClient = client.b;
        // Only a b_2 base client supplies the session id (q) and connection settings (v) read
        // below; any other client type gets no report.
        if (!(baseClient instanceof com.google.android.gms.common.internal.b_2)) return;
        com.google.android.gms.common.internal.b_2<?> call = (com.google.android.gms.common.internal.b_2<?>) baseClient;
        long clientTimeout = windowMs;
        // Timing needs a positive windowMs. rootConfig.c can clear it, and a per-connection config
        // replaces it with config.c and the same windowMs test.
        boolean includeServerLatency = clientTimeout > 0;
        int sessionId = call.q;
        int autoRetry;
        int maxBatchSize;
        int clientId;
        if (rootConfig != null) {
            includeServerLatency &= rootConfig.c;
            autoRetry = rootConfig.d;
            maxBatchSize = rootConfig.e;
            clientId = rootConfig.a;
            // Per-connection settings only apply to a client that has them and is not connecting.
            if (call.v != null && !call.isConnecting()) {
                ConnectionTelemetryConfiguration config = getTelemetryConfiguration(client, call, apiId);
                // A connection that fails the per-connection checks drops the report, even though
                // the root config allowed it.
                if (config == null) return;
                includeServerLatency = config.c && windowMs > 0;
                maxBatchSize = config.e;
            }
        } else {
            // Without a root config, per-connection settings are never consulted.
            autoRetry = 5000;
            maxBatchSize = 100;
            clientId = 0;
        }
        // o() gives codes 0 and 0 and m() gives 100 and -1. Otherwise the exception decides: an
        // ApiException supplies its status code and its connection result code, or -1 when there
        // is none, and any other exception gives 101 and -1.
        if (task.o()) {
            resultCode = 0;
            connectionResultCode = 0;
        } else if (task.m()) {
            resultCode = 100;
            connectionResultCode = -1;
        } else {
            Exception e = task.j();
            if (e instanceof ApiException) {
                Status status = ((ApiException) e).a;
                resultCode = status.b;
                ConnectionResult connectionResult = status.e;
                connectionResultCode = connectionResult == null ? -1 : connectionResult.b;
            } else {
                resultCode = 101;
                connectionResultCode = -1;
            }
        }
        long startMs = 0L;
        long endMs = 0L;
        if (includeServerLatency) {
            long clientTimeoutMs = windowMs;
            long currentTimeMs = System.currentTimeMillis();
            // startMs takes windowMs itself and endMs the current clock; for example, windowMs
            // 1500 at clock 10000 records 1500 and 10000, and both stay 0 when timing is off.
            startMs = clientTimeoutMs;
            endMs = currentTimeMs;
        }
        MethodInvocation invocation = new MethodInvocation(
                apiId, resultCode, connectionResultCode, startMs, endMs, null, null, sessionId);
        // Root or default clientId, autoRetry and maxBatchSize travel with the invocation in one
        // message.
        TelemetryMessage task2 = new TelemetryMessage(invocation, clientId, autoRetry, maxBatchSize);
        Handler handler = owner.m;
        // The handler processes the message on its own looper thread, so onComplete returns
        // without waiting for it.
        handler.sendMessage(handler.obtainMessage(18, task2));
    }
}
