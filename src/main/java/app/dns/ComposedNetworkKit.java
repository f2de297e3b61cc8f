/*
 * Sets up the networking kit on top of the HMS network libraries and adjusts its shared objects.
 * initKit stores the application context, starts the inner implementation with a
 * HostPoolStackManager, queues the init and crash-handler tasks on the analytics report executor,
 * registers lifecycle, tag and connectivity listeners, and creates the PolicyExecutor in
 * ExecutorHolder last. setOptions reads that PolicyExecutor, so it only has an effect after
 * initKit. The remaining methods work on the shared v_2 instance under its lock and on the host
 * map of p_2.
 */
package app.dns;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.hianalytics.HianalyticsHelper;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.base.util.HttpUtils;
import com.huawei.hms.network.embedded.e4_2;
import com.huawei.hms.network.embedded.n0_2;
import com.huawei.hms.network.embedded.p_2;
import com.huawei.hms.network.embedded.v_2;
import com.huawei.hms.network.embedded.y2_2;
import com.huawei.hms.network.httpclient.excutor.PolicyExecutor;
import com.huawei.hms.network.inner.api.NetworkKitInnerImpl;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public class ComposedNetworkKit extends NetworkKit {
    /**
     * Single shared instance, created when the class loads.
     */
    public static final NetworkKit INSTANCE = new ComposedNetworkKit();

    /**
     * Order matters: the app context is stored before the inner implementation initialises.
     * is_dynamic is true only when a kit context already exists.
     */
    @Override
    public void initKit(Context context, String appId) {
        ExecutorHolder executorHolder = ExecutorHolder.INSTANCE;
        ContextHolder.setAppContext(context);
        NetworkKitInnerImpl innerImpl = NetworkKitInnerImpl.getInstance();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_dynamic", ContextHolder.getKitContext() != null);
        innerImpl.init(context, appId, bundle)
                .setProtocolStackManager(new HostPoolStackManager());

        String networkTag = NetworkTagHolder.tag;
        // The start time is stamped on the shared state before InitTask is queued with that same
        // state.
        SharedState.InstanceHolder.INSTANCE.startTime = System.currentTimeMillis();
        HianalyticsHelper.getInstance().getReportExecutor().execute(new InitTask(SharedState.InstanceHolder.INSTANCE));

        Settings instance = Settings.Holder.instance;
        Context context2 = ContextHolder.getAppContext();
        // Lifecycle callbacks are registered only when the stored context is an Application; any
        // other context skips them.
        if (context2 instanceof Application) {
            ((Application) context2).registerActivityLifecycleCallbacks(new LifecycleCallbacks(instance));
        }

        ListenerRegistry registry = ListenerRegistry.INSTANCE;
        NetworkTagHolder.Listener listener = new NetworkTagHolder.Listener();
        Objects.requireNonNull(registry);
        registry.listeners.add(listener);

        CrashHandler crashHandler = new CrashHandler();
        ExecutorService reportExecutor = HianalyticsHelper.getInstance().getReportExecutor();
        // A rejected CrashHandlerTask is logged, and initialisation carries on.
        try {
            reportExecutor.execute(new CrashHandlerTask(crashHandler));
        } catch (RejectedExecutionException e) {
            Logger.i("CrashHandler", "the crashHandler thread has error!", e);
        }

        n0_2.h().d(context);

        int receiverState = y2_2.a;
        // A null context skips the connectivity receiver with a warning. Otherwise a new y2_2
        // receiver listens for CONNECTIVITY_CHANGE.
        if (context == null) {
            Logger.w("NetworkStateReceiver", "invalid parameter");
        } else {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(new y2_2(), filter);
            Logger.v("NetworkStateReceiver", "Register Network State Listen Success!");
        }

        HianalyticsHelper.getInstance();

        // Init PolicyExecutor
        executorHolder.policyExecutor = new PolicyExecutor();
    }

    /**
     * Applies the options string to the PolicyExecutor that initKit created. A null string only
     * logs a warning, and before initKit the null executor makes the call do nothing. The executor
     * is handed to the inner implementation, and then the analytics tag and privacy flag are read
     * from it. The HTTP detection flag is pushed to n0_2 only when reporting is enabled for the
     * app context.
     */
    @Override
    public void setOptions(String port) {
        ExecutorHolder executorHolder = ExecutorHolder.INSTANCE;
        if (port == null) {
            Logger.w("ComposedNetworkKit", "setOptions == null");
        } else if (executorHolder.policyExecutor != null) {
            executorHolder.policyExecutor.setOptions(port);
            NetworkKitInnerImpl.getInstance().setPolicyExecutor(executorHolder.policyExecutor);
            HianalyticsHelper.getInstance().setHaTag(executorHolder.policyExecutor.getString("", "core_ha_tag"));
            if (HianalyticsHelper.getInstance().isEnableReport(ContextHolder.getAppContext())) {
                n0_2.h()
                        .e(executorHolder.policyExecutor.getBoolean("", "core_enable_detect_with_http"));
            }
            HianalyticsHelper.getInstance().enablePrivacyPolicy(
                    executorHolder.policyExecutor.getBoolean("", "core_enable_privacy_policy"));
        }
    }

    /**
     * Creates the shared v_2 on the first call. Later calls change it only when the new
     * maxConnections is larger and the new keep-alive, compared in milliseconds, is also longer.
     * For example, with 5 connections kept 5 minutes, a call for 10 connections and 60 seconds
     * changes nothing, while 10 connections and 10 minutes passes the new values to a().
     */
    @Override
    public void initConnectionPool(int maxConnections, long keepAliveDurationMs, TimeUnit timeUnit) {
        // Holding the class lock keeps two concurrent first calls from both creating an instance;
        // each field read also takes the instance lock.
        synchronized (v_2.class) {
            if (v_2.g == null) {
                v_2.g = new v_2(maxConnections, keepAliveDurationMs, timeUnit);
            } else {
                v_2 pool = v_2.d();
                int currentMax;
                synchronized (pool) {
                    currentMax = pool.a;
                }
                if (currentMax < maxConnections) {
                    v_2 unitPool = v_2.d();
                    TimeUnit currentUnit;
                    synchronized (unitPool) {
                        currentUnit = unitPool.c;
                    }
                    v_2 durationPool = v_2.d();
                    long currentDuration;
                    synchronized (durationPool) {
                        currentDuration = durationPool.b;
                    }
                    if (currentUnit.toMillis(currentDuration) < timeUnit.toMillis(keepAliveDurationMs)) {
                        v_2.d().a(maxConnections, keepAliveDurationMs, timeUnit);
                    }
                }
            }
        }
    }

    /**
     * Under the instance lock, calls d.r.a() on field d; when d is null, nothing happens.
     */
    @Override
    public void evictAllConnections() {
        v_2 pool = v_2.d();
        synchronized (pool) {
            e4_2 d = pool.d;
            if (d != null) {
                d.r.a();
            }
        }
    }

    /**
     * Records one QUIC hint per host in the p_2 map, keyed by host name. Empty hosts and hosts
     * that fail URL parsing are logged and skipped.
     */
    @Override
    public void addQuicHint(boolean enableQuic, String... hosts) {
        p_2 negotiateManager = p_2.b();
        List<String> list = Arrays.asList(hosts);
        Objects.requireNonNull(negotiateManager);
        if (list == null) {
            Logger.e("CronetNegotiateManager", "invalid argument");
        } else {
            for (String host : list) {
                String message;
                if (TextUtils.isEmpty(host)) {
                    message = "invalid argument";
                } else {
                    String address = !HttpUtils.isHttpUrl(host) ? "https://" + host : host;
                    try {
                        URL url = new URL(address);
                        QuicHostConfig config = negotiateManager.a.get(url.getHost());
                        int port;
                        if (url.getPort() == -1) {
                            port = 443;
                        } else {
                            port = url.getPort();
                        }
                        // An existing entry with the same port is kept as it is, so a repeat call
                        // with a different enableQuic leaves its flag unchanged; a different port
                        // replaces the entry.
                        if (config == null || port != config.port) {
                            config = new QuicHostConfig();
                            config.host = url.getHost();
                            config.port = port;
                            config.alternatePort = port;
                            config.enable = enableQuic;
                            Logger.w("CronetNegotiateManager", "QuicHit:" + config);
                        }
                        negotiateManager.a.put(config.host, config);
                        // continue skips the error log below, which is reached only for empty or
                        // malformed hosts.
                        continue;
                    } catch (MalformedURLException e) {
                        message = "add QuicHit failed\uff0cplease check domian format:" + host;
                    }
                }
                Logger.e("CronetNegotiateManager", message);
            }
        }
    }
}
