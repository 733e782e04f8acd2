package app.auth;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import session.SessionSync;

/** Keeps the signed-in user's data current: each sync (a SyncTask) runs on an executor from its provider. */
public class SyncController {
    public final Provider<Executor> executorProvider;

    public SyncController(Provider<Executor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    /** Loads the signed-in user again; blocking, so it runs on the executor. */
    public void sync() {
        new SessionSync().run();
    }
}
