/*
 * Runnable that carries one of two deferred tasks, chosen by which constructor set flag. The
 * ShopperFragment form sets flag 0, and run refreshes one item of the fragment's dish adapter. The
 * SyncJobRunner form sets flag 1, and run performs event store cleanup under the guard and then
 * either reschedules or uploads the job, depending on connectivity. The five fields are shared by
 * both forms and reinterpreted in each branch, so the casts in run only hold for the constructor
 * that set flag.
 */
package app.orderscreen;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talvovan.courier.screen.shopper.domain.OrderTotal;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import dishes.DishesPayload;

import eventstore.EventStore;

import java.util.List;

import sections.CleanupSection;

import synchronization.Guard;

import transport.SyncJob;

import uploading.RescheduleSection;
import uploading.SyncJobRunner;

public final class DeferredAction implements Runnable {

  public final int flag;
  public final Object context;
  public final Object payload;
  public final int attempt;
  public final Object tertiary;

  /**
   * Deferred execution of syncing a job on retry.
   *
   * @param job to run
   * @param nextAttempt retry
   * @param cleanup on retry finish or termination
   */
  public DeferredAction(SyncJobRunner context, SyncJob job, int nextAttempt, Runnable cleanup) {

    this.flag = 1;
    this.context = context;
    this.payload = job;
    this.attempt = nextAttempt;
    this.tertiary = cleanup;
  }

  public DeferredAction(ShopperFragment context, int i, List list, OrderTotal orderTotal) {

    this.flag = 0;
    this.context = context;
    this.attempt = i;
    this.payload = list;
    this.tertiary = orderTotal;
  }

  @Override
  public final void run() {

    switch (flag) {
      case 0:
        {
          ShopperFragment fragment = (ShopperFragment) context;
          // In this branch, attempt holds the item position i, so exactly one adapter row is
          // updated with a payload built from the stored list and order total.
          fragment.dishAdapter.updateRange(attempt, 1,
                                           new DishesPayload((List) payload, (OrderTotal) tertiary));
          break;
        }
      default:
        {
          SyncJobRunner runner = (SyncJobRunner) context;
          SyncJob job = (SyncJob) payload;
          Runnable cleanup = (Runnable) tertiary;
          try {
            Guard guard = runner.guard;
            EventStore eventStore = runner.eventStore;
            // Cleanup of the event store runs first, under the same guard that the reschedule
            // section uses below.
            guard.runExclusively(new CleanupSection(eventStore));
            NetworkInfo activeNetworkInfo =
                ((ConnectivityManager) runner.context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            // Without a connection the job is rescheduled instead of uploaded
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
              runner.guard.runExclusively(new RescheduleSection(runner, job, attempt));
            } else {
              runner.upload(job, attempt);
            }
          } catch (SynchronizationException e) {
            // When the guard throws SynchronizationException, the job goes back to the scheduler
            // with the attempt incremented, so attempt 2 is scheduled as 3.
            runner.scheduler.schedule(job, attempt + 1);
          } finally {
            // The cleanup runs after every outcome: upload, reschedule, a caught
            // SynchronizationException, or an exception that escapes run.
            cleanup.run();
          }
        }
    }
  }

}
