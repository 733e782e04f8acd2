/*
 * Runnable that runs one sync of its controller, so an executor can run the blocking
 * SyncController.sync.
 */
package app.auth;

/** One sync of a SyncController. */
public class SyncTask implements Runnable {
    public final SyncController controller;

    public SyncTask(SyncController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.sync();
    }
}
