/*
 * Base activity that injects dependencies into EngagementBaseActivity at most once. The injection
 * is started by a context-available listener that the constructor registers.
 */
package app.callbacks;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.EngagementBaseActivity;

public abstract class InjectingActivity2 extends BaseActivity {
    /**
     * Guards inject, so any later call from the listener or elsewhere returns at once.
     */
    public boolean injected = false;

    public InjectingActivity2() {
        addOnContextAvailableListener(new ContextAvailableInjector(this));
    }

    // Runs the dependency injection only once
    @Override
    public void inject() {
        if (injected) {
            return;
        }
        // Set before injecting, so if the component call throws, inject does not try again.
        injected = true;
        ((EngagementBaseActivityInjector) generatedComponent()).injectEngagementBaseActivity((EngagementBaseActivity) this);
    }
}
