/*
 * Base activity that runs dependency injection once, when its context first becomes available. It
 * casts the generated component to the subscription injector and injects itself as the
 * subscription management activity.
 */
package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import com.soltator.marketsection.activities.BaseMarketActivity;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity;

public abstract class WineClubSubscriptionBaseActivity extends BaseMarketActivity {
    public boolean injected = false;

    public WineClubSubscriptionBaseActivity() {
        super();
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                inject();
            }
        });
    }

    @Override
    public void inject() {
        // The flag makes repeated calls do nothing. Because of the cast to the management
        // activity, only that subclass can be injected here.
        if (!injected) {
            injected = true;
            ((WineClubSubscriptionInjector) generatedComponent())
                .injectSubscriptionActivity((WineClubSubscriptionManagementActivity) this);
        }
    }
}
