package tasks;

import java.io.IOException;

import sync.WineVintageSync;

/** Brings one vintage up to date in the local database from the backend; execute blocks, so it runs off the main thread. */
public class VintageIdTask {
    public final long vintageId;

    public VintageIdTask(long vintageId) {
        this.vintageId = vintageId;
    }

    public void execute() throws IOException {
        new WineVintageSync(vintageId, 0, 0).execute();
    }
}
