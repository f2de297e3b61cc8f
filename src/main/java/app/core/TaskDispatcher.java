/*
 * Adapts one stored target object to many callback interfaces. Each constructor fixes a target
 * type and a kind number. apply, attachCompleter, execute and run switch on kind, while
 * onComplete, subscribe, onSuccess, create and onChanged cast the target directly without reading
 * kind. A caller must therefore call the method that matches the constructor it used, or the cast
 * fails with ClassCastException. Throwables from apply leave through sneakyThrow unchanged, even
 * checked ones.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import android.database.sqlite.SQLiteOpenHelper;

import androidx.arch.core.util.Function;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.aaid.entity.AAIDResult;

import io.getunleash.polling.AutoPollingPolicy;
import io.getunleash.polling.RefreshPolicy;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Action;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.rx.mappers.AuthPrefs;
import app.rx.mappers.OrderRepository;
import app.ui.listeners.BarcodeAnalyzer;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.EventListener;
import orderinfo.OrderInfoController;
import app.orderhistory.OrderHistoryPresenterImpl;
import app.orderhistory.OrderHistoryView;
import app.courier.orderlist.OrderListController;
import app.push.huawei.HuaweiPushProvider;
import app.shopper.presenter.ShopperPresenter;
import app.shopper.presenter.ShopperView;
import timber.log.Timber;

/**
 * Shared callback object; which behaviour runs is selected by {@code kind}, set by the constructor.
 */
