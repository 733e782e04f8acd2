/*
 * Exposes the data transport uploader's collaborators as public fields so the guarded steps of
 * this package can use them: RecordFailureSection and NextCallTimeSection write failures and next
 * call times through eventStore and clock, and RescheduleSection schedules the next attempt
 * through workScheduler. The constructor passes every argument to the library Uploader and keeps
 * its own references to the ones the steps need. Uploads are started through a, which hands the
 * context and attempt number to the library's logAndUpdateState.
 */
package y5;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.concurrent.Executor;

/** The data transport's uploader with its collaborators open to its steps (i_2, RecordFailureSection, RescheduleSection, NextCallTimeSection, m_2). */
public final class TransportUploader extends Uploader {
    public final Context context;
    /**
     * Read by RecordFailureSection and NextCallTimeSection to record failures and the next call
     * time for a context.
     */
    public final EventStore eventStore;
    /**
     * Read by RescheduleSection, which schedules the context again with the attempt number plus
     * one.
     */
    public final WorkScheduler workScheduler;
    public final SynchronizationGuard guard;
    /**
     * The wall clock that the sections add a delay to; the uptime clock is passed to the
     * superclass only.
     */
    public final Clock clock;
    public final ClientHealthMetricsStore clientHealthMetricsStore;

    /**
     * Each argument is forwarded unchanged to Uploader, so the superclass and the steps share the
     * same store, scheduler, guard and clock.
     */
    public TransportUploader(Context context, BackendRegistry registry, EventStore eventStore, WorkScheduler scheduler, Executor executor,
            SynchronizationGuard guard, Clock clock, Clock uptimeClock, ClientHealthMetricsStore healthStore) {
        super(context, registry, eventStore, scheduler, executor, guard, clock, uptimeClock, healthStore);
        this.context = context;
        this.eventStore = eventStore;
        workScheduler = scheduler;
        this.guard = guard;
        this.clock = clock;
        clientHealthMetricsStore = healthStore;
    }

    /** Sends the context's stored events to its backend and records the outcome. */
    public void a(TransportContext transportContext, int attemptNumber) {
        // The library method does the work; the attempt number is passed through as given.
        logAndUpdateState(transportContext, attemptNumber);
    }
}
