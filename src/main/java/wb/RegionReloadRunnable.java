package wb;

import com.soltator.marketsection.activities.RegionPageDetailActivity;

/** The app's (target, argument, kind) runnable; kind 9 reloads a region's page once the fetched region is stored. */
public final class RegionReloadRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public RegionReloadRunnable(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            ((RegionPageDetailActivity.RegionCallback) target).this$0.loadContent();
        }
    }
}