public final class TaskDispatcher
        implements Observer,
                   CallbackToFutureAdapter.Resolver,
                   Function,
                   io.reactivex.functions.Function,
                   OnSuccessListener,
                   OnCompleteListener,
                   SingleOnSubscribe,
                   SynchronizationGuard.CriticalSection,
                   EventListener.Factory,
                   Action,
                   Runnable {

    /**
     * Chooses the branch in the switching methods and is fixed per constructor; for example, 21
     * marks a String statement and 22 marks a Map of metadata.
     */
    public final int kind;
    /**
     * Never checked before use: each method casts it to the type it expects.
     */
    public final Object target;

    /**
     * Handles kinds 16, 21 and 22, and sends every other kind to the AutoPollingPolicy branch.
     */
    @Override
    public Object apply(Object input) {
        try {
            switch (kind) {
                case 16: {
                    // Sends the batch as CCT's backend does (gzip-compressed JSON, redirects and
                    // retries handled inside send).
                    return ((TransportBackend) target).send((BackendRequest) input);
                }
                // Runs the stored SQL on the given database before the cleanup, so rows that reach
                // 16 attempts through that statement are deleted in the same call. A row at 15
                // attempts stays and one at 16 goes.
                case 21: {
                    String statement = (String) target;
                    SQLiteDatabase database = (SQLiteDatabase) input;
                    database.compileStatement(statement).execute();
                    database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
                // Fills the target map in place from the cursor, grouping rows by the long id in
                // column 0 into sets of (column 1, column 2) string pairs.
                case 22: {
                    Map metadata = (Map) target;
                    Cursor cursor = (Cursor) input;
                    // moveToNext both advances and tests, so the first call moves onto the first
                    // row and an empty cursor adds nothing.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        // The id is boxed to Long for the lookup, so entries are only found when
                        // the map's keys are Long.
                        Set set = (Set) metadata.get(id);
                        // The set is created once per id, so ids 5, 5, 7 give two keys, with key 5
                        // holding up to two pairs.
                        if (set == null) {
                            set = new HashSet<>();
                            metadata.put(id, set);
                        }
                        // The entries compare by key and value, so an identical pair repeated for
                        // one id is kept once in the HashSet.
                        set.add(new AbstractMap.SimpleImmutableEntry<>(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
                default:
                    // Only an AutoPollingPolicy target is valid here, so any other kind reaching
                    // apply fails this cast. The fetch response itself is not read.
                    return ((AutoPollingPolicy) target).readToggleCache();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only lets the compiler see that apply
            // ends here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Closes the frame once the task ends in any way (success, failure or cancellation), which
     * releases the image; kind is not read.
     */
    @Override
    public void onComplete(Task task) {
        ImageProxy imageFrame = (ImageProxy) target;
        imageFrame.close();
    }

    /**
     * Blocks the subscribing thread until the AAID task finishes.
     */
    @Override
    public void subscribe(SingleEmitter emitter) {
        String id;
        HuaweiPushProvider provider = (HuaweiPushProvider) target;

        try {
            AAIDResult result = Tasks.await(provider.instanceId.getAaid());
            // A null result and a null id both end up as the empty string, so the single only
            // emits a non-null id.
            if (result == null) {
                id = null;
            } else {
                id = result.getId();
            }
            if (id == null) {
                id = "";
            }

            emitter.onSuccess(id);
        } catch (Exception e) {
            Timber.e(e);

            emitter.onError(e);
        }
    }

    /**
     * Ties the completer to a future chosen by kind. The returned string is the tag that names
     * this operation in the adapter's future.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 1: {
                CameraRepository repository = (CameraRepository) target;
                // The completer finishes when the repository's cameras are released.
                Futures.propagate(repository.deinit(), completer);
                return "CameraRepository-deinit";
            }
            // Completes when the surface's termination future completes; the tag includes the
            // surface's own toString.
            case 2: {
                DeferrableSurface surface = (DeferrableSurface) target;
                Futures.propagate(surface.getTerminationFuture(), completer);
                return "DeferrableSurface-termination(" + surface + ")";
            }
            // The ListenableFuture constructor sets kind 3, so that target ends up here.
            default: {
                ListenableFuture future = (ListenableFuture) target;
                // Passes the future's result on, on the thread that completes the future;
                // cancelling the completer's future leaves this one running.
                Futures.propagate(Futures.nonCancellationPropagating(future), completer);
                return "nonCancellationPropagating[" + future + "]";
            }
        }
    }

    /**
     * Runs inside the synchronization guard's critical section: kind 17 returns the store's
     * cleanUp result, and every other kind schedules contexts and returns null.
     */
    @Override
    public Object execute() {
        switch (kind) {
            case 17:
                return ((EventStore) target).cleanUp();
            default: {
                ((WorkInitializer) target).ensureContextsScheduled();
                return null;
            }
        }
    }

    /**
     * kind is not read, so only a BarcodeAnalyzer target works here.
     */
    @Override
    public void onSuccess(Object barcodes) {
        BarcodeAnalyzer analyzer = ((BarcodeAnalyzer) target);

        // The input must be a List of Barcode. Codes without a raw value are skipped; the subject
        // keeps only the first value pushed.
        Iterator it = ((List) barcodes).iterator();

        while (it.hasNext()) {
            String rawValue = ((Barcode) it.next()).getRawValue();
            if (rawValue != null) {
                // Values go out in list order; for barcodes A, one with no value, then B, the
                // subject receives A then B.
                analyzer.resultSubject.onNext(rawValue);
            }
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 6: {
                // Clears the stored tokens, then empties the order list, order details and user
                // caches.
                OrderRepository repository = (OrderRepository) target;
                AuthPrefs prefs = repository.authPrefs;
                prefs.saveTokens(null, null);
                repository.ordersCache().clear();
                repository.orderInfoCache().clear();
                repository.userContextCache().clear();
                break;
            }
            // Ends polling, then re-enables the shopper action; the view may already be detached,
            // hence the null check.
            case 7: {
                ShopperPresenter shopperPresenter = ((ShopperPresenter) target);
                shopperPresenter.polling = false;
                ShopperView shopperView = shopperPresenter.view;
                if (shopperView != null) {
                    shopperView.setActionEnabled(true);
                }
                break;
            }
            // Clears the loading flag even when no view is attached, so the presenter's state
            // stays correct without a view.
            case 9: {
                ((OrderHistoryPresenterImpl) target).loading = false;
                OrderHistoryView orderListView = ((OrderHistoryPresenterImpl) target).view;
                if (orderListView != null) {
                    orderListView.hideLoading();
                }
                break;
            }
            // Kind 14 reaches this branch and reports false to the stored callback.
            default:
                ((Function1) target).invoke(Boolean.FALSE);
        }
    }

    /**
     * The kind is chosen by which overload the compiler picks, so the argument's static type, not
     * its runtime type, decides the behaviour.
     */
    public TaskDispatcher(ListenableFuture target) {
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

    public TaskDispatcher(WorkInitializer target) {
        this.kind = 18;
        this.target = target;
    }

    public TaskDispatcher(ShopperPresenter target) {
        this.kind = 7;
        this.target = target;
    }

    public TaskDispatcher(EventStore target) {
        this.kind = 17;
        this.target = target;
    }

    public TaskDispatcher(SQLiteOpenHelper target) {
        this.kind = 19;
        this.target = target;
    }

    public TaskDispatcher(EventListener target) {
        this.kind = 23;
        this.target = target;
    }

    public TaskDispatcher(HuaweiPushProvider target) {
        this.kind = 15;
        this.target = target;
    }

    public TaskDispatcher(app.orderhistory.OrderHistoryController target) {
        this.kind = 8;
        this.target = target;
    }

    public TaskDispatcher(OrderHistoryPresenterImpl target) {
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

    /**
     * The string is the SQL statement that apply runs on every database passed to it.
     */
    public TaskDispatcher(String target) {
        this.kind = 21;
        this.target = target;
    }

    /**
     * apply fills this map in place, keyed by row id; it is not copied.
     */
    public TaskDispatcher(Map target) {
        this.kind = 22;
        this.target = target;
    }

    public TaskDispatcher(OrderInfoController target) {
        this.kind = 11;
        this.target = target;
    }

    public TaskDispatcher(MutableLiveData target) {
        this.kind = 0;
        this.target = target;
    }

    public TaskDispatcher(ImageProxy target) {
        this.kind = 13;
        this.target = target;
    }

    public TaskDispatcher(OrderRepository target) {
        this.kind = 6;
        this.target = target;
    }

    public TaskDispatcher(BarcodeAnalyzer target) {
        this.kind = 12;
        this.target = target;
    }

    public TaskDispatcher(TransportBackend target) {
        this.kind = 16;
        this.target = target;
    }

    public TaskDispatcher(Function1 target) {
        this.kind = 14;
        this.target = target;
    }

    /**
     * Hands back the same stored listener for every call and ignores the call argument, so one
     * listener sees all calls.
     */
    @Override
    public EventListener create(Call source) {
        return (EventListener) this.target;
    }

    /**
     * postValue can be called from any thread and delivers the value later on the main thread;
     * values posted in quick succession may be merged into only the last one.
     */
    @Override
    public void onChanged(Object value) {
        ((MutableLiveData) target).postValue(value);
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it cannot fail, and the original throwable
        // propagates with its own type.
        throw (T) thrown;
    }
}
