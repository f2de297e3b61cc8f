package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.view.PreviewStreamStateObserver;
import androidx.camera.view.PreviewView;
import androidx.camera.view.TextureViewImplementation;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.encoders.EncodingException;
import com.huawei.hms.aaid.entity.AAIDResult;
import com.huawei.hms.network.embedded.s4_2;
import com.huawei.hms.network.embedded.u1_2;

import io.getunleash.polling.AutoPollingPolicy;
import io.getunleash.polling.RefreshPolicy;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import arch.Transform;
import async.AsyncResult;
import app.rx.mappers.AuthPrefs;
import auth.DataCache;
import auth.SessionManager;
import app.ui.listeners.BarcodeAnalyzer;
import callbacks.ResultCallback;
import callbacks.ValueCallback;
import camera.ImageFrame;
import cct.LogBatch;
import cct.LogResponse;
import cct.ResponseReader;
import concurrent.FutureAdapter;
import encoders.PayloadEncoder;
import executors.ExecutorProvider;
import format.Encoding;
import functions.Mapper;
import futures.FutureUtils;
import hmstasks.TaskAwaiter;
import json.JsonPayloadEncoder;
import orderhistory.OrderHistoryController;
import app.orderhistory.OrderListPresenterImpl;
import orderhistory.OrderListView;
import orderinfo.OrderInfoController;
import orderlist.OrderListController;
import polling.PollingUpdate;
import progress.ProgressCallback;
import push.HmsIdProvider;
import reactive.SubscribeAction;
import reactive.ValueEmitter;
import reporting.ErrorReporter;
import runtime.SendContext;
import rxsingle.CreateOperator;
import scan.Result;
import scheduling.StartupScheduler;
import app.shopper.presenter.ShopperPresenter;
import shopper.ShopperView;
import store.EventStore;
import store.StoreHelper;
import store.StoreMaintenance;
import sync.Guard;
import tasks.CompleteListener;
import tasks.SuccessListener;
import transport.CctBackend;
import util.Logger;

/**
 * Shared callback object; which behaviour runs is selected by {@code kind}, set by the constructor.
 */
