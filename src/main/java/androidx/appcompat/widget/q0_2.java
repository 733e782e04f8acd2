package androidx.appcompat.widget;

import android.app.Activity;

import com.soltator.activities.SplashActivity;
import com.soltator.marketsection.activities.BaseMarketActivity;
import com.soltator.wine_adventure.activities.QuizActivity;

import app.callbacks.PriceAvailabilityConsumer;
import app.checkout.SubscriptionLookupTask;
import app.ui2.WineClubPostSuccessCallback;

/** The app's own UI step (not appcompat's): runs the step of its target picked by kind. */
public final class q0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public q0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            // The database is tidied: the start goes on (signing an unregistered user in again first).
            ((SplashActivity) target).onDatabaseTidied();
        }
        if (kind == 15) {
            // The prices could not be fetched: the wine page hears that none came.
            ((PriceAvailabilityConsumer) target).onPricesLoaded(null, null);
        }
        if (kind == 17) {
            // The club took the change: the screen's subscription is looked up again.
            BaseMarketActivity activity = ((WineClubPostSuccessCallback) target).activity;
            new SubscriptionLookupTask(activity.wineClub.id, new BaseMarketActivity.SubscriptionListener(activity)).run();
        }
        if (kind == 22) {
            // The quiz met its challenge: the adventure that opened it hears so when it closes.
            ((QuizActivity) target).setResult(Activity.RESULT_OK);
        }
    }
}
