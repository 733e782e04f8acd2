/*
 * Base activity that registers a context-available injector when it is constructed; inject() uses
 * the injected flag so the generated component injects this instance at most once, however often
 * inject() is called.
 */
package app.callbacks;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.BaseFragmentActivity;

public abstract class InjectingActivity extends BaseActivity {
    public boolean injected = false;

    public InjectingActivity() {
        addOnContextAvailableListener(new ContextAvailableInjector(this));
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((BaseFragmentActivity_GeneratedInjector) generatedComponent()).injectBaseFragmentActivity((BaseFragmentActivity) this);
        }
    }
}