public final class TaskDispatcher
        implements androidx.lifecycle.p_2,
                   FutureAdapter.Resolver,
                   Transform,
                   Mapper,
                   SwipeRefreshLayout.h_2,
                   SuccessListener,
                   CompleteListener,
                   SubscribeAction,
                   Guard.CriticalSection,
                   EventStore.DbFunction,
                   u1_2.b_2,
                   ResultCallback,
                   ValueCallback {

    /**
     * Selects the behaviour of every callback method and is fixed by the chosen constructor. Each
     * method's default branch takes every kind its switch does not name.
     */
    public final int kind;
    public final Object target;

    @Override
    public Object apply(Object input) {
        // Everything runs inside this try so that checked exceptions from I/O and SQL can leave
        // apply unchanged through sneakyThrow.
        try {
            switch (kind) {
                case 4: {
                    PreviewStreamStateObserver observer = (PreviewStreamStateObserver) target;
                    observer.updatePreviewStreamState(PreviewView.StreamState.STREAMING);
                    return null;
                }
                case 16: {
                    // Sends a gzip-compressed JSON batch and reads the server's response.
                    CctBackend backend = (CctBackend) target;
                    CctBackend.Request request = (CctBackend.Request) input;
                    Logger.debug("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 s, while the read timeout comes from the
                    // backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed here. A 301, 302 or 307 is returned to the caller
                    // with its Location URL so the caller decides whether to retry there.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The key header is sent only when the request carries one.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Resources close in reverse order, so the gzip stream closes before the
                    // connection's stream.
                    try (OutputStream outputStream = connection.getOutputStream();
                            OutputStream stream = new GZIPOutputStream(outputStream)) {
                        PayloadEncoder encoder = backend.encoder;
                        LogBatch batch = request.batch;
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                        ((JsonPayloadEncoder) encoder).encode(batch, writer);
                    } catch (ConnectException | UnknownHostException e) {
                        Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new CctBackend.Response(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new CctBackend.Response(400, null, 0L);
                    }
                    // The status is read only after the whole body has been written and its
                    // streams closed.
                    int responseCode = connection.getResponseCode();
                    Logger.info("CctTransportBackend", "Status Code: " + responseCode);
                    Logger.info("CctTransportBackend",
                            "Content-Type: " + connection.getHeaderField("Content-Type"));
                    Logger.info("CctTransportBackend",
                            "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    // Any non-redirect code other than 200 is returned without reading a body.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new CctBackend.Response(responseCode, null, 0L);
                        }
                        // The body is decompressed only when the server labels it gzip. Otherwise
                        // it is read as sent.
                        try (InputStream inputStream = connection.getInputStream();
                                InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                        ? new GZIPInputStream(inputStream)
                                        : inputStream) {
                            long nextRequestMillis = ((LogResponse) ResponseReader.read(
                                    new BufferedReader(new InputStreamReader(responseStream)))).nextRequestMillis;
                            return new CctBackend.Response(responseCode, null, nextRequestMillis);
                        }
                    }
                    // A redirect without a Location header makes new URL throw, and that error
                    // leaves apply through sneakyThrow.
                    String location = connection.getHeaderField("Location");
                    return new CctBackend.Response(responseCode, new URL(location), 0L);
                }
                case 21: {
                    // The caller's statement runs before the purge, so rows it brings to 16 or
                    // more attempts are deleted in the same call.
                    String statement = (String) target;
                    SQLiteDatabase database = (SQLiteDatabase) input;
                    Encoding encoding = EventStore.DEFAULT_ENCODING;
                    database.compileStatement(statement).execute();
                    database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
                case 22: {
                    // Reads the whole cursor and groups its rows by column 0 as the id. Columns 1
                    // and 2 become one metadata entry per row.
                    Map metadata = (Map) target;
                    Cursor cursor = (Cursor) input;
                    Encoding encoding = EventStore.DEFAULT_ENCODING;
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        // The long id is boxed, so the map must be keyed by Long for lookups to
                        // hit.
                        Set set = (Set) metadata.get(id);
                        if (set == null) {
                            set = new HashSet<>();
                            metadata.put(id, set);
                        }
                        set.add(new EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
                }
                default:
                    // Only an AutoPollingPolicy target is valid here, so any other kind reaching
                    // apply fails this cast.
                    return AutoPollingPolicy.d((AutoPollingPolicy) target, (PollingUpdate) input);
            }
        } catch (Throwable thrown) {
            // The original throwable is rethrown unwrapped, even if it is checked. sneakyThrow
            // never returns, so this throw only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.c_2 task) {
        // The frame is closed whether the task succeeded or failed.
        ImageFrame imageFrame = (ImageFrame) target;
        imageFrame.close();
    }

    @Override
    public void subscribe(ValueEmitter emitter) {
        String id;
        HmsIdProvider provider = (HmsIdProvider) target;

        try {
            // Blocks until the AAID task finishes. A null result or null id is emitted as an empty
            // string, not as an error.
            AAIDResult result = TaskAwaiter.await(provider.instanceId.getAaid());
            if (result == null) {
                id = null;
            } else {
                id = result.id;
            }
            if (id == null) {
                id = "";
            }

            ((CreateOperator.Emitter) emitter).onSuccess(id);
        } catch (Exception e) {
            // Failures are reported first and then passed to the subscriber, so the caller still
            // sees the error.
            ErrorReporter.report(e);

            ((CreateOperator.Emitter) emitter).onError(e);
        }
    }

    @Override
    public Object attachCompleter(FutureAdapter.Completer completer) {
        switch (kind) {
            case 1: {
                CameraRepository repository = (CameraRepository) target;
                synchronized (repository.a) {
                    repository.e = completer;
                    // Here the label is returned while the lock is still held, and the lock is
                    // released on return.
                    return "CameraRepository-deinit";
                }
            }
            case 2: {
                DeferrableSurface surface = (DeferrableSurface) target;
                synchronized (surface.a) {
                    surface.d = completer;
                }
                return "DeferrableSurface-termination(" + surface + ")";
            }
            case 3: {
                AsyncResult future = (AsyncResult) target;
                // Passes the future's result through the identity mapping on a direct executor, so
                // the completer finishes on the thread that completes the future.
                FutureUtils.propagate(false, future, FutureUtils.IDENTITY, completer, ExecutorProvider.direct());
                return "nonCancellationPropagating[" + future + "]";
            }
            default:
                ((TextureViewImplementation) target).j.set(completer);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 17:
                return ((StoreMaintenance) target).cleanUp();
            default: {
                StartupScheduler startupScheduler = (StartupScheduler) target;
                // Every active context from the event store is handed to the scheduler again.
                for (SendContext context : startupScheduler.eventStore.loadActiveContexts()) {
                    startupScheduler.scheduler.schedule(context, 1);
                }
                return null;
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        BarcodeAnalyzer analyzer = ((BarcodeAnalyzer) target);

        // The input must be a List of Result. Codes without a raw value are skipped, and the
        // others are pushed in list order.
        Iterator it = ((List) obj).iterator();

        while (it.hasNext()) {
            String rawValue = ((Result) it.next()).raw.getRawValue();
            if (rawValue != null) {
                analyzer.resultSubject.onNext(rawValue);
            }
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 6: {
                // Clears the in-memory token and account before the stored preferences, then
                // empties the order, store and item caches.
                SessionManager sessionManager = (SessionManager) target;
                AuthPrefs prefs = sessionManager.prefs;
                prefs.cachedToken = null;
                prefs.cachedAccount = null;
                prefs.preferences.edit().clear().commit();
                DataCache cache = sessionManager.cache;
                cache.orders().clear();
                cache.stores().clear();
                cache.items().clear();
                break;
            }
            case 7: {
                ShopperPresenter shopperPresenter = ((ShopperPresenter) target);
                // The polling flag is reset even when no view is attached. The action is
                // re-enabled only if a view is set.
                shopperPresenter.polling = false;
                ShopperView shopperView = shopperPresenter.view;
                if (shopperView != null) {
                    shopperView.setActionEnabled(true);
                }
                break;
            }
            case 9: {
                ((OrderListPresenterImpl) target).loading = false;
                OrderListView orderListView = ((OrderListPresenterImpl) target).view;
                if (orderListView != null) {
                    orderListView.hideLoading();
                }
                break;
            }
            default:
                ((ProgressCallback) target).invoke(Boolean.FALSE);
        }
    }

    /**
     * Overload resolution picks the kind from the argument's static type, so a String and a Map
     * select different behaviours.
     */
    public TaskDispatcher(AsyncResult target) {
        this.kind = 3;
        this.target = target;
    }

    public TaskDispatcher(SQLiteDatabase target) {
        this.kind = 20;
        this.target = target;
    }

    public TaskDispatcher(DeferrableSurface target) {
        this.kind = 2;
        this.target = target;
    }

    public TaskDispatcher(CameraRepository target) {
        this.kind = 1;
        this.target = target;
    }

    public TaskDispatcher(PreviewStreamStateObserver target) {
        this.kind = 4;
        this.target = target;
    }

    public TaskDispatcher(TextureViewImplementation target) {
        this.kind = 5;
        this.target = target;
    }

    public TaskDispatcher(StartupScheduler target) {
        this.kind = 18;
        this.target = target;
    }

    public TaskDispatcher(ShopperPresenter target) {
        this.kind = 7;
        this.target = target;
    }

    public TaskDispatcher(StoreMaintenance target) {
        this.kind = 17;
        this.target = target;
    }

    public TaskDispatcher(StoreHelper target) {
        this.kind = 19;
        this.target = target;
    }

    public TaskDispatcher(u1_2 target) {
        this.kind = 23;
        this.target = target;
    }

    public TaskDispatcher(HmsIdProvider target) {
        this.kind = 15;
        this.target = target;
    }

    public TaskDispatcher(OrderHistoryController target) {
        this.kind = 8;
        this.target = target;
    }

    public TaskDispatcher(OrderListPresenterImpl target) {
        this.kind = 9;
        this.target = target;
    }

    public TaskDispatcher(AutoPollingPolicy target) {
        this.kind = 24;
        this.target = target;
    }

    public TaskDispatcher(RefreshPolicy target) {
        this.kind = 25;
        this.target = target;
    }

    public TaskDispatcher(OrderListController target) {
        this.kind = 10;
        this.target = target;
    }

    public TaskDispatcher(String target) {
        this.kind = 21;
        this.target = target;
    }

    public TaskDispatcher(Map target) {
        this.kind = 22;
        this.target = target;
    }

    public TaskDispatcher(OrderInfoController target) {
        this.kind = 11;
        this.target = target;
    }

    public TaskDispatcher(ValueStream.Sink target) {
        this.kind = 0;
        this.target = target;
    }

    public TaskDispatcher(ImageFrame target) {
        this.kind = 13;
        this.target = target;
    }

    public TaskDispatcher(SessionManager target) {
        this.kind = 6;
        this.target = target;
    }

    public TaskDispatcher(BarcodeAnalyzer target) {
        this.kind = 12;
        this.target = target;
    }

    public TaskDispatcher(CctBackend target) {
        this.kind = 16;
        this.target = target;
    }

    public TaskDispatcher(ProgressCallback target) {
        this.kind = 14;
        this.target = target;
    }

    @Override
    public u1_2 d(s4_2 source) {
        // The source is ignored, and the wrapped target is always returned.
        return (u1_2) this.target;
    }

    @Override
    public void f(Object value) {
        ((ValueStream.Sink) target).post(value);
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the throwable propagates as is.
        throw (T) thrown;
    }
}
