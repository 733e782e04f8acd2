/*
 * Dependency-injection provider that builds a new SyncService on each get() call, drawing an
 * executor, an event queue, a connection provider and a sync guard from its four injected
 * providers. Nothing is cached, so each call also asks every provider again.
 */
package app.callbacks2;

import app.inject.InstanceProvider;
import app.sync.SyncGuard;
import app.soltator.events.EventQueue;

import java.util.concurrent.Executor;

public final class ServiceFactory implements InstanceProvider {

    /**
     * Each field is a provider, not a value, so every build takes a fresh get() from each one.
     */
    public final InstanceProvider<Executor> executorProvider;
    public final InstanceProvider<EventQueue> storageProvider;
    public final InstanceProvider<ConnectionProvider> connectionProvider;
    public final InstanceProvider<SyncGuard> configProvider;

    public ServiceFactory(InstanceProvider<Executor> executorProvider, InstanceProvider<EventQueue> storageProvider, InstanceProvider<ConnectionProvider> connectionProvider, InstanceProvider<SyncGuard> configProvider) {
        this.executorProvider = executorProvider;
        this.storageProvider = storageProvider;
        this.connectionProvider = connectionProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // The argument order must match the SyncService constructor: executor, event queue,
        // connection provider, then sync guard.
        return new SyncService(this.executorProvider.get(), this.storageProvider.get(), this.connectionProvider.get(), this.configProvider.get());
    }
}
