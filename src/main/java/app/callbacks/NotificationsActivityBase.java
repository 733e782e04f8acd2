/*
 * Base activity that arranges dependency injection for the notifications screen once a context is
 * available.
 */
package app.callbacks;

import com.soltator.activities.NotificationsActivity;

public abstract class NotificationsActivityBase extends ViewHolderBinding {
    public boolean injected = false;

    public NotificationsActivityBase() {
        addOnContextAvailableListener(new ContextAvailableInjector(this));
    }

    @Override
    public void inject() {
        // The flag makes injection run once even if inject is called again.
        if (!this.injected) {
            this.injected = true;
            ((NotificationsComponent) generatedComponent()).inject((NotificationsActivity) this);
        }
    }
}
